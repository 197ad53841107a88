/*
 * Serves as the single entry point of the viewer SDK: one instance, reached through getInstance,
 * loads the native libraries and brings up the native client and its modules in init, keeps the
 * host app's company, app, server, web and region settings in static fields, and hands out feature
 * objects that it either builds itself or obtains from four plugin objects. A connectivity
 * broadcast receiver is registered once in init and removed in destroy. On each broadcast it tells
 * the native client the current network type, retrying on the main thread while that type is still
 * unknown. Every listener registration and removal is passed straight to the NativeInternal
 * singleton.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.IZJViewerAlbum;
import com.evlevio.smarthome.viewer.api.IZJViewerAnalysis;
import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothNewAddDev;
import com.evlevio.smarthome.viewer.api.IZJViewerCharge;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerGroup;
import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager;
import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerOta;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.api.IZJViewerSound;
import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.api.album.ZJViewerAlbumImpl;
import com.evlevio.smarthome.viewer.api.analysis.ZJViewerAnalysisImpl;
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManagerImpl;
import com.evlevio.smarthome.viewer.api.impl.activor.CurrentWiFiInfo;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerDevicePlugin;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerHomePlugin;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerMediaPlugin;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerUserPlugin;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.api.preset.impl.PresetManagerImpl;
import com.evlevio.smarthome.viewer.api.protection.ProtectionManagerImpl;
import com.evlevio.smarthome.viewer.api.purchase.IZJViewerPurchase;
import com.evlevio.smarthome.viewer.api.purchase.impl.ZJViewerPurchaseImpl;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.business.impl.NativeOld;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAdNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAppGradeNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceAlbumChangeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceChargeChangedListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener1;
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.callback.ILocalEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.INVRSubDevStatusChangedListener;
import com.evlevio.smarthome.viewer.callback.INatTypeListener;
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IPeerButtonStatusListener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.evlevio.smarthome.viewer.callback.IServerStatusListener;
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.callback.IUploadLocalLogNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IWeChatStatusChangeListener;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.evlevio.smarthome.viewer.internal.database.DBHelper;
import com.evlevio.smarthome.viewer.internal.util.NetUtil;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.util.LowPowerDeviceHeartManager;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import app.log.Logger;

/**
 * Only one instance exists, held by the ZJViewerFactory holder, and the constructor is private, so
 * getInstance is the way in. The settings fields are static, so the static getters can read them
 * without going through the instance.
 */
public class ZJViewerSdkImpl implements ZJViewerSdk {

    /**
     * Built from the ZJViewerSdk interface name, so every log line from this class carries the
     * interface name rather than ZJViewerSdkImpl.
     */
    private final static String TAG = ZJViewerSdk.class.getSimpleName();
    /**
     * Becomes true only as the last step of a successful init, after the native client has been
     * started, so a failed native init leaves it as it was.
     */
    public static boolean isInitSdk = false;
    /**
     * These static settings are written by the seven-argument init before the native init result
     * is checked, so they take the new values even when init then returns false.
     */
    private static String mCachePath;
    private static String mCompanyID;
    private static String mAppID;
    private static String mServerHost;
    private static String mBaseWebUrl;
    /**
     * Starts at 1 and changes only through setRegionId; init does not touch it.
     */
    private static int mRegionid = 1;

    /**
     * Written only by setBackgroundToFront: status 1 makes it true, any other status makes it
     * false. It starts false, so the SDK counts as in the background until the first call.
     */
    public static boolean isForeground = false;

    /**
     * Null until init runs; getContext, getSDKVersion, the connectivity receiver and
     * setNetWorkType all read it.
     */
    private Context mContext;

    /**
     * Guards the receiver so that calling init again does not register it twice, and lets destroy
     * skip the unregister call when nothing was registered.
     */
    private boolean registered;

    /**
     * Gateway address of the last network whose SSID contains "-AP". It starts empty, so the first
     * such network always counts as new. It is updated only on such networks, so after leaving a
     * hotspot and rejoining one with the same gateway, the broadcast is treated as a repeat.
     */
    private String lastGateIP = "";

    /**
     * Tied to the main looper, so the delayed retries posted by setNetWorkType always run on the
     * main thread, whichever thread posted them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on every connectivity broadcast. It suppresses a repeated broadcast for the same
     * hotspot gateway and otherwise pushes the current network type to the native client. An
     * exception while reading Wi-Fi info is only logged, and the network type is still pushed
     * afterwards.
     */
    private BroadcastReceiver connectionChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.INSTANCE.info(TAG, "connectionChangeReceiver, network changed");
            try {
                // Reads from mContext, which init assigns before it registers this receiver, so a
                // broadcast never arrives before the context is set.
                CurrentWiFiInfo currentWiFiInfo = new CurrentWiFiInfo().invoke(mContext);
                Logger.INSTANCE.info(TAG, "currentWiFiInfo:" + currentWiFiInfo.toString() + ", lastGateIP: " + lastGateIP);
                // Ignore repeated notifications while connected to the same device hotspot
                if (currentWiFiInfo.getSsid().contains("-AP")) {
                    // Example: a first broadcast on a hotspot with gateway G stores G and carries
                    // on; a second broadcast with G returns here; one with a different gateway H
                    // stores H and carries on. Networks whose SSID lacks "-AP" skip this check
                    // entirely.
                    if (!currentWiFiInfo.getGateIp().equals(lastGateIP)) {
                        lastGateIP = currentWiFiInfo.getGateIp();
                    } else {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.INSTANCE.error(TAG, "connectionChangeReceiver e = " + e.toString());
            }
            // Reached on every path except the early return for a repeated hotspot gateway,
            // including after a caught exception.
            setNetWorkType();
        }
    };

    private ZJViewerSdkImpl() {
    }

    /**
     * Counts the delayed rechecks made while the network type reads -1. It is shared by all calls
     * and is reset to 0 once a type is known or the retries run out.
     */
    private int requestCount = 0;

    /**
     * The four plugins are created with the single instance, so each one is shared by every getter
     * below that delegates to it.
     */
    private IZJViewerHomePlugin homePlugin = new HomePluginImpl();

    private IZJViewerDevicePlugin devicePlugin = new DevicePluginImpl();

    private IZJViewerMediaPlugin mediaPlugin = new MediaPluginImpl();

    private IZJViewerUserPlugin userPlugin = new UserPluginImpl();


    /**
     * The instance is created when ZJViewerFactory is first initialised, which the JVM does once,
     * on the first call here. It is returned as the plugin-facing IZJViewerSdk type.
     */
    public static synchronized IZJViewerSdk getInstance() {
        return ZJViewerFactory.instance;
    }

    /**
     * Returns the value last stored by init, or null before init has run; the same holds for the
     * app id, server host and web URL getters below.
     */
    public static String getCompanyID() {
        return mCompanyID;
    }

    public static String getAppID() {
        return mAppID;
    }

    public static String getServerHost() {
        return mServerHost;
    }

    public static String getBaseWebUrl() {
        return mBaseWebUrl;
    }

    /**
     * Returns 1 until setRegionId stores another value.
     */
    public static int getRegionid() {
        return mRegionid;
    }

    /**
     * Holder class: its static field is built on first access, which gives lazy, one-time creation
     * without explicit locking.
     */
    public static class ZJViewerFactory {
        private static final ZJViewerSdkImpl instance = new ZJViewerSdkImpl();

        private ZJViewerFactory() {
        }
    }

    /**
     * Loads the native libraries by name in a fixed order, with business last, before init calls
     * any Native* singleton. Loading a library that is already loaded is ignored, so a repeated
     * init is harmless here. Exceptions are printed and swallowed, so init goes on to
     * NativeClient.init regardless.
     */
    private void loadLib() {
        try {
            System.loadLibrary("x264");
            System.loadLibrary("avcodec");
            System.loadLibrary("avdevice");
            System.loadLibrary("avfilter");
            System.loadLibrary("avformat");
            System.loadLibrary("avutil");
            System.loadLibrary("swresample");
            System.loadLibrary("swscale");
            System.loadLibrary("thirdparty");
            System.loadLibrary("business");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the sign server host and then delegates to the full overload. Production is the
     * default, ServerEnvEnum.TEST switches to the test host, and ZJUtil.isIr() overrides either
     * choice. For example, TEST with isIr true ends on the isIr host. The base web URL is the same
     * in every case.
     */
    @Override
    public boolean init(Context context, String appid, String cachePath, String companyID, String appID, ServerEnvEnum serverEnv) {
        String serverHost = "svr.smartcloudcon.com";
        if (serverEnv == ServerEnvEnum.TEST) {
            serverHost = "testsvr.smartcloudcon.com";
        }

        if (ZJUtil.isIr()) {
            serverHost = "svr-ir.smartcloudcon.com";
        }

        String baseWebUrl = "https://websvr.smartcloudcon.com/";

        return init(context, appid, cachePath, companyID, appID, serverHost, baseWebUrl);
    }

    @Override
    public boolean init(Context context, String appid, String cachePath, String companyID, String appID, String serverHost, String baseWebUrl) {
        // The database helper is set up before the native libraries load, and whatever happens
        // later in init, this step has already run.
        DBHelper.Companion.init(context);

        loadLib();

        // Assigned before the native init result is known; see the static fields above.
        mContext = context;
        mCompanyID = companyID;
        mAppID = appID;
        mServerHost = serverHost;
        mBaseWebUrl = baseWebUrl;
        mCachePath = cachePath;
        // A nonzero result returns false at once: the receiver is not registered, no module is
        // initialised, the client is not started and isInitSdk keeps its value.
        int ret = NativeClient.getInstance().init(appid, cachePath);
        if (ret != 0) {
            return false;
        }

        if (!registered) {
            // Registered on the application object rather than on the given context, with the
            // legacy connectivity action, and only once thanks to the registered flag.
            ApplicationProxy.application.registerReceiver(connectionChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            registered = true;
        }

        // Auth info, OS type and app version are handed to the client before the six module
        // singletons are initialised and before start is called at the end.
        NativeClient.getInstance().setAuthInfo(companyID, appID);
        NativeClient.getInstance().setOSType(OSTypeEnum.ANDROID.intValue());
        NativeClient.getInstance().setAppVersion(ZJUtil.getVersionName(mContext));
        NativeInternal.getInstance().init();
        NativeUser.getInstance().init();
        NativeDevice.getInstance().init();
        NativeCommand.getInstance().init();
        NativeMedia.getInstance().init();
        NativeOld.getInstance().init();
        Logger.INSTANCE.info(TAG, "serverHost:" + serverHost);
        // Receives whichever host the caller passed, or the one chosen by the overload above.
        NativeClient.getInstance().setSignAddress(serverHost);
        // Company and app ids are also saved to the "sdk_info" preferences; apply writes them
        // asynchronously, so the call returns before the write reaches disk.
        context.getSharedPreferences("sdk_info", Context.MODE_PRIVATE).edit()
                .putString("company_id", companyID)
                .putString("app_id", appID).apply();
        // Country and language are read from the device once, at init time; nothing in this class
        // sends later locale changes.
        NativeUser.getInstance().setCountryCode(ZJUtil.getCurCountry());
        NativeUser.getInstance().SetLocalLanguage(ZJUtil.getCurLanguage());
        NativeClient.getInstance().start();
        Logger.INSTANCE.info(TAG,
                "device:" + Build.BRAND + "," + Build.MODEL +
                        ",Android SDK:" + Build.VERSION.RELEASE +
                        ",abi:" + Build.CPU_ABI.toLowerCase() +
                        ",SDKVersion:" + ZJUtil.getVersionName(mContext));
        Logger.INSTANCE.info(TAG, "sdk init success ret:" + ret);
        // Uses the application object rather than the context given to init.
        PresetManagerImpl.getInstance(ApplicationProxy.application).chanckIsSyncImage();
        isInitSdk = true;
        return true;
    }

    /**
     * Maps NetUtil's result onto the native network type: 1 becomes Wi-Fi, 0 becomes SIM, and any
     * other value except -1 becomes no network. A result of -1 sends nothing and schedules a
     * recheck instead.
     */
    private void setNetWorkType() {
        int type = NetUtil.getNetType(mContext);
        NetWorkTypeEnum netWorkTypeEnum;
        // Network type not yet known: retry a few times, one second apart
        if (-1 == type) {
            // Trace: with the count at 0, 1, 2 and 3 a recheck is posted. Each callback raises the
            // count by one before checking again. After the fourth callback the count is 4, so a
            // further -1 resets it to 0 and gives up. That makes at most four rechecks, about one
            // second apart. Overlapping broadcasts share the same counter.
            if (requestCount <= 3) {
                mHandler.postDelayed(() -> {
                    requestCount++;
                    setNetWorkType();
                }, 1000);
            } else {
                requestCount = 0;
            }
            return;
        }

        // Reset once a type is known, so the next unknown phase gets the full set of retries.
        requestCount = 0;
        if (type == 1) {
            netWorkTypeEnum = NetWorkTypeEnum.WIFI;
            NativeClient.getInstance().setNetWorkType(netWorkTypeEnum.intValue());
        } else if (type == 0) {
            netWorkTypeEnum = NetWorkTypeEnum.SIM;
            NativeClient.getInstance().setNetWorkType(netWorkTypeEnum.intValue());
        } else {
            netWorkTypeEnum = NetWorkTypeEnum.NONET;
            NativeClient.getInstance().setNetWorkType(netWorkTypeEnum.intValue());
        }
    }

    /**
     * Applies a caller-supplied type with the same mapping but no retry, so -1 here is sent as no
     * network, like any value other than 0 and 1.
     */
    public void setNetWorkType(int type) {
        NetWorkTypeEnum netWorkTypeEnum;
        if (type == 1) {
            netWorkTypeEnum = NetWorkTypeEnum.WIFI;
            NativeClient.getInstance().setNetWorkType(netWorkTypeEnum.intValue());
        } else if (type == 0) {
            netWorkTypeEnum = NetWorkTypeEnum.SIM;
            NativeClient.getInstance().setNetWorkType(netWorkTypeEnum.intValue());
        } else {
            netWorkTypeEnum = NetWorkTypeEnum.NONET;
            NativeClient.getInstance().setNetWorkType(netWorkTypeEnum.intValue());
        }
    }

    @Override
    public void destroy() {
        Logger.INSTANCE.info(TAG, "destroy SDK");
        if (registered) {
            try {
                ApplicationProxy.application.unregisterReceiver(connectionChangeReceiver);
            } catch (Exception e) {
                Logger.INSTANCE.error(TAG, "destroy(), unregisterReceiver fail");
            }
            registered = false;
        }
        NativeClient.getInstance().destroy();
        NativeInternal.getInstance().destroy();
        NativeUser.getInstance().destroy();
        NativeDevice.getInstance().destroy();
        NativeCommand.getInstance().destroy();
        NativeOld.getInstance().destroy();
        NativeMedia.getInstance().destroy();
    }

    @Override
    public void setBackgroundToFront(int status) {
        if (status == 1) {
            isForeground = true;
            LowPowerDeviceHeartManager.INSTANCE.resumeDeviceHeart();
        } else {
            isForeground = false;
            LowPowerDeviceHeartManager.INSTANCE.pauseDeviceHeart();
        }
        NativeClient.getInstance().setBackgroundToFront(status);
    }

    @Override
    public void setDebugMode(boolean debug) {
        NativeClient.getInstance().setDebugMode(debug);
        ZJLog.enableLog(debug);
        Logger.INSTANCE.setLogcatEnabled(debug);
    }

    @Override
    public void setWriteLogMode(boolean debug) {
        ZJLog.enableWriteLog(debug);
        Logger.INSTANCE.setFileLogEnabled(debug);
    }

    @Override
    public void setRegionId(int regionId) {
        ZJViewerSdkImpl.mRegionid = regionId;
    }

    @Override
    public String getSDKVersion() {
        // Version is read through the context saved by init.
        return ZJUtil.getVersionName(mContext);
    }

    @Override
    public String getSDKCachePath() {
        return mCachePath;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setCachePath(String cachePath) {
        // Null or empty paths are ignored. The path goes only to the native client, so
        // getSDKCachePath keeps returning the path given to init.
        if (TextUtils.isEmpty(cachePath)) {
            return;
        }
        NativeClient.getInstance().setCachePath(cachePath);
    }

    @Override
    public IZJViewerUser getUserInstance() {
        return userPlugin.getZJViewerUser();
    }

    @Override
    public IZJViewerGroupManager getGroupManagerInstance() {
        return homePlugin.getZJViewerGroupManager();
    }

    @Override
    public IZJViewerGroup newGroupInstance(@NonNull String gid) {
        return homePlugin.getZJViewerGroup(gid);
    }

    @Override
    public IZJViewerDevice newDeviceInstance(@NonNull String did) {
        return devicePlugin.getZJViewerDevice(did);
    }

    @Override
    public IZJViewerIoT newIoTInstance(@NonNull String did) {
        return devicePlugin.getZJViewerIoT(did);
    }

    @Override
    public IZJViewerAI newAIInstance(@NonNull String did) {
        return userPlugin.getZJViewerAI(did);
    }

    @Override
    public IZJViewerAlbum albumInstance() {
        // Builds a new album object on every call, unlike the plugin-backed getters.
        return new ZJViewerAlbumImpl();
    }

    @Override
    public IZJViewerCharge getChargeInstance() {
        return userPlugin.getZJViewerCharge();
    }

    @Override
    public IZJViewerSound newSoundInstance(String deviceId) {
        return mediaPlugin.getZJVewerSound(deviceId);
    }

    @Override
    public IZJViewerImage newImageInstance(@NonNull String mediaId) {
        return mediaPlugin.getZJViewerImage(mediaId);
    }

    @Override
    public IZJViewerRecord newRecordInstance(@NonNull String mediaId) {
        return mediaPlugin.getZJViewerRecord(mediaId);
    }

    @Override
    public IZJViewerStream getStreamInstance() {
        return mediaPlugin.getZJViewerStream();
    }

    @Override
    public IZJViewerMessage newMessageInstance(@NonNull String mediaId) {
        return mediaPlugin.getZJViewerMessage(mediaId);
    }

    /*
     * 获取设备报警策略实例
     * */
    @Override
    public IZJViewerPolicy newPolicyInstance(@NonNull String deviceId) {
        return devicePlugin.getZJViewerPolicy(deviceId);
    }

    /*
     * 获取分析实例
     * */
    @Override
    public IZJViewerAnalysis newAnalysisInstance() {
        // A new analysis object on every call.
        return new ZJViewerAnalysisImpl();
    }

    /*
     * 获取OTA实例
     * */
    @Override
    public IZJViewerOta newOtaInstance(@NonNull String deviceId) {
        return devicePlugin.getZJViewerOta(deviceId);
    }

    /*
     * 获取配网实例
     * */
    @Override
    public IZJActivatorFactory getActivatorFactory() {
        return userPlugin.getZJActivatorFactory();
    }

    @Deprecated
    @Override
    public PresetManager getPresetInstance() {
        // Returns the preset singleton tied to the application object, the same one
        // getSystemService gives for "preset_service".
        return PresetManagerImpl.getInstance(ApplicationProxy.application);
    }

    @Override
    public PresetManager getPresetInstance(Context context) {
        // Passes the application object to PresetManagerImpl rather than the given context, so
        // this returns the same singleton as the overload above.
        return PresetManagerImpl.getInstance(ApplicationProxy.application);
    }

    /*
     * 获取NVR实例
     * */
    @Override
    public IZJViewerNVRDevice newNVRDeviceInstance(String relayDeviceId) {
        return devicePlugin.getZJViewerNVRDevice(relayDeviceId);
    }

    /*
     * 获取老的Viewer
     * */
    @Override
    public IZJViewerOld getOldInstance() {
        return userPlugin.getZJViewerOld();
    }

    /*
     * 购买实例
     * */
    @Override
    public IZJViewerPurchase newPurchaseInstance() {
        // A new purchase object on every call.
        return new ZJViewerPurchaseImpl();
    }

    @Override
    public IZJViewerBluetoothNewAddDev newViewerBluetoothNewAddDev(Activity context) {
        // The Activity is handed straight to the device plugin, which builds the Bluetooth
        // add-device object from it.
        return devicePlugin.getViewerBluetoothNewAddDev(context);
    }

    /**
     * 注册设备列表监听器，可注册多个
     */
    @Override
    public void registerDeviceStatusListener(IDeviceStatusListener listener) {
        // This class keeps no listener references of its own; NativeInternal holds them, so a
        // listener stays registered until its matching unregister method is called, even across
        // destroy of this class's receiver.
        NativeInternal.getInstance().addDeviceStatusListener(listener);
    }

    /**
     * 解注册设备列表监听器
     */
    @Override
    public void unregisterDeviceStatusListener(IDeviceStatusListener listener) {

        NativeInternal.getInstance().removeDeviceStatusListener(listener);
    }

    /**
     * 注册 Camera sd卡录制形成 mp4 成功监听器，可注册多个
     */
    @Override
    public void registerRecordMP4Listener(IRecordMP4Listener listener) {
        NativeInternal.getInstance().addRecordMP4Listener(listener);
    }

    /**
     * 解注册 Camera sd卡录制形成 mp4 成功监听器
     */
    @Override
    public void unregisterRecordMP4Listener(IRecordMP4Listener listener) {
        NativeInternal.getInstance().removeRecordMP4Listener(listener);
    }

    /**
     * 相册变化监听器
     */
    @Override
    public void registerAlbumListener(IDeviceAlbumChangeListener listener) {
        NativeInternal.getInstance().addAlbumListener(listener);
    }

    /*
     * 解注册相册变化监听器
     */
    @Override
    public void unregisterAlbumListener(IDeviceAlbumChangeListener listener) {
        NativeInternal.getInstance().removeAlbumListener(listener);
    }

    /*
     * 注册设备 charge 变化监听器
     */
    @Override
    public void registerDeviceChargeChangedListener(IDeviceChargeChangedListener listener) {
        NativeInternal.getInstance().addDeviceChargeChangedListener(listener);
    }

    /*
     * 取消注册设备 charge 变化监听器
     */
    @Override
    public void unregisterDeviceChargeChangedListener(IDeviceChargeChangedListener listener) {
        NativeInternal.getInstance().removeDeviceChargeChangedListener(listener);
    }

    /**
     * 注册设备 P2P 状态监听器
     */
    @Override
    public void registerDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
        NativeInternal.getInstance().addDeviceP2PStatusListener(listener);
    }

    /**
     * 取消注册设备 P2P 状态监听器
     */
    @Override
    public void unregisterDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
        NativeInternal.getInstance().removeDeviceP2PStatusListener(listener);
    }

    /**
     * 注册设备 ntf 请求监听器
     */
    @Override
    public void registerEventNoticeListener(IEventNoticeListener listener) {
        NativeInternal.getInstance().addEventNoticeListener(listener);
    }

    /*
     * 解注册设备 ntf 监听器
     */
    @Override
    public void unregisterEventNoticeListener(IEventNoticeListener listener) {
        NativeInternal.getInstance().removeEventNoticeListener(listener);
    }

    /**
     *  注册报警事件的监听器
     */
    @Override
    public void registerAlarmEventListener(IEventNoticeListener1 listener1) {
        // Alarm listeners go into their own list in NativeInternal through addEventAlarmListener,
        // separate from the event notice listeners above.
        NativeInternal.getInstance().addEventAlarmListener(listener1);
    }

    /*
     * 解注册报警事件的监听器
     */
    @Override
    public void unregisterAlarmEventListener(IEventNoticeListener1 listener1) {
        NativeInternal.getInstance().removeEventNoticeListener(listener1);
    }


    /**
     * 注册升级状态的回调
     */
    @Override
    public void registerUpgradeStatusListener(IUpgradeProgressListener listener) {
        NativeInternal.getInstance().addUpgradeStatusListener(listener);
    }

    /**
     * @brief 解注册升级状态的回调
     */
    @Override
    public void unregisterUpgradeStatusListener(IUpgradeProgressListener listener) {
        NativeInternal.getInstance().removeUpgradeStatusListener(listener);
    }


    /**
     * 注册组相关信息的回调
     */
    @Override
    public void registerGroupStatusListener(IGroupStatusListener listener) {
        NativeInternal.getInstance().addGroupStatusListener(listener);
    }

    /**
     * @brief 解注册组相关信息的回调
     */
    @Override
    public void unregisterGroupStatusListener(IGroupStatusListener listener) {
        NativeInternal.getInstance().removeGroupStatusListener(listener);
    }


    /**
     * 注册设备的状态信息
     */
    @Override
    public void registerDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
        NativeInternal.getInstance().addDeviceCfgUpdateListener(listener);
    }

    /**
     * @brief 解注册设备的状态信息
     */
    @Override
    public void unregisterDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
        NativeInternal.getInstance().removeDeviceCfgUpdateListener(listener);
    }


    /**
     * 注册 设备端按钮状态信息 的回调
     */
    @Override
    public void registerPeerBtnStatusListener(IPeerButtonStatusListener listener) {
        // The matching removal, unregisterPeerBtnStatusListener, sits further down with the other
        // unregister methods rather than next to this one.
        NativeInternal.getInstance().addPeerBtnStatusListener(listener);
    }

    /*
     * 注册服务器状态监听器
     */
    @Override
    public void registerServerStatusListener(IServerStatusListener listener) {
        // Paired with unregisterServerStatusListener below; the same listener object has to be
        // passed there to stop its callbacks.
        NativeInternal.getInstance().addServerStatusListener(listener);
    }

    /*
     * 注册通过局域网搜索设备的监听器
     */
    @Override
    public void registerLanSearchListener(ILanSearchListener listener) {
        NativeInternal.getInstance().addLanSearchListener(listener);
    }

    /*
     * 注册用户配置更新的监听器回调
     */
    @Override
    public void registerUserCfgUpdateListener(IUserCfgUpdateListener listener) {
        NativeInternal.getInstance().addUserCfgUpdateListener(listener);
    }

    /*
     * 注册拥有者配置更新的监听器回调
     */
    @Override
    public void registerOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener) {
        NativeInternal.getInstance().addOwnerCfgUpdateListener(listener);
    }

    /**
     * 注册NVR子设备监听器，可注册多个
     */
    @Override
    public void registerNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
        NativeInternal.getInstance().addNVRSubDevStatusChangedListener(listener);
    }

    /**
     * 解注册NVR子设备监听器
     */
    @Override
    public void unregisterNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
        NativeInternal.getInstance().removeNVRSubDevStatusChangedListener(listener);
    }

    /*
     * 注册获取所需服务的paas token的监听器
     */
    @Override
    public void registerGetPaasAccessTokenListener(IGetPaasAccessTokenCallback listener) {
        // The NativeInternal method is named addGetPaasPlatTokenListener; its removal counterpart
        // is removeGetPaasPlatTokenListener, called by unregisterGetPaasAccessTokenListener.
        NativeInternal.getInstance().addGetPaasPlatTokenListener(listener);
    }

    /*
     * 注册NAT类型的监听器
     */
    @Override
    public void registerNatTypeListener(INatTypeListener listener) {
        NativeInternal.getInstance().addNatTypeListener(listener);
    }

    /**
     * 注册系统消息监听器，可注册多个
     */
    @Override
    public void registerSystemNoticeListener(ISystemNoticeListener listener) {
        NativeInternal.getInstance().addSystemNoticeListener(listener);
    }

    /*
     * 注册本地事件监听器
     */
    @Override
    public void registerLocalEventNoticeListener(ILocalEventNoticeListener listener) {
        NativeInternal.getInstance().addLocalEventNoticeListener(listener);
    }

    /**
     * 通知APP请求上传本地日志的监听器
     */
    @Override
    public void registerUploadLogNoticeListener(IUploadLocalLogNoticeListener listener) {
        // NativeInternal spells this addUpLoadLocalLogNoticeListener, and the matching removal is
        // removeUpLoadLocalLogNoticeListener.
        NativeInternal.getInstance().addUpLoadLocalLogNoticeListener(listener);
    }

    /*
     * 接收自定义消息监听器
     * @param listener
     */
    @Override
    public void registerRecvCustomCmdListener(IRecvCustomCmdListener listener) {
        NativeInternal.getInstance().addRecvCustomCmdListener(listener);
    }

    /*
     * 通知帐号4G流量包变更情况
     * */
    @Override
    public void register4GPackageNoticeListener(I4GPackageNoticeListener listener) {
        NativeInternal.getInstance().add4GPackageNoticeListener(listener);
    }

    /*
     *   广告监听变化
     * */
    @Override
    public void registerAdNoticeListener(IAdNoticeListener listener) {
        NativeInternal.getInstance().addAdNoticeListener(listener);
    }
    /*
     * 应用等级强制升级的通知监听注册
     *
     * */
    @Override
    public void registerAppGradeNoticeListener(IAppGradeNoticeListener listener)
    {
        // Unlike most listener pairs here, the unregister method for this listener follows
        // directly after this one.
        NativeInternal.getInstance().addAppGradeNoticeListener(listener);
    }

    /*
     * 应用等级强制升级的通知监听注销
     * */
    @Override
    public void unregisterAppGradeNoticeListener(IAppGradeNoticeListener listener)
    {
        NativeInternal.getInstance().removeAppGradeNoticeListener(listener);
    }
    /*
     *   通知帐号4G流量包变更情况 注销
     * */
    @Override
    public void unregister4GPackageNoticeListener(I4GPackageNoticeListener listener) {
        NativeInternal.getInstance().remove4GPackageNoticeListener(listener);
    }

    /*
     *   广告监听变化 注销
     * */
    @Override
    public void unregisterAdNoticeListener(IAdNoticeListener listener) {
        NativeInternal.getInstance().removeAdNoticeListener(listener);
    }
    /*
     * 解注册接收自定义消息监听器
     * @param listener
     */
    @Override
    public void unregisterRecvCustomCmdListener(IRecvCustomCmdListener listener) {
        NativeInternal.getInstance().removeRecvCustomCmdListener(listener);
    }

    /*
     * 注册微信状态变化监听器
     */
    @Override
    public void registerWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
        NativeInternal.getInstance().addWeChatStatusChangeListener(listener);
    }

    /*
     * 解注册微信状态变化监听器
     * @param listener
     */
    @Override
    public void unregisterWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
        NativeInternal.getInstance().removeWeChatStatusChangeListener(listener);
    }

    /*
     * 解注册本地事件监听器
     */
    @Override
    public void unregisterLocalEventNoticeListener(ILocalEventNoticeListener listener) {
        NativeInternal.getInstance().removeLocalEventNoticeListener(listener);
    }

    /*
     * 取消注册设备局域网搜索结果的监听器
     */
    @Override
    public void unregisterLanSearchListener(ILanSearchListener listener) {
        NativeInternal.getInstance().removeLanSearchListener(listener);
    }

    /*
     * 取消注册服务器状态监听器
     */
    @Override
    public void unregisterServerStatusListener(IServerStatusListener listener) {
        NativeInternal.getInstance().removeServerStatusListener(listener);
    }

    /**
     * @brief 注销设备端按钮状态信息 回调
     */
    @Override
    public void unregisterPeerBtnStatusListener(IPeerButtonStatusListener listener) {
        NativeInternal.getInstance().removePeerBtnStatusListener(listener);
    }

    /**
     * @brief 解注册拥有者配置更新的监听器回调
     */
    @Override
    public void unregisterOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener) {
        NativeInternal.getInstance().removeOwnerCfgUpdateListener(listener);
    }

    /**
     * @brief 解注册用户配置状态信息的监听器回调
     */
    @Override
    public void unregisterUserCfgUpdateListener(IUserCfgUpdateListener listener) {
        NativeInternal.getInstance().removeUserCfgUpdateListener(listener);
    }

    /*
     * 取消注册获取paas token的监听器
     */
    @Override
    public void unregisterGetPaasAccessTokenListener(IGetPaasAccessTokenCallback listener) {
        NativeInternal.getInstance().removeGetPaasPlatTokenListener(listener);
    }

    /*
     * 取消注册系统消息监听器
     */
    @Override
    public void unregisterSystemNoticeListener(ISystemNoticeListener listener) {
        NativeInternal.getInstance().removeSystemNoticeListener(listener);
    }

    /*
     * 取消注册NAT类型监听器
     */
    @Override
    public void unregisterNatTypeListener(INatTypeListener listener) {
        NativeInternal.getInstance().removeNatTypeListener(listener);
    }

    /*
     * 取消注册通知App上传本地日志的监听器
     */
    @Override
    public void unregisterUploadLogNoticeListener(IUploadLocalLogNoticeListener listener) {
        NativeInternal.getInstance().removeUpLoadLocalLogNoticeListener(listener);
    }

    @Override
    public Object getSystemService(String name) {
        // Switching on a null String throws NullPointerException, so name must not be null. The
        // three known keys each return a manager singleton; any other name returns null. Callers
        // have to cast the returned Object to the manager type they expect.
        switch (name) {
            case "doorbell_service":
                return DoorbellManagerImpl.getInstance();
            case "protection_service":
                return ProtectionManagerImpl.getInstance();
            case "preset_service":
                return PresetManagerImpl.getInstance(ApplicationProxy.application);
            default:
                return null;
        }
    }
}
