/*
 * Declares a timed recording policy. Its Builder carries only a policy id, 0 unless set, which
 * TimeRecordPolicy copies into its TimePolicyBean.
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;

/**
 * A timed recording policy of a device.
 */
public interface ITimeRecordPolicy {
    TimePolicyBean getTimePolicyBean();

    class Builder {
        private int policyId;

        public Builder policyId(int policyId) {
            this.policyId = policyId;
            return this;
        }

        public int getPolicyId() {
            return policyId;
        }
    }
}
