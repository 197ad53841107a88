/*
 * Lets the user switch human tracing on or off as a boolean carried in the "iot_open_flag" extra.
 * The incoming flag checks one of two toggles, and tapping the open or close row stores the new
 * flag and finishes at once. Back paths return the flag unchanged with RESULT_OK.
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
public class SwitchSelectionActivity extends BaseActivity {
    private ToggleButton open_toggle, close_toggle;
    private RelativeLayout open_layout, close_layout;
    private boolean humanTraceFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.switch_selection_main);
        setTitleContent(R.string.human_trace_label);
        // A missing extra reads as false, so the close toggle starts checked.
        humanTraceFlag = getIntent().getBooleanExtra("iot_open_flag", false);
        initView();
    }

    private void initView() {
        open_toggle = (ToggleButton) findViewById(R.id.open_toggle);
        close_toggle = (ToggleButton) findViewById(R.id.close_toggle);
        open_layout = (RelativeLayout) findViewById(R.id.open_layout);
        close_layout = (RelativeLayout) findViewById(R.id.close_layout);
        open_layout.setOnClickListener(this);
        close_layout.setOnClickListener(this);
        // Exactly one of the two toggles is checked to reflect the flag.
        if (humanTraceFlag) {
            open_toggle.setChecked(true);
            close_toggle.setChecked(false);
        } else {
            open_toggle.setChecked(false);
            close_toggle.setChecked(true);
        }

    }

    /**
     * Shared exit; the caller always gets RESULT_OK plus the current flag.
     */
    private void backPressed() {
        Intent intent = new Intent();
        intent.putExtra("iot_open_flag", humanTraceFlag);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            backPressed();
        } else if (id == R.id.open_layout) {
            open_toggle.setChecked(true);
            close_toggle.setChecked(false);
            // Set before backPressed so the result carries true.
            humanTraceFlag = true;
            backPressed();
        } else if (id == R.id.close_layout) {
            open_toggle.setChecked(false);
            close_toggle.setChecked(true);
            humanTraceFlag = false;
            backPressed();
        }
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

}
