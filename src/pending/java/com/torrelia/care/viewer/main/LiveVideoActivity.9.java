package com.torrelia.care.viewer.main;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import app.log.Logger;
import app.util2.DateUtil2;
import app.util2.DialogHelper;
import app.util2.ShareUtils;
import app.util2.StatusBarUtil;
import annotations.ViewField;
import annotations.HasViewFields;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.hm.base.HmBaseApplication;
import com.hm.base.report.AddDeviceAnalytics;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.lightmode.LightModeView;
import com.torrelia.care.viewer.lightmode.LightModeViewModel;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;
import java.lang.ref.WeakReference;
import welnoto.WelnotoTimeScheduler;
import anim.AnimationBind;
import tracking.PageTrack;

@PageTrack
@HasViewFields
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
        ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener,
        IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {

    private static boolean isPlayVideo = false;
    static int time;
    public boolean isLandZoomShowing = false;
    public boolean deviceOpenFlag = false;
    protected String mDeviceId;
    public boolean supportPtz, supportAttachPTZ, supportWhiteLamp; // 设备是否支持云台
    /**
     * Defaults to single mode until selectMode() records another.
     */
    int currentMode = VideoPlayModeSelector.querySingleMode();
    protected DeviceBean deviceInfo;
    protected long startStreamTime;
    protected int mDisplayWidth;
    @ViewField
    LinearLayout back_ll;
    LiveVideoBottomTabView ptz_imgBtn, mic_imgBtn, dac_imgBtn, dunction_imgBtn, play_back_btn;
    @ViewField
    public ZJMediaRenderView hmMediaRenderView;
    protected int lightInterval;
    /**
     * Starts as portrait. Landscape-only panel handling depends on this value.
     */
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    ActivityHandler mHandler;
    ImmersionModeFragment immersionModeFragment;
    @ViewField
    RelativeLayout double_screen_title_rl;
    ConstraintLayout relative_down;
    @ViewField
    RelativeLayout relative_up;
    @ViewField
    ConstraintLayout ptz_layout;
    @ViewField
    RelativeLayout dac_layout;
    @ViewField
    RelativeLayout video_bg_rl;
    @ViewField
    RelativeLayout title_rl;
    @ViewField
    RelativeLayout land_left_rocker_rl;
    @ViewField
    RockerView rocker_view;
    @ViewField
    ImageButton light_imgBtn;
    @ViewField
    ImageButton direction_up_imgBtn, direction_down_imgBtn;
    @ViewField
    LinearLayout device_close_rl;
    public boolean showLandPtz;
    @ViewField
    Group fish_zoom_layout;
    @AnimationBind
    public Animation slide_left_in;
    @AnimationBind
    public Animation slide_right_in;
    @AnimationBind
    public Animation slide_up_in;
    private boolean isStream16to18 = false;
    private boolean hasMultipleCamera;          //是否有两个镜头的模型
    private Bitmap switchFreezeBitmap;
    private RelativeLayout.LayoutParams video_bg_params, title_params;
    private CheckBox navigation_3d, move_position_3D, change_inner_video_mode;
    private View navigation_3d_view, setting_rl, ptz_ability_layout;
    private View land_zoom_layout;
    private IZJViewerDevice viewerDevice;
    private RecordingTimeRunnable mTimeRunnable;
    private boolean zoomDevice; //是否鱼眼设备
    private LightModeView mLightModeView;
    private LightModeViewModel lightModeViewModel;
    private WelnotoTimeScheduler mWhiteLightTimePeriodMannage;       //多灯互斥时间周期的业务
    private DialogHelper mLoadingDialog;
    private String TAG = "LiveVideoActivity";

    private boolean isAiDog = false;
    private boolean isAiDogControl = false;


    private void refreshLandCameraUIStatus(int currentId) {
        if (hasMultipleCamera || isStream16to18) {
            change_inner_video_mode.setVisibility(View.VISIBLE);
        } else {
            change_inner_video_mode.setVisibility(View.GONE);
        }
        // Stays true unless a 3D control takes over the lens being shown. It gates the landscape
        // rocker through showLandPtz below.
        boolean flag = true;
        if (!TextUtils.isEmpty(mDeviceId)) {
            // cameraBean is dereferenced without a null check, so every currentId passed here must
            // have camera info.
            CameraBean cameraBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo(currentId);
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            int currentCamId = device.getCameraID(false);//获取当前镜头ID
            int camCount = device.getDeviceCamCount();
            //如果该摄像头支持3D定位
            if (((cameraBean.getSupport3dpositon() & 1) == 1)) {
                boolean isCurrentCamera = currentCamId == currentId;
                //显示3D位控.
                navigation_3d.setVisibility(View.VISIBLE);
                navigation_3d_view.setVisibility(View.VISIBLE);
                navigation_3d_view.setOnClickListener(view -> KdToast.showToastCenter(this, getString(R.string.screen_not_3d_center_prompt)));
                if (isCurrentCamera) {
                    if (camCount > 1) {
                        flag = false;//遥控方向视图不选中,不支持云台.
                    }
                    navigation_3d.setEnabled(true);
                    navigation_3d_view.setClickable(false);
                    if (zoomDevice) {
                        hmMediaRenderView.enableGesturePtz(false);
                    }
                } else {
                    navigation_3d.setEnabled(false);
                    navigation_3d_view.setClickable(true);
                    if (zoomDevice) {
                        hmMediaRenderView.enableGesturePtz(true);//鱼眼镜头开启手势.
                    }
                }
                // Every refresh clears 3D navigation, so after a lens switch it always starts
                // unchecked.
                if (navigation_3d.isChecked()) {
                    navigation_3d.setChecked(false);
                }
                //都是用下面的渲染器做鱼眼显示.
                hmMediaRenderView.setZoomUseBottomGLRenderer(true);
            } else if (hasMultipleCamera || ((cameraBean.getSupport3dpositon() & 2) == 2)) {
                //显示3D校准.
                move_position_3D.setVisibility(View.VISIBLE);
                navigation_3d.setVisibility(View.GONE);
                navigation_3d_view.setVisibility(View.GONE);
                // Multi-lens models whose camera has no 3D bits show calibration, but it is
                // disabled and unchecked.
                if (hasMultipleCamera && (cameraBean.getSupport3dpositon() == 0)) {
                    move_position_3D.setEnabled(false);
                    move_position_3D.setChecked(false);
                } else {
                    if (viewerDevice.isZoomDevice()) {
                        if (currentCamId == currentId) {
                            move_position_3D.setEnabled(true);
                            move_position_3D.setChecked(false);
                            flag = false;//遥控方向视图不选中,不支持云台.
                        } else {
                            move_position_3D.setEnabled(false);
                            move_position_3D.setChecked(false);
                        }
                    } else {
                        // On non-zoom devices only camera IDs other than 0 can calibrate. Enabling
                        // it also hides the rocker.
                        if (currentId != 0) {
                            move_position_3D.setEnabled(true);
                            move_position_3D.setChecked(false);
                            flag = false;//遥控方向视图不选中,不支持云台.
                        } else {
                            move_position_3D.setEnabled(false);
                            move_position_3D.setChecked(false);
                        }
                    }
                }
            } else {
                move_position_3D.setVisibility(GONE);
            }
        }
        // The rocker needs PTZ or attached PTZ support and no active 3D control on the current
        // lens.
        showLandPtz = (supportPtz || supportAttachPTZ) && flag;
        // Only landscape reacts here. In portrait the landscape panels keep their current state.
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            land_zoom_layout.setVisibility(View.GONE);
            if (relative_up.getVisibility() == View.GONE) {
                relative_up.startAnimation(slide_up_in);
                relative_up.setVisibility(VISIBLE);
            }

            if (isLandZoomShowing) {
                // This is always true, because the line above just hid the layout, so the slide-in
                // plays on every landscape refresh.
                if (land_zoom_layout.getVisibility() == View.GONE) {
                    land_zoom_layout.startAnimation(slide_right_in);
                }
                land_zoom_layout.setVisibility(VISIBLE);
                relative_down.setVisibility(View.GONE);
            } else {
                land_zoom_layout.setVisibility(View.GONE);
                if (relative_down.getVisibility() == View.GONE) {
                    relative_down.startAnimation(slide_right_in);
                }
                relative_down.setVisibility(VISIBLE);
            }
            if (showLandPtz) {
                if (land_left_rocker_rl.getVisibility() == View.GONE) {
                    land_left_rocker_rl.startAnimation(slide_left_in);
                    land_left_rocker_rl.setVisibility(VISIBLE);
                }
            } else {
                land_left_rocker_rl.setVisibility(GONE);
            }

            // Removing first keeps only one pending auto-hide, so the panels hide 5 seconds after
            // the latest refresh.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5000);
        }
    }

    private void refreshLightModeViewData() {
        if (mLightModeView != null && lightModeViewModel != null && !TextUtils.isEmpty(mDeviceId)) {
            lightModeViewModel.loadLightMode(mDeviceId, false);
        }
    }

    /**
     * Checking isRecycled() and clearing the field make repeated calls harmless.
     */
    private void releaseSwitchFreezeBitmap() {
        if (switchFreezeBitmap != null && !switchFreezeBitmap.isRecycled()) {
            switchFreezeBitmap.recycle();
        }
        switchFreezeBitmap = null;
    }

    /**
     * Only error code 200 counts as success. Spend is the time since startStreamTime, e.g. a
     * stream started at 1000 ms and reported at 3500 ms gives 2500. Exceptions are logged and
     * swallowed, so reporting never interrupts playback.
     */
    private void reportEvent(int error, String remark) {
        try {
            long spend = System.currentTimeMillis() - startStreamTime;
            String result = "FAIL";
            if (error == 200) {
                result = "SUCCESS";
            }
            int onlineState = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
            AddDeviceAnalytics.INSTANCE.reportDeviceStream(mDeviceId, onlineState, "live_preview", result, spend, String.valueOf(error), remark);

        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "error:" + e.toString());
        }
    }


    /**
     * Only double mode resizes. Posting waits until ptz_layout has been laid out, so its visible
     * rect is real.
     */
    final void rockerViewReSize() {

        if (currentMode == VideoPlayModeSelector.queryDoubleMode()) {
            ptz_layout.post(() -> {
                Rect rect = new Rect();
                ptz_layout.getGlobalVisibleRect(rect);
                // Example: 300 px visible height with dp_10 = 30 px gives 270 px.
                int height = (int) ((rect.bottom - rect.top) - getResources().getDimension(R.dimen.dp_10));
                ViewGroup.LayoutParams layoutParams = rocker_view.getLayoutParams();
                int size = height;
                // The rocker only shrinks, to a square. A 320 px rocker becomes 270x270, while a
                // 250 px one is left as is.
                if (layoutParams.height > size) {
                    layoutParams.width = size;
                    layoutParams.height = size;
                    rocker_view.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Selecting the function tab hides the PTZ, mic and DAC panels and marks only that tab as
     * selected.
     */
    private void selectFuction() {
        ptz_layout.setVisibility(GONE);
        setMicTabLayoutVisibility(false);
        dac_layout.setVisibility(GONE);
        ptz_ability_layout.setVisibility(GONE);
        setFunctionFragment(true);
        ptz_imgBtn.setSelectedStatus(false);
        mic_imgBtn.setSelectedStatus(false);
        dac_imgBtn.setSelectedStatus(false);
        dunction_imgBtn.setSelectedStatus(true);
        play_back_btn.setSelectedStatus(false);
        isShowSlidingView(false);
    }

    private void selectLightImgButIcon() {
        // Without white-lamp support the light button is left untouched.
        if (supportWhiteLamp) {
            EnergyInfoBean energyInfoBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getEnergyInfo();
            if (energyInfoBean != null && energyInfoBean.isSupportModeAbility()) {
                // The button is disabled only in super-low-energy mode. Missing energy info or no
                // mode ability leaves it enabled.
                if (energyInfoBean.getCurModelId() == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
                    light_imgBtn.setEnabled(false);
                } else {
                    light_imgBtn.setEnabled(true);
                }
            } else {
                light_imgBtn.setEnabled(true);
            }
            int lightResId = -1;
            // Only values 100 to 103 choose an icon. Any other value keeps the previous image.
            switch (lightInterval) {
                case 100:
                    lightResId = R.drawable.light_one;
                    break;
                case 101:
                    lightResId = R.drawable.light_three;
                    break;
                case 102:
                    lightResId = R.drawable.light_six;
                    break;
                case 103:
                    lightResId = R.drawable.light_ten;
                    break;
            }
            if (-1 != lightResId) {
                light_imgBtn.setImageResource(lightResId);
            }
        }
    }

    /**
     * The render view is rebuilt on every call. An existing view must still be attached to a
     * parent, since it is detached through getParent() without a null check.
     */
    private void selectMode(int playModel) {
        video_bg_rl = findViewById(R.id.video_bg_rl);
        if (hmMediaRenderView != null) {
            ((ViewGroup) hmMediaRenderView.getParent()).removeView(hmMediaRenderView);
            hmMediaRenderView = null;
        }
        hmMediaRenderView = new ZJMediaRenderView(this, mDeviceId);
        hmMediaRenderView.setGunAndBallCamera(hasMultipleCamera);
        hmMediaRenderView.setStream16_18(isStream16to18);

        // -1 is MATCH_PARENT for both width and height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        hmMediaRenderView.setLayoutParams(params);

        // This must run after the new render view exists and before the views are looked up again.
        selectPlayModel(playModel);

        mHandler = new ActivityHandler(this);
        mTimeRunnable = new RecordingTimeRunnable(this);
        mLoadingDialog = DialogHelper.newInstance();
        // time is static, so resetting it here affects every instance of this activity.
        time = 5;
        mWhiteLightTimePeriodMannage = WelnotoTimeScheduler.newInstance(HmBaseApplication.getInstance(), mDeviceId);
        loadDeviceConfig(mDeviceId);

        initFindVeiws();
        initView();

        boolean isClickNotify = getIntent().getBooleanExtra("intent_click_notifacetion", false);
        ZJLog.d(TAG, "onCreate  isClickNotify = " + isClickNotify);
        if (isClickNotify) {
            setOrientationPortrait();
        }

        settingGotoPageable(mDeviceId);

        // currentMode changes only after setup, so code run during setup still sees the previous
        // mode.
        currentMode = playModel;
    }

    /**
     * A View can have only one parent. Each branch therefore detaches or clears before attaching
     * the render view elsewhere.
     */
    private void selectPlayModel(int playModel) {
        if (playModel == VideoPlayModeSelector.queryImmersionMode()) {
            // Video starts in the fragment only when isPlayVideo and deviceOpenFlag are both true.
            // isPlayVideo is static, so its value outlives this instance.
            immersionModeFragment.bindRenderView(mDeviceId, hmMediaRenderView, isPlayVideo && deviceOpenFlag, hasMultipleCamera);
            if (video_bg_rl != null) {
                video_bg_rl.removeAllViews();
            }
            immersionModeFragment.getView().setVisibility(View.VISIBLE);
            StatusBarUtil.setStatusBarColorAndMode(LiveVideoActivity.this, false, R.color.color_000000);
        } else {
            if (playModel == VideoPlayModeSelector.querySingleMode()) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
            } else {
                hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
            }
            // The view is added only to an empty container. A container that already holds it is
            // left unchanged.
            if (video_bg_rl.getChildCount() == 0) {
                if (((ViewGroup) hmMediaRenderView.getParent()) != null) {
                    ((ViewGroup) hmMediaRenderView.getParent()).removeView(hmMediaRenderView);
                }
                video_bg_rl.removeAllViews();
                video_bg_rl.addView(hmMediaRenderView);
            }
            isPlayVideo = true;
            immersionModeFragment.getView().setVisibility(View.GONE);
            StatusBarUtil.setStatusBarColorAndMode(LiveVideoActivity.this, true, R.color.color_FFFFFF);
        }
    }

    /**
     * The camera open flag is set only when deviceInfo exists. The fragment and overlay are
     * updated either way.
     */
    private void setCameraOpenSuccess() {
        if (deviceInfo != null) {
            viewerDevice.getCamInfo().setCameraOpenFlag(true);
        }

        immersionModeFragment.onCameraOpened();
        device_close_rl.setVisibility(GONE);
        // Starting video and setting orientation wait 500 ms. Landscape is requested only when
        // both AI dog flags are true.
        mHandler.postDelayed(() -> {
            startVideo();
            if (isAiDogControl && isAiDog) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }, 500);
    }

    /**
     * Movement starts on press and stops on release. Returning false passes the event on to other
     * handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setDirectionTouchListener() {
        direction_up_imgBtn.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    VirtualJoysticControlStart(VRVirtualJoysticDirection.Up);
                    break;
                case MotionEvent.ACTION_UP:
                    VirtualJoysticControlStop();
                    break;
            }
            return false;
        });
        direction_down_imgBtn.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    VirtualJoysticControlStart(VRVirtualJoysticDirection.Down);
                    break;
                case MotionEvent.ACTION_UP:
                    VirtualJoysticControlStop();
                    break;
            }
            return false;
        });
    }

    /**
     * Needs video_bg_params set beforehand. The video becomes a square as tall as the display is
     * wide, and with BELOW removed it starts at the top, under a title pushed down by the status
     * bar height.
     */
    private void setFishEyeCameraTitle() {
        double_screen_title_rl.setVisibility(View.GONE);
        title_rl.setVisibility(VISIBLE);
        title_params = (RelativeLayout.LayoutParams) title_rl.getLayoutParams();
        title_params.topMargin = ShareUtils.getStatusBarHeight(this);
        title_rl.setLayoutParams(title_params);
        video_bg_params.height = mDisplayWidth;
        video_bg_params.removeRule(RelativeLayout.BELOW);
        title_rl.setBackgroundResource(R.color.fish_camera_title_color);
        back_ll.setBackgroundResource(R.color.trans);
        setting_rl.setBackgroundResource(R.color.trans);
        land_left_rocker_rl.setVisibility(GONE);
        fish_zoom_layout.setVisibility(VISIBLE);
    }

    /**
     * Message codes: 200 shows the capture prompt, 400 reports a failed photo save, and 303 copies
     * a Boolean from msg.obj into irAuto. A null obj there throws on unboxing.
     */
    public static class ActivityHandler extends Handler {

        public LiveVideoActivity activity;

        public ActivityHandler(LiveVideoActivity activity) {
            WeakReference<LiveVideoActivity> reference = new WeakReference<>(activity);
            this.activity = reference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Logger.INSTANCE.trace("SKYTest", "MyHandler handleMessage what:" + what);
            switch (what) {
                case 200:
                    activity.showCapturePrompt();
                    if (null != activity.immersionModeFragment) {
                        activity.immersionModeFragment.showCapturePrompt();
                    }
                    break;
                case 400:
                    activity.showToast(R.string.warnning_save_photo_failed);
                    break;
                case 303:
                    activity.irAuto = (boolean) msg.obj;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each tick adds 1000 ms and shows the total, e.g. 59000 becomes 60000. It reschedules itself
     * every second until isPause is set. The fragment is still updated on the final tick.
     */
    public static class RecordingTimeRunnable implements Runnable {
        public LiveVideoActivity activity;

        public RecordingTimeRunnable(LiveVideoActivity activity) {
            WeakReference<LiveVideoActivity> reference = new WeakReference<>(activity);
            this.activity = reference.get();
        }

        @Override
        public void run() {
            activity.currentSecond += 1000;
            String timeStr = DateUtil2.formatDuration(activity.currentSecond);
            Logger.INSTANCE.trace("SKYTest", "TimeRunnable run timeStr:" + timeStr);
            // 绘制计时器
            activity.recording_time_tv.setText(timeStr);
            if (!activity.isPause) {
                activity.mHandler.postDelayed(this, 1000);
            }
            activity.immersionModeFragment.updateRecordingTime(timeStr);
        }
    }
}
