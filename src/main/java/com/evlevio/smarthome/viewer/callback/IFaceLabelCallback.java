/*
 * Returns the list of FaceLabelBean on success, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import java.util.List;

public interface IFaceLabelCallback extends IBaseCallback {
    void onSuccess(List<FaceLabelBean> list);
}
