package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;
import com.evlevio.smarthome.viewer.api.impl.activor.CurrentWiFiInfo;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.PolicyFactory;

/**
 * Public entry point of the viewer SDK: the type callers hold, implemented by the single
 * ZJViewerSdkImpl.
 */
public interface ZJViewerSdk extends IZJViewerSdk {
    static ZJViewerSdk getInstance() {
        return (ZJViewerSdk) ZJViewerSdkImpl.getInstance();
    }

    /** 1 Wi-Fi, 0 mobile data, anything else no network. */
    void setNetWorkType(int type);

    default void setNetwrokType(int type) {
        setNetWorkType(type);
    }

    default PolicyFactory getPolicyFactoryInstance() {
        return PolicyFactory.INSTANCE;
    }

    /** Whether SDK logs are also written to the log file. */
    default void setDebugWriteLogMode(boolean enable) {
        ZJLog.enableWriteLog(enable);
    }

    /** The app id given to init (read as mAppId by analytics callers). */
    default String getMAppId() {
        return ZJViewerSdkImpl.getAppID();
    }

    /** The company id given to init (read as mCompanyId by ad callers). */
    default String getMCompanyId() {
        return ZJViewerSdkImpl.getCompanyID();
    }

    /** Gateway address of the current Wi-Fi: the device itself while on its hotspot. */
    default String getLinkIpAddr() {
        return new CurrentWiFiInfo().invoke(ApplicationProxy.getApplication()).getGateIp();
    }
}
