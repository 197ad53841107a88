/*
 * Delivers the list of ChargePackageBean and an int sign on success, errors through onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import java.util.List;

public interface IChargePackageCallback extends IBaseCallback {
    void onSuccess(List<ChargePackageBean> chargePackageList, int sign);

}
