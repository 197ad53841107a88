/*
 * Returns EventBean items plus a flag telling whether to try again.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import java.util.List;

public interface IEventListCallback extends IBaseCallback {
    void onSuccess(boolean needTryAgain, List<EventBean> eventBeanList);

}
