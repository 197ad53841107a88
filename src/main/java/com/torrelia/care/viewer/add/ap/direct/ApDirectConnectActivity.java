/*
 * Guides the user to join a device's own Wi-Fi hotspot and moves to the next setup screen once the
 * phone's current SSID contains "-AP". The check is triggered from four places: a timer armed in
 * onCreate that fires after 3 seconds, onResume, the return from the system Wi-Fi settings, and
 * the Wi-Fi button. All of them lead to gotoMedioPage, which picks the next screen from the intent
 * flags read in initView and from configNetworkType. When the timer fires while the app is in the
 * background, or while switching devices, a notification is posted instead, and onResume or the
 * settings result cancel it. isStartActivityEx limits the jump to once per instance.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;

import app.callbacks.ConfirmCallback;
import app.permission.PermissionCallback;
import app.util2.DialogHelper;
import app.util2.TextStyleUtils;
import app.util2.ToastUtil;
import app.util2.WifiInfoHelper;
import app.weburl.IntentKeys;
import location.LocationServiceHelper;
import rxutil.RxTimer;
import io.reactivex.disposables.Disposable;
import scheduler2.MainThreadSchedulers;
import schedulers.BackgroundSchedulers;

import java.util.concurrent.TimeUnit;

public class ApDirectConnectActivity extends BaseActivity {
    private static final String TAG = "AP_CONNECT";
    /**
     * Default for configNetworkType when the launching intent carries no NETWORK_TYPE_KEY; only
     * the value 2 gets its own branch in gotoMedioPage, and any other value follows the flag-based
     * routing.
     */
    public static final int DEFAULT_CONFIG_NETWORK_TYPE = 0;
    /**
     * Flags copied from the launching intent in initView; together they decide which screen
     * gotoMedioPage opens and whether onResume attempts the jump at all.
     */
    private boolean addDeviceStatus, ifSettingPwd, solnoZaMode, ifSwitchDevices;
    private String mAddDeviceType, deviceType;
    private TextView device_ap_tv, not_find_hotspot;
    /**
     * Pending 3-second check; it is replaced in registerNetworkReceive and disposed in onDestroy.
     */
    private Disposable timerDisposable; // 定时器
    /**
     * Set the first time gotoMedioPage starts the next screen, so later calls from the timer,
     * onResume or the settings result return false instead of launching it again.
     */
    private boolean isStartActivityEx = false;//是否已跳转到下一个页面
    private NotificationManager mManager;
    /**
     * Id of the posted notification, taken from epoch seconds; it stays 0 until one is posted,
     * which the > 0 checks in onResume and onActivityResult rely on.
     */
    private int notificationId;
    /**
     * Once true, showNotification returns at once, so at most one notification is posted per
     * instance.
     */
    private boolean isShowNotification;
    private int configNetworkType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_two);
        setTitleContent(R.string.client_ap_setting_default_password_title);
        // Must run before the extras below are read and before device_ap_tv is used at the end of
        // this method, because the view is looked up there.
        initView();
        mAddDeviceType = getIntent().getStringExtra("add_device_type");
        deviceType = getIntent().getStringExtra("device_type");
        configNetworkType= getIntent().getIntExtra(IntentKeys.NETWORK_TYPE_KEY, ApDirectConnectActivity.DEFAULT_CONFIG_NETWORK_TYPE);
        //启用定时器
        registerNetworkReceive();

        String tn = getString(R.string.ap_direct_connect_prompt);

        // The prompt string marks its highlighted part with two bars. Removing both shifts the
        // text after the first bar left by one, hence the -1: for "ab|cd|e" start is 2 and end is
        // 5-1=4, which in the stripped "abcde" bounds "cd".
        int startIndex = tn.indexOf("|");
        int endIndex = tn.lastIndexOf("|") - 1;
        tn = tn.replace("|", "");
        device_ap_tv.setText(TextStyleUtils.createPartSpannable(tn, startIndex, endIndex, ContextCompat.getColor(this, R.color.theme_color), 0, false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending check from calling checkWifiNameAndJump after the activity is
        // destroyed.
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * check wifi Name And Jump
     */
    private void checkWifiNameAndJump() {
        // HmBaseApplication.isForeground decides between jumping now and posting a notification;
        // when switching devices the notification path is taken even in the foreground, and it
        // still requires a "-AP" SSID.
        if (HmBaseApplication.isForeground && !ifSwitchDevices) {
            //app在前台的时候，跳转到配网页面上
            ZJLog.i(TAG, "checkWifiNameAndJump gotoMedioPage");
            gotoMedioPage();
        } else {
            //不在前台时通过通知提示用户
            showNotification();
        }
    }

    /**
     * Requested when the Wi-Fi button is pressed without these grants; isRequestPermission checks
     * the same three.
     */
    private String[] getLocalWifiPermission() {
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,//精确位置
                Manifest.permission.ACCESS_WIFI_STATE,//获取Wifi信息
                Manifest.permission.ACCESS_COARSE_LOCATION//获取粗略地址
        };
    }

    /**
     * 已连接AP热点，跳转到下一个界面
     */
    private boolean gotoMedioPage() {
        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().load(HmBaseApplication.getInstance());
        ZJLog.i(TAG, "gotoMedioPage currentWifiInfo:" + currentWifiInfo.toString() + "  isStartActivityEx = " + isStartActivityEx);
        String mRuningSSID = currentWifiInfo.getSsid();
        // Proceeds only for a non-empty SSID containing "-AP", and only once; otherwise it returns
        // false, which onClick uses to fall back to permissions and Wi-Fi settings.
        if (!isStartActivityEx && !TextUtils.isEmpty(mRuningSSID) && mRuningSSID.contains("-AP")) {
            isStartActivityEx = true;
            Intent intent;
            // Network type 2 reuses the launching intent with all its extras, only retargeting it
            // to the connection status screen and restating the two type extras.
            if (configNetworkType == 2) {
                intent = this.getIntent();
                intent.setClass(this, ConnectionDeviceStatusActivity.class);
                intent.putExtra("device_type", deviceType);
                intent.putExtra("add_device_type", this.getIntent().getStringExtra("add_device_type"));
            } else if (addDeviceStatus || ifSwitchDevices) {
                // Device switching opens the system Wi-Fi list instead of a setup page and re-arms
                // the 3-second check.
                if (ifSwitchDevices) {
                    intent = new Intent("android.settings.WIFI_SETTINGS");
                    intent.putExtra("intent_add_device_status", addDeviceStatus);
                    registerNetworkReceive();
                } else {
                    // Adding a device: the hotspot SSID and the gateway reported for it are handed
                    // to the device page together with the incoming flags.
                    intent = new Intent(this, ApDirectDeviceActivityEx.class);
                    intent.putExtra("ssid", mRuningSSID);
                    intent.putExtra("gateip", currentWifiInfo.getGateway());
                    intent.putExtra("groupId", this.getIntent().getStringExtra("groupId"));
                    intent.putExtra("add_device_type", mAddDeviceType);
                    intent.putExtra("device_type", deviceType);
                    intent.putExtra("intent_add_device_status", addDeviceStatus);
                    intent.putExtra("if_Setting_Pwd", ifSettingPwd);
                    // Copied last, so for any key present in both, the incoming value replaces the
                    // one put above.
                    intent.putExtras(this.getIntent());
                }
            } else {
                // Neither adding nor switching: a password-setting flow goes to the Wi-Fi list
                // screen, and anything else goes to the same device page as above.
                if (ifSettingPwd) {
                    intent = new Intent(this, ApDirectGetWiFiListActivity.class);
                    intent.putExtra("if_Setting_Pwd", ifSettingPwd);
                    intent.putExtra("device_type", deviceType);
                    intent.putExtra("groupId", this.getIntent().getStringExtra("groupId"));
                } else {
                    intent = new Intent(this, ApDirectDeviceActivityEx.class);
                    intent.putExtra("intent_add_device_status", addDeviceStatus);
                    intent.putExtra("ssid", mRuningSSID);
                    intent.putExtra("gateip", currentWifiInfo.getGateway());
                    intent.putExtra("groupId", this.getIntent().getStringExtra("groupId"));
                    intent.putExtra("add_device_type", mAddDeviceType);
                    intent.putExtra("if_Setting_Pwd", ifSettingPwd);
                    intent.putExtra("device_type", deviceType);
                    intent.putExtras(this.getIntent());
                }
            }
            startActivity(intent);
            // This screen closes once the next one is started, and the true result tells onClick
            // that nothing more is needed.
            finish();
            return true;
        }
        return false;
    }

    private void initView() {
        findViewById(R.id.system_wifi_btn).setOnClickListener(this);
        device_ap_tv = findViewById(R.id.device_ap_tv);
        not_find_hotspot = findViewById(R.id.not_find_hotspot);

        addDeviceStatus = getIntent().getBooleanExtra("intent_add_device_status", false);
        ifSettingPwd = getIntent().getBooleanExtra("if_Setting_Pwd", false);
        solnoZaMode = getIntent().getBooleanExtra("ap_connect_mode", false);
        //是否切换设备，true，进入setting里的WiFi设置
        ifSwitchDevices = getIntent().getBooleanExtra("if_switch_devices", false);
        not_find_hotspot.setOnClickListener(this);
    }

    private boolean isRequestPermission() {
        // True only when all three permissions are granted; a single missing grant makes onClick
        // request them.
        return !(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 定时检测wifi名字
     */
    private void registerNetworkReceive() {
        // 重新启用定时器
        // 采用是订阅机制 3秒后发送一个指令
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Waits on a background scheduler and runs the check on the main thread, where activities
        // are started and notifications posted; the empty error handler drops any timer error.
        timerDisposable = RxTimer.timer(3, TimeUnit.SECONDS).subscribeOn(BackgroundSchedulers.background()).observeOn(MainThreadSchedulers.mainThread()).subscribe(aLong -> checkWifiNameAndJump(), throwable -> {
        });
    }

    private void showNotification() {
        if (isShowNotification) {
            return;
        }
        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().load(this);
        ZJLog.i(TAG, "showNotification currentWifiInfo : " + currentWifiInfo.toString());
        String wifiName = currentWifiInfo.getSsid();
        // Not on a device hotspot: nothing is posted and the flag stays false, so a later call can
        // still post.
        if (TextUtils.isEmpty(wifiName) || !wifiName.contains("-AP")) {
            isShowNotification = false;
            return;
        }
        ToastUtil.showShort(getString(R.string.client_ap_setting_connec_wifi_success_dialog_tips));
        ZJLog.i(TAG, "checkNetworkInfo wifiName ok");
        mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != mManager) {
            isShowNotification = true;
            // The same "push" channel id is applied again through setChannelId on Android O and
            // later.
            String CHANNEL_ID = "push";
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            notificationBuilder.setContentTitle(getString(R.string.alert_title))//设置通知栏标题
                    .setContentText(getString(R.string.client_ap_setting_connec_wifi_success_dialog_tips))
                    .setSmallIcon(R.mipmap.care_logo)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_MAX) //设置该通知优先级
                    .setTicker(getString(R.string.client_ap_setting_connec_wifi_success_dialog_tips)) //通知首次出现在通知栏，带上升动画效果
                    .setOngoing(false)
                    .setAutoCancel(true) //设置这个标志当用户单击面板就可以让通知将自动取消
                    .setOnlyAlertOnce(true)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setWhen(System.currentTimeMillis()); //发送时间
            //点击通知之后需要跳转的页面
            Intent intent = new Intent(this, ApDirectDeviceActivityEx.class);
            // Tapping the notification opens the device page with the hotspot SSID and the current
            // flags; unlike gotoMedioPage, no gateway is added and isStartActivityEx is not set.
            intent.putExtra("ssid", wifiName);
            intent.putExtra("device_type", deviceType);
            intent.putExtra("add_device_type", mAddDeviceType);
            intent.putExtra("intent_add_device_status", addDeviceStatus);
            intent.putExtra("if_Setting_Pwd", ifSettingPwd);
            intent.putExtras(this.getIntent());
            getIntent().getBooleanExtra("intent_add_device_status", false);

            // Epoch seconds cast to int give a positive id that also serves as the PendingIntent
            // request code.
            notificationId = (int) (System.currentTimeMillis() / 1000);
            // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is used there;
            // older versions use FLAG_ONE_SHOT, which lets the intent be sent only once.
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
            notificationBuilder.setContentIntent(pendingIntent);
            //点击通知后自动清除通知
            notificationBuilder.setAutoCancel(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder.setChannelId(CHANNEL_ID);
            }
            mManager.notify(notificationId, notificationBuilder.build());
        }
    }

    private void startWifiSettings() {
        // With location services off, the dialog offers location settings and Wi-Fi settings are
        // not opened on this call, so the user has to press the button again afterwards.
        if (!LocationServiceHelper.INSTANCE.isLocationEnabled(this)) {
            final DialogHelper dialogHelper = DialogHelper.getInstance9();
            dialogHelper.showUtilLayoutDialog(this, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    LocationServiceHelper.INSTANCE.openLocationSettings(ApDirectConnectActivity.this);
                    dialogHelper.dismissAll();
                }

                @Override
                public void onCancel() {
                    dialogHelper.dismissAll();
                }
            });

            dialogHelper.setLeftButtonText(getString(R.string.cancel_btn));
            dialogHelper.setLeftButtonColor(R.color.black);
            dialogHelper.setRightButtonText(getString(R.string.ok_btn));
            dialogHelper.setRightButtonColor(R.color.black);
            dialogHelper.setTitle(getString(R.string.alert_title));
            dialogHelper.setContent(getString(R.string.open_positioning_propmt));
            return;
        }

        final Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        intent.putExtra("intent_add_device_status", addDeviceStatus);
        // Request code 1000 is matched in onActivityResult, which checks the connection again on
        // return.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            WifiInfoHelper currentWifiInfo = new WifiInfoHelper().load(this);
            ZJLog.i(TAG, "onActivityResult currentWifiInfo : " + currentWifiInfo.toString());
            String wifiName = currentWifiInfo.getSsid();
            // Unlike gotoMedioPage, this path also requires isWifiConnected, and any posted
            // notification is cancelled before moving on.
            if (currentWifiInfo.isWifiConnected() && !TextUtils.isEmpty(wifiName) && wifiName.contains("-AP")) {
                if (null != mManager && notificationId > 0) {
                    mManager.cancel(notificationId);
                }
                ZJLog.i(TAG, "onActivityResult gotoMedioPage");
                gotoMedioPage();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.system_wifi_btn) {
            ZJLog.i(TAG, "onClick gotoMedioPage");
            // Already on the hotspot: the next screen opens without asking for permissions or
            // opening settings.
            if (gotoMedioPage()) {
                return;
            }
            // Missing grants are requested first, and Wi-Fi settings open only from the granted
            // callback.
            if (!isRequestPermission()) {
                //申请定位权限
                requestPermission(getLocalWifiPermission(), String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro)), new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startWifiSettings();
                    }
                });
            } else {
                startWifiSettings();
            }
        } else if (id == R.id.not_find_hotspot) {
            // Help page for when the device hotspot does not show up; this screen is not finished,
            // so it stays underneath.
            startActivity(new Intent(this, com.torrelia.care.viewer.add.ap.direct.CannotFindHotspotActivity.class));
        }
    }

    /**
     * 系统设置界面返回后再次刷新一下当前连接的wifi名称
     */
    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen removes the background notification.
        if (null != mManager && notificationId > 0) {
            mManager.cancel(notificationId);
        }
        ZJLog.i(TAG, "onResume gotoMedioPage");
        // A password-only setup (not adding) and ap_connect_mode hide the help link and skip the
        // automatic jump; device switching also skips the jump but leaves the link visible.
        if ((!addDeviceStatus && ifSettingPwd) || solnoZaMode || ifSwitchDevices) {
            if ((!addDeviceStatus && ifSettingPwd) || solnoZaMode) {
                not_find_hotspot.setVisibility(View.GONE);
            }
            return;
        }
        // Otherwise the check runs on every resume, so joining the hotspot in system settings
        // advances the flow when the user comes back.
        gotoMedioPage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only a denial of fine location or nearby Wi-Fi devices for which no rationale may be
            // shown stops the flow with the settings dialog; any other outcome, including an
            // ordinary denial, still opens Wi-Fi settings.
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                int result = grantResults[index];
                //申请定位权限宗旨：用户不一直点击拒绝权限便不弹出，
                // 用户永久拒绝后，采用用户拒绝弹框的形式。
                if (result != PackageManager.PERMISSION_GRANTED
                        && (TextUtils.equals(Manifest.permission.ACCESS_FINE_LOCATION, permission) || TextUtils.equals(Manifest.permission.NEARBY_WIFI_DEVICES, permission))) {
                    // 用户拒绝，判断是否不再提示
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        //用户点击不再提示
                        startPermissionDialog(String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro)));
                        return;
                    }
                }
            }
            startWifiSettings();
        }
    }

}
