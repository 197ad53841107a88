/*
 * Lets the user pick one of three push-interval options: high, middle or low. Each option is a
 * full-width row whose click checks only its own toggle and then closes the screen at once. The
 * back key, back_layout and every option all end in backPressed, which returns RESULT_OK with
 * mInterval under "push_interval".
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import tracking.PageTrack;

@PageTrack
public class PushIntervalSettingActivity extends BaseActivity {

    private ToggleButton interval_high_toggle, interval_middle_toggle, interval_low_toggle;
    private RelativeLayout interval_high_layout, interval_middle_layout, interval_low_layout;
    /**
     * Sent back to the caller under "push_interval" by backPressed.
     */
    private int mInterval;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.push_interval_setting_layout);
        setTitleContent(R.string.motion_detection_alert_Freq);
        initView();

    }

    private void initView() {
        interval_high_toggle = (ToggleButton) findViewById(R.id.interval_high_toggle);
        interval_middle_toggle = (ToggleButton) findViewById(R.id.interval_middle_toggle);
        interval_low_toggle = (ToggleButton) findViewById(R.id.interval_low_toggle);

        interval_high_layout = (RelativeLayout) findViewById(R.id.interval_high_layout);
        interval_middle_layout = (RelativeLayout) findViewById(R.id.interval_middle_layout);
        interval_low_layout = (RelativeLayout) findViewById(R.id.interval_low_layout);
        // The rows, not the toggles, take the clicks, so tapping anywhere on a row reaches onClick
        // through this activity.
        interval_high_layout.setOnClickListener(this);
        interval_middle_layout.setOnClickListener(this);
        interval_low_layout.setOnClickListener(this);
    }

    /**
     * Single exit path, so every way out sets RESULT_OK with the same extra.
     */
    private void backPressed() {
        Intent intent = new Intent();
        intent.putExtra("push_interval", mInterval);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                backPressed();
                break;
            case R.id.interval_high_layout:
                // Unchecking the other two keeps exactly one toggle checked, mirroring a radio
                // group.
                interval_high_toggle.setChecked(true);
                interval_middle_toggle.setChecked(false);
                interval_low_toggle.setChecked(false);
                backPressed();
                break;
            case R.id.interval_middle_layout:
                interval_high_toggle.setChecked(false);
                interval_middle_toggle.setChecked(true);
                interval_low_toggle.setChecked(false);
                backPressed();
                break;
            case R.id.interval_low_layout:
                interval_high_toggle.setChecked(false);
                interval_middle_toggle.setChecked(false);
                interval_low_toggle.setChecked(true);
                backPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }
}
