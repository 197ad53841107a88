/*
 * Registers a new account with an email address and password, then signs in at once with the same
 * credentials. onClick checks for empty fields, email format and password rules, then calls
 * registerByEmail. A successful registration chains into loginAfterRegister, which reuses the
 * email and password fields. A successful login stores the account and tells the
 * RegisterMainActivity host. One progress dialog covers both network calls.
 */
package com.torrelia.care.viewer.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.baseflow.BaseFragment;
import com.torrelia.framwork.manager.EventLogger;

import app.util2.CommonUtils;
import app.util2.SharedPrefsHelper;
import app.util2.ShareUtils;
import app.weburl.IntentKeys;

public class RegisterEmailFragment extends BaseFragment {

    private final String tag = RegisterPhoneFragment.class.getSimpleName();
    // 邮箱注册
    private EditText emailEdit, passwordEdit;
    private String email, password;
    private InputMethodManager inputMethodManager;
    /**
     * Host context captured in onAttach; used for preferences and, after login, cast to
     * RegisterMainActivity.
     */
    private Context context3;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_email_layout, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context3 = context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        ZJLog.i(tag, "onAttach");
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.startSession(context3);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.endSession(context3);
    }

    private void initView(View view) {
        emailEdit = (EditText) view.findViewById(R.id.email_edit);
        passwordEdit = view.findViewById(R.id.password_edit);
        view.findViewById(R.id.register_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.register_btn:
                email = emailEdit.getText().toString().trim();
                // Trimmed, so surrounding spaces are dropped from the password used for both
                // registration and the later login.
                password = passwordEdit.getText().toString().trim();
                // Fields are checked in order, and only the first empty one gets focus and the
                // soft keyboard.
                if (TextUtils.isEmpty(email)) {
                    emailEdit.setFocusableInTouchMode(true);
                    emailEdit.requestFocus();
                    inputMethodManager.showSoftInput(emailEdit, 0);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    passwordEdit.setFocusableInTouchMode(true);
                    passwordEdit.requestFocus();
                    inputMethodManager.showSoftInput(passwordEdit, 0);
                    return;
                }
                if (!CommonUtils.isValidEmail(email)) {
                    showCenterToast(R.string.warnning_email_address_validation);
                    return;
                }
                // The password is already known to be non-empty, so this rejects anything shorter
                // than 6 characters or failing isStrongPassword. For example, the 5-character
                // "abc12" fails on length alone.
                if (!TextUtils.isEmpty(password) && password.length() < 6
                        || !CommonUtils.isStrongPassword(password)) {
                    showToastRes(R.string.register_password_invalid_tips);
                    return;
                }
                // Shown once and not hidden on registration success; the login callbacks or the
                // registration error path close it.
                showProgressDialog();
                ZJViewerSdk.getInstance().getUserInstance().registerByEmail(email, password,
                        new IResultCallback() {
                            @Override
                            public void onError(int i) {
                                // Skips analytics and UI when the fragment is detached, which
                                // leaves the dialog to whatever owns it then.
                                if (!isAdded()) return;
                                EventLogger.logRegister(RegisterEmailFragment.this.getContext(),
                                        "失败", "邮箱");
                                hideProgressDialog();
                                // A missing verification code and an already-registered email get
                                // specific messages; other codes are shown raw.
                                if (i == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
                                    showToastRes(R.string.send_verify_code_failed_invaild);
                                } else if (i == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                                    showToastRes(R.string.register_email_has_registed);
                                } else {
                                    showToast(getString(R.string.warnning_request_failed) + " " +
                                            "ErrCode:" + i);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                // The dialog stays up so it also covers the follow-up login.
                                if (!isAdded()) return;
                                EventLogger.logRegister(RegisterEmailFragment.this.getContext(),
                                        "成功", "邮箱");
                                loginAfterRegister();
                            }
                        });
                break;
            default:
                break;
        }


    }

    /**
     * Relies on the email and password fields still holding the values validated in onClick, so
     * the fields must not change between registration and this call.
     */
    private void loginAfterRegister() {
        ZJLog.e(tag, "registerSuccessToLogin");
        ZJViewerSdk.getInstance().getUserInstance().loginByEmail(email, password, new IResultCallback() {
            @Override
            public void onError(int errCode) {
                // A detached fragment gets no messages and no failed-login event.
                if (!isAdded()) return;
                hideProgressDialog();
                if (errCode == ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue()) {
                    showCenterToast(R.string.warnning_wrong_password_tips);
                } else if (errCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                    showCenterToast(R.string.login_failed_invalid_account);
                } else {
                    showToast(getString(R.string.warnning_request_failed) + " ErrCode:" + errCode);
                }
                // Logged after the message, and only when the fragment is still attached.
                EventLogger.logAccountLogin(context, "邮箱", false);
            }

            @Override
            public void onSuccess() {
                // All success handling is gated on isAdded, so a detached fragment stores nothing
                // and does not notify the host.
                if (isAdded()) {
                    hideProgressDialog();
                    showToastRes(R.string.login_success_tips);
                    if (!TextUtils.isEmpty(email)) {
                        SharedPrefsHelper.getInstance(context).putString("useraccount",
                                ShareUtils.encrypt(email));
                    }
                    EventLogger.logAccountLogin(context, "邮箱", true);
                    // The plain email is stored under DEFAULT_VALUE beside the encrypted copy; the
                    // host must be a RegisterMainActivity for the cast that follows.
                    SharedPrefsHelper.getInstance(context3).putString(IntentKeys.DEFAULT_VALUE, email);
                    ((RegisterMainActivity) context3).registerAndLoginSuccess();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ZJLog.i(tag, "onDestroy");
    }
}
