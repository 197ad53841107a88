/*
 * Builds and runs the settings page for one camera or doorbell, chosen by the deviceId extra.
 * initView picks one of three layouts from the device status and the share flag: an offline
 * layout, a shared-device layout or the full owner layout. It then fills the rows from SDK device
 * info and ability checks. Each resume wakes low-power devices with a heartbeat and then checks
 * firmware; UpdateCheckCallback writes that result back into mUpdateStatus and the update button.
 * Rows open other pages from onClick, and their results come back through two ActivityResult
 * launchers, onActivityResult and EventBus messages, which refresh the alarm, push, name,
 * work-mode and service rows in place. Deleting an owned device or leaving a shared one first
 * passes an auto-renewal check and confirmation dialogs, then returns to the main page and
 * finishes.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceChargeChangedListener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.util.LowPowerDeviceHeartManager;
import com.hm.HmSdk;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.cloud.OtherWebPageActivity;
import com.torrelia.care.viewer.feed.FeedCustomPeriodListActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.setting.callaccount.CallAccountChooseBtnActivity;
import com.torrelia.care.viewer.setting.pir.PIRDetectActivity;
import com.torrelia.care.viewer.setting.record.RecordVideoSettingActivity;
import com.torrelia.care.viewer.share.ShareDeviceMainActivity;
import com.torrelia.care.viewer.upgrade.CheckVersionActivity;
import com.torrelia.care.viewer.upgrade.UpgradeFirmwareActivity;
import com.torrelia.care.viewer.user.AlleDorActivity;
import com.torrelia.care.viewer.webview.GPRSWebViewActivity;
import com.torrelia.care.viewer.workmode.WorkModeActivity;
import com.torrelia.care.viewer.workmode.WorkModeDefaults;
import com.torrelia.care.viewer.workmode.WorkModeViewModel;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.AnalyticsUtil;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventTracker2;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.AlertSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.DoorbellSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventIotSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.lowBattery.LowBatterySettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.messageRemind.MessageRemindActivity;
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceNamingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.OtherSettingActivity;
import com.torrelia.hubiotmodule.component.settingCloud.DeviceSettingCloudCardView;
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityCheckFirmwareUpdata;
import com.torrelia.hubiotmodule.view.IntelligentServiceView;
import com.torrelia.scene_mode.AKeyProtectionActivity;

import app.util2.CacheStore;
import app.util2.CommonUtils;
import app.util2.DataSizeFormatter;
import app.util2.DateUtil2;
import util.FeedbackDialog;
import app.util2.ToastUtil;

import app.callbacks.ConfirmCallback;
import app.callbacks.SimpleResultCallback;
import app.callbacks.StateHandler;
import heartbeat.HeartbeatCallback;
import app.log.Logger;
import app.weburl.IntentKeys;
import app.weburl.WebUrls;
import camera.motion.NoticeHelper;
import lightcontrol.AutoRenewalDialog;
import viewer.devicecache.DeviceConfigCache;
import config.AppConfigHolder;
import event.EventMessage;
import tracking.PageTrack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

@PageTrack
public class NewDeviceSettingActivity extends BaseActivity {

    /**
     * Group id from the intent. removeDevice and openExitShareDialog use it to act on the group,
     * and several child pages receive it. It stays null when the caller sends no extra.
     */
    private String groupId;

    private String addDeviceType;
    private String mDeviceId;
    private String deviceName;


    private DeviceDetectEntity deviceDetectEntity;
    public static final int REQUEST_NONE = 0;

    /**
     * Holds the dialog opened by openDeleteDialog or openExitShareDialog, so that their confirm
     * and cancel handlers can dismiss it.
     */
    private FeedbackDialog mDialogInstances;
    private boolean apMode;

    // 显示更新状态
    private int mUpdateStatus = UpdateModeEnum.NO_UPDATE.intValue();
    /**
     * Points at the remaining-data text of whichever layout set it up last: offline, owner or
     * shared. get4GDevicePackageInfo writes its answer into whatever view this holds when the
     * callback runs.
     */
    private AppCompatTextView mRemaining_flow_tv;
    private ScrollView device_setting_Sv;
    private AppCompatImageView device_edit_info;

    private IZJViewerDevice viewerDevice;
    private boolean onStop;
    /**
     * Gates the 1053 event in handleEventOnMainThread, together with fromLive, isSendLog and
     * isGotoFaceManager. onResume sets it true; opening the upgrade pages sets it false until the
     * next resume.
     */
    private boolean backToFinish;
    /**
     * Set when the other-settings page is opened and reset on each resume, so a 1053 event during
     * that visit does not close this page.
     */
    private boolean isSendLog;
    /**
     * Set only by the 1053 branch of handleEventOnMainThread, which also finishes the page.
     * onStart finishes the activity whenever this is still true.
     */
    private boolean isAppBackground;

    private TextView notice_setting_status;
    private boolean fromLive;
    private View share_device_layout;
    private View owner_device_layout;
    private Button update_btn;
    private EnergyInfoBean energyInfo;
    private View setting_battery_manage_layout;
    private View update_device_view;
    private AppCompatTextView firmware_version_tv;
    private AppCompatTextView mAlarm_setting_status;
    private AppCompatTextView setting_battery_mode_tv;
    private AppCompatTextView vLowPowerTv;
    private RelativeLayout call_account_layout;

    /**
     * Refreshes the service list and cloud card only when the event carries this page's device id;
     * events for other ids are ignored. Registered in onCreate and removed in onDestroy.
     */
    private final IDeviceChargeChangedListener deviceChargeChangedListener = deviceId -> {
        if (TextUtils.equals(mDeviceId, deviceId)) {
            refreshCurrCloudCardView();
        }
    };
    // 4G 流量告警通知
    private final I4GPackageNoticeListener packageNoticeListener = (packageId, deviceId, type) -> {
        // Uses the same device filter as the charge listener; packageId and type do not change
        // what gets refreshed.
        if (TextUtils.equals(mDeviceId, deviceId)) {
            refreshCurrCloudCardView();
        }
    };
    private AppCompatTextView device_name_tv;
    private DeviceBean mDeviceInfo;

    private boolean isGotoFaceManager = false;
    private View arrow;
    private View ic_copy_icon;
    private AppCompatTextView worModeCurValueTv;
    private IntelligentServiceView intelligent_service_view;
    private DeviceSettingCloudCardView cloud_view;
    /**
     * Null until initActivityResult runs at the end of onCreate. Pages opened through it report
     * back to that callback: alarm state, a service item refresh or a new device name.
     */
    private ActivityResultLauncher<Intent> startActivityLauncher = null;

    /**
     * Read once in onCreate from the page-function config. refreshCurrCloudCardView reloads the
     * cloud card only while this is true.
     */
    private boolean isSupportCloudStorage;
    private PageFunctionModel pageFunctionModel;

    private View workModeRLayout;
    private WorkModeViewModel workModeViewModel;
    private ActivityResultLauncher<Intent> workModeActivityLauncher;
    /**
     * Rebuilt at the start of every onClick with groupId and deviceId. Only the sound, alarm,
     * timing and edit branches use it; the others build their own Intent.
     */
    private Intent intent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.device_setting_layout_activity);
        setTitleContent(R.string.notification_setting_title);
        // These extras are taken as sent. A null deviceId goes on to the SDK unchecked; among the
        // methods below, only canShowIntelligentService tests it for emptiness.
        groupId = getIntent().getStringExtra("groupId");
        addDeviceType = getIntent().getStringExtra("add_device_type");
        mDeviceId = getIntent().getStringExtra("deviceId");
        apMode = getIntent().getBooleanExtra("ap_mode", false);
        fromLive = getIntent().getBooleanExtra("from_live_video", false);
        // Created before initView, which reads the device info from it. The battery click and
        // setPowerConfig read a fresh copy of energyInfo each time.
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        pageFunctionModel = AppConfigHolder.getPageFunctionModel(NewDeviceSettingActivity.this);
        // The getMe() flags are read here and again in canShowIntelligentService, so
        // pageFunctionModel has to stay set for the life of the page.
        isSupportCloudStorage = pageFunctionModel.getMe().isCloudStorage();
        // Until onDestroy removes them, both listeners may call refreshCurrCloudCardView, which
        // checks its views for null before using them.
        ZJViewerSdk.getInstance().registerDeviceChargeChangedListener(deviceChargeChangedListener);
        ZJViewerSdk.getInstance().register4GPackageNoticeListener(packageNoticeListener);
        initView();
        // Registration happens in onCreate because the AndroidX result API rejects
        // registerForActivityResult once the activity has reached STARTED. initWorkMode registers
        // its own launcher inside initView for the same reason. startActivityLauncher is still
        // null while initView wires clicks, but clicks can only arrive later.
        initActivityResult();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.setUserId("设置");
        AnalyticsUtil.startSession(this);
        // Zeroes the low-power heartbeat duration each time the page pauses; onResume calls
        // awakeDevice again.
        LowPowerDeviceHeartManager.INSTANCE.setHeartbeatDuration(0L);
    }

    @Override
    public void onStart() {
        super.onStart();
        isGotoFaceManager = false;
        // Catches a restart after the 1053 branch has already asked to leave, so the page does not
        // show again.
        if (isAppBackground) {
            finish();
        }
        if (onStop) {
            onStop = false;
        }
        // notice_setting_status exists only after notShareCloudStorageUI has run, that is, for an
        // online owned device. It is re-read here so a change made on the push page shows on
        // return. setPowerConfig below may then force it to off in ultra-low mode, so the order of
        // these two steps matters.
        if (notice_setting_status != null) {
            NoticeHelper noticeHelper = NoticeHelper.INSTANCE.loadNoticeSettings(mDeviceId);
            notice_setting_status.setText(getString(noticeHelper.isPushEnabled() ? R.string.setting_switch_status_on : R.string.setting_switch_status_off));
        }
        // setPowerConfig touches battery and alarm views that initView finds only in its online
        // owner branch. Every initView branch sets this layout's visibility, and only that branch
        // makes it visible.
        if (owner_device_layout.getVisibility() == View.VISIBLE) {
            setPowerConfig();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.setUserProperty("设置");
        AnalyticsUtil.endSession(this);
        // Runs on every resume. The service list and cloud card refresh after returning from
        // purchase or service pages, and awakeDevice repeats the wake-up and firmware check each
        // time.
        refreshCurrCloudCardView();
        // Resetting both flags here means a visit to the upgrade or other-settings page blocks the
        // 1053 close only until the user comes back.
        backToFinish = true;
        isSendLog = false;
        awakeDevice();
    }

    @Override
    public void onStop() {
        onStop = true;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the two SDK listeners added in onCreate, closes any open dialog and releases
        // this device in DeviceManager.
        ZJViewerSdk.getInstance().unregister4GPackageNoticeListener(packageNoticeListener);
        ZJViewerSdk.getInstance().unregisterDeviceChargeChangedListener(deviceChargeChangedListener);
        dismissDialog();
        DeviceManager.getInstance().release(mDeviceId);
    }


    /**
     * awake low power device
     */
    private void awakeDevice() {
        // Takes one of three paths. A secondary app device gets a logging touch listener, the
        // low-power tip and a wake-up with 20 and 500. A primary app device is woken with 50 and
        // 500 and has its heartbeat stopped afterwards. Any other device goes straight to
        // checkDeviceVersion. Only a successful wake-up leads to checkDeviceFirmware; onError does
        // nothing, so no firmware check runs on that resume.
        if (DeviceManager.getInstance().isSecondaryAppDevice(mDeviceId)) {
            // The listener only logs and returns false, so the scroll view still handles every
            // touch.
            device_setting_Sv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Logger.INSTANCE.trace("DeviceSetting", "onTouch v.id：" + v.getId());
                    return false;
                }
            });
            vLowPowerTv.setVisibility(View.VISIBLE);
            //日志：低功耗设备心跳开始awake
            LowPowerDeviceHeartManager.INSTANCE.awakeDevice(mDeviceId, false, 20, 500, true, new HeartbeatCallback() {
                @Override
                public void onSuccess(int errorCode) {
                    checkDeviceFirmware();
                }

                @Override
                public void onError(int errorCode) {

                }
            });
        } else {
            if (DeviceManager.getInstance().isPrimaryAppDevice(mDeviceId)) {
                LowPowerDeviceHeartManager.INSTANCE.awakeDevice(mDeviceId, false, 50, 500, true, new HeartbeatCallback() {
                    @Override
                    public void onSuccess(int errorCode) {
                        checkDeviceFirmware();
                        // set primary app device stop heartbeat
                        LowPowerDeviceHeartManager.INSTANCE.setHeartbeatDuration(0);
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
            } else {
                checkDeviceVersion();
            }
        }
    }


    /**
     * Called once from onCreate. Fills the header for every device: type icon, model, id, firmware
     * and SDK versions, and name. It then picks the offline-owned, shared or online-owned layout.
     * Only the online-owned branch finds the alarm, battery, work-mode and service rows, so later
     * methods must check for null or visibility before using them.
     */
    private void initView() {
        device_setting_Sv = findViewById(R.id.device_setting_Sv);
        int status = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
        owner_device_layout = findViewById(R.id.owner_device_layout);
        share_device_layout = findViewById(R.id.share_device_layout);
        AppCompatImageView setting_camera_type_iv = findViewById(R.id.setting_camera_type_iv);
        // Fetched once here and used for the rest of the page. The sound, alarm and network clicks
        // fetch a fresh DeviceBean instead.
        mDeviceInfo = viewerDevice.getDeviceInfo();
        vLowPowerTv = findViewById(R.id.lowPowerTipsTv);

        device_edit_info = findViewById(R.id.device_edit_info);
        device_edit_info.setOnClickListener(this);

        cloud_view = findViewById(R.id.cloud_view);
        // AP mode hides the cloud card. Otherwise the card loads now, and refreshCurrCloudCardView
        // reloads it later.
        if (apMode) {
            cloud_view.setVisibility(View.GONE);
        } else {
            cloud_view.setVisibility(View.VISIBLE);
            cloud_view.initViewData(mDeviceId);
            cloud_view.setCardViewClickListener(new DeviceSettingCloudCardView.CardViewClickListener() {
                @Override
                public void onCardClick(String buyUrl, String entryScene) {
                    Intent intent = new Intent(NewDeviceSettingActivity.this, OtherWebPageActivity.class);
                    intent.putExtra("deviceId", mDeviceId);
                    intent.putExtra("web_url", buyUrl);
                    intent.putExtra("purchase_page_type", "purchase_page_type_cloud");
                    intent.putExtra("entry_scene", entryScene);
                    startActivity(intent);
                }
            });
        }

        ic_copy_icon = findViewById(R.id.ic_copy_icon);
        ic_copy_icon.setOnClickListener(this);
        update_btn = findViewById(R.id.update_btn);
        update_device_view = findViewById(R.id.update_device_view);
        arrow = findViewById(R.id.checked_update_arrow);
        update_btn.setOnClickListener(this);
        // Only these three type groups set an icon; any other type keeps the image the layout
        // gives it.
        if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.PICTURE_DOORBELL) {
            setting_camera_type_iv.setImageResource(R.mipmap.picture_doorbell_type);
        } else if ((mDeviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SINGLE) || (mDeviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SPLIT)) {
            setting_camera_type_iv.setImageResource(R.mipmap.setting_doorbell_device_type);
        } else if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.CAMERA) {
            setting_camera_type_iv.setImageResource(R.mipmap.setting_camera_type_icon);
        }

        AppCompatTextView device_type_tv = findViewById(R.id.device_type_tv);
        //是否有设备型号
        if (TextUtils.isEmpty(mDeviceInfo.getDeviceModel())) {
            device_type_tv.setVisibility(View.GONE);
        } else {
            device_type_tv.setVisibility(View.VISIBLE);
            device_type_tv.setText(String.format(getString(R.string.device_model_title), mDeviceInfo.getDeviceModel()));
        }

        AppCompatTextView device_id_tv = findViewById(R.id.device_id_tv);
        device_id_tv.setText(String.format(getString(R.string.setting_device_id_label), mDeviceId));

        firmware_version_tv = findViewById(R.id.firmware_version_tv);
        String deviceVersion = mDeviceInfo.getDeviceVersion();
        firmware_version_tv.setText(String.format(getString(R.string.setting_device_version_label), TextUtils.isEmpty(deviceVersion) ? "" : deviceVersion));

        AppCompatTextView sdk_version_tv = findViewById(R.id.sdk_version_tv);
        // The SDK version is shown in hexadecimal and left blank when it is zero; for example,
        // 4096 shows as 1000.
        String sdkVersion = mDeviceInfo.getSdkVersion() == 0 ? "" : Integer.toHexString(mDeviceInfo.getSdkVersion());
        sdk_version_tv.setText(String.format(getString(R.string.setting_device_sdk_version), sdkVersion));

        device_name_tv = findViewById(R.id.setting_device_name);
        deviceName = viewerDevice.getDeviceInfo().getDeviceName();
        device_name_tv.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName);

        // The long press copies the id, firmware and SDK lines using the values captured here, not
        // the version that checkDeviceFirmware reprints later. Returning false reports the long
        // click as not consumed.
        update_device_view.setOnLongClickListener(v -> {
            CommonUtils.copyToClipboard(
                    String.format(getString(R.string.setting_device_id_label), mDeviceId) + "\n" +
                    String.format(getString(R.string.setting_device_version_label), TextUtils.isEmpty(deviceVersion) ? "" : deviceVersion) + "\n" +
                    String.format(getString(R.string.setting_device_sdk_version), sdkVersion)
            );
            ToastUtil.showShort("已复制到剪贴板");
            return false;
        });

        // 是否是共享过来的设备
        boolean shareDevice = DeviceManager.getInstance().isShareDevice(mDeviceId);

        EventTracker2.obtain(this).trackEvent(this, "csp_entry_path", "csp_enter_share", shareDevice ? "是" : "否");
        EventTracker2.obtain(this).trackEvent(this, "csp_entry_path", "csp_enter_device_online", status != DeviceStatusEnum.OFFLINE.intValue() ? "是" : "否");

        // OFFLINE and SIM_LIMIT both count as offline. Any other status value takes the online
        // branch further down.
        if (status == DeviceStatusEnum.OFFLINE.intValue() || status == DeviceStatusEnum.SIM_LIMIT.intValue()) {
            // An offline owned device gets the offline layout with only network setup and delete;
            // the owner layout and the edit icon are hidden.
            if (!shareDevice) {
                View item_device_offline = findViewById(R.id.device_offline_layout);
                View setting_network_layout = item_device_offline.findViewById(R.id.setting_network_layout);
                setting_network_layout.setOnClickListener(this);
                // 离线时删除设备
                View offline_delete_device_btn = item_device_offline.findViewById(R.id.offline_delete_device_btn);
                offline_delete_device_btn.setOnClickListener(this);// 删除设备
                item_device_offline.setVisibility(View.VISIBLE);
                owner_device_layout.setVisibility(View.GONE);
                device_edit_info.setVisibility(View.GONE);

                //离线的是否显示4G
                if (mDeviceInfo.isSupport4G()) {
                    // For a 4G device the network row is swapped for the data row. Until the
                    // package query answers, the text shows the non-authorized-SIM message for
                    // SIM_LIMIT, or else the template with ':%s' replaced by '0'. The query is
                    // made only when isGooglePlayEligible returns true.
                    setting_network_layout.setVisibility(View.GONE);
                    View setting_4g_layout = item_device_offline.findViewById(R.id.setting_4g_layout);
                    setting_4g_layout.setVisibility(View.VISIBLE);
                    mRemaining_flow_tv = item_device_offline.findViewById(R.id.remaining_flow_tv);
                    setting_4g_layout.setOnClickListener(this);
                    if (DeviceManager.getInstance().isGooglePlayEligible(mDeviceId)) {
                        if (status == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                            mRemaining_flow_tv.setText(getString(R.string.non_authorized_sim));
                        } else {
                            mRemaining_flow_tv.setText(getResources().getString(R.string.remaining_flow).replace(":%s", "0"));
                        }
                        get4GDevicePackageInfo();
                    }
                }
            } else {
                // share device 只能移除
                sharedDeviceRefrenshUI(owner_device_layout, share_device_layout, mDeviceInfo);
            }
        } else {
            // 共享过来的设备：离线显示离线样式，在线显示正常设备样式
            if (shareDevice) {
                sharedDeviceRefrenshUI(owner_device_layout, share_device_layout, mDeviceInfo);
            } else {
                // online owner device
                owner_device_layout.setVisibility(View.VISIBLE);
                share_device_layout.setVisibility(View.GONE);

                workModeRLayout = findViewById(R.id.workModeRLayout);
                worModeCurValueTv = findViewById(R.id.worModeCurValueTv);
                // Stays hidden until the WorkModeViewModel state in initWorkMode reports that work
                // mode is supported.
                workModeRLayout.setVisibility(View.GONE);
                initWorkMode();


                deviceDetectEntity = DeviceDetectEntity.getInstance(mDeviceId);
                mAlarm_setting_status = findViewById(R.id.alarm_setting_status);
                // The alarm status reads on when either human or motion detection is open.
                // setPowerConfig and event 2077 apply the same rule again.
                boolean human_on = deviceDetectEntity.isHumanOpen();
                boolean motion_on = deviceDetectEntity.isMotionOpen();
                boolean isMotion = human_on || motion_on;
                mAlarm_setting_status.setText(isMotion ? R.string.setting_switch_status_on : R.string.setting_switch_status_off);

                call_account_layout = findViewById(R.id.call_account_layout);
                call_account_layout.setVisibility(View.GONE);

                call_account_layout.setOnClickListener(this);
                initPirDetect();
                initFeedPlan();
                aiServiceUIChange();


                View voiceAssistantLayout = findViewById(R.id.voice_assistant_layout);
                // The voice assistant row needs both the app build check and WebRTC support on the
                // device; otherwise it is hidden and gets no click listener.
                if (HmBaseApplication.isGooglePlayVersion() && DeviceAbilityTools.INSTANCE.isSupportWebrtc(mDeviceId)) {
                    voiceAssistantLayout.setVisibility(View.VISIBLE);
                    voiceAssistantLayout.setOnClickListener(this);
                } else {
                    voiceAssistantLayout.setVisibility(View.GONE);
                }

                // 是否是4G设备
                View setting_4g_layout = findViewById(R.id.setting_4g_layout);
                if (mDeviceInfo.isSupport4G()) {
                    setting_4g_layout.setVisibility(View.VISIBLE);
                    setting_4g_layout.setOnClickListener(this);
                    mRemaining_flow_tv = findViewById(R.id.remaining_flow_tv);
                    // 是否google eligible
                    boolean googlePlayEligible = DeviceManager.getInstance().isGooglePlayEligible(mDeviceId);
                    if (googlePlayEligible) {
                        // Placeholder until get4GDevicePackageInfo answers: a template ending in
                        // ':%s' ends in '0' instead.
                        mRemaining_flow_tv.setText(getResources().getString(R.string.remaining_flow).replace(":%s", "0"));
                        get4GDevicePackageInfo();
                    }
                } else {
                    setting_4g_layout.setVisibility(View.GONE);
                }

                //分享
                View setting_device_share_layout = findViewById(R.id.setting_device_share_layout);
                setting_device_share_layout.setOnClickListener(this);
                //电量管理
                setting_battery_manage_layout = findViewById(R.id.setting_battery_manage_layout);
                setting_battery_manage_layout.setOnClickListener(this);
                setting_battery_mode_tv =  findViewById(R.id.setting_battery_mode_tv);
                if (mDeviceInfo != null && mDeviceInfo.isHasBattery()) {
                    setting_battery_manage_layout.setVisibility(View.VISIBLE);
                } else {
                    setting_battery_manage_layout.setVisibility(View.GONE);
                }
                //声音及视频
                View setting_device_setting = findViewById(R.id.setting_device_setting);

                AppCompatTextView device_setting_content_tv = findViewById(R.id.device_setting_content);
                setting_device_setting.setOnClickListener(this);
                if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.PICTURE_DOORBELL) {
                    device_setting_content_tv.setVisibility(View.GONE);
                }

                //电池管理
                if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SINGLE || mDeviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SPLIT) {
                    View battery_management_layout = findViewById(R.id.battery_management_layout);
                    battery_management_layout.setVisibility(View.VISIBLE);
                    AppCompatTextView remaining_electricity_tv = findViewById(R.id.remaining_electricity_tv);
                    // Single and split doorbells show the battery level as a percentage; for
                    // example, power level 80 formats as '80%'. They also relabel the sound row's
                    // content text.
                    remaining_electricity_tv.setText(String.format(getString(R.string.remaining_electricity), mDeviceInfo.getPowerLevel() + "%"));
                    battery_management_layout.setOnClickListener(this);
                    device_setting_content_tv.setText(R.string.device_settings_video);
                }

                // These four views must be found before notShareCloudStorageUI and setPowerConfig
                // run, since both change their visibility, enabled state or colors.
                setting_alarm_setting_layout = findViewById(R.id.setting_alarm_setting_layout);
                setting_alarm_setting_tv = findViewById(R.id.setting_alarm_setting_tv);
                setting_alarm_setting_iv = findViewById(R.id.setting_alarm_setting_iv);
                setting_alarm_setting_arrow = findViewById(R.id.setting_alarm_setting_arrow);
                setting_alarm_setting_layout.setOnClickListener(this);
                notShareCloudStorageUI();

                //添加HubIot设备
                View add_hubiot_device_layout = findViewById(R.id.add_hubiot_device_layout);
                add_hubiot_device_layout.setOnClickListener(this);
                if (DeviceAbilityTools.INSTANCE.isSupportHubIot(mDeviceId)) {
                    add_hubiot_device_layout.setVisibility(View.VISIBLE);
                } else {
                    add_hubiot_device_layout.setVisibility(View.GONE);
                }
                //其他设置
                View setting_other_layout = findViewById(R.id.setting_other_layout);
                setting_other_layout.setOnClickListener(this);
                //删除设备
                View delete_device_btn = findViewById(R.id.delete_device_btn);
                delete_device_btn.setOnClickListener(this);
                // AP mode hides the delete, share and push rows. setting_notice_setting_layout is
                // found inside notShareCloudStorageUI just above, so that call has to come first.
                if (apMode) {// 如果是AP模式
                    delete_device_btn.setVisibility(View.GONE);// 删除设备
                    setting_device_share_layout.setVisibility(View.GONE);
                    setting_notice_setting_layout.setVisibility(View.GONE);// 消息推送
                }
                // Applies the energy-mode look once at build time; onStart applies it again on
                // each start.
                setPowerConfig();
            }
        }
    }


    /**
     * Two sources write the work-mode text. One is the ViewModel state once load finishes. The
     * other is the result of WorkModeActivity, which updates the text only when RESULT_OK comes
     * back with a non-empty workModeCurrent.
     */
    private void initWorkMode() {
        // 注册工作模式页面返回监听
        workModeActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            String workModeCurrent;
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                workModeCurrent = result.getData().getStringExtra("workModeCurrent");
                if (!TextUtils.isEmpty(workModeCurrent)) {
                    if (null != worModeCurValueTv) {
                        worModeCurValueTv.setText(WorkModeDefaults.INSTANCE.getModeTitleRes(workModeCurrent));
                    }
                }
            }
        });
        workModeViewModel = new ViewModelProvider(this).get(WorkModeViewModel.class);
        // observe ties the observer to this activity's lifecycle. The row becomes visible and
        // clickable only while the state says work mode is supported, and a later unsupported
        // state hides it again.
        workModeViewModel.getLiveState().observe(this, workModeUiState -> {
            boolean show = workModeUiState.isWorkModeSupported();
            workModeRLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                workModeRLayout.setOnClickListener(this);
                int modeRes = WorkModeDefaults.INSTANCE.getModeTitleRes(workModeUiState.getCurrentMode());
                worModeCurValueTv.setVisibility(View.VISIBLE);
                worModeCurValueTv.setText(modeRes);
            }
        });

        workModeViewModel.load(mDeviceId);
    }

    //ai 服务ui展示
    private void aiServiceUIChange() {
        intelligent_service_view = findViewById(R.id.intelligent_service_view);
        intelligent_service_view.setVisibility(View.GONE);
        // The branches are tested in order and the first match wins. 300007 opens the album page
        // when the service is open, or else a purchase page. 300009 and 300008 open native pages.
        // 300024 takes its own branch, with a title, before the shared list. 300023, 300037,
        // 300017, 300025 and 300043 get aiServicesUrl with no title. Any other id opens
        // EventTypeSettingActivity with the id as eventID.
        intelligent_service_view.setClickItemListener(safeClickListener -> {
            Intent intent = new Intent();
            intent.putExtra("deviceId", mDeviceId);
            if (safeClickListener.getServiceId() == 300007) {
                if (safeClickListener.isOpen()) {
                    intent.setClass(this, AlleDorActivity.class);
                } else {
                    intent.setClass(this, OtherWebPageActivity.class);
                    intent.putExtra("title", HmBaseApplication.getInstance().getString(R.string.ai_album));
                    // The purchase URL takes the SDK version from a new HmSdk device instance, not
                    // from mDeviceInfo.
                    intent.putExtra("web_url", WebUrls.devAlbumPackageBuyUrl(mDeviceId, HmSdk.Companion.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getSdkVersion()));
                }
            } else if (safeClickListener.getServiceId() == 300009) { //ai告警
                intent.putExtra("serviceId", safeClickListener.getServiceId());
                intent.putExtra("ai_iot_type", safeClickListener.getAiIotType());
                intent.setClass(this, AIAlarmServiceActivity.class);
            } else if (safeClickListener.getServiceId() == 300008) {
                intent.putExtra("eventID", safeClickListener.getServiceId());
                intent.setClass(this, EventIotSettingActivity.class);
            } else if (safeClickListener.getServiceId() == 300024){ //宠物识别
                intent.setClass(this, OtherWebPageActivity.class);
                intent.putExtra("title", HmBaseApplication.getInstance().getString(R.string.pet_identification));
                intent.putExtra("web_url", WebUrls.petDetectionUrl(mDeviceId, "2.9.45"));
            } else if (safeClickListener.getServiceId() == 300023
                    || safeClickListener.getServiceId() == 300037
                    || safeClickListener.getServiceId() == 300024
                    || safeClickListener.getServiceId() == 300017
                    || safeClickListener.getServiceId() == 300025
                    || safeClickListener.getServiceId() == 300043) {
                intent.setClass(this, OtherWebPageActivity.class);
                intent.putExtra("web_url", WebUrls.aiServicesUrl(mDeviceId, safeClickListener.getServiceId(), "2.9.45"));
            } else if (safeClickListener.getServiceId() == 300017) { //车辆检测
                intent.setClass(this, OtherWebPageActivity.class);
                intent.putExtra("title", HmBaseApplication.getInstance().getString(R.string.vehicle_detection));
                intent.putExtra("web_url", WebUrls.carDetectionUrl(mDeviceId, "2.9.45"));
            } else {
                intent.putExtra("eventID", safeClickListener.getServiceId());
                intent.setClass(NewDeviceSettingActivity.this, EventTypeSettingActivity.class);
            }
            // Every target starts through startActivityLauncher, so a page that returns result
            // code 10103 with an eventID refreshes that item in initActivityResult.
            startActivityLauncher.launch(intent);
        });
        requestIntelligentServices();
    }

    private AppCompatTextView setting_alarm_setting_tv;
    private AppCompatImageView setting_alarm_setting_iv;
    private AppCompatImageView setting_alarm_setting_arrow;
    private View setting_alarm_setting_layout;
    private View setting_notice_setting_layout;
    private AppCompatImageView setting_alarm_notice_iv;
    private AppCompatTextView setting_alarm_notice_tv;
    private AppCompatImageView setting_alarm_notice_arrow;


    /**
     * Also called from refreshChargeView, so it finds the views and wires the click again each
     * time. The alarm row follows hasEventDetection and the push row follows hasMotionDetection.
     */
    private void notShareCloudStorageUI() {
        //消息推送
        setting_notice_setting_layout = findViewById(R.id.setting_notice_setting_layout);
        notice_setting_status = findViewById(R.id.notice_setting_status);
        NoticeHelper noticeHelper = NoticeHelper.INSTANCE.loadNoticeSettings(mDeviceId);
        notice_setting_status.setText(getString(noticeHelper.isPushEnabled() ? R.string.setting_switch_status_on :
                R.string.setting_switch_status_off));
        setting_notice_setting_layout.setOnClickListener(this);
        setting_alarm_notice_iv = findViewById(R.id.setting_notice_setting_iv);
        setting_alarm_notice_tv = findViewById(R.id.setting_notice_setting_tv);
        setting_alarm_notice_arrow = findViewById(R.id.setting_notice_setting_arrow);
        boolean hasMotionEvent = DeviceManager.getInstance().hasMotionDetection(mDeviceId);
        boolean hasEventDetection = DeviceManager.getInstance().hasEventDetection(mDeviceId);
        boolean hasRecognitionEvent = DeviceManager.getInstance().hasRecognitionEvent(mDeviceId);

        setting_alarm_setting_layout.setVisibility(hasEventDetection ? View.VISIBLE : View.GONE); // 是否显示告警设置
        setting_notice_setting_layout.setVisibility(hasMotionEvent ? View.VISIBLE : View.GONE); // 是否显示消息通知

        //录像设置
        View setting_card_video = findViewById(R.id.setting_card_video);
        setting_card_video.setOnClickListener(this);
        boolean isSupportTFCard = DeviceAbilityTools.INSTANCE.isSupportTFCard(mDeviceId);
        boolean isSupportCloud = DeviceAbilityTools.INSTANCE.isSupportCloud(mDeviceId);
        // AP模式或既不支持TF卡也不支持云存储时显示告警设置
        if (apMode || !(isSupportTFCard || isSupportCloud)) {
            // This can only force the row visible. For example, AP mode with hasEventDetection
            // false still shows the alarm row.
            setting_alarm_setting_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes the greyed-out look and disabled state that setPowerConfig applies in ultra-low mode.
     * It needs the alarm and notice views found by initView and notShareCloudStorageUI.
     */
    private void notSuperLowEnergyMode() {
        setting_alarm_setting_layout.setEnabled(true);
        setting_alarm_setting_iv.setImageResource(R.mipmap.setting_alarm_settign_icon);
        setting_alarm_setting_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        setting_alarm_setting_arrow.setVisibility(View.VISIBLE);
        setting_alarm_notice_iv.setImageResource(R.mipmap.setting_notice_select);
        setting_alarm_notice_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        setting_alarm_notice_arrow.setVisibility(View.VISIBLE);
        setting_notice_setting_layout.setEnabled(true);
    }

    //初始化投喂计划
    private void initFeedPlan() {
        // The feed plan row is shown and made clickable only when service 300049 passes
        // isOpenAiServiceById; otherwise the layout's own visibility stays.
        if (DeviceAbilityTools.INSTANCE.isOpenAiServiceById(mDeviceId, 300049, true)) {
            RelativeLayout feedPetRl = findViewById(R.id.feedPetRl);
            feedPetRl.setVisibility(View.VISIBLE);
            feedPetRl.setOnClickListener(this);
        }
    }

    //pir感应灵敏度
    private View pirDetectRLayout;

    private void initPirDetect() {
        // Same gate as the feed plan, for service 300048. pirDetectRLayout stays null when the
        // check fails.
        if (DeviceAbilityTools.INSTANCE.isOpenAiServiceById(mDeviceId, 300048, true)) {
            pirDetectRLayout = findViewById(R.id.setting_device_pir_layout);
            pirDetectRLayout.setVisibility(View.VISIBLE);
            pirDetectRLayout.setOnClickListener(this);
        }
    }

    /**
     * 设置超低功耗
     */
    private void setPowerConfig() {
        // Takes a new device instance on each call so the energy info is current. With no energy
        // info it returns and leaves every row as it was.
        IZJViewerDevice iZjViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        EnergyInfoBean energyInfo = iZjViewerDevice.getEnergyInfo();
        if (energyInfo == null) {
            return;
        }
        int electric_level = energyInfo.getCurModelId();
        boolean supportModeAbility = energyInfo.isSupportModeAbility(); // 是否支持设置省电模式
        if (supportModeAbility) {
            setting_battery_mode_tv.setVisibility(View.VISIBLE);
            // LONG_TELEGRAM gets the surveillance title. SUPER_LOW_ENERGY gets the ultra title,
            // greys out and disables the alarm and push rows, and forces both statuses to off. Any
            // other mode id gets the optimal title. Every case except ultra re-enables the rows
            // through notSuperLowEnergyMode after recomputing the alarm text.
            if (electric_level == EnergyModeEnum.LONG_TELEGRAM_MODE.intValue()) {
                setting_alarm_setting_layout.setEnabled(true);
                setting_battery_mode_tv.setText(R.string.battery_mode_surveillance_title);
                if (null != deviceDetectEntity) {
                    boolean human_on = deviceDetectEntity.isHumanOpen();
                    boolean motion_on = deviceDetectEntity.isMotionOpen();
                    boolean isMotion = human_on || motion_on;
                    mAlarm_setting_status.setText(isMotion ? R.string.setting_switch_status_on : R.string.setting_switch_status_off);
                }
                notSuperLowEnergyMode();
            } else {
                setting_battery_mode_tv.setText(R.string.battery_mode_optimal_title);
                if (electric_level == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
                    setting_battery_mode_tv.setText(R.string.battery_mode_ultra_title);
                    setting_alarm_setting_iv.setImageResource(R.mipmap.setting_alarm_settign_icon_nomal);
                    setting_alarm_setting_tv.setTextColor(ContextCompat.getColor(this, R.color.color_54333333));
                    // A disabled view does not fire its click listener, so onClick cannot open the
                    // alarm or push settings while in this mode.
                    setting_alarm_setting_layout.setEnabled(false);
                    setting_alarm_notice_iv.setImageResource(R.mipmap.setting_notice_nomal);
                    setting_alarm_notice_tv.setTextColor(ContextCompat.getColor(this, R.color.color_54333333));
                    setting_notice_setting_layout.setEnabled(false);
                    mAlarm_setting_status.setText(R.string.setting_switch_status_off);
                    notice_setting_status.setText(R.string.setting_switch_status_off);
                } else {
                    if (null != deviceDetectEntity) {
                        boolean human_on = deviceDetectEntity.isHumanOpen();
                        boolean motion_on = deviceDetectEntity.isMotionOpen();
                        boolean isMotion = human_on || motion_on;
                        mAlarm_setting_status.setText(isMotion ? R.string.setting_switch_status_on : R.string.setting_switch_status_off);
                    }
                    notSuperLowEnergyMode();
                }
            }
        } else {
            // Without mode support only the mode text is hidden; the alarm and push rows keep
            // their current state.
            setting_battery_mode_tv.setVisibility(View.GONE);
        }

    }

    /**
     * 有自动续费套餐时先弹出提示，否则直接执行
     */
    private void checkAutomaticRenewalDialog(int landType, Runnable runnable) {
        // deviceType is 2 for a shared device and 1 otherwise. For a shared device the action runs
        // at once unless some auto-renewal package was bought by the current user id. For example,
        // with two packages and neither buyer matching, the action runs and no dialog appears.
        int deviceType = DeviceAbilityTools.INSTANCE.isDeviceByShare(mDeviceId) ? 2 : 1;
        ArrayList<ChargePackageBean> automaticRenewalPackages = CloudChargePackageManager.getInstance().getAutomaticRenewalPackages(mDeviceId);
        if (deviceType == 2) {
            boolean isBuyer = false;
            for (ChargePackageBean packageBean : automaticRenewalPackages) {
                if (TextUtils.equals(packageBean.getPackageBuyUID(), ZJViewerSdk.getInstance().getUserInstance().getUserId())) {
                    isBuyer = true;
                }
            }
            // 共享设备且套餐不是当前用户购买的，直接执行
            if (!isBuyer && runnable != null) {
                runnable.run();
                return;
            }
        }
        // Any package left in the list shows AutoRenewalDialog with landType. Its confirm opens
        // deleteDeviceTipsDialog, and the passed action is not run on that path. With an empty
        // list the action runs directly, and a null action means nothing happens.
        if (automaticRenewalPackages.size() > 0) {
            new AutoRenewalDialog(this, mDeviceId, landType, automaticRenewalPackages, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    deleteDeviceTipsDialog();
                }

                @Override
                public void onCancel() {
                }
            }).showDialog();
            return;
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Confirm closes this dialog and opens the notice from deleteDeviceTipsDialog; the device is
     * removed only after that second confirm.
     */
    private void openDeleteDialog(int resId, String content, int resBtnText) {
        mDialogInstances = FeedbackDialog.getInstance();
        mDialogInstances.showUtilLayoutDialog(this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                mDialogInstances.dismissAll();
                deleteDeviceTipsDialog();
            }

            @Override
            public void onCancel() {
                mDialogInstances.dismissAll();
            }
        });
        mDialogInstances.setTitleRes(resId);
        mDialogInstances.setContent(content);
        mDialogInstances.setRightButtonTextRes(resBtnText);
        mDialogInstances.showAll();
    }

    /**
     * On confirm, a progress dialog shows while the user leaves the group. Success clears local
     * state for this device, posts events 1022 and 1040 (the latter with the device id), returns
     * to the main page and finishes. Failure only closes the progress dialog and shows a toast, so
     * the page stays open.
     */
    private void openExitShareDialog(int resId, String content, int resBtnText) {
        mDialogInstances = FeedbackDialog.getInstance();
        mDialogInstances.showUtilLayoutDialog(this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                progressDialogs();
                ZJViewerSdk.getInstance().newGroupInstance(groupId).userExitGroup(new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        // The LitePal condition matches the deviceid column against mDeviceId, so
                        // only this device's stored group rows are deleted.
                        LitePal.deleteAll(LocalDataGroupBean.class, "deviceid = ?", mDeviceId);
                        dismissDialog();
                        DeviceManager.getInstance().removeDeviceFromList(mDeviceId);
                        EventBus.getDefault().post(new EventMessage(1022));
                        EventBus.getDefault().post(new EventMessage(1040, mDeviceId));
                        DeviceConfigCache.getInstance().removeConfig(mDeviceId);
                        showToast(getString(R.string.warnning_delete_success));
                        backToMainActivity();
                        finish();
                    }

                    @Override
                    public void onError(int errCode) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }
                });
            }

            @Override
            public void onCancel() {
                mDialogInstances.dismissAll();
            }
        });
        mDialogInstances.setTitleRes(resId);
        mDialogInstances.setContent(content);
        mDialogInstances.setRightButtonTextRes(resBtnText);
        mDialogInstances.showAll();
    }

    /**
     * 删除设备
     */
    private void deleteDevice() {
        // Picks the warning text by priority: paid cloud service first, then face charge,
        // otherwise the general server-delete prompt. The title and button are the same in all
        // three cases.
        AnalyticsUtil.logSettingInfo(this, "删除摄像机");
        boolean open = CloudChargePackageManager.getInstance().isPaidCloudService(mDeviceId);
        if (open) {
            openDeleteDialog(R.string.warnning_be_sure_to_del_device, getString(R.string.not_del_camera_when_purchase_cloud_tips), R.string.remove_btn);
        } else {
            if (CloudChargePackageManager.getInstance().isFaceCharge(mDeviceId)) {
                openDeleteDialog(R.string.warnning_be_sure_to_del_device, getString(R.string.not_del_camera_when_purchase_ai_tips), R.string.remove_btn);
            } else {
                openDeleteDialog(R.string.warnning_be_sure_to_del_device, getString(R.string.warnning_prompt_delete_server), R.string.remove_btn);
            }
        }
    }

    /**
     * Set up with only the right button, no title and cancelling turned off. Its confirm is what
     * calls removeDevice.
     */
    private void deleteDeviceTipsDialog() {
        final FeedbackDialog deleteTipsDialog = FeedbackDialog.getInstance();
        deleteTipsDialog.showUtilLayoutDialog(this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                deleteTipsDialog.dismissAll();
                removeDevice();// 删除设备
            }

            @Override
            public void onCancel() {
            }
        });
        deleteTipsDialog.setLeftButtonVisible(false);
        deleteTipsDialog.setDialogCancelable(false);
        deleteTipsDialog.setTitleVisible(false);
        deleteTipsDialog.setContentRes(R.string.settings_delete_prompt);
        deleteTipsDialog.setRightButtonTextRes(R.string.confirm_know_btn);
        deleteTipsDialog.setRightButtonColor(R.color.color_333333);
    }


    /**
     * 移除设备
     */
    private void removeDevice() {
        // The progress dialog is closed on both outcomes. Success returns to the main page and
        // finishes; an error only shows a toast and keeps the page.
        progressDialogs();
        DeviceManager.getInstance().removeDeviceFromGroup(groupId, mDeviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                showToast(R.string.warnning_delete_success);
                backToMainActivity();
                finish();
            }

            @Override
            public void onError(int errCode) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        });
    }

    /**
     * 获取4G设备的套餐信息
     */
    private void get4GDevicePackageInfo() {
        // The answer goes to whichever TextView mRemaining_flow_tv points at when the callback
        // runs, which may be in the offline, owner or shared layout.
        ZJViewerSdk.getInstance().getChargeInstance().get4GPackage(mDeviceId, new I4GChargePackageCallback() {
            @Override
            public void onGet4GChargePackage(I4GChargePackageBean packageBean) {
                String flow = getResources().getString(R.string.remaining_flow);
                // A total below zero shows the unlimited label. Otherwise the card type decides: a
                // platform card shows the remaining amount, and a third-party card shows either
                // the SIM text or the unknown label.
                if (packageBean.getTotal() < 0) {//无限流量
                    Spanned remain_flow_str = Html.fromHtml("<font color='#9e9e9e'>" + getString(R.string.unimited_label) + "</font>");
                    mRemaining_flow_tv.setText(remain_flow_str);
                } else {
                    if (packageBean.isPlatCard()) {//平台卡
                        String value = DataSizeFormatter.Companion.getInstance().format(packageBean.getRemain());
                        // A remain of 0 shows '0KB'; any other value uses the DataSizeFormatter
                        // string. The ':' removal then applies to the whole result, including the
                        // formatted value.
                        String f = flow.replace("%s", packageBean.getRemain() == 0 ? "0KB" : value).replace(":", "");
                        mRemaining_flow_tv.setText(f);
                    } else {//第三方运营商
                        // Status is read fresh here, so a device that reached SIM_LIMIT after the
                        // page was built still shows the non-authorized-SIM text.
                        int deviceStatus = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
                        if (deviceStatus == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                            mRemaining_flow_tv.setText(getString(R.string.non_authorized_sim));
                        } else {
                            String remain_flow_str = "<font color='#9e9e9e'>" + getString(R.string.unknown_label) + "</font>";
                            mRemaining_flow_tv.setText(Html.fromHtml(String.format(flow, " " + remain_flow_str)));
                        }

                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                String flow = getResources().getString(R.string.remaining_flow);
                String remain_flow_str = "<font color='#9e9e9e'>" + getString(R.string.unknown_label) + "</font>";
                // The error path also shows the unknown label, but with a tab before it instead of
                // the space used for third-party cards.
                mRemaining_flow_tv.setText(Html.fromHtml(String.format(flow, "\t" + remain_flow_str)));
            }
        });
    }

    /**
     * Picture doorbells check firmware at once. Other devices first go through prepareDeviceAndRun
     * and are checked only if that succeeds.
     */
    private void checkDeviceVersion() {
        if (DeviceTypeEnum.PICTURE_DOORBELL == mDeviceInfo.getDeviceType()) {
            checkDeviceFirmware();
        } else {
            DeviceManager.getInstance().prepareDeviceAndRun(mDeviceId, new SimpleResultCallback() {
                @Override
                public void onSucceeded() {
                    checkDeviceFirmware();
                }
            });
        }
    }


    /**
     * Receives the firmware check result for one device and writes it into the activity's fields
     * and views, holding the activity for as long as the request is pending.
     */
    public static class UpdateCheckCallback extends StateHandler {

        public final NewDeviceSettingActivity activity;
        public String deviceId;

        public UpdateCheckCallback(NewDeviceSettingActivity activity, String deviceId) {
            WeakReference<NewDeviceSettingActivity> weakReference = new WeakReference<>(activity);
            this.activity = weakReference.get();
            this.deviceId = deviceId;
        }

        @Override
        public void onStateChanged(boolean isNewDevice, int updateModeEnum, boolean isShowUpdate) {
            Logger.INSTANCE.info(BaseActivity.TAG, "isNewDevice:" + isNewDevice + ",updateModeEnum:" + updateModeEnum + ",isShowUpdate:" + isShowUpdate);
            // Stores the current date under 'check_device_version' plus the device id every time a
            // result arrives, whatever the result is.
            CacheStore.getInstance(activity).put("check_device_version" + deviceId,
                    DateUtil2.getCurrentDate());

            // startCheckVersionActivity reads this value to choose between the upgrade page and
            // the version check page.
            activity.mUpdateStatus = updateModeEnum;
            // The button, arrow and row click appear only when a state other than NO_UPDATE comes
            // with isShowUpdate true. Nothing here hides them; checkDeviceFirmware does that
            // before each check.
            if (updateModeEnum != UpdateModeEnum.NO_UPDATE.intValue()) {
                if (isShowUpdate) {
                    activity.update_device_view.setOnClickListener(activity);
                    activity.update_btn.setVisibility(View.VISIBLE);
                    activity.arrow.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 检测设备固件状态
     */
    private void checkDeviceFirmware() {
        // Clears the update button and arrow before each check, so a result from an earlier resume
        // does not stay on screen, and reprints the firmware version from mDeviceInfo.
        // runOnUiThread lets the heartbeat and prepare callbacks call this on whatever thread they
        // use.
        runOnUiThread(() -> {
            update_btn.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
            String deviceVersion = mDeviceInfo.getDeviceVersion();
            firmware_version_tv.setText(String.format(getString(R.string.setting_device_version_label), TextUtils.isEmpty(deviceVersion) ? "" : deviceVersion));
        });
        // Each check builds a new callback that carries the device id, so the stored check date is
        // kept per device.
        DeviceManager.getInstance().checkFirmwareUpdate(mDeviceId, new UpdateCheckCallback(this, mDeviceId));
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        Logger.INSTANCE.trace(TAG, "onKeyDown keyCode:" + keyCode);
        // Back pauses the low-power heartbeat and finishes the page, and the key event still goes
        // to super afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:    //返回键
                LowPowerDeviceHeartManager.INSTANCE.pauseDeviceHeart();
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void goBack() {
        // Pauses the heartbeat on BaseActivity's goBack path too, so leaving by either route stops
        // the low-power heartbeat.
        Logger.INSTANCE.trace(TAG, "goBack");
        //日志：低功耗设备心跳停止
        LowPowerDeviceHeartManager.INSTANCE.pauseDeviceHeart();
        super.goBack();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Logger.INSTANCE.trace("DeviceSetting", "dispatchTouchEvent：getAction" + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Logger.INSTANCE.trace("DeviceSetting", "dispatchTouchEvent：UP" + event.getAction());
            // user touch screen should reset low power device heartbeat duration
            LowPowerDeviceHeartManager.INSTANCE.resetHeartbeatStartTime();
        }
        // Returns super's result, so every touch still reaches the views after the heartbeat timer
        // is reset.
        return super.dispatchTouchEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(EventMessage message) {
        // 2077 re-reads the detection state into the alarm text. 1053 returns to the main page
        // only when the page was opened from live video and no upgrade or other-settings visit is
        // pending since the last resume. 1069 rebuilds rows through refreshChargeView. 1020 shows
        // the new name trimmed.
        switch (message.getType()) {
            case 2077:
                deviceDetectEntity = DeviceDetectEntity.getInstance(mDeviceId);
                if (null != mAlarm_setting_status) {
                    boolean human_on = deviceDetectEntity.isHumanOpen();
                    boolean motion_on = deviceDetectEntity.isMotionOpen();
                    boolean isMotion = human_on || motion_on;
                    mAlarm_setting_status.setText(isMotion ? R.string.setting_switch_status_on : R.string.setting_switch_status_off);
                }
                break;
            case 1053:
                if (backToFinish && fromLive && !isSendLog && !isGotoFaceManager) {
                    isAppBackground = true;
                    backToMainActivity();
                    finish();
                }
                break;
            case 1069:
                refreshChargeView();
                break;
            case 1020:
                deviceName = message.getData().toString();
                // Only the text on screen is trimmed; deviceName keeps the raw value, which the
                // naming page and the 4G URL receive later.
                device_name_tv.setText(deviceName.trim());
                break;
            default:
                break;
        }
    }

    private void refreshChargeView() {
        // Shared devices get the shared layout again. Online owned devices rebuild the push and
        // alarm rows, when the page was built online and so has them. Offline ones hide the owner
        // layout.
        if (null == owner_device_layout || null == share_device_layout) return;
        int status = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
        if (DeviceManager.getInstance().isShareDevice(mDeviceId)) {
            sharedDeviceRefrenshUI(owner_device_layout, share_device_layout, mDeviceInfo);
        } else if (status != DeviceStatusEnum.OFFLINE.intValue() && status != DeviceStatusEnum.SIM_LIMIT.intValue()) {
            // setting_alarm_setting_layout is found only in initView's online owner branch, so a
            // page built while the device was offline skips notShareCloudStorageUI here even after
            // the device comes online.
            if (null != setting_alarm_setting_layout) {
                notShareCloudStorageUI();
            }
        } else {
            owner_device_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onResume and from both SDK listeners. The service list is re-rendered without
     * calling getCloudChargePackage again. The cloud card reloads only for non-4G devices, with
     * cloud storage enabled and outside AP mode.
     */
    private void refreshCurrCloudCardView() {
        if (intelligent_service_view != null) {
            renderIntelligentServices();
        }
        if (null != mDeviceInfo && !mDeviceInfo.isSupport4G()) {
            if (isSupportCloudStorage && !apMode) {
                if (null != cloud_view) {
                    cloud_view.initViewData(mDeviceId);
                }
            }
        }
    }


    /**
     * A result with null data is ignored completely. Code 1030 sets the alarm text from
     * intent_alarm_statu. Code 10103 refreshes the service item named by eventID, which is -1 when
     * absent. The naming page's result code updates deviceName and the header.
     */
    public void initActivityResult() {
        startActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (data != null) {
                    if (result.getResultCode() == 1030) {  //单个告警设置
                        boolean isStartCropping = data.getBooleanExtra("intent_alarm_statu", false);
                        mAlarm_setting_status.setText(isStartCropping ? R.string.setting_switch_status_on : R.string.setting_switch_status_off);
                    }
                    if (result.getResultCode() == 10103) { //判断返回是从Iot设置界面进来的或AI告警设置界面过来的
                        if (intelligent_service_view != null) {
                            int eventId = data.getIntExtra("eventID", -1);
                            intelligent_service_view.refreshItem(eventId);
                        }
                    } else if (result.getResultCode() == DeviceNamingActivity.Companion.getResultCode()) {
                        deviceName = data.getStringExtra("device_name");
                        device_name_tv.setText(deviceName);
                    }
                }
            }
        });
    }

    /**
     * super.onClick runs first for BaseActivity's own views. Each branch then matches one view id
     * and starts the page that belongs to it.
     */
    @Override
    public void onClick(View v) {
        Logger.INSTANCE.trace("DeviceSetting", "onClick v.id：" + v.getId());
        super.onClick(v);
        int vId = v.getId();
        intent = new Intent();
        intent.putExtra("groupId", groupId);
        intent.putExtra("deviceId", mDeviceId);
        if (vId == R.id.setting_4g_layout) {
            AnalyticsUtil.logSettingInfo(NewDeviceSettingActivity.this, "4G充值页面");

            // The recharge URL uses deviceName as last set by initView, the naming result or event
            // 1020, together with the SIM number and the device id.
            String number = DeviceManager.getInstance().getSimCardNumber(mDeviceId);

            Intent intent4G = new Intent(NewDeviceSettingActivity.this, GPRSWebViewActivity.class);
            intent4G.putExtra("title", getResources().getString(R.string.camera_data_recharge));
            intent4G.putExtra("phone_number", number);
            String url = WebUrls.charge4GUrl(deviceName, number, mDeviceId);
            intent4G.putExtra("deviceId", mDeviceId);
            intent4G.putExtra("web_url", url);
            startActivity(intent4G);
        } else if (vId == R.id.setting_device_share_layout) {
            Intent intentShare = new Intent(NewDeviceSettingActivity.this, ShareDeviceMainActivity.class);
            intentShare.putExtra("groupId", groupId);
            intentShare.putExtra("deviceId", mDeviceId);
            startActivity(intentShare);
        }else if (vId == R.id.setting_battery_manage_layout) { // 省电模式设置
            // Read here, as the device may report its energy info only after the page was built.
            energyInfo = viewerDevice.getEnergyInfo();
            Logger.INSTANCE.trace("EnergyModeAbility", "EnergyModeAbility:" + energyInfo.getEnergyModeAbility());
            Intent intent4Electricity = new Intent(NewDeviceSettingActivity.this, OtherWebPageActivity.class);
            intent4Electricity.putExtra("web_url", WebUrls.electricityCountUrl(mDeviceId, energyInfo.getEnergyModeAbility()));
            intent4Electricity.putExtra("groupId", groupId);
            intent4Electricity.putExtra("deviceId", mDeviceId);
            startActivity(intent4Electricity);
        }else if (vId == R.id.setting_device_setting) {     // 声音和图像
            AnalyticsUtil.logSettingInfo(NewDeviceSettingActivity.this, "声音及图像");
            DeviceBean deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
            // Doorbells open their own sound settings page. Cameras get
            // DeviceConfigSettingActivity with cameraId 0 and the AP flag.
            if ((deviceBean.getDeviceType() == DeviceTypeEnum.DOORBELL_SINGLE) || (deviceBean.getDeviceType() == DeviceTypeEnum.DOORBELL_SPLIT)) {
                Intent intent4Voice = new Intent(NewDeviceSettingActivity.this, DoorbellSettingActivity.class);
                intent4Voice.putExtra("deviceId", mDeviceId);
                startActivity(intent4Voice);
            } else {
                intent.putExtra("cameraId", 0);
                intent.putExtra("ap_mode", apMode);
                intent.setClass(NewDeviceSettingActivity.this, DeviceConfigSettingActivity.class);
                startActivity(intent);
            }
        }else if (vId == R.id.setting_alarm_setting_layout) {    //报警设置
            DeviceBean deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
            if ((deviceBean.getDeviceType() == DeviceTypeEnum.DOORBELL_SINGLE) || (deviceBean.getDeviceType() == DeviceTypeEnum.DOORBELL_SPLIT)) {
                Intent alertSettingIntent = new Intent(this, AlertSettingActivity.class);
                alertSettingIntent.putExtra("deviceId", mDeviceId);
                startActivity(alertSettingIntent);
            } else {
                AnalyticsUtil.logSettingInfo(NewDeviceSettingActivity.this, "报警设置");
                intent.putExtra("iCam", 0);
                intent.putExtra("apMode", apMode);
                intent.setClass(NewDeviceSettingActivity.this, CameraAlertSettingActivity.class);
                // Started through startActivityLauncher so the alarm page's 1030 result can update
                // the alarm status text.
                startActivityLauncher.launch(intent);
            }
        }else if (vId == R.id.setting_card_video) {
            Intent intentS = new Intent();
            intentS.setClass(NewDeviceSettingActivity.this, RecordVideoSettingActivity.class);
            // The recording page gets the group id from DeviceManager's lookup, not the groupId
            // that came in the intent.
            intentS.putExtra("groupId", DeviceManager.getInstance().getGroupIdOfDevice(mDeviceId));
            intentS.putExtra("deviceId", mDeviceId);
            intentS.putExtra("ap_mode", apMode);
            startActivity(intentS);
        }else if (vId == R.id.setting_timing_recording_layout) {//定时录制
            AnalyticsUtil.logSettingInfo(NewDeviceSettingActivity.this, "定时录制");
            intent.setClass(NewDeviceSettingActivity.this, TimeRecordSettingActivity.class);
            intent.putExtra("cameraId", 0);
            startActivityLauncher.launch(intent);
        } else if (vId == R.id.setting_notice_setting_layout) {     // 消息推送
            Intent intentS = new Intent(this, MessageRemindActivity.class);
            intentS.putExtra("groupId", groupId);
            intentS.putExtra("deviceId", mDeviceId);
            // Request code 8034 leads back to onActivityResult, which rebuilds rows through
            // refreshChargeView on RESULT_OK.
            startActivityForResult(intentS, 8034);
        } else if (vId == R.id.add_hubiot_device_layout) { // 添加HubIot设备
            Intent intentS = new Intent(NewDeviceSettingActivity.this, AKeyProtectionActivity.class);
            intentS.putExtra("deviceId", mDeviceId);
            intentS.putExtra("groupId", groupId);
            startActivity(intentS);
        }else if (vId == R.id.setting_other_layout) {
            isSendLog = true;
            Intent intentS = new Intent(NewDeviceSettingActivity.this, OtherSettingActivity.class);
            intentS.putExtra("deviceId", mDeviceId);
            intentS.putExtra("add_device_type", addDeviceType);
            intentS.putExtra("groupId", groupId);
            intentS.putExtra("ap_mode", apMode);
            startActivity(intentS);
        }else if (vId == R.id.delete_device_btn || vId == R.id.offline_delete_device_btn) {
            // Both delete buttons pass the auto-renewal check with landType 1 before the delete
            // warning appears.
            checkAutomaticRenewalDialog(1, () -> deleteDevice());
        }else if (vId == R.id.update_btn || vId == R.id.update_device_view) {
            // Cleared so that a 1053 event while the upgrade pages are open does not close this
            // page; onResume sets it back.
            this.backToFinish = false;
            if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.PICTURE_DOORBELL) {
                Intent intentUpdate = new Intent();
                intentUpdate.setClass(NewDeviceSettingActivity.this, ActivityCheckFirmwareUpdata.class);
                intentUpdate.putExtra("deviceId", mDeviceId);
                startActivity(intentUpdate);
            } else {
                // isNewDevice is the inverse of the SDK's old-device check, and showUpdate is
                // passed as false.
                startCheckVersionActivity(!ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId), false);
            }
        } else if (vId == R.id.delete_share_device_btn) {
            // Leaving a shared device uses landType 2 and ends in the exit-group dialog.
            checkAutomaticRenewalDialog(2, () -> openExitShareDialog(R.string.share_cancel_authorize_title, getString(R.string.share_cancel_authorize_tips),
                    R.string.share_exit_authorize_btn));
        } else if (vId == R.id.setting_network_layout) {
            DeviceBean deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
            AnalyticsUtil.logSettingInfo(this, "网络设置");
            Intent intentSetting = new Intent(NewDeviceSettingActivity.this, QRAddMainActivity.class);
            // The QR add page gets an empty deviceId and a device_type string chosen by whether
            // this is a picture doorbell.
            intentSetting.putExtra("deviceId", "");
            if (DeviceTypeEnum.PICTURE_DOORBELL == deviceBean.getDeviceType()) {
                intentSetting.putExtra("device_type", "picture_doorbell");
            } else {
                intentSetting.putExtra("device_type", "wifi_device");
            }
            intentSetting.putExtra("add_device_type", "qr_add_device_type");
            startActivity(intentSetting);
        } else if (vId == R.id.device_edit_info) {
            AnalyticsUtil.logSettingInfo(this, "编辑");
            intent.setClass(NewDeviceSettingActivity.this, DeviceNamingActivity.class);
            intent.putExtra("device_name", deviceName);
            intent.putExtra("intent_is_add_device", false);
            // Started through startActivityLauncher so the naming page's result code brings the
            // new name back.
            startActivityLauncher.launch(intent);
        } else if (vId == R.id.battery_management_layout) {     // 电池管理
            Intent intentPage = new Intent(this, LowBatterySettingActivity.class);
            intentPage.putExtra("deviceId", mDeviceId);
            startActivity(intentPage);
        } else if (v.getId() == R.id.ic_copy_icon) {
            CommonUtils.copyToClipboard(mDeviceId);
            ToastUtil.showShort(getString(R.string.settings_gateway_copied_successfully));
        } else if (vId == R.id.call_account_layout) {//通话账号
            Intent intentContact = new Intent(this, CallAccountChooseBtnActivity.class);
            intentContact.putExtra("groupId", groupId);
            intentContact.putExtra("deviceId", mDeviceId);
            startActivity(intentContact);
        }else if (vId == R.id.voice_assistant_layout) {//语音助手
            Intent intentAssistant = new Intent(this, OtherWebPageActivity.class);
            intentAssistant.putExtra("web_url", WebUrls.voiceAssistantUrl(mDeviceId));
            startActivity(intentAssistant);
        }else if (vId == R.id.feedPetRl) {//自动投喂计划
            Intent customPeriodIntent = new Intent(this, FeedCustomPeriodListActivity.class);
            customPeriodIntent.putExtra("deviceId", mDeviceId);
            startActivity(customPeriodIntent);
        } else if (vId == R.id.setting_device_pir_layout) {
            /**
             * 人体感应灵敏度设置
             */
            Intent intentDetect = new Intent(this, PIRDetectActivity.class);
            intentDetect.putExtra("deviceId", mDeviceId);
            startActivity(intentDetect);
        }else if (vId == R.id.workModeRLayout) {
            Intent intentWork = new Intent(this, WorkModeActivity.class);
            intentWork.putExtra("deviceId", mDeviceId);
            // Uses the work-mode launcher from initWorkMode, whose callback updates the
            // current-mode text.
            workModeActivityLauncher.launch(intentWork);
        }
    }

    /**
     * 跳转升级页面
     *
     * @param isNewDevice 是否新升级设备标示,false 旧设备
     * @param showUpdate  boolean
     */
    private void startCheckVersionActivity(boolean isNewDevice, boolean showUpdate) {
        Intent intentCheck;
        // Until a firmware check answers, mUpdateStatus is still NO_UPDATE, so the version check
        // page opens.
        if (mUpdateStatus == UpdateModeEnum.UPDATING.intValue()) {
            intentCheck = new Intent(this, UpgradeFirmwareActivity.class);
            intentCheck.putExtra("deviceId", mDeviceId);
            intentCheck.putExtra("upgrade_old_device", false);
        } else {
            intentCheck = new Intent();
            intentCheck.setClass(NewDeviceSettingActivity.this, CheckVersionActivity.class);
            intentCheck.putExtra(IntentKeys.IS_NEW_DEVICE, isNewDevice);
            intentCheck.putExtra(IntentKeys.SHOW_UPDATE, showUpdate);
            intentCheck.putExtra("deviceId", mDeviceId);
        }
        startActivity(intentCheck);
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * Also called from refreshChargeView, so it may run again on a page that is already built. It
     * shows the shared layout and its exit button and, for 4G devices, the data row inside that
     * layout, repointing mRemaining_flow_tv there. The placeholder is the template formatted with
     * an empty string.
     */
    private void sharedDeviceRefrenshUI(View owner_device_layout, View share_device_layout, DeviceBean deviceBean) {
        device_edit_info.setVisibility(View.GONE);
        owner_device_layout.setVisibility(View.GONE);
        share_device_layout.setVisibility(View.VISIBLE);
        View delete_share_device_btn = findViewById(R.id.delete_share_device_btn);
        delete_share_device_btn.setOnClickListener(this);
        // 是否是4G设备
        if (deviceBean.isSupport4G()) {
            View setting_4g_layout = share_device_layout.findViewById(R.id.setting_4g_layout);
            mRemaining_flow_tv = share_device_layout.findViewById(R.id.remaining_flow_tv);
            setting_4g_layout.setVisibility(View.VISIBLE);
            setting_4g_layout.setOnClickListener(this);
            // 是否google eligible
            boolean googlePlayEligible = DeviceManager.getInstance().isGooglePlayEligible(mDeviceId);
            if (googlePlayEligible) {
                mRemaining_flow_tv.setText(String.format(getResources().getString(R.string.remaining_flow), ""));
                get4GDevicePackageInfo();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with request code 8010 or 8034 rebuild the rows; 8034 comes from
        // the push settings row.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8010:
                case 8034:
                    refreshChargeView();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the view when it may not be shown. Otherwise it loads the cloud packages first and
     * renders the service list only after that request succeeds; an error hides the view.
     */
    private void requestIntelligentServices() {
        if (intelligent_service_view == null || !canShowIntelligentService()) {
            if (intelligent_service_view != null) intelligent_service_view.setVisibility(View.GONE);
            return;
        }
        CloudChargePackageManager.getInstance().getCloudChargePackage(mDeviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
                renderIntelligentServices();
            }

            @Override
            public void onError(int errCode) {
                if (intelligent_service_view != null) {
                    intelligent_service_view.setVisibility(View.GONE);
                }
            }
        });
    }

    private void renderIntelligentServices() {
        if (intelligent_service_view == null) return;
        if (!canShowIntelligentService()) {
            intelligent_service_view.setVisibility(View.GONE);
            return;
        }
        // An empty list hides the view rather than showing an empty section.
        List intelligentServices = intelligent_service_view.getServiceList(mDeviceId);
        if (intelligentServices.isEmpty()) {
            intelligent_service_view.setVisibility(View.GONE);
            return;
        }
        intelligent_service_view.setVisibility(View.VISIBLE);
        intelligent_service_view.setServiceData(mDeviceId, intelligentServices, getSupportFragmentManager(), getLifecycle());
    }

    /**
     * Returns false for an empty device id, AP mode, a device the SDK reports as old, or a
     * page-function config that turns intelligent services off.
     */
    private boolean canShowIntelligentService() {
        if (TextUtils.isEmpty(mDeviceId) || apMode ||
                ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId) ||
                !pageFunctionModel.getMe().isIntelligentService()) {
            return false;
        }
        return true;
    }
}
