/*
 * Returns a UserVCardBean through onGetUserVcardInfo, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;

public interface IRefreshVcardCallback extends IBaseCallback {
    void onGetUserVcardInfo(UserVCardBean userVCardBean);
}
