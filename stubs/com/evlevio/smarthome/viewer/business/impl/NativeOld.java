// Stand-in for the vendor's native client of older devices (JNI): QR LAN search finds nothing here.
package com.evlevio.smarthome.viewer.business.impl;

public class NativeOld {
    private static final NativeOld INSTANCE = new NativeOld();
    private boolean searching;

    public static NativeOld getInstance() {
        return INSTANCE;
    }

    public int init() {
        return 0;
    }

    public int destroy() {
        searching = false;
        return 0;
    }

    public int startQRLanSearch(int magic) {
        searching = true;
        return 0;
    }

    public int stopQRLanSearch() {
        searching = false;
        return 0;
    }

    /** 1 for a device on the old protocol; every device the stand-in knows speaks the current one (0). */
    public int isOldDevice(String deviceId) {
        return 0;
    }

    public int checkVersion(String deviceId) {
        return 0;
    }

    public int downVersion(String deviceId) {
        return 0;
    }

    public int cancelDownVersion(String deviceId) {
        return 0;
    }

    public int updateVersion(String deviceId) {
        return 0;
    }

    public int getTimeLineIcons(String deviceId, String day, String[] times) {
        return NativeStandIn.common(NativeStandIn.SUCCESS);
    }

    public int setTimeRecordInfo(String deviceId, java.util.List<com.evlevio.smarthome.viewer.old.bean.ScheduleInfo> schedules) {
        return NativeStandIn.common(NativeStandIn.SUCCESS);
    }
}
