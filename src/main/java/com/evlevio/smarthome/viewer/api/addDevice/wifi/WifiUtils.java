package com.evlevio.smarthome.viewer.api.addDevice.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Phone Wi-Fi switching for the add-device screens. Since Android 10 an app may no longer switch
 * Wi-Fi itself, so there only the follow-up action runs (which opens the system settings).
 */
public class WifiUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("deprecation")
    public static void setWifiEnabled(Context context, boolean enabled, Runnable then) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            wifiManager.setWifiEnabled(enabled);
        }
        if (then != null) {
            then.run();
        }
    }

    /** Drops pending work of this helper. */
    public void close() {
        handler.removeCallbacksAndMessages(null);
    }
}
