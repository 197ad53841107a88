/*
 * The layout is bound with this activity as its click target, so its clicks reach onClick: a
 * toggle's checked state is kept in alarmOpen, and the save button runs saveConfig. saveConfig
 * writes that flag to the device's DeviceDetectEntity and sends it while a progress dialog is
 * shown.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.hubiotmodule.R;

import app.databinding.AddedDeviceConfigBinding;

/**
 * Last step after adding a device (extra "deviceId"): the user chooses whether motion alarms are
 * on; save sends the choice to the device and returns to the main screen.
 */
public class AddedDeviceConfigActivity extends BaseActivity {

    public AddedDeviceConfigBinding binding;
    public String deviceId;
    /**
     * Starts true, so saving without touching the toggle turns motion alarms on.
     */
    public boolean alarmOpen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_added_device_config);
        binding.setActivity(this);
        deviceId = getIntent().getStringExtra("deviceId");
    }

    @Override
    public void onClick(View v) {
        // Any CompoundButton routed here counts as the alarm toggle, and its state after the click
        // is what gets saved.
        if (v instanceof CompoundButton) {
            alarmOpen = ((CompoundButton) v).isChecked();
        } else if (v == binding.saveButton) {
            saveConfig();
        } else {
            super.onClick(v);
        }
    }

    public void saveConfig() {
        DeviceDetectEntity entity = DeviceDetectEntity.getInstance(deviceId);
        entity.setMotionOpen(alarmOpen);
        // The dialog is shown before the request and dismissed in both callbacks; on error the
        // screen stays open so the user can save again.
        progressDialogs();
        entity.saveAlarmParam(new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                backToMainActivity();
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showFaildToast(R.string.warnning_request_failed);
            }
        });
    }
}
