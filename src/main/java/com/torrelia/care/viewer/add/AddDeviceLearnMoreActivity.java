package com.torrelia.care.viewer.add;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

/**
 * Explains that the device being added is bound to another account (named when known) and that
 * that account must remove it first.
 */
public class AddDeviceLearnMoreActivity extends BaseActivity {
    private static String otherAccount = "";

    /** The account the device is bound to, shown on this screen; set before starting it. */
    public static void setOtherAccount(String account) {
        otherAccount = account == null ? "" : account;
    }

    public static void setAccount(String account) {
        setOtherAccount(account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.activity_add_device_learn_more);
        setTitleContent(R.string.add_device_learn_more_title);
        String account = getIntent().getStringExtra("intent_user_account");
        if (TextUtils.isEmpty(account)) account = otherAccount;
        TextView tipsTv = findViewById(R.id.learn_more_tips_tv);
        tipsTv.setText(R.string.add_device_learn_more_tips);
        TextView accountTv = findViewById(R.id.learn_more_account_tv);
        accountTv.setText(account);
    }
}
