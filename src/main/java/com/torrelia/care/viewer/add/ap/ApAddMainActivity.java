/*
 * Shows the first step of adding a camera through its access point: a checkbox the user must tick
 * before the next button works, plus a tip text rendered from HTML. Pressing next opens
 * ApAddSelectWiFiActivity when NetworkUtils reports a network type other than -1, and otherwise
 * shows a dialog that leads to the system Wi-Fi settings. Both the back button and the hardware
 * back key go through backToMainActivity. The pause and resume hooks tag the screen for
 * EventLogger.
 */
package com.torrelia.care.viewer.add.ap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.EventLogger;

import app.util2.NetworkUtils;
import app.util2.ShareUtils;

public class ApAddMainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CheckBox checkbox;
    private Button next_btn;
    private TextView textView2;

    /**
     * Keeps the next button's enabled state and its drawable in step with the checkbox, so the
     * gray selector always goes with the disabled state and unticking locks the button again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        next_btn.setEnabled(isChecked);
        next_btn.setBackgroundResource(isChecked ? R.drawable.care_btn_selector : R.drawable.care_btn_gray_selector);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // A type of -1 is handled as no connection; any other value lets the flow move on
                // to choosing the Wi-Fi network.
                if (NetworkUtils.getNetworkType(ApAddMainActivity.this) != -1) {
                    Intent intent = new Intent(ApAddMainActivity.this, ApAddSelectWiFiActivity.class);
                    startActivity(intent);
                } else {
                    openConnectWifiDialog();
                }
                break;
            case R.id.back_btn:

                backToMainActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_main);
        setTitleContent(R.string.client_ap_setting_change_ipc_info_title);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        next_btn = (Button) findViewById(R.id.next_btn);
        textView2 = (TextView) findViewById(R.id.textView2);
        next_btn.setOnClickListener(this);
        checkbox.setOnCheckedChangeListener(this);
        // The resource text is parsed with Html.fromHtml, so markup in the string shows as
        // formatting rather than as raw tags.
        textView2.setText(Html.fromHtml(getResources().getString(R.string.ap_setting_wifi_tips2)));
        ShareUtils.setFullScreen(this, true);

        findViewById(R.id.next_btn).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backToMainActivity();
                break;
            default:
                break;
        }
        // The key event still reaches super after backToMainActivity, so the default back handling
        // runs as well.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserId("AP添加");
        EventLogger.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserProperty("AP添加");
        EventLogger.endSession(this);
    }

    /**
     * Asks the user to connect the phone to Wi-Fi and opens the Wi-Fi settings.
     */
    public void openConnectWifiDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_title);
        builder.setMessage(R.string.connect_phone_to_wifi_tips);
        // Not cancelable, so the OK button is the only way out, and it opens the system Wi-Fi
        // settings screen.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                Intent wifiSettings = new Intent(
                        Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiSettings);
            }
        });
        builder.show();
    }

}
