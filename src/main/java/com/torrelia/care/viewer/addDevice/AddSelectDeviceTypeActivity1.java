/*
 * Binds its layout with data binding, sets itself as the view model and registers itself as click
 * listener on five entry views. onClick maps the clicked view's id to an activity class and starts
 * it with a new intent, so no extras are passed on. The binding's back layout finishes the screen,
 * and any other view goes to the base class.
 */
package com.torrelia.care.viewer.addDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.LanSearchAddActivity;
import com.torrelia.care.viewer.add.ap.ApAddMainActivity;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.addDevice.activity.BluetoothAddListActivity;
import com.torrelia.care.viewer.main.CaptureOneActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;

import app.binding.AddDeviceTypeBinding;

/**
 * Chooses how to add a device: scan the device's code, AP hotspot, QR code shown to the camera,
 * LAN search or Bluetooth search. Each choice opens its add flow.
 */
public class AddSelectDeviceTypeActivity1 extends BaseActivity {

    public AddDeviceTypeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_select_device_type);
        binding.setViewModel(this);
        // findViewById returns null for an id missing from this layout, so the null check lets one
        // id list work even when some entries are absent.
        for (int id : new int[]{R.id.scan_added_device_icon_iv, R.id.ap_hotspot_addition_icon_iv,
                R.id.qr_code_addition_icon_iv, R.id.lan_addition_icon_iv, R.id.serach_bluetooth_device_layout}) {
            View v = findViewById(id);
            if (v != null) v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Class<?> target = null;
        if (id == R.id.scan_added_device_icon_iv) target = CaptureOneActivity.class;
        else if (id == R.id.ap_hotspot_addition_icon_iv) target = ApAddMainActivity.class;
        else if (id == R.id.qr_code_addition_icon_iv) target = QRAddMainActivity.class;
        else if (id == R.id.lan_addition_icon_iv) target = LanSearchAddActivity.class;
        else if (id == R.id.serach_bluetooth_device_layout) target = BluetoothAddListActivity.class;
        if (target != null) {
            startActivity(new Intent(this, target));
        } else if (v == binding.backLayout) {
            finish();
        } else {
            super.onClick(v);
        }
    }
}
