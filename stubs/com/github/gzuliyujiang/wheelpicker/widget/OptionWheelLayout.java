// Stand-in for AndroidPicker's OptionWheelLayout (not served): one wheel of options with a label after it.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub builds the wheel from Android's NumberPicker, unlike AndroidPicker, whose
 * OptionWheelLayout draws its options with the library's own WheelView. Nothing here reads the
 * library's styling attributes from attrs.
 */
public class OptionWheelLayout extends LinearLayout {
    protected final NumberPicker wheel;
    private final TextView labelView;
    protected final List<Object> data = new ArrayList<>();
    private OnOptionSelectedListener optionListener;

    public OptionWheelLayout(Context context) { this(context, null); }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        wheel = new NumberPicker(context);
        labelView = new TextView(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onSelected(newVal));
    }

    public TextView getLabelView() { return labelView; }

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        String[] shown = new String[Math.max(1, data.size())];
        for (int i = 0; i < data.size(); i++) shown[i] = String.valueOf(data.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) wheel.setDisplayedValues(shown);
    }

    /** Selects the option equal to value; unknown values leave the wheel as it is. */
    public void setDefaultValue(Object value) {
        int index = data.indexOf(value);
        if (index >= 0) wheel.setValue(index);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) { this.optionListener = listener; }

    protected void onSelected(int position) {
        if (optionListener != null && position < data.size()) optionListener.onOptionSelected(position, data.get(position));
    }
}
