package com.torrelia.care.viewer.setting;

import app.callback.DeviceSelectListener;

/**
 * Bridges DeviceSelectListener to TimeSlotSettingActivity.applyTimeSlots.
 */
public final class TimeSlotSettingInvoker implements DeviceSelectListener {
    public final TimeSlotSettingActivity activity;

    public TimeSlotSettingInvoker(TimeSlotSettingActivity activity) {
        this.activity = activity;
    }

    @Override // app.callback.DeviceSelectListener
    public final Object invoke(Object value) {
        // R8 had moved the Kotlin parameter null check into a shared helper.
        java.util.Objects.requireNonNull(value);
        return TimeSlotSettingActivity.applyTimeSlots(this.activity, null);
    }
}
