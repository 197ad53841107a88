/*
 * Manages the IoT accessories attached to a device's hub, and also the device's inner IoT
 * functions. Accessories are addressed by an AIIoTTypeEnum together with a long IoTId. Changes
 * return an ITask reported to a callback, while the info getters return beans directly.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.buss.AdaptAlarmInfo;
import com.evlevio.smarthome.viewer.bean.config.FillLightInfo;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import java.util.Map;

public interface IZJViewerIoT {
    /**
     * timeout bounds the search; found accessories are then added with addAIIoTToHub.
     */
    ITask searchAIIoT(int timeout, IResultCallback callback);

    ITask addAIIoTToHub(AIIoTTypeEnum IoTType, long IoTId, IResultCallback callback);

    ITask removeAIIoTFromHub(AIIoTTypeEnum IoTType, long IoTId, IResultCallback callback);

    ITask removeAllAIIoTFromHub(IResultCallback callback);

    /**
     * Properties can be given as a Map or as a String; setInIoTProp offers the same two forms for
     * inner IoT.
     */
    ITask setAIIoTPropInHub(AIIoTTypeEnum IoTType, long IoTId, Map IoTProp, IResultCallback callback);

    ITask setAIIoTPropInHub(AIIoTTypeEnum IoTType, long IoTId, String IoTProp, IResultCallback callback);

    ITask setAIIoTNameInHub(AIIoTTypeEnum IoTType, long IoTId, String aiioiName, IResultCallback callback);

    ITask setAIIoTOpenFlagInHub(AIIoTTypeEnum IoTType, long IoTId, boolean openFlag, IResultCallback callback);

    ITask getAIIoTStatus(IAIIoTStatusCallback callback);

    ITask getDeviceAbility(String IoTType, int type, IResultCallback callback);

    /**
     * The format of IoTParam depends on IoTType.
     */
    ITask ctrlAIIotDevice(AIIoTTypeEnum IoTType, long IoTId, String IoTParam, IResultCallback callback);

    ITask setInIoTProp(AIIoTTypeEnum IoTType, long IoTId, Map IoTProp, IResultCallback callback);

    ITask setInIoTProp(AIIoTTypeEnum IoTType, long IoTId, String IoTProp, IResultCallback callback);

    ITask setInIoTBuss(AIIoTTypeEnum IoTType, long IoTId, String IoTBuss, IResultCallback callback);

    /**
     * Custom variant that takes a raw int type instead of an AIIoTTypeEnum, so types outside the
     * enum can be addressed; getCustomInnerIoTBean reads them back the same way.
     */
    ITask setCustomInIoTBuss(int IoTType, long IoTId, String IoTBuss, IResultCallback callback);

    ITask setInIoTOpenFlag(AIIoTTypeEnum IoTType, long IoTId, boolean openFlag, IResultCallback callback);

    /**
     * Synchronous getters: hub info, inner IoT info, one inner IoT by type, the adaptive alarm
     * info and the fill light info.
     */
    IoTHubInfo getIoTHubInfo();

    InnerIoTInfo getInnerIoTInfo();

    InnerIoTBean getInnerIoTBean(AIIoTTypeEnum IoTType);

    InnerIoTBean getCustomInnerIoTBean(int IoTType);

    AdaptAlarmInfo getAdaptAlarmInfo();

    FillLightInfo getFillLightInfo(AIIoTTypeEnum IoTType);

    /**
     * autoModeFlag is an int flag; getAdaptAlarmInfo reads the setting back without a callback.
     */
    ITask setAdaptAlarmInfo(int autoModeFlag, IResultCallback callback);

    ITask setCustomFrameBussInfo(int frameInterval, IResultCallback callback);

    ITask setRecordBussInfo(int duration, IResultCallback callback);
}
