/*
 * Gathers what is sent when this phone registers for push: platform, token, app credentials and
 * versions. The constructor takes the caller's values, reads the OS version from the running
 * device and sets both push SDK version fields to empty strings, which stay so unless the setters
 * change them. toString prints only the platform and version fields, leaving token, app id and app
 * key out of log text.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Build;
import com.evlevio.smarthome.viewer.constant.PushPlatformEnum;

/**
 * Push registration of this phone: platform, token, app and OS versions.
 */
public class PushInfoBean {
    public PushPlatformEnum platform;
    public String pushToken;
    public String appId;
    public String appKey;
    public String appVersion;
    public String osVersion;
    public String pushSDKVersionName;
    public String pushSDKVersionCode;

    public PushPlatformEnum getPlatform() {
        return platform;
    }

    public void setPlatform(PushPlatformEnum platform) {
        this.platform = platform;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getPushSDKVersionName() {
        return pushSDKVersionName;
    }

    public void setPushSDKVersionName(String pushSDKVersionName) {
        this.pushSDKVersionName = pushSDKVersionName;
    }

    public String getPushSDKVersionCode() {
        return pushSDKVersionCode;
    }

    public void setPushSDKVersionCode(String pushSDKVersionCode) {
        this.pushSDKVersionCode = pushSDKVersionCode;
    }

    /**
     * No no-argument constructor exists, so every instance is built through this one.
     */
    public PushInfoBean(PushPlatformEnum platform, String pushToken, String appId, String appKey, String appVersion) {
        this.platform = platform;
        this.pushToken = pushToken;
        this.appId = appId;
        this.appKey = appKey;
        this.appVersion = appVersion;
        // Build.VERSION.RELEASE is the Android release string of the phone this runs on, so an
        // instance describes the current device only.
        this.osVersion = Build.VERSION.RELEASE;
        // Empty strings instead of null, so readers of these fields never get null from a freshly
        // built instance.
        this.pushSDKVersionName = "";
        this.pushSDKVersionCode = "";
    }

    @Override
    public String toString() {
        return "PushInfoBean{platform=" + platform + ", appVersion=" + appVersion + ", osVersion=" + osVersion + "}";
    }
}
