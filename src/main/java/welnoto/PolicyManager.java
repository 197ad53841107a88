package welnoto;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;

import policy.AlarmPolicyFactory;

/** Alarm policies of a camera's peripherals: the default policy a peripheral gets when it has none. */
public class PolicyManager {
    private final AlarmPolicyFactory factory;

    public PolicyManager(String deviceId) {
        factory = new AlarmPolicyFactory(deviceId);
    }

    public AlarmPolicyBean getAlarmPolicy(int ioTType, long ioTId) {
        return factory.create(ioTType, ioTId);
    }
}
