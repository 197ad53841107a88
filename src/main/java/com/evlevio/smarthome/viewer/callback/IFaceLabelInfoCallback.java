/*
 * Returns one FaceLabelBean on success, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;

public interface IFaceLabelInfoCallback extends IBaseCallback {
    void onSuccess(FaceLabelBean faceLabelBean);
}
