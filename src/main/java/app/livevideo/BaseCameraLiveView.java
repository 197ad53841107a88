/*
 * Abstract base for one camera cell of a grouped live-video screen: it drives a ZJMediaRenderView
 * for play, mute, talk, local recording and snapshots, and passes selection, sound and layout
 * changes to the owning GroupLiveVideoActivity1. Subclasses supply the cell's own views and state
 * through the abstract hooks, which the click, touch and recording paths call. Touches go through
 * onTouch to handleDeviceClick, which picks this cell on the activity and sets its sound state.
 * isRecording and lastTouchTime are static, so every cell shares the recording flag and the
 * double-tap clock. The recording, snapshot and stream-switch methods read renderView directly, so
 * it must be assigned before they run.
 */
package app.livevideo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import io.reactivex.disposables.Disposable;

import state.ModeSettingsState;
import app.util2.CommonUtils;
import app.util2.DateUtil2;
import app.util2.ShareUtils;
import app.util2.SharedPrefsHelper;
import app.util2.ToastUtil;
import app.core.DirectoryProvider;
import listener.LiveViewCallback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 直播视频播放统一API
 */
public abstract class BaseCameraLiveView implements View.OnClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, LiveViewCallback, View.OnTouchListener {

    /**
     * Tick period in milliseconds: each run of timerTask adds this to elapsedMillis, so the shown
     * duration moves forward one second per tick.
     */
    private static final int TIMER_INTERVAL = 1000;
    public String deviceId;
    public String channelName;
    public GroupLiveVideoActivity1 activity;
    public View rootView;
    public boolean isPaused, isLoaded,isSwitching;
    public boolean isReady;
    public RelativeLayout tipLayout;
    public TextView durationText;
    public String recordPath;
    public boolean isMuted;
    public DeviceBean deviceBean;
    /**
     * While true, stopPlayback leaves the stream alone; saveSnapshotAndRelease sets it before it
     * stops the stream itself.
     */
    public boolean isStopping;
    /**
     * Bound to the main looper, so timerTask and the activity's delayed runnable run on the UI
     * thread, where durationText may be changed.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * timerTask checks this after each tick and does not reschedule itself once it is true;
     * stopRecording stops the loop by removing the callback instead.
     */
    public boolean isTimerStopped = false;
    public long elapsedMillis = 0;
    public ZJMediaRenderView renderView;
    public ModeSettingsState talkManager;
    /**
     * Static, so it is shared by every cell; onTouch in any cell reads it to ask for confirmation
     * before moving selection away during a recording.
     */
    public static boolean isRecording;
    public LocalDataGroupBean localGroupData;
    public String deviceName;
    public boolean isCapturing;
    /**
     * Time of the last touch event seen by any cell; onTouch uses it to detect a double tap within
     * 200 ms.
     */
    public static long lastTouchTime = 0;
    /**
     * Self-rescheduling tick: it adds to the count before showing it, so the immediate post from
     * startRecording shows 1000 ms, the next run 2000 ms, and so on.
     */
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            elapsedMillis += TIMER_INTERVAL;
            durationText.setText(DateUtil2.formatDuration(elapsedMillis));
            if (!isTimerStopped) {
                uiHandler.postDelayed(this, TIMER_INTERVAL);
            }
        }
    };

    /**
     * 显示移动到屏幕中央的Toast
     *
     * @param context 上下文
     * @param message 要显示的消息
     */
    public static void showToastCentered(Context context, String message) {
        // The application context keeps the toast from holding a reference to the activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        // Looks up the platform's own "message" TextView id so the text can be centred; getView
        // can return null, and then the toast is shown without centring.
        int id = Resources.getSystem().getIdentifier("message", "id", "android");

        if (toast.getView() != null) {
            TextView msgTextView = (TextView) toast.getView().findViewById(id);
            if (msgTextView != null) {
                msgTextView.setGravity(Gravity.CENTER);
            }
        }
        toast.show();
    }

    /**
     * 判断设备是否在通话
     *
     * @return true: 设备正在通话；false: 设备未在通话
     */
    public boolean isTalkActive() {
        // A null talkManager gives false; otherwise either the online flag or the selected flag is
        // enough to return true.
        return talkManager != null && (talkManager.getDeviceOnline() || talkManager.getSelected());
    }

    /**
     * 查询设备状态
     *
     * @param deviceId 要检查状态的设备ID
     * @return DeviceManager 对该设备的查询结果
     */
    public boolean isDeviceOnline(String deviceId) {
        // The result comes straight from DeviceManager's share-device check for this id.
        return DeviceManager.getInstance().isShareDevice(deviceId);
    }

    /**
     * 处理视图点击事件.
     *
     * <p>该方法用于处理点击事件，根据传入的view参数，判断是哪一个视图被点击，
     * 并执行相应的操作。</p>
     *
     * @param v        被点击的视图.
     * @param TAG      设备的TAG值.
     * @param position 点击的位置.
     */
    public void onViewClicked(View v, String TAG, int position) {
        int viewId = v.getId();
        // The connect-fail overlay is hidden and the controls shown before showConnectFailed runs;
        // ids other than the two checked here do nothing.
        if (viewId == R.id.connect_fail_view) {
            setConnectFailVisible(false);
            setControlsVisible(true);
            showConnectFailed();
        } else if (viewId == R.id.colose_video) {
            closeVideo(position);
        }
    }

    /** Stops the render view's stream and takes it out of its cell; the first-frame timer is disposed with it. */
    protected void releaseRenderView(Disposable firstFrameTimer) {
        if (firstFrameTimer != null) {
            firstFrameTimer.dispose();
        }
        if (renderView != null) {
            renderView.stopStream();
            // The view is only detached when its parent is a ViewGroup, which leaves it free to be
            // added to another cell afterwards.
            if (renderView.getParent() instanceof ViewGroup) {
                ((ViewGroup) renderView.getParent()).removeView(renderView);
            }
        }
    }

    /**
     * 捕获视频画面并更新缓存的位图，然后释放渲染视图资源
     */
    public void saveSnapshotAndRelease() {
        // Capture runs off the main thread. The bitmap update and the release are posted back to
        // the UI thread.
        // Set before stopping, so a later stopPlayback does not stop the stream a second
        // time.
        if (renderView != null) {
            isStopping = true;
        }
        // captureVideoImage runs on this worker thread; renderView is read again inside the UI
        // post, so if it is null by then the stop and destroy are skipped.
        new Thread(() -> {
            if (renderView != null) {
                Bitmap third = renderView.captureVideoImage();
                if (third != null) {
                    Bitmap panoramicBitmap = third;
                    // Frames from panoramic lenses are cropped to their horizontal centre before
                    // they are cached.
                    if (DeviceManager.getInstance().isPanoramicLens(deviceId)) {
                        panoramicBitmap = CommonUtils.cropHorizontalCenter(third);
                    }
                    // Copied into an effectively final local so the lambda can capture it.
                    Bitmap finalBitmap = panoramicBitmap;
                    activity.runOnUiThread(() -> LiveImageManager.getInstance().updateBitmap(deviceId, finalBitmap));
                }

                // Posted after the bitmap update, so the cache is updated first in the UI queue;
                // the stream is stopped and destroyed even when the capture returned null.
                activity.runOnUiThread(() -> {
                    if (renderView != null) {
                        renderView.stopStream();
                        renderView.destroy();
                    }
                });
            }
        }).start();
    }

    /**
     * 打开摄像头
     */
    public void openCamera() {
        // The open flag is set in both DeviceManager and the SDK's CameraBean for the same device
        // id.
        DeviceManager.getInstance().setCameraOpenFlag2(getDeviceId(), true);
        CameraBean cameraBean = getCameraBean(deviceId);
        cameraBean.setCameraOpenFlag(true);
    }

    /**
     * 设置录制布局的宽度
     *
     * @param width 要设置的宽度
     */
    public void setRecordingLayoutWidth(int width) {
        if (rootView != null) {
            LinearLayout layoutRecord = rootView.findViewById(R.id.recording_layout);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layoutRecord.getLayoutParams();
            // Integer arithmetic takes three quarters of the width, e.g. 1080 gives 810; this
            // needs rootView to be a LinearLayout holding a LinearLayout recording_layout.
            layoutParams1.width = width * 3 / 4;
            layoutRecord.setLayoutParams(layoutParams1);
            ((LinearLayout) rootView).setGravity(Gravity.CENTER);
        }
    }

    /**
     * 设置渲染背景
     */
    public void setRenderBackground() {
        activity.setRenderBG(this);
    }

    /**
     * 切换流
     *
     * @param streamIndex 流的索引
     */
    public void switchStream(int streamIndex) {
        renderView.switchStream(streamIndex);
    }

    /**
     * 打开录制的文件
     */
    public void openRecordFile() {
        ShareUtils.shareFile(activity, recordPath);
    }

    /**
     * 在UI线程上显示Toast
     *
     * @param messageResId 要显示的消息资源ID
     */
    public void showToastOnUi(int messageResId) {
        // Posting to the UI thread lets the recording callback, which may arrive off the main
        // thread, show a toast; the application context is used for it.
        activity.runOnUiThread(() -> Toast.makeText(HmBaseApplication.getInstance(), messageResId, Toast.LENGTH_SHORT).show());
    }

    /**
     * 开启静音
     */
    public void startMute2() {
        if (getRenderView() != null) {
            getRenderView().startMute();
        }
    }

    /**
     * 开始录制
     */
    public void startRecording() {
        // Without an SD card only a toast is shown; the timer, the flag and the UI stay unchanged.
        if (!DirectoryProvider.isSdCardAvailable()) {
            activity.showToast(com.hm.base.R.string.sd_card_not_exist);
            return;
        }

        // Removing the callback before posting keeps a repeated start from running two timer
        // loops, which would double the tick rate.
        uiHandler.removeCallbacks(timerTask);
        uiHandler.post(timerTask);
        isRecording = true;

        // Devices with a JPEG stream get a "_jpeg" suffix, e.g. directory + "/" + timestamp +
        // "_jpeg.mp4"; other devices get timestamp + ".mp4".
        boolean isJpeg = DeviceManager.getInstance().hasJpegStream(deviceId);
        recordPath = DirectoryProvider.getDirectory("Care/app_cache/local/video") +
                "/" + DateUtil2.formatNowCompact() + (isJpeg ? "_jpeg" : "") + ".mp4";

        // An empty path in the callback means the save failed and shows a failure toast; any other
        // path is handed to activity.handleVideoReSample.
        renderView.startLocalRecord(recordPath, (eventCode, info) -> {
            String path = info;
            if (TextUtils.isEmpty(path)) {
                showToastOnUi(com.hm.base.R.string.warnning_save_movie_failed);
                return;
            }
            activity.handleVideoReSample(path);
        });

        // The activity's pending runnable is cancelled for as long as the recording lasts;
        // stopRecording posts it again after 5000 ms.
        uiHandler.removeCallbacks(activity.getRunnable());
        activity.setRecordUI(true);
        setRecordingUi(true);
    }

    /**
     * 开始对讲
     */
    public void startTalk2() {
        if (getRenderView() != null) {
            getRenderView().startTalk();
        }
    }

    /**
     * 停止静音
     */
    public void stopMute2() {
        if (getRenderView() != null) {
            getRenderView().stopMute();
        }
    }

    /**
     * 停止录制视频
     */
    public void stopRecording() {
        tipLayout.setVisibility(View.GONE);
        // The timer is removed before elapsedMillis is reset, so no tick can land in between and
        // the next recording counts from zero.
        uiHandler.removeCallbacks(timerTask);
        elapsedMillis = 0;
        uiHandler.postDelayed(activity.getRunnable(), 5000);
        isRecording = false;
        renderView.stopLocalRecord();
        activity.setRecordUI(false);
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        if (!isStopping) {
            ZJMediaRenderView mainView = getRenderView();
            if (mainView != null) {
                mainView.stopStream();
            }
        }
    }

    /**
     * 停止对讲
     */
    public void stopTalk2() {
        if (getRenderView() != null) {
            getRenderView().stopTalk();
        }
    }

    /**
     * The close, add and offline-video ids end by turning the activity's sound on, selecting this
     * cell and storing sound_switch as false; any other view takes the early-return branch.
     * setRelativeUI gets the camera open flag for close, the usability flag for add and default,
     * and false for the offline view.
     */
    public final void handleDeviceClick(View view) {
        boolean bln = DeviceManager.getInstance().isDeviceUsable(deviceId);
        if (view.getId() == R.id.colose_video) {
            CameraBean camera = getCameraBean(deviceId);
            boolean isOpen = camera.isCameraOpenFlag();
            setViewSelected(true, R.id.colose_video);
            activity.setDisableViewVisible(true);
            activity.setRelativeUI(isOpen);
            activity.deviceListFragmentAnimator(false);
        } else if (view.getId() == R.id.added_device_img) {
            activity.startForActivity(getSelectedIndex());
            setViewSelected(true, R.id.added_device_img);
            activity.showDeviceCloseRl(false);
            activity.setDisableViewVisible(true);
            activity.setRelativeUI(bln);
        } else if (view.getId() == R.id.online_video) {
            // The 4G-offline message or the streamer-offline message is chosen from the device's
            // 4G support flag.
            DeviceBean deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
            boolean isSupport4g = deviceBean.isSupport4G();
            if (isSupport4g) {
                ToastUtil.showLong(activity.getString(com.hm.base.R.string.warnning_4gdevice_offline));
            } else {
                ToastUtil.showLong(activity.getString(com.hm.base.R.string.warnning_streamer_offline));
            }
            findViewByTag("online").setBackgroundResource(com.hm.base.R.drawable.device_select_shape);
            activity.setDisableViewVisible(true);
            activity.setRelativeUI(false);
            activity.deviceListFragmentAnimator(false);
        } else {
            activity.deviceListFragmentAnimator(false);
            activity.showDeviceCloseRl(false);
            activity.setRelativeUI(bln);
            activity.stopSound();
            activity.setSelectStatus(getSelectedIndex(), channelName, deviceId);
            activity.setDisableViewVisible(false);
            // The preference key is "sound_switch" followed by the device id, e.g. device "cam1"
            // uses "sound_switchcam1"; only when it is true does this branch call
            // soundOfforOn(false).
            if (SharedPrefsHelper.getInstance(activity).getBoolean("sound_switch" + deviceId, false)) {
                activity.soundOfforOn(false);
            }
            return;
        }
        activity.soundOfforOn(true);
        activity.setSelectStatus(getSelectedIndex(), channelName, deviceId);
        SharedPrefsHelper.getInstance(activity).putBoolean("sound_switch" + deviceId, false);
    }

    /**
     * 保存当前的视频帧为照片文件
     */
    public void savePhotoToFile() {
        // recordPath is reused for the photo, so after a snapshot openRecordFile shares the photo
        // and not the last video.
        recordPath = DirectoryProvider.getDirectory("Care/app_cache/local/picture").getAbsolutePath()
                + "/" + DateUtil2.formatNowCompact() + ".jpg";
        FileOutputStream fos = null;
        File file = null;
        boolean isSuccess = false;
        try {
            file = new File(recordPath);
            fos = new FileOutputStream(file);
            // If the capture returns null, compress throws, the catch leaves isSuccess false, and
            // the failure branch runs.
            Bitmap third = renderView.captureVideoImage();
            third.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    // Flush and close happen in finally so the stream is closed on both paths; an
                    // error while closing does not change isSuccess.
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (isSuccess) {
            activity.showCapturePrompt();
        } else {
            activity.showToast(com.hm.base.R.string.warnning_save_photo_failed);
            // Removes the empty or partial file left after a failed capture.
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 根据摄像头当前状态切换开关；isChild 为 false 且为当前选中设备时显示关闭状态
     *
     * @param isChild 是否是子元素的操作
     */
    public void toggleCamera(boolean isChild) {
        // Sets the state opposite to the SDK's current open flag for localGroupData's device, so
        // setLocalData must have run first.
        setCameraOpen(!ZJViewerSdk.getInstance().newDeviceInstance(localGroupData.getDeviceID()).getCamInfo().isCameraOpenFlag());
        // The close view is highlighted only when this cell is the activity's current device and
        // the call is not from a child element.
        if (!TextUtils.isEmpty(activity.getCurrentDeviceId()) && activity.getCurrentDeviceId().equals(deviceId) && !isChild) {
            activity.setDisableViewVisible(true);
            findViewByTag("coloseView").setBackgroundResource(com.hm.base.R.drawable.close_select_shape);
        }

    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取设备的摄像头信息
     *
     * @param deviceId 设备ID
     * @return 获取cameraBean实例
     */
    public CameraBean getCameraBean(String deviceId) {
        // Each call asks the SDK for a new device instance and returns its camera info.
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        long currentTime = System.currentTimeMillis();
        // Double tap: on the selected cell (not its close or add buttons) a DOWN within 200 ms of
        // the previous event hides the controls and goes full screen. E.g. DOWN at 1000, UP at
        // 1080 (lastTouchTime 1080), DOWN at 1250 gives 170 < 200; lastTouchTime is reset to 0 so
        // a third tap does not trigger it again.
        if (v.getId() != R.id.colose_video && v.getId() != R.id.added_device_img) {
            if (action == android.view.MotionEvent.ACTION_DOWN) {
                if (!TextUtils.isEmpty(activity.getCurrentDeviceId()) && activity.getCurrentDeviceId().equals(deviceId)) {
                    if (currentTime - lastTouchTime < 200) {
                        setControlsVisible(false);
                        activity.screenAll(v);
                        lastTouchTime = 0;
                        return false;
                    } else {
                        activity.landscapeViewAnimate();
                    }
                }
            }
        }

        // An UP on a cell that is not the current one: during a recording a confirmation dialog is
        // shown first, otherwise the "online" view is highlighted (unless the device is offline)
        // and the click is handled at once.
        if ((TextUtils.isEmpty(activity.getCurrentDeviceId()) || !activity.getCurrentDeviceId().equals(deviceId))
                && action == MotionEvent.ACTION_UP) {
            if (isRecording) {
                if (TextUtils.isEmpty(activity.getCurrentDeviceId()) || !activity.getCurrentDeviceId().equals(deviceId)) {
                    // The rootView field is replaced by the inflated prompt layout, so
                    // setRecordingLayoutWidth below sizes the dialog content.
                    rootView = LayoutInflater.from(activity).inflate(
                            R.layout.recording_video_propmt_layout, null, false);
                    if (activity.orientationStatus == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
                        // The dialog width is based on the screen width in portrait and on the
                        // screen height in landscape.
                        setRecordingLayoutWidth(activity.mDisplayWidth);
                    } else {// 横屏
                        setRecordingLayoutWidth(activity.mDisplayHeight);
                    }
                    final AlertDialog dialog = new AlertDialog.Builder(activity,com.hm.base.R.style.dialogNoBg).create();
                    // The dialog is shown before setContentView, since AlertDialog sets up its own
                    // content when first shown and would replace a layout set earlier.
                    dialog.show();
                    rootView.findViewById(com.torrelia.calrevel.R.id.cancel).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.cancel();
                                }
                            });
                    rootView.findViewById(R.id.yes).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming stops the running recording and then does the
                                    // selection that the tap asked for.
                                    activity.stopRecordVideo(0);
                                    handleDeviceClick(v);
                                    dialog.dismiss();
                                }
                            });
                    TextView msg = rootView.findViewById(R.id.msg);
                    String tip = activity.getString(com.hm.base.R.string.device_localrecording_tips);
                    String name;
                    // The prompt names the currently selected device, or the default new-device
                    // name when nothing is selected.
                    if (!TextUtils.isEmpty(activity.getCurrentDeviceId())) {
                        name = activity.getCurrentSelectVideo(activity.getCurrentDeviceId()).deviceName;
                    } else {
                        name = activity.getString(com.hm.base.R.string.default_new_device_name);
                    }
                    msg.setText(String.format(tip, name));
                    Window window = dialog.getWindow();
                    window.setContentView(rootView);
                    WindowManager.LayoutParams p = window.getAttributes();
                    p.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(p);
                } else {
                    return false;
                }
            } else {
                if (!isDeviceOffline()) {
                    findViewByTag("online").setBackgroundResource(com.hm.base.R.drawable.device_select_shape);
                }
                handleDeviceClick(v);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // An UP on the current cell goes straight to handleDeviceClick without any recording
            // check.
            handleDeviceClick(v);
        }
        // Every event updates the clock, UP included, so the double-tap interval is measured from
        // the end of the previous tap.
        lastTouchTime = currentTime;
        return false;
    }

    /**
     * 创建铺满父布局并拦截事件的渲染视图
     */
    public ZJMediaRenderView createRenderView() {
        ZJMediaRenderView mMediaRenderView = new ZJMediaRenderView(activity);
        mMediaRenderView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Fills the parent cell and sets intercept-event mode on the render view.
        mMediaRenderView.setInterceptEvent(true);
        return mMediaRenderView;
    }

    /**
     * Hooks each cell layout implements; the base class calls them from its click, touch,
     * connect-failure and recording paths.
     */
    public abstract void setViewSelected(boolean isSelected, int viewId);

    public abstract void setLoadingState(boolean isLoading);

    public abstract void setMuteState(boolean mute);

    public abstract void setPlayingState(boolean playing);

    public abstract void setCameraOpen(boolean isOpen);

    public abstract boolean isDeviceOffline();

    public abstract ZJMediaRenderView getRenderView();

    public abstract View findViewByTag(String tag);

    public abstract void closeVideo(int position);

    public abstract void setConnectFailVisible(boolean isVisible);

    public abstract void setControlsVisible(boolean isVisible);

    public abstract void showConnectFailed();

    public abstract int getSelectedIndex();

    public abstract void setRecordingUi(boolean isRecording);

    public abstract void onOrientationChanged(int newOrientation);

    public abstract void onStreamChanged(int newStreamIndex);

    public abstract void setLocalData(LocalDataGroupBean localGroupData);

    public int getStreamIndex(String deviceID) {
        int index = 0;
        // The stored index is read under the deviceId field plus "StreamIndex", not under the
        // parameter.
        int streamIndex = SharedPrefsHelper.getInstance(HmBaseApplication.getInstance()).getInt(deviceId + "StreamIndex", 0);
        if(streamIndex == 0){
            index  = 0;
        }else {
            index  = 1;
        }

        // Any stored value above zero maps to 1; otherwise a single-stream camera or a panoramic
        // lens gives 0 and the rest give 1. E.g. stored 2 returns 1, while stored 0 on a
        // two-stream non-panoramic camera also returns 1.
        if(streamIndex > 0){
            return index;
        }else if(ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getStreamCount()==1){
            return 0;
        }else if(DeviceManager.getInstance().isPanoramicLens(deviceId)){ //全景不请求子码流
            return 0;
        }else{
            return 1;
        }
    }

    /**
     * Hides the activity's device-close layout and its disable overlay.
     */
    public void resetDisplay() {
        activity.showDeviceCloseRl(false);
        activity.setDisableViewVisible(false);
    }
}
