package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import annotations.FieldMethodParamMarker12;
import annotations.TypeMarker7;
import binding.AnimationBind;
import call.state.CallEvent;
import call.state.CallFlags;
import app.callbacks.ConfirmCallback;
import taldelia.dialog.BuyCloudDialogManager;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.LiveVideoDogControlView;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.OtherWebPageActivity;
import com.torrelia.care.viewer.dialogmarketing.MarketingDialogKt;
import com.torrelia.care.viewer.dialogmarketing.util.MarketingSpKt;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.framwork.bean.MarketingInfoBean;
import com.torrelia.framwork.manager.AppEnvConfig;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.core.JumpUtils;
import kotlin.Unit;
import app.callback.DeviceSelectListener;
import app.log.Logger;
import tracking.PageTrack;
import app.util2.DecimalFormatUtil;
import app.util2.DialogHelper;
import app.util2.RepeatGuard;
import app.util2.SharedPrefsHelper;
import app.util2.ToastUtil;

@PageTrack
@TypeMarker7
public class LiveVideoActivity extends BaseActivity
        implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
        ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback,
        VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener,
        I4GPackageNoticeListener {
    protected DeviceBean deviceInfo;
    private int isAutoVideoCall; // 0：不需要   1：视频自动接听 2：语音自动接听

    public static final int REQUEST_CODE;
    private VideoCallViewModel callViewModel;
    private CameraBean mCameraBean;
    private String TAG = "LiveVideoActivity";
    public boolean exit;
    @FieldMethodParamMarker12
    public ZJMediaRenderView hmMediaRenderView;
    private boolean hasMultipleCamera;    //是否有多镜头
    private boolean isStream16to18;        //16: 9 = false  18:9 = true
    protected String mDeviceId;
    ActivityHandler mHandler;
    int currentMode = VideoPlayModeSelector.querySingleMode();
    private boolean isHD;        //true 单屏高清播放  false单屏流畅播放
    boolean isDoubleScreenPlay;

    @FieldMethodParamMarker12
    RelativeLayout land_screen_rl; ////横屏的RelativeLayout
    @FieldMethodParamMarker12
    RelativeLayout relative_up;
    ConstraintLayout relative_down;
    @FieldMethodParamMarker12
    RelativeLayout dac_layout;
    @FieldMethodParamMarker12
    LinearLayout quality_btn_ll;
    @FieldMethodParamMarker12
    LinearLayout land_quality_btn_ll;
    @AnimationBind
    public Animation slide_up_out;
    @AnimationBind
    public Animation slide_right_out;
    @AnimationBind
    public Animation slide_left_out;
    @FieldMethodParamMarker12
    ConstraintLayout ptz_layout;
    @FieldMethodParamMarker12
    View control_content_layout;
    @FieldMethodParamMarker12
    RelativeLayout land_left_rocker_rl;
    @FieldMethodParamMarker12
    LiveVideoDogControlView lvDogControl;
    private View land_zoom_layout;
    private View ptz_ability_layout;
    private TextView landCallTimerTv;

    LiveVideoBottomTabView dac_imgBtn;
    LiveVideoBottomTabView dunction_imgBtn;
    LiveVideoBottomTabView mic_imgBtn;
    LiveVideoBottomTabView play_back_btn;
    LiveVideoBottomTabView ptz_imgBtn;
    private MicCallTabView videoCallBtn;
    private MicCallTabView voiceCallBtn;

    ImageView net_icon;
    ImageView net_icon_dog;
    TextView network_type;
    TextView network_type_dog;
    LinearLayout traffic_and_signals;
    LinearLayout traffic_and_signals_dog;
    ImageView vertical_net_icon;
    TextView vertical_network_type;
    LinearLayout vertical_traffic_and_signals;
    ImageView vertical_wifi_signal_iv;
    ImageView wifi_signal_dog_iv;
    ImageView wifi_signal_iv;

    /**
     * Kept within [1.0, max zoom] by changeZoomForSpecified.
     */
    double currVideoZoomScale;
    TextView mLiveVideoLenText;
    private AppCompatTextView electronic_zoom_icon; //电子放大
    private View added_preset_icon;
    public boolean isLandZoomShowing; //横屏下的缩放状态
    public boolean showLandPtz; //横屏true用来控制device不支持云台时，点击云台按钮不弹出云台设置UI
    private TextView live_direction_recovery_view;
    private boolean isLandSupportZoom = false;
    @FieldMethodParamMarker12
    View disable_view;
    private ImageView switch_freeze_iv;
    /**
     * True from the start of a stream switch until finishStreamSwitch clears it.
     */
    private boolean isSwitching = false;
    private MarketingInfoBean dialogBean;
    /**
     * Start time of the current switch, used only for the cost logged when it finishes.
     */
    private long switchStreamStartTime = 0L;
    private DialogHelper formDeviceCallDialog;
    private BuyCloudDialogManager mBuyCloudDialogManager;
    private String adCode;
    private int count = 0;
    private boolean isMarketingFinish = false;
    private boolean isVideoPlay = false;

    /**
     * zoomMode 1 zooms in by 0.1 and any other value zooms out. The result is clamped to [1.0,
     * maxZoomScale], e.g. 3.95 + 0.1 with max 4 gives 4.0. A value below 1.0, such as an unset
     * 0.0, is raised to 1.0 on the first call.
     */
    private void changeZoomForSpecified(int zoomMode, int maxZoomScale) {
        if (zoomMode == 1) { //zoom in
            currVideoZoomScale += 0.1;
        } else { //zoom out
            currVideoZoomScale -= 0.1;
        }
        if (currVideoZoomScale >= maxZoomScale) {
            currVideoZoomScale = maxZoomScale;
        } else if (currVideoZoomScale <= 1.0) {
            currVideoZoomScale = 1.0;
        }
        // Sends the clamped scale, so deviceInfo and mCameraBean must be set before any zoom.
        hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(),
                1, zoomMode, currVideoZoomScale);
        String zoomDisplay = DecimalFormatUtil.getInstance().formatWithSeparators(currVideoZoomScale);
        if (mLiveVideoLenText != null) {
            mLiveVideoLenText.setText(zoomDisplay.concat("x"));
        }
    }

    /**
     * 自动发起视频
     */
    private void checkAutoOpenVideoCall() {
        //isAutoVideoCall：0：不需要   1：视频自动接听 2：语音自动接听
        if ((isAutoVideoCall > 0) && !CallFlags.getEnabled()) {
            mic_imgBtn.performClick();
            if (isAutoVideoCall == 2) {
                voiceCallBtn.performClick();
            } else {
                videoCallBtn.performClick();
            }
        }
    }

    /**
     * 显示通话计时UI缩进topmargin
     *
     * @param isLandscape 是否是横屏
     */
    private void checkCallTimerMargin(boolean isLandscape) {
        if (landCallTimerTv != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) landCallTimerTv.getLayoutParams();
            // 10 dp upward in landscape, 10 dp downward in portrait.
            int value = (isLandscape ? -1 : 1) * ZJUtil.dp2px(HmBaseApplication.getInstance(), 10f);
            layoutParams.topMargin = value;
            landCallTimerTv.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns true, with a toast, when called again within 500 ms. Callers should then ignore the
     * click.
     */
    private boolean checkFastClick() {
        //判断点击事件的间隔，便于后边快速点击时的判断
        boolean isFastClick = RepeatGuard.isRepeatWithin(500);
        if (isFastClick) {
            ToastUtil.showShort("请勿快速连续点击!");
        }
        return isFastClick;
    }

    /**
     * 显示呼叫对话框
     */
    private void checkNeedShowCurrVideoCallDialog(EventBean event) {
        //当前已在通话中则不弹框
        if (CallFlags.getEnabled()) {
            return;
        }
        if (formDeviceCallDialog == null) {
            formDeviceCallDialog = DialogHelper.getInstance9();
            formDeviceCallDialog.showUtilLayoutDialog(this, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // The dialog result is reported as 1 for answer and 0 for hang up before any
                    // UI change.
                    callViewModel.dispatchEvent(new CallEvent.EventReceived(1, event));
                    if (!CallFlags.getEnabled()) { //不在呼叫才去切至呼叫界面
                        mic_imgBtn.performClick();
                        // Event id 103700 goes to the voice call button, matching the voice title
                        // below. Every other id goes to video.
                        if (event.getEventId() == 103700) {
                            voiceCallBtn.performClick();
                        } else {
                            videoCallBtn.performClick();
                        }
                    }
                    formDeviceCallDialog.dismissAll();
                }

                @Override
                public void onCancel() {
                    callViewModel.dispatchEvent(new CallEvent.EventReceived(0, event));
                    formDeviceCallDialog.dismissAll();
                }
            });
            formDeviceCallDialog.setTitle(getString(event.getEventId() == 103700
                    ? R.string.voice_calls : R.string.video_call_pop_title));
            formDeviceCallDialog.setContent(getString(R.string.curr_video_call_push_content));
            formDeviceCallDialog.setLeftButtonText(getString(R.string.hang_up));
            formDeviceCallDialog.setRightButtonText(getString(R.string.doorbell_answer));
            formDeviceCallDialog.setLeftButtonColor(R.color.theme_color);
            formDeviceCallDialog.setRightButtonColor(R.color.theme_color);
            // Not cancelable, so only the two buttons close it and each dispatches a result.
            formDeviceCallDialog.setDialogCancelable(false);
        } else {
            if (!formDeviceCallDialog.isShowing()) {
                formDeviceCallDialog.showAll();
            }
        }
    }

    /**
     * The icon shows when any of zoom ability bits 1, 2 or 4 is set, or rectify is supported.
     * isLandSupportZoom is set true only without rectify and false only when nothing is supported.
     * With rectify plus a zoom bit it keeps its previous value.
     */
    private boolean checkShowZoomIcon() {
        //电子放大的入口
        if (((mCameraBean.getZoomAbility() & 2) != 2) &&
                ((mCameraBean.getZoomAbility() & 1) != 1) &&
                ((mCameraBean.getZoomAbility() & 4) != 4) &&
                !mCameraBean.supportRectifyAbility()) {
            if (electronic_zoom_icon != null) {
                electronic_zoom_icon.setVisibility(View.GONE);
            }
            isLandSupportZoom = false;
            return false;
        } else {
            if (electronic_zoom_icon != null) {
                electronic_zoom_icon.setVisibility(View.VISIBLE);
            }
            if (!mCameraBean.supportRectifyAbility()) {
                isLandSupportZoom = true;
            }
            return true;
        }
    }

    /**
     * Shows the PTZ panel and selects only the PTZ tab. The direction recovery view is hidden for
     * shared devices.
     */
    private void clickPtzBtn() {
        ptz_layout.setVisibility(View.VISIBLE);
        checkShowZoomIcon();
        boolean shareDevice = DeviceManager.getInstance().isShareDevice(mDeviceId);
        if (AppEnvConfig.obtain(LiveVideoActivity.this).isPresetPage() && DeviceAbilityTools.INSTANCE.isSupportPreset(this, mDeviceId)) {
            added_preset_icon.setVisibility(View.VISIBLE);
            if (!shareDevice) {
                live_direction_recovery_view.setVisibility(View.VISIBLE);
            } else {
                live_direction_recovery_view.setVisibility(View.GONE);
            }
        } else {
            added_preset_icon.setVisibility(View.GONE);
        }
        setMicTabLayoutVisibility(false);
        dac_layout.setVisibility(View.GONE);
        control_content_layout.setVisibility(View.GONE);
        ptz_ability_layout.setVisibility(View.VISIBLE);
        ptz_imgBtn.setSelectedStatus(true);
        mic_imgBtn.setSelectedStatus(false);
        dac_imgBtn.setSelectedStatus(false);
        dunction_imgBtn.setSelectedStatus(false);
        play_back_btn.setSelectedStatus(false);
        // Relies on checkShowZoomIcon above having just refreshed isLandSupportZoom, so that call
        // must stay first.
        isShowSlidingView(isLandSupportZoom);
    }

    /**
     * relative_down and land_zoom_layout are mutually exclusive on isLandZoomShowing. The dog
     * control is always hidden in landscape.
     */
    private void comLandUi() {
        if (land_screen_rl != null) {
            land_screen_rl.setVisibility(View.VISIBLE);
        }
        if (relative_up != null) {
            // 横屏
            relative_up.setVisibility(View.VISIBLE);
        }

        if (relative_down != null) {
            relative_down.setVisibility(isLandZoomShowing ? View.GONE : View.VISIBLE);
        }
        if (land_zoom_layout != null) {
            land_zoom_layout.setVisibility(isLandZoomShowing ? View.VISIBLE : View.GONE);
        }
        if (land_left_rocker_rl != null) {
            land_left_rocker_rl.setVisibility(showLandPtz ? View.VISIBLE : View.GONE);
        }
        if (lvDogControl != null) {
            lvDogControl.setVisibility(View.GONE);
        }
    }

    /**
     * Each slide-out starts before the view is set GONE, so the parent still draws the animation
     * while the view disappears. Reversing the order would hide the views with no animation.
     */
    private void commAnimationUi() {
        relative_up.startAnimation(slide_up_out);
        relative_up.setVisibility(View.GONE);
        relative_down.startAnimation(slide_right_out);
        relative_down.setVisibility(View.GONE);
        land_zoom_layout.setVisibility(View.GONE);
        // The rocker animates only if it was actually on screen with PTZ shown, so a hidden rocker
        // is not animated in.
        if (showLandPtz && land_left_rocker_rl.getVisibility() == View.VISIBLE) {
            land_left_rocker_rl.startAnimation(slide_left_out);
        }
        land_left_rocker_rl.setVisibility(View.GONE);
        checkCallTimerMargin(false);
    }


    /**
     * Sorts the caller's list in place and moves JACK-type items ahead of the others.
     */
    private void compareDacInfoList(List<HubIoTBean> list) {
        // 设置这个属性允许使用传统的归并排序（已弃用但可用）
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(list, (item1, item2) -> {
            if (item1.getIoTType().intValue() == AIIoTTypeEnum.JACK.intValue()) {
                // JACK 排在前面
                return -1;
            }
            return 1;
        });
    }

    private void createMarketingDialog(String page_name, MarketingInfoBean marketingInfoBean) {
        MarketingDialogKt.createMarketing(this, count, mDeviceId, page_name,
                marketingInfoBean, new DeviceSelectListener() {
                    public Unit onMarketingClick(MarketingInfoBean marketingInfoBean) {
                        // Action type 1 buys a cloud package. On the Google Play build the pay
                        // info is queried first and the purchase starts only when the result
                        // arrives. The returned list itself is not used.
                        if (marketingInfoBean.getImageTitleBean().getAfter_click_action().getType() == 1) {//购买云套餐
                            if (HmBaseApplication.isGooglePlayVersion()) {
                                List payInfoBeanList = new ArrayList<>();
                                payInfoBeanList.add(marketingInfoBean.getPayInfoBean());
                                mBuyCloudDialogManager.queryPayInfo(payInfoBeanList, new IResultValueCallback() {
                                    public void onPaymentInfoLoaded(List payInfoBeanList) {
                                        buyCloudPackage(marketingInfoBean.getPayInfoBean());
                                    }

                                    @Override
                                    public void onResult(Object result) {
                                        onPaymentInfoLoaded((List) result);
                                    }
                                });
                            } else {
                                buyCloudPackage(marketingInfoBean.getPayInfoBean());
                            }
                        }
                        // Action type 2 opens a link. int_ext 1 opens it in OtherWebPageActivity,
                        // any other value hands it to JumpUtils.
                        if (marketingInfoBean.getImageTitleBean().getAfter_click_action().getType() == 2) {//点击打开网页
                            //int_ext==1表示打开内置网页
                            if (marketingInfoBean.getImageTitleBean().getAfter_click_action().getBody().getInt_ext() == 1) {
                                Intent intent = new Intent(LiveVideoActivity.this, OtherWebPageActivity.class);
                                intent.putExtra("web_url", marketingInfoBean.getImageTitleBean().getAfter_click_action().getBody().getLink());
                                intent.putExtra("deviceId", mDeviceId);
                                startActivity(intent);
                            } else {
                                JumpUtils.INSTANCE.openUrl(LiveVideoActivity.this, marketingInfoBean.getImageTitleBean().getAfter_click_action().getBody().getLink().toString());
                            }
                        }
                        // The listener returns Kotlin Unit, and null is accepted in its place from
                        // Java.
                        return null;
                    }

                    @Override
                    public Object invoke(Object value) {
                        return onMarketingClick((MarketingInfoBean) value);
                    }
                });
    }

    /**
     * Auto cruise restarts only for rectify-capable cameras whose per-device flag deviceId +
     * "ElectronicCruise" is true. The argument tells it whether double-screen mode is active.
     */
    private void defaultElectronicCruise() {
        if (mCameraBean != null && mCameraBean.supportRectifyAbility() && !TextUtils.isEmpty(mDeviceId)) {
            if (hmMediaRenderView != null) {
                SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance(this);
                if (sharedPrefsHelper.getBoolean(mDeviceId + "ElectronicCruise", false)) {
                    hmMediaRenderView.startAutoPtzMove(currentMode == VideoPlayModeSelector.queryDoubleMode());
                }
            }
        }
    }

    /**
     * 设备流量提示
     */
    private void deviceTrafficTips(View view) {
        ZJViewerSdk.getInstance().getChargeInstance().get4GPackage(deviceInfo.getDeviceId(), new ChargePackageCallback(this, view));
    }

    /**
     * Removing first keeps at most one pending dismiss. Double-screen playback waits 500 ms,
     * single-screen runs on the next loop pass.
     */
    private void dismissBottomWaitBg() {
        mHandler.removeCallbacks(dismissWaitRunnable);
        if (isDoubleScreenPlay) {
            mHandler.postDelayed(dismissWaitRunnable, 500L);
        } else {
            mHandler.post(dismissWaitRunnable);
        }
    }

    private void dismissSwitchFreezeFrame() {
        if (switch_freeze_iv == null) {
            releaseSwitchFreezeBitmap();
            return;
        }
        if (switch_freeze_iv.getVisibility() != View.VISIBLE) {
            releaseSwitchFreezeBitmap();
            return;
        }
        // Cancel any running fade so an earlier end action does not fire over this one.
        switch_freeze_iv.animate().cancel();
        // 淡出后隐藏并释放冻结帧
        switch_freeze_iv.animate().alpha(0f).setDuration(200).withEndAction(() -> {
            switch_freeze_iv.setVisibility(View.GONE);
            switch_freeze_iv.setAlpha(1f);
            switch_freeze_iv.setImageDrawable(null);
            releaseSwitchFreezeBitmap();
        }).start();
    }

    /**
     * Cancel first so a pending fade-out cannot run its end action and set the view GONE after
     * this fade-in has started.
     */
    private void fadeInDisableView() {
        if (disable_view == null) {
            return;
        }
        // 显示
        disable_view.animate().cancel();
        disable_view.setVisibility(View.VISIBLE);
        disable_view.setAlpha(0f);
        disable_view.animate().alpha(1f).setDuration(120).start();
    }

    private void fadeOutDisableView() {
        if (disable_view == null) {
            return;
        }
        disable_view.animate().cancel();
        disable_view.animate().alpha(0f).setDuration(150).withEndAction(() -> {
            disable_view.setVisibility(View.GONE);
            disable_view.setAlpha(1f);
        }).start();
    }

    /**
     * Guarded by isSwitching so only the first call after a switch does the work; later calls
     * return without touching the buttons or prefs.
     */
    private void finishStreamSwitch() {
        if (isSwitching) {
            isSwitching = false;
            // 取消超时检测
            mHandler.removeCallbacks(switchStreamTimeOutRunnable);
            long usedMs = System.currentTimeMillis() - switchStreamStartTime;
            ZJLog.d("LiveVideoActivity", "switch stream success, stream=" + (isHD ? 1 : 0) + ", cost=" + usedMs + "ms");
            // 恢复
            quality_btn_ll.setClickable(true);
            land_quality_btn_ll.setClickable(true);
            isVideoPlay = true;
            // 保存当前码流
            SharedPrefsHelper.getInstance(this).putInt(mDeviceId + "one_video_stream", isHD ? 1 : 0);
            fadeOutDisableView();
            dismissSwitchFreezeFrame();
        }
    }

    /**
     * Exits at once unless the bean has strategy 0 on page P19 and a stored marketing record
     * exists that has not been shown. In that case the marketing dialog is shown instead and
     * isMarketingFinish marks it as the exit path.
     */
    private void finishToDialog() {
        if (dialogBean == null || dialogBean.getImageTitleBean() == null || dialogBean.getImageTitleBean().getStrategy_type() != 0 || !"P19".equals(dialogBean.getImageTitleBean().getPage_name())) {
            exit();
            return;
        }
        // Parts are joined without separators, e.g. adCode "A1", strategy 0, adId "7", page "P19"
        // gives "A107P19".
        String key = adCode + dialogBean.getImageTitleBean().getStrategy_type() + dialogBean.getImageTitleBean().getAdId() + dialogBean.getImageTitleBean().getPage_name();
        if (MarketingSpKt.getMarketing(this, key) == null || MarketingSpKt.getMarketing(this, key).isShow()) {
            exit();
            return;
        }
        isMarketingFinish = true;
        isShowMarketing(dialogBean);
    }

    /**
     * 获取设备选择的网络状态
     */
    final void getDeviceNetworkStatus(int isHideWifi) {
        int[] ints = new int[1];
        ints[0] = isHideWifi;
        //隐藏wifi图标
        wifi_signal_iv.setVisibility(View.GONE);
        wifi_signal_dog_iv.setVisibility(View.GONE);
        vertical_wifi_signal_iv.setVisibility(View.GONE);
        traffic_and_signals.setVisibility(View.GONE);
        traffic_and_signals_dog.setVisibility(View.GONE);
        net_icon.setVisibility(View.GONE);
        net_icon_dog.setVisibility(View.GONE);
        network_type.setVisibility(View.GONE);
        network_type_dog.setVisibility(View.GONE);
        vertical_traffic_and_signals.setVisibility(View.GONE);
        vertical_net_icon.setVisibility(View.GONE);
        vertical_network_type.setVisibility(View.GONE);
        //查找设备是否有网络4G联网的能力
        Logger.INSTANCE.trace(TAG, "222Heartbeat finally stopJob:");
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCurNetworkInfo(new NetworkStatusCallback(this, ints));
    }

    /**
     * 2 for multi-lens or 18:9 streams, otherwise 1.
     */
    private int getDoubleVideoScreenMode() {
        if (hasMultipleCamera || isStream16to18) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * 4 for multi-lens or 18:9 streams, otherwise 0.
     */
    private int getSingleVideoScreenMode() {
        if (hasMultipleCamera || isStream16to18) {
            return 4;
        } else {
            return 0;
        }
    }

}
