/*
 * A shared factory that passes its arguments straight to the policy constructors. The one-argument
 * motion call supplies a fresh Builder, so the policy starts from that Builder's defaults: id 0,
 * an empty name and every action flag on.
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;

/**
 * Builds the default policies the app offers for a device.
 */
public final class PolicyFactory {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    public static final PolicyFactory INSTANCE = new PolicyFactory();

    private PolicyFactory() {
    }

    public IMotionAlarmPolicy createMotionAlarmPolicy(String deviceId) {
        return new MotionAlarmPolicy(deviceId, new IMotionAlarmPolicy.Builder());
    }

    public IMotionAlarmPolicy createMotionAlarmPolicy(String deviceId, IMotionAlarmPolicy.Builder builder) {
        return new MotionAlarmPolicy(deviceId, builder);
    }

    public ITimeRecordPolicy createTimeRecordPolicy(String deviceId, RecordTypeTimeEnum type, ITimeRecordPolicy.Builder builder) {
        return new TimeRecordPolicy(deviceId, type, builder);
    }
}
