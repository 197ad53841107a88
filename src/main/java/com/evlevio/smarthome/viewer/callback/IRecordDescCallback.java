/*
 * Returns the list of RecordDescBean on success; failures arrive through inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;
import com.evlevio.smarthome.viewer.bean.config.RecordDescBean;

public interface IRecordDescCallback extends IBaseCallback {
    void onSuccess(List<RecordDescBean> recordDescList);
}
