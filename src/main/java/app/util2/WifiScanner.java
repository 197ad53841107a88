/*
 * Runs a blocking Wi-Fi scan through the system WifiManager, sleeping the calling thread one
 * second between requesting the scan and reading results.
 */
package app.util2;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class WifiScanner {
    public WifiManager wifiManager;

    public WifiScanner(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The results are whatever the manager holds after the pause and may predate this scan;
     * without a WifiManager an empty list is returned.
     */
    public List<ScanResult> scanWifi() {
        List<ScanResult> scanResults = new ArrayList<>();
        if (wifiManager != null) {
            wifiManager.startScan();
            SystemClock.sleep(1000);
            scanResults = wifiManager.getScanResults();
        }
        return scanResults;
    }
}
