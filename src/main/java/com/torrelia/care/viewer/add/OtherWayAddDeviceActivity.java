/*
 * Offers three alternative ways to add a device, each a click listener set in initView that starts
 * another screen with its own extras. Two of them open the QR add screen in different modes, and
 * the hotspot route also logs a top-button event first.
 */
package com.torrelia.care.viewer.add;

import android.content.Intent;
import android.os.Bundle;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.EventLogger;

public class OtherWayAddDeviceActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.select_other_way_add_device);
        setTitleContent(R.string.add_device_label);
        initView();
    }

    private void initView() {
        findViewById(R.id.view15).setOnClickListener(v -> {
            EventLogger.logHpTopButton(OtherWayAddDeviceActivity.this, "AP热点添加");
            Intent intent = new Intent(OtherWayAddDeviceActivity.this, QRAddMainActivity.class);
            intent.putExtra("device_type", "ap_direct_connection_mode");
            startActivity(intent);
        });
        // The LAN search screen opens without extras, so it applies no NVR filter and has no
        // preloaded device list.
        findViewById(R.id.view16).setOnClickListener(v -> startActivity(new Intent(OtherWayAddDeviceActivity.this, LanSearchAddActivity.class)));
        findViewById(R.id.view12).setOnClickListener(v -> {
            Intent intent = new Intent(OtherWayAddDeviceActivity.this, QRAddMainActivity.class);
            // This route passes qr_setwifi false together with device_type wifi_device, unlike the
            // hotspot route, which sets only the device type.
            intent.putExtra("qr_setwifi", false);
            intent.putExtra("device_type", "wifi_device");
            startActivity(intent);
        });
    }
}
