package com.evlevio.smarthome.viewer.callback;

/**
 * Button state is reported per door key and button id.
 */
public interface IPeerButtonStatusListener {
    /**
     * 按钮的状态回调
     *
     * @param btnId    按钮 id
     * @param btnState 按钮状态
     */
    void onPeerBtnStatus(String doorKey, String btnId, int btnState);
}
