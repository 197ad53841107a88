package com.evlevio.smarthome.viewer.old.callback;

import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;

public interface IUpdateListener {
    void onDownloadStatus(String s, int i, int i1);

    void onUpdateStatus(String s, UpdateStatus updateStatus, int i, int i1);

    void onCheckVersion(String deviceId, OldUpdateModeEnum updateModeEnum, String version, int newPackSize, int errorCode);
}
