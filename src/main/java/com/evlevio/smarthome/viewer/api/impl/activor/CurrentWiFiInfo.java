/*
 * Reads the SSID and DHCP gateway of the phone's current Wi-Fi into two fields, which invoke fills
 * and the getters return.
 */
package com.evlevio.smarthome.viewer.api.impl.activor;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

/**
 * SSID and gateway address of the Wi-Fi the phone is on, read by invoke.
 */
public class CurrentWiFiInfo {
    /**
     * Empty until invoke finds a value, so the getters never return null; a failed read keeps
     * whatever an earlier invoke found.
     */
    private String ssid = "";
    private String gateIp = "";

    @SuppressWarnings("deprecation")
    public CurrentWiFiInfo invoke(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null && info.getSSID() != null) {
                // Android gives the SSID in double quotes when it can be read as UTF-8, and the
                // quotes are stripped here, so "Home" with quotes becomes Home.
                ssid = info.getSSID().replace("\"", "");
            }
            if (wifi.getDhcpInfo() != null) {
                // The gateway arrives as an int address, and Formatter turns it into dotted form.
                gateIp = Formatter.formatIpAddress(wifi.getDhcpInfo().gateway);
            }
        }
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public String getGateIp() {
        return gateIp;
    }

    @Override
    public String toString() {
        return "CurrentWiFiInfo{ssid=" + ssid + ", gateIp=" + gateIp + "}";
    }
}
