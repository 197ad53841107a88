/*
 * Lets a signed-in user bind a phone number to their account, or an e-mail address when the
 * launching intent's account type is 1, in two steps: request a verification code, then submit it
 * with the number. Code requests go through the viewer SDK first and fall back to SMSSDK when the
 * server reports it cannot send SMS. Both paths report back through the main-looper handler, which
 * starts the resend countdown or shows an error toast. Confirming calls the SDK bind method, and a
 * merge flag of 1 first asks the user to merge account resources. On success the screen either
 * returns result 8012 with the bound account, or logs out, clears local data and restarts at the
 * login screen.
 */
package com.torrelia.care.viewer.login;

import android.content.Context;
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
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IBindAccountCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.modelBean.SmsErrorBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.utils.CountryCodes;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.network.model.Imglist;
import com.torrelia.framwork.network.model.ListBean;
import com.torrelia.framwork.utiles.KdToast;

import app.callbacks.ConfirmCallback;
import viewer.devicecache.DeviceConfigCache;
import event.EventMessage;
import app.log.Logger;
import service.ServiceManager;
import app.user.UserManager;
import app.util2.CommonUtils;
import util.FeedbackDialog;
import app.util2.SharedPrefsHelper;
import app.util2.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Description   ：绑定手机号码
 */

public class NewBindPhoneNumberActivity extends BaseActivity {
	/**
	 * Tag for ZJLog output; the plain Log call and the Logger calls below pass their own literal
	 * tags instead.
	 */
	private final String B_TAG = "BindPhoneNumberActivity";
    private FeedbackDialog loadingDialog;
	private String mPhoneNumber;
	private String mVerifyCode;
	private String mAreaCode;
	private EditText phone_number_edit;
	private EditText verify_code_edit;
	private TextView send_verify_code;
	private Button confirm_btn;
	/**
	 * Seconds left in the countdown driven by runnable; each successful code request resets it to
	 * 59, and runnable decrements it once per second.
	 */
	private int _splashTime = 59;
	/**
	 * Replaced in initView by the CountryCodes map, which is used only to look up the display name
	 * of the default area code.
	 */
	private HashMap<String, String> countryMap = new HashMap();
    private String countryCode;
    private String countryName;
    private TextView area_cede_name;
    private TextView area_cede_tv;
	private InputMethodManager inputMethodManager;
    /**
     * Platform passed to bindAccountEx, so the bind is checked against whichever service issued
     * the code: sendCodeByTencent sets ZJSDK, and the SMSSDK fallback in sendCodeByMob sets it
     * back to MOBSDK.
     */
    private VerifyCodePlatEnum verifyCodePlatform = VerifyCodePlatEnum.MOBSDK;
	private RelativeLayout select_phone_area;
	/**
	 * A value of 1 makes goBack log the user out; -1 when the extra is absent.
	 */
	private int mBindLevel = -1;
	/**
	 * Never reassigned in this class, so bindAccountEx always receives 0.
	 */
	private int mIsFirstLogin = 0;
	/**
	 * 1 switches the whole screen to e-mail binding, and 2 enables the 11-digit check for area
	 * code 86; the intent default of -1 replaces the UNKNOWN initial value.
	 */
	private int mAccountType = AccountTypeEnum.UNKNOWN.intValue();
	private int mLoginAccountType = AccountTypeEnum.UNKNOWN.intValue();
    /**
     * True returns a result to the caller after binding; false logs out and restarts at the login
     * screen instead.
     */
    private boolean isNeedBack = true;
    private String mNickName = "";
    private String mPhotoUrl = "";
    private String mThirdUid = "";
    /**
     * Gate for the send button: a code is only requested while this is true, and it is cleared
     * while a countdown runs.
     */
    private boolean isSendVerifyCod = true;
    /**
     * Counter for sendSMSCountDownLatch; restored to 60 when it reaches zero so the next countdown
     * starts full.
     */
    private int  countDown = 60;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(false, R.layout.bind_phone_layout);
		setTitleContent(R.string.bind_mobile_title);

		// Missing int extras fall back to -1 and the boolean to true; missing string extras set
		// the fields to null, replacing their empty-string initial values.
		mBindLevel = getIntent().getIntExtra("bind_account_level", -1);
		mAccountType = getIntent().getIntExtra("account_type", -1);
		mLoginAccountType = getIntent().getIntExtra("login_account_type", -1);
		isNeedBack = getIntent().getBooleanExtra("bind_account_need_back", true);
        mNickName = getIntent().getStringExtra("nick_name");
        mThirdUid = getIntent().getStringExtra("login_uid");
        mPhotoUrl = getIntent().getStringExtra("photo_url");
		ZJLog.d(B_TAG, "mBindLevel:" + mBindLevel + "//mAccountType:" + mAccountType);

		initView();
		// Registered after the views exist because afterEvent's messages end in handler code that
		// updates send_verify_code; onDestroy unregisters it.
		SMSSDK.registerEventHandler(eventHandler);
        loadingDialog = FeedbackDialog.getInstance();
	}

	private void initView() {

        // Mainland China's code is the fixed default; countryName stays null when the map is null,
        // empty or lacks this key.
        countryCode = "86";
        Log.e("BindPhoneNumberActivity","countryCode:"+countryCode);
        countryMap = CountryCodes.getCountryCodeMap();
        if (null != countryMap && countryMap.size() > 0) {
            if (countryMap.containsKey(countryCode)) {
                countryName = countryMap.get(countryCode);
            }
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        phone_number_edit = (EditText) findViewById(R.id.phone_number_edit);
        verify_code_edit = (EditText) findViewById(R.id.verify_code_edit);
        send_verify_code = (TextView) findViewById(R.id.send_verify_code);
        area_cede_name = (TextView) findViewById(R.id.area_cede_name);
        area_cede_tv = (TextView) findViewById(R.id.area_cede_tv);
        area_cede_tv.setText("+" + countryCode);
        area_cede_name.setText(countryName);
        select_phone_area = (RelativeLayout) findViewById(R.id.select_phone_area);
        confirm_btn = (Button) findViewById(R.id.confirm_btn);
		// Both buttons route to this activity's onClick override, which branches on the view id.
		send_verify_code.setOnClickListener(this);
		confirm_btn.setOnClickListener(this);
		 
		// account type 1: binding an e-mail address instead of a phone number
		if(mAccountType == 1){
			phone_number_edit.setHint(R.string.please_input_email);
			// E-mail addresses have no area code, so the area selector is hidden and the field
			// switches to e-mail text input.
			select_phone_area.setVisibility(View.GONE);
			phone_number_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Labels the EventLogger user with the screen name, then starts a session for this
		// activity; onResume sets a user property and ends the session.
		EventLogger.setUserId("绑定手机号码");
		EventLogger.startSession(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		EventLogger.setUserProperty("绑定手机号码");
		EventLogger.endSession(this);
	}

	@Override
    public void onActivityResult(int requestCode,int resultCode,@Nullable Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with code 8018 carries zone_name and zone_code extras; the code is shown with a
        // "+" that onClick strips again when it reads mAreaCode.
        if(resultCode == 8018){
            area_cede_name.setText(intent.getStringExtra("zone_name").trim());
            area_cede_tv.setText("+" +  intent.getStringExtra("zone_code").trim());
        }
    }

	/**
	 * Second countdown mechanism, using countDown rather than _splashTime: the label shows 60s at
	 * once, and each tick one second later shows 59, 58 and so on; when the counter hits 0 it
	 * shows the resend text, reopens the gate and restores 60.
	 */
	private void sendSMSCountDownLatch() {
		isSendVerifyCod = false;
        String countDownValue = getString(R.string.quick_reply_send) + "(" + countDown + "s)";
        send_verify_code.setText(countDownValue);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countDown--;
                if(countDown > 0){
                    String countDownValue = getString(R.string.quick_reply_send) + "(" + countDown + "s)";
                    send_verify_code.setText(countDownValue);
                    handler.postDelayed(this,1000);
                }else {
                    String resendValue = getString(R.string.send_verify_code_resend);
                    send_verify_code.setText(resendValue);
                    isSendVerifyCod = true;
                    countDown = 60;
                }
            }
        },1000);
    }
	/**
	 * Bound to the main looper, so SDK and SMSSDK callbacks that send messages here have their UI
	 * updates run on the main thread; every message first dismisses the loading dialog.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.dismissAll();
			String status = "";
			if (msg.what == 1025) {
				// Removing pending callbacks before posting keeps only one countdown chain running
				// when a second success arrives; the zero delay shows the first label at once.
				_splashTime = 59;
                isSendVerifyCod = false;
				handler.removeCallbacks(runnable);
				handler.postDelayed(runnable, 0);
				KdToast.showToast(R.string.send_verify_code_success, R.mipmap.success_icon);
			} else if (msg.what == 1026) {
				try {
					// The payload is the Throwable message that eventHandler forwarded, parsed as
					// JSON; a parse failure or a null status throws and falls to the generic toast
					// in the catch, while a null bean shows nothing.
					String errorReason = (String) msg.obj;
					ZJLog.i(B_TAG, "send_verify_code error:" + errorReason);
					SmsErrorBean smsErrorBean = JsonSerializer.fromJson(errorReason, SmsErrorBean.class);
					if (null != smsErrorBean) {
						status = smsErrorBean.getStatus();
						// Status 457 or 603 shows the invalid-number toast and 477 the daily-limit
						// toast; 462 and every other status share the generic failure toast.
						if (status.equals("457") || status.equals("603")) {
							KdToast.showToast(R.string.send_verify_code_incorrect_phonenumber, R.mipmap.worry);
						} else if (status.equals("477")) {
							KdToast.showToast(R.string.send_verify_code_failed_upper_limit, R.mipmap.worry);
						} else if (status.equals("462")){
                            KdToast.showToast( R.string.send_verify_code_failed_common, R.mipmap.worry);
                        } else {
                            KdToast.showToast( R.string.send_verify_code_failed_common, R.mipmap.worry);
                        }
					}
				} catch (Exception e) {
					KdToast.showToast( R.string.send_verify_code_failed_common, R.mipmap.worry);
				}
			}
		}
	};

	/**
	 * With _splashTime at 59 the label reads 59, 58 and so on down to 2, one per second; the run
	 * that finds 1 restores the resend text, so the button stays unclickable for about 58 seconds.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (_splashTime <= 1) {
                isSendVerifyCod = true;
				send_verify_code.setText(R.string.send_verify_code_resend);
				send_verify_code.setClickable(true);
				// Returning without reposting ends the chain; the removeCallbacks also drops any
				// stray pending copy.
				NewBindPhoneNumberActivity.this.handler.removeCallbacks(runnable);
				return;
			}
			send_verify_code.setClickable(false);
			send_verify_code.setText(String.format(getString(R.string.send_verify_code_countdown), _splashTime));
			_splashTime = _splashTime - 1;
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops a pending countdown tick so it cannot touch views after destruction, and
		// unregisters the SMSSDK handler added in onCreate.
		handler.removeCallbacks(runnable);
		SMSSDK.unregisterEventHandler(eventHandler);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int vId = v.getId();
		// Read before the switch so both buttons see the area code without its "+", e.g. "+86"
		// becomes "86".
		mAreaCode = area_cede_tv.getText().toString().trim();
        if (CommonUtils.isNotBlankText(mAreaCode) && mAreaCode.contains("+")){
            mAreaCode = mAreaCode.replace("+","");
        }
		switch (vId) {
		case R.id.send_verify_code:
			mPhoneNumber = phone_number_edit.getText().toString().trim();
			if(TextUtils.isEmpty(mPhoneNumber)){
				phone_number_edit.setFocusableInTouchMode(true);
				phone_number_edit.requestFocus();
				inputMethodManager.showSoftInput(phone_number_edit, 0);
				KdToast.showToast(R.string.send_verify_code_incorrect_phonenumber,R.mipmap.worry);
				return;
			}
			// mainland China mobile numbers have 11 digits
			if(mAccountType == 2
					&& mAreaCode.equals("86")
					&& !TextUtils.isEmpty(mPhoneNumber)
					&& mPhoneNumber.length() != 11){
				KdToast.showToast(R.string.send_verify_code_incorrect_phonenumber, R.mipmap.worry);
				return;
			}
		    // Only this combination of account type 2 and area code 86 is length-checked; while a
		    // countdown runs, isSendVerifyCod is false and further clicks are ignored without a
		    // message.
		    if (isSendVerifyCod) {
		        loadingDialog.showLoading(this);
                // Increments a per-screen counter in UserManager keyed by this class's simple
                // name, read before the request starts and written after it.
                Map<String, Integer> loginActNames = UserManager.getInstance(NewBindPhoneNumberActivity.this).getLoginActivityNames();
                int actRepeatHit = loginActNames.get(NewBindPhoneNumberActivity.class.getSimpleName());
                sendCodeByTencent();
                loginActNames.put(NewBindPhoneNumberActivity.class.getSimpleName(), actRepeatHit + 1);
            }
			break;
		case R.id.confirm_btn:
			mPhoneNumber = phone_number_edit.getText().toString().trim();
			mVerifyCode = verify_code_edit.getText().toString().trim();
			if (TextUtils.isEmpty(mPhoneNumber)) {
				phone_number_edit.setFocusableInTouchMode(true);
				phone_number_edit.requestFocus();
				inputMethodManager.showSoftInput(phone_number_edit, 0);
				return;
			}
			if (TextUtils.isEmpty(mVerifyCode)) {
				verify_code_edit.setFocusableInTouchMode(true);
				verify_code_edit.requestFocus();
				inputMethodManager.showSoftInput(verify_code_edit, 0);
				return;
			}

			// Both fields must be non-empty; an empty one gets focus and the soft keyboard instead
			// of a toast.
			loadingDialog.showLoading(this);
			IZJViewerUser userInstance = ZJViewerSdk.getInstance().getUserInstance();
			if (mAccountType == 1) {
				// In e-mail mode the address typed in the phone field is sent as the account.
				userInstance.bindEmail(mPhoneNumber, mVerifyCode, new IResultCallback() {
							@Override
							public void onError(int i) {
								loadingDialog.dismissAll();
								bindAccountError(i);
							}

							@Override
							public void onSuccess() {
								loadingDialog.dismissAll();
								bindAccountSuccess();
							}
						}
				);
			} else {
				// The bound account has the form area code, dash, number, e.g. "86" and
				// "12345678901" give "86-12345678901".
				String account = mAreaCode + "-" + mPhoneNumber;
				ZJLog.d(B_TAG, "mAccountType:" + mAccountType + "account:" + account + "//" + "mLoginAccountType:" + mLoginAccountType);
                // verifyCodePlatform must match the service that sent the code; the merge flag
                // then chooses between the merge dialog, the ACCOUNT_IS_EXIST error toast, or
                // success.
                userInstance.bindAccountEx(AccountTypeEnum.valueOfInt(mLoginAccountType), account, mVerifyCode, verifyCodePlatform, mIsFirstLogin, new IBindAccountCallback() {
					@Override
					public void onError(int errorCode) {
						loadingDialog.dismissAll();
						bindAccountError(errorCode);
					}

					@Override
					public void onSuccess(int mergeFlag, String mergeToken) {
						ZJLog.d(B_TAG, "mergeFlag:" + mergeFlag + "//" + "mergeToken:" + mergeToken);
						if (mergeFlag == 1) { //账号资源冲突
							loadingDialog.dismissAll();
							showMergeAccountDialog(mergeToken);
						} else if (mergeFlag == 2) { //账号资源冲突，绑手机被禁止
							loadingDialog.dismissAll();
							bindAccountError(ErrorEnum.ACCOUNT_IS_EXIST.intValue());
						} else {
							loadingDialog.dismissAll();
							bindAccountSuccess();
						}
					}
				});
			}
			break;
		}
	}

	/**
	 * SMSSDK delivers results here; they are turned into handler messages rather than handled in
	 * place, so toasts and the countdown run on the main looper.
	 */
	EventHandler eventHandler = new EventHandler() {
		@Override
		public void afterEvent(int event, int result, Object data) {
			// event 2: verification code requested; result -1: completed
			if (event == 2) {
				if (result == -1) {
					handler.sendEmptyMessage(1025);
				} else {
					// On failure SMSSDK passes a Throwable whose message is the JSON error text
					// that message 1026 parses.
					Throwable throwable = (Throwable) data;
					String errorReason = throwable.getMessage();
					Message msg = Message.obtain();
					msg.what = 1026;
					msg.obj = errorReason;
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
	 * 腾讯云获取验证码
	 */
	private void sendCodeByTencent() {
		// E-mail mode asks for an e-mail code; otherwise the mobile request lets the SDK pick the
		// platform with AUTO. Success caches the owner config, marks the platform and sends
		// message 1025.
		IZJViewerUser userInstance = ZJViewerSdk.getInstance().getUserInstance();

		if(mAccountType == 1){
			userInstance.getVerifyCodeByEmail(mPhoneNumber, VerifyCodeTypeEnum.BIND_ACCOUNT, new IResultCallback() {
				@Override
				public void onError(int i) {
					loadingDialog.dismissAll();
					// sendVerifyCodeError may switch to the SMSSDK fallback instead of showing a
					// toast.
					sendVerifyCodeError(i);
				}

				@Override
				public void onSuccess() {
                    UserManager.getInstance(NewBindPhoneNumberActivity.this).cacheOwnerConfig();
					verifyCodePlatform = VerifyCodePlatEnum.ZJSDK;
					handler.sendEmptyMessage(1025);
				}
			});
		} else {
            userInstance.getVerifyCodeByMobile(mAreaCode, mPhoneNumber, VerifyCodeTypeEnum.BIND_ACCOUNT, VerifyCodePlatEnum.AUTO, new IResultCallback() {
				@Override
				public void onError(int i) {
					loadingDialog.dismissAll();
					sendVerifyCodeError(i);
				}

				@Override
				public void onSuccess() {
                    UserManager.getInstance(NewBindPhoneNumberActivity.this).cacheOwnerConfig();
					verifyCodePlatform = VerifyCodePlatEnum.ZJSDK;
					handler.sendEmptyMessage(1025);
				}
			});
		}

        // Set synchronously right after the request is issued, before any callback; if the
        // fallback runs later, sendCodeByMob overwrites it with MOBSDK.
        verifyCodePlatform = VerifyCodePlatEnum.ZJSDK;
    }
	
	/**
	 * MobSDK发送验证码
	 */
	private void sendCodeByMob() {
		// The outcome arrives through eventHandler.afterEvent as message 1025 or 1026, not through
		// a callback here.
		SMSSDK.getVerificationCode(mAreaCode, mPhoneNumber);
        verifyCodePlatform = VerifyCodePlatEnum.MOBSDK;
	}

	/**
	 * 发送验证码失败
	 */
	private void sendVerifyCodeError(int errCode){
		// Only SVR_CANNOT_SEND_SMS_ERR retries through SMSSDK, with no toast; the loading dialog
		// is already dismissed, so the retry runs without it.
		if(errCode == ErrorEnum.SVR_CANNOT_SEND_SMS_ERR.intValue()){
			sendCodeByMob();
		} else if (errCode == ErrorEnum.SMS_CODE_FREQUENT.intValue()){
			KdToast.showToast(R.string.client_operation_is_too_frequent_tips, R.mipmap.worry);
		} else if (errCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()){
			KdToast.showToast(R.string.login_failed_invalid_account, R.mipmap.worry);
		} else if(errCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()){
			// Same error code, but the wording depends on whether an e-mail address or a mobile
			// number was being registered.
			if(mAccountType == 1){
				KdToast.showToast(R.string.register_email_bind_has_registed,R.mipmap.worry );
			} else {
				KdToast.showToast(R.string.register_mobile_has_registed,R.mipmap.worry);
			}
		} else {
			KdToast.showToast(R.string.send_verify_code_failed_common, R.mipmap.worry);
		}
	}
	
	/**
	 * 绑定帐号失败
	 */
	private void bindAccountError(int errorCode){
		// ACCOUNT_IS_EXIST, which also covers merge flag 2, and ACCOUNT_ALREADY_BIND share one
		// message; unknown codes are appended to the generic text, e.g. " ErrCode:" followed by
		// the code.
		if(errorCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()){
			KdToast.showToast(R.string.bind_mobile_bind_by_others, R.mipmap.worry);
		} else if(errorCode == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
			KdToast.showToast(R.string.send_verify_code_failed_invaild, R.mipmap.worry);
		} else if(errorCode == ErrorEnum.ACCOUNT_ALREADY_BIND.intValue()) {
			KdToast.showToast(R.string.bind_mobile_bind_by_others, R.mipmap.worry);
		} else {
			KdToast.showToast(getString(R.string.warnning_request_failed) + " ErrCode:" + errorCode, R.mipmap.worry);
		}
	}
	
	/**
	 * 绑帐号成功
	 */
	private void bindAccountSuccess() {
        if (isNeedBack) {
            KdToast.showToast(R.string.setting_hud_bind_success, R.mipmap.success_icon);
        } else {
            KdToast.showToast(R.string.bind_success_login, R.mipmap.success_icon);
        }
		Intent intent = new Intent();
		ZJLog.d(B_TAG, "mBindLevel:" + mBindLevel);
		// 绑定成功刷新手机号码
		if (isNeedBack) {
            // After a third-party login, the stored icon (with mPhotoUrl as the default) and the
            // nick name from the intent are copied into the owner vCard and written back.
            boolean isLoginThird = SharedPrefsHelper.getInstance(this).getBoolean("isLoginByThird",false);
            if (isLoginThird) {
                String mUrl = SharedPrefsHelper.getInstance(this).getString("userIcon",mPhotoUrl);
                UserVCardBean mUserCardInfo = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
                if (null != mUserCardInfo){
                    Logger.INSTANCE.info("NewBindPhoneNumberActivity","bindAccountSuccess 1 UserVCardBean:"+mUserCardInfo.toString());
                    mUserCardInfo.setPhotoProfile(mUrl);
                    mUserCardInfo.setNickName(mNickName);
                    Logger.INSTANCE.info("NewBindPhoneNumberActivity","bindAccountSuccess UserVCardBean:"+mUserCardInfo.toString());
                    ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(mUserCardInfo);
                }
            }
            // The caller receives either the e-mail address or the area-code form of the number,
            // account_type 0 and result code 8012.
            if (mAccountType == 1) {
                intent.putExtra("phone_number",mPhoneNumber);
            } else {
                intent.putExtra("phone_number",mAreaCode + "-" + mPhoneNumber);
            }
            intent.putExtra("account_type",0);
			setResult(8012, intent);
			finish();
		} else {
            // The no-return path ends the session: after a successful logout it clears local data,
            // then opens the login screen.
            progressDialogs();
            ZJViewerSdk.getInstance().getUserInstance().logout(new IResultCallback() {
                @Override
                public void onError(int i) {
                    dismissDialog();
                    ToastUtil.showShort("logout errorCode = " + i);
                }

                @Override
                public void onSuccess() {
                    dismissDialog();
                    try {
                        // LitePal failures are logged and swallowed so the remaining cleanup still
                        // runs.
                        LitePal.deleteAll(ListBean.class);
                        LitePal.deleteAll(Imglist.class);
                    } catch (Exception e){
                        Logger.INSTANCE.error("NewBindPhoneNumActivity","2err:"+e.getMessage());
                    }
                    DeviceManager.getInstance().clearPendingIds();
                    DeviceConfigCache.getInstance().clearConfigs();
                    DeviceConfigCache.getInstance().clearRawConfigs();
                    ServiceManager.getInstance().release();
                    UserManager.getInstance(NewBindPhoneNumberActivity.this).logout();
                    PushHandler.getInstance().unregisterPush(NewBindPhoneNumberActivity.this);
                    MainViewModel.Companion.getEvents().clear();
                    // Reuses the empty intent created above; the login screen is started before
                    // removeAllActivity clears the activity stack, and the cached user icon is
                    // reset afterwards.
                    intent.setClass(NewBindPhoneNumberActivity.this, MainLoginActivity.class);
                    ZJLog.d("Login", "logoutSuccess");
                    startActivity(intent);
                    HmBaseApplication.getInstance().removeAllActivity();
                    SharedPrefsHelper.getInstance(NewBindPhoneNumberActivity.this).putString("userIcon","");
                    EventBus.getDefault().post(new EventMessage(1005));
                    finish();
                }
            });
		}
	}

	/**
	 * 需要合并资源时弹出提示框
	 */
	private void showMergeAccountDialog(final String token) {
		// Cancel only closes the dialog and leaves the number unbound; confirm passes the merge
		// token from bindAccountEx to mergeAccount. The texts and colors are set after the show
		// call.
		FeedbackDialog dialog = FeedbackDialog.getInstance();
		dialog.showUtilLayoutDialog(this, new ConfirmCallback() {
            @Override
            public void onCancel() {
                dialog.dismissAll();
            }
            @Override
            public void onConfirm() {
                mergeAccount(token);
            }
        });
		dialog.setTitle(getString(R.string.prompt));
		dialog.setContent(getString(R.string.merge_account_tips));
		dialog.setLeftButtonText(getString(R.string.cancel_btn));
		dialog.setRightButtonText(getString(R.string.continue_bind));
		dialog.setLeftButtonColor(R.color.theme_color);
		dialog.setRightButtonColor(R.color.theme_color);
	}

	/**
	 * 合并账户资源
	 */
	private void mergeAccount(String token) {
		// Agreeing to the merge with the token completes the bind, so success goes through the
		// same bindAccountSuccess path and errors through bindAccountError.
		loadingDialog.showLoading(this);
		ZJViewerSdk.getInstance().getUserInstance().userAgreeMergeAccout(token, new IResultCallback() {
			@Override
			public void onError(int i) {
				ZJLog.d(B_TAG, "onError==errorCode:" + i);
				loadingDialog.dismissAll();
				bindAccountError(i);
			}

			@Override
			public void onSuccess() {
				ZJLog.d(B_TAG, "onSuccess");
				loadingDialog.dismissAll();
				bindAccountSuccess();
			}
		});
	}

	@Override
	public void goBack() {
		// Only level 1 logs out on back, clearing the same local data as bindAccountSuccess but
		// finishing without opening the login screen; a logout error still finishes. For any other
		// level this override does nothing.
		if(1 == mBindLevel){
            progressDialogs();
            ZJViewerSdk.getInstance().getUserInstance().logout(new IResultCallback() {
                @Override
                public void onError(int i) {
                    ToastUtil.showShort("logout errorCode = " + i);
                    dismissDialog();
                    finish();
                }

                @Override
                public void onSuccess() {
                    try {
                        LitePal.deleteAll(ListBean.class);
                        LitePal.deleteAll(Imglist.class);
                    } catch (Exception e){
                        Logger.INSTANCE.error("NewBindPhoneNumActivity","err:"+e.getMessage());
                    }
                    DeviceManager.getInstance().clearPendingIds();
                    DeviceConfigCache.getInstance().clearConfigs();
                    DeviceConfigCache.getInstance().clearRawConfigs();
                    ServiceManager.getInstance().release();
                    UserManager.getInstance(NewBindPhoneNumberActivity.this).logout();
                    PushHandler.getInstance().unregisterPush(NewBindPhoneNumberActivity.this);
                    MainViewModel.Companion.getEvents().clear();
                    dismissDialog();
                    finish();
                }
            });
		}
	}
}
