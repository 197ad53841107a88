/*
 * Sends firmware version checks and upgrade control requests for one device. Each method wraps one
 * NativeCommand call in a BaseTask and returns it as an ITask; deviceId, set once at construction,
 * is the only state.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerOta;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;

public class ZJViewerOtaImpl implements IZJViewerOta {

    private String deviceId;

    public ZJViewerOtaImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public ITask checkVersion(ICheckVersionCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The result is delivered to an ICheckVersionCallback rather than a plain result
                // callback.
                return NativeCommand.getInstance().checkVersion(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask startUpgrade(IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        // The longer timeout is set before startRequest so that it applies to this request; the
        // other methods keep BaseTask's default.
        baseTask.setTimeout(60);
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().startUpgrade(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask stopUpgrade(IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().stopUpgrade(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDeviceAutoUpgrade(boolean autoFlag, int weekFlag, int beginTimeOffest, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // autoFlag, weekFlag and beginTimeOffest are passed to the native call unchanged,
                // and the flag stays a boolean here.
                return NativeCommand.getInstance().setDeviceAutoUpgrade(deviceId, autoFlag, weekFlag, beginTimeOffest);
            }
        }, callback);
        return baseTask;
    }
}
