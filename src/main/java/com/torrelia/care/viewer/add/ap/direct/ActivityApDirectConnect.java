/*
 * Guides the phone onto a device's access-point Wi-Fi network, named by the "intent_apssid" extra,
 * and then hands off to ConnectionDeviceStatusActivity. onCreate starts two paths at once: a
 * ConnectWifiManager scan that, once the network appears, connects to it with WifiConnectHandler
 * as callback, and a 90-second progress animation whose natural end reports failure. The connect
 * callback, a return from system Wi-Fi settings, and onStart/onResume all lead into
 * gotoConfigNetWorkPage, which acts at most once and cancels the animation. Failures go through
 * ShowExceptionDialog, which offers the QR-code add flow or a manual-connection screen from which
 * the user opens system Wi-Fi settings.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import contract.ActivityResultStarterContract;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.framwork.utiles.wifi.ConnectWifiManager;
import com.evlevio.smarthome.viewer.api.addDevice.wifi.WifiUtils;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.view.BottomDialogView;
import com.torrelia.framwork.view.CountDownView;

import app.callbacks.ConfirmCallback;
import util.FeedbackDialog;
import app.util2.NetworkUtils;
import app.util2.TextStyleUtils;
import app.util2.WifiInfoHelper;
import location.LocationServiceHelper;

public class ActivityApDirectConnect extends BaseActivity {

    private final static int PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION = 10000;

    private TextView ap_ssid_tv;
    private Button system_wifi_btn;
    private CountDownView progress_bar;
    /**
     * Set when startWifiSettings gets past the location check and sends the user toward Wi-Fi
     * settings; it is never cleared.
     */
    private boolean isStartWifiStting = false;
    private String apssid;
    private BottomDialogView itemDialog;
    private TextView in_connection;
    /**
     * Time of the last dialog request that ShowExceptionDialog accepted, compared against the
     * current time for its throttle.
     */
    private long startShowDialogTime = 0;
    /**
     * Gate that makes gotoConfigNetWorkPage hand off at most once: it is cleared on the first
     * accepted call and never set back to true.
     */
    private boolean isStartMedioPage = true;
    private WifiUtils wifiUtil;
    /**
     * Countdown animator; null until updateCountdownProgress builds it and reset to null when it
     * is stopped, so the null checks elsewhere tell whether a timer exists.
     */
    private ValueAnimator valueAnimator;
    private AppCompatTextView current_link_apssid_tv;

    /**
     * Opens system Wi-Fi settings; whatever the result code, the current network is checked 500 ms
     * after returning, posted through the activity handler rather than run at once.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultStarterContract(),
            result -> getHandler().postDelayed(this::checkingCurrentWifi, 500));
    /**
     * Latched by checkingCurrentWifi once a hand-off succeeds, so later checks stop there.
     */
    private boolean connected;
    private boolean isConnectWifi = false;
    private boolean isShowNotification;
    /**
     * True once the scan found apssid; linkAPFailed uses it to choose between a connection-failed
     * message and a hotspot-not-found message.
     */
    private boolean isScanAp = false;


    private void checkNetworkInfo() {
        getHandler().postDelayed(() -> {
            WifiInfoHelper currentWifiInfo = new WifiInfoHelper().fromContext(ActivityApDirectConnect.this);
            ZJLog.i(TAG, "checkNetworkInfo currentWifiInfo:" + currentWifiInfo.toString());
            if (isStartMedioPage && apssid.equals(currentWifiInfo.getSsid())) {
                gotoConfigNetWorkPage(currentWifiInfo);
                return;
            }
            if (valueAnimator == null) {
                updateCountdownProgress();
            }
        }, 5000);
    }

    /**
     * An SSID containing "-AP" sets connected only when gotoConfigNetWorkPage accepts it as
     * apssid; once set, later calls return false without checking again.
     */
    private boolean checkingCurrentWifi() {
        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().fromContext(this);
        ZJLog.i(TAG, "onActivityResult currentWifiInfo:" + currentWifiInfo.toString());
        if (currentWifiInfo.isConnectedWifi() && currentWifiInfo.getSsid()
                .contains("-AP")) {
            if (connected) {
                return false;
            }
            connected = gotoConfigNetWorkPage(currentWifiInfo);
            return connected;
        }
        return false;
    }

    /**
     * Hands off only while the hand-off is still pending and the current SSID equals apssid
     * exactly, and returns whether it did. The connect callback, checkingCurrentWifi and
     * startWifiSettings all call it, so the isStartMedioPage gate keeps a second caller from
     * opening a second status page.
     */
    final boolean gotoConfigNetWorkPage(WifiInfoHelper currentWifiInfo) {
        ZJLog.d("gotoConfigNetWorkPage", "lljlkjklsdjf");
        if (isStartMedioPage && apssid.equals(currentWifiInfo.getSsid())) {
            isStartMedioPage = false;
            // The countdown is cancelled first so its end listener cannot raise the failure dialog
            // after the hand-off.
            stopCountdownAnimation();
            // The incoming intent is reused and retargeted, so the extras this screen received
            // travel on together with the access point's gateway address and SSID.
            Intent intent = getIntent();
            intent.setClass(this, ConnectionDeviceStatusActivity.class);
            intent.putExtra("gateip", currentWifiInfo.getGateway());
            intent.putExtra("intent_apssid", apssid);
            intent.putExtra("groupId", intent.getStringExtra("groupId"));
            intent.putExtras(getIntent());
            startActivity(intent);
            // Finishing removes this screen, so going back from the status page does not return
            // here.
            finish();
            return true;
        }
        return false;
    }

    private void initView() {
        ap_ssid_tv = findViewById(R.id.ap_ssid_tv);
        current_link_apssid_tv = findViewById(R.id.current_link_apssid_tv);
        progress_bar = findViewById(R.id.progress_bar);
        system_wifi_btn = findViewById(R.id.system_wifi_btn);
        in_connection = findViewById(R.id.in_connection);
        // apssid comes only from the launching intent; the scan started below and every later SSID
        // comparison use it.
        apssid = getIntent().getStringExtra("intent_apssid");
        ap_ssid_tv.setText(apssid);
        system_wifi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWifiSettings();
            }
        });
        // Runs before onCreate starts the countdown, so the scan is already under way when the 90
        // seconds begin.
        scanWifiList();
    }

    private void isLinkWifiUIRefresh() {
        linkApPromptText();
        if (!NetworkUtils.isNetworkConnected(this)) {
            ShowExceptionDialog("", getString(R.string.connection_hotspot_detected), getString(R.string.cancel_btn), getString(R.string.notification_setting_button),
                    new ConfirmCallback() {
                        @Override
                        public void onPositiveClick() {
                            startWifiSettings();
                        }

                        @Override
                        public void onNegativeClick() {
                            //扫码添加入口
                            Intent intent = getIntent();
                            intent.setClass(ActivityApDirectConnect.this, QRAddMainActivity.class);
                            ActivityApDirectConnect.this.startActivity(intent);
                            ActivityApDirectConnect.this.finish();
                        }
                    });
            return;
        }
        system_wifi_btn.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        in_connection.setVisibility(View.VISIBLE);
        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().fromContext(HmBaseApplication.getInstance());
        if (isStartWifiStting || gotoConfigNetWorkPage(currentWifiInfo)) {
            return;
        }
        if (currentWifiInfo.isConnectedTo(this, apssid)) {
            updateCountdownProgress();
        } else {
            ShowExceptionDialog("", getString(R.string.connection_detected_hotspot_hint), getString(R.string.reset_device), getString(R.string.connection_manual),
                    new ConfirmCallback() {
                        @Override
                        public void onPositiveClick() {
                            linkFailedUIRefresh();
                        }

                        @Override
                        public void onNegativeClick() {
                            //扫码添加入口
                            Intent intent = getIntent();
                            intent.setClass(ActivityApDirectConnect.this, QRAddMainActivity.class);
                            ActivityApDirectConnect.this.startActivity(intent);
                            ActivityApDirectConnect.this.finish();
                        }
                    });
        }
    }

    /**
     * Called when the 90-second countdown ends or when the connect callback reports failure. The
     * positive button (labelled connection_manual) switches to the manual-connection layout; the
     * negative one (reset_device) restarts through QRAddMainActivity with this screen's intent.
     */
    final void linkAPFailed() {
        ZJLog.d("ActivityApDirectConnect", "linkAPFailed");
        ShowExceptionDialog("", getString(isScanAp ? R.string.connection_fail_hint : R.string.text_hotspot_cannot), getString(R.string.reset_device), getString(R.string.connection_manual),
                new ConfirmCallback() {
                    @Override
                    public void onPositiveClick() {
                        linkFailedUIRefresh();
                    }

                    @Override
                    public void onNegativeClick() {
                        //扫码添加入口
                        Intent intent = getIntent();
                        intent.setClass(ActivityApDirectConnect.this, QRAddMainActivity.class);
                        ActivityApDirectConnect.this.startActivity(intent);
                        ActivityApDirectConnect.this.finish();
                    }
                });
    }

    /**
     * Formats the connection prompt with apssid and colours the SSID. The start index assumes the
     * SSID is the last thing in the formatted text: for a 30-character result and a 6-character
     * SSID, characters 24 to 30 are coloured. A null SSID is replaced with an empty string, and
     * that empty string stays in the field.
     */
    private void linkApPromptText() {
        if (apssid == null) {
            apssid = "";
        }
        int apSsidLength = apssid.length();
        String linkApPromptText = String.format(getString(R.string.connection_hotspot), apssid);
        int startIndex = linkApPromptText.length() - apSsidLength;
        Spannable linkApPromptTextSpan = TextStyleUtils.createPartSpannable(linkApPromptText, startIndex, startIndex + apSsidLength,
                ContextCompat.getColor(this, R.color.color_30A4FF), 0, false);
        current_link_apssid_tv.setText(linkApPromptTextSpan);
    }

    /**
     * Switches to the manual-connection state: the prompt with the SSID highlighted wherever
     * indexOf finds it, the system Wi-Fi button shown, and the progress ring and connecting text
     * hidden. The countdown is not stopped here.
     */
    private void linkFailedUIRefresh() {
        int apSsidLength = apssid.length();
        String linkApPromptText = String.format(getString(R.string.connection_phone_back_super_tips), apssid);
        int startIndex = linkApPromptText.indexOf(apssid);
        Spannable linkApPromptTextSpan = TextStyleUtils.createPartSpannable(linkApPromptText, startIndex, startIndex + apSsidLength,
                ContextCompat.getColor(this, R.color.color_30A4FF), 0, false);
        current_link_apssid_tv.setText(linkApPromptTextSpan);
        system_wifi_btn.setVisibility(View.VISIBLE);
        progress_bar.setVisibility(View.GONE);
        in_connection.setVisibility(View.GONE);
    }

    /**
     * Waits through ConnectWifiManager for apssid to become visible. On error, the
     * hotspot-not-found dialog offers the same two choices as linkAPFailed; on success, the
     * connect attempt starts right away.
     */
    private void scanWifiList() {
        ConnectWifiManager.Companion.getOrCreate().waitForNetwork(apssid, new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                ZJLog.d("scanWifiList", "onerror mApssid = " + apssid);
                isScanAp = false;
                ShowExceptionDialog("", getString(R.string.text_hotspot_cannot), getString(R.string.reset_device), getString(R.string.connection_manual),
                        new ConfirmCallback() {
                            @Override
                            public void onPositiveClick() {
                                linkFailedUIRefresh();
                            }

                            @Override
                            public void onNegativeClick() {
                                //扫码添加入口
                                Intent intent = getIntent();
                                intent.setClass(ActivityApDirectConnect.this, QRAddMainActivity.class);
                                ActivityApDirectConnect.this.startActivity(intent);
                                ActivityApDirectConnect.this.finish();
                            }
                        });
                dismissDialog();
            }

            @Override
            public void onSuccess() {
                ZJLog.d("scanWifiList", "mApssid = " + apssid);
                // Recorded before connecting, so a later linkAPFailed reports a connection failure
                // rather than a missing hotspot.
                isScanAp = true;
                dismissDialog();
                startWifiLink();
            }
        });
    }

    /**
     * Joins apssid with an empty password unless the SSID contains a marker that selects a fixed
     * password; WifiConnectHandler reports the outcome back to this activity.
     */
    private void startWifiLink() {
        String ap_pass = "";
        if (apssid.contains("Hisee")) {
            ap_pass = "12345678";
        }
        ConnectWifiManager.Companion.getOrCreate().connect(this, apssid, ap_pass, new WifiConnectHandler(this));
    }


    /**
     * Location services must be on before the SSID is read, because Android reports the SSID only
     * with location enabled. If location is off, a dialog offers the location settings or a jump
     * to CareMainActivity, and nothing else happens. Otherwise Wi-Fi settings open through the
     * launcher, whose result triggers a delayed checkingCurrentWifi.
     */
    private void startWifiSettings() {
        boolean locationEnabled = LocationServiceHelper.DEFAULT_VALUE.isLocationEnabled(this);
        if (!locationEnabled) {
            FeedbackDialog util_manager = FeedbackDialog.getInstance();
            util_manager.showUtilLayoutDialog(this, new ConfirmCallback() {
                @Override
                public void onPositiveClick() {
                    LocationServiceHelper.DEFAULT_VALUE.openLocationSettings(ActivityApDirectConnect.this);
                    util_manager.dismissAll();
                }

                @Override
                public void onNegativeClick() {
                    startActivity(new Intent(ActivityApDirectConnect.this, CareMainActivity.class));
                    util_manager.dismissAll();
                }
            });
            util_manager.setLeftButtonText(getString(R.string.cancel_btn));
            util_manager.setLeftButtonColor(R.color.black);
            util_manager.setRightButtonText(getString(R.string.ok_btn));
            util_manager.setRightButtonColor(R.color.black);
            util_manager.setTitle(getString(R.string.alert_title));
            util_manager.setContent(getString(R.string.open_positioning_propmt));
            return;
        }
        isStartWifiStting = true;
        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().fromContext(this);
        // Already on apssid: no need to open settings.
        if (!apssid.equals(currentWifiInfo.getSsid())) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            launcher.launch(intent);
        } else {
            gotoConfigNetWorkPage(currentWifiInfo);
        }
    }

    @Override
    public void goBack() {
        // Asks ConnectWifiManager to disconnect before leaving; onKeyDown does the same for the
        // hardware back key.
        ConnectWifiManager.Companion.getOrCreate().disconnect();
        super.goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView binds the views and reads apssid, the countdown then starts, and
        // linkApPromptText needs current_link_apssid_tv, which initView has bound.
        setContentView(false, R.layout.ap_setting_three);
        setTitleContent(R.string.select_network_wireless_label);
        initView();
        hmRegisterNetworkReceiver();
        wifiUtil = new WifiUtils();
        updateCountdownProgress();
        linkApPromptText();
    }


    // Requests within 500 ms of the previous one are ignored
    public void ShowExceptionDialog(String title, String content, String right, String left, final ConfirmCallback callback) {
        long l = System.currentTimeMillis();
        if (l - startShowDialogTime > 500) {
            startShowDialogTime = l;
            // A new dialog is built only when none is showing, so a request made while one is
            // visible is dropped, not queued.
            if (null == itemDialog || null != itemDialog && !itemDialog.isShowing()) {
                final View v = LayoutInflater.from(this).inflate(R.layout.capture_bootom_dialog_layout, null, false);
                if (itemDialog != null && itemDialog.isShowing()) {
                    itemDialog.dismiss();
                }
                itemDialog = new BottomDialogView(this, v);
                itemDialog.setCanceledOnTouchOutside(false);
                TextView dialog_title_tv = (TextView) v.findViewById(R.id.dialog_title_tv);
                if (TextUtils.isEmpty(title)) {
                    dialog_title_tv.setVisibility(View.GONE);
                } else {
                    dialog_title_tv.setText(title);
                }
                TextView dialog_content_tv = (TextView) v.findViewById(R.id.dialog_content_tv);
                if (TextUtils.isEmpty(content)) {
                    dialog_content_tv.setVisibility(View.GONE);
                } else {
                    dialog_content_tv.setText(content);
                }
                // The labels cross over: the left text labels manually_add, which fires
                // onPositiveClick, and the right text labels cancel_btn, which fires
                // onNegativeClick.
                Button manually_add = (Button) v.findViewById(R.id.manually_add);
                manually_add.setText(left);
                Button cancel_btn = (Button) v.findViewById(R.id.cancel_btn);
                cancel_btn.setText(right);
                // Each button dismisses before running its callback, so a callback that asks for
                // another dialog is not blocked by the isShowing check.
                manually_add.setOnClickListener((view) -> {
                    itemDialog.dismiss();
                    callback.onPositiveClick();
                });
                cancel_btn.setOnClickListener((view) -> {
                    itemDialog.dismiss();
                    callback.onNegativeClick();
                });
                // Showing a window on a finishing or destroyed activity fails on Android, so the
                // dialog is skipped then.
                if (!isFinishing() && !isDestroyed()) {
                    itemDialog.show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel because ValueAnimator.cancel also delivers
        // onAnimationEnd, which would otherwise call linkAPFailed on a screen being destroyed.
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }
        // Releases the scan receiver, wifiUtil, and the network receiver registered in onCreate.
        ConnectWifiManager.Companion.getOrCreate().unregisterScanReceiver();
        wifiUtil.close();
        unHmRegisterNetworkReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConnectWifiManager.Companion.getOrCreate().disconnect();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the 90-second budget from running out while the user is in Wi-Fi settings
        // or elsewhere; onResume continues it.
        if (valueAnimator != null) {
            valueAnimator.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Same teardown as in onDestroy; after it, updateCountdownProgress would build a fresh
     * animator.
     */
    private void stopCountdownAnimation() {
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (valueAnimator != null) {
            valueAnimator.resume();
        }
        // Both onStart and onResume check the network, so returning from any other app after
        // joining the access point by hand triggers the hand-off; the connected latch stops
        // repeats once it has happened.
        checkingCurrentWifi();
    }

    @Override
    public void onStart() {
        super.onStart();
        checkingCurrentWifi();
    }

    @Override
    public void onStop() {
        super.onStop();
        isShowNotification = false;
    }

    /**
     * Builds the animator only once, animating 0 to 100 over 90 000 ms into progress_bar, so at 45
     * s the ring shows 50. A natural end means no hand-off happened in time and calls
     * linkAPFailed. Calling start on an existing animator restarts it from 0.
     */
    private void updateCountdownProgress() {
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0, 100);
            valueAnimator.setDuration(90 * 1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    progress_bar.setProgress(value);
                }
            });

            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    linkAPFailed();
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
        }
        valueAnimator.start();
    }
}
