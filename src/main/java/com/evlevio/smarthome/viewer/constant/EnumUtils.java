/*
 * Singleton of converters that turn stored integer codes into ChargePackageTypeEnum and
 * PayModeTypeEnum constants through fixed branch chains. Each method is a lookup with no shared
 * state: a matched code returns its constant and any other code returns that enum's UNKNOWN, so
 * neither method throws or returns null. Callers reach them through INSTANCE, as the constructor
 * is private.
 */
package com.evlevio.smarthome.viewer.constant;


import nullness.NonNull2;

public final class EnumUtils {
    /**
     * Sole instance; the class has no fields, so calls through it share no state.
     */
    @NonNull2
    public static final EnumUtils INSTANCE = new EnumUtils();

    private EnumUtils() {
    }

    /**
     * Codes 14, 38, 22 and 23 are tested first because the switches below cover only 0 to 12 and
     * 25 to 30; gaps such as 13, 15 to 21, 24 and 31 to 37, plus negatives and anything above 38,
     * end in UNKNOWN.
     */
    @NonNull2
    public final ChargePackageTypeEnum chargePckTypeOfInt(int i) {
        if (i != 14) {
            if (i != 38) {
                if (i != 22) {
                    if (i != 23) {
                        switch (i) {
                            case 0:
                                // Code 0 gives the same UNKNOWN as an unmatched code, so the
                                // result alone cannot tell the two apart.
                                return ChargePackageTypeEnum.UNKNOWN;
                            case 1:
                                return ChargePackageTypeEnum.EVENT_CLOUD;
                            case 2:
                                return ChargePackageTypeEnum.DAY_CLOUD;
                            case 3:
                                return ChargePackageTypeEnum.BIRD_RECOGNITION;
                            case 4:
                                return ChargePackageTypeEnum.SQUIRREL_RECOGNITION;
                            case 5:
                                return ChargePackageTypeEnum.ZONE_ENTER;
                            case 6:
                                return ChargePackageTypeEnum.ZONE_LEAVE;
                            case 7:
                                return ChargePackageTypeEnum.STAY_REMINDER;
                            case 8:
                                return ChargePackageTypeEnum.FLOW_STATISTICS;
                            case 9:
                                return ChargePackageTypeEnum.FACE_DETECTION;
                            case 10:
                                return ChargePackageTypeEnum.FACE_RECOGNITION;
                            case 11:
                                return ChargePackageTypeEnum.GESTURE_CALL;
                            case 12:
                                return ChargePackageTypeEnum.REGULAR_REMINDER;
                            default:
                                // Trace for 27: it passes the four checks, matches no case from 0
                                // to 12, and the inner switch returns ALBUM_NORMAL.
                                switch (i) {
                                    case 25:
                                        return ChargePackageTypeEnum.DELETE_AD;
                                    case 26:
                                        return ChargePackageTypeEnum.DOOR;
                                    case 27:
                                        return ChargePackageTypeEnum.ALBUM_NORMAL;
                                    case 28:
                                        return ChargePackageTypeEnum.ALBUM_OLD_MAN;
                                    case 29:
                                        return ChargePackageTypeEnum.ALBUM_KIDS;
                                    case 30:
                                        return ChargePackageTypeEnum.ALBUM_PETS;
                                    default:
                                        return ChargePackageTypeEnum.UNKNOWN;
                                }
                        }
                    }
                    return ChargePackageTypeEnum.GOOLE_HOME;
                }
                return ChargePackageTypeEnum.ALEXA;
            }
            return ChargePackageTypeEnum.AI_ALARM;
        }
        return ChargePackageTypeEnum.SMS;
    }

    /**
     * Each code from 1 to 5, 8, 9, 11, 22 and 100 has its own constant; 0 and every other code,
     * such as 6, 7, 10 or -1, give UNKNOWN.
     */
    @NonNull2
    public final PayModeTypeEnum payModeOfInt(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                if (i != 8) {
                                    // Trace for 9: the tests for 0 to 5 and 8 are all true and
                                    // fall inward, this one is false, so ZARINPAL is returned.
                                    if (i != 9) {
                                        if (i != 11) {
                                            if (i != 22) {
                                                if (i != 100) {
                                                    return PayModeTypeEnum.UNKNOWN;
                                                }
                                                return PayModeTypeEnum.COUPON;
                                            }
                                            return PayModeTypeEnum.H5WEIXIN;
                                        }
                                        return PayModeTypeEnum.H5ALIPAY;
                                    }
                                    return PayModeTypeEnum.ZARINPAL;
                                }
                                return PayModeTypeEnum.PAYSSION;
                            }
                            return PayModeTypeEnum.IOSPAY;
                        }
                        return PayModeTypeEnum.GOOGLE;
                    }
                    return PayModeTypeEnum.PAYPAL;
                }
                return PayModeTypeEnum.WEIXIN;
            }
            return PayModeTypeEnum.ALIPAY;
        }
        // Reached only for code 0, which yields the same UNKNOWN as unmatched codes at the
        // innermost branch.
        return PayModeTypeEnum.UNKNOWN;
    }
}
