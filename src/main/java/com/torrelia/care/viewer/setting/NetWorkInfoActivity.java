/*
 * Shows a device's current network connection (wired, Wi‑Fi or cellular) and lets the user start
 * Wi‑Fi setup for it. onCreate reads the device and group ids from the launching intent and picks
 * a starting layout from the device's 4G support. It then shows a progress dialog and starts a P2P
 * heartbeat, and only after that succeeds does it ask the SDK for the current network info. The
 * SDK answers through onSuccess or onError on this activity. onSuccess switches to the panel for
 * the reported connection type and fills it in. setWiFi reuses the ids and device info loaded in
 * onCreate.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.evlevio.smarthome.viewer.constant.SetWiFiAbilityEnum;
import app.callbacks.SimpleResultCallback;
import app.weburl.IntentKeys;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.ap.ApConfigGetWiFiListActivity;
import viewer.devicecache.DeviceConfigCache;
import com.torrelia.care.viewer.main.base.BaseActivity;
import tracking.PageTrack;
import com.torrelia.framwork.manager.DeviceManager;

@PageTrack
public class NetWorkInfoActivity extends BaseActivity implements ICurNetWorkCallback {
    TextView wired_ip_tv;
    TextView wired_mac_tv;
    TextView wired_way_tv;
    TextView wired_status_tv;
    TextView wifi_ssid_tv;
    TextView wifi_signal_tv;
    TextView wifi_ip_tv;
    TextView wifi_link_way_tv;
    TextView wifi_mac_tv;
    TextView wifi_status_tv;
    TextView signal_strength_tv;
    TextView signal_type_tv;
    TextView ip_address_tv;
    TextView gprs_link_way_tv;
    TextView gprs_mac_tv;
    Button select_wifi_btn;

    /**
     * Read from the launching intent in onCreate and passed on unchanged to the Wi‑Fi list screen
     * by setWiFi.
     */
    private String deviceId;
    private String groupId;
    /**
     * Loaded once in onCreate and used later by onSuccess and setWiFi. Only onCreate checks it for
     * null.
     */
    private DeviceBean deviceInfo;

    public static final int defaultCode = 0;

    private void initView() {
        wired_ip_tv = (TextView) findViewById(R.id.wired_ip_tv);
        wired_mac_tv = (TextView) findViewById(R.id.wired_mac_tv);
        wired_way_tv = (TextView) findViewById(R.id.wired_way_tv);
        wired_status_tv = (TextView) findViewById(R.id.wired_status_tv);
        wifi_ssid_tv = (TextView) findViewById(R.id.wifi_ssid_tv);
        wifi_signal_tv = (TextView) findViewById(R.id.wifi_signal_tv);
        wifi_ip_tv = (TextView) findViewById(R.id.wifi_ip_tv);
        wifi_link_way_tv = (TextView) findViewById(R.id.wifi_link_way_tv);
        wifi_mac_tv = (TextView) findViewById(R.id.wifi_mac_tv);
        wifi_status_tv = (TextView) findViewById(R.id.wifi_status_tv);
        signal_strength_tv = (TextView) findViewById(R.id.signal_strength_tv);
        signal_type_tv = (TextView) findViewById(R.id.signal_type_tv);
        ip_address_tv = (TextView) findViewById(R.id.ip_address_tv);
        gprs_mac_tv = (TextView) findViewById(R.id.gprs_mac_tv);
        gprs_link_way_tv = (TextView) findViewById(R.id.gprs_link_way_tv);
        select_wifi_btn = (Button) findViewById(R.id.select_wifi_btn);
        // Sends taps on the Wi‑Fi button to setWiFi, which needs onCreate to have set deviceId and
        // deviceInfo first.
        select_wifi_btn.setOnClickListener(view -> setWiFi());
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * 网络设置
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.network_info_main);
        setTitleContent(R.string.network_setting_label);
        initView();

        deviceId = getIntent().getStringExtra("deviceId");
        groupId = getIntent().getStringExtra("groupId");
        // If the SDK has no info for this device, the 4G check below sees null and the Wi‑Fi/wired
        // layout is chosen.
        deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
        // 4G devices start on the cellular panel with the wired panel hidden. onSuccess later
        // shows or hides panels again for the actual connection type, except in the SIM branch,
        // which relies on this choice.
        if (null != deviceInfo && deviceInfo.isSupport4G()) {
            findViewById(R.id.scrollView).setVisibility(View.GONE);
            findViewById(R.id.gprs_device_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.wired_network).setVisibility(View.GONE);
        } else {
            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
            findViewById(R.id.gprs_device_layout).setVisibility(View.GONE);
        }

        // The dialog stays up until onSuccess or onError dismisses it. Only the heartbeat's
        // onSucceeded is overridden, and that is what triggers the network query.
        progressDialogs();
        //设置P2P 心跳
        DeviceManager.getInstance().startHeartbeat(deviceId, true, new SimpleResultCallback() {
            @Override
            public void onSucceeded() {
                // The network query runs only once the heartbeat is up, and its result comes back
                // to this activity as the ICurNetWorkCallback.
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCurNetworkInfo(NetWorkInfoActivity.this);
            }
        });
    }


    @Override
    public void onError(int errorCode) {
        dismissDialog();
        showToast(R.string.warnning_request_failed);
    }

    @Override
    public void onSuccess(NetworkBean networkBean) {
        ZJLog.i(TAG, "getCurNetInfo:" + networkBean.toString());
        dismissDialog();

        final String unknownValue = getString(R.string.unknown_label);
        NetWorkTypeEnum connType = networkBean.getNetType();
        String deviceIp = networkBean.getIpAddress();
        String deviceMacAddr = networkBean.getMacAddress();
        String connectWay;
        // The per-device flag in DeviceConfigCache picks the link label: "p2p" when it is set,
        // otherwise the localized forwarding label. The same label goes into all three link-way
        // views, so it is correct whichever panel ends up visible.
        if (DeviceConfigCache.getInstance().getFlag(deviceId)) {
            connectWay = "p2p";
        } else {
            connectWay = getString(R.string.connect_way_forwarding);
        }
        if (null != wifi_link_way_tv) {
            wifi_link_way_tv.setText(connectWay);
        }
        if (null != gprs_link_way_tv) {
            gprs_link_way_tv.setText(connectWay);
        }
        if (null != wired_way_tv) {
            wired_way_tv.setText(connectWay);
        }
        // Wired branch. It shows only the wired panel and returns early, so the Wi‑Fi and SIM code
        // below never runs for wired devices.
        if (connType == NetWorkTypeEnum.WIRED) {
            findViewById(R.id.scrollView).setVisibility(View.GONE);
            findViewById(R.id.gprs_device_layout).setVisibility(View.GONE);
            findViewById(R.id.wired_network).setVisibility(View.VISIBLE);
            // NVR and AI box devices never get the Wi‑Fi button. Other devices get it if their
            // Wi‑Fi setup ability bitmask includes AP mode or QR code. For example, if the mask
            // has just the AP bit, the AND with AP is greater than 0 and the button is shown.
            if (deviceInfo.getDeviceType() == DeviceTypeEnum.NVR || deviceInfo.getDeviceType() == DeviceTypeEnum.AI_BOX) {
                select_wifi_btn.setVisibility(View.GONE);
            } else {
                if ((deviceInfo.getSetWiFiAbility() & SetWiFiAbilityEnum.AP.intValue()) > 0 || (deviceInfo.getSetWiFiAbility() & SetWiFiAbilityEnum.QRCODE.intValue()) > 0) {
                    select_wifi_btn.setVisibility(View.VISIBLE);
                } else {
                    select_wifi_btn.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(deviceIp) && !"0.0.0.0".equals(deviceIp)) {
                wired_ip_tv.setText(deviceIp);
            } else {
                wired_ip_tv.setText(unknownValue);
            }
            if (!TextUtils.isEmpty(deviceMacAddr)) {
                wired_mac_tv.setText(deviceMacAddr);
            } else {
                wired_mac_tv.setText(unknownValue);
            }
            wired_status_tv.setText(R.string.network_connected_label);
            wired_status_tv.setTextColor(getResources().getColor(R.color.theme_color));
            return;
        }

        // Wi‑Fi branch. The button is always shown here, and missing SSID, IP or MAC values fall
        // back to the unknown label.
        if (connType == NetWorkTypeEnum.WIFI) {
            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
            findViewById(R.id.gprs_device_layout).setVisibility(View.GONE);
            findViewById(R.id.wired_network).setVisibility(View.GONE);
            select_wifi_btn.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(networkBean.getWifiSSID())) {
                wifi_ssid_tv.setText(networkBean.getWifiSSID());
            } else {
                wifi_ssid_tv.setText(unknownValue);
            }

            // A strength of 0 or less shows as unknown. For example, 65 shows as "65%".
            if (networkBean.getSignalStrength() > 0) {
                wifi_signal_tv.setText(networkBean.getSignalStrength() + "%");
            } else {
                wifi_signal_tv.setText(getString(R.string.unknown_label));
            }

            if (!TextUtils.isEmpty(deviceIp)) {
                wifi_ip_tv.setText(deviceIp);
            } else {
                wifi_ip_tv.setText(unknownValue);
            }

            if (!TextUtils.isEmpty(deviceMacAddr)) {
                wifi_mac_tv.setText(deviceMacAddr);
            } else {
                wifi_mac_tv.setText(unknownValue);
            }

            wifi_status_tv.setText(R.string.network_connected_label);
            wifi_status_tv.setTextColor(getResources().getColor(R.color.theme_color));
            return;
        }
        // SIM branch. It does not change panel visibility, so it relies on the 4G layout picked in
        // onCreate. IP and MAC are shown as they are, without the unknown fallback.
        if (connType == NetWorkTypeEnum.SIM) {
            select_wifi_btn.setVisibility(View.GONE);
            ip_address_tv.setText(deviceIp);
            gprs_mac_tv.setText(deviceMacAddr);
            // Only signal types 2, 3 and 4 set a label. Any other value leaves the type view with
            // whatever text it already had.
            switch (networkBean.getSignalType()) {
                case 2:
                    signal_type_tv.setText("2G");
                    break;
                case 3:
                    signal_type_tv.setText("3G");
                    break;
                case 4:
                    signal_type_tv.setText("4G");
                    break;
                default:
                    break;
            }
            // Unlike the Wi‑Fi branch, the strength is always shown here with a percent sign,
            // including 0, which shows as "0%".
            signal_strength_tv.setText(String.valueOf(networkBean.getSignalStrength()).concat("%"));
        }

    }

    /**
     * Opens the Wi‑Fi network list for this device, passing on the ids and the device's dual-band
     * value.
     */
    public void setWiFi() {
        // A dual-frequency value of 1 is sent on as 2, and every other value is passed through
        // unchanged. For example, a device reporting 1 opens the list with DUAL_FREQUENCY set to
        // 2, and one reporting 0 still sends 0.
        int dualBand = deviceInfo.getDualFrequency();
        if (dualBand == 1) {
            dualBand = 2;
        }
        Intent intent = new Intent(this, ApConfigGetWiFiListActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("groupId", groupId);
        intent.putExtra(IntentKeys.DUAL_FREQUENCY, dualBand);
        startActivity(intent);
    }
}
