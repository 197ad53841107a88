package com.torrelia.care.viewer.main;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.content.res.ResourcesCompat;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;
import com.hm.base.report.ReportUtil;
import app.util2.DateUtil2;
import app.util2.ToastUtil;
import app.log.Logger;
import annotations.FieldMethodParamMarker12;
import annotations.TypeMarker7;
import tracking.PageTrack;
import java.lang.ref.WeakReference;

@PageTrack
@TypeMarker7
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
    ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {
  public static final int REQUEST_CODE;
  @FieldMethodParamMarker12 RockerView rocker_view;   // 遥控摇杆
  @FieldMethodParamMarker12 RockerView land_left_rocker;  // 横屏时左侧的遥控摇杆
  @FieldMethodParamMarker12 View loading_video_layout;
  @FieldMethodParamMarker12 LinearLayout connect_fail_view;
  @FieldMethodParamMarker12 ImageView land_left_control_left_pressed_iv;  // 横屏时左侧的遥控摇杆 左
  @FieldMethodParamMarker12 ImageView land_left_control_right_pressed_iv;  // 横屏时左侧的遥控摇杆 右
  @FieldMethodParamMarker12 ImageView land_left_control_up_pressed_iv;  // 横屏时左侧的遥控摇杆 上
  @FieldMethodParamMarker12 ImageView land_left_control_down_pressed_iv;  // 横屏时左侧的遥控摇杆 下
  @FieldMethodParamMarker12 ImageView control_left_pressed_iv;  // 遥控摇杆 左
  @FieldMethodParamMarker12 ImageView control_right_pressed_iv;  // 遥控摇杆 右
  @FieldMethodParamMarker12 ImageView control_up_pressed_iv;  // 遥控摇杆 上
  @FieldMethodParamMarker12 ImageView control_down_pressed_iv;  // 遥控摇杆 下
  protected String mDeviceId;
  protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
  ImmersionModeFragment immersionModeFragment;
  /**
   * The speed for the portrait rocker's device PTZ moves; the landscape rocker does not use it.
   */
  int ctrlPtzSpeed = 10;
  ActivityHandler mHandler;
  private CameraBean mCameraBean;
  private DeviceTypeEnum deviceType;
  private boolean hasMultipleCamera;
  public boolean fishEyeCamera;
  @FieldMethodParamMarker12 public ZJMediaRenderView hmMediaRenderView;
  private boolean isVideoPlay = false;
  private PresetFragment presetFragment;
  private VideoFunctionFragment videoFunctionFragment;
  private IZJViewerDevice viewerDevice;
  /**
   * This is compared with the double mode so PTZ moves through the render view know whether
   * double-view play is on.
   */
  int currentMode = VideoPlayModeSelector.querySingleMode();
  boolean isLowPower = false;

  /**
   * The direction mode is passed to both rockers and also selects their backgrounds.
   */
  private RockerView.DirectionMode directionMode = RockerView.DirectionMode.DIRECTION_4_ROTATE_45;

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
              hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.LEFT, 10, 20, currentMode == VideoPlayModeSelector.queryDoubleMode());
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
              hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.RIGHT, 10, 20, currentMode == VideoPlayModeSelector.queryDoubleMode());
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
              hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.UP, 10, 20, currentMode == VideoPlayModeSelector.queryDoubleMode());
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
              hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.DOWN, 10, 20, currentMode == VideoPlayModeSelector.queryDoubleMode());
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

  /**
   * This ticker advances the recording time once per second until the activity is paused.
   */
  public static class RecordingTimeRunnable implements Runnable {
    public LiveVideoActivity activity;

    public RecordingTimeRunnable(LiveVideoActivity activity) {
      this.activity = (LiveVideoActivity)(new WeakReference<>(activity)).get();
    }

    @Override
    public void run() {
      // currentSecond counts milliseconds. Each 1000 ms tick adds 1000, so three ticks add 3000.
      activity.currentSecond += 1000;
      String timeStr = DateUtil2.formatDuration(activity.currentSecond);
      Logger.INSTANCE.trace("SKYTest", "TimeRunnable run timeStr:" + timeStr);
      activity.recording_time_tv.setText(timeStr);
      // The runnable reposts itself only while not paused; the tick that sees isPause still
      // updates both time displays.
      if (!activity.isPause) {
        activity.mHandler.postDelayed(this, 1000L);
      }
      activity.immersionModeFragment.setRecordingTime(timeStr);
    }
  }

}
