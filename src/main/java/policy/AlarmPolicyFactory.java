package policy;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.IMotionAlarmPolicy;
import com.evlevio.smarthome.viewer.api.policy.MotionAlarmPolicy;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Default alarm policy of a peripheral (hub sensor) of a camera: switched on, with one event (the
 * sensor's trigger) whose outputs are the camera's default alarm outputs (buzzer, record, snapshot,
 * push, cloud snapshot and record, as far as the camera has them). The policy id is the next free
 * one among the camera's policies.
 */
public class AlarmPolicyFactory {
    private final String deviceId;

    public AlarmPolicyFactory(String deviceId) {
        this.deviceId = deviceId;
    }

    public AlarmPolicyBean create(int ioTType, long ioTId) {
        AlarmPolicyBean bean = new AlarmPolicyBean();
        bean.setPolicyId(nextPolicyId());
        bean.setPolicyName("");
        bean.setIoTType(ioTType);
        bean.setIoTId(ioTId);
        bean.setOpenFlag(true);
        bean.setProp("{}");
        PolicyEventBean event = new PolicyEventBean();
        event.setOpenFlag(true);
        event.setOutputList(new MotionAlarmPolicy(deviceId, new IMotionAlarmPolicy.Builder()).getDefaultOutputList());
        List<PolicyEventBean> events = new ArrayList<>();
        events.add(event);
        bean.setPolicyEventList(events);
        return bean;
    }

    private int nextPolicyId() {
        int max = 0;
        List<AlarmPolicyBean> policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        if (policies != null) {
            for (AlarmPolicyBean policy : policies) {
                max = Math.max(max, policy.getPolicyId());
            }
        }
        return max + 1;
    }
}
