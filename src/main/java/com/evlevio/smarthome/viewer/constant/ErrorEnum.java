/*
 * Result codes carried by onError: SUCCESS is 0, generic failures are negative (ERR -1, TIME_OUT
 * -2) and specific failures run from 1 to 22.
 */
package com.evlevio.smarthome.viewer.constant;

public enum ErrorEnum {
    SUCCESS(0),
    ERR(-1),
    TIME_OUT(-2),
    ACCOUNT_NOT_EXIST(1),
    ACCOUNT_IS_EXIST(2),
    SMS_CODE_FREQUENT(3),
    SVR_CANNOT_SEND_SMS_ERR(4),
    VERIFICATION_CODE_NOT_EXIST(5),
    ERR_SPEAK_LIMIT(6),
    ERR_FULL(7),
    ALREADY_LOGGED(8),
    USER_ACCOUNT_PWD_ERR(9),
    REPEAT_PURCHASE(10),
    ERR_TRYAGAIN(11),
    ERR_CLOSE(12),
    ERR_EXIST(13),
    DEVICE_IS_IN_GROUP(14),
    ACCOUNT_ALREADY_BIND(15),
    UTOKEN_NOT_EXIST(16),
    SMS_SEND_FREQUENCY_LIMIT_ERR(17),
    ERR_SUPPORT(18),
    DEVICE_NOT_REMOVE(19),
    CHARACTER(20),
    ERR_UPDATE_OTA_LOWPOWER(21),
    ERR_UPDATE_OTA_NOTFCARD(22);

    private final int value;

    ErrorEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * A code outside -2 to 22, e.g. 23, maps to null rather than ERR, so callers turning an
     * onError code into a constant must check for null.
     */
    public static ErrorEnum valueOfInt(int value) {
        for (ErrorEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
