/*
 * Shows a QR code that lets another account take over ownership of one device, and closes the
 * screen once the device has left this account's list. onCreate reads the group and device ids
 * from the intent, registers a group-status listener and requests the code. The server reply gives
 * a link; it is tagged with a flag, drawn as a QR bitmap and saved as cover.png. Sharing reuses
 * that saved image, or fetches and saves it again first. When the listener no longer finds the
 * device in the camera list, it drops the device from the shared main list, posts an event and
 * returns to the main screen.
 */
package com.torrelia.care.viewer.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.network.bean.HumanOwnerReq;
import com.torrelia.framwork.network.bean.HumanOwnerResp;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import annotations.NonNullParam;
import event.EventMessage;
import tracking.PageTrack;
import network.RetrofitManager2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.weburl.WebUrls;
import app.util2.CommonUtils;
import app.util2.ShareUtils;

@PageTrack
public class DeviceOwnerActivity extends BaseActivity {
    private ImageView qrcode_iv;
    private Button refresh_qrcode_btn;
    private String shareUrl;
    private String groupId;
    private String deviceId;
    private RetrofitManager2 retrofitManager;
    private DeviceManager deviceManager;
    private TextView owner_change_tips;
    private boolean mIsSaveImageSuccess;
    /**
     * Runs on every group status change. If the device id is still in the camera list, the
     * transfer has not happened yet and nothing changes. An empty list counts as the device having
     * gone.
     */
    private IGroupStatusListener listner = new IGroupStatusListener() {
        @Override
        public void onGroupStatusChange() {
            EventLogger.logOwnershipTransfer(DeviceOwnerActivity.this, "二维码展示");
            Object[] objects = ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity()
                    .getCameraDeviceList(DeviceOwnerActivity.this).toArray();
            // the device has left this account's list once the new owner has taken it over
            if (objects != null && objects.length != 0) {
                for (Object object : objects) {
                    Device device = (Device) object;
                    if (deviceId.equals(device.getDeviceId())) {
                        return;
                    }
                }
                changeSuccess();
            } else {
                changeSuccess();
            }
        }
    };

    /**
     * Removes at most one matching entry from the shared main device list, because the loop breaks
     * after the first match. It then posts event 1040 carrying the device id, and leaves for the
     * main screen.
     */
    private void changeSuccess() {
        if (!MainViewModel.Companion.getDeviceList().isEmpty()) {
            Iterator<Device> iterator = MainViewModel.Companion.getDeviceList().iterator();
            while (iterator.hasNext()) {
                Device next = iterator.next();
                if (next.getDeviceId().equals(deviceId)) {
                    iterator.remove();
                    break;
                }
            }
        }
        EventBus.getDefault().post(new EventMessage(1040, deviceId));
        backToMainActivity();
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.activity_device_owner);
        setTitleContent(R.string.device_owner_qrcode_tips);
        groupId = getIntent().getStringExtra("groupId");
        deviceId = getIntent().getStringExtra("deviceId");
        retrofitManager = RetrofitManager2.getInstance();
        deviceManager = DeviceManager.getInstance();
        // Registered before the first request so a status change is caught while the code loads;
        // onDestroy unregisters it.
        ZJViewerSdk.getInstance().registerGroupStatusListener(listner);
        initView();
        // With a null callback the code is fetched, drawn and saved, but no save toast appears and
        // nothing is shared.
        refreshQRCode(null);
    }

    private void initView() {
        qrcode_iv = findViewById(R.id.qrcode_iv);
        refresh_qrcode_btn = findViewById(R.id.refresh_qrcode_btn);
        refresh_qrcode_btn.setOnClickListener(this);
        owner_change_tips = findViewById(R.id.owner_change_tips);
        // Fills the placeholder in the tip text with the app name.
        owner_change_tips.setText(String.format(getString(R.string.device_owner_qrcode_desc_tips), getString(R.string.app_name_pro)));
    }


    @Override
    public void rightClick(@NonNullParam View v) {
        showShare();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.refresh_qrcode_btn:
                refreshQRCode(null);
                break;
        }
    }

    /**
     * Shows a progress dialog and posts the group id, device id and user token. A non-null
     * callBack comes only from the share path, and it runs only if the image was saved.
     */
    private void refreshQRCode(View.OnClickListener callBack) {
        progressDialogs();
        HumanOwnerReq req = new HumanOwnerReq();
        req.setGid(groupId);
        req.setDid(deviceId);
        req.setUtoken(deviceManager.getUserToken());
        retrofitManager.getApi().postRequest(WebUrls.groupPageUrl(), req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                showToast(R.string.qrcode_failure);
                dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    HumanOwnerResp resp = (HumanOwnerResp) response.body();
                    // A body code of "1000" means success; any other code is shown with its
                    // description.
                    if (resp != null && resp.getCode().equals("1000")) {
                        List<HumanOwnerResp.DataBean> dataBeans = resp.getData();
                        for (HumanOwnerResp.DataBean dataBean : dataBeans) {
                            // Only entries whose rel is "self" are used. Each one overwrites
                            // shareUrl and the bitmap, so the last such entry wins.
                            if (dataBean.getRel().equals("self")) {
                                shareUrl = dataBean.getHttps();
                                // Adds flag=30 with the correct separator: a link with no query
                                // gets "?flag=30", and one already holding "?a=1" gets "&flag=30".
                                if (shareUrl.contains("?")) {
                                    shareUrl = shareUrl + "&flag=30";
                                } else {
                                    shareUrl = shareUrl + "?flag=30";
                                }
                                // Level H is the highest ZXing error-correction level, so the code
                                // still scans when partly obscured.
                                Bitmap qrCode = CommonUtils.createQrCodeWithLevel(shareUrl, ErrorCorrectionLevel.H);
                                if (qrCode != null) {
                                    qrcode_iv.setImageBitmap(qrCode);
                                    // Records whether the last save worked; showShare reads this
                                    // to skip fetching again.
                                    mIsSaveImageSuccess = CommonUtils.saveImageToCareDir(DeviceOwnerActivity.this, "cover.png", qrCode);
                                    // Save toasts appear only on the share path, where a callback
                                    // was supplied.
                                    if (mIsSaveImageSuccess && callBack != null) {
                                        callBack.onClick(null);
                                        Toast.makeText(DeviceOwnerActivity.this, DeviceOwnerActivity.this.getString(R.string.warnning_save_successfully), Toast.LENGTH_SHORT).show();
                                    } else if (callBack != null){
                                        Toast.makeText(DeviceOwnerActivity.this, DeviceOwnerActivity.this.getString(R.string.save_faild), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    } else if (resp != null) {
                        showToast(resp.getDesc() + "ErrCode:" + resp.getCode());
                    } else {
                        showToast(R.string.qrcode_failure);
                    }
                } else {
                    showToast(R.string.qrcode_failure);
                }
            }
        });
    }

    /**
     * Shares right away if the image was saved. Otherwise it fetches again and shares from the
     * callback once the save succeeds.
     */
    private void showShare() {
        if (!mIsSaveImageSuccess) {
            refreshQRCode(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startShare();
                }
            });
        } else {
            startShare();
        }
    }

    private void startShare() {
        // Sends the file only if it exists and is not empty, so a failed save shares nothing.
        String shareImage = CommonUtils.getCareFilePath("cover.png");
        File file = new File(shareImage);
        if (file.exists() && file.length() > 0) {
            ShareUtils.shareFile(this, shareImage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserId("通过二维码邀请");
        EventLogger.startSession(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserProperty("通过二维码邀请");
        EventLogger.endSession(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the listener stops calling into this
        // finished activity.
        ZJViewerSdk.getInstance().unregisterGroupStatusListener(listner);
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }
}
