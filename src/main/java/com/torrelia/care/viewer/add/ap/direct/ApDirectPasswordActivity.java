/*
 * Lets the user set a new hotspot password on an AP-style device, then guides the phone back onto
 * that device's hotspot before moving on in the add-device flow. initView reads the flow state
 * from the launching intent. Tapping finish checks the password length, sends the password through
 * the viewer SDK and registers for network changes. When checkWifiName sees the SSID differ from
 * the old one, a dialog sends the user to system Wi-Fi settings and sets settingPwdSuccess, so
 * onResume calls gotoMedioPage. gotoMedioPage opens the next screen once the SSID contains "-AP";
 * in the background, showNotification offers the same jump as a notification.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;

import app.callbacks.ConfirmCallback;

import app.weburl.IntentKeys;

import io.reactivex.disposables.Disposable;

import scheduler2.MainThreadSchedulers;

import rxutil.RxTimer;

import schedulers.BackgroundSchedulers;

import app.util2.DialogHelper;
import app.util2.ToastUtil;
import app.util2.WifiInfoHelper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * 添加AP技术类设备WIFI设置界面
 */
public class ApDirectPasswordActivity extends BaseActivity implements TextWatcher {
    private Button btn_finish;
    private EditText edit_ap_password;
    private ImageView hide_password;
    /**
     * Flipped on each eye-icon click; true means the next click masks the text.
     */
    private boolean showPwd = true;
    private String deviceType;
    private String mSSid;
    private boolean addDeviceStatus;
    /**
     * Forced to true in initView when addDeviceStatus is false; otherwise copied from the
     * if_Setting_Pwd extra.
     */
    private boolean ifSettingPwd;
    /**
     * Set when the user picks the Wi-Fi settings button in the success dialog; onResume then tries
     * gotoMedioPage.
     */
    private boolean settingPwdSuccess = false;
    /**
     * Counts the one-second rechecks in checkWifiName while the SSID is still mSSid; it is capped
     * at 4.
     */
    private int checkWifiNmaeCount = 0;
    private String mDeviceId;
    private int configNetworkType;
    private String mAddDeviceType;
    /**
     * Latched to true by gotoMedioPage just before it launches a screen, so later calls from
     * onResume or the timer path cannot launch a second one.
     */
    private boolean isStartActivityEx = false;
    protected AlertDialog mBuilder;
    private String groupId;

    /**
     * Limits showNotification to one posted notification per activity instance; it stays false
     * while the SSID lacks "-AP".
     */
    private boolean isShowNotification;
    /**
     * Whole seconds since the epoch at posting time, used both as the notification id and as the
     * PendingIntent request code.
     */
    private int notificationId;
    private NotificationManager mManager;


    //定时检查当前WiFi
    private Disposable timerDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView; they cannot
        // be changed once content is set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_password_setting_layout);
        setTitleContent(R.string.set_hotspot_password_title);
        initView();
    }

    /**
     * Foreground state picks the route: in the foreground it navigates directly, otherwise it can
     * only post a notification whose tap opens ApDirectDeviceActivityEx.
     */
    private void checkWifiNameAndJump() {
        if (HmBaseApplication.isForeground) {
            ZJLog.i(TAG, "checkWifiNameAndJump gotoMedioPage");
            gotoMedioPage();
        } else {
            showNotification();
        }
    }

    /**
     * Returns true only when it has launched a screen and finished this one, and false when a
     * launch already happened or the current SSID is empty or lacks "-AP". When configNetworkType
     * is 2 it reuses this activity's own intent, with all its extras, retargeted to
     * ConnectionDeviceStatusActivity. Otherwise addDeviceStatus false leads to
     * ApDirectGetWiFiListActivity, and true leads to ApDirectDeviceActivityEx with the current
     * SSID and gateway.
     */
    private boolean gotoMedioPage() {
        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().withContext(HmBaseApplication.getInstance());
        ZJLog.i(BaseActivity.TAG, "gotoMedioPage currentWifiInfo:" + currentWifiInfo.toString() + "  isStartActivityEx = " + isStartActivityEx);
        if (!isStartActivityEx) {
            if (!TextUtils.isEmpty(currentWifiInfo.getSsid()) && currentWifiInfo.getSsid().contains("-AP")) {
                if (mManager != null) {
                    mManager.cancel(1000);
                }
                isStartActivityEx = true;
                if (configNetworkType == 2) {
                    Intent intent = getIntent();
                    intent.setClass(this, ConnectionDeviceStatusActivity.class);
                    intent.putExtra("device_type", getIntent().getStringExtra("device_type"));
                    intent.putExtra("add_device_type", mAddDeviceType);
                    startActivity(intent);
                } else {
                    if (!addDeviceStatus) {
                        Intent intent = new Intent(this, ApDirectGetWiFiListActivity.class);
                        intent.putExtra("add_device_type", mAddDeviceType);
                        intent.putExtra("deviceId", mDeviceId);
                        intent.putExtra("groupId", groupId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, ApDirectDeviceActivityEx.class);
                        intent.putExtra("ssid", currentWifiInfo.getSsid());
                        intent.putExtra("gateip", currentWifiInfo.getGateway());
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("add_device_type", mAddDeviceType);
                        intent.putExtra("device_type", deviceType);
                        intent.putExtra("intent_add_device_status", addDeviceStatus);
                        intent.putExtra("if_Setting_Pwd", ifSettingPwd);
                        // Added last, so same-named extras from the launching intent replace the
                        // values put above.
                        intent.putExtras(getIntent());
                        startActivity(intent);
                    }
                }
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Besides wiring the listeners, captures the flow state passed by the previous screen. Missing
     * extras default to null, false or 0, so configNetworkType 0 takes the non-2 branch in
     * gotoMedioPage.
     */
    private void initView() {
        btn_finish = (Button) findViewById(R.id.btn_finish);
        edit_ap_password = (EditText) findViewById(R.id.edit_ap_password);
        hide_password = (ImageView) findViewById(R.id.hide_password);

        btn_finish.setOnClickListener(this);
        hide_password.setOnClickListener(this);
        edit_ap_password.addTextChangedListener(this);
        deviceType = getIntent().getStringExtra("device_type");
        mSSid = getIntent().getStringExtra("intent_apssid");
        addDeviceStatus = getIntent().getBooleanExtra("intent_add_device_status", false);
        mAddDeviceType = getIntent().getStringExtra("add_device_type");
        groupId =  getIntent().getStringExtra("groupId");
        if (!addDeviceStatus) {
            ifSettingPwd = true;
        } else {
            ifSettingPwd = getIntent().getBooleanExtra("if_Setting_Pwd", false);
        }
        configNetworkType = getIntent().getIntExtra(IntentKeys.NETWORK_TYPE, 0);
        mDeviceId =  getIntent().getStringExtra("deviceId");
    }

    /**
     * Schedules a single checkWifiNameAndJump call 3 seconds later on the main thread. Timer
     * errors are dropped, and onDestroy disposes a timer that is still pending.
     */
    private void registerNetworkReceive() {
        //延时3秒
        timerDisposable = RxTimer.timer(3L, TimeUnit.SECONDS)
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(aLong -> checkWifiNameAndJump(), throwable -> {
            });
    }

    /**
     * Compares the current SSID with mSSid, the hotspot SSID from the intent_apssid extra. An
     * empty or different SSID means the phone has left that hotspot, so the progress dialog gives
     * way to the success dialog and network callbacks are unregistered. While the phone is still
     * on mSSid it rechecks every second. Counts 0 to 3 each schedule one retry, giving at most
     * four extra checks; the count then resets to 0 and polling stops until the next call.
     */
    @Override
    public void checkWifiName() {
        WifiInfoHelper wifiInfo = new WifiInfoHelper().withContext(HmBaseApplication.getInstance());
        wifiInfo.getSsid();
        if (TextUtils.isEmpty(wifiInfo.getSsid()) || !wifiInfo.getSsid().equals(mSSid)) {
            dismissDialog();
            settingWifiPassSuccessDialog();
            wifiInfo.getSsid();
            unHmRegisterNetworkReceiver();
        } else {
            if (checkWifiNmaeCount < 4) {
                checkWifiNmaeCount = checkWifiNmaeCount + 1;
                getHandler().postDelayed(() -> checkWifiName(), 1000);
            } else {
                checkWifiNmaeCount = 0;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.btn_finish) {
            // Accepts 8 to 16 characters: 5 or 17 is rejected with a toast and 12 passes. A length
            // of 0 also passes this test, but onTextChanged keeps the button disabled while the
            // field is empty.
            int lenth = edit_ap_password.getText().length();
            if ((lenth > 0 && lenth < 8) || lenth > 16) {
                ToastUtil.showShort(getString(R.string.incorrect_password_format));
                return;
            }
            // The progress dialog stays up until checkWifiName dismisses it or setApPassWd reports
            // an error. onSuccess is empty, so the next step is driven by checkWifiName rather
            // than by this callback.
            progressDialogs();
            hmRegisterNetworkReceiver();
            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                    .setApPassWd(new String(edit_ap_password.getText().toString().getBytes(StandardCharsets.UTF_8)), new IResultCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int errorCode) {
                            ToastUtil.showShort(getString(R.string.setting_password_fail));
                            dismissDialog();
                        }
                    });
        } else if (vId == R.id.hide_password) {
            hide_password.setBackgroundResource(0);
            // showPwd starts true, so the first click masks the text and shows the hide icon; the
            // flag then flips for the next click.
            if (showPwd) {
                hide_password.setImageResource(R.drawable.qr_hide_pwd);
                edit_ap_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                hide_password.setImageResource(R.drawable.qr_display_pwd);
                edit_ap_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            showPwd = !showPwd;
        }
    }

    /**
     * Cancels the pending timer, drops any checkWifiName retries queued on the handler and
     * unregisters the network receiver, so no callback reaches a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        getHandler().removeCallbacksAndMessages(null);
        unHmRegisterNetworkReceiver();
    }

    /**
     * Closes every other DialogHelper dialog first so only this prompt is visible. The right
     * button opens system Wi-Fi settings and sets settingPwdSuccess, so the next onResume tries
     * gotoMedioPage. The left button returns to the main screen and closes this one.
     */
    private void settingWifiPassSuccessDialog() {
        DialogHelper dialog = DialogHelper.getInstance9();
        dialog.dismissAll();
        dialog.showUtilLayoutDialog(this, new ConfirmCallback() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.putExtra("intent_add_device_status", addDeviceStatus);
                intent.putExtra("if_Setting_Pwd", ifSettingPwd);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                settingPwdSuccess = true;
            }

            @Override
            public void onLeftClick() {
                backToMainActivity();
                finish();
            }
        });
        dialog.setTitle(getString(R.string.setting_psd_success_tips));
        dialog.setContent(getString(R.string.setting_psd_success));
        dialog.setLeftButtonText(getString(R.string.not_connect_now));
        dialog.setRightButtonColor(R.color.theme_color);
        dialog.setLeftButtonColor(R.color.theme_color);
        dialog.setRightButtonText(getString(R.string.goto_connect));
    }

    /**
     * Runs on return from Wi-Fi settings. If the phone is by then on an "-AP" SSID, gotoMedioPage
     * moves on; otherwise nothing happens until the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (settingPwdSuccess) {
            gotoMedioPage();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Enables the finish button and swaps its background whenever the field holds at least one
     * character; an empty field disables it again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int mLenght = s.length();
        if (mLenght > 0) {
            btn_finish.setEnabled(true);
            btn_finish.setBackgroundResource(R.drawable.btn_select);
        } else {
            btn_finish.setEnabled(false);
            btn_finish.setBackgroundResource(R.drawable.btn_nomal);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Opens ApDirectConnectActivity with the flow flags but leaves this activity running.
     */
    @Override
    public void backImgClick() {
        Intent intent = new Intent(this, ApDirectConnectActivity.class);
        intent.putExtra("intent_add_device_status", addDeviceStatus);
        intent.putExtra("if_Setting_Pwd", ifSettingPwd);
        startActivity(intent);
    }

    /**
     * Posts at most one notification, and only when the current SSID contains "-AP". Tapping it
     * opens ApDirectDeviceActivityEx with the extras gotoMedioPage would pass, minus the gateway.
     */
    private void showNotification() {
        if (!isShowNotification) {
            WifiInfoHelper currentWifiInfo = new WifiInfoHelper().withContext(this);
            ZJLog.i(TAG, "showNotification currentWifiInfo : " + currentWifiInfo.toString());
            String ssid = currentWifiInfo.getSsid();
            if (TextUtils.isEmpty(ssid) || !ssid.contains("-AP")) {
                isShowNotification = false;
                return;
            }
            ToastUtil.showShort(getString(R.string.client_ap_setting_connec_wifi_success_dialog_tips));
            ZJLog.i(TAG, "checkNetworkInfo wifiName ok");
            // isShowNotification is set only after the manager is obtained, so a null manager lets
            // a later call try again.
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mManager != null) {
                isShowNotification = true;
                NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "push");
                notification.setContentTitle(getString(R.string.alert_title))
                        .setContentText(getString(R.string.client_ap_setting_connec_wifi_success_dialog_tips))
                        .setSmallIcon(R.mipmap.care_logo)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setTicker(getString(R.string.client_ap_setting_connec_wifi_success_dialog_tips))
                        .setOnlyAlertOnce(false)
                        .setAutoCancel(true)
                        .setOngoing(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setWhen(System.currentTimeMillis());
                Intent intent = new Intent(this, ApDirectDeviceActivityEx.class);
                intent.putExtra("ssid",ssid);
                intent.putExtra("device_type", deviceType);
                intent.putExtra("add_device_type", mAddDeviceType);
                intent.putExtra("intent_add_device_status", addDeviceStatus);
                intent.putExtra("if_Setting_Pwd", ifSettingPwd);
                intent.putExtras(getIntent());
                getIntent().getBooleanExtra("intent_add_device_status", false);
                // Dividing milliseconds by 1000 gives whole seconds; for example, 12,345 ms
                // becomes 12, a value small enough for the int cast where raw milliseconds would
                // overflow.
                notificationId = (int) (System.currentTimeMillis() / 1000L);
                PendingIntent pendingIntent;
                // Android 12 and later require an explicit mutability flag on a PendingIntent, so
                // FLAG_IMMUTABLE is used there; older versions use FLAG_ONE_SHOT, which lets the
                // intent be sent only once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
                }
                notification.setContentIntent(pendingIntent);
                notification.setAutoCancel(true);
                // Notification channels exist from Android 8 on; the same "push" id is also given
                // to the builder constructor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notification.setChannelId("push");
                }
                mManager.notify(notificationId, notification.build());
            }
        }
    }
}
