/*
 * Fills two parallel lists from the phone's latest Wi-Fi scan results and keeps only results with
 * a non-empty SSID. One row position therefore indexes both the name shown and the ScanResult
 * passed on. A tap starts ApAddWaitingActivityEx with this screen's extras plus the chosen result
 * as "selected_ap", then closes this screen. The refresh button reads the scan results again.
 */
package com.torrelia.care.viewer.add.ap;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * AP add: lists the hotspots the phone sees; the user picks the camera's one, and the waiting
 * screen joins it and hands the router Wi-Fi ("ssid", "wifi_pwd") to the camera.
 */
public class ApAddConnectActivity extends BaseActivity {
    private final List<ScanResult> hotspots = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap_add_connect_activity);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.refresh_btn).setOnClickListener(v -> refresh());
        ListView listView = findViewById(R.id.hotspot_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ApAddWaitingActivityEx.class);
            // Copies every extra of the intent that started this screen, so earlier steps' values
            // reach the waiting screen.
            intent.putExtras(getIntent());
            // ScanResult is Parcelable, so the whole result travels as one extra.
            intent.putExtra("selected_ap", hotspots.get(position));
            startActivity(intent);
            finish();
        });
        refresh();
    }

    @SuppressWarnings("MissingPermission")
    private void refresh() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Both lists are cleared together and appended together, which keeps their positions
        // aligned. The adapter wraps names itself, so notifyDataSetChanged after the loop is
        // enough to redraw.
        hotspots.clear();
        names.clear();
        if (wifiManager != null && wifiManager.getScanResults() != null) {
            for (ScanResult result : wifiManager.getScanResults()) {
                if (!TextUtils.isEmpty(result.SSID)) {
                    hotspots.add(result);
                    names.add(result.SSID);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
