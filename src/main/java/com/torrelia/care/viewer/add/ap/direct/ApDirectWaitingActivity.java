/*
 * Runs the waiting screen while a camera is set up over its own access point. onCreate builds the
 * views and calls initData. initData arms a 90-second timeout, starts a 20-second progress timer
 * and passes the SSID and password to ApAddDeviceManage. The callback result picks the outcome:
 * success opens the naming screen, added-by-other or added-by-self shows a dialog, and an error or
 * the timeout switches to the failed layout. Once setup has started, a connectivity receiver
 * steers the phone back to the network in before_ssid. onDestroy releases the receiver, the timers
 * and the activator.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.callbacks.AddDeviceCallback;
import app.callbacks.ConfirmCallback;
import app.callbacks.TextActionCallback;
import app.account.AddedByOtherDialog;
import app.util2.ShareUtils;
import app.util2.WifiInfoHelper;
import app.util2.WifiScanner;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.hm.base.AdAnalysisManager;
import com.hm.base.report.ReportUtil;
import com.hm.bean.UploadDescribeData;
import com.torrelia.care.view.HorizontalProgressBar;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity;
import com.torrelia.care.viewer.add.DeviceAdditionNamingActivity;
import com.torrelia.care.viewer.add.OtherWayAddDeviceActivity;
import com.torrelia.care.viewer.add.wifi.WifiNetworkHelper;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.addDevice.ApAddDeviceManage;
import com.torrelia.framwork.manager.AnalyticsUtil;
import com.torrelia.framwork.manager.DeviceManager;

import java.util.List;

/**
 * 超级直连连接等待页面
 */
public class ApDirectWaitingActivity extends BaseActivity {

    /**
     * mBefSSID comes from the "before_ssid" extra and is the network that the receiver and
     * connectSpecificWifi steer back to; mSSID and mPwd are the credentials passed to
     * startWifiConfig.
     */
    private String mDeviceId, mSSID, mPwd, mGroupId, mBefSSID;
    private TextView percentage_text_tv;
    private TextView wait_desc_tv;
    private HorizontalProgressBar progressBar;
    private TextView progressPercentage;
    private ImageView search_wifi_iv;
    private RelativeLayout linear;
    /**
     * Bound to the main looper, so TimeoutRunnable runs on the UI thread, where it can touch views
     * in showFailView.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * startTime is set in onCreate; endTime is written on success, on failure and when another
     * account owns the device.
     */
    private long startTime, endTime;

    private TextView select_other_tv;
    private Button retry_btn;
    private Group connect_failed_group;

    /**
     * Stays false until addDeviceByAP has handed off the credentials, so connectivity broadcasts
     * that arrive earlier are ignored; the receiver clears it again before reconnecting.
     */
    private boolean listenBroadcast;

    BroadcastReceiver receiver = new BroadcastReceiver() {
        // 接收网络变化状态
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listenBroadcast) {
                String action = intent.getAction();
                if (action == null) return;
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    WifiInfoHelper currentWifiInfo = new WifiInfoHelper().fetch(ApDirectWaitingActivity.this);
                    ZJLog.d(TAG, "onReceive: currentWifiInfo:" + currentWifiInfo.toString());
                    String currentSsid = currentWifiInfo.getSsid();
                    // A switch is triggered only by a connected network with a non-empty name that
                    // does not contain mBefSSID as a substring. For example, with mBefSSID "Home",
                    // a current SSID of "\"Home\"" counts as already home, while "CAM_01" triggers
                    // a reconnect.
                    if (currentWifiInfo.isConnected() && !TextUtils.isEmpty(currentSsid) && !TextUtils.isEmpty(mBefSSID) && !currentSsid.contains(mBefSSID)) {
                        // Cleared before reconnecting, so the reconnect runs at most once per
                        // setup attempt; the broadcasts it causes do not start another reconnect.
                        listenBroadcast = false;
                        ZJLog.i(TAG, "connectSpecificWifi ssid:" + mBefSSID);
                        connectSpecificWifi(mBefSSID);
                    }
                }
            }
        }
    };

    /**
     * Looks up ssid in a fresh scan, matching SSIDs exactly, unlike the substring test in the
     * receiver. It reuses a saved configuration when one exists and adds a new one otherwise. If
     * the network is missing from the scan, it returns without acting, and because listenBroadcast
     * is already false, nothing retries.
     */
    private void connectSpecificWifi(String ssid) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return;
        WifiScanner scanner = new WifiScanner(this);
        List<ScanResult> list = scanner.scanWifi();
        ScanResult targetScanResult = null;
        for (ScanResult scanResult : list) {
            if (scanResult.SSID.equals(ssid)) {
                targetScanResult = scanResult;
                break;
            }
        }
        if (targetScanResult == null) return;
        WifiConfiguration wifiConfiguration = WifiNetworkHelper.findExistingNetwork(wifiManager, targetScanResult, WifiNetworkHelper.SECURITY.getScanSecurityKey(targetScanResult));
        if (wifiConfiguration == null) {
            // 未连接过连接，重新连接
            int kept = Settings.Secure.getInt(getContentResolver(), Settings.Secure.WIFI_NUM_OPEN_NETWORKS_KEPT, 10);
            // The null argument supplies no password for the new configuration.
            boolean result = WifiNetworkHelper.addAndConnectNetwork(this, wifiManager, targetScanResult, null, kept);
            ZJLog.i(TAG, "connectSpecificWifi result:" + result);
        } else {
            boolean result = WifiNetworkHelper.connectToConfiguration(this, wifiManager, wifiConfiguration, true);
            ZJLog.i(TAG, "connectSpecificWifi config:" + wifiConfiguration + ",result:" + result);
        }
    }


    /**
     * Posted in initData for 90000 ms. It is removed on success, on failure, when another account
     * owns the device, and in onDestroy. If it fires, it logs with an empty device id and shows
     * the failed layout.
     */
    Runnable TimeoutRunnable = () -> {
        reportUploadLog("", " ApDirect waiting add device time out!");
        ZJLog.d(TAG, "add device time out!");
        showFailView();
    };

    /**
     * get stranger user vcard info
     *
     * @param userVCard object of {@link UserVCardBean}.
     */
    private void getOtherAccount(UserVCardBean userVCard) {
        // Stays "" when userVCard is null, so the dialog then gets an empty account string.
        String otherAccount = "";
        if (userVCard != null) {
            otherAccount = userVCard.getMobile();
            if (TextUtils.isEmpty(otherAccount)) {
                otherAccount = userVCard.getEmail();
            } else {
                // Masks the middle four digits of any run of eleven digits. For example,
                // "13812345678" becomes "138****5678". An email, used when the mobile number is
                // empty, is not masked.
                otherAccount = otherAccount.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            if (!TextUtils.isEmpty(otherAccount)) {
                AddDeviceLearnMoreActivity.setOtherAccount(otherAccount);
                otherAccount = String.format(getString(R.string.account_prompt_num), otherAccount);
            }
            // The nickname is consulted only when both the mobile number and the email are empty,
            // because a non-empty value has already been formatted by this point.
            if (TextUtils.isEmpty(otherAccount)) {
                otherAccount = userVCard.getNickName();
                if (!TextUtils.isEmpty(otherAccount)) {
                    AddDeviceLearnMoreActivity.setOtherAccount(otherAccount);
                    otherAccount = String.format(getString(R.string.account_prompt_third_party), otherAccount);
                }
            }
        }
        // onStart leaves for the main screen, while onTextInput opens the learn-more page, which
        // reads the account stored by setOtherAccount above.
        AddedByOtherDialog.fetchInstance().showAddedByOtherDialog(this, otherAccount, new TextActionCallback() {
            @Override
            public void onStart() {
                backToMainActivity();
            }

            @Override
            public void onTextInput(String input) {
                Intent intent = new Intent(ApDirectWaitingActivity.this, AddDeviceLearnMoreActivity.class);
                startActivity(intent);
            }
        });
        AnalyticsUtil.logAddDevice(this, "AP", "失败");
        mMainHandler.removeCallbacks(TimeoutRunnable);
        endTime = System.currentTimeMillis();
        showFailView();
    }

    /**
     * Fills the bar in fixed steps over 20 seconds with a tick each second; the steps are not tied
     * to real setup progress.
     */
    CountDownTimer timerProgress = new CountDownTimer(20000, 1000) {
        public void onTick(long millisUntilFinished) {
            // length counts elapsed seconds from 1. For example, when millisUntilFinished / 1000
            // is 19, length is 2 and the bar shows 10%. Ticks that match no branch leave the bar
            // unchanged.
            long length = 21 - millisUntilFinished / 1000;
            if (length == 2) {
                progressBar.setProgress(10);
                progressPercentage.setText("10" + "%");
            } else if (length == 4) {
                progressBar.setProgress(25);
                progressPercentage.setText("25" + "%");
            } else if (length == 8) {
                progressBar.setProgress(45);
                progressPercentage.setText("45" + "%");
            } else if (length == 10) {
                progressBar.setProgress(55);
                progressPercentage.setText("55" + "%");
            } else if (length == 13) {
                progressBar.setProgress(60);
                progressPercentage.setText("60" + "%");
            } else if (length == 16) {
                progressBar.setProgress(75);
                progressPercentage.setText("75" + "%");
            } else if (length == 17) {
                progressBar.setProgress(80);
                progressPercentage.setText("80" + "%");
            } else if (length == 20) {
                progressBar.setProgress(90);
                progressPercentage.setText("90" + "%");
            }
        }

        public void onFinish() {
            // The bar stops at 90% even if setup is still running; only the success path leaves
            // this screen with the bar unfinished.
            progressBar.setProgress(90);
            progressPercentage.setText("90" + "%");
        }
    };

    /**
     * Must run before initData, which uses progressBar and percentage_text_tv.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        percentage_text_tv = (TextView) findViewById(R.id.percentage_text_tv);
        progressBar = findViewById(R.id.progressBar);
        progressPercentage = findViewById(R.id.progress_percentage);
        linear = findViewById(R.id.linear);
        linear.setVisibility(View.VISIBLE);
        percentage_text_tv.setVisibility((View.VISIBLE));
        select_other_tv = findViewById(R.id.select_other_tv);
        select_other_tv.setText(getString(R.string.select_other_way_add_label) + ">");
        retry_btn = findViewById(R.id.retry_btn);
        // option_layout may be absent from this layout, so it is looked up and null-checked before
        // it is hidden.
        if (findViewById(R.id.option_layout) != null) {
            findViewById(R.id.option_layout).setVisibility(View.INVISIBLE);
        }
        connect_failed_group = findViewById(R.id.connect_failed_group);
        wait_desc_tv = findViewById(R.id.wait_desc_tv);
        search_wifi_iv = findViewById(R.id.search_wifi_iv);
        search_wifi_iv.setBackgroundResource(R.drawable.connect01);
        percentage_text_tv.setText(R.string.camera_search_in);
        retry_btn.setOnClickListener(this);
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("deviceId");
        mGroupId = getIntent().getStringExtra("groupId");
        mSSID = getIntent().getStringExtra("ssid");
        mPwd = getIntent().getStringExtra("wifi_pwd");
        mBefSSID = getIntent().getStringExtra("before_ssid");

        // Sets the 90-second overall limit, separate from the 20-second progress animation.
        mMainHandler.postDelayed(TimeoutRunnable, 90000);
        progressBar.startAnim(800);
        timerProgress.start();

        //开始配置
        addDeviceByAP();
    }

    /**
     * 点击了选择其他添加方式
     */
    public void selectOtherWay(View view) {
        // Opens the alternative add flow without finishing this screen, so the timeout, the
        // receiver and the activator stay live behind it.
        startActivity(new Intent(this, OtherWayAddDeviceActivity.class));
    }

    private void addDeviceByAP() {
        ZJLog.d(TAG, "addDeviceByAP");
        percentage_text_tv.setText(R.string.phone_waits_camera_network);
        search_wifi_iv.setBackgroundResource(R.drawable.connect04);
        // With no target SSID there is nothing to configure, so the flow fails at once and
        // listenBroadcast stays false.
        if (TextUtils.isEmpty(mSSID)) {
            addDeviceByApFail();
        } else {
            ApAddDeviceManage.Companion.getInstance().startWifiConfig(mSSID, mPwd, new AddDeviceCallback() {
                @Override
                public void addDeviceSuccess(String s) {
                    AdAnalysisManager.INSTANCE.reportSimpleEvent("device_activation_submit");
                        // Callbacks may arrive after the user has left this screen. The
                        // isFinishing check keeps a late success from opening the naming screen or
                        // toasting.
                        if (!ApDirectWaitingActivity.this.isFinishing()) {
                            DeviceManager.getInstance().clearServerCache(s);
                            AnalyticsUtil.logAddDevice(ApDirectWaitingActivity.this, "AP", "成功");
                            mMainHandler.removeCallbacks(TimeoutRunnable);
                            endTime = System.currentTimeMillis();
                            long totalTime = endTime - startTime;
                            // Clears the device id that DeviceManager holds as current before the
                            // naming screen opens with the new id s.
                            DeviceManager.currentDeviceId = "";
                            Intent intent = new Intent(ApDirectWaitingActivity.this, DeviceAdditionNamingActivity.class)
                                    .putExtra("deviceId", s);
                            // intent_is_add_device is passed as true to
                            // DeviceAdditionNamingActivity together with the new deviceId.
                            intent.putExtra("intent_is_add_device", true);
                            startActivity(intent);
                            showToast(R.string.add_success_tips);
                            finish();
                        }
                }

                @Override
                public void onAddedByOther(String s, String s1) {
                    // Asks the SDK for the owner's vCard, where s1 names the owning user. On error
                    // it falls back to the locally shared vCard, which may be null;
                    // getOtherAccount handles null.
                    ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(s1, new IRefreshVcardCallback() {
                        @Override
                        public void onError(int i) {
                            UserVCardBean userVcardInfo = ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(s1);
                            getOtherAccount(userVcardInfo);
                        }

                        @Override
                        public void onGetUserVcardInfo(UserVCardBean userVCard) {
                            getOtherAccount(userVCard);
                        }
                    });
                }

                @Override
                public void onAddedBySelf(String s, String s1) {
                    // Confirming returns to the main screen. Cancelling does nothing, so the
                    // waiting screen stays and the timeout remains pending.
                    AddedByOtherDialog.fetchInstance().showAlertDialog(ApDirectWaitingActivity.this,
                            R.string.add_device_failed_already_added_tips, new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    backToMainActivity();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }

                @Override
                public void onError(int i) {
                    addDeviceByApFail();
                }
            });
            // From here on, if the phone lands on any Wi-Fi other than mBefSSID, it is moved back
            // to mBefSSID.
            listenBroadcast = true;
        }
    }

    /**
     * Shared failure path for an empty SSID and for onError. Unlike TimeoutRunnable, it does not
     * send an upload report.
     */
    private void addDeviceByApFail() {
        AnalyticsUtil.logAddDevice(this, "AP", "失败");
        mMainHandler.removeCallbacks(TimeoutRunnable);
        endTime = System.currentTimeMillis();
        showFailView();
    }

    private void reportUploadLog(String errorDeviceId, String errorMsg) {
        UploadDescribeData data = new UploadDescribeData();
        // The report goes under the "ap" tag with error code "202", the device id as DID and the
        // message prefixed with "AddDevice ConnectStatus ".
        data.setErrorCode("202");
        ReportUtil.report("ap",
                data.addParams("DID", errorDeviceId).addParams("Other_desc", "AddDevice ConnectStatus " + errorMsg)
                        .build());
    }

    /**
     * Hides every waiting widget and shows connect_failed_group in their place; the progress timer
     * is not stopped here.
     */
    private void showFailView() {
        search_wifi_iv.setVisibility(View.GONE);
        wait_desc_tv.setVisibility(View.GONE);
        linear.setVisibility(View.GONE);
        percentage_text_tv.setVisibility(View.GONE);
        connect_failed_group.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument and the layout id are passed to BaseActivity's setContentView.
        setContentView(false, R.layout.ap_setting_watting);
        startTime = System.currentTimeMillis();
        // The receiver is registered before initData starts configuration; listenBroadcast keeps
        // it inactive until setup begins, and onDestroy unregisters it.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        setTitleContent(R.string.client_ap_setting_connect_ipc_loading_title);
        ShareUtils.setFullScreen(this, true);
        initView();
        // initData depends on initView having bound the views first.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                userCancel();
                break;
            case R.id.retry_btn:
                 // Retry opens ApDirectResetActivity and finishes this screen; onDestroy then
                 // stops the activator and the timers.
                 startActivity(new Intent(this, ApDirectResetActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves for the main screen and finishes this one.
     */
    private void userCancel() {
        backToMainActivity();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        userCancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.endSession(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressBar != null) {
            progressBar.stopAnim();
        }
        // Unregistering, cancelling the timer, removing the timeout and stopping the activator
        // ensure that no timer or receiver callback runs after destruction.
        unregisterReceiver(receiver);
        timerProgress.cancel();
        mMainHandler.removeCallbacks(TimeoutRunnable);
        ApAddDeviceManage.Companion.getInstance().stopActivator();
    }
}
