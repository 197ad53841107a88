/*
 * Connects the viewer SDK to the rest of the app. The constructor initializes the SDK in a test or
 * production environment, sets the country and language, and loads cached device data. It then
 * registers this one object as the listener for every SDK callback. Each callback updates local
 * stores, such as DeviceConfigCache, shared preferences, secure storage and UserManager, and
 * republishes the change as EventBus or Bus events, which may be held back 2000 ms on a lazily
 * created Handler. Callers get the shared object through getInstance; destroy2 shuts down the SDK
 * and drops the instance, so the next getInstance builds and registers a fresh one.
 */
package com.torrelia.care.viewer.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAdNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAppGradeNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceAlbumChangeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IServerStatusListener;
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUploadLocalLogNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.I4GNoticeType;
import com.evlevio.smarthome.viewer.constant.NatTypeEnum;
import com.evlevio.smarthome.viewer.constant.NoticeTypeEnum;
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum;
import com.evlevio.smarthome.viewer.util.JsonSerializer;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.eightbitlab.rxbus.Bus;
import com.google.gson.Gson;
import com.hm.base.AdAnalysisManager;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.modelBean.UserPaasTokenBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.message.MessageNoticeManager;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.framwork.bean.DeviceStateEvent;
import com.torrelia.framwork.eventBus.bean.BusNotifyEvent;

import app.log.Logger;

import app.device.ConnectionState;

import app.util2.NoticeNotifier;
import app.util2.SharedPrefsHelper;
import app.util2.ShareUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.url.GatewayUrlValidator;

import app.core.SecureMmkv;
import app.core.DevConfigReader;

import app.user.UserManager;
import app.base.ui.AppLifecycleObserver;
import viewer.devicecache.DeviceConfigCache;
import event.EventMessage;

/*
 * SDK帮助类
 */
public class HmSdkHelper implements IDeviceCfgUpdateListener, IUserCfgUpdateListener, IDeviceStatusListener,
    IServerStatusListener, IOwnerCfgUpdateListener, IDeviceP2PStatusListener, ISystemNoticeListener,
    IGroupStatusListener, I4GPackageNoticeListener, IAdNoticeListener, IDeviceAlbumChangeListener,
        IGetPaasAccessTokenCallback, IAppGradeNoticeListener, IUploadLocalLogNoticeListener {
    /**
     * Becomes true only as the constructor's final step, after SDK init and every listener
     * registration have completed.
     */
    public static volatile boolean initialized;

    public final String tag = HmSdkHelper.class.getSimpleName();

    /**
     * Written by getInstance and cleared by destroy2; volatile so other threads see the newest
     * reference.
     */
    public static volatile HmSdkHelper instance;

    /**
     * Created lazily on the first delayed dispatch; a no-argument Handler binds to the calling
     * thread's Looper, so that first thread decides where every later delayed event runs.
     */
    public Handler handler;

    // 事件是否延迟2秒分发
    public boolean isDelayEvents = true;

    /**
     * Kept for preferences, string resources and starting activities; the production SDK init is
     * given the application object instead.
     */
    public Context context;

    /**
     * The order matters: the SDK must be initialized before its user, group and listener APIs are
     * used. Listeners are registered only after country, language and cached devices are set up.
     */
    public HmSdkHelper(Context context) {
        this.context = context;
        // When the developer config flag is set, the SDK is pointed at ServerEnvEnum.TEST;
        // otherwise the production init overload without an environment is used.
        boolean sdkDevConfigValue = DevConfigReader.INSTANCE.isSdkDevConfig();
        String guid = ConnectionState.getAppConfig(context, "Care");//guid
        if (sdkDevConfigValue) {
            ZJViewerSdk.getInstance()
                .init(context, ConnectionState.getDeviceUuid(context), guid, "SDK_KEY_PLACEHOLDER", "SDK_SECRET_PLACEHOLDER",
                ServerEnvEnum.TEST);//测试环境
        } else {
            ZJViewerSdk.getInstance()
                    .init(HmBaseApplication.getInstance(), ConnectionState.getDeviceUuid(context),
                            ConnectionState.getAppConfig(context, "Care"),
                            "SDK_KEY_PLACEHOLDER",
                            "SDK_SECRET_PLACEHOLDER");//正式环境
        }

        // Set right after init so that later server requests carry the current country and
        // language.
        ZJViewerSdk.getInstance().getUserInstance().setCountryCode(ZJUtil.getCurCountry());// 设置当前国家码
        ZJViewerSdk.getInstance().getUserInstance().setLocalLanguage(ZJUtil.getCurLanguage()); // 设置语言类型
        // 加载缓存在本地的设备config数据
        ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(
                HmBaseApplication.getInstance());
        // Debug output and log writing are switched on in both environments.
        ZJViewerSdk.getInstance().setDebugMode(true);
        ZJViewerSdk.getInstance().setDebugWriteLogMode(true);
        // Every registration passes this same object, which is why the class implements all the
        // listener interfaces.
        ZJViewerSdk.getInstance().registerDeviceCfgUpdateListener(this);// 设备配置更新
        ZJViewerSdk.getInstance().registerServerStatusListener(this);
        ZJViewerSdk.getInstance().registerUserCfgUpdateListener(this);
        ZJViewerSdk.getInstance().registerGetPaasAccessTokenListener(this);
        ZJViewerSdk.getInstance().registerDeviceStatusListener(this);
        ZJViewerSdk.getInstance().registerOwnerCfgUpdateListener(this); // 用户的配置信息更新
        ZJViewerSdk.getInstance().registerDeviceP2PStatusListener(this);
        ZJViewerSdk.getInstance().registerSystemNoticeListener(this);
        ZJViewerSdk.getInstance().registerGroupStatusListener(this);
        ZJViewerSdk.getInstance().register4GPackageNoticeListener(this);
        ZJViewerSdk.getInstance().registerAdNoticeListener(this);
        ZJViewerSdk.getInstance().registerAlbumListener(this);
        ZJViewerSdk.getInstance().registerAppGradeNoticeListener(this);
        ZJViewerSdk.getInstance().registerUploadLogNoticeListener(this);
        // The return value is discarded; the call only matters for setting up the message notice
        // manager with this context during startup.
        MessageNoticeManager.getInstance4(context);
        // 处理application的前后台切换消息
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
        Logger.INSTANCE.info(tag, "device:" + Build.BRAND + "," + Build.MODEL + ","
                + "Android SDK:" + Build.VERSION.RELEASE + ",abi:"
                + Build.CPU_ABI.toLowerCase() + ",appVersion:"
                + ShareUtils.getVersionName(context));
        // Records whether the test environment was selected, which helps tell test logs from
        // production logs.
        Logger.INSTANCE.info(tag, "initHmSDKHelper "+" sdkDevConfigValue = "+sdkDevConfigValue+"  av:20094500,buildTime:2026-11-17 08:47:01");
        initialized = true;
    }

    /**
     * Static bridge used by the anonymous token callback in onServerStatusChange; the int passed
     * there is daysExpiration, which lands in savePaasToken's errorCode slot.
     */
    public static void savePaasTokenFor(HmSdkHelper helper, String accessToken, String paasAddress, int errorCode) {
        helper.savePaasToken(accessToken, paasAddress, errorCode);
    }

    /**
     * Lazy creation: the context from the first call is kept for the object's whole life, and
     * contexts passed later are ignored until destroy2 clears the instance.
     */
    public static HmSdkHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HmSdkHelper(context);
        }
        return instance;
    }
    /**
     * 清除SDK实例
     */
    public void destroy2(){
        // The SDK is destroyed first and the reference is cleared afterwards, so a later
        // getInstance runs init and registration again.
        ZJViewerSdk.getInstance().destroy();
        instance = null;
    }


    @Override
    public void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum item) {
        // Logs the update and then delegates the cache refresh and event dispatch to
        // handleDeviceConfigUpdate.
        Logger.INSTANCE.info(tag, "onDeviceConfigUpdate "+" deviceId is ="+deviceId+",,,,"+item);
        handleDeviceConfigUpdate(deviceId, item);
    }

    /**
     * ALL and UNKNOWN rebuild the whole config, and only for devices the SDK reports as old do
     * they post 1031 and 1052. DEVICE reloads device info and posts 1031. IOT_HUB posts 1052 at
     * once. IN_IOT, TIME_POLICY, AI and SYSTEM refresh the cache without events, and enum values
     * not listed do nothing.
     */
    public final void handleDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum item) {
        switch (item) {
            case ALL:
            case UNKNOWN:
                DeviceConfigCache.getInstance().createConfig(deviceId);
                // isDelayEvents starts true and nothing in this class changes it, so by default
                // the events go out 2000 ms after the cache was updated.
                if (isDelayEvents) {
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(() -> {
                        // isOldDevice is evaluated when the delayed task runs, not when the update
                        // arrived.
                        if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId)) {
                            EventBus.getDefault()
                                .post(new EventMessage(1031));
                            EventBus.getDefault()
                                    .post(new EventMessage(1052));
                        }
                    }, 2000);
                } else {
                    if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId)) {
                        EventBus.getDefault()
                                .post(new EventMessage(1031));
                        EventBus.getDefault()
                                .post(new EventMessage(1052));
                    }
                }
                break;
            case DEVICE:
                DeviceConfigCache.getInstance().loadDeviceInfo(deviceId);
                if (isDelayEvents) {
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(() -> {
                        EventBus.getDefault()
                                .post(new EventMessage(1031));
                    }, 2000);
                } else {
                    EventBus.getDefault()
                            .post(new EventMessage(1031));
                }
                break;
            case IN_IOT:
                DeviceConfigCache.getInstance().loadInnerIoTInfo(deviceId);
                break;
            case IOT_HUB:
                DeviceConfigCache.getInstance().loadIoTHubInfo(deviceId);
                // This event is posted immediately, even when isDelayEvents is true.
                EventBus.getDefault().post(new EventMessage(1052));
                break;
            case TIME_POLICY:
                DeviceConfigCache.getInstance().loadTimePolicy(deviceId);


                break;
            case AI:
                DeviceConfigCache.getInstance().loadAIInfo(deviceId);

                break;
            case SYSTEM:
                DeviceConfigCache.getInstance().loadDeviceInfo(deviceId);

                break;
        }
    }

    @Override
    public void onServerStatusChange(ServerStatusEnum serverStatus, int hmError) {
        Logger.INSTANCE.info(tag, "onSelfAuthStateChange serverStatus:"+serverStatus.intValue()+
                ",hmError:"+hmError);
        // Only full success with hmError 0 fetches a PaaS token and reports device info; a token
        // error is silently ignored.
        if(serverStatus== ServerStatusEnum.SUCCESS&&hmError==0){
            ZJViewerSdk.getInstance().getUserInstance().getPaasAccessToken(new IGetPaasAccessTokenCallback() {
                @Override
                public void onTokenReturn(String token, int daysExpiration, String paasAddress) {
                    Logger.INSTANCE.info("HmSdkHelper", "onServerStatusChange onTokenReturn accessToken received");
                    HmSdkHelper.savePaasTokenFor(HmSdkHelper.this, token, paasAddress, daysExpiration);
                }

                @Override
                public void onError(int errorCode) {

                }
            });
            AdAnalysisManager.INSTANCE.reportDeviceInfo();
        }
        // The server status is cached before the token check, so the cache records even a status
        // that ends in a forced logout.
        DeviceConfigCache.getInstance().setServerStatus(serverStatus);
        // UTOKEN_NOT_EXIST wipes stored preferences and the saved PaaS token, then opens the main
        // activity. NEW_TASK is required because the context may not be an activity. The sticky
        // 1016 event keeps the error code for subscribers that register later. The return skips
        // push setup.
        if(hmError == ErrorEnum.UTOKEN_NOT_EXIST.intValue()){
            ZJLog.e(tag, "--------------token_invalid---errorCode-------"+hmError);
            SharedPrefsHelper.getInstance(context).clear();
            SecureMmkv.remove("user_paas_token");
            Intent intent = new Intent(context, CareMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("errorCode",hmError);
            context.startActivity(intent);
            EventMessage event = new EventMessage(1016);
            event.setErrorCode(hmError);
            EventBus.getDefault().postSticky(event);
            return;
        }
        if (serverStatus == ServerStatusEnum.SUCCESS) {
            // A push platform is chosen only after the user has agreed to the privacy terms, which
            // is read from the "file_common" preferences.
            if (SharedPrefsHelper.getSharedPreferences(context, "file_common").getBoolean("agree_privacy",false)) {
                PushHandler.getInstance().selectPushPlatform(context);
            }
            // The camera device list is fetched here only to be included in the trace message.
            Logger.INSTANCE.trace("onServerStatusChange","selectPushPlatform  deviceList = "+
                    ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(
                    context));
            // Posted sticky, so screens that subscribe after login still receive the success
            // signal.
            EventMessage event = new EventMessage(2082);
            EventBus.getDefault().postSticky(event);
        }
    }

    /**
     * Callback registered in the constructor; its errorCode is stored in the same field that the
     * other path fills with daysExpiration.
     */
    @Override
    public void onTokenReturn(String accessToken, int errorCode,String paasAddress) {
        Logger.INSTANCE.info("HmSdkHelper", "onTokenReturn accessToken received");
       savePaasToken(accessToken, paasAddress, errorCode);
    }

    @Override
    public void onError(int errorCode) {
        // Failures are only logged; the previously saved token stays in place.
        Logger.INSTANCE.info("HmSdkHelper", "onTokenReturn onError errorCode:" + errorCode);
    }

    /**
     * An address flagged by GatewayUrlValidator is dropped and nothing is saved. Otherwise the
     * token, address, code and current time in milliseconds are serialized as JSON under
     * "user_paas_token", the same key that onServerStatusChange removes on token invalidation.
     */
    public final void savePaasToken(String accessToken, String paasAddress, int errorCode) {
        if (GatewayUrlValidator.isBlocked(paasAddress)) {
            Logger.INSTANCE.error("HmSdkHelper", "reject polluted passAddress=" + paasAddress);
            return;
        }
        long currentTime = System.currentTimeMillis();
        String tokenInfoStr = JsonSerializer.serialize(new UserPaasTokenBean(accessToken, paasAddress, errorCode, currentTime));
        Logger.INSTANCE.info("HmSdkHelper", "savePaasTokenIfValid");
        SecureMmkv.putString("user_paas_token", tokenInfoStr);
    }

    @Override
    public void onDeviceStatusChange(String groupId, String deviceId, DeviceStatusEnum state) {
        // Each line creates its own device instance to read the device info: one reads the type
        // and the other the awake ability.
        DeviceTypeEnum deviceTypeEnum = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceType();
        AwakeAbilityEnum awakeAbilityEnum = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getAwakeAbility();
        Logger.INSTANCE.info(tag, "onDeviceStateChange groupId:"+groupId+",deviceId:"+deviceId+
                ",devicePresenceState:"+state.intValue()+"   deviceType = "+deviceTypeEnum+
                "  awakeAbility:"+awakeAbilityEnum);
        /*图片门铃 本地唤醒 上报离线事件 转成 休眠 */
        if(deviceTypeEnum.intValue() == DeviceTypeEnum.PICTURE_DOORBELL.intValue()){
            // Only the combination of picture doorbell, LOCAL_AWAKE and OFFLINE is remapped; for
            // example, an ONLINE report from such a doorbell passes through unchanged.
            if(awakeAbilityEnum == AwakeAbilityEnum.LOCAL_AWAKE){
                if(state == DeviceStatusEnum.OFFLINE){
                    state = DeviceStatusEnum.SLEEP;
                }
            }
        }
        if (isDelayEvents) {
            if(handler==null) {
                handler = new Handler();
            }
            // Copied into a new local because state may have been reassigned above, and a lambda
            // can capture only effectively final variables.
            DeviceStatusEnum finalPresence = state;
            // The same state change is sent on both EventBus and Bus, so subscribers on either bus
            // receive it.
            handler.postDelayed(() -> {
                EventBus.getDefault().
                        post(new DeviceStateEvent(groupId,deviceId,finalPresence.intValue()));
                // 新的数据总线处理
                Bus.INSTANCE.send(new DeviceStateEvent(groupId,deviceId,finalPresence.intValue()));
            }, 2000);
        }else {
            EventBus.getDefault().
                    post(new DeviceStateEvent(groupId,deviceId,state.intValue()));
            // 新的数据总线处理
            Bus.INSTANCE.send(new DeviceStateEvent(groupId,deviceId,state.intValue()));
        }
    }

    @Override
    public void onSystemNotice(SystemNoticeBean bean) {
        // A null notice is only logged.
        if (bean != null) {
           Logger.INSTANCE.info(tag, "onSystemNotice json = " + bean.toString());
            String versionA = bean.getVersion();
            if (!TextUtils.isEmpty(versionA) && !TextUtils.isEmpty("2.9.45")) {
                String versionName = versionA.replace(".", "");
                String cVersionName = "2.9.45".replace(".", "");
                ZJLog.d(tag, "versionName:" + versionName + "//cVersionName:" + cVersionName);
                // Dots are stripped before parsing, e.g. "2.9.45" becomes 2945. A version that
                // does not parse is only logged, and the notice is still handled.
                try {
                    int versionCode = Integer.valueOf(versionName);
                    int cVersionCode = Integer.valueOf(cVersionName);
                    ZJLog.d(tag, "versionCode:" + versionCode + "//cVersionCode:" + cVersionCode);
                } catch (NumberFormatException e) {
                    ZJLog.d(tag, "versionName not numeric:" + versionName);
                }
            }
            // When NoticeNotifier shows the notice, handling stops. Otherwise the notice is saved
            // as JSON under "SystemNotice" and event 1057 is sent, with no payload, to signal that
            // a stored notice is waiting.
            boolean isShow = NoticeNotifier.INSTANCE.showNotice(bean);
            if (isShow) {
                return;
            }
            String json = new Gson().toJson(bean);
            SharedPrefsHelper.getInstance(context).putString("SystemNotice",json);
            Bus.INSTANCE.send(new BusNotifyEvent(String.valueOf(1057), null));
        }else {
            Logger.INSTANCE.info(tag, "onSystemNotice json is null");
        }
    }

    @Override
    public void onP2PStatus(String deviceid, boolean isP2p, NatTypeEnum localNatType, NatTypeEnum remoteNatType) {
        // Only the boolean P2P flag is kept per device, so readers of DeviceConfigCache can tell
        // direct connections from others.
        ZJLog.i(tag, "onP2PStatus deviceid = " + deviceid+"   isP2p = "+isP2p);
        //将新的连接状态缓存起来
        DeviceConfigCache.getInstance().putFlag(deviceid, isP2p);
    }

    @Override
    public void onOwnerCfgUpdate(UserCfgItemEnum item) {
        ZJLog.i(tag, "onOwnerCfgUpdate: userCfgItem:" + item);
        // Every item type triggers the same full recache of the owner's config; the item is only
        // logged.
        UserManager.getInstance(context).cacheOwnerConfig();
    }

    @Override
    public void onGroupStatusChange() {
        ZJLog.i(tag, "onGroupStatusChange");
        // Posted non-sticky, so only subscribers registered at this moment get the group change.
        EventBus.getDefault().post(new EventMessage(1013));
    }
    /**
     * 上报本地日志
     */
    @Override
    public void onUploadNotice(String describe) {
        // The upload request is only logged; nothing is uploaded here.
        Logger.INSTANCE.info("HmSdkHelper", "onUploadNotice describe:" + describe);
    }
    @Override
    public void onUserCfgUpdate(String account, UserCfgItemEnum userCfgItem) {
        // 用户的配置信息更新
        Logger.INSTANCE.info(tag, "onUserCfgUpdate userId:"+account+",item:"+userCfgItem);
        // Recaches the shared-user config for the reporting account, whatever item changed.
        UserManager.getInstance(context).cacheShareConfig(account);
    }
    /**
     * 用户端套餐信息变更通知
     *
     * @param noticeType   套餐通知类别
     */
    @Override
    public void on4GPackageNotice(String groupId, String deviceId, I4GNoticeType noticeType) {
        // Package notices are only logged.
        ZJLog.d("on4GPackageNotice", "deviceId = " + deviceId + "   noticeType = " + noticeType);
    }

    @Override
    public void onAdNotice(List noticeList) {
        // A null list is ignored; otherwise the whole list is handed to NoticeNotifier unchanged.
        if (noticeList != null) {
            NoticeNotifier.INSTANCE.postAdNotices(noticeList);
        }
    }

    @Override
    public void update(String deviceId) {
        Logger.INSTANCE.info("HmSdkHelper", "album update deviceId:" + deviceId);
        // A null or empty id is ignored. Otherwise the device is marked as updated and a local
        // ALBUM_UPDATE notice is built from string resources. Unlike onSystemNotice, the result of
        // showNotice is not checked and nothing is persisted.
        if (!TextUtils.isEmpty(deviceId)) {
            SharedPrefsHelper.getInstance(context).setAlbumUpdated(deviceId, true);
            SystemNoticeBean bean = new SystemNoticeBean();
            bean.setNoticeType(NoticeTypeEnum.ALBUM_UPDATE.intValue());
            bean.setDid(deviceId);
            bean.setSubject(context.getString(R.string.push_album_update_title));
            bean.setBrief(context.getString(R.string.push_album_update_content));
            NoticeNotifier.INSTANCE.showNotice(bean);
        }
    }

    @Override
    public void onAppGradeNotice(int noticeType, String noticeJson) {
        Logger.INSTANCE.info("HmSdkHelper", "onNotice type:" + noticeType + "//noticeJson:" + noticeJson);
        // The raw JSON is stored and the counter is reset to 0, so each new grade notice starts
        // its count again.
        SharedPrefsHelper.getInstance(context).putString("app_grade", noticeJson);
        SharedPrefsHelper.getInstance(context).putInt("app_grade_count", 0);
    }
}
