/*
 * Returns the list of FaceSampleBean on success, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import java.util.List;

public interface IFaceSampleCallback extends IBaseCallback {
    void onSuccess(List<FaceSampleBean> list);

}
