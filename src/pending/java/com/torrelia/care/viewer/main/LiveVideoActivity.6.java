package com.torrelia.care.viewer.main;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.torrelia.care.ext.ViewUtils;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.lightmode.LightModeView;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.framwork.view.WelnoToTimeView;
import com.torrelia.hubiotmodule.view.RockerView;
import app.device.DensityUtils;
import app.util2.SharedPrefsHelper;
import annotations.FieldMarker;
import annotations.TypeMarker;
import binding.AnimationBind;
import tracking.PageTrack;

/**
 * The live video screen. It receives SDK callbacks for first frame, talk volume, video rate,
 * failure, config update, device status and 4G package notices.
 */
@PageTrack
@TypeMarker
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {
    public static final int REQUEST_CODE;
    @FieldMarker
    LinearLayout device_close_rl;
    @FieldMarker
    LinearLayout mic_layout;
    @FieldMarker
    ImageView mic_image;
    @FieldMarker
    View control_content_layout;
    private View middle_control_layout;
    @FieldMarker
    ImageButton capture_imgBtn;
    @FieldMarker
    ImageButton infrared_imgBtn;
    @FieldMarker
    LinearLayout land_quality_btn_ll;
    @FieldMarker
    LinearLayout back_ll;
    @FieldMarker
    ImageButton light_imgBtn;
    @FieldMarker
    ImageButton light_mode_imgBtn;
    @FieldMarker
    LinearLayout double_screen_back_ll;
    @FieldMarker
    RelativeLayout double_screen_title_rl;
    @FieldMarker
    ImageButton direction_up_imgBtn;
    @FieldMarker
    ImageButton direction_down_imgBtn;
    @FieldMarker
    TextView awaken_device_tv;
    @FieldMarker
    SwitchCompat device_switch;
    private View live_video_setting_iv;
    private View double_screen_live_video_setting_iv;
    @FieldMarker
    View disable_view;
    @FieldMarker
    ImageView message_type_iv;
    @FieldMarker
    TextView message_type_tv;
    @FieldMarker
    TextView message_info_tv;
    @FieldMarker
    ImageView last_image_iv;
    @FieldMarker
    ImageView ir_close_10_iv;
    @FieldMarker
    ImageView ir_auto_iv;
    @FieldMarker
    ImageView light_open_1_iv;
    @FieldMarker
    ImageView light_open_3_iv;
    @FieldMarker
    ImageView light_open_6_iv;
    @FieldMarker
    ImageView light_open_10_iv;
    @FieldMarker
    ImageView light_auto_iv;
    @FieldMarker
    ImageView light_ir_iv;
    private LightModeView mLightModeView;
    private WelnoToTimeView mNew_light_setting;
    ConstraintLayout bottom_ll;
    @FieldMarker
    View bottom_view;
    @FieldMarker
    LinearLayout connect_fail_view;

    @FieldMarker
    TextView camera_name;
    @FieldMarker
    TextView double_screen_camera_name;
    @FieldMarker
    TextView land_camera_name;
    @FieldMarker
    TextView land_camera_name_dog;
    @FieldMarker
    TextView current_quality_tv;
    @FieldMarker
    TextView land_current_quality_tv;
    @FieldMarker
    RelativeLayout land_screen_rl;
    @FieldMarker
    RelativeLayout land_left_rocker_rl;
    @FieldMarker
    RockerView land_left_rocker;
    @FieldMarker
    ImageButton fullScreen_imgBtn;
    @FieldMarker
    public ZJMediaRenderView hmMediaRenderView;
    @FieldMarker
    ProgressBar loading_progressbar;
    LiveHandler mHandler;
    @FieldMarker
    Button ir_cancel_btn;
    private BatteryView batteryView3;
    private ImageView batteryCharingIv;
    private BatteryView batteryView3Dog;
    private ImageView batteryCharingDogIv;

    private CheckBox landZoomIcon;
    private CheckBox change_inner_video_mode;
    @FieldMarker
    CheckBox change_inner_record_mode;
    private CheckBox move_position_3D;
    private View land_zoom_layout;
    private View land_small_zoom;
    private View land_big_zoom;
    /**
     * Written by both the zoom listener and the 3D listener.
     */
    public boolean isLandZoomShowing;
    @FieldMarker
    ImageView control_up_pressed_iv;
    @FieldMarker
    ImageView control_left_pressed_iv;
    @FieldMarker
    ImageView control_down_pressed_iv;
    @FieldMarker
    ImageView control_right_pressed_iv;
    @FieldMarker
    ImageView land_left_control_up_pressed_iv;
    @FieldMarker
    ImageView land_left_control_left_pressed_iv;
    @FieldMarker
    ImageView land_left_control_down_pressed_iv;
    @FieldMarker
    ImageView land_left_control_right_pressed_iv;
    ConstraintLayout land_record_capture_prompt_layout;
    TextView land_record_capture_prompt_look;
    TextView land_record_capture_prompt_share;
    @FieldMarker
    ImageView land_record_capture_prompt_close;
    @FieldMarker
    TextView land_record_capture_prompt_label;
    @FieldMarker
    ImageView landscape_mic_image;
    @FieldMarker
    ImageView landscape_record_video;
    private AppCompatImageView load_video_img_icon;
    private ImageView landSoundIcon;
    private ImageView landSoundIconDog;
    TextView network_type;
    private TextView land_network_speed;

    private TextView land_network_speed_dog;
    private View land_device_status;
    private View land_device_dog_status;
    @AnimationBind
    public Animation alpha_in;
    @AnimationBind
    public Animation alpha_out;

    private CameraBean mCameraBean;

    /**
     * Set only from the full-colour check in initFindVeiws.
     */
    private boolean isTimer;

    @FieldMarker
    RelativeLayout dac_layout;
    LiveVideoBottomTabView dac_imgBtn;
    @FieldMarker
    Group fish_zoom_layout;
    @FieldMarker
    View liveLandControlLayout;

    protected String mDeviceId;

    LiveVideoBottomTabView mic_imgBtn;
    LiveVideoBottomTabView dunction_imgBtn;
    @FieldMarker
    LinearLayout infrared_setting;
    @FieldMarker
    View light_setting;

    private boolean isOldDevice;
    private AppCompatTextView duplexing_device_intercomb_prompt;
    private View land_video_ic_buzzer_layout;
    private AppCompatTextView land_video_ic_buzzer_countdown;
    @FieldMarker
    TextView decoder_tv;
    @FieldMarker
    View loading_video_layout;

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

}
