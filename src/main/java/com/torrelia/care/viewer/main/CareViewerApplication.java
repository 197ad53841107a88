/*
 * Sets up the application in each of its processes. onCreate wires routing, analytics, push, local
 * storage, crash handling and notification channels, and runs the consent-gated parts only when
 * the stored agree_privacy flag is true. Account-bound setup (SDK helper, ad SDK and ad list) runs
 * only in the main process, found by matching this pid's process name against the package name.
 * The static instance and mContext are set in onCreate, so getInstance and getContext return null
 * before then. exit releases the SDK helper and analytics before the base class handles the kill
 * flag.
 */
package com.torrelia.care.viewer.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.util.LowPowerDeviceHeartManager;
import com.hm.base.ActivityStackManager;
import com.hm.base.AdAnalysisManager;
import com.hm.base.HmBaseApplication;
import com.hm.base.LogUtils;
import com.hm.hrouter.launcher.ARouter;
import com.torrelia.care.push.PushManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdManager;
import com.torrelia.care.viewer.ad.AdViewModel;
import com.torrelia.care.viewer.utils.ActivityManagerHook;
import com.torrelia.carepro.resourcesmodule.PhoneUtils;
import com.torrelia.framwork.manager.AnalysisGateway;

import app.core.AdPurchaseHelper;
import app.core.AndroidIdHelper;
import app.core.CrashHandler;
import app.hook.LogHook;
import app.log.Logger;
import app.stub.EmptyHelper;
import app.util2.ShareUtils;
import app.util2.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.litepal.LitePal;

public class CareViewerApplication extends HmBaseApplication {
    private static final long BUGLY_INIT_DELAY_MS = 300L;
    public static boolean hasInitSDK = false;
    /**
     * Set in onCreate; callers that reach it earlier get null.
     */
    private static CareViewerApplication sInstanceApp;
    private Context mContext;
    private String TAG = "HmLaunch";
    /**
     * Guards initBugly so repeated or concurrent calls run the initialization at most once.
     */
    private final AtomicBoolean buglyInitialized = new AtomicBoolean(false);
    /**
     * onCreate adds the current process's pid here; getPidList hands out this same list, not a
     * copy.
     */
    private List<Integer> pidList = new ArrayList<>();

    /**
     * Channels exist only on API 26 and later, so older versions skip all of this. Re-creating an
     * existing channel id updates only some settings such as its name, so changed sounds or
     * vibration do not reach channels already installed.
     */
    private void createNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            if (notificationManager != null) {
                // 推送通知

                NotificationChannel channel = new NotificationChannel("push", HmBaseApplication.getInstance().getString(R.string.default_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
                // On ROMs flagged as restricted only the push channel exists; the two custom
                // channels with their own sounds are not created.
                if (PhoneUtils.getInstance().isRestrictedRom()){
                    return;
                }

                // First custom channel: high importance, lights, badge, a vibration pattern and a
                // bundled raw sound.
                channel = new NotificationChannel("high_custom_1", HmBaseApplication.getInstance().getString(R.string.high_custom_1_channel_name), NotificationManager.IMPORTANCE_HIGH);
                channel.setShowBadge(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    channel.canBubble();
                }
                channel.enableLights(true);
                channel.enableVibration(true);        //打开振动
                channel.setShowBadge(true);
                channel.canShowBadge();
                channel.setLightColor(Color.RED);
                // In a vibration pattern the first value is the delay before vibrating, and the
                // rest alternate vibrate and pause times in milliseconds.
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});    //震动的模式
                // The android.resource URI is built from the package name and the raw resource id,
                // so the sound is read from this installed package.
                channel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.hma_mychannel),
                        getAudioAttributes());
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
                /********************************* 自定义2 犬吠*************************************/


                channel = new NotificationChannel("high_custom_2", HmBaseApplication.getInstance().getString(R.string.high_custom_2_channel_name), NotificationManager.IMPORTANCE_HIGH);
                channel.setShowBadge(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    channel.canBubble();
                }
                channel.enableLights(true);
                channel.enableVibration(true);        //打开振动
                channel.setShowBadge(true);
                channel.canShowBadge();
                channel.setLightColor(Color.RED);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});    //震动的模式
                channel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.dog_sound),
                        getAudioAttributes());
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                // Second custom channel: same settings as the first but with the dog_sound raw
                // resource.
                notificationManager.createNotificationChannel(channel);

            }
        }
    }

    /**
     * Marks channel sounds as notification sonification so they play as notification audio.
     */
    private AudioAttributes getAudioAttributes() {
        return new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
    }

    public static CareViewerApplication getInstance() {
        return sInstanceApp;
    }

    /**
     * Reads the same agree_privacy flag that onCreate reads directly; false when it was never
     * stored.
     */
    private boolean hasAgreedPrivacy() {
        return SharedPrefsHelper.getInstance(this, "file_common")
                .getBoolean("agree_privacy", false);
    }

    /**
     * Calls EmptyHelper initialization once; an exception is logged and swallowed, and the flag
     * stays set, so there is no retry.
     */
    private void initBugly() {
        if (!buglyInitialized.compareAndSet(false, true)) {
            return;
        }
        try {
            EmptyHelper.INSTANCE.initialize(CareViewerApplication.this);
            LogUtils.INSTANCE.logChunked(TAG, "initBuglyAfterFirstFrame");
        } catch (Exception e) {
            Log.e(TAG, "initBuglyAfterFirstFrame failed", e);
        }
    }

    /**
     * Runs before onCreate, so the ActivityManager hook is in place early; it is installed only in
     * the main process.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (isMainAppRun()) {
            ActivityManagerHook.installHook();
        }
    }

    /**
     * The SDK helper and analytics are shut down before the base class acts on killMainFlag, while
     * the process is still alive.
     */
    @Override
    public void exit(boolean killMainFlag) {
        Logger.INSTANCE.info(TAG, "CareViewerApplication exit killMainFlag:" + killMainFlag);
        HmSdkHelper.getInstance(this).destroy2();
        AnalysisGateway.INSTANCE.onAppKillProcess();
        super.exit(killMainFlag);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public List<Integer> getPidList() {
        return pidList;
    }

    /**
     * Scans the running app processes for the current pid and returns its name; null for a null
     * context or when no entry matches.
     */
    public String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * True only when the package name equals the domestic package id; false before onCreate sets
     * mContext.
     */
    public boolean isDomestic() {
        return mContext != null && mContext.getPackageName().equals("com.torrelia.care.viewerpro");
    }

    /**
     * The current pid's process name must equal the package name; processes with any other name, a
     * missing ActivityManager or a null process list give false.
     */
    public boolean isMainAppRun() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> runningProcess = am.getRunningAppProcesses();
            String mainProcessName = getPackageName();
            int myPid = android.os.Process.myPid();
            if (runningProcess != null) {
                for (ActivityManager.RunningAppProcessInfo proInfo : runningProcess) {
                    if (proInfo.pid == myPid) {
                        if (TextUtils.equals(mainProcessName, proInfo.processName)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Decrypts the stored account (empty string when unset) and compares it with one fixed account
     * number.
     */
    public boolean isTestAccount() {
        String accout = ShareUtils.decrypt(SharedPrefsHelper.getDefault(CareViewerApplication.this)
                .getString("useraccount", ""));
        if ("10000000001".equals(accout)) {
            return true;
        }
        return false;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Order matters: the lifecycle observer is added first, then base setup, then the static
     * instance and context that later steps and getInstance callers rely on.
     */
    @Override
    public void onCreate() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
        super.onCreate();
        ApplicationProxy.Companion.setApplication(this);
        sInstanceApp = this;
        mContext = this;
        GooglePlayVersion = true;
        versionName = "2.9.45";
        // Only the main process registers the float manager, so other processes get no activity
        // callbacks from it.
        if (isMainAppRun()) {
            CustomerServiceFloatManager.getInstance().register(this);
        }
        // Consent gates analytics init, the ad SDK, the ad list and the Android ID read; without
        // it only the first-launch event is reported.
        boolean hasagreed = SharedPrefsHelper.getInstance(CareViewerApplication.this, "file_common").getBoolean("agree_privacy", false);
        isAdBuyNoShow = AdPurchaseHelper.INSTANCE.getAdBuyNoShow(this);
        ARouter.init(this);
        AnalysisGateway.INSTANCE.preInitSdk();
        getSessionID();
        if (!hasagreed) {

            AdAnalysisManager.INSTANCE.reportEventFlag("app_launch_first", false);
        }
        if (hasagreed) {
            AnalysisGateway.INSTANCE.initSdk();
            ZJLog.i(TAG,"bugly uid = " + EmptyHelper.INSTANCE.getDefaultText());
            if (isMainAppRun()) {
                ZJLog.i(TAG, "isMainAppRun " + isMainAppRun()+"//isAdBuyNoShow:"+isAdBuyNoShow);
                HmSdkHelper.getInstance(CareViewerApplication.this);
                HashMap<String, String> adRequestParams = new HashMap<>();
                // Ad request parameters come from the viewer SDK's current user: the user id and
                // the owner's registration period.
                adRequestParams.put("UserID", ZJViewerSdk.getInstance().getUserInstance().getUserId());

                adRequestParams.put("userDefine", ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo().getRegPeriod());
                AdManager.INSTANCE.initAdSdk("all",adRequestParams,null);
                Logger.INSTANCE.info("AdViewModel","CareApplication AdViewModel.fetchAdList()");
                AdViewModel.fetchAdList();
            }
            String androidId = AndroidIdHelper.INSTANCE.getAndroidId(CareViewerApplication.this);
            LogUtils.INSTANCE.logChunked(TAG, "androidId:" + androidId);
        }
        // Push is initialized whether or not consent was given, and it receives the flag.
        PushManager.getInstance().init(this, hasagreed);

        // The local database, data manager and crash handler are set up in every process, with or
        // without consent.
        LitePal.initialize(this);
        initDataManager(false);
        CrashHandler.getInstance().register(getApplicationContext());
        createNotificationChannel();

        pidList.add(android.os.Process.myPid());
        final String manufacturer = android.os.Build.MODEL;
        // The loaded-APK verifier hook is applied only on device models whose name contains one of
        // these three codes.
        if (manufacturer.contains("AL00") || manufacturer.contains("CL00") || manufacturer.contains("AL30")) {
            com.llew.huawei.verifier.LoadedApkHuaWei.hookHuaWeiVerifier(this);
        }
        // Sends hooked log output to ZJLog.i.
        LogHook.install(this, ZJLog::i);
        // The callback answers the low-power heartbeat manager: true for no current activity or
        // any screen except CareMainActivity at show index 0, which gives false.
        LowPowerDeviceHeartManager.INSTANCE.registerOnDeviceHeartStatus(() -> {
            Activity currentActivity = ActivityStackManager.getInstance().getCurrentActivity();
            if (currentActivity == null) return true;
            String activityIndex = currentActivity.getComponentName().getClassName();
            // The class-name match guarantees the cast to CareMainActivity succeeds.
            return !TextUtils.equals("com.torrelia.care.viewer.main.CareMainActivity", activityIndex) || ((CareMainActivity) currentActivity).getShowIndex() != 0;
        });
    }

    @Override
    public void onLowMemory() {
        Logger.INSTANCE.info(TAG, "CareViewerApplication onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void initBuglyAfterFirstFrame(View rootView) {
    }


}
