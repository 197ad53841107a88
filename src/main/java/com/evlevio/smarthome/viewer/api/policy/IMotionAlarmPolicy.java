/*
 * Declares a motion alarm policy: its default outputs, setters for the interval and sensitivity
 * that hand back the alarm policy bean, and access to that bean. The nested Builder holds the
 * settings for creating one. Only id and name can be set through its chained setters, and no
 * setter exists for the four action flags, so those always read back true.
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import java.util.List;

public interface IMotionAlarmPolicy {
    OutputBean getDefaultOutput(AIIoTTypeEnum aiIoTTypeEnum);

    List<OutputBean> getDefaultOutputList();

    AlarmPolicyBean setInterval(int i);

    AlarmPolicyBean setSensitive(int i);

    AlarmPolicyBean getAlarmPolicyBean();

    /** Settings of a motion alarm policy to create; every action is enabled unless switched off. */
    class Builder {
        /**
         * Defaults to 0 when policyId is never called.
         */
        private int policyId;
        /**
         * Starts as an empty string, so getPolicyName returns null only if null was passed to
         * policyName.
         */
        private String policyName = "";
        private boolean enableBuzzer = true;
        private boolean enableRecord = true;
        private boolean enableSnap = true;
        private boolean enableEvent = true;

        /**
         * Returns the same builder so calls chain, as in new
         * Builder().policyId(3).policyName("Door").
         */
        public Builder policyId(int policyId) {
            this.policyId = policyId;
            return this;
        }

        public Builder policyName(String policyName) {
            this.policyName = policyName;
            return this;
        }

        public int getPolicyId() {
            return policyId;
        }

        public String getPolicyName() {
            return policyName;
        }

        public boolean isEnableBuzzer() {
            return enableBuzzer;
        }

        public boolean isEnableRecord() {
            return enableRecord;
        }

        public boolean isEnableSnap() {
            return enableSnap;
        }

        public boolean isEnableEvent() {
            return enableEvent;
        }
    }
}
