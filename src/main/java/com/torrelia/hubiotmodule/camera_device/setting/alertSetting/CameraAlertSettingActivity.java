/*
 * The two switches are wired to this activity's onClick, which writes each switch's new state into
 * the detect entity and raises the changed flag. A back press leaves at once when nothing changed;
 * otherwise it opens a dialog through CameraAlertSaveDialogListener. saveAlarmConfig shows a
 * progress dialog and hands the send to a CameraAlertSettingResultCallback built with true and
 * this activity.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.hubiotmodule.R;

import app.databinding.CameraAlertSettingBinding;
import app.util2.DialogHelper;

/**
 * Alarm settings of a camera (extra "deviceId"): motion and human detection switches edit the
 * device's detect entity; leaving with changes asks whether to save, and a save sends the alarm
 * parameters (CameraAlertSettingResultCallback closes the page on success).
 */
public class CameraAlertSettingActivity extends BaseActivity {

    public CameraAlertSettingBinding dataBinding;
    public DeviceDetectEntity deviceDetectEntity;
    public String deviceID;
    public DialogHelper dialogUtil;
    /**
     * Set by either switch click and not cleared in this class; onBackPressed uses it to choose
     * between leaving and asking.
     */
    public boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera_alert_setting);
        dataBinding.setActivity(this);
        deviceID = getIntent().getStringExtra("deviceId");
        deviceDetectEntity = DeviceDetectEntity.getInstance(deviceID);
        CompoundButton motion = findViewById(R.id.motion_detect_switch);
        CompoundButton human = findViewById(R.id.intelligent_humanoid_filter_switch);
        // Each switch is looked up by id and may be missing from the layout; a missing one is
        // simply not set up.
        if (motion != null) {
            motion.setChecked(deviceDetectEntity.isMotionOpen());
            motion.setOnClickListener(this);
        }
        if (human != null) {
            human.setChecked(deviceDetectEntity.isHumanOpen());
            human.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.motion_detect_switch) {
            // A CompoundButton toggles before its click listener runs, so isChecked is already the
            // state the user chose.
            deviceDetectEntity.setMotionOpen(((CompoundButton) v).isChecked());
            changed = true;
        } else if (id == R.id.intelligent_humanoid_filter_switch) {
            deviceDetectEntity.setHumanOpen(((CompoundButton) v).isChecked());
            changed = true;
        } else {
            super.onClick(v);
        }
    }

    /** Sends the edited alarm parameters to the device. */
    public void saveAlarmConfig() {
        progressDialogs();
        deviceDetectEntity.saveAlarmParam(new CameraAlertSettingResultCallback(true, this));
    }

    @Override
    public void onBackPressed() {
        if (!changed) {
            super.onBackPressed();
            return;
        }
        // A new dialog helper is created on each such back press and kept in dialogUtil; the
        // listener gets the same helper.
        dialogUtil = DialogHelper.create();
        dialogUtil.showDialog(this, new CameraAlertSaveDialogListener(dialogUtil, this));
    }
}
