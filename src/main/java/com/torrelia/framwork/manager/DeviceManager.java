/*
 * Central singleton that answers questions about viewer-SDK devices and runs device operations for
 * the app. Almost every query builds a fresh device handle from ZJViewerSdk by id and reads its
 * DeviceBean, camera info or policies, and many return a fixed default for an empty id. Shared
 * state lives in fields: cached camera and NVR lists, the group list filled by getSharedUsers,
 * per-device TF card and network caches, and one poll budget shared by every status poll. Work on
 * low-power devices goes through prepareDeviceAndRun, which starts or stops the heartbeat, may
 * wake the device and polls its status on the main thread before running the caller's code. The
 * time-zone fetch and the firmware check build on that order.
 */
package com.torrelia.framwork.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmServiceBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.bean.config.SimBean;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.util.HeartbeatStatus;
import com.evlevio.smarthome.viewer.util.LowPowerDeviceHeartManager;
import com.google.gson.Gson;
import com.hm.base.HmBaseApplication;
import com.torrelia.framwork.R;
import com.torrelia.framwork.bean.Data;
import com.torrelia.framwork.bean.DeviceListInfoBean;
import com.torrelia.framwork.bean.GPRSQuerydata;
import com.torrelia.framwork.bean.PairInfo;
import com.torrelia.framwork.bean.TimeZoneBean;
import com.torrelia.framwork.bean.prop.MotionProp;
import com.torrelia.framwork.network.JsonSerializer;

import viewer.devicecache.DeviceConfigCache;
import app.callbacks.SimpleResultCallback;
import app.callbacks.StateHandler;
import app.callbacks.TimeZoneResultCallback;
import app.device.NvrSubDeviceCache;
import event.EventMessage;
import app.log.Logger;
import app.util2.CommonUtils;
import app.util2.DateUtil2;
import app.util2.ShareUtils;
import app.util2.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * Callers reach the one shared instance through getInstance. release drops it, so the next call
 * builds a manager with fresh instance fields, while the static deviceInfoCache carries over.
 */
public class DeviceManager {

    public enum DeviceType {
        FACE_DEVICE
    }

    public final String TAG = DeviceManager.class.getSimpleName();

    /**
     * Singleton slot, set by getInstance and reset to null by release.
     */
    public static DeviceManager instance;
    /**
     * Synchronized list that this class only hands out through getDeviceList and empties in
     * clearData.
     */
    public final List<Device> deviceList =
            Collections.synchronizedList(new ArrayList<>());
    /**
     * NVR devices from the last refreshNvrDevices. containsDevice matches ids against it by
     * substring.
     */
    public final List nvrDevices =
            Collections.synchronizedList(new ArrayList());
    /**
     * Camera devices from the last refreshCameraDevices. containsDevice refreshes it when it is
     * empty, but the group-id lookup, the non-shared filter and removeDeviceFromList read it as it
     * stands.
     */
    public final List cameraDevices =
            Collections.synchronizedList(new ArrayList(0));
    /**
     * Group list captured by getSharedUsers and searched by getGroupToken, so tokens come back
     * empty until getSharedUsers has run.
     */
    public List groups = new ArrayList(0);
    public List pendingIds = new ArrayList();
    /**
     * Main-looper handler that runs the status polls of waitUntilCanUse and checkDeviceCanUse, so
     * those checks execute on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last result computed by the success path of checkDnSetPolicy. That path sends this value
     * again unchanged when the device time string has no space.
     */
    public boolean timeZoneChanged = false;
    /**
     * Device id to Boolean: true when the last TF card query reported a total size above zero.
     * hasTfCard reads it.
     */
    public HashMap tfCardCache = new HashMap();
    /**
     * Remaining poll attempts, shared by every status poll. startHeartbeatIfNeeded,
     * startLowPowerHeart and a successful wake reset it to 500, which also lengthens any poll that
     * is already running.
     */
    public int lowPowerCount = 500;
    /**
     * Version string from the latest successful OTA check.
     */
    public String latestVersion;
    /**
     * Old-protocol viewer and its single update listener. The listener forwards to
     * oldUpdateCallback, which checkFirmwareUpdate replaces on each call and release clears.
     */
    public IZJViewerOld oldViewer = null;
    private IUpdateListener oldUpdateListener = null;
    private StateHandler oldUpdateCallback = null;
    /**
     * Pending OTA check and the device it targets. cancelRequests uses both.
     */
    public ITask otaTask = null;
    public String otaDeviceId = null;
    public static String currentDeviceId;
    /**
     * Last zone-and-time request started by applyZoneAndTime. release cancels it.
     */
    public ITask zoneTask;
    /**
     * App-id lists that the primary, secondary and tertiary checks compare against
     * DeviceBean.getAppId. The constructor fills them.
     */
    public List primaryAppIds;
    public List secondaryAppIds;
    public List tertiaryAppIds;
    /**
     * SDK user session, read for the login user id and the token.
     */
    public IZJViewerUser userInstance;

    public DeviceManager() {
        primaryAppIds = java.util.Collections.singletonList("739BV7y7nHEctXjx");
        secondaryAppIds = ObjectLists.listOf("739Tx9p2escUhbPx", "PRWPAe7kxaBqnhem", "RWPoLNjaCCcLmlZS");
        tertiaryAppIds = java.util.Collections.singletonList("739BV7y7nHEctXjx");
        userInstance = ZJViewerSdk.getInstance().getUserInstance();
    }

    /**
     * Static cache from device id to DeviceListInfoBean, holding the network type and signal
     * strength. stopHeartbeatJob writes it for doorbells and isWiredNetwork reads it. Being
     * static, it outlives release.
     */
    public static HashMap deviceInfoCache = new HashMap();

    /**
     * Lazy singleton. The method is synchronized and also double-checks inside a class lock, so at
     * most one manager exists until release nulls the slot.
     */
    public static synchronized DeviceManager getInstance() {
        if (null == instance) {
            synchronized (DeviceManager.class) {
                if (null == instance) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static bridge that ZoneTimeResultCallback uses to reach resolveTimeZone. Arguments pass
     * through unchanged.
     */
    public static void dispatchTimeZone(DeviceManager manager, Activity activity, String deviceId, int rawoffset, boolean isOpen, String time, String zoneId, String code, TimeZoneResultCallback callback) {
        manager.resolveTimeZone(activity, deviceId, rawoffset, isOpen, time, zoneId, code, callback);
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Filters the cached camera list, without refreshing it, down to devices that isShareDevice
     * does not flag. An empty cache gives an empty list.
     */
    public List getNonSharedDevices() {
        List deviceList = new ArrayList();
        for (Device dev : (List<Device>) cameraDevices) {
            if (!this.isShareDevice(dev.getDeviceId())) {
                deviceList.add(dev);
            }
        }
        return deviceList;
    }

    /**
     * Collects the members of groups the login user owns that hold deviceId, leaving out the login
     * user. As a side effect the fresh SDK group list is stored in groups for getGroupToken. A
     * member of two such groups that both hold the device is added twice, because nothing removes
     * duplicates.
     */
    public List getSharedUsers(String deviceId) {
        List sharedUserList = new ArrayList();
        String loginUserId = userInstance.getUserId();
        List<GroupBean> groupList = ZJViewerSdk.getInstance().getGroupManagerInstance().getGroupList();
        groups = groupList;
        if (null != groupList) {
            for (GroupBean group : groupList) {
                List<GroupDeviceBean> deviceList = group.getDeviceList();
                if (null != deviceList && deviceList.size() > 0) {
                    String groupOwnerId = group.getOwnerId();
                    for (GroupDeviceBean deviceBean : deviceList) {
                        if (deviceBean.getDeviceId().equals(deviceId)) {
                            //如果组的创建者不是自己，则不添加
                            if (groupOwnerId.equals(loginUserId)) {
                                List<GroupUserBean> userList = group.getUserList();
                                if (null != userList && userList.size() > 0) {
                                    for (GroupUserBean user : userList) {
                                        if (!user.getUserId().equals(loginUserId)) {
                                            sharedUserList.add(user);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return sharedUserList;
    }


    /**
     * Replaces the cached camera list with the SDK's current list and returns the cached list
     * itself, so callers see later changes to it.
     */
    public List refreshCameraDevices() {
        List list = ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(HmBaseApplication.getInstance());
        cameraDevices.clear();
        cameraDevices.addAll(list);
        return cameraDevices;
    }

    /**
     * Same as refreshCameraDevices, but for the NVR list.
     */
    public List refreshNvrDevices() {
        List list = ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getNVRDeviceList(HmBaseApplication.getInstance());
        nvrDevices.clear();
        nvrDevices.addAll(list);
        return nvrDevices;
    }

    /**
     * NVR ids match by substring, so a channel id such as ABC_2 counts when ABC is a cached NVR.
     * Camera ids must match exactly. Both loops walk a toArray snapshot rather than the live
     * synchronized list.
     */
    public boolean containsDevice(String deviceId) {
        if (!nvrDevices.isEmpty() && !TextUtils.isEmpty(deviceId)) {
            Object[] arraysOfNvr = nvrDevices.toArray();
            for (Object localCameraDevice : arraysOfNvr) {
                Device device = (Device) localCameraDevice;
                if (!TextUtils.isEmpty(device.getDeviceId())) {
                    if (deviceId.contains(device.getDeviceId()))
                        return true;
                }
            }
        }

        // Only the camera cache refreshes itself when it is empty. An empty NVR cache is simply
        // skipped.
        if (cameraDevices != null && cameraDevices.isEmpty())
            refreshCameraDevices();
        if (cameraDevices != null && cameraDevices.size() > 0) {
            Object[] arrays = cameraDevices.toArray();
            for (Object o : arrays) {
                Device device = (Device) o;
                if (!TextUtils.isEmpty(device.getDeviceId())) {
                    if (device.getDeviceId().equals(deviceId))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Delegates to DeviceAbilityTools. True means the device reached this account by sharing.
     */
    public boolean isShareDevice(String deviceId) {
        return DeviceAbilityTools.INSTANCE.isDeviceByShare(deviceId);
    }

    /**
     * Reads the name from the SDK's DeviceBean. An empty id or an empty name yields the
     * default-name string resource.
     */
    public String getDeviceNameOrDefault(String deviceId) {
        String deviceName = "";
        if (!TextUtils.isEmpty(deviceId)) {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
            DeviceBean bean = device.getDeviceInfo();
            deviceName = bean.getDeviceName();

        }
        if (TextUtils.isEmpty(deviceName))
            return HmBaseApplication.getInstance().getString(R.string.default_new_device_name);
        return deviceName;
    }

    /**
     * True only for the REMOTE_AWAKE or SUPPROT_AWAKE abilities. LOCAL_AWAKE alone is not enough
     * here, unlike in isWakeableDevice.
     */
    public boolean isRemoteAwakeSupported(String deviceId) {
        boolean isSupport = false;
        if (TextUtils.isEmpty(deviceId)) {
            return isSupport;
        } else {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
            DeviceBean bean = device.getDeviceInfo();
            AwakeAbilityEnum awakeAbilityEnum = bean.getAwakeAbility();
            if (awakeAbilityEnum.intValue() == AwakeAbilityEnum.REMOTE_AWAKE.intValue() || awakeAbilityEnum.intValue() == AwakeAbilityEnum.SUPPROT_AWAKE.intValue()) {
                isSupport = true;
            }
        }
        return isSupport;
    }

    /**
     * True when the device's company id equals either of two fixed ids. prepareDeviceAndRun uses
     * this result as its wake flag.
     */
    public boolean isSpecialCompany(String deviceId) {
        boolean isSupport = false;
        if (TextUtils.isEmpty(deviceId)) {
            return isSupport;
        } else {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
            DeviceBean bean = device.getDeviceInfo();
            if ("0APyWRIDzRNDqbhe".equals(bean.getCompanyId()) || "CV3rvzzdzjWN1vQL".equals(bean.getCompanyId())) {
                isSupport = true;
            }
        }
        return isSupport;
    }

    /**
     * False only for one fixed device id. Every other id, the empty one included, gives true.
     */
    public boolean isNotSpecialDevice(String deviceId) {

        return !"LNR1688002085827".equals(deviceId);

    }

    /**
     * Checks whether the device's app id is in primaryAppIds. An empty id gives false, and the
     * secondary and tertiary checks below follow the same pattern with their own lists.
     */
    public boolean isPrimaryAppDevice(String deviceId) {
        boolean isPrimaryAppDevice = false;
        if (TextUtils.isEmpty(deviceId)) {
            return isPrimaryAppDevice;
        } else {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
            DeviceBean bean = device.getDeviceInfo();
            isPrimaryAppDevice = primaryAppIds.contains(bean.getAppId());
            return isPrimaryAppDevice;
        }

    }

    public boolean isSecondaryAppDevice(String deviceId) {
        boolean isSecondaryAppDevice = false;
        if (TextUtils.isEmpty(deviceId)) {
            return isSecondaryAppDevice;
        } else {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
            DeviceBean bean = device.getDeviceInfo();
            isSecondaryAppDevice = secondaryAppIds.contains(bean.getAppId());
            return isSecondaryAppDevice;
        }

    }

    public boolean isTertiaryAppDevice(String deviceId) {
        boolean isTertiaryAppDevice = false;
        if (TextUtils.isEmpty(deviceId)) {
            return isTertiaryAppDevice;
        } else {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
            DeviceBean bean = device.getDeviceInfo();
            isTertiaryAppDevice = tertiaryAppIds.contains(bean.getAppId());
            return isTertiaryAppDevice;
        }

    }

    /**
     * Low battery needs both the fixed app id that also fills primaryAppIds and a power level
     * below 35. For example, 34 gives true and 35 gives false.
     */
    public boolean isLowBatteryDevice(String deviceId) {
        boolean isLowPower = false;
        if (TextUtils.isEmpty(deviceId)) {
            return isLowPower;
        } else {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
            DeviceBean bean = device.getDeviceInfo();
            if ("739BV7y7nHEctXjx".equals(bean.getAppId()) && bean.getPowerLevel() < 35) {
                isLowPower = true;
            }
        }
        return isLowPower;
    }


    /**
     * Broader than isRemoteAwakeSupported: the local, remote or supported wake abilities all
     * count, and so does a current SLEEP status from getDeviceStatus.
     */
    public boolean isWakeableDevice(String deviceId) {
        boolean isWakeAble = false;
        if (TextUtils.isEmpty(deviceId)) {
            return isWakeAble;
        } else {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
            DeviceBean bean = device.getDeviceInfo();
            AwakeAbilityEnum awakeAbilityEnum = bean.getAwakeAbility();
            if (awakeAbilityEnum.intValue() == AwakeAbilityEnum.LOCAL_AWAKE.intValue() || awakeAbilityEnum.intValue() == AwakeAbilityEnum.REMOTE_AWAKE.intValue() || awakeAbilityEnum.intValue() == AwakeAbilityEnum.SUPPROT_AWAKE.intValue() || getDeviceStatus(deviceId) == DeviceStatusEnum.SLEEP.intValue()) {
                isWakeAble = true;
            }
        }
        return isWakeAble;
    }

    /**
     * Starts from the SDK's live status and returns CANUSE at once. Otherwise, when the cached
     * server status is known and is not SUCCESS, OFFLINE is returned whatever the device reports.
     * An empty id stays OFFLINE.
     */
    public int getDeviceStatus(String deviceId) {
        int status = DeviceStatusEnum.OFFLINE.intValue();
        if (!TextUtils.isEmpty(deviceId)) {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
            status = device.getDevicesStatus().intValue();
            if (DeviceStatusEnum.CANUSE.intValue() == status) {
                return DeviceStatusEnum.CANUSE.intValue();
            }
            ServerStatusEnum serverStatus = DeviceConfigCache.getInstance().getServerStatus();
            if (serverStatus != null && ServerStatusEnum.SUCCESS != serverStatus) {
                return DeviceStatusEnum.OFFLINE.intValue();
            }
        }
        // An offline picture doorbell that only wakes locally is reported as sleeping
        if (DeviceStatusEnum.OFFLINE.intValue() == status) {
            if (!TextUtils.isEmpty(deviceId)) {
                IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
                DeviceBean bean = device.getDeviceInfo();
                DeviceTypeEnum type = bean.getDeviceType();
                AwakeAbilityEnum awakeAbility = bean.getAwakeAbility();
                if (DeviceTypeEnum.PICTURE_DOORBELL == type && awakeAbility == AwakeAbilityEnum.LOCAL_AWAKE) {
                    status = DeviceStatusEnum.SLEEP.intValue();
                }
            }
        }
        return status;
    }

    /**
     * All four must hold: a Google Play build, the fixed company id that isSpecialCompany also
     * checks first, 4G support, and no cached WIRED network type.
     */
    public boolean isGooglePlayEligible(String dId) {
        if (!HmBaseApplication.isGooglePlayVersion() || TextUtils.isEmpty(dId)) {
            return false;
        }

        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        DeviceBean bean = device.getDeviceInfo();
        boolean isCompanyMatched = "0APyWRIDzRNDqbhe".equals(bean.getCompanyId());
        boolean isSupport4G = bean.isSupport4G();
        return isCompanyMatched && isSupport4G && !isWiredNetwork(dId);
    }

    /**
     * Answers only from deviceInfoCache, so a device that stopHeartbeatJob never cached reads as
     * not wired.
     */
    public final boolean isWiredNetwork(String dId) {
        if (!TextUtils.isEmpty(dId) && deviceInfoCache != null) {
            if (deviceInfoCache.containsKey(dId)) {
                DeviceListInfoBean bean = (DeviceListInfoBean) deviceInfoCache.get(dId);
                if (null != bean) {
                    return TextUtils.equals(bean.getNetworkType(), "WIRED");
                }
            }
        }
        return false;
    }


    public boolean isSupport4G2(String dId) {
        if (TextUtils.isEmpty(dId)) {
            return false;
        }
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        DeviceBean bean = device.getDeviceInfo();
        return bean.isSupport4G();
    }


    /**
     * An empty id defaults to CAMERA without asking the SDK.
     */
    public DeviceTypeEnum getDeviceType2(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return DeviceTypeEnum.CAMERA;
        }
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        DeviceBean bean = device.getDeviceInfo();

        return bean.getDeviceType();
    }


    /**
     * Reads the lens list of the last camera index, which is the count minus one. Returns 2 when
     * physical zoom is supported, 1 when there is more than one lens, and 0 otherwise, including
     * when there are no lenses.
     */
    public int getZoomType(String deviceId) {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        List lensList = device.getCamInfo(device
                .getDeviceCamCount() - 1)
                .getLensList();
        if (lensList != null && lensList.size() > 0) {
            if (DeviceAbilityTools.INSTANCE.isSupportPhysicalZoom(deviceId)) {
                return 2;
            }
            if (lensList.size() > 1)
                return 1;
        }
        return 0;
    }

    /**
     * Casts the SDK's maximum focal length to int.
     */
    public int getMaxZoom(String dId) {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        return (int) device.getMaxFocalLength();
    }

    /**
     * Maps the two white-lamp time policies to a level code. With no time policies, a device that
     * does not use the old protocol, or neither lamp policy open, it falls back to 105 in
     * AUTO_NOLAMP mode and 104 in any other mode.
     */
    public int getIrLampTimeLevel(String dId) {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        IRModeEnum irMode = device.getCamInfo().getCurIRWorkMode();
        List timePolicy = ZJViewerSdk.getInstance().newPolicyInstance(dId).getTimePolicyInfo();
        TimePolicyBean last = null;
        TimePolicyBean next = null;
        if (timePolicy == null || timePolicy.size() == 0)
            if (irMode == IRModeEnum.AUTO_NOLAMP) {
                return 105;
            } else {
                return 104;
            }

        if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(dId)) {
            Iterator its = timePolicy.iterator();
            while (its.hasNext()) {
                TimePolicyBean temp = (TimePolicyBean) its.next();
                if (temp.getPolicyId() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue() && temp.isOpenFlag()) {
                    last = temp;
                } else if (temp.getPolicyId() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue() && temp.isOpenFlag()) {
                    next = temp;
                }
            }
            if (last == null && next == null) {
                if (irMode == IRModeEnum.AUTO_NOLAMP) {

                    return 105;
                } else {
                    return 104;
                }
            } else {
                // Converts the open span from seconds to whole hours. With both policies open, the
                // span wraps midnight from the first policy's start to the second policy's end: a
                // start of 72000 and an end of 21600 give (86400 - 72000 + 21600) / 3600 = 10,
                // which maps to 103. Only spans of 1, 3, 6 or 10 hours map to 100 to 103, so a
                // 2-hour span falls back to 104 or 105.
                int value;
                if (last == null)
                    value = (next.getEndTime() - next.getStartTime()) / 60 / 60;
                else if (next == null)
                    value = (last.getEndTime() - last.getStartTime()) / 60 / 60;
                else
                    value = (86400 - last.getStartTime() + next.getEndTime()) / 60 / 60;
                if (value == 1) {

                    return 100;
                }
                if (value == 3) {

                    return 101;
                }
                if (value == 6) {

                    return 102;
                }
                if (value == 10) {

                    return 103;
                }
                if (irMode == IRModeEnum.AUTO_NOLAMP) {

                    return 105;
                } else {
                    return 104;
                }

            }
        } else {
            if (irMode == IRModeEnum.AUTO_NOLAMP) {

                return 105;
            } else {
                return 104;
            }

        }

    }

    /**
     * Wakes the device through prepareDeviceAndRun, then applies the zone with a digit count of 0,
     * so the callback fires only after the device is ready. An empty id returns without ever
     * calling the callback.
     */
    public void setZoneAndTimeWhenReady(final String dId, final boolean isOpen, final String zoneId, final int rawoffset, final String areaId, final IResultCallback callback) {
        if (TextUtils.isEmpty(dId)) {
            return;
        }
        this.getInstance().prepareDeviceAndRun(dId, new SimpleResultCallback() {
            public void onSucceeded() {
                applyZoneAndTime(dId, isOpen, zoneId, rawoffset, callback, areaId, 0);
            }
        });

    }

    /**
     * Chooses between two SDK calls. Newer firmware with isOpen set on a non-gateway device sends
     * only the area id, with null turned into an empty string. Every other case sends the open
     * flag, zone id and offset. The result goes to the optional callback, and the request handle
     * is kept in zoneTask so release can cancel it.
     */
    public final void applyZoneAndTime(final String dId, final boolean isOpen, final String zoneId, final int rawoffset, final IResultCallback callback, String areaId, int digitCount) {
        if (TextUtils.isEmpty(dId)) {
            return;
        }
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        DeviceBean bean = device.getDeviceInfo();
        boolean isDoorBell = (bean.getDeviceType().intValue() == DeviceTypeEnum.GATEWAY.intValue()) ? true : false;
        if (CommonUtils.isDeviceFirmwareNewer(dId) && isOpen && !isDoorBell) {
            areaId = (areaId == null) ? "" : areaId;
            zoneTask = device.setZoneAndTime(areaId, digitCount, new IResultCallback() {
                public void onSuccess() {


                    if (callback != null) {
                        callback.onSuccess();
                    }
                }


                public void onError(int errorCode) {

                    if (callback != null) {
                        callback.onError(errorCode);
                    }
                }
            });
        } else {

            zoneTask = device.setZoneAndTime(isOpen, zoneId, rawoffset, digitCount, new IResultCallback() {
                public void onSuccess() {


                    if (callback != null) {
                        callback.onSuccess();
                    }
                }


                public void onError(int errorCode) {

                    if (callback != null) {
                        callback.onError(errorCode);
                    }
                }
            });
        }
    }


    /**
     * Only the first lens decides. No lenses counts as NORMAL and gives false.
     */
    public boolean isPanoramicLens(String dId) {

        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        List<LensBean> lensBeans = device.getCamInfo().getLensList();

        CamLensTypeEnum type = CamLensTypeEnum.NORMAL;
        if (lensBeans != null && lensBeans.size() > 0) {
            type = CamLensTypeEnum.valueOfInt(lensBeans.get(0).getLensType().intValue());
        }
        return (type == CamLensTypeEnum.LENS_360 || type == CamLensTypeEnum.LENS_720 || type == CamLensTypeEnum.NO_CROP360);
    }

    /**
     * Compares the device's SDK version number with a fixed threshold; a smaller number means old.
     */
    public boolean isOldSdkVersion(String dId) {

        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        DeviceBean bean = device.getDeviceInfo();
        return (bean.getSdkVersion() < 50726912);
    }

    /**
     * Reports through timersHandler, as a message with what 303 and a Boolean obj, whether the
     * device's current time of day is still before the end time of the day/night policy for the
     * matching day. TIME_DNSET_1 and TIME_DNSET_2 are picked out of the time policies first.
     */
    public void checkDnSetPolicy(String dId, final Handler timersHandler) {
        List timePolicy = ZJViewerSdk.getInstance().newPolicyInstance(dId).getTimePolicyInfo();
        TimePolicyBean oldDnSet = null;
        TimePolicyBean nextDnSet = null;
        if (timePolicy == null || timePolicy.size() == 0) {
            Message msg = new Message();
            msg.obj = Boolean.valueOf(false);
            msg.what = 303;
            timersHandler.sendMessage(msg);
        }

        if (timePolicy != null && timePolicy.size() > 0) {
            Iterator its = timePolicy.iterator();
            while (its.hasNext()) {
                TimePolicyBean temp = (TimePolicyBean) its.next();
                if (temp.getPolicyId() == DefaultPolicyIDEnum.TIME_DNSET_1.intValue()) {
                    oldDnSet = temp;
                } else if (temp.getPolicyId() == DefaultPolicyIDEnum.TIME_DNSET_2.intValue()) {
                    nextDnSet = temp;
                }
            }
        }
        final TimePolicyBean finalOldBean = oldDnSet;
        final TimePolicyBean finalNextBean = nextDnSet;
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        device.getZoneAndTime(new IGetTimeZoneCallback() {
            // The time string is read as a date, a space and a clock time, and an empty string is
            // replaced by the phone's current time. TIME_DNSET_1 must be dated today and
            // TIME_DNSET_2 tomorrow, and an end time of 86400 is passed over. For example, a
            // device time of 07:00 is 25200 seconds, so an end time of 28800 yields true.
            public void onSuccess(boolean isOpen, String sharedPreferenceUtils, int rawoffset, String zoneId, String name) {


                if (TextUtils.isEmpty(sharedPreferenceUtils)) {
                    sharedPreferenceUtils = DateUtil2.formatNowDateTime();
                }

                Message message = new Message();
                int addRawoffset = DateUtil2.getSecondsOfDay(sharedPreferenceUtils);
                int index = sharedPreferenceUtils.indexOf(" ");
                if (index != -1) {
                    String dateString = sharedPreferenceUtils.substring(0, index);
                    if (finalOldBean != null && finalOldBean.getDay().equals(DateUtil2.addDays(dateString, "yyyy-MM-dd", 0)) && 86400 != finalOldBean.getEndTime()) {
                        DeviceManager.this.timeZoneChanged = (finalOldBean.getEndTime() >= addRawoffset);
                    } else if (finalNextBean != null && finalNextBean.getDay().equals(DateUtil2.addDays(dateString, "yyyy-MM-dd", 1)) && 86400 != finalNextBean.getEndTime()) {
                        DeviceManager.this.timeZoneChanged = (finalNextBean.getEndTime() >= addRawoffset);
                    } else {
                        DeviceManager.this.timeZoneChanged = false;
                    }
                }
                message.obj = Boolean.valueOf(DeviceManager.this.timeZoneChanged);
                message.what = 303;
                timersHandler.sendMessage(message);
            }


            // On failure the phone's own clock is used instead. The result goes straight into the
            // message and timeZoneChanged is not updated.
            public void onError(int errorCode) {
                String time = DateUtil2.formatNowDateTime();
                int rawoffset = DateUtil2.getSecondsOfDay(DateUtil2.formatNowDateTime());
                Message message = new Message();
                int index = time.indexOf(" ");
                String oldDate = "";
                oldDate = time.substring(0, index);
                if (finalOldBean != null && finalOldBean.getDay().equals(DateUtil2.addDays(oldDate, "yyyy-MM-dd", 1)) && 86400 != finalOldBean.getEndTime()) {
                    message.obj = Boolean.valueOf((finalOldBean.getEndTime() >= rawoffset));
                } else if (finalNextBean != null && finalNextBean.getDay().equals(DateUtil2.addDays(oldDate, "yyyy-MM-dd", 1))) {
                    message.obj = Boolean.valueOf((finalNextBean.getEndTime() >= rawoffset));
                } else {
                    message.obj = Boolean.valueOf(false);
                }
                message.what = 303;
                timersHandler.sendMessage(message);
            }
        });
    }

    /**
     * Keeps only the two recording time policies, removing the rest from the returned list. No
     * recording policy at all means true, and an open one means true. Otherwise the RECORD IoT
     * prop decides, and it gives true only when RecordFull is the string 1.
     */
    public boolean hasRecordingPolicy(String dId) {
        List<TimePolicyBean> originTimers = ZJViewerSdk.getInstance().newPolicyInstance(dId).getTimePolicyInfo();
        Iterator<TimePolicyBean> it = originTimers.iterator();
        while (it.hasNext()) {
            TimePolicyBean bean = it.next();
            if (bean.getPolicyId() != DefaultPolicyIDEnum.TIME_RECORD_1.intValue() && bean.getPolicyId() != DefaultPolicyIDEnum.TIME_RECORD_2.intValue()) {
                it.remove();
            }
        }

        if (originTimers.size() == 0) {

            return true;
        } else {
            boolean recordOpenFlag = false;

            Iterator<TimePolicyBean> timeIt = originTimers.iterator();
            while (timeIt.hasNext()) {
                TimePolicyBean bean = timeIt.next();
                if (bean.getPolicyId() == DefaultPolicyIDEnum.TIME_RECORD_1.intValue() && bean.isOpenFlag()) {
                    recordOpenFlag = bean.isOpenFlag();
                } else if (bean.getPolicyId() == DefaultPolicyIDEnum.TIME_RECORD_2.intValue() && bean.isOpenFlag()) {
                    recordOpenFlag = bean.isOpenFlag();
                }
            }
            if (!recordOpenFlag) {
                DeviceConfigCache innerInfo = DeviceConfigCache.getInstance();
                InnerIoTBean iotBean = innerInfo.getConfig(dId).getInnerIoTBean(AIIoTTypeEnum.RECORD);
                if (iotBean != null) {

                    Map map = iotBean.getPropMap();
                    if (map != null)
                        return "1".equals(map.get("RecordFull"));
                }
            }
            return recordOpenFlag;
        }
    }

    /**
     * Starts a chain: prepareDeviceAndRun wakes the device, ZoneCheckCallback then queries its
     * zone and time, and ZoneTimeResultCallback hands the answer back to resolveTimeZone through
     * dispatchTimeZone.
     */
    public void fetchTimeZone(final Activity activity, final String deviceId, final TimeZoneResultCallback callback) {
        this.getInstance().prepareDeviceAndRun(deviceId, new ZoneCheckCallback(this, deviceId, activity, callback));
    }

    /**
     * Splits the device time into date and clock parts, then looks up a display name in the stored
     * time-zone list. It tries the zone id first, using TimeZoneBean equality through indexOf,
     * then the offset. Stored offsets are in milliseconds, so an offset of 28800 seconds matches
     * an entry of 28800000.
     */
    public final void resolveTimeZone(Activity activity, String deviceId, int xiaoduignSip, boolean whiteId, String time, String zoneId, String code, TimeZoneResultCallback callback) {

        String zoneStr = "";
        String name = "";
        String date = DateUtil2.parseAndFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        String alarmTime = DateUtil2.parseAndFormat(time, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        List timeZonelist_2 = ShareUtils.loadTimeZones(activity);
        TimeZoneBean model = new TimeZoneBean();
        model.setId(zoneId);
        int index = timeZonelist_2.indexOf(model);
        if (timeZonelist_2.contains(model) && index != -1) {
            TimeZoneBean tempBean = (TimeZoneBean) timeZonelist_2.get(timeZonelist_2.indexOf(model));
            zoneStr = tempBean.getTime();
            name = tempBean.getName();
        } else {
            for (int i = 0; i < timeZonelist_2.size(); i++) {
                if (xiaoduignSip * 1000 == Integer.parseInt(((TimeZoneBean) timeZonelist_2.get(i)).getRawoffset())) {
                    zoneStr = ((TimeZoneBean) timeZonelist_2.get(i)).getTime();
                    name = ((TimeZoneBean) timeZonelist_2.get(i)).getName();
                    break;
                }
            }
        }
        // With no match the name is built from whole hours: 28800 gives GMT8:00, and 19800 gives
        // GMT5:00 because the integer division truncates.
        if (TextUtils.isEmpty(zoneStr)) {
            name = "GMT" + xiaoduignSip / 3600 + ":00";
            callback.onTimeZoneResolved(whiteId, xiaoduignSip, date, alarmTime, name, zoneId, code);
        } else {
            callback.onTimeZoneResolved(whiteId, xiaoduignSip, date, alarmTime, name, zoneId, code);
        }
    }

    /**
     * Sends the camera on/off flag. Both callbacks ignore the result.
     */
    public void setCameraOpenFlag2(String dId, boolean isOpen) {
        ZJLog.i(TAG, "setDeviceOpenFlag, deviceId:" + dId + ",openFlag:" + isOpen);
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        device.setCameraOpenFlag(isOpen, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode) {


            }
        });
    }

    /**
     * Asks the device for its TF card info and stores true in tfCardCache when the total size is
     * above zero, false when it is zero. Error codes 1 and 3 leave any earlier value in place, and
     * any other error stores false.
     */
    public void cacheTfCardInfo(final String deviceId) {

        ZJLog.d(TAG, "cache TF Card Info");
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        device.getTFCardInfo(new IGetTFCardInfoCallback() {
            public void onSuccess(int storageAbility, int totalSize, int remainSize) {


                ZJLog.d(TAG, "deviceId = " + deviceId + "   storageAbility =" + storageAbility + "  totalSize =" + totalSize + "  remainSize = " + remainSize);
                if (tfCardCache.containsKey(deviceId)) {
                    tfCardCache.remove(deviceId);
                }
                if (totalSize > 0) {
                    tfCardCache.put(deviceId, Boolean.valueOf(true));
                } else {
                    tfCardCache.put(deviceId, Boolean.valueOf(false));
                }
            }


            public void onError(int errorCode) {
                ZJLog.d(TAG, "deviceId = " + deviceId + "   get sdcard info errorCode = " + errorCode);
                if (errorCode != 1 && errorCode != 3)
                    tfCardCache.put(deviceId, Boolean.valueOf(false));
            }
        });
    }

    /**
     * Caches exactly as cacheTfCardInfo does, but tells the caller's callback first on both
     * outcomes.
     */
    public void cacheTfCardInfoWithCallback(final String deviceId, final IGetTFCardInfoCallback callback) {

        ZJLog.d(TAG, "cache TF Card Info");
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        device.getTFCardInfo(new IGetTFCardInfoCallback() {
            public void onSuccess(int storageAbility, int totalSize, int remainSize) {
                if (callback != null) {
                    callback.onSuccess(storageAbility, totalSize, remainSize);
                }


                ZJLog.d(TAG, "deviceId = " + deviceId + "   storageAbility =" + storageAbility + "  totalSize =" + totalSize + "  remainSize = " + remainSize);
                if (tfCardCache.containsKey(deviceId)) {
                    tfCardCache.remove(deviceId);
                }
                if (totalSize > 0) {
                    tfCardCache.put(deviceId, Boolean.valueOf(true));
                } else {
                    tfCardCache.put(deviceId, Boolean.valueOf(false));
                }
            }


            public void onError(int errorCode) {
                ZJLog.d(TAG, "deviceId = " + deviceId + "   get sdcard info errorCode = " + errorCode);
                if (callback != null) {
                    callback.onError(errorCode);
                }

                if (errorCode != 1 && errorCode != 3)
                    tfCardCache.put(deviceId, Boolean.valueOf(false));
            }
        });
    }

    /**
     * A cached true wins. A cached false or a missing entry falls back to the device's camera
     * info, so a false in the cache is not final.
     */
    public boolean hasTfCard(String dId) {
        boolean hasTf = false;
        if (tfCardCache != null && tfCardCache.containsKey(dId) && tfCardCache.get(dId) != null) {
            hasTf = ((Boolean) tfCardCache.get(dId)).booleanValue();
        }
        if (!hasTf) {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
            return device.getCamInfo().isHasTFCard();
        }
        return hasTf;
    }

    /**
     * Polls the status every 200 ms on the main thread and spends one unit of lowPowerCount per
     * poll, so a full budget of 500 waits about 100 seconds. CANUSE ends the poll with
     * stopHeartbeatJob and onSucceeded. Running out of budget calls stopHeartbeatJob but never
     * notifies the callback.
     */
    public void waitUntilCanUse(final String dId, final SimpleResultCallback callback) {
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                if (DeviceManager.this.lowPowerCount > 0) {
                    DeviceManager.this.lowPowerCount--;
                    int deviceState = DeviceManager.this.getDeviceStatus(dId);
                    Logger.INSTANCE.trace("LowPowerHeart", "lowPowerCount " + DeviceManager.this.lowPowerCount + "      " + "deviceState = " + deviceState);
                    if (deviceState == DeviceStatusEnum.CANUSE.intValue()) {
                        DeviceManager.this.stopHeartbeatJob(dId);
                        callback.onSucceeded();
                        return;
                    }
                    DeviceManager.this.waitUntilCanUse(dId, callback);
                    return;
                }
                DeviceManager.this.stopHeartbeatJob(dId);
            }
        }, 200);
    }

    /** Runs onReady once the device is awake and connected. */
    public void prepareDeviceAndRun(String dId, Runnable onReady) {
        prepareDeviceAndRun(dId, new SimpleResultCallback() {
            @Override
            public void onSucceeded() {
                onReady.run();
            }
        });
    }

    /**
     * Only devices of the special companies are asked to wake, because that result becomes isWake.
     * isGplayVersion is always true here, so a device that is not yet usable gets polled by
     * checkDeviceCanUse.
     */
    public void prepareDeviceAndRun(String dId, SimpleResultCallback callback) {
        startHeartbeatIfNeeded(dId, getInstance().isSpecialCompany(dId), true, callback);
    }

    /**
     * Starts the heartbeat with no start delay and an interval of 5000, then applies the wake
     * logic of startLowPowerHeart.
     */
    public void startHeartbeat(String dId, boolean isWake, SimpleResultCallback callback) {
        startLowPowerHeart(dId, isWake, 0, 5000, callback);
    }

    /**
     * Resets the poll budget. It then reports success at once if the heartbeat already runs for
     * this device and the device is not asleep; otherwise it adjusts the heartbeat and decides
     * whether to wake. An empty id does nothing and never calls back.
     */
    public void startHeartbeatIfNeeded(String dId, boolean isWake, boolean isGplayVersion, SimpleResultCallback callback) {
        lowPowerCount = 500;
        int deviceState = getDeviceStatus(dId);
        Logger.INSTANCE.info("LowPowerHeart", "deviceState = " + deviceState);
        AwakeAbilityEnum awakeAbility = AwakeAbilityEnum.UNKNOWN;
        if (!TextUtils.isEmpty(dId)) {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
            DeviceBean bean = device.getDeviceInfo();
            awakeAbility = bean.getAwakeAbility();
            LowPowerDeviceHeartManager heartbeatManager = LowPowerDeviceHeartManager.INSTANCE;
            HeartbeatStatus status = heartbeatManager.getHeartbeatStatus();
            Logger.INSTANCE.info("LowPowerHeart", "44lowPowerConsumption  " + "startDeviceHeart //dId:" + dId + "//heartbeatStatus.isActive():" + status.isActive());
            if (status.isActive() && dId.equals(status.getDeviceId()) && deviceState != DeviceStatusEnum.SLEEP.intValue()) {
                if (callback != null) {
                    callback.onSucceeded();
                }
            } else {
                // Bitwise test that is true only when every bit of REMOTE_AWAKE is set in the
                // device's ability value.
                boolean wakeupReal = (awakeAbility.intValue() & AwakeAbilityEnum.REMOTE_AWAKE.intValue()) == AwakeAbilityEnum.REMOTE_AWAKE.intValue();
                Logger.INSTANCE.info("LowPowerHeart", "22lowPowerConsumption  " + "startDeviceHeart //dId:" + dId + "//heartbeatStatus.isActive():" + status.isActive());
                // The heartbeat, with delay 0 and interval 3000, runs only for remote-wakeable
                // devices when the caller asked to wake. In every other case a running heartbeat
                // is stopped.
                if (!wakeupReal || !isWake) {
                    heartbeatManager.stopDeviceHeart();
                } else {
                    heartbeatManager.startDeviceHeart(dId, 0, 3000);
                }
                // Only a sleeping remote-wakeable device is woken. Any other device goes straight
                // to polling, or to success when it is already CANUSE.
                if (!wakeupReal || deviceState != DeviceStatusEnum.SLEEP.intValue()) {
                    if (isGplayVersion && deviceState != DeviceStatusEnum.CANUSE.intValue()) {
                        checkDeviceCanUse(dId, callback);
                    } else if (callback != null) {
                        callback.onSucceeded();
                    }
                } else {
                    device.awakeDevice(new IResultCallback() {
                        public void onError(int errorCode) {

                            if (callback != null) {
                                callback.onError(errorCode);
                            }
                        }


                        // A null callback skips all of the success handling, the budget reset
                        // included.
                        public void onSuccess() {
                            if (callback != null) {
                                DeviceManager.this.lowPowerCount = 500;
                                if (isGplayVersion) {
                                    DeviceManager.this.checkDeviceCanUse(dId, callback);
                                } else {
                                    callback.onSucceeded();
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Polls every 20 ms on the main thread, so a full budget of 500 lasts about 10 seconds. Unlike
     * waitUntilCanUse, running out still calls onSucceeded. With a null callback it zeroes the
     * shared budget, which also ends any other poll at its next tick.
     */
    public void checkDeviceCanUse(final String dId, final SimpleResultCallback callback) {
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                if (callback != null) {
                    if (DeviceManager.this.lowPowerCount > 0) {
                        DeviceManager.this.lowPowerCount--;
                        int deviceState = DeviceManager.this.getDeviceStatus(dId);
                        Logger.INSTANCE.trace("LowPowerHeart", "lowPowerCount " + DeviceManager.this.lowPowerCount + "      " + "deviceState = " + deviceState);
                        if (deviceState == DeviceStatusEnum.CANUSE.intValue()) {
                            DeviceManager.this.stopHeartbeatJob(dId);
                            callback.onSucceeded();
                            return;
                        }
                        DeviceManager.this.checkDeviceCanUse(dId, callback);
                        return;
                    }
                    DeviceManager.this.stopHeartbeatJob(dId);
                    callback.onSucceeded();
                    return;
                }
                Logger.INSTANCE.trace("LowPowerHeart", "checkDeviceCanuse deviceId" + dId + ",callback is null");
                DeviceManager.this.lowPowerCount = 0;
            }
        }, 20);
    }

    /**
     * Starts the heartbeat for remote-wakeable devices and stops it for all others. It then wakes
     * the device in three cases: the caller asked to and the device is not CANUSE, the device
     * sleeps, or it is a solar panel that is not CANUSE. After a successful wake, isWake chooses
     * between polling with checkDeviceCanUse and succeeding at once.
     */
    public void startLowPowerHeart(final String dId, final boolean isWake, long duration, long interval, final SimpleResultCallback callback) {
        lowPowerCount = 500;
        final int deviceState = getDeviceStatus(dId);
        Logger.INSTANCE.info("LowPowerHeart", "deviceState = " + deviceState);
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        DeviceBean bean = device.getDeviceInfo();
        DeviceTypeEnum type = bean.getDeviceType();
        AwakeAbilityEnum awakeAbility = AwakeAbilityEnum.NOT_SUPPORT;
        if (!TextUtils.isEmpty(dId)) {
            awakeAbility = ZJViewerSdk.getInstance().newDeviceInstance(dId).getDeviceInfo().getAwakeAbility();
        }
        boolean wakeupReal = (awakeAbility.intValue() & AwakeAbilityEnum.REMOTE_AWAKE.intValue()) == AwakeAbilityEnum.REMOTE_AWAKE.intValue();
        Logger.INSTANCE.info("LowPowerHeart", "11lowPowerConsumption  " + "startDeviceHeart duration:" + duration + "//interval:" + interval + "//dId:" + dId);
        if (wakeupReal) {
            LowPowerDeviceHeartManager.INSTANCE.startDeviceHeart(dId, duration, interval);
        } else {
            LowPowerDeviceHeartManager.INSTANCE.stopDeviceHeart();
        }
        // For example, a solar panel that reports ONLINE but not CANUSE is woken even when it
        // cannot wake remotely, while a usable remote-wakeable device is left alone.
        if ((wakeupReal && isWake && !(deviceState == DeviceStatusEnum.CANUSE.intValue())) || (deviceState == DeviceStatusEnum.SLEEP.intValue()) || ((DeviceTypeEnum.SOLAR_PANEL == type) && deviceState != DeviceStatusEnum.CANUSE.intValue())) {
            device.awakeDevice(new IResultCallback() {
                public void onError(int errorCode) {

                    if (callback != null) {
                        callback.onError(errorCode);
                    }
                }


                public void onSuccess() {
                    if (callback != null) {
                        DeviceManager.this.lowPowerCount = 500;
                        if (isWake) {
                            DeviceManager.this.checkDeviceCanUse(dId, callback);
                        } else {
                            callback.onSucceeded();
                        }
                    }
                }
            });
        } else if (callback != null) {
            callback.onSucceeded();
        }
    }

    /**
     * Acts only on single and split doorbells: it fetches the current network info and stores the
     * type and signal in deviceInfoCache, updating an existing entry. Other device types do
     * nothing, and a failed fetch is only logged.
     */
    public final void stopHeartbeatJob(String deviceId) {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        DeviceBean bean = device.getDeviceInfo();
        DeviceTypeEnum type = bean.getDeviceType();
        if (type == DeviceTypeEnum.DOORBELL_SINGLE || type == DeviceTypeEnum.DOORBELL_SPLIT) {
            Logger.INSTANCE.trace("LowPowerHeart", "3333Heartbeat finally stopJob:");
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCurNetworkInfo(new ICurNetWorkCallback() {
                public void onSuccess(NetworkBean networkBean) {
                    if (networkBean != null) {
                        DeviceListInfoBean bean = null;
                        if (deviceInfoCache.containsKey(deviceId)) {
                            bean = (DeviceListInfoBean) deviceInfoCache.get(deviceId);
                        } else {
                            bean = new DeviceListInfoBean();
                        }
                        bean.setDevcieID(deviceId);
                        bean.setSignalStrength(networkBean.getSignalStrength());
                        bean.setNetworkType(networkBean.getNetType().toString());
                        deviceInfoCache.put(deviceId, bean);
                    }
                }


                public void onError(final int errorCode) {
                    ZJLog.d("LowPowerHeart", "getCurNetworkInfo failed errorCode = " + errorCode);

                }
            });
        }
    }

    /**
     * Usable covers CANUSE, ONLINE and SLEEP. OFFLINE and any other status count as unusable.
     */
    public boolean isDeviceUsable(String dId) {
        int status = getInstance().getDeviceStatus(dId);
        return status == DeviceStatusEnum.CANUSE.intValue() || status == DeviceStatusEnum.ONLINE.intValue() || status == DeviceStatusEnum.SLEEP.intValue();
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getUserToken() {
        return userInstance.getUserToken();
    }

    /**
     * Records the target for cancelRequests, then takes one of three paths. Empty ids, shared
     * devices, and offline devices other than picture doorbells report NO_UPDATE at once with a
     * false last value. Old-protocol devices are checked through the old viewer, and all other
     * devices through the OTA instance.
     */
    public void checkFirmwareUpdate(String dId, final StateHandler callback) {
        otaDeviceId = dId;
        if (TextUtils.isEmpty(dId) || isShareDevice(dId) || (getDeviceStatus(dId) == DeviceStatusEnum.OFFLINE.intValue() && DeviceTypeEnum.PICTURE_DOORBELL != ZJViewerSdk.getInstance().newDeviceInstance(dId).getDeviceInfo().getDeviceType())) {
            if (callback != null) {
                callback.onStateChanged(true, UpdateModeEnum.NO_UPDATE.intValue(), false);
            }
        } else if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(dId)) {
            oldViewer = ZJViewerSdk.getInstance().getOldInstance();
            // One listener is added per manager for old devices and reports to the latest caller;
            // the first value passed to the caller is false on this path and true on the others.
            oldUpdateCallback = callback;
            if (oldUpdateListener == null) {
                oldUpdateListener = new IUpdateListener() {
                    // Every old-protocol result goes to whichever caller checked last, whatever
                    // device id the result names.
                    public void onCheckVersion(String deviceId, OldUpdateModeEnum updateModeEnum, String version, int newPackSize, int errorCode) {
                        StateHandler current = oldUpdateCallback;
                        if (current != null)
                            current.onStateChanged(false, updateModeEnum.intValue(), true);
                    }

                    @Override
                    public void onDownloadStatus(String deviceId, int updateValue, int errorCode) {

                    }

                    @Override
                    public void onUpdateStatus(String deviceId, UpdateStatus updateStatus, int updateValue, int errorCode) {

                    }
                };
                oldViewer.addUpdateListener(oldUpdateListener);
            }
            oldViewer.checkVersion(dId);
        } else {
            // The found version is stored in latestVersion before the caller is told. An error
            // reports NO_UPDATE with a false last value.
            otaTask = ZJViewerSdk.getInstance().newOtaInstance(dId).checkVersion(new ICheckVersionCallback() {
                public void onSuccess(UpdateModeEnum updateMode, String packageName, String version) {
                    latestVersion = version;
                    if (callback != null) {
                        callback.onStateChanged(true, updateMode.intValue(), true);
                    }
                }


                public void onError(int errorCode) {

                    if (callback != null) {
                        callback.onStateChanged(true, UpdateModeEnum.NO_UPDATE.intValue(), false);
                    }
                }
            });
        }
    }

    /**
     * Cancels the OTA check and, for old-protocol devices, the old viewer's version download for
     * the last checked device.
     */
    public void cancelRequests() {
        if (null != otaTask) {
            otaTask.cancelRequest();
        }
        if (oldViewer != null && !TextUtils.isEmpty(otaDeviceId)) {
            oldViewer.cancelDownVersion(otaDeviceId);
        }
    }

    /**
     * Cancels the pending zone request, drops the old-protocol callback and clears the singleton,
     * so the next getInstance builds a new manager. The device id argument is not read.
     */
    public void release(String dId) {
        if (null != zoneTask) {
            zoneTask.cancelRequest();
        }
        oldUpdateCallback = null;
        instance = null;
    }

    /**
     * Matches the argument against group ids in the list cached by getSharedUsers and returns that
     * group's token. No match, or no cached list, gives an empty string.
     */
    public String getGroupToken(String ownerId) {
        String groupToken = "";
        if (!TextUtils.isEmpty(ownerId) && groups != null && groups.size() > 0) {
            Iterator it = groups.iterator();
            while (it.hasNext()) {
                GroupBean bean = (GroupBean) it.next();
                if (bean.getGroupId().equals(ownerId)) {
                    return bean.getGroupToken();
                }
            }
        }
        return groupToken;
    }

    /**
     * Calls createConfig in DeviceConfigCache for the id. Empty ids are ignored.
     */
    public void clearServerCache(String dId) {
        if (!TextUtils.isEmpty(dId)) {
            DeviceConfigCache.getInstance().createConfig(dId);
        }
    }


    /**
     * Searches the cached camera list without refreshing it. A device that is not found gives an
     * empty string.
     */
    public String getGroupIdOfDevice(String dId) {
        String groupId = "";
        if (!TextUtils.isEmpty(dId) && cameraDevices != null && cameraDevices.size() > 0) {
            Iterator iterator = cameraDevices.iterator();
            while (iterator.hasNext()) {
                Device device = (Device) iterator.next();
                if (device.getDeviceId().equals(dId)) {
                    return device.getGroupId();
                }
            }
        }
        return groupId;
    }


    /**
     * Picture doorbells get the zone at once without being woken: the open flag is forced to true,
     * and the digit count is 1 when digitFlag is false and 0 when it is true. Other device types
     * are woken first and always send a digit count of 0.
     */
    public void setZoneAndTimeByType(final String dId, final boolean isOpen, final String zoneId, final int rawoffset, final String areaId, final boolean digitFlag, final IResultCallback callback) {
        if (TextUtils.isEmpty(dId)) {
            return;
        }
        IZJViewerDevice indeDevice = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        DeviceBean bean = indeDevice.getDeviceInfo();
        if (bean.getDeviceType() == DeviceTypeEnum.PICTURE_DOORBELL) {
            applyZoneAndTime(dId, true, zoneId, rawoffset, callback, areaId, !digitFlag ? 1 : 0);
        } else {
            this.getInstance().prepareDeviceAndRun(dId, new SimpleResultCallback() {
                public void onSucceeded() {
                    applyZoneAndTime(dId, isOpen, zoneId, rawoffset, callback, areaId, 0);
                }
            });
        }
    }

    /**
     * Only the first stream is checked, and the result is true when its encoding is JPEG.
     */
    public boolean hasJpegStream(String dId) {
        IZJViewerDevice bean = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        List<StreamBean> streamBeans = bean.getCamInfo().getStreamerList();
        if (streamBeans == null || streamBeans.size() == 0) {

            return false;
        } else {
            StreamBean streamBean = streamBeans.get(0);
            if (streamBean == null) {

                return false;
            }
            if (streamBean.getVideoParam().getEncodeType() == VideoEncTypeEnum.JPEG) {

                return true;
            }
        }

        return false;
    }

    /**
     * Prefers the SIM card field. When that is empty, it takes the SIM whose slot matches the
     * working slot and returns its IMSI, or its ICCID when the IMSI is empty. With no matching
     * slot the empty SIM card value comes back.
     */
    public String getSimCardNumber(String dId) {
        String scNumber = "";
        if (TextUtils.isEmpty(dId)) {
            return scNumber;
        }
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        DeviceBean bean = device.getDeviceInfo();
        scNumber = bean.getSimCard();
        if (TextUtils.isEmpty(scNumber)) {
            List simBeans = bean.getSimList();
            if (simBeans != null) {
                Iterator<SimBean> simIt = simBeans.iterator();
                while (simIt.hasNext()) {
                    SimBean tempBean = simIt.next();
                    if (tempBean.getSimSlotId() == bean.getWorkSimSlotId()) {
                        scNumber = tempBean.getiMsi();

                        return TextUtils.isEmpty(scNumber) ? tempBean.getiCcid() : scNumber;
                    }
                }
            }
        }
        return scNumber;
    }

    /**
     * Removes the first camera entry with this id while holding the lock of a fragment class
     * looked up by name. If that class cannot be loaded, the exception is swallowed and nothing is
     * removed.
     */
    public void removeDeviceFromList(String deviceId) {
        try {
            Class<?> cla = Class.forName("com.torrelia.care.viewer.main.DeviceListFragment");
            synchronized (cla) {

                if (cameraDevices != null && cameraDevices.size() > 0) {
                    Iterator<Device> it = cameraDevices.iterator();
                    while (it.hasNext()) {
                        if (it.next().getDeviceId().equals(deviceId)) {
                            it.remove();
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * After the server confirms, local traces are cleared in order: the list entry, two EventBus
     * events (1022, then 1040 with the id), the config cache, the stream preference reset to -1,
     * the last-deleted id, the grouping rows in LitePal and the pair info. The callback comes last
     * and must not be null.
     */
    public void removeDeviceFromGroup(String groupId, final String deviceId, final IResultCallback callback) {
        ZJViewerSdk.getInstance().newGroupInstance(groupId).removeDevice(deviceId, new IResultCallback() {
            public void onSuccess() {
                DeviceManager.getInstance().removeDeviceFromList(deviceId);
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(1022));
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(1040, deviceId));
                DeviceConfigCache.getInstance().removeConfig(deviceId);
                SharedPrefsHelper.getDefaultHelper(HmBaseApplication.getInstance()).putInt(deviceId + "one_video_stream", -1);
                SharedPrefsHelper.getDefaultHelper(HmBaseApplication.getInstance()).putString("deleteDevice", deviceId);
                try {
                    Class cls = Class.forName("com.torrelia.grouping.data.bean.LocalDataGroupBean");
                    //删除分组列表里设备数据
                    LitePal.deleteAll(cls, "deviceid = ?", deviceId);
                } catch (Exception e) {

                    ZJLog.d("deleteDevice", "e = " + e.toString());
                }
                resetPairInfoFor(deviceId);
                callback.onSuccess();
            }


            public void onError(int code) {
                ZJLog.d("deleteDevice", "errorCode = " + code);
                callback.onError(code);
            }
        });
    }

    /**
     * Pair entries are stored under the device id. Each entry keeps its data but gets an empty
     * device id, and the list is written back under the same key. Nothing is written when there
     * are no entries.
     */
    public final void resetPairInfoFor(String dId) {
        List<PairInfo> infos = SharedPrefsHelper.getPrefsHelper(HmBaseApplication.getInstance(), "sp_pair_info").getList(dId, PairInfo.class);
        if (infos == null || infos.size() == 0) {
            return;
        }
        for (PairInfo info : infos) {
            info.setDeviceId("");
        }
        SharedPrefsHelper.getPrefsHelper(HmBaseApplication.getInstance(), "sp_pair_info").putList(dId, infos);
    }

    /**
     * Builds the GPRS query reply from the SDK's camera list. Only 4G devices are included, each
     * with its name (the default string when empty), a blank field, 1 or 0 from isDeviceUsable,
     * the SIM number and the id, all wrapped with code 1000.
     */
    public String buildGprsDeviceListJson() {
        List mGroupDevices = ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(HmBaseApplication.getInstance());
        Gson gson = new Gson();
        List<Data> dataList = new ArrayList<>();
        for (int i = 0; i < mGroupDevices.size(); i++) {
            Device camera = (Device) mGroupDevices.get(i);
            DeviceBean deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(camera.getDeviceId()).getDeviceInfo();
            String simNumber = DeviceManager.getInstance().getSimCardNumber(camera.getDeviceId());
            boolean support4G = false;
            int canUse = 0;
            if (deviceBean != null) {
                support4G = deviceBean.isSupport4G();
                if (support4G) {
                    if (ZJViewerSdk.getInstance().newDeviceInstance(camera.getDeviceId()).getDeviceInfo().isSupport4G()) {
                        canUse = DeviceManager.getInstance().isDeviceUsable(camera.getDeviceId()) ? 1 : 0;
                    } else {
                        canUse = DeviceManager.getInstance().isDeviceUsable(camera.getDeviceId()) ? 1 : 0;
                    }
                    String name = HmBaseApplication.getInstance().getString(R.string.default_new_device_name);
                    if (!TextUtils.isEmpty(deviceBean.getDeviceName())) {
                        name = deviceBean.getDeviceName();
                    }
                    Data data = new Data(name, "", canUse, simNumber, camera.getDeviceId());
                    dataList.add(data);
                }
            }
        }
        return gson.toJson(new GPRSQuerydata("1000", dataList));
    }

    /**
     * Channel ids take the form nvrId_channel and are split at the last underscore, so ABC_3 looks
     * up channel 3 among ABC's cached sub devices. A nameless channel gets the smart-device title
     * plus _3, and an unknown channel gives an empty string. Ids without an underscore use
     * getDeviceNameOrDefault.
     */
    public String getSubDeviceName(String deviceId) {
        String name = "";
        if (deviceId.contains("_")) {
            List<NvrSubDevInfoBean> list = NvrSubDeviceCache.INSTANCE.getSubDevices(deviceId.substring(0, deviceId.lastIndexOf('_')));
            for (NvrSubDevInfoBean bean : list) {
                if (String.valueOf(bean.getChannelID()).equals(deviceId.substring(deviceId.lastIndexOf('_') + 1))) {
                    String nvrSubDeviceName = bean.getSubDevName();
                    if (TextUtils.isEmpty(nvrSubDeviceName)) {
                        return HmBaseApplication.getInstance().getString(R.string.title_device_name_smart) + "_" + bean.getChannelID();
                    }
                    return nvrSubDeviceName;
                }
            }
        } else {
            return getDeviceNameOrDefault(deviceId);
        }
        return name;
    }

    /**
     * Uses the same id split as getSubDeviceName. Returns null for ids without an underscore or
     * with no matching channel.
     */
    public NvrSubDevInfoBean getNvrSubDevInfo(String deviceId) {

        if (deviceId.contains("_")) {
            List<NvrSubDevInfoBean> list = NvrSubDeviceCache.INSTANCE.getSubDevices(deviceId.substring(0, deviceId.lastIndexOf('_')));
            for (NvrSubDevInfoBean bean : list) {
                if (String.valueOf(bean.getChannelID()).equals(deviceId.substring(deviceId.lastIndexOf('_') + 1))) {
                    return bean;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * True when the algorithm event list holds either of two fixed event ids. Missing info or a
     * missing list gives false.
     */
    public boolean hasRecognitionEvent(String deviceId) {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        AlgorithmInfoBean algorithmInfoBean = device.getAlgorithmEvents();
        if (algorithmInfoBean != null) {
            List<EventInfBean> bean = algorithmInfoBean.getEventIdList();
            if (bean != null) {
                for (EventInfBean temp : bean) {
                    if (temp.getEventId() == 200002 || temp.getEventId() == 200003) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * True when either of two fixed event ids is listed. Missing algorithm info gives false.
     */
    public boolean hasEventDetection(String dId) {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        AlgorithmInfoBean algorithmInfoBean = device.getAlgorithmEvents();
        if (algorithmInfoBean == null) {
            return false;
        }
        List<EventInfBean> lists = algorithmInfoBean.getEventIdList();
        for (EventInfBean bean : lists) {

            if (bean.getEventId() == 100000 || bean.getEventId() == 100001) {

                return true;
            }
        }

        return false;
    }

    /**
     * True when the service list holds either of two fixed service ids.
     */
    public boolean hasServiceDetection(String dId) {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        AlgorithmInfoBean algorithmInfoBean = device.getAlgorithmEvents();
        List<AlgorithmServiceBean> list = algorithmInfoBean.getServiceList();
        for (AlgorithmServiceBean bean : list) {

            if (bean.getServiceId() == 300027 || bean.getServiceId() == 300026) {

                return true;
            }
        }

        return false;
    }

    /**
     * True when a policy exists with both the MOTION IoT type and the MOTION_ALARM policy id.
     */
    public boolean hasMotionAlarmPolicy(String dId) {
        List<AlarmPolicyBean> lists = ZJViewerSdk.getInstance().newPolicyInstance(dId).getAlarmPolicyInfo();
        if (lists != null) {
            for (AlarmPolicyBean bean : lists) {

                if (bean.getIoTType() == AIIoTTypeEnum.MOTION.intValue() && bean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first MOTION IoT whose prop parses decides, and the result is true when its motion part
     * is present. Props that do not parse are skipped.
     */
    public boolean hasMotionDetection(String dId) {
        List<InnerIoTBean> list = ZJViewerSdk.getInstance().newIoTInstance(dId).getInnerIoTInfo().getIoTList();
        for (InnerIoTBean bean : list) {
            if (bean.getIoTType() != AIIoTTypeEnum.MOTION) {
                continue;
            }

            MotionProp motionProp = JsonSerializer.fromJson(bean.getProp(), MotionProp.class);
            if (motionProp == null) {
                continue;
            }

            boolean hasMotion = motionProp.getMotion() != null;

            return hasMotion;
        }

        return false;
    }

    /**
     * Membership uses List.contains, so the result depends on how AlgorithmServiceBean's equals
     * compares against a bean built from 0 and a fixed service id.
     */
    public boolean hasSmartService(String dId) {
        boolean has = false;
        if (TextUtils.isEmpty(dId)) {
            return has;
        }
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(dId);
        return device.getAlgorithmEvents().getServiceList().contains(new AlgorithmServiceBean(0, 300009));
    }

    /**
     * Both the IoT id and the IoT type must match. Otherwise the result is an empty string.
     */
    public String getHubIoTName(String dId, long iotId, int iotType) {
        if (!TextUtils.isEmpty(dId)) {
            List<HubIoTBean> hubIoTList = DeviceConfigCache.getInstance().getConfig(dId).getHubIoTList();
            if (hubIoTList != null && hubIoTList.size() > 0) {
                for (HubIoTBean bean : hubIoTList) {
                    if (bean.getIoTId() == iotId && bean.getIoTType().intValue() == iotType) {
                        return bean.getIoTName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * An empty id gives an empty company id without asking the SDK.
     */
    public String getCompanyId2(String did) {
        String companyID = "";
        if (TextUtils.isEmpty(did)) {
            return companyID;
        }
        IZJViewerDevice deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(did);
        companyID = deviceInstance.getDeviceInfo().getCompanyId();
        return companyID;
    }


    /**
     * True only for one fixed company id.
     */
    public boolean isDesignatedCompany(String did) {

        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(did);
        DeviceBean bean = device.getDeviceInfo();
        if ("t8hghh9cdWnktt6Y".equals(bean.getCompanyId())) {
            return true;
        }
        return false;
    }

    public void deleteTimerPolicy2(String deviceId, int policyId, final IResultCallback callback) {
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).deleteTimerPolicy(policyId, new IResultCallback() {
            public void onError(int errorCode) {

                if (callback != null) {
                    callback.onSuccess();
                }
            }


            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }


    public void clearPendingIds() {
        pendingIds.clear();
    }

    /** Drops the cached device lists (used on logout). */
    public void clearData() {
        // Only the three device lists are cleared. tfCardCache, groups, deviceInfoCache and the
        // singleton itself stay as they are.
        deviceList.clear();
        nvrDevices.clear();
        cameraDevices.clear();
    }

}
