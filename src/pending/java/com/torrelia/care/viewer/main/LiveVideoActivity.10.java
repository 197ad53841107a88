package com.torrelia.care.viewer.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.LiveVideoDogControlView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.lightmode.LightModeView;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.view.WelnoToTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import app.device.DensityUtils;
import app.log.Logger;
import app.util2.ShareUtils;
import app.util2.SharedPrefsHelper;
import app.util2.StatusBarUtil;
import annotations.MarkedType;
import annotations.TypeMarker;
import callbacks.AiDogControlListener;
import app.callbacks.ResultListener;
import app.callbacks.SwitchStateListener;
import welnoto.LedTimerManager;
import welnoto.OldLedTimerManager;
import tracking.PageTrack;

import kotlin.Pair;

/**
 * Live view screen for one device. It switches between portrait and landscape, single, double and
 * immersion layouts, and drives the function panel, light modes and streams through the viewer
 * SDK.
 */
@PageTrack
@MarkedType
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener,
        IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {
    public static final int REQUEST_CODE;
    int currentMode = VideoPlayModeSelector.querySingleMode();
    /**
     * 视频区域
     */
    @TypeMarker
    RelativeLayout video_bg_rl;
    /**
     * ab顶部区域
     */
    @TypeMarker
    RelativeLayout title_rl;
    private AppCompatTextView electronic_zoom_icon;
    ConstraintLayout double_call_layout;

    /**
     * ab的返回按钮
     */
    @TypeMarker
    LinearLayout back_ll;

    /**
     * 全屏按钮区域
     */
    @TypeMarker
    ImageButton fullScreen_imgBtn;
    /***
     * 全屏时 左侧拧按
     */
    @TypeMarker
    RelativeLayout land_left_rocker_rl;
    /***
     * 全屏时 容器
     */
    @TypeMarker
    RelativeLayout land_screen_rl;
    @TypeMarker
    RelativeLayout double_screen_title_rl;
    /***
     *  质量选择容器
     */
    @TypeMarker
    LinearLayout quality_btn_ll;
    /***
     * ab去声按钮
     */
    LiveVideoBottomTabView mic_imgBtn;
    /***
     * ab top+底部按钮区域
     */
    @TypeMarker
    View control_content_layout;
    /***
     * ab底部视图
     */
    @TypeMarker
    View bottom_view;
    /***
     * ptz控制器
     */
    @TypeMarker
    ConstraintLayout ptz_layout;
    /***
     * ab去声容器
     */
    @TypeMarker
    LinearLayout mic_layout;
    /***
     * 视频播放器
     */
    @TypeMarker
    public ZJMediaRenderView hmMediaRenderView;
    public boolean deviceOpenFlag;
    boolean recording = false;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    /***
     * 设备类型
     */
    private DeviceTypeEnum deviceType;
    private CameraBean mCameraBean;
    /***
     * 设备是否是 zoom相机
     */
    private boolean zoomDevice;
    private boolean isOldDevice, isSupportRvsVideo;
    public boolean fishEyeCamera;
    protected int mDisplayWidth;
    protected String mDeviceId;
    boolean isDoubleScreenPlay;
    protected int lightInterval;
    public boolean oneStream;
    public ChangeVideoZoomView change_video_zoom;
    @TypeMarker
    View light_setting;
    private WelnoToTimeView mNew_light_setting;
    @TypeMarker
    LiveVideoDogControlView lvDogControl;

    private PopupWindow landCallPop;
    ConstraintLayout bottom_ll;
    @TypeMarker
    RelativeLayout relative_up;
    ConstraintLayout relative_down;
    private View land_zoom_layout;
    LiveVideoBottomTabView dunction_imgBtn;
    ImmersionModeFragment immersionModeFragment;
    public boolean isLandZoomShowing;
    private boolean isAiDogControl = false;
    private VideoFunctionFragment videoFunctionFragment;
    // 本地录制PopupWindow显示 View parent
    private ViewGroup recordCapturePromptLayoutParent;
    private View setting_rl, navigation_3d_view;
    private TextView vertical_land_network_speed, vertical_land_network_speed_dog;
    private LightModeView mLightModeView;
    private AppCompatTextView land_video_ic_buzzer_countdown;
    private ConstraintLayout vertical_device_status;
    private CheckBox move_position_3D, navigation_3d;// 智能跟踪和3D定位
    private boolean hasMultipleCamera;
    double currVideoZoomScale;
    private RvsVideoManager rvsVideoManager;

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
            FragmentTransaction transaction = getSupportFragmentManager().n();
            transaction.s(R.id.control_content_layout, videoFunctionFragment);
            transaction.i();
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
        if (currentMode == VideoPlayModeSelector.queryImmersionMode()) {
            //沉浸
            recordCapturePromptLayoutParent.removeView(quality_btn_ll);
            immersionModeFragment.addQualityView(quality_btn_ll);
            // The zoom scale is passed on only when a scale type above 0 is active.
            if (getScaleType() > 0) {
                immersionModeFragment.setZoomScale(currVideoZoomScale);
            }
        } else if (currentMode == VideoPlayModeSelector.queryDoubleMode()) {
            // 双屏
            video_bg_rl.post(() -> {
                setZoomIconLayout(currentMode);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) quality_btn_ll.getLayoutParams();
                params.bottomMargin = video_bg_rl.getHeight() / 2 + DensityUtils.dpToPx(this, 15.0F);
                quality_btn_ll.setLayoutParams(params);
            });
        } else if (currentMode == VideoPlayModeSelector.querySingleMode()) {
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

    private android.widget.RelativeLayout.LayoutParams title_params, video_bg_params;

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
}
