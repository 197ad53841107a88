package com.torrelia.care.viewer.setting;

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
    public final Object invoke(Object value) {
        TimeSlotSettingActivity timeslotsettingactivity = this.activity;
        // R8 had moved the Kotlin parameter null check into a shared helper.
        java.util.Objects.requireNonNull(value);
        return TimeSlotSettingActivity.applyTimeSlots(timeslotsettingactivity, null);
    }
}
