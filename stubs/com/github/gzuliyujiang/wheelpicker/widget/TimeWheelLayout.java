// Stand-in for AndroidPicker's TimeWheelLayout (not served): hour and minute pickers with a label between them.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimeSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

public class TimeWheelLayout extends LinearLayout {
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final TextView hourLabelView;
    private OnTimeSelectedListener listener;

    public TimeWheelLayout(Context context) { this(context, null); }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourWheel = new NumberPicker(context);
        hourWheel.setMinValue(0);
        hourWheel.setMaxValue(23);
        minuteWheel = new NumberPicker(context);
        minuteWheel.setMinValue(0);
        minuteWheel.setMaxValue(59);
        hourLabelView = new TextView(context);
        addView(hourWheel);
        addView(hourLabelView);
        addView(minuteWheel);
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            // In this stub the second is always 0 and hours run 0 to 23, whereas AndroidPicker's
            // TimeWheelLayout can also show a seconds wheel and a 12-hour mode.
            if (listener != null) listener.onTimeSelected(hourWheel.getValue(), minuteWheel.getValue(), 0);
        };
        hourWheel.setOnValueChangedListener(changed);
        minuteWheel.setOnValueChangedListener(changed);
    }

    public TextView getHourLabelView() { return hourLabelView; }

    /** The time the wheels show now. */
    public TimeEntity getDefaultValue() {
        return TimeEntity.target(hourWheel.getValue(), minuteWheel.getValue(), 0);
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheel.setValue(time.getHour());
        minuteWheel.setValue(time.getMinute());
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) { this.listener = listener; }
}
