package com.torrelia.care.viewer.main.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.framwork.utiles.KdToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import permission.PermissionCallback;

/**
 * Base of the app's screens. {@link #setContentView(boolean, int)} puts the title bar (back,
 * title, right text or image) above the content unless the screen hides it; clicks on the bar's
 * views reach {@link #onClick}, which sends back to {@link #goBack()} and the right button to
 * {@link #rightClick(View)}. Also: a shared progress dialog, toasts, runtime permissions, a
 * network-change receiver that calls {@link #checkWifiName()}, and EventBus registration for
 * screens annotated {@code @PageTrack}.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public static String TAG = "BaseActivity";
    /** Request code of the location settings screen opened by {@link #checkGPSContacts()}. */
    public static final int REQUEST_LOCATION_SETTINGS = 8028;
    private static final int PERMISSION_REQUEST_CODE = 0x1A0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;
    private View titleBar;
    private View contentRoot;
    private TextView titleContent;
    private TextView rightText;
    private ImageView rightImg;
    private ImageView backBtn;
    private View backLayout;
    private View rightBtn;
    private BroadcastReceiver networkReceiver;
    private PermissionCallback pendingPermissionCallback;
    private String pendingPermissionPrompt;
    private Map<String, String> reportParams = new HashMap<>();
    private String pId = "";
    private String gotoPageDeviceId = "";
    private boolean backgroundCall;
    private boolean showAd;
    private boolean showAppGrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A restored screen with no other screen alive means the process was ended in the
        // background; the screen decides in appBackgroudFinish whether it can go on.
        boolean restoredAfterKill = savedInstanceState != null && HmBaseApplication.activityList.isEmpty();
        super.onCreate(savedInstanceState);
        HmBaseApplication.getInstance().addActivity(this);
        if (isPageTracked()) {
            EventBus.getDefault().register(this);
        }
        if (restoredAfterKill) {
            appBackgroudFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        dismissDialog();
        unHmRegisterNetworkReceiver();
        if (isPageTracked() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        HmBaseApplication.getInstance().removeActivity(this);
    }

    /** Any of the app's PageTrack annotations (they live under several package names). */
    private boolean isPageTracked() {
        for (Annotation annotation : getClass().getAnnotations()) {
            if ("PageTrack".equals(annotation.annotationType().getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    /** Called when the screen is restored after the app was ended in the background. */
    public void appBackgroudFinish() {
    }

    // ---- layout and title bar ----

    public void setContentView(boolean hideTitle, int layoutRes) {
        setContentView(hideTitle, LayoutInflater.from(this).inflate(layoutRes, null, false));
    }

    public void setContentView(boolean hideTitle, View content) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!hideTitle) {
            titleBar = LayoutInflater.from(this).inflate(R.layout.base_title_bar, root, false);
            root.addView(titleBar);
            bindTitleBar(titleBar);
        }
        root.addView(content, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        contentRoot = root;
        super.setContentView(root);
    }

    /** Takes the title bar's views (the base bar or a window custom title) and handles their back and option taps. */
    private void bindTitleBar(View bar) {
        titleContent = bar.findViewById(R.id.title_content);
        backLayout = bar.findViewById(R.id.back_layout);
        backBtn = bar.findViewById(R.id.back_btn);
        rightBtn = bar.findViewById(R.id.option_layout);
        rightText = bar.findViewById(R.id.right_text);
        rightImg = bar.findViewById(R.id.right_img);
        backLayout.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    /** The prompt dialog last shown by showPromtDialog; subclasses dismiss it from their listeners. */
    protected AlertDialog mBuilder;

    /** Shows a prompt built from model (title, content, buttons) and keeps it in mBuilder. */
    public AlertDialog showPromtDialog(android.content.Context context, app.dialog.DialogConfig model) {
        View promptView = LayoutInflater.from(context).inflate(com.torrelia.care.viewer.R.layout.root_dialog_layout, null);
        mBuilder = new AlertDialog.Builder(this, com.torrelia.care.viewer.R.style.dialogNoBg).create();
        app.binding2.BaseButtonBarBinding binding = androidx.databinding.DataBindingUtil.bind(promptView);
        binding.setModel(model);
        mBuilder.show();
        mBuilder.getWindow().setContentView(promptView);
        return mBuilder;
    }

    /** The root of the content set with setContentView(boolean, ...), title bar included. */
    public View getRootView() {
        return contentRoot;
    }

    /** Whether this screen lets the base configure the status bar; screens drawing under it return false. */
    public boolean isSettingStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            backImgClick();
        } else if (v == rightBtn) {
            rightClick(v);
        }
    }

    public void goBack() {
        finish();
    }

    /** Tap on the title bar's back image (which setBackBtnImg may change); goes back by default. */
    public void backImgClick() {
        goBack();
    }

    public void rightClick(@NonNull View view) {
    }

    public TextView getTitleContentView() {
        return titleContent;
    }

    public void setTitleContent(int textRes) {
        setTitleContent(getString(textRes));
    }

    public void setTitleContent(String text) {
        if (titleContent != null) {
            titleContent.setText(text);
        }
    }

    public void setBackBtnVisible(boolean visible) {
        if (backLayout != null) {
            backLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setBackBtnImg(int drawableRes) {
        if (backBtn != null) {
            backBtn.setImageResource(drawableRes);
        }
    }

    /** Gives the back button the same inner margin as the right button, for an icon of that size. */
    public void setBackMargin() {
        if (backLayout != null && rightBtn != null) {
            backLayout.setPadding(rightBtn.getPaddingLeft(), backLayout.getPaddingTop(),
                    rightBtn.getPaddingRight(), backLayout.getPaddingBottom());
        }
    }

    public void setRightText(int textRes) {
        if (rightText != null) {
            rightText.setText(textRes);
            rightText.setVisibility(View.VISIBLE);
            rightImg.setVisibility(View.GONE);
            rightBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setRightTextColor(int colorRes) {
        if (rightText != null) {
            rightText.setTextColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void setRightImg(int drawableRes) {
        if (rightImg != null) {
            rightImg.setImageResource(drawableRes);
            rightImg.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            rightBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setRightBtnEnable(boolean enable) {
        if (rightBtn != null) {
            rightBtn.setEnabled(enable);
        }
    }

    public void setRightBtnVisible(boolean visible) {
        if (rightBtn != null) {
            rightBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Title of the older screens that set their layout with setContentView(int): the title text,
     * the back label and a right button text (0 for none). mode is not used here. A screen that
     * requested the window's custom title gets layoutRes there, its back and option layouts clicked.
     */
    public void customTitleBar(int layoutRes, int titleRes, int backRes, int rightRes, int mode) {
        setTitle(titleRes);
        if (getWindow().hasFeature(android.view.Window.FEATURE_CUSTOM_TITLE)) {
            getWindow().setFeatureInt(android.view.Window.FEATURE_CUSTOM_TITLE, layoutRes);
            bindTitleBar(getWindow().getDecorView());
            rightText.setText(rightRes != 0 ? getString(rightRes) : "");
        } else if (rightRes != 0) {
            setRightText(rightRes);
        }
        setTitleContent(titleRes);
    }

    /** Makes a list inside a scroll view as tall as all its rows. */
    public void setListViewHeightBasedOnChildren(android.widget.ListView listView) {
        android.widget.ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** New firmware for the device: OK opens the version screen; a forced upgrade cannot be put off. */
    public void openDeviceUpdateDialog(String deviceId, boolean forced) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.upgrade_firmware_title)
                .setCancelable(!forced)
                .setPositiveButton(R.string.upgrade_firmware, (dialog, which) -> startActivity(new Intent(this,
                        com.torrelia.care.viewer.upgrade.CheckVersionActivity.class).putExtra("deviceId", deviceId)));
        if (!forced) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }

    /** EventBus events of screens marked with PageTrack; screens override it with their handling. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(event.EventMessage event) {
    }

    /** Moves the whole screen below the status bar (for screens drawn behind it). */
    public void setAlarmMarginTop(boolean margin) {
        if (contentRoot == null) {
            return;
        }
        int top = 0;
        if (margin) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        contentRoot.setPadding(contentRoot.getPaddingLeft(), top, contentRoot.getPaddingRight(),
                contentRoot.getPaddingBottom());
    }

    // ---- dialogs and toasts ----

    public void progressDialogs() {
        progressDialogs(false);
    }

    /** The shared progress dialog once shown, for subclasses that listen to its cancel. */
    public ProgressDialog dialog;

    /** Shows the shared progress dialog; with {@code cancelable} the user can close it with back. */
    public void progressDialogs(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.loading_label));
            dialog = progressDialog;
        }
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /** A message with a title and one OK button. */
    public void openDialogMessage(int titleRes, String message) {
        if (isFinishing()) return;
        new AlertDialog.Builder(this).setTitle(titleRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(int textRes) {
        KdToast.showToast(textRes);
    }

    public void showToast(String text) {
        KdToast.showToast(text);
    }

    public void showNormalToast(int textRes) {
        KdToast.showToast(textRes);
    }

    public void showFaildToast(int textRes) {
        KdToast.showFaildToast(textRes);
    }

    public void showFaildToast(String text) {
        KdToast.showFaildToast(text);
    }

    public void showSuccessToast(int textRes) {
        KdToast.showSuccessToast(textRes);
    }

    // ---- navigation ----

    public void backToMainActivity() {
        Intent intent = new Intent(this, CareMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /** The session is no longer valid: clears the local user state and opens the login landing. */
    public void ReLogin() {
        app.user.UserManager.getInstance(this).logout();
        com.torrelia.care.viewer.main.model.MainViewModel.Companion.getCache().clear();
        Intent intent = new Intent(this, com.torrelia.care.viewer.prologin.MainLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** Sends the app to the background by showing the home screen. */
    public void startLauncher() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }

    /**
     * True when location services are on (needed to read Wi-Fi names). Otherwise asks the user to
     * turn them on in the settings screen, opened with {@link #REQUEST_LOCATION_SETTINGS}.
     */
    public boolean checkGPSContacts() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            return true;
        }
        new AlertDialog.Builder(this)
                .setMessage(String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro)))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> startActivityForResult(
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS))
                .show();
        return false;
    }

    public Handler getHandler() {
        return handler;
    }

    // ---- permissions ----

    public void requestPermission(String permission, String prompt, PermissionCallback callback) {
        requestPermission(new String[]{permission}, prompt, callback);
    }

    /** Runs the callback once every permission is held, asking for the missing ones first. */
    public void requestPermission(String[] permissions, String prompt, PermissionCallback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        pendingPermissionCallback = callback;
        pendingPermissionPrompt = prompt;
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    /** Explains a permission that was refused for good; OK opens this app's system settings. */
    public void startPermissionDialog(String prompt) {
        new AlertDialog.Builder(this).setMessage(prompt)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", getPackageName(), null))))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || pendingPermissionCallback == null) {
            return;
        }
        PermissionCallback callback = pendingPermissionCallback;
        String prompt = pendingPermissionPrompt;
        pendingPermissionCallback = null;
        pendingPermissionPrompt = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else if (prompt != null) {
            showToast(prompt);
        }
    }

    // ---- network changes ----

    public void hmRegisterNetworkReceiver() {
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkWifiName();
            }
        };
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unHmRegisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /** Called on each network change while the receiver is registered. */
    public void checkWifiName() {
    }

    // ---- page state ----

    public void setReportParams(Map<String, String> params) {
        reportParams = params;
    }

    public Map<String, String> getReportParams() {
        return reportParams;
    }

    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    /** The device whose page this screen shows ("" when none). */
    public void settingGotoPageable(String deviceId) {
        gotoPageDeviceId = deviceId;
    }

    public String getGotoPageDeviceId() {
        return gotoPageDeviceId;
    }

    public void setIsBackgroundCall(boolean backgroundCall) {
        this.backgroundCall = backgroundCall;
    }

    public boolean isBackgroundCall() {
        return backgroundCall;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAppGrade(boolean showAppGrade) {
        this.showAppGrade = showAppGrade;
    }

    public boolean isShowAppGrade() {
        return showAppGrade;
    }
}
