package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import annotations.FieldMethodParamMarker12;
import annotations.TypeMarker7;
import app.log.Logger;
import app.util.ExecutorManager;
import app.util2.DateUtil2;
import app.util2.DialogHelper;
import app.util2.ScreenUtils;
import app.util2.ShareUtils;
import app.util2.ToastUtil;
import app.weburl.WebUrls;
import bind.AnimationBind;
import taldelia.callback.PayResultCallback2;
import taldelia.dialog.BuyCloudDialogManager;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.network.model.PayInfoBean;
import com.torrelia.framwork.view.WelnoToTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import java.lang.ref.WeakReference;
import tracking.PageTrack;

@PageTrack
@TypeMarker7
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener,
        IDeviceStatusListener, I4GPackageNoticeListener {

    @FieldMethodParamMarker12()
    TextView land_current_quality_tv;
    @FieldMethodParamMarker12()
    TextView land_record_capture_prompt_label;
    @FieldMethodParamMarker12()
    TextView current_quality_tv;
    @FieldMethodParamMarker12()
    TextView record_capture_prompt_label;
    @FieldMethodParamMarker12()
    ImageView landscape_mic_image;
    @FieldMethodParamMarker12()
    ImageView light_auto_iv;
    @FieldMethodParamMarker12()
    ImageView light_ir_iv;
    @FieldMethodParamMarker12()
    ImageView light_open_1_iv;
    @FieldMethodParamMarker12()
    ImageView light_open_3_iv;
    @FieldMethodParamMarker12()
    ImageView light_open_6_iv;
    @FieldMethodParamMarker12()
    ImageView light_open_10_iv;
    @FieldMethodParamMarker12()
    View light_setting;
    @FieldMethodParamMarker12()
    LinearLayout record_capture_prompt_layout;
    ConstraintLayout land_record_capture_prompt_layout;
    @FieldMethodParamMarker12()
    public ZJMediaRenderView hmMediaRenderView;
    @AnimationBind
    public Animation slide_up_alpha_in;
    @AnimationBind
    public Animation slide_up_alpha_out;
    @AnimationBind
    public Animation alpha_in;
    private BuyCloudDialogManager mBuyCloudDialogManager;
    public static final int REQUEST_CODE;
    private String TAG = LiveVideoActivity.class.getSimpleName();
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    int currentMode = VideoPlayModeSelector.querySingleMode();
    boolean isDoubleScreenPlay;
    private AppCompatTextView electronic_zoom_icon;
    private float mCurrentZoomScale = 1.0f;
    /**
     * Remaining zoom budget that setZoomScale spends 0.05 at a time.
     */
    float mStepZoomScale = 1.0f;
    private boolean isZoomScaling = false;
    private Bitmap switchFreezeBitmap;
    ActivityHandler mHandler;
    Runnable hideRunnable;
    private CameraBean mCameraBean;
    private View mHuman_region_title_rl;
    private boolean isVideoPlay = false;
    private WelnoToTimeView mNew_light_setting;
    private boolean isOldDevice;
    protected int promptType;
    public View.OnClickListener voiceClickListener;
    public View.OnClickListener videoCallClickListener;
    /**
     * Old devices use the fixed option list. Every option is cleared first, so only the current
     * mode ends up marked. A lightInterval outside 100–105 leaves all options unselected. New
     * devices hand off to WelnoToTimeView.
     */
    private void setSelectIrMode() {
        if (!isOldDevice) {
            ZJLog.d("updateWhiteLightOpenFlag121","success lightInterval ="+lightInterval);
            mNew_light_setting.showLightSetting(this, mDeviceId, 0);
        } else {
            light_setting.setVisibility(View.VISIBLE);
            light_open_1_iv.setImageResource(R.drawable.unselect);
            light_open_3_iv.setImageResource(R.drawable.unselect);
            light_open_6_iv.setImageResource(R.drawable.unselect);
            light_open_10_iv.setImageResource(R.drawable.unselect);
            light_auto_iv.setImageResource(R.drawable.unselect);
            light_ir_iv.setImageResource(R.drawable.unselect);
            // Mark the option that matches the current light mode
            switch (lightInterval) {
                case 100:
                    light_open_1_iv.setImageResource(R.mipmap.select);
                    break;
                case 101:
                    light_open_3_iv.setImageResource(R.mipmap.select);
                    break;
                case 102:
                    light_open_6_iv.setImageResource(R.mipmap.select);
                    break;
                case 103:
                    light_open_10_iv.setImageResource(R.mipmap.select);
                    break;
                case 104:
                    light_auto_iv.setImageResource(R.mipmap.select);
                    break;
                case 105:
                    light_ir_iv.setImageResource(R.mipmap.select);
                    break;
            }
        }
    }
    /**
     * Light mode code: 100–103 map to the 1/3/6/10 options, 104 to auto and 105 to IR.
     */
    protected int lightInterval;
    protected int mDisplayWidth;
    private RelativeLayout.LayoutParams video_bg_params;
    /**
     * Sets the player height from mDisplayWidth. With a width of 1080: rectify single mode gives
     * 1080 on long screens or 864, "BL-" versions give 626, picture doorbells 810 (4:3) and all
     * others 606 (about 16:9). Does nothing before video_bg_params is set.
     */
    private void setVideoHeight() {
        if (video_bg_params != null) {
            String deviceVersion = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceVersion();
            // This branch returns early, so the BL- and doorbell rules never apply to
            // rectify-capable cameras in single mode.
            if (mCameraBean != null && mCameraBean.supportRectifyAbility() && currentMode == VideoPlayModeSelector.querySingleMode()) {
                // 在矫正支持情况下，强制设置为单画面才切，接口会等比例裁边，非单画面的时候都等比例不裁边适应窗口大小
                hmMediaRenderView.setZoomUseBottomGLRenderer(false);
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.CENTER_CROP);
                // Only the params field changes here; no layout is requested.
                video_bg_params.height = ScreenUtils.isLongScreen() ? mDisplayWidth : (int) (mDisplayWidth * 0.8f);
                return;
            }
            // A null or empty version falls through to the doorbell or 16:9 rules.
            if (!TextUtils.isEmpty(deviceVersion) && deviceVersion.contains("BL-")) {
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
                video_bg_params.height = (int) (mDisplayWidth * 0.58);
            } else if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
                // 设置4：3 窗口显示
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
                video_bg_params.height = (int) (mDisplayWidth * 0.75);
            } else {
                // 设置16:9 窗口显示
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
                video_bg_params.height = (int) (mDisplayWidth * 0.562);
            }
        }
    }

    protected String mDeviceId;
    protected String sharePath;
    private DeviceTypeEnum deviceType;

    /**
     * Updates both quality labels. The stream itself is switched only when isSendMsg is false,
     * with 1 for SD and 0 for HD.
     */
    private void setVideoStreamUI(boolean isSendMsg, boolean isSD) {
        current_quality_tv.setText(isSD ? R.string.streamer_qulity_label_vga : R.string.streamer_qulity_label_hd);
        land_current_quality_tv.setText(isSD ? R.string.streamer_qulity_label_vga : R.string.streamer_qulity_label_hd);
        if (isSendMsg) {
            return;
        }
        hmMediaRenderView.switchStream(isSD ? 1 : 0);
    }

    /**
     * Ticks the recording clock once a second on mHandler. Each run adds 1000 to currentSecond and
     * only reposts itself while isPause is false, so after a pause the chain ends and has to be
     * posted again.
     */
    public static class RecordingTimeRunnable implements Runnable {
        public LiveVideoActivity activity;

        public RecordingTimeRunnable(LiveVideoActivity activity) {
            WeakReference<LiveVideoActivity> reference = new WeakReference<LiveVideoActivity>(activity);
            this.activity = reference.get();
        }

        @Override
        public void run() {
            activity.currentSecond = activity.currentSecond + 1000;
            String time = DateUtil2.formatDuration(activity.currentSecond);
            Logger.INSTANCE.trace("SKYTest", "TimeRunnable run timeStr:" + time);
            activity.recording_time_tv.setText(time);
            if (!activity.isPause) {
                activity.mHandler.postDelayed(this, 1000);
            }
            // The immersion view also gets the time on the last, paused tick.
            activity.immersionModeFragment.setRecordingTime(time);
        }
    }

    /**
     * Places the zoom and preset icons beside the rocker. Long screens keep the XML layout.
     */
    final void setZoomIconLayout(int mode) {
        ConstraintLayout main = (ConstraintLayout) electronic_zoom_icon.getParent();
        if (ScreenUtils.isLongScreen()) {
            return;
        }
        // In double mode, and only without rectify support, the zoom icon is shown and stacked
        // above the preset icon.
        if (mode == VideoPlayModeSelector.queryDoubleMode()) {
            if (electronic_zoom_icon != null && !mCameraBean.supportRectifyAbility()) {
                electronic_zoom_icon.setVisibility(View.VISIBLE);
                ConstraintSet constraint = new ConstraintSet();
                constraint.p(main);
                constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
                constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.BOTTOM, R.id.added_preset_icon, ConstraintSet.TOP);
                constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
                constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID,ConstraintSet.END);
                constraint.i(main);

                ConstraintSet constraint1 = new ConstraintSet();
                constraint1.p(main);
                constraint1.connect(R.id.added_preset_icon, ConstraintSet.TOP, R.id.electronic_zoom_icon, ConstraintSet.BOTTOM);
                constraint1.connect(R.id.added_preset_icon, ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID,ConstraintSet.BOTTOM);
                constraint1.connect(R.id.added_preset_icon, ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
                constraint1.connect(R.id.added_preset_icon, ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID,ConstraintSet.END);
                constraint1.i(main);
            }
        } else {
            // In other modes the zoom icon goes to the top and the preset icon is centred
            // vertically. Visibility is not changed here.
            ConstraintSet constraint = new ConstraintSet();
            constraint.p(main);
            constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
            constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
            constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID,ConstraintSet.END);
            constraint.i(main);

            ConstraintSet constraint1 = new ConstraintSet();
            constraint1.p(main);
            constraint1.connect(R.id.added_preset_icon, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
            constraint1.connect(R.id.added_preset_icon, ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID,ConstraintSet.BOTTOM);
            constraint1.connect(R.id.added_preset_icon, ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
            constraint1.connect(R.id.added_preset_icon, ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID,ConstraintSet.END);
            constraint1.i(main);
        }
    }

    /**
     * Runs a zoom animation on mHandler: every 100 ms it moves mCurrentZoomScale by 0.05 (0
     * enlarges, any other value shrinks) and takes 0.05 off mStepZoomScale, stopping once that
     * reaches 0. From 1.0 that is about 20 steps, about 2 s and about 1.0 of scale. Nothing here
     * restores mStepZoomScale, so once it is used up a later call stops on its first tick.
     */
    private void setZoomScale(int magnifyOrShrink) {
        // 放大----0， 缩小-----1
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mStepZoomScale <= 0.0f) {
                    isZoomScaling = false;
                    mHandler.removeCallbacks(this);
                    return;
                }
                isZoomScaling = true;
                if (magnifyOrShrink == 0) {
                    mCurrentZoomScale += 0.05f;
                } else {
                    mCurrentZoomScale -= 0.05f;
                }
                // The scale is still tracked in single mode but only pushed to the renderer in the
                // other modes.
                if (currentMode != VideoPlayModeSelector.querySingleMode()) {
                    hmMediaRenderView.setZoomScale(true, mCurrentZoomScale);
                }
                mStepZoomScale -= 0.05f;
                setZoomScale(magnifyOrShrink);
            }
        }, 100);
    }

    /**
     * Files ending in "_jpeg.mp4" are converted to H264 at "_format.mp4" on a background executor
     * before sharing. If the conversion fails, the original path is shared. Other files are shared
     * at once.
     */
    private void shareByVideo() {
        if (sharePath.contains("_jpeg.mp4")) {
            progressDialogs();
            String destPath = sharePath.replace("_jpeg.mp4", "_format.mp4");
            ExecutorManager.holder.getInstanceOrNull().getExecutor().execute(() -> {
                boolean ret = ZJViewerSdk.getInstance().getStreamInstance().formatMp4MJpegToH264(sharePath, destPath);
                ZJLog.i(TAG, "formatMp4MJpegToH264 srcPath = " + sharePath + ", destPath = " + destPath + ", ret = " + ret);
                // The progress dialog must be dismissed on the UI thread.
                runOnUiThread(() -> dismissDialog());
                ShareUtils.shareFile(LiveVideoActivity.this, ret ? destPath : sharePath);
            });
        } else {
            ShareUtils.shareFile(LiveVideoActivity.this, sharePath);
        }
    }

    /**
     * promptType 2 marks the capture prompt, and 1 in showRecordPrompt marks the record prompt.
     * The portrait or landscape layout is chosen by the current orientation.
     */
    private void showCapturePrompt() {
        promptType = 2;
        if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
            record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            record_capture_prompt_layout.startAnimation(alpha_in);
            record_capture_prompt_layout.setVisibility(View.VISIBLE);
        } else {
            land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            land_record_capture_prompt_layout.startAnimation(alpha_in);
            land_record_capture_prompt_layout.setVisibility(View.VISIBLE);
        }
        // Any pending hide is cancelled, so the 5 s always count from the latest prompt.
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 5000);
    }

    /**
     * Toggles the double-screen title only in double-screen play outside landscape. When shown it
     * hides itself after 5 s.
     */
    final void showDoubleScreenTitle() {
        if (isDoubleScreenPlay && orientationStatus != Configuration.ORIENTATION_LANDSCAPE) {
            if (mHuman_region_title_rl.getVisibility() == View.VISIBLE) {
                mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
                mHuman_region_title_rl.setVisibility(View.GONE);
                // This clears every callback on timerHandler, so timerHandler must carry nothing
                // but this auto-hide.
                timerHandler.removeCallbacksAndMessages(null);
            } else {
                mHuman_region_title_rl.setAnimation(slide_up_alpha_in);
                mHuman_region_title_rl.setVisibility(View.VISIBLE);
                timerHandler.removeCallbacksAndMessages(null);
                timerHandler.postDelayed(() -> {
                    mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
                    mHuman_region_title_rl.setVisibility(View.GONE);
                }, 5000);
            }
        }
    }

    /**
     * Each call button forwards to its listener and then dismisses every dialog of the helper.
     * Both listeners must be set before a tap.
     */
    private void showImmCallDialog() {
        DialogHelper dialogHelper = DialogHelper.getInstance9();
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_immersion_call_layout, null);
        dialogHelper.showBottomDialog(this, contentView);
        contentView.findViewById(R.id.cancelBtn).setOnClickListener(v -> dialogHelper.dismissAll());
        contentView.findViewById(R.id.videoCallBtn).setOnClickListener(v -> {
            videoCallClickListener.onClick(v);
            dialogHelper.dismissAll();
        });
        contentView.findViewById(R.id.voiceCallBtn).setOnClickListener(v -> {
            voiceClickListener.onClick(v);
            dialogHelper.dismissAll();
        });
    }

    /**
     * Returns early while the popup is showing, so two popups never stack.
     */
    private void showLandCallPopup() {
        if (landCallPop != null && landCallPop.isShowing()) {
            return;
        }

        // runnable is held off while the popup is open and posted again 5 s after it closes.
        mHandler.removeCallbacks(runnable);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_land_call_layout, null);
        int windowWidth = (int) getResources().getDimension(R.dimen.dp_120);
        int windowHeight = (int) getResources().getDimension(R.dimen.dp_102);
        landCallPop = new PopupWindow(contentView, windowWidth, windowHeight);

        contentView.findViewById(R.id.videoCallBtn).setOnClickListener(v -> {
            videoCallClickListener.onClick(v);
            landCallPop.dismiss();
        });
        contentView.findViewById(R.id.voiceCallBtn).setOnClickListener(v -> {
            voiceClickListener.onClick(v);
            landCallPop.dismiss();
        });

        landCallPop.setOnDismissListener(() -> {
            landscape_mic_image.setFocusable(false);
            mHandler.postDelayed(runnable, 5000);
        });

        Rect rect = new Rect();
        landscape_mic_image.getGlobalVisibleRect(rect);
        // The popup's right edge sits dp_20 left of the mic icon, with the bottoms aligned. For
        // example, with windowWidth 360 px and dp_20 at 60 px, an icon left of 1800 gives x =
        // 1380.
        int xOffset = (int) (rect.left - getResources().getDimension(R.dimen.dp_20) - windowWidth);
        int yOffset = rect.bottom - windowHeight;
        landCallPop.showAtLocation(landscape_mic_image, Gravity.NO_GRAVITY, xOffset, yOffset);
    }
    private MicCallTabView videoCallBtn;
    private MicCallTabView voiceCallBtn;
    private PopupWindow landCallPop;
    /**
     * With no payment channels, failure is reported only when the 4G button started the flow.
     * Otherwise nothing happens.
     */
    private void showOtherPayDialog(String productId, PayInfoBean payInfoBean, Boolean isClick4G) {
        if (payInfoBean.getPay() == null || payInfoBean.getPay().size() == 0) {
            if (isClick4G) {
                onPayFail(-1);
            }
            return;
        }
        mBuyCloudDialogManager.showPaymentFailureAlarm(this, payInfoBean, "live_bs_plan", new PayResultCallback2() {
            @Override
            public void onSuccess(SuborderRespData suborderRespData) {
                startOrderDetail(suborderRespData.getOrderno());
                Logger.INSTANCE.trace("LiveVideoBuy","orderType:1101，errorCode：");
                ToastUtil.showCenteredRes(R.string.order_paid_success);
            }

            @Override
            public void onError(int errorCode) {
                Logger.INSTANCE.trace("LiveVideoBuy","orderType:1102，errorCode：" + errorCode);
                onPayFail(errorCode);
            }

            @Override
            public void onPayInfo(PayInfoBean payInfoBean) {

            }
        });
    }

    /**
     * Opens the order-detail page for orderNo. "from_where" tags the payment source.
     */
    private void startOrderDetail(String orderNo) {
        Intent intent = new Intent(this, CloudBuyActivity.class);
        intent.putExtra("device_name", getIntent().getStringExtra("device_name"));
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("intent_form_bt_add_list", false);
        intent.putExtra("web_url", WebUrls.cloudServiceOrderDetailsUrl(orderNo));
        intent.putExtra("intent_not_goto_main", true);
        //添加支付来源
        intent.putExtra("from_where", "P19");
        startActivity(intent);
    }

    private void showRecordPrompt() {
        promptType = 1;
        if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
            record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            record_capture_prompt_layout.startAnimation(alpha_in);
            record_capture_prompt_layout.setVisibility(View.VISIBLE);
        } else {
            land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            land_record_capture_prompt_layout.startAnimation(alpha_in);
            land_record_capture_prompt_layout.setVisibility(View.VISIBLE);
        }
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 5000);
    }
    private ImageView switch_freeze_iv;
    /**
     * Releases the previous freeze bitmap before capturing a new one. A frame is taken only while
     * video plays. Any capture error is logged and treated as no frame, which hides the view.
     */
    private void showSwitchFreezeFrame() {
        if (switch_freeze_iv == null) {
            return;
        }
        releaseSwitchFreezeBitmap();
        Bitmap freezeBitmap = null;
        try {
            if (isVideoPlay && hmMediaRenderView != null) {
                freezeBitmap = hmMediaRenderView.captureVideoImage();
            }
        } catch (Throwable t) {
            ZJLog.d("LiveVideoActivity", "captureVideoImage error: " + t.getMessage());
        }

        if (freezeBitmap == null) {
            switch_freeze_iv.setVisibility(View.GONE);
            return;
        }

        switchFreezeBitmap = freezeBitmap;
        switch_freeze_iv.setImageBitmap(switchFreezeBitmap);
        // Alpha is set to 1 so the frame shows fully opaque whatever state it was left in.
        switch_freeze_iv.setAlpha(1.0f);
        switch_freeze_iv.setVisibility(View.VISIBLE);
    }
}
