/*
 * Returns an open id, WeChatPushStatusEnum status and nick name, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.WeChatPushStatusEnum;

public interface IWeChatCurStatusCallback extends IBaseCallback {
    void onSuccess(String openId, WeChatPushStatusEnum status, String nickName);
}
