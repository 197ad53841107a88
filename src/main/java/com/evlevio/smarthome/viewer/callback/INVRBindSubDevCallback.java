/*
 * Returns the list of NvrChannelPairBean on success; failures arrive through inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;

public interface INVRBindSubDevCallback extends IBaseCallback {
    void onSuccess(List<NvrChannelPairBean> list);
}
