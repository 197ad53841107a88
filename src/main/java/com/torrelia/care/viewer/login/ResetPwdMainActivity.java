/*
 * Starts password recovery. The user enters a phone number or an email, prefilled from the
 * "account" extra. A text watcher switches between phone mode, which shows the country-code
 * picker, and email mode, which hides it. The next button first confirms the account exists
 * through the viewer SDK's user lookup, by email or by country code plus mobile number. It then
 * shows the matching reset fragment in main_layout and passes it the account. The displayed
 * country code starts from the SIM and can be changed through a picker activity returning on
 * request 1000. One progress dialog covers each lookup.
 */
package com.torrelia.care.viewer.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util2.CommonUtils;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.AnalyticsUtil;
import com.torrelia.login.tools.CareCountryPickerActivity;

public class ResetPwdMainActivity extends FragmentActivity implements View.OnClickListener {
    private final String TAG = ResetPwdMainActivity.class.getSimpleName();
    private FragmentManager fragmentManager;

    private ResetPwdPhoneFragment resetPwdByPhoneFragment;//手机重置密码

    private ResetPwdEmailFragment resetPwdByEmailFragment;//邮箱重置密码

    private LinearLayout area_cede_layout;
    private TextView area_cede_tv;
    private EditText phone_number_edit;
    /**
     * Used only for the initial label. The code actually sent is read back from area_cede_tv, so a
     * picker result overrides it.
     */
    private String countryCode;
    /**
     * Defaults to false, so an empty extra with untouched input leads to a mobile lookup. It
     * becomes true whenever the text is empty, non-numeric or contains '@'.
     */
    private boolean isEmailAccount;

    /**
     * Created lazily and set back to null after dismissal, so each lookup may get a fresh dialog.
     */
    private ProgressDialog dialog;

    private Button reset_next_btn;
    private InputMethodManager inputMethodManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pwd_main_layout);
        initView();
        // Assigned after initView, but setTabSelection only runs from lookup callbacks, which
        // arrive after onCreate.
        fragmentManager = getSupportFragmentManager();
    }

    private void initView() {
        countryCode = CommonUtils.getSimCountryCallingCode(this);

        Log.e(TAG, "countryCode:" + countryCode);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        findViewById(R.id.back_layout).setOnClickListener(this);
        findViewById(R.id.option_layout).setVisibility(View.INVISIBLE);
        TextView title_main = findViewById(R.id.title);
        title_main.setText(R.string.member_forget_password_controller_title);
        phone_number_edit = (EditText) findViewById(R.id.phone_number_edit);
        reset_next_btn = (Button) findViewById(R.id.reset_next_btn);
        area_cede_layout = (LinearLayout) findViewById(R.id.area_cede_layout);
        area_cede_tv = (TextView) findViewById(R.id.area_cede_tv);
        // The code is shown with a leading "+", which onClick strips again before the lookup.
        area_cede_tv.setText("+" + countryCode);
        reset_next_btn.setOnClickListener(this);
        area_cede_layout.setOnClickListener(this);
        String userPhone = getIntent().getStringExtra("account");
        String account = getIntent().getStringExtra("account");
        phone_number_edit.setText(account);
        // setText above runs before the watcher is attached, so the watcher never sees the
        // prefilled value; this check sets the initial mode instead. An empty extra leaves the
        // defaults unchanged.
        if (!TextUtils.isEmpty(userPhone)) {
            if (CommonUtils.isNumeric(userPhone) && !userPhone.contains("@")) {
                isEmailAccount = false;
                area_cede_layout.setVisibility(View.VISIBLE);
            } else {
                isEmailAccount = true;
                area_cede_layout.setVisibility(View.GONE);
            }
        }
        phone_number_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();
                if (!TextUtils.isEmpty(text) && CommonUtils.isNumeric(text)
                        && !text.contains("@")) {
                    isEmailAccount = false;
                    area_cede_layout.setVisibility(View.VISIBLE);
                } else {
                    isEmailAccount = true;
                    area_cede_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.setUserId("找回密码");
        AnalyticsUtil.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.setUserProperty("找回密码");
        AnalyticsUtil.endSession(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.reset_next_btn:
                // Empty input sends no request; the field is focused instead and the soft keyboard
                // opened.
                final String phoneNum = phone_number_edit.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    phone_number_edit.setFocusableInTouchMode(true);
                    phone_number_edit.requestFocus();
                    inputMethodManager.showSoftInput(phone_number_edit, 0);
                    return;
                }
                // For example, "+86" becomes "86". replace removes every '+' in the text, not only
                // the leading one.
                String tmpCountryCode = area_cede_tv.getText().toString().trim();
                if (tmpCountryCode.contains("+")) {
                    tmpCountryCode = tmpCountryCode.replace("+", "");
                }
                final String finalCountryCode = tmpCountryCode;
                // The dialog is shown before the asynchronous lookup, and both callbacks of each
                // lookup dismiss it.
                progressDialogs();
                if (isEmailAccount) {
                    // The returned user id is not used. Success only confirms the email exists and
                    // then shows the email fragment at index 1 with an empty area code.
                    ZJViewerSdk.getInstance().getUserInstance().getUserIdByEmail(phoneNum, new IGetUserIdCallback() {
                        @Override
                        public void onError(int errorCode) {
                            dismissDialog();
                            Toast.makeText(ResetPwdMainActivity.this, R.string.login_failed_invalid_account, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String userId) {
                            dismissDialog();
                            setTabSelection(1, phoneNum, "");
                        }
                    });
                } else {
                    // The mobile lookup and the phone fragment both receive the stripped code, for
                    // example "86" rather than "+86".
                    ZJViewerSdk.getInstance().getUserInstance().getUserIdByMobile(tmpCountryCode, phoneNum, new IGetUserIdCallback() {
                        @Override
                        public void onError(int errorCode) {
                            dismissDialog();
                            Toast.makeText(ResetPwdMainActivity.this, R.string.login_failed_invalid_account, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String userId) {
                            dismissDialog();
                            setTabSelection(0, phoneNum, finalCountryCode);
                        }
                    });
                }
                break;
            case R.id.area_cede_layout:
                Intent intent = new Intent(ResetPwdMainActivity.this,
                        CareCountryPickerActivity.class);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    /**
     * Hides both fragments, then adds or shows the one for index: 0 is phone, 1 is email, and any
     * other index just hides both. The account is passed straight after add. Because the
     * transaction has not run yet, a newly created fragment receives the values before it is
     * attached.
     */
    public void setTabSelection(int index, String account, String areaCode) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();//开启一个fragment事物
        hideFragments(transaction);//隐藏所有的fragment
        switch (index) {
            case 0:
                if (resetPwdByPhoneFragment == null) {
                    resetPwdByPhoneFragment = new ResetPwdPhoneFragment();
                    transaction.add(R.id.main_layout, resetPwdByPhoneFragment);
                } else {
                    transaction.show(resetPwdByPhoneFragment);
                }
                resetPwdByPhoneFragment.updatePhoneNumber(account, areaCode);
                break;
            case 1:
                if (resetPwdByEmailFragment == null) {
                    resetPwdByEmailFragment = new ResetPwdEmailFragment();
                    transaction.add(R.id.main_layout, resetPwdByEmailFragment);
                } else {
                    transaction.show(resetPwdByEmailFragment);
                }
                resetPwdByEmailFragment.setEmail(account);
                break;
            default:
                break;
        }
        // A lookup callback can arrive after the activity has saved its state.
        // commitAllowingStateLoss avoids the exception commit would throw then, at the cost of
        // losing this change if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (resetPwdByPhoneFragment != null) {
            transaction.hide(resetPwdByPhoneFragment);
        }
        if (resetPwdByEmailFragment != null) {
            transaction.hide(resetPwdByEmailFragment);
        }
    }

    /**
     * Only a successful result for request 1000 from the country picker is used. Its "zone_code"
     * extra is trimmed and shown with a "+" prefix, for example "44" becomes "+44". Any other
     * result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == RESULT_OK) {// 选择区号返回
            String zoneCode = data.getStringExtra("zone_code");
            area_cede_tv.setText("+" + zoneCode.trim());
        }
    }

    /**
     * 显示进度条
     */
    private void progressDialogs() {
        // Touching outside does not cancel the dialog. Nothing is shown once the activity is
        // finishing.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 关闭进度条
     */
    private void dismissDialog() {
        // The reference is cleared only when a visible dialog is dismissed. A dialog that is not
        // showing stays assigned and is reused by the next progressDialogs call.
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
