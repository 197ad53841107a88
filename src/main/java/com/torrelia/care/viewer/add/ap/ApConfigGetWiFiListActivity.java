/*
 * Asks the SDK device object for mDeviceId for the networks the camera sees, with a progress
 * dialog shown until the callback answers. It then fills ssids with each WiFiBean's SSID in the
 * order received. A tap opens a password dialog for that SSID, and OK passes the SSID and the
 * typed password to changeWiFi. changeWiFi shows the dialog again; on success it shows a success
 * toast and closes the screen. Any error only dismisses the dialog and shows a failure toast, so
 * the user can pick another network.
 */
package com.torrelia.care.viewer.add.ap;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes the Wi-Fi of an added camera ("deviceId"): lists the networks the camera sees; a tap asks
 * for the password and hands the network to the camera.
 */
public class ApConfigGetWiFiListActivity extends BaseActivity {
    private String mDeviceId;
    private final List<String> ssids = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap_config_wifi_list_activity);
        mDeviceId = getIntent().getStringExtra("deviceId");
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.wifi_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ssids);
        listView.setAdapter(adapter);
        // The row position indexes ssids directly, because the adapter wraps that same list.
        listView.setOnItemClickListener((parent, view, position, id) -> askPassword(ssids.get(position)));
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getWiFiList(new IGetWiFiListCallback() {
            @Override
            public void onSuccess(List list) {
                dismissDialog();
                // Clearing first makes a later answer replace the list instead of appending to it.
                // Each element is cast to WiFiBean, so an element of any other type throws
                // ClassCastException.
                ssids.clear();
                for (Object bean : list) {
                    ssids.add(((WiFiBean) bean).getWifiSSID());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        });
    }

    private void askPassword(final String ssid) {
        final EditText input = new EditText(this);
        // The password variation masks the typed characters. An empty entry is still passed on to
        // changeWiFi unchanged.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(this).setTitle(ssid).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> changeWiFi(ssid, input.getText().toString()))
                .show();
    }

    private void changeWiFi(String ssid, String password) {
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).changeWiFi(ssid, password, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                showSuccessToast(R.string.add_success_tips);
                finish();
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        });
    }
}
