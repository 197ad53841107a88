package com.torrelia.care.viewer.main;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.lightmode.LightModeView;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.framwork.dialog.WelnoToTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.view.WelnoToTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import app.util2.DialogHelper;
import app.util2.SharedPrefsHelper;
import app.callbacks.WelnoToTimeSettingCallback;
import app.callbacks.ResultListener;
import app.log.Logger;
import app.core.ProcessInitializer;
import call.state.CallEvent;
import call.state.CallFlags;
import annotations.FieldMethodParamMarker12;
import annotations.TypeMarker7;
import tracking.PageTrack;
import welnoto.LedTimerManager;
import welnoto.OldLedTimerManager;
import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * desc :实时视频界面
 */
@PageTrack
@TypeMarker7
public class LiveVideoActivity extends BaseActivity implements
        View.OnClickListener,
        View.OnTouchListener,
        View.OnLongClickListener,
        ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback,
        VideoRateLisener,
        IFailureLisener,
        IDeviceCfgUpdateListener,
        IDeviceStatusListener,
        I4GPackageNoticeListener {
    public static final int REQUEST_CODE = 100;

    private String TAG = LiveVideoActivity.class.getSimpleName();

    LiveVideoBottomTabView dunction_imgBtn;

    private VideoCallViewModel callViewModel;

    /**
     * 连接失败
     */
    @FieldMethodParamMarker12()
    LinearLayout connect_fail_view;

    /**
     * 已经关闭
     */
    @FieldMethodParamMarker12()
    LinearLayout device_close_rl;

    /**
     * 开启设备
     */
    @FieldMethodParamMarker12()
    TextView open_device_tv;

    /**
     * 设备开关
     */
    @FieldMethodParamMarker12()
    SwitchCompat device_switch;

    /**
     * 无法播放
     */
    @FieldMethodParamMarker12()
    View disable_view;

    @FieldMethodParamMarker12()
    View loading_video_layout;

    /**
     * 灯光设置
     */
    @FieldMethodParamMarker12()
    View light_setting;

    @FieldMethodParamMarker12()
    public ZJMediaRenderView hmMediaRenderView;

    @FieldMethodParamMarker12()
    RelativeLayout no_dac_view;

    ImmersionModeFragment immersionModeFragment;

    @FieldMethodParamMarker12()
    RecyclerView recycler_view;

    @FieldMethodParamMarker12()
    ImageButton light_imgBtn;

    @FieldMethodParamMarker12()
    ImageButton sound_imgBtn;

    @FieldMethodParamMarker12()
    LinearLayout quality_btn_ll;

    private ProgressBar sound_progress;

    private ImageView landSoundIcon;

    private ImageView landSoundIconDog;

    private TextView land_network_speed;

    private TextView vertical_land_network_speed;

    private TextView land_network_speed_dog;

    private TextView vertical_land_network_speed_dog;

    private LedTimerManager ledTimerManager;

    private OldLedTimerManager oldLedTimerManager;

    private WelnoToTimeView mNew_light_setting;

    private WelnoToTimeSelectDialog welnoToTimeSelectDialog;

    private LightModeView mLightModeView;

    private DialogHelper mLoadingDialog;

    private PresetFragment presetFragment;

    ConstraintLayout mDeviceTrafficTips;

    ActivityHandler mHandler;

    protected String mDeviceId;

    protected String sharePath;

    protected int lightInterval;

    /**
     * In onPause and onTouch, 2 is checked as the landscape state.
     */
    protected int orientationStatus = 1;

    boolean isMeasured;

    private IZJViewerIoT izjViewerIoT;

    private List<HubIoTBean> dacInfoList = new ArrayList<>();

    boolean recording;

    public boolean deviceOpenFlag;

    public boolean supportPtz, supportWhiteLamp;

    public boolean playAudio;

    public boolean onStop;

    boolean isDoubleScreenPlay;

    int currentMode = VideoPlayModeSelector.querySingleMode();

    boolean canChangePlayMode = false;

    boolean gotoSetting;

    private boolean isOldDevice;

    private boolean isSupportRvsVideo;

    private boolean isAiDog = false;

    private boolean isAiDogControl = false;

    private boolean isGotoTimerLine;

    private boolean isPause;

    public boolean isDuplexTalk = false;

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

    /**
     * 对讲 设备
     */
    private boolean isDuplex = false;

    @Override
    public void onPause() {
        ZJLog.d(TAG, "onPause");
        super.onPause();
        isPause = true;
        pauseElectronicCruise();
        // onResume registers again only when not already registered, so each pause/resume pair
        // keeps a single registration.
        EventBus.getDefault().unregister(this);
        // An open device left in landscape is put back to portrait (1) before the page pauses.
        if (deviceOpenFlag) {
            if (orientationStatus == 2) {
                setRequestedOrientation(1);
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
        String permission = (sharePath.contains("_jpeg.mp4") ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_MEDIA_IMAGES");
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
            setRequestedOrientation(1);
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

    static int time;

    private RecordingTimeRunnable mTimeRunnable;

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
                    // For duplex devices, a press clears every pending callback and message on
                    // mHandler, including the delayed runnable. If a recording is running, the
                    // recording timer is posted again so it keeps ticking.
                    if (isDuplex) {
                        mHandler.removeCallbacksAndMessages(null);
                        Logger.INSTANCE.trace("SKYTest", "recording:" + recording);
                        if (recording) {
                            mHandler.post(mTimeRunnable);
                        }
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
                        // With reverse video in landscape (orientationStatus 2), releasing the mic
                        // sends the dismissed event instead of handling talk.
                        if (isSupportRvsVideo && orientationStatus == 2) {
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
                lightInterval = R.id.radio_1;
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
                lightInterval = R.id.radio_10;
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
                lightInterval = R.id.radio_3;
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
                lightInterval = R.id.radio_6;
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

}
