/*
 * Lists and deletes a device's cloud sound files with native commands, each run as a BaseTask that
 * reports to the caller's callback.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerSound;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.List;

public class ZJViewerSoundImpl implements IZJViewerSound {
    private final String deviceId;

    public ZJViewerSoundImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public ITask getCloudSoundList(IGetSoundListCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeCommand.getInstance().getSoundList(deviceId, 1), callback);
        return task;
    }

    @Override
    public ITask delCloudSoundFile(List<RingFileBn> files, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // All deletions run one after another inside a single request. The task reports only the
        // value returned by the last deleteSound call, and an empty list makes no native call and
        // yields -1.
        task.startRequest(() -> {
            int id = -1;
            for (RingFileBn file : files) {
                id = NativeCommand.getInstance().deleteSound(deviceId, file.getSoundFileId());
            }
            return id;
        }, callback);
        return task;
    }
}
