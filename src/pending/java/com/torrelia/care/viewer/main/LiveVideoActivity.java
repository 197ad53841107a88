package com.torrelia.care.viewer.main;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.LiveVideoDogControlView;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdResourcesViewModel;
import com.torrelia.care.viewer.lightmode.LightModeView;
import com.torrelia.care.viewer.lightmode.LightModeViewModel;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.care.viewer.pay.PackageViewModel;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.bean.MarketingInfoBean;
import com.torrelia.framwork.dialog.WelnoToTimeSelectDialog;
import com.torrelia.framwork.dialog.PermissionTopRemarkDialog;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.network.model.PayInfoBean;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.framwork.view.WelnoToTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;
import app.util2.DateUtil2;
import app.util2.DialogHelper;
import app.log.Logger;
import app.pritatia.LiveVideoAdAdapter;
import alledor.DacListAdapter;
import welnoto.LedTimerManager;
import welnoto.WelnotoTimeScheduler;
import welnoto.OldLedTimerManager;
import lightcontrol.NightModeDialog;
import taldelia.dialog.BuyCloudDialogManager;
import io.reactivex.disposables.Disposable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimerTask;

import annotations.FieldMethodParamMarker12;
import annotations.TypeMarker7;
import track.PageTrack;
import animation.AnimationBind;

/**
 * Live video screen for one device. It registers itself as the SDK listener for first frame, talk
 * volume, video rate, failure, config update, device status and 4G package notices, and also
 * handles clicks, touches and long presses on its views.
 */
@PageTrack
@TypeMarker7
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {
    private final static long DIM_FADE_IN_DURATION = 120;
    private final static long DIM_FADE_OUT_DURATION = 150;
    private final static long FREEZE_FADE_OUT_DURATION = 200;
    private static final long SWITCH_STREAM_TIME_OUT = 3000;
    public static final int REQUEST_CODE;
    /**
     * Static, so the value is shared by every instance of this screen and outlives any single one.
     */
    private static boolean isPlayVideo;
    /**
     * Static and package-visible, so it is shared across instances like isPlayVideo.
     */
    static int time;
    private String adCode;
    private AdResourcesViewModel adResourcesViewModel;
    private View added_preset_icon;
    @AnimationBind
    public Animation alpha_in;
    @AnimationBind
    public Animation alpha_out;
    public boolean apMode;
    private AwakeAbilityEnum awakeAbility;
    @FieldMethodParamMarker12
    TextView awaken_device_tv;
    @FieldMethodParamMarker12
    LinearLayout back_ll;
    private ImageView batteryCharingDogIv;
    private ImageView batteryCharingIv;
    private BatteryView batteryView3;
    private BatteryView batteryView3Dog;
    ConstraintLayout bottom_ll;
    @FieldMethodParamMarker12
    View bottom_view;
    private TextView callTimerTv;
    private VideoCallViewModel callViewModel;
    private SubViewMoveLayout cameraRoot;
    private MicCallTabView cameraSwitchBtn;
    private CameraView cameraView;
    @FieldMethodParamMarker12
    TextView camera_name;
    @FieldMethodParamMarker12
    ImageButton capture_imgBtn;
    @FieldMethodParamMarker12
    CheckBox change_inner_record_mode;
    private CheckBox change_inner_video_mode;
    public ChangeVideoZoomView change_video_zoom;
    private int channelId;
    @FieldMethodParamMarker12
    LinearLayout connect_fail_view;
    @FieldMethodParamMarker12
    View control_content_layout;
    @FieldMethodParamMarker12
    ImageView control_down_pressed_iv;
    @FieldMethodParamMarker12
    ImageView control_left_pressed_iv;
    @FieldMethodParamMarker12
    ImageView control_right_pressed_iv;
    @FieldMethodParamMarker12
    ImageView control_up_pressed_iv;
    double currVideoZoomScale;
    @FieldMethodParamMarker12
    TextView current_quality_tv;
    LiveVideoBottomTabView dac_imgBtn;
    @FieldMethodParamMarker12
    RelativeLayout dac_layout;
    @FieldMethodParamMarker12
    TextView decoder_tv;
    protected DeviceBean deviceInfo;
    protected String deviceName;
    public boolean deviceOpenFlag;
    private DeviceTypeEnum deviceType;
    @FieldMethodParamMarker12
    LinearLayout device_close_rl;
    @FieldMethodParamMarker12
    SwitchCompat device_switch;
    private MarketingInfoBean dialogBean;
    @FieldMethodParamMarker12
    ImageButton direction_down_imgBtn;
    @FieldMethodParamMarker12
    ImageButton direction_up_imgBtn;
    @FieldMethodParamMarker12
    View disable_view;
    ConstraintLayout double_call_layout;
    @FieldMethodParamMarker12
    LinearLayout double_screen_back_ll;
    @FieldMethodParamMarker12
    TextView double_screen_camera_name;
    private View double_screen_live_video_setting_iv;
    @FieldMethodParamMarker12
    RelativeLayout double_screen_title_rl;
    protected long downTime;
    LiveVideoBottomTabView dunction_imgBtn;
    private AppCompatTextView duplexing_device_intercomb_prompt;
    /**
     * 电子变焦图标
     */
    private AppCompatTextView electronic_zoom_icon;
    protected long enterTime;
    public boolean exit;
    public boolean fishEyeCamera;
    @FieldMethodParamMarker12
    Group fish_zoom_layout;
    private DialogHelper formDeviceCallDialog;
    @FieldMethodParamMarker12
    ImageButton fullScreen_imgBtn;
    private Disposable getZoomValTimerDisposable;
    protected String groupId;
    private MicCallTabView hangUpBtn;
    private boolean hasMultipleCamera;
    @FieldMethodParamMarker12
    public ZJMediaRenderView hmMediaRenderView;
    ImmersionModeFragment immersionModeFragment;
    private NightModeDialog infraredModeSelectDialog;
    @FieldMethodParamMarker12
    ImageButton infrared_imgBtn;
    @FieldMethodParamMarker12
    LinearLayout infrared_setting;
    @FieldMethodParamMarker12
    View ir_auto;
    @FieldMethodParamMarker12
    ImageView ir_auto_iv;
    @FieldMethodParamMarker12
    Button ir_cancel_btn;
    @FieldMethodParamMarker12
    View ir_close_10;
    @FieldMethodParamMarker12
    ImageView ir_close_10_iv;
    private int isAutoVideoCall;
    private boolean isClickPreset;
    boolean isDoubleScreenPlay;
    private boolean isHD;
    public boolean isLandZoomShowing;
    private boolean isNvrSubDevice;
    private boolean isOldDevice;
    public boolean isShared;
    private boolean isStream16to18;
    private boolean isSupportRvsVideo;
    private boolean isTimer;
    private IZJViewerIoT izjViewerIoT;
    private PopupWindow landCallPop;
    private TextView landCallTimerTv;
    private ImageView landCameraSwitch;
    private ImageView landMicSwitch;
    private ImageView landSoundIcon;
    private ImageView landSoundIconDog;
    private CheckBox landZoomIcon;
    private View land_big_zoom;
    @FieldMethodParamMarker12
    TextView land_camera_name;
    @FieldMethodParamMarker12
    TextView land_camera_name_dog;
    @FieldMethodParamMarker12
    TextView land_current_quality_tv;
    private View land_device_dog_status;
    private View land_device_status;
    @FieldMethodParamMarker12
    ImageView land_left_control_down_pressed_iv;
    @FieldMethodParamMarker12
    ImageView land_left_control_left_pressed_iv;
    @FieldMethodParamMarker12
    ImageView land_left_control_right_pressed_iv;
    @FieldMethodParamMarker12
    ImageView land_left_control_up_pressed_iv;
    @FieldMethodParamMarker12
    RockerView land_left_rocker;
    @FieldMethodParamMarker12
    RelativeLayout land_left_rocker_rl;
    private TextView land_network_speed;
    private TextView land_network_speed_dog;
    @FieldMethodParamMarker12
    LinearLayout land_quality_btn_ll;
    @FieldMethodParamMarker12
    ImageView land_record_capture_prompt_close;
    @FieldMethodParamMarker12
    TextView land_record_capture_prompt_label;
    ConstraintLayout land_record_capture_prompt_layout;
    TextView land_record_capture_prompt_look;
    TextView land_record_capture_prompt_share;
    @FieldMethodParamMarker12
    RelativeLayout land_screen_rl;
    private View land_small_zoom;
    private AppCompatTextView land_video_ic_buzzer_countdown;
    private View land_video_ic_buzzer_layout;
    private View land_zoom_layout;
    @FieldMethodParamMarker12
    ImageView landscape_mic_image;
    @FieldMethodParamMarker12
    ImageView landscape_record_video;
    @FieldMethodParamMarker12
    ImageView last_image_iv;
    private LedTimerManager ledTimerManager;
    protected int lightInterval;
    private boolean lightModeCapabilityResolved;
    private LightModeViewModel lightModeViewModel;
    @FieldMethodParamMarker12
    View light_auto;
    @FieldMethodParamMarker12
    ImageView light_auto_iv;
    @FieldMethodParamMarker12
    ImageButton light_imgBtn;
    @FieldMethodParamMarker12
    View light_ir;
    @FieldMethodParamMarker12
    ImageView light_ir_iv;
    @FieldMethodParamMarker12
    ImageButton light_mode_imgBtn;
    @FieldMethodParamMarker12
    View light_open_1;
    @FieldMethodParamMarker12
    View light_open_10;
    @FieldMethodParamMarker12
    ImageView light_open_10_iv;
    @FieldMethodParamMarker12
    ImageView light_open_1_iv;
    @FieldMethodParamMarker12
    View light_open_3;
    @FieldMethodParamMarker12
    ImageView light_open_3_iv;
    @FieldMethodParamMarker12
    View light_open_6;
    @FieldMethodParamMarker12
    ImageView light_open_6_iv;
    @FieldMethodParamMarker12
    View light_setting;
    private LiveVideoAdAdapter pritaTiaAdapter;
    private ConstraintLayout pritaTiaPopupCL;
    private ImageView pritaTiaPopupCloseIv;
    private RecyclerView pritaTiaRv;
    @FieldMethodParamMarker12
    View liveLandControlLayout;
    private ImageView livePackUpIv;
    private DeviceConfigListener liveVideoIDeviceCfgUpdateListener;
    private TextView live_direction_recovery_view;
    private View live_video_setting_iv;
    private AppCompatImageView load_video_img_icon;
    protected long loadingDuration;
    @FieldMethodParamMarker12
    ProgressBar loading_progressbar;
    @FieldMethodParamMarker12
    View loading_video_layout;
    @FieldMethodParamMarker12
    LiveVideoDogControlView lvDogControl;
    private BuyCloudDialogManager mBuyCloudDialogManager;
    private CameraBean mCameraBean;
    protected String mDeviceId;
    ConstraintLayout mDeviceTrafficTips;
    protected int mDisplayHeight;
    protected int mDisplayWidth;
    ActivityHandler mHandler;
    private View mHuman_region_title_rl;
    private List<LensBean> mLensList;
    private LensManager mLensManager;
    private LightModeView mLightModeView;
    TextView mLiveVideoLenText;
    private DialogHelper mLoadingDialog;
    private WelnoToTimeView mNew_light_setting;
    private PayInfoBean mPayInfo;
    private PermissionTopRemarkDialog mPermissionTopRemarkDialog;
    private RecordingTimeRunnable mTimeRunnable;
    private WelnotoTimeScheduler mWhiteLightTimePeriodMannage;
    @FieldMethodParamMarker12
    TextView message_info_tv;
    @FieldMethodParamMarker12
    ImageView message_type_iv;
    @FieldMethodParamMarker12
    TextView message_type_tv;
    private MicCallTabView micSwitchBtn;
    @FieldMethodParamMarker12
    ImageView mic_image;
    LiveVideoBottomTabView mic_imgBtn;
    @FieldMethodParamMarker12
    LinearLayout mic_layout;
    private View middle_control_layout;
    private CheckBox move_position_3D;
    private WelnoToTimeSelectDialog welnoToTimeSelectDialog;
    private CheckBox navigation_3d;
    private View navigation_3d_view;
    ImageView net_icon;
    ImageView net_icon_dog;
    TextView network_type;
    TextView network_type_dog;
    @FieldMethodParamMarker12
    RelativeLayout no_dac_view;
    private Group notOpenCallGroup;
    private OldLedTimerManager oldLedTimerManager;
    public boolean onStop;
    public boolean oneStream;
    private Group openCallGroup;
    @FieldMethodParamMarker12
    TextView open_device_tv;
    private PackageViewModel packageViewModel;
    private PageFunctionModel pageFunctionModel;
    protected String pairDeviceId;
    public boolean playAudio;
    LiveVideoBottomTabView play_back_btn;
    private View position_3d_prompt_black_layout;
    private View position_3d_prompt_layout;
    private PresetFragment presetFragment;
    private View preset_bit_favorites;
    protected int promptType;
    private View ptz_ability_layout;
    LiveVideoBottomTabView ptz_imgBtn;
    @FieldMethodParamMarker12
    ConstraintLayout ptz_layout;
    @FieldMethodParamMarker12
    LinearLayout quality_btn_ll;
    private ViewGroup recordCapturePromptLayoutParent;
    boolean recordResult;
    @FieldMethodParamMarker12
    LinearLayout record_capture_prompt_close;
    @FieldMethodParamMarker12
    TextView record_capture_prompt_label;
    @FieldMethodParamMarker12
    LinearLayout record_capture_prompt_layout;
    @FieldMethodParamMarker12
    LinearLayout record_capture_prompt_look;
    @FieldMethodParamMarker12
    LinearLayout record_capture_prompt_share;
    @FieldMethodParamMarker12
    ImageButton record_imgBtn;
    @FieldMethodParamMarker12
    RelativeLayout recording_rl;
    @FieldMethodParamMarker12
    TextView recording_time_tv;
    private DacListAdapter recyclerAdapter;
    @FieldMethodParamMarker12
    RecyclerView recycler_view;
    ConstraintLayout relative_down;
    @FieldMethodParamMarker12
    RelativeLayout relative_up;
    private Disposable resampleMp4FileDisposable;
    @FieldMethodParamMarker12
    RockerView rocker_view;
    private ViewGroup rootLayout;
    private RvsVideoManager rvsVideoManager;
    private ScreenSplitBean screenSplit;
    private View setting_rl;
    protected String sharePath;
    public boolean showLandPtz;
    @AnimationBind
    public Animation slide_left_in;
    @AnimationBind
    public Animation slide_left_out;
    @AnimationBind
    public Animation slide_right_in;
    @AnimationBind
    public Animation slide_right_out;
    @AnimationBind
    public Animation slide_up_alpha_in;
    @AnimationBind
    public Animation slide_up_alpha_out;
    @AnimationBind
    public Animation slide_up_in;
    @AnimationBind
    public Animation slide_up_out;
    @FieldMethodParamMarker12
    ImageButton sound_imgBtn;
    private ProgressBar sound_progress;
    private boolean splitScreenFlag;
    protected long startStreamTime;
    private String subDeviceID;
    public boolean supportAttachPTZ;
    public boolean supportBuzzer;
    public boolean supportIRLed;
    public boolean supportMIC;
    public boolean supportPtz;
    public boolean supportRd;
    public boolean supportWhiteLamp;
    private Bitmap switchFreezeBitmap;
    private ImageView switch_freeze_iv;
    private boolean talkAutoPlayAudio;
    public boolean tempPlayAudio;
    private RelativeLayout.LayoutParams title_params;
    @FieldMethodParamMarker12
    RelativeLayout title_rl;
    LinearLayout traffic_and_signals;
    LinearLayout traffic_and_signals_dog;
    private boolean useLightModeView;
    private ImageView vertical_batteryCharingIv;
    private BatteryView vertical_batteryView3;
    private ConstraintLayout vertical_device_status;
    private TextView vertical_land_network_speed;
    private TextView vertical_land_network_speed_dog;
    ImageView vertical_net_icon;
    TextView vertical_network_type;
    LinearLayout vertical_traffic_and_signals;
    ImageView vertical_wifi_signal_iv;
    private MicCallTabView videoCallBtn;
    private VideoFunctionFragment videoFunctionFragment;
    private VideoPlayModeSelector videoPlayModeSelector;
    private RelativeLayout.LayoutParams video_bg_params;
    @FieldMethodParamMarker12
    RelativeLayout video_bg_rl;
    private AppCompatImageView video_ic_buzzer_iv;
    private View video_ic_buzzer_layout;
    private AppCompatTextView video_ic_buzzer_tv;
    private IZJViewerDevice viewerDevice;
    private MicCallTabView voiceCallBtn;
    private JoystickTask vrPtzTimerTask;
    protected String weakDeviceId;
    @FieldMethodParamMarker12
    ConstraintLayout weak_alarm_view;
    @FieldMethodParamMarker12
    ImageButton weak_close_btn;
    ImageView wifi_signal_dog_iv;
    ImageView wifi_signal_iv;
    private boolean zoomDevice;
    private String TAG = "LiveVideoActivity";
    /**
     * Starts empty rather than null, so code reading it can iterate without a null check.
     */
    private List<HubIoTBean> dacInfoList = new ArrayList<>();
    /**
     * Images are shown by default until something turns this off.
     */
    public boolean showImage = true;
    /**
     * Defaults to auto; ActivityHandler overwrites it when message 303 arrives.
     */
    public boolean irAuto = true;
    private boolean isTalking = false;
    /**
     * Starts in portrait, using the same ActivityInfo constant the system uses for orientation
     * requests.
     */
    protected int orientationStatus = SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    int ctrlPtzSpeed = 10;
    /**
     * Taken from the selector when the activity object is built, before any device settings are
     * known.
     */
    int currentMode = VideoPlayModeSelector.getDefaultPlayMode();
    /**
     * 1.0 means no zoom; larger values mean a closer view.
     */
    private float mCurrentZoomScale = 1.0F;
    /**
     * Zoom step size; it starts at 1.0, the same as the current scale.
     */
    float mStepZoomScale = 1.0F;
    private boolean isZoomScaling = false;
    private boolean isLandSupportZoom = false;
    private boolean isDuplex = false;
    boolean canChangePlayMode = false;
    private boolean isAiDog = false;
    private boolean isAiDogControl = false;
    private int count = 0;

    /**
     * Keeps the activity's IR mode in step with the device. It reacts only to CAMERA config
     * updates for the device id it was created with.
     */
    public static class DeviceConfigListener implements IDeviceCfgUpdateListener {
        public final LiveVideoActivity activity;
        public final String deviceId;

        public DeviceConfigListener(LiveVideoActivity activity, String deviceId) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
            this.deviceId = deviceId;
        }

        @Override
        public void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum deviceCfgItemEnum) {
            // This SDK read happens on every callback, before the id and item checks, so updates
            // for other devices or other items also query the SDK.
            IRModeEnum lastIRMode = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId).getCamInfo().getCurIRWorkMode();
            IRModeEnum irMode1 = activity.irMode;
            // An empty own id never matches, so a listener created without an id never changes the
            // activity.
            if (!TextUtils.isEmpty(this.deviceId) && deviceId.equals(this.deviceId) && deviceCfgItemEnum == DeviceCfgItemEnum.CAMERA) {
                // The activity is written only when the SDK's mode differs from the one it already
                // holds, so a repeated update with the same mode changes nothing.
                if (lastIRMode != activity.irMode) {
                    Objects.toString(irMode1);
                    // Stores a second read from the SDK rather than reusing lastIRMode.
                    activity.irMode = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId).getCamInfo().getCurIRWorkMode();
                }
            }
        }
    }


    /**
     * Forwards capture and IR-state results to the activity by message code. Codes 200, 400 and
     * 303 are handled and all others are dropped.
     */
    public static class ActivityHandler extends Handler {
        public LiveVideoActivity activity;

        /**
         * The no-argument Handler constructor binds to the looper of the creating thread, so
         * create this on a thread that has one (normally the UI thread). Messages are then handled
         * on that thread.
         */
        public ActivityHandler(LiveVideoActivity activity) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Every code is logged, including the ones ignored below.
            Logger.INSTANCE.trace("SKYTest", "MyHandler handleMessage what:" + what);
            switch (what) {
                // 截图完成
                case 200:
                    activity.showCapturePrompt();
                    if (activity.immersionModeFragment != null) {
                        activity.immersionModeFragment.showCapturePrompt();
                    }
                    break;
                // 截图保存失败
                case 400:
                    activity.showToast(R.string.warnning_save_photo_failed);
                    break;
                // 红外自动模式状态
                case 303:
                    activity.irAuto = (boolean) msg.obj;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One-second recording clock. Each run adds 1000 to the activity's counter, shows the
     * formatted time, and posts itself again 1000 later unless recording is paused.
     */
    public static class RecordingTimeRunnable implements Runnable {
        public LiveVideoActivity activity;

        public RecordingTimeRunnable(LiveVideoActivity activity) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
        }

        @Override
        public void run() {
            // The counter grows by 1000 per tick despite its name. After 3 ticks it has grown by
            // 3000, and that value is what DateUtil2.formatDuration formats.
            activity.currentSecond += 1000;
            String timing = DateUtil2.formatDuration(activity.currentSecond);
            Logger.INSTANCE.trace("SKYTest", "TimeRunnable run timeStr:" + timing);
            activity.recording_time_tv.setText(timing);
            // When paused the chain is not re-posted and stops here. Resuming needs a fresh post
            // of this runnable.
            if (!activity.isPause) {
                // Posted through the activity's mHandler, so ticks run on that handler's thread,
                // one after another.
                activity.mHandler.postDelayed(this, 1000);
            }
            // This runs on every tick, including the last one before a pause, so
            // immersionModeFragment must already be set while recording runs; unlike case 200,
            // there is no null check here.
            activity.immersionModeFragment.updateRecordingTime(timing);
        }


    }

    /**
     * Sends one virtual-joystick step per run in a fixed direction. Because the direction is set
     * only in the constructor, each new direction needs a new task.
     */
    public static class JoystickTask extends TimerTask {
        public VRVirtualJoysticDirection direction;
        public LiveVideoActivity activity;

        public JoystickTask(VRVirtualJoysticDirection direction, LiveVideoActivity activity) {
            this.direction = direction;
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
        }

        @Override
        public void run() {
            // When scheduled on a java.util.Timer, this runs on the timer's background thread, not
            // the UI thread.
            activity.hmMediaRenderView.simulatorVirtualJoysticControl(direction);
        }
    }

}
