/*
 * Builds an invite link for the group named in the launching intent, draws it as a QR code and
 * saves the image so it can be shared as a file. onCreate makes the first request and the refresh
 * button repeats it. The toolbar's right icon shares the saved image, regenerating it first when
 * no save has succeeded yet. The group's member count is captured on resume so a later EventBus
 * message can log the before and after counts.
 */
package com.torrelia.care.viewer.share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.torrelia.care.network.bean.GenerateUrlReq;
import com.torrelia.care.network.bean.GenerateUrlResp;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;

import annotations.NonNull2;
import app.url.ServerUrls;
import app.util2.CommonUtils;
import app.util2.ShareUtils;
import app.weburl.WebUrls;
import event.EventMessage;
import tracking.PageTrack;
import network.RetrofitManager2;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@PageTrack
public class ShareByQrCodeActivity extends BaseActivity {
    private String deviceId;
    private String groupId;
    /**
     * True only after the latest generated bitmap was written to share.png; it decides whether
     * sharing can skip regeneration.
     */
    private boolean mIsSaveImageSuccess;
    /**
     * Member count captured in onResume and compared in the log when event 1013 arrives.
     */
    private int mOdlSize;
    private ImageView qrcode_iv;
    private Button refresh_qrcode_btn;
    private RetrofitManager2 retrofitManager;
    private String shareUrl;
    private TextView share_tips_tv;


    /**
     * Returns the member count of the group, or 0 when the SDK has no group bean for the id.
     */
    private int getGroupList() {
        GroupBean groupBean = ZJViewerSdk.getInstance().newGroupInstance(this.groupId).getGroupBean();
        if (groupBean == null) {
            return 0;
        }
        return groupBean.getUserList().size();
    }

    public void appBackgroudFinish() {
        finish();
    }


    private void initView() {
        this.qrcode_iv = (ImageView) findViewById(R.id.qrcode_iv);
        this.refresh_qrcode_btn = (Button) findViewById(R.id.refresh_qrcode_btn);
        this.refresh_qrcode_btn.setOnClickListener(this);
        this.share_tips_tv = (TextView) findViewById(R.id.share_tips_tv);
        this.share_tips_tv.setText(String.format(getString(R.string.share_by_qrcode_desc_tips_pro), new Object[]{getString(R.string.app_name_pro)}));
    }

    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.refresh_qrcode_btn) {
            // A manual refresh passes no listener, so it redraws and re-saves with no share step
            // and no save toasts.
            refreshQRCode(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.share_qrcode_layout);
        setTitleContent(R.string.share_by_qrcode_tips);
        setRightImg(R.mipmap.ic_share);
        this.groupId = getIntent().getStringExtra("groupId");
        this.deviceId = getIntent().getStringExtra("deviceId");
        this.retrofitManager = RetrofitManager2.getInstance();
        initView();
        // The first QR code is requested as soon as the views exist.
        refreshQRCode(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserId("通过二维码邀请");
        EventLogger.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserProperty("通过二维码邀请");
        EventLogger.endSession(this);
        this.mOdlSize = getGroupList();
    }

    @Override
    public void rightClick(@NonNull2 View v) {
        showShare();
    }


    /**
     * Requests a bring-type link for the group using its id and the group token from
     * DeviceManager, then turns the returned self link into a QR bitmap. The listener runs only
     * after that bitmap is saved, which lets showShare chain the share step.
     */
    private void refreshQRCode(final View.OnClickListener listener) {
        progressDialogs();
        GenerateUrlReq generateUrlReq = new GenerateUrlReq();
        GenerateUrlReq.BringBean bringBean = generateUrlReq.new BringBean();
        bringBean.setGid(this.groupId);
        bringBean.setGtoken(DeviceManager.getInstance().getGroupToken(this.groupId));
        generateUrlReq.setBring(bringBean);
        generateUrlReq.setCompany_id("YOUR_COMPANY_ID");
        generateUrlReq.setType("bring");
        generateUrlReq.setMode("term");
        this.retrofitManager.getService().generateUrl(WebUrls.linksPageUrl(), generateUrlReq).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                EventLogger.logDeviceShare(ShareByQrCodeActivity.this, "失败", "二维码生成失败", "二维码");
                ShareByQrCodeActivity.this.showToast(R.string.qrcode_failure);
                ShareByQrCodeActivity.this.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The dialog is closed before any branch, so every response clears it; onFailure
                // does the same.
                ShareByQrCodeActivity.this.dismissDialog();
                if (response.isSuccessful()) {
                    GenerateUrlResp generateUrlResp = (GenerateUrlResp) response.body();
                    if (generateUrlResp == null) {
                        ShareByQrCodeActivity.this.showToast(R.string.qrcode_failure);
                    } else if (generateUrlResp.getCode() != 1000) {
                        // A body with a code other than 1000 shows the server description with the
                        // code appended.
                        ShareByQrCodeActivity.this.showToast(generateUrlResp.getDesc() + "ErrCode:" + generateUrlResp.getCode());
                    } else {
                        // Each entry with rel self is processed; if several appear, the last one
                        // decides the shared URL and the saved image.
                        for (GenerateUrlResp.DataBean.BringBean short_bring : generateUrlResp.getData().getBring()) {
                            if (short_bring.getRel().equals("self")) {
                                // The https field wins when present; otherwise href is used.
                                ShareByQrCodeActivity.this.shareUrl = TextUtils.isEmpty(short_bring.getHttps()) ? short_bring.getHref() : short_bring.getHttps();
                                Uri uri = Uri.parse(ShareByQrCodeActivity.this.shareUrl);
                                if (uri != null && TextUtils.equals(uri.getScheme(), "http")) {
                                    Uri.Builder builder = uri.buildUpon();
                                    builder.scheme("https");
                                    builder.authority(ServerUrls.getHost());
                                    builder.path(uri.getPath());
                                    ShareByQrCodeActivity.this.shareUrl = builder.build().toString();
                                }
                                // flag=20 is joined with & when a query exists and with ?
                                // otherwise, giving .../x?a=1&flag=20 or .../x?flag=20.
                                if (ShareByQrCodeActivity.this.shareUrl.contains("?")) {
                                    ShareByQrCodeActivity.this.shareUrl = ShareByQrCodeActivity.this.shareUrl + "&flag=20";
                                } else {
                                    ShareByQrCodeActivity.this.shareUrl = ShareByQrCodeActivity.this.shareUrl + "?flag=20";
                                }
                                ZJLog.i(BaseActivity.TAG, "onResponse: shareUrl:" + ShareByQrCodeActivity.this.shareUrl);
                                // Uses error correction level H; a null bitmap skips both display
                                // and save, leaving mIsSaveImageSuccess as it was.
                                Bitmap bitmap = CommonUtils.createQrCodeWithLevel(ShareByQrCodeActivity.this.shareUrl, ErrorCorrectionLevel.H);
                                if (bitmap != null) {
                                    ShareByQrCodeActivity.this.qrcode_iv.setImageBitmap(bitmap);
                                    // The save result is stored before the listener runs, so after
                                    // a failed save the next share attempt regenerates again.
                                    ShareByQrCodeActivity.this.mIsSaveImageSuccess = CommonUtils.saveImageToCareDir(ShareByQrCodeActivity.this, "share.png", bitmap);
                                    if (ShareByQrCodeActivity.this.mIsSaveImageSuccess) {
                                        // Save toasts appear only on share-triggered refreshes,
                                        // where the listener is non-null, and the listener fires
                                        // before the success toast.
                                        if (listener != null) {
                                            listener.onClick(null);
                                            Toast.makeText(ShareByQrCodeActivity.this, ShareByQrCodeActivity.this.getString(R.string.warnning_save_successfully), 0).show();
                                        }
                                    } else if (listener != null) {
                                        Toast.makeText(ShareByQrCodeActivity.this, ShareByQrCodeActivity.this.getString(R.string.save_faild), 0).show();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ShareByQrCodeActivity.this.showToast(R.string.qrcode_failure);
                }
            }
        });
    }

    /**
     * Shares at once after a successful save; otherwise it regenerates and shares from the save
     * callback, and a failed refresh never reaches startShare.
     */
    private void showShare() {
        if (this.mIsSaveImageSuccess) {
            startShare();
        } else {
            refreshQRCode(new View.OnClickListener() {
                public void onClick(View v) {
                    ShareByQrCodeActivity.this.startShare();
                }
            });
        }
    }

    private void startShare() {
        // Shares only if share.png exists and is non-empty, so a missing file produces no message.
        String filePath = CommonUtils.getCareFilePath("share.png");
        File file = new File(filePath);
        if (file.exists() && file.length() > 0) {
            ShareUtils.shareFile(this, filePath);
        }
    }

    /**
     * Receives EventBus messages on the main thread and handles only type 1013, logging the count
     * recorded on resume against the current count and a QR share success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccess(EventMessage event) {
        Log.e("ShareByQrCode1123", "type  " + event.getType() + ",getData == " + event.getData());
        if (event.getType() == 1013) {
            int newList = getGroupList();
            Log.e("ShareByQrCode11", "二维码分享成功 oldList = " + this.mOdlSize + "  newList = " + newList);
            EventLogger.logDeviceShare(this, "成功", "", "二维码");
        }
    }
}
