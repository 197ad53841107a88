/*
 * Controls and queries one device, identified by a single id, through native bridge singletons.
 * Commands create a BaseTask or RetryTask, give it a lambda that returns the int from a
 * NativeCommand or NativeMedia call along with the caller's callback, and return the task. Queries
 * call NativeDevice or NativeInternal synchronously and return beans or enums. Some operations
 * chain steps through callbacks: the IR mode may first rewrite the current energy mode, default
 * recording writes record properties and then two timer policies, and renaming polls device status
 * on the main thread before sending. Several methods edit cached IoT beans in place.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.ITimeRecordPolicy;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.CameraDrList;
import com.evlevio.smarthome.viewer.bean.config.CameraScanRateBList;
import com.evlevio.smarthome.viewer.bean.config.CameraScanRateBean;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageInfoV2;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceAlarmParam;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceStatusAlarmBuss;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyModelBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.bean.config.HdrInfo;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.PrivacyMaskAreaInfo;
import com.evlevio.smarthome.viewer.bean.config.PropResourceBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.bean.prop.RecordProp;
import com.evlevio.smarthome.viewer.business.impl.BottomGLRenderer;
import com.evlevio.smarthome.viewer.business.impl.GLRenderer;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IGetDevComInfCallback;
import com.evlevio.smarthome.viewer.callback.IGetHumanCountCallback;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IVoiceFileCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgSyncStateEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSDPositionEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;
import com.evlevio.smarthome.viewer.constant.RingTypeEm;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;
import com.evlevio.smarthome.viewer.internal.callback.IRetryCallback;
import com.evlevio.smarthome.viewer.util.EasySP;
import com.evlevio.smarthome.viewer.util.JsonSerializer;

import app.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Each instance is bound to one device id, and most methods read that id. A few methods take their
 * own deviceId parameter, which shadows the field, so they act on the argument instead:
 * setCameraScanRate, getRelayModeOpenFlag, setLenFocalLenth, setRelatePositionAxis and
 * startRelatePositionCorrect.
 */
public class ZJViewerDeviceImpl implements IZJViewerDevice {
    /**
     * Set once by the constructor and read by the request lambdas through the instance. The value
     * used is the one present when each lambda runs, not when its task was created.
     */
    private String deviceId;
    private String TAG = "IZJViewerDevice";
    /**
     * Main-looper handler, created by the first setDeviceName call and then reused. A later
     * setDeviceName call clears its queue, which cancels any polling still pending from the
     * earlier call on this instance.
     */
    private Handler handler;

    public ZJViewerDeviceImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public ITask addPtzCruise(final CruiseBean cruiseNode, IResultCallback callback) {
        ZJLog.d("ZJViewerDeviceImpl", "deviceId = " + deviceId + "" + "  cruiseNode = " + cruiseNode);
        // This is the command shape used throughout. The lambda given to startRequest returns the
        // int produced by the native call, and the caller's callback goes in alongside it. The
        // task is returned immediately so the caller can keep a handle on it.
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().addPtzCruise(deviceId, cruiseNode);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask addPtzPresetPoint(final int presetIndex, final String presetName, final String previewImagePath, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().addPtzPresetPoint(deviceId, presetIndex, presetName, previewImagePath);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask addPtzPresetPointWithZ(final int presetIndex, final String presetName, final String previewImagePath,
                                        final double zValue, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Same request as addPtzPresetPoint, with an extra z value passed through
                // unchanged.
                return NativeCommand.getInstance().addPtzPresetPointWithZ(deviceId, presetIndex, presetName, previewImagePath, zValue);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask awakeDevice(IResultCallback callback) {
        // An empty or null id fails synchronously. The callback gets ERR and null is returned
        // instead of a task, so callers must handle a null ITask and must pass a non-null
        // callback.
        if (TextUtils.isEmpty(deviceId)) {
            callback.onError(ErrorEnum.ERR.intValue());
            return null;
        }
        Logger.INSTANCE.info("awakeDevice", "awakeDevice deviceId:" + deviceId);
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().awakeDevice(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask changeWiFi(final String wifiName, final String wifiPwd, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setDeviceWiFi(deviceId, wifiName, wifiPwd);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public boolean checkSameLan() {
        return NativeDevice.getInstance().checkSameLan(deviceId);
    }

    @Override
    public ITask collectLogFile(final String logPath, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();

        // Support is read from the cached device info before anything is sent. If the device does
        // not advertise log collection, no native call is made.
        boolean isSupport = NativeDevice.getInstance().getDeviceInfo(deviceId).isSupportLogCollect();
        ZJLog.i(TAG, "device supportLogCollect: " + isSupport);

        if (isSupport) {
            baseTask.startRequest(new IRequestCallback() {
                @Override
                public int onStartRequest() {
                    return NativeMedia.getInstance().collectLogFile(deviceId, logPath);
                }
            }, callback);
            // The timeout of 300 is applied after the request has been started, whereas
            // formatTFCard applies the same value before starting.
            baseTask.setTimeout(300);
        } else {
            // An unsupported device gets ERR_SUPPORT at once, and the returned task was never
            // started. A null callback is tolerated on this path.
            if (callback != null) {
                callback.onError(ErrorEnum.ERR_SUPPORT.intValue());
            }
        }
        return baseTask;
    }

    @Override
    public ITask ctrlDeviceFunc(final AIIoTTypeEnum aiIoTType, final String param, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        // The IoT type goes into a PropResourceBean whose three remaining constructor arguments
        // are 0. The param string is passed to the device unchanged.
        baseTask.startRequest(() -> {
            return NativeCommand.getInstance().ctrlDeviceFunc(deviceId, new PropResourceBean(aiIoTType.intValue(), 0, 0, 0), param);
        }, callback);
        return baseTask;
    }

    @Override
    public ITask ctrlPtzToCruise(final int cruiseId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().ctrlPtzToCruise(deviceId, cruiseId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask ctrlPtzToPresetPoint(final int presetIndex, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().ctrlPtzToPresetPoint(deviceId, presetIndex);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask deletePtzCruise(final int cruiseId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().deletePtzCruise(deviceId, cruiseId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask deletePtzPresetPoint(final int presetIndex, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().deletePtzPresetPoint(deviceId, presetIndex);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask deletePtzWatchPoint(IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().deletePtzWatchPoint(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask deleteSound(final String fileName, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().deleteSound(deviceId, fileName);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask deleteWiFiList(final List<WiFiBean> wiFiSet, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The whole list is sent in a single request.
                return NativeCommand.getInstance().deleteWiFiHistoryList(deviceId, wiFiSet);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask downloadAlarmWavByFileId(final String wavFileId, IVoiceFileCallback callback) {
        BaseTask baseTask = new BaseTask();
        // The task type and device id are set before startRequest, so the task already carries
        // them when the download request is issued. The result arrives through the voice-file
        // callback rather than a plain result callback.
        baseTask.setTaskType(BaseTask.TASK_TYPE_DOWNLOAD_ALARM_VOICE_FILE);
        baseTask.setDeviceId(deviceId);
        baseTask.startRequest(() -> {
            return NativeMedia.getInstance().downloadAlramWavByFileId(deviceId, wavFileId);
        }, callback);
        return baseTask;
    }

    @Override
    public ITask formatTFCard(IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        // The timeout is raised to 300 before the request begins.
        baseTask.setTimeout(300);
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().formatTFCard(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public AlgorithmInfoBean getAlgorithmEvents() {
        // Plain pass-through with no filtering or sorting; getAlgorithmEventsEx adds both.
        return NativeDevice.getInstance().getAlgorithmEvents(deviceId);
    }

    @Override
    public AlgorithmInfoBean getAlgorithmEventsEx() {
        // Starts from the same native result as getAlgorithmEvents and replaces the event list on
        // that returned bean.
        AlgorithmInfoBean algorithmInfoBean = NativeDevice.getInstance().getAlgorithmEvents(deviceId);
        List<EventInfBean> eventList = algorithmInfoBean.getEventIdList();
        List<EventInfBean> newEventList = new ArrayList<>();
        // A null native list leaves newEventList empty. The returned bean therefore always carries
        // a non-null list, which may be empty.
        if (eventList != null) {
            DeviceBean deviceBean = getDeviceInfo();
            String appId = deviceBean.getAppId();
            // When the device's app id equals this literal, events 100000 and 100001 are dropped;
            // for any other app id every event is kept. For example, ids [100001, 5, 100000]
            // become [5] under the matching app id.
            if ("YOUR_APP_ID".equals(appId)) {
                for (EventInfBean eventInfBean : eventList) {
                    if (eventInfBean.getEventId() != 100000 && eventInfBean.getEventId() != 100001) {
                        newEventList.add(eventInfBean);
                    }
                }
            } else {
                newEventList.addAll(eventList);
            }
            // Sorts ascending by event id, so [30, 10, 20] becomes [10, 20, 30] whatever order the
            // native layer supplied.
            Collections.sort(newEventList, new Comparator<EventInfBean>() {
                @Override
                public int compare(EventInfBean o1, EventInfBean o2) {
                    if (o1.getEventId() < o2.getEventId()) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }

        algorithmInfoBean.setEventIdList(newEventList);
        return algorithmInfoBean;
    }

    @Override
    public String getAllCamConfig() {
        // An empty id yields an empty string without touching the native layer. Otherwise the
        // overall camera configuration string comes straight from NativeDevice.
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        return NativeDevice.getInstance().getOverAllCamCfg(deviceId);
    }

    @Override
    public CameraBean getCamInfo() {
        // Both this overload and the indexed one guard against an empty id and return a blank
        // CameraBean rather than null. Otherwise camera index 0 is queried.
        if (TextUtils.isEmpty(deviceId)) {
            return new CameraBean();
        }
        return getCamInfo(0);
    }

    @Override
    public CameraBean getCamInfo(final int camIndex) {
        if (TextUtils.isEmpty(deviceId)) {
            return new CameraBean();
        }
        return NativeDevice.getInstance().getCamInfo(deviceId, camIndex);
    }

    @Override
    public ArrayList<CameraBean> getCamInfos() {
        // Builds the list by index from 0 to getDeviceCamCount() - 1. An empty id gives a count of
        // 0 and therefore an empty list, never null.
        ArrayList<CameraBean> cameraBeans = new ArrayList<>();
        int count = getDeviceCamCount();
        for (int i = 0; i < count; i++) {
            CameraBean cameraBean = NativeDevice.getInstance().getCamInfo(deviceId, i);
            cameraBeans.add(cameraBean);
        }
        return cameraBeans;
    }

    @Override
    public CameraBean getCameraBean(boolean isZoom) {
        // With isZoom true, the first camera that owns any zoom lens wins. With isZoom false, the
        // first camera with no zoom lens wins, which needs the full lens scan to settle hasZoom.
        // For example, cameras [A with a zoom lens, B fixed] give A for true and B for false.
        ArrayList<CameraBean> cameraBeans = getCamInfos();
        if (cameraBeans != null) {
            for (CameraBean camBean : cameraBeans) {
                List<LensBean> lensBeans = camBean.getLensList();
                boolean hasZoom = false;
                if (lensBeans != null) {
                    for (LensBean lensBean : lensBeans) {
                        if (camBean.isZoomLens(lensBean)) {
                            hasZoom = true;
                            if (isZoom) {
                                return camBean;
                            }
                        }
                    }
                }

                if (!isZoom && !hasZoom) {
                    return camBean;
                }
            }
        }
        // When no camera matched, this falls back to the first camera. If the device reports no
        // cameras, it falls back to getCamInfo(), which queries index 0 or returns a blank bean
        // for an empty id.
        if (cameraBeans != null && cameraBeans.size() > 0) {
            return cameraBeans.get(0);
        }
        return getCamInfo();
    }

    @Override
    public int getCameraID(boolean isZoom) {
        // Same matching rule as getCameraBean, but it returns the matched camera's id. The
        // fallback is 0 rather than the first camera's id.
        ArrayList<CameraBean> cameraBeans = getCamInfos();
        if (cameraBeans != null) {
            for (CameraBean camBean : cameraBeans) {
                List<LensBean> lensBeans = camBean.getLensList();
                boolean hasZoom = false;
                if (lensBeans != null) {
                    for (LensBean lensBean : lensBeans) {
                        if (camBean.isZoomLens(lensBean)) {
                            hasZoom = true;
                            if (isZoom) {
                                return camBean.getCamid();
                            }
                        }
                    }
                }

                if (!isZoom && !hasZoom) {
                    return camBean.getCamid();
                }
            }
        }

        return 0;
    }

    @Override
    public DeviceCfgSyncStateEnum getCfgItemSyncStatus(DeviceCfgItemEnum cfgItem) {
        // A null or UNKNOWN item, or an empty id, short-circuits to UNKNOWN without a native call.
        if (TextUtils.isEmpty(deviceId) || cfgItem == null || cfgItem == DeviceCfgItemEnum.UNKNOWN) {
            return DeviceCfgSyncStateEnum.UNKNOWN;
        } else {
            try {
                int result = NativeDevice.getInstance().getCfgItemSyncStatus(deviceId, cfgItem.intValue());
                return DeviceCfgSyncStateEnum.valueOfInt(result);
            } catch (UnsatisfiedLinkError e) {
                return DeviceCfgSyncStateEnum.UNKNOWN;
            }
        }
    }

    @Override
    public ITask getCurNetworkInfo(ICurNetWorkCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Only the part before the first underscore is sent, so an id of ABC_2 queries
                // ABC. An id without an underscore is sent whole.
                String tmpDeviceId = deviceId;
                if (deviceId.contains("_")) {
                    int index = deviceId.indexOf("_");
                    tmpDeviceId = deviceId.substring(0, index);
                }
                return NativeCommand.getInstance().getCurNetworkInfo(tmpDeviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public DeviceStatusEnum getCurrDeviceStatus() {
        // Resolution order: read the cached status map and treat a missing entry as OFFLINE.
        // CANUSE is returned directly. Any other status becomes OFFLINE when the server status is
        // known and not SUCCESS. An empty id skips all of this and stays OFFLINE.
        DeviceStatusEnum deviceStatus = DeviceStatusEnum.OFFLINE;
        if (!TextUtils.isEmpty(deviceId)) {
            Integer currDeviceStatus = NativeInternal.getInstance().getDeviceStatusMap().get(deviceId);

            deviceStatus = DeviceStatusEnum.valueOfInt(currDeviceStatus == null ? DeviceStatusEnum.OFFLINE.intValue() :
                    currDeviceStatus);
            // An integer that valueOfInt cannot map also becomes OFFLINE. Like the server-failure
            // return, this return skips the doorbell check below.
            if (deviceStatus == null) {
                return DeviceStatusEnum.OFFLINE;
            } else {
                if (deviceStatus == DeviceStatusEnum.CANUSE) {
                    return DeviceStatusEnum.CANUSE;
                } else {
                    ServerStatusEnum serverStatusEnum = NativeInternal.getInstance().getCurrServerStatus();

                    if (serverStatusEnum != null &&
                            serverStatusEnum != ServerStatusEnum.SUCCESS) {
                        //服务器异常，返回离线状态
                        return DeviceStatusEnum.OFFLINE;
                    }
                }
            }
        }

        // An OFFLINE result for a picture doorbell with local wake-up is reported as SLEEP.
        // Example: the map has no entry, the server reports SUCCESS, and the device is a
        // PICTURE_DOORBELL with LOCAL_AWAKE, so the result is SLEEP.
        if (DeviceStatusEnum.OFFLINE == deviceStatus && !TextUtils.isEmpty(deviceId)) {
            DeviceBean deviceBean = getDeviceInfo();
            DeviceTypeEnum deviceType = deviceBean.getDeviceType();
            AwakeAbilityEnum abilityEnum = deviceBean.getAwakeAbility();
            if (DeviceTypeEnum.PICTURE_DOORBELL == deviceType && abilityEnum == AwakeAbilityEnum.LOCAL_AWAKE) {
                return DeviceStatusEnum.SLEEP;
            }
        }
        return deviceStatus;
    }

    @Override
    public ITask getDevComInf(final String superNumber, IGetDevComInfCallback callback) {
        BaseTask baseTask = new BaseTask();
        // Looks up by superNumber, not by this device's id. If the loaded native library lacks
        // this function, the error is logged and ERR becomes the request result instead of
        // propagating.
        baseTask.startRequest(() -> {
            try {
                return NativeDevice.getInstance().getDevComInf(superNumber);
            } catch (UnsatisfiedLinkError e) {
                Logger.INSTANCE.error(TAG, "getDevComInf is unavailable in the loaded native library: " + e.getMessage());
                return ErrorEnum.ERR.intValue();
            }
        }, callback);
        return baseTask;
    }

    @Override
    public DeviceAlarmParam getDeviceAlarmParam() {
        // Reads the Buss JSON of the first BUZZER entry as alarm parameters. A missing IoT info,
        // list or buzzer, or an unparsable Buss, yields a default DeviceAlarmParam, never null.
        InnerIoTInfo innerIoTInfo = NativeDevice.getInstance().getInnerIoTInfo(deviceId);

        if (innerIoTInfo != null) {
            List<InnerIoTBean> innerIoTList = innerIoTInfo.getIoTList();
            if (innerIoTList != null) {
                for (InnerIoTBean innerIoT : innerIoTList) {
                    if (innerIoT.getIoTType() == AIIoTTypeEnum.BUZZER) {
                        DeviceAlarmParam alarmParam = JsonSerializer.deSerialize(innerIoT.getBuss(), DeviceAlarmParam.class);
                        if (alarmParam == null) {
                            alarmParam = new DeviceAlarmParam();
                        }
                        return alarmParam;
                    }
                }
            }
        }
        return new DeviceAlarmParam();
    }

    @Override
    public int getDeviceCamCount() {
        if (TextUtils.isEmpty(deviceId)) {
            return 0;
        }
        return NativeDevice.getInstance().getDeviceCamCnt(deviceId);
    }

    @Override
    public ChargePackageInfoV2 getDeviceChargeInfo() {
        return NativeDevice.getInstance().getDeviceChargeInfo(deviceId);
    }

    @Override
    public DeviceBean getDeviceInfo() {
        return NativeDevice.getInstance().getDeviceInfo(deviceId);
    }

    @Override
    public int getDeviceVolume() {
        // Unlike getDeviceAlarmParam, this reads IoT info through the SDK's IoT instance. It only
        // considers a buzzer whose Buss text contains Volume.
        InnerIoTInfo innerIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo();
        if (innerIoTInfo != null && innerIoTInfo.getIoTList() != null) {
            for (InnerIoTBean innerIoTBean : innerIoTInfo.getIoTList()) {
                if (innerIoTBean != null && innerIoTBean.getIoTType() == AIIoTTypeEnum.BUZZER && !TextUtils.isEmpty(innerIoTBean.getBuss()) && innerIoTBean.getBuss().contains(
                        "Volume")) {
                    DeviceAlarmParam alarmParam = JsonSerializer.deSerialize(innerIoTBean.getBuss(), DeviceAlarmParam.class);
                    if (alarmParam != null) {
                        return alarmParam.getVolume();
                    }
                    // Only the first qualifying buzzer is examined. If its Buss fails to parse,
                    // the loop stops and 0 is returned.
                    break;
                }
            }
        }
        // A result of 0 also covers the case where no buzzer with volume data was found.
        return 0;
    }

    @Override
    public int getDeviceWorkType() {
        // An empty id reports work type 0 without calling native code.
        if (TextUtils.isEmpty(deviceId)) {
            return 0;
        }
        return NativeDevice.getInstance().getDeviceWorkType(deviceId);
    }

    @Override
    public DeviceStatusEnum getDevicesStatus() {
        // Looser than getCurrDeviceStatus. An absent key or an empty id gives OFFLINE, and a key
        // mapped to null or any conversion exception counts as ONLINE. An Integer value is
        // converted by valueOfInt, with no server-status or doorbell adjustment.
        DeviceStatusEnum deviceStatusEnum = null;
        Map<String, Integer> deviceStatusMap = NativeInternal.getInstance().getDeviceStatusMap();
        if (!TextUtils.isEmpty(deviceId) && deviceStatusMap != null && deviceStatusMap.containsKey(deviceId)) {
            Object deviceStatusObj = deviceStatusMap.get(deviceId);
            try {
                if (deviceStatusObj instanceof Integer) {
                    Integer deviceStatusValue = (Integer) deviceStatusObj;
                    deviceStatusEnum = DeviceStatusEnum.valueOfInt(deviceStatusValue);
                } else {
                    deviceStatusEnum = DeviceStatusEnum.ONLINE;
                }

            } catch (Exception e) {
                deviceStatusEnum = DeviceStatusEnum.ONLINE;
            }
        } else {
            deviceStatusEnum = DeviceStatusEnum.OFFLINE;
        }
        return deviceStatusEnum;
    }

    @Override
    public EnergyInfoBean getEnergyInfo() {
        return NativeDevice.getInstance().getEnergyInfo(deviceId);
    }

    @Override
    public ITask getHumanCount(final String fromTime, final String endTime, IGetHumanCountCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().getHumanCount(deviceId, fromTime, endTime);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public double getMaxFocalLength() {
        // Only zoom devices are considered. It scans the lenses of the camera chosen by
        // getCameraBean(true) and returns the maximum of the first lens whose minimum is below its
        // maximum. For example, lenses (4.0, 4.0) then (4.0, 12.0) give 12.0; with no such lens
        // the result is 0.
        if (isZoomDevice()) {
            List<LensBean> lensList = getCameraBean(true).getLensList();
            if (lensList != null && lensList.size() > 0) {
                for (LensBean lensBean : lensList) {
                    double min = lensBean.getMinfocalLength();
                    double max = lensBean.getMaxfocalLength();
                    if (min < max) {
                        return max;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public ITask getPTZStatus(IPTZStatusCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().getPTZStatus(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public AppSettingBean getPeerAppSetting() {
        return NativeDevice.getInstance().getPeerAppSetting(deviceId);
    }

    @Override
    public PresetInfo getPresetInfo() {
        return NativeDevice.getInstance().getPresetInfo(deviceId);
    }

    @Override
    public boolean getRelayModeOpenFlag(String deviceId) {
        // Uses the deviceId argument, not the field. Only a native result of exactly 1 counts as
        // open; 0, negative values and any other value give false.
        int result = NativeCommand.getInstance().getRelayModeOpenFlag(deviceId);
        return result == 1;
    }

    @Override
    public ITask getSoundList(IGetSoundListCallback callback) {
        // Defaults to the prompt-tone ring type.
        return getSoundList(RingTypeEm.PROMPT_TONE.intValue(), callback);
    }

    @Override
    public ITask getSoundList(final int ringType, IGetSoundListCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().getSoundList(deviceId, ringType);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public String getSplitCamConfig(int screenNum) {
        // An empty id gives an empty string. Otherwise the configuration for the requested screen
        // count comes from NativeDevice.
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        return NativeDevice.getInstance().getSplitCamCfg(deviceId, screenNum);
    }

    @Override
    public CameraBean getSupportPtzCameraInfo(boolean isSupportPtz) {
        // Returns the first camera whose PTZ support matches the requested flag. It uses the same
        // fallbacks as getCameraBean: the first camera, then getCamInfo().
        ArrayList<CameraBean> cameraBeans = getCamInfos();
        if (cameraBeans != null) {
            for (CameraBean camBean : cameraBeans) {
                if (isSupportPtz) {
                    if (camBean.isSupportPtz()) {
                        return camBean;
                    }
                } else {
                    if (!camBean.isSupportPtz()) {
                        return camBean;
                    }
                }

            }
        }

        if (cameraBeans != null && cameraBeans.size() > 0) {
            return cameraBeans.get(0);
        }
        return getCamInfo();
    }

    @Override
    public ITask getTFCardInfo(IGetTFCardInfoCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().getTFCardInfo(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask getWiFiHistoryList(IGetWiFiListCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().getWiFiHistoryList(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask getWiFiList(IGetWiFiListCallback callback) {

        // The request id returned by onStartRequest is kept in the anonymous class, so
        // onRetrySuccess can register this task under that same id.
        RetryTask retryTask = new RetryTask();
        retryTask.startRequestWithRetry(new IRetryCallback() {
            private int requestId;

            @Override
            public int onStartRequest() {
                requestId = NativeCommand.getInstance().getWiFiList(deviceId);
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                // The caller's callback is set on the retry task before the task is registered
                // under the request id. The task therefore already carries the callback once
                // NativeInternal can look it up.
                retryTask.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                // Ending without success is reported as TIME_OUT. A null callback is tolerated
                // here.
                if (callback != null) {
                    callback.onError(ErrorEnum.TIME_OUT.intValue());
                }
            }
        });
        return retryTask;
    }

    @Override
    public ITask getZoneAndTime(IGetTimeZoneCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().getZoneAndTime(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public boolean isSaveEnergyDevice() {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        // A fresh device instance is fetched from the SDK for the same id to read the awake
        // ability, while the status comes from this instance's getDevicesStatus. Any of the three
        // awake abilities, or a current SLEEP status, makes the device count as energy-saving.
        ZJViewerSdk instance = ZJViewerSdk.getInstance();
        IZJViewerDevice device = instance.newDeviceInstance(deviceId);
        AwakeAbilityEnum eum = device.getDeviceInfo().getAwakeAbility();
        return AwakeAbilityEnum.LOCAL_AWAKE.intValue() == eum.intValue() || AwakeAbilityEnum.REMOTE_AWAKE.intValue() == eum.intValue() ||
                AwakeAbilityEnum.SUPPROT_AWAKE.intValue() == eum.intValue() || getDevicesStatus() == DeviceStatusEnum.SLEEP;
    }

    @Override
    public boolean isZoomDevice() {
        // True as soon as any lens on any camera passes its camera's isZoomLens check. No cameras,
        // or no lenses, give false.
        ArrayList<CameraBean> cameraBeans = getCamInfos();
        if (cameraBeans != null) {
            for (CameraBean camBean : cameraBeans) {
                List<LensBean> lensBeans = camBean.getLensList();
                if (lensBeans != null) {
                    for (LensBean lensBean : lensBeans) {
                        if (camBean.isZoomLens(lensBean)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public ITask playSound(final String fileName, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().playSound(deviceId, fileName);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask pushSoundFile(final String fileName, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeMedia.getInstance().pushSoundFile(deviceId, fileName);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask rebootDevice(IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().rebootDevice(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask restoreFactorySettings(IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().restoreFactorySettings(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public int sendCustomData(String customData) {
        // Passes the string's char count as the length. A null customData throws
        // NullPointerException before any native call.
        return NativeCommand.getInstance().sendCustomData(deviceId, customData, customData.length());
    }

    @Override
    public ITask setAcceptDevCallStatus(final int status, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setAcceptDevCallStatus(deviceId, status);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setApPassWd(final String apPassWd, IResultCallback callback) {
        ZJLog.d("ZJViewerDeviceImpl", "deviceId:" + deviceId);
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setApPassWd(deviceId, apPassWd);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setAudioParam(final AudioParamBean audioParamBean, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setAudioParam(deviceId, audioParamBean);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setCamIRMode(final IRModeEnum irModeEnum, IResultCallback callback) {
        // Camera 0 is the default target.
        return setCamIRMode(irModeEnum, 0, callback);
    }

    @Override
    public ITask setCamIRMode(final IRModeEnum irModeEnum, final int camId, IResultCallback callback) {
        final BaseTask baseTask = new BaseTask();
        // Devices that support mode ability and are not in super-low-energy mode get the current
        // mode's infrared output rewritten to match the requested IR mode. That mode is saved
        // first, and the IR command is sent only after the save succeeds.
        final IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        EnergyInfoBean energyInfoBean = device.getEnergyInfo();
        if (energyInfoBean != null && energyInfoBean.isSupportModeAbility()) {
            int modeType = energyInfoBean.getCurModelId();
            EnergyModelBean energyModelBean = energyInfoBean.getCurrentMode(modeType);
            if (energyInfoBean.getCurModelId() != EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
                List<OutputBean> outputBeans = energyModelBean.getActionList();
                if (outputBeans != null && outputBeans.size() > 0) {
                    for (OutputBean output : outputBeans) {
                        // Mapping written into each INFRARED_MODE output's Param: AUTO_NOLAMP and
                        // IR become Type 1, FULLCOLOR becomes Type 2, and any other mode becomes
                        // Type 0. For example, FULLCOLOR writes Type "2".
                        if (output.getIoTType() == AIIoTTypeEnum.INFRARED_MODE.intValue()) {
                            if (irModeEnum == IRModeEnum.AUTO_NOLAMP || irModeEnum == IRModeEnum.IR) { //夜视
                                output.setParam("{\"Type\":\"1\"}");
                            } else if (irModeEnum == IRModeEnum.FULLCOLOR) { //全彩
                                output.setParam("{\"Type\":\"2\"}");
                            } else { //关闭
                                output.setParam("{\"Type\":\"0\"}");
                            }
                        }
                    }
                }

                // The edited mode is saved even when no infrared output was found. baseTask is
                // started only from onSuccess, so the returned task may not have begun when the
                // caller receives it. A failed save passes its error code to the callback, which
                // must be non-null.
                device.setEnergyModelParam(energyModelBean, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        baseTask.startRequest(new IRequestCallback() {
                            @Override
                            public int onStartRequest() {
                                return NativeCommand.getInstance().setCamIRMode(deviceId, camId, irModeEnum.intValue());
                            }
                        }, callback);
                    }

                    @Override
                    public void onError(int errCode) {
                        callback.onError(errCode);
                    }
                });

            } else {
                // In super-low-energy mode the energy model is left untouched and the IR command
                // is sent directly.
                baseTask.startRequest(new IRequestCallback() {
                    @Override
                    public int onStartRequest() {
                        return NativeCommand.getInstance().setCamIRMode(deviceId, camId, irModeEnum.intValue());
                    }
                }, callback);
            }


        } else {

            // Devices with no energy info, or without mode ability, take the direct path.
            baseTask.startRequest(new IRequestCallback() {
                @Override
                public int onStartRequest() {
                    return NativeCommand.getInstance().setCamIRMode(deviceId, camId, irModeEnum.intValue());
                }
            }, callback);
        }

        return baseTask;
    }

    @Override
    public ITask setCamInversionType(int inversionType, IResultCallback callback) {
        // Camera 0 is the default target.
        return setCamInversionType(inversionType, 0, callback);
    }

    @Override
    public ITask setCamInversionType(int inversionType, final int camId, IResultCallback callback) {
        final int inVersionType = inversionType;
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setCamInversionType(deviceId, camId, inVersionType);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setCamInversionType(InversionTypeEnum inversionType, IResultCallback callback) {
        return setCamInversionType(inversionType.intValue(), callback);
    }

    @Override
    public ITask setCamInversionType(InversionTypeEnum inversionType, int camId, IResultCallback callback) {
        return setCamInversionType(inversionType.intValue(), camId, callback);
    }

    @Override
    public ITask setCamMirrorType(final int mirrorType, final int camId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setCamMirrorType(deviceId, camId, mirrorType);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setCamOSDInfo(final String osdInfo, final OSDPositionEnum osdPositionEnum, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The OSD position enum is sent as its int value.
                return NativeCommand.getInstance().setCamOSDInfo(deviceId, osdInfo, osdPositionEnum.intValue());
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setCamOSDSwitch(final int osdType, final boolean open, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The open flag is sent as 1 for true and 0 for false.
                return NativeCommand.getInstance().setCamOsdOpenFlag(deviceId, osdType, open ? 1 : 0);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setCameraOpenFlag(boolean isOpen, IResultCallback callback) {
        return setCameraOpenFlag(isOpen, 0, callback);
    }

    @Override
    public ITask setCameraOpenFlag(final boolean cameraOpenFlag, final int camId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The boolean becomes camera status 1 for true and 0 for false.
                return NativeCommand.getInstance().setCamStatus(deviceId, camId, cameraOpenFlag ? 1 : 0);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setCameraScanRate(String deviceId, String scanRate, IResultCallback callback) {
        // Always targets camera "0" and uses the deviceId argument. The scan rate goes into a
        // one-element list, serialized and sent as CAMERA Buss with IoT id 0 through the SDK's IoT
        // instance, which reports to the callback.
        CameraScanRateBean scanRateBean = new CameraScanRateBean();
        scanRateBean.setCamId("0");
        scanRateBean.setScanFrequery(scanRate);

        CameraScanRateBList scanRateBList = new CameraScanRateBList();
        scanRateBList.add(scanRateBean);

        String ioTBuss = JsonSerializer.serialize(scanRateBList);
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).setInIoTBuss(AIIoTTypeEnum.CAMERA, 0L, ioTBuss, callback);
        // No task is created, so callers get null and must rely on the callback.
        return null;
    }

    @Override
    public void setCloudDefaultRecord(final IResultCallback callback) {
        // Finds the first RECORD IoT and parses its Prop. If recording is already not full-time,
        // only the default record times are applied. Otherwise the record property is first
        // switched to non-full-time, and the times are applied after that succeeds.
        InnerIoTInfo iotInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo();
        List<InnerIoTBean> iotList = iotInfo.getIoTList();
        InnerIoTBean iotBean = null;
        RecordProp prop = null;

        if (iotList != null && iotList.size() > 0) {
            for (InnerIoTBean bean : iotList) {
                if (bean.getIoTType() == AIIoTTypeEnum.RECORD) {
                    iotBean = bean;
                    prop = JsonSerializer.deSerialize(iotBean.getProp(), RecordProp.class);
                    break;
                }
            }
        }

        // A RecordFull other than "1" means there is nothing to change, so the property write is
        // skipped.
        if (prop != null && !"1".equals(prop.getRecordFull())) {
            setDefaultRecordTime(callback);
            return;
        }

        if (prop == null) {
            // A missing RECORD IoT or an unparsable Prop is logged and then replaced by defaults.
            ZJLog.e(TAG, "cant find Record IoT");
            prop = new RecordProp();
            //默认：非全时录制，循环录制，码流ID为0
            prop.setRecordFull("0");
            prop.setStreamID("0");
            prop.setRecordLoop("1");
        } else {
            //prop不为空才修改属性
            prop.setRecordFull("0");
        }

        // Serialized now so that the success handler stores exactly what was sent into the cached
        // bean.
        String ioTProp = JsonSerializer.serialize(prop);

        // The open flag comes from the IoT bean, or is true when none was found. StreamID must
        // parse as an int, or Integer.parseInt throws before any request. Example: Prop with
        // RecordFull 1, RecordLoop 1 and StreamID 1 leads to setRecordProp(openFlag, true, false,
        // 1).
        setRecordProp(iotBean == null ? true : iotBean.getOpenFlag(), "1".equals(prop.getRecordLoop()),
                "1".equals(prop.getRecordFull()), Integer.parseInt(prop.getStreamID()), new IResultCallback() {
                    @Override
                    public void onError(int errCode) {
                        callback.onError(errCode);
                    }

                    @Override
                    public void onSuccess() {
                        // The cached RECORD bean is updated only after the device accepts the
                        // change. It is found again by scanning because the outer iotBean local is
                        // reassigned, so this anonymous class cannot capture it.
                        if (iotList != null) {
                            for (InnerIoTBean iotBean : iotList) {
                                if (iotBean.getIoTType() == AIIoTTypeEnum.RECORD) {
                                    iotBean.setProp(ioTProp);
                                    break;
                                }
                            }
                        }
                        setDefaultRecordTime(callback);
                    }
                });
    }

    private void setDefaultRecordTime(IResultCallback callback) {
        // Builds the local-record policy from TIME_RECORD_1 and the cloud-record policy from
        // TIME_RECORD_3, then writes them one after the other.
        TimePolicyBean localRecord = ZJViewerSdk.getInstance().getPolicyFactoryInstance().
                createTimeRecordPolicy(deviceId, RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY, new ITimeRecordPolicy.Builder().
                        policyId(DefaultPolicyIDEnum.TIME_RECORD_1.intValue())).
                getTimePolicyBean();
        TimePolicyBean cloudRecord = ZJViewerSdk.getInstance().getPolicyFactoryInstance().
                createTimeRecordPolicy(deviceId, RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY, new ITimeRecordPolicy.Builder().
                        policyId(DefaultPolicyIDEnum.TIME_RECORD_3.intValue())).
                getTimePolicyBean();

        // A one-element array lets the anonymous callback flip the stage flag, because captured
        // locals must be effectively final.
        boolean[] isLocalRecord = {true}; //先设置本地录制时间，后设置云录制时间
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(localRecord, new IResultCallback() {
            @Override
            public void onError(int errCode) {
                callback.onError(errCode);
            }

            @Override
            public void onSuccess() {
                if (isLocalRecord[0]) {
                    isLocalRecord[0] = false;
                    // The same callback object is reused for the cloud write, and with the flag
                    // now false its next success reports completion. A failure at either stage
                    // goes straight to the caller and stops the chain.
                    ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(cloudRecord, this);
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public ITask setDefaultLensId(final int lensId, final boolean autoFlag, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setDefaultLensId(deviceId, lensId, autoFlag);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDeviceAlarmParam(DeviceAlarmParam param, IResultCallback callback) {
        // A volume of 0 is replaced by 80 on the caller's own object before serialization, so this
        // method never sends 0.
        if (param.getVolume() == 0) {
            param.setVolume(80);
        }
        BaseTask baseTask = new BaseTask();
        String iotBuss = JsonSerializer.serialize(param);

        // The request targets the IoT id of the first BUZZER entry. With no IoT info, no list or
        // no buzzer, the callback gets ERR synchronously and the returned task was never started;
        // the callback must be non-null on that path.
        InnerIoTInfo innerIoTInfo = NativeDevice.getInstance().getInnerIoTInfo(deviceId);

        if (innerIoTInfo != null) {
            List<InnerIoTBean> innerIoTList = innerIoTInfo.getIoTList();
            if (innerIoTList != null) {
                for (InnerIoTBean innerIoTBean : innerIoTList) {
                    if (innerIoTBean.getIoTType() == AIIoTTypeEnum.BUZZER) {
                        baseTask.startRequest(new IRequestCallback() {
                            @Override
                            public int onStartRequest() {
                                return NativeCommand.getInstance().setInIoTBuss(deviceId, AIIoTTypeEnum.BUZZER.intValue(),
                                        innerIoTBean.getIoTId(), iotBuss);
                            }
                        }, callback);
                        return baseTask;
                    }
                }
            }
        }
        callback.onError(ErrorEnum.ERR.intValue());
        return baseTask;
    }

    @Override
    public ITask setDeviceCameraHDR(boolean openFlag, IResultCallback callback) {
        return setDeviceCameraHDR(openFlag, 0, callback);
    }

    @Override
    public ITask setDeviceCameraHDR(boolean openFlag, int camId, IResultCallback callback) {
        // The flag becomes HDRMode 1 or 0 for the given camera id. It is wrapped in a one-element
        // CameraDrList and sent as CAMERA Buss with IoT id 0.
        HdrInfo hdrInfo = new HdrInfo();
        hdrInfo.setCamId(String.valueOf(camId));
        hdrInfo.setHDRMode(openFlag ? "1" : "0");

        CameraDrList hdrList = new CameraDrList();
        hdrList.addDrInfo(hdrInfo);

        String ioTBuss = JsonSerializer.serialize(hdrList);

        Logger.INSTANCE.trace("setDeviceCameraHDR", "IoTBuss:" + ioTBuss);

        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> {
            return NativeCommand.getInstance().setInIoTBuss(deviceId, AIIoTTypeEnum.CAMERA.intValue(), 0, ioTBuss);
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDeviceCameraWDR(boolean openFlag, IResultCallback callback) {
        return setDeviceCameraWDR(openFlag, 0, callback);
    }

    @Override
    public ITask setDeviceCameraWDR(final boolean openFlag, final int camId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setDeviceCameraWDR(deviceId, camId, openFlag);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDeviceName(final Context context, final String deviceName, IResultCallback callback) {
        // Each run decrements this counter. While the device is not CANUSE and the counter is not
        // yet 0, the run reposts itself after 5000 ms. The sixth run brings the counter to 0 and
        // sends the name whatever the status, so sending starts at most about 25 seconds after the
        // call.
        final int[] count = {6};
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        } else {
            handler.removeCallbacksAndMessages(null);
        }

        // The RetryTask is returned at once, before the first poll runs. The runnable posted with
        // delay 0 executes on the main thread.
        final RetryTask retryTask = new RetryTask();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count[0]--;
                // Status is read through a fresh SDK device instance for this id on every poll.
                DeviceStatusEnum currDeviceStatus = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCurrDeviceStatus();
                if (currDeviceStatus != DeviceStatusEnum.CANUSE && count[0] != 0) {
                    if (count[0] == 0) { //长时间不在线时先保存名称
                        EasySP.init(context).putString("sdk_device_name" + deviceId, deviceName);
                        callback.onSuccess();
                    } else {
                        handler.postDelayed(this, 5000);
                    }

                } else {
                    // Once the device is CANUSE or the polling budget is spent, the name is sent
                    // through the same retry pattern as getWiFiList. The request id is kept, the
                    // callback is set and registered on success, and TIME_OUT is reported on
                    // failure. The callback must be non-null here.
                    retryTask.startRequestWithRetry(new IRetryCallback() {
                        private int requestId;

                        @Override
                        public int onStartRequest() {
                            Logger.INSTANCE.info("ZJViewerDeviceImpl", "saveDeviceName deviceId:" + deviceId + ",deviceName:" + deviceName
                                    + ",currDeviceStatus:" + currDeviceStatus + ",count[0]:" + count[0]);
                            requestId = NativeCommand.getInstance().setDeviceName(deviceId, deviceName);
                            return requestId;
                        }

                        @Override
                        public void onRetrySuccess() {
                            retryTask.setBaseCallback(callback);
                            NativeInternal.getInstance().addCallback(requestId, retryTask);
                        }

                        @Override
                        public void onRetryFail() {
                            callback.onError(ErrorEnum.TIME_OUT.intValue());
                        }
                    });


                }
            }
        }, 0);
        return retryTask;
    }

    @Override
    public ITask setDeviceName(final Context context, final String deviceName, boolean direct, IResultCallback callback) {
        // direct true selects the polling, retrying path above. direct false sends one plain
        // request immediately, without checking status.
        if (direct) {
            return setDeviceName(context, deviceName, callback);
        } else {
            BaseTask baseTask = new BaseTask();
            baseTask.startRequest(new IRequestCallback() {
                @Override
                public int onStartRequest() {
                    return NativeCommand.getInstance().setDeviceName(deviceId, deviceName);
                }
            }, callback);
            return baseTask;
        }
    }

    @Override
    public ITask setDeviceStatusAlarm(DeviceStatusAlarmBuss param, IResultCallback callback) {
        // Same lookup as setDeviceAlarmParam, but for the device-status-alarm IoT entry. param is
        // serialized before the search and sent as that entry's Buss. No matching entry gives ERR
        // through the callback.
        BaseTask baseTask = new BaseTask();
        String iotBuss = JsonSerializer.serialize(param);

        InnerIoTInfo innerIoTInfo = NativeDevice.getInstance().getInnerIoTInfo(deviceId);

        if (innerIoTInfo != null) {
            List<InnerIoTBean> innerIoTList = innerIoTInfo.getIoTList();
            if (innerIoTList != null) {
                for (InnerIoTBean innerIoTBean : innerIoTList) {
                    if (innerIoTBean.getIoTType() == AIIoTTypeEnum.AIIOT_TYPE_DEVICE_STATUS_ALARM) {
                        baseTask.startRequest(() -> {
                            return NativeCommand.getInstance().setInIoTBuss(deviceId, AIIoTTypeEnum.AIIOT_TYPE_DEVICE_STATUS_ALARM.intValue(),
                                    innerIoTBean.getIoTId(), iotBuss);
                        }, callback);
                        return baseTask;
                    }
                }
            }
        }
        callback.onError(ErrorEnum.ERR.intValue());
        return baseTask;
    }

    @Override
    public ITask setMicVolume(final int volume, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setMicVolume(deviceId, volume);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setDeviceVolume(final int volume, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Sends the volume directly through NativeCommand, unlike setVolume, which
                // rewrites the buzzer's Buss.
                return NativeCommand.getInstance().setDeviceVolume(deviceId, volume);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setEnergyModelParam(final EnergyModelBean energyModelNode, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setEnergyModelParam(deviceId, energyModelNode);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setHumanCountParam(final String enable, final String countInterval, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setHumanCountParam(deviceId, enable, countInterval);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setLenFocalLenth(final String deviceId, final int lensId, final int ctrlMode, final int ctrl, final double zoom, IResultCallback callback) {
        // Uses the deviceId argument and camera 0.
        return setLenFocalLenth(deviceId, 0, lensId, ctrlMode, ctrl, zoom, callback);
    }

    @Override
    public ITask setLenFocalLenth(final String deviceId, final int cameraId, final int lensId, final int ctrlMode, final int ctrl, final double zoom, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setLenFocalLenth(deviceId, cameraId, lensId, ctrlMode, ctrl, zoom);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setMicOpenFlag(boolean isOpen, int camId, IResultCallback callback) {
        final int camIndex = camId;
        final boolean flag = isOpen;
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The open flag is sent as mic status 1 for true and 0 for false.
                return NativeCommand.getInstance().setMicStatus(deviceId, camIndex, flag ? 1 : 0);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setMicOpenFlag(boolean isOpen, IResultCallback callback) {
        return setMicOpenFlag(isOpen, 0, callback);
    }

    @Override
    public ITask setOneKeyAlarmStatus(boolean isOpen, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        InnerIoTInfo innerIoTInfo = NativeDevice.getInstance().getInnerIoTInfo(deviceId);
        if (innerIoTInfo != null) {
            List<InnerIoTBean> innerIoTList = innerIoTInfo.getIoTList();
            if (innerIoTList != null) {
                for (InnerIoTBean innerIoTBean : innerIoTList) {
                    // Only the first BUZZER entry is used. Its long IoT id is narrowed to int for
                    // PropResourceBean.
                    if (innerIoTBean.getIoTType() == AIIoTTypeEnum.BUZZER) {
                        PropResourceBean propResourceBean = new PropResourceBean();
                        propResourceBean.setAiiotid((int) innerIoTBean.getIoTId());
                        propResourceBean.setAiiottype(innerIoTBean.getIoTType().intValue());
                        baseTask.startRequest(new IRequestCallback() {
                            @Override
                            public int onStartRequest() {
                                // Sends a ClickAlarm control with CtrlType 1 for open and 0 for
                                // closed; for example, isOpen true yields Module ClickAlarm,
                                // CtrlType "1". With no buzzer, ERR goes to the callback.
                                return NativeCommand.getInstance().ctrlDeviceFunc(deviceId,
                                        propResourceBean, "{\"Module\":\"ClickAlarm\",\"CtrlType\":\"" + (isOpen ? 1 : 0) + "\"}");
                            }
                        }, callback);
                        return baseTask;
                    }
                }
            }
        }
        callback.onError(ErrorEnum.ERR.intValue());
        return baseTask;
    }

    @Override
    public ITask setPTZSelfCheck(IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setPTZSelfCheck(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setPeerEnergyWorkType(final int type, final int modelId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setPeerEnergyWorkType(deviceId, type, modelId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setPrivacyMaskArea(AIIoTTypeEnum aiIoTType, PrivacyMaskAreaInfo areaInfo, IResultCallback callback) {
        // The single area is wrapped in a one-element CameraDrList before serialization.
        CameraDrList areaList = new CameraDrList();
        areaList.addDrInfo(areaInfo);

        String ioTBuss = JsonSerializer.serialize(areaList);

        Logger.INSTANCE.trace("setDeviceCameraPrivateMask", "IoTBuss:" + ioTBuss);
        // 公共类型用camera
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> {
            return NativeCommand.getInstance().setInIoTBuss(deviceId, AIIoTTypeEnum.CAMERA.intValue(), 0, ioTBuss);
        }, callback);

        return baseTask;
    }

    @Override
    public ITask setPrivacyMaskArea(AIIoTTypeEnum aiIoTType, CameraDrList areaList, IResultCallback callback) {
        // A null list is replaced by one holding a single default PrivacyMaskAreaInfo, so a
        // request is always sent.
        if (areaList == null) {
            areaList = new CameraDrList();
            PrivacyMaskAreaInfo areaInfo = new PrivacyMaskAreaInfo();
            areaList.addDrInfo(areaInfo);
        }

        String ioTBuss = JsonSerializer.serialize(areaList);

        Logger.INSTANCE.trace("setDeviceCameraPrivateMask", "IoTBuss:" + ioTBuss);
        // 公共类型用camera
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> {
            return NativeCommand.getInstance().setInIoTBuss(deviceId, AIIoTTypeEnum.CAMERA.intValue(), 0, ioTBuss);
        }, callback);

        return baseTask;
    }

    @Override
    public ITask setPromptSetFlag(final int promptSetFlag, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setPromptSetFlag(deviceId, promptSetFlag);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setPtzPresetPointName(final int presetIndex, final String presetName, final String previewImagePath, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setPtzPresetPointName(deviceId, presetIndex, presetName, previewImagePath);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setPtzWatchPoint(final int presetId, final int watchTime, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setPtzWatchPoint(deviceId, presetId, watchTime);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setRecordProp(final boolean recordFlag, final boolean recordLoop, final boolean recordFull,
                               final int streamID, IResultCallback callback) {

        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Each boolean becomes 1 or 0, in the order flag, loop, full, followed by the
                // stream id.
                return NativeCommand.getInstance().setRecordProp(deviceId, recordFlag ? 1 : 0, recordLoop ? 1 : 0, recordFull ? 1 : 0, streamID);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setRelatePositionAxis(final String deviceId, final int step, final int x, final int y, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Uses the deviceId argument instead of the field.
                return NativeCommand.getInstance().setRelatePositionAxis(deviceId, step, x, y);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setRelayWorkMode(final boolean isRelayMode, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setRelayWorkMode(deviceId, isRelayMode);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setStayParam(boolean stayEnable, int stayTime, IResultCallback callback) {
        final boolean stayEnableFLag = stayEnable;
        final int stayTimeValue = stayTime;
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // stayEnable is sent as 1 or 0 together with the stay time.
                return NativeCommand.getInstance().setStayParam(deviceId, stayEnableFLag ? 1 : 0, stayTimeValue);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setTimerBuzzer(final boolean enable, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The enable flag is sent as 1 or 0.
                return NativeCommand.getInstance().setTimerBuzzer(deviceId, enable ? 1 : 0);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setVideoParam(int streamId, VideoParamBean videoParamBean, IResultCallback callback) {
        // Camera 0 is the default target.
        return setVideoParam(streamId, 0, videoParamBean, callback);
    }

    @Override
    public ITask setVideoParam(final int streamId, final int cameraId, final VideoParamBean videoParamBean, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The native call takes the camera id before the stream id, the reverse of this
                // method's parameter order.
                return NativeCommand.getInstance().setVideoParam(deviceId, cameraId, streamId, videoParamBean);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setVolume(final int volume, IResultCallback callback) {
        ZJLog.d(TAG, "setVolume deviceId:" + deviceId + ",volume:" + volume);
        BaseTask baseTask = new BaseTask();
        // A null id fails fast with NullPointerException. The IoT info returned for the id is
        // dereferenced directly, so it must be non-null as well.
        Objects.requireNonNull(deviceId, "deviceId can not be null!");
        List<InnerIoTBean> innerIoTList = NativeDevice.getInstance().getInnerIoTInfo(deviceId).getIoTList();

        // An empty or null IoT list reports ERR. Both error paths in this method tolerate a null
        // callback.
        if (innerIoTList == null || innerIoTList.size() == 0) {

            if (callback != null) {
                ZJLog.e(TAG, "innerIoTList is null");
                callback.onError(ErrorEnum.ERR.intValue());
            }
            return baseTask;
        }

        InnerIoTBean buzzerIoT = null;

        // The Buss of the first BUZZER entry is parsed, or a default param is used when it is
        // empty. The volume is replaced and the result is written back into the cached bean before
        // the device is asked. If parsing fails, the Buss is left as it was and is still sent.
        for (InnerIoTBean bean : innerIoTList) {
            if (bean.getIoTType() == AIIoTTypeEnum.BUZZER) {
                buzzerIoT = bean;
                DeviceAlarmParam alarmParam = null;
                if (TextUtils.isEmpty(buzzerIoT.getBuss())) {
                    alarmParam = new DeviceAlarmParam();
                } else {
                    alarmParam = JsonSerializer.deSerialize(buzzerIoT.getBuss(), DeviceAlarmParam.class);
                }
                if (alarmParam != null) {
                    alarmParam.setVolume(volume);
                    buzzerIoT.setBuss(JsonSerializer.serialize(alarmParam));
                }
                break;
            }
        }

        if (buzzerIoT == null) {
            ZJLog.e(TAG, "cant find Buzzer IoT");
            if (callback != null) {
                callback.onError(ErrorEnum.ERR.intValue());
            }
            return baseTask;
        }

        // A final copy lets the anonymous class capture the bean. The cached Buss is read when the
        // request starts.
        final InnerIoTBean finalBuzzerIoT = buzzerIoT;
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setInIoTBuss(deviceId, finalBuzzerIoT.getIoTType().intValue(), finalBuzzerIoT.getIoTId(),
                        finalBuzzerIoT.getBuss());
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setWaitSleepTime(int waitTime, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setWaitSleepTime(deviceId, waitTime);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setClickAlarmFlag(int clickAlarmFlag, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCommand.getInstance().setClickAlarmFlag(deviceId, clickAlarmFlag), callback);
        return baseTask;
    }

    @Override
    public ITask setScreenTime(int screenSecond, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCommand.getInstance().setScreenTime(deviceId, screenSecond), callback);
        return baseTask;
    }

    @Override
    public ITask setWiFiType(final String ssid, final int type, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().setPeerWifiType(deviceId, ssid, type);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setZoneAndTime(final boolean isAutoSync, final String dateTime,
                                final int timeZone, final int timeMode, IResultCallback callback) {
        final boolean isAutoSyncFlag = isAutoSync;
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Manual form: no DST and an empty DST area, with isAutoSync sent as 1 or 0.
                return NativeCommand.getInstance().setZoneAndTime(deviceId, dateTime, timeZone,
                        isAutoSyncFlag ? 1 : 0, false, "", timeMode);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask setZoneAndTime(final String dstArea, final int timeMode, IResultCallback callback) {
        final BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                String dateTime = "";
                // The offset comes from the phone's default time zone, in seconds and excluding
                // daylight saving; for example, UTC+8 gives 28800000 ms / 1000 = 28800. dateTime
                // stays empty and auto sync is fixed at 1.
                int rawOffset = TimeZone.getDefault().getRawOffset() / 1000;
                // DST is flagged only for a non-empty area, and a null area is sent as an empty
                // string.
                boolean isHaveDst = !TextUtils.isEmpty(dstArea);
                String strDstArea = dstArea;
                if (strDstArea == null) {
                    strDstArea = "";
                }
                return NativeCommand.getInstance().setZoneAndTime(deviceId, dateTime, rawOffset, 1, isHaveDst, strDstArea, timeMode);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask startCtrlPtz(PTZCtrlTypeEnum ptzCtrlType, int step, int speed, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Static flags shared with both renderer classes are set to 1 inside the request
                // lambda, just before the start command. stopCtrlPtz sets them to 2.
                GLRenderer.isRunPtz = 1;
                BottomGLRenderer.isRunPtz = 1;
                return NativeCommand.getInstance().startCtrlPtz(deviceId, ptzCtrlType.intValue(), step, speed);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask startPeer3DPosition(int x, int y, IResultCallback callback) {
        return startPeer3DPosition(0, x, y, callback);
    }

    @Override
    public ITask startPeer3DPosition(final int camId, final int x, final int y, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().startPeer3DPosition(deviceId, camId, x, y);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask startRelatePositionCorrect(final String deviceId, final int step, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Uses the deviceId argument instead of the field.
                return NativeCommand.getInstance().startRelatePositionCorrect(deviceId, step);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask stopCtrlPtz(IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The shared renderer flags change only when the stop request starts, not when the
                // task is created.
                GLRenderer.isRunPtz = 2;
                BottomGLRenderer.isRunPtz = 2;
                return NativeCommand.getInstance().stopCtrlPtz(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask switchCamLens(final int lensId, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().switchCamLens(deviceId, lensId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask switchCamera(IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().switchCamera(deviceId);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask switchCameraFlash(boolean isOpen, IResultCallback callback) {
        return switchCameraFlash(isOpen, 0, callback);
    }

    @Override
    public ITask switchCameraFlash(boolean isOpen, final int camId, IResultCallback callback) {
        // The flash state is sent as 1 or 0 for the given camera.
        final int isOpenValue = isOpen ? 1 : 0;
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCommand.getInstance().switchCameraFlash(deviceId, camId, isOpenValue);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask updataPreset(int presetIndex, String presetName, String previewImagePath, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // Issues the same native call as setPtzPresetPointName.
                return NativeCommand.getInstance().setPtzPresetPointName(deviceId, presetIndex, presetName, previewImagePath);
            }
        }, callback);
        return baseTask;
    }
}
