/*
 * Returns the list of NvrSubDevInfoBean on success; failures arrive through inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;

public interface INVRSearchSubDevCallback extends IBaseCallback {
    void onSuccess(List<NvrSubDevInfoBean> list);
}
