package com.torrelia.care.viewer.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.callbacks.ResultListener;
import app.core.DirectoryProvider;
import app.permission.PermissionListenerAdapter;
import app.permission.PermissionRequester;
import app.util2.BitmapProcessor;
import app.util2.DateUtil2;
import app.util2.DialogHelper;
import app.util2.SharedPrefsHelper;
import annotations.FieldMethodParamMarker12;
import annotations.MethodMarker9;
import annotations.TypeMarker7;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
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
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.dialog.PermissionTopRemarkDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import io.reactivex.disposables.Disposable;
import lightcontrol.NightModeDialog;
import welnoto.LedTimerManager;
import welnoto.OldLedTimerManager;
import rx.RxTimer;
import rxworker.WorkerSchedulers;
import scheduler2.MainThreadSchedulers;
import tracking.PageTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

@PageTrack
@TypeMarker7
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
          ZJMediaRenderView.TalkVolumeCallback,
        VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener, I4GPackageNoticeListener {
    public static final int REQUEST_CODE;
    public boolean irAuto = true;
    private IZJViewerDevice viewerDevice;

    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Remaining seconds for the traffic-tip countdown in startTime. Being static, the value is
     * shared by every instance of this activity.
     */
    static int time;
    public boolean apMode;
    public boolean supportWhiteLamp;
    public boolean supportIRLed;
    @FieldMethodParamMarker12 public ZJMediaRenderView hmMediaRenderView;
    ImmersionModeFragment immersionModeFragment;
    ActivityHandler mHandler;
    ConstraintLayout mDeviceTrafficTips;
    protected String mDeviceId;
    private NightModeDialog infraredModeSelectDialog;
    private CameraBean mCameraBean;
    private PresetFragment presetFragment;
    private VideoFunctionFragment videoFunctionFragment;
    @FieldMethodParamMarker12 ImageButton light_imgBtn;
    @FieldMethodParamMarker12 ImageButton infrared_imgBtn;
    @FieldMethodParamMarker12 ImageButton light_mode_imgBtn;
    @FieldMethodParamMarker12 LinearLayout infrared_setting;
    private DialogHelper mLoadingDialog;
    public boolean exit;
    private boolean isOldDevice;
    private boolean useLightModeView;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private PermissionTopRemarkDialog mPermissionTopRemarkDialog;
    protected String sharePath;
    private android.view.View middle_control_layout;
    private boolean isHD;
    @FieldMethodParamMarker12 LinearLayout quality_btn_ll;
    @FieldMethodParamMarker12 LinearLayout land_quality_btn_ll;
    boolean isDoubleScreenPlay;
    private boolean hasMultipleCamera;
    private boolean isClickPreset;
    private PageFunctionModel pageFunctionModel;
    @FieldMethodParamMarker12 RelativeLayout double_screen_title_rl;
    @FieldMethodParamMarker12 RelativeLayout title_rl;
    private ViewGroup recordCapturePromptLayoutParent;
    private Disposable getZoomValTimerDisposable;
    int currentMode = VideoPlayModeSelector.querySingleMode();
    private boolean isSwitching = false;
    private long switchStreamStartTime = 0L;
    private IRModeEnum irMode = IRModeEnum.AUTO;

    private void startStreamSwitch() {
        // Re-entry guard: a second tap while a switch is in flight is ignored, so isHD flips only
        // once per switch.
        if (isSwitching) {
            return;
        }
        isSwitching = true;
        switchStreamStartTime = System.currentTimeMillis();

        quality_btn_ll.setClickable(false);
        land_quality_btn_ll.setClickable(false);

        // Toggle requested stream type first.
        isHD = !isHD;
        // The freeze frame and the disabled overlay cover the video while the stream type changes.
        showSwitchFreezeFrame();
        fadeInDisableView();

        setVideoStreamUI(false, isHD);
        // Removing first keeps a single timeout pending, three seconds after the latest switch.
        mHandler.removeCallbacks(switchStreamTimeOutRunnable);
        mHandler.postDelayed(switchStreamTimeOutRunnable, 3000L);
    }

    /**
     * Counts down the static time once per second, then fades the traffic tip over 500 ms and
     * hides it. Each tick re-posts before decrementing, so the fade starts time + 1 seconds after
     * the call; for example, time = 3 fades at about 4 s.
     */
    final void startTime() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time == 0) {
                    mDeviceTrafficTips.animate()
                            .setDuration(500)
                            .alpha(0f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    mDeviceTrafficTips.setVisibility(View.GONE);
                                }
                            });
                    mHandler.removeCallbacks(this);
                } else {
                    startTime();
                    time--;
                }
            }
        }, 1000);
    }

    /**
     * Only runs when bit 2 of the camera's zoom ability is set. The zoom is applied once at once,
     * then every 100 ms on the main thread until stopTimerForSpecified disposes the subscription.
     * Errors from the timer are dropped.
     */
    private void startTimerForSpecified(int mZoomVal) {
        // Re-reads the camera bean so the ability check uses current data.
        mCameraBean = viewerDevice.getCameraBean(true);
        if ((mCameraBean.getZoomAbility() & 2) == 2) {
            int maxZoom = DeviceManager.getInstance().getMaxZoom(mDeviceId);
            changeZoomForSpecified(mZoomVal, maxZoom);
            getZoomValTimerDisposable =
                    RxTimer.interval(100, TimeUnit.MILLISECONDS).subscribeOn(WorkerSchedulers.worker())
                            .observeOn(MainThreadSchedulers.mainThread()).subscribe((aLong) -> {
                        changeZoomForSpecified(mZoomVal, maxZoom);
                    }, (throwable) -> {
                    });
        }
    }

    /**
     * 停止定时器
     */
    private void stopTimerForSpecified() {
        if (getZoomValTimerDisposable != null && !getZoomValTimerDisposable.isDisposed()) {
            getZoomValTimerDisposable.dispose();
        }
    }

    /**
     * Electronic cruise is paused and the render camera id is reset before the mode changes, then
     * cruise is set up again for double and single mode.
     */
    private void switchPlayMode(Integer newMode) {
        pauseElectronicCruise();
        if (hmMediaRenderView != null) {
            hmMediaRenderView.resetGLRenderCamId();
        }
        currentMode = newMode;
        selectPlayModel(newMode);
        if (newMode == VideoPlayModeSelector.queryDoubleMode()) {
            setZoomIconLayout(newMode);
            initHumanRegionUI();
            if (middle_control_layout != null) {
                // The middle controls are hidden only in double-screen play after a preset click.
                middle_control_layout.setVisibility(isClickPreset ? (isDoubleScreenPlay ? View.GONE : View.VISIBLE)
                        : View.VISIBLE);
            }
            checkShowZoomIcon();
            defaultElectronicCruise();

            if (hasMultipleCamera && orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                hmMediaRenderView.showLand3DPosition(true);
            }
        } else {
            if (newMode == VideoPlayModeSelector.querySingleMode()) {
                setZoomIconLayout(newMode);
                defaultElectronicCruise();

                if (middle_control_layout != null) {
                    middle_control_layout.setVisibility(View.VISIBLE);
                }
            }

            // Without rectify ability the double-screen title replaces the normal title.
            if (mCameraBean != null) {
                if (!mCameraBean.supportRectifyAbility()) {
                    double_screen_title_rl.setVisibility(View.VISIBLE);
                    title_rl.setVisibility(View.GONE);
                }
            }
            setVideoHeight();
            if (hmMediaRenderView != null && !isDoubleScreenPlay) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                hmMediaRenderView.enableGestureZoom(true);
            }
        }
        // A view can have only one parent, so the quality layout is detached from wherever it sits
        // before being re-added. In immersion mode with no immersion fragment it stays detached.
        if (quality_btn_ll != null) {
            ViewParent viewParent = quality_btn_ll.getParent();
            if (viewParent != null) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(quality_btn_ll);
            }
            recordCapturePromptLayoutParent.removeView(quality_btn_ll);
            if (newMode == VideoPlayModeSelector.queryImmersionMode()) {
                if (immersionModeFragment != null) {
                    immersionModeFragment.addQualityLayout(quality_btn_ll);
                }
            } else {
                recordCapturePromptLayoutParent.addView(quality_btn_ll);
                if (newMode == VideoPlayModeSelector.querySingleMode()) {
                    setImmersionLayoutView();
                }
            }
        }
    }

    /**
     * Shows the 3D positioning hint dialog once per device, if one of its cameras supports it.
     */
    private void threeNavigation() {
        if (!TextUtils.isEmpty(mDeviceId)) {
            List<CameraBean> camInfos = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfos();
            if (camInfos != null && camInfos.size() > 0) {
                boolean showed3DDialog;
                for (CameraBean cameraBean : camInfos) {
                    if ((cameraBean.getSupport3dpositon() & 2) == 2) {
                        showed3DDialog =
                                SharedPrefsHelper.getInstance(LiveVideoActivity.this).getBoolean("Showed3DDialog" + mDeviceId, false);
                        if (!showed3DDialog) {
                            View inflate = View.inflate(this, R.layout.live_video_3d_line_dialog, null);
                            DialogHelper dialogHelper =
                                    DialogHelper.getInstance9().showCustomDialog(LiveVideoActivity.this, inflate, true,
                                            new PtzRockerCancelListener(LiveVideoActivity.this));
                            inflate.findViewById(R.id.close_iv)
                                    .setOnClickListener((view) -> dialogHelper.dismissAll());
                            SharedPrefsHelper.getInstance(LiveVideoActivity.this).putBoolean("Showed3DDialog" + mDeviceId, true);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless all three buttons exist. When the page config turns the IR LED button
     * off, all three are hidden. Otherwise only one is shown, by priority: light-mode view, then
     * white lamp, then IR LED.
     */
    private void updateLightControlButtons() {
        if (light_imgBtn != null && infrared_imgBtn != null && light_mode_imgBtn != null) {
            if (!pageFunctionModel.getLiveVideo().getIrLedBtn()) {
                light_imgBtn.setVisibility(View.GONE);
                infrared_imgBtn.setVisibility(View.GONE);
                light_mode_imgBtn.setVisibility(View.GONE);
                return;
            }
            if (useLightModeView) {
                light_mode_imgBtn.setVisibility(View.VISIBLE);
                light_imgBtn.setVisibility(View.GONE);
                infrared_imgBtn.setVisibility(View.GONE);
            } else if (supportWhiteLamp) {
                light_imgBtn.setVisibility(View.VISIBLE);
                light_mode_imgBtn.setVisibility(View.GONE);
                infrared_imgBtn.setVisibility(View.GONE);
                getLightInterval();
            } else if (supportIRLed) {
                infrared_imgBtn.setVisibility(View.VISIBLE);
                light_imgBtn.setVisibility(View.GONE);
                light_mode_imgBtn.setVisibility(View.GONE);
                // Keeps irMode in step with the device so the night-mode dialog starts from the
                // current IR mode.
                irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
            } else {
                light_imgBtn.setVisibility(View.GONE);
                infrared_imgBtn.setVisibility(View.GONE);
                light_mode_imgBtn.setVisibility(View.GONE);
            }
        }
    }

    public void addPreset() {
        // At most six presets. At the limit the user only gets a toast and nothing is captured.
        if (presetFragment != null && presetFragment.getPresetCount() == 6) {
            KdToast.showToast(R.string.preset_most_six);
            return;
        }
        mLoadingDialog.showLoading(this);
        // The frame is captured on a worker thread. When the capture yields no bitmap nothing is
        // emitted, so the loading dialog is dismissed here rather than in the subscriber.
        RxTimer.create((emitter) -> {
            Bitmap bitmap = hmMediaRenderView.captureVideoImage();
            if (emitter != null && bitmap != null) {
                emitter.onNext(bitmap);
            } else {
                KdToast.showToast(R.string.load_url_fail_tips);
                mLoadingDialog.dismissAll();
            }
        }).subscribeOn(WorkerSchedulers.worker()).observeOn(MainThreadSchedulers.mainThread()).subscribe((bitmap) -> {
            Bitmap newBitmap = BitmapProcessor.Companion.getInstance().process(bitmap);
            if (bitmap == null && newBitmap != null) {
                bitmap = newBitmap;
            }
            if (bitmap != null) {
                addPresetPosition(bitmap);
            }
            mLoadingDialog.dismissAll();
        });
    }

    public void alartIrDialog() {
        // The dialog is built once and reused. Its callback stores the chosen mode before sending
        // it to the device.
        if (null == infraredModeSelectDialog) {
            infraredModeSelectDialog = new NightModeDialog(this, mDeviceId, (irModeEnum) -> {
                irMode = irModeEnum;
                progressDialogs();
                ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(irMode, new PolicySetCallback(this));
            });
        }
        infraredModeSelectDialog.show();
    }

    @Override
    public void appBackgroudFinish() {
        // Exits only when not already exiting and not in AP mode.
        if (!exit) {
            if (!apMode) {
                exit();
            }
        }
    }

    /**
     * On success the default timer policies TIME_DNSET_1 and TIME_DNSET_2 are deleted and irAuto
     * becomes false.
     */
    public void autoIRLed(View view) {
        progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        if (viewerDevice != null) {
            viewerDevice.setCamIRMode(irMode, new IResultCallback() {
                @Override
                public void onSuccess() {
                    dismissDialog();
                    irAuto = false;
                    DeviceManager.getInstance()
                            .deleteTimerPolicy2(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                    DeviceManager.getInstance()
                            .deleteTimerPolicy2(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
                }

                @Override
                public void onError(int i) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }
            });
        }
    }

    /**
     * 截图
     */
    @MethodMarker9
    public void captureImage() {
        List<Bitmap> bitmaps = hmMediaRenderView.captureVideoImages(false);
        if (bitmaps != null && bitmaps.size() > 0) {
            sharePath = "";
            int j = 0;
            // j counts null bitmaps. Message 400 is sent only when every entry was null or the
            // list was empty; otherwise 200.
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap == null) {
                    j++;
                    continue;
                }
                FileOutputStream fos = null;
                try {
                    File dir = DirectoryProvider.getDirectory("Care/app_cache/local/picture");
                    String picFilePath =
                            dir.getAbsolutePath() + "/" + DateUtil2.formatNowCompact() + "_" + i + ".jpg";
                    // The first saved file becomes the share path, but with more than one image
                    // the file at index 1 replaces it. With two images, sharePath ends as the
                    // "_1.jpg" file.
                    if (TextUtils.isEmpty(sharePath) || (bitmaps.size() > 1 && i == 1)) {
                        sharePath = picFilePath;
                    }
                    File picFile = new File(picFilePath);
                    fos = new FileOutputStream(picFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (Exception e) {
                    ZJLog.d("captureImage", "exception = " + e);
                    mHandler.sendEmptyMessage(400);
                    e.printStackTrace();
                    // A failed write stops saving the remaining images.
                    break;
                } finally {
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (j >= bitmaps.size()) {
                mHandler.sendEmptyMessage(400);
            } else {
                mHandler.sendEmptyMessage(200);
            }
        } else {
            mHandler.sendEmptyMessage(400);
        }
    }

    /**
     * 设备开启
     */
    public void changeDeviceOpenFlag() {
        showWaitDlg();
        if (videoFunctionFragment != null) {
            videoFunctionFragment.setDeviceOpenFlag(true);
        }
    }

    /**
     * 切换屏幕方向
     */
    public void changeScreen() {
        // After two seconds the forced orientation is released, but only when system auto-rotate
        // is on; otherwise the current orientation stays locked.
        mHandler.postDelayed(() -> {
            if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }, 2000);
    }

    /**
     * 检查相机和麦克风权限。
     * 顺序：先检查相机权限，如果授予了相机权限，再检查麦克风权限。
     */
    public void checkAudioAndCameraPermissions(Runnable runnable) {
        checkCameraPermission(() -> {
            checkAudioPermission(runnable);
        });
    }

    /**
     * The request title is formatted with the app name. The landscape flag tells the requester how
     * the activity is oriented. The runnable runs only on grant.
     */
    public void checkAudioPermission(Runnable runnable) {
        ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        PermissionRequester.Companion
                .requestSinglePermissionWithFlag(LiveVideoActivity.this,
                        String.format(getString(R.string.wrap_title_allow_mic), getString(R.string.app_name_pro)),
                        getString(R.string.audio_permission_propmt), Manifest.permission.RECORD_AUDIO,
                        orientationStatus == Configuration.ORIENTATION_LANDSCAPE, new PermissionListenerAdapter() {
                            @Override
                            public void onGranted() {
                                runnable.run();
                            }

                            @Override
                            public void onDenied(List<String> deniedList, boolean useAppSetting) {
                                if (mPermissionTopRemarkDialog != null) {
                                    mPermissionTopRemarkDialog.dismiss();
                                }
                                super.onDenied(deniedList, useAppSetting);
                            }

                            @Override
                            public boolean canHandleDenied() {
                                if (mPermissionTopRemarkDialog != null) {
                                    mPermissionTopRemarkDialog.dismiss();
                                }
                                return super.canHandleDenied();
                            }
                        });
    }

    /**
     * On grant the top remark dialog is dismissed before the runnable runs, so a chained
     * microphone request does not appear under it.
     */
    public void checkCameraPermission(Runnable runnable) {
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        PermissionRequester.Companion
                .requestSinglePermissionWithFlag(LiveVideoActivity.this,
                        String.format(getString(R.string.wrap_title_allow_camera), getString(R.string.app_name_pro)),
                        getString(R.string.permission_camera), Manifest.permission.CAMERA,
                        orientationStatus == Configuration.ORIENTATION_LANDSCAPE, new PermissionListenerAdapter() {
                            @Override
                            public void onGranted() {
                                if (mPermissionTopRemarkDialog != null) {
                                    mPermissionTopRemarkDialog.dismiss();
                                }
                                runnable.run();
                            }

                            @Override
                            public void onDenied(List<String> deniedList, boolean useAppSetting) {
                                if (mPermissionTopRemarkDialog != null) {
                                    mPermissionTopRemarkDialog.dismiss();
                                }
                                super.onDenied(deniedList, useAppSetting);
                            }

                            @Override
                            public boolean canHandleDenied() {
                                if (mPermissionTopRemarkDialog != null) {
                                    mPermissionTopRemarkDialog.dismiss();
                                }
                                return super.canHandleDenied();
                            }
                        });
    }

    /**
     * Old and new devices use different timer managers. On success irAuto becomes true.
     */
    public void closeIRLed10(View view) {
        mLoadingDialog.showLoading(this);
        infrared_setting.setVisibility(View.GONE);
        ResultListener resultListener = new ResultListener() {
            @Override
            public void onFail() {
                mLoadingDialog.dismissAll();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                mLoadingDialog.dismissAll();
                irAuto = true;
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.b(resultListener);
        } else {
            ledTimerManager.g(resultListener);
        }
    }

}
