/*
 * Shows the signed-in user's profile screen: avatar, nickname, bound phone and email, plus links
 * to the user agreement, privacy policy, third-party SDK list and account deletion. The nickname
 * and bind screens open through one shared result launcher, and the returned result code decides
 * which cached field is updated before the rows are redrawn. Whether the phone-binding row appears
 * depends on the Google Play build flag, the account types the SDK reports and the page function
 * config. A developer panel appears when an environment config is saved or after ten avatar taps.
 * Toggling its three switches saves their states as JSON through AppEnvConfig, after a storage
 * permission check, then asks to log out, wipe app data and exit the process.
 */
package com.torrelia.care.viewer.user;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IGetAccountTypeListCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.google.gson.JsonObject;
import com.hm.base.HmBaseApplication;
import com.hm.base.bean.DevEnvInfo;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.login.BindPhoneNumberActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.setting.EditNickNameActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.AppEnvConfig;
import com.torrelia.framwork.manager.AnalyticsUtil;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.view.RoundImageView;

import app.callbacks.ConfirmCallback;
import app.util2.CommonUtils;
import util.FeedbackDialog;
import app.util2.FileUtils;
import app.util2.SharedPrefsHelper;
import app.util2.ToastUtil;
import app.weburl.WebUrls;

import config.AppConfigHolder;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import tracking.PageTrack;

/**
 * Used as the click listener for the nickname row, both bind buttons, the privacy row and the
 * delete-account link, so all of those are routed through onClick below.
 */
@PageTrack
public class UserInfoActivity extends BaseActivity {

    private RoundImageView profile_photo_iv;
    private TextView nickname_tv;

    private TextView phone_number_tv;
    private ImageView phone_number_arrow;
    private Button bind_phone_btn;

    private AppCompatTextView bind_email_tv;
    private Button bind_email_btn;

    private Button delete_account_btn;

    /**
     * Feature flags loaded in initView before checkSupportRegisterAccountType runs, so the
     * account-type callbacks can read the phone sign-up settings.
     */
    private PageFunctionModel pageFunctionModel;

    /**
     * Cached profile values, filled from the SDK in getUserInfo and overwritten by launcher
     * results; refrenshBindPhoneNumUI renders the phone and email rows from them.
     */
    private String mNickName;
    private String mBindPhoneNumber;
    private String mBindEmail;

    private View nickname_view;
    private View privacy_view;
    private ImageView privacy_iv;
    private TextView privacy_tv;

    private AppCompatTextView mDelete_account;
    private Group bind_phone_layout_group;


    private Group devEnvironmentGroup;
    private SwitchCompat appDevConfig;
    private SwitchCompat sdkDevConfig;
    private SwitchCompat channelConfig;


    /**
     * Must match the code checked in onRequestPermissionsResult so a permission answer leads back
     * to writeFile.
     */
    private int REQUEST_CODE = 3201;
    /**
     * Avatar tap counter; it is never reset, so the panel is shown on exactly the tenth tap and
     * later taps change nothing.
     */
    private int countNum = 0;

    /**
     * Registered as a field initializer so registration happens before the activity starts. Code
     * 8012 comes back from the bind screen and 8020 from the nickname screen; any other code, such
     * as a cancelled screen, is ignored.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) ->
    {
        if (result.getResultCode() == 8012) {
            // Type 1 marks an email result, matching the extra onClick sends for the email button.
            // Both kinds return their value under "phone_number", so an email bind returns type 1
            // and the value lands in mBindEmail.
            int type = result.getData().getIntExtra("account_type", 0);
            if (type == 1) {
                mBindEmail = result.getData().getStringExtra("phone_number");
            } else {
                mBindPhoneNumber = result.getData().getStringExtra("phone_number");
            }
            refrenshBindPhoneNumUI();
        } else if (result.getResultCode() == 8020) {
            mNickName = result.getData().getStringExtra("nick_name");
            nickname_tv.setText(mNickName);
        }
    });

@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.user_info_main);
        setTitleContent(R.string.personal_user_info_btn);
        // Does all view binding, listener wiring and data loading; nothing here reloads on resume.
        initView();
        }

@Override
public void appBackgroudFinish() {
        finish();
        }


private void initView() {
        profile_photo_iv = findViewById(R.id.profile_photo_iv);
        nickname_tv = findViewById(R.id.nickname_tv);
        checkPermission(false);
        // Hidden right after checkPermission has run setDevEnvironment. That method shows the
        // panel through post, which runs later on the main thread, so a saved config still leaves
        // it visible.
        findViewById(R.id.dev_environment_group).setVisibility(View.GONE);
        phone_number_tv = findViewById(R.id.phone_number_tv);
        bind_email_tv = findViewById(R.id.bind_email_tv);
        phone_number_arrow = findViewById(R.id.phone_number_arrow);
        bind_phone_btn = findViewById(R.id.bind_phone_btn);
        bind_email_btn = findViewById(R.id.bind_email_btn);
        findViewById(R.id.user_agreement).setOnClickListener(v -> {
        Intent intent = new Intent(this, ShowWebViewActivity.class);
        intent.putExtra("web_url", WebUrls.userAgreementUrl());
        startActivity(intent);
        });
        ((Group) findViewById(R.id.user_collect_third_group)).setVisibility(HmBaseApplication.isGooglePlayVersion() ? View.GONE : View.VISIBLE);
        findViewById(R.id.user_info_collect).setOnClickListener(v -> startActivity(new Intent(this, UserInfoCollectActivity.class)));
        findViewById(R.id.third_sdk_manifest).setOnClickListener(v -> {
        Intent intent = new Intent(this, ShowWebViewActivity.class);
        intent.putExtra("web_url", WebUrls.thirdSdkManifestUrl());
        startActivity(intent);
        });
        bind_phone_btn.setOnClickListener(this);
        bind_email_btn.setOnClickListener(this);
        delete_account_btn = findViewById(R.id.delete_account_btn);
        mDelete_account = findViewById(R.id.delete_account);
        nickname_view = findViewById(R.id.nickname_view);
        nickname_view.setOnClickListener(this);
        privacy_view = findViewById(R.id.privacy_view);
        privacy_tv = findViewById(R.id.privacy_tv);
        privacy_iv = findViewById(R.id.privacy_iv);
        bind_phone_layout_group = findViewById(R.id.bind_phone_layout_group);
        pageFunctionModel = AppConfigHolder.getPageFunctionModel(this);

        // Tapping the title sets the application-wide isZip flag to true; nothing on this screen
        // resets it.
        if (getTitleContentView() != null) {
        getTitleContentView().setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        HmBaseApplication.isZip = true;
        }
        });
        }

        // Copies the stored push registration ID to the clipboard; when it is missing or empty, a
        // toast is shown and nothing is copied.
        findViewById(R.id.sdk_environment_tv).setOnClickListener((v) ->
        {
        SharedPreferences jPushRegID = getSharedPreferences("JPushRegID", MODE_PRIVATE);
        String registrationID = jPushRegID.getString("registrationID", "");
        if (TextUtils.isEmpty(registrationID))
        {
        Toast.makeText(this, "极光推送没有初始化", Toast.LENGTH_LONG).show();
        return;
        }

        ClipboardManager ClipMan = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipMan.setPrimaryClip(ClipData.newPlainText("Label", registrationID));

        Toast.makeText(this, "复制极光regID成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
        });

        findViewById(R.id.web_page_test).setOnClickListener((v) ->
        {
        Intent intent = new Intent(this, WebTestParamActivity.class);
        startActivity(intent);

        });

        privacy_view.setOnClickListener(this);
        mDelete_account.setOnClickListener(this);

        // getUserInfo renders the bound rows first, then checkSupportRegisterAccountType may hide
        // the phone row, possibly later from its callback.
        getUserInfo();
        checkSupportRegisterAccountType();
        }

        /**
         * Google Play builds hide the phone row at once without asking the SDK. Otherwise the
         * SDK's supported account types decide, with the page config as a fallback when the query
         * fails.
         */
        private void checkSupportRegisterAccountType() {
        if (HmBaseApplication.isGooglePlayVersion()) {
        bind_phone_layout_group.setVisibility(View.GONE);
        bind_phone_btn.setVisibility(View.GONE);
        return;
        }
        ZJViewerSdk.getInstance().getUserInstance().getSupportRegisterAccountTypeList("", new IGetAccountTypeListCallback() {
@Override
public void getAccountTypeList(int code, ArrayList list) {
        // The row is shown only when the SDK lists PHONE and domestic phone sign-up is enabled; on
        // that path the bind button keeps whatever visibility refrenshBindPhoneNumUI gave it.
        if (list.contains(AccountTypeEnum.PHONE)) {
        if (!HmBaseApplication.isGooglePlayVersion() && pageFunctionModel.getLogin().getDomestic().isPhoneSignUp()) {
        bind_phone_layout_group.setVisibility(View.VISIBLE);
        } else {
        bind_phone_layout_group.setVisibility(View.GONE);
        bind_phone_btn.setVisibility(View.GONE);
        }
        } else {
        bind_phone_layout_group.setVisibility(View.GONE);
        bind_phone_btn.setVisibility(View.GONE);
        }
        }

@Override
public void onError(int errorCode) {
        // On error the config alone decides, using the foreign flag for Google Play builds and the
        // domestic flag for others.
        if ((HmBaseApplication.isGooglePlayVersion() && pageFunctionModel.getLogin().getForeign().isPhoneSignUp()) || (!HmBaseApplication.isGooglePlayVersion() && pageFunctionModel.getLogin().getDomestic().isPhoneSignUp())) {
        bind_phone_layout_group.setVisibility(View.VISIBLE);
        } else {
        bind_phone_layout_group.setVisibility(View.GONE);
        bind_phone_btn.setVisibility(View.GONE);
        }
        }
        });
        }

/**
 * Null SDK beans leave the cached fields unchanged, and an empty nickname keeps the layout's
 * default text.
 */
private void getUserInfo() {
        UserBean userBeanPhone = ZJViewerSdk.getInstance().getUserInstance().getOwnerAccountInfo();
        if (userBeanPhone != null) {
        mBindPhoneNumber = userBeanPhone.getMobile();
        mBindEmail = userBeanPhone.getEmail();
        }
        ZJLog.i(TAG, "UserInfoActivity mBindPhoneNumber==" + mBindPhoneNumber);
        refrenshBindPhoneNumUI();
        UserVCardBean userVCardBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        if (userVCardBean != null) {
        mNickName = userVCardBean.getNickName();
        }
        if (!TextUtils.isEmpty(mNickName)) {
        nickname_tv.setText(mNickName);
        }
        String photoProfile = "";
        // Third-party logins take the avatar URL saved in preferences and others take the vCard
        // photo; an empty URL returns early and leaves the image view unchanged.
        boolean isLoginByThird = SharedPrefsHelper.getInstance(this).getBoolean("isLoginByThird", false);
        if (isLoginByThird) {
        photoProfile = SharedPrefsHelper.getInstance(this).getString("userIcon", "");
        } else {
        UserVCardBean vCardBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        if (vCardBean != null) {
        photoProfile = vCardBean.getPhotoProfile();
        }
        }
        if (TextUtils.isEmpty(photoProfile)) {
        return;
        }
        Glide.with(this).load(photoProfile).into(profile_photo_iv);
        }

/**
 * An empty phone shows only the bind button. A bound number shows the text and hides both the
 * arrow and the button, so it cannot be rebound from this row. The email row follows the same
 * pattern.
 */
private void refrenshBindPhoneNumUI() {
        if (CommonUtils.isEmptyText(mBindPhoneNumber)) {
        phone_number_tv.setVisibility(View.GONE);
        phone_number_arrow.setVisibility(View.GONE);
        bind_phone_btn.setVisibility(View.VISIBLE);
        } else {
        phone_number_tv.setVisibility(View.VISIBLE);
        phone_number_arrow.setVisibility(View.GONE);
        bind_phone_btn.setVisibility(View.GONE);
        phone_number_tv.setText(mBindPhoneNumber);
        }

        if (CommonUtils.isEmptyText(mBindEmail)) {
        bind_email_tv.setVisibility(View.GONE);
        bind_email_btn.setVisibility(View.VISIBLE);
        } else {
        bind_email_tv.setVisibility(View.VISIBLE);
        bind_email_btn.setVisibility(View.GONE);
        bind_email_tv.setText(mBindEmail);
        }
        }

/**
 * The nickname and bind screens use the launcher so their results update this screen;
 * delete-account and privacy use startActivity, and no result is read from them.
 */
@Override
public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.nickname_view:
        Intent intent = new Intent(this, EditNickNameActivity.class);
        intent.putExtra("nick_name", mNickName);
        launcher.launch(intent);
        break;
        case R.id.bind_phone_btn:
        case R.id.bind_email_btn:
            // Phone and email share one bind screen; only the email button adds account_type 1,
            // which the launcher callback checks when the result returns.
            Intent intent2 = new Intent(this, BindPhoneNumberActivity.class);
            if (R.id.bind_email_btn == v.getId())
            {
                intent2.putExtra("account_type", 1);
            }
            launcher.launch(intent2);
        break;
        case R.id.delete_account:
        Intent intentDelete = new Intent(this, DeleteAccountActivity.class);
        startActivity(intentDelete);
        break;
        case R.id.privacy_view:
        Intent intentPrivate = new Intent(this, ShowWebViewActivity.class);
        intentPrivate.putExtra("web_url", WebUrls.privacyPolicyUrl());
        intentPrivate.putExtra("title", getString(R.string.privacy_label));
        startActivity(intentPrivate);
        break;
        default:
        break;
        }
        }

        private JSONObject jsonObject;

        /**
         * Restores the saved switch states before attaching listeners, so restoring does not fire
         * a write. After that, any toggle either prompts to close the test environment or goes
         * through requestPermission to writeFile.
         */
        private void checkPermission(Boolean isShow) {

            initEnvironment();
            setDevEnvironment();
            appDevConfig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Turning the app switch off prompts to close only when the SDK switch is also
                    // off; the channel switch is not checked, so app off, SDK off and channel on
                    // still prompts to close.
                    if (!isChecked && !sdkDevConfig.isChecked()) {
                        devTestClose("是否关闭测试环境？");
                    } else {
                        requestPermission();
                    }
                }
            });
            sdkDevConfig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked && !appDevConfig.isChecked()) {
                        devTestClose("是否关闭测试环境？");
                    } else {
                        requestPermission();
                    }
                }
            });
            channelConfig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The channel switch prompts to close only when all three switches are off;
                    // for example, turning channel off while app is on saves the new state
                    // instead.
                    if (!isChecked && !appDevConfig.isChecked() && !sdkDevConfig.isChecked()) {
                        devTestClose("是否关闭测试环境？");
                    } else {
                        requestPermission();
                    }
                }
            });

        }


        /**
         * The param text serves as both the dialog content and the selector for the confirm
         * branch. Cancel only dismisses, so the switch stays toggled and any JSON already saved by
         * writeFile is kept.
         */
        private void devTestClose(String param)
        {
            FeedbackDialog just = FeedbackDialog.getInstance();
            just.showUtilLayoutDialog(this, new ConfirmCallback()
            {
                @Override
                public void onCancel()
                {
                    just.dismissAll();
                }

                // Logs out, wipes the app data directory and kills the process so the new environment applies on restart
                @Override
                public void onConfirm()
                {
                    ZJViewerSdk.getInstance().getUserInstance().logout(null);
                    DeviceManager.getInstance().clearData();
                    // The close prompt clears the saved dev config before wiping, so the
                    // relaunched app has no RuntimeEnvironment and the panel starts hidden. The
                    // restart prompt keeps the config that writeFile just saved.
                    if ("是否关闭测试环境？".equals(param))
                    {
                        AppEnvConfig.getInstance(UserInfoActivity.this).clearDevConfig();
                        just.dismissAll();
                        // Removing "/files" from the files directory path gives the app data
                        // directory, for example /data/user/0/pkg/files becomes /data/user/0/pkg.
                        FileUtils.deleteFile(new File(getFilesDir().getAbsolutePath().replace("/files", "")));
                        HmBaseApplication.getInstance().removeAllActivity();
                        System.exit(0);
                    }
                    else
                    {
                        just.dismissAll();
                        progressDialogs();
                        FileUtils.deleteFile(new File(getFilesDir().getAbsolutePath().replace("/files", "")));
                        HmBaseApplication.getInstance().removeAllActivity();
                        System.exit(0);
                        dismissDialog();
                    }
                }
            });

            just.setTitle("提示");
            just.setContent(param);
            just.setLeftButtonText("取消");
            just.setRightButtonText("确定");
            just.setRightButtonColor(R.color.color_007AFF);
        }



        /**
         * Saves the three switch states as JSON under RuntimeEnvironment, the same key
         * setDevEnvironment reads back into DevEnvInfo, for example
         * {"appDevConfig":true,"sdkDevConfig":false,"channelConfig":false}.
         */
        private void writeFile() {
            JsonObject envJson = new JsonObject();
            envJson.addProperty("appDevConfig", appDevConfig.isChecked());
            envJson.addProperty("sdkDevConfig", sdkDevConfig.isChecked());
            envJson.addProperty("channelConfig", channelConfig.isChecked());
            AppEnvConfig.getInstance(this).setDevProperty("RuntimeEnvironment", envJson.toString());
            devTestClose("测试环境需要重启app，是否重启App");
        }

/**
 * Must run before setDevEnvironment and the listener setup, because both use these fields.
 */
private void initEnvironment() {
        devEnvironmentGroup = (Group) findViewById(R.id.dev_environment_group);
        appDevConfig = (SwitchCompat) findViewById(R.id.app_dev_switch);
        sdkDevConfig = (SwitchCompat) findViewById(R.id.sdk_dev_switch);
        channelConfig = (SwitchCompat) findViewById(R.id.channel_switch);
        }


/**
 * A saved config restores the switches and shows the panel; with no saved config, the ten-tap
 * avatar counter is installed instead. Any exception while reading or parsing is logged, and the
 * switches keep their layout defaults.
 */
private void setDevEnvironment() {
        try {
        String runtimeEnvironment = AppEnvConfig.getInstance(this).getDevProperty("RuntimeEnvironment", "");

        ZJLog.writeLogToFile(TAG, "runtimeEnvironment" + runtimeEnvironment);
        if (!TextUtils.isEmpty(runtimeEnvironment)) {
        DevEnvInfo info = JsonSerializer.fromJson(runtimeEnvironment, DevEnvInfo.class);
        boolean appDev = info.getAppDevConfig();
        boolean sdkDev = info.getSdkDevConfig();
        boolean channelDev = info.getChannelConfig();

        appDevConfig.setChecked(appDev);
        sdkDevConfig.setChecked(sdkDev);
        channelConfig.setChecked(channelDev);
        devEnvironmentGroup.post(() -> devEnvironmentGroup.setVisibility(View.VISIBLE));
        } else {
        // Tapping the avatar ten times reveals the developer environment switches
        profile_photo_iv.setOnClickListener((v) ->
        {
        countNum++;
        if (countNum == 10) {
        devEnvironmentGroup.setVisibility(View.VISIBLE);
        }
        });
        }
        } catch (Exception e) {
        ZJLog.writeLogToFile(TAG, "无法解析环境配置" + e.getMessage());
        }
        }

@Override
public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // writeFile runs whether or not storage access was granted; a denial only adds a short
        // toast.
        if (requestCode == REQUEST_CODE) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        writeFile();
        } else {
        writeFile();
        ToastUtil.showShort("存储权限获取失败");
        }
        }
        }
        /**
         * When both permissions are already granted, the states are written at once; otherwise the
         * write waits for onRequestPermissionsResult with REQUEST_CODE.
         */
        private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        writeFile();
        } else {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        }
        }

@Override
public void onResume() {
        super.onResume();
        // The same page name is used here and in onPause, so start and end events pair up around
        // the time the screen is visible.
        EventLogger.onPageStart("个人资料");
        EventLogger.onResume(this);
        }

@Override
public void onPause() {
        super.onPause();
        EventLogger.onPageEnd("个人资料");
        EventLogger.onPause(this);
        }

}
