package com.torrelia.care.viewer.main;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.I4GNoticeType;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.evlevio.smarthome.viewer.ui.cameraview.utils.CameraUtils;
import com.torrelia.care.view.LiveVideoDogControlView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;
import java.util.List;

import anim.InjectAnimation;
import event.EventMessage;
import event.PageTrack;
import inject.KAInjectView;
import inject.Page;
import welnoto.LedTimerManager;
import welnoto.OldLedTimerManager;
import org.greenrobot.eventbus.EventBus;
import resources.ResourceDrawables;
import app.util2.StatusBarUtil;

/**
 * 视频直播页面
 */
@PageTrack
@Page
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {
    private View added_preset_icon;
    public boolean apMode;
    private AwakeAbilityEnum awakeAbility;
    @KAInjectView
    TextView camera_name;
    private int channelId;
    /** 当前视频放大的倍数 */
    double currVideoZoomScale;
    protected DeviceBean deviceInfo;
    protected String deviceName;
    public boolean deviceOpenFlag;
    private DeviceTypeEnum deviceType;
    @KAInjectView
    LinearLayout device_close_rl;
    @KAInjectView
    SwitchCompat device_switch;
    @KAInjectView
    TextView double_screen_camera_name;
    @KAInjectView
    RelativeLayout double_screen_title_rl;
    public boolean fishEyeCamera;
    protected String groupId;
    /**
     * 多目设备信息
     */
    private boolean hasMultipleCamera;
    @KAInjectView
    public ZJMediaRenderView hmMediaRenderView;
    ImmersionModeFragment immersionModeFragment;
    private int isAutoVideoCall;
    boolean isDoubleScreenPlay;
    public boolean isLandZoomShowing;
    private boolean isNvrSubDevice;
    /** 是不是老设备 */
    private boolean isOldDevice;
    public boolean isShared;
    private boolean isStream16to18;//该设备是否是16：9或者18：9的比例
    /**
     * 是否支持RVS云录像
     */
    private boolean isSupportRvsVideo;
    private IZJViewerIoT izjViewerIoT;
    private PopupWindow landCallPop;
    private View land_big_zoom;
    @KAInjectView
    TextView land_camera_name;
    @KAInjectView
    TextView land_camera_name_dog;
    @KAInjectView
    RelativeLayout land_left_rocker_rl;
    @KAInjectView
    RelativeLayout land_screen_rl;
    private View land_small_zoom;
    private View land_video_ic_buzzer_layout;
    private View land_zoom_layout;
    @KAInjectView
    ImageView last_image_iv;
    private LedTimerManager ledTimerManager;
    private TextView live_direction_recovery_view;
    @KAInjectView
    LiveVideoDogControlView lvDogControl;
    private CameraBean mCameraBean;
    protected String mDeviceId;
    ConstraintLayout mDeviceTrafficTips;
    protected int mDisplayWidth;
    ActivityHandler mHandler;
    private LensManager mLensManager;
    private CheckBox navigation_3d;
    /** 红外灯 */
    private OldLedTimerManager oldLedTimerManager;
    @KAInjectView
    TextView open_device_tv;
    private PageFunctionModel pageFunctionModel;
    public boolean playAudio;
    private View ptz_ability_layout;
    @KAInjectView
    TextView record_capture_prompt_label;
    ConstraintLayout relative_down;
    @KAInjectView
    RelativeLayout relative_up;
    @KAInjectView
    RockerView rocker_view;
    private RvsVideoManager rvsVideoManager;
    /**
     * 屏幕分割信息
     */
    private ScreenSplitBean screenSplit;
    public boolean showLandPtz;
    @InjectAnimation
    public Animation slide_left_in;
    @InjectAnimation
    public Animation slide_left_out;
    @InjectAnimation
    public Animation slide_right_in;
    @InjectAnimation
    public Animation slide_right_out;
    @InjectAnimation
    public Animation slide_up_in;
    @InjectAnimation
    public Animation slide_up_out;
    /** 屏幕分割是否打开 */
    private boolean splitScreenFlag;
    private String subDeviceID;
    public boolean supportAttachPTZ;
    public boolean supportBuzzer;
    public boolean supportIRLed;
    public boolean supportPtz;
    public boolean supportRd;
    public boolean supportWhiteLamp;
    @KAInjectView
    RelativeLayout title_rl;
    private RelativeLayout.LayoutParams video_bg_params;
    @KAInjectView
    RelativeLayout video_bg_rl;
    private IZJViewerDevice viewerDevice;
    private boolean zoomDevice;
    private String TAG = "LiveVideoActivity";
    private boolean isTalking = false;
    protected int orientationStatus = 1;
    private boolean isDuplex = false;
    boolean canChangePlayMode = false;
    private boolean isAiDog = false;
    /** 狗狗控制 */
    private boolean isAiDogControl = false;


    public void initValue(Intent intent) {
        isNvrSubDevice = intent.getBooleanExtra("intent_sub_device", false);
        subDeviceID = intent.getStringExtra("intent_sub_device_id");
        groupId = intent.getStringExtra("groupId");
        deviceName = intent.getStringExtra("device_name");
        // A missing channel extra is read as -1.
        channelId = intent.getIntExtra("intent_sub_device_channel_id", -1);
        mDeviceId = intent.getStringExtra("deviceId");
        isAutoVideoCall = intent.getIntExtra("autoVideoCall", 0);
        isAiDogControl = intent.getBooleanExtra("is_land", false);
        /* 查询播放模式 */
        isDoubleScreenPlay = canChangePlayMode ? VideoPlayModeSelector.supportsAdvancedModes(mDeviceId) : VideoPlayModeSelector.supportsMultiLens(mDeviceId);
        isShared = DeviceManager.getInstance().isShareDevice(mDeviceId);
        apMode = intent.getBooleanExtra("ap_mode", false);
        ZJLog.i("LiveVideoActivity", "deviceId:" + mDeviceId + ",isShared:" + isShared + ",apMode:" + apMode);
        fishEyeCamera = DeviceManager.getInstance().isPanoramicLens(mDeviceId);
        NotificationManager.getInstance().setWeakNotice(true);
        // This local shadows the viewerDevice field, so initValue never assigns the field. The
        // field is set only by loadDeviceConfig.
        IZJViewerDevice viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        deviceInfo = viewerDevice.getDeviceInfo();
        deviceType = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceType();
        isAiDog = deviceType == DeviceTypeEnum.AI_DOG;
        CameraBean cameraBean = null;
        if (viewerDevice.isZoomDevice()) {
            cameraBean = viewerDevice.getCameraBean(true);
        } else {
            cameraBean = viewerDevice.getCamInfo();
        }
        // zoomAbility is treated as a bit mask, and digital zoom is read only when bit value 2 is
        // set. For example, 3 & 2 == 2 restores the saved zoom, while 1 & 2 == 0 falls to the 1.0
        // branch. A value of 0 skips the mask test entirely.
        if (cameraBean.getZoomAbility() == 0) {
            //不支持数字放大
            currVideoZoomScale = 1.0;
        } else if ((cameraBean.getZoomAbility() & 2) == 2) {
            //支持数字放大
            double clientCurZoom = cameraBean.getCurZoom();
            // A stored zoom of 0.0 means no saved zoom, so it is mapped to 1.0. Otherwise a later
            // scale computation would collapse the video to nothing.
            currVideoZoomScale = (clientCurZoom != 0.0 ? clientCurZoom : 1.0);
        } else {
            currVideoZoomScale = 1.0;
        }
        //获取设备多目
        hasMultipleCamera = DeviceAbilityTools.INSTANCE.hasMultipleCamera(mDeviceId);
        isStream16to18 = DeviceAbilityTools.INSTANCE.isStream16_18(mDeviceId);
        //获取设备屏幕分割信息
        AppSettingBean appSetting = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getPeerAppSetting();
        if (appSetting != null) {
            screenSplit = appSetting.getScreenSplit();
            // Split screen counts as on only when the device setting is open and the device also
            // has several cameras.
            splitScreenFlag = screenSplit.isOpen() && hasMultipleCamera;
        } else {
            screenSplit = null;
            splitScreenFlag = false;
        }
        //是否支持RVS云录像
        rvsVideoManager = new RvsVideoManager(mDeviceId);
        // Cloud recording counts as supported only when the RVS service supports it and the camera
        // hardware check passes.
        isSupportRvsVideo = rvsVideoManager.isSupportRvsVideo() && CameraUtils.INSTANCE.checkCameraHardware() ? true : false;
        isTalking = false;
        playAudio = false;

    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        land_screen_rl = (RelativeLayout) findViewById(R.id.land_screen_rl);
        relative_up = (RelativeLayout) findViewById(R.id.relative_up);
        relative_down = findViewById(R.id.relative_down);
        land_left_rocker_rl = (RelativeLayout) findViewById(R.id.land_left_rocker_rl);
        mDeviceTrafficTips = findViewById(R.id.device_traffic_tips);
        lvDogControl = findViewById(R.id.lvDogControl);
        View video_paly_mode_iv = findViewById(R.id.video_paly_mode_iv);
        View tv_play_mode_select = findViewById(R.id.play_mode_select);
        View video_ic_buzzer_group = findViewById(R.id.video_ic_buzzer_group);

        // The play-mode selector is shown only when double-screen play is possible and mode
        // changes are allowed.
        if (isDoubleScreenPlay && canChangePlayMode) {
            video_paly_mode_iv.setVisibility(View.VISIBLE);
            tv_play_mode_select.setVisibility(View.VISIBLE);
        } else {
            video_paly_mode_iv.setVisibility(View.GONE);
            tv_play_mode_select.setVisibility(View.GONE);
        }
        tv_play_mode_select.setOnClickListener(this);
        video_paly_mode_iv.setOnClickListener(this);
        // video_ic_buzzer_group is hidden in both branches, so only the landscape buzzer layout
        // follows the one-key-alarm ability.
        if (DeviceAbilityTools.INSTANCE.isSupportOneKeyAlarm(mDeviceId)) {
            video_ic_buzzer_group.setVisibility(View.GONE);
            land_video_ic_buzzer_layout.setVisibility(View.VISIBLE);
        } else {
            video_ic_buzzer_group.setVisibility(View.GONE);
            land_video_ic_buzzer_layout.setVisibility(View.GONE);
        }
        mLensManager = LensManager.getInstance();
        added_preset_icon = findViewById(R.id.added_preset_icon);
        ptz_ability_layout = findViewById(R.id.ptz_ability_layout);
        live_direction_recovery_view = (TextView) findViewById(R.id.live_direction_recovery_view);
        camera_name.setText(deviceName);
        double_screen_camera_name.setText(deviceName);
        land_camera_name.setText(deviceName);
        land_camera_name_dog.setText(deviceName);
        // 设置背景大小
        video_bg_params = (RelativeLayout.LayoutParams) video_bg_rl.getLayoutParams();
        if (video_bg_params != null) {
            video_bg_params.width = mDisplayWidth;
        }
        // The fisheye layout takes precedence over double-screen play. The remaining branch sets
        // up a single video with gesture zoom.
        if (fishEyeCamera) {
            setAlarmMarginTop(true);
            StatusBarUtil.create(this).setDarkMode(true).apply();
            getWindow().setStatusBarColor(getResources().getColor(R.color.fish_camera_title_color));
            setFishEyeCameraTitle();
            setDirectionTouchListener();
            rocker_view.setRockerAreaBackground(ResourceDrawables.getDrawable(getResources(), R.drawable.rocker_area_bg_fish, null));
        } else if (isDoubleScreenPlay) {
            initHumanRegionUI();
        } else {
            double_screen_title_rl.setVisibility(View.VISIBLE);
            title_rl.setVisibility(View.GONE);
            setVideoHeight();
            if (hmMediaRenderView != null) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                hmMediaRenderView.enableGestureZoom(true);
            }
        }
        video_bg_rl.setLayoutParams(video_bg_params);

        record_capture_prompt_label.setTextColor(getResources().getColor(R.color.white));
        initEvent();
        ZoomInTouchListener zf = new ZoomInTouchListener();
        ZoomInTouchListener2 zf2 = new ZoomInTouchListener2();
        land_small_zoom.setOnTouchListener(zf2);
        land_big_zoom.setOnTouchListener(zf);
        refreshDeviceCloseView(device_close_rl, device_switch, open_device_tv);
        initHmGLMediaView();
        initRockerView();
        // This reads the viewerDevice field, not the local from initValue. It therefore relies on
        // loadDeviceConfig having run before initView.
        List<StreamBean> streamBeanList = viewerDevice.getCamInfo().getStreamerList();
        float imageWidth = 0;
        float imageHeight = 0;
        if (streamBeanList != null && streamBeanList.size() > 0) {
            imageWidth = streamBeanList.get(0).getVideoParam().getVideoWidth();
            imageHeight = streamBeanList.get(0).getVideoParam().getVideoHeight();
        }
        // The ratio falls back to 16:9 when the stream list is empty or reports a zero width or
        // height. The floats make this a real division: 1920 / 1080 gives about 1.78.
        float imageRate = 16 / 9f;
        if (imageWidth != 0 && imageHeight != 0) {
            imageRate = imageWidth / imageHeight;
        }
        if (!isDoubleScreenPlay) {
            int imageHeightSnap = video_bg_params.height;
            // The snapshot width is derived from the background height. For example, a height of
            // 600 at a ratio of 1.78 gives a width of 1066, with the fraction cut off by the int
            // cast.
            int imageWidthSnap = (int) (imageHeightSnap * imageRate);
            // awakeAbility is fetched lazily, only on the first pass where it is still null.
            if (awakeAbility == null) {
                awakeAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getAwakeAbility();
            }
            int abilityValue = awakeAbility.intValue();
            // The last-frame thumbnail is loaded only when the REMOTE_AWAKE bit is absent from the
            // ability mask.
            if ((abilityValue & AwakeAbilityEnum.REMOTE_AWAKE.intValue()) != AwakeAbilityEnum.REMOTE_AWAKE.intValue()) {
                LiveImageManager.getInstance().loadThumbnail(mDeviceId, last_image_iv, imageWidthSnap, imageHeightSnap);
            }
        }
        if (pageFunctionModel.getLiveVideo().isIoTSuit()) {
            initRecyclerView();

        }
        if (DeviceManager.getInstance().isGooglePlayEligible(mDeviceId)) {
            deviceTrafficTips(mDeviceTrafficTips);
            ZJViewerSdk.getInstance().register4GPackageNoticeListener(this);
        }
        initMonitorTimePeriodEvent();
        setFunctionFragment(false);
        initPresetLayout();
        initDeviceView();
        rockerViewReSize();
    }

    public void landscapeViewAnimate() {
        // This runs only in landscape. It also does nothing while 3D navigation is checked.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        if (navigation_3d.isChecked()) {
            return;
        }
        // Dog control mode has its own controls, so the toolbar animation below is skipped. The
        // title icons are forced to GONE while the device is closed.
        if (isAiDogControl) {
            lvDogControl.setGroupVisible(null);
            lvDogControl.titleIconVisible(!deviceOpenFlag ? Integer.valueOf(View.GONE) : null);
            return;
        }
        // A GONE top bar means the bars are currently hidden, so this call shows them; any other
        // state hides them.
        if (relative_up.getVisibility() == View.GONE) {
            relative_up.startAnimation(slide_up_in);
            relative_up.setVisibility(View.VISIBLE);
            if (isLandZoomShowing) {
                // Each slide-in runs only for a view that was actually hidden, so a visible panel
                // does not replay its animation. The zoom panel and the bottom bar are never shown
                // together.
                if (land_zoom_layout.getVisibility() == View.GONE) {
                    land_zoom_layout.startAnimation(slide_right_in);
                }
                land_zoom_layout.setVisibility(View.VISIBLE);
                relative_down.setVisibility(View.GONE);
            } else {
                land_zoom_layout.setVisibility(View.GONE);
                if (relative_down.getVisibility() == View.GONE) {
                    relative_down.startAnimation(slide_right_in);
                }
                relative_down.setVisibility(View.VISIBLE);
            }
            if (showLandPtz) {
                land_left_rocker_rl.startAnimation(slide_left_in);
                land_left_rocker_rl.setVisibility(View.VISIBLE);
            } else {
                land_left_rocker_rl.setVisibility(View.GONE);
            }
            checkCallTimerMargin(true);
            // The bars hide themselves again after 5 seconds through runnable, unless a later
            // toggle removes the callback first.
            mHandler.postDelayed(runnable, 5000L);
            orientationStatus = 2;
        } else {
            // The call popup is dismissed before the bars slide out.
            if (landCallPop != null && landCallPop.isShowing()) {
                landCallPop.dismiss();
            }
            relative_up.startAnimation(slide_up_out);
            relative_up.setVisibility(View.GONE);
            // Slide-out animations run only for the panel that was visible. Both panels are then
            // forced to GONE regardless.
            if (isLandZoomShowing && land_zoom_layout.getVisibility() == View.VISIBLE) {
                land_zoom_layout.startAnimation(slide_right_out);
            } else {
                if (!isLandZoomShowing && relative_down.getVisibility() == View.VISIBLE) {
                    relative_down.startAnimation(slide_right_out);
                }
            }
            relative_down.setVisibility(View.GONE);
            land_zoom_layout.setVisibility(View.GONE);
            if (showLandPtz && land_left_rocker_rl.getVisibility() == View.VISIBLE) {
                land_left_rocker_rl.startAnimation(slide_left_out);
            }
            land_left_rocker_rl.setVisibility(View.GONE);
            checkCallTimerMargin(false);
            // The pending auto-hide is cancelled so it does not fire after the bars were already
            // hidden by hand.
            mHandler.removeCallbacks(runnable);
        }
    }

    public void loadDeviceConfig(String deviceId) {
        izjViewerIoT = ZJViewerSdk.getInstance().newIoTInstance(deviceId);
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        zoomDevice = viewerDevice.isZoomDevice();
        mCameraBean = viewerDevice.getCameraBean(true);
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        isDuplex = DeviceAbilityTools.INSTANCE.isDuplex(mDeviceId);
        // Only one LED timer manager is created, so the other stays null for the life of this
        // device config.
        if (isOldDevice) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId);
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }

        deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
        String newDeviceName = "";
        // The name is chosen in this order: the name from the intent, then the name stored on the
        // device, then the default string resource.
        if (!TextUtils.isEmpty(deviceName)) {
            newDeviceName = deviceName;
        } else {
            newDeviceName = deviceInfo.getDeviceName();
            if (TextUtils.isEmpty(newDeviceName)) {
                newDeviceName = getString(R.string.default_new_device_name);
            }
        }
        deviceName = newDeviceName;

        immersionModeFragment.setDeviceName(newDeviceName);
        CameraBean cameraBean = viewerDevice.getCamInfo();

        InnerIoTInfo innerIoTInfo = izjViewerIoT.getInnerIoTInfo();
        supportRd = DeviceAbilityTools.INSTANCE.isSupportHubIot(mDeviceId);
        supportIRLed = DeviceAbilityTools.INSTANCE.isSupportIRLed(mDeviceId);
        supportWhiteLamp = DeviceAbilityTools.INSTANCE.isSupportWhiteLamp(mDeviceId);
        supportAttachPTZ = innerIoTInfo.isSupportAttachPtz();
        supportBuzzer = innerIoTInfo.isSupportBuzzer();
        supportPtz = cameraBean.isSupportPtz();
        // Landscape PTZ controls appear for either built-in or attached PTZ. initPtzMode still
        // runs only for built-in PTZ.
        showLandPtz = (supportPtz || supportAttachPTZ);
        ZJLog.d(TAG, "showLandPtz" + showLandPtz + "supportRd:" + supportRd + ",supportIRLed:" + supportIRLed + ",supportWhiteLamp:" + supportWhiteLamp + ",supportAttachPTZ:" + supportAttachPTZ + ",supportPtz:" + supportPtz + ",fishEyeCamera" + fishEyeCamera);
        if (supportPtz) {
            initPtzMode();
        }
    }


    @Override
    public void on4GPackageNotice(String deviceId, String packageInfo, I4GNoticeType noticeType) {
        ZJLog.d("on4GPackageNotice", "noticeType = " + noticeType);
        // Both EXPIRING and INSUFFICIENT refresh the traffic tips. The event below is posted for
        // every notice type.
        if (noticeType.intValue() == I4GNoticeType.EXPIRING.intValue()) {
            deviceTrafficTips(mDeviceTrafficTips);
        } else if (noticeType.intValue() == I4GNoticeType.INSUFFICIENT.intValue()) {
            deviceTrafficTips(mDeviceTrafficTips);
        }
        EventBus.getDefault().l(new EventMessage(1013));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2020 with non-null data reloads the light interval. Every other result
        // is ignored here.
        if (resultCode == 2020) {
            if (data == null) return;
            getLightInterval();
        }

    }
}
