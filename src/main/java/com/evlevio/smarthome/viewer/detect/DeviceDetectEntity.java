/*
 * Caches one motion detection settings object per device and sends its changes back through the
 * SDK. getInstance builds it once per device id from the motion function's prop and the motion
 * alarm policy, and the getters then read only this cached copy. Motion and human switches change
 * the local prop, while bird and squirrel switches change events in the cached policy and mark it
 * changed; saveAlarmParam sends both. Buzzer sound changes take a separate path that sends the
 * policy at once.
 */
package com.evlevio.smarthome.viewer.detect;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.util.JsonSerializer;
import com.torrelia.framwork.bean.output.BuzzerOutputParam;
import com.torrelia.framwork.bean.prop.HumanBean;
import com.torrelia.framwork.bean.prop.MotionBean;
import com.torrelia.framwork.bean.prop.MotionProp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Motion detection settings of one device, read from its motion function and motion alarm
 * policy when first asked for; switches changed here are sent by saveAlarmParam.
 */
public class DeviceDetectEntity {
    /**
     * Keyed by device id and never cleared here, so a device's settings are read from the SDK only
     * the first time they are asked for; computeIfAbsent builds each entry once even when threads
     * race, and a null id throws.
     */
    private static final Map<String, DeviceDetectEntity> INSTANCES = new ConcurrentHashMap<>();
    private static final int BIRD_DETECTION = 200001;
    private static final int BIRD_RECOGNITION = 200002;
    private static final int SQUIRREL_DETECTION = 200003;

    private final String deviceId;
    private final long motionIoTId;
    private final MotionProp motionProp;
    private final AlarmPolicyBean motionPolicy;
    private final boolean supportMotion;
    private final boolean supportHuman;
    /**
     * Set when an event switch changes the cached policy; tells saveAlarmParam whether the policy
     * must be sent.
     */
    private boolean policyChanged;

    private DeviceDetectEntity(String deviceId) {
        this.deviceId = deviceId;
        InnerIoTBean motion = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().getInnerIotBean(AIIoTTypeEnum.MOTION);
        // Without a motion function the id stays 0 and an empty prop stands in, so the getters
        // below never meet a null prop.
        MotionProp prop = motion == null ? null : JsonSerializer.deSerialize(motion.getProp(), MotionProp.class);
        motionIoTId = motion == null ? 0L : motion.getIoTId();
        motionProp = prop == null ? new MotionProp() : prop;
        // Support flags come from the prop as first read, so later calls to setMotionOpen or
        // setHumanOpen do not change them.
        supportMotion = prop != null && prop.getMotion() != null;
        supportHuman = prop != null && prop.getHuman() != null;
        AlarmPolicyBean policy = null;
        // The loop does not stop at a match, so if several policies carry the motion alarm id the
        // last one is kept; with none, motionPolicy stays null.
        for (AlarmPolicyBean bean : ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo()) {
            if (bean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                policy = bean;
            }
        }
        motionPolicy = policy;
    }

    public static DeviceDetectEntity getInstance(String deviceId) {
        return INSTANCES.computeIfAbsent(deviceId, DeviceDetectEntity::new);
    }

    /** Whether the device reports motion detection in its motion function. */
    public boolean isSupportMotion() {
        return supportMotion;
    }

    /** Whether the device reports human detection in its motion function. */
    public boolean isSupportHuman() {
        return supportHuman;
    }

    public boolean isMotionOpen() {
        return motionProp.getMotion() != null && motionProp.getMotion().getStatus();
    }

    public void setMotionOpen(boolean open) {
        if (motionProp.getMotion() == null) {
            // Creates the missing part so the switch can be set; the change stays local until
            // saveAlarmParam.
            motionProp.setMotion(new MotionBean());
        }
        motionProp.getMotion().setStatus(open);
    }

    public boolean isHumanOpen() {
        return motionProp.getHuman() != null && motionProp.getHuman().getStatus();
    }

    public void setHumanOpen(boolean open) {
        if (motionProp.getHuman() == null) {
            motionProp.setHuman(new HumanBean());
        }
        motionProp.getHuman().setStatus(open);
    }

    /** Alarm interval of motion detection in seconds; 0 when not set. */
    public int getMotionInternal() {
        try {
            // The interval is held as text: "30" gives 30, while "30s" or a null interval makes
            // parseInt throw NumberFormatException and yields 0.
            return motionProp.getMotion() == null ? 0 : Integer.parseInt(motionProp.getMotion().getInterval());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the motion alarm policy is switched on. */
    public boolean getMainOpenFlag() {
        return motionPolicy != null && motionPolicy.isOpenFlag();
    }

    private boolean isEventOpen(int eventId) {
        PolicyEventBean event = getPolicyEventBean(deviceId, eventId);
        return event != null && event.isOpenFlag();
    }

    public boolean isBirdDetection() {
        return isEventOpen(BIRD_DETECTION);
    }

    public boolean isBirdRecognition() {
        return isEventOpen(BIRD_RECOGNITION);
    }

    public boolean isSquirrelDetection() {
        return isEventOpen(SQUIRREL_DETECTION);
    }

    /** Switches an event of the cached motion policy; the device is told when the policy is saved. */
    private void setEventOpen(int eventId, boolean open) {
        PolicyEventBean event = getPolicyEventBean(deviceId, eventId);
        // With no matching event nothing changes and the flag stays false, so saveAlarmParam will
        // not send the policy for this call.
        if (event != null) {
            event.setOpenFlag(open);
            policyChanged = true;
        }
    }

    public void setBirdDetection(boolean open) {
        setEventOpen(BIRD_DETECTION, open);
    }

    public void setBirdRecognition(boolean open) {
        setEventOpen(BIRD_RECOGNITION, open);
    }

    public void setSquirrelDetection(boolean open) {
        setEventOpen(SQUIRREL_DETECTION, open);
    }

    public PolicyEventBean getPolicyEventBean(String deviceId, int eventId) {
        // Searches only the cached motion policy and returns the first event with the given id, or
        // null when there is no policy, no event list or no match.
        List<PolicyEventBean> events = motionPolicy == null ? null : motionPolicy.getPolicyEventList();
        if (events != null) {
            for (PolicyEventBean event : events) {
                if (event.getEventId() == eventId) {
                    return event;
                }
            }
        }
        return null;
    }

    private void updateBuzzer(int eventId, java.util.function.Consumer<BuzzerOutputParam> change) {
        PolicyEventBean event = getPolicyEventBean(deviceId, eventId);
        if (event == null || event.getOutputList() == null) {
            return;
        }
        for (OutputBean output : event.getOutputList()) {
            // Every buzzer output of the event gets the change; a missing param starts from a
            // fresh BuzzerOutputParam, and the result is written back serialized.
            if (output.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                BuzzerOutputParam param = output.getParamObj(BuzzerOutputParam.class);
                if (param == null) {
                    param = new BuzzerOutputParam();
                }
                change.accept(param);
                output.setParam(JsonSerializer.serialize(param));
            }
        }
        // Sent at once with no callback, even when no buzzer output was found; policyChanged is
        // left as is, so pending event switches go out too and saveAlarmParam may send the policy
        // again.
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setAlarmPolicy(motionPolicy, null);
    }

    public void setSoundLoopCount(int count, int eventId) {
        // The count is stored as text, e.g. 3 becomes "3".
        updateBuzzer(eventId, p -> p.setLoopCnt(String.valueOf(count)));
    }

    public void setSoundName(String name, int eventId) {
        updateBuzzer(eventId, p -> p.setSoundName(name));
    }

    /** Sends the motion and human switches, and the motion alarm policy when its events were switched, to the device. */
    public void saveAlarmParam(IResultCallback callback) {
        if (motionPolicy != null && policyChanged) {
            // Cleared before sending; the policy result is not reported, so the caller's callback
            // gets only the outcome of setting the motion prop.
            policyChanged = false;
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setAlarmPolicy(motionPolicy, null);
        }
        // The prop is sent on every save, even when nothing changed; for a device without a motion
        // function that is id 0 with an empty prop.
        ZJViewerSdk.getInstance().newIoTInstance(deviceId)
                .setInIoTProp(AIIoTTypeEnum.MOTION, motionIoTId, JsonSerializer.serialize(motionProp), callback);
    }
}
