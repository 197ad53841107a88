/*
 * Returns the list of AIGroupBean on success, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;
import java.util.List;

public interface IGetAIGroupListCallback extends IBaseCallback {
    void onSuccess(List<AIGroupBean> list);
}
