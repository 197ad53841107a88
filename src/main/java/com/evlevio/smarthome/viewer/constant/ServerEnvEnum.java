/*
 * Maps server environment codes to constants; only TEST with code 0 is declared, so valueOfInt
 * returns null for every other code.
 */
package com.evlevio.smarthome.viewer.constant;

public enum ServerEnvEnum {
    TEST(0);

    private final int value;

    ServerEnvEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static ServerEnvEnum valueOfInt(int value) {
        for (ServerEnvEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
