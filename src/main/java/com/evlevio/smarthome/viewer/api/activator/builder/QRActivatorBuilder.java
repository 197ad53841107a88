/*
 * Fluent holder of settings. Each setter stores one field and returns this, so calls can be
 * chained in any order, and the getters read the values back. Nothing is validated, so unset
 * strings stay null and unset flags stay false.
 */
package com.evlevio.smarthome.viewer.api.activator.builder;

import android.content.Context;

import com.evlevio.smarthome.viewer.api.activator.callback.IQRActivatorListener;

/**
 * Settings of a QR-code activation: the Wi-Fi for the camera, whether only the Wi-Fi is set (no
 * binding), 4G camera and 4G scan support, the group token, and the listener told of progress.
 */
public class QRActivatorBuilder {
    private Context context;
    /**
     * The Wi-Fi name and password are kept as plain strings until the activator reads them.
     */
    private String ssid;
    private String password;
    /**
     * groupToken and groupId are separate fields, each with its own setter and getter.
     */
    private String groupToken;
    private String groupId;
    /**
     * Defaults to false, so binding is part of the flow unless this is set.
     */
    private boolean onlySetWiFi;
    /**
     * Both 4G flags default to false; set4GCamera pairs with the getter is4GCamera.
     */
    private boolean is4GCamera;
    private boolean scanSupport4G;
    private IQRActivatorListener listener;

    public QRActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public QRActivatorBuilder setSsid(String ssid) { this.ssid = ssid; return this; }
    public QRActivatorBuilder setPassword(String password) { this.password = password; return this; }
    public QRActivatorBuilder setGroupId(String groupId) { this.groupId = groupId; return this; }
    public QRActivatorBuilder setGroupToken(String groupToken) { this.groupToken = groupToken; return this; }
    public QRActivatorBuilder setOnlySetWiFi(boolean onlySetWiFi) { this.onlySetWiFi = onlySetWiFi; return this; }
    public QRActivatorBuilder set4GCamera(boolean is4GCamera) { this.is4GCamera = is4GCamera; return this; }
    public QRActivatorBuilder setScanSupport4G(boolean scanSupport4G) { this.scanSupport4G = scanSupport4G; return this; }
    public QRActivatorBuilder setListener(IQRActivatorListener listener) { this.listener = listener; return this; }

    public Context getContext() { return context; }
    public String getSsid() { return ssid; }
    public String getPassword() { return password; }
    public String getGroupId() { return groupId; }
    public String getGroupToken() { return groupToken; }
    public boolean isOnlySetWiFi() { return onlySetWiFi; }
    public boolean is4GCamera() { return is4GCamera; }
    public boolean isScanSupport4G() { return scanSupport4G; }
    public IQRActivatorListener getListener() { return listener; }
}
