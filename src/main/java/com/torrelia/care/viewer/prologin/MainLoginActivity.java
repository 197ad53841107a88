/*
 * Landing screen before login. The two buttons open the account login and registration screens.
 * The LoginHelper singleton lays out extra sign-in options in the other-login layout and reports
 * taps on them back here.
 */
package com.torrelia.care.viewer.prologin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.login.LoginMainActivity;
import com.torrelia.care.viewer.login.RegisterMainActivity;

import login.ui.LoginHelper;

/**
 * Login landing: account login, registration and the third-party options LoginHelper lays out
 * from the page configuration.
 */
public class MainLoginActivity extends FragmentActivity implements View.OnClickListener, LoginHelper.LoginOptionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_login_layout);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);
        LoginHelper helper = LoginHelper.Companion.getInstance();
        // The listener is set before the options are laid out, so taps on them reach
        // onOptionClick.
        helper.setClickListener(this);
        helper.setupLoginOptions(this, (FrameLayout) findViewById(R.id.other_login_layout), findViewById(R.id.other_login_line));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_btn) {
            startActivity(new Intent(this, LoginMainActivity.class));
        } else if (v.getId() == R.id.register_btn) {
            startActivity(new Intent(this, RegisterMainActivity.class));
        }
    }

    /** Third-party sign-in services are not available in this build. */
    @Override
    public void onOptionClick(View view) {
        // Every extra option shows the same not-available toast.
        Toast.makeText(this, R.string.third_login_not_available, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // LoginHelper is a singleton, so clearing its listeners stops it from holding this
        // activity once it is destroyed.
        LoginHelper.Companion.getInstance().clearListeners();
        super.onDestroy();
    }
}
