package com.torrelia.care.viewer.main;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.business.impl.AudioDevice;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import app.util2.DateUtil2;
import app.util2.DialogHelper;
import app.util2.ToastUtil;
import app.log.Logger;
import call.state.CallState;
import java.lang.ref.WeakReference;
import java.util.function.Consumer;

import annotations.MessageQueryResult;
import annotations.PageTrack;

import annotations.TypeMarker7;

@TypeMarker7
@PageTrack
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
        ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener,
        IDeviceStatusListener, I4GPackageNoticeListener {
    private CameraView cameraView;
    private SubViewMoveLayout cameraRoot;
    public boolean isShared;
    public boolean apMode;
    public boolean fishEyeCamera;//是否鱼眼机
    private boolean isNvrSubDevice;
    private DialogHelper formDeviceCallDialog;
    private int isAutoVideoCall =0;
    boolean canChangePlayMode = false;
    @MessageQueryResult
    ImageView landscape_mic_image;
    private CameraBean mCameraBean;
    ActivityHandler mHandler;
    ImmersionModeFragment immersionModeFragment;
    public ChangeVideoZoomView change_video_zoom;
    @MessageQueryResult
    public ZJMediaRenderView hmMediaRenderView;
    /**
     * Starts in single mode until initDoubleVideoPlay picks the device's mode.
     */
    int currentMode = VideoPlayModeSelector.querySingleMode();
    public static final int REQUEST_CODE;
    private static boolean isPlayVideo;
    /**
     * 设备id
     */
    protected String mDeviceId;
    public boolean playAudio;
    public boolean supportAttachPTZ;
    public boolean supportBuzzer;
    public boolean supportPtz;
    public boolean supportRd;
    private TextView callTimerTv, landCallTimerTv;
    private MicCallTabView cameraSwitchBtn, micSwitchBtn;
    private ImageView landCameraSwitch, landMicSwitch, landSoundIcon, landSoundIconDog;
    private Group notOpenCallGroup, openCallGroup;
    private VideoFunctionFragment videoFunctionFragment;
    private PageFunctionModel pageFunctionModel;
    private VideoCallViewModel callViewModel;
    private View added_preset_icon;
    public boolean tempPlayAudio;
    ConstraintLayout double_call_layout;
    @MessageQueryResult
    RelativeLayout dac_layout;
    LiveVideoBottomTabView dunction_imgBtn,dac_imgBtn, mic_imgBtn,ptz_imgBtn, play_back_btn;
    @MessageQueryResult
    ConstraintLayout ptz_layout;
    @MessageQueryResult
    ImageButton sound_imgBtn;
    @MessageQueryResult
    LinearLayout mic_layout;

    /**
     * Status codes map to call controls: 3 is camera and mic on, 1 is camera off and mic on, 2 is
     * camera on and mic off, 4 is both off, and 0 is not in a call. Any other value leaves the UI
     * unchanged. The raw visibilities are Android's 0 VISIBLE, 4 INVISIBLE and 8 GONE.
     */
    private void initCallObserver(){
        // 按通话状态切换竖屏与横屏的通话控件
        callViewModel.observeCallStatus(this, (Consumer<Integer>) (Integer integer) -> {
            switch (integer) {
                case 3:
                    notOpenCallGroup.setVisibility(4);
                    openCallGroup.setVisibility(0);
                    cameraRoot.setVisibility(0);
                    cameraSwitchBtn.updateUI(getString(R.string.text_camera_on), R.drawable.ic_camera_open, R.drawable.live_video_mic_open_bg);
                    micSwitchBtn.updateUI(getString(R.string.text_microphone_on), R.drawable.ic_mic_open, R.drawable.live_video_mic_open_bg);
                    landCameraSwitch.setVisibility(View.VISIBLE);
                    landMicSwitch.setVisibility(View.VISIBLE);
                    landCameraSwitch.setImageResource(R.drawable.landscape_ic_video_on);
                    landMicSwitch.setImageResource(R.drawable.land_hold_talk_press);
                    landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                    break;
                case 1:
                    notOpenCallGroup.setVisibility(4);
                    openCallGroup.setVisibility(0);
                    cameraRoot.setVisibility(8);
                    cameraSwitchBtn.updateUI(getString(R.string.text_camera_off), R.drawable.ic_camera_close, R.drawable.live_video_mic_close_bg);
                    micSwitchBtn.updateUI(getString(R.string.text_microphone_on), R.drawable.ic_mic_open, R.drawable.live_video_mic_open_bg);
                    landCameraSwitch.setVisibility(View.VISIBLE);
                    landMicSwitch.setVisibility(View.VISIBLE);
                    landCameraSwitch.setImageResource(R.mipmap.landscape_ic_video_off);
                    landMicSwitch.setImageResource(R.drawable.land_hold_talk_press);
                    landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                    break;
                case 2:
                    notOpenCallGroup.setVisibility(4);
                    openCallGroup.setVisibility(0);
                    cameraRoot.setVisibility(0);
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
                    notOpenCallGroup.setVisibility(0);
                    openCallGroup.setVisibility(8);
                    cameraRoot.setVisibility(8);
                    landCameraSwitch.setVisibility(View.GONE);
                    landMicSwitch.setVisibility(View.GONE);
                    landscape_mic_image.setImageResource(R.drawable.land_new_hold_talk_selector);
                    break;
                case 4:
                    notOpenCallGroup.setVisibility(4);
                    openCallGroup.setVisibility(0);
                    cameraRoot.setVisibility(8);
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
                ToastUtil.showToast(getString(R.string.curr_video_call_timeout));
            } else if(state instanceof CallState.StateSuccess){
                hangUpCurrVideoCall();
            } else if(state instanceof CallState.StateOn){
                if(((CallState.StateOn) state).isMicOn()){
                    ToastUtil.showToast(getString(R.string.toast_microphone_on_2));
                }else {
                    ToastUtil.showToast(getString(R.string.toast_microphone_off_2));
                }
            } else if(state instanceof CallState.StateFlag){
                if(((CallState.StateFlag) state).isCameraOn()){
                    ToastUtil.showToast(getString(R.string.toast_camera_on_2));
                }else {
                    ToastUtil.showToast(getString(R.string.toast_camera_off_2));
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
            if (mode == VideoPlayModeSelector.querySingleMode()) {
                //单画面的时候,调整布局位置
                setImmersionLayoutView();
            }
            reLayoutCameraViewPassivity();
        });
        // isPlayVideo is static, so the value is shared by every instance of this activity. It is
        // false only in immersion mode.
        isPlayVideo = currentMode != VideoPlayModeSelector.queryImmersionMode();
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
        VideoPlayModeSelector.loadCurrentMode(deviceId, mode -> {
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
            isPlayVideo = currentMode != VideoPlayModeSelector.queryImmersionMode();
            switchPlayMode(mode);
        });

    }
    /**
     * 录制计时任务
     */
    public static class RecordingTimeRunnable implements Runnable {
        public LiveVideoActivity activity;

        public RecordingTimeRunnable(LiveVideoActivity activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        public void run() {
            // currentSecond grows by 1000 per tick, so it counts milliseconds; after three ticks
            // it is 3000 when passed to formatDuration.
            activity.currentSecond += 1000;
            String timeStr = DateUtil2.formatDuration(activity.currentSecond);
            Logger.INSTANCE.trace("SKYTest", "TimeRunnable run timeStr:" + timeStr);
            activity.recording_time_tv.setText(timeStr);
            // The task reposts itself every 1000 ms until isPause is set. The immersion fragment
            // still receives the time of the final tick, because that call follows the check.
            if (!activity.isPause) {
                activity.mHandler.postDelayed(this, 1000);
            }
            activity.immersionModeFragment.setRecordTime(timeStr);
        }
    }
}
