/*
 * Delivers a list of IoTStatusBean on success; failures arrive through the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean;
import java.util.List;

public interface IAIIoTStatusCallback extends IBaseCallback {
    void onGetIoTStatus(List<IoTStatusBean> arrayList);
}
