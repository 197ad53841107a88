/*
 * Lets the user pick low, middle or high alarm sensitivity as Sensitivity int values. It reads the
 * current value and an alarm-type string from the intent, checks one of three toggles, and
 * finishes as soon as a row is chosen. Unlike the other setting screens, its result code is 1010
 * or 1000 depending on the alarm type, rather than RESULT_OK. The caller must therefore match on
 * these codes to read the "sensitivity" extra.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.evlevio.smarthome.viewer.constant.Sensitivity;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import tracking.PageTrack;

@PageTrack
public class SensitivitySettingActivity extends BaseActivity {
    private ToggleButton low_toggle, middle_toggle, high_toggle;
    private RelativeLayout sensitivity_low_layout, sensitivity_middle_layout, sensitivity_high_layout;
    public static final int DEFAULT_VALUE = 0;
    private int sensitivity;
    /**
     * Alarm type read from the extra keyed "4000". Its only use is choosing the result code in
     * backPressed.
     */
    private String sensitivityAlarmType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.sensitivity_setting_layout);
        setTitleContent(R.string.alarm_sensitivity_label);
        sensitivityAlarmType = getIntent().getStringExtra("4000");
        // Falls back to LOW when the caller passes no value.
        sensitivity = getIntent().getIntExtra("sensitivity", Sensitivity.LOW.intValue());
        initView();
    }

    private void initView() {
        low_toggle = (ToggleButton) findViewById(R.id.low_toggle);
        middle_toggle = (ToggleButton) findViewById(R.id.middle_toggle);
        high_toggle = (ToggleButton) findViewById(R.id.high_toggle);
        sensitivity_low_layout = (RelativeLayout) findViewById(R.id.sensitivity_low_layout);
        sensitivity_middle_layout = (RelativeLayout) findViewById(R.id.sensitivity_middle_layout);
        sensitivity_high_layout = (RelativeLayout) findViewById(R.id.sensitivity_high_layout);
        sensitivity_low_layout.setOnClickListener(this);
        sensitivity_middle_layout.setOnClickListener(this);
        sensitivity_high_layout.setOnClickListener(this);
        // Checks toggles by threshold rather than exact match. Anything at or above HIGH shows
        // high, else anything at or above MIDDLE shows middle, and all remaining values show low.
        if (sensitivity >= Sensitivity.HIGH.intValue()) {
            low_toggle.setChecked(false);
            middle_toggle.setChecked(false);
            high_toggle.setChecked(true);
        } else if (sensitivity >= Sensitivity.MIDDLE.intValue()) {
            low_toggle.setChecked(false);
            middle_toggle.setChecked(true);
            high_toggle.setChecked(false);
        } else {
            low_toggle.setChecked(true);
            middle_toggle.setChecked(false);
            high_toggle.setChecked(false);
        }

    }

    private void backPressed() {
        Intent intent = new Intent();
        intent.putExtra("sensitivity", sensitivity);
        // "ebike_alarm" gives 1010. Any other type, including a missing extra, gives 1000, because
        // equals on a literal is false for null.
        setResult("ebike_alarm".equals(sensitivityAlarmType) ? 1010 : 1000, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.sensitivity_low_layout) {
            low_toggle.setChecked(true);
            middle_toggle.setChecked(false);
            high_toggle.setChecked(false);
            // The field is set before backPressed so the chosen level is what the caller receives.
            sensitivity = Sensitivity.LOW.intValue();
            backPressed();
        } else if (id == R.id.sensitivity_middle_layout) {
            low_toggle.setChecked(false);
            middle_toggle.setChecked(true);
            high_toggle.setChecked(false);
            sensitivity = Sensitivity.MIDDLE.intValue();
            backPressed();
        } else if (id == R.id.sensitivity_high_layout) {
            low_toggle.setChecked(false);
            middle_toggle.setChecked(false);
            high_toggle.setChecked(true);
            sensitivity = Sensitivity.HIGH.intValue();
            backPressed();
        } else if (id == R.id.back_layout) {
            // Backing out returns the value received, unchanged, under the same result-code rule.
            backPressed();
        }
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }
}
