/*
 * Returns the list of ResourceBean on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;
import com.evlevio.smarthome.viewer.bean.config.ResourceBean;

public interface IGetResourceCallback extends IBaseCallback {
    void onSuccess(List<ResourceBean> list);
}
