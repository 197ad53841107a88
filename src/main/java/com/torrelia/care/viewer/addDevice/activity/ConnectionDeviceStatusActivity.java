/*
 * Runs the camera add flow through the shared ApAddDeviceManage instance. onCreate reads the
 * intent, then either starts the hotspot connection first or goes straight to startConfig, which
 * sends the saved Wi-Fi name and password and waits for one of the add callbacks. Success opens
 * the naming screen; every other callback goes through fail, which stops the activator, shows a
 * toast and closes the screen. onDestroy also stops the activator, so leaving by the back button
 * ends the session too.
 */
package com.torrelia.care.viewer.addDevice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.DeviceAdditionNamingActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.addDevice.ApAddDeviceManage;

import app.callbacks.AddDeviceCallback;
import app.callbacks.DirectConnectListener;

/**
 * Hands the chosen Wi-Fi ("ssid", "wifi_pwd") to the camera and waits until it is added to the
 * group ("groupId"). Without a "deviceId" the camera is first found on its own hotspot (AP direct).
 * Success opens the naming screen; any failure is shown and the screen closes.
 */
public class ConnectionDeviceStatusActivity extends BaseActivity {
    /**
     * Set in onCreate before startConfig can run, because startConfig passes them on as they are.
     */
    private String mSsid;
    private String mPwd;
    private TextView statusTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connection_device_status_activity);
        statusTv = findViewById(R.id.connect_status_tv);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        String deviceId = getIntent().getStringExtra("deviceId");
        mSsid = getIntent().getStringExtra("ssid");
        mPwd = getIntent().getStringExtra("wifi_pwd");
        // TextUtils.isEmpty is true for both null and an empty id, so either case runs the hotspot
        // step first; the id that onDirectSuccess reports is not used here.
        if (TextUtils.isEmpty(deviceId)) {
            ApAddDeviceManage.Companion.getInstance().startApDirect(getIntent().getStringExtra("groupId"), new DirectConnectListener() {
                @Override
                public void onDirectSuccess(String deviceId) {
                    startConfig();
                }

                @Override
                public void onError(int errorCode) {
                    fail(R.string.add_failed_tips);
                }
            });
        } else {
            startConfig();
        }
    }

    private void startConfig() {
        statusTv.setText(R.string.phone_waits_camera_network);
        ApAddDeviceManage.Companion.getInstance().startWifiConfig(mSsid, mPwd, new AddDeviceCallback() {
            @Override
            public void addDeviceSuccess(String deviceId) {
                // A result that arrives while the screen is already finishing is dropped, so the
                // naming screen is not opened twice.
                if (isFinishing()) return;
                Intent intent = new Intent(ConnectionDeviceStatusActivity.this, DeviceAdditionNamingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("intent_is_add_device", true);
                startActivity(intent);
                showSuccessToast(R.string.add_success_tips);
                finish();
            }

            @Override
            public void onAddedBySelf(String deviceId, String ownerId) {
                // Both ownership cases show the same message; the owner id is not used.
                fail(R.string.add_device_failed_already_added_tips);
            }

            @Override
            public void onAddedByOther(String deviceId, String ownerId) {
                fail(R.string.add_device_failed_already_added_tips);
            }

            @Override
            public void onError(int errorCode) {
                fail(R.string.add_failed_tips);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // On the fail path the activator has already been stopped; this call covers closing by
        // back and closing after success.
        ApAddDeviceManage.Companion.getInstance().stopActivator();
        super.onDestroy();
    }

    private void fail(int textRes) {
        // Later failure callbacks are ignored once the screen is finishing, so the toast shows at
        // most once.
        if (isFinishing()) return;
        ApAddDeviceManage.Companion.getInstance().stopActivator();
        showToast(textRes);
        finish();
    }
}
