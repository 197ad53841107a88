/*
 * Callbacks of an AP direct activation: the Wi-Fi list seen, who owns the camera, errors and each
 * stage of success.
 */
package com.evlevio.smarthome.viewer.api.activator.callback;

import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import java.util.List;

public interface IAPDirectActivatorListener {
    void onGetWiFiList(List<WiFiBean> list);

    /**
     * Both ownership callbacks pass deviceId and ownerId; the two names tell this account apart
     * from another.
     */
    void onAddedBySelf(String deviceId, String ownerId);

    void onAddedByOther(String deviceId, String ownerId);

    void onError(int error);

    void onActiveSuccess(String deviceId);

    void onDirectSuccess(String deviceId);

    void onConnectWiFi(String deviceId, String license);
}
