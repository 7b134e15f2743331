/*
 * Shows details of the current Wi-Fi connection and its DHCP lease, and counts how often it is
 * opened to decide when to show a full-screen ad. onCreate first requests a banner ad. It then
 * increments a counter in the "count" preferences, and on every third opening it loads an
 * interstitial and resets the counter. Finally it reads WifiManager's connection and DHCP info,
 * formats each value as a labeled string and writes it to its TextView.
 */
package com.midevio.configapp;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class RouterInfo extends AppCompatActivity {
    SharedPreferences countSettings;
    SharedPreferences.Editor edit;

    /**
     * Each display string is built once in onCreate and pushed to the TextView with the matching
     * number; display alone carries the SSID without a label, for the heading view.
     */
    String display,display0,display1,display2,display3,display4,display5,display6,display7,display8,display9,display10,display11,display12;
    TextView wifiDetail,wifiName,wifiDetail1,wifiDetail2,wifiDetail3,wifiDetail4, wifiDetail5, wifiDetail6, wifiDetail7,wifiDetail8,wifiDetail9,wifiDetail10,wifiDetail11,wifiDetail12;
    DhcpInfo dhcpInfo;
    WifiInfo connection;
    WifiManager wifiManager;
    int state=1;

    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    /**
     * Silences the lint check that flags the WifiManager calls below as needing a permission.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_info);
        getSupportActionBar().setTitle("Router Info");
        mAdView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        countSettings=getSharedPreferences("count",MODE_PRIVATE);

        // The default of 0 means the first opening stores 1.
        int count=countSettings.getInt("counts",0);
        count++;

        edit=countSettings.edit();
        edit.putInt("counts",count);
        // commit writes synchronously, so the new count is stored before it is tested below.
        edit.commit();

        // Openings one and two store 1 and 2; the third reaches 3 and triggers the ad, and the
        // reset below starts the cycle again.
        if(count>=3)
        {
            mInterstitialAd = new InterstitialAd(RouterInfo.this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));

            AdRequest adRequest1 = new AdRequest.Builder().build();

            // Load ads into Interstitial Ads
            mInterstitialAd.loadAd(adRequest1);

            // Loading is asynchronous, so the ad is shown from the load callback rather than right
            // after loadAd.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

            // Resetting to 0 means the next trigger needs three more openings.
            SharedPreferences.Editor edit2=countSettings.edit();
            edit2.putInt("counts",0);
            edit2.commit();

        }

        wifiName=(TextView)findViewById(R.id.wifiName);
        wifiDetail=(TextView)findViewById(R.id.wifiDetail);
        wifiDetail1=(TextView)findViewById(R.id.wifiDetail1);
        wifiDetail2=(TextView)findViewById(R.id.wifiDetail2);
        wifiDetail3=(TextView)findViewById(R.id.wifiDetail3);
        wifiDetail4=(TextView)findViewById(R.id.wifiDetail4);
        wifiDetail5=(TextView)findViewById(R.id.wifiDetail5);
        wifiDetail6=(TextView)findViewById(R.id.wifiDetail6);
        wifiDetail7=(TextView)findViewById(R.id.wifiDetail7);
        wifiDetail8=(TextView)findViewById(R.id.wifiDetail8);

        wifiDetail10=(TextView)findViewById(R.id.wifiDetail10);

        // Uses the application context for the Wi-Fi service rather than the activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        connection=wifiManager.getConnectionInfo();
        dhcpInfo=wifiManager.getDhcpInfo();


        display=connection.getSSID();
        display0="SSID: "+ connection.getSSID();
        display1="BBSSID: "+connection.getBSSID();
        display2="PHONE IP: "+Formatter.formatIpAddress(connection.getIpAddress());
        display3="MAC ADDRESS: "+connection.getMacAddress();
        display4="NET MASK: "+Formatter.formatIpAddress(dhcpInfo.netmask);
        display5="GATEWAY: "+Formatter.formatIpAddress(dhcpInfo.gateway);
        display6="DSN1: "+Formatter.formatIpAddress(dhcpInfo.dns1);
        display7="DSN2: "+Formatter.formatIpAddress(dhcpInfo.dns2);
        display8="DHCP SERVER: "+Formatter.formatIpAddress(dhcpInfo.serverAddress);
        // getLinkSpeed already reports Mbps, so the value is only labeled.
        display10="LINK SPEED: "+connection.getLinkSpeed()+" Mbps";


        wifiName.setText(display);
        wifiDetail.setText(display0);
        wifiDetail1.setText(display1);
        wifiDetail2.setText(display2);
        wifiDetail3.setText(display3);
        wifiDetail4.setText(display4);
        wifiDetail5.setText(display5);
        wifiDetail6.setText(display6);
        wifiDetail7.setText(display7);
        wifiDetail8.setText(display8);
        wifiDetail10.setText(display10);

    }

    /**
     * Shows the interstitial only if isLoaded reports the ad as ready.
     */
    private void showInterstitial() {
        if(mInterstitialAd.isLoaded())
            mInterstitialAd.show();

    }
}
