/*
 * Declares the SDK's main entry contract. An app calls one of the init overloads with app
 * credentials and a user account, then gets feature objects from it. Some are account-wide and
 * come from the methods with no parameters. Others are scoped to one device and come from the
 * methods that take a devId. Events reach the app through listener objects handed to register
 * methods. The only method with a body here is the five-argument init, which forwards to the
 * ServerEnvEnum overload.
 */
package com.evlevio.smarthome.viewer.api.plugin;

import android.app.Activity;
import android.content.Context;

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
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.api.purchase.IZJViewerPurchase;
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
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;

/**
 * Every register method here has an unregister counterpart that takes the same listener type. Code
 * that registers an object must keep that reference so it can pass it to the matching unregister
 * call.
 */
public interface IZJViewerSdk {
    /**
     * 设置sdk产生的一些文件的缓存文件目录
     * @param cachePath
     */
    void setCachePath(String cachePath);

    /**
     * 获取sdk中的sdk文件缓存存放路径
     * @return
     */
    String getSDKCachePath();

    /**
     * 初始化
     * @param appId  分配给平台接入方的ID
     * @param appSecret  分配给平台接入方的秘钥
     * @param privateHost  私有平台的连接地址
     * @param user   用户登录账号
     * @param pwd   用户登录账号密码
     * @return
     */
    boolean init(Context context, String appId, String appSecret, String privateHost, String user , String pwd, String country);

    /**
     * 初始化
     * @param appId  分配给平台接入方的ID
     * @param appSecret  分配给平台接入方的秘钥
     * @param user   用户登录账号
     * @param pwd   用户登录账号密码
     * @param serverEnv  服务器环境
     * @return
     */
    boolean init(Context context, String appId, String appSecret, String user, String pwd, ServerEnvEnum serverEnv);

    /** Initialises against the production servers. */
    default boolean init(Context context, String appId, String appSecret, String user, String pwd) {
        // The call has six arguments, so it can only match the ServerEnvEnum overload, and the
        // cast just makes that target explicit. What a null environment selects is decided by the
        // implementing class, not here.
        return init(context, appId, appSecret, user, pwd, (ServerEnvEnum) null);
    }

    /**
     * Has no return value, unlike both init overloads, which report success as a boolean.
     */
    void destroy();


    /**
     * The deprecated no-argument form of the preset accessor. The overload further down takes a
     * Context, returns the same PresetManager type and is not deprecated.
     */
    @Deprecated
    PresetManager getPresetInstance();

    //设置出入参数服务器地址
    void setRegionId(int regionId);

    /**
     * 获取运行账号的个人信息
     * @return
     */
    IZJViewerUser getUserInstance();

    /**
     * 获取运行账号的群组管理实例，主要管理群组，多用户关联到一个设备的场景有意义
     * @return
     */
    IZJViewerGroupManager getGroupManagerInstance();

    /**
     * 获取用户的成员信息
     * @return
     */
    IZJViewerGroup newGroupInstance(String owner);

    /**
     * 获取设备实例，可对设备进行设备信息，控制等操作
     * @param devId
     * @return
     */
    IZJViewerDevice newDeviceInstance(String devId);

    /**
     * Scoped to one device through devId, like the policy, sound, image, OTA, AI, IoT, record and
     * NVR factories. The string is passed straight through to the implementation.
     */
    IZJViewerMessage newMessageInstance(String devId);

    /**
     * 获取防区策略实例，可对防区信息进行读取和设置，防区策略的设置也在里面
     * @param devId
     * @return
     */
    IZJViewerPolicy newPolicyInstance(String devId);

    /**
     * 获取流媒体引擎，一般只会获取一个全局唯一实例，通过这个实例可以获取视频播放器实例，登录服务器实例等
     * @return
     */
    IZJViewerStream getStreamInstance();

    /**
     * Unlike the device-scoped factories, this takes no devId. Album changes are delivered through
     * the IDeviceAlbumChangeListener pair below.
     */
    IZJViewerAlbum albumInstance();

    void registerAlbumListener(IDeviceAlbumChangeListener listener);

    void unregisterAlbumListener(IDeviceAlbumChangeListener listener);

    /**
     * Takes IEventNoticeListener. The alarm-event methods further down take the separate
     * IEventNoticeListener1 type, so the two registrations are independent of each other.
     */
    void registerEventNoticeListener(IEventNoticeListener listener);


    void unregisterEventNoticeListener(IEventNoticeListener listener);

    /**
     * Local event notices use their own listener type, separate from the general event notice
     * listener above.
     */
    void registerLocalEventNoticeListener(ILocalEventNoticeListener listener);

    void unregisterLocalEventNoticeListener(ILocalEventNoticeListener listener);

    void registerSystemNoticeListener(ISystemNoticeListener listener);

    void unregisterSystemNoticeListener(ISystemNoticeListener listener);

    void registerAdNoticeListener(IAdNoticeListener listener);

    void unregisterAdNoticeListener(IAdNoticeListener listener);

    void registerServerStatusListener(IServerStatusListener listener);

    void unregisterServerStatusListener(IServerStatusListener listener);

    /**
     * Device online status has its own listener. Peer-to-peer status changes go through
     * IDeviceP2PStatusListener instead.
     */
    void registerDeviceStatusListener(IDeviceStatusListener listener);

    void unregisterDeviceStatusListener(IDeviceStatusListener listener);

    //注册sdk日志到stdout
    void setWriteLogMode(boolean enable);

    void registerRecordMP4Listener(IRecordMP4Listener listener);

    void unregisterRecordMP4Listener(IRecordMP4Listener listener);

    //view播放时，将surface top最前端 int : 0-one top,1-king top
    void setBackgroundToFront(int mode);


    void registerPeerBtnStatusListener(IPeerButtonStatusListener listener);

    void unregisterPeerBtnStatusListener(IPeerButtonStatusListener listener);

    void setDebugMode(boolean isDebug);

    void registerLanSearchListener(ILanSearchListener listener);

    void unregisterLanSearchListener(ILanSearchListener listener);

    /**
     * Despite the alarm-event name, this pair takes IEventNoticeListener1, not IAlarm-style types.
     * Unregister with the same object that was registered.
     */
    void registerAlarmEventListener(IEventNoticeListener1 listener);

    void unregisterAlarmEventListener(IEventNoticeListener1 listener);

    IZJViewerAnalysis newAnalysisInstance();

    String getSDKVersion();

    /**
     * Upgrade progress listeners are registered account-wide. The per-device OTA object from
     * newOtaInstance is obtained separately.
     */
    void registerUpgradeStatusListener(IUpgradeProgressListener listener);

    void unregisterUpgradeStatusListener(IUpgradeProgressListener listener);

    void registerRecvCustomCmdListener(IRecvCustomCmdListener listener);

    void unregisterRecvCustomCmdListener(IRecvCustomCmdListener listener);

    void registerGroupStatusListener(IGroupStatusListener listener);

    /**
     * Looks a service up by a string name and returns Object, so the caller must cast the result
     * to the type it expects.
     */
    Object getSystemService(String name);

    void unregisterGroupStatusListener(IGroupStatusListener listener);

    void registerNatTypeListener(INatTypeListener listener);

    void unregisterNatTypeListener(INatTypeListener listener);

    void registerDeviceP2PStatusListener(IDeviceP2PStatusListener listener);

    void unregisterDeviceP2PStatusListener(IDeviceP2PStatusListener listener);

    void registerDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener);

    void unregisterDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener);

    void registerNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener);

    void unregisterNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener);

    void registerUserCfgUpdateListener(IUserCfgUpdateListener listener);

    void unregisterUserCfgUpdateListener(IUserCfgUpdateListener listener);

    void registerOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener);

    void unregisterOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener);

    /**
     * Uses a callback type rather than a listener type, but follows the same register and
     * unregister pairing.
     */
    void registerGetPaasAccessTokenListener(IGetPaasAccessTokenCallback cbk);

    void unregisterGetPaasAccessTokenListener(IGetPaasAccessTokenCallback cbk);

    void registerUploadLogNoticeListener(IUploadLocalLogNoticeListener listener);

    void unregisterUploadLogNoticeListener(IUploadLocalLogNoticeListener listener);

    /**
     * Returns the accessor for the older API. MotionAlarmPolicy calls isOldDevice on it.
     */
    IZJViewerOld getOldInstance();

    Context getContext();

    /**
     * 获取Preset 对象
     *
     * @param context 上下文
     * @return
     */
    PresetManager getPresetInstance(Context context);

    /**
     * Sound, image, OTA and AI objects are each created for a single devId.
     */
    IZJViewerSound newSoundInstance(String devId);

    IZJViewerImage newImageInstance(String devId);

    IZJViewerOta newOtaInstance(String devId);

    IZJViewerAI newAIInstance(String devId);

    /**
     * Returns a factory rather than a finished object; activator objects come from that factory.
     */
    IZJActivatorFactory getActivatorFactory();

    /**
     * Needs an Activity, a narrower type than the Context accepted by init and by
     * getPresetInstance, and takes no devId.
     */
    IZJViewerBluetoothNewAddDev newViewerBluetoothNewAddDev(Activity activity);

    /**
     * MotionAlarmPolicy reads the device's inner IoT list and support flags through the object
     * returned here.
     */
    IZJViewerIoT newIoTInstance(String devId);

    void registerAppGradeNoticeListener(IAppGradeNoticeListener listener);

    void unregisterAppGradeNoticeListener(IAppGradeNoticeListener listener);

    void registerWeChatStatusChangeListener(IWeChatStatusChangeListener listener);

    void unregisterWeChatStatusChangeListener(IWeChatStatusChangeListener listener);

    /**
     * 获取购买实例
     * @return
     */
    IZJViewerPurchase newPurchaseInstance();

    /**
     * The method names begin with a digit-prefixed 4G; the listener type is
     * I4GPackageNoticeListener.
     */
    void register4GPackageNoticeListener(I4GPackageNoticeListener listener);

    void unregister4GPackageNoticeListener(I4GPackageNoticeListener listener);

    IZJViewerRecord newRecordInstance(String devId);

    void registerDeviceChargeChangedListener(IDeviceChargeChangedListener listener);

    void unregisterDeviceChargeChangedListener(IDeviceChargeChangedListener listener);

    /**
     * Interface methods are implicitly public, so the modifier changes nothing. Charge changes are
     * observed through the listener pair just above.
     */
    public IZJViewerCharge getChargeInstance();

    /**
     * NVR access is created per devId. Status changes of NVR sub-devices arrive separately through
     * INVRSubDevStatusChangedListener.
     */
    IZJViewerNVRDevice newNVRDeviceInstance(String devId);
}
