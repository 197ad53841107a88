// Stand-in for the vendor's native device cache (JNI): the configuration of the devices held in
// memory by the stand-in (NativeStandIn). A device it does not know reads as an empty one.
package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelConfigBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelInfoBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageInfoV2;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.LowBatteryPolicyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeDevice {
    private static final NativeDevice INSTANCE = new NativeDevice();

    /** Everything the stand-in keeps for one device. */
    static final class State {
        final List<CameraBean> cams = new ArrayList<>();
        final InnerIoTInfo innerIoT = new InnerIoTInfo();
        final IoTHubInfo ioTHub = new IoTHubInfo();
        final PresetInfo preset = new PresetInfo();
        final ChargePackageInfoV2 charge = new ChargePackageInfoV2();
        final AlgorithmInfoBean algorithm = new AlgorithmInfoBean(new ArrayList<>(), new ArrayList<>());
        final EnergyInfoBean energy = new EnergyInfoBean();
        final AppSettingBean appSetting = new AppSettingBean();
        int workType;
        int fenceRegions;
        /** The Wi-Fi network last set (setDeviceWiFi). */
        String wifiSsid = "";
        /** The time zone last set (setZoneAndTime): offset in seconds and area; none until set. */
        int zoneOffset;
        String zoneArea;
        final NvrStorageBean nvrStorage = new NvrStorageBean();
        final List<NvrSubDevInfoBean> nvrSubDevices = new ArrayList<>();
        final NvrChannelConfigBean nvrChannels = new NvrChannelConfigBean();
        final List<TimePolicyBean> timePolicies = new java.util.concurrent.CopyOnWriteArrayList<>();
        final List<AlarmPolicyBean> alarmPolicies = new java.util.concurrent.CopyOnWriteArrayList<>();
        final FenceBean fence = new FenceBean();
        /** The recordings on the camera's SD card, oldest first. */
        final List<com.evlevio.smarthome.viewer.bean.config.RecordBean> sdRecords = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The recordings the vendor's cloud keeps of the device, oldest first. */
        final List<com.evlevio.smarthome.viewer.bean.config.RecordBean> cloudRecords = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The status each IoT function reports (getAIIoTStatus), by "type:id"; set by function commands. */
        final Map<String, com.evlevio.smarthome.viewer.bean.config.IoTStatusBean> ioTStatus = new ConcurrentHashMap<>();
        /** The events the camera reported (NativeStandIn.cameraEvent), in the order reported. */
        final List<com.evlevio.smarthome.viewer.bean.config.EventBean> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The picture file of each event, by its picFileID. */
        final Map<String, String> eventPictures = new ConcurrentHashMap<>();
        /** The custom data the device has received (sendCustomData), oldest first. */
        final List<String> customData = new java.util.concurrent.CopyOnWriteArrayList<>();

        State() {
            innerIoT.setIoTList(new ArrayList<>());
            // The native client fills every enum of a camera from its ints: 0 where nothing is reported.
            CameraBean cam = new CameraBean();
            cam.voicePlayAbility = com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum.NOT_SUPPORT;
            cam.curIRWorkMode = com.evlevio.smarthome.viewer.constant.IRModeEnum.AUTO;
            cam.ringToneSetAbility = com.evlevio.smarthome.viewer.constant.RingtoneSetAbilityEnum.NOT_SUPPORT;
            // Its camera is switched on, as a camera comes (setCamStatus switches it).
            cam.setCameraOpenFlag(true);
            cams.add(cam);
            appSetting.setScreenSplit(new com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean());
        }
    }

    static final Map<String, State> STATES = new ConcurrentHashMap<>();

    public static NativeDevice getInstance() {
        return INSTANCE;
    }

    static State state(String deviceId) {
        return STATES.computeIfAbsent(deviceId == null ? "" : deviceId, k -> new State());
    }

    public int init() {
        return 0;
    }

    public int destroy() {
        return 0;
    }

    public List<GroupBean> getGroupList() {
        // Like the server: only the groups the logged-in user owns or was invited to.
        List<GroupBean> mine = new ArrayList<>();
        synchronized (NativeStandIn.groups) {
            for (GroupBean g : NativeStandIn.groups) {
                if (NativeStandIn.userId.equals(g.getOwnerId())
                        || g.getUserList().stream().anyMatch(u -> NativeStandIn.userId.equals(u.getUserId()))) {
                    mine.add(g);
                }
            }
        }
        return mine;
    }

    public DeviceBean getDeviceInfo(String deviceId) {
        return NativeStandIn.device(deviceId);
    }

    public int getDeviceCamCnt(String deviceId) {
        return state(deviceId).cams.size();
    }

    public CameraBean getCamInfo(String deviceId, int camIndex) {
        List<CameraBean> cams = state(deviceId).cams;
        if (camIndex >= 0 && camIndex < cams.size()) {
            return cams.get(camIndex);
        }
        return camIndex == cams.size() ? secondPicture(cams.get(0), camIndex) : null;
    }

    /**
     * A one-sensor camera that reports human-region ability or a second lens shows a second picture:
     * the region cut from its view, or the view of that lens. The client describes it after the sensors,
     * as built from what the sensor reports now; a camera reporting neither has no such picture.
     */
    private static CameraBean secondPicture(CameraBean sensor, int camIndex) {
        List<com.evlevio.smarthome.viewer.bean.config.LensBean> lenses = sensor.getLensList();
        boolean region = sensor.getHumanRegionAbility() == 1;
        if (!region && (lenses == null || lenses.size() < 2)) {
            return null;
        }
        CameraBean picture = new CameraBean();
        try {
            for (java.lang.reflect.Field f : CameraBean.class.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(picture, f.get(sensor));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        picture.setCamid(camIndex);
        if (!region) {
            picture.setLensList(new ArrayList<>(List.of(lenses.get(1))));
            picture.setCurLensId(lenses.get(1).getLensId());
        }
        return picture;
    }

    private static CameraBean camera(String deviceId, int camId) {
        for (CameraBean cam : state(deviceId).cams) {
            if (cam.getCamid() == camId) {
                return cam;
            }
        }
        return null;
    }

    /**
     * A focal-length command (setLenFocalLenth): a start (ctrlMode 1) naming a focal length turns the
     * camera to it, within what its lenses cover, and the camera shows it through the lens whose range
     * begins at or below it. A continuous move (no length given) or a stop leaves the values as they are.
     */
    static void setFocalLength(String deviceId, int camId, int ctrlMode, double zoom) {
        CameraBean cam = camera(deviceId, camId);
        List<com.evlevio.smarthome.viewer.bean.config.LensBean> lenses = cam == null ? null : cam.getLensList();
        if (lenses == null || lenses.isEmpty() || ctrlMode != 1 || zoom <= 0) {
            return;
        }
        double min = Double.MAX_VALUE;
        double max = 0;
        for (com.evlevio.smarthome.viewer.bean.config.LensBean l : lenses) {
            min = Math.min(min, l.getMinfocalLength());
            max = Math.max(max, l.getMaxfocalLength());
        }
        double length = Math.max(min, Math.min(max, zoom));
        com.evlevio.smarthome.viewer.bean.config.LensBean use = null;
        for (com.evlevio.smarthome.viewer.bean.config.LensBean l : lenses) {
            if (l.getMinfocalLength() <= length && (use == null || l.getMinfocalLength() > use.getMinfocalLength())) {
                use = l;
            }
        }
        cam.setCurZoom(length);
        cam.setCurLensId(use.getLensId());
    }

    /** A lens switch (switchCamLens, setDefaultLensId): the camera holding the lens shows it at its shortest length. */
    static void useLens(String deviceId, int lensId) {
        for (CameraBean cam : state(deviceId).cams) {
            if (cam.getLensList() == null) {
                continue;
            }
            for (com.evlevio.smarthome.viewer.bean.config.LensBean l : cam.getLensList()) {
                if (l.getLensId() == lensId) {
                    cam.setCurLensId(lensId);
                    cam.setCurZoom(l.getMinfocalLength());
                    return;
                }
            }
        }
    }

    public InnerIoTInfo getInnerIoTInfo(String deviceId) {
        return state(deviceId).innerIoT;
    }

    public IoTHubInfo getIoTHubInfo(String deviceId) {
        return state(deviceId).ioTHub;
    }

    /** The recordings the camera keeps on its SD card, oldest first. */
    public List<com.evlevio.smarthome.viewer.bean.config.RecordBean> getSdRecords(String deviceId) {
        return state(deviceId).sdRecords;
    }

    /** The custom data the device has received, oldest first. */
    public List<String> getCustomData(String deviceId) {
        return state(deviceId).customData;
    }

    /** The recordings the vendor's cloud keeps of the device, oldest first. */
    public List<com.evlevio.smarthome.viewer.bean.config.RecordBean> getCloudRecords(String deviceId) {
        return state(deviceId).cloudRecords;
    }

    public PresetInfo getPresetInfo(String deviceId) {
        return state(deviceId).preset;
    }

    public ChargePackageInfoV2 getDeviceChargeInfo(String deviceId) {
        return state(deviceId).charge;
    }

    public AlgorithmInfoBean getAlgorithmEvents(String deviceId) {
        return state(deviceId).algorithm;
    }

    public EnergyInfoBean getEnergyInfo(String deviceId) {
        return state(deviceId).energy;
    }

    public AppSettingBean getPeerAppSetting(String deviceId) {
        return state(deviceId).appSetting;
    }

    public int getDeviceWorkType(String deviceId) {
        return state(deviceId).workType;
    }

    /** Configuration as held by the device; the stand-in has no raw config text. */
    public String getOverAllCamCfg(String deviceId) {
        return "";
    }

    public String getSplitCamCfg(String deviceId, int screenNum) {
        return "";
    }

    /** Every item counts as synchronised (state 0). */
    public int getCfgItemSyncStatus(String deviceId, int cfgItem) {
        return 0;
    }

    public boolean checkSameLan(String deviceId) {
        return false;
    }

    public int getDevComInf(String superNumber) {
        return NativeStandIn.request("onGetDevComInf", new LowBatteryPolicyBean(), NativeStandIn.SUCCESS);
    }

    public NvrStorageBean getNvrStorage(String deviceId) {
        return state(deviceId).nvrStorage;
    }

    public List<NvrSubDevInfoBean> getNvrSubDevices(String deviceId) {
        return state(deviceId).nvrSubDevices;
    }

    public NvrChannelConfigBean getNvrChannelConfig(String deviceId) {
        return state(deviceId).nvrChannels;
    }

    private static void setBind(State s, int channelID, int isBind) {
        for (NvrChannelInfoBean c : s.nvrChannels.channelInfos) {
            if (c.channelID == channelID) {
                c.isBind = isBind;
                return;
            }
        }
        s.nvrChannels.channelInfos.add(new NvrChannelInfoBean(channelID, isBind));
    }

    /** Marks the channels bound; the reply lists the pairs bound. */
    public int bindNVRChannels(String deviceId, List<NvrChannelPairBean> pairs) {
        State s = state(deviceId);
        for (NvrChannelPairBean p : pairs) {
            setBind(s, p.channelID, 1);
        }
        return NativeStandIn.request("onNVRBindSubDevResult", new ArrayList<>(pairs), NativeStandIn.SUCCESS);
    }

    /** Frees the channel and drops the camera that was on it. */
    public int unbindNVRChannels(String deviceId, int channelID) {
        State s = state(deviceId);
        setBind(s, channelID, 0);
        s.nvrSubDevices.removeIf(d -> d.channelID == channelID);
        return NativeStandIn.common(NativeStandIn.SUCCESS);
    }

    /** Swaps the cameras of two channels. */
    public int exchangeChannel(String deviceId, int channelA, int channelB) {
        for (NvrSubDevInfoBean d : state(deviceId).nvrSubDevices) {
            if (d.channelID == channelA) {
                d.channelID = channelB;
            } else if (d.channelID == channelB) {
                d.channelID = channelA;
            }
        }
        return NativeStandIn.common(NativeStandIn.SUCCESS);
    }

    public List<TimePolicyBean> getTimePolicyInfo(String deviceId) {
        return state(deviceId).timePolicies;
    }

    public List<AlarmPolicyBean> getAlarmPolicyInfo(String deviceId) {
        return state(deviceId).alarmPolicies;
    }

    public FenceBean getFenceInfo(String deviceId) {
        return state(deviceId).fence;
    }
}
