/*
 * Enumerates account kinds, each tied to a fixed integer code, and converts between them: intValue
 * gives a constant's code and valueOfInt maps a code back. Every constant's code maps back to that
 * same constant, including UNKNOWN's -1, so a stored code survives a round trip.
 */
package com.evlevio.smarthome.viewer.constant;

public enum AccountTypeEnum {
    UNKNOWN(-1),
    EMAIL(1),
    PHONE(2),
    ALIPAY(3),
    WEIXIN(4),
    QQ(5),
    SFZ(6),
    TAOBAO(7),
    FB(8),
    TWITER(9),
    GOOGLE(10),
    WEIBO(11),
    APPLE(13),
    WECHAT_PLATFORM(14),
    BAIDU(15),
    PHONE_ID(17),
    USRMNG(20),
    PHONE_NUMBER_OEN_KEY_LOGIN(23),
    DEFAULT(99),
    PLATFORM_VERIFICATION(100);
    
    /**
     * Code returned by intValue and matched by valueOfInt; it is set once in the constructor and
     * is not changed anywhere else in this enum.
     */
    private int value;

    AccountTypeEnum(int i) {
        this.value = i;
    }

    /**
     * Maps a stored code back to its constant. Any code with no branch below, such as -1, 12
     * or 16, returns UNKNOWN and never throws.
     */
    public static AccountTypeEnum valueOfInt(int i) {
        // Codes 20, 23, 99 and 100 are matched here, since the switches below cover only 1 to 11,
        // 13 to 15 and 17.
        if (i != 20) {
            if (i != 23) {
                if (i != 99) {
                    if (i != 100) {
                        // Trace for 14: it passes the four checks above, matches no case from 1 to
                        // 11, and falls to the default branch, where the inner switch returns
                        // WECHAT_PLATFORM.
                        switch (i) {
                            case 1:
                                return EMAIL;
                            case 2:
                                return PHONE;
                            case 3:
                                return ALIPAY;
                            case 4:
                                return WEIXIN;
                            case 5:
                                return QQ;
                            case 6:
                                return SFZ;
                            case 7:
                                return TAOBAO;
                            case 8:
                                return FB;
                            case 9:
                                return TWITER;
                            case 10:
                                return GOOGLE;
                            case 11:
                                return WEIBO;
                            default:
                                switch (i) {
                                    case 13:
                                        return APPLE;
                                    case 14:
                                        return WECHAT_PLATFORM;
                                    case 15:
                                        return BAIDU;
                                    case 17:
                                        return PHONE_ID;
                                    default:
                                        return UNKNOWN;
                                }
                        }
                    }
                    // Reached only when i is 100, since every other code returns inside the
                    // switch.
                    return PLATFORM_VERIFICATION;
                }
                return DEFAULT;
            }
            return PHONE_NUMBER_OEN_KEY_LOGIN;
        }
        return USRMNG;
    }

    /**
     * Inverse of valueOfInt for every constant.
     */
    public int intValue() {
        return this.value;
    }
}
