/*
 * Waits for a device configured through a QR code to come online after network setup. initView
 * starts a search animation and a java.util.Timer that polls DeviceManager for the deviceId extra
 * every 3 s, starting at once. It also posts a 90 s timeout to the main-thread handler. The first
 * poll that sees CANUSE or ONLINE cancels polling and returns to the main screen. If the timeout
 * fires first, polling stops and the failure group with a retry button is shown.
 */
package com.torrelia.care.viewer.add.qrcode;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;

import java.util.Timer;
import java.util.TimerTask;

public class QRConfigWaitingActivity extends BaseActivity {

    private AnimationDrawable animation;
    private ImageView search_wifi_iv;
    private TextView wait_desc_tv;
    private Button retry_btn;
    private Group connect_failed_group;
    /**
     * One Timer per activity. A cancelled java.util.Timer cannot be scheduled again, so polling
     * starts only once per screen instance.
     */
    private Timer timer = new Timer();
    private String mDeviceId;
    private TextView percentage_text_tv;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the Timer's own background thread, not the UI thread. A device that never reaches
     * either status keeps being polled until the timeout or onDestroy cancels the timer.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {

            int status = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
            if (status == DeviceStatusEnum.CANUSE.intValue() || status == DeviceStatusEnum.ONLINE.intValue()) {
                timerTask.cancel();
                timer.cancel();
                backToMainActivity();
                finish();
            }
        }
    };

    /**
     * Runs on the main thread after 90 s. It cancels polling and hides the waiting views in favour
     * of the failure group.
     */
    Runnable TimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ZJLog.d(TAG, "qrcode set wifi time out!");
            timerTask.cancel();
            timer.cancel();
            stopAnimation();
            search_wifi_iv.setVisibility(View.GONE);
            wait_desc_tv.setVisibility(View.GONE);
            findViewById(R.id.linear).setVisibility(View.GONE);
            percentage_text_tv.setVisibility(View.GONE);
            connect_failed_group.setVisibility(View.VISIBLE);
        }
    };

    private void initView() {

        mDeviceId=getIntent().getStringExtra("deviceId");
        percentage_text_tv = findViewById(R.id.percentage_text_tv);
        connect_failed_group = findViewById(R.id.connect_failed_group);
        wait_desc_tv = findViewById(R.id.wait_desc_tv);
        search_wifi_iv = findViewById(R.id.search_wifi_iv);
        retry_btn = findViewById(R.id.retry_btn);
        retry_btn.setOnClickListener(this);

        findViewById(R.id.select_other_tv).setVisibility(View.GONE);
        percentage_text_tv.setVisibility(View.VISIBLE);
        percentage_text_tv.setText(R.string.client_ap_setting_connect_ipc_loading_wait_tips1);
        startAnimation();
        // Polling starts with delay 0 and repeats every 3000 ms, so about 30 polls run before the
        // 90 s timeout.
        handler.postDelayed(TimeoutRunnable, 90000L);
        timer.schedule(timerTask, 0, 3000);
    }

    private void startAnimation() {
        animation = (AnimationDrawable) search_wifi_iv.getBackground();
        search_wifi_iv.setVisibility(View.VISIBLE);
        animation.start();
    }

    /**
     * Posts the stop to the main-looper handler, so it runs on the UI thread whichever thread
     * calls it.
     */
    private void stopAnimation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                animation.stop();
            }
        });
    }

    private void userCancel() {
        backToMainActivity();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_watting);
        setTitleContent(R.string.client_ap_setting_connect_ipc_loading_title);
        initView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn || id == R.id.back_layout) {
            userCancel();
        } else if (id == R.id.retry_btn) {
            // Retry reopens the QR flow in set-wifi mode with this device id and the "wifi_device"
            // type, then closes this screen.
            Intent intent = new Intent(this, QRAddMainActivity.class);
            intent.putExtra("qr_setwifi", true);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("device_type", "wifi_device");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop polling the device status once this screen is gone
        timer.cancel();
        // Also removes the pending timeout so it cannot touch the views after destruction.
        handler.removeCallbacks(TimeoutRunnable);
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        userCancel();
    }
}
