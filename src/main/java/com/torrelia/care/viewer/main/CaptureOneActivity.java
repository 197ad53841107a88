/*
 * Scans QR codes with the camera or from a picked gallery image and sends each decoded string, by
 * the markers it contains, to a device-adding, DAC-adding, device-sharing, owner-change or
 * QR-login flow. Camera results pause the DecoratedBarcodeView and go to codeStr; gallery picks go
 * through ImagePickResultHandler and DecodeResultCallback into handleDecode, which also ends in
 * codeStr. Device adds resolve a device id, either by license lookup or straight from the code,
 * then find or create a group, add the device through ZJViewerSdk and open the naming screen.
 * Failure paths dismiss the progress dialog, report through reportUploadLog and show a dialog
 * whose dismissal resumes the paused scanner. mStartTime is shared so that reports can carry the
 * elapsed time.
 */
package com.torrelia.care.viewer.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDelegate;

import app.util2.DialogHelper;
import app.util2.NetworkUtils;
import app.util2.SharedPrefsHelper;
import app.util2.StatusBarUtil;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.framwork.utiles.wifi.ConnectWifiManager;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IGetDidByLicenseCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hm.base.AdAnalysisManager;
import com.hm.base.report.AddDeviceAnalytics;
import com.hm.base.report.ReportUtil;
import com.hm.bean.UploadDescribeData;
import com.torrelia.care.network.bean.ShareToGroupReq;
import com.torrelia.care.network.bean.ShareToGroupResp;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity;
import com.torrelia.care.viewer.add.DeviceAdditionNamingActivity;
import com.torrelia.care.viewer.add.ap.direct.ApDirectResetActivity;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;
import com.torrelia.care.viewer.login.QRLoginActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.setting.AddDACActivity;
import com.torrelia.care.zxing.bean.ZxingConfig;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.view.BottomDialogView;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import app.permission.PermissionListenerAdapter;
import app.permission.PermissionRequester;
import app.callbacks.ActionCallback;
import app.callbacks.ConfirmCallback;
import app.log.Logger;
import app.url.ServerUrls;
import constant.IntentKey;
import viewer.devicecache.DeviceConfigCache;
import gateway.GatewayConfig;
import network.RetrofitManager2;
import policy.AlarmPolicyFactory;
import event.EventMessage;
import tracking.PageTrack;
import scanner.BeepManager;
import scanner.InactivityTimer;
import contract.ActivityResultStarterContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to its own flashlight and gallery buttons through onClick, and closes itself when
 * EventBus delivers code 1063 or 1008 to the two subscriber methods at the end.
 */
@PageTrack
public class CaptureOneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Camera scanner view. It is paused as soon as a code is decoded, and the dialogs shown
     * afterwards resume it so the next code can be read.
     */
    private DecoratedBarcodeView barcodeView;
    private boolean hasSurface = true;
    private ViewfinderView viewfinderView;
    /**
     * Told about each handled code, paused in onPause and cancelled in onDestroy.
     */
    private InactivityTimer inactivityTimer;
    /**
     * Set up from the config's beep and shake flags in onCreate, played on each handled code and
     * closed in onPause.
     */
    private BeepManager beepManager;
    /**
     * Starts false and is flipped after each flashlight tap, once the torch call has been made.
     */
    private boolean isOpenTorchMode;
    /**
     * Taken from the "zxingConfig" extra when present, otherwise a default ZxingConfig, so it is
     * non-null after onCreate.
     */
    public ZxingConfig config;
    private ImageView image_qrcode_tv, image_flashlight_tv;
    public static final int DEVICE_4G = 1;
    public static final int DUAL_FREQUENCY = 2;
    //1-为添加设备二维码
    public static final int QRCODE_TYPE_ADD_DEVICE = 1;
    //2-为添加DAC二维码
    public static final int QRCODE_TYPE_ADD_DAC = 2;
    //3-为分享设备二维码
    public static final int QRCODE_TYPE_SHARE_DEVICE = 3;
    /**
     * Read from the "qrcode_type" extra with a default of 0. A value of 0 matches none of the
     * three types above, so flag 1, 2 and 10 codes are rejected and the gallery button keeps its
     * layout visibility.
     */
    private int mQrCodeType;
    /**
     * Device type codes, compared with the number parsed from the code's "d=" item.
     */
    private final int GENERAL_EQUIPMENT = 1;
    private final int DOORBELL_SPLIT = 2;
    private final int DOORBELL_SINGLE = 3;
    private final int NVR = 4;
    private final int NAS = 5;
    private final int LOW_POWER_DEVICE = 6;
    private final int IOT_GATEWAY = 7;
    private final int BLUETOOTH_DEVICE = 8;
    private final int AIBOX = 3103;
    /**
     * Bit flags tested against the "w=" item. For example w=65 has both the AP bit (1) and the
     * Bluetooth bit (64) set.
     */
    private final int AP_ADD_TYPE = 1;
    private final int SOUND_WAVES_ADDTYPE = 2;
    private final int SMARTLINK_ADD_TYPE = 4;
    private final int QRCODE_ADD_TYPE = 8;
    private final int LISENCE_ADD_TYPE = 32;
    private final int BLUETOOTH_ADD_TYPE = 64;
    /**
     * Unlike the bit flags above, these are compared with the "u=" item by exact equality, so u=9
     * matches none of them.
     */
    private int apNetworkAddDevice = 1;
    private int qrCodeAddDevice = 8;
    private int areaNetworkAddDevice = 16;
    private int licenseAddDevice = 32;
    private int smartLinkAddDevice = 4;
    private int soundWavesAddDevice = 2;
    /**
     * Hub device id from the "deviceId" extra. Scanned DACs are added to this device; the f=42
     * branch declares a local of the same name that hides it.
     */
    private String deviceId;
    /**
     * Any callbacks queued on this handler are dropped in onPause.
     */
    private Handler postHandler;
    /**
     * Set when a code is handled and again when the group step starts; reportUploadLog subtracts
     * it to get the duration.
     */
    private long mStartTime = 0;
    /**
     * Gallery picker launcher, registered from onCreate because AndroidX requires registration
     * before the activity reaches STARTED.
     */
    private ActivityResultLauncher<Intent> captureOneActivity;
    //支持分享二维码扫描，也可以扫DAC二维码
    private static final String TAG = CaptureOneActivity.class.getSimpleName();
    /**
     * Kept as a field so the "bound to another account" dialog's cancel callback can close it with
     * dismissAll.
     */
    private DialogHelper mDialog;

    static {
        // Runs once when the class loads and lets AppCompat inflate vector drawables that are
        // referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Reads the config and request extras, wires the close and "no QR code" buttons, then sets up
     * sound and the gallery launcher. The camera itself starts in onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postHandler = new Handler();
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                config = (ZxingConfig) extras.get("zxingConfig");
            }
        }
        if (config == null) {
            config = new ZxingConfig();
        }
        setContentView(true, R.layout.activity_capture_one);
        setAlarmMarginTop(true);
        viewfinderView = findViewById(R.id.viewfinder_view);
        image_qrcode_tv = findViewById(R.id.image_qrcode_tv);
        image_flashlight_tv = findViewById(R.id.image_flashlight_tv);
        barcodeView = findViewById(R.id.barcodeView);
        findViewById(R.id.close_page).setOnClickListener(v -> CaptureOneActivity.this.finish());
        // Leaves the scanner for the manual device-type chooser and closes this screen, so back
        // does not return here.
        findViewById(R.id.no_qrcode_btn).setOnClickListener(v -> {
            startActivity(new Intent(CaptureOneActivity.this, AddSelectDeviceTypeActivity1.class));
            finish();
        });
        deviceId = getIntent().getStringExtra("deviceId");
        mQrCodeType = getIntent().getIntExtra("qrcode_type", 0);
        initView();
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        beepManager.setPlayBeepEnabled(config.isPlayBeep());
        beepManager.setVibrateEnabled(config.isShake());
        onSelectImageActivity();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Queued handler work is cleared before the base class pauses, so no posted task runs against
     * a paused screen.
     */
    @Override
    public void onPause() {
        if (postHandler != null) {
            postHandler.removeCallbacksAndMessages(null);
        }
        if (null != inactivityTimer) {
            inactivityTimer.onPause();
        }
        if (null != beepManager) {
            beepManager.close();
        }
        super.onPause();
    }

    /**
     * Stops the timer, dismisses the base class dialog if one is set and pauses the camera view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inactivityTimer != null) {
            inactivityTimer.cancel();
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // 暂停扫码
        barcodeView.pause();
    }

    /**
     * On each start, any Wi-Fi connection held by ConnectWifiManager is dropped, and the decode
     * callback is registered again and the camera resumed. Coming back from another screen
     * therefore restarts scanning.
     */
    @Override
    public void onStart() {
        super.onStart();
        StatusBarUtil.create(this).apply();
        ConnectWifiManager.Companion.getOrCreate().disconnect();
        initBarcodeScanner();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * 初始化扫码控件
     */
    private void initBarcodeScanner() {
        // 创建扫码回调
        BarcodeCallback callback = new BarcodeCallback() {
            // Pausing first stops continuous decoding from delivering the same code again while
            // this one is handled; the follow-up dialogs resume it.
            @Override
            public void barcodeResult(BarcodeResult result) {
                barcodeView.pause();
                String codeStr = result.getText();
                codeStr(codeStr);
            }

        };
        // 设置扫码回调（支持连续扫码）
        barcodeView.decodeContinuous(callback);
        // 启动扫码流程
        barcodeView.resume();
    }

    /**
     * The gallery button is made visible and clickable only for add-device and share-device
     * requests. The flashlight button works in every mode.
     */
    private void initView() {
        if (mQrCodeType == QRCODE_TYPE_ADD_DEVICE || mQrCodeType == QRCODE_TYPE_SHARE_DEVICE) {
            image_qrcode_tv.setVisibility(View.VISIBLE);
            image_qrcode_tv.setOnClickListener(this);
        }
        image_flashlight_tv.setOnClickListener(this);
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * 扫码成功后,添加设备
     *
     * @param codeStr 扫码识别出的字符串
     */

    private void codeStr(String codeStr) {
        // Shows the progress dialog; the branches below dismiss it themselves or through
        // showInvalidCodeView, addFail or the network callbacks.
        progressDialogs();
        inactivityTimer.onActivity();
        beepManager.playBeepAndVibrate();
        Logger.INSTANCE.info(TAG, "QR code = " + codeStr);
        try {
            // Start of the period reported as elapsed time for this code.
            mStartTime = System.currentTimeMillis();
            // The switch uses everything after "flag=". For "...?flag=20" the value is "20"; for
            // "...flag=20&x=1" it is "20&x=1", which falls to the default case.
            if (codeStr.contains("flag=")) {
                String flag = codeStr.split("flag=")[1];
                switch (codeStr.split("flag=")[1]) {
                    // Flag 2 opens the QR add flow for a Wi-Fi device, but only in add-device or
                    // share-device mode.
                    case "2":
                        if (mQrCodeType == QRCODE_TYPE_ADD_DEVICE || mQrCodeType == QRCODE_TYPE_SHARE_DEVICE) {
                            Intent apintent = new Intent(this, QRAddMainActivity.class);
                            apintent.putExtra("qr_setwifi", false);
                            apintent.putExtra("device_type", "wifi_device");
                            apintent.putExtra("add_device_type", "qr_add_device_type");
                            apintent.putExtra("scan_frequency",true);
                            dismissDialog();
                            startActivity(apintent);
                        } else {
                            showInvalidCodeView();
                        }
                        break;
                    // Flag 1 opens the AP direct reset screen, again only in add-device or
                    // share-device mode.
                    case "1":
                        if (mQrCodeType == QRCODE_TYPE_ADD_DEVICE || mQrCodeType == QRCODE_TYPE_SHARE_DEVICE) {
                            startActivity(new Intent(this, ApDirectResetActivity.class));
                        } else {
                            showInvalidCodeView();
                        }
                        break;
                    // Flag 10 is accepted only in DAC mode. Each value runs from its key to the
                    // next "&" and is read as hex, so "dacid=1A&dactype=3" gives dacId 26 and
                    // dacType 3. A bad number throws and ends in the catch below.
                    case "10":
                        if (mQrCodeType == QRCODE_TYPE_ADD_DAC) {
                            long dacId = Long.parseLong(codeStr.substring(codeStr.indexOf("dacid=") + 6).split("&")[0], 16);
                            int dacType = Integer.parseInt(codeStr.substring(codeStr.indexOf("dactype=") + 8).split("&")[0], 16);
                            addDAC(deviceId, dacType, dacId);
                        } else {
                            showInvalidCodeView();
                        }
                        break;
                    // Flag 20 is a share link. The flag parameter is removed first so that only
                    // the share URL is sent to the server.
                    case "20":
                        String url = codeStr;
                        if (codeStr.contains("?flag=20")) {
                            url = codeStr.replace("?flag=20", "");
                        } else if (codeStr.contains("&flag=20")) {
                            url = codeStr.replace("&flag=20", "");
                        }
                        // A network type of -1 is taken as offline: a toast is shown and the
                        // request is not made.
                        if (NetworkUtils.getNetworkType(this) == -1) {
                            showToast(getString(R.string.warnning_request_failed));
                            dismissDialog();
                            return;
                        }

                        Uri uri = Uri.parse(url);
                        String shareScheme = uri != null ? uri.getScheme() : null;
                        // An http or https link, or one without a scheme but with an authority, is
                        // rebuilt with the https scheme on ServerUrls.getHost(). Its path is kept,
                        // and buildUpon also keeps the query.
                        if (uri != null && (TextUtils.equals(shareScheme, "http")
                                || TextUtils.equals(shareScheme, "https")
                                || (shareScheme == null && uri.getAuthority() != null))) {
                            Uri.Builder builder = uri.buildUpon();
                            builder.scheme("https");
                            builder.authority(ServerUrls.getHost());
                            builder.path(uri.getPath());
                            uri = builder.build();
                        }
                        if (uri == null) {
                            showToast(getString(R.string.warnning_request_failed));
                            dismissDialog();
                            return;
                        }
                        // Asks the server to add the current user to the shared group. Retrofit
                        // runs these callbacks on the main thread, so they can touch the UI
                        // directly.
                        RetrofitManager2.getInstance().getService()
                                .shareToGroup(uri.toString(), new ShareToGroupReq(ZJViewerSdk.getInstance().getUserInstance().getUserId()))
                                .enqueue(new Callback<ShareToGroupResp>() {
                                    @Override
                                    public void onFailure(Call<ShareToGroupResp> call, Throwable t) {
                                        // Network failure: the share URL is reported and the
                                        // progress dialog is closed.
                                        Logger.INSTANCE.info("shareToGroup", "t = " + t.getMessage());
                                        reportUploadLog(-1, "", -1, "share url:" + codeStr);
                                        dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(Call<ShareToGroupResp> call, Response<ShareToGroupResp> response) {
                                        ZJLog.i("shareToGroup", "isSuccessful = " + response.isSuccessful() + "   code = " + (response.body() != null ? response.body().getCode() : "body null"));
                                        if (response.isSuccessful()) {
                                            ShareToGroupResp shareToGroupResp = response.body();
                                            if (shareToGroupResp == null) {
                                                reportUploadLog(-1, "", -1, "share url:" + codeStr + "//shareToGroupResp is null");
                                                dismissDialog();
                                                finish();
                                                return;
                                            }
                                            // Code 1000 means the share worked. After 3 seconds
                                            // the screen shows a toast, returns result 9000,
                                            // finishes and posts event 1066.
                                            if (1000 == shareToGroupResp.getCode()) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CaptureOneActivity.this.showToast(R.string.share_device_success_tips);
                                                        CaptureOneActivity.this.setResult(9000);
                                                        CaptureOneActivity.this.finish();
                                                        EventBus.getDefault().post(new EventMessage(1066));
                                                    }
                                                }, 3000);
                                            } else {
                                                reportUploadLog(-1, "", -1, "share url:" + codeStr);
                                                dismissDialog();
                                                CaptureOneActivity.this.showErrorDialog();
                                            }
                                        }
                                    }
                                });
                        break;
                    // Flag 30 passes the whole scanned string to the owner-change screen when
                    // online; this screen stays open behind it.
                    case "30":
                        dismissDialog();
                        if (NetworkUtils.getNetworkType(this) == -1) {
                            showToast(getString(R.string.warnning_request_failed));
                            return;
                        }
                        Intent changeIntent = new Intent(this, HumanOwnerChangeActivity.class);
                        changeIntent.putExtra("qr_human_owner_change_url", codeStr);
                        startActivity(changeIntent);
                        break;
                    // Flag 50 takes the text after "auth=" up to the next "&". For
                    // "x?auth=abc&flag=50" that is "abc", which is passed to the QR login screen
                    // before this screen closes.
                    case "50":
                        dismissDialog();
                        String authUrl = codeStr.substring((codeStr.indexOf("auth=") + 5)).split("&")[0];
                        Intent qrLoginIntent = new Intent(this, QRLoginActivity.class);
                        qrLoginIntent.putExtra("qr_login_url", authUrl);
                        startActivity(qrLoginIntent);
                        finish();
                        break;
                    default:
                        showInvalidCodeView();
                        break;
                }
            } else if (codeStr.contains("f=40") || codeStr.contains("f=41")) {
                String wifiSsid = "";
                String passwrod = "";
                int deviceType = -1;
                int addType = -1;
                int SupportType = -1;
                int support4G = 0;
                String code = codeStr;
                for (String item : code.split("&")) {
                    String substring = item.substring(item.indexOf("=") + 1);
                    if (item.contains("d=")) {
                        deviceType = Integer.parseInt(substring);
                    }
                    if (item.contains("u=")) {
                        addType = Integer.parseInt(substring);
                    }
                    if (item.contains("w=")) {
                        SupportType = Integer.parseInt(substring);
                    }
                    if (item.contains("s=")) {
                        wifiSsid = substring;
                    }
                    if (item.contains("p=")) {
                        passwrod = substring;
                    }

                    if (item.contains("b=")) {
                        //是否支持4G，1支持，0不支持
                        support4G = Integer.parseInt(substring);
                    }
                }
                // Shared intent that the AP and QR helpers fill in and start.
                Intent intent = new Intent(this, QRAddMainActivity.class);
                intent.putExtra(IntentKey.SUPPORT_4G, support4G);
                intent.putExtra("scan_frequency",true);

                // With no "u=" item, or for a gateway, the support bits choose the path in this
                // order: AP, then Bluetooth, then license lookup. License lookup is also the
                // fallback, with the "s=" value used as the license. For example, w=65 goes to the
                // AP flow.
                if (addType == -1 || deviceType == IOT_GATEWAY) {
                    if (SupportType != -1 && ((SupportType & AP_ADD_TYPE) == AP_ADD_TYPE)) {
                        gotoAPAddDev(intent, deviceType, passwrod, wifiSsid);
                    } else if (SupportType != -1 && ((SupportType & BLUETOOTH_ADD_TYPE) == BLUETOOTH_ADD_TYPE)) {
                        gotoBluetoothAddDev();
                    } else if (SupportType != -1 && ((SupportType & LISENCE_ADD_TYPE) == LISENCE_ADD_TYPE)) {
                        addDevice(wifiSsid, deviceType);
                    } else {
                        addDevice(wifiSsid, deviceType);
                    }
                    // Returning here skips the dismissDialog further down: the AP and Bluetooth
                    // helpers dismiss it themselves, and addDevice keeps it up until its callback.
                    return;
                } else if (addType == apNetworkAddDevice) {
                    intent.putExtra("add_device_type", "ap_net_config_mode");
                    switch (deviceType) {
                        case GENERAL_EQUIPMENT:
                        case LOW_POWER_DEVICE:
                            intent.putExtra("device_type", "camera_device");
                            break;
                        case DOORBELL_SINGLE:
                        case DOORBELL_SPLIT:
                            intent.putExtra("device_type", "smart_doorbell");
                            intent.putExtra("add_device_type", "ap_direct_connection_mode");
                            intent.putExtra("device_type", "smart_doorbell");
                            intent.putExtra("ap_connect_mode", true);
                            break;
                        case NVR:
                        case AIBOX:
                        case NAS:
                        case IOT_GATEWAY:
                            showInvalidCodeView();
                            break;
                    }
                    // The hotspot name is the "p=" prefix plus "-AP" plus the "s=" value, so
                    // p="X", s="123" gives "X-AP123". With an empty prefix, "Care-AP" is put in
                    // front of the ssid instead.
                    String temp;
                    if (TextUtils.isEmpty(passwrod)) {
                        temp = "Care-AP" + wifiSsid;
                    } else {
                        temp = passwrod + "-AP" + wifiSsid;
                    }
                    intent.putExtra("intent_apssid", temp);
                    startActivity(intent);

                } else if (addType == qrCodeAddDevice) {
                    gotoQRCodeAddDev(intent, support4G, deviceType);
                } else if (addType == areaNetworkAddDevice) {//区域网
                    addDevice(wifiSsid, deviceType);
                } else if (addType == licenseAddDevice) {
                    addDevice(wifiSsid, deviceType);
                } else if (addType == 0) {
                    if (SupportType != -1 && ((SupportType & BLUETOOTH_ADD_TYPE) == BLUETOOTH_ADD_TYPE)) {
                        gotoBluetoothAddDev();
                    } else if (SupportType != -1 && ((SupportType & AP_ADD_TYPE) == AP_ADD_TYPE)) {
                        gotoAPAddDev(intent, deviceType, passwrod, wifiSsid);
                    } else if (SupportType != -1 && ((SupportType & QRCODE_ADD_TYPE) == QRCODE_ADD_TYPE)) {
                        gotoQRCodeAddDev(intent, support4G, deviceType);
                    } else {
                        showInvalidCodeView();
                    }
                } else {
                    showInvalidCodeView();
                }
                // Closes the progress dialog after the branches above that run straight through.
                dismissDialog();
            } else if (codeStr.contains("f=42")) {
                String wifiSsid = "";
                String deviceId = "";
                int deviceType = -1;
                String code = codeStr;
                for (String item : code.split("&")) {
                    String substring = item.substring(item.indexOf("=") + 1);
                    if (item.contains("d=")) {
                        deviceType = Integer.parseInt(substring);
                    }
                    if (item.contains("s=")) {
                        deviceId = substring;
                    }
                }
                if (!TextUtils.isEmpty(deviceId) && deviceType != -1) {
                    addDeviceByDeviceId(deviceId, deviceType);
                } else {
                    showInvalidCodeView();
                }
            } else if (mQrCodeType == QRCODE_TYPE_ADD_DAC) {
                if (codeStr.contains("type=") && codeStr.contains("id=")) {
                    String typeStr = codeStr.substring((codeStr.indexOf("type=") + 5)).split(";")[0];
                    int type = Integer.parseInt(typeStr, 16);
                    String iotIdStr = codeStr.substring(codeStr.indexOf("id=") + 4).split("\"")[0];
                    long iotId = Long.parseLong(iotIdStr, 16);
                    addDAC(deviceId, type, iotId);
                } else {
                    showInvalidCodeView();
                }
            } else {
                showInvalidCodeView();
            }
        } catch (Exception e) {
            ZJLog.i(TAG, "scan QR code exceotion: " + e.toString());
            showInvalidCodeView();
        }
    }

    /**
     * 支持WIFI跳转
     *
     * @param password   AP热点名前缀
     * @param wifiSsid   wifiSsid
     */
    private void gotoAPAddDev(Intent intent, int deviceType, String password, String wifiSsid) {
        // Only type 1 (camera) and type 3 (picture doorbell) get a device_type extra here. The
        // hotspot name is built the same way as in the u=1 branch.
        intent.putExtra("add_device_type", "ap_net_config_mode");
        if (GENERAL_EQUIPMENT == deviceType) {//单目
            intent.putExtra("device_type", "camera_device");
        } else if (DOORBELL_SINGLE == deviceType) {//图像门铃
            intent.putExtra("device_type", "picture_doorbell");
        }
        String temp;
        if (TextUtils.isEmpty(password)) {
            temp = "Care-AP" + wifiSsid;
        } else {
            temp = password + "-AP" + wifiSsid;
        }
        intent.putExtra("intent_apssid", temp);
        startActivity(intent);
        dismissDialog();
    }

    /**
     * 扫码蓝牙配置
     */
    private void gotoBluetoothAddDev() {
        // Builds a new intent, so the 4G and scan_frequency extras set by the caller are not
        // passed on.
        Intent ble_intent = new Intent(this, QRAddMainActivity.class);
        ble_intent.putExtra("add_device_type", "bluetooth_hand_add_mode");
        ble_intent.putExtra("device_type", "bluetooth_device");
        startActivity(ble_intent);
        dismissDialog();
    }

    /**
     * 扫码添加
     *
     * @param SupportType 是否支持4G， 支持时，为1，否则为0
     * @param deviceType  设备类型
     */
    private void gotoQRCodeAddDev(Intent intent, int SupportType, int deviceType) {
        // The second argument receives the "b=" value: 1 sets scan_support_4G to true, any other
        // value to false. Doorbell types map to "picture_doorbell" here.
        intent.putExtra("add_device_type", "qr_add_device_type");
        intent.putExtra("deviceId", "");
        intent.putExtra("scan_support_4G", SupportType == 1 ? true : false);
        switch (deviceType) {
            case GENERAL_EQUIPMENT:
            case LOW_POWER_DEVICE:
                intent.putExtra("device_type", "camera_device");
                break;
            case DOORBELL_SPLIT:
            case DOORBELL_SINGLE:
                intent.putExtra("device_type", "picture_doorbell");
                break;
            case NVR:
            case AIBOX:
            case NAS:
            case IOT_GATEWAY:
                showInvalidCodeView();
                break;
        }
        startActivity(intent);
    }

    /**
     * 通过license获取设备ID后添加设备
     */
    private void addDevice(String licence, int deviceType) {
        // Shows progress, and stops here when checkNetConnected finds no network. Otherwise the
        // trimmed license is exchanged for a device id, and the add continues in
        // _obtainGroupIdToAddDevice.
        progressDialogs();
        if (!checkNetConnected()) return;
        licence = licence.trim();
        ZJViewerSdk.getInstance().getUserInstance().getDeviceIdByLicense(licence, new IGetDidByLicenseCallback() {
            @Override
            public void onSuccess(String deviceId, int errorCode) {
                _obtainGroupIdToAddDevice(deviceId, deviceType);
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                ZJLog.d("captureAddDevice3", "errorCode = " + errorCode);
                // Only the generic ErrorEnum.ERR code is reported. deviceId here is the activity
                // field, because onError receives no id.
                if (errorCode == ErrorEnum.ERR.intValue()){
                    reportUploadLog(0, deviceId, errorCode, "By license Add errorCode :" + errorCode);
                }
                addFail(getString(R.string.add_device_tips));
            }

            // The device is already bound to this account, so the "already listed" message is
            // shown.
            @Override
            public void isBinding(String deviceId, String ownerID) {
                dismissDialog();
                reportUploadLog(0, deviceId, -2, "By license Add isBinding ownerId:" + ownerID);
                addFail(getString(R.string.add_already_listed));
            }

            // The device belongs to another account, so the dialog that names that account is
            // shown.
            @Override
            public void isBindOtherOwner(String deviceId, String account) {
                dismissDialog();
                reportUploadLog(0, deviceId, -3, "By license Add isBinding account:" + account);
                addedAnotherAccount(account);
            }
        });
    }

    /**
     * 直接扫码添加设备
     */
    private void addDeviceByDeviceId(String deviceId, int deviceType) {
        // Skips the license lookup because the scanned code already carries the device id.
        if (!checkNetConnected()) return;
        _obtainGroupIdToAddDevice(deviceId, deviceType);
    }

    /**
     * @param deviceId       即摄像头的id
     * @param deviceType     设备类型
     */
    private void _obtainGroupIdToAddDevice(String deviceId, int deviceType) {
        // Restarts the timer so the reported duration covers the group and add steps. An empty id
        // fails at once. Otherwise an empty group owned by the user is reused from the cache, or
        // an unnamed group is created and the add continues in its success callback.
        mStartTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(deviceId)) {
            dismissDialog();
            ZJLog.d("captureAddDevice2", "deviceId = " + deviceId);
            reportUploadLog(0, deviceId, -1, "scan add _obtainGroupIdToAddDevice did is null!");
            addFail(getString(R.string.add_device_tips));
            return;
        }
        String groupid = DeviceConfigCache.getInstance().findEmptyOwnedGroupId();
        if (TextUtils.isEmpty(groupid)) {
            ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("", null, new ICreateGroupCallback() {
                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    ZJLog.d("captureAddDevice1", "errorCode = " + errorCode);
                    reportUploadLog(0, deviceId, errorCode, "scan add createGroup  is error :" + errorCode);
                    addFail(getString(R.string.add_failed_tips));
                }

                @Override
                public void onSuccess(String groupId, String groupName) {
                    _addDevice(deviceId, groupId, deviceType);
                }
            });
        } else {
            _addDevice(deviceId, groupid, deviceType);
        }

    }

    /**
     * On success the add is reported and the progress dialog closed, then the naming screen opens,
     * with a gateway marker stored and passed for gateway types. The screen then finishes with
     * result 9000.
     */
    private void _addDevice(final String deviceId, String groupid, int deviceType) {
        ZJViewerSdk.getInstance().newGroupInstance(groupid).addDevice(deviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
                reportUploadLog(1, deviceId, 200, "scan add addDevice  is success");
                dismissDialog();
                AdAnalysisManager.INSTANCE.reportSimpleEvent("device_activation_submit");
                // The reports above are sent even when the screen is already closing, but no new
                // screen is opened in that case.
                if (isFinishing()) return;
                DeviceManager.getInstance().clearServerCache(deviceId);
                dismissDialog();
                ZJLog.i(TAG, "add device success");
                // Event 1022 tells subscribers that a device was added. The server cache for this
                // id is cleared just before it.
                EventBus.getDefault().post(new EventMessage(1022));
                if (DeviceTypeEnum.GATEWAY.intValue() == deviceType) {
                    // Gateways are remembered under "device_type_<id>" so later screens can treat
                    // them as gateways.
                    SharedPrefsHelper.getInstance(CaptureOneActivity.this).put("device_type_" + deviceId, GatewayConfig.gatewayDevice);
                    Intent gatewayIntent = new Intent(CaptureOneActivity.this, DeviceAdditionNamingActivity.class);
                    gatewayIntent.putExtra("deviceId", deviceId);
                    gatewayIntent.putExtra("intent_is_add_device", true);
                    gatewayIntent.putExtra("device_type", "gateway_device");
                    startActivity(gatewayIntent);
                } else {
                    Intent intent = new Intent(CaptureOneActivity.this, DeviceAdditionNamingActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("intent_is_add_device", true);
                    startActivity(intent);
                }
                showToast(R.string.add_success_tips);
                setResult(9000);
                finish();
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                ZJLog.d("captureAddDevice", "errorCode = " + errorCode);
                reportUploadLog(0, deviceId, errorCode, "scan add addDevice  is error :" + errorCode);
                // When the device is already in a group, the locally cached camera list decides
                // the message. If the user owns it, it was already added; otherwise another
                // account holds it. Gateways get their own wording in both cases.
                if (errorCode == ErrorEnum.DEVICE_IS_IN_GROUP.intValue()) {
                    List<Device> deviceList = ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(CaptureOneActivity.this);
                    if (null != deviceList && deviceList.size() > 0) {
                        for (Device device : deviceList) {
                            if (device.isOwner() && device.getDeviceId().equals(deviceId)) {
                                if (deviceType == DeviceTypeEnum.GATEWAY.intValue()) {
                                    addFail(getString(R.string.add_already_listed));
                                } else {
                                    addFail(getString(R.string.add_device_failed_already_added_tips));
                                }
                                return;
                            }
                        }
                    }
                    if (deviceType == DeviceTypeEnum.GATEWAY.intValue()) {
                        addFail(getString(R.string.add_remove_original_proceed));
                    } else {
                        addFail(String.format(getString(R.string.account_prompt_tips_pro), getString(R.string.app_name_pro)));
                    }
                } else {
                    addFail(getString(R.string.add_failed_tips));
                }
            }
        });
    }

    /**
     * Shows nothing once the activity is finishing. Otherwise the alert is shown on the UI thread,
     * and its action resumes the paused scanner.
     */
    private void addFail(String msg) {
        dismissDialog();
        if (isFinishing()) return;
        DialogHelper.getInstance().showDialogOnUiThread(this, R.string.alert_title, msg, () -> {
            if (barcodeView != null) {
                barcodeView.resume();
            }
        });
    }

    /**
     * Confirm opens the learn-more screen with the other account's name; cancel resumes scanning
     * and closes the dialog. The text joins the generic account prompt with a line naming the
     * account.
     */
    private void addedAnotherAccount(String account) {
        dismissDialog();
        mDialog = DialogHelper.getInstance9();
        mDialog.showUtilLayoutDialog(this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                AddDeviceLearnMoreActivity.setOtherAccount(account);
                Intent intent = new Intent(CaptureOneActivity.this, AddDeviceLearnMoreActivity.class);
                intent.putExtra("intent_user_account", account);
                intent.putExtra("device_type", "gateway_device");
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                if (barcodeView != null) {
                    barcodeView.resume();
                }
                mDialog.dismissAll();
            }
        });
        String text1 = String.format(getString(R.string.account_prompt_tips_pro), getString(R.string.app_name_pro));
        String text2 = String.format(getString(R.string.account_prompt_num), account);
        mDialog.setContent(text1 + "\n" + text2);
        mDialog.setLeftButtonText(getString(R.string.ok_btn));
        mDialog.setRightButtonText(getString(R.string.understanding_details));
        mDialog.setRightButtonColor(R.color.theme_color);
        mDialog.setLeftButtonColor(R.color.theme_color);
        mDialog.setTitle(getString(R.string.alert_title));
    }

    /**
     * @description 判断是否有网络连接
     */
    private boolean checkNetConnected() {
        // Returns the connection state straight away; the offline dialog is only shown and not
        // waited for. Its confirm action opens Wi-Fi settings and closes this screen.
        boolean connected = NetworkUtils.isNetworkConnected(this);
        if (!connected) {
            DialogHelper mDialog = DialogHelper.getInstance9();
            mDialog.showUtilLayoutDialog(this, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(wifiSettingsIntent);
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
            mDialog.setTitle(getString(R.string.alert_title));
            mDialog.setContent(getString(R.string.root_controller_network_error_label));
            mDialog.setLeftButtonVisible(false);
            mDialog.setRightButtonText(getString(R.string.ok_btn));
            mDialog.setRightButtonColor(R.color.theme_color);
        }
        return connected;
    }

    /**
     * A result of 1 (success) or 0 (failure) also sends a device-config event with the time since
     * mStartTime; -1 sends only the generic report. That generic report is sent each time with
     * error code "202". Any exception is logged and dropped so reporting cannot break the add
     * flow.
     */
    private void reportUploadLog(int result, String did, int errorCode, String desc) {
        try {
            if (result == 1 || result == 0) {
                AddDeviceAnalytics.INSTANCE.reportDeviceConfig(did, "scan", "", 0, System.currentTimeMillis() - mStartTime, (result == 1 ? "SUCCESS" : "FAIL"), String.valueOf(errorCode), desc);
            }
            UploadDescribeData mData = new UploadDescribeData();
            mData.setErrorCode("202");
            ReportUtil.report("scan", mData.addParams("DID", did).addParams("Other_desc", "AddDevice ConnectStatus " + desc).build());
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "error:" + e.toString());
        }
    }

    /**
     * Gallery picks are passed to ImagePickResultHandler, which keeps this activity so it can call
     * back into handleDecode and showInvalidCodeView.
     */
    private void onSelectImageActivity() {
        captureOneActivity = registerForActivityResult(new ActivityResultStarterContract(), new ImagePickResultHandler(this));
    }

    /**
     * 解析图片二维码
     */
    public void handleDecode(com.google.zxing.Result result) {
        // Entry point for codes decoded from a picked image; it is public so DecodeResultCallback
        // can call it.
        ZJLog.i("Code_rawResult", "rawResult = " + result.getText());
        inactivityTimer.onActivity();
        beepManager.playBeepAndVibrate();
        codeStr(result.getText());
    }

    /* 图片解析二维码*/
    private String decodeQRCode(Bitmap bitmap) {
        // 初始化 MultiFormatReader
        Reader reader = new MultiFormatReader();
        try {
            // 将 Bitmap 转换为 BinaryBitmap
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
            // 解码二维码
            Result rawResult = reader.decode(binaryBitmap);
            return rawResult.getText(); // 返回解析后的文本内容
        } catch (Exception e) {
            e.printStackTrace();
            return "Failed to decode QR code";
        }
    }

    private String getRealPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    /**
     * Asks only for READ_MEDIA_IMAGES, returned as a one-element array.
     */
    private String[] getReadPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.READ_MEDIA_IMAGES");
        return permissions.toArray(new String[0]);
    }

    /**
     * The flashlight button calls the torch and then flips isOpenTorchMode. The gallery button
     * asks for image permission through an explanatory dialog, and once it is granted opens the
     * system picker. The picker's result goes to ImagePickResultHandler.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option_layout:
                this.finish();
                break;
            case R.id.image_flashlight_tv:
                if (isOpenTorchMode) {
                    barcodeView.setTorchOn();
                } else {
                    barcodeView.setTorchOff();
                }
                isOpenTorchMode = !isOpenTorchMode;
                break;
            case R.id.image_qrcode_tv:
                String[] perms = getReadPermissions();
                PermissionRequester.INSTANCE.requestPermissionsWithDialog(this, String.format(this.getString(R.string.wrap_title_allow_alarm), this.getString(R.string.app_name_pro)), this.getString(R.string.text_album_permissions), perms, new PermissionListenerAdapter() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        captureOneActivity.launch(intent);
                    }
                });
                break;
        }
    }

    /**
     * Package-private so DecodeResultCallback can call it. It logs a generic failure and does
     * nothing more once the activity is finishing. Both buttons of the bottom sheet resume the
     * scanner and close the sheet; "manually add" also opens the device-type chooser and closes
     * this screen.
     */
    final void showInvalidCodeView() {
        dismissDialog();
        reportUploadLog(-1, "", -1, "scan add fail!");
        if (isFinishing()) return;
        View contentView = LayoutInflater.from(this).inflate(R.layout.capture_bootom_dialog_layout, null, false);
        BottomDialogView bottomDialog = new BottomDialogView(this, contentView);
        Button manually_add = (Button) contentView.findViewById(R.id.manually_add);
        Button cancel_btn = (Button) contentView.findViewById(R.id.cancel_btn);
        manually_add.setOnClickListener(v -> {
            if (barcodeView != null) {
                barcodeView.resume();
            }
            bottomDialog.dismiss();
            startActivity(new Intent(this, AddSelectDeviceTypeActivity1.class));
            finish();
        });
        cancel_btn.setOnClickListener(v -> {
            if (barcodeView != null) {
                barcodeView.resume();
            }
            bottomDialog.dismiss();
        });
        bottomDialog.show();
    }

    /**
     * Shown when the share server returns a non-success code; OK closes the dialog and resumes
     * scanning.
     */
    private void showErrorDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.error_dialog_layout, null);
        View btnsure = view.findViewById(R.id.ok_btn);
        btnsure.setOnClickListener(view1 -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (barcodeView != null) {
                barcodeView.resume();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Each EventMessage reaches both subscriber methods, and each acts only on its own code; this
     * one finishes on 1063.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.getCode()) {
            case 1063:
                finish();
                break;
        }
    }

    /**
     * Finishes on event code 1008 and ignores all other codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onsetDACEvent(EventMessage event) {
        switch (event.getCode()) {
            case 1008:
                finish();
                break;
        }
    }


    /**
     * A sensor already in the cached hub list with the same id and type is rejected without a
     * network call. Otherwise the SDK adds it to the hub, and an ERR_EXIST reply shows the same
     * "already exists" message.
     */
    public void addDAC(final String deviceId, int type_1, long iotId_1) {
        HubIoTBean temp_hubIoTBean = null;
        List<HubIoTBean> mHubIoTList = DeviceConfigCache.getInstance().getConfig(deviceId).getHubIoTList();
        if (mHubIoTList != null && mHubIoTList.size() > 0) {
            for (HubIoTBean mHubIoTBean : mHubIoTList) {
                if (mHubIoTBean.getIoTId() == iotId_1 && mHubIoTBean.getIoTType().intValue() == type_1) {
                    temp_hubIoTBean = mHubIoTBean;
                    break;
                }
            }
        }
        if (temp_hubIoTBean != null) {
            dismissDialog();
            openAddDACFailDialog(R.string.add_sensor_already_exist_error);
            return;
        }

        progressDialogs();
        final int type = type_1;
        final long iotId = iotId_1;
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).addAIIoTToHub(AIIoTTypeEnum.valueOfInt(type), iotId, new IResultCallback() {

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                if (errorCode == ErrorEnum.ERR_EXIST.intValue()) {
                    openAddDACFailDialog(R.string.add_sensor_already_exist_error);
                } else {
                    openAddDACFailDialog(R.string.add_failed_tips);
                }
            }

            @Override
            public void onSuccess() {
                // Every type except JACK gets a default alarm policy from AlarmPolicyFactory. The
                // result of that request is not checked.
                if (type != AIIoTTypeEnum.JACK.intValue()) {
                    AlarmPolicyBean temp_AlarmPolicyBean = new AlarmPolicyFactory(deviceId).create(type, iotId);
                    ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setAlarmPolicy(temp_AlarmPolicyBean, new IResultCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int errorCode) {
                        }
                    });
                }
                dismissDialog();
                // Appends a local entry, open and enabled with power 100, to the hub info and
                // stores it in the config cache. A second scan of the same sensor is then caught
                // by the duplicate check above.
                IoTHubInfo mIoTHubInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getIoTHubInfo();
                List<HubIoTBean> mIoTList = mIoTHubInfo.getIoTList();
                if (mIoTList == null)
                    mIoTList = new ArrayList<HubIoTBean>();

                HubIoTBean mHubIoTBean = new HubIoTBean();
                mHubIoTBean.setOpenFlag(true);
                mHubIoTBean.setEnableFlag(true);
                mHubIoTBean.setIoTId(iotId);
                mHubIoTBean.setIoTType(type);
                mHubIoTBean.setProp("");
                mHubIoTBean.setPowerLevel(100);
                mIoTList.add(mHubIoTBean);
                mIoTHubInfo.setIoTList(mIoTList);
                DeviceConfigCache.getInstance().getConfig(deviceId).setIoTHubInfo(mIoTHubInfo);
                // Opens the DAC setup screen for the new sensor. This scanner is left open
                // underneath it.
                Intent gotoswitchIntent = new Intent(CaptureOneActivity.this, AddDACActivity.class);
                gotoswitchIntent.putExtra("deviceId", deviceId);
                gotoswitchIntent.putExtra("iot_id", iotId);
                gotoswitchIntent.putExtra("iot_type", type);
                startActivity(gotoswitchIntent);
            }
        });
    }

    /**
     * The dialog's action resumes the scanner that was paused when the code was read.
     */
    private void openAddDACFailDialog(int tips) {
        DialogHelper.getInstance().showDialogOnUiThread(this, R.string.alert_title, getString(tips), new ActionCallback() {
            @Override
            public void execute() {
                if (barcodeView != null) {
                    barcodeView.resume();
                }
            }
        });
    }

}
