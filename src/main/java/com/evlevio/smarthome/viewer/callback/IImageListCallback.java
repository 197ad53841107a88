/*
 * Returns the list of ImageBean on success, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import java.util.List;

public interface IImageListCallback extends IBaseCallback {
    void onSuccess(List<ImageBean> list);

}
