/*
 * Shows the sign-in screen. onCreate hides the window title, inflates the layout and wires the
 * title bar. It then looks for an account-login fragment already in main_layout and shows it
 * through setTabSelection, adding a new one if none is there. The fragment manager must be
 * assigned before setTabSelection runs. loginSuccess opens the main care screen and closes this
 * one, so pressing back does not return to the login screen.
 */
package com.torrelia.care.viewer.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.framwork.manager.AnalyticsUtil;

public class LoginMainActivity extends FragmentActivity implements View.OnClickListener {
    private final String TAG = LoginMainActivity.class.getSimpleName();
    private FragmentManager fragmentManager;
    /**
     * Stays null until a fragment is found or created, so setTabSelection can tell whether to add
     * the fragment or only show it.
     */
    private AccountLoginFragment accountLoginFragment;//账号登录
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before setContentView, and Android throws if they are
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_main_layout);
        initView();
        fragmentManager = getSupportFragmentManager();
        // Reuses a fragment already in main_layout, such as one restored after the activity is
        // recreated, so setTabSelection shows it instead of adding a second copy on top.
        accountLoginFragment = (AccountLoginFragment) fragmentManager.findFragmentById(R.id.main_layout);
        setTabSelection(0);
        ZJLog.i(TAG, "onCreate");
    }

    private void initView() {
        findViewById(R.id.back_layout).setOnClickListener(this);
        findViewById(R.id.option_layout).setVisibility(View.INVISIBLE);
        TextView title_main = findViewById(R.id.title);
        title_main.setText(R.string.login_signin_btn);
    }

    /**
     * Hides every known fragment, then adds or shows the one for index. Only index 0 exists, so
     * any other index just hides everything. For example, on a first launch the field is null, so
     * a new fragment is created and added.
     */
    public void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();//开启一个fragment事物
        hideFragments(transaction);//隐藏所有的fragment
        switch (index) {
            case 0:
                if (accountLoginFragment == null) {
                    accountLoginFragment = new AccountLoginFragment();
                    transaction.add(R.id.main_layout, accountLoginFragment);
                } else {
                    transaction.show(accountLoginFragment);
                }
                break;

            default:
                break;
        }
        // commit is asynchronous, so the fragment is not attached yet when this method returns.
        // Committing after the activity state is saved throws.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (accountLoginFragment != null) {
            transaction.hide(accountLoginFragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZJLog.i(TAG, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.endSession(this);
    }
    /**
     * Public so the hosted fragment can call it. finish removes the login screen from the back
     * stack before the main screen is shown.
     */
    public void loginSuccess() {
        ZJLog.i(TAG,"loginSuccess");
        Intent intent = new Intent();
        intent.setClass(this, CareMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back area is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
