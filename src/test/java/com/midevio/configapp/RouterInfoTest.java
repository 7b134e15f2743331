/*
 * Robolectric tests that launch the app's launcher screen through Start.open and check its title,
 * the Wi-Fi and DHCP text it renders, and its ad calls. Ad behaviour is observed only through
 * "Ads" log lines written by the stub ad classes. The opening counter lives in SharedPreferences,
 * so it carries across the openings inside one test.
 */
package com.midevio.configapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RouterInfoTest {
    /**
     * Exact match against messages logged under tag "Ads" since the last ShadowLog.clear().
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void launcherOpensTitledScreen() throws Exception {
        assertEquals("Router Info", Start.open().getSupportActionBar().getTitle());
    }

    @Test
    public void showsWifiAndDhcpDetails() throws Exception {
        // Each TextView in the table, in order, ends with a newline, and the labels must match the
        // screen exactly. The values come from the fake connection set in Start.open.
        assertEquals("\"HomeNet\"\nSSID: \"HomeNet\"\nBBSSID: aa:bb:cc:dd:ee:ff\nPHONE IP: 192.168.1.23\n"
                + "MAC ADDRESS: 02:11:22:33:44:55\nNET MASK: 255.255.255.0\nGATEWAY: 192.168.1.1\n"
                + "DSN1: 192.168.1.53\nDSN2: 192.168.1.54\nDHCP SERVER: 192.168.1.254\nLINK SPEED: 144 Mbps\n",
                Start.lines(Start.open()));
    }

    @Test
    public void bannerRequestsAnAd() throws Exception {
        Start.open();
        assertTrue(logged("banner requested"));
    }

    @Test
    public void interstitialShowsOnEveryThirdOpening() throws Exception {
        for (int opening = 1; opening <= 4; opening++) {
            // Clearing first limits the check to the log lines of this opening.
            ShadowLog.clear();
            Start.open();
            assertEquals(opening == 3, logged("interstitial interstitial-router-info shown"));
            // The counter reads 1, 2, 0, 1 over openings 1 to 4, and the ad shows only where it
            // wraps (3 % 3 = 0).
            assertEquals(opening % 3, RuntimeEnvironment.getApplication()
                    .getSharedPreferences("count", 0).getInt("counts", -1));
        }
    }
}
