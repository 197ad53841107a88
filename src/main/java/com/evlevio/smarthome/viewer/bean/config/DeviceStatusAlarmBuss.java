package com.evlevio.smarthome.viewer.bean.config;

/**
 * Device status alarm settings (buss): alarm volume.
 */
public class DeviceStatusAlarmBuss {
    public int volume;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
