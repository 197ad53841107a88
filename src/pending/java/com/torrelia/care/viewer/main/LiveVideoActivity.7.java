package com.torrelia.care.viewer.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import annotations.FieldMethodParamMarker;
import annotations.TypeMarker;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.lightmode.LightModeViewModel;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.utils.AnimationListenerAdapter;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.AdManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import scheduler.TaskScheduler;
import tracking.PageTrack;
import app.util2.DecimalFormatUtil;
import util.ScreenUtils;

/**
 * 视频视图
 */
@TypeMarker
@PageTrack
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {
    private String TAG = LiveVideoActivity.class.getSimpleName();

    public static final int REQUEST_CODE;

    protected String mDeviceId;

    protected int mDisplayWidth;

    /*=======================================前置声明=============================================*/
    @FieldMethodParamMarker
    TextView awaken_device_tv;

    public ChangeVideoZoomView change_video_zoom;

    @FieldMethodParamMarker
    public ZJMediaRenderView hmMediaRenderView;

    private RelativeLayout.LayoutParams video_bg_params;

    @FieldMethodParamMarker
    RelativeLayout double_screen_title_rl;

    @FieldMethodParamMarker
    RelativeLayout title_rl;

    @FieldMethodParamMarker
    View disable_view;

    @FieldMethodParamMarker
    ProgressBar loading_progressbar;

    @FieldMethodParamMarker
    LinearLayout quality_btn_ll;

    TextView mLiveVideoLenText;

    double currVideoZoomScale;

    private List<LensBean> mLensList;

    private CameraBean mCameraBean;

    private View mHuman_region_title_rl;

    private AppCompatImageView load_video_img_icon;

    //是否是低功耗设备
    boolean isLowPower = false;

    @FieldMethodParamMarker
    ConstraintLayout ptz_layout;

    /** 当前是单屏还是双屏 */
    int currentMode = VideoPlayModeSelector.querySingleMode();

    private boolean splitScreenFlag;

    private ScreenSplitBean screenSplit;

    private ConstraintLayout pritaTiaPopupCL;
    private RecyclerView pritaTiaRv;
    private ImageView pritaTiaPopupCloseIv;
    private ImageView livePackUpIv;

    private CheckBox landZoomIcon;
    private LightModeViewModel lightModeViewModel;
    private boolean lightModeCapabilityResolved;
    private boolean useLightModeView;

    private AwakeAbilityEnum awakeAbility;
    private String adCode;
    private PageFunctionModel pageFunctionModel;
    private boolean isLandSupportZoom = false;

    ChangeVideoZoomView.ChangeVideoZoomListener fishEyeZoomListener;

    ChangeVideoZoomView.ChangeVideoZoomListener changCamZoomListener;

    private void initHumanRegionUI() {
        mHuman_region_title_rl = title_rl;
        setVideoHeight();
        // Devices that can rectify turn off gesture zoom and route zoom to the bottom GL renderer.
        if(mCameraBean != null && mCameraBean.supportRectifyAbility()){
            hmMediaRenderView.enableGestureZoom(false);
            hmMediaRenderView.setZoomUseBottomGLRenderer(true);
        }else if (!((ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)).isZoomDevice())) {
            if (mCameraBean != null && (mCameraBean.getSupport3dpositon() & 0x02) == 0x02) {
                hmMediaRenderView.enableGestureZoom(true);
            } else if (mCameraBean != null && (mCameraBean.getSupport3dpositon() & 0x02) != 0x02) {
                hmMediaRenderView.enableGestureZoom(true);
            }

            // Zoom type 1 turns gesture zoom off after the checks above.
            if (DeviceManager.getInstance().getZoomType(mDeviceId) == 1) {
                hmMediaRenderView.enableGestureZoom(false);
            }
        }

        // Double-screen mode shows the combined title and sizes the video area for both views.
        if (currentMode != VideoPlayModeSelector.querySingleMode()) {
            double_screen_title_rl.setVisibility(View.GONE);
            mHuman_region_title_rl.setVisibility(View.VISIBLE);
            hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
            if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceCamCount() == 3) {
                // Three-camera devices use a fixed ratio of 0.84375, so a width of 1080 gives a
                // height of 911.
                video_bg_params.height = (int) ((mDisplayWidth) * 0.84375);
            } else {
                if (splitScreenFlag) {
                    float lowHeight = mDisplayWidth / 2f * 9 / (16f * screenSplit.getShownPrecent() / 100);
                    // Split layout: the top view takes width × 0.562 and the lower view is half
                    // the width at 16:9, divided by the shown percentage. For example, width 1080
                    // at 50%: lowHeight = 540 × 9 / 8 = 607.5, so the height is 606 + 607 = 1213.
                    video_bg_params.height = (int) (mDisplayWidth * 0.562) + (int) lowHeight;
                } else {
                    // Without split, the height is width × 1.128, so 1080 gives 1218.
                    video_bg_params.height = (int) (mDisplayWidth * 1.128);
                }
            }
            if(mCameraBean != null && mCameraBean.supportRectifyAbility()){
                hmMediaRenderView.setZoomUseBottomGLRenderer(true);
            }
        } else {
            if (currentMode != VideoPlayModeSelector.querySingleMode()) {
                double_screen_title_rl.setVisibility(View.GONE);
                mHuman_region_title_rl.setVisibility(View.VISIBLE);
                hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
            } else {
                // In single mode, devices with rectify ability 1 use the combined title. Other
                // devices use the double-screen title.
                if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getRectifyAbility() == 1) {
                    double_screen_title_rl.setVisibility(View.GONE);
                    mHuman_region_title_rl.setVisibility(View.VISIBLE);
                } else {
                    double_screen_title_rl.setVisibility(View.VISIBLE);
                    mHuman_region_title_rl.setVisibility(View.GONE);
                }
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
            }
        }
    }

    private void initLoadingVideoUI() {
        int deviceStatus = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
        awakeAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getAwakeAbility();
        // Awake ability is checked only while the device sleeps. Any other status starts the video
        // directly with an empty tag.
        if (deviceStatus == DeviceStatusEnum.SLEEP.intValue()) {
            if (awakeAbility == AwakeAbilityEnum.REMOTE_AWAKE) {//远程唤醒
                awaken_device_tv.setText(R.string.text_wake_device);
                // The tag holds the enum name, so other code can tell the wake mode from the text
                // view.
                awaken_device_tv.setTag(AwakeAbilityEnum.REMOTE_AWAKE.name());
                showWaitDlg();
                lowPowerStartVideo();
            } else if (awakeAbility == AwakeAbilityEnum.LOCAL_AWAKE) {//本地唤醒
                isLowPower = false;
                quality_btn_ll.setClickable(false);
                quality_btn_ll.setBackgroundColor(ContextCompat.getColor(LiveVideoActivity.this, R.color.color_555555));
                disable_view.setVisibility(View.VISIBLE);
                awaken_device_tv.setVisibility(View.VISIBLE);
                loading_progressbar.setVisibility(View.GONE);
                load_video_img_icon.setVisibility(View.VISIBLE);
                awaken_device_tv.setText(R.string.live_video_sleeping);
                awaken_device_tv.setTag(AwakeAbilityEnum.LOCAL_AWAKE.name());
            } else {//无唤醒能力
                showWaitDlg();
                lowPowerStartVideo();
            }
        } else {
            awaken_device_tv.setTag("");
            showWaitDlg();
            lowPowerStartVideo();
        }
    }

    final void initLensView(boolean autoZoomIn) {
        // The lens list is sorted in place below.
        mLensList = mCameraBean.getLensList();
        int zoomType = DeviceManager.getInstance().getZoomType(mDeviceId);
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            checkShowZoomIcon();
        } else if (zoomType == 2) {
            hmMediaRenderView.enableGestureZoom(true);
            if (ptz_layout.getVisibility() == View.VISIBLE) {
                checkShowZoomIcon();
            }
        } else if (zoomType == 1) {
            isShowSlidingView(true);
            hmMediaRenderView.enableGestureZoom(false);
        } else {
            isShowSlidingView(false);
        }
        if (mLensList != null && !mLensList.isEmpty()) {
            // Sorts the lenses by ascending focal length, so index 0 below is the lens with the
            // shortest focal length. Equal lengths compare as 0 and keep their relative order.
            Collections.sort(mLensList, (o1, o2) -> {
                if (o1.getFocalLength() > o2.getFocalLength()) {
                    return 1;
                }
                if (o1.getFocalLength() < o2.getFocalLength()) {
                    return -1;
                }
                return 0;
            });
            // The lens label is shown only when bit 0x02 or bit 0x04 of the zoom ability is set.
            if ((mCameraBean.getZoomAbility() & 2) == 0x02 || (mCameraBean.getZoomAbility() & 4) == 0x04) {
                if (mLiveVideoLenText != null) {
                    mLiveVideoLenText.setVisibility(View.VISIBLE);
                    int defaultLensId = mLensList.get(0).getLensId();
                    ZJLog.d(TAG, "initLensView: cameraBean.getCurLensId():" + mCameraBean.getCurLensId());
                    // The local scale is kept when autoZoomIn is set or the shortest lens is
                    // current. Otherwise the slider starts from the device's own zoom value.
                    if (autoZoomIn) {
                        change_video_zoom.setZoom(currVideoZoomScale);
                    } else if (mCameraBean.getCurLensId() == defaultLensId) {
                        change_video_zoom.setZoom(currVideoZoomScale);
                    } else {
                        change_video_zoom.setZoom(mCameraBean.getCurZoom());
                    }
                    // The label shows the stored scale, which can differ from the device zoom set
                    // on the slider just above.
                    String decimalPoint = DecimalFormatUtil.getInstance().formatWithSeparators(currVideoZoomScale);
                    if (mLiveVideoLenText != null) {
                        mLiveVideoLenText.setText(decimalPoint.concat("x"));
                    }
                    if (hmMediaRenderView != null) {
                        // Each device zoom report updates the stored scale, the "x" label and the
                        // slider together, so they stay in step.
                        hmMediaRenderView.setDeviceZoomCallback(integer -> {
                            currVideoZoomScale = integer;
                            String decimalPoint12 = DecimalFormatUtil.getInstance().formatWithSeparators(currVideoZoomScale);
                            ZJLog.d("DeviceZoomValue", "zoomValue:" + decimalPoint12);
                            mLiveVideoLenText.setText(decimalPoint12.concat("x"));
                            change_video_zoom.setZoom(currVideoZoomScale);
                        });
                    }
                }
            }
        }

        ChangeVideoZoomView.ChangeVideoZoomListener mChange = null;
        // The listener follows the same branch order as the gesture setup above. Zoom type 1 and
        // the default case share the same listener.
        if (mCameraBean.supportRectifyAbility()) {
            mChange = fishEyeZoomListener;
        } else if (zoomType == 2) {
            // Zoom type 2 gets a new listener on every call.
            mChange = new Change2VideoZoomListener();
        } else if (zoomType == 1) {
            mChange = changCamZoomListener;
        } else {
            mChange = changCamZoomListener;
        }
        if (mChange != null) {
            change_video_zoom.setChangeVideoZoomListener(mChange);
        }
        // The landscape zoom icon follows isLandSupportZoom as it stands at this point.
        landZoomIcon.setVisibility(isLandSupportZoom ? View.VISIBLE : View.GONE);
    }

    private void initMarketData(){
        // The ad slot code depends on whether this is the Google Play build.
        adCode = HmBaseApplication.isGooglePlayVersion() ? "Android_en_sale_window_realtime" : "Android_cn_sale_window_realtime";
    }

    /**
     * 初始化补光灯配置
     */
    private void initLightModeConfig() {
        // The view model and its observer are created only once. Later calls just reload data for
        // the current device.
        if (lightModeViewModel == null) {
            lightModeViewModel = new ViewModelProvider(this).get(LightModeViewModel.class);
            lightModeViewModel.getLiveState().observe(this, state -> {
                // Only states for the device shown here are applied. Any other device's state is
                // dropped.
                if (!TextUtils.equals(mDeviceId, state.getDeviceId())) {
                    return;
                }
                // Once this is set, initIrLed stops calling initLightModeConfig, so the capability
                // is loaded at most once per resolution.
                lightModeCapabilityResolved = true;
                useLightModeView = state.getUseLightModeView();
                updateLightControlButtons();
            });
        }
        // Nothing is loaded without a device id, and the view keeps its current light mode state.
        if (!TextUtils.isEmpty(mDeviceId)) {
            lightModeViewModel.loadAll(mDeviceId, false);
        }
    }

    private void initIrLed() {
        //无数据配置直接使用普通IR
        if (!pageFunctionModel.getLiveVideo().getIrLedBtn()){
            useLightModeView = false;
            updateLightControlButtons();
            return;
        }

        if (!lightModeCapabilityResolved) {
            initLightModeConfig();
        }

        updateLightControlButtons();
    }

    private void initPritaTiaCloseAnim(){

        ObjectAnimator hideCloseIvX = ObjectAnimator.ofFloat(pritaTiaPopupCloseIv, "scaleX", 1f, 0f);
        ObjectAnimator hideCloseIvY = ObjectAnimator.ofFloat(pritaTiaPopupCloseIv, "scaleY", 1f, 0f);
        ObjectAnimator hideCloseIvAlpha = ObjectAnimator.ofFloat(pritaTiaPopupCloseIv, "alpha", 1f, 0f);

        ObjectAnimator hideAdsClX = ObjectAnimator.ofFloat(pritaTiaPopupCL, "scaleX", 1f, 0f);
        ObjectAnimator hideAdsClY = ObjectAnimator.ofFloat(pritaTiaPopupCL, "scaleY", 1f, 0f);
        ObjectAnimator hideAdsClAlpha = ObjectAnimator.ofFloat(pritaTiaPopupCL, "alpha", 1f, 0f);

        AnimatorSet hideAnim = new AnimatorSet();
        hideAnim.playTogether(hideCloseIvX,hideCloseIvY,hideAdsClX,hideAdsClY,hideAdsClAlpha,hideCloseIvAlpha);
        hideAnim.setDuration(300);
        hideAnim.addListener(new AnimationListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                // Both views are hidden only after the shrink finishes, and the rocker is resized
                // to the freed space.
                pritaTiaPopupCL.setVisibility(View.GONE);
                pritaTiaPopupCloseIv.setVisibility(View.GONE);
                rockerViewReSize();
            }
        });

        pritaTiaPopupCloseIv.setOnClickListener(v->{
            // The ad state is set to 2 before the popup starts hiding.
            AdManager.Companion.setAdState(2);
            hideAnim.start();
        });
    }

    private void initPritaTiaShowAnim(){

        // The list slides right by the screen width minus 35dp, which leaves a 35dp strip at its
        // collapsed position.
        int collaspeDistance = (int) (ScreenUtils.getScreenWidth() - getResources().getDimension(R.dimen.dp_35));

        ObjectAnimator expandRvX = ObjectAnimator.ofFloat(pritaTiaRv, "translationX", collaspeDistance, 0f);
        ObjectAnimator expandPackUpIvX = ObjectAnimator.ofFloat(livePackUpIv, "translationX", getResources().getDimension(R.dimen.dp_54), 0f);

        ObjectAnimator hideCloseIvX = ObjectAnimator.ofFloat(pritaTiaPopupCloseIv, "scaleX", 1f, 0f);
        ObjectAnimator hideCloseIvY = ObjectAnimator.ofFloat(pritaTiaPopupCloseIv, "scaleY", 1f, 0f);
        ObjectAnimator hideCloseIvAlpha = ObjectAnimator.ofFloat(pritaTiaPopupCloseIv, "alpha", 1f, 0f);

        ObjectAnimator hideAdsClX = ObjectAnimator.ofFloat(pritaTiaPopupCL, "scaleX", 1f, 0f);
        ObjectAnimator hideAdsClY = ObjectAnimator.ofFloat(pritaTiaPopupCL, "scaleY", 1f, 0f);
        ObjectAnimator hideAdsClAlpha = ObjectAnimator.ofFloat(pritaTiaPopupCL, "alpha", 1f, 0f);

        AnimatorSet expandAnim = new AnimatorSet();
        expandAnim.playTogether(expandRvX, expandPackUpIvX);
        expandAnim.setDuration(300);
        expandAnim.addListener(new AnimationListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                pritaTiaRv.setVisibility(View.VISIBLE);
                livePackUpIv.setVisibility(View.VISIBLE);
            }
        });

        AnimatorSet hideAnim = new AnimatorSet();
        hideAnim.playTogether(hideCloseIvX,hideCloseIvY,hideAdsClX,hideAdsClY,hideAdsClAlpha,hideCloseIvAlpha);
        hideAnim.setDuration(300);
        hideAnim.addListener(new AnimationListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The popup is left INVISIBLE, which keeps its layout space, and no rocker resize
                // is done. The close path uses GONE and resizes.
                pritaTiaPopupCL.setVisibility(View.INVISIBLE);
                pritaTiaPopupCloseIv.setVisibility(View.GONE);
            }
        });

        pritaTiaPopupCL.setOnClickListener(v->{
            // the list slides back in after the popup has started to shrink
            TaskScheduler.getInstance().mainThread().schedule(expandAnim::start, 220L, TimeUnit.MILLISECONDS);
            hideAnim.start();
            // Tapping the popup sets the ad state back to 0.
            AdManager.Companion.setAdState(0);
        });
    }

    private void initPritaTiaPackUpAnim(){

        int collaspeDistance = (int) (ScreenUtils.getScreenWidth() - getResources().getDimension(R.dimen.dp_35));

        // The list moves from 0 to the collapse distance, the reverse of the expand animation.
        ObjectAnimator CollapseRvX = ObjectAnimator.ofFloat(pritaTiaRv, "translationX", 0f,collaspeDistance);
        ObjectAnimator collapsePackUpIvX = ObjectAnimator.ofFloat(livePackUpIv, "translationX", 0f, getResources().getDimension(R.dimen.dp_54));

        ObjectAnimator showCloseIvX = ObjectAnimator.ofFloat(pritaTiaPopupCloseIv, "scaleX", 0f, 1f);
        ObjectAnimator showCloseIvY = ObjectAnimator.ofFloat(pritaTiaPopupCloseIv, "scaleY", 0f, 1f);
        ObjectAnimator showCloseIvAlpha = ObjectAnimator.ofFloat(pritaTiaPopupCloseIv, "alpha", 0f, 1f);

        ObjectAnimator showAdsClX = ObjectAnimator.ofFloat(pritaTiaPopupCL, "scaleX", 0f, 1f);
        ObjectAnimator showAdsClY = ObjectAnimator.ofFloat(pritaTiaPopupCL, "scaleY", 0f, 1f);
        ObjectAnimator showAdsClAlpha = ObjectAnimator.ofFloat(pritaTiaPopupCL, "alpha", 0f, 1f);

        AnimatorSet collapseAnim = new AnimatorSet();
        collapseAnim.playTogether(CollapseRvX, collapsePackUpIvX);
        collapseAnim.setDuration(300);
        collapseAnim.addListener(new AnimationListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The views are hidden after the slide finishes, and the rocker is resized
                // afterwards.
                pritaTiaRv.setVisibility(View.GONE);
                livePackUpIv.setVisibility(View.GONE);
                rockerViewReSize();
            }
        });

        AnimatorSet showAnim = new AnimatorSet();
        showAnim.playTogether(showCloseIvX,showCloseIvY,showAdsClX,showAdsClY,showAdsClAlpha,showCloseIvAlpha);
        showAnim.setDuration(300);
        // The 220 ms delay lets the list start sliding away before the popup grows back. This
        // mirrors the 220 ms delay used when expanding.
        showAnim.setStartDelay(220);
        showAnim.addListener(new AnimationListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                pritaTiaPopupCL.setVisibility(View.VISIBLE);
                pritaTiaPopupCloseIv.setVisibility(View.VISIBLE);
            }
        });

        // Collapse and show start together. The show's start delay creates the overlap.
        livePackUpIv.setOnClickListener(v->{
            collapseAnim.start();
            showAnim.start();
        });
    }
}
