/*
 * Shows three mutually exclusive rows (no change, on, off) for a switch status and checks the one
 * that matches the incoming "iot_open_flag" extra. Tapping a row stores the matching
 * IoTSwitchStatusEnum value and returns it to the caller at once. onCreate reads the extras before
 * initView so that the first toggle state reflects openFlag. Pressing back closes the screen
 * without setting a result.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.evlevio.smarthome.viewer.constant.IoTSwitchStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

/**
 * 开关设置
 */
public class DACSwitchActivity extends BaseActivity {
    private RelativeLayout switch_no_change_rl, switch_on_rl, switch_off_rl;
    private ToggleButton switch_no_change_toggle, switch_on_toggle, switch_off_toggle;
    private boolean isDeviceSetting;// 是否为设备设置
    /**
     * Holds an IoTSwitchStatusEnum int value, and is CLOSE when the caller passes no
     * "iot_open_flag" extra.
     */
    private int openFlag;// 状态
    private int dacType;
    private long dacId;
    private String deviceId;
    private int sceneId;

    private void initView() {
        switch_no_change_toggle = findViewById(R.id.switch_no_change_toggle);
        switch_on_toggle = findViewById(R.id.switch_on_toggle);
        switch_off_toggle = findViewById(R.id.switch_off_toggle);
        switch_no_change_rl = findViewById(R.id.switch_no_change_rl);
        switch_on_rl = findViewById(R.id.switch_on_rl);
        switch_off_rl = findViewById(R.id.switch_off_rl);
        // The rows take the clicks, not the toggles, and all three are routed to this activity's
        // onClick.
        switch_no_change_rl.setOnClickListener(this);
        switch_on_rl.setOnClickListener(this);
        switch_off_rl.setOnClickListener(this);
        // This depends on onCreate having read openFlag first. Any value other than NOTENABLE or
        // OPEN, including the CLOSE default, selects the off row.
        if (openFlag == IoTSwitchStatusEnum.NOTENABLE.intValue()) {
            switch_no_change_toggle.setChecked(true);
            switch_on_toggle.setChecked(false);
            switch_off_toggle.setChecked(false);
        } else if (openFlag == IoTSwitchStatusEnum.OPEN.intValue()) {
            switch_no_change_toggle.setChecked(false);
            switch_on_toggle.setChecked(true);
            switch_off_toggle.setChecked(false);
        } else {
            switch_no_change_toggle.setChecked(false);
            switch_on_toggle.setChecked(false);
            switch_off_toggle.setChecked(true);
        }
    }

    /**
     * The result code goes back to the caller with the chosen openFlag under "iot_open_flag".
     */
    private void saveConfig() {
        setResult(RESULT_OK, new Intent().putExtra("iot_open_flag", openFlag));
        // Finishing right after setResult hands the flag to the caller's onActivityResult with
        // RESULT_OK.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Closing without setResult leaves the caller with Android's default canceled result, so
        // the caller keeps its previous flag.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.sensor_switch_setting_layout);
        setTitleContent(R.string.scheduled_record_controller_span_switcher);
        deviceId = getIntent().getStringExtra("deviceId");
        openFlag = getIntent().getIntExtra("iot_open_flag", IoTSwitchStatusEnum.CLOSE.intValue());
        dacId = getIntent().getLongExtra("iot_id", -1);
        dacType = getIntent().getIntExtra("iot_type", -1);
        isDeviceSetting = getIntent().getBooleanExtra("intent_is_device_setting", false);
        initView();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; back_layout then closes without a result.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.switch_no_change_rl:
                // Each row commits immediately: the toggles are updated, openFlag is set, and
                // saveConfig returns and finishes, with no separate save step.
                switch_no_change_toggle.setChecked(true);
                switch_on_toggle.setChecked(false);
                switch_off_toggle.setChecked(false);
                openFlag = IoTSwitchStatusEnum.NOTENABLE.intValue();
                saveConfig();
                break;
            case R.id.switch_on_rl:
                switch_no_change_toggle.setChecked(false);
                switch_on_toggle.setChecked(true);
                switch_off_toggle.setChecked(false);
                openFlag = IoTSwitchStatusEnum.OPEN.intValue();
                saveConfig();
                break;
            case R.id.switch_off_rl:
                switch_no_change_toggle.setChecked(false);
                switch_on_toggle.setChecked(false);
                switch_off_toggle.setChecked(true);
                openFlag = IoTSwitchStatusEnum.CLOSE.intValue();
                saveConfig();
                break;
        }
    }
}
