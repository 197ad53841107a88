/*
 * Assembles a default motion alarm policy for one device, all inside the constructor. It reads the
 * device's fence info and inner IoT list from the SDK singleton and finds the motion IoT entry.
 * From that entry's prop string it resolves capability flags. It then adds one policy event per
 * supported detection type, each sharing a single output list built from the IoT support flags and
 * the builder's enable switches. The finished AlarmPolicyBean is returned by the accessor and the
 * setters.
 */
package com.evlevio.smarthome.viewer.api.policy;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.EventOutputParam;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.MotionEventIDEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.util.JsonSerializer;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Every SDK lookup happens in the constructor, so the device's IoT and fence data are read once.
 * Later changes on the device are not reflected in the already built policy.
 */
@Deprecated
public class MotionAlarmPolicy implements IMotionAlarmPolicy {
    private List<AlarmPolicyBean> alarmPolicyBeanList;
    /**
     * Supplies the policy id and name and the per-output enable switches that getDefaultOutputList
     * reads.
     */
    private IMotionAlarmPolicy.Builder builder;
    /**
     * Built once in the constructor and returned as the same instance by getAlarmPolicyBean,
     * setInterval and setSensitive.
     */
    private AlarmPolicyBean alarmPolicyBean;
    private String deviceId;
    /**
     * May be null; the fence branch of the constructor checks for that before reading mode and
     * direction.
     */
    private FenceBean fenceBean;
    /**
     * Holds the last MOTION entry in the device's IoT list. If there is none, it holds a default
     * bean with IoT id 0.
     */
    private InnerIoTBean motionIoT;
    private InnerIoTInfo innerIoTInfo;



    /**
     * builder and innerIoTInfo must both be assigned before getDefaultOutputList is called further
     * down, because that method reads both fields.
     */
    public MotionAlarmPolicy(@NonNull String deviceId, @NonNull IMotionAlarmPolicy.Builder build) {
        this.builder = build;
        this.deviceId = deviceId;
        this.fenceBean = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getFenceInfo(deviceId);
        this.innerIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo();
        // forEach does not stop at the first match, so when several MOTION entries exist the last
        // one wins.
        this.innerIoTInfo.getIoTList().forEach((InnerIoTBean finder) -> {
            if (finder.getIoTType() == AIIoTTypeEnum.MOTION) {
                MotionAlarmPolicy.this.motionIoT = finder;
            }
        });
        if (motionIoT == null) {
            motionIoT = new InnerIoTBean();
            motionIoT.setIoTType(AIIoTTypeEnum.MOTION.intValue());
            //AI没有查询到对应的IoT 是使用默认的
            motionIoT.setIoTId(0L);
        }

        final String rawMotionProp = motionIoT.getProp();
        final MotionIoTPropHelper.Capabilities caps = MotionIoTPropHelper.resolvePropCapabilities(rawMotionProp);
        final boolean isSupportAIMotion = caps.getSupportMotion();
        final boolean isSupportHumanDetection = caps.getSupportHuman();
        final boolean isSupportFaceDetect = caps.getSupportFace();
        final boolean isSupportEBicycleMovingDetect = caps.getSupportEBike();
        final boolean supportsFenceDetection = caps.getSupportFenceDetection();

        // TextUtils.isEmpty is true for both null and an empty string, so either case falls back
        // to the JSON text of an empty object.
        String getPropSource = MotionIoTPropHelper.buildPolicyPropFromIoT(rawMotionProp);
        if (TextUtils.isEmpty(getPropSource)) {
            getPropSource = "{}";
        }

        Logger.INSTANCE.trace("AlarmMotionProp","MotionAlarmPolicy did:"+deviceId+" motionProp:"+rawMotionProp
                +" policyProp:"+getPropSource);
        // The policy starts with its open flag false and takes its IoT type and id from the chosen
        // motion entry.
        alarmPolicyBean = new AlarmPolicyBean();
        alarmPolicyBean.setOpenFlag(false);
        alarmPolicyBean.setIoTType(motionIoT.getIoTType().intValue());
        alarmPolicyBean.setIoTId(motionIoT.getIoTId());
        alarmPolicyBean.setPolicyId(builder.getPolicyId());
        alarmPolicyBean.setPolicyName(builder.getPolicyName());
        alarmPolicyBean.setProp(getPropSource);
        // One list instance is attached to every event below, so changing it later changes the
        // outputs of all events at once.
        List<OutputBean> outputBeanList = getDefaultOutputList();

        // Events are appended in a fixed order: human, face, e-bike, motion, then fence. Any type
        // without matching support is left out.
        List<PolicyEventBean> policyEventBeans = new ArrayList<>();
        // Human detection needs both the prop capability and device support for event 100001.
        if (isSupportHumanDetection && DeviceAbilityTools.INSTANCE.isSupportEvent(deviceId,100001)) {
            final PolicyEventBean policyEventBean = new PolicyEventBean();
            policyEventBean.setEventId(100001);
            policyEventBean.setOutputList(outputBeanList);
            policyEventBeans.add(policyEventBean);
        }
        // Uses 100015 when the device reports support for it. Otherwise it falls back to 100002,
        // without checking device support for the fallback.
        if (isSupportFaceDetect) {
            final PolicyEventBean policyEventBean = new PolicyEventBean();
            if(DeviceAbilityTools.INSTANCE.isSupportEvent(deviceId,100015)){
                policyEventBean.setEventId(100015);
            }else {
                policyEventBean.setEventId(100002);
            }
            policyEventBean.setOutputList(outputBeanList);
            policyEventBeans.add(policyEventBean);
        }
        // Added on the prop capability alone; no device event check is made.
        if (isSupportEBicycleMovingDetect) {
            final PolicyEventBean policyEventBean = new PolicyEventBean();
            policyEventBean.setEventId(100020);
            policyEventBean.setOutputList(outputBeanList);
            policyEventBeans.add(policyEventBean);
        }
        // Needs both the capability and device support for event 100000; otherwise no motion event
        // is added.
        if (isSupportAIMotion) {
            if(DeviceAbilityTools.INSTANCE.isSupportEvent(deviceId,100000)){
                final PolicyEventBean policyEventBean = new PolicyEventBean();
                policyEventBean.setOutputList(outputBeanList);
                policyEventBean.setEventId(100000);
                policyEventBeans.add(policyEventBean);
            }

        }
        if(supportsFenceDetection){
            // A fence mode or direction of 0 adds nothing. Mode 1 is intrusion. Any other non-zero
            // mode takes the line-crossing branch.
            if (this.fenceBean != null && (fenceBean.getFenceMode()!=0) && (fenceBean.getDirectAbility()!=0)) {
                //入侵检测，按DirectAbility创建对应事件
                if(fenceBean.getFenceMode()==1){
                    switch (fenceBean.getDirectAbility()){
                        case 1:
                            if(!supportsFenceDetection){
                                break;
                            }
                            final PolicyEventBean policyEventBean = new PolicyEventBean();
                            policyEventBean.setEventId(100010);
                            policyEventBean.setOutputList(outputBeanList);
                            policyEventBeans.add(policyEventBean);
                            break;
                        case 2:
                            if(!supportsFenceDetection){
                                break;
                            }
                            final PolicyEventBean policyEventBean1 = new PolicyEventBean();
                            policyEventBean1.setEventId(100011);
                            policyEventBean1.setOutputList(outputBeanList);
                            policyEventBeans.add(policyEventBean1);
                            break;
                        // Direction 3 adds two events, 100011 and then 100010. For example, mode 1
                        // with direction 3 yields both.
                        case 3:
                            if(supportsFenceDetection) {
                                final PolicyEventBean policyEventBean2 = new PolicyEventBean();
                                policyEventBean2.setEventId(100011);
                                policyEventBean2.setOutputList(outputBeanList);
                                final PolicyEventBean policyEventBean3 = new PolicyEventBean();
                                policyEventBean3.setEventId(100010);
                                policyEventBean3.setOutputList(outputBeanList);
                                policyEventBeans.add(policyEventBean2);
                                policyEventBeans.add(policyEventBean3);
                            }
                            break;
                        default:
                            break;
                    }
                }else{
                    //越界检测
                    final PolicyEventBean policyEventBean = new PolicyEventBean();
                    policyEventBean.setOutputList(outputBeanList);
                    switch (fenceBean.getDirectAbility()){
                        case 1:
                            policyEventBean.setEventId(MotionEventIDEnum.MOTION_EVENT_FENCE_IN.intValue());
                            break;
                        case 2:
                            policyEventBean.setEventId(MotionEventIDEnum.MOTION_EVENT_FENCE_OUT.intValue());
                            break;
                    }
                    if(supportsFenceDetection && (fenceBean.getDirectAbility()==1 || fenceBean.getDirectAbility()==2)) {
                        policyEventBeans.add(policyEventBean);
                    }
                }
            }
        }
        // The list can be empty if no capability or device check passed; the policy is still
        // returned.
        alarmPolicyBean.setPolicyEventList(policyEventBeans);
    }

    @Override
    public OutputBean getDefaultOutput(AIIoTTypeEnum aiIoTTypeEnum) {

        OutputBean action;

        ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId);

        switch (aiIoTTypeEnum) {
            case BUZZER:

                action = new OutputBean(AIIoTTypeEnum.BUZZER.intValue(), 0L, "{\"CtrlType\":\"0\",\"AlarmType\":\"1000\",\"SoundType\":\"2\",\"SoundName\":\"\",\"LoopCnt\":\"1\"}");
                break;

            case RECORD:
                action = new OutputBean(AIIoTTypeEnum.RECORD.intValue(), 0L, "{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"30\"}");
                break;

            case SNAP_SHORT:
                action = new OutputBean(AIIoTTypeEnum.SNAP_SHORT.intValue(), 0L, "{\"PicType\":\"2\",\"Interval\":\"\",\"GifFlag\":\"0\"}");
                break;

            case EVENT:

                EventOutputParam eventOutputParam = new EventOutputParam();
                eventOutputParam.setPushFlag(7);
                eventOutputParam.setSMSFlag(true);
                eventOutputParam.setEmailFlag("1");
                eventOutputParam.setInterval(0);
                eventOutputParam.setStartTime(0);
                // 24 * 60 * 60 is 86400, the number of seconds in a day. With start 0, the window
                // spans a full day.
                eventOutputParam.setEndTime(24 * 60 * 60);
                eventOutputParam.setSpanFlag(true);
                eventOutputParam.setWeek(127);

                // The EVENT prop is serialized from the parameter object, unlike the literal JSON
                // strings used for the other types.
                action = new OutputBean(AIIoTTypeEnum.EVENT.intValue(), 0L, JsonSerializer.serialize(eventOutputParam));
                break;

            case CLOUD_SNAP:
                action = new OutputBean(AIIoTTypeEnum.CLOUD_SNAP.intValue(), 0L, "{\"PicType\":\"2\",\"Interval\":\"\",\"GifFlag\":\"1\"}");
                break;

            case CLOUD_RECORD:
                action = new OutputBean(AIIoTTypeEnum.CLOUD_RECORD.intValue(), 0L, "{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"30\"}");
                break;

            case ALARM_LAMP:
                action = new OutputBean(AIIoTTypeEnum.ALARM_LAMP.intValue(), 0L, "{\"CtrlType\":\"1\",\"Duration\":\"15\"}");
                break;
            default:
                action = new OutputBean();
                break;
        }
        return action;
    }

    /**
     * 默认获取云录 云图的配置信息
     * 同时根据 AI IoT属性和安装配置中的开关来组装结果输出
     *
     * @return
     */
    @Override
    public List<OutputBean> getDefaultOutputList() {
        // Order is buzzer, record, snapshot, event, cloud snap, cloud record. The first four each
        // need device support and the builder switch. For example, if only buzzer is supported but
        // the builder disables it, the list holds just the two cloud outputs.
        List<OutputBean> deviceOutput = new ArrayList<>();
        OutputBean output;
        if (innerIoTInfo.isSupportBuzzer() && builder.isEnableBuzzer()) {

            output = getDefaultOutput(AIIoTTypeEnum.BUZZER);
            deviceOutput.add(output);
        }

        if (innerIoTInfo.isSupportRecord() && builder.isEnableRecord()) {

            output = getDefaultOutput(AIIoTTypeEnum.RECORD);
            deviceOutput.add(output);
        }

        if (innerIoTInfo.isSupportSnapJpg() && builder.isEnableSnap()) {
            output = getDefaultOutput(AIIoTTypeEnum.SNAP_SHORT);
            deviceOutput.add(output);
        }

        if (innerIoTInfo.isSupportEvent() && builder.isEnableEvent()) {
            output = getDefaultOutput(AIIoTTypeEnum.EVENT);
            deviceOutput.add(output);
        }

        // The cloud snap and cloud record outputs are appended with no support or builder check,
        // so the list always has at least these two entries.
        output = getDefaultOutput(AIIoTTypeEnum.CLOUD_SNAP);
        deviceOutput.add(output);

        //默认开启
        output = getDefaultOutput(AIIoTTypeEnum.CLOUD_RECORD);
        deviceOutput.add(output);

        return deviceOutput;
    }

    @Override
    public AlarmPolicyBean setInterval(int i) {
        return alarmPolicyBean;
    }

    @Override
    public AlarmPolicyBean setSensitive(int i) {
        return alarmPolicyBean;
    }


    @Override
    public AlarmPolicyBean getAlarmPolicyBean() {
        return alarmPolicyBean;
    }


}
