package com.torrelia.care.viewer.main;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.evlevio.smarthome.viewer.ui.cameraview.utils.CameraUtils;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.base.HmBaseApplication;
import com.hm.base.OrderPayTracker;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdAction;
import com.torrelia.care.viewer.ad.AdResourcesViewModel;
import com.torrelia.care.viewer.ad.AdState;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.pay.PackageViewModel;
import com.torrelia.care.viewer.pay.PayAction;
import com.torrelia.care.viewer.pay.PayEvent;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.manager.AdManager;
import com.torrelia.framwork.network.model.PayInfoBean;
import ih.g0_2;
import ih.z_2;
import app.util2.SharedPrefsHelper;
import util.ScreenUtils;
import app.util2.DialogHelper;
import app.util2.ToastUtil;
import app.callbacks.ConfirmCallback;
import app.pritatia.LiveVideoAdAdapter;
import app.log.Logger;
import java.util.List;

import annotations.FieldMarker;

import kotlin.Pair;

import taldelia.dialog.BuyCloudDialogManager;

import call.state.CallEvent;
import call.state.CallFlags;

import com.torrelia.care.viewer.utils.UrlJumpHelper;
import com.torrelia.care.viewer.utils.VideoResampleHelper;

import tracking.PageTrack;

import annotations.TypeMarker;

import binding.AnimationBind;

@PageTrack
@TypeMarker
public class LiveVideoActivity extends BaseActivity
        implements View.OnClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback,
        View.OnTouchListener, VideoRateLisener, View.OnLongClickListener, IFailureLisener, IDeviceCfgUpdateListener,
        IDeviceStatusListener, I4GPackageNoticeListener {

    public static final int REQUEST_CODE;
    private String TAG = "LiveVideoActivity";
    @FieldMarker
    public ZJMediaRenderView hmMediaRenderView;
    @FieldMarker
    TextView current_quality_tv;
    private boolean isAiDogControl = false;

    /**
     * Quality button linear layout.
     */
    @FieldMarker
    LinearLayout quality_btn_ll;
    @FieldMarker
    LinearLayout land_quality_btn_ll;

    /**
     * 横屏模式显示当前分辨率文字view
     */
    @FieldMarker
    TextView land_current_quality_tv;
    /**
     * 录像/抓拍 提示框
     */
    @FieldMarker
    LinearLayout record_capture_prompt_layout;
    /**
     * 横屏模式-录像/抓拍 提示框
     */
    ConstraintLayout land_record_capture_prompt_layout;
    /**
     * Double Call Layout
     */
    ConstraintLayout double_call_layout;
    private DialogHelper formDeviceCallDialog;

    /**
     * 动画渐进
     */
    @AnimationBind
    public Animation alpha_out;
    /**
     * 是否单路流
     */
    public boolean oneStream;

    public boolean apMode;
    public boolean fishEyeCamera;
    private boolean hasMultipleCamera;
    private int isAutoVideoCall;
    private RvsVideoManager rvsVideoManager;

    public boolean playAudio;
    protected String mDeviceId;
    //视频重采样的观察列表
    private List<z_2<Boolean>> multiObservableList;
    private g0_2<Boolean> videoResampleObserver;

    public View.OnClickListener voiceClickListener;
    public View.OnClickListener videoCallClickListener;
    public View.OnClickListener hangUpClickListener;
    public View.OnClickListener micSwitchClickListener;
    public View.OnClickListener cameraSwitchClickListener;

    private BuyCloudDialogManager mBuyCloudDialogManager;
    private boolean isPackageLoading;
    private RecyclerView pritaTiaRv;
    private LiveVideoAdAdapter pritaTiaAdapter;
    private ImageView livePackUpIv, pritaTiaPopupCloseIv;
    private ConstraintLayout pritaTiaPopupCL;
    private boolean mIsClickPackage;
    private boolean mIsShowPackageLoading;
    private PayInfoBean mPayInfo;
    private AdResourcesViewModel adResourcesViewModel;
    private PackageViewModel packageViewModel;

    /**
     * Picks the stream to open and sets the quality labels to match. One stream: index 0, labelled
     * VGA, with both quality buttons hidden. AP mode: index 0, labelled HD. Otherwise a saved
     * per-device choice wins, then the fish-eye default, then the device's preferred stream. Index
     * 0 is labelled HD and any other index VGA.
     */
    private int getStreamIndex() {
        int streamIndex;
        CameraBean cameraInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo();
        ZJLog.i(TAG, "getStreamIndex cameraInfo = " + cameraInfo.toString());
        if (cameraInfo.getStreamCount() == 1) {
            // This sets oneStream only to true; nothing in this method sets it back to false.
            oneStream = true;
            current_quality_tv.setText(R.string.streamer_qulity_label_vga);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_vga);
            quality_btn_ll.setVisibility(View.GONE);
            land_quality_btn_ll.setVisibility(View.GONE);
            streamIndex = 0;
        } else {
            if (!isAiDogControl) {
                quality_btn_ll.setVisibility(View.VISIBLE);
                land_quality_btn_ll.setVisibility(View.VISIBLE);
            }
            if (apMode) {
                current_quality_tv.setText(R.string.streamer_qulity_label_hd);
                land_current_quality_tv.setText(R.string.streamer_qulity_label_hd);
                streamIndex = 0;
            } else {
                // The key is the device id followed by "one_video_stream"; -1 means the user has
                // saved no choice.
                int streamType = SharedPrefsHelper.getInstance(this).getInt(mDeviceId + "one_video_stream", -1);
                if (streamType != -1) {
                    // This early return leaves both quality labels as they were.
                    return streamType;
                }
                int priorStreamIndex;
                if (fishEyeCamera) {
                    priorStreamIndex = 0;
                } else {
                    AppSettingBean appSettingBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getPeerAppSetting();
                    if (appSettingBean != null) {
                        priorStreamIndex = appSettingBean.getPriorStreamID();
                    } else {
                        // Without a peer app setting the second stream (index 1) is used, which
                        // gets the VGA label.
                        priorStreamIndex = 1;
                    }
                }
                if (priorStreamIndex == 0) {
                    current_quality_tv.setText(R.string.streamer_qulity_label_hd);
                    land_current_quality_tv.setText(R.string.streamer_qulity_label_hd);
                    return priorStreamIndex;
                } else {
                    current_quality_tv.setText(R.string.streamer_qulity_label_vga);
                    land_current_quality_tv.setText(R.string.streamer_qulity_label_vga);
                    return priorStreamIndex;
                }
            }
        }
        return streamIndex;
    }

    /**
     * On a multi-camera device each call queues one resample, and the combined result is
     * subscribed only when the queue holds exactly two. On a single camera the resample is
     * subscribed at once. Both paths report to videoResampleObserver.
     */
    private void handleVideoReSample(String id, boolean showLoading) {
        if (hasMultipleCamera) {
            this.multiObservableList.add(VideoResampleHelper.INSTANCE.resample(this.mDeviceId, id, hmMediaRenderView.getStreamIndex()));
            // The loading dialog appears only with the second camera's request, so it covers the
            // combined wait rather than the first resample alone.
            if (this.multiObservableList.size() == 2) {
                if (showLoading) {
                    progressDialogs();
                }

                // 所有摄像头都重采样成功才算成功
                z_2.F(this.multiObservableList, objects -> {
                    // Any false result, or one that is not a Boolean, makes the combined result
                    // false.
                    for (Object object : objects) {
                        if (object instanceof Boolean) {
                            if ((boolean) object) {
                                continue;
                            }
                        }
                        return false;
                    }
                    return true;
                }).z(th.b_2.a()).o(kh.a_2.a()).subscribe(this.videoResampleObserver);
            }
        } else {
            if (showLoading) {
                this.progressDialogs();
            }
            VideoResampleHelper.INSTANCE.resample(this.mDeviceId, id, hmMediaRenderView.getStreamIndex()).z(th.b_2.a()).o(kh.a_2.a()).subscribe(this.videoResampleObserver);
        }
    }

    /**
     * Closes the device-call dialog first. The "dropped" toast and the retry event are sent only
     * when CallFlags is enabled.
     */
    private void hangUpCurrVideoCall() {
        if (formDeviceCallDialog != null && formDeviceCallDialog.isShowing()) {
            formDeviceCallDialog.dismissAll();
        }
        if (CallFlags.getEnabled()) {
            ToastUtil.showShort(getString(R.string.curr_video_call_dropped));
            callViewModel.dispatch(CallEvent.EventRetry.INSTANCE);
        }
    }

    /**
     * have already purchased dialog
     */
    private void haveAlreadyPurchased() {
        DialogHelper dialog = DialogHelper.create();
        // The dialog is shown before it is configured, and the setters below then change its
        // content. Only the right button stays visible, and cancel does nothing.
        dialog.showUtilLayoutDialog(this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                dialog.dismissAll();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setTitleRes(R.string.alert_title);
        dialog.setContentRes(R.string.text_no_again);
        dialog.setLeftButtonVisible(false);
        dialog.setRightButtonTextRes(R.string.confirm_know_btn);
        dialog.setRightButtonColor(R.color.color_1077ff);
    }

    /**
     * Each layout fades out only if it is visible, so a layout that is already hidden does not
     * replay the animation.
     */
    private void hidePrompt() {
        if (record_capture_prompt_layout != null && record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
            record_capture_prompt_layout.startAnimation(alpha_out);
            record_capture_prompt_layout.setVisibility(View.GONE);
        }
        if (land_record_capture_prompt_layout != null && land_record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
            land_record_capture_prompt_layout.startAnimation(alpha_out);
            land_record_capture_prompt_layout.setVisibility(View.GONE);
        }
    }

    /**
     * This callback uses pritaTiaAdapter, pritaTiaRv and packageViewModel, which initAdView assigns
     * after this call. It depends on the success event arriving after initAdView has finished.
     */
    private void initAdObserver() {
        adResourcesViewModel = new ViewModelProvider(this).get(AdResourcesViewModel.class);
        adResourcesViewModel.handleEvent(event -> {
            if (event instanceof AdState.Loading) {
                Logger.INSTANCE.trace("PritaTiaTest", "AdEvent.ShowLoading");
            } else if (event instanceof AdState.Success) {
                List<ImageTitleBean> list = ((AdState.Success) event).getAdList();
                Logger.INSTANCE.trace("PritaTiaTest", "AdEvent.OnAdSuccess");
                if (!list.isEmpty()) {
                    // The good-info request starts here, before any tap. The flag stops the
                    // package tile's click handler from sending a second request while this one is
                    // pending.
                    isPackageLoading = true;
                    packageViewModel.dispatch(new PayAction.LoadGoodInfo(mDeviceId, mIsShowPackageLoading));
                    pritaTiaAdapter.setNewInstance(list);
                    if (AdManager.Companion.getShowType() == 0) {
                        pritaTiaRv.setVisibility(View.VISIBLE);
                        livePackUpIv.setVisibility(View.VISIBLE);
                        pritaTiaPopupCloseIv.setVisibility(View.GONE);
                        // INVISIBLE keeps the popup's layout space while the strip and pack-up
                        // icon are shown. rockerViewReSize runs after the strip appears.
                        pritaTiaPopupCL.setVisibility(View.INVISIBLE);
                        rockerViewReSize();
                    }
                }
            } else if (event instanceof AdState.Failure) {
                Logger.INSTANCE.trace("PritaTiaTest", "AdEvent.OnFail");
            } else {
                Logger.INSTANCE.trace("PritaTiaTest", "AdEvent is un kown");
            }
            // The handler returns null because nothing is expected back.
            return null;
        });

        String adLocation = HmBaseApplication.isGooglePlayVersion() ? "pro_Android_en_live_mid_bar" : "pro_Android_cn_live_mid_bar";
        adResourcesViewModel.dispatch(new AdAction.LoadAds(adLocation, mDeviceId, true, true));
    }

    /**
     * In show type 2, on short screens and in AP mode nothing here runs. The ad views, adapter and
     * packageViewModel then stay null, and other code that touches them has to allow for that.
     */
    private void initAdView() {
        if (AdManager.Companion.getShowType() == 2 ||
                ScreenUtils.isShortScreen() || apMode) {
            return;
        }
        initAdObserver();
        pritaTiaRv = findViewById(R.id.pritaTiaRv);
        livePackUpIv = findViewById(R.id.livePackUpIv);
        pritaTiaPopupCloseIv = findViewById(R.id.pritaTiaPopupCloseIv);
        pritaTiaPopupCL = findViewById(R.id.pritaTiaPopupCL);

        initBuyData();
        initBuyObserver();
        initPritaTiaPackUpAnim();
        initPritaTiaShowAnim();
        initPritaTiaCloseAnim();

        pritaTiaAdapter = new LiveVideoAdAdapter();
        pritaTiaAdapter.setOnItemClickListener((adapter, view, position) -> {
            Logger.INSTANCE.info(TAG, "pritaTiaAdapter onclick position:" + position + "//mPayInfo:");
            // Position 0 is the cloud-package tile. Repeated taps are ignored while
            // mIsClickPackage is set.
            if (position == 0) {
                if (mIsClickPackage) {
                    return;
                }
                mIsClickPackage = true;
                // With cached pay info the purchase starts at once. Otherwise a progress dialog is
                // shown and a load is requested unless one is already pending. The purchase then
                // starts in initBuyObserver, because mIsClickPackage stays set.
                if (null != mPayInfo) {
                    Logger.INSTANCE.info(TAG, "pritaTiaAdapter onclick position:" + position + "//mPayInfo:" + mPayInfo.getPoid());
                    OrderPayTracker.trackOrderPayView("live_bs_plan", mPayInfo.getPackageid());
                    buyCloudPackage(mPayInfo);
                } else {
                    mIsShowPackageLoading = true;
                    progressDialogs();
                    if (!isPackageLoading) {
                        isPackageLoading = true;
                        packageViewModel.dispatch(new PayAction.LoadGoodInfo(mDeviceId, mIsShowPackageLoading));
                    }
                }
            } else {
                Logger.INSTANCE.info(TAG, "pritaTiaAdapter onclick position:" + position + "//mPayInfo is null");
                ImageTitleBean liveAds = (ImageTitleBean) pritaTiaAdapter.getData().get(position);
                // Ad tiles with click set to 0 or with no click URL are inert.
                if (liveAds.getClick() == 0 || TextUtils.isEmpty(liveAds.getClickUrl())) {
                    return;
                }

                try {
                    // Jump type "1" opens the URL with any app that can handle ACTION_VIEW, and
                    // shows a toast if none can.
                    if (("1").equals(liveAds.getJumpType())) {
                        Uri installAppUri = Uri.parse(liveAds.getClickUrl());
                        Intent installAppIntent = new Intent(Intent.ACTION_VIEW, installAppUri);
                        if (installAppIntent.resolveActivity(HmBaseApplication.getInstance().getPackageManager()) != null) {
                            startActivity(installAppIntent);
                        } else {
                            Toast.makeText(this, "No app available", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!TextUtils.isEmpty(liveAds.getClickUrl())) {
                            OrderPayTracker.trackOrderPayView("live_bs_plan", "");
                            String url = liveAds.getClickUrl();
                            if (url.contains("did=")) {
                                url = url.replace("did=", "");
                            }

                            String param = "did=" + mDeviceId + "&language=" + ZJUtil.getCurLanguage();
                            // The device id and language are appended to the URL. A URL with no
                            // "?" gets "?did=<id>&language=<lang>" added.
                            if (url.indexOf("?") == -1) {
                                param = "?" + param;
                            }

                            UrlJumpHelper.INSTANCE.openPage(this, url + param, "live_bs_plan");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        pritaTiaRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        pritaTiaRv.setAdapter(pritaTiaAdapter);

        livePackUpIv.setImageResource((HmBaseApplication.isGooglePlayVersion() ? R.mipmap.video_pic_retract_en : R.mipmap.video_pic_retract));

        // All ad views start hidden. They appear only after a successful, non-empty ad load in
        // show type 0.
        pritaTiaRv.setVisibility(View.GONE);
        livePackUpIv.setVisibility(View.GONE);
        pritaTiaPopupCloseIv.setVisibility(View.GONE);
        pritaTiaPopupCL.setVisibility(View.GONE);
    }

    //***************start buy
    private void initBuyData() {
        mBuyCloudDialogManager = new BuyCloudDialogManager(this, mDeviceId);
        packageViewModel = new ViewModelProvider(this).get(PackageViewModel.class);
        // The view model is registered as a lifecycle observer and given the dialog manager before
        // any purchase can start.
        getLifecycle().addObserver(packageViewModel);
        packageViewModel.setBuyCloudDialogManager(mBuyCloudDialogManager);
    }

    private void initBuyObserver() {
        packageViewModel.handleEvent(event -> {
            if (event instanceof PayEvent.PayGoodInfoLoaded) {
                // This clears the pending flag so that a later tap on the package tile can request
                // the data again.
                isPackageLoading = false;
                PayEvent.PayGoodInfoLoaded payGoodInfoLoaded = (PayEvent.PayGoodInfoLoaded) event;
                List<PayInfoBean> payInfoList = payGoodInfoLoaded.getPayInfoList();
                if (payInfoList != null && payInfoList.size() > 0) {
                    // Only the first package in the list is kept and offered.
                    mPayInfo = payInfoList.get(0);

                    if (mIsClickPackage) {
                        buyCloudPackage(mPayInfo);
                    }

                    // The dialog is dismissed only if this page showed it for a package tap.
                    if (mIsShowPackageLoading) {
                        mIsShowPackageLoading = false;
                        dismissDialog();
                    }

                    Logger.INSTANCE.info("====///===", "payInfo:" + payGoodInfoLoaded.getPayInfoList().size());
                }
            } else if (event instanceof PayEvent.PayGoodInfoFail) {
                Logger.INSTANCE.info("====///===", "GoodInfoFail:");
                isPackageLoading = false;
                if (mIsShowPackageLoading) {
                    mIsShowPackageLoading = false;
                    dismissDialog();
                }
            }

            return null;
        });
    }
    //***************end buy
    /**
     * 视频通话
     */
    private VideoCallViewModel callViewModel;
    ImmersionModeFragment immersionModeFragment;

    /**
     * immersionModeFragment, rvsVideoManager and the click-listener fields must already be set
     * when this runs. setOnClickListener takes the value each field holds at this moment, so a
     * listener assigned later is never attached.
     */
    private void initCallLayout() {
        callViewModel = new ViewModelProvider(this).get(VideoCallViewModel.class);
        getLifecycle().addObserver(callViewModel);
        callViewModel.dispatch(new CallEvent.EventDeviceChanged(mDeviceId, isAutoVideoCall, playAudio));
        immersionModeFragment.setCallViewModel(callViewModel);
        double_call_layout = findViewById(R.id.double_call_layout);
        notOpenCallGroup = findViewById(R.id.notOpenCallGroup);
        voiceCallBtn = findViewById(R.id.voiceCallBtn);
        voiceCallBtn.setOnClickListener(voiceClickListener);
        videoCallBtn = findViewById(R.id.videoCallBtn);
        videoCallBtn.setOnClickListener(videoCallClickListener);

        openCallGroup = findViewById(R.id.openCallGroup);
        hangUpBtn = findViewById(R.id.hangUpBtn);
        hangUpBtn.setOnClickListener(hangUpClickListener);
        cameraSwitchBtn = findViewById(R.id.cameraSwitchBtn);
        cameraSwitchBtn.setOnClickListener(cameraSwitchClickListener);
        // The portrait and landscape controls share one listener, so both orientations behave the
        // same.
        landCameraSwitch = findViewById(R.id.landCameraSwitch);
        landCameraSwitch.setOnClickListener(cameraSwitchClickListener);
        micSwitchBtn = findViewById(R.id.micSwitchBtn);
        micSwitchBtn.setOnClickListener(micSwitchClickListener);
        landMicSwitch = findViewById(R.id.landMicSwitch);
        landMicSwitch.setOnClickListener(micSwitchClickListener);

        callTimerTv = findViewById(R.id.callTimerTv);
        landCallTimerTv = findViewById(R.id.landCallTimerTv);
        cameraView = findViewById(R.id.cameraView);
        cameraRoot = findViewById(R.id.cameraRoot);

        Pair<Integer, Integer> resolutionRatio = rvsVideoManager.getResolutionRatio();
        // The local camera preview uses the front camera with the same resolution and decode
        // ability as the current video stream.
        cameraView.initData(mDeviceId, CameraUtils.INSTANCE.getFrontCameraId(), false, resolutionRatio.getFirst(), resolutionRatio.getSecond(), rvsVideoManager.getDecAbilityEnum());

        // Observers are registered last, after every view they update has been bound.
        initCallObserver();
    }

    private ImageView landCameraSwitch;
    private MicCallTabView cameraSwitchBtn;

    private ImageView landMicSwitch;
    private MicCallTabView micSwitchBtn;

    private TextView callTimerTv;

    private TextView landCallTimerTv;

    private CameraView cameraView;

    private SubViewMoveLayout cameraRoot;
    private MicCallTabView hangUpBtn;
    private MicCallTabView voiceCallBtn;
    private MicCallTabView videoCallBtn;
    private Group notOpenCallGroup;
    private Group openCallGroup;

}
