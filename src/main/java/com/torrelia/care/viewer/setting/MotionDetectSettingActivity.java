/*
 * Shows a camera's motion and human detection switches, both backed by one DeviceDetectEntity
 * fetched for the "deviceId" extra. A user toggle first writes the flag into the entity, then
 * saves the alarm parameters behind a progress dialog; on error the flag and the switch are put
 * back and a toast is shown.
 */
package com.torrelia.care.viewer.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

/**
 * Motion and human detection switches of a camera ("deviceId"), each shown only when the camera
 * has it. A change is sent at once; when the camera refuses it the switch goes back.
 */
public class MotionDetectSettingActivity extends BaseActivity {
    private DeviceDetectEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.motion_detect_setting_activity);
        setTitleContent(R.string.alarm_motion_detect_label);
        entity = DeviceDetectEntity.getInstance(getIntent().getStringExtra("deviceId"));
        // The last argument picks which entity flag the switch drives: true for motion, false for
        // human.
        bind(R.id.motion_detect_switch, entity.isSupportMotion(), entity.isMotionOpen(), true);
        bind(R.id.human_detect_switch, entity.isSupportHuman(), entity.isHumanOpen(), false);
    }

    private void bind(int switchId, boolean supported, boolean open, final boolean motion) {
        SwitchCompat sw = findViewById(switchId);
        sw.setVisibility(supported ? View.VISIBLE : View.GONE);
        // The checked state is set before the listener is attached, so the initial value is not
        // sent.
        sw.setChecked(open);
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton button, final boolean checked) {
                // Only a user press goes on; this also keeps the setChecked(!checked) in onError
                // from starting a second save.
                if (!button.isPressed()) {
                    return;
                }
                set(motion, checked);
                progressDialogs();
                entity.saveAlarmParam(new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        dismissDialog();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The entity flag is reverted along with the switch, so the next save does
                        // not resend the refused value.
                        dismissDialog();
                        set(motion, !checked);
                        button.setChecked(!checked);
                        showToast(R.string.warnning_request_failed);
                    }
                });
            }
        });
    }

    private void set(boolean motion, boolean open) {
        if (motion) {
            entity.setMotionOpen(open);
        } else {
            entity.setHumanOpen(open);
        }
    }
}
