/*
 * Runs the phone-number registration screen: the user picks a country calling code, requests a
 * verification code, then submits phone, code and password, and a successful registration is
 * followed at once by a login with the same credentials. A code request first goes to the viewer
 * SDK's user service. Only when that service reports it cannot send SMS does the fragment fall
 * back to SMSSDK, whose results arrive through smsEventHandler. Both paths end in a message to the
 * main-thread handler, which starts the resend countdown or shows an error. The platform field
 * records which path last succeeded and is passed to registration. onAttach must run before the
 * view is built, because it sets the country fields that initView displays.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.torrelia.care.modelBean.SmsErrorBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.utils.CountryCodes;
import com.torrelia.framwork.baseflow.BaseFragment;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.login.tools.CareCountryPickerActivity;

import app.user.UserManager;
import app.util2.CommonUtils;
import app.util2.SharedPrefsHelper;
import app.util2.ShareUtils;
import app.weburl.IntentKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面 手机号输入
 */

public class RegisterPhoneFragment extends BaseFragment {

    public EditText phoneEdit;
    public EditText verifyCodeEdit;
    public EditText passwordEdit;
    public TextView sendCodeView;
    public Button registerButton;
    public RelativeLayout selectAreaLayout;
    public TextView areaCodeView;
    public TextView areaNameView;

    public String phone;
    public String verifyCode;
    public String password;
    public String areaCode;
    public String countryCode;
    public String countryName;
    public final String TAG = RegisterPhoneFragment.class.getSimpleName();
    /**
     * Seconds left before another code may be requested; it is reset to 59 each time a send
     * succeeds and is counted down by countdownRunnable.
     */
    public int countdown = 59;
    public HashMap countryNameMap = new HashMap();
    public InputMethodManager inputMethodManager;
    public Context attachContext;
    /**
     * Channel that delivered the last code; it is MOBSDK until the SDK path succeeds and is passed
     * unchanged to registerByMobile.
     */
    public VerifyCodePlatEnum platform = VerifyCodePlatEnum.MOBSDK;

    /**
     * Bound to the main looper, so SMSSDK results posted from afterEvent can touch views here; it
     * also times countdownRunnable.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message ends the wait started in onClick, whether the code was sent or not.
            hideProgressDialog();
            int event = msg.what;
            // 1025: verify code sent, 1026: sending failed
            if (event == 1025) {
                // Removing any pending tick before posting with no delay keeps only one countdown
                // running when codes are sent twice in a row.
                countdown = 59;
                handler.removeCallbacks(countdownRunnable);
                handler.postDelayed(countdownRunnable, 0);
                showToastRes(R.string.send_verify_code_success);
            } else {
                if (event == 1026) {
                    //获取验证码失败
                    try {

                        String responseError = (String) msg.obj;
                        ZJLog.i(TAG, "send_verify_code error:" + responseError);
                        // msg.obj is the Throwable message that afterEvent forwards, parsed as
                        // JSON into a status code; a null result shows no toast at all.
                        SmsErrorBean errorBean = JsonSerializer.fromJson(responseError, SmsErrorBean.class);
                        if (errorBean != null) {
                            String errorCode = errorBean.getStatus();
                            // Known statuses map to specific messages; any other status falls
                            // through to the generic message with the raw error text appended.
                            if (errorCode.equals("457") || errorCode.equals("603")) {
                                showToastRes(R.string.send_verify_code_incorrect_phonenumber);
                            } else if (errorCode.equals("477")) {
                                showToastRes(R.string.send_verify_code_failed_upper_limit);
                            } else if (errorCode.equals("462")) {
                                showToastRes(R.string.send_verify_code_failed_common);
                            } else {
                                showToast(getString(R.string.send_verify_code_failed_common) + "ErrCode:" + responseError);
                            }

                        }
                    } catch (Exception e) {
                        // Reached when the message is not valid JSON, or when getStatus returns
                        // null and the equals calls throw, so the user still sees a generic
                        // failure.
                        showToastRes(R.string.send_verify_code_failed_common);
                    }
                }
            }
        }
    };

    /**
     * SMSSDK callback, registered in onAttach and unregistered in onDestroy; it only converts
     * results into handler messages so that no UI work runs here.
     */
    public EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {

            ZJLog.e(TAG, "afterEvent: event:" + event + ",result:" + result + ",data:" + data.toString());
            // event 2: get verification code; result -1: completed
            if (event == 2) {
                if (result == -1) {
                    //获取验证码成功
                    handler.sendEmptyMessage(1025);
                } else {
                    //获取验证码失败
                    String responseError = ((Throwable) data).getMessage();
                    // On failure, data is treated as a Throwable and its message goes to the
                    // handler as message 1026.
                    Message msg = Message.obtain();
                    msg.what = 1026;
                    msg.obj = responseError;
                    handler.sendMessage(msg);
                }
            }


        }

        @Override
        public void onRegister() {
            super.onRegister();
        }
    };
    /**
     * Each run shows the current value, then decrements it and reposts itself after 1000 ms.
     * Starting from 59 it shows 59, 58, … 2; on the next run countdown is 1, so the resend label
     * returns and the view becomes clickable again after about 58 seconds.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown <= 1) {
                sendCodeView.setText(R.string.send_verify_code_resend);
                sendCodeView.setClickable(true);
                // Stops the loop; nothing reposts until the next successful send calls postDelayed
                // again.
                handler.removeCallbacks(this);
            } else {
                sendCodeView.setClickable(false);
                sendCodeView.setText(String.format(getResources().getString(R.string.send_verify_code_countdown), countdown--));
                handler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.register_phone_layout, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        selectAreaLayout = (RelativeLayout) view.findViewById(R.id.select_phone_area);
        phoneEdit = (EditText) view.findViewById(R.id.phone_number_edit);
        verifyCodeEdit = (EditText) view.findViewById(R.id.verify_code_edit);
        passwordEdit = (EditText) view.findViewById(R.id.password_edit);
        sendCodeView = (TextView) view.findViewById(R.id.send_verify_code);
        areaNameView = (TextView) view.findViewById(R.id.area_cede_name);
        areaCodeView = (TextView) view.findViewById(R.id.area_cede_tv);
        // countryCode and countryName come from onAttach; countryName can be null when the calling
        // code is not in the map.
        areaCodeView.setText("+" + countryCode);
        areaNameView.setText(countryName);
        registerButton = (Button) view.findViewById(R.id.register_btn);

        //设置点击监听
        selectAreaLayout.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        phoneEdit.setFocusableInTouchMode(true);
        phoneEdit.requestFocus();
        // The keyboard is requested 500 ms later rather than at once, so it opens after the view
        // is laid out and has focus.
        phoneEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(phoneEdit, 0);
            }
        }, 500);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContext = context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must be matched by unregisterEventHandler in onDestroy, or the SDK keeps calling into a
        // dead fragment.
        SMSSDK.registerEventHandler(smsEventHandler);
        // The default calling code comes from the device; the picker result in onActivityResult
        // can replace it later.
        countryCode = CommonUtils.getCountryCallingCode(context);
        ZJLog.i(TAG, "onAttach countryCode:" + countryCode);
        countryNameMap = CountryCodes.getCountryCodeMap();
        // The name is set only when the map holds this code, so an unknown code leaves the name
        // label empty.
        if (countryNameMap != null && countryNameMap.size() > 0) {
            if (countryNameMap.containsKey(countryCode))
                countryName = (String) countryNameMap.get(countryCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endSession in onPause, so each visible period is one session.
        EventLogger.startSession(attachContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.endSession(attachContext);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The label is read again on every click because the picker may have changed it; for
        // example, "+86" becomes "86", which is the form passed to every SDK call.
        areaCode = areaCodeView.getText().toString().trim();
        if (CommonUtils.isNotBlankText(areaCode) && areaCode.contains("+")) {
            areaCode = areaCode.replace("+", "");
        }
        if (viewId == R.id.send_verify_code) {
            //点击发送验证码
            phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                phoneEdit.setFocusableInTouchMode(true);
                phoneEdit.requestFocus();
                inputMethodManager.showSoftInput(phoneEdit, 0);
            } else {
                // The length check applies only to code 86, where it requires exactly 11 digits;
                // numbers for other codes go out unchecked.
                if ("86".equals(areaCode) && !TextUtils.isEmpty(phone) && phone.length() != 11) {
                    showToastRes(R.string.send_verify_code_incorrect_phonenumber);
                } else {
                    showProgressDialog();
                    // Per-screen count of code requests, keyed by this class's simple name; it is
                    // read, logged and written back with one added, whatever the send result.
                    Map<String, Integer> loginActivityNamesMap = UserManager.getInstance(attachContext).getLoginActivityNames();
                    int codeCount = loginActivityNamesMap.get(RegisterPhoneFragment.class.getSimpleName());
                    ZJLog.e(TAG, "get verify code count:" + codeCount);
                    // The SDK service is always tried first; SMSSDK is used only as its fallback.
                    sendCodeByTencent();
                    loginActivityNamesMap.put(RegisterPhoneFragment.class.getSimpleName(), ++codeCount);
                }
            }
        } else if (viewId == R.id.register_btn) {
            //点击注册
            phone = phoneEdit.getText().toString().trim();
            password = passwordEdit.getText().toString().trim();
            verifyCode = verifyCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                phoneEdit.setFocusableInTouchMode(true);
                phoneEdit.requestFocus();
                inputMethodManager.showSoftInput(phoneEdit, 0);
            } else if (TextUtils.isEmpty(password)) {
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
                // The progress dialog stays up through a successful registration and is hidden
                // only when the follow-up login finishes.
                ZJViewerSdk.getInstance().getUserInstance().registerByMobile(areaCode, phone, password, verifyCode, platform, new IResultCallback() {
                    @Override
                    public void onError(int errorCode) {
                        // Callbacks can arrive after the fragment is detached, when getString and
                        // toasts would fail, so results are then dropped.
                        if (isAdded()) {
                            EventLogger.logRegister(getContext(), "失败", "手机号");
                            hideProgressDialog();
                            if (errorCode == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
                                showToastRes(R.string.send_verify_code_failed_invaild);
                            } else if (errorCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                                showToastRes(R.string.register_mobile_has_registed);
                            } else {
                                showToast(getString(R.string.warnning_request_failed) + " ErrCode:" + errorCode);
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (isAdded()) {
                            EventLogger.logRegister(getContext(), "成功", "手机号");
                            onRegisterSuccess();
                        }
                    }
                });
            }
        } else if (viewId == R.id.select_phone_area) {
            // Request code 1000 is the one onActivityResult matches to read the chosen country.
            Intent intent = new Intent(context, CareCountryPickerActivity.class);
            startActivityForResult(intent, 1000);
        }
    }

    public final void sendCodeByMob() {
        ZJLog.e(TAG, "sendCodeByMob");
        // The call only starts the request; its result comes back asynchronously through
        // smsEventHandler.afterEvent.
        SMSSDK.getVerificationCode(areaCode, phone);
        platform = VerifyCodePlatEnum.MOBSDK;

    }

    public final void sendCodeByTencent() {
        ZJLog.e(TAG, "sendCodeByTencent");
        // Asks the service to pick its own sending channel; on success the 1025 message starts the
        // same countdown that the SMSSDK path uses.
        ZJViewerSdk.getInstance().getUserInstance().getVerifyCodeByMobile(areaCode, phone, VerifyCodeTypeEnum.REGIST, VerifyCodePlatEnum.AUTO, new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                if (isAdded()) {
                    hideProgressDialog();
                    // Only this error triggers the SMSSDK fallback; all other errors end the
                    // attempt with a toast.
                    if (errorCode == ErrorEnum.SVR_CANNOT_SEND_SMS_ERR.intValue()) {
                        sendCodeByMob();
                    } else if (errorCode == ErrorEnum.SMS_CODE_FREQUENT.intValue()) {
                        showToastRes(R.string.client_operation_is_too_frequent_tips);
                    } else if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                        showToastRes(R.string.login_failed_invalid_account);
                    } else if (errorCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                        showToastRes(R.string.register_mobile_has_registed);
                    } else {
                        showToast(getString(R.string.send_verify_code_failed_common) + "ErrCode:" + errorCode);
                    }
                }
            }

            @Override
            public void onSuccess() {
                if (isAdded()) {
                    handler.sendEmptyMessage(1025);
                    // Set after the message is queued but before the handler runs, so registration
                    // sees ZJSDK once this path has sent a code.
                    platform = VerifyCodePlatEnum.ZJSDK;
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns "zone_name" and "zone_code"; the code is shown with a leading "+",
        // which onClick strips again.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            String currentCountryName = data.getStringExtra("zone_name");
            areaNameView.setText(currentCountryName.trim());
            String currentCountryCode = data.getStringExtra("zone_code");
            areaCodeView.setText("+" + currentCountryCode.trim());
        }
    }


    //注册成功后,开始登录
    private void onRegisterSuccess() {
        ZJLog.e(TAG, "registerSuccessToLogin");
        // Uses the areaCode, phone and password captured during the register click, so the new
        // account is signed in without more input.
        ZJViewerSdk.getInstance().getUserInstance().loginByMobile(areaCode, phone, password, new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                if (isAdded()) {
                    hideProgressDialog();
                    if (errorCode == ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue()) {
                        showCenterToast(R.string.warnning_wrong_password_tips);
                    } else if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                        showCenterToast(R.string.login_failed_invalid_account);
                    } else {
                        showToast(getString(R.string.warnning_request_failed) + " ErrCode:" + errorCode);
                    }
                    EventLogger.logAccountLogin(context, "手机号", false);
                }
            }

            @Override
            public void onSuccess() {
                if (isAdded()) {
                    hideProgressDialog();
                    showToastRes(R.string.login_success_tips);
                    if (!TextUtils.isEmpty(phone)) {
                        // The phone is stored twice: encrypted under "useraccount", and as plain
                        // text under IntentKeys.DEFAULT_VALUE.
                        SharedPrefsHelper.getInstance(context).putString("useraccount", ShareUtils.encrypt(phone));
                    }
                    EventLogger.logAccountLogin(context, "手机号", true);
                    // The following cast requires the host activity to be RegisterMainActivity;
                    // any other host throws ClassCastException here.
                    SharedPrefsHelper.getInstance(attachContext).putString(IntentKeys.DEFAULT_VALUE, phone);
                    ((RegisterMainActivity) attachContext).registerAndLoginSuccess();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZJLog.e(TAG, "onDestroy");
        // 注销回调接口
        SMSSDK.unregisterEventHandler(smsEventHandler);
        // Clears both queued messages and a running countdownRunnable, so no tick touches views
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
