/*
 * Lets the user look up another account by email or phone number and then invite that account into
 * the group named in the launching intent. onCreate reads the group id and the keyboard service
 * before initView wires the views. A text watcher on the account field chooses between email and
 * phone lookup, and the lookup button sends the typed value to the SDK. A found id is stored by
 * getUserIdSuccess, which reveals a confirmation overlay; the share button then invites that
 * stored id and finishes with RESULT_OK. The country picker returns its code only through the
 * area-code label, which the lookup later reads.
 */
package com.torrelia.care.viewer.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.utils.CountryCodes;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.login.tools.CareCountryPickerActivity;

import app.user.UserManager;
import app.util2.CommonUtils;
import config.AppConfigHolder;
import event.EventMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ShareByAccountActivity extends BaseActivity {
    /**
     * Trimmed text of the account field, captured on each lookup and shown again in the
     * confirmation overlay.
     */
    private String account;
    private EditText account_et;
    private LinearLayout area_cede_layout;
    private TextView area_cede_tv;
    /**
     * Starts as the SIM calling code; a code chosen in the picker updates only the label, not this
     * field.
     */
    private String countryCode;
    private HashMap<String, String> countryMap = new HashMap<>(0);
    private String countryName;
    private String deviceId;
    private Button get_accountInfo_btn;
    private String groupId;
    private InputMethodManager inputMethodManager;
    /**
     * Set by the text watcher and false until the watcher first switches to email; it selects
     * email versus mobile lookup.
     */
    private boolean isEmailAccount;
    /**
     * User id from the last lookup that returned a non-empty id. The share button does nothing
     * while it is empty, and later failed or empty lookups leave it as is.
     */
    private String mShareUserId;
    private TextView mobile_tv;
    private TextView nickname_tv;
    private Button share_btn;
    private RelativeLayout share_close_rl;
    private RelativeLayout share_confirm_bg;
    private ConstraintLayout share_confirm_layout;
    private TextView share_tips_tv;

    public void appBackgroudFinish() {
        finish();
    }


    /**
     * Fills the area-code label from the SIM calling code and adapts the hint and tips to the
     * sign-up options the active configuration enables. It must run after the content view is set,
     * because every view is looked up here.
     */
    private void initView() {
        this.countryCode = CommonUtils.getSimCountryCallingCode(this);
        Log.e(TAG, "countryCode:" + this.countryCode);
        this.countryMap = CountryCodes.getCountryCodeMap();
        // The country name is looked up only when the map is non-empty and holds the SIM code, so
        // an unknown code leaves it null.
        if (!(this.countryMap == null || this.countryMap.size() <= 0 || !this.countryMap.containsKey(this.countryCode))) {
            this.countryName = this.countryMap.get(this.countryCode);
        }
        this.area_cede_layout = (LinearLayout) findViewById(R.id.area_cede_layout);
        this.area_cede_tv = (TextView) findViewById(R.id.area_cede_tv);
        // Example: a SIM code of 44 shows as +44; the lookup later strips the plus again.
        this.area_cede_tv.setText("+" + this.countryCode);
        this.mobile_tv = (TextView) findViewById(R.id.mobile_tv);
        this.nickname_tv = (TextView) findViewById(R.id.nickname_tv);
        this.account_et = (EditText) findViewById(R.id.account_et);
        this.share_tips_tv = (TextView) findViewById(R.id.share_tips_tv);
        PageFunctionModel configModel = AppConfigHolder.getPageFunctionModel(this);
        // Play-store builds read the foreign login settings and all other builds the domestic
        // ones; the text watcher repeats the same split.
        if (HmBaseApplication.isGooglePlayVersion()) {
            // With email-only sign-up the tips line is hidden. If phone sign-up is on, the tips
            // text is set instead, and if neither is on the layout defaults stay.
            if (configModel.getLogin().getForeign().isEmailSignUp() && !configModel.getLogin().getForeign().isPhoneSignUp()) {
                this.account_et.setHint(R.string.share_by_account_enter_email_account_label);
                this.share_tips_tv.setVisibility(View.GONE);
            } else if (configModel.getLogin().getForeign().isPhoneSignUp()) {
                this.account_et.setHint(R.string.share_by_account_enter_email_account_label);
                this.share_tips_tv.setText(R.string.share_by_account_desc_tips);
            }
        } else if (configModel.getLogin().getDomestic().isEmailSignUp() && !configModel.getLogin().getDomestic().isPhoneSignUp()) {
            this.account_et.setHint(R.string.share_by_account_enter_email_account_label);
            this.share_tips_tv.setVisibility(View.GONE);
        } else if (configModel.getLogin().getDomestic().isPhoneSignUp()) {
            this.account_et.setHint(R.string.share_by_account_enter_email_account_label);
            this.share_tips_tv.setText(R.string.share_by_account_desc_tips);
        }
        this.get_accountInfo_btn = (Button) findViewById(R.id.get_accountInfo_btn);
        this.share_btn = (Button) findViewById(R.id.share_btn);
        this.share_confirm_layout = (ConstraintLayout) findViewById(R.id.share_confirm_layout);
        this.share_confirm_bg = (RelativeLayout) findViewById(R.id.share_confirm_bg);
        this.share_close_rl = (RelativeLayout) findViewById(R.id.share_close_rl);
        this.area_cede_layout.setOnClickListener(this);
        this.get_accountInfo_btn.setOnClickListener(this);
        this.share_btn.setOnClickListener(this);
        this.share_close_rl.setOnClickListener(this);
        this.account_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input, input CommonUtils.isNumeric rejects, or input containing @ switches
                // to email and hides the area code. Numeric input switches to phone only when the
                // active config allows phone sign-up; otherwise the previous mode is kept.
                // Example: 5551234 with phone sign-up on shows the area code, while bob@mail hides
                // it.
                String input = s.toString().trim();
                if (TextUtils.isEmpty(input) || !CommonUtils.isNumeric(input) || input.contains("@")) {
                    ShareByAccountActivity.this.isEmailAccount = true;
                    ShareByAccountActivity.this.area_cede_layout.setVisibility(View.GONE);
                } else {
                    PageFunctionModel configModel = AppConfigHolder.getPageFunctionModel(ShareByAccountActivity.this);
                    if ((HmBaseApplication.isGooglePlayVersion() && configModel.getLogin().getForeign().isPhoneSignUp()) || (!HmBaseApplication.isGooglePlayVersion() && configModel.getLogin().getDomestic().isPhoneSignUp())) {
                        ShareByAccountActivity.this.isEmailAccount = false;
                        ShareByAccountActivity.this.area_cede_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 matches the country picker launch in onClick; a blank zone_code leaves
        // the label unchanged.
        if (requestCode == 1000 && data != null) {
            String countryCode = data.getStringExtra("zone_code");
            if (!TextUtils.isEmpty(countryCode)) {
                // Only the label changes, and the mobile lookup takes its area code from that
                // label.
                this.area_cede_tv.setText("+" + countryCode.trim());
            }
        }
    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.area_cede_layout:
                startActivityForResult(new Intent(this, CareCountryPickerActivity.class), 1000);
                return;
            case R.id.get_accountInfo_btn:
                this.account = this.account_et.getText().toString().trim();
                // An empty account focuses the field and opens the keyboard instead of calling the
                // SDK; inputMethodManager was set in onCreate.
                if (TextUtils.isEmpty(this.account)) {
                    this.account_et.setFocusableInTouchMode(true);
                    this.account_et.requestFocus();
                    this.inputMethodManager.showSoftInput(this.account_et, 0);
                    return;
                }
                // The area code is read back from the label, so +44 becomes 44 before the mobile
                // lookup; in email mode it is computed but not passed.
                String mbContryCode = this.area_cede_tv.getText().toString().trim();
                if (mbContryCode.contains("+")) {
                    mbContryCode = mbContryCode.replace("+", "");
                }
                // Every callback path closes this dialog, either directly in onError or through
                // getUserIdSuccess.
                progressDialogs();
                if (this.isEmailAccount) {
                    ZJViewerSdk.getInstance().getUserInstance().getUserIdByEmail(this.account, new IGetUserIdCallback() {
                        public void onSuccess(String userId) {
                            // Both outcomes are logged under the email channel label, and a
                            // failure records the SDK error code as text.
                            EventLogger.logDeviceShare(ShareByAccountActivity.this, "成功", "", "邮箱");
                            ShareByAccountActivity.this.getUserIdSuccess(userId);
                        }

                        public void onError(int errorCode) {
                            EventLogger.logDeviceShare(ShareByAccountActivity.this, "失败", errorCode + "", "邮箱");
                            ShareByAccountActivity.this.dismissDialog();
                            ShareByAccountActivity.this.showToast(ShareByAccountActivity.this.getString(R.string.share_cant_find_userinfo_tips));
                        }
                    });
                    return;
                } else {
                    ZJViewerSdk.getInstance().getUserInstance().getUserIdByMobile(mbContryCode, this.account, new IGetUserIdCallback() {
                        public void onSuccess(String userId) {
                            EventLogger.logDeviceShare(ShareByAccountActivity.this, "成功", "", "手机号");
                            ShareByAccountActivity.this.getUserIdSuccess(userId);
                        }

                        public void onError(int errorCode) {
                            EventLogger.logDeviceShare(ShareByAccountActivity.this, "失败", errorCode + "", "手机号");
                            ShareByAccountActivity.this.dismissDialog();
                            ShareByAccountActivity.this.showToast(ShareByAccountActivity.this.getString(R.string.share_cant_find_userinfo_tips));
                        }
                    });
                    return;
                }
            case R.id.share_btn:
                // Nothing happens until a lookup has stored a user id.
                if (TextUtils.isEmpty(this.mShareUserId)) {
                    return;
                }
                // Checked again here because getUserIdSuccess stores the id even when it matches
                // the signed-in user.
                if (this.mShareUserId.equals(ZJViewerSdk.getInstance().getUserInstance().getUserId())) {
                    showToast(getString(R.string.share_cant_share_self_tips));
                    return;
                } else {
                    progressDialogs();
                    // Invites the stored user into the group from the intent. On success the
                    // overlay is hidden, event 1019 is posted on the default EventBus, and the
                    // activity returns RESULT_OK to its caller and finishes.
                    ZJViewerSdk.getInstance().newGroupInstance(this.groupId).inviteUserByUserId(this.mShareUserId, "3", new IResultCallback() {
                        public void onSuccess() {
                            ShareByAccountActivity.this.dismissDialog();
                            ShareByAccountActivity.this.share_confirm_bg.setVisibility(View.GONE);
                            ShareByAccountActivity.this.share_confirm_layout.setVisibility(View.GONE);
                            ShareByAccountActivity.this.showToast(ShareByAccountActivity.this.getString(R.string.share_device_success_tips));
                            EventBus.getDefault().post(new EventMessage(1019));
                            ShareByAccountActivity.this.setResult(RESULT_OK);
                            ShareByAccountActivity.this.finish();
                        }

                        public void onError(int errorCode) {
                            ShareByAccountActivity.this.dismissDialog();
                            ShareByAccountActivity.this.showToast(R.string.warnning_request_failed);
                        }
                    });
                    return;
                }
            case R.id.share_close_rl:
                // Closing only hides the overlay; the stored user id and account text are left as
                // they are.
                this.share_confirm_bg.setVisibility(View.GONE);
                this.share_confirm_layout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Handles a successful lookup. The dialog is dismissed first, and an empty id ends there
     * without any message. A self match shows a toast; otherwise the overlay shows the typed
     * account with the nickname UserManager gives for the id.
     */
    private void getUserIdSuccess(String userId) {
        dismissDialog();
        if (!TextUtils.isEmpty(userId)) {
            // The id is stored before the self check, which is why the share button checks again.
            this.mShareUserId = userId;
            if (this.mShareUserId.equals(ZJViewerSdk.getInstance().getUserInstance().getUserId())) {
                showToast(getString(R.string.share_cant_share_self_tips));
                return;
            }
            this.share_confirm_bg.setVisibility(View.VISIBLE);
            this.share_confirm_layout.setVisibility(View.VISIBLE);
            this.mobile_tv.setText(this.account);
            this.nickname_tv.setText(UserManager.getInstance(this).getShareUserName(userId));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.share_account_layout);
        setTitleContent(R.string.share_by_account_tips);
        // The keyboard service and group id must be set before any click, since the empty-account
        // path and the invite read them.
        this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        this.groupId = getIntent().getStringExtra("groupId");
        this.deviceId = getIntent().getStringExtra("deviceId");
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing starts an analytics session and resuming ends it, each with the same label
        // string ShareByQrCodeActivity uses.
        EventLogger.setUserId("通过二维码邀请");
        EventLogger.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserProperty("通过二维码邀请");
        EventLogger.endSession(this);
    }
}
