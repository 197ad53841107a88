/*
 * Lets the user choose a camera scan frequency of 50 Hz or 60 Hz. It starts from the
 * "scan_frequency" extra, shows it as one checked toggle of two, and returns the value under the
 * same key. Choosing a row stores 50 or 60 and finishes immediately. Backing out returns the
 * received value untouched.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

public class ScanFrequencySetting extends BaseActivity {
    private RelativeLayout frequency_50hz_layout;
    private RelativeLayout frequency_60hz_layout;
    private ToggleButton frequency_50hz_toggle;
    private ToggleButton frequency_60hz_toggle;
    private int frequency;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.scan_frequency_setting);
        setTitleContent(R.string.camera_scan_frequency_label);
        // Defaults to 50 when the caller passes no extra.
        frequency = getIntent().getIntExtra("scan_frequency", 50);
        initView();
    }

    private void initView() {
        frequency_50hz_toggle = (ToggleButton) findViewById(R.id.frequency_50hz_toggle);
        frequency_60hz_toggle = (ToggleButton) findViewById(R.id.frequency_60hz_toggle);
        frequency_50hz_layout = (RelativeLayout) findViewById(R.id.frequency_50hz_layout);
        frequency_60hz_layout = (RelativeLayout) findViewById(R.id.frequency_60hz_layout);
        frequency_50hz_layout.setOnClickListener(this);
        frequency_60hz_layout.setOnClickListener(this);
        // Only exactly 60 checks the 60 Hz toggle. Any other value, such as 55, checks 50 Hz, yet
        // the field keeps 55, and backPressed returns 55 if the user just backs out.
        if (frequency == 60) {
            frequency_50hz_toggle.setChecked(false);
            frequency_60hz_toggle.setChecked(true);
        } else {
            frequency_50hz_toggle.setChecked(true);
            frequency_60hz_toggle.setChecked(false);
        }
    }

    /**
     * All exits share this path and return RESULT_OK with the current frequency.
     */
    private void backPressed() {
        Intent intent = new Intent();
        intent.putExtra("scan_frequency", frequency);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                backPressed();
                break;
            case R.id.frequency_50hz_layout:
                frequency_50hz_toggle.setChecked(true);
                frequency_60hz_toggle.setChecked(false);
                // Assigned before backPressed so the result carries the new value.
                frequency = 50;
                backPressed();
                break;
            case R.id.frequency_60hz_layout:
                frequency_50hz_toggle.setChecked(false);
                frequency_60hz_toggle.setChecked(true);
                frequency = 60;
                backPressed();
                break;

        }
    }
}
