/*
 * Old-device support through one shared instance. Version checks and updates forward straight to
 * NativeOld and return its int result. getTimeLineIcons and setTimeRecordInfo start a BaseTask but
 * hand back only its id: the request id, or -1 when sending failed.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeOld;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.old.bean.ScheduleInfo;
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener;

import java.util.List;

public class ZJViewerOldImpl implements IZJViewerOld {
    private static final ZJViewerOldImpl INSTANCE = new ZJViewerOldImpl();

    public static ZJViewerOldImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isOldDevice(String deviceId) {
        // Only a native result of exactly 1 counts as an old device; 0 or any other value gives
        // false.
        return NativeOld.getInstance().isOldDevice(deviceId) == 1;
    }

    @Override
    public void addUpdateListener(IUpdateListener listener) {
        // Registration is delegated to NativeInternal; this object stores nothing.
        NativeInternal.getInstance().addUpdateListener(listener);
    }

    @Override
    public int checkVersion(String deviceId) {
        return NativeOld.getInstance().checkVersion(deviceId);
    }

    @Override
    public int downVersion(String deviceId) {
        return NativeOld.getInstance().downVersion(deviceId);
    }

    @Override
    public int cancelDownVersion(String deviceId) {
        return NativeOld.getInstance().cancelDownVersion(deviceId);
    }

    @Override
    public int updateVersion(String deviceId) {
        return NativeOld.getInstance().updateVersion(deviceId);
    }

    @Override
    public int getTimeLineIcons(String deviceId, String day, String[] times, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeOld.getInstance().getTimeLineIcons(deviceId, day, times), callback);
        // For example, if the native call returns -3, the task keeps id -1 and this method returns
        // -1. A non-null callback has already received onError(ERR).
        return task.getTaskId();
    }

    @Override
    public int setTimeRecordInfo(String deviceId, List<ScheduleInfo> schedules, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeOld.getInstance().setTimeRecordInfo(deviceId, schedules), callback);
        return task.getTaskId();
    }
}
