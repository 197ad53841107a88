/*
 * Joins the device to a scanned network through WifiManager. addAndConnectNetwork runs the steps
 * in order: it derives a security key from the scan and, for open networks, prunes older open
 * entries. It then builds and adds a quoted-SSID configuration, saves it, looks the stored entry
 * up again, and enables and connects it. Every step reads or compares security through the single
 * shared SECURITY instance, so keys from scans and from saved configurations use the same string
 * form. The two finder methods share one filter: the SSID must be equal, the stored BSSID must be
 * null, "any" or equal, and the security key must be equal.
 */
package com.torrelia.care.viewer.add.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class WifiNetworkHelper {
    /**
     * Created once when the class loads; WifiSecurity.create currently gives the
     * ConfigurationSecuritiesV8 mapping.
     */
    public static final WifiSecurity SECURITY = WifiSecurity.create();

    // Removes open networks from the lowest-priority end once the given count is reached
    public static boolean removeOldNetworks(WifiManager wifiManager, int removeThreshold) {
        List configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks == null)
            return false;
        if (configuredNetworks.size() == 0) {
            return false;
        }
        sortByPriority(configuredNetworks);
        int openCount = 0;
        boolean removed = false;

        // After the ascending sort, this walks from the highest priority down, and openCount rises
        // only for open entries because of the short-circuit &&. The first removeThreshold-1 open
        // networks are kept. For example, with a threshold of 3 and open priorities 5, 4, 3 and 2,
        // the ones at 3 and 2 are removed. A threshold of 0 or 1 removes every open network.
        for(int index = configuredNetworks.size() - 1; index >= 0; --index) {
            WifiConfiguration configuration = (WifiConfiguration)configuredNetworks.get(index);
            if (SECURITY.isOpenSecurity(SECURITY.getConfigSecurityKey(configuration)) && ++openCount >= removeThreshold) {
                wifiManager.removeNetwork(configuration.networkId);
                removed = true;
            }
        }

        // The configuration is saved only if something was removed. In that case the save result
        // is returned; otherwise the result is true.
        if (removed) {
            return wifiManager.saveConfiguration();
        } else {
            return true;
        }
    }


    public static boolean connectToConfiguration(Context context, WifiManager wifiManager, WifiConfiguration configuration, boolean reassociate) {
        return enableAndConnect(context, wifiManager, configuration, reassociate);
    }

    public static boolean enableAndConnect(Context context, WifiManager wifiManager, WifiConfiguration configuration, boolean reassociate) {
        // Passing true to enableNetwork disables the other saved networks. A false from it stops
        // the call before any reconnect is asked for.
        if (!wifiManager.enableNetwork(configuration.networkId, true)) {
            return false;
        } else {
            return reassociate ? wifiManager.reassociate() : wifiManager.reconnect();
        }
    }

    public static boolean addAndConnectNetwork(Context context, WifiManager wifiManager, ScanResult result, String password, int removeThreshold) {
        String securityKey = SECURITY.getScanSecurityKey(result);
        if (SECURITY.isOpenSecurity(securityKey)) {
            // Pruning happens only before adding an open network, and its result is not checked.
            removeOldNetworks(wifiManager, removeThreshold);
        }

        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = quoteSsid(result.SSID);
        // Pinning the BSSID ties the new entry to the scanned access point rather than to any
        // access point with that SSID.
        configuration.BSSID = result.BSSID;
        SECURITY.applySecurity(configuration, securityKey, password);

        int networkId;
        try {
            networkId = wifiManager.addNetwork(configuration);
        } catch (NullPointerException e) {
            Log.e("Wifi Connecter", "Weird!! Really!! What's wrong??", e);
            networkId = -1;
        }

        if (networkId == -1) {
            return false;
        } else if (!wifiManager.saveConfiguration()) {
            return false;
        } else {
            // The entry is looked up again by SSID, BSSID and the scan's security key, so the
            // networkId passed to enableNetwork comes from the manager's own list. If no entry
            // matches, the method returns false without connecting.
            configuration = findMatchingConfiguration(wifiManager, configuration, securityKey);
            if (configuration == null) {
                return false;
            } else {
                return connectToConfiguration(context, wifiManager, configuration, true);
            }
        }
    }
    public static String quoteSsid(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return "";
        } else if (!TextUtils.isEmpty(ssid) && ssid.length() - 1 > 0 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
            return ssid;
        } else {
            return '"' + ssid + '"';
        }
    }

    public static WifiConfiguration findExistingNetwork(WifiManager wifiManager, ScanResult result, String securityKey) {
        String ssid = quoteSsid(result.SSID);
        if (TextUtils.isEmpty(ssid) == false && ssid.length() == 0) {
            return null;
        } else {
            String bssid = result.BSSID;
            // A scan result without a BSSID never matches anything.
            if (bssid == null) {
                return null;
            } else {
                if (securityKey == null) {
                    securityKey = SECURITY.getScanSecurityKey(result);
                }

                List configuredNetworks = wifiManager.getConfiguredNetworks();
                if (configuredNetworks == null) {
                    return null;
                } else {
                    Iterator iterator = configuredNetworks.iterator();

                    WifiConfiguration configuration;
                    // Each nested loop skips one kind of mismatch, from the innermost outward: a
                    // null SSID, a different SSID, a BSSID that conflicts, and a different
                    // security key. Only the first entry that passes all four checks is returned;
                    // reaching the end of the list returns null.
                    do {
                        do {
                            do {
                                do {
                                    if (iterator.hasNext() == false) {
                                        return null;
                                    }

                                    configuration = (WifiConfiguration)iterator.next();
                                } while(configuration.SSID == null);
                            } while(ssid.equals(configuration.SSID) == false);
                        } while(configuration.BSSID != null && "any".equals(configuration.BSSID) == false && bssid.equals(configuration.BSSID) == false);
                    } while(securityKey.equals(SECURITY.getConfigSecurityKey(configuration)) == false);

                    return configuration;
                }
            }
        }
    }

    public static WifiConfiguration findMatchingConfiguration(WifiManager wifiManager, WifiConfiguration target, String securityKey) {
        String ssid = target.SSID;
        if (TextUtils.isEmpty(ssid) == false && ssid.length() == 0) {
            return null;
        } else {
            // Unlike findExistingNetwork, a null target BSSID is allowed here and matches any
            // stored BSSID, and a missing key is derived from the target configuration rather than
            // from a scan.
            String bssid = target.BSSID;
            if (securityKey == null) {
                securityKey = SECURITY.getConfigSecurityKey(target);
            }

            Iterator iterator = wifiManager.getConfiguredNetworks().iterator();

            WifiConfiguration configuration;
            do {
                do {
                    do {
                        do {
                            if (iterator.hasNext() == false) {
                                return null;
                            }

                            configuration = (WifiConfiguration)iterator.next();
                        } while(configuration.SSID == null);
                    } while(ssid.equals(configuration.SSID) == false);
                } while(configuration.BSSID != null && "any".equals(configuration.BSSID) == false && bssid != null && bssid.equals(configuration.BSSID) == false);
            } while(securityKey.equals(SECURITY.getConfigSecurityKey(configuration)) == false);

            return configuration;
        }
    }

    public static void sortByPriority(List configurations) {
        Collections.sort(configurations, new Comparator() {
            public int comparePriority(WifiConfiguration first, WifiConfiguration second) {
                // Sorts in place in ascending priority, so the last element has the highest
                // priority, which removeOldNetworks relies on.
                return first.priority - second.priority;
            }

            public int compare(Object first, Object second) {
                return this.comparePriority(
                        (WifiConfiguration)first,
                        (WifiConfiguration)second
                );
            }
        });
    }
}
