/*
 * Lets a signed-in user attach an email address or a phone number to the account: the user
 * requests a verification code, waits out a resend countdown, then submits the code to bind. Code
 * requests go first through the viewer SDK's user instance; when the server reports it cannot send
 * SMS, the request falls back to SMSSDK, whose callback feeds the same main-thread handler. The
 * channel that sent the code is kept in verifyCodePlatform and passed to bindMobile. On success or
 * back navigation the activity finishes with result code 8012 and the entered value in the
 * "phone_number" extra.
 */
package com.torrelia.care.viewer.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.BindSetPasswordBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IValueResultCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.torrelia.care.modelBean.SmsErrorBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.utils.CountryCodes;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.login.tools.CareCountryPickerActivity;

import app.util2.CommonUtils;
import app.util2.DialogHelper;
import app.util2.SharedPrefsHelper;
import app.user.UserManager;
import app.log.Logger;
import app.callbacks.ConfirmCallback;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneNumberActivity extends BaseActivity {
    private TextView area_cede_name;
    private TextView area_cede_tv;
    private EditText phone_number_edit;
    private EditText verify_code_edit;
    private Button confirm_btn;
    private TextView send_verify_code;
    private InputMethodManager inputMethodManager;
    private RelativeLayout select_phone_area;
    /**
     * Next number the resend countdown shows; the countdown runnable decrements it once a second
     * and each successful send resets it to 59.
     */
    private int _splashTime = 59;
    private String mPhoneNumber;
    private String mVerifyCode;
    /**
     * Area code without its leading plus, re-read from area_cede_tv at the start of every click so
     * it follows any picker change.
     */
    private String mAreaCode;
    private String countryCode;
    private String countryName;
    private HashMap<String, String> countryMap = new HashMap<>();
    /**
     * Channel that delivered the current code; sendCodeByMob sets MOBSDK, sendCodeByTencent sets
     * ZJSDK, and the value is sent along with bindMobile.
     */
    private VerifyCodePlatEnum verifyCodePlatform = VerifyCodePlatEnum.MOBSDK;
    private String mBindLevel = "";
    private boolean mIsNeedBack =false;
    // 1: email account, 2: mobile account
    private int mAccountType = AccountTypeEnum.UNKNOWN.intValue();
    /**
     * Gate for sending: false from a successful send until the countdown ends, so taps in between
     * pass validation but send nothing.
     */
    private boolean isSendVerifyCod = true;
    private int countDown = 60;
    private DialogHelper loadingDialog;
    public static final int DEFAULT_CODE =0;

    /**
     * Bound to the main looper so SDK and SMSSDK callbacks can touch views; every message first
     * dismisses the loading dialog. 1025 marks a sent code, 1026 an SMSSDK failure carrying the
     * error text in obj.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismissAll();
            if (msg.what == 1025) {
                _splashTime = 59;
                isSendVerifyCod = false;
                // Removing before posting keeps a single countdown chain, so a second success
                // during a countdown restarts it at 59 instead of two chains decrementing the same
                // counter at double speed.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 0);
                KdToast.showToast(R.string.send_verify_code_success,R.mipmap.success_icon);
            } else if (msg.what == 1026) {
                try {
                    String e = (String) msg.obj;
                    ZJLog.i(TAG, "send_verify_code error:" + e);
                    // A parse exception lands in the catch and shows the common failure toast,
                    // while a null bean shows no toast at all.
                    SmsErrorBean smsBean = JsonSerializer.fromJson(e, SmsErrorBean.class);
                    if (smsBean != null) {
                        String status = smsBean.getStatus();

                        // 457 or 603 gets the incorrect-number toast, 477 the upper-limit toast,
                        // and every other status, 462 included, the common one; a null status
                        // throws and also ends in the catch's common toast.
                        if (status.equals("457") || status.equals("603")) {
                            KdToast.showToast(R.string.send_verify_code_incorrect_phonenumber, R.mipmap.worry);
                        } else if (status.equals("477")) {
                            KdToast.showToast(R.string.send_verify_code_failed_upper_limit, R.mipmap.worry);
                        } else {
                            if (status.equals("462")) {
                                KdToast.showToast(R.string.send_verify_code_failed_common, R.mipmap.worry);
                            } else {
                                KdToast.showToast(R.string.send_verify_code_failed_common, R.mipmap.worry);
                            }
                        }
                    }
                } catch (Exception ex) {
                    KdToast.showToast(R.string.send_verify_code_failed_common, R.mipmap.worry);
                }
            }
        }
    };
    EventHandler eventHandler = new EventHandler() {
        public void afterEvent(int event, int result, Object data) {
            // Only code-request events are handled; a complete result posts 1025, any other result
            // treats data as a Throwable and posts its message as 1026, so all UI work runs on the
            // handler.
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    handler.sendEmptyMessage(1025);
                } else {
                    String errorMsg = ((Throwable) data).getMessage();
                    Message msg = Message.obtain();
                    msg.what = 1026;
                    msg.obj = errorMsg;
                    handler.sendMessage(msg);
                }
            }
        }

        public void onRegister() {
            super.onRegister();
        }
    };

    /**
     * Each run shows the current value and reposts itself a second later: starting at 59 it shows
     * 59 down to 2, and on the run after 2, about 58 seconds in, it restores the resend text,
     * makes the view clickable and reopens the gate.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (_splashTime <= 1) {
                isSendVerifyCod = true;
                send_verify_code.setText(R.string.send_verify_code_resend);
                send_verify_code.setClickable(true);
                handler.removeCallbacks(this);
            } else {
                send_verify_code.setClickable(false);
                send_verify_code.setText(String.format(getString(R.string.send_verify_code_countdown), _splashTime));
                _splashTime--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = "BindPhoneNumberActivity";
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.bind_phone_layout);
        setTitleContent(R.string.bind_mobile_title);
        mBindLevel = getIntent().getStringExtra("bind_account_level");
        // Defaults to -1 when the caller passes no account_type; only 1 switches the screen to
        // email and only 2 enables the 11-digit check for area 86, so -1 behaves as a mobile
        // account without that check.
        mAccountType = getIntent().getIntExtra("account_type", -1);
        mIsNeedBack = getIntent().getBooleanExtra("bind_account_need_back", false);
        ZJLog.d(TAG, "mBindLevel:" + mBindLevel + "//mAccountType:" + mAccountType + ",mIsNeedBack:" + mIsNeedBack);
        initView();
        // Registered here and unregistered in onDestroy; the SMSSDK fallback in
        // sendVerifyCodeError reports back only through this registered handler.
        SMSSDK.registerEventHandler(eventHandler);
        loadingDialog = DialogHelper.getInstance9();
    }

    private void initView() {
        // Default area comes from the SIM's calling code; countryName stays null when that code is
        // missing from the CountryCodes map, leaving the name view empty.
        countryCode = CommonUtils.getSimCountryCallingCode(this);
        Log.e(TAG, "countryCode:" + countryCode);
        countryMap = CountryCodes.getCountryCodeMap();
        if (countryMap != null && countryMap.size() > 0) {
            if (countryMap.containsKey(countryCode)) {
                countryName = countryMap.get(countryCode);
            }
        }
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        phone_number_edit = findViewById(R.id.phone_number_edit);
        verify_code_edit = findViewById(R.id.verify_code_edit);
        send_verify_code = findViewById(R.id.send_verify_code);
        area_cede_name = findViewById(R.id.area_cede_name);
        area_cede_tv = findViewById(R.id.area_cede_tv);
        area_cede_tv.setText("+" + countryCode);

        area_cede_name.setText(countryName);
        select_phone_area = findViewById(R.id.select_phone_area);
        confirm_btn = findViewById(R.id.confirm_btn);

        select_phone_area.setOnClickListener(this);
        send_verify_code.setOnClickListener(this);
        confirm_btn.setOnClickListener(this);

        // Email mode reuses the phone field for the address and hides the area picker; mAreaCode
        // then keeps the SIM default and is only used on the mobile paths.
        if (mAccountType == 1) {
            phone_number_edit.setHint(R.string.please_input_email);
            select_phone_area.setVisibility(View.GONE);
            phone_number_edit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The displayed code carries a leading plus, e.g. "+86"; stripping it gives "86" for the
        // SDK calls and the length check below.
        mAreaCode = area_cede_tv.getText().toString().trim();
        if (CommonUtils.isNotBlankText(mAreaCode)) {
            if (mAreaCode.contains("+")) {
                mAreaCode = mAreaCode.replace("+", "");
            }
        }

        if (id == R.id.select_phone_area) {
            Intent intent = new Intent(BindPhoneNumberActivity.this, CareCountryPickerActivity.class);
            // The picker's reply is handled in onActivityResult by its result code 8018, not by
            // this request code.
            startActivityForResult(intent, 1000);
        } else if (id == R.id.send_verify_code) {
            mPhoneNumber = phone_number_edit.getText().toString()
                    .trim();
            if (TextUtils.isEmpty(mPhoneNumber)) {
                phone_number_edit.setFocusableInTouchMode(true);
                phone_number_edit.requestFocus();
                inputMethodManager.showSoftInput(phone_number_edit, 0);
                KdToast.showToast(R.string.send_verify_code_incorrect_phonenumber, R.mipmap.worry);
                return;
            }
            // Only mobile accounts in area 86 get a length check: any entry other than 11
            // characters long, e.g. a 10-character number, shows the incorrect-number toast and
            // stops.
            if(mAccountType == 2 && mAreaCode.equals("86")) {
                if (!TextUtils.isEmpty(mPhoneNumber) && mPhoneNumber.length() != 11) {
                    KdToast.showToast(R.string.send_verify_code_incorrect_phonenumber, R.mipmap.worry);
                    return;
                }
            }
            // While the countdown runs the tap does nothing more. Otherwise the loading dialog
            // shows and is dismissed by the handler on success or by the error callbacks.
            if(isSendVerifyCod) {
                loadingDialog.showLoading(this);
                UserManager userManager = UserManager.getInstance(BindPhoneNumberActivity.this);
                Map<String, Integer> logInNameMap = userManager.getLoginActivityNames();
                // Each send increments the per-screen counter kept in UserManager's map under this
                // class's simple name.
                final int count = logInNameMap.get(BindPhoneNumberActivity.class.getSimpleName());
                sendCodeByTencent();
                logInNameMap.put(BindPhoneNumberActivity.class.getSimpleName(), count + 1);
            }
        } else if (id == R.id.confirm_btn) {
            mPhoneNumber = phone_number_edit.getText().toString()
                    .trim();
            mVerifyCode = verify_code_edit.getText().toString().trim();
            if (TextUtils.isEmpty(mPhoneNumber)) {
                phone_number_edit.setFocusableInTouchMode(true);
                phone_number_edit.requestFocus();
                inputMethodManager.showSoftInput(phone_number_edit, 0);
                return;
            }
            // Both fields must be non-empty; an empty one only gets focus and the keyboard, with
            // no toast, unlike the send branch.
            if (TextUtils.isEmpty(mVerifyCode)) {
                verify_code_edit.setFocusableInTouchMode(true);
                verify_code_edit.requestFocus();
                inputMethodManager.showSoftInput(verify_code_edit, 0);
                return;
            }
            loadingDialog.showLoading(this);
            IZJViewerUser userInstance = ZJViewerSdk.getInstance().getUserInstance();
            // Both bind callbacks dismiss the loading dialog before reporting; email binding needs
            // no area code or channel, while mobile binding sends the channel recorded in
            // verifyCodePlatform.
            if (mAccountType == 1) {
                userInstance.bindEmail(mPhoneNumber, mVerifyCode, new IResultCallback() {

                    @Override
                    public void onError(int errCode) {
                        loadingDialog.dismissAll();
                        bindAccountError(errCode);
                    }

                    @Override
                    public void onSuccess() {
                        loadingDialog.dismissAll();
                        bindAccountSuccess();
                    }
                });
            } else {
                userInstance.bindMobile(mAreaCode, mPhoneNumber, mVerifyCode, verifyCodePlatform, new IValueResultCallback<BindSetPasswordBean>() {
                    @Override
                    public void onSuccess(BindSetPasswordBean shBindSetPasswordBean) {
                        loadingDialog.dismissAll();
                        bindAccountSuccess();
                    }

                    @Override
                    public void onError(int errorcode) {
                        loadingDialog.dismissAll();
                        bindAccountError(errorcode);
                    }
                });
            }
        }
    }

    private void bindAccountSuccess() {
        //绑定成功后，更新系统信息
        KdToast.showToast(R.string.setting_hud_bind_success, R.mipmap.success_icon);
        // For third-party logins the icon cached under userIcon is written into the owner vCard
        // and saved back; this is skipped when the SDK has no vCard.
        boolean isLoginByThird = SharedPrefsHelper.getInstance(this).getBoolean("isLoginByThird", false);
        if (isLoginByThird) {
            String userIcon = SharedPrefsHelper.getInstance(this).getString("userIcon", "");
            UserVCardBean ownerVCardInfo = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
            if (ownerVCardInfo != null) {
                Logger.INSTANCE.d("BindPhoneNumberActivity", "bindAccountSuccess 1 UserVCardBean:" + ownerVCardInfo.toString());
                ownerVCardInfo.setPhotoProfile(userIcon);// 绑定账号后设置用户头像
                Logger.INSTANCE.d("BindPhoneNumberActivity", "bindAccountSuccess UserVCardBean:" + ownerVCardInfo.toString());
                ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(ownerVCardInfo);
            }
        }
        Intent intent = new Intent();
        // The caller gets the email as entered, or the phone as area-number, e.g. area 86 and
        // 12345678901 give "86-12345678901", with account_type reset to 0.
        if(mAccountType == 1) {
            intent.putExtra("phone_number", mPhoneNumber);
        } else {
            intent.putExtra("phone_number", mAreaCode +"-"+mPhoneNumber);
        }
        intent.putExtra("account_type", 0);
        setResult(8012, intent);
        finish();
    }

    private void bindAccountError(int errorcode) {
        // ACCOUNT_IS_EXIST and ACCOUNT_ALREADY_BIND share the bound-by-others message; any
        // unmapped code is appended to the generic failure text after " ErrCode:".
        if (errorcode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
            KdToast.showToast(R.string.bind_mobile_bind_by_others, R.mipmap.worry);
        } else if (errorcode == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
            KdToast.showToast(R.string.send_verify_code_failed_invaild, R.mipmap.worry);
        } else if (errorcode == ErrorEnum.ACCOUNT_ALREADY_BIND.intValue()) {
            KdToast.showToast(R.string.bind_mobile_bind_by_others, R.mipmap.worry);
        } else {
            KdToast.showToast(getString(R.string.warnning_request_failed) + " ErrCode:" + errorcode, R.mipmap.worry);
        }
    }

    private void showMergeAccountDialog() {
        final DialogHelper dialog = DialogHelper.getInstance9();
        ConfirmCallback buttonClick = new ConfirmCallback() {
            @Override
            public void onConfirm() {

            }
            @Override
            public void onCancel() {
                dialog.dismissAll();
            }
        };
        dialog.showUtilLayoutDialog(this, buttonClick);
        dialog.setTitle(getString(R.string.prompt));
        dialog.setContent(getString(R.string.merge_account_tips));
        dialog.setLeftButtonText(getString(R.string.cancel_btn));
        dialog.setRightButtonText(getString(R.string.ok_btn));
        dialog.setLeftButtonColor(R.color.theme_color);
        dialog.setRightButtonColor(R.color.theme_color);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserId("绑定手机号码");
        EventLogger.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserProperty("绑定手机号码");
        EventLogger.endSession(this);
    }

    /**
     * Back navigation returns the same result code 8012 as success, but with the original
     * account_type and the last number read, which is null if neither button was pressed.
     */
    @Override
    public void goBack() {
        Intent intent = new Intent();
        intent.putExtra("phone_number", mPhoneNumber);
        intent.putExtra("account_type", mAccountType);
        setResult(8012, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the resend countdown so it no longer touches views after destruction, and releases
        // the SMSSDK handler registered in onCreate.
        handler.removeCallbacks(runnable);
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result code 8018 is checked; requestCode is ignored and data must
        // carry both zone extras. The stored text keeps its plus, which onClick strips again.
        if (resultCode == 8018) {
            area_cede_name.setText(data.getStringExtra("zone_name").trim());
            area_cede_tv.setText("+" + data.getStringExtra("zone_code").trim());
        }
    }

    private void sendCodeByMob() {
        // SMSSDK reports the outcome through eventHandler, which posts 1025 or 1026 to the
        // handler.
        SMSSDK.getVerificationCode(mAreaCode, mPhoneNumber);
        verifyCodePlatform = VerifyCodePlatEnum.MOBSDK;
    }

    private void sendCodeByTencent() {
        IZJViewerUser userInstance = ZJViewerSdk.getInstance().getUserInstance();
        if (mAccountType == 1) {
            // Both branches request a BIND-type code; success caches the owner config, records
            // ZJSDK and posts 1025 to start the countdown, while errors dismiss the loading dialog
            // and go to sendVerifyCodeError.
            userInstance.getVerifyCodeByEmail(mPhoneNumber, VerifyCodeTypeEnum.BIND, new IResultCallback() {

                @Override
                public void onError(int errcode) {
                    loadingDialog.dismissAll();
                    sendVerifyCodeError(errcode);
                }

                @Override
                public void onSuccess() {
                    UserManager.getInstance(BindPhoneNumberActivity.this).cacheOwnerConfig();
                    verifyCodePlatform = VerifyCodePlatEnum.ZJSDK;
                    handler.sendEmptyMessage(1025);
                }
            });
        } else {
            // Mobile requests leave the sending channel to the SDK by passing AUTO.
            userInstance.getVerifyCodeByMobile(mAreaCode, mPhoneNumber, VerifyCodeTypeEnum.BIND, VerifyCodePlatEnum.AUTO, new IResultCallback() {

                @Override
                public void onError(int errcode) {
                    loadingDialog.dismissAll();
                    sendVerifyCodeError(errcode);
                }

                @Override
                public void onSuccess() {
                    UserManager.getInstance(BindPhoneNumberActivity.this).cacheOwnerConfig();
                    verifyCodePlatform = VerifyCodePlatEnum.ZJSDK;
                    handler.sendEmptyMessage(1025);
                }
            });
        }
        // Set as soon as the request is issued, whatever its outcome; verifyCodePlatform ends up
        // MOBSDK only when the fallback in sendVerifyCodeError runs after this line.
        verifyCodePlatform = VerifyCodePlatEnum.ZJSDK;
    }

    private void sendVerifyCodeError(int errcode) {
        // When the server cannot send the SMS, the same area and number are retried through SMSSDK
        // without showing the loading dialog again; other codes only show a toast and leave the
        // gate open for another try.
        if (errcode == ErrorEnum.SVR_CANNOT_SEND_SMS_ERR.intValue()) {
            sendCodeByMob();
        } else if (errcode == ErrorEnum.SMS_CODE_FREQUENT.intValue()) {
            KdToast.showToast(R.string.client_operation_is_too_frequent_tips, R.mipmap.worry);
        } else if (errcode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
            KdToast.showToast(R.string.login_failed_invalid_account, R.mipmap.worry);
        } else if (errcode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
            // An existing account gets an email- or mobile-specific message depending on the
            // account type.
            if (mAccountType == 1) {
                KdToast.showToast(R.string.register_email_bind_has_registed, R.mipmap.worry);
            } else {
                KdToast.showToast(R.string.register_mobile_has_registed, R.mipmap.worry);
            }
        } else {
            KdToast.showToast(R.string.send_verify_code_failed_common, R.mipmap.worry);
        }
    }

    private void sendSMSCountDownLatch() {
        isSendVerifyCod = false;
        String countdownText = getString(R.string.quick_reply_send) + "(" + countDown + "s)";
        send_verify_code.setText(countdownText);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countDown--;
                if (countDown > DEFAULT_CODE) {
                    String nextCountdownText = getString(R.string.quick_reply_send) + "(" + countDown + "s)";
                    send_verify_code.setText(nextCountdownText);
                    handler.postDelayed(this, 1000);
                } else {
                    String resendText = getString(R.string.send_verify_code_resend);
                    send_verify_code.setText(resendText);
                    isSendVerifyCod = true;
                    countDown = 60;
                }
            }
        }, 1000);
    }
}
