/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, reads
 * Wi-Fi state from WifiManager, and checks reachability by running the system ping command. Every
 * network-type query goes through activeInfo. A null context or no active network therefore reads
 * as unavailable, not connected, or TYPE_NONE. The no-argument forms use the application instance.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.hm.base.HmBaseApplication;

/** Connectivity queries: network type (-1 none, 0 mobile, 1 Wi-Fi), Wi-Fi state and reachability. */
public final class NetworkUtils {
    public static final int TYPE_NONE = -1;
    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;

    private NetworkUtils() {
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * Available only means a connection is possible. Use isNetworkConnected when traffic must
     * actually flow.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(HmBaseApplication.getInstance());
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkConnected(HmBaseApplication.getInstance());
    }

    public static boolean isConnected() {
        return isNetworkConnected(HmBaseApplication.getInstance());
    }

    /** -1 no network, 0 mobile (or other non-Wi-Fi), 1 Wi-Fi. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that is present but not yet connected also gives -1.
        if (info == null || !info.isConnected()) return TYPE_NONE;
        // Any non-Wi-Fi type, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }

    /** SSID of the connected Wi-Fi without quotes, "" when none. */
    public static String getWifiSsid(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || wm.getConnectionInfo() == null) return "";
        String ssid = wm.getConnectionInfo().getSSID();
        // The platform reports <unknown ssid> when the name is not available; that is mapped to ""
        // as if there were no connection.
        if (ssid == null || "<unknown ssid>".equals(ssid)) return "";
        // Android wraps UTF-8 SSIDs in double quotes, so a quoted Home becomes Home. The length
        // check stops a lone quote character from going into substring(1, 0).
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid = ssid.substring(1, ssid.length() - 1);
        return ssid;
    }

    /** Pings host count times, waiting at most timeoutSeconds; true when any reply came. */
    public static boolean checkLinkReachable(String host, int count, int timeoutSeconds) {
        if (TextUtils.isEmpty(host)) return false;
        Process p = null;
        try {
            // -c sets the number of echo requests and -w the overall deadline in seconds.
            p = new ProcessBuilder("ping", "-c", String.valueOf(count), "-w", String.valueOf(timeoutSeconds), host)
                    .redirectErrorStream(true).start();
            // ping exits 0 when at least one reply arrived. The calling thread blocks for up to
            // timeoutSeconds, and an interrupt is caught and returned as false.
            return p.waitFor() == 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (p != null) p.destroy();
        }
    }
}
