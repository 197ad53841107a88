package com.evlevio.smarthome.viewer.bean.buss;

import com.google.gson.Gson;

/**
 * Adaptive alarm of the motion function: its ability (from prop) and switch (from buss).
 */
public class AdaptAlarmInfo {
    private ProInfo adaptAlarmProInfo = new ProInfo();
    private AdaptAlarmBussInfo alarmBussInfo = new AdaptAlarmBussInfo();

    public AdaptAlarmInfo() {
    }

    public AdaptAlarmInfo(String prop, String buss) {
        Gson gson = new Gson();
        ProInfo p = gson.fromJson(prop, ProInfo.class);
        AdaptAlarmBussInfo b = gson.fromJson(buss, AdaptAlarmBussInfo.class);
        if (p != null) {
            adaptAlarmProInfo = p;
        }
        if (b != null) {
            alarmBussInfo = b;
        }
    }

    public ProInfo getAdaptAlarmProInfo() {
        return adaptAlarmProInfo;
    }

    public AdaptAlarmBussInfo getAlarmBussInfo() {
        return alarmBussInfo;
    }

    /** Ability part of the motion prop ("1" when the device supports adaptive alarms). */
    public static class ProInfo {
        private String adaptAlarmAbility;

        public boolean isSupportAdaptAlarm() {
            return "1".equals(adaptAlarmAbility);
        }
    }
}
