/*
 * Application base class that sets up per-process state at startup and holds app-wide static
 * flags. onCreate forces the default configuration and gives non-main processes their own WebView
 * data directory. It also registers CustomLifecycleCallbacks and initializes SecureMmkv only in
 * the main process. initSDK and initDataManager are separate steps that callers invoke later, and
 * onTerminate stops the polling of the managers that initDataManager stores. Activities can also
 * be tracked in the static activityList through addActivity and removeActivity, independently of
 * ActivityStackManager.
 */
package com.hm.base;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import callback.ReportCallback;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import viewmodel.SendLogViewModel;
import com.hm.base.report.manager.CloudLogReportManager;
import com.hm.base.report.manager.CloudLogReportManagerHolder;
import com.hm.base.report.manager.GlobalDataManager;
import com.hm.base.report.manager.GlobalDataManagerHolder;
import com.torrelia.custommodule.model.Android;
import com.torrelia.custommodule.model.AppInfoModel1;

import config.AppConfigHolder;

import java.util.LinkedList;
import java.util.List;

import app.core.DevConfigReader;
import app.core.PathUtils;
import app.core.ProcessInitializer;
import app.core.SecureMmkv;

public class HmBaseApplication extends MultiDexApplication {
    public static boolean isShowNotice = true;
    private static HmBaseApplication sInstanceApp;
    private Resources mResource = null;
    /**
     * Insertion-ordered activity stack filled only by addActivity; its last element is treated as
     * the top.
     */
    public static List<Activity> activityList = new LinkedList<>();
    protected static String versionName = "";
    protected static boolean GooglePlayVersion = false;
    private static String sessionID = null;
    public static boolean isForeground = true;
    public static boolean isAdBuyNoShow = false;
    public static boolean isZip = false;
    public static int payResultCode = -10000;
    public static int payRetainType = 0;

    public static boolean isWeChatPaying = false;
    public volatile static boolean isAlipaySubscriptionPaying = false;
    private SendLogViewModel sendLogViewModel;

    public static String appVersionName() {
        return versionName;
    }

    public static HmBaseApplication getInstance() {
        return sInstanceApp;
    }

    /**
     * Generated the first time it is empty, then reused for the rest of the process.
     */
    public static String getSessionID() {
        if (TextUtils.isEmpty(sessionID)) {
            sessionID = AdAnalysisManager.INSTANCE.generateId();
        }
        return sessionID;
    }

    public static boolean isGooglePlayVersion() {
        return GooglePlayVersion;
    }


    private void setWebViewDataDirectory() {
        // Android 9 and later forbid sharing one WebView data directory between processes, so each
        // non-main process gets a suffix built from its process name; failures are only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = Application.getProcessName();
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName + ".webview");
                }
            } catch (Exception e) {
                ZJLog.d("setDataDirectorySuffix", e.toString());
            }
        }
    }

    /**
     * 添加Activity到列表中
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // From Android 8 on, ProcessInitializer.init runs only when animators are disabled,
            // while older versions always run it; exceptions are printed and startup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!ValueAnimator.areAnimatorsEnabled()) {
                    ProcessInitializer.init();
                }
            } else {
                ProcessInitializer.init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 停止应用
     */
    public void exit(boolean hasText) {
        System.exit(0);
    }

    public Context getContext() {
        return sInstanceApp;
    }

    @Override
    public Resources getResources() {
        // Cached on the first call; if the font scale is not 1.0, it is reset to 1.0 once so that
        // text ignores user font scaling.
        if (mResource == null) {
            mResource = super.getResources();
            if (null != mResource) {
                Configuration config = mResource.getConfiguration();
                if (null != config) {
                    if (config.fontScale != 1.0f) {
                        config.fontScale = 1.0f;
                        mResource.updateConfiguration(config, mResource.getDisplayMetrics());
                    }
                }
            }
        }
        return mResource;
    }

    public Activity getSecActivity() {
        // Returns the activity just below the top, e.g. with three entries it returns index 1; it
        // returns null with fewer than two.
        if (null != activityList && activityList.size() > 1) {
            return activityList.get(activityList.size() - 2);
        }
        return null;
    }

    public SendLogViewModel getSendLogViewModel() {
        if (sendLogViewModel == null) {
            synchronized (this) {
                if (sendLogViewModel == null) {
                    sendLogViewModel = new SendLogViewModel(this);
                }
            }
        }
        return sendLogViewModel;
    }

    public Activity getTopActivity() {
        if (null != activityList && activityList.size() > 0) {
            return activityList.get(activityList.size() - 1);
        }
        return null;
    }

    public void initDataManager(Boolean isTest) {
        // Both holders must be set here before onTerminate can stop their polling.
        GlobalDataManagerHolder.instance = GlobalDataManager.Companion.getInstance(this);
        CloudLogReportManagerHolder.cloudLogReportManager = CloudLogReportManager.Companion.getInstance(this);
        GlobalDataManagerHolder.instance.init(new ReportCallback() {
        }, isTest);
    }

    public void initSDK() {
        AppInfoModel1 channelInfo = AppConfigHolder.getAppInfo(this);
        // Without app configuration the SDK is not initialized at all, and neither is it when the
        // Android section is null.
        if (channelInfo == null) return;
        boolean isTest = DevConfigReader.INSTANCE.isSdkDevConfig();
        String externPath = PathUtils.getExternalOrInternalDir(this, "Care");
        Android android = channelInfo.getAndroid();
        if (android != null) {
            // Google Play builds use the foreign app id; all other builds use the domestic one.
            String appid = isGooglePlayVersion() ? android.getForeign().getTORRELIA_APPID() : android.getDomestic().getTORRELIA_APPID();
            // The dev config switches the SDK to the TEST server environment; otherwise the
            // five-argument init with its default environment is used.
            if (isTest) {
                ZJViewerSdk.getInstance().init(this, PathUtils.getInternalDir(this), externPath, channelInfo.getTORRELIA_COMPANYID(), appid, ServerEnvEnum.TEST);
            } else {
                ZJViewerSdk.getInstance().init(HmBaseApplication.getInstance(), PathUtils.getInternalDir(this), PathUtils.getExternalOrInternalDir(this, "Care"), channelInfo.getTORRELIA_COMPANYID(), appid);
            }
            // Requests the camera device list right after initialization, so this call must follow
            // init.
            ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(this);
        }
    }

    public boolean isMainProcess(String processName) {
        return getApplicationContext().getPackageName().equals(processName);
    }

    public boolean isPersiaDate() {
        boolean isPersia = false;
        try {
            // True only when the current language code is 15; any exception yields false.
            if (ZJUtil.getCurLanguage() == 15)
                isPersia = true;
        } catch (Exception e) {
            isPersia = false;
        }
        return isPersia;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setWebViewDataDirectory();
        //限制字体大小，禁用字体缩放
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Published only here, so getInstance and getContext return null until onCreate runs.
        sInstanceApp = this;
        registerActivityLifecycleCallbacks(CustomLifecycleCallbacks.getInstance());
        // MMKV storage is initialized only in the main process; other processes skip it.
        if (SecureMmkv.isMainProcess(this)) {
            SecureMmkv.init(this);
        }
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
        // Relies on initDataManager having populated both holders beforehand.
        GlobalDataManagerHolder.instance.stopPolling();
        CloudLogReportManagerHolder.cloudLogReportManager.stopPolling();
    }

    /**
     * 从列表中将Activity移除
     */
    public void removeActivity(Activity activity) {
        try {
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 移除所有activity
     */
    public void removeAllActivity() {
        // Finishes every non-null activity but leaves the list intact; entries are removed only
        // through removeActivity.
        for (Activity activity : activityList) {
            if (null != activity) {
                activity.finish();
            }
        }
    }
}
