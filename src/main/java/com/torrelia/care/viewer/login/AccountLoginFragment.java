/*
 * Signs a user in with either an email address or a phone number plus a country calling code,
 * depending on what is typed into the account field. onAttach reads the SIM's calling code before
 * the view exists, and initView shows it on the area-code label. A text watcher flips emailMode
 * and hides the area-code row while the input is not purely numeric. onClick validates the fields
 * and calls the SDK's email or mobile login with the shared loginCallback. On success, the account
 * is saved to preferences and the host activity is told that login finished.
 */
package com.torrelia.care.viewer.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.baseflow.BaseFragment;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.view.SimpleTextWatcher;
import com.torrelia.login.tools.CareCountryPickerActivity;

import app.util2.CommonUtils;
import app.util2.SharedPrefsHelper;
import app.util2.ShareUtils;
import app.weburl.IntentKeys;

public class AccountLoginFragment extends BaseFragment {

    private final String tag = AccountLoginFragment.class.getSimpleName();
    // 账号登录
    private EditText accountEdit, passwordEdit;
    private String account, password, countryCode;
    private InputMethodManager inputMethodManager;
    private TextView areaCodeText;
    private String defaultCountryCode; // 手机区号
    /**
     * Host context captured in onAttach; used to start activities, write preferences and, on
     * success, cast to LoginMainActivity.
     */
    private Context context2;

    private LinearLayout areaCodeLayout;
    /**
     * True when the account text is empty, non-numeric or contains "@"; selects loginByEmail over
     * loginByMobile and enables the email-format check in onClick.
     */
    private boolean emailMode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_account_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        accountEdit = view.findViewById(R.id.acconut_edit);
        passwordEdit = view.findViewById(R.id.password_edit);
        areaCodeText = view.findViewById(R.id.area_cede_tv);
        // onAttach runs before onCreateView, so defaultCountryCode is already filled in here; a
        // SIM code of "86" shows as "+86".
        areaCodeText.setText("+" + defaultCountryCode);
        areaCodeLayout = view.findViewById(R.id.area_cede_layout);
        areaCodeLayout.setOnClickListener(this);
        view.findViewById(R.id.forget_password_tv).setOnClickListener(this);
        view.findViewById(R.id.login_btn).setOnClickListener(this);
        view.findViewById(R.id.login_by_verifycode_tv).setOnClickListener(this);

        accountEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String account = s.toString().trim();
                if (TextUtils.isEmpty(account) || !CommonUtils.isNumeric(account) || account.contains("@")) {
                    emailMode = true;
                    areaCodeLayout.setVisibility(View.GONE);
                } else {
                    emailMode = false;
                    areaCodeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context2 = context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Read once per attach; the label keeps this value until the country picker returns a
        // different code.
        defaultCountryCode = CommonUtils.getSimCountryCallingCode(context);
        ZJLog.e(tag, "onAttach countryCode:" + defaultCountryCode);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.forget_password_tv:
                // The trimmed account, possibly empty, goes to the reset screen as the "account"
                // extra so it can prefill the field.
                account = accountEdit.getText().toString().trim();
                Intent intent = new Intent(context2, ResetPwdMainActivity.class);
                intent.putExtra("account", account);
                startActivity(intent);
                break;
            case R.id.login_btn:
                account = accountEdit.getText().toString().trim();
                // Read back from the label, so it still carries the leading "+" at this point.
                countryCode = areaCodeText.getText().toString().trim();
                password = passwordEdit.getText().toString();
                // The account is checked before the password, so only the first empty field gets
                // focus and the keyboard.
                if (TextUtils.isEmpty(account)) {
                    accountEdit.setFocusableInTouchMode(true);
                    accountEdit.requestFocus();
                    inputMethodManager.showSoftInput(accountEdit, 0);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    passwordEdit.setFocusableInTouchMode(true);
                    passwordEdit.requestFocus();
                    inputMethodManager.showSoftInput(passwordEdit, 0);
                    return;
                }
                // Only email mode is format-checked here; phone numbers get just the length rule
                // further down.
                if (emailMode && !CommonUtils.isValidEmail(account)) {
                    showCenterToast(R.string.warnning_email_address_validation);
                    return;
                }

                // "+86" becomes "86", the bare form that loginByMobile receives.
                if (countryCode.contains("+")) {
                    countryCode = countryCode.replace("+", "");
                }

                // Applies only when the account has no "@" and the code is "86"; for example, the
                // 10-digit "1380000000" is rejected, while any other country code skips the length
                // rule.
                if (!TextUtils.isEmpty(account) && !account.contains("@") && "86".equals(countryCode) &&
                        account.length() != 11) {
                    showToastRes(R.string.send_verify_code_incorrect_phonenumber);
                    return;
                }
                // The dialog stays up until loginCallback hides it in onError or onSuccess.
                showProgressDialog();
                if (emailMode) { //根据输入值是否为数字/邮箱来切换账号的类型
                    ZJViewerSdk.getInstance().getUserInstance().loginByEmail(account, password, loginCallback);
                } else {
                    ZJViewerSdk.getInstance().getUserInstance().loginByMobile(countryCode, account, password,
                            loginCallback);
                }
                break;
            case R.id.login_by_verifycode_tv:
                break;
            case R.id.area_cede_layout:
                // Request code 1000 is the only one that onActivityResult acts on.
                startActivityForResult(new Intent(context, CareCountryPickerActivity.class), 1000);
                break;
            default:
                break;
        }
    }

    // 登录结果回调
    private IResultCallback loginCallback = new IResultCallback() {

        @Override
        public void onError(final int errCode) {
            // Returns before touching any UI once the fragment is detached, so the dialog and
            // toasts are skipped in that case.
            if (!isAdded()) return;
            hideProgressDialog();

            // Wrong password and unknown account get their own centered messages; any other code
            // is shown raw after the generic failure text.
            if (errCode == ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue()) {
                showCenterToast(R.string.warnning_wrong_password_tips);
            } else if (errCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                showCenterToast(R.string.login_failed_invalid_account);
            } else {
                showToast(getString(R.string.warnning_request_failed) + " ErrCode:" + errCode);
            }
        }

        @Override
        public void onSuccess() {
            // The analytics event and the encrypted account are written before the isAdded check,
            // so they happen even if the fragment has been detached. Both read the account and
            // emailMode values that onClick last set.
            if (emailMode) {
                EventLogger.logAccountLogin(context, "邮箱", true);
            } else {
                EventLogger.logAccountLogin(context, "手机号", true);
            }

            if (!TextUtils.isEmpty(account)) {
                SharedPrefsHelper.getInstance(context).putString("useraccount", ShareUtils.encrypt(account));
            }
            // Toast, plain-account storage and navigation happen only while attached; the host
            // must be a LoginMainActivity or the cast fails.
            if (isAdded()) {
                hideProgressDialog();
                showToastRes(R.string.login_success_tips);
                SharedPrefsHelper.getInstance(context2).putString(IntentKeys.DEFAULT_VALUE, account);
                ((LoginMainActivity) context2).loginSuccess();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Ignores cancelled picks and other request codes; a successful pick is expected to carry
        // a "zone_code" extra.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            ZJLog.i(tag, "loginSuccess");
            // A returned " 852 " becomes "+852", and the next login strips the "+" again.
            areaCodeText.setText("+" + data.getStringExtra("zone_code").trim());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserProperty("账号登录");
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserId("账号登录");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZJLog.e(tag, "onDestroy");
    }
}
