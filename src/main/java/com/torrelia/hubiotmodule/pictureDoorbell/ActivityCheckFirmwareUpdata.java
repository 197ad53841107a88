/*
 * Asks OldUpgradeManager for the version state of the device named by the "deviceId" extra and
 * shows a progress dialog until the answer arrives. The answer sets needUpdate, which drives both
 * the visibility of the download image and step text and what onClick does. Until an answer for
 * this device arrives, needUpdate is false, so a click only closes the page.
 */
package com.torrelia.hubiotmodule.pictureDoorbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.upgrade.oldDevice.OldDownLoadFirmwareActivity;
import com.torrelia.care.viewer.upgrade.oldDevice.OldUpgradeManager;
import com.torrelia.hubiotmodule.R;

import app.databinding.FirmwareUpdateBinding;

/**
 * Picture doorbell firmware check: asks the device for a newer version; with one, a click starts
 * the download screen, without one the page shows the "up to date" state and a click closes it.
 */
public class ActivityCheckFirmwareUpdata extends BaseActivity {

    public FirmwareUpdateBinding binding;
    public String deviceId;
    public boolean needUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_firmware_updata);
        binding.setUpdateActivity(this);
        deviceId = getIntent().getStringExtra("deviceId");
        progressDialogs(true);
        OldUpgradeManager.getInstance().checkVersion(deviceId, new OldUpgradeManager.CheckVersionCallback() {
            @Override
            public void onCheckVersion2(String dId, int updateMode, String version, int size, int errorCode) {
                // Answers for another device, or any answer when no id was passed, are ignored and
                // leave the dialog showing.
                if (deviceId == null || !deviceId.equals(dId)) return;
                // Only a successful check whose mode is NEED_UPDATE or UPDATING counts; an error
                // code makes it false whatever the mode.
                needUpdate = errorCode == ErrorEnum.SUCCESS.intValue()
                        && (updateMode == UpdateModeEnum.NEED_UPDATE.intValue() || updateMode == UpdateModeEnum.UPDATING.intValue());
                // Views are changed through runOnUiThread, which works whichever thread the answer
                // comes on.
                runOnUiThread(() -> {
                    dismissDialog();
                    findViewById(R.id.download_status_img).setVisibility(needUpdate ? View.VISIBLE : View.GONE);
                    findViewById(R.id.please_follow_the_steps).setVisibility(needUpdate ? View.VISIBLE : View.GONE);
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (needUpdate) {
            Intent intent = new Intent(this, OldDownLoadFirmwareActivity.class);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        }
        // Runs in both cases, so the download screen takes this page's place.
        finish();
    }
}
