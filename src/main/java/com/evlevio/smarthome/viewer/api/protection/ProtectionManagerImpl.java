package com.evlevio.smarthome.viewer.api.protection;

import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps each device's protection settings; a device without settings has none (null). */
public class ProtectionManagerImpl implements ProtectionManager {
    private static final ProtectionManagerImpl INSTANCE = new ProtectionManagerImpl();
    private final Map<String, ProtectionModeParam> params = new ConcurrentHashMap<>();

    public static ProtectionManagerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public ProtectionModeParam getProtectionModeParam(String deviceId) {
        return deviceId == null ? null : params.get(deviceId);
    }

    @Override
    public void setProtectionModeParam(String deviceId, ProtectionModeParam param, IResultCallback callback) {
        if (deviceId == null || param == null) {
            if (callback != null) callback.onError(ErrorEnum.ERR.intValue());
            return;
        }
        params.put(deviceId, param);
        if (callback != null) callback.onSuccess();
    }

    @Override
    public ProtectionModeEnum getCurProtectionMode(String deviceId) {
        // The device reports its active mode through its own config, which the SDK here does not
        // receive; so no mode is active.
        return ProtectionModeEnum.CLOSE;
    }
}
