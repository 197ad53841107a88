package com.torrelia.framwork.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.callbacks.ResultListener;
import welnoto.LedTimerManager;

/**
 * White-light duration panel of newer devices: the white light can stay on 1, 3, 6 or 10 hours (result
 * codes 100 to 103, as the old devices' light_open_1/3/6/10 options). Choosing one writes it to the
 * device; the code is reported once the device took it.
 */
public class WelnoToTimeView extends RadioGroup {
    public interface OnResultCallback {
        void onResult(int value);
    }

    private static final int[] HOURS = {1, 3, 6, 10};
    private LedTimerManager ledTimerManager;
    private OnResultCallback resultCallback;
    private int selected = -1;

    public WelnoToTimeView(Context context) { this(context, null); }

    public WelnoToTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < HOURS.length; i++) {
            RadioButton option = new RadioButton(context);
            option.setId(View.generateViewId());
            option.setText(HOURS[i] + " h");
            final int index = i;
            option.setOnClickListener(v -> apply(index));
            addView(option);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) { this.resultCallback = callback; }

    public void bindDevice(Activity activity, String deviceId) {
        ledTimerManager = new LedTimerManager(deviceId);
    }

    /** Shows the panel for the device with the option of the given code (100 to 103) checked. */
    public void showLightSetting(Activity activity, String deviceId, int code) {
        bindDevice(activity, deviceId);
        int index = code - 100;
        if (index >= 0 && index < HOURS.length) {
            selected = index;
            check(getChildAt(index).getId());
        }
        setVisibility(VISIBLE);
    }

    public void hide() { setVisibility(GONE); }

    /** Writes the checked option to the device again. */
    public void saveSettings() {
        if (selected >= 0) apply(selected);
    }

    private void apply(final int index) {
        selected = index;
        if (ledTimerManager == null) return;
        ledTimerManager.setLightDuration(HOURS[index], new ResultListener() {
            @Override
            public void onSuccess() {
                if (resultCallback != null) resultCallback.onResult(100 + index);
            }

            @Override
            public void onFail() {
                clearCheck();
            }
        });
    }
}
