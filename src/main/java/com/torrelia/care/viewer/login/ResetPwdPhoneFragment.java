/*
 * Resets an account password by phone. It requests an SMS verification code, shows a countdown
 * before the code can be resent, then sends the new password together with that code. A code is
 * first requested through ZJViewerSdk; if the server reports it cannot send SMS, the request falls
 * back to SMSSDK, whose results reach eventHandler and are passed to the main-thread handler as
 * message 1025 or 1026. verifyPlatform records which path sent the latest code and travels with
 * the reset request. The send path reads phoneNumber and countryCode, which are set through
 * updatePhoneNumber.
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
import com.torrelia.framwork.baseflow.BaseFragment;
import com.torrelia.framwork.network.JsonSerializer;

import app.user.UserManager;
import app.util2.CommonUtils;

import java.util.Map;

public class ResetPwdPhoneFragment extends BaseFragment {
	public final String logTag = ResetPwdPhoneFragment.class.getSimpleName();
	public String phoneNumber;
	public String countryCode;
	public String password;

	public EditText verifyCodeEdit;
	public EditText passwordEdit;
	public TextView sendCodeView;
	public TextView phoneNumberView;
	public Button resetButton;
	public Context hostContext;
	public InputMethodManager inputMethodManager;

	/**
	 * Seconds shown on the resend label. It is reset to 59 on each successful send and drops by
	 * one on each countdownRunnable tick.
	 */
	public int countdown = 59;

	/**
	 * Overwritten by each send path, so it names the platform of the most recent send attempt.
	 */
	public VerifyCodePlatEnum verifyPlatform = VerifyCodePlatEnum.MOBSDK;
	public String verifyCode;
	/**
	 * Handles only event 2. A result of -1 posts 1025; any other result casts data to Throwable
	 * and posts its message as 1026. Views are never touched here, only through handler.
	 */
	public EventHandler eventHandler = new EventHandler() {
		@Override
		public void afterEvent(int event, int result, Object data) {
			if (event == 2) {
				if (result == -1) {
					handler.sendEmptyMessage(1025);
				} else {
					String errMsg = ((Throwable) data).getMessage();
					Message errMsgMsg = Message.obtain();
					errMsgMsg.what = 1026;
					errMsgMsg.obj = errMsg;
					handler.sendMessage(errMsgMsg);
				}
			}
		}

		@Override
		public void onRegister() {
			super.onRegister();

		}
	};

	/**
	 * Bound to the main looper, so both send paths and the countdown ticks update views on the UI
	 * thread. Every message hides the progress dialog first.
	 */
	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideProgressDialog();
			switch (msg.what) {
				case 1025:
					// Removing pending ticks before posting keeps a second success from running
					// two tickers that would each decrement countdown and halve the interval.
					countdown = 59;
					handler.removeCallbacks(countdownRunnable);
					handler.postDelayed(countdownRunnable, 0);
					showToastRes(R.string.send_verify_code_success);
					break;
				case 1026:
					try {
						String errMsg = (String) msg.obj;
						ZJLog.i(logTag, "send_verify_code error:" + errMsg);
						// errMsg is parsed as JSON with a status field. A parse exception or a
						// null status ends in the catch and the generic toast. A null bean shows
						// nothing.
						SmsErrorBean errorBean = JsonSerializer.fromJson(errMsg, SmsErrorBean.class);
						if (errorBean != null) {
							String errStatus = errorBean.getStatus();
							if (errStatus.equals("457")
									|| errStatus.equals("603")) {
								// 手机号码错误
								showToastRes(R.string.send_verify_code_incorrect_phonenumber);
							} else if (errStatus.equals("477")) {
								// 验证码获取次数超过上线
								showToastRes(R.string.send_verify_code_failed_upper_limit);
							} else if (errStatus.equals("462")) {
								showToastRes(R.string.send_verify_code_failed_common);
							} else {
								// Statuses not listed above show the generic text followed by the
								// raw error message.
								showToast(getString(R.string.send_verify_code_failed_common) + "ErrCode:" + errMsg);
							}
						}
					} catch (Exception e) {
						showToastRes(R.string.send_verify_code_failed_common);
					}
					break;
			}
		}
	};

	/**
	 * 发送验证码倒计时
	 **/
	public Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			// Starting from 59, the label shows 59 down to 2 at one-second steps. When countdown
			// reaches 1, the resend text appears and the view becomes clickable again.
			if (countdown <= 1) {
				sendCodeView.setText(R.string.send_verify_code_resend);
				sendCodeView.setClickable(true);
				handler.removeCallbacks(this);
			} else {
				sendCodeView.setClickable(false);
				sendCodeView.setText(String.format(getString(R.string.send_verify_code_countdown), countdown));
				countdown--;
				handler.postDelayed(this, 1000);
			}
		}
	};

	private void initView(View ly_view) {
		verifyCodeEdit = (EditText) ly_view.findViewById(R.id.verify_code_edit);
		passwordEdit = (EditText) ly_view.findViewById(R.id.password_edit);
		sendCodeView = (TextView) ly_view.findViewById(R.id.send_verify_code);
		phoneNumberView = (TextView) ly_view.findViewById(R.id.phone_number_tv);
		resetButton = (Button) ly_view.findViewById(R.id.resetpwd_btn);

		// The label keeps the plus sign, but the stored code is stripped of it. For example, "+86"
		// is shown as "+86 …" and stored as "86", which is what the length check in onClick
		// compares against.
		if (CommonUtils.isNotBlankText(countryCode) && CommonUtils.isNotBlankText(phoneNumber)) {
			phoneNumberView.setText(countryCode + " " + phoneNumber);
			if (countryCode.contains("+")) {
				countryCode = countryCode.replace("+", "");
			}
		}

		sendCodeView.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		hostContext = context;
		// Registration here pairs with the unregister call in onDestroy.
		inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		SMSSDK.registerEventHandler(eventHandler);
	}

	// 调用ZJ后台接口发送短信验证码
	private void sendVerifyCodeByZjSdk() {
		// Requests a RESETPSWD code and lets the server pick the platform (AUTO).
		ZJViewerSdk.getInstance().getUserInstance()
				.getVerifyCodeByMobile(countryCode, phoneNumber, VerifyCodeTypeEnum.RESETPSWD,
						VerifyCodePlatEnum.AUTO, new IResultCallback() {
							@Override
							public void onSuccess() {
								// The callback can arrive after the fragment is detached, and the
								// isAdded guard skips all UI work then.
								if (!isAdded()) {
									return;
								}
								handler.sendEmptyMessage(1025);
							}

							@Override
							public void onError(int errCode) {
								if (!isAdded()) {
									return;
								}
								hideProgressDialog();
								// Only this error falls back to SMSSDK. The dialog was already
								// hidden above, so the fallback request runs without one.
								if (errCode == ErrorEnum.SVR_CANNOT_SEND_SMS_ERR.intValue()) {
									//SVR_CANNOT_SEND_SMS_ERR 表示服务器不支持发验证码
									//当前的处置逻辑：调用Mob发验证码
									sendVerifyCodeByMobSdk();
								} else if (errCode == ErrorEnum.SMS_CODE_FREQUENT.intValue()) {
									showToastRes(R.string.client_operation_is_too_frequent_tips);
								} else if (errCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
									showToastRes(R.string.login_failed_invalid_account);
								} else {
									showToast(getString(R.string.send_verify_code_failed_common) + "ErrCode:" + errCode);
								}
							}
						});
		// Set as soon as the request is issued, not in the callback. If the fallback later runs,
		// sendVerifyCodeByMobSdk replaces it with MOBSDK.
		verifyPlatform = VerifyCodePlatEnum.ZJSDK;
	}

	// 调用MobSDK发短信验证码
	private void sendVerifyCodeByMobSdk() {
		SMSSDK.getVerificationCode(countryCode, phoneNumber);
		verifyPlatform = VerifyCodePlatEnum.MOBSDK;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.send_verify_code:
				if (TextUtils.isEmpty(phoneNumber)) {
					showToastRes(R.string.send_verify_code_incorrect_phonenumber);
					return;
				}

				// For country code "86", the number must be exactly 11 characters long.
				if (countryCode.equals("86")) {
					if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() != 11) {
						showToastRes(R.string.send_verify_code_incorrect_phonenumber);
						return;
					}
				}

				showProgressDialog();
				// Per-screen counter kept in UserManager's map under this class's simple name,
				// raised by one for each send attempt.
				Map<String, Integer> clientFlag = UserManager.getInstance(hostContext).getLoginActivityNames();
				int flag = clientFlag.get(ResetPwdPhoneFragment.class.getSimpleName());
				sendVerifyCodeByZjSdk();
				clientFlag.put(ResetPwdPhoneFragment.class.getSimpleName(), flag + 1);
				break;
			case R.id.resetpwd_btn:
				verifyCode = verifyCodeEdit.getText().toString().trim();
				password = passwordEdit.getText().toString().trim();
				// The password is checked before the code. An empty field gets focus and the soft
				// keyboard instead of a toast.
				if (CommonUtils.isEmptyText(password)) {
					passwordEdit.setFocusableInTouchMode(true);
					passwordEdit.requestFocus();
					inputMethodManager.showSoftInput(passwordEdit, 0);
					return;
				}
				if (CommonUtils.isEmptyText(verifyCode)) {
					verifyCodeEdit.setFocusableInTouchMode(true);
					verifyCodeEdit.requestFocus();
					inputMethodManager.showSoftInput(verifyCodeEdit, 0);
					return;
				}
				// A password shorter than 6 characters, or one failing isStrongPassword, is
				// rejected before any request.
				if ((!TextUtils.isEmpty(password) && password.length() < 6)
						|| !CommonUtils.isStrongPassword(password)) {
					showToastRes(R.string.register_password_invalid_tips);
					return;
				}
				showProgressDialog();
				// verifyPlatform tells the server which platform issued the code being checked.
				ZJViewerSdk.getInstance().getUserInstance().resetPasswordByMobile(countryCode, phoneNumber, password,
						verifyCode, verifyPlatform, new IResultCallback() {

							@Override
							public void onError(int errorCode) {
								if (!isAdded()) {
									return;
								}
								hideProgressDialog();
								if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
									showToastRes(R.string.login_failed_invalid_account);
								} else if (errorCode == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
									showToastRes(R.string.send_verify_code_failed_invaild);
								} else {
									showToast(getString(R.string.warnning_request_failed) + " ErrCode:" + errorCode);
								}

							}

							@Override
							public void onSuccess() {
								if (!isAdded()) {
									return;
								}
								hideProgressDialog();
								showToastRes(R.string.reset_pwd_success);
								// Opens LoginMainActivity and finishes the host. hostContext is
								// cast to Activity, so the fragment must be attached to one.
								startActivity(new Intent(hostContext, LoginMainActivity.class));
								((Activity) hostContext).finish();
							}
						});
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.reset_pwd_phone_layout, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending countdown ticks and stops SMSSDK callbacks once the fragment is destroyed.
		handler.removeCallbacks(countdownRunnable);
		SMSSDK.unregisterEventHandler(eventHandler);
	}

	/**
	 * Can run before the view exists. phoneNumberView is then null and only the fields are stored,
	 * and initView displays them later. Stripping the plus is repeatable, so calling this more
	 * than once is harmless.
	 */
	public void updatePhoneNumber(String phoneNumber, String countryCode) {
		this.phoneNumber = phoneNumber;
		this.countryCode = countryCode;

		if (CommonUtils.isNotBlankText(countryCode) && CommonUtils.isNotBlankText(this.phoneNumber)) {
			if (phoneNumberView != null) {
				phoneNumberView.setText(this.countryCode + " " + this.phoneNumber);
			}
			if (this.countryCode.contains("+")) {
				this.countryCode = this.countryCode.replace("+", "");
			}
		}
	}

}
