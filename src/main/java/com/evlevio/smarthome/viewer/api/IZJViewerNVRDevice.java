/*
 * Reads NVR storage, its sub-device list and its channel configuration directly, and changes
 * channel bindings through ITask calls.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.NvrChannelConfigBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;

import java.util.List;

/** An NVR and the cameras on its channels. */
public interface IZJViewerNVRDevice {
    NvrStorageBean getNvrStorage();

    List<NvrSubDevInfoBean> getSubDeviceInfos();

    NvrChannelConfigBean getNvrChannelConfig();

    /**
     * Binds several channel pairs in one call; unbinding goes one channel at a time by channelID.
     */
    ITask bindNVRChannels(List<NvrChannelPairBean> bindInfos, INVRBindSubDevCallback callback);

    ITask unbindNVRChannels(int channelID, IResultCallback callback);

    /**
     * Swaps the cameras on channelA and channelB of the NVR given by deviceId.
     */
    ITask exchangeChannel(String deviceId, int channelA, int channelB, IResultCallback callback);
}
