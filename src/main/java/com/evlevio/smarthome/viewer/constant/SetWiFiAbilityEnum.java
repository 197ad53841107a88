/*
 * Maps Wi-Fi setup ability codes to constants, 0 to AP and 1 to QRCODE; valueOfInt returns null
 * for every other code.
 */
package com.evlevio.smarthome.viewer.constant;

public enum SetWiFiAbilityEnum {
    AP(0),
    QRCODE(1);

    private final int value;

    SetWiFiAbilityEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static SetWiFiAbilityEnum valueOfInt(int value) {
        for (SetWiFiAbilityEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
