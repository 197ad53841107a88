// Stand-in for AndroidPicker's NumberWheelLayout (not served): a wheel of numbers from a range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelLayout extends OptionWheelLayout {
    private OnNumberSelectedListener numberListener;

    public NumberWheelLayout(Context context) { this(context, null); }

    public NumberWheelLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setRange(int min, int max, int step) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = min; i <= max; i += Math.max(1, step)) numbers.add(i);
        setData(numbers);
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) { this.numberListener = listener; }

    @Override
    protected void onSelected(int position) {
        super.onSelected(position);
        if (numberListener != null && position < data.size()) numberListener.onNumberSelected(position, (Number) data.get(position));
    }
}
