/*
 * Receives the firmware info requested from CheckVersionActivity's update-log view. Both outcomes
 * dismiss the activity's progress dialog. A successful, non-empty response is shown as an update
 * dialog listing the latest version and the update entries, and its button starts the upgrade
 * through the activity.
 */
package com.torrelia.care.viewer.upgrade;

import android.text.TextUtils;

import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp;
import com.torrelia.framwork.network.model.Updateinfo;

import java.util.List;

import app.callbacks.ClickListener;
import app.callbacks.ResultCallback;
import app.util2.DialogHelper;

public class FirmwareInfoCallback implements ResultCallback {
    public final CheckVersionActivity activity;
    /**
     * Collects the entries across calls; CheckVersionActivity makes a new callback per tap, so
     * each request starts empty.
     */
    public StringBuffer contentBuffer;

    public FirmwareInfoCallback(CheckVersionActivity activity) {
        this.activity = activity;
        contentBuffer = new StringBuffer();
    }

    public void handleResponse(UpdateFirmwareInfoResp response) {
        activity.dismissDialog();
        // A null response or payload only closes the progress dialog.
        if (response == null || response.getData() == null) {
            return;
        }
        DialogHelper dialog = DialogHelper.getInstance9();
        DialogHelper.FirmwareInfo mFirmware = new DialogHelper.FirmwareInfo();
        mFirmware.setDeviceId(activity.mDeviceId);
        mFirmware.setButtonVisible(true);
        if (!TextUtils.isEmpty(response.getData().getVersion())) {
            mFirmware.setLatestVersion(response.getData().getVersion());
        }
        List<Updateinfo> updateinfos = response.getData().getUpdateinfo();
        if (updateinfos != null && updateinfos.size() > 0) {
            for (Updateinfo item : updateinfos) {
                // Each entry ends with a newline, so entries A and B give the detail text A,
                // newline, B, newline.
                contentBuffer.append(item.getContent() + "\n");
            }
        }
        mFirmware.setVersionDetail(contentBuffer.toString());
        dialog.showUpdateDialog(activity, mFirmware, new ClickListener() {
            @Override
            public void onClick() {
                activity.startUpgradeActivity();
            }
        });
    }

    @Override
    public void onSuccess(Object object) {
        // The cast expects an UpdateFirmwareInfoResp; any other type throws ClassCastException.
        handleResponse((UpdateFirmwareInfoResp) object);
    }

    @Override
    public void onError(int code) {
        activity.dismissDialog();
    }
}
