/*
 * Receives the play mode chosen in the video play-mode selector, from either of its two callback
 * interfaces. It relabels the given TextView through the activity and sets the activity's result
 * code to 1001 for the screen that opened it.
 */
package com.torrelia.care.viewer.setting;

import android.widget.TextView;

import listener.OnValueSelectedListener;

/**
 * 屏幕模式切换回调
 */
public class ScreenModeCallback implements OnValueSelectedListener, listener.PlayModeChangeCallback {
    private final DeviceConfigSettingActivity activity;

    private final TextView view;


    public ScreenModeCallback(DeviceConfigSettingActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onValueSelected(int modeType) {
        activity.setScreenMode(modeType, view);
        activity.setResult(1001);
    }

    @Override
    public void onPlayModeChanged(int mode) {
        onValueSelected(mode);
    }
}
