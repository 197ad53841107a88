package com.torrelia.care.viewer.setting;

import androidx.appcompat.widget.q_2;

import app.callback.DeviceSelectListener;

/**
 * Bridges DeviceSelectListener to TimeSlotSettingActivity.applyTimeSlots.
 */
public final class TimeSlotSettingInvoker implements DeviceSelectListener {
    public final TimeSlotSettingActivity activity;

    public TimeSlotSettingInvoker(TimeSlotSettingActivity timeslotsettingactivity) {
        this.activity = timeslotsettingactivity;
    }

    @Override // app.callback.DeviceSelectListener
    public final Object invoke(Object obj) {
        TimeSlotSettingActivity timeslotsettingactivity = this.activity;
        q_2.a(obj);
        return TimeSlotSettingActivity.applyTimeSlots(timeslotsettingactivity, null);
    }
}
