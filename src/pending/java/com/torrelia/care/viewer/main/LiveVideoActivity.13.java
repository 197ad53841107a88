package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.FunctionFailureEnum;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.hm.base.ActivityStackManager;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.hubiotmodule.nvrDevice.AIBoxDeviceSettingActivity;
import com.torrelia.hubiotmodule.nvrDevice.NvrSubDeviceSettingActivity;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import util.CacheStore;
import app.util2.ToastUtil;
import java.util.List;

import annotations.FieldMarker;
import annotations.TypeMarker;

import events.EventMessage;

import logging.LogHelper;

import welnoto.WelnotoTimeScheduler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.LiveViewBinding;

import state.LiveVideoViewModel;

@events.PageTrack
@TypeMarker
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,View.OnLongClickListener,
        ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback,
        VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {
    public static final int REQUEST_CODE = 100;

    protected String mDeviceId;
    public boolean onStop;
    public boolean apMode;
    @FieldMarker
    public ZJMediaRenderView hmMediaRenderView;
    @FieldMarker
    ConstraintLayout weak_alarm_view;
    @FieldMarker
    ImageButton weak_close_btn, capture_imgBtn, record_imgBtn;
    @FieldMarker
    TextView land_camera_name, land_camera_name_dog;
    @FieldMarker
    LinearLayout quality_btn_ll;
    @FieldMarker
    LinearLayout land_quality_btn_ll;
    @FieldMarker
    ImageView land_record_capture_prompt_close;
    TextView land_record_capture_prompt_look;
    TextView land_record_capture_prompt_share;
    @FieldMarker
    LinearLayout back_ll;
    @FieldMarker
    TextView camera_name;
    @FieldMarker
    LinearLayout double_screen_back_ll;
    @FieldMarker
    TextView double_screen_camera_name;
    @FieldMarker
    ImageView mic_image, landscape_mic_image;
    @FieldMarker
    ImageButton sound_imgBtn;
    LiveVideoBottomTabView dac_imgBtn;
    LiveVideoBottomTabView play_back_btn;
    @FieldMarker
    View light_setting;
    @FieldMarker
    LinearLayout infrared_setting;
    @FieldMarker
    Button ir_cancel_btn;
    LiveVideoBottomTabView ptz_imgBtn, mic_imgBtn;
    private AppCompatImageView video_ic_buzzer_iv;
    LiveVideoBottomTabView dunction_imgBtn;
    @FieldMarker
    ImageButton fullScreen_imgBtn;
    @FieldMarker
    ImageView landscape_record_video;
    private String TAG = "LiveVideoActivity";
    ImmersionModeFragment immersionModeFragment;
    private IZJViewerIoT izjViewerIoT;
    private View double_screen_live_video_setting_iv;
    boolean gotoSetting = false;
    private View land_video_ic_buzzer_layout, video_ic_buzzer_layout;
    private AppCompatTextView video_ic_buzzer_tv, land_video_ic_buzzer_countdown;
    @FieldMarker
    LinearLayout record_capture_prompt_close;
    @FieldMarker
    LinearLayout record_capture_prompt_share;
    @FieldMarker
    LinearLayout record_capture_prompt_look;
    private ImageView landSoundIcon;
    private ImageView landSoundIconDog;
    private View live_video_setting_iv, added_preset_icon;
    private DeviceTypeEnum deviceType;
    private AppCompatTextView duplexing_device_intercomb_prompt;

    /**
     * Starts in single play mode until changed.
     */
    int currentMode = VideoPlayModeSelector.querySingleMode();
    public boolean exit;
    private TextView live_direction_recovery_view;
    private boolean talkAutoPlayAudio;
    private alledor.DacListAdapter recyclerAdapter;
    public boolean isDuplexTalk = false;
    private boolean isOldDevice;
    private boolean isNvrSubDevice;
    protected String deviceName;
    protected String groupId;
    private String subDeviceID;
    private int channelId;
    private RvsVideoManager rvsVideoManager;
    private WelnotoTimeScheduler mWhiteLightTimePeriodMannage;
    protected int lightInterval;
    private CameraBean mCameraBean;
    private List<LensBean> mLensList;
    private ActivityResultLauncher<Intent> launcher;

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
        }
        // Flipped once per call, after either branch has run, so the next call takes the other
        // branch.
        isDuplexTalk = !isDuplexTalk;
        immersionModeFragment.updateTalkState();
    }
}
