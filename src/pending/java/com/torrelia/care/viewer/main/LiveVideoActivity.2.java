package com.torrelia.care.viewer.main;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import contract.ActivityResultStarterContract;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.hm.base.AdAnalysisManager;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.care.view.LiveVideoDogControlView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.framwork.network.model.PayInfoBean;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;
import io.reactivex.disposables.Disposable;
import reactive.ResultObserver;
import reactive.StreamSource;
import app.util2.CommonUtils;
import app.util2.DateUtil2;
import app.util2.DialogHelper;
import app.util2.SharedPrefsHelper;
import app.util2.ToastUtil;
import app.log.Logger;
import app.callbacks.ConfirmCallback;
import app.callbacks.ResultCallback;
import call.state.CallEvent;
import executor.AppExecutors;
import payment.OrderResultCallback;
import payment.PayCallback;
import taldelia.dialog.BuyCloudDialogManager;
import markers.ActivityMarker;
import annotations.TypeMarker7;
import annotations.FieldMethodParamMarker12;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@ActivityMarker
@TypeMarker7
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener,
        IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {

    public static final int REQUESTPERMISSION = 0;
    protected String mDeviceId;
    protected String deviceName;
    protected DeviceBean deviceInfo;
    public boolean isLandZoomShowing;
    public boolean deviceOpenFlag;
    public boolean apMode;
    protected int orientationStatus = 1;
    int currentMode = VideoPlayModeSelector.querySingleMode();
    boolean canChangePlayMode = false;
    @FieldMethodParamMarker12
    TextView double_screen_camera_name;
    @FieldMethodParamMarker12
    TextView land_camera_name;
    @FieldMethodParamMarker12
    TextView land_camera_name_dog;
    @FieldMethodParamMarker12
    TextView camera_name;
    @FieldMethodParamMarker12
    LinearLayout quality_btn_ll;
    @FieldMethodParamMarker12
    LinearLayout land_quality_btn_ll;
    @FieldMethodParamMarker12
    ImageView last_image_iv;
    @FieldMethodParamMarker12
    ProgressBar loading_progressbar;
    @FieldMethodParamMarker12
    TextView awaken_device_tv;
    @FieldMethodParamMarker12
    public ZJMediaRenderView hmMediaRenderView;
    @FieldMethodParamMarker12
    View loading_video_layout;
    @FieldMethodParamMarker12
    LiveVideoDogControlView lvDogControl;
    @FieldMethodParamMarker12
    RelativeLayout relative_up;
    ImmersionModeFragment immersionModeFragment;
    private PopupWindow landCallPop;
    private JoystickTask vrPtzTimerTask;
    /**
     * One Timer is shared by all joystick tasks, so tasks run one after another on its single
     * thread.
     */
    private Timer timer = new Timer();
    private boolean isHD;
    private boolean isPackageLoading = false;
    private boolean mIsClickPackage = false;
    private boolean mIsShowPackageLoading = false;


    ActivityHandler mHandler;
    private BuyCloudDialogManager mBuyCloudDialogManager;
    private boolean isAiDog = false;
    private boolean isAiDogControl = false;
    private IZJViewerDevice viewerDevice;

    private VideoFunctionFragment videoFunctionFragment;

    private PresetFragment presetFragment;

    private Disposable resampleMp4FileDisposable;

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

    private VideoCallViewModel callViewModel;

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

    public static class RecordingTimeRunnable implements Runnable {

        public LiveVideoActivity activity;

        public RecordingTimeRunnable(LiveVideoActivity activity) {
            this.activity = (LiveVideoActivity) new WeakReference<>(activity).get();
        }

        @Override
        public void run() {
            // currentSecond counts milliseconds despite its name. After three ticks it holds 3000,
            // which is what formatDuration receives.
            activity.currentSecond += 1000;
            String timeStr = DateUtil2.formatDuration(activity.currentSecond);
            Logger.INSTANCE.trace("SKYTest", "TimeRunnable run timeStr:" + timeStr);
            activity.recording_time_tv.setText(timeStr);
            // Reposts itself every 1000 ms only while not paused. Once isPause is set, the count
            // freezes until something posts this runnable again.
            if (!activity.isPause) {
                activity.mHandler.postDelayed(this, 1000);
            }
            activity.immersionModeFragment.setRecordTime(timeStr);
        }
    }

    public static class JoystickTask extends TimerTask {

        public VRVirtualJoysticDirection direction;
        public LiveVideoActivity activity;

        public JoystickTask(VRVirtualJoysticDirection direction, LiveVideoActivity activity) {
            this.direction = direction;
            this.activity = (LiveVideoActivity) new WeakReference<>(activity).get();
        }

        @Override
        public void run() {
            // Runs on the Timer's background thread, not the UI thread.
            activity.hmMediaRenderView.simulatorVirtualJoysticControl(direction);
        }
    }

    static int time = 5;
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
            // Auto-hide acts only while the top bar is visible and orientationStatus is 2. It
            // closes the landscape call popup, then hides controls unless the zoom panel is open.
            if (relative_up.getVisibility() == View.VISIBLE) {
                if (orientationStatus == 2) {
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

    ChangeVideoZoomView.ChangeVideoZoomListener fishEyeZoomListener = new LiveVideoFishEyeZoomListener(this);
    ChangeVideoZoomView.ChangeVideoZoomListener physicalZoomListener = new LiveVideoPhysicalZoomListener(this);
    ChangeVideoZoomView.ChangeVideoZoomListener changCamZoomListener = new LiveVideoChangeCamZoomListener(this);
    Runnable scaleResetRunnable = () -> {
        // The zoom is reset to 1.0 only outside single-picture mode.
        if (currentMode != VideoPlayModeSelector.querySingleMode()) {
            hmMediaRenderView.setZoomScale(true, 1.0);
        }
    };

    private List<StreamSource<Boolean>> multiObservableList = new ArrayList<>();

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
            // The progress dialog is dismissed only on completion, which also drops the pending
            // sources.
            dismissDialog();
            multiObservableList.clear();
        }

        @Override
        public void onError(Throwable e) {
            showToast(R.string.warnning_save_movie_failed);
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
}
