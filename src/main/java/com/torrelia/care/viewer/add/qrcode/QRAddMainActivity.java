package com.torrelia.care.viewer.add.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

/**
 * First step of adding a device: asks the user to power on (or reset) the device and confirm it is
 * ready, then opens the Wi-Fi step with the same extras (device_type, add_device_type, deviceId,
 * qr_setwifi, scan_support_4G, ...).
 */
public class QRAddMainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.activity_qr_add_main);
        setTitleContent(R.string.add_device_label);
        CheckBox readyCb = findViewById(R.id.device_ready_cb);
        Button nextBtn = findViewById(R.id.next_btn);
        nextBtn.setEnabled(false);
        readyCb.setText(R.string.qr_add_device_ready_tips);
        readyCb.setOnCheckedChangeListener((v, checked) -> nextBtn.setEnabled(checked));
        nextBtn.setOnClickListener(v -> openSelectWifi());
    }

    private void openSelectWifi() {
        Intent intent = new Intent(getIntent());
        intent.setClass(this, QRAddSelectWiFiActivity.class);
        // The hotspot flow is chosen by device type when no add type was given.
        if (TextUtils.isEmpty(intent.getStringExtra("add_device_type"))
                && "ap_direct_connection_mode".equals(intent.getStringExtra("device_type"))) {
            intent.putExtra("add_device_type", "ap_direct_connection_mode");
        }
        startActivity(intent);
    }
}
