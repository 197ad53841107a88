/*
 * Holds the state of one SDK request: its id, a type tag, the device it concerns, the caller's
 * callback and a timeout. Callers create a task, may set its type and device id, then call
 * startRequest. startRequest calls the supplied request lambda once and either reports failure at
 * once or keeps the returned id. cancelRequest later drops the registration for that id.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;

/**
 * One SDK request: starts the native call, registers itself under the returned request id so
 * NativeInternal routes the reply to its callback, and counts down its timeout (seconds).
 */
public class BaseTask implements ITask {
    /**
     * Type tags for the task. Inside this class a tag changes nothing about how startRequest runs;
     * it is only stored for readers of getTaskType.
     */
    public static final int TASK_TYPE_COMMON = 0;
    public static final int TASK_TYPE_STREAM = 1;
    public static final int TASK_TYPE_DOWNLOAD_VIDEO = 2;
    public static final int TASK_TYPE_DOWNLOAD_LOCAL_IMAGE = 3;
    public static final int TASK_TYPE_DOWNLOAD_CLOUD_IMAGE = 4;
    public static final int TASK_TYPE_DOWNLOAD_ALARM_VOICE_FILE = 5;
    public static final int TASK_REMOVE_DEVICE = 6;
    public static final int DEFAULT_TIMEOUT = 30;

    public int timeout = DEFAULT_TIMEOUT;
    /**
     * Stays -1 until a request succeeds, and also stays -1 when the request id is negative, so
     * getTaskId then returns -1.
     */
    protected int taskId = -1;
    private int taskType = TASK_TYPE_COMMON;
    private String deviceId;
    private IBaseCallback baseCallback;

    public BaseTask() {
    }

    public BaseTask(int taskId, int taskType, IBaseCallback callback) {
        this.taskId = taskId;
        this.taskType = taskType;
        this.baseCallback = callback;
    }

    /**
     * Runs the request; a negative id means it was not sent, reported as ERR.
     */
    public void startRequest(IRequestCallback requestCallback, IBaseCallback callback) {
        this.baseCallback = callback;
        int requestId = requestCallback.onStartRequest();
        // For example, a request lambda that returns -2 leaves taskId at -1 and registers nothing.
        // A non-null callback gets onError(ERR).
        if (requestId < 0) {
            if (callback != null) {
                callback.onError(ErrorEnum.ERR.intValue());
            }
            return;
        }
        // The id is stored before registration, so getTaskId and cancelRequest see the real id as
        // soon as startRequest returns.
        taskId = requestId;
        NativeInternal.getInstance().addCallback(requestId, this);
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    @Override
    public void cancelRequest() {
        // Skips a task that was never registered, such as one whose request failed.
        if (taskId >= 0) {
            NativeInternal.getInstance().removeCallback(taskId);
        }
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public IBaseCallback getBaseCallback() {
        return baseCallback;
    }

    public void setBaseCallback(IBaseCallback baseCallback) {
        this.baseCallback = baseCallback;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
