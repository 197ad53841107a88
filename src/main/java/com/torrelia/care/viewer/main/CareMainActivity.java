/*
 * Runs the app's main screen: a bottom tab bar with five tabs, each backed by one of five
 * fragments that are added once to the same container and then only hidden or shown. A switch
 * hides the other four fragments and caps them at STARTED, while the shown one may reach RESUMED,
 * all within one transaction that the switching method begins and commits. onCreate builds the
 * views, then the fragments, and registers a broadcast receiver and the event bus. It then starts
 * background work for ads and the third-party nickname, and finally handles the launch intent.
 * Launch and new intents can select a tab by index and can open a detail, alert or storage screen
 * from push content. Event-bus subscribers handle app-update notices, an invalid user token and a
 * request to open the service tab, and onDestroy undoes the registrations and destroys the ads.
 */
package com.torrelia.care.viewer.main;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.NoticeTypeEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.eightbitlab.rxbus.Bus;
import com.hm.HmSdk;
import com.hm.base.AdAnalysisManager;
import com.hm.base.HmBaseApplication;
import com.hm.base.report.manager.CloudLogReportManagerHolder;
import com.hm.base.report.manager.GlobalDataManagerHolder;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdManager;
import com.torrelia.care.viewer.ad.AdViewModel;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.deviceList.DeviceListFragmentV2;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.main.playBack.PlayBackFragment;
import com.torrelia.care.viewer.message.MessageDetailsActivity;
import com.torrelia.care.viewer.message.MessageNoticeManager;
import com.torrelia.care.viewer.msg.MessageDetailRouter;
import com.torrelia.care.viewer.msg.MessageFragmentV2;
import com.torrelia.care.viewer.msg.v3.MessageFragmentV3;
import com.torrelia.care.viewer.pay.PackageAction;
import com.torrelia.care.viewer.pay.PackageViewModel;
import com.torrelia.care.viewer.push.mediapush.MediaPushBean;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.utils.AppGradeUtils;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.activity.alexa.AlexaGemagtigActivity;
import com.torrelia.framwork.activity.googleHome.GoogleHomeGemagtigActivity;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.network.model.Imglist;
import com.torrelia.framwork.network.model.ListBean;
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity;
import com.torrelia.pay.modle.GooglePayManagerV2;
import com.torrelia.pay.modle.GooglePayRequestV2;

import app.user.UserManager;
import app.util2.DateUtil2;
import app.util2.DateUtils2;
import app.util2.DialogHelper;
import app.util2.NetworkUtils;
import app.util2.NoticeNotifier;
import app.util2.SharedPrefsHelper;
import app.util2.StatusBarUtil;
import app.util2.ToastUtil;
import app.display.DisplayUtils;
import event.EventMessage;
import app.util.ExecutorManager;
import app.log.Logger;
import config.AppConfigHolder;
import app.push.PushRouter;
import scheduler.TaskScheduler;
import app.event.EventConfig;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 主界面
 */
public class CareMainActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "HmLaunch";
    private ImageView device_iv, message_img, user_img, playback_img, intelligent_service_img;
    private TextView device_tv, message_txt, user_txt, playback_txt, intelligent_service_txt;
    private DeviceListFragmentV2 deviceListFragment;
    private PlayBackFragment playBackFragment;
    private ServiceFragment serviceFragment;
    private UserFragment userFragment;
    private Fragment messageFragment;
    /**
     * Holds the transaction begun by the current initFragment or showFragment call.
     * hideOtherFragment adds its steps to whatever this field holds, so a caller must begin a
     * transaction before calling it and commit afterwards.
     */
    FragmentTransaction transaction;
    private RelativeLayout device_layout, user_layout, intelligent_service, playback_layout, message_layout;
    /**
     * Selected tab index, 0 to 4, matching onClick: 0 devices, 1 playback, 2 service, 3 messages,
     * 4 user. showFragment reads it as the previous tab before overwriting it.
     */
    private int mCurrentTab = 0;
    /**
     * Index last passed to hideOtherFragment, returned by getShowIndex. It is set even for an
     * index outside 0..4, where nothing gets hidden.
     */
    private int showIndex = 0;
    private MainViewModel mDeviceVM;
    private PageFunctionModel pageFunctionModel;

    private View tabbar_line;
    private LinearLayout tabbar_layout;
    /**
     * Static flag set to true whenever this screen is created. Nothing in this class sets it back
     * to false.
     */
    public static boolean isRequestMessage = false;

    /**
     * Setup order matters: the window feature goes first, views before fragments, and fragments
     * before the launch intent is handled, because intent handling may switch tabs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is logged and ends the screen with finish() instead of
        // crashing, so a new step that throws here closes the main screen.
        try {
            // The window feature has to be requested before any content view is set, which is why
            // it precedes super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            isRequestMessage = true;
            setContentView(true, R.layout.main_layout);
            CareViewerApplication.getInstance().initBuglyAfterFirstFrame(getRootView());

            // Pads the root left and right by the system bars and at the bottom by the navigation
            // bar. The top padding stays 0, so content can reach under the status bar. The insets
            // are returned unconsumed, so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(getRootView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    Insets bar = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    // 应用内边距
                    view.setPadding(bars.left, 0, bars.right, bar.bottom);
                    return insets;
                }
            });
            HmSdkHelper.getInstance(getApplication());

            // The view model is registered as a lifecycle observer, so it follows this activity's
            // lifecycle events.
            mDeviceVM = new ViewModelProvider(this).get(MainViewModel.class);

            // 注册生命周期
            getLifecycle().addObserver(mDeviceVM);
            // Has to be loaded before initView, which reads its tab-bar flags, and before the
            // background task, which reads its ad setting.
            pageFunctionModel = AppConfigHolder.getPageFunctionModel(this);
            StatusBarUtil.with(this).init();
            setAlarmMarginTop(true);

            int tabIndex = getIntent().getIntExtra("TAB_INDEX", -1);
            // initView has to run first, because initFragment ends with changeImageView, which
            // uses the tab icons and labels that initView looks up.
            initView();
            initFragment();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.setPriority(1000);
            registerReceiver(broadReceiver, filter); //注册广播
            // Set only after registerReceiver returns, so onDestroy unregisters the receiver only
            // when it was actually registered.
            receiverRegistered = true;
            PushHandler.getInstance().selectPushPlatform(this);
            EventBus.getDefault().register(this);
            refreshVcardCountry();
            CareMainActivity activity = this;
            // Runs on the shared executor, off the main thread, and uses the captured activity.
            // The ad list fetch and the interstitial preload run only when the page config enables
            // ads. The home interstitial load is requested in every case, with an AdCloseCallback
            // that clears currentAdCode on close or error.
            ExecutorManager.holder.getInstance().getExecutor().execute(() -> {
                GlobalDataManagerHolder.INSTANCE.refresh();
                CloudLogReportManagerHolder.INSTANCE.setEnabled(true);
                uploadThirdNickname();
                // The ad view model is reset before any fetch, so a new main screen does not start
                // from the previous instance's ad list.
                AdViewModel.reset();
                if (pageFunctionModel.getAd().isShowAd()) {
                    Logger.INSTANCE.info("AdViewModel", "CareMainActivity AdViewModel.fetchAdList()");
                    AdViewModel.fetchAdList();
                    AdManager.INSTANCE.preLoadInterstitialAd(activity);
                }

                AdManager.INSTANCE.loadInterstitialAd(activity, "home_interstitial", false, new AdCloseCallback(activity));
                checkUploadLog();

            });
            // Runs after initFragment because checkChangeMainIndex may call showFragment, which
            // needs the fragments to exist.
            handleCreateIntentPush();
            // Only in builds that HmBaseApplication reports as the store version: a query-only
            // purchase lookup is issued, with null callbacks passed here.
            if (HmBaseApplication.isGooglePlayVersion()) {
                GooglePayRequestV2 request = new GooglePayRequestV2();
                request.setQueryOnly(true);
                GooglePayManagerV2.Companion.getInstance(HmBaseApplication.getInstance()).queryPurchases(request, null, null);
            }
        } catch (Exception e) {
            Logger.INSTANCE.error("CareMainActivity", "onCreate err:" + e.getMessage());
            finish();
        }
    }

    private void checkUploadLog() {
        TextUtils.isEmpty(SharedPrefsHelper.getInstance(this).getString("upload_log", ""));
    }

    /** Code of the ad currently shown; AdCloseCallback clears it when the ad closes or fails. */
    private String currentAdCode = "";

    public void setCurrentAdCode(String adCode) {
        currentAdCode = adCode;
    }

    private String getAdCode() {
        return AdManager.INSTANCE.getSplashTags();
    }

    private void handleCreateIntentPush() {
        // The tab index is applied first, then the deep-link data, then the push content.
        checkChangeMainIndex(getIntent());

        // 自定义Consent Link OAuth授权跳转
        Uri data = getIntent().getData();
        if (data != null) {
            // A URI whose path is exactly /applink/ goes to AlexaGemagtigActivity, and the data is
            // passed along for the authorization flow.
            if ("/applink/".equals(data.getPath())) {
                startActivity(new Intent(this, AlexaGemagtigActivity.class).setData(data));
            } else if ("google_home_gemagtig".equals(data.toString())) {
                startActivity(new Intent(this, GoogleHomeGemagtigActivity.class).setData(data));
            } else {
                // Any other URI is routed as a push only when its message query parameter is
                // present and non-empty.
                String message = data.getQueryParameter("message");
                if (!TextUtils.isEmpty(message)) {
                    PushRouter.getInstance().routePushGif(message, "", "");
                }
            }

        }
        // Runs even after a deep link has started a screen, so a launch intent that carries both
        // data and push content opens two screens.
        startDoorbellRnminder(getIntent());
    }

    private void refreshVcardCountry() {
        // Copies the stored owner vCard, sets its country to the device's current country and
        // writes it back. A null vCard throws at toString, and the catch in onCreate then finishes
        // the activity.
        UserVCardBean bean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        Logger.INSTANCE.info("CareMainActivity", "refreshVcardCountry 1 UserVCardBean:" + bean.toString());
        bean.setCountry(ZJUtil.getCurCountry());
        Logger.INSTANCE.info("CareMainActivity", "refreshVcardCountry UserVCardBean:" + bean.toString());
        ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(bean);
    }

    private boolean receiverRegistered = false;

    /**
     * Ignored while the activity is finishing. A connectivity change sends event 1034 on the RxBus
     * and also posts 1034 on the EventBus. An unlock posts 2021. Screen-on and screen-off are in
     * the filter but reach no branch here.
     */
    private BroadcastReceiver broadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    boolean isConnected = NetworkUtils.isConnected();
                    Bus.INSTANCE.send(new EventMessage(1034));
                    if (isConnected) {
                        EventBus.getDefault().post(new EventMessage(1034));
                    } else {
                        EventBus.getDefault().post(new EventMessage(1034));
                    }
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    EventBus.getDefault().post(new EventMessage(2021));
                }
            }
        }
    };

    // 切换布局
    private void switchFragment(int tab, String deviceID) {
        // Maps a tab index to its screen. Index 3 goes through jumpToMessage so the message list
        // can be filtered by deviceID. Any value outside 1..4, negatives included, falls to the
        // devices tab. The analytics event is logged for messages, user and devices, but not for
        // playback or service.
        switch (tab) {
            case 1:
                showFragment(1);
                break;
            case 2:
                showFragment(2);
                break;
            case 3:
                jumpToMessage(deviceID);
                EventLogger.onEvent(this, "\u6d88\u606f");
                break;
            case 4:
                showFragment(4);
                EventLogger.onEvent(this, "\u6211");
                break;
            default:
                showFragment(0);
                EventLogger.onEvent(this, "\u6444\u50cf\u673a");
                break;
        }
    }

    private void checkChangeMainIndex(Intent intent) {
        // The default of -1 means no change requested.
        int index = intent.getIntExtra("intent_main_page_index", -1);
        // Switches only when the index is within 0..4 and differs from the current tab. For
        // example, 3 while on tab 0 shows messages, but 3 while already on 3 does nothing. Index 3
        // here applies no device filter, unlike switchFragment.
        if (mCurrentTab != index && index > -1 && index <= 4) {
            showFragment(index);
        }
    }

    //初始化布局
    private void initFragment() {
        // Adds all five fragments to R.id.content in a single transaction and keeps them alive for
        // the activity's lifetime; later tab changes only hide and show them.
        transaction = getSupportFragmentManager().beginTransaction();
        deviceListFragment = new DeviceListFragmentV2();
        transaction.add(R.id.content, deviceListFragment);
        // The message fragment's class is chosen once, here. That is why jumpToMessage checks the
        // runtime type before filtering.
        messageFragment = MessageDetailRouter.isV4Enabled() ? new MessageFragmentV3() : new MessageFragmentV2();
        transaction.add(R.id.content, messageFragment);
        userFragment = new UserFragment();
        playBackFragment = new PlayBackFragment();
        serviceFragment = new ServiceFragment();
        transaction.add(R.id.content, userFragment);
        transaction.add(R.id.content, playBackFragment);
        transaction.add(R.id.content, serviceFragment);
        // hideOtherFragment adds its steps to this same transaction, so the four other fragments
        // start hidden and capped at STARTED.
        hideOtherFragment(0);
        transaction.show(deviceListFragment);
        transaction.commit();
        // Set directly rather than through showFragment, so no page-view analytics are reported
        // for the initial tab.
        mCurrentTab = 0;
        changeImageView(0);
    }

    private void hideOtherFragment(int index) {
        showIndex = index;
        // Adds hide and max-lifecycle STARTED steps for the four fragments other than index. It
        // neither begins nor commits the transaction. The STARTED cap keeps hidden fragments from
        // reaching RESUMED. An index outside 0..4 schedules nothing.
        switch (index) {
            case 1:
                transaction.hide(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.STARTED);
                transaction.hide(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.STARTED);
                transaction.hide(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.STARTED);
                transaction.hide(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.STARTED);
                break;
            case 2:
                transaction.hide(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.STARTED);
                transaction.hide(playBackFragment);
                transaction.setMaxLifecycle(playBackFragment, Lifecycle.State.STARTED);
                transaction.hide(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.STARTED);
                transaction.hide(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.STARTED);
                break;
            case 3:
                transaction.hide(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.STARTED);
                transaction.hide(playBackFragment);
                transaction.setMaxLifecycle(playBackFragment, Lifecycle.State.STARTED);
                transaction.hide(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.STARTED);
                transaction.hide(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.STARTED);
                break;
            case 4:
                transaction.hide(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.STARTED);
                transaction.hide(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.STARTED);
                transaction.hide(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.STARTED);
                transaction.hide(playBackFragment);
                transaction.setMaxLifecycle(playBackFragment, Lifecycle.State.STARTED);
                break;
            case 0:
                transaction.hide(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.STARTED);
                transaction.hide(playBackFragment);
                transaction.setMaxLifecycle(playBackFragment, Lifecycle.State.STARTED);
                transaction.hide(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.STARTED);
                transaction.hide(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.STARTED);
                break;
            default:
                break;

        }
    }

    public int getShowIndex() {
        return showIndex;
    }

    //切换布局
    private void showFragment(int index) {
        // Every switch builds and commits its own transaction: hide the others, show the target
        // and allow it to reach RESUMED.
        transaction = getSupportFragmentManager().beginTransaction();
        if (userFragment != null) {
            // Turned off on every switch, including a switch to the user tab itself.
            userFragment.refreshEnabled = false;
        }
        // Tabs 1 and 3 get a non-dark status bar; every other tab gets a transparent color.
        if (index != 3 && index != 1) {
            StatusBarUtil.setColor(this, R.color.color_trans);
        } else {
            StatusBarUtil.setDarkMode(this, false);
        }
        switch (index) {
            case 1:
                hideOtherFragment(index);
                transaction.show(playBackFragment);
                transaction.setMaxLifecycle(playBackFragment, Lifecycle.State.RESUMED);
                break;
            case 2:
                hideOtherFragment(index);
                transaction.show(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.RESUMED);
                // isHidden is read before the commit, so it still shows the old state. It is true
                // only when the service tab is coming from being hidden, so the tab refreshes on
                // arrival and not on a repeat tap.
                if (serviceFragment.isHidden()) {
                    serviceFragment.refresh();
                }
                break;
            case 3:
                hideOtherFragment(index);
                transaction.show(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.RESUMED);
                break;
            case 4:
                hideOtherFragment(index);
                // The same pre-commit check applies: the profile is refreshed and onStart is
                // called directly only when the user tab was hidden before this switch.
                if (userFragment.isHidden()) {
                    userFragment.refreshUserProfile();
                    userFragment.onStart();
                }
                transaction.show(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.RESUMED);
                break;
            case 0:
                hideOtherFragment(index);
                transaction.show(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.RESUMED);
                break;
            default:
                break;
        }
        // Playback (1) reports only a button-click event. Every other tab reports a page view,
        // with the previous tab as the referrer. For example, going from 0 to 4 builds the
        // referrer code from index 0, sets the page id to 4 and reports 4 opened and 0 closed.
        if (index != 1) {
            HashMap<String, String> viewIdParams = new HashMap<>();
            viewIdParams.put("index", String.valueOf(mCurrentTab));
            String currentPageCode = AdAnalysisManager.INSTANCE.getPageCode(this, viewIdParams);
            setPId(String.valueOf(index));
            HashMap<String, String> map = new HashMap<>();
            map.put("index", String.valueOf(index));
            map.put("ReferrerName", currentPageCode);
            AdAnalysisManager.INSTANCE.setPageEvent(this, 300, map);
            AdAnalysisManager.INSTANCE.reportPageOpenClose(index, mCurrentTab);
            HashMap<String, String> reportParams = new HashMap<>();
            reportParams.put("index", String.valueOf(index));
            setReportParams(reportParams);
        } else {
            AdAnalysisManager.INSTANCE.reportSimpleEvent("navbar_playback_btn_click");
        }
        if (index == 0) {
            // Returning to the devices tab asks the package view model to refresh its status.
            new ViewModelProvider(this).get(PackageViewModel.class).dispatch(PackageAction.RefreshStatus.INSTANCE);
        }
        // mCurrentTab is updated only after the analytics step above has read the old value. The
        // floating customer-service manager is notified with the new tab before the commit.
        mCurrentTab = index;
        changeImageView(mCurrentTab);
        CustomerServiceFloatManager.getInstance().onMainTabChanged(this);
        transaction.commit();

    }

    private void startDoorbellRnminder(Intent intent) {
        Intent intent2;
        // Push content arrives as a serializable MediaInfoBean extra; without it, nothing opens.
        MediaPushBean.MediaInfoBean data = (MediaPushBean.MediaInfoBean) intent.getSerializableExtra("intent_launch_content");
        if (data != null) {
            // URL pushes in mode 2 with a non-empty URL open that URL and skip all event handling
            // below.
            if (data.getPushFlag() == PushTypeEnum.PUSH_URL.intValue() && TextUtils.equals(data.getURLMode(), "2") && !TextUtils.isEmpty(data.getURL())) {
                intent2 = NoticeNotifier.INSTANCE.buildIntentFromUrl(this, data.getURL(), data.getDID());
                startActivity(intent2);
                return;
            }
            ZJLog.d("startDoorbellRnminder", "content:" + data);
            EventBean eventBean = new EventBean();
            eventBean.setDeviceId(data.getDID());
            eventBean.setIoTId(data.getAIIoTID());
            eventBean.setIoTType(data.getAIIoTType());
            eventBean.setCreateTime(data.getTime());
            eventBean.setEventId(data.getEventID());
            String time = data.getTime();
            // The device type decides the branch. NVR and AI box devices open only local storage
            // for event 101206, while other devices open the alert or detail screen. This call
            // chain has no null checks.
            DeviceTypeEnum deviceTypeEnum = ZJViewerSdk.getInstance().newDeviceInstance(data.getDID()).getDeviceInfo().getDeviceType();
            if (deviceTypeEnum != DeviceTypeEnum.NVR && deviceTypeEnum != DeviceTypeEnum.AI_BOX) {
                ZJLog.d("startDoorbellRnminder", "eventId:" + eventBean.getEventId());
                // These three IoT types open the strong-reminder screen, along with the image name
                // stored for this device and time.
                if (eventBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue()
                        || eventBean.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE.intValue()
                        || eventBean.getIoTType() == AIIoTTypeEnum.TOUCHCALL.intValue()) {
                    String imgName = MessageNoticeManager.getInstance4(CareViewerApplication.getInstance().getContext()).findImageName(data.getDID(), time);
                    intent2 = new Intent(this, MessageDetailsActivity.class);
                    // setClass replaces the target given in the constructor, so this intent opens
                    // AlarmStrongReminderActivity.
                    intent2.setClass(this, AlarmStrongReminderActivity.class);
                    // Asks for the device's event list for the current date while the alert screen
                    // opens.
                    MessageNoticeManager.getInstance4(this).requestEventList(eventBean.getDeviceId(), 44444444, DateUtil2.getCurrentDate());
                    intent2.putExtra("deviceId", eventBean.getDeviceId());
                    intent2.putExtra("eventType", eventBean.getEventType());
                    intent2.putExtra("intent_event_bean", eventBean);
                    intent2.putExtra("image_time", time);
                    intent2.putExtra("image_name", imgName);
                    startActivity(intent2);
                    return;
                } else if (eventBean.getEventId() == 109701 || eventBean.getEventId() == 109702 || eventBean.getEventId() == 102500 || eventBean.getEventId() == 108901 || eventBean.getEventId() == 102901 || eventBean.getEventId() == 102800 || eventBean.getEventId() == 102902 || eventBean.getEventId() == 102903 || eventBean.getEventId() == 102904 || eventBean.getEventId() == 102905 || eventBean.getEventId() == 102906 || eventBean.getEventId() == 109600 || eventBean.getEventId() == 109601 || eventBean.getEventId() == 109604 || eventBean.getEventId() == 109602 || eventBean.getEventId() == 109603 || eventBean.getEventId() == 109605 || eventBean.getEventId() == 109606 || eventBean.getEventId() == 102600 || eventBean.getEventId() == 108200 || eventBean.getEventId() == 109703 || eventBean.getEventId() == 100017 || eventBean.getEventId() == 110900) {
                    // The detail activity class comes from MessageDetailRouter, so it follows the
                    // same version switch as the message tab. refresh_message asks that screen to
                    // reload.
                    Intent intentDetails = new Intent(this, MessageDetailRouter.getDetailActivityClass());
                    intentDetails.putExtra("deviceId", eventBean.getDeviceId());
                    intentDetails.putExtra("intent_event_bean", eventBean);
                    intentDetails.putExtra("refresh_message", true);
                    startActivity(intentDetails);
                    return;
                }
            } else if (eventBean.getEventId() == 101206) {
                intent2 = new Intent(this, NVRLocalStorageActivity.class);
                intent2.putExtra("deviceId", data.getDID());
                startActivity(intent2);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        int tabIndex;
        super.onNewIntent(intent);
        // A TAB_INDEX extra switches tabs first, with the device filter applied for messages.
        // intent_main_page_index may then switch again.
        tabIndex = intent.getIntExtra("TAB_INDEX", -1);
        String deviceId = intent.getStringExtra("deviceId");
        if (tabIndex != -1) {
            switchFragment(tabIndex, deviceId);
        }
        checkChangeMainIndex(intent);
        // The event is read as a parcelable extra, separate from the serializable push content.
        // Only event 103701 goes to the call-timeout check; anything else falls through to
        // push-content handling.
        EventBean eventBean = intent.getParcelableExtra("intent_event_bean");
        if (eventBean == null || eventBean.getEventId() != 103701) {
            startDoorbellRnminder(intent);
            return;
        }
        checkJumpToAlarmMessage(eventBean);
    }

    private void checkJumpToAlarmMessage(EventBean eventBean) {
        // An empty create time does nothing. Otherwise the alert screen opens only within 30
        // seconds of creation. For example, an event created at t and handled at t+20000 ms is
        // under t+30000 and opens; at t+31000 a timeout toast shows instead.
        if (!TextUtils.isEmpty(eventBean.getCreateTime())) {
            long createTime = DateUtils2.Companion.parseTimeMillis(eventBean.getCreateTime());
            long curTime = System.currentTimeMillis();
            long callReplyTime = createTime + (30 * 1000);
            if (curTime < callReplyTime) {
                Intent alarmVideoMessageIntent = new Intent();
                alarmVideoMessageIntent.setClass(this, AlarmStrongReminderActivity.class);
                alarmVideoMessageIntent.putExtra("eventType", eventBean.getEventType());
                alarmVideoMessageIntent.putExtra("intent_event_bean", eventBean);
                alarmVideoMessageIntent.putExtra("deviceId", eventBean.getDeviceId());
                // The group id is looked up through a new device instance for the event's device
                // id.
                alarmVideoMessageIntent.putExtra("groupId", ZJViewerSdk.getInstance().newDeviceInstance(eventBean.getDeviceId()).getDeviceInfo().getGroupId());
                startActivity(alarmVideoMessageIntent);
            } else {
                ToastUtil.showShort(getString(R.string.curr_video_call_timeout));
            }
        }
    }

    private void checkAppVersion(SystemNoticeBean systemNoticeBean) {
        if (systemNoticeBean == null) {
            return;
        }
        String version = systemNoticeBean.getVersion();
        String subject = systemNoticeBean.getSubject();
        // Flag 2 makes the update dialog mandatory; any other flag makes it optional.
        if (systemNoticeBean.getFlag() == 2) {
            //强制升级
            openAppUpdateDialog(version, subject, systemNoticeBean.getBrief(), systemNoticeBean.getUrl(), true);
        } else {
            //建议升级
            openAppUpdateDialog(version, subject, systemNoticeBean.getBrief(), systemNoticeBean.getUrl(), false);
        }
    }

    /**
     * 判断是否有任务栈属于指定包名
     */
    public boolean isRun(Context context) {
        // 获取activity管理对象
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取前100个任务栈
        List<ActivityManager.RunningTaskInfo> lists = manager.getRunningTasks(100);

        // Returns true at the first task whose top or base activity belongs to the package com.ad,
        // and false for an empty or null list.
        if (lists != null && lists.size() > 0) {
            for (ActivityManager.RunningTaskInfo info : lists) {
                if (info.topActivity.getPackageName().equals("com.ad")
                        || info.baseActivity.getPackageName().equals("com.ad")) {
                    info.topActivity.getPackageName();
                    info.baseActivity.getPackageName();

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 底部导航栏点击
     */
    @Override
    public void onClick(View v) {
        // Every tab goes through switchFragment with an empty device id, so the message tab is
        // opened with an empty filter value.
        int id = v.getId();

        if (id == R.id.device_layout) {
            switchFragment(0, "");
        } else if (id == R.id.playback_layout) {
            switchFragment(1, "");
        } else if (id == R.id.intelligent_service) {
            switchFragment(2, "");
        } else if (id == R.id.message_layout) {
            switchFragment(3, "");

        } else if (id == R.id.user_layout) {
            switchFragment(4, "");
        }
    }

    private void changeImageView(int index) {
        // Highlights one tab: its icon switches to the pressed or highlighted drawable and its
        // label to theme_color, while the others reset. Playback is handled only through
        // setMallUI, which is true only for index 1. An index outside 0..4 changes nothing.
        if (index == 0) {
            device_iv.setImageResource(R.drawable.main_camera_pressed);
            message_img.setImageResource(R.drawable.main_message);
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_n);
            user_img.setImageResource(R.drawable.main_user);
            setMallUI(false);
            device_tv.setTextColor(getResources().getColor(R.color.theme_color));
            message_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            user_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            intelligent_service_txt.setTextColor(getResources().getColor((R.color.main_bottom_text_color)));

        } else if (index == 1) {
            device_iv.setImageResource(R.drawable.main_camera);
            message_img.setImageResource(R.drawable.main_message);
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_n);
            user_img.setImageResource(R.drawable.main_user);
            setMallUI(true);
            device_tv.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            message_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            user_txt.setTextColor(getResources().getColor((R.color.main_bottom_text_color)));
            intelligent_service_txt.setTextColor(getResources().getColor((R.color.main_bottom_text_color)));

        } else if (index == 2) {
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_h);
            device_iv.setImageResource(R.drawable.main_camera);
            message_img.setImageResource(R.drawable.main_message);
            user_img.setImageResource(R.drawable.main_user);
            setMallUI(false);
            device_tv.setTextColor(getResources().getColor((R.color.main_bottom_text_color)));
            message_txt.setTextColor(getResources().getColor((R.color.main_bottom_text_color)));
            user_txt.setTextColor(getResources().getColor((R.color.main_bottom_text_color)));
            intelligent_service_txt.setTextColor(getResources().getColor(R.color.theme_color));

        } else if (index == 3) {
            device_iv.setImageResource(R.drawable.main_camera);
            message_img.setImageResource(R.drawable.main_message_pressed);
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_n);
            user_img.setImageResource(R.drawable.main_user);
            setMallUI(false);
            device_tv.setTextColor(getResources().getColor((R.color.main_bottom_text_color)));
            message_txt.setTextColor(getResources().getColor(R.color.theme_color));
            user_txt.setTextColor(getResources().getColor((R.color.main_bottom_text_color)));
            intelligent_service_txt.setTextColor(getResources().getColor((R.color.main_bottom_text_color)));

        } else if (index == 4) {
            device_iv.setImageResource(R.drawable.main_camera);
            message_img.setImageResource(R.drawable.main_message);
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_n);
            user_img.setImageResource(R.drawable.main_user_pressed);
            setMallUI(false);
            device_tv.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            message_txt.setTextColor(getResources().getColor((R.color.main_bottom_text_color)));
            user_txt.setTextColor(getResources().getColor(R.color.theme_color));
            intelligent_service_txt.setTextColor(getResources().getColor((R.color.main_bottom_text_color)));
        }
    }

    private void setMallUI(boolean isOpenPlayBack) {
        // Sets only the playback tab's icon and label; changeImageView resets all the other tabs.
        if (isOpenPlayBack) {
            playback_img.setImageResource(R.drawable.main_playback_pressed);
            playback_txt.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            playback_img.setImageResource(R.drawable.main_playback);
            playback_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
        }
    }

    private void initView() {
        tabbar_layout = findViewById(R.id.tabbar_layout);
        tabbar_line = findViewById(R.id.tabbar_line);
        device_layout = (RelativeLayout) findViewById(R.id.device_layout);
        device_iv = (ImageView) findViewById(R.id.device_iv);
        device_tv = (TextView) findViewById(R.id.device_tv);
        device_layout.setOnClickListener(this);

        user_layout = (RelativeLayout) findViewById(R.id.user_layout);
        user_img = (ImageView) findViewById(R.id.profile_photo_iv);
        user_txt = (TextView) findViewById(R.id.user_txt);
        user_layout.setOnClickListener(this);

        intelligent_service = (RelativeLayout) findViewById(R.id.intelligent_service);
        intelligent_service_img = (ImageView) findViewById(R.id.intelligent_service_img);
        intelligent_service_txt = (TextView) findViewById(R.id.intelligent_service_txt);
        intelligent_service.setOnClickListener(this);

        message_layout = (RelativeLayout) findViewById(R.id.message_layout);
        message_img = (ImageView) findViewById(R.id.message_img);
        message_txt = (TextView) findViewById(R.id.message_txt);
        message_layout.setOnClickListener(this);

        playback_layout = (RelativeLayout) findViewById(R.id.playback_layout);
        playback_img = (ImageView) findViewById(R.id.playback_img);
        playback_txt = (TextView) findViewById(R.id.playback_txt);
        playback_layout.setOnClickListener(this);
        // Test accounts hide all five tabs. Otherwise each tab's visibility follows its flag in
        // the page config's tab bar. Click listeners stay attached to hidden tabs as well.
        if (CareViewerApplication.getInstance().isTestAccount()) {
            device_layout.setVisibility(View.GONE);
            message_layout.setVisibility(View.GONE);
            playback_layout.setVisibility(View.GONE);
            user_layout.setVisibility(View.GONE);
            intelligent_service.setVisibility(View.GONE);
        } else {
            device_layout.setVisibility(pageFunctionModel.getTabbar().isHome() ? View.VISIBLE : View.GONE);
            message_layout.setVisibility(pageFunctionModel.getTabbar().isEvents() ? View.VISIBLE : View.GONE);
            playback_layout.setVisibility(pageFunctionModel.getTabbar().isDiscover() ? View.VISIBLE : View.GONE);
            user_layout.setVisibility(pageFunctionModel.getTabbar().isMe() ? View.VISIBLE : View.GONE);
            intelligent_service.setVisibility(pageFunctionModel.getTabbar().isIntelligentService() ? View.VISIBLE : View.GONE);
        }
        // Playback starts unhighlighted; changeImageView(0) in initFragment highlights devices
        // afterwards.
        setMallUI(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.onPageEnd("\u542f\u52a8\u9875");
        EventLogger.onPause(this);
    }

    @Override
    public void onResume() {
        // Report params carry the current tab and are set before super.onResume runs.
        HashMap<String, String> viewIdParams = new HashMap<>();
        viewIdParams.put("index", String.valueOf(mCurrentTab));
        setReportParams(viewIdParams);
        viewIdParams.toString();
        super.onResume();
        EventLogger.onPageStart("\u542f\u52a8\u9875");
        EventLogger.onResume(this);
        SharedPrefsHelper.getInstance(this).putString("account", UserManager.getInstance(this).getLoginDisplayName());
        // Runs only when the static payResultCode differs from -10000. With payRetainType 1, code
        // 0 dispatches PaySuccess and any other code dispatches PayFailed; any other retain type
        // passes the code to the playback fragment.
        if (HmBaseApplication.payResultCode != -10000) {
            if (HmBaseApplication.payRetainType == 1) {
                if (HmBaseApplication.payResultCode != 0) {
                    ViewModelProvider provider = new ViewModelProvider(this);
                    provider.get(PackageViewModel.class).dispatch(PackageAction.PayFailed.INSTANCE);
                } else {
                    ViewModelProvider provider = new ViewModelProvider(this);
                    provider.get(PackageViewModel.class).dispatch(PackageAction.PaySuccess.INSTANCE);
                }
            } else {
                playBackFragment.onPayResult(HmBaseApplication.payResultCode);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // While this screen is started, weak notices are turned off and full-screen alerts are
        // enabled.
        NotificationManager.getInstance().setWeakNotice(false);
        EventConfig.fullScreenAlert = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The message fragment's onDestroy is called here directly, after super.onDestroy.
        if (messageFragment != null) {
            messageFragment.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        // Checked so that an onCreate which failed before registering does not unregister a
        // receiver that was never registered, which would throw.
        if (receiverRegistered) {
            unregisterReceiver(broadReceiver);
            receiverRegistered = false;
        }
        // Destroys the user banner and the home interstitial, then sets the login-request flag on
        // AdManager.
        AdManager.INSTANCE.destroyBannerAd("user_banner");// 广告销毁
        AdManager.INSTANCE.destroyInterstitialAd("home_interstitial");
        AdManager.INSTANCE.setLoginRequest(true);

    }

    /**
     * Only app-update notices are handled; other notice types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSystemNoticeEvent(SystemNoticeBean systemNoticeBean) {
        if (systemNoticeBean.getNoticeType() == NoticeTypeEnum.APP_UPDATE.intValue()) {
            checkAppVersion(systemNoticeBean);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes first to the playback fragment, then to the device list. If neither consumes
        // it, startLauncher runs instead of finishing the activity. The back key is always
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playBackFragment != null && playBackFragment.onKeyDown(keyCode, event)) {
                return true;
            }
            if (deviceListFragment == null || !deviceListFragment.onKeyDown(keyCode, event)) {
                startLauncher();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSettingStatusBar() {
        return false;
    }


    /**
     * Sticky, so a token-invalid event posted before this activity registered is still delivered.
     * Only type 1016 with UTOKEN_NOT_EXIST acts: logout runs in the background, ReLogin runs, and
     * the cached list and image tables are cleared, with any failure only logged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserTokenInvalid(EventMessage eventMessage) {
        if (eventMessage.getType() == 1016
                && eventMessage.getErrorCode() == ErrorEnum.UTOKEN_NOT_EXIST.intValue()) {
            ZJLog.e("BasicActivity", "onTokenInvalid");
            TaskScheduler.getInstance().background().execute(() -> ZJViewerSdk.getInstance().getUserInstance().logout(null));
            ReLogin();
            try {
                LitePal.deleteAll(ListBean.class);
                LitePal.deleteAll(Imglist.class);
            } catch (Exception e) {
                Logger.INSTANCE.error("CareMainActivity", "err:" + e.getMessage());
            }
            // Removes this event and then any remaining sticky EventMessage, so the event is not
            // delivered again to a later subscriber.
            EventBus.getDefault().removeStickyEvent(eventMessage);
            //移除粘性事件
            EventBus.getDefault().removeStickyEvent(EventMessage.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showStoreEvent(EventMessage event) {
        // Type 1051 opens the service tab. This method and onUserTokenInvalid both receive every
        // EventMessage and filter it by type.
        if (event.getType() == 1051) {
            showFragment(2);
        }
    }

    /**
     * 打开App更新提示
     *
     * @param version    版本
     * @param subject    主题
     * @param content    信息
     * @param apkUrl     地址
     * @param isCompulse 是否强制
     */
    public void openAppUpdateDialog(String version, String subject, String content, String apkUrl, boolean isCompulse) {
        // In mandatory mode the don't-remind row is hidden and reject exits the app. In optional
        // mode reject sends the checkbox state (1 checked, 0 not) and dismisses. OK opens the
        // download URL and dismisses in both modes.
        final DialogHelper mDialog = DialogHelper.getInstance9();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_layout, null);
        mDialog.setView(this, view);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        TextView contentTv = (TextView) view.findViewById(R.id.content_title);
        titleTv.setText(subject);
        contentTv.setText(content);
        CheckBox checkBox = view.findViewById(R.id.checkbox_update_tips_cb);
        ConstraintLayout constraintLayout = view.findViewById(R.id.check_cl);
        view.findViewById(R.id.ok_btn).setOnClickListener(view1 -> {
            AppGradeUtils.INSTANCE.openDownloadUrl(this, apkUrl, 1);
            mDialog.dismiss();
        });

        view.findViewById(R.id.reject_btn).setOnClickListener(v -> {
            if (isCompulse) {
                exitApp();
            } else {
                HmSdk.Companion.getInstance().getUserInstance().userIgnoreNewAppVersion(checkBox.isChecked() ? 1 : 0);
                mDialog.dismiss();
            }
        });
        if (isCompulse) {
            constraintLayout.setVisibility(View.GONE);
        } else {
            constraintLayout.setVisibility(View.VISIBLE);
            // The whole row toggles the checkbox, so a tap anywhere on it flips the choice.
            constraintLayout.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
        }
        mDialog.show();
    }

    /**
     * 退出App
     */
    private void exitApp() {
        // Order: finish the activity, tear down the viewer SDK, then end the process.
        this.finish();
        ZJViewerSdk.getInstance().destroy();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void jumpToMessage(String deviceID) {
        // Shows the message tab first, then applies the device filter to whichever fragment class
        // initFragment chose.
        showFragment(3);
        if (messageFragment instanceof MessageFragmentV3) {
            ((MessageFragmentV3) messageFragment).filterByDevice(deviceID);
        } else if (messageFragment instanceof MessageFragmentV2) {
            ((MessageFragmentV2) messageFragment).filterByDevice(deviceID);
        }
    }

    public void jumpToIntelligentService() {
        showFragment(2);
    }

    /**
     * 修改底部导航栏显示
     *
     * @param isVisible 是否显示
     */
    public void changeTabLayout(boolean isVisible) {

        // Hides by setting the line and tab-bar heights to 0 rather than changing visibility.
        // Showing restores 1 dp for the line and dp_61 for the bar.
        View lineView = tabbar_line;
        ViewGroup.LayoutParams lineParams = lineView.getLayoutParams();
        lineParams.height = isVisible ? DisplayUtils.INSTANCE.dpToPx(HmBaseApplication.getInstance(), 1.0F) : 0;
        tabbar_line.setLayoutParams(lineParams);
        ViewGroup.LayoutParams tabParams = tabbar_layout.getLayoutParams();
        tabParams.height = isVisible ? (int) getResources().getDimension(R.dimen.dp_61) : 0;
        tabbar_layout.setLayoutParams(tabParams);
        StatusBarUtil.helper.onTabBarVisibilityChanged(this, isVisible);
    }

    private void uploadThirdNickname() {
        // Called on the background executor from onCreate. It does anything only when the launch
        // intent has from_third_login set.
        boolean fromThirdLogin = getIntent().getBooleanExtra("from_third_login", false);
        if (!fromThirdLogin) {
            return;
        }
        String nickname = SharedPrefsHelper.getInstance(this).getString("nickname", "");
        String userIcon = SharedPrefsHelper.getInstance(this).getString("userIcon", "");
        ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(ZJViewerSdk.getInstance().getUserInstance().getUserId(), new IRefreshVcardCallback() {
            @Override
            public void onGetUserVcardInfo(UserVCardBean vcardBean) {
                // Only when the server vCard's nickname differs from the saved one are the locally
                // stored owner vCard's nickname and photo overwritten with the saved values. A
                // null vCard or a refresh error changes nothing.
                if (vcardBean != null && !nickname.equals(vcardBean.getNickName())) {
                    UserVCardBean vCardBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
                    Logger.INSTANCE.info("BindPhoneNumberActivity", "uploadThirdNickname 1 UserVCardBean:" + vCardBean.toString());
                    vCardBean.setNickName(nickname);
                    vCardBean.setPhotoProfile(userIcon);
                    Logger.INSTANCE.info("BindPhoneNumberActivity", "uploadThirdNickname UserVCardBean:" + vCardBean.toString());
                    ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(vCardBean);
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses Glide image requests tied to this activity while it is not visible.
        Glide.with(this).pauseRequests();
    }
}
