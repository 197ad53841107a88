/*
 * Stores one device's alarm reminder settings as a LitePal record, matched to the device through
 * deviceId; every switch starts as false on a new record.
 */
package com.torrelia.hubiotmodule.camera_device.model;

import org.litepal.crud.LitePalSupport;

/**
 * A device's alarm reminder settings, kept in the local database: the main switch, banner or
 * full-screen reminder, and whether to sound and vibrate.
 */
public class StrongReminderModel extends LitePalSupport {
    /**
     * This is the only link between a record and its device; nothing here stops two records from
     * sharing one id.
     */
    private String deviceId;
    private boolean strongReminderSwitch;
    /**
     * Banner and full-screen are separate flags; nothing here keeps them mutually exclusive, so
     * both or neither may be set.
     */
    private boolean bannersRemindRadio;
    private boolean fullScreenRemindRadio;
    private boolean voiceSwitch;
    private boolean vibrationSwitch;

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public boolean getStrongReminderSwitch() { return strongReminderSwitch; }

    public void setStrongReminderSwitch(boolean on) { this.strongReminderSwitch = on; }

    public boolean getBannersRemindRadio() { return bannersRemindRadio; }

    public void setBannersRemindRadio(boolean on) { this.bannersRemindRadio = on; }

    public boolean getFullScreenRemindRadio() { return fullScreenRemindRadio; }

    public void setFullScreenRemindRadio(boolean on) { this.fullScreenRemindRadio = on; }

    public boolean getVoiceSwitch() { return voiceSwitch; }

    public void setVoiceSwitch(boolean on) { this.voiceSwitch = on; }

    public boolean getVibrationSwitch() { return vibrationSwitch; }

    public void setVibrationSwitch(boolean on) { this.vibrationSwitch = on; }
}
