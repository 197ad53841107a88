/*
 * Reads a device's timed and alarm policies and its fence from the native device store, and sends
 * changes to them as native commands. Reads return at once, and the record and alarm filters build
 * new lists from the full native lists. Each change goes through run, which wraps one native call
 * in a BaseTask whose result reaches the caller's callback. The device id given to the constructor
 * is used everywhere except the fence methods that take their own device id argument.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FencePointBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.FenceDetectAbilityEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;
import com.evlevio.smarthome.viewer.util.JsonSerializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Timed and alarm policies of a device, read from the device configuration and changed by
 * commands to the device.
 */
public class ZJViewerPolicyImpl implements IZJViewerPolicy {
    /**
     * Fixed at construction; every request below that has no deviceID parameter targets this
     * device.
     */
    private final String deviceId;

    public ZJViewerPolicyImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Shared by every write: the lambda is only handed to startRequest here, so the native command
     * runs however BaseTask runs it, and the task is returned once startRequest has been called.
     */
    private static ITask run(IRequestCallback request, IBaseCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(request, callback);
        return task;
    }

    @Override
    public List<TimePolicyBean> getTimePolicyInfo() {
        return NativeDevice.getInstance().getTimePolicyInfo(deviceId);
    }

    /** Record policies whose outputs record locally (RECORD) or to the cloud (CLOUD_RECORD). */
    @Override
    public List<TimePolicyBean> getRecordTimePolicy(RecordTypeTimeEnum recordType) {
        // A new list is filled on each call, so callers may change it. It is empty when nothing
        // matches or when recordType is null, because none of the three conditions can then be
        // true.
        List<TimePolicyBean> result = new ArrayList<>();
        for (TimePolicyBean bean : getTimePolicyInfo()) {
            // Policies without outputs cannot match any record type, so they are skipped; this
            // also keeps the streams below from running on null.
            if (bean.getOutputList() == null) {
                continue;
            }
            // Local and cloud are worked out separately because one policy can output both. For
            // example, a policy with only a RECORD output is returned for LOCAL_RECORD_TIME_POLICY
            // and ALL_RECORD_TIME_POLICY, but not for CLOUD_RECORD_TIME_POLICY.
            boolean local = bean.getOutputList().stream().anyMatch(o -> o.getIoTType() == AIIoTTypeEnum.RECORD.intValue());
            boolean cloud = bean.getOutputList().stream().anyMatch(o -> o.getIoTType() == AIIoTTypeEnum.CLOUD_RECORD.intValue());
            if ((recordType == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY && local)
                    || (recordType == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY && cloud)
                    || (recordType == RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY && (local || cloud))) {
                result.add(bean);
            }
        }
        return result;
    }

    @Override
    public List<AlarmPolicyBean> getAlarmPolicyInfo() {
        return NativeDevice.getInstance().getAlarmPolicyInfo(deviceId);
    }

    @Override
    public List getAlarmPolicyInfo(AIIoTTypeEnum aiiotTypeEnum) {
        // A null type returns every alarm policy. Otherwise only those whose IoT type equals the
        // enum's int value are kept, in native order.
        List<AlarmPolicyBean> result = new ArrayList<>();
        for (AlarmPolicyBean bean : getAlarmPolicyInfo()) {
            if (aiiotTypeEnum == null || bean.getIoTType() == aiiotTypeEnum.intValue()) {
                result.add(bean);
            }
        }
        return result;
    }

    @Override
    public ITask setAlarmPolicy(AlarmPolicyBean policyBean, IResultCallback callback) {
        // The bean is sent as JSON, so only what JsonSerializer writes for it reaches the device.
        return run(() -> NativeCommand.getInstance().setAlarmPolicy(deviceId, JsonSerializer.serialize(policyBean)), callback);
    }

    @Override
    public ITask deleteTimerPolicy(int policyID, IResultCallback callback) {
        return run(() -> NativeCommand.getInstance().deleteTimerPolicy(deviceId, policyID), callback);
    }

    @Override
    public ITask setTimerPolicy(TimePolicyBean policyBean, IResultCallback callback) {
        return run(() -> NativeCommand.getInstance().setTimerPolicy(deviceId, JsonSerializer.serialize(policyBean)), callback);
    }

    @Override
    public ITask deleteAlarmPolicy(AIIoTTypeEnum policyType, long policyID, int alarmType, IResultCallback callback) {
        // policyType is read inside the request, and its int value goes to the native delete
        // together with the policy id.
        return run(() -> NativeCommand.getInstance().deleteAlarmPolicy(deviceId, policyType.intValue(), policyID), callback);
    }

    @Override
    public ITask setRecordTimerPolicy(TimePolicyBean policyBean, IResultCallback callback) {
        // Record timers go through the same setTimerPolicy command as any other timed policy.
        return setTimerPolicy(policyBean, callback);
    }

    @Override
    public FenceBean getFenceInfo(String deviceID) {
        // Uses the device id passed in, not the one held by this instance.
        return NativeDevice.getInstance().getFenceInfo(deviceID);
    }

    @Override
    public ITask addFenceCoordinate(String deviceID, List<FencePointBean> fencePointList, FenceDetectAbilityEnum fenceDetectAbilityEnum, IModifyfenceResult callback) {
        // Always sends operation type 0, while changeFenceCoordinate sends the caller's type. A
        // null ability is sent as 0, and the point list goes as JSON.
        return run(() -> NativeCommand.getInstance().modifyFence(deviceID, 0, fenceDetectAbilityEnum == null ? 0 : fenceDetectAbilityEnum.intValue(),
                JsonSerializer.serialize(fencePointList)), callback);
    }

    @Override
    public ITask addFenceCoordinate(List<FencePointBean> fencePointList, FenceDetectAbilityEnum fenceDetectAbilityEnum, IModifyfenceResult callback) {
        // Same as the overload above, for this instance's device.
        return addFenceCoordinate(deviceId, fencePointList, fenceDetectAbilityEnum, callback);
    }

    @Override
    public ITask delFenceCoordinate(String deviceID, List<FenceInfoBean> fenceIdList, IResultCallback callback) {
        // The whole list of fence beans goes to the device as one JSON payload in a single
        // command.
        return run(() -> NativeCommand.getInstance().deleteFence(deviceID, JsonSerializer.serialize(fenceIdList)), callback);
    }

    @Override
    public ITask changeFenceCoordinate(String deviceID, int fenceOptType, FenceDetectAbilityEnum fenceDetectAbilityEnum,
                                       List<FencePointBean> fencePointList, IResultCallback callback) {
        // Same native modifyFence call as addFenceCoordinate, except that the caller's operation
        // type is passed through as is.
        return run(() -> NativeCommand.getInstance().modifyFence(deviceID, fenceOptType, fenceDetectAbilityEnum == null ? 0 : fenceDetectAbilityEnum.intValue(),
                JsonSerializer.serialize(fencePointList)), callback);
    }
}
