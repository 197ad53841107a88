/*
 * Captures the current Wi-Fi link into fields, and the getters return those fields unchanged until
 * the next load. withContext reads the connected state from ConnectivityManager and the SSID,
 * BSSID, frequency and DHCP gateway from WifiManager. Every other loader, and isConnectedTo, calls
 * it and refreshes the same instance. When WifiManager or its connection info is absent the fields
 * keep their earlier values, so a new helper starts with empty strings and zeros.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Snapshot of the phone's current Wi-Fi connection. Every loader (withContext, load, fromContext,
 * attach, ...) reads the state from the given context and returns this helper.
 */
public class WifiInfoHelper {
    private String ssid = "";
    private String bssid = "";
    private int frequency;
    private int gatewayAddress;
    private boolean wifiConnected;

    public WifiInfoHelper withContext(Context context) {
        Context app = context.getApplicationContext();
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        // True only when the active network is both connected and Wi-Fi. A phone on mobile data
        // reads false even if WifiManager still reports an SSID.
        wifiConnected = ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI;
        if (wm != null) {
            WifiInfo info = wm.getConnectionInfo();
            if (info != null) {
                String s = info.getSSID();
                if (s == null || "<unknown ssid>".equals(s)) s = "";
                // Strips the double quotes Android puts around a UTF-8 SSID, so a quoted Home
                // becomes Home. The length check keeps a single quote character from being cut.
                if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) s = s.substring(1, s.length() - 1);
                ssid = s;
                bssid = info.getBSSID() == null ? "" : info.getBSSID();
                frequency = info.getFrequency();
            }
            DhcpInfo dhcp = wm.getDhcpInfo();
            // The gateway is an IPv4 address packed into an int with the first octet in the low
            // byte; getGateway unpacks it.
            if (dhcp != null) gatewayAddress = dhcp.gateway;
        }
        return this;
    }

    public WifiInfoHelper load(Context context) { return withContext(context); }

    public WifiInfoHelper fromContext(Context context) { return withContext(context); }

    public WifiInfoHelper attach(Context context) { return withContext(context); }

    public WifiInfoHelper fetch(Context context) { return withContext(context); }

    public WifiInfoHelper init(Context context) { return withContext(context); }

    public WifiInfoHelper initialize(Context context) { return withContext(context); }

    public WifiInfoHelper withActivity(Context context) { return withContext(context); }

    public String getSsid() { return ssid; }

    public String getCurrentSsid() { return ssid; }

    public String getBssid() { return bssid; }

    public boolean isConnected() { return wifiConnected; }

    public boolean isWifiConnected() { return wifiConnected; }

    public boolean isConnectedWifi() { return wifiConnected; }

    /** True when the phone is on Wi-Fi named ssid (read fresh from context). */
    public boolean isConnectedTo(Context context, String ssid) {
        withContext(context);
        // Matches the stored, unquoted SSID exactly and case-sensitively; a null ssid never
        // matches.
        return wifiConnected && ssid != null && ssid.equals(this.ssid);
    }

    /**
     * Frequency is in MHz, and only values strictly between these bounds count. An unloaded
     * frequency of 0 reads false.
     */
    public boolean isFiveGHz() { return frequency > 4900 && frequency < 5900; }

    /** Gateway address in dotted form, e.g. the device's own address on its hotspot. */
    public String getGateway() {
        int a = gatewayAddress;
        return (a & 0xFF) + "." + ((a >> 8) & 0xFF) + "." + ((a >> 16) & 0xFF) + "." + ((a >> 24) & 0xFF);
    }

    public String getGatewayIp() { return getGateway(); }

    @Override
    public String toString() {
        return "WifiInfoHelper{ssid=" + ssid + ", bssid=" + bssid + ", frequency=" + frequency
                + ", gateway=" + getGateway() + ", connected=" + wifiConnected + "}";
    }
}
