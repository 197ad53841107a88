/*
 * Lets the user choose a Wi-Fi network and enter its password for device setup, then forwards the
 * SSID, password and incoming extras to the next screen picked by the "add_device_type" extra. On
 * each resume, startWifiSettings checks location services. Unless a network was already picked
 * from the list, refreshSSIDView then fills the SSID from a saved "ssid=pwd=bssid" preference or
 * from the phone's current connection, and prefills a password stored under that SSID. The fields
 * mSsid, mBssid and is5GHz are shared by refreshSSIDView, the list-selector callback and
 * connectWiFi. The next button acts only with a non-empty SSID, and an empty password first asks
 * for confirmation.
 */
package com.torrelia.care.viewer.add.qrcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.addDevice.wifi.WifiUtils;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickLisener;
import com.hm.base.AdAnalysisManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.ap.ApConfigWaitingActivity;
import com.torrelia.care.viewer.add.ap.direct.ActivityApDirectConnect;
import com.torrelia.care.viewer.add.ap.direct.ApDirectConnectActivity;
import com.torrelia.care.viewer.addDevice.activity.BluetoothAddListActivity;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.hubiotmodule.tools.PhoneWifiListSelector;

import tracking.PageTrack;
import app.callbacks.ConfirmCallback;
import app.weburl.IntentKeys;
import location.LocationServiceHelper;
import app.log.Logger;
import permission.PermissionCallback;
import app.util2.DialogHelper;
import app.util2.NetworkUtils;
import app.util2.SharedPrefsHelper;
import app.util2.TextStyleUtils;
import app.util2.WifiInfoHelper;
import beans.WifiScanResult;

@PageTrack
public class QRAddSelectWiFiActivity extends BaseActivity {

    /**
     * Read from the "qr_setwifi" extra and passed on only on the QR-code route in connectWiFi.
     */
    private boolean QRSetWifi;

    private String deviceId;

    private TextView change_wifi_tv, wifi_requirement_tv, wifi_ssid_tv;
    private EditText wifi_pwd_et;
    private ImageButton pwd_imgBtn;
    /**
     * True while the password shows as plain text, matching the transformation set in initView;
     * the pwd_imgBtn case in onClick flips it.
     */
    private boolean showPwd = true;
    private Button next_btn;
    /**
     * Never changed here, so ConnectionDeviceStatusActivity always receives true.
     */
    private boolean ap_direct_connection = true;
    /**
     * Set from the current connection in refreshSSIDView or from the picked scan result;
     * connectWiFi uses it to warn before a 5 GHz network is sent to a single-band device.
     */
    private boolean is5GHz;
    public static final int defaultValue = 0;
    /**
     * From the CONFIG_NETWORK_TYPE extra, default 0. The value 2 hides the 5G hint and selection
     * image, and makes the selector dual-band when there is no deviceId.
     */
    private int configNetworkType;
    private boolean isScanSupport4G = false;
    /**
     * Both this and addDeviceType are read from the "add_device_type" extra. This one chooses the
     * route in connectWiFi and hides views in onCreate, while addDeviceType only gates the
     * Wi-Fi-enabled check on the next button.
     */
    private String mAddDeviceType;
    private String addDeviceType = "";
    /**
     * Created on the first showSelectWifiDialog and reused after that, so its dual-band flag is
     * fixed at creation; onDestroy unregisters its scan receiver.
     */
    private PhoneWifiListSelector phoneWifiListSelector;
    private String deviceType = "";
    private String mBssid;
    private String mSsid;
    private String mApssid;
    /**
     * Set once the user picks from the list and never cleared, so later resumes stop overwriting
     * the choice with refreshSSIDView.
     */
    private boolean mWifiPicked;

    /**
     * Shown when the location or Wi-Fi permissions are missing. Its single right button (the left
     * one is hidden) requests them, and the network list opens only if they are granted. Cancel
     * does nothing.
     */
    private void addDevice2Faild() {
        final DialogHelper dialog_simple_tips = DialogHelper.getInstance9();
        dialog_simple_tips.showUtilLayoutDialog(this, new ConfirmCallback() {

            @Override
            public void onConfirm() {

                dialog_simple_tips.dismissAll();

                String[] localPermission = getLocalWifiPermission();
                requestPermission(localPermission, String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro)),
                        new PermissionCallback() {
                            @Override public void onGranted() {
                                showSelectWifiDialog();
                            }
                        });
            }

            @Override
            public void onCancel() {
            }
        })
            .setTitle(getString(R.string.alert_title))
            .setContent(String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro)))
            .setRightButtonText(getString(R.string.ok_btn)).setRightButtonColor(R.color.theme_color).setLeftButtonVisible(false)
            .setTitleColor(R.color.color_030303).setContentColor(R.color.color_333333);
    }

    /**
     * These are the same three permissions isRequestPermission checks, so a full grant makes the
     * next alartSelectWifi skip the prompt.
     */
    private String[] getLocalWifiPermission() {
        return new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        };
    }

    /**
     * This gate opens the network list only with all permissions; otherwise it routes through the
     * permission dialog, which opens the list after a grant.
     */
    private void alartSelectWifi() {
        if (!isRequestPermission()) {
            addDevice2Faild();
            return;
        }
        showSelectWifiDialog();
    }

    /**
     * 检查设备是否有双频能力，
     */
    private boolean checkDeviceIsDual() {
        // Asks the SDK's device instance for deviceId; any value other than 1 counts as
        // single-band.
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDualFrequency() == 1;
    }

    /**
     * The routes are tried in order. The "intent_reset_wifi" flag wins over any add type. Then
     * come AP direct, Bluetooth, AP net config and AP Wi-Fi fetch, and anything else falls to the
     * QR-code screen. Only the reset, Bluetooth and AP-net-config routes finish this screen, so
     * Back returns here from the others.
     */
    private void connectWiFi(String pwd) {

        String groupId = getIntent().getStringExtra("groupId");
        if (getIntent().getBooleanExtra("intent_reset_wifi", false)) {// 重新配网
            Intent intent = new Intent(this, ApConfigWaitingActivity.class);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("groupId", groupId);
            intent.putExtra("ssid", mSsid);
            intent.putExtra("wifi_pwd", pwd);
            startActivity(intent);
            finish();
            return;
        }

        if ("ap_direct_connection_mode".equals(mAddDeviceType)) {
            // This reuses the incoming Intent, so every extra this screen received travels on with
            // the ones added below.
            Intent intent = this.getIntent();
            intent.setClass(this, ApDirectConnectActivity.class);
            intent.putExtra("ssid", mSsid);
            intent.putExtra("wifi_pwd", pwd);
            intent.putExtra("device_type", deviceType);
            intent.putExtra("groupId", groupId);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("add_device_type", mAddDeviceType);
            intent.putExtra("scan_support_4G", isScanSupport4G);
            startActivity(intent);
            return;
        }

        if ("bluetooth_auto_add_mode".equals(mAddDeviceType)) {
            Intent intent = this.getIntent();
            intent.setClass(this, BluetoothAddListActivity.class);
            intent.putExtra("ssid", mSsid);
            intent.putExtra("wifi_pwd", pwd);
            intent.putExtra("device_type", deviceType);
            intent.putExtra("add_device_type", mAddDeviceType);
            startActivity(intent);
            finish();
            return;
        }

        if ("ap_net_config_mode".equals(mAddDeviceType)) {
            // The SDK network type is set to NONET before the AP direct connect screen starts.
            // startApDirectConnect reads the password from the text field rather than this
            // method's argument.
            ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.NONET.intValue());
            startApDirectConnect();
        } else if ("ap_direct_get_wifi_mode".equals(mAddDeviceType)) {

            // 设备不支持双频且选择了5G网络时先提示
            if (!checkDeviceIsDual() && (is5GHz || mSsid.contains("5G"))) {
                // The SSID text is also checked, so "Home-5G" triggers the warning even when
                // is5GHz is false, for example after an SSID restored from preferences.
                showApToConnectDeviceStatusDialog(groupId, pwd);
            } else {
                startApToConnectDeviceStatus(groupId, pwd);
            }
        } else {
            Intent intent = new Intent(this, QRAddShowCodeActivity.class);
            intent.putExtra("ssid", mSsid);
            intent.putExtra("wifi_pwd", pwd);
            // This is the same "ssid=pwd=bssid" layout that refreshSSIDView splits on "=" when it
            // reads the value back.
            intent.putExtra("save_wifi_config", mSsid + "=" + pwd + "=" + mBssid);
            intent.putExtra("qr_setwifi", QRSetWifi);
            intent.putExtra("groupId", groupId);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("device_type", deviceType);
            intent.putExtra("add_device_type", mAddDeviceType);
            intent.putExtra("scan_support_4G", isScanSupport4G);
            startActivity(intent);
        }
    }

    private void initView() {

        QRSetWifi = getIntent().getBooleanExtra("qr_setwifi", false);
        deviceId = getIntent().getStringExtra("deviceId");
        // Read before the views are bound, since the visibility check at the end of this method
        // depends on it.
        configNetworkType = getIntent().getIntExtra(IntentKeys.CONFIG_NETWORK_TYPE, 0);

        wifi_ssid_tv = (TextView) findViewById(R.id.wifi_ssid_tv);
        TextStyleUtils.setHintWithSize(wifi_ssid_tv, getString(R.string.please_select_wifi_name), 18);
        change_wifi_tv = (TextView) findViewById(R.id.change_wifi_tv);
        wifi_requirement_tv = (TextView) findViewById(R.id.wifi_requirement_tv);
        wifi_pwd_et = (EditText) findViewById(R.id.wifi_pwd_et);
        pwd_imgBtn = (ImageButton) findViewById(R.id.pwd_imgBtn);
        // The field starts as plain text, which matches the initial showPwd value.
        wifi_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        next_btn = (Button) findViewById(R.id.next_btn);

        // The activity itself is the listener; onClick dispatches on the view id.
        change_wifi_tv.setOnClickListener(this);
        wifi_requirement_tv.setOnClickListener(this);
        pwd_imgBtn.setOnClickListener(this);
        next_btn.setOnClickListener(this);

        if (configNetworkType == 2) {
            View not_connect_5g_network = findViewById(R.id.not_connect_5g_network);
            not_connect_5g_network.setVisibility(View.GONE);
            View wifi_select_img = findViewById(R.id.wifi_select_img);
            wifi_select_img.setVisibility(View.GONE);
        }
    }

    /**
     * All three must be granted for true; any one missing sends alartSelectWifi to the permission
     * dialog.
     */
    private boolean isRequestPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;


    }

    /**
     * Confirm continues with an empty password through the normal connectWiFi routing; cancel only
     * closes the dialog and leaves the user here.
     */
    private void openPwdNoneDialog() {
        final DialogHelper dialog_simple_tips = DialogHelper.getInstance9();
        dialog_simple_tips.showUtilLayoutDialog(this, new ConfirmCallback() {

            @Override
            public void onConfirm() {

                dialog_simple_tips.dismissAll();
                connectWiFi("");
            }

            @Override
            public void onCancel() {
                dialog_simple_tips.dismissAll();
            }
        });
        dialog_simple_tips.setTitle(getString(R.string.alert_title));
        dialog_simple_tips.setContent(getString(R.string.confirm_config_wifi_without_pwd_tips));
        dialog_simple_tips.setLeftButtonText(getString(R.string.cancel_btn));
        dialog_simple_tips.setRightButtonText(getString(R.string.ok_btn));
        dialog_simple_tips.setLeftButtonColor(R.color.theme_color);
        dialog_simple_tips.setRightButtonColor(R.color.theme_color);
    }

    /**
     * A non-empty saved config in "file_common" wins over the live connection. Otherwise the
     * current SSID is used, unless it contains "-AP" or the link is 5 GHz, in which case the text
     * already shown is kept. For example, a 2.4 GHz link to "Home" sets mSsid to "Home" and also
     * takes its BSSID.
     */
    private void refreshSSIDView() {


        String save_wifi_config = SharedPrefsHelper.getPrefs(this, "file_common").getString("save_wifi_config");

        if (!TextUtils.isEmpty(save_wifi_config)) {
            // "Home=pw=aa:bb" splits into three parts, giving SSID "Home" and BSSID "aa:bb".
            // "Home=pw" gives two parts and leaves mBssid as it was.
            String[] config_array = save_wifi_config.split("=");
            mSsid = config_array[0];
            if (config_array.length > 2) {
                mBssid = config_array[2];
            }
        } else {
            WifiInfoHelper wifiInfoHelper = new WifiInfoHelper().init(this);
            is5GHz = wifiInfoHelper.isFiveGHz();
            if (!TextUtils.isEmpty(wifiInfoHelper.getSsid()) && wifiInfoHelper.getSsid().contains("-AP")) {
                mSsid = wifi_ssid_tv.getText().toString();
            } else {
                if (wifiInfoHelper.isFiveGHz()) {
                    mSsid = wifi_ssid_tv.getText().toString();
                } else {
                    mSsid = wifiInfoHelper.getSsid();
                    mBssid = wifiInfoHelper.getBssid();
                }
            }


            ZJLog.i(TAG, "currentWifiInfo:" + wifiInfoHelper.toString());
        }

        // With no SSID, the next button is disabled and greyed, and the permission check or
        // network list opens at once.
        if (TextUtils.isEmpty(mSsid)) {
            next_btn.setEnabled(false);
            next_btn.setBackgroundResource(R.drawable.care_btn_gray_selector);
            alartSelectWifi();
        } else {
            next_btn.setEnabled(true);
            next_btn.setBackgroundResource(R.drawable.care_btn_selector);
        }

        wifi_ssid_tv.setText(mSsid);

        // Passwords are stored under a key equal to the SSID, so switching networks also switches
        // the prefilled password.
        String pwd = SharedPrefsHelper.getPrefs(this, "file_common").getString(mSsid);
        wifi_pwd_et.setText(pwd);
        if (!TextUtils.isEmpty(pwd)) {
            // Puts the cursor after the prefilled text so typing appends to it.
            wifi_pwd_et.setSelection(pwd.length());
        }
    }

    /**
     * Confirm still continues to the device status screen; only cancel stops the flow.
     */
    private void showApToConnectDeviceStatusDialog(String groupId, String pwd) {
        final DialogHelper dialog = DialogHelper.getInstance9();
        dialog.showUtilLayoutDialog(this, new ConfirmCallback() {
            @Override
            public void onCancel() {
                dialog.dismissAll();
            }

            @Override
            public void onConfirm() {
                startApToConnectDeviceStatus(groupId, pwd);
                dialog.dismissAll();
            }
        });

        dialog.setLeftButtonText(getString(R.string.cancel_btn));
        dialog.setLeftButtonColor(R.color.black);
        dialog.setRightButtonText(getString(R.string.ok_btn));
        dialog.setRightButtonColor(R.color.theme_color);
        dialog.setTitle(getString(R.string.alert_title));

        dialog.setContent(getString(R.string.device_no_support_dual));
    }

    /**
     * When there is no deviceId, dual-band support follows configNetworkType == 2; otherwise the
     * device info decides. The click listener is reattached on every call, and the selector
     * receives the current SSID and BSSID.
     */
    private void showSelectWifiDialog() {
        if (phoneWifiListSelector == null) {
            boolean isDual = configNetworkType == 2;
            if (!TextUtils.isEmpty(deviceId)) {
                // 1双频
                isDual = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDualFrequency() == 1;
            }
            phoneWifiListSelector = new PhoneWifiListSelector(isDual);
        }
        phoneWifiListSelector.setOnItemClickListener(new OnItemClickLisener<WifiScanResult>() {

            @Override
            public void onItemClick(WifiScanResult item, int position) {
                checkSelectResult(item, position);
            }

            @Override
            public void onFinishWindow() {
            }

            // The selector's SSID, BSSID and band replace the fields that connectWiFi later sends,
            // and the button is enabled because a network now exists.
            private void checkSelectResult(WifiScanResult item, int position) {
                mSsid = item.getSsid();
                mBssid = item.getBssid();
                is5GHz = item.is5GHz();
                mWifiPicked = true;
                wifi_ssid_tv.setText(item.getSsid());
                // The stored password for the picked SSID replaces whatever was typed, or clears
                // the field when none is saved.
                String pwd = SharedPrefsHelper.getPrefs(QRAddSelectWiFiActivity.this, "file_common").getString(item.getSsid());
                wifi_pwd_et.setText(pwd);
                phoneWifiListSelector.dismissDialog();
                next_btn.setBackgroundResource(R.drawable.care_btn_selector);
                next_btn.setEnabled(true);
            }
        });

        phoneWifiListSelector.show(this, mSsid, mBssid);
    }

    private void startApDirectConnect() {

        // The password is read here from the field, not passed in by the caller.
        String pwd = wifi_pwd_et.getText().toString();
        String groupId = getIntent().getStringExtra("groupId");
        Intent intent = new Intent(this, ActivityApDirectConnect.class);
        intent.putExtra("ssid", mSsid);
        intent.putExtra("wifi_pwd", pwd);
        intent.putExtra("save_wifi_config", mSsid + "=" + pwd + "=" + mBssid);
        intent.putExtra("intent_apssid", mApssid);
        intent.putExtra("groupId", groupId);
        intent.putExtra("add_device_type", mAddDeviceType);
        startActivity(intent);
        finish();
    }

    private void startApToConnectDeviceStatus(String groupId, String pwd) {
        Intent intent = new Intent(this, ConnectionDeviceStatusActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("ssid", mSsid);
        intent.putExtra("wifi_pwd", pwd);
        intent.putExtra("ap_direct_connection", ap_direct_connection);
        intent.putExtra("device_type", deviceType);
        intent.putExtra("add_device_type", mAddDeviceType);
        startActivity(intent);
    }

    /**
     * When location is on, this refreshes the SSID only if nothing was picked from the list.
     * Otherwise it shows a prompt to open location settings. Because onResume calls it, returning
     * from those settings runs the check again.
     */
    private void startWifiSettings() {

        if (LocationServiceHelper.INSTANCE.isLocationEnabled(this)) {
            if (!mWifiPicked) {
                refreshSSIDView();
            }
            return;
        }

        final DialogHelper dialog = DialogHelper.getInstance9();
        dialog.showUtilLayoutDialog(this, new ConfirmCallback() {

            @Override
            public void onConfirm() {
                LocationServiceHelper.INSTANCE.openLocationSettings(QRAddSelectWiFiActivity.this);
                dialog.dismissAll();
            }

            @Override
            public void onCancel() {
                dialog.dismissAll();

            }
        });

        dialog.setLeftButtonText(getString(R.string.cancel_btn));
        dialog.setLeftButtonColor(R.color.black);
        dialog.setRightButtonText(getString(R.string.ok_btn));
        dialog.setRightButtonColor(R.color.black);
        dialog.setTitle(getString(R.string.alert_title));

        dialog.setContent(getString(R.string.open_positioning_propmt));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8026 is the result of the system Wi-Fi settings opened from onClick, and it re-reads the
        // SSID; 8028 is handed to checkGPSContacts.
        if (requestCode == 8026) {// 系统设置wifi
            refreshSSIDView();
        } else if (requestCode == 8028) {

            checkGPSContacts();
        }
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch handles the views registered in
        // initView.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.change_wifi_tv:
                // If Wi-Fi is off, it is switched on and system Wi-Fi settings open for result
                // 8026, whose return runs refreshSSIDView.
                if (!NetworkUtils.isWifiEnabled(this)) {
                    WifiUtils.setWifiEnabled(this, true, ()->startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS),
                        8026));
                } else {
                    alartSelectWifi();
                }
                break;
            case R.id.pwd_imgBtn:
                // Toggles masking and the eye icon together, so the icon always reflects the
                // field's current mode.
                if (showPwd) {
                    pwd_imgBtn.setImageResource(R.drawable.qr_hide_pwd);
                    wifi_pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    pwd_imgBtn.setImageResource(R.drawable.qr_display_pwd);
                    wifi_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                showPwd = !showPwd;
                break;
            case R.id.next_btn:

                // Without an SSID nothing happens, and no submit event is reported.
                if (TextUtils.isEmpty(mSsid)) {
                    break;
                }
                // In AP net config mode with Wi-Fi off, Wi-Fi is turned on and the settings screen
                // opens instead of proceeding.
                if ("ap_net_config_mode".equals(addDeviceType) && !NetworkUtils.isWifiEnabled(this)) {
                    WifiUtils.setWifiEnabled(this, true, ()->startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS),
                        8026));
                } else {
                    String pwd = wifi_pwd_et.getText().toString();
                    // Only the length is logged, not the password itself.
                    Logger.INSTANCE.info("SelectWifi", "pwd length:" + pwd.length());
                    if (TextUtils.isEmpty(pwd)) {
                        openPwdNoneDialog();
                    } else {
                        connectWiFi(pwd);
                    }
                }
                // Reported for every press with an SSID, whichever branch above ran, including the
                // enable-Wi-Fi branch.
                AdAnalysisManager.INSTANCE.reportEvent("device_activation_submit");

                break;
            case R.id.wifi_requirement_tv:
                // The same Intent is reused, so the requirement screen sees all of this screen's
                // extras.
                Intent intent = this.getIntent();
                intent.setClass(this, WifiRequirementActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must be read before super.onCreate, because requestWindowFeature has to come before
        // content is set.
        deviceType = getIntent().getStringExtra("device_type");
        if (!TextUtils.isEmpty(deviceType) && deviceType.equals("smart_doorbell")) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.new_qr_add_connect_wifi);

        mApssid = getIntent().getStringExtra("intent_apssid");
        isScanSupport4G = getIntent().getBooleanExtra("scan_support_4G", false);
        addDeviceType = getIntent().getStringExtra("add_device_type");

        TextView title_content = (TextView) findViewById(R.id.title_content);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        title_content.setText(R.string.select_network_wireless_label);
        initView();

        // Setting these views INVISIBLE keeps their space in the layout, unlike the GONE used for
        // configNetworkType 2 in initView.
        mAddDeviceType = getIntent().getStringExtra("add_device_type");
        if ("ap_direct_get_wifi_mode".equals(mAddDeviceType)) {
            findViewById(R.id.not_connect_5g_network).setVisibility(View.INVISIBLE);
            findViewById(R.id.wifi_select_img).setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selector is null if the network list was never opened.
        if (phoneWifiListSelector != null) {
            phoneWifiListSelector.unregisterScanReceiver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from settings or permission screens re-checks
        // location and refreshes the SSID.
        startWifiSettings();
        AdAnalysisManager.INSTANCE.reportSimpleEvent("wifi_config_page_view");
    }
}
