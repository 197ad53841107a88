package com.torrelia.care.viewer.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.HmSdkHelper;
import com.torrelia.care.viewer.prologin.MainLoginActivity;

import app.util2.SharedPrefsHelper;

/**
 * Launcher. Until the privacy terms ("file_common"/"agree_privacy") are agreed it asks for
 * consent; then it opens CareMainActivity for a logged-in user, else MainLoginActivity. Extras
 * (e.g. "intent_launch_content" from a push) are passed on to the home screen.
 */
public class AdvertisingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedPrefsHelper.getInstance(this, "file_common").getBoolean("agree_privacy", false)) {
            goNext();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_label)
                .setMessage(R.string.privacy_policy_content)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (d, w) -> {
                    SharedPrefsHelper.getInstance(this, "file_common").putBoolean("agree_privacy", true);
                    goNext();
                })
                .setNegativeButton(R.string.disagree, (d, w) -> finish())
                .show();
    }

    private void goNext() {
        // The SDK starts only after consent; the Application skipped it while consent was missing.
        HmSdkHelper.getInstance(getApplicationContext());
        boolean loggedIn = ZJViewerSdk.getInstance().getUserInstance().isLogin();
        Intent intent = new Intent(this, loggedIn ? CareMainActivity.class : MainLoginActivity.class);
        if (loggedIn && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
