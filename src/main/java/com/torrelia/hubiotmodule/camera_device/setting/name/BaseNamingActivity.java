package com.torrelia.hubiotmodule.camera_device.setting.name;

import android.os.Bundle;

import com.torrelia.care.viewer.main.base.BaseActivity;

import java.util.TimeZone;

/**
 * Base of the screens that name a device: the device id, whether it is being added, and the
 * phone's time zone offset (seconds) sent along when a new device gets its name.
 */
public class BaseNamingActivity extends BaseActivity {
    public String mDeviceId;
    public boolean isAddDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceId = getIntent().getStringExtra("deviceId");
        isAddDevice = getIntent().getBooleanExtra("intent_is_add_device", false);
    }

    public int getTimezoneRawOffset() {
        return TimeZone.getDefault().getRawOffset() / 1000;
    }
}
