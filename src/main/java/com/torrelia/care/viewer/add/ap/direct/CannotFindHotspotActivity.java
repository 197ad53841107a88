package com.torrelia.care.viewer.add.ap.direct;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

/** Help when the camera's hotspot is not listed: tips, a way to the Wi-Fi settings, and back to try again. */
public class CannotFindHotspotActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cannot_find_hotspot_activity);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.retry_btn).setOnClickListener(v -> finish());
        findViewById(R.id.open_wifi_settings_btn).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
    }
}
