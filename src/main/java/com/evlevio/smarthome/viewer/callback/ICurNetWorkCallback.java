/*
 * Returns a NetworkBean on success; failures use the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.NetworkBean;

public interface ICurNetWorkCallback extends IBaseCallback {
    void onSuccess(NetworkBean networkInfo);
}
