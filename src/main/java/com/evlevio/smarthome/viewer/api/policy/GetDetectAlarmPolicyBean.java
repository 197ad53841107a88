package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

import java.util.List;

/** Finds a device's saved motion-detection alarm policy. */
public final class GetDetectAlarmPolicyBean {
    private GetDetectAlarmPolicyBean() {
    }

    /** The device's alarm policy of the motion function, or null when it has none. */
    public static AlarmPolicyBean getMotionAlarmPolicy(String deviceId) {
        List<AlarmPolicyBean> list = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        if (list != null) {
            for (AlarmPolicyBean bean : list) {
                if (bean != null && bean.ioTType == AIIoTTypeEnum.MOTION.intValue()) {
                    return bean;
                }
            }
        }
        return null;
    }

    public static AlarmPolicyBean getAlarmPolicy(String deviceId) {
        return getMotionAlarmPolicy(deviceId);
    }
}
