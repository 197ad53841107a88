/*
 * Edits one white-lamp time slot and saves it through WelnotoTimeScheduler. onCreate loads the
 * slot from the extras, or makes an all-week enabled default, and copies it into a time picker, an
 * hour picker, seven day boxes and a switch; applyTimeSlots reads those views back into the same
 * slot object, sends it, and on success returns it under the keys it came in with.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TimePicker;

import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.dataBase.WelnotoTimeDataBase;

import java.util.Locale;

import app.callbacks.ResultListener;
import app.lamp.schedule.LampScheduleViewModel;
import welnoto.WelnotoTimeScheduler;

/**
 * Edits one lamp time slot (start, hours, week days, on/off) passed in the "bundle" extra under
 * "WelnoTo"; saving stores it on the device and returns it with RESULT_OK.
 */
public class TimeSlotSettingActivity extends BaseActivity {
    /**
     * The duration picker runs from 1 up to this many hours.
     */
    private static final int MAX_HOURS = 24;
    private WelnotoTimeDataBase slot;
    private TimePicker startPicker;
    private NumberPicker hoursPicker;
    private Switch openSwitch;
    private final CheckBox[] dayBoxes = new CheckBox[7];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.activity_time_slot_setting);
        setTitleContent(R.string.custom_time_period_title);
        setRightText(R.string.save_btn);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle or parcel means a new slot for the "deviceId" extra.
        slot = bundle == null ? null : bundle.getParcelable("WelnoTo");
        if (slot == null) {
            slot = new WelnotoTimeDataBase();
            slot.setDeviceID(getIntent().getStringExtra("deviceId"));
            slot.setPolicyId(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue());
            // 0b1111111 (127) sets all seven day bits.
            slot.setWeekCode(0b1111111);
            slot.setOpenFlag(true);
        }
        startPicker = findViewById(R.id.start_time_picker);
        startPicker.setIs24HourView(true);
        hoursPicker = findViewById(R.id.duration_picker);
        hoursPicker.setMinValue(1);
        hoursPicker.setMaxValue(MAX_HOURS);
        openSwitch = findViewById(R.id.open_switch);
        LinearLayout days = findViewById(R.id.week_days_layout);
        for (int i = 0; i < 7; i++) {
            dayBoxes[i] = new CheckBox(this);
            // Bit i is Monday (0) ... Sunday (6); the label is the short day name.
            dayBoxes[i].setText(weekDayName(i));
            // For example week code 5 (0b101) checks the first and third boxes.
            dayBoxes[i].setChecked((slot.getWeekCode() & (1 << i)) != 0);
            days.addView(dayBoxes[i]);
        }
        if (slot.getHourAndMinute() != null) {
            // The start is kept as "HH:mm"; with no colon the whole string is read as the hour and
            // the minute is 0.
            String[] hm = slot.getHourAndMinute().split(":");
            startPicker.setHour(Integer.parseInt(hm[0]));
            startPicker.setMinute(hm.length > 1 ? Integer.parseInt(hm[1]) : 0);
        }
        try {
            // A missing or non-numeric duration falls back to 1 hour.
            hoursPicker.setValue(slot.getDuration() == null ? 1 : Integer.parseInt(slot.getDuration()));
        } catch (NumberFormatException e) {
            hoursPicker.setValue(1);
        }
        openSwitch.setChecked(slot.isOpenFlag());
    }

    /**
     * Bit 0 maps to index (0+1)%7+1 = 2, Monday, and bit 6 to (6+1)%7+1 = 1, Sunday.
     */
    private static String weekDayName(int bit) {
        // DateFormatSymbols is indexed by Calendar day: SUNDAY = 1, MONDAY = 2, ...
        return new java.text.DateFormatSymbols().getShortWeekdays()[(bit + 1) % 7 + 1];
    }

    @Override
    public void rightClick(View view) {
        new TimeSlotSettingInvoker(this).invoke(view);
    }

    /** Stores the edited slot on the device; on success returns it to the caller and closes. */
    static Object applyTimeSlots(TimeSlotSettingActivity activity, Object unused) {
        WelnotoTimeDataBase slot = activity.slot;
        int week = 0;
        for (int i = 0; i < 7; i++) {
            // Checked boxes are OR-ed back into bits, so Monday and Wednesday give 1 | 4 = 5.
            if (activity.dayBoxes[i].isChecked()) week |= 1 << i;
        }
        // Locale.US keeps the digits ASCII and zero-padded, matching the split(":") parse in
        // onCreate.
        slot.setHourAndMinute(String.format(Locale.US, "%02d:%02d", activity.startPicker.getHour(), activity.startPicker.getMinute()));
        slot.setDuration(String.valueOf(activity.hoursPicker.getValue()));
        slot.setWeekCode(week);
        // The week text is derived from the same bits as the week code, so the two agree.
        slot.setWeekText(LampScheduleViewModel.Companion.formatWeekFlag(week));
        slot.setOpenFlag(activity.openSwitch.isChecked());
        activity.progressDialogs();
        WelnotoTimeScheduler.create(activity, slot.getDeviceID()).setWhiteLightPeriod(slot, new ResultListener() {
            @Override
            public void onFail() {
                // Both callbacks post to the UI thread before touching the dialog or finishing the
                // activity.
                activity.runOnUiThread(() -> {
                    activity.dismissDialog();
                    activity.showFaildToast(R.string.save_faild);
                });
            }

            @Override
            public void onSuccess() {
                activity.runOnUiThread(() -> {
                    activity.dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("WelnoTo", slot);
                    activity.setResult(RESULT_OK, new Intent().putExtra("bundle", bundle));
                    activity.finish();
                });
            }
        });
        // The outcome reaches the caller only through setResult in the callbacks; the return value
        // is always null.
        return null;
    }
}
