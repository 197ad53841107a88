/*
 * Loads the device's protection param from the SDK's protection service, or creates a new one when
 * there is none. It saves through setProtectionModeParam whenever the switch is toggled or the
 * mode editor returns a changed param. On success, save()'s callback records the saved state and
 * sets RESULT_OK. On failure it rolls mParam and the switch back. showMode() redraws the mode
 * label after either outcome.
 */
package com.torrelia.scene_mode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.torrelia.framwork.base.BasicActivity;

/**
 * One-key protection of a device: switches protection on or off, shows the active mode and opens
 * the home / away mode editor (ProtectionActivity); an edited mode is saved through the SDK's
 * protection service.
 */
public class AKeyProtectionActivity extends BasicActivity {
    /**
     * Request code that onActivityResult matches to pick out the editor's result.
     */
    private static final int REQUEST_EDIT_MODE = 1001;

    private String mDeviceId;
    private ProtectionManager mManager;
    private ProtectionModeParam mParam;
    /**
     * Rollback state for a failed save. It holds the same object as mParam until the editor
     * returns a new one, so the open flag is also kept apart in mSavedOpenFlag.
     */
    private ProtectionModeParam mSavedParam;
    private int mSavedOpenFlag;
    private TextView mModeText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_key_protection_activity);
        mDeviceId = getIntent().getStringExtra("deviceId");
        mManager = (ProtectionManager) ZJViewerSdk.getInstance().getSystemService("protection_service");
        // May return null for a device with no stored param; a default ProtectionModeParam is used
        // then.
        mParam = mManager.getProtectionModeParam(mDeviceId);
        if (mParam == null) {
            mParam = new ProtectionModeParam();
        }
        mSavedParam = mParam;
        mSavedOpenFlag = mParam.getOpenFlag();
        mModeText = findViewById(R.id.protection_mode_tv);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.home_mode_layout).setOnClickListener(v -> editMode(ProtectionModeEnum.HOME));
        findViewById(R.id.away_mode_layout).setOnClickListener(v -> editMode(ProtectionModeEnum.AWAY));
        SwitchCompat openSwitch = findViewById(R.id.protection_switch);
        openSwitch.setChecked(mParam.getOpenFlag() == 1);
        openSwitch.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
            // Returns when the flag already matches, which is the case when onError reverts the
            // switch with setChecked, so the revert does not start another save.
            if (mParam.getOpenFlag() == (checked ? 1 : 0)) {
                return;
            }
            mParam.setOpenFlag(checked ? 1 : 0);
            save();
        });
        showMode();
    }

    private void editMode(ProtectionModeEnum mode) {
        Intent intent = new Intent(this, ProtectionActivity.class);
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("intent_protection_mode", mode.intValue());
        // onActivityResult reads the edited version back from the result under this same key.
        intent.putExtra("intent_protection_param", mParam);
        startActivityForResult(intent, REQUEST_EDIT_MODE);
    }

    private void showMode() {
        // A closed switch always shows CLOSE, which falls to the default label; only an open
        // switch asks the manager for the current mode.
        ProtectionModeEnum mode = mParam.getOpenFlag() == 1 ? mManager.getCurProtectionMode(mDeviceId) : ProtectionModeEnum.CLOSE;
        switch (mode) {
            case HOME: mModeText.setText(R.string.scene_home); break;
            case AWAY: mModeText.setText(R.string.scene_away_assist); break;
            case REMOVAL: mModeText.setText(R.string.scene_disarm); break;
            default: mModeText.setText(R.string.switch_off_label); break;
        }
    }

    private void save() {
        mManager.setProtectionModeParam(mDeviceId, mParam, new IResultCallback() {
            @Override
            public void onSuccess() {
                mSavedParam = mParam;
                mSavedOpenFlag = mParam.getOpenFlag();
                // Marks this screen's eventual result as OK once any save succeeds.
                setResult(RESULT_OK);
                showMode();
            }

            @Override
            public void onError(int code) {
                // Restores the last saved object and its open flag before moving the switch back,
                // so the flag is already in place when the switch listener runs.
                mParam = mSavedParam;
                mParam.setOpenFlag(mSavedOpenFlag);
                SwitchCompat openSwitch = findViewById(R.id.protection_switch);
                openSwitch.setChecked(mSavedOpenFlag == 1);
                showMode();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from this screen's editor that flags a change and carries a param
        // leads to a save; anything else keeps the current param.
        if (requestCode == REQUEST_EDIT_MODE && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("intent_protection_param_changed", false)) {
            ProtectionModeParam param = data.getParcelableExtra("intent_protection_param");
            if (param != null) {
                mParam = param;
                save();
            }
        }
    }
}
