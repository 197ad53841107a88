/*
 * Listener told that WeChat status changed, with no data passed.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IWeChatStatusChangeListener {
    void onWeChatStatusChange();
}
