/*
 * Receives the outcome of a hotspot connection started by the activity's startConnectDevice,
 * holding the activity and whether its Wi-Fi had a password. On error it only closes the progress
 * dialog on the UI thread. On success it cancels the 30-second fallback timer and fills in the
 * device type. It records the device and hotspot pair in the local database once, updates the
 * activity, and asks the device for its time through ZoneTimeCallback.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.torrelia.framwork.manager.NotifyImageManager;
import com.torrelia.hubiotmodule.apModle.ApDirectConnectBean;

import java.util.List;

import org.litepal.LitePal;

import app.callbacks.DirectConnectListener;
import app.util.ExecutorManager;

public class DirectConnectCallback implements DirectConnectListener {
    public final ApDirectDeviceActivityEx activity;
    /**
     * Whether the phone's Wi-Fi had a password when the connection began; ZoneTimeCallback reads
     * it.
     */
    public final boolean hasWifiPassword;

    @Override
    public void onError(int errorCode) {
        ZJLog.d("ApDirectDeviceActivityEx2", "errorCode = " + errorCode);
        activity.runOnUiThread(() -> activity.dismissDialog());
    }

    @Override
    public void onDirectSuccess(String deviceId) {
        // Stopping the timer first keeps the exception dialog from appearing after a success.
        activity.stopDelayShowCloseDialog();
        NotifyImageManager.getInstance(activity).loadLocalEventImages(deviceId);

        // Only an empty type is inferred: a picture doorbell becomes "smart_doorbell", anything
        // else "camera_device".
        if (TextUtils.isEmpty(activity.deviceType)) {
            DeviceTypeEnum deviceTypeEnum = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceType();
            if (DeviceTypeEnum.PICTURE_DOORBELL == deviceTypeEnum) {
                activity.deviceType = "smart_doorbell";
            } else {
                activity.deviceType = "camera_device";
            }
        }

        // On a background executor, a (deviceId, SSID) pair already stored is not saved again.
        ExecutorManager.companion.getInstanceOrNull().getExecutor().execute(() -> {
            String deviceSSID = activity.mSsid;
            List<ApDirectConnectBean> bean = LitePal.where("deviceId = ? and deviceSSID = ?", deviceId, deviceSSID).find(ApDirectConnectBean.class);
            if (bean != null && !bean.isEmpty()) {
                return;
            }

            ApDirectConnectBean apDirectConnectBean = new ApDirectConnectBean();
            apDirectConnectBean.setDeviceId(deviceId);
            apDirectConnectBean.setDeviceSSID(activity.mSsid);
            apDirectConnectBean.save();
        });

        // Set before the following calls, since each of them reads mDeviceId.
        activity.mDeviceId = deviceId;
        activity.batteryViewVisible();
        activity.showVideoBottomBar();
        activity.connectDeviceSuccess();
        ZJLog.i(activity.TAG, "APDirect-4_1. deviceStatus通知返回成功" + " onDirectSuccess deviceId = " + deviceId + " deviceType = " + activity.deviceType);
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getZoneAndTime(new ZoneTimeCallback(DirectConnectCallback.this));
    }

    public DirectConnectCallback(ApDirectDeviceActivityEx activity, boolean hasWifiPassword){
        this.activity = activity;
        this.hasWifiPassword = hasWifiPassword;
    }
}
