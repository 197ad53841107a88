package com.torrelia.care.viewer.main;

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
import tracking.PageTrack;
import animation.AnimationBind;
import androidx.activity.result.ActivityResultLauncher;
import contract.ActivityResultStarterContract;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.hm.base.AdAnalysisManager;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;
import reactive.ResultObserver;
import app.util2.CommonUtils;
import app.util2.SharedPrefsHelper;
import app.util2.ToastUtil;
import app.callbacks.ConfirmCallback;
import app.callbacks.ResultCallback;
import call.state.CallEvent;
import executor.AppExecutors;
import paycallback.OrderResultCallback;
import payment.PayCallback;
import markers.ActivityMarker;
import java.util.Timer;
import android.content.Intent;
import call.state.CallFlags;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.care.viewer.cloud.OtherWebPageActivity;
import com.torrelia.care.viewer.dialogmarketing.MarketingDialogKt;
import com.torrelia.care.viewer.dialogmarketing.util.MarketingSpKt;
import com.torrelia.framwork.manager.AppEnvConfig;
import java.util.Collections;
import app.core.JumpUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util2.DecimalFormatUtil;
import app.util2.RepeatGuard;
import android.net.Uri;
import android.widget.Toast;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.ui.cameraview.utils.CameraUtils;
import com.hm.base.OrderPayTracker;
import com.torrelia.care.viewer.ad.AdAction;
import com.torrelia.care.viewer.ad.AdState;
import com.torrelia.care.viewer.pay.PayAction;
import com.torrelia.care.viewer.pay.PayEvent;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.manager.AdManager;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util2.ScreenUtils;
import annotations.FieldMarker;
import kotlin.Pair;
import com.torrelia.care.viewer.utils.UrlJumpHelper;
import com.torrelia.care.viewer.utils.VideoResampleHelper;
import annotations.TypeMarker;
import com.evlevio.smarthome.viewer.business.impl.AudioDevice;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import call.state.CallState;
import java.util.function.Consumer;
import annotations.MessageQueryResult;
import android.view.animation.AnimationUtils;
import com.torrelia.care.ext.ViewUtils;
import app.device.DensityUtils;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import androidx.core.content.ContextCompat;
import annotations.FieldMethodParamMarker;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.utils.AnimationListenerAdapter;
import java.util.concurrent.TimeUnit;
import scheduler.TaskScheduler;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.torrelia.care.viewer.dialogmarketing.bean.MarketingBean;
import com.torrelia.framwork.bean.DeviceListInfoBean;
import app.callbacks.CheckChangeListener;
import logging.DebugLog;
import scheduler2.MainThreadSchedulers;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import app.util2.ShareUtils;
import app.util2.StatusBarUtil;
import annotations.ViewField;
import annotations.HasViewFields;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.hm.base.report.AddDeviceAnalytics;
import android.os.Bundle;
import android.view.WindowManager;
import androidx.fragment.app.FragmentTransaction;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import annotations.MarkedType;
import callbacks.AiDogControlListener;
import app.callbacks.ResultListener;
import app.callbacks.SwitchStateListener;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintSet;
import app.util.ExecutorManager;
import app.weburl.WebUrls;
import taldelia.callback.PayResultCallback2;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import android.Manifest;
import android.animation.AnimatorListenerAdapter;
import android.provider.Settings;
import android.view.ViewParent;
import app.core.DirectoryProvider;
import app.permission.PermissionListenerAdapter;
import app.permission.PermissionRequester;
import app.util2.BitmapProcessor;
import annotations.MethodMarker9;

import rxworker.WorkerSchedulers;
import java.io.File;
import java.io.FileOutputStream;
import androidx.databinding.DataBindingUtil;
import com.evlevio.smarthome.viewer.constant.FunctionFailureEnum;
import com.hm.base.ActivityStackManager;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.hubiotmodule.nvrDevice.AIBoxDeviceSettingActivity;
import com.torrelia.hubiotmodule.nvrDevice.NvrSubDeviceSettingActivity;
import app.util2.CacheStore;
import event.EventMessage;
import logging.LogHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.binding.LiveViewBinding;
import state.LiveVideoViewModel;
import androidx.core.content.res.ResourcesCompat;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.hm.base.report.ReportUtil;
import androidx.annotation.Nullable;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.constant.I4GNoticeType;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import anim.InjectAnimation;
import inject.KAInjectView;
import inject.Page;
import org.greenrobot.eventbus.EventBus;
import resources.ResourceDrawables;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity;
import com.torrelia.care.viewer.timeLine.TimerLineActivity;
import com.torrelia.care.viewer.user.VideoListActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import com.torrelia.framwork.base.BasicActivity;
import util.NavigationBarUtil;
import config.AppConfigHolder;
import com.torrelia.framwork.manager.EventLogger;
import app.callbacks.WelnoToTimeSettingCallback;
import app.core.ProcessInitializer;
import java.util.Iterator;
import com.bumptech.glide.Glide;
import android.graphics.Canvas;

/**
 * Live video screen for one device. It registers itself as the SDK listener for first frame, talk
 * volume, video rate, failure, config update, device status and 4G package notices, and also
 * handles clicks, touches and long presses on its views.
 */
@PageTrack
@TypeMarker7
@ActivityMarker
@TypeMarker
@HasViewFields
@MarkedType
@Page
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {
    private final static long DIM_FADE_IN_DURATION = 120;
    private final static long DIM_FADE_OUT_DURATION = 150;
    private final static long FREEZE_FADE_OUT_DURATION = 200;
    private static final long SWITCH_STREAM_TIME_OUT = 3000;
    public static final int REQUEST_CODE = 100;

    private static boolean isPlayVideo = false;

    static int time = 5;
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
    public boolean deviceOpenFlag = false;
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
    private int isAutoVideoCall =0;
    private boolean isClickPreset;
    boolean isDoubleScreenPlay;
    private boolean isHD;
    public boolean isLandZoomShowing = false;
    private boolean isNvrSubDevice;
    private boolean isOldDevice;
    public boolean isShared;
    private boolean isStream16to18 = false;
    private boolean isSupportRvsVideo;

    private boolean isTimer =false;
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
     * Starts in portrait; holds a Configuration orientation.
     */
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    int ctrlPtzSpeed = 10;
    int currentMode = VideoPlayModeSelector.getSingleMode();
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

    public static final int REQUESTPERMISSION = 0;
    /**
     * One Timer is shared by all joystick tasks, so tasks run one after another on its single
     * thread.
     */
    private Timer timer = new Timer();
    private boolean isPackageLoading = false;
    private boolean mIsClickPackage = false;
    private boolean mIsShowPackageLoading = false;

    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultStarterContract(),
            (result) -> {
                // Runs when the started screen returns, since settings there may have changed the
                // name or play mode.
                refreshLightModeViewData();
                DeviceBean deviceDatNew = viewerDevice.getDeviceInfo();
                // An empty returned name leaves every title label unchanged.
                if (!TextUtils.isEmpty(deviceDatNew.getDeviceName())) {
                    deviceName = deviceDatNew.getDeviceName();
                    double_screen_camera_name.setText(deviceName);
                    camera_name.setText(deviceName);
                    land_camera_name.setText(deviceName);
                    land_camera_name_dog.setText(deviceName);
                    immersionModeFragment.setDeviceName(deviceName);
                }

                // canChangePlayMode picks between the stored mode and a resolved one. The view is
                // re-laid out only when the mode actually differs.
                int mode = canChangePlayMode ? VideoPlayModeSelector.getDeviceMode(mDeviceId) :
                        VideoPlayModeSelector.resolveDeviceMode(mDeviceId);
                if (currentMode != mode) {
                    currentMode = mode;
                    switchPlayMode(mode);
                }
                if (videoFunctionFragment != null)
                    videoFunctionFragment.refreshData();
            });

    public boolean isDuplexTalk = false;
    private final Runnable dismissWaitRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes the pending auto-hide runnable before the loading views are dismissed, so
            // controls are not hidden on a stale schedule.
            mHandler.removeCallbacks(runnable);
            if (loading_progressbar.isShown()) {
                loading_progressbar.setVisibility(View.GONE);
            }
            if (loading_video_layout != null) {
                loading_video_layout.setVisibility(View.GONE);
            }
            // Marks the render view as clickable. aiDogLandUi reads this flag to decide whether
            // the dog control group is shown.
            isHmMediaRenderViewClick = true;
            awaken_device_tv.setVisibility(View.GONE);
            last_image_iv.setVisibility(View.GONE);
            fadeOutDisableView();
            if (isAiDog && isAiDogControl) {
                lvDogControl.setGroupVisible(View.VISIBLE);
                // Passes null while the device is open and GONE otherwise.
                lvDogControl.titleIconVisible(deviceOpenFlag ? null : View.GONE);
            }
        }
    };


    private boolean isMarketingFinish = false;


    private long mStartTime = 0;

    boolean isLowPower = false;
    boolean isHmMediaRenderViewClick = false;
    private boolean isSwitching = false;
    private long switchStreamStartTime = 0;
    private RockerView.DirectionMode directionMode = RockerView.DirectionMode.DIRECTION_4_ROTATE_45;

    boolean isMeasured = false;
    boolean recording = false;
    boolean gotoSetting = false;
    private final Runnable switchStreamTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isSwitching) {
                return;
            }
            // Rolls back a stream-quality switch that never completed. The isSwitching guard above
            // makes this a no-op when the switch already finished before the timeout fired.
            isSwitching = false;
            long cost = System.currentTimeMillis() - switchStreamStartTime;
            ZJLog.d("LiveVideoActivity", "switch stream time out, cost=" + cost + "ms, rollback");
            // Flips the quality back to what it was before the switch, then persists that value
            // under mDeviceId + "one_video_stream" as 1 for HD and 0 otherwise, so the next
            // session starts with the quality that is actually playing.
            isHD = !isHD;
            setVideoStreamUI(true, isHD);
            SharedPrefsHelper.getInstance(LiveVideoActivity.this).putInt(mDeviceId + "one_video_stream", isHD ? 1 : 0);
            // Both quality buttons are re-enabled here, so a timeout never leaves them
            // unclickable.
            quality_btn_ll.setClickable(true);
            land_quality_btn_ll.setClickable(true);
            fadeOutDisableView();
            dismissSwitchFreezeFrame();
        }
    };
    private boolean isVideoPlay = false;

    private IRModeEnum irMode = IRModeEnum.AUTO;
    private boolean isGotoTimerLine=false;

    Runnable hideRunnable = () -> hidePrompt();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Auto-hide acts only while the top bar is visible and orientationStatus is landscape. It
            // closes the landscape call popup, then hides controls unless the zoom panel is open.
            if (relative_up.getVisibility() == View.VISIBLE) {
                if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                    if (landCallPop != null && landCallPop.isShowing())
                        landCallPop.dismiss();
                    if (!isLandZoomShowing) {
                        // With dog control active, only the dog group is hidden and the common
                        // animation is skipped.
                        if (isAiDogControl) {
                            aiDogAnimationUi();
                            return;
                        }
                        commAnimationUi();
                    }
                }

            }
        }
    };

    private boolean isPause = false;
    private long currentSecond = 0;

    ChangeVideoZoomView.ChangeVideoZoomListener fishEyeZoomListener = new ElectronicZoomListener(this);
    ChangeVideoZoomView.ChangeVideoZoomListener physicalZoomListener = new LensZoomListener(this);
    ChangeVideoZoomView.ChangeVideoZoomListener changCamZoomListener = new ZoomChangeListener(this);
    Runnable scaleResetRunnable = () -> {
        // The zoom is reset to 1.0 only outside single-picture mode.
        if (currentMode != VideoPlayModeSelector.getSingleMode()) {
            hmMediaRenderView.setZoomScale(true, 1.0);
        }
    };
    //视频重采样的观察列表
    private List<Observable<Boolean>> multiObservableList = new ArrayList<>();

    // Receives the result of resampling the recorded mp4 file
    private ResultObserver<Boolean> videoResampleObserver = new ResultObserver<Boolean>() {
        @Override
        public void onNext(Boolean success) {
            // A false result is reported the same way as an error.
            if (success) {
                onRecordVideoResult();
                return;
            }
            showToast(R.string.warnning_save_movie_failed);
        }

        @Override
        public void onComplete() {
            // The progress dialog is dismissed on completion or error, which also drops the
            // pending sources.
            dismissDialog();
            multiObservableList.clear();
        }

        @Override
        public void onError(Throwable e) {
            showToast(R.string.warnning_save_movie_failed);
            dismissDialog();
            multiObservableList.clear();
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Keeps the subscription so the resampling can be disposed later.
            resampleMp4FileDisposable = disposable;
        }
    };

    public View.OnClickListener voiceClickListener = view -> {
        // Fast repeated taps are ignored before any permission prompt is shown.
        if (checkFastClick()) {
            return;
        }
        // Voice is activated and the event is sent only after audio permission is granted.
        checkAudioPermission(() -> {
            hmMediaRenderView.activateVoice();
            callViewModel.sendEvent(CallEvent.StartVoice.INSTANCE);
        });
    };

    public View.OnClickListener videoCallClickListener = view -> {
        if (checkFastClick()) {
            return;
        }
        // A video call needs both audio and camera permission before the voice channel opens.
        checkAudioAndCameraPermissions(() -> {
            hmMediaRenderView.activateVoice();
            callViewModel.sendEvent(CallEvent.StartVideoCall.INSTANCE);
        });
    };

    public View.OnClickListener hangUpClickListener = view -> {
        if (checkFastClick()) {
            return;
        }
        callViewModel.sendEvent(CallEvent.HangUp.INSTANCE);
    };

    public View.OnClickListener micSwitchClickListener = view -> {
        if (checkFastClick()) {
            return;
        }
        callViewModel.sendEvent(CallEvent.SwitchMic.INSTANCE);
    };

    public View.OnClickListener cameraSwitchClickListener = view -> {
        if (checkFastClick()) {
            return;
        }
        checkCameraPermission(() -> callViewModel.sendEvent(CallEvent.SwitchCamera.INSTANCE));
    };

    // Repeats the joystick command every 33 ms until stopped
    private void VirtualJoysticControlStart(VRVirtualJoysticDirection direction) {
        // Cancels any running task first, so only one direction is ever repeated. A 33 ms period
        // is about 30 commands per second.
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        vrPtzTimerTask = new JoystickTask(direction, this);
        timer.schedule(vrPtzTimerTask, 0L, 33L);
    }

    private void VirtualJoysticControlStop() {
        // Cancelling the task stops its repeats but leaves the shared timer usable for the next
        // start.
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
    }

    private void addPresetPosition(Bitmap bitmap) {
        PresetModel model = new PresetModel();
        // New presets are saved with a focal length of "0.0". Nothing is saved when presetFragment
        // is null.
        model.setFocalLength(String.valueOf(0.0F));
        model.setDeviceID(mDeviceId);
        if (presetFragment != null) {
            presetFragment.addPreset(this, String.valueOf(0.0F), bitmap, new ResultCallback<PresetModel>() {
                @Override
                public void onSuccess(PresetModel result) {
                    presetFragment.addPresetItem(result);
                }

                @Override
                public void onError(int code) {
                    showFaildToast(R.string.save_faild);
                }
            }, apMode);
        }
    }

    private void aiDogLandUi() {
        if (lvDogControl != null) {
            lvDogControl.setDid(mDeviceId);
            lvDogControl.setVisibility(View.VISIBLE);
            if (deviceOpenFlag) {
                // While the device is open, the group follows whether the video is clickable yet.
                // While it is closed, the group is always shown with only the return control.
                lvDogControl.setGroupVisible(isHmMediaRenderViewClick ? View.VISIBLE : View.GONE);
            } else {
                lvDogControl.setGroupVisible(View.VISIBLE);
                lvDogControl.setOnlyReturn();
            }
        }
    }

    private void aiDogAnimationUi() {
        lvDogControl.setGroupVisible(View.GONE);
    }

    private void batteryCharing(BatteryView view) {
        view.setCharging(true);
        view.setPower(deviceInfo.getPowerLevel());
    }

    private void batteryTip(DeviceBean bean) {
        if (bean.isHasBattery()) {
            // Battery levels from 11 to 20 give a warning toast. Levels of 10 or below give a
            // dialog that can only be closed with the confirm button. Devices without a battery
            // get neither.
            if (bean.getPowerLevel() <= 20 && bean.getPowerLevel() > 10) {
                KdToast.showWarningToast(R.string.low_battery_charge_tips);
                return;
            }
            if (bean.getPowerLevel() <= 10) {
                DialogHelper dialog = DialogHelper.getInstance();
                dialog.showDialog(this, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.setTitle(R.string.low_battery_reminder);
                dialog.setContent(R.string.low_battery_charge_tips);
                dialog.setCancelable(false);
                dialog.setConfirmText(R.string.confirm_know_btn);
                dialog.setConfirmTextColor(R.color.color_007AFF);
            }
        }
    }

    private void buyCloudPackage(PayInfoBean payInfoBean) {
        // Cleared before the empty-id check, so the flag resets even when no purchase starts.
        mIsClickPackage = false;
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        AdAnalysisManager.INSTANCE.reportPackageElement(payInfoBean.getPoid(), "P19");
        if (HmBaseApplication.isGooglePlayVersion()) {
            String payType = mBuyCloudDialogManager.resolvePayType(payInfoBean);
            mBuyCloudDialogManager.markPayTypeUsed(payType);
            mBuyCloudDialogManager.payCloudPackageWithScene(mDeviceId, payType, payInfoBean, new OrderResultCallback<SuborderRespData>() {
                @Override
                public void onSuccess(SuborderRespData result) {
                    ToastUtil.showCenteredRes(R.string.order_paid_success);
                    startOrderDetail(result.getOrderno());
                }

                @Override
                public void onError(int code) {
                    // Error code 2205 is handled as already purchased. Any other error offers the
                    // remaining payment methods only when more than one exists; otherwise it is
                    // reported as a payment failure.
                    if (code == 2205) {
                        haveAlreadyPurchased();
                    } else {
                        if (payInfoBean.getPay().size() > 1) {
                            showOtherPayDialog(mDeviceId, payInfoBean, true);
                        } else {
                            onPayFail(code);
                        }
                    }
                }
            }, "live_bs_plan");
        } else {
            mBuyCloudDialogManager.startPayment(LiveVideoActivity.this, mDeviceId, payInfoBean, new PayCallback() {
                @Override
                public void onOtherPayRequested(PayInfoBean payInfo) {
                    showOtherPayDialog(mDeviceId, payInfoBean, false);
                }

                @Override
                public void onPayError(int errorCode) {
                    Logger.INSTANCE.trace("LiveVideoBuy", "orderType:110，errorCode：" + errorCode);
                    // In this branch every error other than 2205 offers another payment method.
                    if (errorCode == 2205) {
                        haveAlreadyPurchased();
                    } else {
                        showOtherPayDialog(mDeviceId, payInfoBean, true);
                    }
                }

                @Override
                public void onPaySuccess(SuborderRespData result) {
                    Logger.INSTANCE.trace("LiveVideoBuy", "orderType111:" + result.getSubscriptionType());
                    ToastUtil.showCenteredRes(R.string.order_paid_success);
                    startOrderDetail(result.getOrderno());
                }

            }, "live_bs_plan", false);
        }
    }

    private void captureImageSaveToLocal() {
        // Capture and file writes run on the disk IO executor to keep them off the main thread.
        AppExecutors.getInstance().diskIO().execute(() -> {
            Bitmap bitmap = hmMediaRenderView.captureVideoImage();
            if (bitmap != null) {
                // Panoramic lenses are cropped to the horizontal center before saving.
                if (DeviceManager.getInstance().isPanoramicLens(mDeviceId))
                    bitmap = CommonUtils.cropHorizontalCenter(bitmap);
                LiveImageManager.getInstance().saveBitmap(mDeviceId, bitmap);
                // Records the capture time, in epoch milliseconds as a string, under a per-device
                // key.
                SharedPrefsHelper.getInstance(HmBaseApplication.getInstance()).putString("get_screenshot_time" +mDeviceId, String.valueOf(System.currentTimeMillis()));
                // The bitmap is recycled right after saving, so nothing later in this task may use
                // it.
                bitmap.recycle();
            }

        });
    }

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
                marketingInfoBean, new Function1<MarketingInfoBean, Unit>() {
                    public Unit onMarketingClick(MarketingInfoBean marketingInfoBean) {
                        // Action type 1 buys a cloud package. On the Google Play build the pay
                        // info is queried first and the purchase starts only when the result
                        // arrives. The returned list itself is not used.
                        if (marketingInfoBean.getImageTitleBean().getAfter_click_action().getType() == 1) {//购买云套餐
                            if (HmBaseApplication.isGooglePlayVersion()) {
                                List payInfoBeanList = new ArrayList<>();
                                payInfoBeanList.add(marketingInfoBean.getPayInfoBean());
                                mBuyCloudDialogManager.queryPaymentInfo(payInfoBeanList, new IResultValueCallback() {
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
                    public Unit invoke(MarketingInfoBean value) {
                        return onMarketingClick(value);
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
                    hmMediaRenderView.startAutoPtzMove(currentMode == VideoPlayModeSelector.getDoubleMode());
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
                Observable.zip(this.multiObservableList, objects -> {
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
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this.videoResampleObserver);
            }
        } else {
            if (showLoading) {
                this.progressDialogs();
            }
            VideoResampleHelper.INSTANCE.resample(this.mDeviceId, id, hmMediaRenderView.getStreamIndex()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this.videoResampleObserver);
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
            if (event instanceof AdState.ShowLoading) {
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
            } else if (event instanceof AdState.OnFail) {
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
                ImageTitleBean liveAds = pritaTiaAdapter.getData().get(position);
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
                                url = url.replaceAll("(?<=[?&])did=[^&]*&?", "");
                            }

                            String param = "did=" + mDeviceId + "&language=" + ZJUtil.getCurLanguage();
                            // The device id and language are appended to the URL. A URL with no
                            // "?" gets "?did=<id>&language=<lang>" added.
                            if (url.indexOf("?") == -1) {
                                param = "?" + param;
                            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                                param = "&" + param;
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

    /**
     * Status codes map to call controls: 3 is camera and mic on, 1 is camera off and mic on, 2 is
     * camera on and mic off, 4 is both off, and 0 is not in a call. Any other value leaves the UI
     * unchanged.
     */
    private void initCallObserver(){
        // 按通话状态切换竖屏与横屏的通话控件
        callViewModel.observeCallStatus(this, (Consumer<Integer>) (Integer integer) -> {
            switch (integer) {
                case 3:
                    notOpenCallGroup.setVisibility(View.INVISIBLE);
                    openCallGroup.setVisibility(View.VISIBLE);
                    cameraRoot.setVisibility(View.VISIBLE);
                    cameraSwitchBtn.updateUI(getString(R.string.text_camera_on), R.drawable.ic_camera_open, R.drawable.live_video_mic_open_bg);
                    micSwitchBtn.updateUI(getString(R.string.text_microphone_on), R.drawable.ic_mic_open, R.drawable.live_video_mic_open_bg);
                    landCameraSwitch.setVisibility(View.VISIBLE);
                    landMicSwitch.setVisibility(View.VISIBLE);
                    landCameraSwitch.setImageResource(R.drawable.landscape_ic_video_on);
                    landMicSwitch.setImageResource(R.drawable.land_hold_talk_press);
                    landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                    break;
                case 1:
                    notOpenCallGroup.setVisibility(View.INVISIBLE);
                    openCallGroup.setVisibility(View.VISIBLE);
                    cameraRoot.setVisibility(View.GONE);
                    cameraSwitchBtn.updateUI(getString(R.string.text_camera_off), R.drawable.ic_camera_close, R.drawable.live_video_mic_close_bg);
                    micSwitchBtn.updateUI(getString(R.string.text_microphone_on), R.drawable.ic_mic_open, R.drawable.live_video_mic_open_bg);
                    landCameraSwitch.setVisibility(View.VISIBLE);
                    landMicSwitch.setVisibility(View.VISIBLE);
                    landCameraSwitch.setImageResource(R.mipmap.landscape_ic_video_off);
                    landMicSwitch.setImageResource(R.drawable.land_hold_talk_press);
                    landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                    break;
                case 2:
                    notOpenCallGroup.setVisibility(View.INVISIBLE);
                    openCallGroup.setVisibility(View.VISIBLE);
                    cameraRoot.setVisibility(View.VISIBLE);
                    cameraSwitchBtn.updateUI(getString(R.string.text_camera_on), R.drawable.ic_camera_open, R.drawable.live_video_mic_open_bg);
                    micSwitchBtn.updateUI(getString(R.string.text_microphone_off), R.drawable.ic_mic_close, R.drawable.live_video_mic_close_bg);
                    landCameraSwitch.setVisibility(View.VISIBLE);
                    landMicSwitch.setVisibility(View.VISIBLE);
                    landCameraSwitch.setImageResource(R.drawable.landscape_ic_video_on);
                    landMicSwitch.setImageResource(R.mipmap.landscape_ic_mic_off);
                    landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                    break;
                // Case 0 leaves the portrait switch buttons untouched, because their group is
                // hidden.
                case 0:
                    notOpenCallGroup.setVisibility(View.VISIBLE);
                    openCallGroup.setVisibility(View.GONE);
                    cameraRoot.setVisibility(View.GONE);
                    landCameraSwitch.setVisibility(View.GONE);
                    landMicSwitch.setVisibility(View.GONE);
                    landscape_mic_image.setImageResource(R.drawable.land_new_hold_talk_selector);
                    break;
                case 4:
                    notOpenCallGroup.setVisibility(View.INVISIBLE);
                    openCallGroup.setVisibility(View.VISIBLE);
                    cameraRoot.setVisibility(View.GONE);
                    cameraSwitchBtn.updateUI(getString(R.string.text_camera_off), R.drawable.ic_camera_close, R.drawable.live_video_mic_close_bg);
                    micSwitchBtn.updateUI(getString(R.string.text_microphone_off), R.drawable.ic_mic_close, R.drawable.live_video_mic_close_bg);
                    landCameraSwitch.setVisibility(View.VISIBLE);
                    landMicSwitch.setVisibility(View.VISIBLE);
                    landCameraSwitch.setImageResource(R.mipmap.landscape_ic_video_off);
                    landMicSwitch.setImageResource(R.mipmap.landscape_ic_mic_off);
                    landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                    break;
            }
        });
        // Portrait and landscape timers always show the same text.
        callViewModel.observeCallTimer(this, (Consumer<String>) (String s) -> {
            callTimerTv.setText(s);landCallTimerTv.setText(s);
        });
        callViewModel.observeCallTimerVisible(this, (Consumer<Boolean>)  aBoolean -> {
            callTimerTv.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            landCallTimerTv.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        });
        callViewModel.observeCallEvent((Consumer<CallState>)  state -> {
            if (state instanceof CallState.StateIdle) {
                showImmCallDialog();
            } else if (state instanceof CallState.StateLoading) {
                landscape_mic_image.setFocusable(true);
                showLandCallPopup();
            } else if (state instanceof CallState.StateOff) {
                // If the camera is on but not previewing, the view is laid out again before the
                // preview starts.
                if (!((CallState.StateOff) state).isCameraOn()) {
                    cameraView.stopPreView();
                } else if(!cameraView.isPreViewing()){
                    reLayoutCameraView();
                    cameraView.startPreView();
                }
            } else if (state instanceof CallState.StateCount) {
                CallState.StateCount stateOn = (CallState.StateCount) state;
                // While counting, the mic flag decides whether the received audio stream is
                // resumed or paused.
                if (stateOn.isMicOn()) {
                    AudioDevice.getInstance().resumeAudioRecordRevStream(stateOn.getRevStream());
                } else {
                    AudioDevice.getInstance().pauseAudioRecordRevStream();
                }
            } else if(state instanceof CallState.StateEmpty){
                playAudio = tempPlayAudio;
                soundOfforOn(true);
            } else if (state instanceof CallState.StateError) {
                if (videoFunctionFragment != null) videoFunctionFragment.resetCallState();
                // An error clears the automatic call marker.
                isAutoVideoCall = 0;
                // An error forces playAudio off before soundOfforOn. StateEmpty later sets
                // playAudio from the tempPlayAudio assigned here.
                tempPlayAudio = !playAudio;
                playAudio = false;
                soundOfforOn(true);
            } else if(state instanceof CallState.StateEvent){
                checkNeedShowCurrVideoCallDialog(((CallState.StateEvent) state).getEvent());
            } else if(state instanceof CallState.StateNone){
                // Dismiss only a dialog that exists and is showing; the timeout toast is shown
                // either way.
                if(formDeviceCallDialog!= null && formDeviceCallDialog.isShowing()){
                    formDeviceCallDialog.dismiss();
                }
                ToastUtil.showShort(getString(R.string.curr_video_call_timeout));
            } else if(state instanceof CallState.StateSuccess){
                hangUpCurrVideoCall();
            } else if(state instanceof CallState.StateOn){
                if(((CallState.StateOn) state).isMicOn()){
                    ToastUtil.showShort(getString(R.string.toast_microphone_on_2));
                }else {
                    ToastUtil.showShort(getString(R.string.toast_microphone_off_2));
                }
            } else if(state instanceof CallState.StateFlag){
                if(((CallState.StateFlag) state).isCameraOn()){
                    ToastUtil.showShort(getString(R.string.toast_camera_on_2));
                }else {
                    ToastUtil.showShort(getString(R.string.toast_camera_off_2));
                }
            } else if(state instanceof CallState.StateChanged){
                if(((CallState.StateChanged) state).isShowing()){
                    progressDialogs();
                }else {
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Tab choice is ordered: PTZ support first, then fisheye, then the mic and rectify checks.
     * Only the last branch can hide the mic tab.
     */
    private void initDeviceView() {
        if (supportPtz || supportAttachPTZ) {
            ptz_imgBtn.setVisibility(View.VISIBLE);
            // Only native PTZ takes the selection, and only when no mic, DAC or function tab is
            // already selected. Attached PTZ alone just shows the tab.
            if (supportPtz && !mic_imgBtn.isSelectStatus() && !dac_imgBtn.isSelectStatus() && !dunction_imgBtn.isSelectStatus()) {
                ptz_imgBtn.setSelectedStatus(true);
            }
        } else if (fishEyeCamera) {
            ptz_imgBtn.setVisibility(View.VISIBLE);
            ptz_imgBtn.setSelectedStatus(true);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
        } else {
            added_preset_icon.setVisibility(View.GONE);
            // 对讲
            if (mCameraBean.getVoicePlayAbility().intValue() == VoicePlayAbilityEnum.NOT_SUPPORT.intValue() && !supportBuzzer) {
                mic_imgBtn.setVisibility(View.GONE);
                mic_layout.setVisibility(View.GONE);
                landscape_mic_image.setVisibility(View.GONE);
            } else if (mCameraBean.getVoicePlayAbility().intValue() > VoicePlayAbilityEnum.NOT_SUPPORT.intValue()) {
                mic_layout.setVisibility(View.VISIBLE);
                landscape_mic_image.setVisibility(View.VISIBLE);
            } else {
                double_call_layout.setVisibility(View.GONE);
                setMicTabLayoutVisibility(true);
                landscape_mic_image.setVisibility(View.INVISIBLE);
            }
            // 是否支持ptz矫正
            if (mCameraBean.supportRectifyAbility()) {
                ptz_imgBtn.setVisibility(View.VISIBLE);
                ptz_layout.setVisibility(View.VISIBLE);
                setMicTabLayoutVisibility(false);
                mic_imgBtn.setSelectedStatus(false);
                ptz_imgBtn.setSelectedStatus(true);
            } else {
                ptz_imgBtn.setVisibility(View.GONE);
                ptz_layout.setVisibility(View.GONE);
                mic_imgBtn.setSelectedStatus(true);
                setMicTabLayoutVisibility(true);
            }
        }
        // If both PTZ and mic are hidden, the function tab is selected so one tab stays active.
        if (ptz_imgBtn.getVisibility() == View.GONE && mic_imgBtn.getVisibility() == View.GONE) {
            setFunctionFragment(true);
            dunction_imgBtn.setSelectedStatus(true);
        }
        // DAC appears only on a non-AP, non-shared device with supportRd in an IoT suit. Its
        // layout is hidden together with the tab.
        if (!apMode && !isShared && supportRd && pageFunctionModel.getLiveVideo().isIoTSuit()) {
            dac_imgBtn.setVisibility(View.VISIBLE);
        } else {
            dac_imgBtn.setVisibility(View.GONE);
            dac_layout.setVisibility(View.GONE);
        }
        // In AP mode, playback needs a TF card.
        if (apMode && !DeviceAbilityTools.INSTANCE.isSupportTFCard(mDeviceId)) {
            play_back_btn.setVisibility(View.GONE);
        }

        // An NVR sub device keeps playback if it has either cloud or sub-device card support.
        if (isNvrSubDevice && !DeviceAbilityTools.INSTANCE.isSupportCloud(mDeviceId) && !DeviceAbilityTools.INSTANCE.isNVRSubSupportCard(mDeviceId)) {
            play_back_btn.setVisibility(View.GONE);
        }

        initIrLed();

        // One microphone check drives the portrait sound button and both landscape sound icons.
        final boolean isSupportMicrophone = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isSupportMicrophone();
        sound_imgBtn.setVisibility(isSupportMicrophone ? View.VISIBLE : View.GONE);
        landSoundIcon.setVisibility(isSupportMicrophone ? View.VISIBLE : View.GONE);
        landSoundIconDog.setVisibility(isSupportMicrophone ? View.VISIBLE : View.GONE);
    }

    /**
     * 双画面init
     */
    private void initDoubleVideoPlay(){
        // A switchable device starts from getDeviceMode and may be corrected by loadCurrentMode
        // below. Any other device resolves its mode once and never reloads it.
        currentMode = canChangePlayMode ? VideoPlayModeSelector.getDeviceMode(mDeviceId) : VideoPlayModeSelector.resolveDeviceMode(mDeviceId);
        immersionModeFragment = (ImmersionModeFragment) getSupportFragmentManager().findFragmentById(R.id.immersion_mode_fragment);
        immersionModeFragment.setOnPlayModeChangeListener((Integer mode) -> {
            currentMode = mode;
            // With scale type 1 the zoom control resets at once, but the render view is reset to
            // 1.0 only 1000 ms later through mHandler.
            if (getScaleType() == 1) {
                change_video_zoom.setZoom(1.0);
                mHandler.postDelayed(() -> hmMediaRenderView.setZoomScale(false, 1.0), 1000);
            }
            //变更模式
            switchPlayMode(mode);
            // Single mode needs its layout adjusted before the camera view is laid out again on
            // the next line.
            if (mode == VideoPlayModeSelector.getSingleMode()) {
                //单画面的时候,调整布局位置
                setImmersionLayoutView();
            }
            reLayoutCameraViewPassivity();
        });
        // isPlayVideo is static, so the value is shared by every instance of this activity. It is
        // false only in immersion mode.
        isPlayVideo = currentMode != VideoPlayModeSelector.getImmersionMode();
        selectMode(currentMode);
        if (!canChangePlayMode) {
            return;
        }
        // Capture the id so a late callback can see whether the activity has switched to another
        // device while the mode was loading.
        String deviceId = mDeviceId;
        // Runs only when canChangePlayMode is true. The result is dropped if the activity is
        // finishing or destroyed, if the device id changed, or if the mode equals the one already
        // shown. Unlike the listener above, this path only switches the mode and does not call
        // selectMode or relayout.
        VideoPlayModeSelector.requestMode(deviceId, mode -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (!TextUtils.equals(deviceId, mDeviceId)) {
                return;
            }
            if (currentMode == mode) {
                return;
            }
            currentMode = mode;
            isPlayVideo = currentMode != VideoPlayModeSelector.getImmersionMode();
            switchPlayMode(mode);
        });

    }

    /**
     * Binds every view of the live screen, loads the shared animations and wires the listeners. It
     * must run after isDuplex, viewerDevice, mDeviceId and mCameraBean are set, because it reads
     * all four. viewerDevice is dereferenced with no null check.
     */
    private void initFindVeiws() {
        back_ll = findViewById(R.id.back_ll);
        double_screen_back_ll = findViewById(R.id.double_screen_back_ll);
        // Both back buttons get the same setup, one for the single-screen title and one for the
        // double-screen title.
        ViewUtils.setupBackButton(back_ll);
        ViewUtils.setupBackButton(double_screen_back_ll);
        middle_control_layout = findViewById(R.id.middle_control_layout);
        quality_btn_ll = findViewById(R.id.quality_btn_ll);
        land_quality_btn_ll = findViewById(R.id.land_quality_btn_ll);
        record_capture_prompt_layout = findViewById(R.id.record_capture_prompt_layout);
        recordCapturePromptLayoutParent = findViewById(R.id.video_status_layout);
        record_capture_prompt_look = findViewById(R.id.record_capture_prompt_look);
        record_capture_prompt_share = findViewById(R.id.record_capture_prompt_share);
        record_capture_prompt_close = findViewById(R.id.record_capture_prompt_close);
        land_record_capture_prompt_layout = findViewById(R.id.land_record_capture_prompt_layout);
        land_record_capture_prompt_look = findViewById(R.id.land_record_capture_prompt_look);
        land_record_capture_prompt_share = findViewById(R.id.land_record_capture_prompt_share);
        land_record_capture_prompt_close = findViewById(R.id.land_record_capture_prompt_close);
        device_close_rl = findViewById(R.id.device_close_rl);
        mic_layout = findViewById(R.id.mic_layout);
        bottom_ll = findViewById(R.id.bottom_ll);
        bottom_view = findViewById(R.id.bottom_view);
        connect_fail_view = findViewById(R.id.connect_fail_view);
        relative_up = findViewById(R.id.relative_up);
        relative_down = findViewById(R.id.relative_down);
        title_rl = findViewById(R.id.title_rl);
        double_screen_title_rl = findViewById(R.id.double_screen_title_rl);
        setting_rl = findViewById(R.id.setting_rl);
        live_video_setting_iv = findViewById(R.id.live_video_setting_iv);
        double_screen_live_video_setting_iv = findViewById(R.id.double_screen_live_video_setting_iv);
        land_screen_rl = findViewById(R.id.land_screen_rl);
        dac_layout = findViewById(R.id.dac_layout);
        control_content_layout = findViewById(R.id.control_content_layout);
        preset_bit_favorites = findViewById(R.id.preset_bit_favorites);
        land_left_rocker_rl = findViewById(R.id.land_left_rocker_rl);
        recording_rl = findViewById(R.id.recording_rl);
        no_dac_view = findViewById(R.id.no_dac_view);
        mic_image = findViewById(R.id.mic_image);
        duplexing_device_intercomb_prompt = findViewById(R.id.duplexing_device_intercomb_prompt);
        // The layout may have no intercom prompt. When it does, the text depends on isDuplex: a
        // tap prompt for duplex devices, a long-press prompt for the rest.
        if (duplexing_device_intercomb_prompt != null) {
            if (isDuplex) {
                duplexing_device_intercomb_prompt.setText(R.string.click_open_intercom);
            } else {
                duplexing_device_intercomb_prompt.setText(R.string.click_long_open_intercom);
            }
        }
        video_ic_buzzer_layout = findViewById(R.id.video_ic_buzzer_layout);
        video_ic_buzzer_iv = findViewById(R.id.video_ic_buzzer_iv);
        video_ic_buzzer_tv = findViewById(R.id.video_ic_buzzer_tv);
        land_video_ic_buzzer_layout = findViewById(R.id.land_video_ic_buzzer_layout);
        land_video_ic_buzzer_countdown = findViewById(R.id.land_video_ic_buzzer_countdown);
        control_up_pressed_iv = findViewById(R.id.control_up_pressed_iv);
        control_left_pressed_iv = findViewById(R.id.control_left_pressed_iv);
        control_down_pressed_iv = findViewById(R.id.control_down_pressed_iv);
        control_right_pressed_iv = findViewById(R.id.control_right_pressed_iv);
        land_left_control_up_pressed_iv = findViewById(R.id.land_left_control_up_pressed_iv);
        land_left_control_left_pressed_iv = findViewById(R.id.land_left_control_left_pressed_iv);
        land_left_control_down_pressed_iv = findViewById(R.id.land_left_control_down_pressed_iv);
        land_left_control_right_pressed_iv = findViewById(R.id.land_left_control_right_pressed_iv);
        last_image_iv = findViewById(R.id.last_image_iv);
        ir_close_10_iv = findViewById(R.id.ir_close_10_iv);
        ir_auto_iv = findViewById(R.id.ir_auto_iv);
        light_open_1_iv = findViewById(R.id.light_open_1_iv);
        light_open_3_iv = findViewById(R.id.light_open_3_iv);
        light_open_6_iv = findViewById(R.id.light_open_6_iv);
        light_open_10_iv = findViewById(R.id.light_open_10_iv);
        light_auto_iv = findViewById(R.id.light_auto_iv);
        light_ir_iv = findViewById(R.id.light_ir_iv);
        mNew_light_setting = findViewById(R.id.new_light_setting);
        mLightModeView = findViewById(R.id.live_light_mode_view);
        rootLayout = findViewById(R.id.root_layout);
        boolean isICbell = false;
        String companyId = viewerDevice.getDeviceInfo().getCompanyId();
        // This local takes part only in the check below. It shadows the field of the same name and
        // does not assign it.
        boolean isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);

        // 判断是否全彩灯设备
        if (mCameraBean != null) {
            // Full colour mode 1 always counts. Mode 0 counts only for this one companyId on a
            // device that is not old. Any other value, or a null mCameraBean, leaves isICbell
            // false.
            if (mCameraBean.getFullColorMode() == 1) {
                isICbell = true;
            } else {
                if (mCameraBean.getFullColorMode() == 0 && "0000213ed0cdb8bc".equals(companyId) && !isOldDevice) {
                    isICbell = true;
                }
            }
        }
        // isTimer takes the result of the full-colour check and is set only here.
        isTimer = isICbell;
        message_type_iv = findViewById(R.id.message_type_iv);
        landscape_mic_image = findViewById(R.id.landscape_mic_image);
        landscape_record_video = findViewById(R.id.landscape_record_video);
        change_inner_record_mode = findViewById(R.id.change_inner_record_mode);
        // Unlike the intercom prompt, this view is dereferenced unchecked, so the layout must
        // contain it.
        change_inner_record_mode.setOnClickListener(this);
        sound_imgBtn = findViewById(R.id.sound_imgBtn);
        findViewById(R.id.change_inner_screenshot_mode).setOnClickListener(this);
        // Both listeners go on the same view, so onTouch and onLongClick each get its events.
        findViewById(R.id.change_inner_voice_mode).setOnTouchListener(this);
        findViewById(R.id.change_inner_voice_mode).setOnLongClickListener(this);
        fullScreen_imgBtn = findViewById(R.id.fullScreen_imgBtn);
        record_imgBtn = findViewById(R.id.record_imgBtn);
        capture_imgBtn = findViewById(R.id.capture_imgBtn);
        ptz_imgBtn = findViewById(R.id.ptz_imgBtn);
        mic_imgBtn = findViewById(R.id.mic_imgBtn);
        dunction_imgBtn = findViewById(R.id.dunction_imgBtn);
        dac_imgBtn = findViewById(R.id.dac_imgBtn);
        play_back_btn = findViewById(R.id.play_back_btn);
        direction_up_imgBtn = findViewById(R.id.direction_up_imgBtn);
        direction_down_imgBtn = findViewById(R.id.direction_down_imgBtn);
        infrared_imgBtn = findViewById(R.id.infrared_imgBtn);
        light_imgBtn = findViewById(R.id.light_imgBtn);
        light_mode_imgBtn = findViewById(R.id.light_mode_imgBtn);
        weak_close_btn = findViewById(R.id.weak_close_btn);
        disable_view = findViewById(R.id.disable_view);
        switch_freeze_iv = findViewById(R.id.switch_freeze_iv);
        loading_progressbar = findViewById(R.id.loading_progressbar);
        rocker_view = findViewById(R.id.rocker_view);
        land_left_rocker = findViewById(R.id.land_left_rocker);
        camera_name = findViewById(R.id.camera_name);
        double_screen_camera_name = findViewById(R.id.double_screen_camera_name);
        land_camera_name = findViewById(R.id.land_camera_name);
        land_camera_name_dog = findViewById(R.id.land_camera_name_dog);
        current_quality_tv = findViewById(R.id.current_quality_tv);
        land_current_quality_tv = findViewById(R.id.land_current_quality_tv);
        recording_time_tv = findViewById(R.id.recording_time_tv);
        record_capture_prompt_label = findViewById(R.id.record_capture_prompt_label);
        land_record_capture_prompt_label = findViewById(R.id.land_record_capture_prompt_label);
        open_device_tv = findViewById(R.id.open_device_tv);
        decoder_tv = findViewById(R.id.decoder_tv);
        load_video_img_icon = findViewById(R.id.load_video_img_icon);
        awaken_device_tv = findViewById(R.id.awaken_device_tv);
        loading_video_layout = findViewById(R.id.loading_video_layout);
        message_type_tv = findViewById(R.id.message_type_tv);
        message_info_tv = findViewById(R.id.message_info_tv);
        device_switch = findViewById(R.id.device_switch);
        recycler_view = findViewById(R.id.recycler_view);
        sound_progress = findViewById(R.id.sound_progress);
        ptz_layout = findViewById(R.id.ptz_layout);
        weak_alarm_view = findViewById(R.id.weak_alarm_view);

        infrared_setting = findViewById(R.id.infrared_setting);
        light_setting = findViewById(R.id.light_setting);
        fish_zoom_layout = findViewById(R.id.fish_zoom_layout);
        // The animations are loaded once and reused. The zoom and 3D listeners use the slide
        // animations, so these must load before either listener can fire.
        alpha_in = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        alpha_out = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        slide_up_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
        slide_up_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_out);
        slide_left_in = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slide_left_out = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slide_right_in = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        slide_right_out = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        slide_up_alpha_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_in);
        slide_up_alpha_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_out);


        ir_cancel_btn = findViewById(R.id.ir_cancel_btn);
        liveLandControlLayout = findViewById(R.id.liveLandControlLayout);

        setImmersionLayoutView();

        land_network_speed = findViewById(R.id.land_network_speed);
        land_network_speed_dog = findViewById(R.id.land_network_speed_dog);
        land_device_status = findViewById(R.id.land_visual_doorbell_status);
        land_device_dog_status = findViewById(R.id.land_visual_doorbell_dog_status);
        // These IDs also appear in the dog and vertical status blocks. Each lookup is scoped to
        // its own parent so that each field gets the view from the right block.
        batteryView3 = land_device_status.findViewById(R.id.batteryView3);
        batteryView3Dog = land_device_dog_status.findViewById(R.id.batteryView3Dog);
        batteryCharingIv = land_device_status.findViewById(R.id.batteryCharingIv);
        batteryCharingDogIv = land_device_dog_status.findViewById(R.id.batteryCharingDogIv);
        wifi_signal_iv = land_device_status.findViewById(R.id.wifi_signal_iv);
        wifi_signal_dog_iv = land_device_dog_status.findViewById(R.id.wifi_signal_dog_iv);
        net_icon = land_device_status.findViewById(R.id.net_icon);
        net_icon_dog = land_device_dog_status.findViewById(R.id.net_icon_dog);
        network_type = land_device_status.findViewById(R.id.network_type);
        network_type_dog = land_device_dog_status.findViewById(R.id.network_type_dog);
        traffic_and_signals = land_device_status.findViewById(R.id.traffic_and_signals);
        traffic_and_signals_dog = land_device_dog_status.findViewById(R.id.traffic_and_signals_dog);


        vertical_land_network_speed = findViewById(R.id.vertical_land_network_speed);
        vertical_land_network_speed_dog = findViewById(R.id.vertical_land_network_speed_dog);
        vertical_device_status = findViewById(R.id.vertical_device_status);
        // The cast requires vertical_device_status to sit in a RelativeLayout. Any other parent
        // throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vertical_device_status.getLayoutParams();
        // Adds a 5 dp top margin, converted to pixels before it is applied.
        layoutParams.topMargin = DensityUtils.dpToPx(this, 5.0F);
        vertical_device_status.setLayoutParams(layoutParams);
        // The same IDs as the landscape block, looked up inside vertical_device_status to get the
        // portrait copies.
        vertical_batteryView3 = vertical_device_status.findViewById(R.id.batteryView3);
        vertical_batteryCharingIv = vertical_device_status.findViewById(R.id.batteryCharingIv);
        vertical_wifi_signal_iv = vertical_device_status.findViewById(R.id.wifi_signal_iv);
        vertical_net_icon = vertical_device_status.findViewById(R.id.net_icon);
        vertical_network_type = vertical_device_status.findViewById(R.id.network_type);
        vertical_traffic_and_signals = vertical_device_status.findViewById(R.id.traffic_and_signals);
        findViewById(R.id.light_cancel_btn).setOnClickListener(this);

        land_zoom_layout = findViewById(R.id.land_zoom_layout);
        landZoomIcon = findViewById(R.id.landZoomIcon);
        landZoomIcon.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isLandZoomShowing = isChecked;
            // CompoundButton.setChecked returns early when the state is unchanged, so this does
            // not fire the listener again.
            landZoomIcon.setChecked(isChecked);

            if (isLandZoomShowing) {
                // 电子放大打开 关闭3d
                navigation_3d.setChecked(false);
                land_zoom_layout.setVisibility(View.VISIBLE);
                relative_down.setVisibility(View.GONE);
                // The left rocker shows with zoom only when showLandPtz allows it.
                land_left_rocker_rl.setVisibility(showLandPtz ? View.VISIBLE : View.GONE);
                // Removing before posting keeps at most one pending runnable. Each toggle restarts
                // the 5000 ms delay.
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, 5000);
            } else {
                land_zoom_layout.setVisibility(View.GONE);
                relative_down.setVisibility(View.VISIBLE);
            }
        });
        land_small_zoom = findViewById(R.id.land_small_zoom);
        land_big_zoom = findViewById(R.id.land_big_zoom);
        position_3d_prompt_layout = findViewById(R.id.position_3d_prompt_layout);
        position_3d_prompt_black_layout = findViewById(R.id.position_3d_prompt_black_layout);
        change_inner_video_mode = findViewById(R.id.change_inner_video_mode);
        // hmMediaRenderView is used without a null check, so it must be bound before the user can
        // toggle this box.
        change_inner_video_mode.setOnCheckedChangeListener((buttonView, isChecked) -> hmMediaRenderView.showInnerVideo(isChecked));
        move_position_3D = findViewById(R.id.move_position_3D);
        // Same rule as the inner video box: the render view must already exist.
        move_position_3D.setOnCheckedChangeListener((buttonView, isChecked) -> hmMediaRenderView.showLand3DPosition(isChecked));
        landSoundIcon = findViewById(R.id.landSoundIcon);
        landSoundIconDog = findViewById(R.id.landSoundIconDog);
        landSoundIcon.setOnClickListener(this);
        landSoundIconDog.setOnClickListener(this);
        navigation_3d = findViewById(R.id.navigation_3d);
        navigation_3d_view = findViewById(R.id.navigation_3d_view);
        position_3d_prompt_black_layout.setOnClickListener(v -> {
            position_3d_prompt_layout.setVisibility(View.GONE);
            position_3d_prompt_black_layout.setVisibility(View.GONE);
            // Marks the 3D prompt as seen. The key must match the one read in the navigation_3d
            // listener, or the prompt keeps coming back.
            SharedPrefsHelper.getInstance(this).putBoolean("position_3d_prompt", true);
        });
        // Runs only after the landscape and vertical status views above are bound.
        refrenshDeviceStatus();
        navigation_3d.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hmMediaRenderView.set3DPositionSwitch(isChecked);
            // Fetches a fresh device instance and camera info on every toggle, using the camera ID
            // returned for true.
            IZJViewerDevice viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            CameraBean camInfo = viewerDevice.getCamInfo(viewerDevice.getCameraID(true));
            // (x & 1) == 1 tests the lowest bit only. For example, 3 passes and 2 fails. The
            // prompt appears on both check and uncheck until the "position_3d_prompt" flag is
            // stored.
            if(camInfo != null && (camInfo.getSupport3dpositon() & 1) == 1
                    && !SharedPrefsHelper.getInstance(this).getBoolean("position_3d_prompt", false)){
                position_3d_prompt_layout.setVisibility(View.VISIBLE);
                position_3d_prompt_black_layout.setVisibility(View.VISIBLE);
            }
            if (isChecked) {
                ZJMediaRenderView renderView = hmMediaRenderView;
                if (renderView != null) {
                    // Sets electronic zoom back to a factor of 1 before 3D positioning starts. The
                    // render view is null-checked here, unlike in the inner video and 3D move
                    // listeners.
                    renderView.setElectronicZoom(1f);
                }
                // 打开3d 电子放大关闭
                landZoomIcon.setChecked(false);
                // The slide-in plays only when the bar was hidden, so a bar that is already
                // visible does not animate again.
                if (relative_up.getVisibility() == View.GONE) {
                    relative_up.startAnimation(slide_up_in);
                    relative_up.setVisibility(View.VISIBLE);
                }
                relative_down.setVisibility(View.GONE);
                land_zoom_layout.setVisibility(View.GONE);
                // The slide-out plays only if the rocker was showing. It is hidden afterward in
                // every case.
                if (showLandPtz && land_left_rocker_rl.getVisibility() == View.VISIBLE) {
                    land_left_rocker_rl.startAnimation(slide_left_out);
                }
                land_left_rocker_rl.setVisibility(View.GONE);
                // In 3D mode the runnable is removed and not posted again, so nothing is pending
                // while 3D stays on.
                mHandler.removeCallbacks(runnable);

            } else {
                if (relative_up.getVisibility() == View.GONE) {
                    relative_up.startAnimation(slide_up_in);
                    relative_up.setVisibility(View.VISIBLE);
                }
                if (relative_down.getVisibility() == View.GONE) {
                    relative_down.startAnimation(slide_right_in);
                }
                relative_down.setVisibility(View.VISIBLE);
                land_zoom_layout.setVisibility(View.GONE);
                // When showLandPtz is false the rocker is always hidden. Otherwise it slides in
                // only from GONE.
                if (showLandPtz && land_left_rocker_rl.getVisibility() == View.GONE) {
                    land_left_rocker_rl.startAnimation(slide_left_in);
                    land_left_rocker_rl.setVisibility(View.VISIBLE);
                } else {
                    land_left_rocker_rl.setVisibility(View.GONE);
                }
                mHandler.removeCallbacks(runnable);
                // 5 * 1000 = 5000 ms, the same delay the zoom listener uses.
                mHandler.postDelayed(runnable, 5 * 1000);
            }
            // The last write in this listener. It overwrites whatever value the zoom listener set
            // during a nested call.
            isLandZoomShowing = isChecked;
        });
        // Runs last, after every view above is bound.
        initCallLayout();
    }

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
        if (currentMode != VideoPlayModeSelector.getSingleMode()) {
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
            if (currentMode != VideoPlayModeSelector.getSingleMode()) {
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
            mChange = new LensZoomListener(this);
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
                useLightModeView = state.isLightModeSupported();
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

    private void initMonitorTimePeriodEvent() {
        mLiveVideoLenText = findViewById(R.id.live_video_len_text);
        electronic_zoom_icon = findViewById(R.id.electronic_zoom_icon);
        electronic_zoom_icon.setOnClickListener(this);
        electronic_zoom_icon.setEnabled(false);
        change_video_zoom = findViewById(R.id.change_video_zoom);
        // The ability bits are only tested when the zoom type is 2. Bit 2 gives a slider range up
        // to the device max. Bit 1 gives press-and-hold zoom buttons with no range.
        if (DeviceManager.getInstance().getZoomType(mDeviceId) == 2 && (mCameraBean.getZoomAbility() & 2) == 2) {
            change_video_zoom.setZoomInfo(1, DeviceManager.getInstance().getMaxZoom(mDeviceId), true);
        } else if (DeviceManager.getInstance().getZoomType(mDeviceId) == 2 && (mCameraBean.getZoomAbility() & 1) == 1) {
            change_video_zoom.setZoomInfo(0, 0, false);
            change_video_zoom.setZoomBtnTouchListener(new ZoomInTouchListener2(), new ZoomInTouchListener());
        } else {
            if (null != mCameraBean) {
                // Rectify-capable cameras get a fixed range of 1 to 3. A camera with a max zoom of
                // 1 or less leaves the zoom view unconfigured.
                if (mCameraBean.supportRectifyAbility()) {
                    change_video_zoom.setZoomInfo(1, 3, true);
                } else if (mCameraBean.getMaxZoom() > 1) {
                    change_video_zoom.setZoomInfo(1, mCameraBean.getMaxZoom(), true);
                }
            }

        }
    }

    private void initPresetLayout() {
        boolean isSupportPreset = DeviceAbilityTools.INSTANCE.isSupportPreset(this, mDeviceId);
        if (AppEnvConfig.obtain(this).isPresetPage() && isSupportPreset) {
            boolean isShareDevice = DeviceManager.getInstance().isShareDevice(mDeviceId);
            if (AppEnvConfig.obtain(this).isPresetPage() && isSupportPreset) {
                added_preset_icon.setVisibility(View.VISIBLE);
                // Shared devices still get the preset icon but never the direction recovery view.
                if (!isShareDevice) {
                    live_direction_recovery_view.setVisibility(View.VISIBLE);
                } else {
                    live_direction_recovery_view.setVisibility(View.GONE);
                }
            } else {
                added_preset_icon.setVisibility(View.GONE);
            }
            showPresetFragment(false);

            presetFragment.setOnPresetSelected((presetIndex, model) -> {
                // Views may only be touched on the main thread, so the work is posted there
                // whatever thread the callback came from.
                MainThreadSchedulers.mainThread().scheduleDirect(() -> {
                    // Preset index 1 locks the rocker and preset icon and resets zoom to 1x. Any
                    // other preset unlocks them and applies its focal length when it is at least
                    // 1.0.
                    if (presetIndex == 1) {
                        rocker_view.setEnable(false);
                        added_preset_icon.setEnabled(false);
                        change_video_zoom.setZoom(1.0);
                    } else {
                        rocker_view.setEnable(true);
                        added_preset_icon.setEnabled(true);
                        if (model != null && Float.parseFloat(model.getFocalLength()) >= 1.0) {
                            change_video_zoom.setZoom(Float.parseFloat(model.getFocalLength()));
                            model.getFocalLength();
                        }
                    }
                });
            });
            if (presetFragment != null) {
                presetFragment.setPresetCallback(new CheckChangeListener() {
                    @Override
                    public void onValueChanged(Object value) {
                        setPresetChanged((PresetModel) value);
                    }

                    @Override
                    public void onToggle(Boolean isOpen, Object value) {
                        setPresetDisabeld(isOpen, (PresetModel) value);
                    }

                    public void setPresetChanged(PresetModel presetModel) {
                        // Focal lengths below 1.0 are written back to the model as "1.0", so zoom
                        // never drops below 1x. A value that is not a number throws
                        // NumberFormatException.
                        if (presetModel != null && Float.parseFloat(presetModel.getFocalLength()) < 1.0F) {
                            presetModel.setFocalLength("1.0");
                        }
                        // Preset focal lengths move the zoom only on cameras with more than one
                        // lens.
                        if (change_video_zoom != null && mCameraBean != null && mCameraBean.getLensList() != null && mCameraBean.getLensList().size() > 1) {
                            change_video_zoom.setZoom(Float.parseFloat(presetModel.getFocalLength()));
                            // This is an exact string match; "1" or "1.00" do not take this
                            // branch.
                            if ("1.0".equals(presetModel.getFocalLength())) {
                                change_video_zoom.setZoom(1.0);
                            }
                        }
                    }

                    public void setPresetDisabeld(Boolean isOpen, PresetModel presetModel) {
                        if (isOpen) {
                            disable_view.setVisibility(View.VISIBLE);
                        } else {
                            disable_view.setVisibility(View.GONE);
                        }
                    }

                });
            }
        }
    }

    private void initPtzMode() {
        try {
            // -1 is the default when no mode is known. 1 limits the rocker to horizontal and 2 to
            // vertical. Any other value, or an exception, keeps the current mode, which starts as
            // 4-direction.
            int ptzAbility = DeviceAbilityTools.INSTANCE.getPtzMode(mDeviceId, -1);
            Logger.INSTANCE.error(TAG, "ptzAbility :" + ptzAbility);
            if (ptzAbility == 1) {
                directionMode = RockerView.DirectionMode.DIRECTION_2_HORIZONTAL;
            } else if (ptzAbility == 2) {
                directionMode = RockerView.DirectionMode.DIRECTION_2_VERTICAL;
            }
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "e getLayoutRes :" + e.getMessage());
        }
    }

    private void initRecyclerView() {
        refreshDACRecyclerView();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DacItemTouchCallback());
        recyclerAdapter = new DacListAdapter(this, mDeviceId, dacInfoList);
        // The grid has three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler_view.setAdapter(recyclerAdapter);
        recycler_view.setLayoutManager(gridLayoutManager);
        itemTouchHelper.attachToRecyclerView(recycler_view);
        no_dac_view.setOnClickListener(this);
        boolean isHubConnect = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().isHubConnect();
        // Polling starts only when the device supports it and its hub is connected at this moment.
        if (supportRd && isHubConnect) {
            recyclerAdapter.startPolling();
        }
    }

    private boolean is4GDeviceWired() {
        DeviceListInfoBean deviceListInfoBean = null;
        // Returns false for an empty id, a missing cache or an uncached device. A null network
        // type also compares unequal to "WIRED".
        if (TextUtils.isEmpty(mDeviceId) || null == DeviceManager.deviceInfoCache || !DeviceManager.deviceInfoCache.containsKey(mDeviceId)) {
            return false;
        } else {
            deviceListInfoBean = (DeviceListInfoBean) DeviceManager.deviceInfoCache.get(mDeviceId);
        }
        if (deviceListInfoBean != null) {
            String networkType = deviceListInfoBean.getNetworkType();
            return TextUtils.equals(networkType, "WIRED"); // 如果网络有线;
        }
        return false;
    }

    private void isShowMarketing(MarketingInfoBean bean) {
        ImageTitleBean imageTitleBean = bean.getImageTitleBean();
        // The key is a plain concatenation and must match the one built in markingDialog. For
        // example, adCode "A", strategy 1, ad id 7 and page "P19" give "A17P19".
        String key = adCode + imageTitleBean.getStrategy_type() + imageTitleBean.getAdId() + imageTitleBean.getPage_name();
        DebugLog.debug("lrequestMarketAd isShowMarketing" + MarketingSpKt.getMarketing(this, key));
        // isShow true means this ad was already shown. With isMarketingFinish set, the page exits
        // instead of showing anything.
        if (!MarketingSpKt.getMarketing(this, key).isShow()) {
            if (imageTitleBean.getStrategy_type() == 1) {
                if (imageTitleBean.getRule_conf().getPop_type() == 3) {
                    // Under pop type 3 the dialog pops only when the stored count equals pop_value
                    // exactly. markingDialog starts the count at 1 and adds 1 per request, so a
                    // pop_value of 3 pops on the third request. pop_value must parse as an integer
                    // or this throws NumberFormatException.
                    if (MarketingSpKt.getMarketing(this, key).getCount() == Integer.valueOf(imageTitleBean.getRule_conf().getPop_value())) {
                        //达到次数，可以弹出
                        count++;
                        createMarketingDialog(key, bean);
                        count = 0;
                    }
                } else {
                    count++;
                    createMarketingDialog(key, bean);
                    count = 0;
                }
            } else if (imageTitleBean.getStrategy_type() == 0) {
                if (isMarketingFinish) {
                    count++;
                    createMarketingDialog(key, bean);
                    count = 0;
                }
            }
        } else {
            if (isMarketingFinish) {
                exit();
            }
        }
    }

    private void isShowSlidingView(boolean isShow) {
        if (isShow) {
            // A show request is ignored while the PTZ layout is gone. Otherwise a failed zoom icon
            // check hides the length text, and in landscape also the zoom icon.
            if (ptz_layout.getVisibility() == View.GONE) {
                return;
            }
        }
        if (!checkShowZoomIcon()) {
            mLiveVideoLenText.setVisibility(View.GONE);
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                if (null != electronic_zoom_icon) {
                    electronic_zoom_icon.setVisibility(View.GONE);
                }
            }
        }
    }

    private void lowPowerStartVideo() {
        // The loading icon is hidden before the heartbeat starts the video.
        load_video_img_icon.setVisibility(View.GONE);
        DeviceManager.getInstance().startHeartbeat(mDeviceId, false, new VideoStartupCallback(this));
    }

    private void markingDialog() {
        isMarketingFinish = false;
        String deviceId = mDeviceId;
        // A null device id is sent as an empty string.
        if (deviceId == null) deviceId = "";
        AdManager.Companion.getInstance().requestMarketAd(deviceId, "P19", adCode, markingInfoBean -> {
            if (markingInfoBean == null || markingInfoBean.getImageTitleBean() == null) {
                DebugLog.debug("LiveVideoActivity requestMarketAd empty marketingInfoBean");
                // The callback's return value is not used; every path returns null.
                return null;
            }

            dialogBean = new MarketingInfoBean();
            dialogBean.setImageTitleBean(markingInfoBean.getImageTitleBean());
            if (dialogBean.getImageTitleBean() == null) {
                DebugLog.debug("LiveVideoActivity requestMarketAd imageTitleBean is null");
                return null;
            }
            String key = adCode + dialogBean.getImageTitleBean().getStrategy_type() + dialogBean.getImageTitleBean().getAdId() + dialogBean.getImageTitleBean().getPage_name();
            // A first sighting stores count 1 and not shown. A higher rule_update_times than
            // stored resets the same way, so a reworked rule can pop again.
            if (MarketingSpKt.getMarketing(LiveVideoActivity.this, key) == null) {
                MarketingSpKt.putMarketing(LiveVideoActivity.this, key, new MarketingBean(1, false, dialogBean.getImageTitleBean().getRule_update_times()));
            } else {
                if (dialogBean.getImageTitleBean().getRule_update_times() > MarketingSpKt.getMarketing(this, key).getUpdateCount()) {
                    MarketingSpKt.putMarketing(LiveVideoActivity.this, key, new MarketingBean(1, false, dialogBean.getImageTitleBean().getRule_update_times()));
                } else {
                    if (!MarketingSpKt.getMarketing(this, key).isShow()) {
                        // This local count shadows the field. It bumps the stored count, e.g. 2 to
                        // 3, only while the ad has not been shown.
                        int count = MarketingSpKt.getMarketing(LiveVideoActivity.this, key).getCount() + 1;
                        MarketingSpKt.putMarketing(LiveVideoActivity.this, key, new MarketingBean(count, false, MarketingSpKt.getMarketing(this, key).getUpdateCount()));
                    }
                }

            }
            DebugLog.debug("LiveVideoActivity requestMarketAd marketingInfoBean$" + String.valueOf(markingInfoBean));
            if (dialogBean != null && dialogBean.getImageTitleBean() != null) {
                // Only ads for page "P19", the page code sent with the request, reach the display
                // logic.
                if ("P19".equals(dialogBean.getImageTitleBean().getPage_name())) {
                    isShowMarketing(dialogBean);
                }
            }
            return null;
        });
    }

    private void onPayFail(int errorCode) {
        // 2201 means the order could not be created. 2205 is handled as already purchased. Any
        // other code shows the generic payment failure.
        if (errorCode == 2201) {
            ToastUtil.showShortRes(HmBaseApplication.getInstance(), R.string.create_orderid_fail);
        } else if (errorCode == 2205) {
            haveAlreadyPurchased();
        } else {
            ToastUtil.showShortRes(HmBaseApplication.getInstance(), R.string.order_paid_fail);
        }
    }

    private void onRecordVideoResult() {
        Logger.INSTANCE.trace("SKYTest", "onRecordVideoResult");
        // Recording stops before the prompt and before the immersion fragment is told it finished.
        stopRecordVideo();
        showRecordPrompt();
        // A local copy keeps the null check and the call on the same reference.
        ImmersionModeFragment immersionModeFragment = this.immersionModeFragment;
        if (immersionModeFragment != null) {
            immersionModeFragment.onRecordFinished();
        }
    }

    private void pauseElectronicCruise() {
        if (null != mCameraBean) {
            // Auto PTZ movement is stopped only for rectify-capable cameras with a device id and a
            // render view.
            if (mCameraBean.supportRectifyAbility()) {
                if (!TextUtils.isEmpty(mDeviceId)) {
                    if (null != hmMediaRenderView) {
                        hmMediaRenderView.stopAutoPtzMove();
                    }
                }
            }
        }
    }

    private void reLayoutCameraView() {
        if (cameraView == null)
            return;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
        // Landscape pins the view to the start edge, centred vertically with no top margin.
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.topMargin = 0;
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else {
            layoutParams.gravity = Gravity.END;
            // Portrait modes not matched here keep whatever topMargin the view already had. This
            // includes immersion mode while its fragment is null.
            if (currentMode == VideoPlayModeSelector.getSingleMode()) {
                // In single mode the camera view sits at the vertical centre of the video
                // background, shifted down by dp_44. For a 600px background and a 360px dp_120:
                // (600 - 360) / 2 = 120, plus dp_44.
                int marginTop = (int) ((video_bg_params.height - getResources().getDimension(R.dimen.dp_120)) / 2);
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_44) + marginTop;
            } else if (currentMode == VideoPlayModeSelector.getDoubleMode()) {
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_52);
            } else if (immersionModeFragment != null && currentMode == VideoPlayModeSelector.getImmersionMode()) {
                Rect rect = immersionModeFragment.getContentRect();
                // The first part is integer math on the width. For 1080: 1080 / 16 = 67, * 18 =
                // 1206, / 2 = 603. The dimensions are floats, so the rest is float and is
                // truncated once by the cast. If dp_120 were 360px, MarginTop = (603 - 360) / 2 =
                // 121.
                int MarginTop = (int) ((mDisplayWidth / 16 * 18 / 2 - getResources().getDimension(R.dimen.dp_120)) / 2);
                // A content rect whose top is 0 makes the view centre on the display height. It
                // then adds dp_27 instead of measuring from the rect top.
                if (rect.top != 0) {
                    layoutParams.topMargin = (int) (rect.top - getResources().getDimension(R.dimen.dp_27) + MarginTop);
                } else {
                    layoutParams.topMargin = (int) ((mDisplayHeight - (rect.bottom - rect.top)) / 2 + getResources().getDimension(R.dimen.dp_27));
                }
            }
        }
        // Setting the params again is what makes the new margins and gravity take effect.
        cameraView.setLayoutParams(layoutParams);
    }

    private void reLayoutCameraViewPassivity() {
        if (null != cameraRoot) {
            // A hidden camera view is not relaid out.
            if (cameraRoot.getVisibility() == View.VISIBLE) {
                reLayoutCameraView();
            }
        }
    }

    private void refrenshDeviceStatus() {
        refreshLandCameraUIStatus(viewerDevice.getCameraID(true));
        refreshBatteryView();
    }

    private void refreshBatteryView() {
        IZJViewerDevice newDeviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        DeviceBean deviceInfo = newDeviceInstance.getDeviceInfo();
        // The three battery sets (landscape, Dog and vertical) are always updated together. A
        // device with no battery hides all of them whether or not it has power.
        Logger.INSTANCE.trace("#####", ":" + deviceInfo.getPowerLevel() + ",:" + deviceInfo.isHasBattery() + ",:" + deviceInfo.isPowerSupply());
        batteryTip(deviceInfo);
        if (deviceInfo.isPowerSupply()) {  // 有供电
            if (deviceInfo.isHasBattery()) { // 有电池
                batteryView3.setVisibility(View.VISIBLE);
                batteryView3Dog.setVisibility(View.VISIBLE);
                vertical_batteryView3.setVisibility(View.VISIBLE);
                batteryCharing(batteryView3);
                batteryCharing(batteryView3Dog);
                batteryCharingIv.setVisibility(View.VISIBLE);
                batteryCharingDogIv.setVisibility(View.VISIBLE);
                batteryCharing(vertical_batteryView3);
                vertical_batteryCharingIv.setVisibility(View.VISIBLE);
            } else { // 没电池
                batteryView3.setVisibility(View.GONE);
                batteryView3Dog.setVisibility(View.GONE);
                vertical_batteryView3.setVisibility(View.GONE);
                batteryCharingIv.setVisibility(View.GONE);
                batteryCharingDogIv.setVisibility(View.GONE);
                vertical_batteryCharingIv.setVisibility(View.GONE);
            }
        } else { // 没供电
            if (deviceInfo.isHasBattery()) { // 有电池
                // On battery only, a level of 0 or below is drawn the same way as charging. Above
                // 0 the real level is shown and the charging icons are hidden.
                if (deviceInfo.getPowerLevel() <= 0) {
                    batteryView3.setVisibility(View.VISIBLE);
                    batteryView3Dog.setVisibility(View.VISIBLE);
                    vertical_batteryView3.setVisibility(View.VISIBLE);
                    batteryCharing(batteryView3);
                    batteryCharing(batteryView3Dog);
                    batteryCharing(vertical_batteryView3);
                    batteryCharingIv.setVisibility(View.VISIBLE);
                    batteryCharingDogIv.setVisibility(View.VISIBLE);
                    vertical_batteryCharingIv.setVisibility(View.VISIBLE);
                } else {
                    batteryView3.setVisibility(View.VISIBLE);
                    batteryView3Dog.setVisibility(View.VISIBLE);
                    batteryView3.setCharging(false);
                    batteryView3Dog.setCharging(false);
                    batteryView3.setPower(deviceInfo.getPowerLevel());
                    batteryView3Dog.setPower(deviceInfo.getPowerLevel());
                    vertical_batteryView3.setVisibility(View.VISIBLE);
                    vertical_batteryView3.setCharging(false);
                    vertical_batteryView3.setPower(deviceInfo.getPowerLevel());
                    batteryCharingIv.setVisibility(View.GONE);
                    batteryCharingDogIv.setVisibility(View.GONE);
                    vertical_batteryCharingIv.setVisibility(View.GONE);
                }
            } else { // 没电池
                batteryView3.setVisibility(View.GONE);
                batteryView3Dog.setVisibility(View.GONE);
                vertical_batteryView3.setVisibility(View.GONE);
                batteryCharingIv.setVisibility(View.GONE);
                batteryCharingDogIv.setVisibility(View.GONE);
                vertical_batteryCharingIv.setVisibility(View.GONE);
            }
        }
    }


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
            lightModeViewModel.loadAll(mDeviceId, false);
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
            AddDeviceAnalytics.INSTANCE.reportDeviceStreamEvent(mDeviceId, onlineState, "live_preview", result, spend, String.valueOf(error), remark);

        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "error:" + e.toString());
        }
    }


    /**
     * Only double mode resizes. Posting waits until ptz_layout has been laid out, so its visible
     * rect is real.
     */
    final void rockerViewReSize() {

        if (currentMode == VideoPlayModeSelector.getDoubleMode()) {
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
            hmMediaRenderView.destroy();
            hmMediaRenderView = null;
        }
        hmMediaRenderView = new ZJMediaRenderView(this, mDeviceId);
        hmMediaRenderView.setGunAndBallCamera(hasMultipleCamera);
        hmMediaRenderView.setStream16_18(isStream16to18);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hmMediaRenderView.setLayoutParams(params);

        // This must run after the new render view exists and before the views are looked up again.
        selectPlayModel(playModel);

        mHandler = new ActivityHandler(this);
        mTimeRunnable = new RecordingTimeRunnable(this);
        mLoadingDialog = DialogHelper.newInstance();
        // time is static, so resetting it here affects every instance of this activity.
        time = 5;
        mWhiteLightTimePeriodMannage = WelnotoTimeScheduler.create(HmBaseApplication.getInstance(), mDeviceId);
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
        if (playModel == VideoPlayModeSelector.getImmersionMode()) {
            // Video starts in the fragment only when isPlayVideo and deviceOpenFlag are both true.
            // isPlayVideo is static, so its value outlives this instance.
            immersionModeFragment.bindRenderView(mDeviceId, hmMediaRenderView, isPlayVideo && deviceOpenFlag, hasMultipleCamera);
            if (video_bg_rl != null) {
                video_bg_rl.removeAllViews();
            }
            immersionModeFragment.getView().setVisibility(View.VISIBLE);
            StatusBarUtil.setStatusBarColorAndMode(LiveVideoActivity.this, false, R.color.color_000000);
        } else {
            if (playModel == VideoPlayModeSelector.getSingleMode()) {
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
     * Builds the function fragment and its listeners on the first call only. Every call, including
     * the first, then shows control_content_layout for a single stream and hides it otherwise.
     */
    private void setFunctionFragment(boolean isOneStream) {
        if (videoFunctionFragment == null) {
            videoFunctionFragment = new VideoFunctionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", mDeviceId);
            videoFunctionFragment.setArguments(bundle);
            videoFunctionFragment.setMediaRenderView(hmMediaRenderView);
            // The sound setting is stored under the device id joined with the user token, so each
            // account and device pair keeps its own value. It defaults to 0 when nothing has been
            // saved.
            String key = (mDeviceId + ZJViewerSdk.getInstance().getUserInstance().getUserToken());
            SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance(HmBaseApplication.getInstance(), key);
            int sound = sharedPrefsHelper.getInt("current_account_device_mutate", 0);
            hmMediaRenderView.setSoundType(sound);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.control_content_layout, videoFunctionFragment);
            transaction.commit();
            // The function button is shown only when the fragment reports the function as
            // available.
            videoFunctionFragment.checkFunctionAvailable(mDeviceId, open -> {
                if (!open) {
                    dunction_imgBtn.setVisibility(View.GONE);
                } else {
                    dunction_imgBtn.setVisibility(View.VISIBLE);
                }
            });
            videoFunctionFragment.setOnBuzzerCountdownListener(buzzerCountdownTime -> {
                // A countdown of -1 or below hides the label. The text is still set while hidden,
                // so -1 becomes "-1s".
                if (buzzerCountdownTime > -1) {
                    land_video_ic_buzzer_countdown.setVisibility(View.VISIBLE);
                } else {
                    land_video_ic_buzzer_countdown.setVisibility(View.GONE);
                }
                land_video_ic_buzzer_countdown.setText(String.valueOf(buzzerCountdownTime) + "s");
            });
            videoFunctionFragment.setOnFunctionResultCallback(new SwitchStateListener() {
                @Override
                public void onSwitch(boolean isOpen) {
                    // Stored before the branch below, so the open state is already updated when
                    // the open or close steps and onStart run.
                    deviceOpenFlag = isOpen;
                    // These lines only log. Fetching the camera info may throw, and the catch
                    // keeps that from skipping the state change that follows.
                    try {
                        Logger.INSTANCE.info("LiveVideoActivity", "setOnFunctionResultCallback isCameraOpenFlag:" + ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag());
                        Logger.INSTANCE.info("LiveVideoActivity", "videoFunctionFragment.setOnFunctionResultCallback recording isOpen:" + isOpen + "//recording:" + recording);
                    } catch (Exception e) {
                        Logger.INSTANCE.info("LiveVideoActivity", "videoFunctionFragment.error:" + e.toString());
                    }
                    if (isOpen) {
                        setCameraOpenSuccess();
                    } else {
                        // A running recording is stopped before the stream it records from.
                        if (recording) {
                            stopRecordVideo();
                        }
                        if (null != hmMediaRenderView) {
                            hmMediaRenderView.stopStream();
                        }
                    }
                    if (null != immersionModeFragment) {
                        immersionModeFragment.setDeviceOpen(isOpen);
                    }
                    // Calls the activity's own onStart directly, to rerun its start-time steps
                    // after the open state changes.
                    onStart();
                }
            });
            videoFunctionFragment.setOnAiDogControlListener(new AiDogControlListener() {
                @Override
                public void onAiDogControl() {
                    isAiDogControl = true;
                    // Forces landscape before changeScreen, so the dog control layout is built for
                    // the landscape screen.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    changeScreen();
                }
            });
        }
        if (isOneStream) {
            control_content_layout.setVisibility(View.VISIBLE);
        } else {
            control_content_layout.setVisibility(View.GONE);
        }
    }

    private void setImmersionLayoutView() {
        if (null == electronic_zoom_icon) {
            electronic_zoom_icon = ptz_layout.findViewById(R.id.electronic_zoom_icon);
        }
        // currentMode starts as single mode from the field initialiser and is compared only with
        // the selector's three modes. Any other value changes nothing here.
        if (currentMode == VideoPlayModeSelector.getImmersionMode()) {
            //沉浸
            recordCapturePromptLayoutParent.removeView(quality_btn_ll);
            immersionModeFragment.addQualityView(quality_btn_ll);
            // The zoom scale is passed on only when a scale type above 0 is active.
            if (getScaleType() > 0) {
                immersionModeFragment.setZoomScale(currVideoZoomScale);
            }
        } else if (currentMode == VideoPlayModeSelector.getDoubleMode()) {
            // 双屏
            video_bg_rl.post(() -> {
                setZoomIconLayout(currentMode);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) quality_btn_ll.getLayoutParams();
                params.bottomMargin = video_bg_rl.getHeight() / 2 + DensityUtils.dpToPx(this, 15.0F);
                quality_btn_ll.setLayoutParams(params);
            });
        } else if (currentMode == VideoPlayModeSelector.getSingleMode()) {
            // 单屏
            checkShowZoomIcon();
            setZoomIconLayout(currentMode);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) quality_btn_ll.getLayoutParams();
            // Single mode keeps the quality buttons a fixed 14 dp above the bottom.
            params.bottomMargin = DensityUtils.dpToPx(this, 14.0F);
            quality_btn_ll.setLayoutParams(params);
        }
    }

    /**
     * Switches between the two light modes. The white lamp timer policy is deleted first, and the
     * mode is set only if that succeeds. 104 is the value setLightAuto stores on success, and 105
     * is the value setLightIR stores. Any other value only closes the progress dialog.
     */
    private void setIrMode() {
        progressDialogs();
        if (lightInterval == 104) {
            ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).deleteTimerPolicy(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue(), new IResultCallback() {
                @Override
                public void onError(int error) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }

                @Override
                public void onSuccess() {
                    setLightAuto();
                }
            });
        } else if (lightInterval == 105) {
            ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).deleteTimerPolicy(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue(), new IResultCallback() {
                @Override
                public void onError(int error) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }

                @Override
                public void onSuccess() {
                    setLightIR();
                }
            });
        } else {
            dismissDialog();
        }
    }

    /**
     * Hides the light setting views and sets IR mode AUTO. On success it records 104 in
     * lightInterval. Every outcome closes the progress dialog that setIrMode opened.
     */
    private void setLightAuto() {
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        if (null != mLightModeView) mLightModeView.setVisibility(View.GONE);
        // 回调
        ResultListener callback = new ResultListener() {
            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                lightInterval = 104;
                immersionModeFragment.setLightIcon(R.drawable.ic_lighton_selector);
                dismissDialog();
            }
        };
        // 老设备设置模式
        if (isOldDevice) {
            oldLedTimerManager.setIRMode(IRModeEnum.AUTO, callback);
        } else {
            ledTimerManager.setIRMode(IRModeEnum.AUTO, callback);
        }
    }

    /**
     * Same as setLightAuto but with AUTO_NOLAMP, recording 105 on success.
     */
    private void setLightIR() {
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        if (null != mLightModeView) mLightModeView.setVisibility(View.GONE);
        // 回调
        ResultListener callback = new ResultListener() {
            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                lightInterval = 105;
                immersionModeFragment.setLightIcon(R.drawable.ic_lighton_selector);
                dismissDialog();
            }
        };
        // 老设备设置模式
        if (isOldDevice) {
            oldLedTimerManager.setIRMode(IRModeEnum.AUTO_NOLAMP, callback);
        } else {
            ledTimerManager.setIRMode(IRModeEnum.AUTO_NOLAMP, callback);
        }
    }

    /**
     * 超级去声  的显示隐藏
     */
    private void setMicTabLayoutVisibility(boolean visibility) {
        // When shown, devices with RVS video get the double call layout in place of the mic tab.
        // Otherwise the mic tab follows the button. When hidden, both are gone.
        if (visibility) {
            if (isSupportRvsVideo) {
                mic_layout.setVisibility(View.GONE);
                double_call_layout.setVisibility(View.VISIBLE);
            } else {
                // Only VISIBLE counts here; an INVISIBLE button hides the whole tab.
                mic_layout.setVisibility(mic_imgBtn.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                double_call_layout.setVisibility(View.GONE);
            }
        } else {
            mic_layout.setVisibility(View.GONE);
            double_call_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the portrait layout. Any exception ends the remaining steps and is only logged, so
     * a failure partway leaves a mix of portrait and landscape state.
     */
    private void setOrientationPortrait() {
        try {
            // The landscape call popup is dismissed first so it does not stay over the portrait
            // layout.
            if (landCallPop != null && landCallPop.isShowing()) {
                landCallPop.dismiss();
            }
            // On zoom devices 3D navigation is unchecked and disabled in portrait, and its overlay
            // view takes the clicks instead.
            if (zoomDevice) {
                navigation_3d.setChecked(false);
                navigation_3d.setEnabled(false);
                navigation_3d_view.setClickable(true);
            }
            vertical_device_status.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears the fullscreen flag and the no-limits layout, so the window lays out below
            // the status bar again.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            title_rl = findViewById(R.id.title_rl);
            if (title_rl != null) {
                if (isDoubleScreenPlay) {
                    showDoubleScreenTitle();
                } else if (fishEyeCamera) {
                    setFishEyeCameraTitle();
                }
            }

            if (double_screen_title_rl != null && !fishEyeCamera) {
                double_screen_title_rl.setVisibility(View.VISIBLE);
            }
            if (lvDogControl != null) {
                lvDogControl.setVisibility(View.GONE);
            }

            // Picture doorbells never get the fullscreen or quality buttons back. The quality
            // buttons also stay hidden for a single stream or while the dog control is active.
            if (deviceType != DeviceTypeEnum.PICTURE_DOORBELL) {
                if (fullScreen_imgBtn != null) fullScreen_imgBtn.setVisibility(View.VISIBLE);
                if (!oneStream) {
                    if (quality_btn_ll != null && !isAiDogControl)
                        quality_btn_ll.setVisibility(View.VISIBLE);
                }
            }


            bottom_ll.setVisibility(View.VISIBLE);
            bottom_view.setVisibility(View.VISIBLE);
            // The fish-eye title sits one status bar height down, and the video is made square
            // (height equals display width). Its BELOW rule is dropped so the video starts at the
            // top, under the transparent title.
            if (fishEyeCamera) {//鱼眼相机要延展到状态栏
                StatusBarUtil.create(this).setDarkMode(true).apply();
                getWindow().setStatusBarColor(getResources().getColor(R.color.fish_camera_title_color));
                if (title_rl != null) {
                    title_params = (android.widget.RelativeLayout.LayoutParams) title_rl.getLayoutParams();
                    title_params.topMargin = ShareUtils.getStatusBarHeight(this);
                    title_rl.setLayoutParams(title_params);
                    title_rl.setBackgroundResource(R.color.fish_camera_title_color);
                }
                if (video_bg_params != null) {
                    video_bg_params.height = mDisplayWidth;
                    video_bg_params.removeRule(RelativeLayout.BELOW);
                    back_ll.setBackgroundResource(R.color.trans);
                    if (setting_rl != null) setting_rl.setBackgroundResource(R.color.trans);
                }
            } else {
                if (isDoubleScreenPlay) {
                    initHumanRegionUI();
                } else {
                    setVideoHeight();
                }
                // The zoom icon is checked only for devices with a non-zero zoom type or with
                // rectify ability.
                if (DeviceManager.getInstance().getZoomType(mDeviceId) != 0 || mCameraBean.supportRectifyAbility()) {
                    checkShowZoomIcon();
                }
                if (change_video_zoom != null) {
                    change_video_zoom.restoreZoom();
                }
            }
            // Applied after both branches, so it carries either the fish-eye changes or whatever
            // the height setup left in video_bg_params.
            if (video_bg_params != null) {
                video_bg_rl.setLayoutParams(video_bg_params);
            }

            if (land_screen_rl != null) {
                land_screen_rl.setVisibility(View.GONE);
            }

            if (relative_up != null) {
                relative_up.setVisibility(View.GONE);
            }
            if (relative_down != null) {
                relative_down.setVisibility(View.GONE);
            }
            isLandZoomShowing = false;
            if (land_left_rocker_rl != null) land_left_rocker_rl.setVisibility(View.GONE);
            if (land_zoom_layout != null) land_zoom_layout.setVisibility(View.GONE);
            if (vertical_land_network_speed != null)
                vertical_land_network_speed.setVisibility(View.VISIBLE);
            if (vertical_land_network_speed_dog != null && hasMultipleCamera) {
                move_position_3D.setEnabled(false);
                hmMediaRenderView.showLand3DPosition(false);
            }
            // Portrait turns off render gestures and resets the VR mode and the rendered camera
            // id.
            hmMediaRenderView.setSupportGestureDetector(false);
            hmMediaRenderView.switchVRMode(VRMode.SideHemisphereCamber);
            hmMediaRenderView.resetGLRenderCamId();
        } catch (Exception e) {
            ZJLog.d("LiveVideoActivity", "setOrientationPortrait failed e = " + e.getMessage());
        }
    }

    /**
     * Pushes the RVS video resolution and decode ability to the stream only for devices that
     * support RVS video. The pair's first and second values are passed in that order.
     */
    private void setRvsVideoParam() {
        if (isSupportRvsVideo) {
            Pair<Integer, Integer> pair = rvsVideoManager.getResolutionRatio();
            ZJViewerSdk.getInstance().getStreamInstance().setPushVideoParam(pair.getFirst(), pair.getSecond(), rvsVideoManager.getDecAbilityEnum());
        }
    }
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
     * Sets the player height from mDisplayWidth. With a width of 1080: rectify single mode gives
     * 1080 on long screens or 864, "BL-" versions give 626, picture doorbells 810 (4:3) and all
     * others 606 (about 16:9). Does nothing before video_bg_params is set.
     */
    private void setVideoHeight() {
        if (video_bg_params != null) {
            String deviceVersion = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceVersion();
            // This branch returns early, so the BL- and doorbell rules never apply to
            // rectify-capable cameras in single mode.
            if (mCameraBean != null && mCameraBean.supportRectifyAbility() && currentMode == VideoPlayModeSelector.getSingleMode()) {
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
     * Places the zoom and preset icons beside the rocker. Long screens keep the XML layout.
     */
    final void setZoomIconLayout(int mode) {
        ConstraintLayout main = (ConstraintLayout) electronic_zoom_icon.getParent();
        if (ScreenUtils.isLongScreen()) {
            return;
        }
        // In double mode, and only without rectify support, the zoom icon is shown and stacked
        // above the preset icon.
        if (mode == VideoPlayModeSelector.getDoubleMode()) {
            if (electronic_zoom_icon != null && !mCameraBean.supportRectifyAbility()) {
                electronic_zoom_icon.setVisibility(View.VISIBLE);
                ConstraintSet constraint = new ConstraintSet();
                constraint.clone(main);
                constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
                constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.BOTTOM, R.id.added_preset_icon, ConstraintSet.TOP);
                constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
                constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID,ConstraintSet.END);
                constraint.applyTo(main);

                ConstraintSet constraint1 = new ConstraintSet();
                constraint1.clone(main);
                constraint1.connect(R.id.added_preset_icon, ConstraintSet.TOP, R.id.electronic_zoom_icon, ConstraintSet.BOTTOM);
                constraint1.connect(R.id.added_preset_icon, ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID,ConstraintSet.BOTTOM);
                constraint1.connect(R.id.added_preset_icon, ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
                constraint1.connect(R.id.added_preset_icon, ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID,ConstraintSet.END);
                constraint1.applyTo(main);
            }
        } else {
            // In other modes the zoom icon goes to the top and the preset icon is centred
            // vertically. Visibility is not changed here.
            ConstraintSet constraint = new ConstraintSet();
            constraint.clone(main);
            constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
            constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
            constraint.connect(R.id.electronic_zoom_icon, ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID,ConstraintSet.END);
            constraint.applyTo(main);

            ConstraintSet constraint1 = new ConstraintSet();
            constraint1.clone(main);
            constraint1.connect(R.id.added_preset_icon, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
            constraint1.connect(R.id.added_preset_icon, ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID,ConstraintSet.BOTTOM);
            constraint1.connect(R.id.added_preset_icon, ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
            constraint1.connect(R.id.added_preset_icon, ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID,ConstraintSet.END);
            constraint1.applyTo(main);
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
                if (currentMode != VideoPlayModeSelector.getSingleMode()) {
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

    private void startStreamSwitch() {
        // Re-entry guard: a second tap while a switch is in flight is ignored, so isHD flips only
        // once per switch.
        if (isSwitching) {
            return;
        }
        isSwitching = true;
        switchStreamStartTime = System.currentTimeMillis();

        quality_btn_ll.setClickable(false);
        land_quality_btn_ll.setClickable(false);

        // Toggle requested stream type first.
        isHD = !isHD;
        // The freeze frame and the disabled overlay cover the video while the stream type changes.
        showSwitchFreezeFrame();
        fadeInDisableView();

        setVideoStreamUI(false, isHD);
        // Removing first keeps a single timeout pending, three seconds after the latest switch.
        mHandler.removeCallbacks(switchStreamTimeOutRunnable);
        mHandler.postDelayed(switchStreamTimeOutRunnable, SWITCH_STREAM_TIME_OUT);
    }

    /**
     * Counts down the static time once per second, then fades the traffic tip over 500 ms and
     * hides it. Each tick re-posts before decrementing, so the fade starts time + 1 seconds after
     * the call; for example, time = 3 fades at about 4 s.
     */
    final void startTime() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time == 0) {
                    mDeviceTrafficTips.animate()
                            .setDuration(500)
                            .alpha(0f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    mDeviceTrafficTips.setVisibility(View.GONE);
                                }
                            });
                    mHandler.removeCallbacks(this);
                } else {
                    startTime();
                    time--;
                }
            }
        }, 1000);
    }

    /**
     * Only runs when bit 2 of the camera's zoom ability is set. The zoom is applied once at once,
     * then every 100 ms on the main thread until stopTimerForSpecified disposes the subscription.
     * Errors from the timer are dropped.
     */
    private void startTimerForSpecified(int mZoomVal) {
        // Re-reads the camera bean so the ability check uses current data.
        mCameraBean = viewerDevice.getCameraBean(true);
        if ((mCameraBean.getZoomAbility() & 2) == 2) {
            int maxZoom = DeviceManager.getInstance().getMaxZoom(mDeviceId);
            changeZoomForSpecified(mZoomVal, maxZoom);
            getZoomValTimerDisposable =
                    Observable.interval(100, TimeUnit.MILLISECONDS).subscribeOn(WorkerSchedulers.worker())
                            .observeOn(MainThreadSchedulers.mainThread()).subscribe((aLong) -> {
                        changeZoomForSpecified(mZoomVal, maxZoom);
                    }, (throwable) -> {
                    });
        }
    }

    /**
     * 停止定时器
     */
    private void stopTimerForSpecified() {
        if (getZoomValTimerDisposable != null && !getZoomValTimerDisposable.isDisposed()) {
            getZoomValTimerDisposable.dispose();
        }
    }

    /**
     * Electronic cruise is paused and the render camera id is reset before the mode changes, then
     * cruise is set up again for double and single mode.
     */
    private void switchPlayMode(Integer newMode) {
        pauseElectronicCruise();
        if (hmMediaRenderView != null) {
            hmMediaRenderView.resetGLRenderCamId();
        }
        currentMode = newMode;
        selectPlayModel(newMode);
        if (newMode == VideoPlayModeSelector.getDoubleMode()) {
            setZoomIconLayout(newMode);
            initHumanRegionUI();
            if (middle_control_layout != null) {
                // The middle controls are hidden only in double-screen play after a preset click.
                middle_control_layout.setVisibility(isClickPreset ? (isDoubleScreenPlay ? View.GONE : View.VISIBLE)
                        : View.VISIBLE);
            }
            checkShowZoomIcon();
            defaultElectronicCruise();

            if (hasMultipleCamera && orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                hmMediaRenderView.showLand3DPosition(true);
            }
        } else {
            if (newMode == VideoPlayModeSelector.getSingleMode()) {
                setZoomIconLayout(newMode);
                defaultElectronicCruise();

                if (middle_control_layout != null) {
                    middle_control_layout.setVisibility(View.VISIBLE);
                }
            }

            // Without rectify ability the double-screen title replaces the normal title.
            if (mCameraBean != null) {
                if (!mCameraBean.supportRectifyAbility()) {
                    double_screen_title_rl.setVisibility(View.VISIBLE);
                    title_rl.setVisibility(View.GONE);
                }
            }
            setVideoHeight();
            if (hmMediaRenderView != null && !isDoubleScreenPlay) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                hmMediaRenderView.enableGestureZoom(true);
            }
        }
        // A view can have only one parent, so the quality layout is detached from wherever it sits
        // before being re-added. In immersion mode with no immersion fragment it stays detached.
        if (quality_btn_ll != null) {
            ViewParent viewParent = quality_btn_ll.getParent();
            if (viewParent != null) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(quality_btn_ll);
            }
            recordCapturePromptLayoutParent.removeView(quality_btn_ll);
            if (newMode == VideoPlayModeSelector.getImmersionMode()) {
                if (immersionModeFragment != null) {
                    immersionModeFragment.addQualityLayout(quality_btn_ll);
                }
            } else {
                recordCapturePromptLayoutParent.addView(quality_btn_ll);
                if (newMode == VideoPlayModeSelector.getSingleMode()) {
                    setImmersionLayoutView();
                }
            }
        }
    }

    /**
     * Shows the 3D positioning hint dialog once per device, if one of its cameras supports it.
     */
    private void threeNavigation() {
        if (!TextUtils.isEmpty(mDeviceId)) {
            List<CameraBean> camInfos = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfos();
            if (camInfos != null && camInfos.size() > 0) {
                boolean showed3DDialog;
                for (CameraBean cameraBean : camInfos) {
                    if ((cameraBean.getSupport3dpositon() & 2) == 2) {
                        showed3DDialog =
                                SharedPrefsHelper.getInstance(LiveVideoActivity.this).getBoolean("Showed3DDialog" + mDeviceId, false);
                        if (!showed3DDialog) {
                            View inflate = View.inflate(this, R.layout.live_video_3d_line_dialog, null);
                            DialogHelper dialogHelper =
                                    DialogHelper.getInstance9().showCustomDialog(LiveVideoActivity.this, inflate, true,
                                            new PtzRockerCancelListener(LiveVideoActivity.this));
                            inflate.findViewById(R.id.close_iv)
                                    .setOnClickListener((view) -> dialogHelper.dismissAll());
                            SharedPrefsHelper.getInstance(LiveVideoActivity.this).putBoolean("Showed3DDialog" + mDeviceId, true);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless all three buttons exist. When the page config turns the IR LED button
     * off, all three are hidden. Otherwise only one is shown, by priority: light-mode view, then
     * white lamp, then IR LED.
     */
    private void updateLightControlButtons() {
        if (light_imgBtn != null && infrared_imgBtn != null && light_mode_imgBtn != null) {
            if (!pageFunctionModel.getLiveVideo().getIrLedBtn()) {
                light_imgBtn.setVisibility(View.GONE);
                infrared_imgBtn.setVisibility(View.GONE);
                light_mode_imgBtn.setVisibility(View.GONE);
                return;
            }
            if (useLightModeView) {
                light_mode_imgBtn.setVisibility(View.VISIBLE);
                light_imgBtn.setVisibility(View.GONE);
                infrared_imgBtn.setVisibility(View.GONE);
            } else if (supportWhiteLamp) {
                light_imgBtn.setVisibility(View.VISIBLE);
                light_mode_imgBtn.setVisibility(View.GONE);
                infrared_imgBtn.setVisibility(View.GONE);
                getLightInterval();
            } else if (supportIRLed) {
                infrared_imgBtn.setVisibility(View.VISIBLE);
                light_imgBtn.setVisibility(View.GONE);
                light_mode_imgBtn.setVisibility(View.GONE);
                // Keeps irMode in step with the device so the night-mode dialog starts from the
                // current IR mode.
                irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
            } else {
                light_imgBtn.setVisibility(View.GONE);
                infrared_imgBtn.setVisibility(View.GONE);
                light_mode_imgBtn.setVisibility(View.GONE);
            }
        }
    }

    public void addPreset() {
        // At most six presets. At the limit the user only gets a toast and nothing is captured.
        if (presetFragment != null && presetFragment.getPresetCount() == 6) {
            KdToast.showToast(R.string.preset_most_six);
            return;
        }
        mLoadingDialog.showLoading(this);
        // The frame is captured on a worker thread. When the capture yields no bitmap nothing is
        // emitted, so the loading dialog is dismissed here rather than in the subscriber.
        Observable.<Bitmap>create((emitter) -> {
            Bitmap bitmap = hmMediaRenderView.captureVideoImage();
            if (emitter != null && bitmap != null) {
                emitter.onNext(bitmap);
            } else {
                KdToast.showToast(R.string.load_url_fail_tips);
                mLoadingDialog.dismissAll();
            }
        }).subscribeOn(WorkerSchedulers.worker()).observeOn(MainThreadSchedulers.mainThread()).subscribe((bitmap) -> {
            Bitmap newBitmap = BitmapProcessor.Companion.getInstance().process(bitmap);
            if (newBitmap != null) {
                bitmap = newBitmap;
            }
            if (bitmap != null) {
                addPresetPosition(bitmap);
            }
            mLoadingDialog.dismissAll();
        });
    }

    public void alartIrDialog() {
        // The dialog is built once and reused. Its callback stores the chosen mode before sending
        // it to the device.
        if (null == infraredModeSelectDialog) {
            infraredModeSelectDialog = new NightModeDialog(this, mDeviceId, (irModeEnum) -> {
                irMode = irModeEnum;
                progressDialogs();
                ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(irMode, new LivePolicySetCallback(this));
            });
        }
        infraredModeSelectDialog.show();
    }

    @Override
    public void appBackgroudFinish() {
        // Exits only when not already exiting and not in AP mode.
        if (!exit) {
            if (!apMode) {
                exit();
            }
        }
    }

    /**
     * On success the default timer policies TIME_DNSET_1 and TIME_DNSET_2 are deleted and irAuto
     * becomes false.
     */
    public void autoIRLed(View view) {
        progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        if (viewerDevice != null) {
            viewerDevice.setCamIRMode(irMode, new IResultCallback() {
                @Override
                public void onSuccess() {
                    dismissDialog();
                    irAuto = false;
                    DeviceManager.getInstance()
                            .deleteTimerPolicy2(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                    DeviceManager.getInstance()
                            .deleteTimerPolicy2(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
                }

                @Override
                public void onError(int i) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }
            });
        }
    }

    /**
     * 截图
     */
    @MethodMarker9
    public void captureImage() {
        List<Bitmap> bitmaps = hmMediaRenderView.captureVideoImages(false);
        if (bitmaps != null && bitmaps.size() > 0) {
            sharePath = "";
            int j = 0;
            boolean saveFailed = false;
            // j counts null bitmaps. Message 400 is sent when every entry was null, the list was
            // empty or a write failed; otherwise 200.
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap == null) {
                    j++;
                    continue;
                }
                FileOutputStream fos = null;
                try {
                    File dir = DirectoryProvider.getDirectory("Care/app_cache/local/picture");
                    String picFilePath =
                            dir.getAbsolutePath() + "/" + DateUtil2.formatNowCompact() + "_" + i + ".jpg";
                    // The first saved file becomes the share path, but with more than one image
                    // the file at index 1 replaces it. With two images, sharePath ends as the
                    // "_1.jpg" file.
                    if (TextUtils.isEmpty(sharePath) || (bitmaps.size() > 1 && i == 1)) {
                        sharePath = picFilePath;
                    }
                    File picFile = new File(picFilePath);
                    fos = new FileOutputStream(picFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (Exception e) {
                    ZJLog.d("captureImage", "exception = " + e);
                    saveFailed = true;
                    mHandler.sendEmptyMessage(400);
                    e.printStackTrace();
                    // A failed write stops saving the remaining images.
                    break;
                } finally {
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (j >= bitmaps.size()) {
                mHandler.sendEmptyMessage(400);
            } else if (!saveFailed) {
                mHandler.sendEmptyMessage(200);
            }
        } else {
            mHandler.sendEmptyMessage(400);
        }
    }

    /**
     * 设备开启
     */
    public void changeDeviceOpenFlag() {
        showWaitDlg();
        if (videoFunctionFragment != null) {
            videoFunctionFragment.setDeviceOpenFlag(true);
        }
    }

    /**
     * 切换屏幕方向
     */
    public void changeScreen() {
        // After two seconds the forced orientation is released, but only when system auto-rotate
        // is on; otherwise the current orientation stays locked.
        mHandler.postDelayed(() -> {
            if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }, 2000);
    }

    /**
     * 检查相机和麦克风权限。
     * 顺序：先检查相机权限，如果授予了相机权限，再检查麦克风权限。
     */
    public void checkAudioAndCameraPermissions(Runnable runnable) {
        checkCameraPermission(() -> {
            checkAudioPermission(runnable);
        });
    }

    /**
     * The request title is formatted with the app name. The landscape flag tells the requester how
     * the activity is oriented. The runnable runs only on grant.
     */
    public void checkAudioPermission(Runnable runnable) {
        ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        PermissionRequester.INSTANCE
                .requestSinglePermissionWithFlag(LiveVideoActivity.this,
                        String.format(getString(R.string.wrap_title_allow_mic), getString(R.string.app_name_pro)),
                        getString(R.string.audio_permission_propmt), Manifest.permission.RECORD_AUDIO,
                        orientationStatus == Configuration.ORIENTATION_LANDSCAPE, new PermissionListenerAdapter() {
                            @Override
                            public void onGranted() {
                                runnable.run();
                            }

                            @Override
                            public void onDenied(List<String> deniedList, boolean useAppSetting) {
                                if (mPermissionTopRemarkDialog != null) {
                                    mPermissionTopRemarkDialog.dismiss();
                                }
                                super.onDenied(deniedList, useAppSetting);
                            }

                            @Override
                            public boolean canHandleDenied() {
                                if (mPermissionTopRemarkDialog != null) {
                                    mPermissionTopRemarkDialog.dismiss();
                                }
                                return super.canHandleDenied();
                            }
                        });
    }

    /**
     * On grant the top remark dialog is dismissed before the runnable runs, so a chained
     * microphone request does not appear under it.
     */
    public void checkCameraPermission(Runnable runnable) {
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        PermissionRequester.INSTANCE
                .requestSinglePermissionWithFlag(LiveVideoActivity.this,
                        String.format(getString(R.string.wrap_title_allow_camera), getString(R.string.app_name_pro)),
                        getString(R.string.permission_camera), Manifest.permission.CAMERA,
                        orientationStatus == Configuration.ORIENTATION_LANDSCAPE, new PermissionListenerAdapter() {
                            @Override
                            public void onGranted() {
                                if (mPermissionTopRemarkDialog != null) {
                                    mPermissionTopRemarkDialog.dismiss();
                                }
                                runnable.run();
                            }

                            @Override
                            public void onDenied(List<String> deniedList, boolean useAppSetting) {
                                if (mPermissionTopRemarkDialog != null) {
                                    mPermissionTopRemarkDialog.dismiss();
                                }
                                super.onDenied(deniedList, useAppSetting);
                            }

                            @Override
                            public boolean canHandleDenied() {
                                if (mPermissionTopRemarkDialog != null) {
                                    mPermissionTopRemarkDialog.dismiss();
                                }
                                return super.canHandleDenied();
                            }
                        });
    }

    /**
     * Old and new devices use different timer managers. On success irAuto becomes true.
     */
    public void closeIRLed10(View view) {
        mLoadingDialog.showLoading(this);
        infrared_setting.setVisibility(View.GONE);
        ResultListener resultListener = new ResultListener() {
            @Override
            public void onFail() {
                mLoadingDialog.dismissAll();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                mLoadingDialog.dismissAll();
                irAuto = true;
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.closeIrLed10Hours(resultListener);
        } else {
            ledTimerManager.closeIrLed10Hours(resultListener);
        }
    }

    /**
     * Before closing, this flags the previous BaseActivity to show an ad, and also app grading
     * when it is CareMainActivity. exit is set before release() and finish().
     */
    public void exit() {
        if (ActivityStackManager.getInstance().getPreviousActivity() != null
                && ActivityStackManager.getInstance().getPreviousActivity() instanceof BaseActivity) {
            ((BaseActivity) ActivityStackManager.getInstance().getPreviousActivity()).setShowAd(true);
            if (ActivityStackManager.getInstance().getPreviousActivity() instanceof CareMainActivity) {
                ((BaseActivity) ActivityStackManager.getInstance().getPreviousActivity()).setShowAppGrade(true);
            }
        }
        ZJLog.i(TAG, "exit LiveVideoActivity");
        exit = true;
        release();
        finish();
    }

    @Override
    public void failureAlert(FunctionFailureEnum ffe) {
        if (ffe == FunctionFailureEnum.IN_CRUISE) {
            KdToast.showToast(R.string.preset_function_intelligent_settings_tips5, R.mipmap.preset_cruising_warning_icon);
        } else if (ffe == FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM) {
            ToastUtil.showCustomLayout(this, R.string.threed_not_supported_zoom);
        }
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public View getLayoutRes() {
        // Inflated with no parent and attachToParent false. A new LiveVideoViewModel is bound to
        // the content layout on every call.
        LiveViewBinding binding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.live_video_main, null, false);
        binding.layoutContent.setViewModel(new LiveVideoViewModel());
        return binding.getRoot();
    }

    public void getLightInterval() {
        // Newer devices read the IR mode from the light scheduler, and older ones read the IR lamp
        // time level. Either way the light icon is refreshed afterwards.
        if (!isOldDevice) {
            lightInterval = mWhiteLightTimePeriodMannage.getIrMode(mDeviceId);
        } else {
            lightInterval = DeviceManager.getInstance().getIrLampTimeLevel(mDeviceId);
        }
        selectLightImgButIcon();
    }

    /**
     * Returns 1 when the camera has more than one lens, 2 for a single lens whose min focal length
     * is below its max, and 0 otherwise, including a null or empty lens list. For example, two
     * lenses give 1, and one lens with min 4 and max 12 gives 2.
     */
    public int getScaleType() {
        // The camera bean and lens list are fetched on first use and reused on later calls. A null
        // lens list is fetched again on each call.
        if (mCameraBean == null) {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            // Zoom devices read camera info through getCameraBean(true). All others use
            // getCamInfo().
            mCameraBean = device.isZoomDevice() ? device.getCameraBean(true) : device.getCamInfo();
        }
        if (mLensList == null) {
            mLensList = mCameraBean.getLensList();
        }
        if (null != mLensList && !mLensList.isEmpty()) {
            if (mLensList.size() > 1) {
                return 1;
            } else {
                if (mLensList.get(0).getMinfocalLength() < mLensList.get(0).getMaxfocalLength()) {
                    return 2;
                }
            }
        }
        return 0;
    }

    public void gotoSetting() {
        // Set before navigating so that an event 1053 arriving while settings are open does not
        // close this screen (see handleEventOnMainThread).
        gotoSetting = true;
        if (isNvrSubDevice) {
            Class<?> setting = NvrSubDeviceSettingActivity.class;
            // the parent device id is the part before the last '_'
            String deViceId = mDeviceId;
            // Requires mDeviceId to contain '_'. Otherwise lastIndex is -1 and substring(0, -1)
            // throws StringIndexOutOfBoundsException. For example, "abc_2" gives the parent id
            // "abc".
            int lastIndex = mDeviceId.lastIndexOf('_');
            deViceId = deViceId.substring(0, lastIndex);
            IZJViewerDevice izjViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(deViceId);
            // The settings screen depends on the parent's type. AI_BOX parents get
            // AIBoxDeviceSettingActivity, every other parent gets NvrSubDeviceSettingActivity.
            if (izjViewerDevice.getDeviceInfo().getDeviceType() == DeviceTypeEnum.AI_BOX) {
                setting = AIBoxDeviceSettingActivity.class;
            }
            Intent intent = new Intent(this, setting);
            intent.putExtra("groupId", groupId);
            // The parent id is sent as deviceId, and the sub-device id and channel are sent
            // separately.
            intent.putExtra("deviceId", deViceId);
            intent.putExtra("intent_sub_device_id", subDeviceID);
            intent.putExtra("device_name", deviceName);
            intent.putExtra("intent_sub_device_channel_id", channelId);
            String deviceVersion = getIntent().getStringExtra("check_device_version");
            intent.putExtra("check_device_version", deviceVersion);
            intent.putExtra("intent_sub_device", true);
            // The sub-device path starts settings without a result. Only the main-device path
            // below goes through launcher.
            startActivity(intent);
            return;
        }

        Intent intent = new Intent(this, NewDeviceSettingActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("ap_mode", apMode);
        intent.putExtra("from_live_video", true);
        launcher.launch(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(EventMessage event) {
        // Only codes 1020, 1031, 1052 and 1053 are handled. Any other code is ignored.
        switch (event.getCode()) {
            case 1020:
                // the device was renamed
                String deviceName = event.getData().toString();
                // An empty name is ignored, so the current title is kept on all four name views.
                if (!TextUtils.isEmpty(deviceName)) {
                    this.deviceName = deviceName;
                    double_screen_camera_name.setText(deviceName);
                    camera_name.setText(this.deviceName);
                    land_camera_name.setText(this.deviceName);
                    land_camera_name_dog.setText(this.deviceName);
                }
                break;
            case 1031:
                // DAC polling stops only when the hub is disconnected. The battery view is
                // refreshed in either case.
                if (!izjViewerIoT.getIoTHubInfo().isHubConnect()) {
                    recyclerAdapter.stopPolling();
                }
                refreshBatteryView();
                break;
            case 1052:
                refreshDACRecyclerView();
                break;
            case 1053:
                // Event 1053 closes the live view unless it is in AP mode, stopped, or has gone to
                // settings. The return here has the same effect as break.
                if (apMode || onStop || gotoSetting) {
                    return;
                }
                exit();
                break;
        }
    }

    /**
     * Most views are null-checked because a layout may lack them. landscape_record_video,
     * landscape_mic_image, live_direction_recovery_view and both setting icons are used unchecked
     * and must be bound before this runs.
     */
    public void initEvent() {
        if (sound_imgBtn != null) {
            sound_imgBtn.setOnClickListener(this);
        }
        if (mic_image != null) {
            mic_image.setOnTouchListener(this);
            mic_image.setOnLongClickListener(this);
        }
        if (record_imgBtn != null) {
            record_imgBtn.setOnClickListener(this);
        }
        if (capture_imgBtn != null) {
            capture_imgBtn.setOnClickListener(this);
        }
        if (ptz_imgBtn != null) {
            ptz_imgBtn.setOnClickListener(this);
        }
        if (mic_imgBtn != null) {
            mic_imgBtn.setOnClickListener(this);
        }

        if (play_back_btn != null) {
            play_back_btn.setOnClickListener(this);
        }

        if (dac_imgBtn != null) {
            dac_imgBtn.setOnClickListener(this);
        }
        if (dunction_imgBtn != null) {
            dunction_imgBtn.setOnClickListener(this);
            // The tag on the function button comes from a cached boolean keyed by device id, which
            // defaults to false.
            boolean isShow = CacheStore.getInstance(HmBaseApplication.getInstance()).getBoolean(mDeviceId, false);
            dunction_imgBtn.isShowTag(isShow);
        }

        if (light_setting != null) {
            light_setting.setOnClickListener(this);
        }


        if (infrared_setting != null) {
            infrared_setting.setOnClickListener(this);
        }

        if (ir_cancel_btn != null) {
            ir_cancel_btn.setOnClickListener(this);
        }

        if (weak_alarm_view != null) {
            weak_alarm_view.setOnClickListener(this);
        }
        if (weak_close_btn != null) {
            weak_close_btn.setOnClickListener(this);
        }
        if (record_capture_prompt_look != null) {
            record_capture_prompt_look.setOnClickListener(this);
        }
        if (record_capture_prompt_share != null) {
            record_capture_prompt_share.setOnClickListener(this);
        }
        if (record_capture_prompt_close != null) {
            record_capture_prompt_close.setOnClickListener(this);
        }
        if (land_record_capture_prompt_look != null) {
            land_record_capture_prompt_look.setOnClickListener(this);
        }
        if (land_record_capture_prompt_share != null) {
            land_record_capture_prompt_share.setOnClickListener(this);
        }
        if (land_record_capture_prompt_close != null) {
            land_record_capture_prompt_close.setOnClickListener(this);
        }
        if (fullScreen_imgBtn != null) {
            // Picture doorbells hide the full-screen button and give it no click listener.
            if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
                fullScreen_imgBtn.setVisibility(View.GONE);
            } else {
                fullScreen_imgBtn.setVisibility(View.VISIBLE);
                fullScreen_imgBtn.setOnClickListener(this);
            }
        }
        landscape_record_video.setOnClickListener(this);
        // With RVS video support the landscape mic is a tap toggle. Otherwise it is hold-to-talk
        // through touch and long-click.
        if (rvsVideoManager != null && rvsVideoManager.isSupportRvsVideo()) {
            landscape_mic_image.setOnClickListener(this);
        } else {
            landscape_mic_image.setOnTouchListener(this);
            landscape_mic_image.setOnLongClickListener(this);
        }
        View landscape_cap_img = findViewById(R.id.landscape_cap_img);
        if (landscape_cap_img != null) {
            landscape_cap_img.setOnClickListener(this);
        }
        if (quality_btn_ll != null) {
            quality_btn_ll.setOnClickListener(this);
        }

        if (null != land_quality_btn_ll) {
            land_quality_btn_ll.setOnClickListener(this);
        }
        View land_back_ll = findViewById(R.id.land_back_ll);

        View land_back_ll1 = findViewById(R.id.land_back_ll_dog);

        if (null != land_back_ll) {
            land_back_ll.setOnClickListener(this);
        }

        if (null != land_back_ll1) {
            land_back_ll1.setOnClickListener(this);
        }

        live_direction_recovery_view.setOnClickListener(this);

        if (back_ll != null) {
            back_ll.setOnClickListener(this);
        }

        if (null != double_screen_back_ll) {
            double_screen_back_ll.setOnClickListener(this);
        }
        live_video_setting_iv.setOnClickListener(this);
        double_screen_live_video_setting_iv.setOnClickListener(this);
        if (null != video_ic_buzzer_layout) {
            video_ic_buzzer_layout.setOnClickListener(this);
        }
        if (null != land_video_ic_buzzer_layout) {
            land_video_ic_buzzer_layout.setOnClickListener(this);
            // The countdown gets its listener only when the landscape buzzer layout exists.
            land_video_ic_buzzer_countdown.setOnClickListener(this);
        }
        if (added_preset_icon != null) {
            added_preset_icon.setOnClickListener(this);
        }
    }

    /**
     * Toggles two-way talk. Turning on waits for audio permission, then disables the buzzer,
     * unmutes and starts talking. Turning off restores the hold-to-talk icons, re-enables the
     * buzzer and ends the talk through touchUp().
     */
    public void duplexDeviceTalk() {
        LogHelper.INSTANCE.debug("SKYTest", "duplexDeviceTalk //isDuplexTalk:"+isDuplexTalk);
        if (!isDuplexTalk) {
            checkAudioPermission(() -> {
                mic_image.setImageResource(R.mipmap.video_ic_speak_on);
                landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                // The buzzer stays disabled while two-way talk is on. It is re-enabled in the else
                // branch.
                land_video_ic_buzzer_layout.setEnabled(false);
                video_ic_buzzer_iv.setImageResource(R.mipmap.video_ic_buzzernon_enable);
                video_ic_buzzer_layout.setEnabled(false);
                video_ic_buzzer_tv.setTextColor(ContextCompat.getColor(this, R.color.color_66666666));
                duplexing_device_intercomb_prompt.setText(R.string.click_close_intercom);
                sound_imgBtn.setImageResource(R.drawable.sound_open_selector);
                landSoundIcon.setImageResource(R.mipmap.land_open_sound_icon);
                landSoundIconDog.setImageResource(R.mipmap.land_open_sound_icon);
                talkAutoPlayAudio = true;
                // Mute is lifted and voice activated before startTalk(), so the device's audio
                // plays during the conversation.
                hmMediaRenderView.stopMute();
                hmMediaRenderView.activateVoice();
                startTalk();
                isDuplexTalk = true;
                immersionModeFragment.updateTalkState();
            });

        } else {
            talkAutoPlayAudio = false;
            mic_image.setImageResource(R.drawable.hold_talk_selector);
            landscape_mic_image.setImageResource(R.drawable.land_new_hold_talk_selector);
            land_video_ic_buzzer_layout.setEnabled(true);
            video_ic_buzzer_iv.setImageResource(R.mipmap.video_ic_buzzer);
            video_ic_buzzer_layout.setEnabled(true);
            video_ic_buzzer_tv.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            duplexing_device_intercomb_prompt.setText(R.string.click_open_intercom);
            touchUp();
            isDuplexTalk = false;
        }
        // The flag turns on only once talk has started, so a denied permission leaves it off and
        // the next call takes the same branch again.
        immersionModeFragment.updateTalkState();
    }

  public void initHmGLMediaView() {
    // Fisheye cameras render with SideHemisphereCamber and others with None. The same mode is
    // passed to initStream and switchVRMode.
    VRMode vrMode = fishEyeCamera ? VRMode.SideHemisphereCamber : VRMode.None;
    hmMediaRenderView.initStream(mDeviceId, vrMode, hasMultipleCamera, null, this, new ZJMediaRenderView.PlayCallback() {
      @Override
      public void onPlayState(VODTypeEnum type, int errorCode) {
        // A timeout counts as a connection failure only before the first frame has played; once
        // isVideoPlay is set, timeouts fall through to the doorbell check instead of showing the
        // failure view. This branch returns, so the doorbell check is skipped.
        if (!isVideoPlay && errorCode == ErrorEnum.TIME_OUT.intValue()) {
          isLowPower = false;
          connect_fail_view.setVisibility(View.VISIBLE);
          loading_video_layout.setVisibility(View.GONE);
          if (immersionModeFragment != null) {
            immersionModeFragment.showConnectFail();
          }
          ReportUtil.reportError(type.name() + "," + errorCode);
          reportEvent(errorCode, "time out");
          return;
        }

        // On a picture doorbell, a CREATE result of ERR_SPEAK_LIMIT or ERR_FULL means intercom
        // cannot start, so talking is stopped and the user is told.
        if(deviceType == DeviceTypeEnum.PICTURE_DOORBELL && type == VODTypeEnum.CREATE) {
          if(ErrorEnum.ERR_SPEAK_LIMIT.intValue() == errorCode || ErrorEnum.ERR_FULL.intValue() == errorCode) {
            ToastUtil.showShort(getString(R.string.unable_to_intercom));
            stopTalk();
          }
        }
      }
    });
    hmMediaRenderView.switchVRMode(vrMode);
    if (hasMultipleCamera) {
      LiveVideoActivity activity = this;
      // The camera-change listener is registered only for multi-camera devices, and it refreshes
      // the landscape UI only while in landscape.
      hmMediaRenderView.setOnInnerGLSurfaceViewChangedListener(status -> {
        if (activity.orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
          activity.refreshLandCameraUIStatus(status);
        }
      });
    }
    hmMediaRenderView.setFailureLisener(this);
    hmMediaRenderView.setVideoRateLisener(this);
    LiveVideoActivity activity = this;
    // Auto-PTZ state is forwarded only once the function fragment exists; earlier updates are
    // dropped.
    hmMediaRenderView.setOnAutoPtzListener(status -> {
      if (activity.videoFunctionFragment != null) {
        activity.videoFunctionFragment.setAutoPtzState(status);
      }
    });
    initLoadingVideoUI();
  }

  /**
   * 初始化摇杆View
   */
  public void initRockerView() {
    int rocker_bg = R.drawable.rocker_area_bg;
    int land_rocker_bg = R.mipmap.land_rocker_area_bg_new;
    // The rocker background has to match directionMode. The default four-direction mode keeps the
    // first pair, and the horizontal and vertical modes swap in their own pair.
    if (directionMode == RockerView.DirectionMode.DIRECTION_2_HORIZONTAL) {
      rocker_bg = R.drawable.rocker_area_h_bg;
      land_rocker_bg = R.mipmap.land_rocker_area_h_bg_new;
    } else if (directionMode == RockerView.DirectionMode.DIRECTION_2_VERTICAL) {
      rocker_bg = R.drawable.rocker_area_v_bg;
      land_rocker_bg = R.mipmap.land_rocker_area_v_bg_new;
    }

    rocker_view.setAreaBackground(ResourcesCompat.getDrawable(this.getResources(), rocker_bg, null));
    rocker_view.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
    rocker_view.setOnShakeListener(directionMode, new RockerView.OnShakeListener() {
      @Override
      public void direction(RockerView.Direction direction) {
        // PTZ is refused when the power level is below 35 on a wakeable device. The check runs
        // before any indicator changes, so no pressed arrow is shown for a refused move.
        if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getPowerLevel() <35 && DeviceManager.getInstance().isWakeableDevice(mDeviceId)){
          KdToast.showNotImgCenterToast(R.string.low_power_ptz_tip);
          return;
        }
        // Manual moves are blocked only while a supported intelligent cruise is both switched on
        // and actually cruising; all four conditions must hold.
        if (ZJViewerSdk.getInstance().getPresetInstance(LiveVideoActivity.this).isSupportIntelligentCruise(mDeviceId)
                && presetFragment != null
                && presetFragment.isIntelligentCruiseOn()
                && presetFragment.isCruising()) {
          KdToast.showToast(R.string.preset_function_intelligent_settings_tips5, R.mipmap.preset_cruising_warning_icon);
          return;
        }
        switch (direction) {
          case DIRECTION_LEFT:
            control_left_pressed_iv.setVisibility(View.VISIBLE);
            control_right_pressed_iv.setVisibility(View.GONE);
            control_up_pressed_iv.setVisibility(View.GONE);
            control_down_pressed_iv.setVisibility(View.GONE);
            // Each direction goes to one of three targets. Fisheye cameras use the virtual
            // joystick, where up and down map to ScalePlus and ScaleSub rather than tilt. Cameras
            // with rectify ability move through the render view, passing whether double mode is
            // active. All others send device PTZ with ctrlPtzSpeed.
            if(fishEyeCamera) {
              VirtualJoysticControlStart(VRVirtualJoysticDirection.Left);
            } else if (mCameraBean.supportRectifyAbility()) {
              hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.LEFT, 10, 20, currentMode == VideoPlayModeSelector.getDoubleMode());
            } else {
              viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, ctrlPtzSpeed, null);
            }
            break;
          case DIRECTION_RIGHT:
            control_right_pressed_iv.setVisibility(View.VISIBLE);
            control_left_pressed_iv.setVisibility(View.GONE);
            control_up_pressed_iv.setVisibility(View.GONE);
            control_down_pressed_iv.setVisibility(View.GONE);
            if(fishEyeCamera) {
              VirtualJoysticControlStart(VRVirtualJoysticDirection.Right);
            } else if (mCameraBean.supportRectifyAbility()) {
              hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.RIGHT, 10, 20, currentMode == VideoPlayModeSelector.getDoubleMode());
            } else {
              viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, ctrlPtzSpeed, null);
            }
            break;
          case DIRECTION_UP:
            control_up_pressed_iv.setVisibility(View.VISIBLE);
            control_left_pressed_iv.setVisibility(View.GONE);
            control_right_pressed_iv.setVisibility(View.GONE);
            control_down_pressed_iv.setVisibility(View.GONE);
            if(fishEyeCamera) {
              VirtualJoysticControlStart(VRVirtualJoysticDirection.ScalePlus);
            } else if (mCameraBean.supportRectifyAbility()) {
              hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.UP, 10, 20, currentMode == VideoPlayModeSelector.getDoubleMode());
            } else {
              viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, ctrlPtzSpeed, null);
            }
            break;
          case DIRECTION_DOWN:
            control_down_pressed_iv.setVisibility(View.VISIBLE);
            control_left_pressed_iv.setVisibility(View.GONE);
            control_right_pressed_iv.setVisibility(View.GONE);
            control_up_pressed_iv.setVisibility(View.GONE);
            if(fishEyeCamera) {
              VirtualJoysticControlStart(VRVirtualJoysticDirection.ScaleSub);
            } else if (mCameraBean.supportRectifyAbility()) {
              hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.DOWN, 10, 20, currentMode == VideoPlayModeSelector.getDoubleMode());
            } else {
              viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, ctrlPtzSpeed, null);
            }
            break;
          default:
            break;
        }
      }

      @Override
      public void onStart() {
        // Clearing all four arrows at drag start avoids a stale highlight from a previous
        // direction.
        control_left_pressed_iv.setVisibility(View.GONE);
        control_right_pressed_iv.setVisibility(View.GONE);
        control_up_pressed_iv.setVisibility(View.GONE);
        control_down_pressed_iv.setVisibility(View.GONE);
      }

      @Override
      public void onFinish() {
        // The arrows are cleared before the stop call, so they are hidden even when the cruise
        // check returns early.
        control_left_pressed_iv.setVisibility(View.GONE);
        control_right_pressed_iv.setVisibility(View.GONE);
        control_up_pressed_iv.setVisibility(View.GONE);
        control_down_pressed_iv.setVisibility(View.GONE);
        if(fishEyeCamera) {
          VirtualJoysticControlStop();
        } else if (mCameraBean.supportRectifyAbility()) {
          hmMediaRenderView.stopPtzMove();
        } else {
          // While a preset cruise is running, releasing the rocker skips stopCtrlPtz so the cruise
          // is not halted.
          if (presetFragment != null && presetFragment.isCruising()) {
            return;
          } else {
            viewerDevice.stopCtrlPtz(null);
          }
        }
      }
    });


    land_left_rocker.setAreaBackground(ResourcesCompat.getDrawable(this.getResources(), land_rocker_bg, null));
    land_left_rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
    land_left_rocker.setOnShakeListener(directionMode, new RockerView.OnShakeListener() {
      @Override
      public void direction(RockerView.Direction direction) {
        if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getPowerLevel() <35 && DeviceManager.getInstance().isWakeableDevice(mDeviceId)){
          KdToast.showNotImgCenterToast(R.string.low_power_ptz_tip);
          return;
        }
        if (ZJViewerSdk.getInstance().getPresetInstance(LiveVideoActivity.this).isSupportIntelligentCruise(mDeviceId)
                && presetFragment != null
                && presetFragment.isIntelligentCruiseOn()
                && presetFragment.isCruising()) {
          KdToast.showToast(R.string.preset_function_intelligent_settings_tips5, R.mipmap.preset_cruising_warning_icon);
          return;
        }
        switch (direction) {
          case DIRECTION_LEFT:
            land_left_control_left_pressed_iv.setVisibility(View.VISIBLE);
            land_left_control_right_pressed_iv.setVisibility(View.GONE);
            land_left_control_up_pressed_iv.setVisibility(View.GONE);
            land_left_control_down_pressed_iv.setVisibility(View.GONE);
            // The landscape rocker always sends device PTZ at a fixed speed of 10, not
            // ctrlPtzSpeed, and has no fisheye or rectify branches here.
            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 10, null);
            break;
          case DIRECTION_RIGHT:
            land_left_control_right_pressed_iv.setVisibility(View.VISIBLE);
            land_left_control_left_pressed_iv.setVisibility(View.GONE);
            land_left_control_up_pressed_iv.setVisibility(View.GONE);
            land_left_control_down_pressed_iv.setVisibility(View.GONE);
            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 10, null);
            break;
          case DIRECTION_UP:
            land_left_control_up_pressed_iv.setVisibility(View.VISIBLE);
            land_left_control_left_pressed_iv.setVisibility(View.GONE);
            land_left_control_right_pressed_iv.setVisibility(View.GONE);
            land_left_control_down_pressed_iv.setVisibility(View.GONE);
            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 10, null);
            break;
          case DIRECTION_DOWN:
            land_left_control_down_pressed_iv.setVisibility(View.VISIBLE);
            land_left_control_left_pressed_iv.setVisibility(View.GONE);
            land_left_control_right_pressed_iv.setVisibility(View.GONE);
            land_left_control_up_pressed_iv.setVisibility(View.GONE);
            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, 10, null);
            break;
          default:
            break;
        }
      }

      @Override
      public void onStart() {
        // A pending runnable is cancelled when a drag begins so it cannot fire mid-drag.
        mHandler.removeCallbacks(runnable);
        land_left_control_left_pressed_iv.setVisibility(View.GONE);
        land_left_control_right_pressed_iv.setVisibility(View.GONE);
        land_left_control_up_pressed_iv.setVisibility(View.GONE);
        land_left_control_down_pressed_iv.setVisibility(View.GONE);
      }

      @Override
      public void onFinish() {
        mHandler.removeCallbacks(runnable);
        // After every release, the runnable is rescheduled 5 * 1000 = 5000 ms later; repeated
        // releases keep pushing it back.
        mHandler.postDelayed(runnable, 5 * 1000);
        land_left_control_left_pressed_iv.setVisibility(View.GONE);
        land_left_control_right_pressed_iv.setVisibility(View.GONE);
        land_left_control_up_pressed_iv.setVisibility(View.GONE);
        land_left_control_down_pressed_iv.setVisibility(View.GONE);
        if(fishEyeCamera) {
          VirtualJoysticControlStop();
        } else {
          if (presetFragment != null && presetFragment.isCruising()) {
            return;
          } else {
            viewerDevice.stopCtrlPtz(null);
          }
        }
      }
    });
  }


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
            orientationStatus = Configuration.ORIENTATION_LANDSCAPE;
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
        EventBus.getDefault().post(new EventMessage(1013));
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

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View view) {
        // The base class handles the click first; this method then dispatches on the view id.
        super.onClick(view);
        int id = view.getId();
        // Any click except the play-mode selectors brings back a hidden middle control bar. Those
        // two selectors are excluded so the mode callback alone decides the bar's visibility, for
        // example hiding it in double mode after a preset click.
        if (id != R.id.video_paly_mode_iv && id != R.id.play_mode_select) {
            if (middle_control_layout.getVisibility() == View.GONE) {
                middle_control_layout.setVisibility(View.VISIBLE);
            }
        }
        if (id == R.id.back_ll || id == R.id.double_screen_back_ll) { // 返回上个界面
            finishToDialog();
        } else if (id == R.id.live_video_setting_iv || id == R.id.double_screen_live_video_setting_iv) { // 进设置界面
            gotoSetting();
        } else if (id == R.id.sound_imgBtn || id == R.id.landSoundIcon || id == R.id.landSoundIconDog) { // 开启/关闭/静音
            soundOfforOn();
        } else if (id == R.id.video_ic_buzzer_layout || id == R.id.land_video_ic_buzzer_layout
                || id == R.id.land_video_ic_buzzer_countdown) {
            if (videoFunctionFragment != null) {
                videoFunctionFragment.toggleBuzzer(this);
            }
        } else if (id == R.id.record_imgBtn || id == R.id.landscape_record_video
                || id == R.id.change_inner_record_mode) { // 开始/或停止录像
            Logger.INSTANCE.trace("SKYTest", "11dddd recording");
            if (recording) {
                stopRecordVideo();
            } else {
                startRecordVideo();
            }
        } else if (id == R.id.capture_imgBtn || id == R.id.landscape_cap_img
                || id == R.id.change_inner_screenshot_mode) { // 截屏
            captureImage();
        } else if (id == R.id.fullScreen_imgBtn) { // 全屏显示
            // The orientation is requested before changeScreen, so the layout switch sees the new
            // target orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            changeScreen();
        } else if (id == R.id.custom_time_period_iv) {
            // The custom-period dialog opens only when timer mode is on and the dialog exists.
            // Otherwise the fixed interval 0x6c is stored before setSelectIrMode runs.
            if (isTimer && welnoToTimeSelectDialog != null) {
                welnoToTimeSelectDialog.createDialog();
            } else {
                lightInterval = 0x6c;
                setSelectIrMode();
            }
        } else if (id == R.id.land_back_ll || id == R.id.land_back_ll_dog) { // 返回竖屏显示
            // The portrait request likewise comes before changeScreen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            changeScreen();
        } else if (id == R.id.quality_btn_ll || id == R.id.land_quality_btn_ll) { // 码流切换
            startStreamSwitch();
        } else if (id == R.id.record_capture_prompt_look || id == R.id.land_record_capture_prompt_look) { // 查看录像/图片
            // Prompt type 1 or 2 opens the matching list tab. Any other value opens nothing but
            // still hides the prompt.
            if (promptType == 1) {
                startActivity(new Intent(this, VideoListActivity.class).putExtra("type", 1));
            } else if (promptType == 2) {
                startActivity(new Intent(this, VideoListActivity.class).putExtra("type", 2));
            }

            // After navigating, only the landscape prompt is faded out and hidden, and only if it
            // is visible.
            if (land_record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
                land_record_capture_prompt_layout.startAnimation(alpha_out);
                land_record_capture_prompt_layout.setVisibility(View.GONE);
            }
        } else if (id == R.id.record_capture_prompt_share || id == R.id.land_record_capture_prompt_share) { // 分享录像/图片
            onRecordCaptureShare();
        } else if (id == R.id.new_light_ok_btn) {
            setIrMode();
        } else if (id == R.id.record_capture_prompt_close || id == R.id.land_record_capture_prompt_close) { // 关闭录像/图片提示框
            // The pending auto-hide is removed first, so it cannot run after the prompt has
            // already been closed by hand.
            mHandler.removeCallbacks(hideRunnable);
            hidePrompt();
        } else if (id == R.id.ptz_imgBtn) { // 遥控开/关
            // Each bottom tab clears isClickPreset and marks only its own tab as selected.
            isClickPreset = false;
            clickPtzBtn();
            isShowSlidingView(true);
            ptz_imgBtn.setSelectedStatus(true);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
        } else if (id == R.id.mic_imgBtn) { // 对讲开/关
            isClickPreset = false;
            // The talk tab hides the PTZ, shop and control panels and the sliding view.
            ptz_layout.setVisibility(View.GONE);
            ptz_ability_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(true);
            dac_layout.setVisibility(View.GONE);
            control_content_layout.setVisibility(View.GONE);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(true);
            dac_imgBtn.setSelectedStatus(false);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        } else if (id == R.id.dac_imgBtn) { // 店铺开/关
            isClickPreset = false;
            // The shop tab shows dac_layout and hides the other panels.
            ptz_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(false);
            dac_layout.setVisibility(View.VISIBLE);
            ptz_ability_layout.setVisibility(View.GONE);
            control_content_layout.setVisibility(View.GONE);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(true);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        } else if (id == R.id.dunction_imgBtn) { // 功能开/关
            selectFuction();
        } else if (id == R.id.play_back_btn) {
            // NVR channel ids have the form "<nvr>_<channel>", and only the part before the first
            // "_" names the NVR. For example, "abc_2" gives "abc". An id made only of underscores,
            // such as "_", splits to an empty array, so the length check skips the storage lookup
            // for it.
            if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.contains("_")) {
                // 仅针对使用NVR的情形
                String[] ss = mDeviceId.split("_");
                if (ss != null && ss.length > 0) {
                    String s2 = ss[0];
                    NvrStorageBean nvrStorage = ZJViewerSdk.getInstance().newNVRDeviceInstance(s2).getNvrStorage();
                    // If there is no storage, or it has zero nodes, a notice is shown and the
                    // method returns before isGotoTimerLine is set, so the timeline screen never
                    // opens.
                    if (nvrStorage == null || nvrStorage.getStorageNodes().size() <= 0) {
                        DialogHelper dialogHelper = DialogHelper.getInstance();
                        dialogHelper.showUtilLayoutDialog(this, new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                dialogHelper.dismissAll();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        dialogHelper.setTitleRes(R.string.prompt);
                        dialogHelper.setContentRes(R.string.wrap_text_no_storage_playback);
                        dialogHelper.setLeftButtonVisible(false);
                        dialogHelper.setRightButtonTextRes(R.string.confirm_know_btn);
                        dialogHelper.setRightButtonColor(R.color.color_007AFF);
                        return;
                    }
                }

            }
            // Order before leaving for the timeline: the fisheye stream is stopped and, when
            // calling is enabled, the audio device is released.
            isGotoTimerLine = true;
            if (fishEyeCamera) {
                hmMediaRenderView.stopStream();
            }
            if (CallFlags.getEnabled()) {
                AudioDevice.getInstance().destroyAudio();
            }
            Intent intent = new Intent(this, TimerLineActivity.class);
            intent.putExtra("groupId", DeviceManager.getInstance().getGroupIdOfDevice(mDeviceId));
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("from_live_video", fishEyeCamera);
            intent.putExtra("device_name", DeviceManager.getInstance().getDeviceNameOrDefault(mDeviceId));
            intent.putExtra("time_line_mode", 1003);
            intent.putExtra("isfisheyecamera",
                    DeviceManager.getInstance().isPanoramicLens(mDeviceId));
            startActivity(intent);

        } else if (id == R.id.no_dac_view) {
            // In AP mode the store page is refused with a toast.
            if (apMode) {
                showToast(R.string.ap_mode_not_visit_dac_detail_tips);
                return;
            }
            Intent intent = new Intent(this, ShowWebViewActivity.class);
            // The current language is substituted into the store URL template.
            intent.putExtra("web_url", String.format(WebUrls.iotSuitShopUrl(), ZJUtil.getCurLanguage()));
            intent.putExtra("title", getString(R.string.tabbar_store_title));
            startActivity(intent);
        } else if (id == R.id.light_setting) {
            light_setting.setVisibility(View.GONE);
        } else if (id == R.id.infrared_setting) {
            infrared_setting.setVisibility(View.GONE);
        } else if (id == R.id.light_cancel_btn) {
            light_setting.setVisibility(View.GONE);
        } else if (id == R.id.new_light_cancel_btn) {
            // Cancelling restores lightInterval from the scheduler's stored IR mode, dropping any
            // unsaved selection. The panel itself is not hidden here.
            lightInterval = mWhiteLightTimePeriodMannage.getIrMode(mDeviceId);
        } else if (id == R.id.ir_cancel_btn) {
            infrared_setting.setVisibility(View.GONE);
        } else if (id == R.id.weak_alarm_view) { // 弱联网点击进入实时画面
            // The animation starts before the view is set to GONE, so the fade-out still plays.
            if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                weak_alarm_view.startAnimation(slide_up_alpha_out);
                weak_alarm_view.setVisibility(View.GONE);
            }
            // The alarm concerns the device already on screen in two cases: with no paired id,
            // when this device is the weak-alarm device; otherwise, when this device is the paired
            // one. A toast replaces opening a second live view of the same device.
            if ((TextUtils.isEmpty(pairDeviceId) && !TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(weakDeviceId))
                    || mDeviceId.equals(pairDeviceId)) {
                showToast(getString(R.string.weak_notice_watch_video_tips, deviceName));
                return;
            }
            Intent intent = new Intent(this, PushRealTimeVideoActivity.class);
            intent.putExtra("state", -1);
            intent.putExtra("deviceId",
                    TextUtils.isEmpty(pairDeviceId) ? weakDeviceId : pairDeviceId);
            startActivity(intent);
            // The local stream is stopped once the alarm video screen is launched, so this page
            // does not keep streaming behind it.
            onStop = true;
            hmMediaRenderView.stopStream();
        } else if (id == R.id.weak_close_btn) { // 弱联网布防信息提示关闭
            if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                weak_alarm_view.startAnimation(slide_up_alpha_out);
                weak_alarm_view.setVisibility(View.GONE);
            }
        } else if (id == R.id.electronic_zoom_icon) { // 电子放大
            if (hmMediaRenderView != null && change_video_zoom != null) {
                change_video_zoom.setVisibility(View.VISIBLE);
                setChangeVideoZoom();
                // Bit value 2 of the zoom ability gates restoring the last zoom scale. An ability
                // of 3 gives 3 & 2 == 2 and restores it; an ability of 1 opens the zoom view
                // unrestored.
                if ((mCameraBean.getZoomAbility() & 2) == 2) {
                    change_video_zoom.setZoom(currVideoZoomScale);
                }
            }

        } else if (id == R.id.live_direction_recovery_view) {/* 方向恢复 */
            // Low-battery devices are rejected before the power-level query.
            if (DeviceManager.getInstance().isLowBatteryDevice(mDeviceId)) {
                showNormalToast(R.string.low_power_tips);
                return;
            }
            // Wakeable devices below power level 35 are refused PTZ direction changes. The same
            // threshold guards the preset entry below.
            if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getPowerLevel() < 35 &&
                    DeviceManager.getInstance().isWakeableDevice(mDeviceId)) {
                KdToast.showNotImgCenterToast(R.string.low_power_ptz_tip);
                return;
            }
            if (presetFragment != null) {
                presetFragment.recoverDirection();
            }
        } else if (id == R.id.added_preset_icon) {/* 已添加预制点 */
            if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getPowerLevel() < 35 &&
                    DeviceManager.getInstance().isWakeableDevice(mDeviceId)) {
                KdToast.showNotImgCenterToast(R.string.low_power_ptz_tip);
                return;
            }
            isClickPreset = true;
            showPresetFragment(true);
        } else if (id == R.id.video_paly_mode_iv || id == R.id.play_mode_select) {

            // The selector is created once and reused. The mode callback is registered again on
            // every show.
            if (videoPlayModeSelector == null) videoPlayModeSelector = new VideoPlayModeSelector();
            videoPlayModeSelector.show(this, mDeviceId,
                    (!hasMultipleCamera && !isStream16to18));
            // The lambda parameter shadows the field, so this.currentMode is the old mode. Picking
            // the mode that is already active does nothing: no zoom reset and no re-layout.
            videoPlayModeSelector.setModeCallback(currentMode -> {
                if (this.currentMode == currentMode) {
                    // 当前模式一致，不需要处理
                    return;
                }

                // Cruise is paused and the GL camera id reset before the new mode is stored and
                // laid out.
                pauseElectronicCruise();
                if (hmMediaRenderView != null) {
                    hmMediaRenderView.resetGLRenderCamId();
                }

                this.currentMode = currentMode;
                // With scale type 1, the zoom control resets to 1.0 at once. The render view's own
                // zoom is reset 1000 ms later on the handler, after the mode switch has taken
                // effect.
                if (this.getScaleType() == 1) {
                    change_video_zoom.setZoom(1.0);
                    mHandler.postDelayed(() -> hmMediaRenderView.setZoomScale(false, 1.0), 1000);
                }
                if (currentMode == VideoPlayModeSelector.getSingleMode()) {
                    // 单镜头模式
                    if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getRectifyAbility() == 1) {
                        double_screen_title_rl.setVisibility(View.GONE);
                        mHuman_region_title_rl.setVisibility(View.VISIBLE);
                    } else {
                        double_screen_title_rl.setVisibility(View.VISIBLE);
                        mHuman_region_title_rl.setVisibility(View.GONE);
                    }
                    title_rl.setVisibility(View.GONE);
                    setVideoHeight();
                    if (hmMediaRenderView != null) {
                        hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                        hmMediaRenderView.enableGestureZoom(getScaleType() != 1);
                    }
                    setImmersionLayoutView();
                    if (middle_control_layout != null) {
                        middle_control_layout.setVisibility(View.VISIBLE);
                    }
                    defaultElectronicCruise();
                } else if (currentMode == VideoPlayModeSelector.getDoubleMode()) {
                    // 双镜头模式
                    initHumanRegionUI();
                    setImmersionLayoutView();
                    if (middle_control_layout != null) {
                        // In double mode after a preset click, the middle bar stays hidden while
                        // double-screen play is active. Without a preset click it is always shown.
                        if (isClickPreset) {
                            middle_control_layout.setVisibility(!isDoubleScreenPlay ? View.VISIBLE : View.GONE);
                        } else {
                            middle_control_layout.setVisibility(View.VISIBLE);
                        }
                    }
                    defaultElectronicCruise();
                    // orientationStatus starts in portrait, so the 3D position overlay appears in
                    // portrait unless the orientation changed.
                    if (hasMultipleCamera && orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                        hmMediaRenderView.showLand3DPosition(true);
                    }
                } else if (currentMode == VideoPlayModeSelector.getImmersionMode()) {
                    if (video_bg_rl != null) {
                        // Immersion mode clears the video background container before
                        // selectPlayModel fills it.
                        video_bg_rl.removeAllViews();
                    }
                    selectPlayModel(currentMode);
                    setImmersionLayoutView();
                    if (hasMultipleCamera && orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                        hmMediaRenderView.showLand3DPosition(true);
                    }
                }
                // Every actual mode change ends with zoom restore and a camera re-layout,
                // whichever branch ran.
                if (change_video_zoom != null) {
                    change_video_zoom.restoreZoom();
                }
                reLayoutCameraViewPassivity();
            });
        } else if (id == R.id.landscape_mic_image) { // 横屏对讲
            // In landscape, a showing call popup is dismissed. Otherwise a dismissed event goes to
            // the call view model.
            if (landCallPop != null && landCallPop.isShowing()) {
                landCallPop.dismiss();
            } else {
                callViewModel.sendEvent(CallEvent.EventDismissed.INSTANCE);
            }
        }
    }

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
        // The value comes from the current resources, not newConfig. Portrait stays portrait; every
        // other orientation maps to landscape.
        orientationStatus = orientationStatus1 == Configuration.ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        hmMediaRenderView.orientationChanged(orientationStatus);
        if (cameraView != null) {
            cameraView.setOrientationStatus(orientationStatus);
        }
        int currentVideoMode = VideoPlayModeSelector.getSingleMode();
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
        com.torrelia.care.viewer.ad.AdManager.INSTANCE.loadInterstitialAd(this, "live_interstitial", false, null);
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isMeasured) {
            isMeasured = true;
        }
        // time is static, so its value is shared by every instance. The traffic tip is shown only
        // on regaining focus when time is 5, the tip is hidden and the device is eligible.
        if (hasFocus && time == 5) {
            if (mDeviceTrafficTips != null && mDeviceTrafficTips.getVisibility() == View.GONE) {
                if (DeviceManager.getInstance().isGooglePlayEligible(mDeviceId)) {
                    mDeviceTrafficTips.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Hold-to-talk applies only to devices without reverse video and without duplex. Those two
        // modes are driven from onTouch. Returning true keeps a click from firing after the long
        // press.
        if (!isSupportRvsVideo && !isDuplex) {
            checkAudioPermission(() -> {
                hmMediaRenderView.activateVoice();
                startTalk();
            });
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stream and recording are stopped before initValue replaces mDeviceId, so they end for
        // the device that was showing. onStart is then called directly to rebuild the screen for
        // the new device.
        super.onNewIntent(intent);
        // 停止视频流
        if (hmMediaRenderView != null) {
            hmMediaRenderView.stopStream();
        }
        // 录制中的结束录制
        if (recording) {
            stopRecordVideo();
        }
        initValue(intent);
        initDoubleVideoPlay();
        if (!DeviceManager.getInstance().isGooglePlayEligible(mDeviceId)) {
            mDeviceTrafficTips.setVisibility(View.GONE);
        }

        ZJLog.d(TAG, "onNewIntent");
        settingGotoPageable(mDeviceId);

        CallFlags.setLabel(mDeviceId);
        onStart();
        // The previous device's preset fragment is destroyed and dropped before the PTZ button is
        // clicked again.
        if (presetFragment != null) {
            presetFragment.onDestroy();
            presetFragment = null;
        }
        if (supportPtz) {
            clickPtzBtn();
        }
    }

    @Override
    public void onPause() {
        ZJLog.d(TAG, "onPause");
        super.onPause();
        isPause = true;
        pauseElectronicCruise();
        // onResume registers again only when not already registered, so each pause/resume pair
        // keeps a single registration.
        EventBus.getDefault().unregister(this);
        // An open device left in landscape is put back to portrait before the page pauses.
        if (deviceOpenFlag) {
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                changeScreen();
            }
        }
        if (mNew_light_setting != null && mNew_light_setting.getVisibility() == View.VISIBLE) {
            mNew_light_setting.hide();
        }
        if (null != mLightModeView && mLightModeView.getVisibility() == View.VISIBLE) {
            mLightModeView.hide();
        }
    }

    public void onRecordCaptureShare() {
        // READ_MEDIA_VIDEO
        String permission = (sharePath.endsWith(".mp4") ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_MEDIA_IMAGES");
        requestPermission(permission, getString(R.string.no_device_storage_limit_savingvideos), this::shareByVideo);

    }

    @Override
    public void onProgressChange(int progress) {
        // -2 hides the bar. 0 leaves the bar's visibility and progress unchanged. Any other value
        // shows it. The immersion fragment receives every value, including -2 and 0.
        if (progress == -2) {
            sound_progress.setVisibility(View.GONE);
        } else if (progress == 0) {
        } else {
            sound_progress.setVisibility(View.VISIBLE);
            sound_progress.setProgress(progress);
        }
        immersionModeFragment.setSoundProgress(progress);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onResume() {
        super.onResume();
        isPause = false;
        CallFlags.setLabel(mDeviceId);
        // Portrait is forced unless both isAiDog and isAiDogControl are set. This matches onStart,
        // which uses landscape only in that case.
        if (!isAiDog || !isAiDogControl) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            changeScreen();
        }
        EventLogger.endSession(this);
        ZJLog.d(TAG, "onResume");
        initMarketData();
        markingDialog();
        // The stream was stopped in onStop, so loading is shown and started again.
        if (deviceOpenFlag && onStop) {
            disable_view.setVisibility(View.VISIBLE);
            initLoadingVideoUI();
        }
        // A visible talk bar without duplex talk means half-duplex talk was left running, so it is
        // stopped.
        if (!isDuplexTalk) {
            if (sound_progress.getVisibility() == View.VISIBLE) {
                sound_progress.setVisibility(View.GONE);
                stopTalk();
            }
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (sound_progress != null) {
                sound_progress.setVisibility(View.GONE);
            }
            if (quality_btn_ll != null) {
                quality_btn_ll.setVisibility(View.GONE);
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        defaultElectronicCruise();
        // The dialog is built once per activity and reused. A saved setting selects the
        // multi-light option.
        if (welnoToTimeSelectDialog == null) {
            welnoToTimeSelectDialog = new WelnoToTimeSelectDialog(this, mDeviceId, false);
            welnoToTimeSelectDialog.setWelnoToTimeSettingCallback(new WelnoToTimeSettingCallback() {
                @Override
                public void onSettingChanged(String settings) {
                    lightInterval = R.id.radio_multi;
                    setSelectIrMode();
                }

                @Override
                public void onCancel() {
                }
            });
        }


        if (dunction_imgBtn != null) {
            // The tag flag is stored per device under mDeviceId and defaults to false.
            boolean isTagShow = SharedPrefsHelper.getInstance(HmBaseApplication.getInstance()).getBoolean(mDeviceId, false);
            dunction_imgBtn.isShowTag(isTagShow);
        }
    }

    @Override
    public void onStart() {
        ProcessInitializer.initialize();
        ZJLog.d(TAG, "onStart");
        refreshDeviceCloseView(device_close_rl, device_switch, open_device_tv);
        super.onStart();
        sound_progress.setVisibility(View.GONE);
        if (isAiDog && isAiDogControl) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setOrientationPortrait();
        }
        if (playAudio) {
            sound_imgBtn.setImageResource(R.drawable.sound_open_selector);
            landSoundIcon.setImageResource(R.mipmap.land_open_sound_icon);
            landSoundIconDog.setImageResource(R.mipmap.land_open_sound_icon);
        } else {
            sound_imgBtn.setImageResource(R.drawable.sound_close_selector);
            landSoundIcon.setImageResource(R.mipmap.land_close_sound_icon);
            landSoundIconDog.setImageResource(R.mipmap.land_close_sound_icon);
        }
        // gotoSetting is cleared only for white-lamp devices. Otherwise it stays set and initIrLed
        // below is skipped.
        if (gotoSetting && supportWhiteLamp) {
            gotoSetting = false;
        }
        // After a stop in double-screen mode, the chosen mode is restored when changes are
        // allowed. Otherwise the device's own mode is used.
        if (onStop && isDoubleScreenPlay) switchPlayMode(canChangePlayMode ? currentMode : VideoPlayModeSelector.resolveDeviceMode(mDeviceId));

        getLightInterval();
        initMonitorTimePeriodEvent();
        // A return from the timeline skips initIrLed once and then clears the flag.
        if (!isGotoTimerLine && !gotoSetting) {
            initIrLed();
        } else {
            isGotoTimerLine = false;
        }
    }

    @Override
    public void onStop() {
        ZJLog.d(TAG, "onStop");
        super.onStop();
        if (recording) {
            stopRecordVideo();
        }
        if (isDuplexTalk) {
            // duplexDeviceTalk is the same call a mic release uses to switch duplex talk.
            duplexDeviceTalk();
        }
        // The onStop flag makes stopStream run once. onStart and onResume read the flag to restart
        // the view.
        if (!onStop) {
            onStop = true;
            hmMediaRenderView.stopStream();
        }
    }

    @Override
    public boolean onTouch(View mView, MotionEvent event) {
        int viewId = mView.getId();
        // The parent may not intercept while a press is in progress. On ACTION_MOVE over a mic
        // view this is released again, so the parent can take over a drag.
        mView.getParent().requestDisallowInterceptTouchEvent(true);
        try {
            Logger.INSTANCE.trace("SKYTest", "isSupportRvsVideo:" + isSupportRvsVideo + "//" + "isDuplex:" + isDuplex
                    + "//" + "event.getAction():" + event.getAction() + "//isDuplexTalk:" + isDuplexTalk);

            // Masking drops the pointer index bits, so actions from a second finger still match
            // these cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // For duplex devices, a press cancels the pending delayed runnable. Other
                    // callbacks on mHandler, including the recording timer, keep running.
                    if (isDuplex) {
                        mHandler.removeCallbacks(runnable);
                        Logger.INSTANCE.trace("SKYTest", "recording:" + recording);
                        break;
                    }
                    if (viewId == R.id.mic_image || viewId == R.id.landscape_mic_image || viewId == R.id.change_inner_voice_mode) {
                        mHandler.removeCallbacks(runnable);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (viewId == R.id.mic_image || viewId == R.id.landscape_mic_image || viewId == R.id.change_inner_voice_mode) {
                        mView.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (viewId == R.id.mic_image || viewId == R.id.landscape_mic_image || viewId == R.id.change_inner_voice_mode) {
                        // With reverse video in landscape, releasing the mic
                        // sends the dismissed event instead of handling talk.
                        if (isSupportRvsVideo && orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                            // 点挂断
                            callViewModel.sendEvent(CallEvent.EventDismissed.INSTANCE);
                        } else {
                            // ACTION_CANCEL is left out so an interrupted gesture never switches
                            // duplex talk. In landscape any release switches it. In portrait only
                            // a release inside the button's on-screen bounds does.
                            if (isDuplex && event.getAction() != MotionEvent.ACTION_CANCEL) {
                                if (getResources().getConfiguration().orientation ==
                                        Configuration.ORIENTATION_LANDSCAPE) {
                                    duplexDeviceTalk();
                                } else {
                                    float x = event.getRawX();
                                    float y = event.getRawY();
                                    int[] location = new int[2];
                                    mView.getLocationOnScreen(location);
                                    // 抬起点在按钮范围内才切换对讲
                                    if (x >= location[0] && x <= location[0] + mView.getWidth() && y >= location[1] && y <= location[1] + mView.getHeight()) {
                                        duplexDeviceTalk();
                                    }
                                }
                                // The runnable is removed first so only one delayed run is
                                // pending. It is rescheduled 5 s (5 * 1000 ms) later only when
                                // talk is now off.
                                if (!isDuplexTalk) {
                                    mHandler.removeCallbacks(runnable);
                                    mHandler.postDelayed(runnable, 5 * 1000);
                                }
                                break;
                            } else {
                                // A duplex device whose gesture was cancelled does nothing here.
                                if (isDuplex) {
                                    break;
                                }
                                // Half-duplex release: talk stops and the runnable runs 5 s later.
                                // The press on the same mic views removed any earlier pending run.
                                mHandler.postDelayed(runnable, 5 * 1000);
                                stopTalk();
                                break;
                            }
                        }
                    }
                    break;
            }
        } catch (IllegalArgumentException e) {
            return true;
        }
        return false;
    }

    public void openAppUpdateDialog(String priceString, String salePrice, String originPrice, String buyUrl, boolean b) {
        DialogHelper dialog = DialogHelper.getInstance9();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_guide_buy_layout, null);
        dialog.createDialog(this, dialogView);
        TextView priceTv = dialogView.findViewById(R.id.sale_price_tv);
        TextView originTv = dialogView.findViewById(R.id.origin_price_tv);
        priceTv.setText(salePrice);
        originTv.setText(originPrice);
        ConstraintLayout price_cl = dialogView.findViewById(R.id.price_cl);
        dialogView.findViewById(R.id.d_close_iv).setOnClickListener(v -> dialog.dismissAll());
        // When b is true the price block is hidden.
        if (b) {
            price_cl.setVisibility(View.GONE);
        } else {
            price_cl.setVisibility(View.VISIBLE);
            price_cl.setOnClickListener(v -> {
            });
        }

        dialog.showAll();
    }

    @Override
    public void onVideoRate(long l) {
        // The rate is divided by 2048 with integer division, so 204800 shows as "100KB/S" and
        // anything below 2048 shows as "0KB/S". The same text goes to all four speed labels.
        land_network_speed.setText(String.valueOf(l / 2048).concat("KB/S"));
        land_network_speed_dog.setText(String.valueOf(l / 2048).concat("KB/S"));
        vertical_land_network_speed.setText(String.valueOf(l / 2048).concat("KB/S"));
        vertical_land_network_speed_dog.setText(String.valueOf(l / 2048).concat("KB/S"));
    }

    public void openLight1(View view) {
        mLoadingDialog.showLoading(this);
        light_setting.setVisibility(View.GONE);
        ResultListener lightOneCallback = new ResultListener() {
            @Override
            public void onFail() {
                mLoadingDialog.dismissAll();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                mLoadingDialog.dismissAll();
                // The selected interval changes only after the device confirms. On failure the
                // previous selection stays.
                lightInterval = 100;
                light_imgBtn.setImageResource(R.drawable.light_one);
            }
        };
        // isOldDevice selects which timer manager sends the duration.
        if (isOldDevice) {
            oldLedTimerManager.setLightDuration(1, lightOneCallback);
        } else {
            ledTimerManager.setLightDuration(1, lightOneCallback);
        }
    }

    public void openLight10(View view) {
        mLoadingDialog.showLoading(this);
        light_setting.setVisibility(View.GONE);
        ResultListener lightTenCallback = new ResultListener() {
            @Override
            public void onFail() {
                mLoadingDialog.dismissAll();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                mLoadingDialog.dismissAll();
                lightInterval = 103;
                light_imgBtn.setImageResource(R.drawable.light_ten);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLightDuration(10, lightTenCallback);
        } else {
            ledTimerManager.setLightDuration(10, lightTenCallback);
        }
    }

    public void openLight3(View view) {
        mLoadingDialog.showLoading(this);
        light_setting.setVisibility(View.GONE);
        ResultListener lightThreeCallback = new ResultListener() {
            @Override
            public void onFail() {
                mLoadingDialog.dismissAll();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                mLoadingDialog.dismissAll();
                lightInterval = 101;
                light_imgBtn.setImageResource(R.drawable.light_three);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLightDuration(3, lightThreeCallback);
        } else {
            ledTimerManager.setLightDuration(3, lightThreeCallback);
        }
    }

    public void openLight6(View view) {
        mLoadingDialog.showLoading(this);
        light_setting.setVisibility(View.GONE);
        ResultListener lightSixCallback = new ResultListener() {
            @Override
            public void onFail() {
                mLoadingDialog.dismissAll();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                mLoadingDialog.dismissAll();
                lightInterval = 102;
                light_imgBtn.setImageResource(R.drawable.light_six);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLightDuration(6, lightSixCallback);
        } else {
            ledTimerManager.setLightDuration(6, lightSixCallback);
        }
    }

    public void reConnect(View view) {
        /**
         * 重新连接
         */
        connect_fail_view.setVisibility(View.GONE);
        loading_video_layout.setVisibility(View.VISIBLE);
        initLoadingVideoUI();
    }

    public void refreshDACRecyclerView() {
        // The source list is copied before filtering, so entries are removed only from
        // dacInfoList. The iterator's remove avoids ConcurrentModificationException.
        final List<HubIoTBean> hubIoTList = izjViewerIoT.getIoTHubInfo().getIoTList();
        if (hubIoTList != null && hubIoTList.size() > 0) {
            dacInfoList.clear();
            dacInfoList.addAll(hubIoTList);
            Iterator<HubIoTBean> it = dacInfoList.iterator();
            //过滤平台事件类型
            while (it.hasNext()) {
                HubIoTBean iotBean = it.next();
                if (iotBean.getIoTType() == AIIoTTypeEnum.MOTION || iotBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
                    it.remove();
                }
            }
            if (dacInfoList.size() > 0) {
                compareDacInfoList(dacInfoList);
                no_dac_view.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
            } else {
                no_dac_view.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }
        } else {
            no_dac_view.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }
    }

    @MethodMarker9
    public void release() {
        releaseSwitchFreezeBitmap();
        // Glide's clearDiskCache must run off the main thread, so the cleanup work goes to the
        // executor. The stream stop below runs on the calling thread without waiting for it.
        // A final frame is captured here, before the stream stops, only if video actually reached
        // playback; it is saved on the executor.
        Bitmap lastFrame = null;
        if (hmMediaRenderView != null && isVideoPlay) {
            lastFrame = hmMediaRenderView.captureVideoImage();
        }
        final Bitmap finalFrame = lastFrame;
        ExecutorManager.holder.getInstanceOrNull().getExecutor().execute(() -> {
            // Glide释放Disk缓存
            Glide.get(LiveVideoActivity.this).clearDiskCache();
            if (finalFrame != null) {
                Bitmap frame = DeviceManager.getInstance().isPanoramicLens(mDeviceId) ? CommonUtils.cropHorizontalCenter(finalFrame) : finalFrame;
                LiveImageManager.getInstance().saveBitmap(mDeviceId, frame);
                SharedPrefsHelper.getInstance(HmBaseApplication.getInstance()).putString("get_screenshot_time" + mDeviceId, String.valueOf(System.currentTimeMillis()));
                frame.recycle();
            }
            if (recyclerAdapter != null) {
                recyclerAdapter.destroy();
            }
            if (mLensManager != null) {
                // Switches the lens back to index 0 so the device is left on its default lens.
                mLensManager.switchLens(mDeviceId, 0, true, new LensDefaultCallback(this));
            }
        });

        if (hmMediaRenderView != null) {
            hmMediaRenderView.stopStream();
            hmMediaRenderView.destroy();
        }


    } //点击了render view

    public void setChangeVideoZoom() {

        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {

            // Cameras with rectify ability take their zoom from the render view's electronic zoom.
            // The string passes through the digit converter because parseFloat only accepts ASCII
            // digits.
            float EcZoom = Float.parseFloat(DecimalFormatUtil.getInstance().convertPersianDigits(String.valueOf(hmMediaRenderView.getElectronicZoom())));

            change_video_zoom.setZoom(EcZoom);

        } else if (DeviceManager.getInstance().getZoomType(mDeviceId) == 1) {

            // Zoom type 1 takes its zoom from currVideoZoomScale. Any other zoom type leaves the
            // zoom control unchanged.
            String curDigitalZoom = DecimalFormatUtil.getInstance().formatDecimalPlain(currVideoZoomScale);

            change_video_zoom.setZoom(Float.parseFloat(curDigitalZoom));

        }

    }


    public void showInfraredSetting(View view) {
        alartIrDialog();


    }

    public void showLightModeSetting(View view) {
        if (useLightModeView) {
            if (mLightModeView != null) {
                mLightModeView.showDialog(this,mDeviceId,0);

            }

        }
    }

    public void showLightSetting(View view) {
        mNew_light_setting.setVisibility(View.VISIBLE);
        setSelectIrMode();
    }





    /**
     * The preset fragment is created once, with deviceId as its argument. Later calls only toggle
     * visibility. Hiding always restores the middle controls, while showing hides them only in
     * double-screen mode.
     */
    public void showPresetFragment(boolean isShow) {
        if (presetFragment == null) {
            presetFragment = new PresetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", mDeviceId);
            presetFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.preset_bit_favorites, presetFragment);
            transaction.commit();
        }
        if (isShow) {
            preset_bit_favorites.setVisibility(View.VISIBLE);
            if (isDoubleScreenPlay && currentMode == VideoPlayModeSelector.getDoubleMode()) {
                middle_control_layout.setVisibility(View.GONE);
            }
        } else {
            preset_bit_favorites.setVisibility(View.GONE);
            middle_control_layout.setVisibility(View.VISIBLE);
        }
    }

    public void showWaitDlg() {

        isHmMediaRenderViewClick = false;
        lvDogControl.setGroupVisible(View.GONE);

        // showImage is one-shot: the last image is made visible only on the first call until
        // something sets showImage back to true.
        if (showImage) {
            showImage = false;
            last_image_iv.setVisibility(View.VISIBLE);
        }


        // Cancels any running fade on the overlay and resets alpha to 1. Without this, a
        // half-finished fade-out could leave the overlay transparent or hide it after it is shown.
        disable_view.animate().cancel();
        disable_view.setAlpha(1f);
        disable_view.setVisibility(View.VISIBLE);

        loading_progressbar.setVisibility(View.VISIBLE);
        if (loading_video_layout != null) {
            loading_video_layout.setVisibility(View.VISIBLE);
        }
        awaken_device_tv.setVisibility(View.VISIBLE);
        // Shows the wake text when the device supports local or general awakening or is reported
        // asleep; otherwise it shows the loading text. awakeAbility must be set before this runs.
        if (awakeAbility.intValue() == AwakeAbilityEnum.LOCAL_AWAKE.intValue() || awakeAbility.intValue() == AwakeAbilityEnum.SUPPROT_AWAKE.intValue() || DeviceManager.getInstance().getDeviceStatus(mDeviceId) == DeviceStatusEnum.SLEEP.intValue()) {
            awaken_device_tv.setText(R.string.text_wake_device);
        } else {
            awaken_device_tv.setText(R.string.speed_cache_loading);
        }

    }

    /**
     * Returns the SDK's camera-open flag. When the camera is closed, the cover image and overlay
     * are shown. Shared viewers lose the switch and bottom bar instead of getting a way to turn
     * the camera on.
     */
    public boolean refreshDeviceCloseView(View main_image, SwitchCompat device_switch, View bottom_bar) {
        deviceOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
        ZJLog.i(TAG, "deviceOpenFlag:" + deviceOpenFlag);
        if(deviceOpenFlag){

            main_image.setVisibility(View.GONE);
        }
        else {
            if (isAiDogControl) {
                lvDogControl.setGroupVisible(View.VISIBLE);
                lvDogControl.setOnlyReturn();
            }

            main_image.setVisibility(View.VISIBLE);
            if(disable_view!=null){
                disable_view.setVisibility(View.VISIBLE);
            }
            if (isShared) {
                device_switch.setVisibility(View.GONE);
                bottom_bar.setVisibility(View.GONE);
            } else {
                device_switch.setChecked(false);

                device_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    int id = buttonView.getId();
                    // isPressed filters out the programmatic setChecked(false) above, so only a
                    // user tap reacts. Only switching on starts the heartbeat; switching off does
                    // nothing here.
                    if (buttonView.isPressed() && id == R.id.device_switch) {
                        if (isChecked) {
                            DeviceManager.getInstance().startHeartbeat(mDeviceId, false, new DeviceOpenCallback(this));
                        }
                    }
                });
            }
        }
        return deviceOpenFlag;
    }
    public void startVideo() {
        // Does nothing once the screen is exiting, so no new stream is requested.
        if (exit) {
            return;
        }
        Logger.INSTANCE.info(TAG, "startVideo isCameraOpenFlag:" + ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag());
        onStop = false;

        startStreamTime = System.currentTimeMillis();
        record_imgBtn.setImageResource(R.drawable.recording_close_selector);
        int streamIndex = getStreamIndex();
        // Stream index 0 counts as non-HD; every other index counts as HD.
        isHD = streamIndex != 0;
        hmMediaRenderView.startRealTimeStream(streamIndex, this);
        setVideoStreamUI(true, isHD);
    }


    public void startRecordVideo() {
        // Without storage, no timer, file path or recording is started.
        if (!DirectoryProvider.isStorageAvailable()) {
            showToast(R.string.sd_card_not_exist);
            return;
        }
        Logger.INSTANCE.trace("SKYTest", "startRecordVideo");
        // Removing before posting keeps a single tick chain. Two chains would add 2000 ms per real
        // second.
        mHandler.removeCallbacks(mTimeRunnable);
        mHandler.post(mTimeRunnable);
        recording = true;
        recordResult = false;
        boolean isJpegStream = DeviceManager.getInstance().hasJpegStream(mDeviceId);
        // The file name is the compact current time, plus "_jpeg" for JPEG-stream devices, plus
        // ".mp4".
        sharePath = DirectoryProvider.getPath("Care/app_cache/local/video") + "/" + DateUtil2.formatNowCompact() + (isJpegStream ? "_jpeg" : "") + ".mp4";

        multiObservableList.clear();
        // needResample is fixed from the stream index at record start, so a later stream switch
        // does not change how this file is handled.
        boolean needResample = VideoResampleHelper.INSTANCE.needResample(
                mDeviceId,
                hmMediaRenderView.getStreamIndex()
        );

        hmMediaRenderView.startLocalRecord(sharePath, (code, recordPath) -> {

            // The record callback can arrive after the screen is gone, so it is dropped then. An
            // empty path means the recording failed.
            if (isDestroyed() || isFinishing()) {
                return;
            }

            if (TextUtils.isEmpty(recordPath)) {
                showToast(R.string.warnning_save_movie_failed);
                return;
            }

            handleVideoReSample(recordPath, needResample);
        });

        // Cancels the delayed runnable that stopRecordVideo posts, so it cannot fire during a new
        // recording.
        mHandler.removeCallbacks(runnable);
        record_imgBtn.setImageResource(R.drawable.recording_on_select);
        landscape_record_video.setImageResource(R.mipmap.land_record_video_on);
        recording_rl.setVisibility(View.VISIBLE);
        change_inner_record_mode.setChecked(false);

    }

    public void stopRecordVideo() {
        Logger.INSTANCE.trace("SKYTest", "stopRecordVideo");
        recording_rl.setVisibility(View.GONE);
        mHandler.removeCallbacks(mTimeRunnable);
        // Resets the elapsed time so the next recording counts from zero.
        currentSecond = 0;
        // Posts the runnable 5000 ms after the stop; a new recording within that window cancels
        // it.
        mHandler.postDelayed(runnable,5000);
        recording = false;
        hmMediaRenderView.stopLocalRecord();
        record_imgBtn.setImageResource(R.drawable.recording_close_selector);
        landscape_record_video.setImageResource(R.mipmap.land_record_video_off);
        change_inner_record_mode.setChecked(true);

    }

    public void startTalk() {
        downTime = System.currentTimeMillis();
        sound_progress.setVisibility(View.VISIBLE);
        VoicePlayAbilityEnum voicePlay = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getVoicePlayAbility();
        ZJLog.d(TAG, "voicePlayAbility:" + voicePlay);
        // In non-duplex mode, playback is muted and the other buttons are locked until stopTalk
        // re-enables them. Duplex mode leaves both alone.
        if (!isDuplex) {
            hmMediaRenderView.startMute();
            sound_imgBtn.setImageResource(R.drawable.sound_close_selector);
            landSoundIcon.setImageResource(R.mipmap.land_close_sound_icon);
            landSoundIconDog.setImageResource(R.mipmap.land_close_sound_icon);
            sound_imgBtn.setClickable(false);
            ptz_imgBtn.setClickable(false);
            fullScreen_imgBtn.setClickable(false);
            capture_imgBtn.setClickable(false);
            record_imgBtn.setClickable(false);
        }
        isTalking = true;
        hmMediaRenderView.startTalk();
    }


    public void stopTalk() {
        if (!isDuplex) {
            sound_imgBtn.setClickable(true);
            ptz_imgBtn.setClickable(true);
            fullScreen_imgBtn.setClickable(true);
            capture_imgBtn.setClickable(true);
            record_imgBtn.setClickable(true);
        }
        // The orientation lock is released only while a title bar is visible.
        if (title_rl.getVisibility() != View.GONE || double_screen_title_rl.getVisibility() != View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        long time = System.currentTimeMillis() - downTime;
        // A press shorter than 500 ms only shows a warning; talking is still stopped by touchUp
        // below.
        if (time < 500) {
            showToast(R.string.warning_hold_to_talk_period_too_short);
        }

        touchUp();
    }

    /**
     * Restores the speaker icons and mute state from playAudio, undoing the forced mute from
     * startTalk, then ends talking.
     */
    public void touchUp() {
        if (hmMediaRenderView != null) {
            if (!playAudio) {
                if (sound_imgBtn != null) {
                    sound_imgBtn.setImageResource(R.drawable.sound_close_selector);
                }
                if (landSoundIcon != null) {
                    landSoundIcon.setImageResource(R.mipmap.land_close_sound_icon);
                }
                if (landSoundIconDog != null) {
                    landSoundIconDog.setImageResource(R.mipmap.land_close_sound_icon);
                }
                hmMediaRenderView.startMute();
            } else {
                if (sound_imgBtn != null) {
                    sound_imgBtn.setImageResource(R.drawable.sound_open_selector);
                }
                if (landSoundIcon != null) {
                    landSoundIcon.setImageResource(R.mipmap.land_open_sound_icon);
                }
                if (landSoundIconDog != null) {
                    landSoundIconDog.setImageResource(R.mipmap.land_open_sound_icon);
                }
                hmMediaRenderView.stopMute();
            }
            isTalking = false;
            hmMediaRenderView.stopTalk();
        }
    }

    public void soundOfforOn() {
        soundOfforOn(false);
    }

    public void soundOfforOn(boolean bAutoCall) {
        // Manual toggles save the prior playAudio in tempPlayAudio. Automatic toggles leave it
        // untouched so the user's last choice stays recorded.
        if (!bAutoCall) {
            tempPlayAudio = playAudio;
        }
        if (playAudio) {
            playAudio = false;
            sound_imgBtn.setImageResource(R.drawable.sound_close_selector);
            landSoundIcon.setImageResource(R.mipmap.land_close_sound_icon);
            landSoundIconDog.setImageResource(R.mipmap.land_close_sound_icon);


            hmMediaRenderView.startMute();
        } else {
            playAudio = true;
            sound_imgBtn.setImageResource(R.drawable.sound_open_selector);
            landSoundIcon.setImageResource(R.mipmap.land_open_sound_icon);
            landSoundIconDog.setImageResource(R.mipmap.land_open_sound_icon);

            hmMediaRenderView.stopMute();
        }
        if (immersionModeFragment != null) {
            immersionModeFragment.refreshSoundState();
        }

    }

    public void setLightAuto(View view) {
        // In timer mode this only records the choice in lightInterval (104 here, 105 for IR) and
        // refreshes the selection. Otherwise the mode is applied at once behind a progress dialog.
        if (isTimer) {
            lightInterval = 104;
            setSelectIrMode();
        } else {
            progressDialogs();
            setLightAuto();
        }
    }

    public void setLightIR(View view) {
        if(isTimer) {
            lightInterval = 105;
            setSelectIrMode();
        }else {
            progressDialogs();
            setLightIR();
        }
    }

    /**
     * Drag helper for the list: it highlights the item while it is held, puts the plain background
     * back when it is released, and reorders the adapter on a move.
     */
    public class DacItemTouchCallback extends ItemTouchHelper.Callback {
        @Override
        public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder,
                      final int actionState) {
            // Any nonzero action state gets the selected background. The clearView override below restores
            // the plain one, so the two must stay paired.
            if (actionState != 0) {
                viewHolder.itemView.findViewById(R.id.container_view).setBackgroundResource(R.drawable.dac_recycler_item_selected_bg);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.findViewById(R.id.container_view).setBackgroundResource(R.drawable.dac_recycler_item_bg);
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Both holders' adapter positions go straight to moveItem, so the adapter's order
            // follows the drag.
            recyclerAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    public class ZoomInTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int zoomType = DeviceManager.getInstance().getZoomType(mDeviceId);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Every press cancels the pending runnable, and every release or cancel
                    // reposts it 5000 ms later. It therefore only runs 5 seconds after the last
                    // release.
                    mHandler.removeCallbacks(runnable);
                    // With zoom type 2 the event is consumed even when mCameraBean is null. Other
                    // types fall through and return false on press.
                    if (zoomType == 2) {
                        if (mCameraBean != null) {
                            if ((mCameraBean.getZoomAbility()
                                    & 2) == 2) {
                                // If getZoomAbility has bit value 2, a press starts a timer and a
                                // release stops it. Otherwise setLenFocalLenth is sent with 1 on
                                // press and 0 on release. The fifth argument is 1 here and 2 in
                                // the zoom-out listener.
                                startTimerForSpecified(1);
                            } else {
                                hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 1, 1, 0);
                            }
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mHandler.postDelayed(runnable, 5000);
                    ZJLog.d(TAG, "type:" + zoomType + "//mZoomInVideoImg.OnTouch");
                    if (zoomType == 2) {
                        if (mCameraBean != null) {
                            if ((mCameraBean.getZoomAbility()
                                    & 2) == 2) {
                                stopTimerForSpecified();
                            } else {
                                hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 0, 1, 0);
                            }
                        }
                        return true;
                    } else if (zoomType == 1 && !isZoomScaling) {
                        mStepZoomScale = 1F;
                        if (mCurrentZoomScale < 10) {
                            setZoomScale(0);
                        }
                        return true;
                    }
                    break;
            }
            return false;
        }
    }

    public class ZoomInTouchListener2 implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int zoomType = DeviceManager.getInstance().getZoomType(mDeviceId);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mHandler.removeCallbacks(runnable);
                    if (zoomType == 2) {
                        // Unlike the zoom-in listener, mCameraBean is read here without a null
                        // check.
                        if ((mCameraBean.getZoomAbility()
                                & 2) == 2) {
                            startTimerForSpecified(2);
                        } else {
                            hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 1, 2, 0);
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mHandler.postDelayed(runnable, 5000);
                    ZJLog.d(TAG, "type:" + zoomType + "//mZoomOutVideoImg.OnTouch");
                    if (zoomType == 2) {
                        if ((mCameraBean.getZoomAbility()
                                & 2) == 2) {
                            stopTimerForSpecified();
                        } else {
                            hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 0, 2, 0);
                        }
                        return true;
                    } else if (zoomType == 1 && !isZoomScaling) {
                        mStepZoomScale = 1F;
                        // Mirrors the zoom-in side, with the lower bound 1 and setZoomScale(1).
                        if (mCurrentZoomScale > 1) {
                            setZoomScale(1);
                        }
                        return true;
                    }
                    break;
            }
            return false;
        }
    }

    public class ZoomChangeListener2 implements ChangeVideoZoomView.ChangeVideoZoomListener {
        @Override
        public void onUpZoomChanged(double value, int zoomType) {
            if (hmMediaRenderView != null) {

                // The camera bean is fetched again with getCameraBean(true) on every change rather
                // than using mCameraBean. The value is applied only to zoom devices whose ability
                // has bit value 2.
                IZJViewerDevice viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
                int be = viewerDevice.getCameraBean(true).getZoomAbility() & 2;
                if (viewerDevice.isZoomDevice() && be == 2) {
                    CameraBean cameraBean = viewerDevice.getCameraBean(true);
                    hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), cameraBean.getCamid(),
                            cameraBean.getZoomLensId(), 1, zoomType, value);
                    // The stored scale, the label and the immersion fragment are all updated only
                    // after the lens command is sent.
                    currVideoZoomScale = value;
                    if (mLiveVideoLenText != null)
                        mLiveVideoLenText.setText(value + "x");
                    if (immersionModeFragment != null) {
                        immersionModeFragment.updateZoomScale(value);
                    }
                }
            }
        }

        @Override
        public void onZoomChanged(double currentValue, int lastNum) {

        }

        @Override
        public void onClickOutSide() {
            // Tapping outside the zoom control hides it.
            if (change_video_zoom != null)
                change_video_zoom.setVisibility(View.GONE);
        }
    }
}
