package com.torrelia.care.viewer.main;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.evlevio.smarthome.viewer.business.impl.AudioDevice;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity;
import com.torrelia.care.viewer.timeLine.TimerLineActivity;
import com.torrelia.care.viewer.user.VideoListActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.framwork.dialog.WelnoToTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import annotations.FieldMarker;
import annotations.TypeMarker;
import animation.AnimationBind;
import app.callbacks.ConfirmCallback;
import app.log.Logger;
import app.util2.DialogHelper;
import app.weburl.WebUrls;
import call.state.CallEvent;
import call.state.CallFlags;
import welnoto.WelnotoTimeScheduler;
import tracking.PageTrack;

/**
 * This is the live view page. It dispatches every control click here and listens for first-frame,
 * talk-volume, rate, failure, config, status and 4G package notices.
 */
@PageTrack
@TypeMarker
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener,
        IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {

    public static final int REQUEST_CODE = 100;

    private View double_screen_live_video_setting_iv;

    @FieldMarker
    LinearLayout double_screen_back_ll;

    @FieldMarker
    RelativeLayout double_screen_title_rl;

    @FieldMarker
    public ZJMediaRenderView hmMediaRenderView;

    @FieldMarker
    RelativeLayout no_dac_view;

    @FieldMarker
    ImageButton sound_imgBtn;

    @FieldMarker
    ImageButton record_imgBtn;

    @FieldMarker
    ImageButton capture_imgBtn;

    @FieldMarker
    ConstraintLayout weak_alarm_view;

    @FieldMarker
    ImageButton weak_close_btn;

    private AppCompatTextView electronic_zoom_icon;

    private TextView live_direction_recovery_view;

    private View video_ic_buzzer_layout;

    private AppCompatTextView land_video_ic_buzzer_countdown;

    private View land_video_ic_buzzer_layout;

    public ChangeVideoZoomView change_video_zoom;

    @FieldMarker
    RelativeLayout dac_layout;

    @FieldMarker
    ConstraintLayout ptz_layout;

    @FieldMarker
    LinearLayout infrared_setting;

    @FieldMarker
    View light_setting;

    @FieldMarker
    RelativeLayout video_bg_rl;

    @FieldMarker
    LinearLayout quality_btn_ll;

    @FieldMarker
    LinearLayout back_ll;

    private boolean isTimer;

    LiveVideoBottomTabView ptz_imgBtn;

    private View ptz_ability_layout;

    LiveVideoBottomTabView mic_imgBtn;

    LiveVideoBottomTabView dac_imgBtn;

    LiveVideoBottomTabView dunction_imgBtn;

    LiveVideoBottomTabView play_back_btn;

    @FieldMarker
    ImageButton fullScreen_imgBtn;

    @FieldMarker
    Button ir_cancel_btn;

    @FieldMarker
    View control_content_layout;

    private View middle_control_layout;

    private ImageView landSoundIcon;

    private ImageView landSoundIconDog;

    @FieldMarker
    ImageView landscape_mic_image;

    @FieldMarker
    LinearLayout record_capture_prompt_look;

    @FieldMarker
    LinearLayout record_capture_prompt_share;

    @FieldMarker
    ImageView landscape_record_video;

    @FieldMarker
    LinearLayout land_quality_btn_ll;

    @FieldMarker
    LinearLayout record_capture_prompt_close;

    ConstraintLayout land_record_capture_prompt_layout;

    @FieldMarker
    RelativeLayout title_rl;

    TextView land_record_capture_prompt_look;

    TextView land_record_capture_prompt_share;

    private boolean isStream16to18;

    @FieldMarker
    ImageView land_record_capture_prompt_close;

    boolean isDoubleScreenPlay;

    boolean gotoSetting = false;

    /**
     * The page starts in single-lens mode until the selector reports another one.
     */
    int currentMode = VideoPlayModeSelector.querySingleMode();

    private CameraBean mCameraBean;

    public boolean fishEyeCamera;

    LiveHandler mHandler;

    public boolean apMode;

    protected String mDeviceId;

    private boolean isClickPreset;
    private VideoPlayModeSelector videoPlayModeSelector;
    private VideoFunctionFragment videoFunctionFragment;
    private PresetFragment presetFragment;
    private VideoCallViewModel callViewModel;
    private PopupWindow landCallPop;
    private View mHuman_region_title_rl;
    private boolean hasMultipleCamera;
    private View added_preset_icon;
    private View live_video_setting_iv;

    @AnimationBind
    public Animation alpha_out;

    @AnimationBind
    public Animation slide_up_alpha_out;

    @FieldMarker
    CheckBox change_inner_record_mode;

    double currVideoZoomScale;

    protected String deviceName;

    protected int lightInterval;

    private WelnotoTimeScheduler mWhiteLightTimePeriodMannage;

    private WelnoToTimeSelectDialog welnoToTimeSelectDialog;

    public boolean onStop;

    protected String pairDeviceId;

    protected int promptType;

    protected String weakDeviceId;

    /**
     * 1 matches ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, the value compared against in the mode
     * callback.
     */
    protected int orientationStatus = 1;

    boolean recording = false;

    private boolean isGotoTimerLine = false;

    Runnable hideRunnable;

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
            intent.putExtra("web_url", String.format(WebUrls.IOTSuitShopUrl(), ZJUtil.getCurLanguage()));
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
                if (currentMode == VideoPlayModeSelector.querySingleMode()) {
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
                } else if (currentMode == VideoPlayModeSelector.queryDoubleMode()) {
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
                    // orientationStatus starts at 1, which equals SCREEN_ORIENTATION_PORTRAIT, so
                    // the 3D position overlay appears in portrait unless the orientation changed.
                    if (hasMultipleCamera && orientationStatus == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        hmMediaRenderView.showLand3DPosition(true);
                    }
                } else if (currentMode == VideoPlayModeSelector.queryImmersionMode()) {
                    if (video_bg_rl != null) {
                        // Immersion mode clears the video background container before
                        // selectPlayModel fills it.
                        video_bg_rl.removeAllViews();
                    }
                    selectPlayModel(currentMode);
                    setImmersionLayoutView();
                    if (hasMultipleCamera && orientationStatus == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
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
                callViewModel.sendEvent(CallEvent.EventDismissed.instance);
            }
        }
    }


}
