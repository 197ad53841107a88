/*
 * Reads the camera's current IR work mode, checks the matching radio button and sends each tapped
 * mode to the device through setCamIRMode. checkedId holds the last mode the device accepted:
 * success updates it and sets the result, failure re-checks the buttons from it. Clicks on other
 * views go to BaseActivity.
 */
package com.torrelia.hubiotmodule.pictureDoorbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.hubiotmodule.R;

import app.databinding.InfraredModeSettingBinding;

/**
 * Picture doorbell infrared mode: auto, always on (IR) or off (full colour). A choice is sent to
 * the camera at once; the result "ir_mode" tells the caller the new mode.
 */
public class ActivityInfraredModeSetting extends BaseActivity {

    public InfraredModeSettingBinding binding;
    public String deviceId;
    public IZJViewerDevice device;
    /**
     * Radio id of the last mode confirmed by the device, used to undo a failed change.
     */
    private int checkedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_infrared_mode_setting);
        binding.setActivity(this);
        deviceId = getIntent().getStringExtra("deviceId");
        device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        CameraBean cam = device.getCamInfo();
        // Missing camera info is treated as AUTO.
        IRModeEnum mode = cam == null ? IRModeEnum.AUTO : cam.getCurIRWorkMode();
        // IR maps to the open button, FULLCOLOR to the close button, and any other mode to auto.
        int checked = mode == IRModeEnum.IR ? R.id.open_mode_rb : mode == IRModeEnum.FULLCOLOR ? R.id.close_mode_rb : R.id.auto_mode_rb;
        checkedId = checked;
        for (int id : new int[]{R.id.auto_mode_rb, R.id.open_mode_rb, R.id.close_mode_rb}) {
            RadioButton rb = findViewById(id);
            rb.setChecked(id == checked);
            // Clicks go to onClick rather than a checked-change listener, so tapping the mode that
            // is already checked still sends it.
            rb.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        IRModeEnum mode;
        if (id == R.id.auto_mode_rb) mode = IRModeEnum.AUTO;
        else if (id == R.id.open_mode_rb) mode = IRModeEnum.IR;
        else if (id == R.id.close_mode_rb) mode = IRModeEnum.FULLCOLOR;
        else { super.onClick(v); return; }
        progressDialogs();
        device.setCamIRMode(mode, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                checkedId = id;
                // Each success replaces the result, so the caller receives the last mode set.
                setResult(RESULT_OK, new Intent().putExtra("ir_mode", mode.intValue()));
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showFaildToast(R.string.warnning_request_failed);
                // The click has already checked the tapped button, so all three are reset to
                // checkedId; example: auto confirmed, IR tapped and rejected, auto is checked
                // again.
                for (int rbId : new int[]{R.id.auto_mode_rb, R.id.open_mode_rb, R.id.close_mode_rb}) {
                    RadioButton rb = findViewById(rbId);
                    rb.setChecked(rbId == checkedId);
                }
            }
        });
    }
}
