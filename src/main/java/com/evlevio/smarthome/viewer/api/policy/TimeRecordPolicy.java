/*
 * Builds a TimePolicyBean once, in the constructor, and returns that same instance on every
 * getTimePolicyBean call, so a change one caller makes is seen by later callers. The record type
 * decides which outputs the bean lists.
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Default timed recording policy: all day, every day, recording locally, to the cloud or both.
 */
public class TimeRecordPolicy implements ITimeRecordPolicy {
    /**
     * One parameter string shared by the local and the cloud record outputs.
     */
    private static final String RECORD_PARAM = "{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"0\"}";
    private final TimePolicyBean bean = new TimePolicyBean();

    public TimeRecordPolicy(String deviceId, RecordTypeTimeEnum type, ITimeRecordPolicy.Builder builder) {
        bean.setPolicyId(builder.getPolicyId());
        bean.setOpenFlag(true);
        bean.setLoopType(1);
        // 127 is binary 1111111, seven set bits, one per weekday, so the policy runs every day.
        bean.setWeekFlag(127);
        bean.setStartTime(0);
        // Together with a start of 0, an end of 86400 seconds spans the full 24 hours.
        bean.setEndTime(86400);
        List<OutputBean> outputs = new ArrayList<>();
        // CLOUD_RECORD_TIME_POLICY gives only the cloud output, LOCAL_RECORD_TIME_POLICY only the
        // local record output, and any other type, null included, gives both.
        if (type != RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY) {
            outputs.add(new OutputBean(AIIoTTypeEnum.RECORD.intValue(), 0L, RECORD_PARAM));
        }
        if (type != RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY) {
            outputs.add(new OutputBean(AIIoTTypeEnum.CLOUD_RECORD.intValue(), 0L, RECORD_PARAM));
        }
        bean.setOutputList(outputs);
    }

    @Override
    public TimePolicyBean getTimePolicyBean() {
        return bean;
    }
}
