/*
 * Exposes IoT operations for one device. Each request method wraps a single NativeCommand call in
 * a BaseTask, or a RetryTask for device control, and returns that task to the caller as an ITask
 * handle. Reads go synchronously to NativeDevice for hub and inner-IoT data, and the getters
 * convert beans into typed info objects, falling back to default instances when anything throws.
 * The motion, frame and record setters build a business string and send it through setInIoTBuss
 * with IoT id 0; the frame and record setters first read the current inner bean and overwrite a
 * single field. The only state is deviceId, which is fixed at construction.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.buss.AdaptAlarmBussInfo;
import com.evlevio.smarthome.viewer.bean.buss.AdaptAlarmInfo;
import com.evlevio.smarthome.viewer.bean.buss.CustomFrameBussInfo;
import com.evlevio.smarthome.viewer.bean.buss.CustomFrameInfo;
import com.evlevio.smarthome.viewer.bean.buss.RecordBussInfo;
import com.evlevio.smarthome.viewer.bean.buss.RecordInfo;
import com.evlevio.smarthome.viewer.bean.config.FillLightInfo;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;
import com.evlevio.smarthome.viewer.internal.callback.IRetryCallback;
import com.evlevio.smarthome.viewer.util.JsonSerializer;

import app.log.Logger;

import java.util.Map;

public class ZJViewerIoTImpl implements IZJViewerIoT {

    /**
     * Passed as the first argument to every native call here and set only in the constructor;
     * getIoTHubInfo checks it for null or empty before it goes to native code.
     */
    private String deviceId;

    public ZJViewerIoTImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public ITask searchAIIoT(int timeout, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        // The anonymous IRequestCallback defers the native call until BaseTask.startRequest
        // invokes it, and BaseTask receives its int return. The other BaseTask methods below
        // follow the same shape.
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().searchAIIoT(deviceId, timeout);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask addAIIoTToHub(AIIoTTypeEnum IoTType, long IoTId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Native calls take the numeric type code, so the enum is converted with
                // intValue(). A null IoTType throws NullPointerException only when onStartRequest
                // runs, not when this method is called.
                return NativeCommand.getInstance().addAIIoTToHub(deviceId, IoTType.intValue(), IoTId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask removeAIIoTFromHub(AIIoTTypeEnum IoTType, long IoTId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().removeAIIoTFromHub(deviceId, IoTType.intValue(), IoTId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask removeAllAIIoTFromHub(IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().removeAllAIIoTFromHub(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setAIIoTPropInHub(AIIoTTypeEnum IoTType, long IoTId, Map IoTProp, IResultCallback callback) {
        // Serializes the map with JsonSerializer and delegates to the String overload, so both
        // overloads end in the same native call.
        return this.setAIIoTPropInHub(IoTType, IoTId, JsonSerializer.serialize(IoTProp), callback);
    }

    @Override
    public ITask setAIIoTPropInHub(AIIoTTypeEnum IoTType, long IoTId, String IoTProp, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setAIIoTPropInHub(deviceId, IoTType.intValue(), IoTId, IoTProp);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setAIIoTNameInHub(AIIoTTypeEnum IoTType, long IoTId, String aiioiName, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setAIIoTNameInHub(deviceId, IoTType.intValue(), IoTId, aiioiName);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setAIIoTOpenFlagInHub(AIIoTTypeEnum IoTType, long IoTId, boolean openFlag, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The native flag is an int, so true is sent as 1 and false as 0.
                return NativeCommand.getInstance().setAIIoTOpenFlagInHub(deviceId, IoTType.intValue(), IoTId, openFlag ? 1 : 0);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask getAIIoTStatus(IAIIoTStatusCallback callback) {
        // Results go to an IAIIoTStatusCallback instead of an IResultCallback, and the native call
        // takes only the device id.
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().getAIIoTStatus(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask getDeviceAbility(String IoTType, int type, IResultCallback callback) {
        return null;
    }

    @Override
    public ITask ctrlAIIotDevice(AIIoTTypeEnum IoTType, long IoTId, String IoTParam,
                              IResultCallback callback) {
        // Unlike the other requests this uses RetryTask. The caller's callback is not given at
        // start; it is attached only once a retry succeeds.
        RetryTask retryTask = new RetryTask();
        retryTask.startRequestWithRetry(new IRetryCallback() {
            // Keeps the id returned by the latest onStartRequest so that onRetrySuccess can
            // register under it. It lives in the anonymous object and is shared by its three
            // methods.
            int requestId;

            @Override
            public int onStartRequest() {
                ZJLog.d("ctrlAIIotDevice","iotType = "+IoTType +" iotId = "+IoTId +"  iotParam = "+IoTParam);
                requestId = NativeCommand.getInstance().ctrlAIIotDevice(deviceId, IoTType.intValue(), IoTId, IoTParam);
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                // Attaches the callback before registering, so the task already has somewhere to
                // deliver once NativeInternal can find retryTask by requestId.
                retryTask.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                // When retries run out, the caller receives TIME_OUT's code through onError.
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return retryTask;
    }

    @Override
    public ITask setInIoTProp(AIIoTTypeEnum IoTType, long IoTId, Map IoTProp, IResultCallback callback) {
        return null;
    }

    @Override
    public ITask setInIoTProp(AIIoTTypeEnum IoTType, long IoTId, String IoTProp, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setInIoTProp(deviceId, IoTType.intValue(), IoTId, IoTProp);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setInIoTBuss(AIIoTTypeEnum IoTType, long IoTId, String IoTBuss, IResultCallback callback) {
        Logger.INSTANCE.trace("IotBuss","IoTBuss:"+IoTBuss);
        BaseTask baseTask = new BaseTask();
        // Makes the same native call as setCustomInIoTBuss, converting the enum type to its int.
        baseTask.startRequest(() -> NativeCommand.getInstance().setInIoTBuss(deviceId, IoTType.intValue(), IoTId, IoTBuss), callback);
        return baseTask;
    }

    @Override
    public ITask setCustomInIoTBuss(int IoTType, long IoTId, String IoTBuss, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        // Takes the type as a raw int and passes it through unchanged; otherwise identical to
        // setInIoTBuss.
        baseTask.startRequest(() -> NativeCommand.getInstance().setInIoTBuss(deviceId, IoTType, IoTId, IoTBuss), callback);
        return baseTask;
    }

    @Override
    public ITask setInIoTOpenFlag(AIIoTTypeEnum IoTType, long IoTId, boolean openFlag, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setInIoTOpenFlag(deviceId, IoTType.intValue(), IoTId, openFlag ? 1 : 0);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public IoTHubInfo getIoTHubInfo() {
        // TextUtils.isEmpty is true for both null and "", and in those cases an empty IoTHubInfo
        // is returned without calling native code.
        if (!TextUtils.isEmpty(deviceId)) {
            return NativeDevice.getInstance().getIoTHubInfo(deviceId);
        }
        return new IoTHubInfo();
    }

    @Override
    public InnerIoTInfo getInnerIoTInfo() {
        return NativeDevice.getInstance().getInnerIoTInfo(deviceId);
    }

    @Override
    public InnerIoTBean getInnerIoTBean(AIIoTTypeEnum IoTType) {
        // Fetches InnerIoTInfo from NativeDevice again on every call; no copy is cached in this
        // class.
        return this.getInnerIoTInfo().getInnerIotBean(IoTType);
    }

    @Override
    public InnerIoTBean getCustomInnerIoTBean(int IoTType) {
        return this.getInnerIoTInfo().getInnerIotBean(IoTType);
    }

    @Override
    public AdaptAlarmInfo getAdaptAlarmInfo() {
        // Starts as a default instance and is returned as-is if the lookup or conversion throws.
        // For example, a missing MOTION bean makes iot.toString() throw NullPointerException,
        // which the catch below absorbs.
        AdaptAlarmInfo adaptAlarmBean = new AdaptAlarmInfo();
        try {
            InnerIoTBean iot = getInnerIoTInfo().getInnerIotBean(AIIoTTypeEnum.MOTION);
            Logger.INSTANCE.trace("ZJViewerIoT","getAdaptAlarmInfo inner:"+iot.toString());
            adaptAlarmBean = new AdaptAlarmInfo(iot.getProp(),
                    iot.getBuss());
        } catch (Exception e) {
            Logger.INSTANCE.error("ZJViewerIoT","getAdaptAlarmInfo error:"+e.getStackTrace().toString());
        }
        return adaptAlarmBean;
    }

    @Override
    public FillLightInfo getFillLightInfo(AIIoTTypeEnum IoTType) {
        // Same fallback as getAdaptAlarmInfo: a default FillLightInfo is returned when the bean
        // for IoTType is missing or conversion throws.
        FillLightInfo fillLightBean = new FillLightInfo();
        try {
            InnerIoTBean iot = getInnerIoTInfo().getInnerIotBean(IoTType);
            fillLightBean = new FillLightInfo(iot.getProp(),
                    iot.getBuss());
        } catch (Exception e) {
            Logger.INSTANCE.error("ZJViewerIoT","getFillLightInfo error:"+e.getStackTrace().toString());

        }
        return fillLightBean;
    }

    @Override
    public ITask setAdaptAlarmInfo(int autoModeFlag, IResultCallback callback) {
        Logger.INSTANCE.trace("IotBuss","setAdaptAlarmInfo autoModeFlag:"+autoModeFlag);
        BaseTask baseTask = new BaseTask();
        // Built from a fresh AdaptAlarmBussInfo with only the status set, not from the current
        // MOTION buss. For example, autoModeFlag 1 becomes status "1".
        AdaptAlarmBussInfo bussInfo = new AdaptAlarmBussInfo();
        bussInfo.setAdaptAlarmStatus(String.valueOf(autoModeFlag));
        Logger.INSTANCE.trace("IotBuss","setAdaptAlarmInfo BussStr:"+bussInfo.getBussStr());
        baseTask.startRequest(() -> NativeCommand.getInstance().setInIoTBuss(deviceId, AIIoTTypeEnum.MOTION.intValue(), 0,
                bussInfo.getBussStr()), callback);
        return baseTask;
    }

    @Override
    public ITask setCustomFrameBussInfo(int frameInterval, IResultCallback callback) {
        Logger.INSTANCE.trace("IotBuss","setCustomFrameBussInfo frameInterval:"+frameInterval);
        BaseTask baseTask = new BaseTask();
        try {
            InnerIoTInfo entity = getInnerIoTInfo();
            // The current DOG_ONE_SHOW bean supplies the existing prop and buss that the new buss
            // string starts from.
            InnerIoTBean iot = entity.getInnerIotBean(AIIoTTypeEnum.AIIOT_TYPE_DOG_ONE_SHOW);
            // When the device has no such bean, a new one carrying only the type is used, so
            // CustomFrameInfo is built from that bean's own prop and buss.
            if (iot == null){
                iot = new InnerIoTBean();
                iot.setIoTType(AIIoTTypeEnum.AIIOT_TYPE_DOG_ONE_SHOW.intValue());
            }
            Logger.INSTANCE.trace("IotBuss","getCustomFrameBussInfo inner:"+iot.toString());
            Logger.INSTANCE.trace("IotBuss","getCustomFrameBussInfo inner prop:"+iot.getProp()+"//Buss:"+iot.getBuss());
            CustomFrameBussInfo bussInfo = new CustomFrameInfo(iot.getProp(), iot.getBuss()).getBussInfo();
            // Only frameInterval is overwritten, e.g. 5 becomes "5". Other fields are whatever
            // CustomFrameInfo produced from the current prop and buss.
            bussInfo.setFrameInterval(String.valueOf(frameInterval));
            Logger.INSTANCE.info("IotBuss","setCustomFrameBussInfo BussStr:"+bussInfo.getBussStr());
            baseTask.startRequest(() -> NativeCommand.getInstance().setInIoTBuss(deviceId, AIIoTTypeEnum.AIIOT_TYPE_DOG_ONE_SHOW.intValue(), 0,
                    bussInfo.getBussStr()), callback);
        }catch (Exception e){
            Logger.INSTANCE.error("IotBuss","setCustomFrameBussInfo error:"+e.toString());
            // On any exception, onError(-1) runs synchronously on the caller's thread, and the
            // returned task was never started.
            callback.onError(-1);
        }
        return baseTask;
    }

    @Override
    public ITask setRecordBussInfo(int duration, IResultCallback callback) {
        Logger.INSTANCE.trace("IotBuss","setRecordBussInfo duration:"+duration);
        BaseTask baseTask = new BaseTask();
        try {
            InnerIoTInfo entity = getInnerIoTInfo();
            // There is no null fallback here. A missing RECORD bean throws at iot.toString(),
            // which ends in the catch below with onError(-1).
            InnerIoTBean iot = entity.getInnerIotBean(AIIoTTypeEnum.RECORD);
            Logger.INSTANCE.trace("IotBuss","getRecordBussInfo inner:"+iot.toString());
            Logger.INSTANCE.trace("IotBuss","getRecordBussInfo inner prop:"+iot.getProp()+"//Buss:"+iot.getBuss());
            RecordBussInfo recordBussInfo = new RecordInfo(iot.getProp(), iot.getBuss()).getRecordBuss();
            // The duration is stored as a string, e.g. 30 becomes "30", and the rest of the record
            // buss comes from RecordInfo's reading of the current bean.
            recordBussInfo.setDuration(String.valueOf(duration));
            Logger.INSTANCE.trace("IotBuss","setRecordBussInfo BussStr:"+recordBussInfo.getBussStr());
            baseTask.startRequest(() -> NativeCommand.getInstance().setInIoTBuss(deviceId, AIIoTTypeEnum.RECORD.intValue(), 0,
                    recordBussInfo.getBussStr()), callback);
        }catch (Exception e){
            Logger.INSTANCE.trace("IotBuss","setRecordBussInfo error:"+e.toString());
            callback.onError(-1);
        }
        return baseTask;
    }
}
