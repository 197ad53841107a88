package com.evlevio.smarthome.viewer.tools;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

import kotlin.Pair;

/**
 * Reverse video (RVS) of one device: whether its screen can show the phone camera, the decoder it
 * has, the size pushed to it (640x480 for JPEG, 1280x720 for H.265) and its screen-off time.
 */
public class RvsVideoManager {
    private final String deviceId;

    public RvsVideoManager(String deviceId) {
        this.deviceId = deviceId;
    }

    private DeviceBean info() {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
    }

    public boolean isSupportRvsVideo() {
        DeviceBean info = info();
        return info != null && info.supportRvsVideo && getDecAbilityEnum() != VideoEncTypeEnum.UNKNOWN;
    }

    public VideoEncTypeEnum getDecAbilityEnum() {
        DeviceBean info = info();
        VideoEncTypeEnum type = info == null ? null : VideoEncTypeEnum.valueOfInt(info.rvsDecAbility);
        return type == null ? VideoEncTypeEnum.UNKNOWN : type;
    }

    public Pair<Integer, Integer> getResolutionRatio() {
        return getDecAbilityEnum() == VideoEncTypeEnum.H265 ? new Pair<>(1280, 720) : new Pair<>(640, 480);
    }

    public int getScreenTime() {
        DeviceBean info = info();
        return info == null ? 0 : info.screenTime;
    }
}
