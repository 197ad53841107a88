package com.torrelia.care.viewer.main;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdManager;
import com.torrelia.care.viewer.dialogmarketing.util.MarketingSpKt;
import com.torrelia.care.viewer.lightmode.LightModeView;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.bean.MarketingInfoBean;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.view.WelnoToTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import util.NavigationBarUtil;
import app.log.Logger;
import config.AppConfigHolder;
import call.state.CallFlags;
import binding.AnimationBind;
import track.PageTrack;
import io.reactivex.disposables.Disposable;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import annotations.FieldMethodParamMarker12;
import annotations.TypeMarker7;

@PageTrack
@TypeMarker7
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener, View.OnLongClickListener,
        ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {
    static int time;
    private String TAG = LiveVideoActivity.class.getSimpleName();
    private boolean isTalking = false;
    @FieldMethodParamMarker12
    public ZJMediaRenderView hmMediaRenderView;
    @FieldMethodParamMarker12
    View light_setting;
    @FieldMethodParamMarker12
    TextView awaken_device_tv;
    @FieldMethodParamMarker12
    View bottom_view;
    @FieldMethodParamMarker12
    LinearLayout land_quality_btn_ll;
    @FieldMethodParamMarker12
    LinearLayout quality_btn_ll;
    @FieldMethodParamMarker12
    RelativeLayout video_bg_rl;
    private RelativeLayout.LayoutParams video_bg_params;
    public ChangeVideoZoomView change_video_zoom;

    private View mHuman_region_title_rl;
    @FieldMethodParamMarker12
    RelativeLayout title_rl;
    @FieldMethodParamMarker12
    RelativeLayout double_screen_title_rl;
    ConstraintLayout bottom_ll;
    ConstraintLayout relative_down;
    private ProgressBar sound_progress;
    private ConstraintLayout vertical_device_status;
    private WelnoToTimeView mNew_light_setting;
    private TextView vertical_land_network_speed;
    private TextView vertical_land_network_speed_dog;
    private LightModeView mLightModeView;

    protected String mDeviceId;
    protected int mDisplayWidth;
    protected int mDisplayHeight;
    private PresetFragment presetFragment;
    public boolean playAudio;
    private boolean talkAutoPlayAudio;
    public boolean oneStream;
    private AppCompatTextView electronic_zoom_icon;
    private IZJViewerDevice viewerDevice;
    private CameraBean mCameraBean;
    private boolean zoomDevice;
    private AwakeAbilityEnum awakeAbility;
    ImmersionModeFragment immersionModeFragment;

    protected int orientationStatus = 1;
    private DeviceConfigListener liveVideoIDeviceCfgUpdateListener;
    ActivityHandler mHandler;
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    int currentMode = VideoPlayModeSelector.querySingleMode();
    boolean canChangePlayMode = false;
    private boolean isAiDogControl = false;
    private boolean isMarketingFinish = false;
    boolean isLowPower = false;
    private boolean hasMultipleCamera;
    private Timer timer = new Timer();
    private RecordingTimeRunnable mTimeRunnable;
    private VrPtzTimerTask vrPtzTimerTask;

    boolean isDoubleScreenPlay;
    private boolean isSwitching = false;
    private CameraView cameraView;
    boolean recording = false;
    private boolean isVideoPlay = false;
    private IRModeEnum irMode = IRModeEnum.AUTO;
    public boolean exit;
    private Disposable resampleMp4FileDisposable;
    private String adCode;
    @AnimationBind
    public Animation slide_up_alpha_out;
    private MarketingInfoBean dialogBean;
    private PageFunctionModel pageFunctionModel;

    protected long enterTime;
    public boolean isDuplexTalk = false;
    private boolean isPause = false;
    private PopupWindow landCallPop;
    Runnable hideRunnable;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A paused activity never takes landscape: it is pushed back to portrait, and the early
        // return skips every layout change below for this rotation.
        if (isPause && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 手机旋转不了。保持只竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isAiDogControl = false;
        }
        KdToast.cancelToast();
        mHandler.removeCallbacks(hideRunnable);
        hidePrompt();
        if (isDoubleScreenPlay) {
            // In double-screen play every pending callback on mHandler is dropped, including the
            // 5-second runnable posted on an earlier landscape entry. The recording timer is
            // re-posted right after, so this must stay before it.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (recording) {
            Logger.INSTANCE.trace("SKYTest", "onConfigurationChanged recording:");
            // Removing before posting leaves exactly one queued copy of the recording timer after
            // a rotation, however many rotations happen.
            mHandler.removeCallbacks(mTimeRunnable);
            mHandler.post(mTimeRunnable);
        }
        int orientationStatus1 = getResources().getConfiguration().orientation;
        // The value comes from the current resources, not newConfig. 1 means portrait; every other
        // orientation maps to 2.
        orientationStatus = orientationStatus1 == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        hmMediaRenderView.orientationChanged(orientationStatus);
        if (cameraView != null) {
            cameraView.setOrientationStatus(orientationStatus);
        }
        int currentVideoMode = VideoPlayModeSelector.querySingleMode();
        int video_screen_mode;
        // The double-screen mode is used when the live single mode differs from the expected one.
        // That is currentMode when play mode may be changed, otherwise the mode resolved for this
        // device.
        if (currentVideoMode != (canChangePlayMode ? this.currentMode : VideoPlayModeSelector.resolveDeviceMode(mDeviceId))) {
            video_screen_mode = getDoubleVideoScreenMode();
        } else {
            video_screen_mode = getSingleVideoScreenMode();
        }
        hmMediaRenderView.setVideoScreenMode(video_screen_mode);
        if (orientationStatus1 == Configuration.ORIENTATION_PORTRAIT) {
            defaultElectronicCruise();
            setOrientationPortrait();
        } else if (orientationStatus1 == Configuration.ORIENTATION_LANDSCAPE) {
            if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
                hmMediaRenderView.setZoomUseBottomGLRenderer(false);
            }
            pauseElectronicCruise();
            if (hasMultipleCamera) {
                hmMediaRenderView.showLand3DPosition(false);
            }
            vertical_device_status.setVisibility(View.GONE);
            if (vertical_land_network_speed != null)
                vertical_land_network_speed.setVisibility(View.GONE);
            if (vertical_land_network_speed_dog != null)
                vertical_land_network_speed_dog.setVisibility(View.GONE);
            if (light_setting != null) {
                light_setting.setVisibility(View.GONE);
            }
            if (mNew_light_setting != null) {
                mNew_light_setting.setVisibility(View.GONE);
            }
            if (mLightModeView != null) {
                mLightModeView.setVisibility(View.GONE);
            }
            // Fullscreen is set on the window attributes and again through setFlags.
            // FLAG_LAYOUT_NO_LIMITS lets the video area extend past the screen decorations.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
            if (video_bg_params != null) {
                video_bg_params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                video_bg_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (video_bg_rl != null) {
                video_bg_rl.setLayoutParams(video_bg_params);
            }
            if (title_rl != null) {
                title_rl.setVisibility(View.GONE);
            }
            double_screen_title_rl.setVisibility(View.GONE);
            if (bottom_ll != null) {
                bottom_ll.setVisibility(View.GONE);
                bottom_view.setVisibility(View.GONE);
            }
            if (land_quality_btn_ll != null) {
                if (oneStream) {
                    land_quality_btn_ll.setVisibility(View.GONE);
                } else {
                    // Landscape quality buttons appear only for devices with more than one stream
                    // and outside AI dog control. With oneStream they are always hidden.
                    if (!isAiDogControl) {
                        land_quality_btn_ll.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (sound_progress != null) {
                sound_progress.setVisibility(View.GONE);
            }
            if (quality_btn_ll != null) {
                quality_btn_ll.setVisibility(View.GONE);
            }
            if (isAiDogControl) {
                aiDogLandUi();
            } else {
                comLandUi();
            }
            // The side margin and padding equal the navigation bar height, so the right-hand
            // controls sit clear of the bar.
            if (NavigationBarUtil.hasNavigationBar()) {
                int navigationBarHeight = NavigationBarUtil.getNavigationBarHeight();
                if (land_quality_btn_ll != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) land_quality_btn_ll.getLayoutParams();
                    marginLayoutParams.rightMargin = navigationBarHeight;
                    land_quality_btn_ll.setLayoutParams(marginLayoutParams);
                }
                if (relative_down != null) {
                    relative_down.setPadding(0, 0, navigationBarHeight, 0);
                }
            }
            // The runnable fires 5 s after entering landscape. A later rotation in double-screen
            // play cancels it through removeCallbacksAndMessages.
            mHandler.postDelayed(runnable, 5000L);
            hmMediaRenderView
                    .setSupportGestureDetector(true);
            hmMediaRenderView
                    .switchVRMode(VRMode.SideHemisphereEx);//切换视频模式
            hmMediaRenderView.resetGLRenderCamId();
        }

        // This runs for both orientations, but not for the paused-landscape case, which returned
        // early.
        reLayoutCameraViewPassivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting at true means the ONLINE/OFFLINE/SLEEP handling in onDeviceStatusChange stays
        // off until isLowPower is cleared.
        isLowPower = true;
        setContentView(true, getLayoutRes());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;

        pageFunctionModel = AppConfigHolder.getPageFunctionModel(this);
        // This must be read before any rotation, since onConfigurationChanged uses
        // canChangePlayMode to pick the screen mode.
        canChangePlayMode = pageFunctionModel.getLiveVideo().getCanChangePlayMode();
        initValue(getIntent());
        initDoubleVideoPlay();
        threeNavigation();
        setIsBackgroundCall(true);
        BasicActivity.Companion.register(this);
        // The listener takes mDeviceId as it is after initValue and keeps that id for its whole
        // life.
        liveVideoIDeviceCfgUpdateListener = new DeviceConfigListener(this, mDeviceId);
        // Both listeners registered here are unregistered in onDestroy.
        ZJViewerSdk.getInstance().registerDeviceCfgUpdateListener(liveVideoIDeviceCfgUpdateListener);
        ZJViewerSdk.getInstance().registerDeviceStatusListener(this);
        AdManager.INSTANCE.loadInterstitialAd(this, "live_interstitial", false, null);
        initAdView();
    }

    @Override
    public void onDestroy() {
        ZJLog.i(TAG, "onDestroy");
        ZJViewerSdk.getInstance().unregister4GPackageNoticeListener(this);
        stopTimerForSpecified();
        HmBaseApplication.getInstance().removeActivity(this);
        if (presetFragment != null) {
            presetFragment.onDestroy();
        }
        // time is static, so this reset is seen by every instance of the activity.
        time = 0;
        super.onDestroy();
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        // The subscription is disposed only if it is still live.
        if (resampleMp4FileDisposable != null && !resampleMp4FileDisposable.isDisposed()) {
            resampleMp4FileDisposable.dispose();
        }
        // This clears sticky events on the default EventBus for every subscriber, not just this
        // screen.
        EventBus.getDefault().removeAllStickyEvents();
        NotificationManager.getInstance().setWeakNotice(false);
        settingGotoPageable("");
        CallFlags.setLabel("");
        if (liveVideoIDeviceCfgUpdateListener != null) {
            ZJViewerSdk.getInstance().unregisterDeviceCfgUpdateListener(liveVideoIDeviceCfgUpdateListener);
        }
        if (cameraView != null) {
            cameraView.onDestroy();
        }
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(this);
    }


    /**
     * As a static nested class it has no implicit outer reference; its only link to the activity
     * is the activity field. The device id is fixed at construction.
     */
    public static class DeviceConfigListener implements IDeviceCfgUpdateListener {
        public final LiveVideoActivity activity;
        public final String deviceId;

        public DeviceConfigListener(LiveVideoActivity activity, String deviceId) {
            super();
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
            this.deviceId = deviceId;
        }

        @Override
        public void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum deviceCfgItemEnum) {

            IRModeEnum curIRWorkMode = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId).getCamInfo().getCurIRWorkMode();
            IRModeEnum irMode = activity.irMode;
            // Only a CAMERA update for this listener's device, with an IR mode different from the
            // cached one, rewrites activity.irMode. The device instance above is queried for every
            // update, whatever device it is for.
            if (!TextUtils.isEmpty(this.deviceId)
                    && deviceId.equals(this.deviceId)
                    && deviceCfgItemEnum == DeviceCfgItemEnum.CAMERA && curIRWorkMode != activity.irMode) {
                Objects.toString(irMode);
                activity.irMode = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId).getCamInfo().getCurIRWorkMode();
            }
        }
    }

    @Override
    public void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum deviceCfgItemEnum) {
        IRModeEnum curIRWorkMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
        // A CAMERA update that changes the IR mode only refreshes irMode. Zoom and camera info are
        // refreshed only by a CAMERA update whose IR mode is unchanged.
        if (!TextUtils.isEmpty(mDeviceId)
                && deviceId.equals(mDeviceId)
                && deviceCfgItemEnum == DeviceCfgItemEnum.CAMERA && curIRWorkMode != this.irMode) {
            Objects.toString(this.irMode);
            this.irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
        } else if (!TextUtils.isEmpty(mDeviceId)
                && deviceId.equals(mDeviceId)
                && deviceCfgItemEnum == DeviceCfgItemEnum.CAMERA) {
            viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            zoomDevice = viewerDevice.isZoomDevice();
            mCameraBean = viewerDevice.getCameraBean(true);
            // This needs bit 1 (value 2) of the zoom ability. For example, an ability of 3 or 2
            // passes and 1 does not.
            if (change_video_zoom != null && (mCameraBean.getZoomAbility() & (1 << 1)) == (1 << 1)) {
                // A current zoom of 0 or below leaves the zoom view as it is.
                if (mCameraBean.getCurZoom() > 0) {
                    change_video_zoom.setZoom(mCameraBean.getCurZoom());
                }
            }
        }
    }

    @Override
    public void onDeviceStatusChange(String callId, String deviceId, DeviceStatusEnum deviceStatusEnum) {
        // Status changes are acted on only while isLowPower is false. The first matching ONLINE,
        // OFFLINE or SLEEP event sets it back to true, so later ones are ignored.
        if (!isLowPower) {
            if (deviceStatusEnum == DeviceStatusEnum.ONLINE && !TextUtils.isEmpty(mDeviceId) && deviceId.equals(mDeviceId)) {
                isLowPower = true;
                // Loading restarts on ONLINE only when the awaken view is tagged LOCAL_AWAKE.
                if ("LOCAL_AWAKE".equals((String) awaken_device_tv.getTag())) {
                    initLoadingVideoUI();
                    //刷新设备状态
                    refrenshDeviceStatus();
                }
            } else if (!TextUtils.isEmpty(mDeviceId) && deviceId.equals(mDeviceId) && (DeviceStatusEnum.OFFLINE.intValue() == deviceStatusEnum.intValue() || DeviceStatusEnum.SLEEP.intValue() == deviceStatusEnum.intValue())) {
                isLowPower = true;
                initLoadingVideoUI();
            }
        }
        // CANUSE is handled whatever the value of isLowPower.
        if (!TextUtils.isEmpty(mDeviceId) && deviceId.equals(mDeviceId) && deviceStatusEnum == DeviceStatusEnum.CANUSE) {
            getDeviceNetworkStatus(3);
        }


    }


    @Override
    public void onFirstVideoFrameShow() {
        // During a stream switch, the first frame only completes the switch. Audio, zoom reset and
        // auto call setup below are skipped.
        if (isSwitching) {
            finishStreamSwitch();
            return;
        }
        quality_btn_ll.setClickable(true);
        land_quality_btn_ll.setClickable(true);
        if (awakeAbility == AwakeAbilityEnum.LOCAL_AWAKE) {
            quality_btn_ll.setClickable(true);
            quality_btn_ll.setBackgroundResource(R.mipmap.quality_bg);
        }
        isVideoPlay = true;
        if (immersionModeFragment != null) {
            immersionModeFragment.onFirstFrameShown();
        }
        if (isDoubleScreenPlay) {
            if (mHuman_region_title_rl != null && mHuman_region_title_rl.getVisibility() == View.VISIBLE) {
                // Clearing timerHandler first keeps a single pending hide of the title bar, even
                // if frames restart.
                timerHandler.removeCallbacksAndMessages(null);
                timerHandler.postDelayed(() -> {
                    mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
                    mHuman_region_title_rl.setVisibility(View.GONE);
                }, 5000L);
            }
        }
        initLensView(true);
        enterTime = System.currentTimeMillis();
        reportEvent(200, "onFirstVideoFrameShow sucess");

        hmMediaRenderView.activateVoice();

        // Audio stays muted unless playAudio or talkAutoPlayAudio is set. When audio plays, talk
        // is stopped unless a duplex talk is in progress.
        if (!playAudio && !talkAutoPlayAudio) {
            hmMediaRenderView.startMute();
        } else {
            if (!isTalking || !isDuplexTalk) {
                isTalking = false;
                hmMediaRenderView.stopTalk();
            }
            hmMediaRenderView.stopMute();
        }

        dismissBottomWaitBg();
        if (electronic_zoom_icon != null) {
            electronic_zoom_icon.setEnabled(true);
        }

        defaultElectronicCruise();
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            // Cameras with the rectify ability have their zoom reset to 1.0 on every first frame.
            change_video_zoom.setZoom(1.0);
        }

        checkAutoOpenVideoCall();
        captureImageSaveToLocal();
        setRvsVideoParam();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back in landscape returns to portrait and keeps the activity.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (landCallPop != null && landCallPop.isShowing()) {
                    landCallPop.dismiss();
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // After 2 s, orientation is unlocked again only if system auto-rotate is on
                // (ACCELEROMETER_ROTATION == 1). Otherwise portrait stays requested.
                mHandler.postDelayed(() -> {
                    if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }, 2000L);
                return true;
            } else {
                // The flag is set when the previous back press showed the marketing dialog, so the
                // next back press exits.
                if (isMarketingFinish) {
                    isMarketingFinish = false;
                    exit();
                    return true;
                }
                if (dialogBean != null && dialogBean.getImageTitleBean() != null) {
                    // The dialog check applies only to strategy type 0 on page P19.
                    if (dialogBean.getImageTitleBean().getStrategy_type() == 0 && "P19".equals(dialogBean.getImageTitleBean().getPage_name())) {
                        // The key is plain concatenation. For example, adCode "x", type 0, adId 12
                        // and page P19 give "x012P19". A null adCode adds the text "null".
                        String dialogKey = adCode + dialogBean.getImageTitleBean().getStrategy_type() + dialogBean.getImageTitleBean().getAdId() + dialogBean.getImageTitleBean().getPage_name();
                        // The screen exits when no record exists for the key or the record says it
                        // was already shown. Otherwise the dialog is shown once and that back
                        // press is consumed.
                        if (MarketingSpKt.getMarketing(this, dialogKey) == null || MarketingSpKt.getMarketing(this, dialogKey).isShow()) {
                            exit();
                            return true;
                        } else {
                            isMarketingFinish = true;
                            isShowMarketing(dialogBean);
                            return true;
                        }
                    }
                }
                exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
