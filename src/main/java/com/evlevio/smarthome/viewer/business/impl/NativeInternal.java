/*
 * Connects a native library to Java callers through one shared instance, which holds pending
 * request tasks keyed by request id and many lists of event listeners. Native results and notices
 * arrive through the private on* methods, and each one that reaches a callback or listener posts
 * its work to a Handler on the Android main looper. Request results look up their task with
 * getCallback, cast the stored callback to the expected interface, report success or the raw error
 * code, and then drop the entry; notices are sent to every registered listener of their kind.
 * addCallback starts a one-second repeating timer that counts down each task's timeout and fails
 * expired tasks with TIME_OUT, skipping stream and video-download tasks. parseCloudImage reads a
 * downloaded cloud image file, either a bare JPEG or a sequence of length-prefixed images, decodes
 * it on an IO thread and returns the result on the main thread.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.bean.BindSetPasswordBean;
import com.evlevio.smarthome.viewer.bean.config.AlleDorPicBean;
import com.evlevio.smarthome.viewer.bean.config.AlleDorVideoBean;
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;
import com.evlevio.smarthome.viewer.bean.config.AdNoticeBean;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean;
import com.evlevio.smarthome.viewer.bean.config.LowBatteryPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.bean.config.PowerStatBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.RecordDescBean;
import com.evlevio.smarthome.viewer.bean.config.RegisterAccountTypeId;
import com.evlevio.smarthome.viewer.bean.config.ResourceBean;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.callback.IAdNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAddFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IAppGradeNoticeListener;
import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.evlevio.smarthome.viewer.callback.IBindAccountCallback;
import com.evlevio.smarthome.viewer.callback.IBindDeviceListener;
import com.evlevio.smarthome.viewer.callback.ICacheClearCallback;
import com.evlevio.smarthome.viewer.callback.ICacheSizeCallback;
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.ICheckBoolAPnetCallback;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.IConnectWiFiListener;
import com.evlevio.smarthome.viewer.callback.ICreateAIGroupCallback;
import com.evlevio.smarthome.viewer.callback.ICreateFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IDeployFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IDeviceAlbumChangeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceChargeChangedListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback;
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener1;
import com.evlevio.smarthome.viewer.callback.IFaceImageCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelInfoCallback;
import com.evlevio.smarthome.viewer.callback.IFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback;
import com.evlevio.smarthome.viewer.callback.IGetAccountTypeListCallback;
import com.evlevio.smarthome.viewer.callback.IGetAlbumPicListCallback;
import com.evlevio.smarthome.viewer.callback.IGetAlbumVideoListCallback;
import com.evlevio.smarthome.viewer.callback.IGetBindCodeCallback;
import com.evlevio.smarthome.viewer.callback.IGetDevComInfCallback;
import com.evlevio.smarthome.viewer.callback.IGetDidByLicenseCallback;
import com.evlevio.smarthome.viewer.callback.IGetHumanCountCallback;
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback;
import com.evlevio.smarthome.viewer.callback.IGetResourceCallback;
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.evlevio.smarthome.viewer.callback.IImageCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudByteArrayCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudDataCallback;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.callback.ILiveImageCallback;
import com.evlevio.smarthome.viewer.callback.ILocalEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.ILoginCallback;
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback;
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult;
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback;
import com.evlevio.smarthome.viewer.callback.INVRSearchSubDevCallback;
import com.evlevio.smarthome.viewer.callback.INVRSubDevStatusChangedListener;
import com.evlevio.smarthome.viewer.callback.INatTypeListener;
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback;
import com.evlevio.smarthome.viewer.callback.IPeerButtonStatusListener;
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IRecordDescCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IServerStatusListener;
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.callback.IUploadLocalLogCallback;
import com.evlevio.smarthome.viewer.callback.IUploadLocalLogNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IValueResultCallback;
import com.evlevio.smarthome.viewer.callback.IVoiceFileCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatCurStatusCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatQRCodeCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatStatusChangeListener;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.I4GNoticeType;
import com.evlevio.smarthome.viewer.constant.NatTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;
import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.WeChatPushStatusEnum;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import com.evlevio.smarthome.viewer.old.callback.IQRDeviceListener;
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.google.gson.Gson;
import com.hm.HmSdk;

import app.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import annotations.NotNull;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import io.reactivex.schedulers.Schedulers;

import scheduler2.MainThreadSchedulers;

/**
 * The constructor is private, so the only instance is the one NativeInternalFactory creates. Every
 * field below is therefore shared by all callers of getInstance and by every native callback,
 * whatever thread those arrive on.
 */
public final class NativeInternal {

    /**
     * Static flag read by onMediaStreamState to decide whether a stream teardown should also fail
     * a download progress callback; onDownloadProgress sets it back to false once progress reaches
     * the total size. In the code shown it is only written and read inside Runnables posted to the
     * main looper.
     */
    public static boolean downloading = false;

    /**
     * The body comes from the native library through JNI; nothing in this class interprets the
     * returned int.
     */
    native public int init();

    native public int destroy();

    /**
     * Holder class: the JVM initialises its static instance the first time getInstance touches it,
     * and class initialisation guarantees this happens once even if several threads call
     * getInstance at the same moment.
     */
    public static class NativeInternalFactory {
        private static NativeInternal instance = new NativeInternal();

        private NativeInternalFactory() {
        }
    }

    /**
     * Log tag shared by most messages below; a few calls pass the literal "Internal" or
     * "LowPowerHeart" instead, so searching logs by this tag alone misses those lines.
     */
    private final String TAG = "Internal";
    /**
     * Stays null until the first onServerStatusChange has run on the main thread, so callers of
     * getCurrServerStatus must handle null.
     */
    private ServerStatusEnum currServerStatus;
    /**
     * Bound to the main looper, so every Runnable posted from a native callback or from the timer
     * runs on the Android main thread, one at a time and in the order posted.
     */
    private final Handler handler = new MyHandler(Looper.getMainLooper());
    /**
     * Last raw status int per device id, written by onDeviceStateChange inside a posted Runnable.
     * It is a plain HashMap, and getDeviceStatusMap hands out this same live map rather than a
     * copy.
     */
    private Map<String, Integer> deviceStatusMap = new HashMap<>();
    /**
     * Pending requests keyed by request id. The map is changed from the caller's thread in
     * addCallback, from the main thread in the on* handlers and from the Timer thread in
     * startTimer, which is why it is a ConcurrentHashMap. An entry stays until its result is
     * handled, it times out, or a remove method drops it.
     */
    private Map<Integer, BaseTask> callbackMap = new ConcurrentHashMap<>();
    /**
     * Listener lists are CopyOnWriteArrayLists, so each for-each loop in a posted Runnable walks a
     * snapshot: a listener may add or remove listeners while it is being notified without a
     * ConcurrentModificationException, and the change applies from the next notice onward.
     */
    private List<IGroupStatusListener> groupStatusListeners = new CopyOnWriteArrayList<>();
    private List<IDeviceStatusListener> deviceStatusListeners = new CopyOnWriteArrayList<>();
    private List<INVRSubDevStatusChangedListener> subDevStatusChangedListeners = new CopyOnWriteArrayList<>();
    private List<IServerStatusListener> serverStatusListeners = new CopyOnWriteArrayList<>();
    private List<IDeviceCfgUpdateListener> deviceCfgUpdateListeners = new CopyOnWriteArrayList<>();
    private List<IOwnerCfgUpdateListener> ownerCfgUpdateListeners = new CopyOnWriteArrayList<>();
    private List<IUserCfgUpdateListener> userCfgUpdateListeners = new CopyOnWriteArrayList<>();
    private List<IBindDeviceListener> bindDeviceListeners = new CopyOnWriteArrayList<>();//绑定设备通知
    private List<IRecvCustomCmdListener> customCmdListeners = new CopyOnWriteArrayList<>();
    /**
     * Fed by onNewEventNotify only when eventType is 2; every other eventType goes to
     * localEventNoticeListeners instead.
     */
    private List<IEventNoticeListener> eventNoticeListeners = new CopyOnWriteArrayList<>();//新消息通知
    /**
     * Separate from eventNoticeListeners: only onEventNotice, which carries a full EventBean,
     * reads this list, and addEventAlarmListener is what fills it.
     */
    private List<IEventNoticeListener1> eventNoticeListener = new CopyOnWriteArrayList<>();//新消息通知
    private List<ILocalEventNoticeListener> localEventNoticeListeners = new CopyOnWriteArrayList<>();//本地新消息通知
    private List<ILanSearchListener> lanSearchListeners = new CopyOnWriteArrayList<>();//局域网搜索设备结果
    private List<IUpgradeProgressListener> upgradeStatusListenerList = new CopyOnWriteArrayList<>();//设备升级状态
    private List<IDeviceP2PStatusListener> p2PStatusListeners = new CopyOnWriteArrayList<>();//在线状态
    private List<IConnectWiFiListener> connectWiFiListeners = new CopyOnWriteArrayList<>();
    private List<IRecordMP4Listener> recordMP4Listeners = new CopyOnWriteArrayList<>();
    private List<IAdNoticeListener> adNoticeListeners = new CopyOnWriteArrayList<>();
    private List<ISystemNoticeListener> systemNoticeListeners = new CopyOnWriteArrayList<>();
    private List<IAppGradeNoticeListener> appGradeNoticeListeners = new CopyOnWriteArrayList<>();
    private List<I4GPackageNoticeListener> i4GPackageNoticeListeners = new CopyOnWriteArrayList<>();
    private List<IQRDeviceListener> qrDeviceListeners = new CopyOnWriteArrayList<>();
    /**
     * Shared by three notices: onUpdateVersionStatus, onCheckVersionNotice and
     * onDownloadVersionStatus each call a different method on every entry.
     */
    private List<IUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private List<INatTypeListener> natTypeListeners = new CopyOnWriteArrayList<>();
    private List<IWeChatStatusChangeListener> weChatStatusChangeListeners = new CopyOnWriteArrayList<>();
    private List<IDeviceAlbumChangeListener> deviceAlbumUpdateListeners = new CopyOnWriteArrayList<>();//监听相册更新
    private List<IDeviceChargeChangedListener> deviceChargeChangedListenerList = new CopyOnWriteArrayList<>();//监听设备计费变更
    private List<IGetPaasAccessTokenCallback> getPaasAccessTokenListeners = new CopyOnWriteArrayList<>();//监听PaaS token变更
    private List<IUploadLocalLogNoticeListener> upLoadLocalLogNoticeListeners = new CopyOnWriteArrayList<>();//监听上传日志通知
    private List<IPeerButtonStatusListener> peerBtnStatusListeners = new CopyOnWriteArrayList<>();//监听按钮状态
    /**
     * java.util.Timer starts its own background thread when it is constructed, so that thread
     * exists as soon as the singleton does; startTimer schedules at most one repeating task on it.
     */
    private Timer timer = new Timer();
    /**
     * Read and set only inside the synchronized startTimer and never reset, so after the first
     * addCallback the countdown task keeps running for the life of the process.
     */
    private boolean scheduled;

    /**
     * In the shown code this handler is only used to post Runnables. Handler's dispatch runs a
     * Runnable's callback directly and only calls handleMessage for plain messages, so this
     * override just defers to the base class.
     */
    public static class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    }

    /**
     * Private so that the holder's instance stays the only one; the field initialisers above run
     * here, creating the main-thread handler, the listener lists and the Timer.
     */
    private NativeInternal() {

    }

    /**
     * Returns the holder's instance; the first call triggers its creation.
     */
    public static NativeInternal getInstance() {
        return NativeInternalFactory.instance;
    }

    /**
     * Supplies the label used at the start of the onGetPaasPlatToken log line.
     */
    @NonNull
    private static String getOnGetPaasPlatToken() {
        return "onGetPaasPlatToken";
    }

    //----------------------------------------------添加/删除监听器开始-------------------------------------------
    public void addGroupStatusListener(IGroupStatusListener listener) {
        // Every add method checks contains first, so registering the same listener twice still
        // leaves one entry and it is notified once per event. contains and remove use equals, so a
        // listener class that overrides equals also matches other equal instances.
        if (groupStatusListeners.contains(listener)) {
            return;
        }
        groupStatusListeners.add(listener);
    }

    public void removeGroupStatusListener(IGroupStatusListener listener) {
        // Every remove method returns quietly when the listener is absent, so removing twice, or
        // removing one that was never added, has no effect.
        if (!groupStatusListeners.contains(listener)) {
            return;
        }
        groupStatusListeners.remove(listener);
    }

    public void addDeviceStatusListener(IDeviceStatusListener listener) {
        if (deviceStatusListeners.contains(listener)) {
            return;
        }
        deviceStatusListeners.add(listener);
    }

    public void removeDeviceStatusListener(IDeviceStatusListener listener) {
        if (!deviceStatusListeners.contains(listener)) {
            return;
        }
        deviceStatusListeners.remove(listener);
    }

    public void addNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
        // Fed by onNVRSubDevStatusChanged, which passes the channel number and the status mapped
        // through SubDeviceStatusEnum.
        if (subDevStatusChangedListeners.contains(listener)) {
            return;
        }
        subDevStatusChangedListeners.add(listener);
    }

    public void removeNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
        if (!subDevStatusChangedListeners.contains(listener)) {
            return;
        }
        subDevStatusChangedListeners.remove(listener);
    }

    public void addServerStatusListener(IServerStatusListener listener) {
        // Notified by onServerStatusChange before currServerStatus is updated.
        if (serverStatusListeners.contains(listener)) {
            return;
        }
        serverStatusListeners.add(listener);
    }

    public void removeServerStatusListener(IServerStatusListener listener) {
        if (!serverStatusListeners.contains(listener)) {
            return;
        }
        serverStatusListeners.remove(listener);
    }

    public void addDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
        // Configuration notices for the CHARGE item never reach this list; onDeviceConfigUpdate
        // routes them to the charge-changed listeners instead.
        if (deviceCfgUpdateListeners.contains(listener)) {
            return;
        }
        deviceCfgUpdateListeners.add(listener);
    }

    public void removeDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
        if (!deviceCfgUpdateListeners.contains(listener)) {
            return;
        }
        deviceCfgUpdateListeners.remove(listener);
    }

    public void addOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener) {
        if (ownerCfgUpdateListeners.contains(listener)) {
            return;
        }
        ownerCfgUpdateListeners.add(listener);
    }

    public void removeOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener) {
        if (!ownerCfgUpdateListeners.contains(listener)) {
            return;
        }
        ownerCfgUpdateListeners.remove(listener);
    }

    public void addUserCfgUpdateListener(IUserCfgUpdateListener listener) {
        if (userCfgUpdateListeners.contains(listener)) {
            return;
        }
        userCfgUpdateListeners.add(listener);
    }

    public void removeUserCfgUpdateListener(IUserCfgUpdateListener listener) {
        if (!userCfgUpdateListeners.contains(listener)) {
            return;
        }
        userCfgUpdateListeners.remove(listener);
    }

    public void addBindDeviceListener(IBindDeviceListener listener) {
        if (bindDeviceListeners.contains(listener)) {
            return;
        }
        bindDeviceListeners.add(listener);
    }

    public void removeBindDeviceListener(IBindDeviceListener listener) {
        if (!bindDeviceListeners.contains(listener)) {
            return;
        }
        bindDeviceListeners.remove(listener);
    }

    public void removeAllBindDeviceListener() {
        // Drops every bind-device listener at once, including those registered by other callers of
        // the shared instance.
        bindDeviceListeners.clear();
    }

    public void addRecvCustomCmdListener(IRecvCustomCmdListener listener) {
        if (customCmdListeners.contains(listener)) {
            return;
        }
        customCmdListeners.add(listener);
    }

    public void removeRecvCustomCmdListener(IRecvCustomCmdListener listener) {
        if (!customCmdListeners.contains(listener)) {
            return;
        }
        customCmdListeners.remove(listener);
    }

    public void addEventNoticeListener(IEventNoticeListener listener) {
        if (eventNoticeListeners.contains(listener)) {
            return;
        }
        eventNoticeListeners.add(listener);
    }

    public void removeEventNoticeListener(IEventNoticeListener listener) {
        if (!eventNoticeListeners.contains(listener)) {
            return;
        }
        eventNoticeListeners.remove(listener);
    }

    public void addEventAlarmListener(IEventNoticeListener1 listener) {
        // Adds to eventNoticeListener, the IEventNoticeListener1 list that onEventNotice notifies
        // with a full EventBean.
        if (eventNoticeListener.contains(listener)) {
            return;
        }
        eventNoticeListener.add(listener);
    }

    public void removeEventNoticeListener(IEventNoticeListener1 listener) {
        // Overload of removeEventNoticeListener chosen by argument type: an IEventNoticeListener1
        // is removed from eventNoticeListener, not from eventNoticeListeners.
        if (!eventNoticeListener.contains(listener)) {
            return;
        }
        eventNoticeListener.remove(listener);
    }

    public void addLocalEventNoticeListener(ILocalEventNoticeListener listener) {
        if (localEventNoticeListeners.contains(listener)) {
            return;
        }
        localEventNoticeListeners.add(listener);
    }

    public void removeLocalEventNoticeListener(ILocalEventNoticeListener listener) {
        if (!localEventNoticeListeners.contains(listener)) {
            return;
        }
        localEventNoticeListeners.remove(listener);
    }

    public void addLanSearchListener(ILanSearchListener listener) {
        // These listeners only hear about devices reported with a null or empty groupId; see
        // onLanSearchResult.
        if (lanSearchListeners.contains(listener)) {
            return;
        }
        lanSearchListeners.add(listener);
    }

    public void removeLanSearchListener(ILanSearchListener listener) {
        if (!lanSearchListeners.contains(listener)) {
            return;
        }
        lanSearchListeners.remove(listener);
    }

    public void addUpgradeStatusListener(IUpgradeProgressListener listener) {
        if (upgradeStatusListenerList.contains(listener)) {
            return;
        }
        upgradeStatusListenerList.add(listener);
    }

    public void removeUpgradeStatusListener(IUpgradeProgressListener listener) {
        if (!upgradeStatusListenerList.contains(listener)) {
            return;
        }
        upgradeStatusListenerList.remove(listener);
    }

    public void addDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
        // These listeners receive isOnline as a boolean that is true only when the native value is
        // exactly 1.
        if (p2PStatusListeners.contains(listener)) {
            return;
        }
        p2PStatusListeners.add(listener);
    }

    public void removeDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
        if (!p2PStatusListeners.contains(listener)) {
            return;
        }
        p2PStatusListeners.remove(listener);
    }

    public void addConnectWiFiListener(IConnectWiFiListener listener) {
        if (connectWiFiListeners.contains(listener)) {
            return;
        }
        connectWiFiListeners.add(listener);
    }

    public void removeConnectWiFiListener(IConnectWiFiListener listener) {
        if (!connectWiFiListeners.contains(listener)) {
            return;
        }
        connectWiFiListeners.remove(listener);
    }

    public void addRecordMP4Listener(IRecordMP4Listener listener) {
        if (recordMP4Listeners.contains(listener)) {
            return;
        }
        recordMP4Listeners.add(listener);
    }

    public void removeRecordMP4Listener(IRecordMP4Listener listener) {
        if (!recordMP4Listeners.contains(listener)) {
            return;
        }
        recordMP4Listeners.remove(listener);
    }

    public void addAdNoticeListener(IAdNoticeListener listener) {
        if (adNoticeListeners.contains(listener)) {
            return;
        }
        adNoticeListeners.add(listener);
    }

    public void removeAdNoticeListener(IAdNoticeListener listener) {
        if (!adNoticeListeners.contains(listener)) {
            return;
        }
        adNoticeListeners.remove(listener);
    }

    public void addSystemNoticeListener(ISystemNoticeListener listener) {
        if (systemNoticeListeners.contains(listener)) {
            return;
        }
        systemNoticeListeners.add(listener);
    }

    public void removeSystemNoticeListener(ISystemNoticeListener listener) {
        if (!systemNoticeListeners.contains(listener)) {
            return;
        }
        systemNoticeListeners.remove(listener);
    }

    public void addAppGradeNoticeListener(IAppGradeNoticeListener listener) {
        if (appGradeNoticeListeners.contains(listener)) {
            return;
        }
        appGradeNoticeListeners.add(listener);
    }

    public void removeAppGradeNoticeListener(IAppGradeNoticeListener listener) {
        if (!appGradeNoticeListeners.contains(listener)) {
            return;
        }
        appGradeNoticeListeners.remove(listener);
    }

    public void add4GPackageNoticeListener(I4GPackageNoticeListener listener) {
        if (i4GPackageNoticeListeners.contains(listener)) {
            return;
        }
        i4GPackageNoticeListeners.add(listener);
    }

    public void remove4GPackageNoticeListener(I4GPackageNoticeListener listener) {
        if (!i4GPackageNoticeListeners.contains(listener)) {
            return;
        }
        i4GPackageNoticeListeners.remove(listener);
    }

    public void addQRDeviceListener(IQRDeviceListener listener) {
        if (qrDeviceListeners.contains(listener)) {
            return;
        }
        qrDeviceListeners.add(listener);
    }

    public void removeQRDeviceListener(IQRDeviceListener listener) {
        if (!qrDeviceListeners.contains(listener)) {
            return;
        }
        qrDeviceListeners.remove(listener);
    }

    public void addUpdateListener(IUpdateListener listener) {
        if (updateListeners.contains(listener)) {
            return;
        }
        updateListeners.add(listener);
    }

    public void removeUpdateListener(IUpdateListener listener) {
        if (!updateListeners.contains(listener)) {
            return;
        }
        updateListeners.remove(listener);
    }


    public void addNatTypeListener(INatTypeListener listener) {
        if (natTypeListeners.contains(listener)) {
            return;
        }
        natTypeListeners.add(listener);
    }

    public void removeNatTypeListener(INatTypeListener listener) {
        if (!natTypeListeners.contains(listener)) {
            return;
        }
        natTypeListeners.remove(listener);
    }


    public void addWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
        if (weChatStatusChangeListeners.contains(listener)) {
            return;
        }
        weChatStatusChangeListeners.add(listener);
    }

    public void removeWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
        if (!weChatStatusChangeListeners.contains(listener)) {
            return;
        }
        weChatStatusChangeListeners.remove(listener);
    }

    public void addAlbumListener(IDeviceAlbumChangeListener listener) {
        if (deviceAlbumUpdateListeners.contains(listener)) {
            return;
        }
        deviceAlbumUpdateListeners.add(listener);
    }

    public void removeAlbumListener(IDeviceAlbumChangeListener listener) {
        if (!deviceAlbumUpdateListeners.contains(listener)) {
            return;
        }
        deviceAlbumUpdateListeners.remove(listener);
    }


    public void addDeviceChargeChangedListener(IDeviceChargeChangedListener listener) {
        if (deviceChargeChangedListenerList.contains(listener)) {
            return;
        }
        deviceChargeChangedListenerList.add(listener);
    }

    public void removeDeviceChargeChangedListener(IDeviceChargeChangedListener listener) {
        if (!deviceChargeChangedListenerList.contains(listener)) {
            return;
        }
        deviceChargeChangedListenerList.remove(listener);
    }


    public void addGetPaasPlatTokenListener(IGetPaasAccessTokenCallback callback) {
        if (getPaasAccessTokenListeners.contains(callback)) {
            return;
        }
        getPaasAccessTokenListeners.add(callback);
    }

    public void removeGetPaasPlatTokenListener(IGetPaasAccessTokenCallback callback) {
        if (!getPaasAccessTokenListeners.contains(callback)) {
            return;
        }
        getPaasAccessTokenListeners.remove(callback);
    }

    public void addUpLoadLocalLogNoticeListener(IUploadLocalLogNoticeListener listener) {
        if (upLoadLocalLogNoticeListeners.contains(listener)) {
            return;
        }
        upLoadLocalLogNoticeListeners.add(listener);
    }

    public void removeUpLoadLocalLogNoticeListener(IUploadLocalLogNoticeListener listener) {
        if (!upLoadLocalLogNoticeListeners.contains(listener)) {
            return;
        }
        upLoadLocalLogNoticeListeners.remove(listener);
    }

    public void addPeerBtnStatusListener(IPeerButtonStatusListener listener) {
        if (peerBtnStatusListeners.contains(listener)) {
            return;
        }
        peerBtnStatusListeners.add(listener);
    }

    public void removePeerBtnStatusListener(IPeerButtonStatusListener listener) {
        if (!peerBtnStatusListeners.contains(listener)) {
            return;
        }
        peerBtnStatusListeners.remove(listener);
    }

    //----------------------------------------------添加/删除监听器结束-------------------------------------------

    public ServerStatusEnum getCurrServerStatus() {
        // Reflects the last status handled on the main thread; a listener being notified by
        // onServerStatusChange still sees the previous value here.
        return currServerStatus;
    }

    public Map<String, Integer> getDeviceStatusMap() {
        // The live map is returned, so entries the caller removes disappear here too, and later
        // device state notices show up in the caller's reference.
        return deviceStatusMap;
    }

    public void removeConfig(String deviceId) {
        // Null and empty ids are ignored; otherwise the device's cached status is dropped until
        // the next onDeviceStateChange stores a new one.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        deviceStatusMap.remove(deviceId);
    }


    //----------------------------------------------C++回调函数开始-------------------------------------------
    //通用接口返回
    private void onCommonResult(int requestId, int error) {
        // Request handlers follow this shape: post to the main thread, fetch and cast the task's
        // callback with getCallback, call onSuccess when error equals SUCCESS and onError with the
        // raw code otherwise, then remove the entry. A null lookup means the request already timed
        // out, was removed, or was registered with a callback of another type, and the result is
        // dropped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                IResultCallback callback = getCallback(requestId, IResultCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onCommonwithParasResult(int requestId, int error, String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IValueResultCallback callback = getCallback(requestId, IValueResultCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    BindSetPasswordBean bean = null;
                    // A failed JSON parse is only logged: onSuccess is still called, with a null
                    // bean, so the callback must handle null even on success.
                    try {
                        bean = new Gson().fromJson(result, BindSetPasswordBean.class);
                    } catch (Exception e) {
                        Logger.INSTANCE.info(TAG, "onCommonwithParasResult data:" + result + ",err = " + e.getMessage());
                    }
                    callback.onSuccess(bean);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onDeviceConfigUpdate(String deviceId, int deviceCfgItem) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The CHARGE item is split off: it goes only to the charge-changed listeners, with
                // just the device id, while every other item goes to the config-update listeners
                // with the item mapped through DeviceCfgItemEnum.
                if (deviceCfgItem == DeviceCfgItemEnum.CHARGE.intValue()) {
                    for (IDeviceChargeChangedListener listener : deviceChargeChangedListenerList) {
                        listener.onChargeChanged(deviceId);
                    }
                } else {
                    for (IDeviceCfgUpdateListener listener : deviceCfgUpdateListeners) {
                        listener.onDeviceConfigUpdate(deviceId, DeviceCfgItemEnum.valueOfInt(deviceCfgItem));
                    }
                }
            }
        });
    }

    private void onDeviceStateChange(String groupId, String deviceId, int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DeviceStatusEnum dse = DeviceStatusEnum.valueOfInt(status);
                Logger.INSTANCE.info("LowPowerHeart", "onDeviceStateChange awakeDevice groupId:" + groupId + "//deviceId:" + deviceId + "//status:" + status + "//StatusEnum:" +
                        "" + dse.intValue()+"//statusName:"+dse);
                // The raw int is cached, not the enum, and the cache is updated before listeners
                // run, so a listener reading getDeviceStatusMap already sees the new status.
                deviceStatusMap.put(deviceId, status);
                for (IDeviceStatusListener listener : deviceStatusListeners) {
                    listener.onDeviceStatusChange(groupId, deviceId, dse);
                }
            }
        });
    }

    private void onGroupStateChange() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Carries no arguments, so listeners learn only that some group status changed.
                for (IGroupStatusListener listener : groupStatusListeners) {
                    listener.onGroupStatusChange();
                }
            }
        });
    }

    private void onNVRSubDevStatusChanged(String deviceID, int iChannelID, int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Converted once before the loop, so every listener receives the same enum value.
                SubDeviceStatusEnum sdse = SubDeviceStatusEnum.valueOfInt(status);
                ZJLog.d(TAG, "deviceID:" + deviceID + "//iChannelID:" + iChannelID + "//status:" + status);
                for (INVRSubDevStatusChangedListener listener : subDevStatusChangedListeners) {
                    listener.onNVRSubDevStatusChanged(deviceID, iChannelID, sdse);
                }
            }
        });
    }

    private void onServerStatusChange(int serverStatus, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.INSTANCE.info(TAG, "onServerStatusChange/////serverStatus:" + serverStatus + "//errorCode:" + errorCode);
                // Listeners run before currServerStatus is assigned below, so getCurrServerStatus
                // called inside a listener still returns the previous status.
                for (IServerStatusListener listener : serverStatusListeners) {
                    listener.onServerStatusChange(ServerStatusEnum.valueOfInt(serverStatus), errorCode);
                }

                //更新服务状态
                currServerStatus = ServerStatusEnum.valueOfInt(serverStatus);
            }
        });
    }

    private void onOwnerCfgUpdate(int userCfgItem) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.INSTANCE.info(TAG, "onOwnerCfgUpdate" + " userId" + ":");
                for (IOwnerCfgUpdateListener listener : ownerCfgUpdateListeners) {
                    listener.onOwnerCfgUpdate(UserCfgItemEnum.valueOfInt(userCfgItem));
                }
            }
        });
    }

    private void onUserCfgUpdate(String userId, int userCfgItem) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IUserCfgUpdateListener listener : userCfgUpdateListeners) {
                    listener.onUserCfgUpdate(userId, UserCfgItemEnum.valueOfInt(userCfgItem));
                }
            }
        });
    }

    private void onBindDeviceResult(String bindCode, String ownerId, String deviceId, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Logged once per notice; then every bind listener gets the raw bindCode, owner,
                // device and errorCode, whatever the outcome.
                Logger.INSTANCE.info(TAG, "ownerId:" + ownerId + ",deviceId:" + deviceId + ",errorCode:" + errorCode);
                for (IBindDeviceListener listener : bindDeviceListeners) {
                    listener.onBindDeviceResult(bindCode, ownerId, deviceId, errorCode);
                }
            }
        });
    }

    private void onRecvCustomData(String deviceId, byte[] buf) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The same byte array object is passed to every listener, so a listener that
                // modifies it changes what later listeners in the list see.
                for (IRecvCustomCmdListener listener : customCmdListeners) {
                    listener.onRecvCustomData(deviceId, buf);
                }
            }
        });
    }

    private void onNewEventNotify(String deviceId, int newCount, String lastTime, int eventType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // eventType 2 goes to eventNoticeListeners; every other value, 0 and negatives
                // included, goes to localEventNoticeListeners. An empty target list is only
                // logged, and the notice is not stored for listeners added later.
                if (eventType == 2) {
                    if (eventNoticeListeners != null && eventNoticeListeners.size() == 0) {
                        ZJLog.d(TAG, "eventNoticeListeners event notice listener is empty");
                    }
                    for (IEventNoticeListener listener : eventNoticeListeners) {
                        listener.onNewEventNotify(deviceId, newCount, lastTime);
                    }
                } else {
                    if (localEventNoticeListeners != null && localEventNoticeListeners.size() == 0) {
                        ZJLog.d(TAG, "localEventNoticeListeners event notice listener is empty");
                    }
                    for (ILocalEventNoticeListener listener : localEventNoticeListeners) {
                        listener.onLocalNewEventNotify(deviceId, newCount, lastTime);
                    }
                }
            }
        });
    }

    private void onEventNotice(String deviceId, EventBean eventBean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // eventBean is dereferenced for this log line before any listener runs, so it must
                // be non-null.
                ZJLog.d(TAG, "onEventNotice deviceId:" + deviceId + "//bean:" + eventBean.toString());
                if (eventNoticeListener != null && eventNoticeListener.size() == 0) {
                    ZJLog.d(TAG, "eventNoticeListener event notice listener is empty");
                }
                for (IEventNoticeListener1 listener : eventNoticeListener) {
                    listener.onNewEventNotify(deviceId, eventBean);
                }
            }
        });
    }

    private void onLanSearchResult(String license, String groupId, String deviceId, String deviceIp, int osType, int deviceType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ILanSearchListener listener : lanSearchListeners) {
                    // The groupId test sits inside the loop, so with two listeners an
                    // already-added device is logged twice and with no listeners it is not logged
                    // at all. Only devices whose groupId is null or empty are reported, with
                    // osType and deviceType mapped to their enums.
                    if (TextUtils.isEmpty(groupId)) {
                        listener.onLanSearchResult(license, deviceId, deviceIp, OSTypeEnum.valueOfInt(osType), DeviceTypeEnum.valueOfInt(deviceType));
                    } else {
                        ZJLog.i(TAG, "device has added groupId:" + groupId + ",deviceId:" + deviceId);
                    }
                }
            }
        });
    }

    private void onP2PStatus(String deviceId, int isOnline, int localNatType, int oppositeNatType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // isOnline == 1 is the only true case; 0, 2 or -1 are all reported as offline.
                // Both NAT types are mapped through NatTypeEnum.
                for (IDeviceP2PStatusListener listener : p2PStatusListeners) {
                    listener.onP2PStatus(deviceId, isOnline == 1, NatTypeEnum.valueOfInt(localNatType), NatTypeEnum.valueOfInt(oppositeNatType));
                }
            }
        });
    }

    private void onConnectWiFi(String deviceId, String license) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IConnectWiFiListener listener : connectWiFiListeners) {
                    listener.onConnectWiFi(deviceId, license);
                }
            }
        });
    }

    private void onLoginResult(int requestId, int error, String nickName, int isCreate, String userToken) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads callbackMap directly instead of using getCallback, because the stored
                    // callback may be either an ILoginCallback or an IResultCallback and a single
                    // cast would fail for one of them; this path also skips getCallback's
                    // remove-device side effect.
                    BaseTask baseTask = callbackMap.get(requestId);
                    // A task without a callback is removed here rather than being left in the map
                    // for the timer.
                    if (baseTask == null || baseTask.getBaseCallback() == null) {
                        removeCallback(requestId);
                        return;
                    }
                    IBaseCallback callback = baseTask.getBaseCallback();
                    // Checked in this order, so a callback implementing both interfaces gets the
                    // three-value onSuccess; a callback of any other type gets nothing, though its
                    // entry is still removed below.
                    if (callback instanceof ILoginCallback) {
                        if (error == ErrorEnum.SUCCESS.intValue()) {
                            ((ILoginCallback) callback).onSuccess(nickName, isCreate, userToken);
                        } else {
                            callback.onError(error);
                        }
                    } else if (callback instanceof IResultCallback) {
                        if (error == ErrorEnum.SUCCESS.intValue()) {
                            ((IResultCallback) callback).onSuccess();
                        } else {
                            callback.onError(error);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown by the callback itself also land here; they are logged and
                    // swallowed so that the removal below still happens.
                    ZJLog.e(TAG, "onLoginResult err: " + e.toString());
                    e.printStackTrace();
                }
                removeCallback(requestId);
            }
        });
    }

    private void onCheckBoolAPnetResult(int requestId, int status, String address, String device_ip) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICheckBoolAPnetCallback callback = getCallback(requestId, ICheckBoolAPnetCallback.class);
                if (callback == null) {
                    return;
                }
                // Arguments go out as device_ip, address, status, a different order from this
                // method's parameters. There is no error branch: every result goes to
                // onCheckBoolAPnetResult.
                callback.onCheckBoolAPnetResult(device_ip, address, status);
                removeCallback(requestId);
            }
        });
    }

    private void onBindAccoutEx(int requestId, int error, int isNeedMerge, String mergeToken) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IBindAccountCallback callback = getCallback(requestId, IBindAccountCallback.class);
                if (callback == null) {
                    return;
                }

                // isNeedMerge and mergeToken are forwarded untouched; nothing here acts on whether
                // a merge is needed.
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(isNeedMerge, mergeToken);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }


    private void onGetSoundList(int requestId, int totalSpace, int freeSpace, List<RingFileBn> list, int error) {
        // Logged on the calling thread before the post, so this line appears even when the
        // callback has already timed out and the result will be dropped.
        ZJLog.i(TAG, "onGetSoundLis ==" + "requestId:" + requestId + " totalSpace:" + totalSpace
                + "  freeSpace:" + freeSpace + " soundList:" + list + " errorCode:" + error);

        handler.post(new Runnable() {
            @Override
            public void run() {
                // totalSpace and freeSpace are passed as the native ints without conversion, and
                // no null check is made on list before it reaches the callback.
                IGetSoundListCallback callback = getCallback(requestId, IGetSoundListCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    callback.onGetSoundList(totalSpace, freeSpace, list);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }


    private void onRecordList(int requestId, List<RecordBean> recordList, int errCode) {
        // Logged on the calling thread. The size is logged only for a non-null list, but a null
        // list on success is still passed to onSuccess as is.
        Logger.INSTANCE.info(TAG, "onRecordList" + " requestId:" + requestId + ",errorCode:" + errCode);
        if (recordList != null) {
            Logger.INSTANCE.info(TAG, "onRecordList" + " size:" + recordList.size());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                IRecordListCallback callback = getCallback(requestId, IRecordListCallback.class);
                if (callback == null) {
                    return;
                }
                if (errCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(recordList);
                } else {
                    callback.onError(errCode);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onRecordCalendar(int requestId, List<String> calendarList, int errCode) {
        // Same logging as onRecordList: the size appears only for a non-null list, and the list
        // itself is passed on unchanged.
        Logger.INSTANCE.info(TAG, "onRecordCalendar" + " requestId:" + requestId + ",errorCode:" + errCode);
        if (calendarList != null) {
            Logger.INSTANCE.info(TAG, "onRecordCalendar" + " size:" + calendarList.size());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                IRecordCalendarCallback callback = getCallback(requestId, IRecordCalendarCallback.class);
                if (callback == null) {
                    return;
                }
                if (errCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(calendarList);
                } else {
                    callback.onError(errCode);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onRecordDesc(int requestId, List<RecordDescBean> recordDescList, int errCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike onRecordList and onRecordCalendar, nothing is logged on the calling
                // thread; the description list is forwarded as received.
                IRecordDescCallback callback = getCallback(requestId, IRecordDescCallback.class);
                if (callback == null) {
                    return;
                }
                if (errCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(recordDescList);
                } else {
                    callback.onError(errCode);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onRecordMp4Result(int requestId, String filePath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Not request-based: every MP4 listener gets every recording result and has to
                // compare requestId with the id it started to find its own.
                for (IRecordMP4Listener listener : recordMP4Listeners) {
                    listener.onRecordResult(requestId, filePath);
                }
            }
        });
    }

    private void onGetLiveImage(int requestId, byte[] bytes, int errCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The byte array is handed over as received; no decoding happens here, unlike the
                // cloud image paths in onDownloadImage.
                ILiveImageCallback callback = getCallback(requestId, ILiveImageCallback.class);
                if (callback == null) {
                    return;
                }
                if (errCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(bytes);
                } else {
                    callback.onError(errCode);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetIoTStatus(int requestId, List<IoTStatusBean> IoTstatusBeanList, int errCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The success path calls onGetIoTStatus rather than onSuccess, with the list
                // untouched.
                IAIIoTStatusCallback callback = getCallback(requestId, IAIIoTStatusCallback.class);
                if (callback == null) {
                    return;
                }
                if (errCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onGetIoTStatus(IoTstatusBeanList);
                } else {
                    callback.onError(errCode);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onCheckVersion(int requestId, int updateType, String currentVersion, String
            versionDesc, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICheckVersionCallback callback = getCallback(requestId, ICheckVersionCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // updateType is mapped through UpdateModeEnum; the two version strings are
                    // passed unchanged.
                    callback.onSuccess(UpdateModeEnum.valueOfInt(updateType), currentVersion, versionDesc);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onDownloadImage(int requestId, String imagePath, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Looked up as Object because several callback interfaces share this result; the
                // cast cannot fail, so getCallback returns null only when there is no task or the
                // task has no callback.
                Object callback = getCallback(requestId, Object.class);
                if (callback == null) {
                    return;
                }
                // Defaults to an empty string and is replaced only by a non-empty task device id,
                // so the callbacks below never receive a null deviceId from this path.
                String deviceId = "";
                if (callbackMap.containsKey(requestId)) {
                    BaseTask baseTask = callbackMap.get(requestId);
                    if (baseTask != null) {
                        if (!TextUtils.isEmpty(baseTask.getDeviceId())) {
                            deviceId = baseTask.getDeviceId();
                        }
                    }
                }
                // The entry is removed before dispatch, so the timer cannot fire a timeout while
                // the asynchronous cloud image parsing below is still running, and a repeated
                // result for this id finds nothing. The callback is then matched by an instanceof
                // chain from top to bottom: a callback implementing several of these interfaces is
                // served only by the first match, and one implementing none of them receives
                // nothing.
                removeCallback(requestId);
                //设备语音
                if (callback instanceof IVoiceFileCallback) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        ((IVoiceFileCallback) callback).onSuccess(deviceId, imagePath);
                    } else {
                        ((IVoiceFileCallback) callback).onError(error);
                    }
                } else if (callback instanceof IImageLocalCallback) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        ((IImageLocalCallback) callback).onSuccess(imagePath);
                    } else {
                        ((IImageLocalCallback) callback).onError(error);
                    }
                } else if (callback instanceof IImageCloudDataCallback) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        ((IImageCloudDataCallback) callback).onSuccess(imagePath);
                    } else {
                        ((IImageCloudDataCallback) callback).onError(error);
                    }
                } else if (callback instanceof IImageCloudCallback) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        // Copied into a final local because deviceId is reassigned above and an
                        // anonymous class can only capture effectively final variables.
                        final String finalDeviceId = deviceId;
                        // Success here only means the file was written: parseCloudImage still
                        // reads and decodes it on an IO thread, and any read or decode failure is
                        // reported as onError(-1) rather than a native error code.
                        parseCloudImage(imagePath, new IParseCloudImageCallback() {
                            @Override
                            public void onError() {
                                ((IImageCloudCallback) callback).onError(-1);
                            }

                            @Override
                            public void onParseSuccess(List<Bitmap> bitmapList) {
                                ((IImageCloudCallback) callback).onSuccess(finalDeviceId, bitmapList);
                            }
                        });
                    } else {
                        ((IImageCloudCallback) callback).onError(error);
                    }
                } else if (callback instanceof IImageCloudByteArrayCallback) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        // This overload turns the first image into PNG bytes before calling back,
                        // and its failures are reported as ErrorEnum.ERR.
                        parseCloudImage(deviceId, imagePath, (IImageCloudByteArrayCallback) callback);
                    } else {
                        ((IImageCloudByteArrayCallback) callback).onError(error);
                    }
                } else if (callback instanceof IFaceImageCallback) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        ((IFaceImageCallback) callback).onSuccess(imagePath);
                    } else {
                        ((IFaceImageCallback) callback).onError(error);
                    }
                }
            }
        });
    }

    private void onDownloadProgress(int requestId, int progress, int totalSize) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IDownloadProgressCallback callback = getCallback(requestId, IDownloadProgressCallback.class);
                if (callback != null) {
                    // Called on every report, the final one included, before the completion check.
                    callback.onDownloadProgress(progress, totalSize);
                    callback.toString();
                    // Completion is progress >= totalSize, so a totalSize of 0 ends the download
                    // on the first report. For example progress 100 with totalSize 100 clears
                    // downloading, drops the entry and closes the stream, and closeStream is given
                    // the same requestId, so the progress request id is also used as the stream
                    // id.
                    if (progress >= totalSize) {
                        downloading = false;
                        // getInstance() returns this same object, so this equals calling
                        // removeCallback directly.
                        getInstance().removeCallback(requestId);

                        // 关闭流
                        ZJViewerSdk.getInstance().getStreamInstance().closeStream(requestId);

                    }
                }
            }
        });
    }

    //获取时区
    private void onGetTimeZone(int requestId, String currentTime, int
            deltaTime, int isDst, String area, String dstinfo, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetTimeZoneCallback callback = getCallback(requestId, IGetTimeZoneCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // isDst becomes true only for 1; deltaTime and the two strings are passed
                    // unchanged.
                    callback.onSuccess(isDst == 1, currentTime, deltaTime, area, dstinfo);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    //获取用户ID
    private void onGetUserId(int requestId, String userId, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetUserIdCallback callback = getCallback(requestId, IGetUserIdCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // The user id string is passed straight through; a SUCCESS result with an
                    // empty id still goes to onSuccess.
                    callback.onSuccess(userId);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    //获取SD卡信息
    private void onGetTFCardInfo(int requestId, int storageAbility, int totalSize, int remainSize, int cardStatus, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetTFCardInfoCallback callback = getCallback(requestId, IGetTFCardInfoCallback.class);
                if (callback == null) {
                    return;
                }
                // Success needs both a SUCCESS error and cardStatus 0. Otherwise an error code
                // other than SUCCESS wins over any cardStatus, and when error is SUCCESS the
                // cardStatus itself is reported: SUCCESS with cardStatus 2 gives onError(2).
                if (error == ErrorEnum.SUCCESS.intValue() && cardStatus == 0) {
                    callback.onSuccess(storageAbility, totalSize, remainSize);
                } else {
                    callback.onError(error != ErrorEnum.SUCCESS.intValue() ? error : cardStatus);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetDevComInf(int requestId, LowBatteryPolicyBean vodInfo, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetDevComInfCallback callback = getCallback(requestId, IGetDevComInfCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // The LowBatteryPolicyBean arrives as vodInfo and is forwarded unchanged.
                    callback.onSuccess(vodInfo);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }


    //获取二维码信息
    private void onSearchQRDevice(int reqid, String deviceType, String deviceID, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Every QR listener gets every result, errors included; reqid is passed through so
                // each listener can pick out its own request.
                for (IQRDeviceListener listener : qrDeviceListeners) {
                    listener.onSearchQRDevice(reqid, deviceType, deviceID, error);
                }
            }
        });
    }


    //通过设备许可证获取设备信息
    private void onGetDeviceId(int requestId, String deviceId, String bindUserId, int status, int error) {
        // Logged on the calling thread before the post, including owner id, status and error code,
        // so this line appears even for results that are later dropped.
        Logger.INSTANCE.info("Internal", "onGetDeviceId requestId:" + requestId + ",deviceId:" + deviceId + ",ownerId:" + bindUserId + ",status:" + status +
                ",errorCode:" + error);
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetDidByLicenseCallback callback = getCallback(requestId, IGetDidByLicenseCallback.class);
                // Unlike most handlers, a null lookup also calls removeCallback. This covers a
                // task whose callback is null, which getCallback returns as null without removing
                // it.
                if (callback == null) {
                    removeCallback(requestId);
                    return;
                }

                // A bound device takes this branch whatever error and status say. If the owner is
                // the current user, the device status is refreshed and isBinding is called;
                // otherwise the owner's vCard is refreshed and the callback later receives
                // isBindOtherOwner with a display name.
                if (!TextUtils.isEmpty(bindUserId)) {
                    String userId = ZJViewerSdk.getInstance().getUserInstance().getUserId();
                    if (TextUtils.equals(bindUserId, userId)) {
                        // Passes null as the refresh callback, so isBinding runs without waiting
                        // for the refresh to finish.
                        HmSdk.Companion.getInstance().getUserInstance().refreshDeviceStatus(null);
                        callback.isBinding(deviceId, bindUserId);
                    } else {
                        ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(bindUserId, new IRefreshVcardCallback() {
                            @Override
                            public void onError(int errorCode) {
                                // On refresh failure the cached shared vCard for the owner is used
                                // instead; refreshVcardCallback dereferences it, so this lookup
                                // has to return a bean.
                                UserVCardBean userVCardBean = ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(bindUserId);
                                refreshVcardCallback(callback, userVCardBean, deviceId);
                            }

                            @Override
                            public void onGetUserVcardInfo(UserVCardBean userVCardBean) {
                                refreshVcardCallback(callback, userVCardBean, deviceId);
                            }
                        });
                    }
                    // The entry is removed right away, before the vCard refresh answers, so
                    // isBindOtherOwner arrives later through the refresh callback and not through
                    // callbackMap, and this class's timer cannot cut it off for this request id.
                    removeCallback(requestId);
                    return;
                }

                // Without a bound user, a non-empty device id plus status CANUSE or ONLINE is
                // needed, and then the native error decides success or failure. An empty id or any
                // other status is reported as ERR even when error was SUCCESS.
                if (!TextUtils.isEmpty(deviceId) && (status == DeviceStatusEnum.CANUSE.intValue() || status == DeviceStatusEnum.ONLINE.intValue())) {
                    if (error == ErrorEnum.SUCCESS.intValue()) {
                        callback.onSuccess(deviceId, status);
                    } else {
                        callback.onError(error);
                    }
                } else {
                    callback.onError(ErrorEnum.ERR.intValue());
                }

                removeCallback(requestId);
            }
        });
    }

    /**
     * Picks a display name in priority order: the mobile number if non-empty, else the email if
     * non-empty, else the nickname, which is used even if empty. A vCard with an empty mobile and
     * a non-empty email therefore yields the email. userVCardBean must be non-null.
     */
    private void refreshVcardCallback(IGetDidByLicenseCallback callback, UserVCardBean userVCardBean, String deviceId) {
        String name = "";
        if (!TextUtils.isEmpty(userVCardBean.getMobile())) {
            name = userVCardBean.getMobile();
        } else if (!TextUtils.isEmpty(userVCardBean.getEmail())) {
            name = userVCardBean.getEmail();
        } else {
            name = userVCardBean.getNickName();
        }
        callback.isBindOtherOwner(deviceId, name);
    }

    private void onGetEventList(int requestId, List<EventBean> eventList, int error) {
        // Only the non-null case is logged, but the result is posted either way.
        if (eventList != null) {
            Logger.INSTANCE.info("Internal", "onGetEventList requestId:" + requestId + "//eventList size:" + eventList.size() + "//errorCode:" + error);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                IEventListCallback callback = getCallback(requestId, IEventListCallback.class);
                if (callback == null) {
                    return;
                }

                // ERR_TRYAGAIN counts as a success: the list is delivered through onSuccess with
                // tryAgain set to true, while any other code that is not SUCCESS goes to onError.
                if (error == ErrorEnum.SUCCESS.intValue() || error == ErrorEnum.ERR_TRYAGAIN.intValue()) {
                    boolean tryAgain = error == ErrorEnum.ERR_TRYAGAIN.intValue();
                    callback.onSuccess(tryAgain, eventList);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetEventCalendar(int requestId, List<String> calendarList, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IEventCalendarCallback callback = getCallback(requestId, IEventCalendarCallback.class);
                if (callback == null) {
                    return;
                }
                // Date strings are forwarded in the order the native side produced them; nothing
                // here sorts or parses them.
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(calendarList);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    //获取WiFi列表
    private void onGetWiFiList(int requestId, List<WiFiBean> wifiBeanList, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetWiFiListCallback callback = getCallback(requestId, IGetWiFiListCallback.class);
                if (callback == null) {
                    return;
                }
                // The WiFi list is forwarded as built by the native side, without filtering or
                // sorting.
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(wifiBeanList);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    //下载和升级状态通知
    private void onUpdateVersionStatus(String deviceId, int updateStatus, int updateValue, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Mapped through the old-style UpdateStatus, unlike onUpgrateStatus, which maps
                // through UpdateStatusEnum.
                for (IUpdateListener listener : updateListeners) {
                    listener.onUpdateStatus(deviceId, UpdateStatus.valueOfInt(updateStatus), updateValue, errorCode);
                }
            }
        });
    }

    //检测版本结果通知
    private void onCheckVersionNotice(String deviceId, int updateMode, String
            currentVersion, int length, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IUpdateListener listener : updateListeners) {
                    // Mapped through OldUpdateModeEnum, not the UpdateModeEnum used by
                    // onCheckVersion; error is passed as a plain int and listeners are called
                    // whatever its value.
                    listener.onCheckVersion(deviceId, OldUpdateModeEnum.valueOfInt(updateMode), currentVersion, length, error);
                }
            }
        });
    }

    //下载状态通知
    private void onDownloadVersionStatus(String deviceId, int updateValue, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // updateValue and errorCode are passed as raw ints; unlike onUpdateVersionStatus
                // there is no status enum here.
                for (IUpdateListener listener : updateListeners) {
                    listener.onDownloadStatus(deviceId, updateValue, errorCode);
                }
            }
        });
    }

    private void onGetCurNetWorkInfo(int requestId, NetworkBean networkBean, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICurNetWorkCallback callback = getCallback(requestId, ICurNetWorkCallback.class);
                if (callback == null) {
                    return;
                }
                // networkBean goes to onSuccess unchanged; nothing is cached in this class.
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(networkBean);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onImageList(int requestId, List<ImageBean> imageList, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IImageListCallback callback = getCallback(requestId, IImageListCallback.class);
                if (callback == null) {
                    return;
                }
                // The image list is passed as received; no images are downloaded or decoded here.
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(imageList);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onImageCalendar(int requestId, List<String> calendarList, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IImageCalendarCallback callback = getCallback(requestId, IImageCalendarCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(calendarList);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onCreateGroup(int requestId, String groupId, String gToken, int
            errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICreateGroupCallback callback = getCallback(requestId, ICreateGroupCallback.class);
                if (callback == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    // groupId and gToken are forwarded as received; no record of the new group is
                    // kept in this class.
                    callback.onSuccess(groupId, gToken);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }


    private void onCreateFaceLabel(int requestId, String labelId, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICreateFaceLabelCallback callback = getCallback(requestId, ICreateFaceLabelCallback.class);
                if (callback == null) {
                    return;
                }
                // labelId is the only value forwarded on success.
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(labelId);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    //获取人脸标签
    private void onGetFaceLabel(int requestId, List<FaceLabelBean> list, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IFaceLabelCallback callback = getCallback(requestId, IFaceLabelCallback.class);
                if (callback == null) {
                    return;
                }
                // Face labels are forwarded as a list; onGetFaceLabelInfo handles the single-label
                // result.
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(list);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    //获取某个人脸ID信息
    private void onGetFaceLabelInfo(int requestId, FaceLabelBean faceLabelBean, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IFaceLabelInfoCallback callback = getCallback(requestId, IFaceLabelInfoCallback.class);
                if (callback == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(faceLabelBean);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    //获取某人脸ID下所有人脸样本信息
    private void onGetFaceSample(int requestId, List<FaceSampleBean> list, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IFaceSampleCallback callback = getCallback(requestId, IFaceSampleCallback.class);
                if (callback == null) {
                    return;
                }
                // The sample list is forwarded unchanged; onDeployFaceSample delivers the same
                // bean type for a different request.
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(list);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onAlleDorVideoListResult(int reqId, int errorCode, List<AlleDorVideoBean> list) {
        // Lambda form of the same request pattern; the video list goes to getAlbumVideoList with
        // no null check.
        handler.post(() -> {
            IGetAlbumVideoListCallback callback = getCallback(reqId, IGetAlbumVideoListCallback.class);
            if (callback == null) return;
            if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                callback.getAlbumVideoList(list);
            } else {
                callback.onError(errorCode);
            }
            removeCallback(reqId);
        });
    }

    private void onAlleDorPicListResult(int reqId, int errorCode, List<AlleDorPicBean> list) {
        handler.post(() -> {
            // The success path calls getAlbumPicList rather than onSuccess; the list is passed
            // without checks.
            IGetAlbumPicListCallback callback = getCallback(reqId, IGetAlbumPicListCallback.class);
            if (callback == null) return;
            if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                callback.getAlbumPicList(list);
            } else {
                callback.onError(errorCode);
            }
            removeCallback(reqId);
        });
    }

    private void onDeviceAlbumChanged(String info) {
        handler.post(() -> {
            // info is forwarded to every album listener as an opaque string; nothing here parses
            // it.
            for (IDeviceAlbumChangeListener listener : deviceAlbumUpdateListeners) {
                listener.update(info);
            }
        });
    }

    private void onGetAccoutTypeList(int requestId, List<RegisterAccountTypeId> regAccountTypeList,
                                     List<RegisterAccountTypeId> otherAccountTypeList, int errorCode) {
        handler.post(() -> {
            // regAccountTypeList.toString() runs before the callback lookup, so the list must be
            // non-null even for a request that has already timed out. The line is written to the
            // log file through ZJLog.writeLogToFile.
            ZJLog.writeLogToFile(TAG, "onGetAccoutTypeList=requestId:" + requestId + ",errorCode:" + errorCode
                    + "//regAccoutTypeList:" + regAccountTypeList.toString());
            IGetAccountTypeListCallback callback = getCallback(requestId, IGetAccountTypeListCallback.class);
            if (callback == null) return;
            // The conversion runs before the error check, so it happens even when the result will
            // be an error; each type id is mapped through AccountTypeEnum, keeping list order.
            ArrayList<AccountTypeEnum> typeList = new ArrayList<>();
            for (RegisterAccountTypeId typeId : regAccountTypeList) {
                typeList.add(AccountTypeEnum.valueOfInt(typeId.getType()));
            }
            if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                // errorCode is passed along even though it always equals SUCCESS in this branch.
                callback.getAccountTypeList(errorCode, typeList);
            } else {
                callback.onError(errorCode);
            }
            removeCallback(requestId);
        });
    }

    private void onGetPaasPlatToken(int requestId, int errorCode, String accessToken, int expireSeconds, String paasAddr) {
        handler.post(() -> {
            // Copied into locals because lambda captures must be effectively final, while the null
            // replacements below reassign them.
            String token = accessToken;
            String addr = paasAddr;
            Logger.INSTANCE.info(TAG, getOnGetPaasPlatToken() + "/expireSeconds:" + expireSeconds + "//strPaasAddr:" + addr);
            IGetPaasAccessTokenCallback callback = getCallback(requestId, IGetPaasAccessTokenCallback.class);
            if (callback == null) return;
            // A null token or address becomes an empty string before delivery, so onTokenReturn
            // never receives null; expireSeconds is passed unchanged.
            if (token == null) {
                token = "";
            }
            if (addr == null) {
                addr = "";
            }
            if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                callback.onTokenReturn(token, expireSeconds, addr);
            } else {
                callback.onError(errorCode);
            }
            removeCallback(requestId);
        });
    }

    /**
     * Looks up the task for a request id and casts its callback to the type the handler expects,
     * returning null when there is no task or no callback. It does not remove the entry on
     * success; handlers do that after reporting. On a failed cast it logs, then removes the entry
     * unless the task is a stream or a video, local-image or cloud-image download, since those ids
     * also receive stream-state and progress results with different callback types.
     */
    private <T> T getCallback(int requestId, Class<T> clazz) {
        BaseTask baseTask = null;
        try {
            baseTask = callbackMap.get(requestId);
            // Side effect of every lookup, even one whose cast then fails: a remove-device task
            // clears that device's cloud package entry in CloudChargePackageManager whenever its
            // result is looked up.
            if (baseTask != null && baseTask.getTaskType() == BaseTask.TASK_REMOVE_DEVICE) {
                CloudChargePackageManager.getInstance().deleteDeviceCharge(baseTask.getDeviceId()); //移除该设备云套餐
            }
            if (baseTask != null) {
                // Class.cast passes null through, so a task with a null callback returns null here
                // without being removed.
                return clazz.cast(baseTask.getBaseCallback());
            }
        } catch (Exception e) {
            ZJLog.e("Internal", "err requestId:" + requestId + ",class:" + clazz.getSimpleName());
            e.printStackTrace();
        }

        if (baseTask != null && baseTask.getTaskType() != BaseTask.TASK_TYPE_STREAM
                && baseTask.getTaskType() != BaseTask.TASK_TYPE_DOWNLOAD_VIDEO
                && baseTask.getTaskType() != BaseTask.TASK_TYPE_DOWNLOAD_LOCAL_IMAGE
                && baseTask.getTaskType() != BaseTask.TASK_TYPE_DOWNLOAD_CLOUD_IMAGE) {
            removeCallback(requestId);
        }
        return null;

    }

    /**
     * Same lookup as getCallback, except that after a failed cast only stream and video-download
     * tasks keep their entry; local and cloud image download tasks are removed.
     */
    private <T> T getCallbackNew(int requestId, Class<T> clazz) {
        BaseTask baseTask = null;
        try {
            baseTask = callbackMap.get(requestId);
            if (baseTask != null && baseTask.getTaskType() == BaseTask.TASK_REMOVE_DEVICE) {
                CloudChargePackageManager.getInstance().deleteDeviceCharge(baseTask.getDeviceId()); //移除该设备云套餐
            }
            if (baseTask != null) {
                return clazz.cast(baseTask.getBaseCallback());
            }
        } catch (Exception e) {
            ZJLog.e("Internal", "err requestId:" + requestId + ",class:" + clazz.getSimpleName());
            e.printStackTrace();
        }

        if (baseTask != null && baseTask.getTaskType() != BaseTask.TASK_TYPE_STREAM
                && baseTask.getTaskType() != BaseTask.TASK_TYPE_DOWNLOAD_VIDEO) {
            removeCallback(requestId);
        }
        return null;

    }

    /**
     * A null task is ignored. An existing entry with the same id is replaced silently and its old
     * callback is never called. Every call also makes sure the timeout timer is running.
     */
    public void addCallback(int requestId, BaseTask baseTask) {
        if (baseTask == null) {
            return;
        }
        callbackMap.put(requestId, baseTask);
        startTimer();
    }

    // 每秒递减任务的超时计数，超时的任务被取消并回调超时错误
    private synchronized void startTimer() {
        // The scheduled flag and the synchronized method make sure concurrent addCallback calls
        // schedule a single task. The first tick runs immediately and then every 1000 ms, so with
        // a fresh timer a task with timeout 10 fails after about 9 seconds, a task added to a
        // running timer fails after between 9 and 10 seconds, and a timeout of 0 or 1 fails on the
        // next tick.
        if (scheduled) {
            return;
        }
        scheduled = true;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Removing from a ConcurrentHashMap while walking its entry set never throws;
                // results handled on the main thread may also remove entries during this walk.
                for (Map.Entry<Integer, BaseTask> entry : callbackMap.entrySet()) {
                    BaseTask baseTask = entry.getValue();
                    // Because && short-circuits, --baseTask.timeout only runs once both type
                    // checks pass, so stream and video-download tasks keep their timeout untouched
                    // and never expire here.
                    if (baseTask != null && baseTask.getTaskType() != BaseTask.TASK_TYPE_DOWNLOAD_VIDEO
                            && baseTask.getTaskType() != BaseTask.TASK_TYPE_STREAM && --baseTask.timeout <= 0) {
                        ZJLog.i(TAG, "cancelDownload2------------ cancel ---------------");
                        // Removed before cancelRequest and the error post, so a native result
                        // arriving afterwards finds no entry and is dropped instead of reaching
                        // the callback a second time.
                        callbackMap.remove(entry.getKey());
                        baseTask.cancelRequest();
                        IBaseCallback callback = baseTask.getBaseCallback();
                        if (callback != null) {
                            // Timeout errors are posted to the main looper like every other
                            // result, so callbacks see TIME_OUT on the main thread even though the
                            // countdown runs on the Timer thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorEnum.TIME_OUT.intValue());
                                }
                            });
                        }
                    }
                }
            }
        }, 0L, 1000L);
    }

    /**
     * Clears every pending entry without calling any callback; later native results for those ids
     * find nothing and are dropped, and the timer keeps ticking over the empty map.
     */
    public void removeAllCallback() {
        if (callbackMap != null) {
            callbackMap.clear();
        }
    }

    /**
     * The containsKey check only skips a no-op; removing an absent key from a ConcurrentHashMap
     * would also do nothing.
     */
    public void removeCallback(int requestId) {
        if (!callbackMap.containsKey(requestId)) {
            return;
        }
        callbackMap.remove(requestId);
    }

    /**
     * When isReportError is true and a task with a callback exists, the entry is removed first and
     * then onError(ERR) is called directly on the caller's thread, not posted. Removing first
     * keeps the timer and a late native result from reaching the same callback again. With
     * isReportError false the map is left unchanged.
     */
    public void removeCallback(int requestId, boolean isReportError) {
        boolean isContains = callbackMap.containsKey(requestId);
        if (isReportError) {
            if (callbackMap.containsKey(requestId)) {
                BaseTask baseTask = callbackMap.get(requestId);
                if (baseTask != null && baseTask.getBaseCallback() != null) {
                    IBaseCallback callback = baseTask.getBaseCallback();
                    removeCallback(requestId);
                    callback.onError(ErrorEnum.ERR.intValue());
                }
            }
        }
    }

    /**
     * Tests for the JPEG start-of-image marker FF D8 followed by another FF. Indexes 0 to 2 are
     * read without a length check, so the array must hold at least three bytes; both callers first
     * reject files shorter than 8 bytes.
     */
    private boolean isJPG(byte[] array) {
        if (array[0] == (byte) 0xFF && array[1] == (byte) 0xD8 && array[2] == (byte) 0xFF) {
            //符合jpg文件头格式
            return true;
        }
        return false;
    }

    /**
     * Reads a downloaded cloud image file on an RxJava IO thread and hands the decoded bitmaps to
     * l on the main thread. An empty filename fails at once, on the caller's thread, with onError
     * when l is present; a null l makes the call do nothing.
     */
    public void parseCloudImage(String filename, IParseCloudImageCallback l) {
        if (TextUtils.isEmpty(filename) || l == null) {
            if (l != null) {
                l.onError();
            }
            return;
        }
        try {
            Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
                @Override
                public void subscribe(ObservableEmitter<List<Bitmap>> e) {
                    byte[] bytes = ZJUtil.readFile(filename);
                    Logger.INSTANCE.trace(TAG, "parseCloudImage byteCount:" + (bytes == null ? 0 : bytes.length));
                    // A null result from readFile, or a file shorter than 8 bytes, fails through
                    // onError.
                    if (bytes == null || bytes.length < 8) {
                        e.onError(new Throwable());
                        return;
                    }

                    List<Bitmap> mImageList = new ArrayList<>();
                    // The first two bytes are read as signed values. A non-zero h selects the
                    // plain JPEG path: a JPEG file begins with 0xFF, so h is -1 and the whole file
                    // is decoded as one bitmap, while any other non-zero first byte fails as a bad
                    // format.
                    int h = bytes[0];
                    int w = bytes[1];

                    if (h != 0) {
                        if (isJPG(bytes)) {
                            mImageList.add(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                            e.onNext(mImageList);
                            e.onComplete();
                            return;
                        }
                        e.onError(new IllegalArgumentException("返回的图片格式不对"));
                        return;
                    }

                    // A zero h means a packed file: records start at byte 4, each made of a 4-byte
                    // length converted by ZJUtil.byteArrayToInt, then (w - 1) * 4 extra bytes when
                    // w > 1, then length bytes of image data. With w = 3 and a first length of
                    // 100, the length sits at bytes 4 to 7, the extra bytes at 8 to 15, the image
                    // at 16 to 115, and the next record starts at 116.
                    int index = 4;
                    while (index < bytes.length && bytes.length - index >= 4) {
                        byte[] lengthArr = new byte[4];
                        System.arraycopy(bytes, index, lengthArr, 0, lengthArr.length);
                        int length = ZJUtil.byteArrayToInt(lengthArr);
                        // A length of 0 or below ends the walk; images found so far are still
                        // delivered.
                        if (length <= 0) {
                            break;
                        }
                        index += 4;

                        if (w > 1) {
                            int mNum = (w - 1) * 4;
                            // Each bounds check stops the walk at a truncated record instead of
                            // reading past the array, so a cut-off file still yields every
                            // complete image before the cut.
                            if (mNum > bytes.length - index) {
                                break;
                            }
                            byte[] byteMCT = new byte[mNum];
                            System.arraycopy(bytes, index, byteMCT, 0, mNum);
                            byte mct = byteMCT[0];
                            index += mNum;
                        }

                        if (length > bytes.length - index) {
                            break;
                        }
                        byte[] bannerByteArr = new byte[length];
                        System.arraycopy(bytes, index, bannerByteArr, 0, length);
                        // BitmapFactory.decodeByteArray returns null for bytes it cannot decode,
                        // so the delivered list may contain null entries, and it is empty when the
                        // first length is not positive.
                        mImageList.add(BitmapFactory.decodeByteArray(bannerByteArr, 0, bannerByteArr.length));
                        index += length;
                    }
                    // Reaching this point is always reported as success, even with an empty list,
                    // so onParseSuccess must cope with that.
                    e.onNext(mImageList);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.mainThread()).subscribe(new Observer<List<Bitmap>>() {
                // Runs on the main thread because of observeOn; the Disposable from onSubscribe is
                // not kept, so the parse cannot be cancelled from this class.
                @Override
                public void onNext(@NotNull List<Bitmap> bitmapList) {
                    l.onParseSuccess(bitmapList);
                }

                @Override
                public void onError(@NotNull Throwable e) {
                    // Exceptions thrown inside subscribe above are routed to onError by
                    // Observable.create, so an unexpected parse failure also ends here as
                    // l.onError().
                    Logger.INSTANCE.error("TimeLineView", "local image error:" + e.getMessage() + "//imageName:" + filename);
                    l.onError();
                }


                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(@NotNull Disposable d) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant for byte-array callbacks: it parses the same two file layouts, keeps only the first
     * image, crops it when ZJUtil.isFishCamera says so, and delivers it re-encoded as PNG bytes in
     * a ByteBuffer together with deviceId. A null l does nothing; an empty filename fails at once
     * with ERR.
     */
    public void parseCloudImage(String deviceId, String filename, IImageCloudByteArrayCallback l) {
        if (l == null) {
            return;
        }
        if (TextUtils.isEmpty(filename)) {
            l.onError(ErrorEnum.ERR.intValue());
            return;
        }
        Observable.create(new ObservableOnSubscribe<ByteBuffer>() {
            @Override
            public void subscribe(ObservableEmitter<ByteBuffer> e) {
                try {
                    byte[] bytes = ZJUtil.readFile(filename);
                    if (bytes == null || bytes.length < 8) {
                        e.onError(new Throwable());
                        return;
                    }

                    List<Bitmap> mImageList = new ArrayList<>();
                    int h = bytes[0];
                    int w = bytes[1];

                    if (h != 0) {
                        if (isJPG(bytes)) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            // A JPEG that BitmapFactory cannot decode fails here rather than being
                            // delivered as an empty buffer.
                            if (bitmap == null) {
                                e.onError(new IllegalArgumentException("返回的图片格式不对，未解析出来图片"));
                                return;
                            }
                            if (ZJUtil.isFishCamera(deviceId)) {
                                bitmap = ZJUtil.cropFishBitmap(bitmap);
                            }
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // If cropFishBitmap returns null, nothing is compressed and an empty
                            // buffer is delivered as a success.
                            if (bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            }
                            e.onNext(ByteBuffer.wrap(baos.toByteArray()));
                            e.onComplete();
                            return;
                        }
                        e.onError(new IllegalArgumentException("返回的图片格式不对"));
                        return;
                    }

                    // Same record layout and bounds checks as the list variant above.
                    int index = 4;
                    while (index < bytes.length && bytes.length - index >= 4) {
                        byte[] lengthArr = new byte[4];
                        System.arraycopy(bytes, index, lengthArr, 0, lengthArr.length);
                        int length = ZJUtil.byteArrayToInt(lengthArr);
                        if (length <= 0) {
                            break;
                        }
                        index += 4;

                        if (w > 1) {
                            int mNum = (w - 1) * 4;
                            if (mNum > bytes.length - index) {
                                break;
                            }
                            byte[] byteMCT = new byte[mNum];
                            System.arraycopy(bytes, index, byteMCT, 0, mNum);
                            byte mct = byteMCT[0];
                            index += mNum;
                        }

                        if (length > bytes.length - index) {
                            break;
                        }
                        byte[] bannerByteArr = new byte[length];
                        System.arraycopy(bytes, index, bannerByteArr, 0, length);
                        mImageList.add(BitmapFactory.decodeByteArray(bannerByteArr, 0, bannerByteArr.length));
                        index += length;
                    }
                    // Only the first record is used. An empty list makes get(0) throw
                    // IndexOutOfBoundsException, which the catch below turns into onError, and a
                    // first record that failed to decode stops here as a bad format.
                    Bitmap bitmap = mImageList.get(0);
                    if (bitmap == null) {
                        e.onError(new IllegalArgumentException("返回的图片格式不对，未解析出来图片"));
                        return;
                    }
                    if (ZJUtil.isFishCamera(deviceId)) {
                        bitmap = ZJUtil.cropFishBitmap(bitmap);
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    }
                    e.onNext(ByteBuffer.wrap(baos.toByteArray()));
                    e.onComplete();
                } catch (Exception ex) {
                    // Every exception is logged and sent to onError, so the observer below reports
                    // ERR for all failures.
                    ex.printStackTrace();
                    e.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.mainThread()).subscribe(new Observer<ByteBuffer>() {
            @Override
            public void onNext(@NotNull ByteBuffer bitmap) {
                // The ByteBuffer wraps the PNG array directly, with position 0 and limit equal to
                // the array length.
                l.onSuccess(deviceId, bitmap);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // All failures collapse to ErrorEnum.ERR; the cause is not passed on to the
                // callback.
                l.onError(ErrorEnum.ERR.intValue());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }
        });
    }

    private void onGetResourceResult(int reqId, List<ResourceBean> list, int errorCode) {
        handler.post(() -> {
            IGetResourceCallback callback = getCallback(reqId, IGetResourceCallback.class);
            if (callback == null) return;
            if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                // The resource list is forwarded as received.
                callback.onSuccess(list);
            } else {
                callback.onError(errorCode);
            }
            removeCallback(reqId);
        });
    }

    private void onDevicePowerListResult(int reqId, int errorCode, List<PowerStatBean> list) {
    }

    private void onModifyfenceResult(int reqId, int regionId, int errorCode) {
        handler.post(() -> {
            IModifyfenceResult callback = getCallback(reqId, IModifyfenceResult.class);
            if (callback == null) return;
            if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                // regionId is the only value forwarded on success.
                callback.onSuccess(regionId);
            } else {
                callback.onError(errorCode);
            }
            removeCallback(reqId);
        });
    }

    private void onMediaStreamState(int requestId, int vodType, int errorCode) {
        ZJLog.d(TAG, "onMediaStreamState==" + "mediaStreamId = " + requestId + " vodType = " + vodType + "  errorCode = " + errorCode);
        handler.post(new Runnable() {
            @Override
            public void run() {

                // This handler never calls removeCallback, and getCallback keeps stream entries
                // even on a failed cast, so one stream id can report several state changes over
                // time.
                IMediaStreamStateCallback streamStateCallback = getCallback(requestId, IMediaStreamStateCallback.class);
                if (streamStateCallback != null) {

                    if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                        streamStateCallback.onSuccess(requestId, VODTypeEnum.valueOfInt(vodType), errorCode);
                    } else {
                        streamStateCallback.onError(requestId, VODTypeEnum.valueOfInt(vodType), errorCode);
                    }


                    // Only while the static downloading flag is set, and only if the same
                    // registered callback also implements IDownloadProgressCallback, a TEARDOWN or
                    // CLOSE state also fails the download with ERR_CLOSE, after the stream
                    // callback has already been told.
                    if (downloading) {
                        IDownloadProgressCallback callback = getCallback(requestId, IDownloadProgressCallback.class);
                        if (callback != null) {
                            if (vodType == VODTypeEnum.TEARDOWN.intValue() || vodType == VODTypeEnum.CLOSE.intValue()) {
                                callback.onError(ErrorEnum.ERR_CLOSE.intValue());
                            }
                        }
                    }

                }
            }
        });
    }

    private void onGetSmsPackage(int requestId, int totalSize, int remainSize, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetSMSPackageCallback callback = getCallback(requestId, IGetSMSPackageCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // totalSize and remainSize come straight from the native ints.
                    callback.onSuccess(totalSize, remainSize);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void on4GPackageNotice(String groupId, String deviceId, int noticeType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (I4GPackageNoticeListener listener : i4GPackageNoticeListeners) {
                    // noticeType is mapped through I4GNoticeType separately for each listener;
                    // groupId and deviceId pass through unchanged.
                    listener.on4GPackageNotice(groupId, deviceId, I4GNoticeType.valueOfInt(noticeType));
                }
            }
        });
    }

    private void onGet4GPackage(int requestId, int status, int total, int remain, String expireTime, int platCard, int buyFlag,
                                int pendFlag, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                I4GChargePackageCallback callback = getCallback(requestId, I4GChargePackageCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // Flags are derived from ints: platCard 1 gives true and any other value
                    // false; buyFlag 0 sets firstBuy true, so buyFlag 1 gives false. pendFlag
                    // stays an int, and status, total, remain and expireTime are copied as they
                    // are.
                    I4GChargePackageBean bean = new I4GChargePackageBean();
                    bean.setStatus(status);
                    bean.setTotal(total);
                    bean.setRemain(remain);
                    bean.setExpireTime(expireTime);
                    bean.setPlatCard(platCard == 1);
                    bean.setFirstBuy(buyFlag == 0);
                    bean.setPendFlag(pendFlag);
                    callback.onGet4GChargePackage(bean);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetChargePackage(int requestId, int autoPayStatus, int unusedFlag, int unusedCount,
                                    List<ChargePackageBean> chargePackageList, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IChargePackageCallback callback = getCallback(requestId, IChargePackageCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // The package list and autoPayStatus are what reach the callback on success.
                    callback.onSuccess(chargePackageList, autoPayStatus);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onAdNotice(List<AdNoticeBean> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IAdNoticeListener listener : adNoticeListeners) {
                    // The same list object goes to every ad listener.
                    listener.onAdNotice(list);
                }
            }
        });
    }

    private void onSystemNotice(SystemNoticeBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ISystemNoticeListener listener : systemNoticeListeners) {
                    // The same bean object goes to every system notice listener.
                    listener.onSystemNotice(bean);
                }
            }
        });
    }

    private void onGetBindCode(int requestId, String bindCode, int bindCodeLifeTime, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetBindCodeCallback callback = getCallback(requestId, IGetBindCodeCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // bindCodeLifeTime is passed as received; this class does not track the code's
                    // expiry.
                    callback.onSuccess(bindCode, bindCodeLifeTime);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onAppGradeNotice(int noticeType, String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.INSTANCE.trace(TAG, "onAppGradeNotice:noticeType" + noticeType + "//json:" + json);
                for (IAppGradeNoticeListener listener : appGradeNoticeListeners) {
                    // noticeType and the JSON string are forwarded unparsed; each listener does
                    // its own parsing.
                    listener.onAppGradeNotice(noticeType, json);
                }
            }
        });
    }

    private void onGetAIGroupList(int requestId, List<AIGroupBean> groupList, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetAIGroupListCallback callback = getCallback(requestId, IGetAIGroupListCallback.class);
                if (callback == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    // The AI group list is forwarded as received.
                    callback.onSuccess(groupList);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onCreateAIGroup(int requestId, String aiGroupId, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICreateAIGroupCallback callback = getCallback(requestId, ICreateAIGroupCallback.class);
                if (callback == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    // aiGroupId is the only value forwarded on success.
                    callback.onSuccess(aiGroupId);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onUploadFile(int requestId, String backUrl, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IUploadFileCallback callback = getCallback(requestId, IUploadFileCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // backUrl is the only value forwarded on success.
                    callback.onSuccess(backUrl);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onAddFaceSample(int requestId, String faceImageId, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IAddFaceSampleCallback callback = getCallback(requestId, IAddFaceSampleCallback.class);
                if (callback == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    // faceImageId is the only value forwarded on success.
                    callback.onSuccess(faceImageId);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onDeployFaceSample(int requestId, List<FaceSampleBean> list, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IDeployFaceSampleCallback callback = getCallback(requestId, IDeployFaceSampleCallback.class);
                if (callback == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(list);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    //获取用户vCard
    private void onGetUserVcardInfo(int requestId, UserVCardBean vCardBean, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IRefreshVcardCallback callback = getCallback(requestId, IRefreshVcardCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // The vCard bean is forwarded as received; caching it is left to whatever
                    // registered the callback.
                    callback.onGetUserVcardInfo(vCardBean);
                } else {
                    callback.onError(error);
                }

                removeCallback(requestId);
            }
        });
    }

    private void onGetDiskCacheSize(int requestId, int cacheSize) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICacheSizeCallback callback = getCallback(requestId, ICacheSizeCallback.class);
                if (callback == null) {
                    return;
                }
                // There is no error path: the size is always delivered as received.
                callback.onGetDiskCacheSize(cacheSize);
                removeCallback(requestId);
            }
        });
    }

    private void onClearDiskCache(int requestId, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICacheClearCallback callback = getCallback(requestId, ICacheClearCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess();
                } else {
                    // Any code other than SUCCESS is replaced with ErrorEnum.ERR before it reaches
                    // the callback.
                    callback.onError(ErrorEnum.ERR.intValue());
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetPTZStatus(int requestId, int ptzStatus, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IPTZStatusCallback callback = getCallback(requestId, IPTZStatusCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // ptzStatus is forwarded as a raw int.
                    callback.onSuccess(ptzStatus);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onUpLoadLocalLogResult(int requestId, int error, String uploadPath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IUploadLocalLogCallback callback = getCallback(requestId, IUploadLocalLogCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // uploadPath is forwarded only on success.
                    callback.onSuccess(uploadPath);
                } else {
                    callback.onError(error);
                }

                removeCallback(requestId);
            }
        });
    }

    private void onUpLoadLocalLogNotice(String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                for (IUploadLocalLogNoticeListener listener : upLoadLocalLogNoticeListeners) {
                    // Every upload-log listener receives each native message string unchanged.
                    listener.onUploadNotice(message);
                }
            }
        });

    }

    //设备NAT类型的获取
    private void onLocalNatType(int nattype) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (INatTypeListener listener : natTypeListeners) {
                    // The local NAT type is passed as a raw int, while onP2PStatus maps NAT types
                    // through NatTypeEnum.
                    listener.onLocalNatTypeListener(nattype);
                }
            }
        });
    }

    private void onDeviceNatType(String deviceId, int nattype) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (INatTypeListener listener : natTypeListeners) {
                    // Same listener list as onLocalNatType but a different method, which also gets
                    // the device id.
                    listener.onDeviceNatTypeListener(deviceId, nattype);
                }
            }
        });
    }

    private void onGetHumanCountResult(int requestId, int abortionResult, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IGetHumanCountCallback callback = getCallback(requestId, IGetHumanCountCallback.class);
                if (callback == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    // abortionResult is forwarded as a raw int on success.
                    callback.onSuccess(abortionResult);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }


    //******************NVR******************
    private void onNVRSearchSubDevResult(int requestId, List<NvrSubDevInfoBean> nvrSubDevInfoBeanList, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                INVRSearchSubDevCallback callback = getCallback(requestId, INVRSearchSubDevCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // The sub-device list from the search is forwarded unchanged.
                    callback.onSuccess(nvrSubDevInfoBeanList);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onNVRBindSubDevResult(int requestId, List<NvrChannelPairBean> nvrChannelPairBeanList, int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                INVRBindSubDevCallback callback = getCallback(requestId, INVRBindSubDevCallback.class);
                if (callback == null) {
                    return;
                }
                if (error == ErrorEnum.SUCCESS.intValue()) {
                    // The channel pair list is forwarded unchanged.
                    callback.onSuccess(nvrChannelPairBeanList);
                } else {
                    callback.onError(error);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onWeChatStatusChange() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IWeChatStatusChangeListener listener : weChatStatusChangeListeners) {
                    // Carries no data; listeners learn only that the status changed.
                    listener.onWeChatStatusChange();
                }
            }
        });
    }

    private void onGetWeChatQRCode(int requestId, String url, String ticket, int expireSeconds, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IWeChatQRCodeCallback callback = getCallback(requestId, IWeChatQRCodeCallback.class);
                if (callback == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    // url, ticket and expireSeconds are forwarded unchanged.
                    callback.onSuccess(url, ticket, expireSeconds);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onGetWeChatStatus(int requestId, String openId, int status, String nikeName, int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IWeChatCurStatusCallback callback = getCallback(requestId, IWeChatCurStatusCallback.class);
                if (callback == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    // status is mapped through WeChatPushStatusEnum; openId and nikeName pass
                    // through unchanged.
                    callback.onSuccess(openId, WeChatPushStatusEnum.valueOfInt(status), nikeName);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    private void onUpgrateStatus(String deviceId, int stage, int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IUpgradeProgressListener listener : upgradeStatusListenerList) {
                    // stage goes through UpdateStatusEnum, not the old UpdateStatus used by
                    // onUpdateVersionStatus; percent is passed raw.
                    listener.onUpgrateProgress(deviceId, UpdateStatusEnum.valueOfInt(stage), percent);
                }
            }
        });
    }

    private void onPeerBtnStatus(String deviceId, String btnName, int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.INSTANCE.info(TAG, "onPeerBtnStatus deviceId:" + deviceId + ",btnName:" + btnName + ",status:" + status);
                for (IPeerButtonStatusListener listener : peerBtnStatusListeners) {
                    // Every button listener gets the device id, the button name and the raw status
                    // int.
                    listener.onPeerBtnStatus(deviceId, btnName, status);
                }
            }
        });
    }

    /**
     * Result interface for the list variant of parseCloudImage. Parse results arrive on the main
     * thread; the immediate failure for an empty filename runs on the caller's thread, and onError
     * carries no reason.
     */
    public interface IParseCloudImageCallback {
        void onParseSuccess(List<Bitmap> bitmapList);

        void onError();
    }

    /**
     * Turns the asynchronous vCard refresh into something a thread can wait on: once latch.await()
     * returns, getUserVCardBean holds the result. Both result paths set userBean before countDown,
     * and CountDownLatch makes writes made before countDown visible after await returns.
     */
    public static class RefreshVcardCallback implements IRefreshVcardCallback {
        CountDownLatch latch;
        String ownerId;
        UserVCardBean userBean;

        /**
         * Null until one of the two result methods has run.
         */
        public UserVCardBean getUserVCardBean() {
            return userBean;
        }

        public RefreshVcardCallback(CountDownLatch latch, String ownerId) {
            this.latch = latch;
            this.ownerId = ownerId;
        }

        @Override
        public void onError(int error) {
            // On any refresh error the cached shared vCard for ownerId is used instead; the latch
            // is released on both paths.
            userBean = ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(ownerId);
            latch.countDown();
        }

        @Override
        public void onGetUserVcardInfo(UserVCardBean vCardBean) {
            userBean = vCardBean;
            latch.countDown();
        }
    }
}
