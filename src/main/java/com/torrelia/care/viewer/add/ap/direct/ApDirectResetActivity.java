/*
 * Entry screen of the AP add flow: a checkbox must be ticked before the next button works. Next
 * first checks the Wi-Fi scanning permission for the platform version. If the permission is
 * missing, a prompt backed by PermissionRequestCallback appears. Otherwise
 * startApDirectConnectActivity either reuses the stored group id or creates a group through the
 * viewer SDK, and then opens ApDirectConnectActivity.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.AnalyticsUtil;
import com.torrelia.framwork.manager.DeviceManager;

import app.util2.DialogHelper;
import app.util2.WifiInfoHelper;

public class ApDirectResetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CheckBox checkbox;
    private Button next_btn;
    private TextView textView2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_main);
        setTitleContent(R.string.ap_direct_title);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        next_btn = (Button) findViewById(R.id.next_btn);
        textView2 = (TextView) findViewById(R.id.textView2);
        next_btn.setOnClickListener(this);
        checkbox.setOnCheckedChangeListener(this);
        textView2.setText(Html.fromHtml(getResources().getString(R.string.ap_setting_wifi_tips2)));
    }

    /**
     * Keeps the next button enabled only while the box is checked, with a background to match.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        next_btn.setEnabled(isChecked);
        next_btn.setBackgroundResource(isChecked ? R.drawable.care_btn_selector : R.drawable.care_btn_gray_selector);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.next_btn) {
            // Android 13 and later check NEARBY_WIFI_DEVICES instead of fine location. Without the
            // permission a prompt dialog appears and nothing is launched.
            String permission = Manifest.permission.ACCESS_FINE_LOCATION;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission = Manifest.permission.NEARBY_WIFI_DEVICES;
            }
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                addDevice2Faild(permission);
                return;
            }
            startApDirectConnectActivity();
        } else if (vId == R.id.back_layout) {
            finish();
        } else if (vId == R.id.back_btn) {
            finish();
        }
    }

    /**
     * One-button prompt whose right button hands the permission request to
     * PermissionRequestCallback; the left button is hidden.
     */
    private void addDevice2Faild(String permission) {
        DialogHelper dialog = DialogHelper.getInstance9();
        dialog.showUtilLayoutDialog(this, new PermissionRequestCallback(this, permission, dialog))
                .setTitle(getString(R.string.alert_title))
                .setContent(String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro)))
                .setRightButtonText(getString(R.string.ok_btn))
                .setRightButtonColor(R.color.theme_color)
                .setLeftButtonVisible(false)
                .setTitleColor(R.color.color_030303)
                .setContentColor(R.color.color_333333);
    }

    /**
     * Package-private so PermissionRequestCallback can call it. With no current id it creates a
     * group and stores the returned groupId in DeviceManager.currentDeviceId, so later runs skip
     * creation and reuse that id. The deviceId passed to onSuccess is not used.
     */
    final void startApDirectConnectActivity() {
        if (TextUtils.isEmpty(DeviceManager.currentDeviceId)) {
            WifiInfoHelper wifiInfoHelper = new WifiInfoHelper().withContext(this);
            // Refuses to start while the phone is on an "-AP" SSID, before any group request is
            // sent.
            if (wifiInfoHelper.getSsid().contains("-AP")) {
                showToast(R.string.ap_activator_make_sure_connect_wifi_tips);
                return;
            }
            progressDialogs();
            ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("", null, new ICreateGroupCallback() {
                @Override
                public void onSuccess(String groupId, String deviceId) {
                    dismissDialog();
                    DeviceManager.currentDeviceId = groupId;
                    // The SSID at this moment goes to the next screen as before_ssid; the reuse
                    // branch below does not send it.
                    String beforeSsid = new WifiInfoHelper().withContext(ApDirectResetActivity.this).getSsid();
                    Intent intent = new Intent(ApDirectResetActivity.this, ApDirectConnectActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("before_ssid", beforeSsid);
                    startActivity(intent);
                }

                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    showToast(R.string.ap_activator_make_sure_connect_wifi_tips);
                }
            });
        } else {
            Intent intent = new Intent(this, ApDirectConnectActivity.class);
            intent.putExtra("groupId", DeviceManager.currentDeviceId);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and still passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause sets an analytics user id and starts a session; onResume sets a user property
        // and ends the session.
        AnalyticsUtil.setUserId("AP添加");
        AnalyticsUtil.startSession(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.setUserProperty("AP添加");
        AnalyticsUtil.endSession(this);
    }
}
