/*
 * Drives one AP direct activation and reports its outcome to a single listener, using a
 * main-thread handler for the time out. The device id found by the LAN search is the state that
 * getWiFiList and startConfig need, so startDirect has to succeed first. done keeps success, fail
 * and the time out from reporting again once one of them has. stopListening drops the SDK and
 * native listeners when a phase ends or stop is called.
 */
package com.evlevio.smarthome.viewer.api.impl.activor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.activator.IZJAPDirectActivator;
import com.evlevio.smarthome.viewer.api.activator.builder.APDirectActivatorBuilder;
import com.evlevio.smarthome.viewer.api.activator.callback.IAPDirectActivatorListener;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IBindDeviceListener;
import com.evlevio.smarthome.viewer.callback.IConnectWiFiListener;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;

import java.util.List;

/**
 * AP direct activation: a LAN search on the camera's hotspot finds the camera (onDirectSuccess);
 * its Wi-Fi list is read from it; startConfig gives it the chosen Wi-Fi, then the camera is added
 * to the group (a new group when none was given). Each phase ends with an error after the time out.
 */
public class ZJAPDirectActivatorImpl implements IZJAPDirectActivator {
    private static final String TAG = "IZJAPDirectActivator";
    private final IAPDirectActivatorListener listener;
    private final String groupId;
    private final long timeOut;
    /**
     * Bound to the main looper, so the time out runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first LAN search result and reset by startDirect; null means no camera has been
     * found yet.
     */
    private String deviceId;
    /**
     * Set by the first of success, fail or the time out; the others then return without reporting.
     */
    private boolean done;

    /**
     * Logs even when the phase has already ended, and only then checks done.
     */
    private final Runnable timeOutTask = () -> {
        ZJLog.e(TAG, "ap direct time out");
        if (done) return;
        done = true;
        stopListening();
        if (ZJAPDirectActivatorImpl.this.listener != null) ZJAPDirectActivatorImpl.this.listener.onError(ErrorEnum.TIME_OUT.intValue());
    };

    private final ILanSearchListener lanSearchListener = new ILanSearchListener() {
        @Override
        public void onLanSearchResult(String license, String devId, String deviceIp, OSTypeEnum osType, DeviceTypeEnum deviceType) {
            // Only the first result with a non-empty id counts; later results are ignored while
            // deviceId is set.
            if (TextUtils.isEmpty(devId) || deviceId != null) return;
            deviceId = devId;
            // The search listener and the timer are removed here, and no time out runs again until
            // startConfig posts it.
            ZJViewerSdk.getInstance().unregisterLanSearchListener(this);
            handler.removeCallbacks(timeOutTask);
            if (listener != null) listener.onDirectSuccess(devId);
        }
    };

    private final IConnectWiFiListener connectWiFiListener = new IConnectWiFiListener() {
        @Override
        public void onConnectWiFi(String devId, String license) {
            if (listener != null) listener.onConnectWiFi(devId, license);
        }
    };

    private final IBindDeviceListener bindDeviceListener = new IBindDeviceListener() {
        @Override
        public void onBindDeviceResult(String bindCode, String ownerId, String devId, int errCode) {
            // Bind results for other devices, or those arriving before a camera was found, are
            // ignored.
            if (deviceId == null || !deviceId.equals(devId)) return;
            stopListening();
            // Only SUCCESS goes through success() and its done guard. The exist code, the in-group
            // code and any other code call the listener directly.
            if (errCode == ErrorEnum.SUCCESS.intValue()) {
                success();
            } else if (errCode == ErrorEnum.ERR_EXIST.intValue()) {
                if (listener != null) listener.onAddedBySelf(devId, ownerId);
            } else if (errCode == ErrorEnum.DEVICE_IS_IN_GROUP.intValue()) {
                if (listener != null) listener.onAddedByOther(devId, ownerId);
            } else if (listener != null) {
                listener.onError(errCode);
            }
        }
    };

    /**
     * timeOut is in milliseconds, as postDelayed expects, and is applied to each phase separately.
     */
    public ZJAPDirectActivatorImpl(APDirectActivatorBuilder builder) {
        listener = builder.getListener();
        groupId = builder.getGroupId();
        timeOut = builder.getTimeOut();
    }

    @Override
    public void startDirect() {
        ZJLog.i(TAG, "startDirect");
        // Resetting both fields lets startDirect be called again after an earlier run.
        deviceId = null;
        done = false;
        // The listener is registered before the search starts, so an early result is not missed.
        ZJViewerSdk.getInstance().registerLanSearchListener(lanSearchListener);
        ZJViewerSdk.getInstance().getUserInstance().startLanSearch();
        // Removing first leaves only one pending time out if startDirect is called twice.
        handler.removeCallbacks(timeOutTask);
        handler.postDelayed(timeOutTask, timeOut);
    }

    @Override
    public void getWiFiList() {
        // Does nothing until a camera has been found. Errors from the camera go to
        // listener.onError without touching done.
        if (deviceId == null) return;
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getWiFiList(new IGetWiFiListCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(List list) {
                if (listener != null) listener.onGetWiFiList(list);
            }

            @Override
            public void onError(int errorCode) {
                if (listener != null) listener.onError(errorCode);
            }
        });
    }

    @Override
    public void startConfig(String ssid, String password) {
        // Without a found camera the call fails at once with ERR and registers nothing.
        if (deviceId == null) {
            if (listener != null) listener.onError(ErrorEnum.ERR.intValue());
            return;
        }
        ZJLog.i(TAG, "startConfig deviceId:" + deviceId);
        done = false;
        NativeInternal.getInstance().addBindDeviceListener(bindDeviceListener);
        NativeInternal.getInstance().addConnectWiFiListener(connectWiFiListener);
        handler.removeCallbacks(timeOutTask);
        handler.postDelayed(timeOutTask, timeOut);
        // Copied so the callbacks below keep using this camera even if startDirect later clears
        // deviceId.
        final String devId = deviceId;
        ZJViewerSdk.getInstance().newDeviceInstance(devId).changeWiFi(ssid, password, new IResultCallback() {
            @Override
            public void onSuccess() {
                // An empty or null groupId means a new group is created first, with an empty name,
                // and the camera is then added to it.
                if (TextUtils.isEmpty(groupId)) {
                    ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("", null, new ICreateGroupCallback() {
                        @Override
                        public void onSuccess(String newGroupId, String groupName) {
                            addToGroup(newGroupId, devId);
                        }

                        @Override
                        public void onError(int errorCode) {
                            fail(errorCode);
                        }
                    });
                } else {
                    addToGroup(groupId, devId);
                }
            }

            @Override
            public void onError(int errorCode) {
                fail(errorCode);
            }
        });
    }

    private void addToGroup(String group, String devId) {
        // This success and a SUCCESS bind result can both lead to success(), and done lets only
        // the first one report onActiveSuccess.
        ZJViewerSdk.getInstance().newGroupInstance(group).addDevice(devId, new IResultCallback() {
            @Override
            public void onSuccess() {
                stopListening();
                success();
            }

            @Override
            public void onError(int errorCode) {
                fail(errorCode);
            }
        });
    }

    private void success() {
        if (done) return;
        done = true;
        if (listener != null) listener.onActiveSuccess(deviceId);
    }

    /**
     * Errors from the Wi-Fi change and the group steps all end here, so one error is reported and
     * all listeners are dropped.
     */
    private void fail(int errorCode) {
        if (done) return;
        done = true;
        ZJLog.e(TAG, "config error:" + errorCode);
        stopListening();
        if (listener != null) listener.onError(errorCode);
    }

    private void stopListening() {
        handler.removeCallbacks(timeOutTask);
        ZJViewerSdk.getInstance().unregisterLanSearchListener(lanSearchListener);
        NativeInternal.getInstance().removeBindDeviceListener(bindDeviceListener);
        NativeInternal.getInstance().removeConnectWiFiListener(connectWiFiListener);
    }

    @Override
    public void stop() {
        stopListening();
    }
}
