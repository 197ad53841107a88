/*
 * Listener told which UserCfgItemEnum item of the owner changed.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum;

public interface IOwnerCfgUpdateListener {
    void onOwnerCfgUpdate(UserCfgItemEnum item);
}
