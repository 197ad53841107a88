/*
 * Single-choice picker for the alarm recording duration: 0, 15, 30 or 45 seconds. The
 * alarm_duration extra checks the matching toggle. Tapping a row checks only its toggle, stores
 * the value and returns it at once as alarm_duration with RESULT_OK, and the back key and back
 * area return the value the same way. appBackgroudFinish closes the screen without setting a
 * result.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import event.PageTrack;

@PageTrack
public class AlarmDurationSetting extends BaseActivity {
    private ToggleButton duration_0s_toggle;
    private ToggleButton duration_15s_toggle;
    private ToggleButton duration_30s_toggle;
    private ToggleButton duration_45s_toggle;
    private RelativeLayout duration_0s_layout;
    private RelativeLayout duration_15s_layout;
    private RelativeLayout duration_30s_layout;
    private RelativeLayout duration_45s_layout;
    /**
     * Seconds. A value other than 0, 15, 30 or 45 leaves every toggle as laid out, yet it is still
     * returned unchanged on back.
     */
    private int duration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.alarm_duration_setting);
        setTitleContent(R.string.alarm_record_duration_label);
        duration = getIntent().getIntExtra("alarm_duration", 0);
        initView();
    }

    /**
     * The result is RESULT_OK with the current duration, whether or not it changed.
     */
    private void backPressed() {
        Intent backIntent = new Intent();
        backIntent.putExtra("alarm_duration", duration);
        setResult(RESULT_OK, backIntent);
        finish();
    }

    /**
     * Back returns the current value instead of cancelling.
     */
    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }


    private void initView() {
        duration_0s_toggle = (ToggleButton) findViewById(R.id.duration_0s_toggle);
        duration_15s_toggle = (ToggleButton) findViewById(R.id.duration_15s_toggle);
        duration_30s_toggle = (ToggleButton) findViewById(R.id.duration_30s_toggle);
        duration_45s_toggle = (ToggleButton) findViewById(R.id.duration_45s_toggle);
        duration_0s_layout = (RelativeLayout) findViewById(R.id.duration_0s_layout);
        duration_15s_layout = (RelativeLayout) findViewById(R.id.duration_15s_layout);
        duration_30s_layout = (RelativeLayout) findViewById(R.id.duration_30s_layout);
        duration_45s_layout = (RelativeLayout) findViewById(R.id.duration_45s_layout);
        duration_0s_layout.setOnClickListener(this);
        duration_15s_layout.setOnClickListener(this);
        duration_30s_layout.setOnClickListener(this);
        duration_45s_layout.setOnClickListener(this);
        // Checks exactly one toggle for the incoming value and unchecks the other three.
        switch (duration) {
            case 0:
                duration_0s_toggle.setChecked(true);
                duration_15s_toggle.setChecked(false);
                duration_30s_toggle.setChecked(false);
                duration_45s_toggle.setChecked(false);
                break;
            case 15:
                duration_0s_toggle.setChecked(false);
                duration_15s_toggle.setChecked(true);
                duration_30s_toggle.setChecked(false);
                duration_45s_toggle.setChecked(false);
                break;
            case 30:
                duration_0s_toggle.setChecked(false);
                duration_15s_toggle.setChecked(false);
                duration_30s_toggle.setChecked(true);
                duration_45s_toggle.setChecked(false);
                break;
            case 45:
                duration_0s_toggle.setChecked(false);
                duration_15s_toggle.setChecked(false);
                duration_30s_toggle.setChecked(false);
                duration_45s_toggle.setChecked(true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title bar's back area returns the value like the back key.
            case R.id.back_layout:
                backPressed();
                break;
            // Each row stores its value and closes the screen immediately, so the toggle changes
            // just before are seen only briefly.
            case R.id.duration_0s_layout:
                duration_0s_toggle.setChecked(true);
                duration_15s_toggle.setChecked(false);
                duration_30s_toggle.setChecked(false);
                duration_45s_toggle.setChecked(false);
                duration = 0;
                backPressed();
                break;
            case R.id.duration_15s_layout:
                duration_0s_toggle.setChecked(false);
                duration_15s_toggle.setChecked(true);
                duration_30s_toggle.setChecked(false);
                duration_45s_toggle.setChecked(false);
                duration = 15;
                backPressed();
                break;
            case R.id.duration_30s_layout:
                duration_0s_toggle.setChecked(false);
                duration_15s_toggle.setChecked(false);
                duration_30s_toggle.setChecked(true);
                duration_45s_toggle.setChecked(false);
                duration = 30;
                backPressed();
                break;
            case R.id.duration_45s_layout:
                duration_0s_toggle.setChecked(false);
                duration_15s_toggle.setChecked(false);
                duration_30s_toggle.setChecked(false);
                duration_45s_toggle.setChecked(true);
                duration = 45;
                backPressed();
                break;
            default:
                break;
        }
    }

}
