package com.evlevio.smarthome.viewer.constant;

import kotlin.Metadata;

import nullness.NonNull2;

@Metadata(d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003J\u000e\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007J\u000e\u0010\b\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u0007\u00a8\u0006\n"}, d2 = {"Lcom/evlevio/smarthome/viewer/constant/EnumUtils;", "", "<init>", "()V", "chargePckTypeOfInt", "Lcom/evlevio/smarthome/viewer/constant/ChargePackageTypeEnum;", "value", "", "payModeOfInt", "Lcom/evlevio/smarthome/viewer/constant/PayModeTypeEnum;", "app_CareRelease"}, mv = {2, 2, 0}, xi = 48)
public final class EnumUtils {
    @NonNull2
    public static final EnumUtils INSTANCE = new EnumUtils();

    private EnumUtils() {
    }

    @NonNull2
    public final ChargePackageTypeEnum chargePckTypeOfInt(int i) {
        if (i != 14) {
            if (i != 38) {
                if (i != 22) {
                    if (i != 23) {
                        switch (i) {
                            case 0:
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

    @NonNull2
    public final PayModeTypeEnum payModeOfInt(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                if (i != 8) {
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
        return PayModeTypeEnum.UNKNOWN;
    }
}
