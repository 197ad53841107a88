/*
 * Resets an account password by email: the user requests a code for an address set from outside
 * through setEmail, then enters the code and a new password. Sending a code starts the same
 * 59-second resend countdown as phone registration, driven by a main-thread handler that only
 * schedules the runnable. A successful reset opens the login screen and finishes the host
 * activity.
 */
package com.torrelia.care.viewer.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.baseflow.BaseFragment;

import app.util2.CommonUtils;

public class ResetPwdEmailFragment extends BaseFragment {

    public TextView emailTextView;
    public InputMethodManager inputMethodManager;
    public EditText passwordEdit;
    public EditText verifyCodeEdit;
    public TextView sendCodeView;
    public Button resetButton;
    public String password;
    public String verifyCode;
    public Context attachContext;
    /**
     * Starts at 59 and is reset to 59 after each successful send; countdownRunnable shows 59 down
     * to 2 before offering resend.
     */
    public int countdown = 59;
    public String email;

    /**
     * Adds nothing to Handler; it exists only to post and cancel countdownRunnable on the main
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Reposts itself every 1000 ms while decrementing; when countdown reaches 1 it restores the
     * resend label and clickability and stops.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown <= 1) {
                sendCodeView.setText(R.string.send_verify_code_resend);
                sendCodeView.setClickable(true);
                handler.removeCallbacks(this);
            } else {
                sendCodeView.setClickable(false);
                sendCodeView.setText(String.format(getString(R.string.send_verify_code_countdown), countdown--));
                handler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.reset_pwd_email_layout, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        verifyCodeEdit = (EditText) view.findViewById(R.id.verify_code_edit);
        passwordEdit = (EditText) view.findViewById(R.id.password_edit);
        sendCodeView = (TextView) view.findViewById(R.id.send_verify_code);
        emailTextView = (TextView) view.findViewById(R.id.email_tv);
        resetButton = (Button) view.findViewById(R.id.resetpwd_btn);
        // Shows whatever setEmail stored before the view existed; if it was never called, the
        // label is empty.
        emailTextView.setText(email);
        sendCodeView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    /**
     * Can be called before or after onCreateView; the null check covers the case where the view
     * does not exist yet.
     */
    public void setEmail(String email) {
        this.email = email;
        if (emailTextView != null)
            emailTextView.setText(email);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContext = context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onDestroy() {
        // Stops a running countdown so it cannot update views after the fragment is destroyed.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.resetpwd_btn) {
            verifyCode = verifyCodeEdit.getText().toString().trim();
            password = passwordEdit.getText().toString().trim();
            // Empty fields are handled first, password before code, by focusing the field and
            // opening the keyboard; only non-empty values reach the strength rule.
            if (TextUtils.isEmpty(password)) {
                passwordEdit.setFocusableInTouchMode(true);
                passwordEdit.requestFocus();
                inputMethodManager.showSoftInput(passwordEdit, 0);
            } else if (TextUtils.isEmpty(verifyCode)) {
                verifyCodeEdit.setFocusableInTouchMode(true);
                verifyCodeEdit.requestFocus();
                inputMethodManager.showSoftInput(verifyCodeEdit, 0);
            } else if ((!TextUtils.isEmpty(password) && password.length() < 6) || !CommonUtils.isStrongPassword(password)) {
                showToastRes(R.string.register_password_invalid_tips);
            } else {
                showProgressDialog();
                // isAdded guards in both callbacks drop results that arrive after the fragment is
                // detached.
                ZJViewerSdk.getInstance().getUserInstance().resetPasswordByEmail(email, password, verifyCode, new IResultCallback() {
                    @Override
                    public void onError(int errorCode) {
                        if (isAdded()) {
                            hideProgressDialog();
                            if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                                showToastRes(R.string.login_failed_invalid_account);
                            } else if (errorCode == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
                                showToastRes(R.string.send_verify_code_failed_invaild);
                            } else {
                                showToast(getString(R.string.warnning_request_failed) + " ErrCode:" + errorCode);
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (isAdded()) {
                            hideProgressDialog();
                            showToastRes(R.string.reset_pwd_success);
                            // Finishing the host, which must be an Activity, removes the reset
                            // screen from the back stack once login opens.
                            startActivity(new Intent(attachContext, LoginMainActivity.class));
                            ((Activity) attachContext).finish();
                        }
                    }
                });
            }
        } else if (viewId == R.id.send_verify_code) {
            // An empty email makes the click do nothing, with no message.
            if (!TextUtils.isEmpty(email)) {
                showProgressDialog();
                ZJViewerSdk.getInstance().getUserInstance().getVerifyCodeByEmail(email, VerifyCodeTypeEnum.RESETPSWD, new IResultCallback() {
                    @Override
                    public void onError(int errorCode) {
                        if (isAdded()) {
                            hideProgressDialog();
                            if (errorCode == ErrorEnum.SMS_CODE_FREQUENT.intValue()) {
                                showToastRes(R.string.client_operation_is_too_frequent_tips);
                            } else if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                                showToastRes(R.string.login_failed_invalid_account);
                            } else {
                                showToast(getString(R.string.send_email_verify_code_failed_tips) + "ErrCode:" + errorCode);
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (isAdded()) {
                            hideProgressDialog();
                            // Removing a pending tick before posting keeps only one countdown
                            // running after repeated sends.
                            countdown = 59;
                            handler.removeCallbacks(countdownRunnable);
                            handler.postDelayed(countdownRunnable, 0);
                            showToast(String.format(getString(R.string.send_email_verify_code_success), email));
                        }
                    }
                });
            }
        }
    }
}
