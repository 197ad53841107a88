/*
 * Listener given a user id and the UserCfgItemEnum item that changed.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum;

public interface IUserCfgUpdateListener {
    void onUserCfgUpdate(String userId, UserCfgItemEnum item);
}
