package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FencePointBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.FenceDetectAbilityEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;

import java.util.List;

/**
 * Time, alarm, recording and fence policies for a device. The setters and deletes return an ITask
 * and report their outcome through the callback.
 */
public interface IZJViewerPolicy {
    /**
     * Returns timer policies synchronously; no task or callback is involved.
     */
    List<TimePolicyBean> getTimePolicyInfo();

    /**
     * 获取录像时间策略
     *
     * @param recordType 录像类型
     * @return 录像时间策略列表
     */
    List<TimePolicyBean> getRecordTimePolicy(RecordTypeTimeEnum recordType);

    /**
     * Superseded by the overload that takes an AIIoTTypeEnum.
     */
    @Deprecated
    List<AlarmPolicyBean> getAlarmPolicyInfo();

    /**
     * Returns a raw List, so the element type is not fixed by the signature and callers cast
     * elements themselves.
     */
    List getAlarmPolicyInfo(AIIoTTypeEnum aiiotTypeEnum);

    /**
     * 设置告警策略
     *
     * @param policyBean 告警策略详情
     * @param callback   告警策略结果回调
     * @return 设置告警时间段任务
     */
    ITask setAlarmPolicy(AlarmPolicyBean policyBean, IResultCallback callback);

    /**
     * 删除定时策略
     *
     * @param policyID 删除的定时策略的ID
     * @param callback 删除定时策略结果的回调
     * @return 删除定时策略的任务
     */
    ITask deleteTimerPolicy(int policyID, IResultCallback callback);


    /**
     * 设置定时策略
     *
     * @param policyBean 定时策略详情
     * @param callback   定时策略的结果回调
     * @return 设置定时策略的任务
     */
    ITask setTimerPolicy(TimePolicyBean policyBean, IResultCallback callback);

    /**
     * 删除定告警策略
     *
     * @param policyType 删除的策略类型
     * @param policyID   删除的告警策略的ID
     * @param alarmType  删除的AI告警的类型
     * @param callback   删除告警策略结果的回调
     * @return 删除告警策略的任务
     */
    ITask deleteAlarmPolicy(AIIoTTypeEnum policyType, long policyID, int alarmType, IResultCallback callback);

    /**
     * 设置录制时间策略
     *
     * @param policyBean 录像定时策略
     * @param callback   定时策略的结果回调
     * @return 设置定时策略的任务
     */
    ITask setRecordTimerPolicy(TimePolicyBean policyBean, IResultCallback callback);

    /**
     * Synchronous read of the fence settings for one device ID.
     */
    FenceBean getFenceInfo(String deviceID);

    /**
     * Adds a fence from the point list with the given detection ability. The result arrives in
     * IModifyfenceResult, not IResultCallback.
     */
    ITask addFenceCoordinate(String deviceID, List<FencePointBean> fencePointList, FenceDetectAbilityEnum fenceDetectAbilityEnum, IModifyfenceResult callback);

    /**
     * Deprecated form with no device ID; prefer the overload that names the device.
     */
    @Deprecated
    ITask addFenceCoordinate(List<FencePointBean> fencePointList, FenceDetectAbilityEnum fenceDetectAbilityEnum, IModifyfenceResult callback);

    /**
     * Fences to delete are identified by FenceInfoBean entries, not by bare IDs.
     */
    ITask delFenceCoordinate(String deviceID, List<FenceInfoBean> fenceIdList, IResultCallback callback);

    /**
     * fenceOptType is a plain int, so its allowed values are not constrained by the signature.
     */
    ITask changeFenceCoordinate(String deviceID, int fenceOptType,
                                FenceDetectAbilityEnum fenceDetectAbilityEnum, List<FencePointBean> fencePointList,
                                IResultCallback callback);
}
