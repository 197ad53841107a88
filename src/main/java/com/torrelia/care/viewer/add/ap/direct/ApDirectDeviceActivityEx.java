/*
 * Runs the page shown while the phone is joined to a camera's own hotspot, meaning a Wi-Fi name
 * containing "-AP", and lets the user use that camera directly. onResume calls startApDirect,
 * which checks the Wi-Fi name one second later and, on a hotspot, reaches startConnectDevice. That
 * starts a 30-second fallback dialog timer and hands a DirectConnectCallback to ApAddDeviceManage.
 * On success the callback sets mDeviceId and calls connectDeviceSuccess, which two seconds later
 * sets canWatch and fills the card through refreshView. The flags canWatch and isStartDirect,
 * shared with the callbacks, gate every click and stop a second attempt from starting while one is
 * pending.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddSelectWiFiActivity;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.message.MessageActivity;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.care.viewer.timeLine.TimerLineActivity;
import com.torrelia.framwork.addDevice.ApAddDeviceManage;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.framwork.tools.GlideImageTransformations;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.view.BatteryView;

import app.binding.TorveDexBaseBinding;
import app.device.DensityUtils;
import app.util2.DateUtil2;
import app.util2.DialogHelper;
import app.util2.SharedPrefsHelper;
import app.util2.TextStyleUtils;
import app.util2.WifiInfoHelper;

import scheduler2.MainThreadSchedulers;
import viewer.devicecache.DeviceConfigCache;
import event.EventMessage;
import tracking.PageTrack;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AP热点直连设备界面
 */
@PageTrack
public class ApDirectDeviceActivityEx extends BaseActivity {
    /**
     * Log tag, also read by DirectConnectCallback for its own log lines.
     */
    String TAG = ApDirectDeviceActivityEx.class.getSimpleName();
    /**
     * Hotspot Wi-Fi name, read from the "ssid" extra in initData and overwritten in the Wi-Fi
     * configuration click; disConnectWiFi and DirectConnectCallback both use it.
     */
    String mSsid;
    /**
     * Stays null until DirectConnectCallback.onDirectSuccess sets it; onClick drops every click
     * while it is empty.
     */
    String mDeviceId;
    /**
     * Taken from the intent; when empty, DirectConnectCallback fills it in from the connected
     * device's type.
     */
    String deviceType;
    private ImageView back_img;
    private ImageView deviceScreenshot;
    private View redIcon;
    private BatteryView mBatteryView3;
    private TextView config_setting_wifi_btn;
    private TextView deviceNameTv;
    private View messageIv;
    private View messageTv;
    private ImageView settingIv;
    private TextView settingTv;
    private Button switch_device_btn;
    private TextView ap_disconnect;
    private String deviceName;
    /**
     * Read from "ap_connect_mode"; when true the back and switch buttons are hidden, the
     * disconnect entry is shown, and refreshView never offers the password prompt.
     */
    private boolean solnoZaMode;
    /**
     * Empty until startConnectDevice copies DeviceManager.currentDeviceId into it, or
     * createGroupId finds or requests one.
     */
    private String groupId;
    private String mAddDeviceType;
    private WifiManager wifiManager;
    private TorveDexBaseBinding mBinding;
    /**
     * True while a connection attempt is pending, so startApDirect and checkWifiName do not start
     * another; cleared by onPause, refreshView, the timeout dialog's OK button and a rejected
     * click.
     */
    private boolean isStartDirect;
    private DialogHelper mAlertDialog;
    /**
     * Handle of the 30-second timer; stopDelayShowCloseDialog disposes it.
     */
    private Disposable showCloseDisposable;
    /**
     * Set only inside connectDeviceSuccess's delayed block; once true, startApDirect returns true
     * at once and the live view opens.
     */
    private boolean canWatch;
    private ApAddDeviceManage apAddDeviceInstance;
    private boolean addDeviceStatus; //是不是添加设备跳转
    private boolean ifSettingPwd;//是不是设置接入密码跳转
    private final int DUAL_FREQUENCY = 1;
    int apPassWdAbility;//是否可以设置wifi密码 1 可以
    private DialogHelper dialogUtil;
    /**
     * Prompt flag read from the device in refreshView; the password dialog appears only when it is
     * 1, and the dialog's checkbox flips it between 0 and 1.
     */
    private int if_choose_not_hint;//是否提示

    /**
     * Main-looper handler for the delayed startApDirect check and connectDeviceSuccess block;
     * onPause removes everything still queued on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Never reassigned here, so the switch screen always receives true.
     */
    private boolean ifSwitchDevices = true;
    /**
     * Set just before opening the Wi-Fi configuration screen so checkWifiName does not send the
     * user back when the phone leaves the hotspot; onStart resets it.
     */
    private boolean isGotoConfigWifi = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes ahead of
        // the binding.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,
                R.layout.ap_list_layout);
        setTitleContent(R.string.connect_ap_mode);
        mAddDeviceType = getIntent().getStringExtra("add_device_type");
        solnoZaMode = getIntent().getBooleanExtra("ap_connect_mode", false);
        deviceType = getIntent().getStringExtra("device_type");
        clearNotification();
        initView();
        // Without a back button, the disconnect entry (userCancel) is the on-screen way out of
        // this mode.
        if (solnoZaMode) {
            back_img.setVisibility(View.INVISIBLE);
            switch_device_btn.setVisibility(View.INVISIBLE);
            ap_disconnect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册网络改变的广播监听器
        hmRegisterNetworkReceiver();
        // Coming back to this page re-enables the bounce to the main screen on a non-hotspot
        // network.
        isGotoConfigWifi = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditDeviceNameEvent(EventMessage event) {
        // Only events of type 1020 carry a new name; the field keeps the raw content while the
        // label shows it trimmed.
        if (event.getMessageType() == 1020) {
            deviceName = event.getContent().toString();
            deviceNameTv.setText(deviceName.trim());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Cancels the notification posted with id 1000; does nothing if the service is unavailable.
     */
    private void clearNotification() {
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == mNotificationManager) {
            return;
        }
        mNotificationManager.cancel(1000);
    }

    private void startIntent() {
        // Only the first lens decides the type; with no lens list, NORMAL is kept and the fisheye
        // extra is not added.
        List<LensBean> lensList = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getLensList();
        int lenType = CamLensTypeEnum.NORMAL.intValue();
        if (lensList != null && lensList.size() > 0) {
            LensBean lens = lensList.get(0);
            lenType = lens.getLensType().intValue();
        }
        Intent intent = new Intent(this, LiveVideoActivity.class);

        // The 360, 720 and uncropped-360 lens types all open the live view in fisheye mode.
        if (lenType == CamLensTypeEnum.LENS_360.intValue() || lenType == CamLensTypeEnum.LENS_720.intValue() ||
                lenType == CamLensTypeEnum.NO_CROP360.intValue()) {
            intent.putExtra("isfisheyecamera", true);
        }
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("ap_mode", true);
        startActivity(intent);
    }

    private void initView() {
        // The current Wi-Fi name, with its quotes removed, is put into the tips text and
        // highlighted from where it starts to the end of the text. For example, with a pattern
        // "Current Wi-Fi: %s" and the name "Cam-AP", start is 15 and end is 21. A formatting
        // failure is only logged.
        WifiInfo wifiConnectionInfo = ((WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE)).getConnectionInfo();
        String tips = getString(R.string.ap_direct_device_current_wifi_tips);
        if (!TextUtils.isEmpty(wifiConnectionInfo.getSSID())) {
            try {
                String ssid = String.format(tips, wifiConnectionInfo.getSSID().replaceAll("\"", ""));
                int start = ssid.indexOf(wifiConnectionInfo.getSSID().replaceAll("\"", ""));
                int end = ssid.length();
                TextView ap_link_ssid = findViewById(R.id.ap_link_ssid);
                ap_link_ssid.setText(TextStyleUtils.createPartSpannable(ssid, start, end,
                        ContextCompat.getColor(this, R.color.theme_color), 0, false));
            } catch (Exception e) {
                ZJLog.d("aplinkssid", "formatting");
            }

        }
        deviceNameTv = mBinding.included.deviceNameText;
        redIcon = mBinding.included.messageRedPoint;
        switch_device_btn = mBinding.confirmButton;
        messageIv = mBinding.included.messageIcon;
        messageTv = mBinding.included.messageText;
        deviceScreenshot = mBinding.included.liveIcon;
        settingIv = mBinding.included.settingIcon;
        settingTv = mBinding.included.settingText;
        back_img = mBinding.icon;
        ap_disconnect = mBinding.title;
        mBatteryView3 = mBinding.included.batteryView;
        // Both flags arrive from the previous screen and are later forwarded to the password,
        // Wi-Fi list and switch screens.
        addDeviceStatus = getIntent().getBooleanExtra("intent_add_device_status", false);
        ifSettingPwd = getIntent().getBooleanExtra("if_Setting_Pwd", false);
        // The card layout is shared with the normal device list, so entries with no use over a
        // direct hotspot are hidden here.
        mBinding.included.sleepIcon.setVisibility(View.GONE);
        mBinding.included.cloudIcon.setVisibility(View.GONE);
        mBinding.included.cloudText.setVisibility(View.GONE);
        mBinding.included.cloudTagText.setVisibility(View.GONE);
        mBinding.included.ruleIcon.setVisibility(View.GONE);
        mBinding.included.ruleText.setVisibility(View.GONE);
        mBinding.included.shareText.setVisibility(View.GONE);
        mBinding.included.shareButton.setVisibility(View.GONE);
        mBinding.included.offlineText.setVisibility(View.GONE);
        mBinding.included.offlineTimeText.setVisibility(View.GONE);
        mBinding.included.offlineButton.setVisibility(View.GONE);
        mBinding.included.playIcon.setVisibility(View.VISIBLE);
        config_setting_wifi_btn = mBinding.message;
        setAlartCount();
        // All these views route to this activity's onClick, which switches on the view id.
        config_setting_wifi_btn.setOnClickListener(this);
        deviceScreenshot.setOnClickListener(this);
        messageIv.setOnClickListener(this);
        messageTv.setOnClickListener(this);
        switch_device_btn.setOnClickListener(this);
        settingTv.setOnClickListener(this);
        settingIv.setOnClickListener(this);
        back_img.setOnClickListener(this);
        ap_disconnect.setOnClickListener(this);
        settingTv.setText(R.string.notification_setting_title);
        settingIv.setImageResource(R.mipmap.device_ic_set);
        // Placeholder with 12 dp rounded corners, replaced by the device thumbnail in refreshView.
        Glide.with(deviceScreenshot).load(R.mipmap.default_live_mask)
                .transform(GlideImageTransformations.roundedCorners(DensityUtils.dipToPx(HmBaseApplication.getInstance(), 12.0F), GlideImageTransformations.CornerType.ALL))
                .into(deviceScreenshot);
    }

    /**
     * A device with a battery that is on supply shows the charging icon at a fixed level of 80. A
     * battery device that is not charging shows its reported level. A device without a battery
     * leaves both views unchanged.
     */
    final void batteryViewVisible() {
        DeviceBean deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
        if (deviceInfo.isHasBattery() && deviceInfo.isPowerSupply()) {//充电
            mBinding.included.batteryChargingIcon.setVisibility(View.VISIBLE);
            mBatteryView3.setVisibility(View.VISIBLE);
            mBatteryView3.setCharging(true);
            mBatteryView3.setPower(80);
        } else if (deviceInfo.isHasBattery()) {
            mBinding.included.batteryChargingIcon.setVisibility(View.GONE);
            mBatteryView3.setCharging(false);
            mBatteryView3.setPower(deviceInfo.getPowerLevel());
            mBatteryView3.setVisibility(View.VISIBLE);
        }
    }

    private void setAlartCount() {
        // The red dot is shown for any count above zero stored under the key mDeviceId + "Event";
        // a missing key counts as zero.
        int unreadEventAlarmCount = SharedPrefsHelper.getInstance(this).getInt(mDeviceId + "Event", 0);
        if (unreadEventAlarmCount > 0) {
            redIcon.setVisibility(View.VISIBLE);
        } else {
            redIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress dialog, then asks the device for its card info; an error or a zero total
     * size ends in a toast, otherwise timeline playback opens.
     */
    private void clickSDCard() {
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getTFCardInfo(new IGetTFCardInfoCallback() {
            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showFaildToast(R.string.warnning_sd_card_not_found);
            }

            @Override
            public void onSuccess(int status, int totalSize, int freeSize) {
                dismissDialog();
                // 容量为0表示没有存储卡
                if (totalSize == 0) {
                    showFaildToast(R.string.warnning_sd_card_not_found);
                    return;
                }
                gotoCardCloudPlayback();
            }
        });
    }

    private void gotoCardCloudPlayback() {
        // Mode 1003 and the ap_mode flag are passed to the timeline screen, along with the group
        // id resolved through DeviceManager.
        Intent timeLine = new Intent();
        timeLine.setClass(this, TimerLineActivity.class);
        timeLine.putExtra("groupId", DeviceManager.getInstance().getGroupIdOfDevice(groupId));
        timeLine.putExtra("deviceId", mDeviceId);
        timeLine.putExtra("device_name", DeviceManager.getInstance().getDeviceNameOrDefault(mDeviceId));
        timeLine.putExtra("time_line_mode", 1003);
        timeLine.putExtra("isfisheyecamera", DeviceManager.getInstance().isPanoramicLens(mDeviceId));
        timeLine.putExtra("ap_mode", true);
        startActivity(timeLine);
    }

    /**
     * Runs from connectDeviceSuccess once canWatch is true; it clears the pending flag and loads
     * the thumbnail tagged with the device id.
     */
    private void refreshView() {
        dismissDialog();
        isStartDirect = false;
        deviceNameTv.setText(getString(R.string.default_new_device_name));
        deviceScreenshot.setTag(mDeviceId);
        showVideoBottomBar();
        LiveImageManager.getInstance().displayRoundedThumbnail(mDeviceId, this.deviceScreenshot, GlideImageTransformations.CornerType.ALL);
        // Both values are re-read from the device each time, so a flag changed through
        // CustomDialog takes effect on the next refresh.
        if_choose_not_hint = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getPromptSetFlag();
        apPassWdAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                .getDeviceInfo().getApPassWdAbility();
        // The password dialog needs all four conditions: the device can set a hotspot password,
        // the page is not in the no-back mode, the current Wi-Fi is open, and the prompt flag is
        // 1.
        if (apPassWdAbility == 1) {//能设置wifi
            if (!solnoZaMode) {
                if (!checkIsCurrentWifiHasPassword(ApDirectDeviceActivityEx.this)) {//当前wifi没有密码
                    if (if_choose_not_hint == 1) {
                        new CustomDialog(this).showDialog();
                    }
                }
            }
        }
        // The message entry is shown only for devices whose IoT info reports motion support.
        if (ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getInnerIoTInfo().isSupportMotion()) {
            messageIv.setVisibility(View.VISIBLE);
            messageTv.setVisibility(View.VISIBLE);
        } else {
            messageIv.setVisibility(View.GONE);
            messageTv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the device is already watchable or an attempt is pending, which lets
     * onClick go on. Otherwise it marks an attempt, shows progress and returns false, and onClick
     * then drops that click. Example: the first tap before any connection triggers this check, and
     * later taps pass once canWatch is set.
     */
    private boolean startApDirect() {
        if (canWatch || isStartDirect) {
            return true;
        }
        isStartDirect = true;
        progressDialogs();
        // The check runs one second later on the main looper; if the page pauses first, onPause
        // removes it.
        handler.postDelayed(() -> {
            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                mAlertDialog.dismissAll();
            }
            WifiInfoHelper infoHelper = new WifiInfoHelper().attach(ApDirectDeviceActivityEx.this);
            // On a hotspot with nothing watchable yet, the connection starts; on any other network
            // a toast reports the lost hotspot; on a hotspot that is already watchable nothing
            // happens.
            if (!canWatch && infoHelper.getSsid().contains("-AP")) {
                ZJLog.i(TAG, "APDirect-1. startApDirect 当前网络ssid包含-AP" + " isConnected = " + infoHelper.isConnected());
                ApDirectDeviceActivityEx.this.isStartDirect = true;
                initData();
            } else if (!infoHelper.getSsid().contains("-AP")) {//WiFi 已经切换了
                KdToast.showToast(R.string.ap_hotspot_direct_disconnected);
            }
        }, 1000);
        return false;
    }

    /**
     * Closes any timeout dialog left from an earlier attempt before starting again.
     */
    private void initData() {
        isStartDirect = true;
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismissAll();
        }
        // Kept so disConnectWiFi can act; before this runs, disConnectWiFi returns without doing
        // anything.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mSsid = getIntent().getStringExtra("ssid");
        startConnectDevice();
    }

    @Override
    public void checkWifiName() {
        // Acts only while this activity is the top of the task. It starts a connection on a
        // hotspot when mobile data is off and nothing is pending or watchable. Otherwise, unless
        // the Wi-Fi configuration screen was opened, connected Wi-Fi with a non-hotspot name sends
        // the user back to the main screen.
        boolean mobileDataState = getMobileDataState(this);

        WifiInfoHelper infoHelper = new WifiInfoHelper().attach(this);
        boolean activityTop = isActivityTop(ApDirectDeviceActivityEx.class);
        if (activityTop) {
            if (!canWatch && !isStartDirect && !mobileDataState && infoHelper.isConnected()
                    && infoHelper.getSsid().contains("-AP")) {//当前网络ssid包含-AP
                isStartDirect = true;
                initData();
            } else if (!isGotoConfigWifi && infoHelper.isConnected()) {
                if (!infoHelper.getSsid().contains("-AP")) {//WiFi 已经切换了
                    backToMainActivity();
                }
            }
        }
    }

    /**
     * Reads the hidden TelephonyManager "getDataEnabled" method by reflection; any failure,
     * including a missing method or a null service, is logged and treated as data off.
     */
    public boolean getMobileDataState(Context context) {
        TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Method method = telephonyService.getClass().getDeclaredMethod("getDataEnabled");
            if (null != method) {
                return (Boolean) method.invoke(telephonyService);
            }
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException
                    ? ((InvocationTargetException) e).getTargetException() : e;
            Log.e(TAG, cause + " " + telephonyService);
        }
        return false;
    }

    private void startConnectDevice() {
        // Without a group id, DeviceManager.currentDeviceId is used as the group passed to the
        // connection.
        if (TextUtils.isEmpty(groupId)) {
            groupId = DeviceManager.currentDeviceId;
        }
        ZJLog.i(TAG, "APDirect-2. startConnectDevice groupId = " + groupId);
        ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIRED.intValue());
        // Measured while the phone is on the hotspot, so it describes the hotspot; the callback
        // carries it on to ZoneTimeCallback.
        boolean isHasPsw = checkIsCurrentWifiHasPassword(this);
        ZJLog.i(TAG, "APDirect-3_1. setNetWorkType(2) + startDirect()开启计时器传输当前网络的ip地址");
        // The fallback timer starts before the connection is requested, so a success that never
        // arrives still ends in the exception dialog.
        delayShowCloseDataFlowTipDialog();
        apAddDeviceInstance = ApAddDeviceManage.Companion.getInstance();
        apAddDeviceInstance.startApDirect(groupId, new DirectConnectCallback(
                ApDirectDeviceActivityEx.this, isHasPsw));
    }

    /**
     * 显示设置入口
     */
    final void showVideoBottomBar() {
        settingTv.setVisibility(View.VISIBLE);
        settingIv.setVisibility(View.VISIBLE);
    }

    final void openSyncTimeDialog() {
        // Called from ZoneTimeCallback when the device clock does not match the phone; the lambda
        // is the dialog's action.
        app.util2.DialogHelper.getInstance().showDialogOnUiThread(this, R.string.alert_title, getString(R.string.ap_mode_sync_time_tips), () -> {
            // The phone's time and its zone offset in seconds (UTC+8 gives 28800). The same call is made with
            // the flag false and then true.
            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                    .setZoneAndTime(false, DateUtil2.formatNowWithPattern("yyyy-MM-dd HH:mm:ss"), DateUtil2.getTimeZoneOffset() / 1000, 0, null);
            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                    .setZoneAndTime(true, DateUtil2.formatNowWithPattern("yyyy-MM-dd HH:mm:ss"), DateUtil2.getTimeZoneOffset() / 1000, 0, null);
        });
    }

    private void delayShowCloseDataFlowTipDialog() {
        ZJLog.i(TAG, "APDirect-3_2. 开启30秒延迟，如果失败，显示关闭数据流量弹窗");
        // Disposing the previous timer first leaves at most one countdown pending.
        stopDelayShowCloseDialog();
        showCloseDisposable = MainThreadSchedulers.mainThread().createWorker().schedule(() -> {
            ZJLog.i(TAG, "APDirect-4_2. 等待了30秒还没有 deviceStatus的通知 显示关闭数据流量弹窗");
            // The timeout is ignored once the page is finishing or destroyed. Otherwise the
            // progress dialog is closed and the exception dialog shown. It is inflated on the
            // first timeout; later timeouts only re-show it if hidden.
            if (!ApDirectDeviceActivityEx.this.isFinishing() && !isDestroyed()) {
                dismissDialog();
                if (dialogUtil == null) {
                    dialogUtil = DialogHelper.getInstance();
                    View view = LayoutInflater.from(this).inflate(R.layout.device_direct_exception_layout, null);
                    // Kept in mAlertDialog so startApDirect and initData can dismiss it when a new
                    // attempt starts.
                    mAlertDialog = dialogUtil.showNoCancelDialog(this, view);
                    view.findViewById(R.id.ok_btn).setOnClickListener(v -> {
                        // Clearing the pending flag lets the next onResume or tap start a fresh
                        // attempt.
                        isStartDirect = false;
                        mAlertDialog.dismissAll();
                        dismissDialog();
                    });
                } else if (!dialogUtil.isShowing()) {
                    dialogUtil.showAll();
                }
            }
        }, 30, TimeUnit.SECONDS);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserProperty("热点直连");
        EventLogger.endSession(this);
        // Every return to this page starts or confirms the hotspot connection.
        startApDirect();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserId("热点直连");
        EventLogger.startSession(this);
        // Queued checks and the timer are dropped and the pending flag cleared, so an attempt cut
        // off by leaving restarts in onResume; an unregister failure is only logged.
        handler.removeCallbacksAndMessages(null);
        stopDelayShowCloseDialog();
        isStartDirect = false;
        try {
            unHmRegisterNetworkReceiver();
        } catch (Exception e) {
            Log.e("ApDirectDeviceActivityE", "广播反注册失败 = " + e.toString());
        }
    }

    private boolean isActivityTop(Class activityClass) {
        // Compares the top activity of the most recent task with the given class name; no task or
        // no top activity counts as not on top.
        ActivityManager activityManager = (ActivityManager) (HmBaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos == null || runningTaskInfos.size() == 0) {
            return false;
        }
        if (runningTaskInfos.get(0).topActivity == null) {
            return false;
        } else {
            return runningTaskInfos.get(0).topActivity.getClassName().equals(activityClass.getName());
        }
    }

    /**
     * 检查当前连接的WIFI是否有设置密码
     */
    public boolean checkIsCurrentWifiHasPassword(Context context) {
        // Starts as true and becomes false only when a scan result whose BSSID matches the
        // connection and whose SSID contains the current name reports empty capabilities or
        // exactly "[ESS]". For example, "[WPA2-PSK-CCMP][ESS]" keeps true. A name of two
        // characters or fewer, no match, or any exception also returns true.
        boolean hasPass = true;
        try {
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mWifiManager.getConnectionInfo();
            String ssid = info.getSSID();
            // 得到当前连接Wifi的名称
            if (ssid != null && ssid.length() > 2) {
                if (ssid.startsWith("\"") && ssid.endsWith("\"")){
                    ssid = ssid.substring(1, ssid.length()-1);
                }
                List<ScanResult> networkList = mWifiManager.getScanResults();
                for (ScanResult lsScan : networkList) {
                    if (lsScan.SSID.contains(ssid) && lsScan.BSSID.equals(info.getBSSID())) {
                        String capabilities = lsScan.capabilities;
                        if (capabilities != null) {
                            capabilities = capabilities.trim();
                        }
                        if (capabilities != null && (capabilities.equals("") || capabilities.equals("[ESS]"))) {
                            hasPass = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            hasPass = true;
        }
        return hasPass;
    }

    private void disConnectWiFi() {
        if (wifiManager == null) {
            return;
        }
        List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
        if (wifiConfigurationList == null || wifiConfigurationList.size() <= 0) {
            return;
        }
        for (WifiConfiguration temp : wifiConfigurationList) {
            // Saved names carry quotes, so they are stripped before comparing with mSsid; only the
            // first match is disabled.
            String _ssid = TextUtils.isEmpty(temp.SSID) ? "" : temp.SSID.replace("\"", "");
            if (_ssid.equals(mSsid)) {
                wifiManager.disableNetwork(temp.networkId);
                break;
            }
        }
        // Disconnects even when no saved network matched, but not when there is no manager or no
        // saved network at all.
        wifiManager.disconnect();
    }

    /**
     * 弹窗是否重置密码
     */
    public class CustomDialog extends Dialog implements
            View.OnClickListener {
        /**
         * Buttons of the hotspot password prompt shown by refreshView: set a password now, skip
         * it, or stop prompting.
         */
        private Button goto_set_btn, not_set_now_btn;
        private CheckBox not_hint_btn;

        public CustomDialog(Context context) {
            super(context);
            setContentView(R.layout.set_password_dialog);
            goto_set_btn = findViewById(R.id.goto_set_btn);
            not_set_now_btn = findViewById(R.id.not_set_now_btn);
            not_hint_btn = findViewById(R.id.not_hint_btn);
            goto_set_btn.setOnClickListener(this);
            not_set_now_btn.setOnClickListener(this);
            not_hint_btn.setOnClickListener(this);
            setCancelable(true);
            // A transparent window background lets the layout's own shape show.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                // Without a group id, createGroupId runs the jump once a group is found or
                // created; if creating one fails, the jump never happens.
                case R.id.goto_set_btn:
                    if (TextUtils.isEmpty(groupId)) {
                        createGroupId(jumpToPwdRunnable);
                        return;
                    }
                    jumpToPwdRunnable.run();

                    break;
                case R.id.not_set_now_btn:
                    if (TextUtils.isEmpty(groupId)) {
                        createGroupId(jumpToGetWifiList);
                        return;
                    }
                    jumpToGetWifiList.run();

                    break;

                case R.id.not_hint_btn:
                    // The result callbacks are empty, so the toggled local value is kept whatever
                    // the device answers.
                    if_choose_not_hint = (if_choose_not_hint == 0 ? 1 : 0);
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                            .setPromptSetFlag(if_choose_not_hint, new IResultCallback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(int errorCode) {
                                }
                            });
                    break;
            }
        }

        /**
         * Opens the password screen with the flow flags, group, device and hotspot name; the
         * dialog stays open behind it.
         */
        private final Runnable jumpToPwdRunnable = () -> {
            Intent intent = new Intent(getActivity(), ApDirectPasswordActivity.class);
            intent.putExtra("intent_add_device_status", getActivity().addDeviceStatus);
            intent.putExtra("if_Setting_Pwd", getActivity().ifSettingPwd);
            intent.putExtra("add_device_type", getActivity().mAddDeviceType);
            intent.putExtra("groupId", getActivity().groupId);
            intent.putExtra("deviceId", getActivity().mDeviceId);
            intent.putExtra("intent_apssid", getActivity().mSsid);
            getActivity().startActivity(intent);
        };

        private final Runnable jumpToGetWifiList = () -> {
            // The Wi-Fi list opens only outside the add-device and set-password flows; in either
            // of those, skipping just closes the dialog.
            if (!getActivity().addDeviceStatus && !getActivity().ifSettingPwd) {
                Intent intent = new Intent(getActivity(), ApDirectGetWiFiListActivity.class);
                intent.putExtra("groupId", getActivity().groupId);
                intent.putExtra("intent_add_device_status", getActivity().addDeviceStatus);
                intent.putExtra("if_Setting_Pwd", getActivity().ifSettingPwd);
                getActivity().startActivity(intent);

            } else {
                this.dismissDialog();
            }
        };

        public void showDialog() {
            show();
        }

        public void dismissDialog() {
            dismiss();
        }

        private ApDirectDeviceActivityEx getActivity() {
            return ApDirectDeviceActivityEx.this;
        }

    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; then a click is dropped unless a connection is
        // already usable and a device id is known.
        super.onClick(view);
        int viewId = view.getId();
        if (!startApDirect()) {
            canWatch = false;
            isStartDirect = false;
            return;
        }
        if (TextUtils.isEmpty(mDeviceId)) {
            canWatch = false;
            isStartDirect = false;
            return;
        }
        switch (viewId) {
            case R.id.back_img:
                // backToMainActivity runs here and again inside userCancel, which also drops the
                // hotspot and finishes.
                backToMainActivity();
                userCancel();
                break;
            case R.id.settingIv:
            case R.id.settingTv:
                Intent timeLine = new Intent(this, NewDeviceSettingActivity.class);
                timeLine.putExtra("deviceId", mDeviceId);
                timeLine.putExtra("add_device_type", mAddDeviceType);
                timeLine.putExtra("ap_mode", true);
                startActivity(timeLine);
                break;
            case R.id.config_setting_wifi_btn:
                // If the phone is still on a hotspot, its current name replaces mSsid. The Wi-Fi
                // setup screen opens only when mSsid matches the current network and a device id
                // exists, with a group id created first if needed.
                WifiInfoHelper infoHelper = new WifiInfoHelper().attach(this);
                if (!TextUtils.isEmpty(infoHelper.getSsid()) && infoHelper.getSsid().contains("-AP")) {
                    mSsid = infoHelper.getSsid();
                }
                if (!TextUtils.isEmpty(mSsid) && mSsid.equals(infoHelper.getSsid()) && !TextUtils.isEmpty(mDeviceId)) {
                    if (TextUtils.isEmpty(groupId)) {
                        createGroupId(() -> {
                            isGotoConfigWifi = true;
                            Intent intent = new Intent(this, QRAddSelectWiFiActivity.class);
                            intent.putExtra("device_type", "bluetooth_device");
                            intent.putExtra("add_device_type", "ap_direct_get_wifi_mode");
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("deviceId", mDeviceId);
                            startActivity(intent);
                        });

                    } else {
                        isGotoConfigWifi = true;
                        Intent intent = new Intent(this, QRAddSelectWiFiActivity.class);
                        intent.putExtra("device_type", "bluetooth_device");
                        intent.putExtra("add_device_type", "ap_direct_get_wifi_mode");
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("deviceId", mDeviceId);
                        startActivity(intent);

                    }


                }

                break;
            case R.id.msgIv:
            case R.id.msgTv:
                Intent intent = new Intent(this, MessageActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("ap_mode", true);
                startActivity(intent);
                break;

            case R.id.switch_device_btn:
                // The current page finishes, so the switch screen replaces it.
                Intent mSwitchDeviceIntent = new Intent(this, ApDirectConnectActivity
                        .class);
                mSwitchDeviceIntent.putExtra("intent_add_device_status", addDeviceStatus);
                mSwitchDeviceIntent.putExtra("if_switch_devices", ifSwitchDevices);
                startActivity(mSwitchDeviceIntent);
                finish();
                break;
            case R.id.liveIv:
                // Live video needs the delayed success step to have finished; before that, a
                // failure toast is shown.
                if (canWatch) {
                    startIntent();
                } else {
                    showFaildToast(R.string.warnning_request_failed);
                }
                break;
            case R.id.ap_disconnect:
                userCancel();
                break;
            default:
                break;
        }
    }

    private void userCancel() {
        disConnectWiFi();
        backToMainActivity();
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the fallback timer and the connection started by startConnectDevice.
        stopDelayShowCloseDialog();
        if (apAddDeviceInstance != null) {
            apAddDeviceInstance.stopActivator();
        }
    }

    private void addFail(String msg) {
        dismissDialog();
        // The error dialog is skipped if the page is already finishing.
        if (ApDirectDeviceActivityEx.this.isFinishing()) {
            return;
        }
        app.util2.DialogHelper.getInstance().showDialogOnUiThread(ApDirectDeviceActivityEx.this, R.string.alert_title, msg, () -> {
        });
    }


    @Override
    public void onBackPressed() {
        // Back is handed to startLauncher instead of the default behaviour.
        startLauncher();
    }

    final void stopDelayShowCloseDialog() {
        // Disposes only a live timer; an already fired or disposed one is left alone.
        if (showCloseDisposable != null && !showCloseDisposable.isDisposed()) {
            showCloseDisposable.dispose();
            showCloseDisposable = null;
        }
    }


    final void connectDeviceSuccess(){
        // Returns once watchable. Before that, each call queues its own two-second block, since
        // canWatch is set only when a block runs.
        if (canWatch) {
            return;
        }
        handler.postDelayed(() -> {
            dismissDialog();
            // refreshView shows the default name text; the name read here is stored in deviceName
            // but not displayed.
            canWatch = true;
            DeviceConfigCache.getInstance().createConfig(mDeviceId);
            deviceName = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceName();
            refreshView();
        }, 2000);
    }

    private void createGroupId(final Runnable runnable){
        // Up to three paths: reuse the current group id, take a free local one, or ask the server.
        // The first two run the runnable at once, the server path runs it from onSuccess, and an
        // error shows addFail without running it.
        if (TextUtils.isEmpty(groupId)) {
            // 查找一个空闲的本地groupId
            groupId = DeviceConfigCache.getInstance().findEmptyOwnedGroupId();

            // 如果没有可复用的本地groupId，则向服务器端申请一个
            if (TextUtils.isEmpty(groupId)) {
                ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("", null, new ICreateGroupCallback() {
                    @Override
                    public void onSuccess(String groupId, String groupToken) {
                        ApDirectDeviceActivityEx.this.groupId = groupId;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        ZJLog.d("captureAddDevice1","errorCode = " + errorCode);
                        addFail(getString(R.string.add_failed_tips));
                    }
                });
            }else if (runnable != null) {
                runnable.run();
            }
        }else if (runnable != null) {
            runnable.run();
        }
    }


}
