/*
 * Collects the home Wi-Fi network and password that a camera should join, then hands them to the
 * next step of access-point setup. The SSID is read from the phone's current connection through
 * WifiInfoHelper on each resume, and the password field is prefilled from a SharedPrefsHelper
 * store keyed by SSID. The next button checks for a connection, requires checkGPSContacts to pass
 * and confirms an empty password before it calls connectWiFi. connectWiFi first makes sure a group
 * id exists, creating one through ZJViewerSdk if needed, and saves the password. It then starts
 * ApAddConnectActivity, or ApAddWaitingActivityEx when the activity was launched with
 * "configSettingWifi".
 */
package com.torrelia.care.viewer.add.ap;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.WifiRequirementActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;

import app.util2.NetworkUtils;
import app.util2.ShareUtils;
import app.util2.SharedPrefsHelper;
import app.util2.WifiInfoHelper;

import app.util2.DialogHelper;

/**
 * 选择路由器热点页面
 */
public class ApAddSelectWiFiActivity extends BaseActivity {

    private String mSsid;
    private String mPwd;
    private String mDeviceId;
    /**
     * Read from the "configSettingWifi" extra. When true, initView prompts for a network at once
     * and connectWiFi takes the ApAddWaitingActivityEx branch.
     */
    private boolean isConfigSettingWifi;
    /**
     * Static, so a group id created once stays available to later instances of this screen in the
     * same process; while it is empty, connectWiFi creates a group before going on.
     */
    public static String mGroupId;
    /**
     * True while the password is shown as plain text, matching the HideReturnsTransformationMethod
     * that initView applies at start.
     */
    private boolean showPwd = true;
    private TextView wifi_ssid_tv;
    private TextView change_wifi_tv;
    private TextView wifi_requirement_tv;
    private EditText wifi_pwd_et;
    private ImageButton pwd_imgBtn;
    private Button next_btn;

    private void connectWiFi() {
        // Without a group id, a group is created first and onSuccess calls connectWiFi again;
        // mGroupId is set by then, so the second pass skips this branch. On error the progress
        // dialog closes and the flow stops.
        if (TextUtils.isEmpty(mGroupId)) {
            progressDialogs();
            ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("", null, new ICreateGroupCallback() {
                @Override
                public void onError(int i) {
                    dismissDialog();
                    showFaildToast(R.string.warnning_request_failed);
                }

                @Override
                public void onSuccess(String groupId, String s1) {
                    dismissDialog();
                    ApAddSelectWiFiActivity.mGroupId = groupId;
                    connectWiFi();
                }
            });
            return;
        }
        // Stores the password with the SSID as key, which refreshSSIDView reads back to prefill
        // the field next time. An empty password the user confirmed is stored too.
        SharedPrefsHelper.getInstance(this, "file_common")
                .putString(mSsid, mPwd);
        // Both branches pass the same four extras and finish this screen, so back does not return
        // here.
        if (!isConfigSettingWifi) {
            Intent intent = new Intent(ApAddSelectWiFiActivity.this, ApAddConnectActivity.class);
            intent.putExtra("ssid", mSsid);
            intent.putExtra("wifi_pwd", mPwd);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("groupId", mGroupId);
            startActivity(intent);
            finish();
            return;
        }
        Intent intent = new Intent(ApAddSelectWiFiActivity.this, ApAddWaitingActivityEx.class);
        intent.putExtra("ssid", mSsid);
        intent.putExtra("wifi_pwd", mPwd);
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("groupId", mGroupId);
        // Copies every extra this activity was started with onto the new intent after the explicit
        // ones, so an incoming extra with the same name replaces the value set above.
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }

    private void initView() {
        mDeviceId = getIntent().getStringExtra("deviceId");
        isConfigSettingWifi = getIntent().getBooleanExtra("configSettingWifi", false);
        wifi_ssid_tv = (TextView) findViewById(R.id.wifi_ssid_tv);
        change_wifi_tv = (TextView) findViewById(R.id.change_wifi_tv);
        wifi_requirement_tv = (TextView) findViewById(R.id.wifi_requirement_tv);
        wifi_pwd_et = (EditText) findViewById(R.id.wifi_pwd_et);
        pwd_imgBtn = (ImageButton) findViewById(R.id.pwd_imgBtn);
        wifi_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        next_btn = (Button) findViewById(R.id.next_btn);

        change_wifi_tv.setOnClickListener(this);
        wifi_requirement_tv.setOnClickListener(this);
        pwd_imgBtn.setOnClickListener(this);
        next_btn.setOnClickListener(this);

        // In the configSettingWifi case the user is asked straight away to choose a network in the
        // system settings.
        if (isConfigSettingWifi) {
            showInvalidCodeView();
        }
    }

    private void openGPS() {
        Intent gpsIntent = new Intent();
        gpsIntent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        gpsIntent.addCategory("android.intent.category.ALTERNATIVE");
        gpsIntent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(this, 0, gpsIntent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms that the user really means to send no password. Only OK goes on to connectWiFi, by
     * which point mPwd already holds the empty text.
     */
    private void openPwdNoneDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_title);
        builder.setMessage(R.string.confirm_config_wifi_without_pwd_tips);
        builder.setCancelable(false);
        builder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                connectWiFi();
            }
        });
        builder.show();
    }

    private void refreshSSIDView() {
        // Reloaded on every resume and after returning from Wi-Fi settings, so mSsid always
        // follows the network the phone is on now.
        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().load(this);
        mSsid = currentWifiInfo.getSsid();
        ZJLog.i(BaseActivity.TAG, "currentWifiInfo:" + currentWifiInfo.toString());
        wifi_ssid_tv.setText(mSsid);

        String wifiPwd = SharedPrefsHelper.getInstance(ApAddSelectWiFiActivity.this, "file_common").getString(mSsid);
        wifi_pwd_et.setText(wifiPwd);
        // Puts the cursor after a prefilled password; this is skipped when nothing is stored for
        // this SSID.
        if (!TextUtils.isEmpty(wifiPwd)) {
            wifi_pwd_et.setSelection(wifiPwd.length());
        }
    }

    /**
     * OK opens the system Wi-Fi settings for a result under request code 8026, so onActivityResult
     * refreshes the SSID when the user comes back. Cancel only closes the prompt.
     */
    private void showInvalidCodeView() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_title);
        builder.setMessage(R.string.choose_wifi_network_tips);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 8026);
                builder.create().dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8026 matches the Wi-Fi settings launches in this class and reloads the SSID; 8028 reruns
        // checkGPSContacts and ignores what it returns.
        switch (requestCode) {
            case 8026:
                refreshSSIDView();
                break;
            case 8028:
                checkGPSContacts();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_wifi_tv:
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 8026);
                break;
            case R.id.wifi_requirement_tv:
                startActivity(new Intent(this, WifiRequirementActivity.class));
                break;
            case R.id.pwd_imgBtn:
                // Each press flips between masked and plain text and swaps the icon to match. Then
                // showPwd is inverted so the next press does the opposite.
                if (showPwd) {
                    pwd_imgBtn.setImageResource(R.drawable.qr_hide_pwd);
                    wifi_pwd_et.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                } else {
                    pwd_imgBtn.setImageResource(R.drawable.qr_display_pwd);
                    wifi_pwd_et.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                }
                showPwd = !showPwd;
                break;
            case R.id.next_btn:
                // An empty SSID or a network type of -1 means there is no Wi-Fi to hand on, so the
                // user is told to connect and nothing else runs.
                if (TextUtils.isEmpty(mSsid) || NetworkUtils.getNetworkType(ApAddSelectWiFiActivity.this) == -1) {
                    DialogHelper.getInstance().showMessageDialog(this, R.string.alert_title, getString(R.string.connect_phone_to_wifi_tips));
                    return;
                }
                // The password is read only after checkGPSContacts returns true; a false result
                // simply ends the click here.
                if (!checkGPSContacts()) {
                    return;
                }
                // Surrounding whitespace is trimmed, so a password made only of spaces counts as
                // empty and brings up the confirmation dialog.
                mPwd = wifi_pwd_et.getText().toString().trim();
                if (TextUtils.isEmpty(mPwd)) {
                    openPwdNoneDialog();
                    return;
                }
                connectWiFi();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.qr_add_connect_wifi);
        setTitleContent(R.string.select_wireless_network_label);
        ShareUtils.setFullScreen(this, true);
        // Runs before initView, and its return value is not used here.
        checkGPSContacts();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also fires on return from WifiRequirementActivity and the settings screens, so the shown
        // SSID and prefilled password never lag behind the phone's connection.
        refreshSSIDView();
    }
}
