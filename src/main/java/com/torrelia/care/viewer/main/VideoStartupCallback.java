/*
 * On a successful start, clears the low power flag and requests network status with three retries.
 * It then installs a click handler on the render view and starts the video if the device open flag
 * is already set.
 */
package com.torrelia.care.viewer.main;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import app.callbacks.SimpleResultCallback;

public class VideoStartupCallback extends SimpleResultCallback {
    private final LiveVideoActivity activity;

    VideoStartupCallback(LiveVideoActivity activity) {this.activity = activity;}

    @Override
    public void onSucceeded() {
        activity.isLowPower = false;
        // A wakeable device is queried for network status only when its status is CANUSE; any
        // other device is always queried.
        if (DeviceManager.getInstance().isWakeableDevice(activity.mDeviceId)) {
            if (DeviceManager.getInstance().getDeviceStatus(activity.mDeviceId) == DeviceStatusEnum.CANUSE.intValue()) {
                activity.getDeviceNetworkStatus(3);
            }
        } else {
            activity.getDeviceNetworkStatus(3);
        }

        activity.hmMediaRenderView.setOnClickListener(view -> {
            // A click does anything only when isHmMediaRenderViewClick is set or the device is not
            // open.
            if (activity.isHmMediaRenderViewClick || !activity.deviceOpenFlag) {
                activity.landscapeViewAnimate();
                // The double screen title shows when rectify ability is 1, or during double screen
                // play whose mode is not single. That mode is currentMode when canChangePlayMode
                // is set, and otherwise the mode resolved for the device.
                if (ZJViewerSdk.getInstance().newDeviceInstance(activity.mDeviceId).getCamInfo().getRectifyAbility()
                    == 1 || (activity.isDoubleScreenPlay
                        && (activity.canChangePlayMode
                        ? activity.currentMode
                        : VideoPlayModeSelector.resolveDeviceMode(activity.mDeviceId))
                        != VideoPlayModeSelector.getSingleMode())) {
                    activity.showDoubleScreenTitle();
                }
            }
        });
        if (activity.deviceOpenFlag) {
            activity.startVideo();
        }
    }
}
