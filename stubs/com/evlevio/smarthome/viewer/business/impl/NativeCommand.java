// Stand-in for the vendor's native command channel to devices (JNI): every command is accepted
// and answered through NativeInternal.onCommonResult; settings the stand-in keeps (name, switches,
// IoT properties, camera settings) are updated in its memory first.
package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.util.JsonSerializer;
import java.util.List;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;

import java.util.ArrayList;

import static com.evlevio.smarthome.viewer.business.impl.NativeStandIn.SUCCESS;
import static com.evlevio.smarthome.viewer.business.impl.NativeStandIn.common;
import static com.evlevio.smarthome.viewer.business.impl.NativeStandIn.request;

/**
 * Answers device commands at once without contacting any device: most methods only call
 * common(SUCCESS) and return its id, and queries go through request with fixed or remembered
 * answers. Settings that later queries read back are first written into per-device state from
 * NativeDevice.state or NativeStandIn.device, such as IoT entries, hub peripherals, Wi-Fi name,
 * time zone, policies and IoT statuses. Inner and hub IoT lookups add an entry when none matches
 * type and id. Policy setters replace an entry with the same policy id, and a policy that does not
 * deserialize, or a non-numeric CtrlType, is answered with ERR.
 */
public class NativeCommand {
    private static final NativeCommand INSTANCE = new NativeCommand();

    public static NativeCommand getInstance() {
        return INSTANCE;
    }

    public int init() {
        return 0;
    }

    public int destroy() {
        return 0;
    }

    private static InnerIoTBean ioT(String deviceId, int ioTType, long ioTId) {
        for (InnerIoTBean bean : NativeDevice.state(deviceId).innerIoT.getIoTList()) {
            if (bean.getIoTType().intValue() == ioTType && bean.getIoTId() == ioTId) {
                return bean;
            }
        }
        InnerIoTBean bean = new InnerIoTBean();
        bean.setIoTType(ioTType);
        bean.setIoTId(ioTId);
        NativeDevice.state(deviceId).innerIoT.getIoTList().add(bean);
        return bean;
    }

    private static CameraBean cam(String deviceId, int camIndex) {
        CameraBean cam = NativeDevice.getInstance().getCamInfo(deviceId, camIndex);
        return cam == null ? new CameraBean() : cam;
    }

    public int setDeviceName(String deviceId, String name) {
        NativeStandIn.device(deviceId).setDeviceName(name);
        return common(SUCCESS);
    }

    public int setInIoTOpenFlag(String deviceId, int ioTType, long ioTId, int openFlag) {
        ioT(deviceId, ioTType, ioTId).setOpenFlag(openFlag == 1);
        return common(SUCCESS);
    }

    public int setInIoTProp(String deviceId, int ioTType, long ioTId, String prop) {
        ioT(deviceId, ioTType, ioTId).setProp(prop);
        return common(SUCCESS);
    }

    public int setInIoTBuss(String deviceId, int ioTType, long ioTId, String buss) {
        ioT(deviceId, ioTType, ioTId).setBuss(buss);
        return common(SUCCESS);
    }

    public int setCamStatus(String deviceId, int camIndex, int status) {
        cam(deviceId, camIndex).setCameraOpenFlag(status == 1);
        return common(SUCCESS);
    }

    public int setMicStatus(String deviceId, int camIndex, int status) {
        cam(deviceId, camIndex).setMicOpenFlag(status == 1);
        return common(SUCCESS);
    }

    public int setDeviceVolume(String deviceId, int volume) {
        cam(deviceId, 0).setCurVolume(volume);
        return common(SUCCESS);
    }

    public int setMicVolume(String deviceId, int volume) {
        cam(deviceId, 0).setCurMicVolume(volume);
        return common(SUCCESS);
    }

    public int setCamIRMode(String deviceId, int camIndex, int mode) {
        cam(deviceId, camIndex).setCurIRWorkMode(IRModeEnum.valueOfInt(mode));
        return common(SUCCESS);
    }

    public int setCamInversionType(String deviceId, int camIndex, int type) {
        cam(deviceId, camIndex).setCurInversionType(type);
        return common(SUCCESS);
    }

    public int setAppCacheWorkMode(int mode) {
        return 0;
    }

    public int getRelayModeOpenFlag(String deviceId) {
        return 0;
    }

    /** The device keeps the data it receives. */
    public int sendCustomData(String deviceId, String data, int length) {
        NativeDevice.state(deviceId).customData.add(data);
        return 0;
    }

    public int getWiFiList(String deviceId) {
        return request("onGetWiFiList", new ArrayList<WiFiBean>(), SUCCESS);
    }

    public int getWiFiHistoryList(String deviceId) {
        return request("onGetWiFiList", new ArrayList<WiFiBean>(), SUCCESS);
    }

    /** No card is reported: every size is 0. */
    public int getTFCardInfo(String deviceId) {
        return request("onGetTFCardInfo", 0, 0, 0, 0, SUCCESS);
    }

    /** The device is on Wi-Fi: the network last set, full signal. */
    public int getCurNetworkInfo(String deviceId) {
        NetworkBean bean = new NetworkBean();
        bean.setNetType(com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum.WIFI);
        bean.setWifiSSID(NativeDevice.state(deviceId).wifiSsid);
        bean.setSignalStrength(100);
        return request("onGetCurNetWorkInfo", bean, SUCCESS);
    }

    public int getSoundList(String deviceId, int type) {
        return request("onGetSoundList", 0, 0, new ArrayList<RingFileBn>(), SUCCESS);
    }

    /** The statuses the device's IoT functions were last set to (ctrlDeviceFunc). */
    public int getAIIoTStatus(String deviceId) {
        return request("onGetIoTStatus", new ArrayList<IoTStatusBean>(NativeDevice.state(deviceId).ioTStatus.values()), SUCCESS);
    }

    public int getPTZStatus(String deviceId) {
        return request("onGetPTZStatus", 0, SUCCESS);
    }

    public int getHumanCount(String deviceId, String begin, String end) {
        return request("onGetHumanCountResult", 0, SUCCESS);
    }

    /**
     * The camera asks the cloud (cloud.Firmware) for its product's firmware: an update (NEED_UPDATE) with the offered
     * version when that is newer than the one it runs, else none (NO_UPDATE).
     */
    public int checkVersion(String deviceId) {
        com.evlevio.smarthome.viewer.bean.config.DeviceBean device = NativeStandIn.device(deviceId);
        String version = device.getDeviceVersion();
        String offered = cloud.Firmware.newerThan(device.getAppId(), version);
        com.evlevio.smarthome.viewer.constant.UpdateModeEnum mode = offered == null
                ? com.evlevio.smarthome.viewer.constant.UpdateModeEnum.NO_UPDATE
                : com.evlevio.smarthome.viewer.constant.UpdateModeEnum.NEED_UPDATE;
        return request("onCheckVersion", mode.intValue(), version == null ? "" : version, offered == null ? "" : offered, SUCCESS);
    }

    /** The phone's own time zone stands for the device's until one is set. */
    public int getZoneAndTime(String deviceId) {
        java.util.TimeZone tz = java.util.TimeZone.getDefault();
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date());
        NativeDevice.State state = NativeDevice.state(deviceId);
        if (state.zoneArea != null) {
            return request("onGetTimeZone", now, state.zoneOffset, 0, state.zoneArea, "", SUCCESS);
        }
        return request("onGetTimeZone", now, tz.getRawOffset() / 1000, tz.inDaylightTime(new java.util.Date()) ? 1 : 0, tz.getID(), "", SUCCESS);
    }

    /** Peripheral a0's hub keeps, by type and id; added when missing. */
    private static com.evlevio.smarthome.viewer.bean.config.HubIoTBean hubIoT(String deviceId, int ioTType, long ioTId) {
        List<com.evlevio.smarthome.viewer.bean.config.HubIoTBean> list = NativeDevice.state(deviceId).ioTHub.getIoTList();
        for (com.evlevio.smarthome.viewer.bean.config.HubIoTBean bean : list) {
            if (bean.getIoTType().intValue() == ioTType && bean.getIoTId() == ioTId) {
                return bean;
            }
        }
        com.evlevio.smarthome.viewer.bean.config.HubIoTBean bean = new com.evlevio.smarthome.viewer.bean.config.HubIoTBean();
        bean.setIoTType(ioTType);
        bean.setIoTId(ioTId);
        list.add(bean);
        return bean;
    }

    public int addAIIoTToHub(String a0, int a1, long a2) {
        hubIoT(a0, a1, a2);
        return common(SUCCESS);
    }

    public int addPtzCruise(String a0, CruiseBean a1) {
        return common(SUCCESS);
    }

    public int addPtzPresetPoint(String a0, int a1, String a2, String a3) {
        return common(SUCCESS);
    }

    public int addPtzPresetPointWithZ(String a0, int a1, String a2, String a3, double a4) {
        return common(SUCCESS);
    }

    public int awakeDevice(String a0) {
        return common(SUCCESS);
    }

    public int ctrlAIIotDevice(String a0, int a1, long a2, String a3) {
        return common(SUCCESS);
    }

    public int ctrlPtzToCruise(String a0, int a1) {
        return common(SUCCESS);
    }

    public int ctrlPtzToPresetPoint(String a0, int a1) {
        return common(SUCCESS);
    }

    public int deletePtzCruise(String a0, int a1) {
        return common(SUCCESS);
    }

    public int deletePtzPresetPoint(String a0, int a1) {
        return common(SUCCESS);
    }

    public int deletePtzWatchPoint(String a0) {
        return common(SUCCESS);
    }

    public int deleteSound(String a0, String a1) {
        return common(SUCCESS);
    }

    public int formatTFCard(String a0) {
        return common(SUCCESS);
    }

    public int playSound(String a0, String a1) {
        return common(SUCCESS);
    }

    public int rebootDevice(String a0) {
        return common(SUCCESS);
    }

    public int removeAIIoTFromHub(String a0, int a1, long a2) {
        NativeDevice.state(a0).ioTHub.getIoTList().remove(hubIoT(a0, a1, a2));
        return common(SUCCESS);
    }

    public int removeAllAIIoTFromHub(String a0) {
        return common(SUCCESS);
    }

    public int restoreFactorySettings(String a0) {
        return common(SUCCESS);
    }

    public int searchAIIoT(String a0, int a1) {
        return common(SUCCESS);
    }

    public int setAIIoTNameInHub(String a0, int a1, long a2, String a3) {
        hubIoT(a0, a1, a2).setIoTName(a3);
        return common(SUCCESS);
    }

    public int setAIIoTOpenFlagInHub(String a0, int a1, long a2, int a3) {
        hubIoT(a0, a1, a2).setOpenFlag(a3 == 1);
        return common(SUCCESS);
    }

    public int setAIIoTPropInHub(String a0, int a1, long a2, String a3) {
        hubIoT(a0, a1, a2).setProp(a3);
        return common(SUCCESS);
    }

    public int setAcceptDevCallStatus(String a0, int a1) {
        return common(SUCCESS);
    }

    public int setApPassWd(String a0, String a1) {
        return common(SUCCESS);
    }

    public int setCamOSDInfo(String a0, String a1, int a2) {
        return common(SUCCESS);
    }

    public int setCamOsdOpenFlag(String a0, int a1, int a2) {
        return common(SUCCESS);
    }

    public int setCamMirrorType(String a0, int a1, int a2) {
        return common(SUCCESS);
    }

    public int setDefaultLensId(String a0, int a1, boolean a2) {
        NativeDevice.useLens(a0, a1);
        return common(SUCCESS);
    }

    public int setDeviceAutoUpgrade(String a0, boolean a1, int a2, int a3) {
        return common(SUCCESS);
    }

    public int setDeviceCameraWDR(String a0, int a1, boolean a2) {
        return common(SUCCESS);
    }

    public int setDeviceWiFi(String a0, String a1, String a2) {
        NativeDevice.state(a0).wifiSsid = a1 == null ? "" : a1;
        return common(SUCCESS);
    }

    public int setHumanCountParam(String a0, String a1, String a2) {
        return common(SUCCESS);
    }

    public int setLenFocalLenth(String a0, int a1, int a2, int a3, int a4, double a5) {
        NativeDevice.setFocalLength(a0, a1, a3, a5);
        return common(SUCCESS);
    }

    public int setPTZSelfCheck(String a0) {
        return common(SUCCESS);
    }

    public int setPeerEnergyWorkType(String a0, int a1, int a2) {
        return common(SUCCESS);
    }

    public int setPeerWifiType(String a0, String a1, int a2) {
        return common(SUCCESS);
    }

    public int setPromptSetFlag(String a0, int a1) {
        return common(SUCCESS);
    }

    public int setPtzPresetPointName(String a0, int a1, String a2, String a3) {
        return common(SUCCESS);
    }

    public int setPtzWatchPoint(String a0, int a1, int a2) {
        return common(SUCCESS);
    }

    /** Kept as the RECORD IoT's open flag and prop. */
    public int setRecordProp(String a0, int a1, int a2, int a3, int a4) {
        InnerIoTBean record = ioT(a0, 2, 0);
        record.setOpenFlag(a1 == 1);
        record.setProp("{\"RecordLoop\":\"" + a2 + "\",\"RecordFull\":\"" + a3 + "\",\"StreamID\":\"" + a4 + "\"}");
        return common(SUCCESS);
    }

    public int setRelatePositionAxis(String a0, int a1, int a2, int a3) {
        return common(SUCCESS);
    }

    public int setRelayWorkMode(String a0, boolean a1) {
        return common(SUCCESS);
    }

    public int setStayParam(String a0, int a1, int a2) {
        return common(SUCCESS);
    }

    public int setTimerBuzzer(String a0, int a1) {
        return common(SUCCESS);
    }

    public int setWaitSleepTime(String a0, int a1) {
        return common(SUCCESS);
    }

    public int setClickAlarmFlag(String deviceId, int clickAlarmFlag) {
        NativeDevice.state(deviceId).appSetting.setClickAlarmFlag(clickAlarmFlag);
        return common(SUCCESS);
    }

    public int setScreenTime(String deviceId, int screenSecond) {
        NativeStandIn.device(deviceId).screenTime = screenSecond;
        return common(SUCCESS);
    }

    public int setZoneAndTime(String a0, String a1, int a2, int a3, boolean a4, String a5, int a6) {
        NativeDevice.state(a0).zoneOffset = a2;
        NativeDevice.state(a0).zoneArea = a5;
        return common(SUCCESS);
    }

    public int startCtrlPtz(String a0, int a1, int a2, int a3) {
        return common(SUCCESS);
    }

    public int startPeer3DPosition(String a0, int a1, int a2, int a3) {
        return common(SUCCESS);
    }

    public int startRelatePositionCorrect(String a0, int a1) {
        return common(SUCCESS);
    }

    /**
     * Accepted; the device takes the firmware the cloud offers it (cloud.Firmware), runs it and reports the upgrade
     * done (100 %).
     */
    public int startUpgrade(String a0) {
        int id = common(SUCCESS);
        com.evlevio.smarthome.viewer.bean.config.DeviceBean device = NativeStandIn.device(a0);
        String offered = cloud.Firmware.newerThan(device.getAppId(), device.getDeviceVersion());
        if (offered != null) {
            device.setDeviceVersion(offered);
        }
        NativeStandIn.push("onUpgrateStatus", a0, 2, 100);
        return id;
    }

    public int stopCtrlPtz(String a0) {
        return common(SUCCESS);
    }

    public int stopUpgrade(String a0) {
        return common(SUCCESS);
    }

    public int switchCamLens(String a0, int a1) {
        NativeDevice.useLens(a0, a1);
        return common(SUCCESS);
    }

    public int switchCamera(String a0) {
        return common(SUCCESS);
    }

    public int switchCameraFlash(String a0, int a1, int a2) {
        return common(SUCCESS);
    }

    public int setTimerPolicy(String deviceId, String policyJson) {
        TimePolicyBean bean = JsonSerializer.deSerialize(policyJson, TimePolicyBean.class);
        if (bean == null) {
            return common(ErrorEnum.ERR.intValue());
        }
        List<TimePolicyBean> list = NativeDevice.state(deviceId).timePolicies;
        list.removeIf(p -> p.getPolicyId() == bean.getPolicyId());
        list.add(bean);
        return common(SUCCESS);
    }

    public int deleteTimerPolicy(String deviceId, int policyId) {
        NativeDevice.state(deviceId).timePolicies.removeIf(p -> p.getPolicyId() == policyId);
        return common(SUCCESS);
    }

    public int setAlarmPolicy(String deviceId, String policyJson) {
        AlarmPolicyBean bean = JsonSerializer.deSerialize(policyJson, AlarmPolicyBean.class);
        if (bean == null) {
            return common(ErrorEnum.ERR.intValue());
        }
        List<AlarmPolicyBean> list = NativeDevice.state(deviceId).alarmPolicies;
        list.removeIf(p -> p.getPolicyId() == bean.getPolicyId() && p.getIoTType() == bean.getIoTType());
        list.add(bean);
        return common(SUCCESS);
    }

    public int deleteAlarmPolicy(String deviceId, int ioTType, long policyId) {
        NativeDevice.state(deviceId).alarmPolicies.removeIf(p -> p.getPolicyId() == policyId && p.getIoTType() == ioTType);
        return common(SUCCESS);
    }

    /** Region ids count up from 1 per device. */
    public int modifyFence(String deviceId, int optType, int ability, String pointsJson) {
        FenceBean fence = NativeDevice.state(deviceId).fence;
        fence.setFenceMode(1);
        return request("onModifyfenceResult", ++NativeDevice.state(deviceId).fenceRegions, SUCCESS);
    }

    public int deleteFence(String deviceId, String fenceIdsJson) {
        return common(SUCCESS);
    }

    /** The function's CtrlType becomes its IoT's status (e.g. ClickAlarm 1: the siren sounds). */
    public int ctrlDeviceFunc(String deviceId, com.evlevio.smarthome.viewer.bean.config.PropResourceBean resource, String param) {
        try {
            String ctrlType = new org.json.JSONObject(param).optString("CtrlType", "");
            if (!ctrlType.isEmpty()) {
                IoTStatusBean status = new IoTStatusBean();
                status.setIoTType(resource.getAiiottype());
                status.setIoTId(resource.getAiiotid());
                status.setStatus(Integer.parseInt(ctrlType));
                NativeDevice.state(deviceId).ioTStatus.put(resource.getAiiottype() + ":" + resource.getAiiotid(), status);
            }
        } catch (org.json.JSONException | NumberFormatException e) {
            return common(ErrorEnum.ERR.intValue());
        }
        return common(SUCCESS);
    }

    public int deleteWiFiHistoryList(String deviceId, List<WiFiBean> wifiList) {
        return common(SUCCESS);
    }

    public int setAudioParam(String deviceId, com.evlevio.smarthome.viewer.bean.config.AudioParamBean param) {
        return common(SUCCESS);
    }

    public int setEnergyModelParam(String deviceId, com.evlevio.smarthome.viewer.bean.config.EnergyModelBean model) {
        NativeDevice.state(deviceId).energy.setCurModelId(model.getModeId());
        return common(SUCCESS);
    }

    public int setVideoParam(String deviceId, int camIndex, int streamIndex, com.evlevio.smarthome.viewer.bean.config.VideoParamBean param) {
        return common(SUCCESS);
    }
}
