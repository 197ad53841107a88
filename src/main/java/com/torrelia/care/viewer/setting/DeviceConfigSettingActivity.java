/*
 * Shows and edits the settings of one camera device, named by the "deviceId" intent extra, using
 * cached state from the viewer SDK. onCreate reads the extras, then initView binds views and shows
 * or hides rows by device ability, then initData loads camera info and fills in the current
 * values; initData depends on fields that initView sets (mDeviceInfo, supportVolumeSetting,
 * setting_time_view). HDR, WDR, indicator light, speaker/mic volume, screen mode and power rate
 * are written to the device as soon as they change. Mic flag, camera on/off, IR mode and
 * white-light time periods are held in fields until the save button runs rightClick → saveConfig →
 * saveDeviceConfig → otherSetting → nextStep, which finishes the screen. Child screens report back
 * through launcher and handleActivityResult, keyed by result code. The light-mode ViewModel and
 * the legacy white-lamp/IR rows decide together which light entry is visible.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.buss.AdaptAlarmInfo;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.prop.RecordProp;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.lightmode.LightModeConstants;
import com.torrelia.care.viewer.lightmode.LightModeView;
import com.torrelia.care.viewer.lightmode.LightModeViewModel;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.setting.gunball.GunBallCheckingActivity;
import com.torrelia.care.viewer.setting.viewmodel.AudioTestResult;
import com.torrelia.care.viewer.setting.viewmodel.DeviceVolumeViewModel;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.bean.DeviceVolumeInfo;
import com.torrelia.framwork.bean.output.CommonOutputParam;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.view.BottomDialog;
import com.torrelia.framwork.view.WhiteLightTimeView;
import com.torrelia.hubiotmodule.camera_device.dailog.DeviceAudioDialog;
import com.torrelia.hubiotmodule.camera_device.dailog.PictureFlipDialog;
import com.torrelia.hubiotmodule.camera_device.setting.MultAreaSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.OneKeyAlarmSettingActivity;
import com.torrelia.hubiotmodule.lightSource.ActivityInfraredLightSetting;
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting;
import com.torrelia.hubiotmodule.videoPlayMode.PowerModeDialog;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import app.binding.LightModeBinding;
import app.callbacks.ConfirmCallback;
import app.callbacks.SimpleResultCallback;
import app.log.Logger;
import app.util2.DialogHelper;
import app.util2.SharedPrefsHelper;

import call.state.ScreenIntervalUtils;

import config.AppConfigHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;

import json.JsonUtils;

import listener.OnResultListener;
import listener.OnValueSelectedListener;

import welnoto.LedTimerManager;
import welnoto.WelnotoTimeScheduler;
import welnoto.OldLedTimerManager;

import tracking.PageTrack;

/**
 * Implements OnCheckedChangeListener only for audio_switch; every other switch on this screen gets
 * its own anonymous listener.
 */
@PageTrack
public class DeviceConfigSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Zero threshold for the inversion bit tests: (inversionType & flag) > DEFAULT_VALUE is true
     * only when that flag bit is set.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    AppCompatTextView infrared_light_status;
    RelativeLayout device_position_rl;
    TextView device_position_tv;
    RelativeLayout multi_light_rl;
    SeekBar bell_volume_seekbar;
    TextView multi_light_tv;
    RelativeLayout voice_rl;
    RelativeLayout volume_setting_layout;
    View wide_dynamic_layout;
    View height_dynamic_layout;
    SwitchCompat filter_humanoid_switch;
    SwitchCompat height_switch;
    RelativeLayout infrared_light_mode_layout;
    View doorbell_device_config;
    View other_device_config;
    SwitchCompat audio_switch;
    ImageView position_up_iv;
    ImageView position_down_iv;
    TextView position_up_tv;
    TextView position_down_tv;
    ImageButton close_select_imgBtn;
    private DeviceVolumeViewModel mDeviceVolumeViewModel;
    ImageView device_position_select_bg;
    View position_up_view, position_down_view;
    private ConstraintLayout device_position_select_layout;
    TextView privacy_area_status_tv;
    View privacy_area_layout, one_key_alarm_layout;
    View line5;
    View line6;
    private String mDeviceId;
    private int mCameraId;
    private boolean audioOpenFlag;
    /**
     * Pending inversion bitmask chosen on this screen, combining a vertical direction flag with an
     * optional mirror flag; initData replaces the default with the device's current value.
     */
    private int inversionType = InversionTypeEnum.VERTICAL_UP.intValue() | InversionTypeEnum.MIRROR_ENABLE.intValue();
    /**
     * Pending IR work mode. It is set in initData, by getInfraredModeText for AUTO and FULLCOLOR,
     * and by child-screen results, and it is written to the device during save.
     */
    private IRModeEnum irMode = IRModeEnum.AUTO;
    /**
     * Chooses which of the two infrared options showInfraredSetting marks as selected; the
     * ir_close_10 and ir_auto clicks set it.
     */
    private boolean irAuto;
    /**
     * True when the device uses white-light time periods (see the condition in initData); it
     * decides whether the time periods are saved or reset when the screen closes.
     */
    private boolean isTimer;
    private IZJViewerDevice viewerDevice;
    private boolean isSupportWhiteLamp;
    /**
     * Set in initData; it picks OldLedTimerManager or LedTimerManager and where
     * updateLegacyLightEntryVisibility reads the light level.
     */
    private boolean isOldDevice = false;
    /**
     * Snapshot of the time view's light switch taken in initData; when it is true, finish() closes
     * at once without resetting the time periods.
     */
    private boolean isLightSwitchOpen = false;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private RvsVideoManager rvsVideoManager;
    RelativeLayout device_switch_layout;
    private DeviceTypeEnum mDeviceType;
    private BottomDialog mBottomDialog;
    private ImageView ir_close_10_iv = null;
    private ImageView ir_auto_iv = null;
    private WelnotoTimeScheduler mWhiteLightTimePeriodMannage;
    private PictureFlipDialog pictureFlip;
    private DeviceAudioDialog mDeviceAudioDialog;
    /**
     * Speaker volume shown in the audio row and passed to the volume dialog; saveConfig writes it
     * when it differs from the SDK's cached volume.
     */
    private int selectCurVolume;
    private CameraBean mCameraInfo;
    /**
     * Page-level config flag; the screen-mode row appears only when it is true and the device also
     * supports double screen.
     */
    private boolean canChangePlayMode = false;
    private boolean isApMode;
    /**
     * Set when a motion-detect, custom-frame or record-time child screen is opened; onResume
     * clears it and refreshes the motion-detect row.
     */
    private boolean mIsUpdateUI = false;

    private PageFunctionModel pageFunctionModel;
    /**
     * Set in initView before initData runs, because initData and initAudioView both read it.
     */
    private boolean supportVolumeSetting;
    private boolean supportMic;
    private View vAudioRl;
    private TextView vAudioValueTv;
    private View vAutoRl;
    private SwitchCompat vAutoSc;
    private View vMicRl;
    private TextView vMicValueTv;
    private View vCustomFrameRl;
    private TextView vCustomFrameValueTv;
    private View vRecordRl;
    private TextView vRecordValueTv;
    private DeviceDetectEntity mDeviceDetectEntity;
    private View vMotionDetectRl;
    private TextView vMotionFlagTv;
    private DeviceBean mDeviceInfo;
    TextView turnOffCurrValueTv;
    RelativeLayout turnOffDeviceScreenLayout;
    /**
     * Screen-off interval entries parsed once from JSON; rvsScreenTimeUI matches device seconds
     * against them by index.
     */
    private ArrayList<AutoScreenData> autoScreenData;
    SwitchCompat osdOpenFlagSc;
    View osd_setting_layout;
    RelativeLayout vFlickerAdjustmentLayout;
    RelativeLayout vPowerRateLayout;
    SwitchCompat vFlickerAdjustmentSc;
    TextView vPowerRateValueTv;
    View vPowerRateLineView;
    RelativeLayout gun_ball_location_rl;
    private View lightModeRLayout;
    private AppCompatTextView lightModeStatusTv;
    private LightModeViewModel lightModeViewModel;
    private LightModeBinding mDataBind;
    private WhiteLightTimeView setting_time_view;
    private LightModeView mLightModeView;
    private TextView vMotionDetectTipsTv;

    /**
     * Loads the device's cached camera and device info and sets every row's initial state. It must
     * run after initView, because it reads views and fields set there, and it creates
     * viewerDevice, which the save chain and the audio row use.
     */
    private void initData() {
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        if (supportVolumeSetting) {
            // The seek bar is filled only when the device supports volume setting; otherwise it
            // keeps its layout default.
            bell_volume_seekbar.setProgress(viewerDevice.getDeviceVolume());
        }
        DeviceBean deviceInfo = viewerDevice.getDeviceInfo();
        String companyId = viewerDevice.getDeviceInfo().getCompanyId();
        mCameraInfo = viewerDevice.getCamInfo();
        boolean oldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        // && binds tighter than ||, so this reads fullColor == 1 || (fullColor == 0 && company
        // matches && not old). Example: fullColor 1 gives true for any company; fullColor 0 gives
        // true only for that company id on a non-old device; any other value gives false.
        isTimer = mCameraInfo.getFullColorMode() == 1 || mCameraInfo.getFullColorMode() == 0 && "0000213ed0cdb8bc".equals(companyId) && !oldDevice;
        mDeviceType = deviceInfo.getDeviceType();
        irMode = mCameraInfo.getCurIRWorkMode();
        // Picture doorbells, NVRs and AI boxes get no camera on/off row or voice row. The null
        // checks let the same code work with layouts that lack these views.
        if (DeviceTypeEnum.PICTURE_DOORBELL == mDeviceType || DeviceTypeEnum.NVR == mDeviceType || DeviceTypeEnum.AI_BOX == mDeviceType) {

            if (device_switch_layout != null) {
                device_switch_layout.setVisibility(View.GONE);
            }
            if (voice_rl != null) {
                voice_rl.setVisibility(View.GONE);
            }
        }

        // Devices that report no inversion ability lose the position row entirely, so the flip
        // dialog cannot be reached.
        if (mCameraInfo.getInversionAbility() == InversionTypeEnum.NOT_SUPPORT.intValue()) {
            device_position_rl.setVisibility(View.GONE);
        }
        // Whenever the non-doorbell section exists it is shown and the doorbell section hidden;
        // setIndicatorLight later picks its binding from this visibility.
        if (other_device_config != null) {
            other_device_config.setVisibility(View.VISIBLE);
            doorbell_device_config.setVisibility(View.GONE);
        }
        // Uses the irMode just read from camera info; getInfraredModeText may normalise it again
        // for AUTO and FULLCOLOR.
        initIrMode();

        initWdrSetting();
        initHdrSetting();
        initPrivacyArea();
        initAudioView();
        // The assignment inside the condition both caches isOldDevice and picks the timer manager,
        // so only one of the two manager fields is non-null.
        if (isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId);
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        // The mic flag and inversion type become the pending values; otherSetting compares the mic
        // flag with the SDK cache before writing.
        audioOpenFlag = mCameraInfo.isMicOpenFlag();
        inversionType = mCameraInfo.getCurInversionType();
        // Used by updateLegacyLightEntryVisibility to read the white-light level on non-old
        // devices.
        mWhiteLightTimePeriodMannage = WelnotoTimeScheduler.create
                (HmBaseApplication.getInstance(), mDeviceId);
        isSupportWhiteLamp = DeviceAbilityTools.INSTANCE.isSupportWhiteLamp(mDeviceId);

        // The time-period view only applies when both the timer condition and the white lamp hold;
        // otherwise it and its divider are hidden.
        if (isTimer && isSupportWhiteLamp) {
            setting_time_view.init(this, mDeviceId);
        } else {
            setting_time_view.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
        }
        isLightSwitchOpen = setting_time_view.getLightSwitchIsChecked();
        // Set before updateLightEntryVisibility so the legacy rows can now be filled. If the
        // light-mode ViewModel answered earlier with "unsupported", that earlier call returned
        // without touching them because the white-lamp state was not loaded yet.
        legacyLightViewInitialized = true;
        updateLightEntryVisibility();
        audio_switch.setChecked(audioOpenFlag);
        // Example: VERTICAL_UP | MIRROR_ENABLE masked with VERTICAL_UP is non-zero, so the upright
        // view is selected. A value with neither vertical bit leaves the position views at their
        // layout defaults.
        if ((inversionType & InversionTypeEnum.VERTICAL_UP.intValue()) > DEFAULT_VALUE) {
            device_position_tv.setText(getString(R.string.text_camera_upright));
            position_up_view.setBackgroundResource(R.drawable.device_position_bg);
            position_up_iv.setImageResource(R.drawable.position_up);
            position_down_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
            position_down_iv.setImageResource(R.drawable.position_down_unselected);
        } else if ((inversionType & InversionTypeEnum.VERTICAL_DOWN.intValue()) > DEFAULT_VALUE) {
            device_position_tv.setText(getString(R.string.text_camera_reversed));
            position_up_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
            position_up_iv.setImageResource(R.drawable.position_up_unselected);
            position_down_view.setBackgroundResource(R.drawable.device_position_bg);
            position_down_iv.setImageResource(R.drawable.position_down);
        }

        // Shows the device's current on/off state; saveDeviceConfig later compares the switch with
        // mCameraInfo to decide whether to write.
        mDataBind.timerView.deviceSwitch.setChecked(mCameraInfo.isCameraOpenFlag());
        setIndicatorLight();
        initFlickerAdjustment(mCameraInfo);
    }

    /**
     * Shows the power-rate row only when the camera reports anti-flicker ability, labelled with
     * the current scan frequency plus "Hz" (for example 50 becomes "50Hz"); otherwise both the row
     * and its divider are hidden.
     */
    private void initFlickerAdjustment(CameraBean cameraInfo) {
        if (cameraInfo.supportAntiFlickerAbility()) {
            vPowerRateLineView.setVisibility(View.VISIBLE);
            vPowerRateLayout.setVisibility(View.VISIBLE);
            Logger.INSTANCE.trace("", "");
            vPowerRateValueTv.setText(cameraInfo.getCurScanFrequency() + "Hz");
        } else {
            vPowerRateLineView.setVisibility(View.GONE);
            vPowerRateLayout.setVisibility(View.GONE);
        }

    }

    /**
     * When HDR is supported, shows the row with the cached HDR flag and writes each user toggle to
     * the device at once, with a progress dialog until the callback arrives.
     */
    private void initHdrSetting() {
        if (DeviceAbilityTools.INSTANCE.isSupportHDR(mDeviceId)) {
            height_dynamic_layout.setVisibility(View.VISIBLE);
            boolean isHdrOpenFlag = ZJViewerSdk.getInstance()
                    .newDeviceInstance(mDeviceId).getCamInfo().isHdrOpenFlag();
            height_switch.setChecked(isHdrOpenFlag);
            height_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Captured so the error path can re-attach this same listener after rolling
                    // back.
                    final CompoundButton.OnCheckedChangeListener listener = this;
                    progressDialogs();
                    final SwitchCompat toggleButtonHK = height_switch;
                    // isChecked() here equals b, the state the user just chose.
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setDeviceCameraHDR(toggleButtonHK.isChecked(), new IResultCallback() {
                        @Override
                        public void onError(int errorCode) {
                            KdToast.showFaildToast(R.string.save_faild);
                            dismissDialog();
                            // Reverted without the listener, so no second write is sent.
                            height_switch.setOnCheckedChangeListener(null);
                            height_switch.setChecked(!b);
                            height_switch.setOnCheckedChangeListener(listener);
                        }

                        @Override
                        public void onSuccess() {
                            KdToast.showSuccessToast(R.string.warnning_save_successfully);
                            dismissDialog();
                        }
                    });
                }
            });
        }
    }

    /**
     * Sets the infrared status text from irMode; IR and AUTO_NOLAMP both show the "keep open"
     * text.
     */
    private void initIrMode() {
        String irModeStr = getInfraredModeText(irMode.intValue());
        infrared_light_status.setText(irModeStr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.device_config_main, null, false);
        setContentView(false, mDataBind.getRoot());
        setTitleContent(R.string.device_settings);
        setRightText(R.string.save_btn);
        mDeviceVolumeViewModel = new ViewModelProvider(this).get(DeviceVolumeViewModel.class);
        mDeviceId = getIntent().getStringExtra("deviceId");
        mCameraId = getIntent().getIntExtra("cameraId", 0);
        isApMode = getIntent().getBooleanExtra("ap_mode", false);
        pageFunctionModel = AppConfigHolder.getPageFunctionModel(this);
        canChangePlayMode = pageFunctionModel.getLiveVideo().getCanChangePlayMode();
        initView();
        initData();
    }

    /**
     * Each volume write ends here: the progress and audio dialogs are closed, and a success
     * updates the label. A success carrying volume -1 keeps the previous selectCurVolume. Every
     * error kind only logs its codes and shows the same failure toast.
     */
    private void initViewModelObserve() {
        mDeviceVolumeViewModel.getVolumeResult().observe(this, audioTestResult1 -> {
            dismissDialog();
            // mDeviceAudioDialog is created in the audio row's click handler before any volume
            // write is requested, so it is set by the time a result arrives.
            mDeviceAudioDialog.dismissPopup();
            if (audioTestResult1 instanceof AudioTestResult.Success) {
                AudioTestResult.Success success = (AudioTestResult.Success) audioTestResult1;
                if (success.getVolume() != -1) {
                    selectCurVolume = success.getVolume();
                    vAudioValueTv.setText(String.format(getString(R.string.device_audio_value), selectCurVolume));
                }
                Logger.INSTANCE.trace("SBTest", "音量设置均成功");
            } else if (audioTestResult1 instanceof AudioTestResult.SpeakerError) {
                int errorCode = ((AudioTestResult.SpeakerError) audioTestResult1).getErrorCode();
                Logger.INSTANCE.error("SBTest", "扬声器设置失败：" + errorCode);
                KdToast.showToast(R.string.save_faild);
            } else if (audioTestResult1 instanceof AudioTestResult.MicError) {
                int errorCode = ((AudioTestResult.MicError) audioTestResult1).getErrorCode();
                Logger.INSTANCE.error("SBTest", "麦克风设置失败：" + errorCode);
                KdToast.showToast(R.string.save_faild);
            } else if (audioTestResult1 instanceof AudioTestResult.BothError) {
                AudioTestResult.BothError errorAudio = (AudioTestResult.BothError) audioTestResult1;
                int speakerErrorCode = errorAudio.getSpeakerCode();
                int micErrorCode = errorAudio.getMicCode();
                Logger.INSTANCE.error("SBTest", "扬声器(" + speakerErrorCode + ")、麦克风(" + micErrorCode + ")均失败");
                KdToast.showToast(R.string.save_faild);
            }
        });
    }

    /**
     * Binds views, registers this activity as click listener for the navigable rows, and shows or
     * hides rows by device ability. It runs before initData and must set supportVolumeSetting,
     * mDeviceInfo and setting_time_view, which initData relies on.
     */
    private void initView() {
        bell_volume_seekbar = findViewById(R.id.bell_volume_seekbar);
        volume_setting_layout = findViewById(R.id.volume_setting_layout);
        device_position_rl = findViewById(R.id.device_position_rl);
        device_switch_layout = findViewById(R.id.device_switch_layout);
        voice_rl = findViewById(R.id.voice_rl);
        infrared_light_status = findViewById(R.id.infrared_light_status);
        multi_light_rl = findViewById(R.id.multi_light_rl);
        wide_dynamic_layout = findViewById(R.id.wide_dynamic_layout);
        height_dynamic_layout = findViewById(R.id.height_dynamic_layout);
        filter_humanoid_switch = findViewById(R.id.filter_humanoid_switch);
        height_switch = findViewById(R.id.height_switch);
        infrared_light_mode_layout = findViewById(R.id.infrared_light_mode_layout);
        audio_switch = findViewById(R.id.audio_switch);
        device_position_select_bg = findViewById(R.id.device_position_select_bg);
        position_up_iv = findViewById(R.id.position_up_iv);
        position_down_iv = findViewById(R.id.position_down_iv);
        position_up_tv = findViewById(R.id.position_up_tv);
        position_down_tv = findViewById(R.id.position_down_tv);
        device_position_tv = findViewById(R.id.device_position_tv);
        multi_light_tv = findViewById(R.id.multi_light_tv);
        position_up_view = findViewById(R.id.position_up_view);
        position_down_view = findViewById(R.id.position_down_view);
        close_select_imgBtn = findViewById(R.id.close_select_imgBtn);
        one_key_alarm_layout = findViewById(R.id.one_key_alarm_layout);
        privacy_area_layout = findViewById(R.id.privacy_area_layout);
        privacy_area_status_tv = findViewById(R.id.privacy_area_status_tv);

        other_device_config = findViewById(R.id.other_device_config);
        doorbell_device_config = findViewById(R.id.doorbell_device_config);
        turnOffCurrValueTv = findViewById(R.id.turnOffCurrValueTv);
        turnOffDeviceScreenLayout = findViewById(R.id.turnOffDeviceScreenLayout);
        // Click handling for each row registered with this goes through onClick, switching on the
        // view id.
        turnOffDeviceScreenLayout.setOnClickListener(this);
        vFlickerAdjustmentLayout = findViewById(R.id.flicker_adjustment_layout);
        vPowerRateLayout = findViewById(R.id.power_rate_layout);
        vFlickerAdjustmentSc = findViewById(R.id.flicker_adjustment_switch);
        vPowerRateValueTv = findViewById(R.id.power_rate_value_tv);
        vPowerRateLineView = findViewById(R.id.power_rate_line);
        vPowerRateLayout.setOnClickListener(this);

        //水印
        osd_setting_layout = findViewById(R.id.osd_setting_layout);
        osdOpenFlagSc = findViewById(R.id.osd_setting_switch);
        View welnoToIv = findViewById(R.id.multi_light_iv);
        View doubleScreenSettings = findViewById(R.id.double_screen_settings);
        TextView doubleScreenTips = findViewById(R.id.double_screen_tips);
        SwitchCompat doubleScreenSwitch = findViewById(R.id.double_screen_switch);
        View doubleScreenArrowIv = findViewById(R.id.double_screen_arrow_iv);
        TextView doubleScreenModeTv = findViewById(R.id.double_screen_mode_tv);
        setting_time_view = findViewById(R.id.setting_time_view);
        // Initialised here so the view is ready before initData reads its light switch state.
        setting_time_view.init(this, mDeviceId);
        line6 = findViewById(R.id.line6);

        gun_ball_location_rl = findViewById(R.id.gun_ball_location_rl);
        gun_ball_location_rl.setOnClickListener(this);
        View gunBallLocationArrowIv = findViewById(R.id.gun_ball_location_arrow_iv);
        gunBallLocationArrowIv.setOnClickListener(this);

        boolean isSupportOneKeyAlarmSetting = DeviceAbilityTools.INSTANCE.isSupportOneKeyAlarmSetting(mDeviceId);
        one_key_alarm_layout.setVisibility(isSupportOneKeyAlarmSetting ? View.VISIBLE : View.GONE);
        one_key_alarm_layout.setOnClickListener(this);
        initScreenMode(doubleScreenSettings, doubleScreenTips, doubleScreenSwitch, doubleScreenArrowIv, doubleScreenModeTv);
        device_position_select_layout = findViewById(R.id.device_position_select_layout);
        device_position_rl.setOnClickListener(this);
        // In super-low-energy mode the light row loses its arrow and gets no click listener, so it
        // is shown but cannot be opened; energyInfo may be null, and then the row stays clickable.
        EnergyInfoBean energyInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getEnergyInfo();
        if (energyInfo != null && energyInfo.isSupportModeAbility() && energyInfo.getCurModelId() == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
            welnoToIv.setVisibility(View.GONE);
        } else {
            multi_light_rl.setOnClickListener(this);
        }
        close_select_imgBtn.setOnClickListener(this);
        audio_switch.setOnCheckedChangeListener(this);
        position_up_view.setOnClickListener(this);
        position_down_view.setOnClickListener(this);
        mDataBind.timerView.settingItemLayout.setOnClickListener(this);
        supportVolumeSetting = DeviceAbilityTools.INSTANCE.isSupportVolumeSetting(mDeviceId);
        // Read here because initAudioView, called later from initData, dereferences mDeviceInfo
        // without a null check.
        mDeviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
        initRvsVideoView();
        // Always hidden; speaker and mic volume are edited through the audio row instead.
        volume_setting_layout.setVisibility(View.GONE);
        // The gun-ball location row appears only for devices the screen-split setting reports as
        // four-eyes.
        if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getPeerAppSetting().getScreenSplit()
                .isFourEyes(mDeviceId)) {
            gun_ball_location_rl.setVisibility(View.VISIBLE);
        } else {
            gun_ball_location_rl.setVisibility(View.GONE);
        }
        vMotionDetectRl = findViewById(R.id.motionDetectRl);
        vMotionFlagTv = findViewById(R.id.motionDetectValueTv);
        vMotionDetectTipsTv = findViewById(R.id.motionDetectTipsTv);
        // These rows are filled last because they need mDeviceInfo, set a few lines above.
        initMotionDetectView();
        initRecordTimeView();
        initCustomFrameView();
        initLightModeView();
    }

    /**
     * Writes the camera on/off flag. On failure it rolls the switch back to !isOpen and passes the
     * error on; on success it updates the SDK's cached camera info first, so later comparisons
     * against that cache see the new state, then shows the matching toast and passes the success
     * on.
     */
    private void changeDeviceOpenFlag(boolean isOpen, IResultCallback callback) {
        viewerDevice.setCameraOpenFlag(isOpen, new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
                mDataBind.timerView.deviceSwitch.setChecked(!isOpen);
                callback.onError(errorCode);
            }

            @Override
            public void onSuccess() {
                viewerDevice.getCamInfo().setCameraOpenFlag(isOpen);
                if (isOpen) {
                    showToast(R.string.open_device_show_tips);
                } else {
                    showToast(R.string.close_device_show_tips);
                }
                callback.onSuccess();
            }
        });
    }

    /**
     * Maps an IR mode value to its status text and, for AUTO and FULLCOLOR only, also assigns
     * irMode. IR and AUTO_NOLAMP share the "keep open" text and leave irMode alone, and any other
     * value falls back to the auto text.
     */
    private String getInfraredModeText(int irModeType) {
        String irModeText = getString(R.string.battery_mode_auto_switch_title);
        if (IRModeEnum.AUTO.intValue() == irModeType) {
            irMode = IRModeEnum.AUTO;
            irModeText = getString(R.string.battery_mode_auto_switch_title);
        } else if (IRModeEnum.IR.intValue() == irModeType || IRModeEnum.AUTO_NOLAMP.intValue() == irModeType) {
            irModeText = getString(R.string.keep_open);
        } else if (IRModeEnum.FULLCOLOR.intValue() == irModeType) {
            irMode = IRModeEnum.FULLCOLOR;
            irModeText = getString(R.string.keep_close);
        }
        return irModeText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        int id = buttonView.getId();
        // The isPressed() check ignores programmatic changes such as audio_switch.setChecked in
        // initData, so only real taps change the pending flag.
        if (!buttonView.isPressed()) {
            return;
        }
        if (id == R.id.audio_switch) {
            // Only the field changes; the mic flag is written to the device later by otherSetting
            // during save.
            audioOpenFlag = isChecked;
        }
    }

    /**
     * Shows the privacy-area row, with set or not-set status, only when privacy masking is
     * supported; result code 1012 from its child screen updates the status.
     */
    private void initPrivacyArea() {
        if (DeviceAbilityTools.INSTANCE.isSupportPrivacyMask(mDeviceId)) {
            privacy_area_layout.setVisibility(View.VISIBLE);
            privacy_area_layout.setOnClickListener(this);
            setAreaStatusUI();
        } else {
            privacy_area_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the screen-off interval list once and keeps it for later calls, then shows the
     * auto-screen-off row only when the device supports it and labels it with the device's current
     * screen time.
     */
    private void initRvsVideoView() {

        if (autoScreenData == null) {
            String json = ScreenIntervalUtils.readIntervalJson(HmBaseApplication.getInstance());
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<AutoScreenData>>() {
            }.getType();
            // Gson returns null for a null JSON string; rvsScreenTimeUI treats a null or empty
            // list as "no match" and keeps the first label.
            autoScreenData = gson.fromJson(json, listType);
        }
        rvsVideoManager = new RvsVideoManager(mDeviceId);
        turnOffDeviceScreenLayout.setVisibility(rvsVideoManager.isSupportRvsVideo() ? View.VISIBLE : View.GONE);
        rvsScreenTimeUI(rvsVideoManager.getScreenTime());
    }

    /**
     * Shown only when the device supports double screen and the page config allows changing the
     * play mode. It first labels the row with the locally known mode, then asks for the current
     * mode asynchronously and relabels when the answer arrives.
     */
    private void initScreenMode(View doubleScreenSettings, TextView doubleScreenTips, SwitchCompat doubleScreenSwitch, View doubleScreenArrowIv, TextView doubleScreenModeTv) {
        if (DeviceAbilityTools.INSTANCE.isSupportDoubleScreen(mDeviceId) && canChangePlayMode) {
            VideoPlayModeSelector selector = new VideoPlayModeSelector();
            int deviceMode = VideoPlayModeSelector.getDeviceMode(mDeviceId);
            doubleScreenSwitch.setVisibility(View.GONE);
            doubleScreenTips.setText(R.string.screen_mode);
            setScreenMode(deviceMode, doubleScreenModeTv);

            final String deviceId = mDeviceId;
            // 异步回调时再校验一次页面状态
            VideoPlayModeSelector.requestMode(deviceId, screenMode -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // 设备ID已变化时忽略回调
                if (!TextUtils.equals(deviceId, mDeviceId)) {
                    return;
                }
                setScreenMode(screenMode, doubleScreenModeTv);
            });
            doubleScreenSettings.setOnClickListener(view -> {
                // A new ScreenModeCallback is set on every click, so the selector relabels this
                // row with the mode the user picks.
                selector.setModeCallback(new ScreenModeCallback(this, doubleScreenModeTv));
                DeviceAbilityTools tools = DeviceAbilityTools.INSTANCE;
                boolean hasMultipleCamera = tools.hasMultipleCamera(mDeviceId);
                boolean stream16_18 = tools.isStream16_18(mDeviceId);
                // Immersion mode is offered only for a single-camera device that is not
                // isStream16_18.
                boolean supportImmersion = !hasMultipleCamera && !stream16_18;
                selector.show(this, mDeviceId, supportImmersion);
            });
            doubleScreenSettings.setVisibility(View.VISIBLE);
        } else {
            doubleScreenSettings.setVisibility(View.GONE);
        }
    }

    /**
     * Package-visible so ScreenModeCallback can call it; a mode that matches none of the three
     * known values leaves the label unchanged.
     */
    final void setScreenMode(int screenMode, TextView modeTv) {
        if (screenMode == VideoPlayModeSelector.getSingleMode()) {
            modeTv.setText(R.string.video_single_mode);
        } else if (screenMode == VideoPlayModeSelector.getDoubleMode()) {
            modeTv.setText(R.string.video_double_mode);
        } else if (screenMode == VideoPlayModeSelector.getImmersionMode()) {
            modeTv.setText(R.string.video_immersion_mode);
        }
    }

    /**
     * Fills the motion-detect row when the device supports adaptive alarm and hides it otherwise.
     * onResume calls it again after a child screen, so it re-registers the click listener and
     * re-reads state each time.
     */
    private void initMotionDetectView() {
        AdaptAlarmInfo adaptAlarmInfo = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getAdaptAlarmInfo();
        // 仅对支持智能联动控制的设备显示入口
        if (adaptAlarmInfo.getAdaptAlarmProInfo().isSupportAdaptAlarm()) {
            vMotionDetectRl.setOnClickListener(view -> {
                // Makes onResume refresh this row after MotionDetectSettingActivity closes; that
                // screen is started without a result callback.
                mIsUpdateUI = true;
                Intent intent = new Intent(DeviceConfigSettingActivity.this, MotionDetectSettingActivity.class);
                intent.putExtra("deviceId", mDeviceId);

                startActivity(intent);
            });
            vMotionDetectRl.setVisibility(View.VISIBLE);
            mDeviceDetectEntity = DeviceDetectEntity.getInstance(mDeviceId);
            boolean motionOpen = mDeviceDetectEntity.isMotionOpen();
            // 智能联动已开启时统一使用"自动模式"描述
            if (adaptAlarmInfo.getAdaptAlarmProInfo().isSupportAdaptAlarm() && adaptAlarmInfo.getAlarmBussInfo().getAdaptAlarmStat()) {
                // -1 is the sentinel updateMotionDetectTipsUI maps to the auto-mode description;
                // the tips view's visibility is not changed on this path.
                updateMotionDetectTipsUI(-1);
            } else {
                vMotionDetectTipsTv.setVisibility(View.VISIBLE);
                updateMotionDetectTipsUI(mDeviceDetectEntity.getMotionInternal());
            }
            if (motionOpen) {
                vMotionFlagTv.setText(R.string.setting_switch_status_on);
            } else {
                vMotionFlagTv.setText(R.string.setting_switch_status_off);
            }
        } else {
            vMotionDetectRl.setVisibility(View.GONE);
        }
    }

    /**
     * Each record result closes the progress and audio dialogs; the result value itself is not
     * read.
     */
    private void initRecordViewModelObserve() {
        mDeviceVolumeViewModel.getRecordResult().observe(this, (result) -> {
            dismissDialog();
            mDeviceAudioDialog.dismissPopup();

        });
    }

    /**
     * Called from initData after viewerDevice exists. It shows the audio row when the device
     * supports speaker volume, mic volume or both, and a click opens a fresh volume dialog seeded
     * with selectCurVolume.
     */
    private void initAudioView() {
        vAudioRl = findViewById(R.id.audio_layout);
        vAudioValueTv = findViewById(R.id.audio_status_tv);

        // Mic volume is supported only when the ability field equals exactly 1.
        supportMic = mDeviceInfo.getMicVolumeAbility() == 1;
        Logger.INSTANCE.trace("SBTest", "supportVolumeSetting：" + supportVolumeSetting + ",supportMic:" + supportMic);
        if (supportVolumeSetting || supportMic) {
            // The observer is registered only when the row is shown, which is the only place
            // volume writes start.
            initViewModelObserve();
            selectCurVolume = viewerDevice.getDeviceVolume();
            int curVolume = viewerDevice.getCamInfo().getCurVolume();
            vAudioRl.setVisibility(View.VISIBLE);
            vAudioValueTv.setText(String.format(getString(R.string.device_audio_value), selectCurVolume));
            vAudioRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDeviceAudioDialog = new DeviceAudioDialog();
                    mDeviceAudioDialog.show(DeviceConfigSettingActivity.this, mDeviceId, selectCurVolume, new OnResultListener() {

                        public void onVolumeInfo(DeviceVolumeInfo deviceVolumeInfo) {
                            Logger.INSTANCE.info("PauseRecordLocal", "onDeviceStateChange awakeDevice selectCurVolume:" + deviceVolumeInfo.getSpeakerValue()
                                    + "mic：" + deviceVolumeInfo.getMicValue() + "//deviceId:" + mDeviceId + "//status:" + DeviceManager.getInstance().getDeviceStatus(mDeviceId));
                            progressDialogs();
                            // The device is prepared before the write. If that fails, the dialogs
                            // are closed and a failure toast is shown.
                            DeviceManager.getInstance().prepareDeviceAndRun(mDeviceId, new SimpleResultCallback() {
                                @Override
                                public void onSucceeded() {
                                    // Chooses a combined, speaker-only or mic-only write to match
                                    // what the device supports, so an unsupported channel is never
                                    // written.
                                    if (supportVolumeSetting && supportMic) {
                                        mDeviceVolumeViewModel.setSpeakerAndMicVolume(mDeviceId, deviceVolumeInfo.getSpeakerValue(), deviceVolumeInfo.getMicValue());
                                    } else if (supportVolumeSetting) {
                                        mDeviceVolumeViewModel.setSpeakerVolume(mDeviceId, deviceVolumeInfo.getSpeakerValue());
                                    } else if (supportMic) {
                                        mDeviceVolumeViewModel.setMicVolume(mDeviceId, deviceVolumeInfo.getMicValue());
                                    }

                                }

                                @Override
                                public void onError(int i) {
                                    Logger.INSTANCE.trace("SBTest", "设备唤醒失败！mDeviceId：" + mDeviceId);
                                    dismissDialog();
                                    mDeviceAudioDialog.dismissPopup();
                                    KdToast.showToast(R.string.save_faild);
                                }
                            });
                        }

                        @Override
                        public void onResult(Object result) {
                            // The dialog reports through the generic onResult; the cast expects a
                            // DeviceVolumeInfo.
                            onVolumeInfo((DeviceVolumeInfo) result);
                        }
                    });

                }
            });
        } else {
            vAudioRl.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the auto-wake switch only for devices that support remote wake and stores its state in
     * the "device_info" preferences under a per-device key; the default is true when no value is
     * stored.
     */
    private void initAutoWakeView() {
        vAutoRl = findViewById(R.id.auto_wake_layout);
        vAutoSc = findViewById(R.id.auto_wake_switch);
        boolean supportRemoteAwake = DeviceManager.getInstance().isRemoteAwakeSupported(mDeviceId);
        if (supportRemoteAwake) {
            vAutoRl.setVisibility(View.VISIBLE);
            String key = "auto_wake_did:" + mDeviceId;
            boolean open = SharedPrefsHelper.getInstance(HmBaseApplication.getInstance(), "device_info").getBoolean(key, true);
            vAutoSc.setChecked(open);
            vAutoSc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharedPrefsHelper.getInstance(HmBaseApplication.getInstance(), "device_info").putBoolean(key, isChecked);
                }
            });
        } else {
            vAutoRl.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only when the frame-rate ability equals 1. Its child screen returns result code 3002
     * with the new interval, which handleActivityResult passes to updateFrameInterval.
     */
    private void initCustomFrameView() {
        vCustomFrameRl = findViewById(R.id.customFrameRl);
        vCustomFrameValueTv = findViewById(R.id.customFrameValueTv);
        if (mDeviceInfo != null && mDeviceInfo.getSwitchFrameRateAbility() == 1) {//是否支持帧率调节
            vCustomFrameRl.setOnClickListener(view -> {
                mIsUpdateUI = true;
                Intent intent = new Intent(DeviceConfigSettingActivity.this, CustomFrameSettingActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                launcher.launch(intent);
            });
            vCustomFrameRl.setVisibility(View.VISIBLE);
            int frameInterval = mDeviceInfo.getFrameInterval();
            updateFrameInterval(frameInterval);
        } else {
            vCustomFrameRl.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only for a special-company device that has record properties, is not a local-awake
     * device, has device info and whose AOV ability is not 1; any other case hides the row and
     * returns early. Its child screen returns result code 3001 with the new duration.
     */
    private void initRecordTimeView() {
        vRecordRl = findViewById(R.id.recordTimeRl);
        vRecordValueTv = findViewById(R.id.recordTimeValueTv);
        boolean isSpecialCompany = DeviceManager.getInstance().isSpecialCompany(mDeviceId);
        DeviceAbilityTools deviceAbilityTools = DeviceAbilityTools.INSTANCE;
        RecordProp recordPropInfo = deviceAbilityTools.getRecordPropInfo(mDeviceId);
        Logger.INSTANCE.info("DeviceAbilityTools", "getRecordPropInfo prop:" + (recordPropInfo != null));
        if (!isSpecialCompany || recordPropInfo == null || deviceAbilityTools.isSupportLocalAwake(mDeviceId) || mDeviceInfo == null || mDeviceInfo.getAovAbility() == 1) {//是否支持录像时长调节
            vRecordRl.setVisibility(View.GONE);
            return;
        }
        vRecordRl.setOnClickListener(view -> {
            mIsUpdateUI = true;
            Intent intent = new Intent(DeviceConfigSettingActivity.this, RecordTimeSettingActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            // The current duration is passed so the child screen can preselect it.
            intent.putExtra("intent_device_record_duration", recordPropInfo.getDuration());
            launcher.launch(intent);
        });
        vRecordRl.setVisibility(View.VISIBLE);
        vRecordValueTv.setText(String.format(getString(R.string.video_list_video_time_duration_label_sec), recordPropInfo.getDuration()));
    }

    /**
     * A privacy list with at least one entry counts as "set"; a null camera info, a null list or
     * an empty list all show "not set".
     */
    private void setAreaStatusUI() {
        if (mCameraInfo != null && mCameraInfo.getPrivacyList() != null && mCameraInfo.getPrivacyList().size() > 0) {
            Logger.INSTANCE.trace(TAG, "PrivacyList().size():" + mCameraInfo.getPrivacyList().size());
            privacy_area_status_tv.setText(R.string.privacy_area_had_set);
        } else {
            Logger.INSTANCE.trace(TAG, "===============");
            privacy_area_status_tv.setText(R.string.privacy_area_not_set);
        }
    }

    /**
     * When the status lamp is supported, wires the indicator-light switch in whichever layout
     * section is visible; the write is sent at once as "1" or "0". A failure rolls the switch
     * back, and the isPressed() guard stops that rollback from sending a second write.
     */
    private void setIndicatorLight() {
        IZJViewerIoT iotDevice = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId);
        if (DeviceAbilityTools.INSTANCE.isSupportStatusLamp(mDeviceId)) {
            // Falls back to 0 (off) when device info is missing.
            int ledState = (mDeviceInfo != null ? mDeviceInfo.getCurLedStatus() : 0);
            // initData has just made other_device_config visible if it exists, so the timerView
            // binding is normally used and modeView is the fallback.
            if (other_device_config.getVisibility() == View.VISIBLE) {
                mDataBind.timerView.indicatorLightLayout.setVisibility(View.VISIBLE);
                mDataBind.timerView.indicatorLightLine.setVisibility(View.VISIBLE);
                mDataBind.timerView.indicatorLightSwitch.setChecked(ledState == 1);
                mDataBind.timerView.indicatorLightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (!compoundButton.isPressed()) {
                            return;
                        }
                        progressDialogs();
                        iotDevice.ctrlAIIotDevice(AIIoTTypeEnum.INNER_STATE_LAMP, 0L, JsonUtils.toJson
                                (new CommonOutputParam(b ? "1" : "0")), new IResultCallback() {

                            @Override
                            public void onError(int i) {
                                dismissDialog();
                                showToast(getString(R.string.warnning_request_failed) + ",error:" + i);
                                mDataBind.timerView.indicatorLightSwitch.setChecked(!b);
                            }

                            @Override
                            public void onSuccess() {
                                dismissDialog();
                            }
                        });
                    }
                });
            } else {
                mDataBind.modeView.indicatorLightLayout.setVisibility(View.VISIBLE);
                mDataBind.modeView.indicatorLightSwitch.setChecked(ledState == 1);
                mDataBind.modeView.indicatorLightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (!compoundButton.isPressed()) {
                            return;
                        }
                        progressDialogs();
                        iotDevice.ctrlAIIotDevice(AIIoTTypeEnum.INNER_STATE_LAMP, 0L, JsonUtils.toJson
                                (new CommonOutputParam(b ? "1" : "0")), new IResultCallback() {

                            @Override
                            public void onError(int i) {
                                dismissDialog();
                                showToast(getString(R.string.warnning_request_failed) + ",error:" + i);
                                mDataBind.modeView.indicatorLightSwitch.setChecked(!b);
                            }

                            @Override
                            public void onSuccess() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * -1 shows the auto-mode description. The values 50, 15 and 120 each have their own tip, and
     * any other value shows the normal-interval tip.
     */
    private void updateMotionDetectTipsUI(int internalTime) {
        if (internalTime == -1) {
            vMotionDetectTipsTv.setText(R.string.motion_detect_auto_mode_desc);
        } else { //固定的检测时间
            switch (internalTime) {
                case 50:
                    vMotionDetectTipsTv.setText(R.string.motion_detect_interval_low_cur_tips);
                    break;
                case 15:
                    vMotionDetectTipsTv.setText(R.string.motion_detect_interval_high_cur_tips);
                    break;
                case 120:
                    vMotionDetectTipsTv.setText(R.string.motion_detect_interval_stable_cur_tips);
                    break;
                default:
                    vMotionDetectTipsTv.setText(R.string.motion_detect_interval_normal_cur_tips);
                    break;
            }
        }
    }

    /**
     * Integer division turns milliseconds into whole seconds. Example: 2500 gives 2 and the
     * seconds label; anything below 1000, including the 0 default from result 3002, gives 0 and
     * the auto text.
     */
    private void updateFrameInterval(int frameInterval) {
        int second = frameInterval / 1000;
        if (second == 0) {
            vCustomFrameValueTv.setText(getString(R.string.light_auto_mode));
        } else {
            vCustomFrameValueTv.setText(String.format(getString(R.string.video_list_video_time_duration_label_sec), second));
        }
    }

    /**
     * Same flow as initHdrSetting, but for wide dynamic range on filter_humanoid_switch: cached
     * flag first, an immediate write on toggle, and a silent rollback on failure.
     */
    private void initWdrSetting() {
        if (DeviceAbilityTools.INSTANCE.isSupportWDR(mDeviceId)) {
            wide_dynamic_layout.setVisibility(View.VISIBLE);
            boolean isWdrOpenFlag = ZJViewerSdk.getInstance()
                    .newDeviceInstance(mDeviceId).getCamInfo().isWdrOpenFlag();
            filter_humanoid_switch.setChecked(isWdrOpenFlag);
            filter_humanoid_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Captured so the error path can re-attach this same listener after rolling
                    // back.
                    final CompoundButton.OnCheckedChangeListener listener = this;
                    progressDialogs();
                    final SwitchCompat toggleButtonDC = filter_humanoid_switch;
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setDeviceCameraWDR(toggleButtonDC.isChecked(), new IResultCallback() {
                        @Override
                        public void onError(int errorCode) {
                            KdToast.showFaildToast(R.string.save_faild);
                            dismissDialog();
                            // Reverted without the listener, so no second write is sent.
                            filter_humanoid_switch.setOnCheckedChangeListener(null);
                            filter_humanoid_switch.setChecked(!b);
                            filter_humanoid_switch.setOnCheckedChangeListener(listener);
                        }

                        @Override
                        public void onSuccess() {
                            KdToast.showSuccessToast(R.string.warnning_save_successfully);
                            dismissDialog();
                        }
                    });
                }
            });
        }
    }

    /**
     * When custom switching is supported, shows the OSD row with the camera's OSD flag and writes
     * OSD switch index 1 on each toggle; on failure a toast is shown and the switch keeps its new
     * state.
     */
    private void initOSDWatermark() {
        if (DeviceAbilityTools.INSTANCE.isSupportCustomSwitch(mDeviceId)) {
            osd_setting_layout.setVisibility(View.VISIBLE);
            osd_setting_layout.setOnClickListener(this);
            boolean osdOpenFlag = mCameraInfo != null ? mCameraInfo.isSupportOSDSwitch() : false;
            osdOpenFlagSc.setChecked(osdOpenFlag);
            osdOpenFlagSc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    progressDialogs();
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamOSDSwitch(1, osdOpenFlagSc.isChecked(), new IResultCallback() {
                        @Override
                        public void onError(int errorCode) {
                            KdToast.showFaildToast(R.string.save_faild);
                            dismissDialog();
                        }

                        @Override
                        public void onSuccess() {
                            KdToast.showSuccessToast(R.string.warnning_save_successfully);
                            dismissDialog();
                        }
                    });
                }
            });
        } else {
            osd_setting_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles results from child screens launched through launcher, dispatching on the result
     * code; a result without data is only logged. After any result, the light-mode state is
     * reloaded when that entry is showing, so a change made on a child screen shows up.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result == null) {
            return;
        }
        Logger.INSTANCE.trace(TAG, "launcher result");
        Intent data = result.getData();
        int resultCode = result.getResultCode();
        Logger.INSTANCE.trace(TAG, "launcher resultCode:" + resultCode);
        if (data != null) {
            Logger.INSTANCE.trace(TAG, "launcher data is not null:" + resultCode);
            // Screen-off time in seconds, defaulting to 30 when the extra is missing.
            if (999 == resultCode) {
                int intExtra = data.getIntExtra("intent_screen_second", 30);
                rvsScreenTimeUI(intExtra);
            } else if (1010 == resultCode) {//红外模式
                // A new infrared mode from ActivityInfraredLightSetting replaces the pending
                // irMode, which rightClick writes on save.
                int intExtra = data.getIntExtra("infrared_mode", IRModeEnum.AUTO.intValue());
                irMode = IRModeEnum.vauleOfInt(intExtra);
                String irModeText = getInfraredModeText(intExtra);
                irModeText = getInfraredModeText(intExtra);
                infrared_light_status.setText(irModeText);
            } else if (1000 == resultCode) {//灯光模式
                // Defaults to the current irMode so a missing extra changes nothing. AUTO_NOLAMP
                // shows the infrared label, FULLCOLOR the colourful label, and any other mode the
                // auto label.
                int intExtra = data.getIntExtra("ir_mode", irMode.intValue());
                irMode = IRModeEnum.vauleOfInt(intExtra);
                if (irMode == IRModeEnum.AUTO_NOLAMP) {
                    multi_light_tv.setText(R.string.light_infrared_mode);
                } else if (irMode == IRModeEnum.FULLCOLOR) {
                    multi_light_tv.setText(R.string.light_colorful_mode);
                } else {
                    multi_light_tv.setText(R.string.light_auto_mode);
                }
            } else if (1001 == resultCode) {//白光灯
                // Light level with a default of 104, which shows the auto label. This uses the
                // same code-to-label table as updateLegacyLightEntryVisibility; unknown codes
                // leave the label unchanged.
                int intExtra = data.getIntExtra("light_interval", 104);
                switch (intExtra) {
                    case 100:
                        multi_light_tv.setText(R.string.open_white_light_one_hour_label);
                        break;
                    case 101:
                        multi_light_tv.setText(R.string.open_white_light_three_hour_label);
                        break;
                    case 102:
                        multi_light_tv.setText(R.string.open_white_light_six_hour_label);
                        break;
                    case 103:
                        multi_light_tv.setText(R.string.open_white_light_ten_hour_label);
                        break;
                    case 104:
                        multi_light_tv.setText(R.string.light_auto_mode);
                        break;
                    case 105:
                        multi_light_tv.setText(R.string.night_mode_setting_bw_mode);
                        break;
                    case 107:
                        multi_light_tv.setText(R.string.white_light_on_time);
                        break;
                    case 108:
                        multi_light_tv.setText(R.string.light_colorful_mode);
                        break;
                    default:
                        break;

                }
            } else if (1012 == resultCode) {//隐私屏蔽
                // 1 means an area is now set and 2 means none is; -1 or any other value leaves the
                // status unchanged.
                int intExtra = data.getIntExtra("detection_action", -1);
                if (intExtra == 1) {
                    privacy_area_status_tv.setText(R.string.privacy_area_had_set);
                } else if (intExtra == 2) {
                    privacy_area_status_tv.setText(R.string.privacy_area_not_set);
                }
            } else if (3001 == resultCode) {
                int duration = data.getIntExtra("intent_device_event_duration", -1);
                // -1 means the child screen sent no duration, so the label is kept.
                if (duration != -1) {
                    vRecordValueTv.setText(String.format(getString(R.string.video_list_video_time_duration_label_sec), duration));
                }
            } else if (3002 == resultCode) {
                int frameInterval = data.getIntExtra("intent_device_frame_interval", 0);
                updateFrameInterval(frameInterval);
            }
        } else {
            Logger.INSTANCE.trace(TAG, "launcher data is null:" + resultCode);
        }

        if (lightModeViewModel != null && lightModeRLayout != null && lightModeRLayout.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(mDeviceId)) {
                lightModeViewModel.loadAll(mDeviceId, false);
            }
        }
    }

    /**
     * Registered in a field initializer so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        handleActivityResult(result);
    });

    /**
     * Labels the screen-off row by finding the entry whose seconds equal screenSecond and using
     * the string-array item at the same index, so the JSON list and R.array.auto_screen_time must
     * stay in the same order. Example: a match at index 2 shows screenTimeText[2]. The "永不" entry
     * uses the "never" string instead, and no match keeps the first item.
     */
    private void rvsScreenTimeUI(int screenSecond) {
        String[] screenTimeText = getResources().getStringArray(R.array.auto_screen_time);
        turnOffCurrValueTv.setText(screenTimeText[0]);
        if (autoScreenData == null || autoScreenData.size() <= 0) {
            return;
        }
        for (int inx = 0; inx < autoScreenData.size(); inx++) {
            AutoScreenData data = autoScreenData.get(inx);
            if (screenSecond == data.getSeconds()) {
                if (TextUtils.equals(data.getDesc(), "永不")) {
                    turnOffCurrValueTv.setText(R.string.text_never);
                    return;
                }
                turnOffCurrValueTv.setText(screenTimeText[inx]);
                return;
            }
        }
    }

    /**
     * The dialog opens on the cached scan frequency; a chosen value is written right away through
     * setPowerRate.
     */
    private void showPowerModeDialog() {
        PowerModeDialog dialog = new PowerModeDialog();
        int currentFrequency = mCameraInfo.getCurScanFrequency();
        dialog.setOnValueSelectedListener(new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int frequency) {
                setPowerRate(String.valueOf(frequency));
            }
        });
        dialog.show(this, mDeviceId, currentFrequency);
    }

    /**
     * The frequency is sent as a string, and the label changes only after the device confirms; a
     * failure leaves the old label.
     */
    private void setPowerRate(final String powerRate) {
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCameraScanRate(mDeviceId, powerRate, new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                showToast(R.string.save_faild);
            }

            @Override
            public void onSuccess() {
                vPowerRateValueTv.setText(powerRate + "Hz");
            }
        });
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * Closing without saving reverts the time-period edits. If the screen uses timers, the light
     * switch was off at load and the time view was modified, it re-sends the device's current IR
     * mode, then resets the time periods, then calls super.finish. Every failure still closes the
     * screen, and the other cases close at once.
     */
    @Override
    public void finish() {
        final IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                dismissDialog();
                DeviceConfigSettingActivity.super.finish();
            }

            @Override
            public void onSuccess() {
                setting_time_view.resetTimePeriod(new IResultCallback() {
                    @Override
                    public void onError(int errorCode) {
                        dismissDialog();
                        DeviceConfigSettingActivity.super.finish();
                    }

                    @Override
                    public void onSuccess() {
                        dismissDialog();
                        DeviceConfigSettingActivity.super.finish();
                    }
                });
            }
        };
        if (isLightSwitchOpen || !isTimer || setting_time_view == null || !setting_time_view.isModified()) {
            super.finish();
            return;
        }

        progressDialogs();
        // This local shadows the field: it re-sends the SDK's cached IR mode, not the pending
        // choice, so the device keeps its saved mode.
        IRModeEnum irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
        viewerDevice.setCamIRMode(irMode, callback);
    }

    /**
     * Keeps the light-mode entry hidden until the ViewModel reports whether this device supports
     * it; that answer then drives updateLightEntryVisibility. Results from the inline light-mode
     * view update the status text directly.
     */
    private void initLightModeView() {
        lightModeRLayout = findViewById(R.id.lightModeRLayout);
        lightModeStatusTv = findViewById(R.id.lightModeStatusTv);
        mLightModeView = findViewById(R.id.device_light_mode_view);
        if (lightModeRLayout == null) {
            return;
        }
        lightModeRLayout.setVisibility(View.GONE);

        if (mLightModeView != null) {
            mLightModeView.setOnResultCallback(state -> updateLightModeStatusText(state));
        }

        lightModeViewModel = new ViewModelProvider(this).get(LightModeViewModel.class);
        lightModeViewModel.getLiveState().observe(this, state -> {
            // States for another device id are ignored, so a late answer cannot change this
            // screen.
            if (!TextUtils.equals(mDeviceId, state.getDeviceId())) {
                return;
            }
            lightModeCapabilityResolved = true;
            useLightModeView = state.isLightModeSupported();
            updateLightEntryVisibility();
            if (useLightModeView) {
                // The click listener is attached only once support is confirmed, so a hidden or
                // unsupported entry never opens the panel.
                lightModeRLayout.setOnClickListener(this);
                updateLightModeStatusText(state.getCurrentMode());
            }
        });

        if (!TextUtils.isEmpty(mDeviceId)) {
            lightModeViewModel.loadAll(mDeviceId, false);
        }
    }

    /**
     * An empty or null mode, or a missing status view, leaves the status text unchanged.
     */
    private void updateLightModeStatusText(String lightMode) {
        if (lightModeStatusTv != null && !TextUtils.isEmpty(lightMode)) {
            lightModeStatusTv.setVisibility(View.VISIBLE);
            lightModeStatusTv.setText(LightModeConstants.INSTANCE.getModeNameResId(lightMode));
        }
    }

    private void showLightModePanel() {
        LightModeView lightModeView = mLightModeView;
        if (lightModeView != null) {
            lightModeView.showPanel(this, mDeviceId, 0);
        }
    }

    private boolean useLightModeView = false;
    private boolean lightModeCapabilityResolved = false;
    private boolean legacyLightViewInitialized = false;


    /**
     * Called from initData and from the light-mode observer, in either order. The new entry wins
     * only when capability is resolved and supported, and then both legacy rows are hidden.
     * Otherwise the legacy rows are set up, but only once initData has loaded the white-lamp
     * state. Example: if the ViewModel says "supported" first, initData's later call returns early
     * and the legacy rows stay hidden.
     */
    private void updateLightEntryVisibility() {
        boolean lightModeVisible = lightModeCapabilityResolved && useLightModeView;
        if (lightModeRLayout != null) {
            lightModeRLayout.setVisibility(lightModeVisible ? View.VISIBLE : View.GONE);
        }
        if (lightModeVisible) {
            if (infrared_light_mode_layout != null) {
                infrared_light_mode_layout.setVisibility(View.GONE);
            }
            if (multi_light_rl != null) {
                multi_light_rl.setVisibility(View.GONE);
            }
            return;
        }
        if (!legacyLightViewInitialized) {
            return;
        }
        updateLegacyLightEntryVisibility();
    }

    /**
     * White-lamp devices get the multi-light row, labelled from the light level (the scheduler on
     * new devices, DeviceManager on old ones), and lose the IR row. Other devices lose the time
     * view, its divider and the multi-light row, and show the IR row only if an IR LED is
     * supported.
     */
    private void updateLegacyLightEntryVisibility() {
        if (isSupportWhiteLamp) {
            if (infrared_light_mode_layout != null) {
                infrared_light_mode_layout.setVisibility(View.GONE);
            }
            if (multi_light_rl != null) {
                multi_light_rl.setVisibility(View.VISIBLE);
            }
            int mode = (!isOldDevice ?
                    mWhiteLightTimePeriodMannage.getIrMode(mDeviceId)
                    : DeviceManager.getInstance().getIrLampTimeLevel(mDeviceId));
            switch (mode) {
                case 100:
                    multi_light_tv.setText(R.string.open_white_light_one_hour_label);
                    break;
                case 101:
                    multi_light_tv.setText(R.string.open_white_light_three_hour_label);
                    break;
                case 102:
                    multi_light_tv.setText(R.string.open_white_light_six_hour_label);
                    break;
                case 103:
                    multi_light_tv.setText(R.string.open_white_light_ten_hour_label);
                    break;
                case 104:
                    multi_light_tv.setText(R.string.light_auto_mode);
                    break;
                case 105:
                    multi_light_tv.setText(R.string.night_mode_setting_bw_mode);
                    break;
                case 107:
                    multi_light_tv.setText(R.string.white_light_on_time);
                    break;
                case 108:
                    multi_light_tv.setText(R.string.light_colorful_mode);
                    break;
                default:
                    break;
            }
        } else {
            setting_time_view.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
            if (multi_light_rl != null) {
                multi_light_rl.setVisibility(View.GONE);
            }
            if (infrared_light_mode_layout != null) {
                infrared_light_mode_layout.setVisibility(DeviceAbilityTools.INSTANCE
                        .isSupportIRLed(mDeviceId) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Third step of the save chain: writes the mic flag only when it differs from the SDK cache,
     * then moves on to nextStep. A write failure stops the chain with a toast and leaves the
     * screen open.
     */
    private void otherSetting() {
        boolean micOpenFlag = ZJViewerSdk.getInstance()
                .newDeviceInstance(mDeviceId).getCamInfo().isMicOpenFlag();
        if (micOpenFlag != audioOpenFlag) {
            viewerDevice.setMicOpenFlag(audioOpenFlag, new IResultCallback() {

                @Override
                public void onError(int i) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }

                @Override
                public void onSuccess() {
                    nextStep();
                }
            });
        } else {
            nextStep();
        }
    }

    /**
     * Last step of the save chain. Calls to this.finish() go through the override, which may reset
     * time periods, while calls to super.finish() skip it. That is why the paths that have just
     * saved time periods use super.finish(), so the saved values are not reset.
     */
    private void nextStep() {
        if (!isSupportWhiteLamp) {
            IRModeEnum viewerDeviceIrMode = ZJViewerSdk.getInstance()
                    .newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
            // Without a white lamp, an unchanged IR mode needs no write; the override finish()
            // then decides whether to reset timer edits.
            if (viewerDeviceIrMode == irMode) {
                dismissDialog();
                finish();
            } else {
                viewerDevice.setCamIRMode(irMode, new IResultCallback() {

                    @Override
                    public void onError(int i) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }

                    @Override
                    public void onSuccess() {
                        if (isTimer) {
                            setting_time_view.saveTimePeriod(new IResultCallback() {
                                @Override
                                public void onError(int i) {
                                    dismissDialog();
                                    showToast(R.string.warnning_request_failed);
                                }

                                @Override
                                public void onSuccess() {
                                    // The SDK's cached IR cut mode is updated only after both the
                                    // IR mode and the time periods are saved.
                                    viewerDevice.getCamInfo().setIRCutMode(irMode.intValue());
                                    dismissDialog();
                                    DeviceConfigSettingActivity.super.finish();
                                }
                            });
                        } else {
                            dismissDialog();
                            finish();
                        }

                    }
                });
            }
        } else {
            if (isTimer) {
                setting_time_view.saveTimePeriod(new IResultCallback() {
                    @Override
                    public void onError(int i) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }

                    @Override
                    public void onSuccess() {
                        viewerDevice.getCamInfo().setIRCutMode(irMode.intValue());
                        dismissDialog();
                        DeviceConfigSettingActivity.super.finish();
                    }
                });
            } else {
                dismissDialog();
                finish();
            }
        }
    }

    /**
     * Second step of the save chain: writes the speaker volume only when it differs from the SDK's
     * cached volume. A failure only closes the progress dialog and stops the chain.
     */
    private void saveConfig() {
        if (supportVolumeSetting) {
            if (selectCurVolume != viewerDevice.getDeviceVolume()) {
                viewerDevice.setVolume(selectCurVolume, new IResultCallback() {
                    @Override
                    public void onError(int errorCode) {
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess() {
                        saveDeviceConfig();
                    }
                });
            } else {
                saveDeviceConfig();
            }
        } else {
            saveDeviceConfig();
        }
    }

    /**
     * Writes the camera on/off flag only when the switch differs from the cached camera info;
     * changeDeviceOpenFlag handles rollback and the toast on failure, and this error path stops
     * the chain.
     */
    private void saveDeviceConfig() {
        if (mCameraInfo.isCameraOpenFlag() != mDataBind.timerView.deviceSwitch.isChecked()) {
            changeDeviceOpenFlag(mDataBind.timerView.deviceSwitch.isChecked(), new IResultCallback() {
                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                }

                @Override
                public void onSuccess() {
                    otherSetting();
                }
            });
        } else {
            otherSetting();
        }

    }

    @Override
    public void rightClick(@NonNull View view) {
        progressDialogs();
        boolean handInfraredLight = DeviceAbilityTools.INSTANCE.isSupportIRLed(mDeviceId);
        if (!isSupportWhiteLamp && handInfraredLight) {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            device.setCamIRMode(irMode, new IResultCallback() {
                @Override
                public void onError(int i) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }

                @Override
                public void onSuccess() {
                    saveConfig();
                }
            });
        } else {
            saveConfig();
        }
    }

    /**
     * Marks one of the two infrared options from irAuto: true selects the close-for-ten option,
     * false selects the smart option; the status text changes to match.
     */
    public void showInfraredSetting() {
        if (irAuto) {
            infrared_light_status.setText(R.string.close_infrared_ten_label);
            ir_close_10_iv.setImageResource(R.mipmap.select);
            ir_auto_iv.setImageResource(R.drawable.unselect);
        } else {
            infrared_light_status.setText(R.string.speed_playback_smart_label);
            ir_close_10_iv.setImageResource(R.drawable.unselect);
            ir_auto_iv.setImageResource(R.mipmap.select);
        }
    }


    /**
     * Dispatches row clicks by view id. Screens whose result matters use launcher so
     * handleActivityResult can update this screen; the one-key alarm screen uses startActivity
     * because nothing is returned.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.multi_light_rl:
                // White-lamp devices open the extended light screen with only the device id;
                // others open the basic screen with the current irMode so it can preselect it.
                if (isSupportWhiteLamp) {
                    intent = new Intent(this, WelnoToSettingActivityEx.class);
                    intent.putExtra("deviceId", mDeviceId);
                    launcher.launch(intent);
                } else {
                    intent = new Intent(this, WelnoToSettingActivity.class);
                    intent.putExtra("ir_mode", irMode.intValue());
                    intent.putExtra("deviceId", mDeviceId);
                    launcher.launch(intent);
                }
                break;
            case R.id.infrared_light_mode_layout:
                intent = new Intent(this, ActivityInfraredLightSetting.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("infrared_mode", irMode.intValue());
                launcher.launch(intent);
                break;
            case R.id.doorbell_infrared_light_mode_layout:
                intent = new Intent(this, ActivityInfraredModeSetting.class);
                intent.putExtra("deviceId", mDeviceId);
                launcher.launch(intent);
                break;
            case R.id.device_position_rl:
            case R.id.doorbell_device_position_rl:
                if (pictureFlip == null) {
                    pictureFlip = new PictureFlipDialog();
                }
                // The dialog returns the new inversion bitmask. The label follows its vertical
                // bits, and the whole value becomes the pending inversionType.
                pictureFlip.showWithCallback(this, mDeviceId, new OnResultListener() {
                    @Override
                    public void onResult(Object result) {
                        Integer resultInt = (Integer) result;
                        if ((resultInt & InversionTypeEnum.VERTICAL_UP.intValue()) > DEFAULT_VALUE) {
                            device_position_tv.setText(getString(R.string.text_camera_upright));
                        } else if ((resultInt & InversionTypeEnum.VERTICAL_DOWN.intValue()) > DEFAULT_VALUE) {
                            device_position_tv.setText(getString(R.string.text_camera_reversed));
                        }
                        inversionType = resultInt;

                    }
                });

                break;
            case R.id.gun_ball_location_rl:
            case R.id.gun_ball_location_arrow_iv:
                showGunBallLocationDialog();
                break;
            case R.id.position_up_view:
                // Old devices get only the vertical flag, while newer ones also get MIRROR_ENABLE,
                // matching the field's default.
                if (ZJViewerSdk.getInstance().getOldInstance()
                        .isOldDevice(mDeviceId)) {
                    inversionType = InversionTypeEnum.VERTICAL_UP.intValue();
                } else {
                    inversionType = InversionTypeEnum.VERTICAL_UP.intValue() | InversionTypeEnum.MIRROR_ENABLE.intValue();
                }
                device_position_tv.setText(getString(R.string.setting_camera_position_up));
                position_up_view.setBackgroundResource(R.drawable.device_position_bg);
                position_up_iv.setImageResource(R.drawable.position_up);
                position_down_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
                position_down_iv.setImageResource(R.drawable.position_down_unselected);
                break;
            case R.id.position_down_view:
                if (ZJViewerSdk.getInstance().getOldInstance()
                        .isOldDevice(mDeviceId)) {
                    inversionType = InversionTypeEnum.VERTICAL_DOWN.intValue();
                } else {
                    inversionType = InversionTypeEnum.VERTICAL_DOWN.intValue() | InversionTypeEnum.MIRROR_ENABLE.intValue();
                }
                device_position_tv.setText(getString(R.string.text_camera_reversed));
                position_up_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
                position_up_iv.setImageResource(R.drawable.position_up_unselected);
                position_down_view.setBackgroundResource(R.drawable.device_position_bg);
                position_down_iv.setImageResource(R.drawable.position_down);
                break;
            // Hides the inline position picker and relabels the row from the pending
            // inversionType, using the same bit tests as initData.
            case R.id.close_select_imgBtn:
                device_position_select_bg.setVisibility(View.GONE);
                device_position_select_layout.setVisibility(View.GONE);
                if ((inversionType & InversionTypeEnum.VERTICAL_UP.intValue()) > DEFAULT_VALUE) {
                    device_position_tv.setText(getString(R.string.text_camera_upright));
                } else if ((inversionType & InversionTypeEnum.VERTICAL_DOWN.intValue()) > DEFAULT_VALUE) {
                    device_position_tv.setText(getString(R.string.text_camera_reversed));
                }
                break;
            case R.id.ir_cancel_btn:
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                break;
            case R.id.one_key_alarm_layout:
                intent = new Intent(this, OneKeyAlarmSettingActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("ap_mode", isApMode);
                startActivity(intent);
                break;

            case R.id.privacy_area_layout:
                Logger.INSTANCE.trace("devcfg", "privacy_area_layout");
                intent = new Intent(this, MultAreaSettingActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                launcher.launch(intent);
                break;
            case R.id.turnOffDeviceScreenLayout:
                intent = new Intent(this, AutoTurnOffScreenActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                launcher.launch(intent);
                break;
            case R.id.ir_close_10:
                irAuto = true;
                showInfraredSetting();
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                break;
            case R.id.ir_auto:
                irAuto = false;
                showInfraredSetting();
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                break;
            case R.id.power_rate_layout:
                showPowerModeDialog();
                break;
            case R.id.lightModeRLayout:
                showLightModePanel();
                break;
            default:
                break;

        }
    }

    /**
     * Asks for confirmation before the gun-ball location check. Confirm closes the dialog and
     * opens the check screen with the device id and AP-mode flag; cancel only closes. The callback
     * and texts are set before showAll displays the dialog.
     */
    private void showGunBallLocationDialog() {

        DialogHelper instance = DialogHelper.getInstance9();
        instance.showCallbackDialog(this, false, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                instance.dismissAll();
                Intent intent = new Intent(DeviceConfigSettingActivity.this, GunBallCheckingActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("ap_mode", isApMode);
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                instance.dismissAll();
            }
        });

        instance.setTitleRes(R.string.alert_title);
        instance.setContentRes(R.string.gun_ball_location_check_tips);
        instance.setLeftButtonTextRes(R.string.no_check_camera);
        instance.setRightButtonTextRes(R.string.start_check_camera);
        instance.setLeftButtonColor(R.color.theme_color);
        instance.setRightButtonColor(R.color.theme_color);
        instance.showAll();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mIsUpdateUI) {
            mIsUpdateUI = false;
            // 从子页面返回后刷新移动侦测状态
            initMotionDetectView();
        }
        if (lightModeViewModel != null && lightModeRLayout != null && lightModeRLayout.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(mDeviceId)) {
                lightModeViewModel.loadAll(mDeviceId, false);
            }
        }
    }
}
