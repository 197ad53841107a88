/*
 * Listener alerted with the FunctionFailureEnum value of a failing function.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.FunctionFailureEnum;

public interface IFailureLisener {
    void failureAlert(FunctionFailureEnum ffe);
}
