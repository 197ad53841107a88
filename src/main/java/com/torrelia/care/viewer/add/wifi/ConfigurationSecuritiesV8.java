/*
 * Converts Wi-Fi security between scan results, saved configurations and a numeric key string from
 * "0" to "3". It also fills in a configuration's key-management, auth-algorithm and key fields for
 * a given key. The two static detectors feed the string getters, so a key read from a scan can be
 * applied to a new configuration and later compared with one read back from a saved configuration.
 */
package com.torrelia.care.viewer.add.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

// Security types: 0 = open, 1 = WEP, 2 = PSK, 3 = EAP
public class ConfigurationSecuritiesV8 extends WifiSecurity {
    public enum PskType {
        UNKNOWN, WPA, WPA2, WPA_WPA2
    }

    @Override
    public String getScanSecurityKey(ScanResult result) {
        return String.valueOf(getScanSecurityType(result));
    }

    @Override
    public String getConfigSecurityKey(WifiConfiguration configuration) {
        return String.valueOf(getConfigSecurityType(configuration));
    }

    @Override
    public boolean isOpenSecurity(String securityKey) {
        // Only the exact string "0" counts as open; a null or other key does not.
        return String.valueOf(0).equals(securityKey);
    }

    @Override
    public void applySecurity(WifiConfiguration configuration, String securityKey, String password) {
        // Clearing all five bit sets first keeps a reused configuration from carrying bits left
        // over from an earlier security type.
        configuration.allowedAuthAlgorithms.clear();
        configuration.allowedGroupCiphers.clear();
        configuration.allowedKeyManagement.clear();
        configuration.allowedPairwiseCiphers.clear();
        configuration.allowedProtocols.clear();
        int securityType;
        if (securityKey == null) {
            securityType = 0;
        } else {
            // A key that is not a decimal integer makes Integer.valueOf throw
            // NumberFormatException; a number outside 0 to 3 leaves every bit set empty.
            securityType = Integer.valueOf(securityKey);
        }

        int passwordLength;
        if (password == null) {
            passwordLength = 0;
        } else {
            passwordLength = password.length();
        }

        if (securityType != 0) {
            if (securityType != 1) {
                if (securityType != 2) {
                    if (securityType == 3) {
                        configuration.allowedKeyManagement.set(2);
                        configuration.allowedKeyManagement.set(3);
                    }
                } else {
                    // This is the bit that getConfigSecurityType tests first, so the configuration
                    // reads back as type 2. A null or empty password leaves preSharedKey unset.
                    configuration.allowedKeyManagement.set(1);
                    if (passwordLength != 0) {
                        // A 64-digit hex key is a raw PSK, anything else is a passphrase
                        if (password.matches("[0-9A-Fa-f]{64}")) {
                            configuration.preSharedKey = password;
                        } else {
                            configuration.preSharedKey = '"' + password + '"';
                        }
                    }
                }
            } else {
                configuration.allowedKeyManagement.set(0);
                configuration.allowedAuthAlgorithms.set(0);
                configuration.allowedAuthAlgorithms.set(1);
                if (passwordLength != 0) {
                    // Hex WEP keys are used as-is, ASCII keys are quoted
                    if ((passwordLength == 10 || passwordLength == 26 || passwordLength == 58) && password.matches("[0-9A-Fa-f]*")) {
                        configuration.wepKeys[0] = password;
                    } else {
                        configuration.wepKeys[0] = '"' + password + '"';
                    }
                }
            }
        } else {
            configuration.allowedKeyManagement.set(0);
        }

    }

    public static int getScanSecurityType(ScanResult result) {
        // WEP is tested before PSK and PSK before EAP, so "[WPA2-PSK-CCMP][ESS]" gives 2,
        // "[WPA2-EAP-CCMP]" gives 3, and a string naming none of the three gives 0.
        if (result.capabilities.contains("WEP")) {
            return 1;
        } else if (result.capabilities.contains("PSK")) {
            return 2;
        } else {
            return result.capabilities.contains("EAP") ? 3 : 0;
        }
    }

    public static int getConfigSecurityType(WifiConfiguration configuration) {
        // Reverses applySecurity. Bit 1 wins over bits 2 and 3, and only when none of them is set
        // does a non-null first WEP key choose between 1 and 0.
        if (configuration.allowedKeyManagement.get(1)) {
            return 2;
        } else if (!configuration.allowedKeyManagement.get(2) && !configuration.allowedKeyManagement.get(3)) {
            return configuration.wepKeys[0] != null ? 1 : 0;
        } else {
            return 3;
        }
    }
}
