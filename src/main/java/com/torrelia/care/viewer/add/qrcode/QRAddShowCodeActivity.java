/*
 * Builds and shows a QR code from content supplied by the add-device SDK, then routes the user
 * onward once the device is added. onCreate reads the device type, and initView reads the Wi-Fi
 * and mode extras, wires the views and calls generateQRCode. That hands a QrAddDeviceTask to a
 * background executor, which calls requestQrCode. The activator's callbacks then switch the screen
 * between the QR image and a tappable failure panel, or open the naming screen on success.
 * mIzjqrActivator is shared with onBackPressed and onClick, and isRequestQrCodeStatus is read by
 * the task's delayed retry.
 */
package com.torrelia.care.viewer.add.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.activator.IZJQRActivator;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.hm.base.AdAnalysisManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity;
import com.torrelia.care.viewer.add.DeviceAdditionNamingActivity;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.addDevice.AddDeviceManager;
import com.torrelia.framwork.manager.DeviceManager;

import java.util.concurrent.Executor;

import app.account.AddedByOtherDialog;
import app.callbacks.AddDeviceCallback;
import app.callbacks.ConfirmCallback;
import app.callbacks.TextActionCallback;
import app.util.ExecutorManager;
import app.util2.CommonUtils;
import app.util2.DialogHelper;
import app.util2.NetworkUtils;
import app.util2.SharedPrefsHelper;
import app.util2.ShareUtils;
import app.util2.TextStyleUtils;
import app.util2.ToastUtil;
import viewer.devicecache.DeviceConfigCache;

public class QRAddShowCodeActivity extends BaseActivity {
    private TextView prompt_tone_tv;
    private TextView qrcode_prompt;
    private Button next_btn;
    /**
     * Cached from qrcode_bg in initView so the enlarge toggle in onClick can change its margins
     * and reapply the same object.
     */
    private ConstraintLayout.LayoutParams layoutParams;
    private ImageView qr_artboard_iv;
    private View qr_code_failed_layout;
    private TextView qr_code_failed_tv;
    private ImageView qrcode_iv;
    private String mDeviceType;
    /**
     * Never null after initView, which turns missing extras into empty strings before they are
     * passed to startQrConfig and used as a preferences key.
     */
    private String mSsid = "";
    private String mPwd = "";
    private View qrcode_bg;
    /**
     * Tracks whether the QR image is in the enlarged state; it starts false and is flipped on each
     * tap of qrcode_iv.
     */
    private boolean magnified;
    /**
     * Chooses which path the next button takes: a device-status check for deviceId, or the
     * connection status screen.
     */
    private boolean QRSetWifi;
    private String deviceId;
    private boolean isScanSupport4G = false;
    private IZJQRActivator mIzjqrActivator;
    /**
     * Set once QR content has arrived; QrAddDeviceTask's delayed check reads it to decide whether
     * to request again.
     */
    boolean isRequestQrCodeStatus = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because requestWindowFeature only works before the content
        // view exists, so the "smart_doorbell" type can drop the title bar.
        mDeviceType = getIntent().getStringExtra("device_type");
        if (!TextUtils.isEmpty(mDeviceType) && mDeviceType.equals("smart_doorbell")) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the code waits to be read.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(true, R.layout.new_qr_add_show_code);
        TextView mTitle = findViewById(R.id.title_content);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        mTitle.setText(R.string.device_add_by_qrcode_tips);
        initView();
        // Every type except "Visual_doorbell_device" gets the care-equipment artwork and the
        // camera tip text; the doorbell keeps the layout's default prompt.
        if (!"Visual_doorbell_device".equals(mDeviceType)) {
            qr_artboard_iv.setImageResource(R.mipmap.qr_code_care_equipment);
            qrcode_prompt.setText(R.string.network_connection_camera_tips);
        } else {
            qr_artboard_iv.setImageResource(R.mipmap.qr_code_doorbell_equipment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the add-device manager whenever the screen is destroyed, whether or not the
        // device was added.
        AddDeviceManager.getInstance().release();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activator is only set once a QR code was requested
        if (mIzjqrActivator != null) {
            mIzjqrActivator.stopConfig();
        }
    }

    private void initView() {
        // Null extras become empty strings so later calls never receive null credentials.
        mSsid = getIntent().getStringExtra("ssid");
        mSsid = mSsid == null ? "" : mSsid;
        mPwd = getIntent().getStringExtra("wifi_pwd");
        mPwd = mPwd == null ? "" : mPwd;
        QRSetWifi = getIntent().getBooleanExtra("qr_setwifi", false);
        isScanSupport4G = getIntent().getBooleanExtra("scan_support_4G", false);
        deviceId = getIntent().getStringExtra("deviceId");
        qr_artboard_iv = findViewById(R.id.qr_artboard_iv);
        qrcode_prompt = findViewById(R.id.qrcode_prompt);
        qr_code_failed_layout = findViewById(R.id.qr_code_failed_layout);
        // Tapping the failure panel reaches onClick, which hides it and requests a new code.
        qr_code_failed_layout.setOnClickListener(this);
        qr_code_failed_tv = findViewById(R.id.qr_code_failed_tv);
        TextStyleUtils.enableAutoSize(qr_code_failed_tv, qr_code_failed_tv.getTextSize());
        qrcode_bg = findViewById(R.id.qrcode_bg);
        // The cast requires qrcode_bg to sit directly inside a ConstraintLayout.
        layoutParams = (ConstraintLayout.LayoutParams) qrcode_bg.getLayoutParams();
        qrcode_iv = findViewById(R.id.qrcode_iv);
        next_btn = findViewById(R.id.next_btn);
        prompt_tone_tv = findViewById(R.id.prompt_tone_tv);
        next_btn.setOnClickListener(this);
        prompt_tone_tv.setOnClickListener(this);
        // Runs last because the callbacks touch the views and fields assigned above.
        generateQRCode();
    }

    private void generateQRCode() {
        // The progress dialog is dismissed by onError, onQRCodeSuccess or checkNetworkPrompt.
        progressDialogs();
        // Only the exact type "4g_device" asks for a 4G code; any other value, including null,
        // passes false.
        startQrAddDevice("4g_device".equals(mDeviceType));
    }

    private void startQrAddDevice(boolean is4g) {
        // The task checks the network before requesting, so it is sent to a background executor
        // instead of running on the UI thread.
        Executor executor = ExecutorManager.Companion.getInstanceOrNull().getExecutor();
        executor.execute(new QrAddDeviceTask(this, is4g));
    }

    final void requestQrCode(boolean is4g) {
        // May run twice if the delayed retry fires, and each call replaces mIzjqrActivator with
        // the newly returned activator. Callbacks that touch views post their work with
        // runOnUiThread.
        mIzjqrActivator = AddDeviceManager.Companion.getInstance().startQrConfig(QRSetWifi, is4g, isScanSupport4G, "", "", mSsid, mPwd, new AddDeviceCallback() {
            @Override
            public void addDeviceSuccess(String deviceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdAnalysisManager.INSTANCE.reportSimpleEvent("device_activation_submit");
                        // The condition reduces to isFinishing(), so nothing is saved or started
                        // once the screen is closing.
                        if (!(QRAddShowCodeActivity.this != null && (QRAddShowCodeActivity.this == null || !QRAddShowCodeActivity.this.isFinishing()))) {
                            return;
                        }
                        // Stores the Wi-Fi password under the SSID as key in the "file_common"
                        // preferences, for example key "Home" holding its password.
                        SharedPrefsHelper.getPrefs(QRAddShowCodeActivity.this, "file_common").putString(mSsid, mPwd);
                        // The "save_wifi_config" extra is stored under that same key only when it
                        // is non-empty.
                        final String ssid = getIntent().getStringExtra("save_wifi_config");
                        if (!TextUtils.isEmpty(ssid)) {
                            SharedPrefsHelper.getPrefs(QRAddShowCodeActivity.this, "file_common").putString("save_wifi_config", ssid);
                        }
                        showToast(R.string.add_success_tips);
                        // Creates the device's config cache entry before the naming screen opens
                        // for it.
                        DeviceConfigCache.getInstance().createConfig(deviceId);
                        Intent intent = new Intent(QRAddShowCodeActivity.this, DeviceAdditionNamingActivity.class).putExtra("deviceId", deviceId);
                        intent.putExtra("intent_is_add_device", true);
                        startActivity(intent);
                        // Finishing removes the QR screen, so going back from the naming screen
                        // does not return here.
                        finish();
                    }
                });
            }

            @Override
            public void onAddedByOther(final String deviceId, final String owner) {
                // Tries a fresh vCard for the owner first; on error it falls back to the cached
                // share vCard, so the added-by-other dialog is shown on both paths.
                ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(owner,
                        new IRefreshVcardCallback() {
                            @Override
                            public void onGetUserVcardInfo(UserVCardBean userVCardBean) {
                                getOtherAccount(userVCardBean);
                            }

                            @Override
                            public void onError(int code) {
                                UserVCardBean userVCardBean = ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(owner);
                                getOtherAccount(userVCardBean);
                            }
                        });
            }

            @Override
            public void onAddedBySelf(String deviceId, String name) {
                // The device is already bound to this account; confirming returns to the main
                // screen, and cancelling leaves the user here.
                AddedByOtherDialog.fetchInstance().showAlertDialog(QRAddShowCodeActivity.this, R.string.add_device_failed_already_added_tips,
                        new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                backToMainActivity();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void onError(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure hides the QR image and tone link, shows the retry panel and
                        // greys out and disables the next button, so the flow cannot continue
                        // without a code.
                        dismissDialog();
                        qr_code_failed_layout.setVisibility(View.VISIBLE);
                        qrcode_iv.setVisibility(View.GONE);
                        prompt_tone_tv.setVisibility(View.GONE);
                        next_btn.setEnabled(false);
                        next_btn.setBackgroundResource(R.drawable.care_btn_gray_selector);
                    }
                });
            }

            @Override
            public void onQRCodeSuccess(String deviceInfo) {
                // Clears the handler queue, which also drops the five-second retry check that
                // QrAddDeviceTask posted, so a second request is not made.
                getHandler().removeCallbacksAndMessages(null);
                // If the retry check has already started running, this flag still stops it from
                // requesting again.
                isRequestQrCodeStatus = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        qrcode_iv.setVisibility(View.VISIBLE);
                        qr_code_failed_layout.setVisibility(View.GONE);
                        prompt_tone_tv.setVisibility(View.VISIBLE);
                        next_btn.setEnabled(true);
                        next_btn.setBackgroundResource(R.drawable.care_btn_selector);
                        setQrCodeBitmap(deviceInfo);
                        // Configuration starts only after the code is on screen.
                        mIzjqrActivator.startConfig();
                    }
                });
            }
        });
    }

    /**
     * Picks a label for the owning account: a masked mobile number, else the email, else the
     * nickname. If all three are empty the dialog is still shown with an empty or null label.
     */
    private void getOtherAccount(UserVCardBean userVCardBean) {
        ZJLog.i("getOtherAccount", "userVCardBean = " + userVCardBean.toString());
        String phoneNumber = userVCardBean.getMobile();
        String account;
        if (TextUtils.isEmpty(phoneNumber)) {
            account = userVCardBean.getEmail();
        } else {
            // Mask the middle four digits of the phone number
            account = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        if (!TextUtils.isEmpty(account)) {
            AddDeviceLearnMoreActivity.setOtherAccount(account);
            account = String.format(getString(R.string.account_prompt_num), account);
        }

        // The nickname is used only when both the mobile number and the email are empty.
        if (TextUtils.isEmpty(account) && !TextUtils.isEmpty(userVCardBean.getNickName())) {
            AddDeviceLearnMoreActivity.setOtherAccount(userVCardBean.getNickName());
            account = String.format(getString(R.string.account_prompt_third_party), userVCardBean.getNickName());
        }
        // The text action opens the learn-more screen, and onStart returns to the main screen.
        AddedByOtherDialog.fetchInstance().showAddedByOtherDialog(QRAddShowCodeActivity.this, account, new TextActionCallback() {
            @Override
            public void onTextInput(String text) {
                Intent intent = new Intent(QRAddShowCodeActivity.this, AddDeviceLearnMoreActivity.class);
                startActivity(intent);
            }

            @Override
            public void onStart() {
                backToMainActivity();
            }
        });
    }

    private void setLight() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1.0 is the maximum window brightness, applied only after a bitmap has been created.
        lp.screenBrightness = 1.0f;
        getWindow().setAttributes(lp);
    }

    private void setQrCodeBitmap(String qrContent) {
        ZJLog.i(TAG, "qrContent received");
        qr_code_failed_layout.setVisibility(View.GONE);
        // If no bitmap is produced, the image gets no click listener, so the enlarge toggle cannot
        // be used.
        Bitmap bitmap = CommonUtils.createQrCode(qrContent);
        if (bitmap != null) {
            qrcode_iv.setImageBitmap(bitmap);
            qrcode_iv.setOnClickListener(this);
            setLight();
        }
    }

    /**
     * Called from the background task, so the dialog work is posted to the UI thread. The dialog
     * shows only its right button, and confirming closes this screen.
     */
    final void checkNetworkPrompt() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                final DialogHelper dialog = DialogHelper.getInstance();
                dialog.showUtilLayoutDialog(QRAddShowCodeActivity.this, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        dialog.dismissAll();
                        QRAddShowCodeActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Title, text and buttons are set on the helper after the dialog has been shown.
                dialog.setTitle(getString(R.string.alert_title));
                dialog.setContent(getString(R.string.root_controller_network_error_label));
                dialog.setLeftButtonVisible(false);
                dialog.setRightButtonText(getString(R.string.ok_btn));
                dialog.setRightButtonColor(R.color.theme_color);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read on each click so it can be forwarded to the connection status screen.
        String addDeviceType = getIntent().getStringExtra("add_device_type");
        if (R.id.next_btn == v.getId()) {
            if (QRSetWifi) {
                // With QRSetWifi, a device already reported as CANUSE or ONLINE goes straight back
                // to the main screen; any other status opens the waiting screen.
                int status = DeviceManager.getInstance().getDeviceStatus(deviceId);
                if (status == DeviceStatusEnum.CANUSE.intValue() || status == DeviceStatusEnum.ONLINE.intValue()) {
                    backToMainActivity();
                    finish();
                } else {
                    Intent intent = new Intent(this, QRConfigWaitingActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    startActivity(intent);
                }
            } else {
                // Reuses this screen's own intent, so every incoming extra carries over along with
                // the type values set here.
                Intent intent = getIntent();
                intent.setClass(this, ConnectionDeviceStatusActivity.class);
                intent.putExtra("device_type", mDeviceType);
                intent.putExtra("add_device_type", addDeviceType);
                startActivity(intent);
            }
        } else if (R.id.prompt_tone_tv == v.getId()) {
            Intent intent = new Intent(this, CantListenToneActivity.class);
            intent.putExtra("device_type", mDeviceType);
            startActivity(intent);
        } else if (R.id.back_btn == v.getId()) {
            mIzjqrActivator.stopConfig();
        } else if (R.id.qr_code_failed_layout == v.getId()) {
            // The retry runs even when offline; the toast only warns, and the task then shows the
            // network dialog.
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showShort(getResources().getString(R.string.warnning_request_failed));
            }
            qr_code_failed_layout.setVisibility(View.GONE);
            generateQRCode();
        } else if (R.id.qrcode_iv == v.getId()) {
            // Toggle between the normal and the enlarged QR code view
            if (magnified) {
                qr_artboard_iv.setVisibility(View.VISIBLE);
                prompt_tone_tv.setVisibility(View.VISIBLE);
                next_btn.setVisibility(View.VISIBLE);
                // Restores the 55 dp side margins; the enlarged state uses 0 so the code spans the
                // full width.
                layoutParams.leftMargin = ShareUtils.dpToPxWithContext(this, 55.0f);
                layoutParams.rightMargin = ShareUtils.dpToPxWithContext(this, 55.0f);
                qrcode_bg.setLayoutParams(layoutParams);
            } else {
                qr_artboard_iv.setVisibility(View.GONE);
                prompt_tone_tv.setVisibility(View.GONE);
                layoutParams.leftMargin = ShareUtils.dpToPxWithContext(this, 0.0f);
                layoutParams.rightMargin = ShareUtils.dpToPxWithContext(this, 0.0f);
                qrcode_bg.setLayoutParams(layoutParams);
                next_btn.setVisibility(View.GONE);
            }
            // Flipped after the branch, so each tap swaps between the two layouts.
            magnified = !magnified;
        }
    }
}
