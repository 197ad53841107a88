/*
 * Reads a device's doorbell push setting out of its alarm policies. getDoorbellParam asks the SDK
 * for a policy object for the device, walks to the first policy's first event, and takes the push
 * flag from the first output whose IoT type is EVENT. The fallbacks are the ones its method
 * comment describes.
 */
package com.evlevio.smarthome.viewer.api.doorbell;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.DoorbellParam;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.EventOutputParam;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.evlevio.smarthome.viewer.util.JsonSerializer;

import java.util.List;

public class DoorbellManagerImpl implements DoorbellManager {
    /**
     * Created eagerly, and the class has no other fields, so every caller shares one stateless
     * instance that returns a new DoorbellParam per call.
     */
    private static final DoorbellManagerImpl INSTANCE = new DoorbellManagerImpl();

    public static DoorbellManagerImpl getInstance() {
        return INSTANCE;
    }

    /**
     * The push type is the push flag of the EVENT output of the device's first alarm policy; text
     * push when the policy has none, closed when that output's param does not parse.
     */
    @Override
    public DoorbellParam getDoorbellParam(String deviceId) {
        DoorbellParam param = new DoorbellParam();
        // This default stays when any list on the path is null or empty, or when no output has the
        // EVENT type.
        param.pushType = PushTypeEnum.PUSH_TXT.intValue();
        List<AlarmPolicyBean> policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        if (policies == null || policies.isEmpty()) return param;
        List<PolicyEventBean> events = policies.get(0).getPolicyEventList();
        if (events == null || events.isEmpty() || events.get(0).getOutputList() == null) return param;
        for (OutputBean output : events.get(0).getOutputList()) {
            // Only the first EVENT output is read; the break after it skips any later ones.
            if (output.getIoTType() == AIIoTTypeEnum.EVENT.intValue()) {
                EventOutputParam eventParam = JsonSerializer.deSerialize(output.getParam(), EventOutputParam.class);
                param.pushType = eventParam == null || eventParam.getPushFlag() == null
                        ? PushTypeEnum.CLOSE.intValue() : eventParam.getPushFlag().intValue();
                break;
            }
        }
        return param;
    }
}
