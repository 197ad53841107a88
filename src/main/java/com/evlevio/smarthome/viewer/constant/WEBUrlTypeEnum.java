/*
 * Maps web page type codes to constants; the codes run from 0 to 25 without gaps in declaration
 * order, so each constant's code currently equals its ordinal.
 */
package com.evlevio.smarthome.viewer.constant;

public enum WEBUrlTypeEnum {
    ZJ_URL_EVENTSTATS(0),
    ZJ_URL_ABOUT_PAGE(1),
    ZJ_URL_ORDERLIST(2),
    ZJ_URL_4GFLOWHISTORY(3),
    ZJ_URL_INIT4GPACKGE(4),
    ZJ_URL_NO4GDEVSETTINGPAGE(5),
    ZJ_URL_PRIVACYSTATEMENT(6),
    ZJ_URL_SMSPACKAGE(7),
    ZJ_URL_FACEPACKAGE(8),
    ZJ_URL_TWITTER_LOGIN(9),
    ZJ_URL_VOICE_ASSISTANT(10),
    ZJ_URL_AI_SERVICES(11),
    ZJ_URL_CLOUDRECORD(12),
    ZJ_URL_CT_MANAGER(13),
    ZJ_URL_ALGORITHMSTORE(14),
    ZJ_URL_NETWORKCOURSE(15),
    ZJ_URL_FAQ(16),
    ZJ_URL_AIIOTSHOP(17),
    ZJ_URL_FOLLOWWECHR(18),
    ZJ_URL_ALGORITHMSETTINGPAGE(19),
    ZJ_URL_BIRDPACKAGE(20),
    ZJ_URL_BIRDDETAIL(21),
    ZJ_URL_DEV_PHOTO_BUY(22),
    ZJ_URL_USRAGREEMENT(23),
    ZJ_URL_PET_DETECTION(24),
    ZJ_URL_CAR_DETECTION(25);

    private final int value;

    WEBUrlTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * Lookup compares stored codes, not ordinals, so the result does not hang on declaration
     * order: 12 gives ZJ_URL_CLOUDRECORD, and 26 or -1 gives null.
     */
    public static WEBUrlTypeEnum valueOfInt(int value) {
        for (WEBUrlTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
