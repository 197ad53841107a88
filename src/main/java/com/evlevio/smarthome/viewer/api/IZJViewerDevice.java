/*
 * Declares the per-device control surface of the viewer SDK: pan-tilt motion, presets and cruise
 * routes, image and audio settings, Wi-Fi, time zone, storage card, energy saving, alarms, and
 * maintenance such as reboot, log collection and factory reset. Commands sent to the device return
 * an ITask and report their outcome to a callback, so the result arrives later rather than as the
 * return value. Plain getters such as getDeviceInfo, getCamInfo and getPresetInfo return their
 * beans directly, with no callback. Many setters come in pairs: one takes a camId for devices with
 * several cameras, and one does not.
 */
package com.evlevio.smarthome.viewer.api;

import android.content.Context;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.CameraDrList;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageInfoV2;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceAlarmParam;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceStatusAlarmBuss;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyModelBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.PrivacyMaskAreaInfo;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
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
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgSyncStateEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSDPositionEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import java.util.ArrayList;
import java.util.List;

public interface IZJViewerDevice {
    /**
     * Adds a cruise route described by cruiseNode; routes are later addressed by the int cruiseId
     * that ctrlPtzToCruise and deletePtzCruise take.
     */
    ITask addPtzCruise(CruiseBean cruiseNode, IResultCallback callback);

    /**
     * Preset points are keyed by presetIndex, the same index that ctrlPtzToPresetPoint,
     * deletePtzPresetPoint, setPtzPresetPointName and updataPreset take; previewImagePath names a
     * picture kept with the preset.
     */
    ITask addPtzPresetPoint(int presetIndex, String presetName, String previewImagePath, IResultCallback callback);

    /**
     * Same as addPtzPresetPoint, with an extra double zValue sent along with the point.
     */
    ITask addPtzPresetPointWithZ(int presetIndex, String presetName, String previewImagePath, double zValue, IResultCallback callback);

    ITask awakeDevice(IResultCallback callback);

    ITask changeWiFi(String wifiName, String wifiPwd, IResultCallback callback);

    /**
     * Answers at once, with no ITask or callback, whether phone and device share the same local
     * network.
     */
    boolean checkSameLan();

    ITask collectLogFile(String logPath, IResultCallback callback);

    /**
     * The meaning and format of param depend on the chosen aiIoTType.
     */
    ITask ctrlDeviceFunc(AIIoTTypeEnum aiIoTType, String param, IResultCallback callback);

    ITask ctrlPtzToCruise(int cruiseId, IResultCallback callback);

    ITask ctrlPtzToPresetPoint(int presetIndex, IResultCallback callback);

    ITask deletePtzCruise(int cruiseId, IResultCallback callback);

    ITask deletePtzPresetPoint(int presetIndex, IResultCallback callback);

    /**
     * Unlike the preset and cruise deletes, this takes no index; it clears the watch point set by
     * setPtzWatchPoint.
     */
    ITask deletePtzWatchPoint(IResultCallback callback);

    ITask deleteSound(String fileName, IResultCallback callback);

    ITask deleteWiFiList(List<WiFiBean> wiFiSet, IResultCallback callback);

    ITask downloadAlarmWavByFileId(String wavFileId, IVoiceFileCallback callback);

    ITask formatTFCard(IResultCallback callback);

    AlgorithmInfoBean getAlgorithmEvents();

    AlgorithmInfoBean getAlgorithmEventsEx();

    String getAllCamConfig();

    CameraBean getCamInfo();

    /**
     * camIndex picks one camera on a multi-camera device; getDeviceCamCount tells how many cameras
     * there are.
     */
    CameraBean getCamInfo(int camIndex);

    ArrayList<CameraBean> getCamInfos();

    /**
     * isZoom chooses which camera is meant, and getCameraID takes the same flag to give that
     * camera's id.
     */
    CameraBean getCameraBean(boolean isZoom);

    int getCameraID(boolean isZoom);

    /**
     * Gives the sync state of one configuration item as a DeviceCfgSyncStateEnum, without a
     * callback.
     */
    DeviceCfgSyncStateEnum getCfgItemSyncStatus(DeviceCfgItemEnum cfgItem);

    ITask getCurNetworkInfo(ICurNetWorkCallback callback);

    DeviceStatusEnum getCurrDeviceStatus();

    ITask getDevComInf(String superNumber, IGetDevComInfCallback callback);

    DeviceAlarmParam getDeviceAlarmParam();

    int getDeviceCamCount();

    ChargePackageInfoV2 getDeviceChargeInfo();

    DeviceBean getDeviceInfo();

    int getDeviceVolume();

    int getDeviceWorkType();

    DeviceStatusEnum getDevicesStatus();

    EnergyInfoBean getEnergyInfo();

    ITask getHumanCount(String fromTime, String endTime, IGetHumanCountCallback callback);

    double getMaxFocalLength();

    ITask getPTZStatus(IPTZStatusCallback callback);

    AppSettingBean getPeerAppSetting();

    PresetInfo getPresetInfo();

    /**
     * Unlike the other getters here, this one takes an explicit deviceId.
     */
    boolean getRelayModeOpenFlag(String deviceId);

    ITask getSoundList(IGetSoundListCallback callback);

    ITask getSoundList(int ringType, IGetSoundListCallback callback);

    /**
     * Returns the camera configuration for a given screenNum as a String; getAllCamConfig returns
     * a String for all cameras and takes no screen number.
     */
    String getSplitCamConfig(int screenNum);

    CameraBean getSupportPtzCameraInfo(boolean isSupportPtz);

    ITask getTFCardInfo(IGetTFCardInfoCallback callback);

    ITask getWiFiHistoryList(IGetWiFiListCallback callback);

    ITask getWiFiList(IGetWiFiListCallback callback);

    ITask getZoneAndTime(IGetTimeZoneCallback callback);

    boolean isSaveEnergyDevice();

    boolean isZoomDevice();

    /**
     * Sounds are addressed by fileName: pushSoundFile sends one, playSound plays it and
     * deleteSound removes it.
     */
    ITask playSound(String fileName, IResultCallback callback);

    ITask pushSoundFile(String fileName, IResultCallback callback);

    ITask rebootDevice(IResultCallback callback);

    ITask restoreFactorySettings(IResultCallback callback);

    /**
     * Sends a free-form string and returns an int directly instead of an ITask with a callback.
     */
    int sendCustomData(String customData);

    ITask setAcceptDevCallStatus(int status, IResultCallback callback);

    ITask setApPassWd(String apPassWd, IResultCallback callback);

    ITask setAudioParam(AudioParamBean audioParamBean, IResultCallback callback);

    ITask setCamIRMode(IRModeEnum irModeEnum, IResultCallback callback);

    ITask setCamIRMode(IRModeEnum irModeEnum, int camId, IResultCallback callback);

    /**
     * Inversion can be given as a raw int or as an InversionTypeEnum, each with and without camId,
     * for four overloads in all.
     */
    ITask setCamInversionType(int inversionType, IResultCallback callback);

    ITask setCamInversionType(int inversionType, int camId, IResultCallback callback);

    ITask setCamInversionType(InversionTypeEnum inversionType, IResultCallback callback);

    ITask setCamInversionType(InversionTypeEnum inversionType, int camId, IResultCallback callback);

    /**
     * Mirror type exists only in int form, and this single overload needs a camId.
     */
    ITask setCamMirrorType(int mirrorType, int camId, IResultCallback callback);

    ITask setCamOSDInfo(String osdInfo, OSDPositionEnum osdPositionEnum, IResultCallback callback);

    ITask setCamOSDSwitch(int osdType, boolean open, IResultCallback callback);

    ITask setCameraOpenFlag(boolean isOpen, IResultCallback callback);

    ITask setCameraOpenFlag(boolean cameraOpenFlag, int camId, IResultCallback callback);

    ITask setCameraScanRate(String deviceId, String scanRate, IResultCallback callback);

    /**
     * Returns void rather than an ITask, so no task comes back; only the callback reports the
     * outcome.
     */
    void setCloudDefaultRecord(IResultCallback callback);

    ITask setDefaultLensId(int lensId, boolean autoFlag, IResultCallback callback);

    ITask setDeviceAlarmParam(DeviceAlarmParam param, IResultCallback callback);

    ITask setDeviceCameraHDR(boolean openFlag, IResultCallback callback);

    ITask setDeviceCameraHDR(boolean openFlag, int camId, IResultCallback callback);

    ITask setDeviceCameraWDR(boolean openFlag, IResultCallback callback);

    ITask setDeviceCameraWDR(boolean openFlag, int camId, IResultCallback callback);

    ITask setDeviceName(Context context, String deviceName, IResultCallback callback);

    /**
     * Adds a direct flag to the three-argument form; both forms take a Context.
     */
    ITask setDeviceName(Context context, String deviceName, boolean direct, IResultCallback callback);

    ITask setDeviceStatusAlarm(DeviceStatusAlarmBuss param, IResultCallback callback);

    /**
     * setDeviceVolume, setMicVolume and setVolume each take a plain int volume; no range is fixed
     * by this interface.
     */
    ITask setDeviceVolume(int volume, IResultCallback callback);

    ITask setMicVolume(int volume, IResultCallback callback);

    ITask setEnergyModelParam(EnergyModelBean energyModelNode, IResultCallback callback);

    ITask setHumanCountParam(String enable, String countInterval, IResultCallback callback);

    /**
     * Lens control uses deviceId, lensId, ctrlMode, ctrl and a double zoom; the second overload
     * adds a cameraId.
     */
    ITask setLenFocalLenth(String deviceId, int lensId, int ctrlMode, int ctrl, double zoom, IResultCallback callback);

    ITask setLenFocalLenth(String deviceId, int cameraId, int lensId, int ctrlMode, int ctrl, double zoom, IResultCallback callback);

    ITask setMicOpenFlag(boolean isOpen, int camId, IResultCallback callback);

    ITask setMicOpenFlag(boolean isOpen, IResultCallback callback);

    ITask setOneKeyAlarmStatus(boolean isOpen, IResultCallback callback);

    ITask setPTZSelfCheck(IResultCallback callback);

    /**
     * Sets an energy work type together with a modelId; getDeviceWorkType reads a work type back
     * without a callback.
     */
    ITask setPeerEnergyWorkType(int type, int modelId, IResultCallback callback);

    /**
     * A privacy mask for the given aiIoTType is set either as one PrivacyMaskAreaInfo or as a
     * CameraDrList of areas.
     */
    ITask setPrivacyMaskArea(AIIoTTypeEnum aiIoTType, PrivacyMaskAreaInfo areaInfo, IResultCallback callback);

    ITask setPrivacyMaskArea(AIIoTTypeEnum aiIoTType, CameraDrList areaList, IResultCallback callback);

    ITask setPromptSetFlag(int promptSetFlag, IResultCallback callback);

    ITask setPtzPresetPointName(int presetIndex, String presetName, String previewImagePath, IResultCallback callback);

    /**
     * Ties the watch point to preset presetId with a watchTime; deletePtzWatchPoint removes it.
     */
    ITask setPtzWatchPoint(int presetId, int watchTime, IResultCallback callback);

    /**
     * The recording flags apply to the stream given by streamID.
     */
    ITask setRecordProp(boolean recordFlag, boolean recordLoop, boolean recordFull, int streamID, IResultCallback callback);

    /**
     * Both this and startRelatePositionCorrect take an explicit deviceId and a step.
     */
    ITask setRelatePositionAxis(String deviceId, int step, int x, int y, IResultCallback callback);

    ITask setRelayWorkMode(boolean isRelayMode, IResultCallback callback);

    ITask setStayParam(boolean stayEnable, int stayTime, IResultCallback callback);

    ITask setTimerBuzzer(boolean enable, IResultCallback callback);

    ITask setVideoParam(int streamId, VideoParamBean videoParamBean, IResultCallback callback);

    ITask setVideoParam(int streamId, int cameraId, VideoParamBean videoParamBean, IResultCallback callback);

    ITask setVolume(int volume, IResultCallback callback);

    ITask setWaitSleepTime(int waitTime, IResultCallback callback);

    ITask setScreenTime(int screenSecond, IResultCallback callback);

    ITask setClickAlarmFlag(int clickAlarmFlag, IResultCallback callback);

    ITask setWiFiType(String ssid, int type, IResultCallback callback);

    /**
     * Time can be set in two ways: the full form with an auto-sync flag, dateTime, timeZone and
     * timeMode, or the dstArea form with only timeMode.
     */
    ITask setZoneAndTime(boolean isAutoSync, String dateTime, int timeZone, int timeMode, IResultCallback callback);

    ITask setZoneAndTime(String dstArea, int timeMode, IResultCallback callback);

    /**
     * Starts PTZ motion of type ptzCtrlType at the given step and speed; stopCtrlPtz is the
     * matching stop call.
     */
    ITask startCtrlPtz(PTZCtrlTypeEnum ptzCtrlType, int step, int speed, IResultCallback callback);

    /**
     * Sends an x, y point for 3D positioning; the overload with camId targets one camera.
     */
    ITask startPeer3DPosition(int x, int y, IResultCallback callback);

    ITask startPeer3DPosition(int camId, int x, int y, IResultCallback callback);

    ITask startRelatePositionCorrect(String deviceId, int step, IResultCallback callback);

    ITask stopCtrlPtz(IResultCallback callback);

    ITask switchCamLens(int lensId, IResultCallback callback);

    ITask switchCamera(IResultCallback callback);

    ITask switchCameraFlash(boolean isOpen, IResultCallback callback);

    ITask switchCameraFlash(boolean isOpen, int camId, IResultCallback callback);

    /**
     * Takes the same arguments as setPtzPresetPointName and is keyed by presetIndex.
     */
    ITask updataPreset(int presetIndex, String presetName, String previewImagePath, IResultCallback callback);
}
