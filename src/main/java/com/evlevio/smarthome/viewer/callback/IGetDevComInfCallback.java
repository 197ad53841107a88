/*
 * Adds to IBaseCallback a success method delivering a LowBatteryPolicyBean.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.LowBatteryPolicyBean;

public interface IGetDevComInfCallback extends IBaseCallback {

    void onSuccess(LowBatteryPolicyBean lowBatteryPolicyBean);
}
