package com.torrelia.care.viewer.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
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
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.LiveVideoDogControlView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.lightmode.LightModeView;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.utils.VideoResampleHelper;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.view.WelnoToTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import alledor.DacListAdapter;
import app.log.Logger;
import app.core.DirectoryProvider;
import app.util.ExecutorManager;
import app.util2.DateUtil2;
import app.util2.DecimalFormatUtil;
import reactive.RxTimer;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import annotations.FieldMethodParamMarker12;
import annotations.MethodMarker9;
import annotations.TypeMarker7;
import tracking.PageTrack;

/**
 * Live view screen for one device, identified by mDeviceId. It drives the render view's stream,
 * local recording, talk, snapshot, preset and light/IR controls, and receives SDK callbacks
 * through the interfaces listed here.
 */
@PageTrack
@TypeMarker7
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback,
        VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {

    @FieldMethodParamMarker12
    TextView recording_time_tv;
    @FieldMethodParamMarker12
    RelativeLayout recording_rl;
    @FieldMethodParamMarker12
    RelativeLayout title_rl;
    @FieldMethodParamMarker12
    RelativeLayout double_screen_title_rl;
    @FieldMethodParamMarker12
    public ZJMediaRenderView hmMediaRenderView;
    @FieldMethodParamMarker12
    View loading_video_layout;
    @FieldMethodParamMarker12
    ProgressBar loading_progressbar;
    @FieldMethodParamMarker12
    TextView awaken_device_tv;
    @FieldMethodParamMarker12
    View disable_view;
    @FieldMethodParamMarker12
    SwitchCompat device_switch;
    public ChangeVideoZoomView change_video_zoom;
    @FieldMethodParamMarker12
    CheckBox change_inner_record_mode;
    @FieldMethodParamMarker12
    ImageButton capture_imgBtn;
    @FieldMethodParamMarker12
    ImageView last_image_iv;
    @FieldMethodParamMarker12
    ImageButton record_imgBtn;
    @FieldMethodParamMarker12
    ImageButton fullScreen_imgBtn;
    @FieldMethodParamMarker12
    ImageButton sound_imgBtn;
    @FieldMethodParamMarker12
    ImageView landscape_record_video;
    LiveVideoBottomTabView ptz_imgBtn;

    @FieldMethodParamMarker12
    LiveVideoDogControlView lvDogControl;
    private String TAG = "LiveVideoActivity";
    public boolean showImage = true;
    public boolean irAuto = true;
    int currentMode = VideoPlayModeSelector.querySingleMode();
    public boolean deviceOpenFlag;
    public boolean exit;
    public boolean playAudio;
    public boolean tempPlayAudio;
    boolean recordResult;
    public boolean onStop;
    boolean recording = false;
    private boolean isVideoPlay = false;
    protected String sharePath;

    public static class RecordingTimeRunnable implements Runnable {
        public LiveVideoActivity activity;

        public RecordingTimeRunnable(LiveVideoActivity activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        public void run() {
            // currentSecond holds milliseconds despite its name. Each tick adds 1000, so after
            // three ticks formatDuration receives 3000.
            activity.currentSecond += 1000;// 毫秒数
            String timeStr = DateUtil2.formatDuration(activity.currentSecond);
            Logger.instance.trace("SKYTest", "TimeRunnable run timeStr:" + timeStr);
            activity.recording_time_tv.setText(timeStr);
            // 如果不是暂停状态
            if (!activity.isPause) {
                // The runnable reschedules itself every 1000 ms only while isPause is false. Once
                // paused, the chain ends and must be posted again to resume counting.
                activity.mHandler.postDelayed(this, 1000);
            }
            activity.immersionModeFragment.updateRecordTime(timeStr);
        }
    }

    private RecordingTimeRunnable mTimeRunnable;
    private boolean isPause = false; // 是否暂停显示录制时间， true 暂停 ， false 运行
    private long currentSecond = 0;// 当前毫秒数

    ActivityHandler mHandler;

    protected long downTime;

    public static class ActivityHandler extends Handler {
        public LiveVideoActivity activity;

        public ActivityHandler(LiveVideoActivity activity) {
            WeakReference<LiveVideoActivity> weakReference = new WeakReference<LiveVideoActivity>(activity);
            this.activity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Message codes: 200 means a capture finished, 400 means saving the photo failed, and
            // 303 carries the IR auto flag in obj. Other codes are ignored.
            int msgId = msg.what;
            Logger.instance.trace("SKYTest", "MyHandler handleMessage what:" + msgId);
            switch (msgId) {
                case 200:
                    activity.showCapturePrompt();
                    if (activity.immersionModeFragment != null) {
                        activity.immersionModeFragment.onCaptureFinished();
                    }
                    break;
                case 400:
                    activity.showToast(R.string.warnning_save_photo_failed);
                    break;
                case 303:
                    // For 303, obj must be a Boolean. Any other type throws ClassCastException,
                    // and null throws NullPointerException on unboxing.
                    activity.irAuto = (boolean) msg.obj;
                    break;
            }
        }
    }

    private boolean isHD;

    protected int lightInterval;
    protected String mDeviceId;
    boolean isDoubleScreenPlay;

    private LightModeView mLightModeView;
    protected long startStreamTime;
    ImmersionModeFragment immersionModeFragment;

    private LensManager mLensManager;

    private CameraBean mCameraBean;

    public boolean isShared;
    private ImageView landSoundIcon;
    private ImageView landSoundIconDog;

    double currVideoZoomScale;

    private View middle_control_layout;

    @MethodMarker9
    public void release() {
        releaseSwitchFreezeBitmap();
        // Glide's clearDiskCache must run off the main thread, so the cleanup work goes to the
        // executor. The stream stop below runs on the calling thread without waiting for it.
        ExecutorManager.holder.getInstanceOrNull().getExecutor().execute(() -> {
            // Glide释放Disk缓存
            Glide.get(LiveVideoActivity.this).clearDiskCache();
            // A final frame is captured only if video actually reached playback.
            if (hmMediaRenderView != null && isVideoPlay) {
                captureImageSaveToLocal();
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


    }


    private boolean isTalking = false;

    boolean isHmMediaRenderViewClick = false; //点击了render view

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
            String curDigitalZoom = DecimalFormatUtil.getInstance().formatWithSeparators(currVideoZoomScale);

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
            FragmentTransaction transaction = getSupportFragmentManager().n();
            transaction.s(R.id.preset_bit_favorites, presetFragment);
            transaction.i();
        }
        if (isShow) {
            preset_bit_favorites.setVisibility(View.VISIBLE);
            if (isDoubleScreenPlay && currentMode == VideoPlayModeSelector.queryDoubleMode()) {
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

    private View preset_bit_favorites;

    private IRModeEnum irMode = IRModeEnum.AUTO;

    private boolean isAiDogControl = false;

    private PresetFragment presetFragment;

    private WelnoToTimeView mNew_light_setting;

    private ProgressBar sound_progress;
    private DacListAdapter recyclerAdapter;

    private boolean isDuplex=false;
    private List<RxTimer<Boolean>> multiObservableList;

    private boolean isTimer =false;
    public void startVideo() {
        // Does nothing once the screen is exiting, so no new stream is requested.
        if (exit) {
            return;
        }
        Logger.instance.info(TAG, "startVideo isCameraOpenFlag:" + ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag());
        onStop = false;

        startStreamTime = System.currentTimeMillis();
        record_imgBtn.setImageResource(R.drawable.recording_close_selector);
        int streamIndex = getStreamIndex();
        // Stream index 0 counts as non-HD; every other index counts as HD.
        isHD = streamIndex != 0;
        hmMediaRenderView.startRealTimeStream(streamIndex, this);
        setVideoStreamUI(true, isHD);
    }
    /**
     * Updates the activity's irMode only when the callback is for this device, concerns the CAMERA
     * item, and reports a mode that differs from the current one. did must be non-null because
     * equals is called on it.
     */
    public static class DeviceConfigListener implements IDeviceCfgUpdateListener {
        public final LiveVideoActivity activity;
        public final String deviceId;

        public DeviceConfigListener(LiveVideoActivity activity, String devId) {
            this.activity = new WeakReference<>(activity).get();
            this.deviceId = devId;
        }

        @Override
        public void onDeviceConfigUpdate(String did, DeviceCfgItemEnum deviceCfgItem) {

            IRModeEnum mode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getCurIRWorkMode();
            IRModeEnum old = activity.irMode;
            if (!TextUtils.isEmpty(deviceId) && did.equals(deviceId) && deviceCfgItem == DeviceCfgItemEnum.CAMERA && mode != activity.irMode) {
                Objects.toString(old);
                activity.irMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getCurIRWorkMode();

            }
        }
    }


    public void startRecordVideo() {
        // Without storage, no timer, file path or recording is started.
        if (!DirectoryProvider.isStorageAvailable()) {
            showToast(R.string.sd_card_not_exist);
            return;
        }
        Logger.instance.trace("SKYTest", "startRecordVideo");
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
        Logger.instance.trace("SKYTest", "stopRecordVideo");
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



    private AwakeAbilityEnum awakeAbility;

    private boolean useLightModeView;

    public static final int REQUEST_CODE;


}
