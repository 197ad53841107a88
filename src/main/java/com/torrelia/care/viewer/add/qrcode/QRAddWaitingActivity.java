/*
 * Shows the waiting screen while a QR-code activation runs and routes its result. onCreate starts
 * the activator, a 60 s timeout and a one-second countdown, both posted to the main-thread
 * handler. The activator's results arrive through the AddDeviceCallback methods below. Success
 * opens the naming screen. An error or the timeout switches the layout to the failure view with a
 * retry button. An "already added" result shows a dialog, naming the other account or saying the
 * device is already this user's. The result paths and onDestroy remove both pending runnables so
 * neither fires later.
 */
package com.torrelia.care.viewer.add.qrcode;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.activator.IZJQRActivator;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.hm.base.AdAnalysisManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity;
import com.torrelia.care.viewer.add.DeviceAdditionNamingActivity;
import com.torrelia.care.viewer.add.OtherWayAddDeviceActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.addDevice.AddDeviceManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;

import app.account.AddedByOtherDialog;
import app.callbacks.AddDeviceCallback;
import app.callbacks.ConfirmCallback;
import app.callbacks.TextActionCallback;

import annotations.NonNull2;

public class QRAddWaitingActivity extends BaseActivity implements AddDeviceCallback {
    private AnimationDrawable mAnimationDrawable;
    private ImageView search_wifi_iv;
    private IZJQRActivator qrActivator;
    private Button retry_btn;
    private long startTime;
    private long endTime;
    private String mDeviceType;
    private TextView mTitle;
    private TextView mCountdown;
    private CountdownRunnable mCountdownRunnable;
    private View mConnecting_device;
    private TextView mConnect_fail_tips;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left on the countdown. It starts at 60 to match the 60000 ms timeout posted in
     * onCreate, and CountdownRunnable lowers it by one each tick.
     */
    private int time = 60;

    /**
     * Holds an explicit reference to the activity. Each run lowers time and shows it, e.g. "59s",
     * then either reposts itself one second later or, once time hits 0, switches to the failure
     * view. Starting from 60, that gives 60 ticks before failure.
     */
    public static class CountdownRunnable implements Runnable {
        public QRAddWaitingActivity main;

        public CountdownRunnable(QRAddWaitingActivity main) {
            this.main = main;
        }

        @Override
        public void run() {
            main.time--;
            main.mCountdown.setText(String.valueOf(main.time).concat("s"));
            if (main.time == 0) {
                main.showFailView();
            } else {
                main.mMainHandler.postDelayed(main.mCountdownRunnable, 1000);
            }
        }
    }

    /**
     * Posted for 60 s in onCreate. It fires only if no success, error or added-by result has
     * removed it first.
     */
    Runnable TimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ZJLog.d(TAG, "add device time out!");
            addQrDeviceFailed();
        }
    };

    /**
     * Shared failure path: removes both pending runnables so neither fires again, records the end
     * time and shows the failure layout.
     */
    private void addQrDeviceFailed() {
        mMainHandler.removeCallbacks(TimeoutRunnable);
        mMainHandler.removeCallbacks(mCountdownRunnable);
        endTime = System.currentTimeMillis();
        showFailView();
    }

    /**
     * The activation event is reported before the isFinishing check, so it is sent even when the
     * screen is already closing. Only after that check are the timers and animation stopped and
     * the new device id handed to the naming screen.
     */
    private void addQrDeviceSuccess(String deviceId) {
        AdAnalysisManager.INSTANCE.reportSimpleEvent("device_activation_submit");//设备激活提交
        if (isFinishing()) {
            return;
        }
        mMainHandler.removeCallbacks(TimeoutRunnable);
        mMainHandler.removeCallbacks(mCountdownRunnable);
        endTime = System.currentTimeMillis();
        stopAnimation();
        Intent intent = new Intent(QRAddWaitingActivity.this, DeviceAdditionNamingActivity.class).putExtra("deviceId", deviceId);
        intent.putExtra("intent_is_add_device", true);
        startActivity(intent);
        showToast(R.string.add_success_tips);
        // Finishing here keeps back navigation from the naming screen from landing on this waiting
        // screen again.
        finish();
    }

    /**
     * Builds the label for the account that already owns the device, preferring the masked mobile,
     * then the email, then the nickname. If the bean is null the label is "". If mobile and email
     * are both empty, the label is the raw nickname, which may itself be empty or null.
     */
    private void getOtherAccount(UserVCardBean userVCardBean) {
        String otherAccount = "";
        if (userVCardBean != null) {
            String mobile = userVCardBean.getMobile();
            String email = null;
            if (TextUtils.isEmpty(mobile)) {
                email = userVCardBean.getEmail();
            } else {
                // For example, "12345678901" becomes "123****8901". A mobile without such a run of
                // digits is used unchanged.
                email = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");//隐藏手机号中间四位
            }
            // email here holds either the masked mobile or the email address. It is also stored
            // through AddDeviceLearnMoreActivity.setOtherAccount before the prompt text is
            // formatted.
            if (!TextUtils.isEmpty(email)) {
                AddDeviceLearnMoreActivity.setOtherAccount(email);
                otherAccount = String.format(getString(R.string.account_prompt_num), email);
            } else {
                String nickName = userVCardBean.getNickName();
                otherAccount = nickName;
                if (!TextUtils.isEmpty(nickName)) {
                    AddDeviceLearnMoreActivity.setOtherAccount(nickName);
                    otherAccount = String.format(getString(R.string.account_prompt_third_party), nickName);
                }
            }
        }
        // In the dialog, onStart returns to the main screen and onTextInput opens the learn-more
        // screen. This screen stays open behind the dialog in both cases.
        AddedByOtherDialog.fetchInstance().showAddedByOtherDialog(QRAddWaitingActivity.this, otherAccount, new TextActionCallback() {
            @Override
            public void onStart() {
                backToMainActivity();
            }

            @Override
            public void onTextInput(String text) {
                Intent intent = new Intent(QRAddWaitingActivity.this, AddDeviceLearnMoreActivity.class);
                startActivity(intent);
            }
        });
        // Runs right after the dialog is shown: it stops the search animation and puts the screen
        // into the failure state underneath the dialog. time is then set to 0, with the countdown
        // removed again.
        mAnimationDrawable.stop();
        search_wifi_iv.clearAnimation();
        addQrDeviceFailed();
        time = 0;
        mMainHandler.removeCallbacks(mCountdownRunnable);
    }

    /**
     * Wires the views and starts the looping search animation taken from the image's background,
     * which must be an AnimationDrawable or the cast fails. It then schedules the first countdown
     * tick one second out.
     */
    private void initView() {
        mTitle = findViewById(R.id.device_connect_status);
        mConnect_fail_tips = findViewById(R.id.connect_fail_tips);
        search_wifi_iv = findViewById(R.id.search_wifi_iv);
        View select_other_tv = findViewById(R.id.select_other_tv);
        select_other_tv.setOnClickListener(this::selectOtherWay);
        mAnimationDrawable = (AnimationDrawable) search_wifi_iv.getBackground();
        if (!mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
        retry_btn = findViewById(R.id.retry_btn);
        retry_btn.setOnClickListener(this);
        mCountdown = findViewById(R.id.countdown);
        mConnecting_device = findViewById(R.id.connecting_device);
        mCountdownRunnable = new CountdownRunnable(this);
        mMainHandler.postDelayed(mCountdownRunnable, 1000);
    }

    /**
     * Switches to the failure layout. The wifi-specific tip replaces the default text only when
     * the device_type extra was "wifi_device". The method also removes the countdown, so the
     * countdown's last tick can call it directly.
     */
    private void showFailView() {
        if (getIntent() != null && "wifi_device".equals(mDeviceType)) {
            mConnect_fail_tips.setText(R.string.connect_wifi_device_fail_tips);
        }
        mConnect_fail_tips.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.camera_connected_failed));
        mMainHandler.removeCallbacks(mCountdownRunnable);
        mCountdown.setVisibility(View.GONE);
        // Replacing the background swaps out the animated image. mAnimationDrawable still refers
        // to the old drawable, so stopAnimation below stops that one.
        search_wifi_iv.setBackgroundResource(R.drawable.connection_failed);
        retry_btn.setVisibility(View.VISIBLE);
        mConnecting_device.setVisibility(View.GONE);
        stopAnimation();
    }

    private void stopAnimation() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    private void userCancel() {
        backToMainActivity();
        finish();
    }

    /**
     * 当前类为二维码添加中等待窗口
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activator is created before super.onCreate, and configuration starts before the
        // layout is set. It is given this activity, which implements AddDeviceCallback, and the
        // results arrive in the callback methods below.
        qrActivator = AddDeviceManager.getInstance().createQRActivator(this);
        super.onCreate(savedInstanceState);
        qrActivator.startConfig();
        setContentView(false, R.layout.qrcode_network_configuration);
        setTitleContent(R.string.client_ap_setting_connect_ipc_loading_title);
        startTime = System.currentTimeMillis();
        initView();
        DeviceManager.getInstance();
        // The timeout matches the 60-tick countdown started in initView.
        mMainHandler.postDelayed(TimeoutRunnable, 60000L);
        // Read after initView. It is used later by showFailView and by the retry button.
        mDeviceType = getIntent().getStringExtra("device_type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAnimation();
        // Stops the activator, removes both runnables and releases the AddDeviceManager singleton.
        qrActivator.stopConfig();
        mMainHandler.removeCallbacks(TimeoutRunnable);
        mMainHandler.removeCallbacks(mCountdownRunnable);
        AddDeviceManager.getInstance().release();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.back_btn) {
            userCancel();
        } else if (id == R.id.option_layout) {
            finish();
        } else if (id == R.id.retry_btn) {
            Intent intent = new Intent(this, QRAddMainActivity.class);
            intent.putExtra("qr_setwifi", false);
            intent.putExtra("device_type", mDeviceType);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void rightClick(@NonNull2 View view) {
        userCancel();
    }

    /**
     * userCancel runs after the default back handling and returns to the main screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        userCancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.pauseSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.resumeSession(this);
    }

    /**
     * Clears the server cache for the new device id before logging the success and moving on.
     */
    @Override
    public void addDeviceSuccess(@NonNull2 String s) {
        DeviceManager.getInstance().clearServerCache(s);
        EventLogger.logAddDevice(this, "二维码", "成功");
        addQrDeviceSuccess(s);
    }

    /**
     * The error code is not inspected; any error takes the failure path.
     */
    @Override
    public void onError(int i) {
        showFailView();
        EventLogger.logAddDevice(this, "二维码", "失败");
        addQrDeviceFailed();
    }

    /**
     * The device is bound to another account. This stops configuration and both timers, then looks
     * up that account's vCard using the second argument as the device id. If the lookup fails, it
     * falls back to the locally held share info. Either result goes to getOtherAccount.
     */
    @Override
    public void onAddedByOther(@NonNull2 String s, @NonNull2 String s1) {
        qrActivator.stopConfig();
        mMainHandler.removeCallbacks(TimeoutRunnable);
        mMainHandler.removeCallbacks(mCountdownRunnable);
        String finalDeviceId = s1;
        ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(finalDeviceId, new IRefreshVcardCallback() {
            @Override
            public void onGetUserVcardInfo(UserVCardBean vCardBean) {
                getOtherAccount(vCardBean);
            }

            @Override
            public void onError(int code) {
                UserVCardBean shareUserVCardInfo = ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(finalDeviceId);
                getOtherAccount(shareUserVCardInfo);
            }
        });

    }

    /**
     * The device already belongs to this user, so everything is stopped and an alert is shown.
     * Confirming returns to the main screen. Cancelling leaves this screen open, with its
     * countdown and timeout already removed.
     */
    @Override
    public void onAddedBySelf(@NonNull2 String s, @NonNull2 String s1) {
        qrActivator.stopConfig();
        mMainHandler.removeCallbacks(TimeoutRunnable);
        mMainHandler.removeCallbacks(mCountdownRunnable);
        AddedByOtherDialog.fetchInstance().showAlertDialog(QRAddWaitingActivity.this, R.string.add_device_failed_already_added_tips, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                backToMainActivity();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Bound as a method reference in initView. It opens the alternative add-method screen without
     * closing this one.
     */
    public void selectOtherWay(View view) {
        Intent intent = new Intent(QRAddWaitingActivity.this, OtherWayAddDeviceActivity.class);
        startActivity(intent);
    }

}
