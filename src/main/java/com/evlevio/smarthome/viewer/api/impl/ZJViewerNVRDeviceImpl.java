/*
 * NVR storage, sub-device and channel operations for one relay device. The getters read from
 * NativeDevice synchronously and return its result directly. Binding, unbinding and channel
 * exchange each start a native request through a new BaseTask and report through the callback.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelConfigBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;

import java.util.List;

public class ZJViewerNVRDeviceImpl implements IZJViewerNVRDevice {
    /**
     * Holds the relay device id passed to the constructor.
     */
    private final String deviceId;

    public ZJViewerNVRDeviceImpl(String relayDeviceId) {
        this.deviceId = relayDeviceId;
    }

    @Override
    public NvrStorageBean getNvrStorage() {
        return NativeDevice.getInstance().getNvrStorage(deviceId);
    }

    @Override
    public List<NvrSubDevInfoBean> getSubDeviceInfos() {
        return NativeDevice.getInstance().getNvrSubDevices(deviceId);
    }

    @Override
    public NvrChannelConfigBean getNvrChannelConfig() {
        return NativeDevice.getInstance().getNvrChannelConfig(deviceId);
    }

    @Override
    public ITask bindNVRChannels(List<NvrChannelPairBean> bindInfos, INVRBindSubDevCallback callback) {
        BaseTask task = new BaseTask();
        // The whole list of channel pairs goes out in one request.
        task.startRequest(() -> NativeDevice.getInstance().bindNVRChannels(deviceId, bindInfos), callback);
        return task;
    }

    @Override
    public ITask unbindNVRChannels(int channelID, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // Unbinding names a single channel by its number.
        task.startRequest(() -> NativeDevice.getInstance().unbindNVRChannels(deviceId, channelID), callback);
        return task;
    }

    @Override
    public ITask exchangeChannel(String nvrId, int channelA, int channelB, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // This request is keyed by the nvrId argument rather than by the id stored in this object.
        task.startRequest(() -> NativeDevice.getInstance().exchangeChannel(nvrId, channelA, channelB), callback);
        return task;
    }
}
