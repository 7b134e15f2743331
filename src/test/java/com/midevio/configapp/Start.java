// The start, with Robolectric as host: gives the phone Wi-Fi, opens the app and prints its screen.
package com.midevio.configapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.TextView;
import java.net.InetAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Fills the shadow WifiManager, then builds whatever activity the package's launch intent
     * names through setup(). The cast fails unless that activity is RouterInfo.
     */
    static RouterInfo open() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setMacAddress("02:11:22:33:44:55");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(info).setLinkSpeed(144);
        DhcpInfo dhcp = new DhcpInfo(); // first byte lowest: 0x0101a8c0 is 192.168.1.1
        dhcp.netmask = 0x00ffffff;
        dhcp.gateway = 0x0101a8c0;
        dhcp.dns1 = 0x3501a8c0;
        dhcp.dns2 = 0x3601a8c0;
        dhcp.serverAddress = 0xfe01a8c0;
        // These are set before the activity is built, because setup() runs its lifecycle, which
        // displays these values.
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setDhcpInfo(dhcp);
        // The launcher activity comes from the manifest Robolectric loads. If there is none, this
        // gives null and the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.midevio.configapp");
        Class<?> screen = Class.forName(launch.getComponent().getClassName());
        return (RouterInfo) Robolectric.buildActivity(screen.asSubclass(Activity.class), launch).setup().get();
    }

    static String lines(RouterInfo screen) {
        // The table is taken as the parent of the wifiName view. Only its direct TextView children
        // are read, and any other views are skipped.
        ViewGroup table = (ViewGroup) screen.findViewById(R.id.wifiName).getParent();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < table.getChildCount(); i++)
            if (table.getChildAt(i) instanceof TextView) out.append(((TextView) table.getChildAt(i)).getText()).append('\n');
        return out.toString();
    }

    /**
     * A manual run that asserts nothing: it prints the title, the screen text and every log line.
     */
    @Test
    public void start() throws Exception {
        // Sends the logs to the console, so the ad stub messages appear there too.
        ShadowLog.stream = System.out;
        RouterInfo screen = open();
        System.out.println("== " + screen.getSupportActionBar().getTitle() + " ==\n" + lines(screen));
    }
}
