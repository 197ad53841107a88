package com.torrelia.care.viewer.add.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

/**
 * Abstract mapping between Wi-Fi security and an opaque key string. Callers obtain an instance
 * from create, pass keys from the two getters into applySecurity and isOpenSecurity, and compare
 * keys only through equals.
 */
public abstract class WifiSecurity {
    public static WifiSecurity create() {
        return new ConfigurationSecuritiesV8();
    }

    public abstract void applySecurity(WifiConfiguration configuration, String securityKey, String password);

    public abstract boolean isOpenSecurity(String securityKey);

    public abstract String getScanSecurityKey(ScanResult result);

    public abstract String getConfigSecurityKey(WifiConfiguration configuration);
}
