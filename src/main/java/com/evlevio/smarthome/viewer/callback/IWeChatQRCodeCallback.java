/*
 * Returns a URL, a ticket and an expiry in seconds, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IWeChatQRCodeCallback extends IBaseCallback {
    void onSuccess(String url, String ticket, int expireSeconds);
}
