/*
 * Returns the list of RecordBean on success, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import java.util.List;

public interface IRecordListCallback extends IBaseCallback {
    void onSuccess(List<RecordBean> data);

}
