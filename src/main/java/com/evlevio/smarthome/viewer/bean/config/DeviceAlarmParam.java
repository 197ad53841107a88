package com.evlevio.smarthome.viewer.bean.config;

/**
 * Buzzer settings of a device (buzzer buss).
 */
public class DeviceAlarmParam {
    public int volume;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
