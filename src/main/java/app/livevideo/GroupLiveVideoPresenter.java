/*
 * Drives one cell of a group live-video screen. The constructor wires a MediaItemBinding to this
 * presenter and to a ModeSettingsState (talkManager) that the layout reads. Given a group bean
 * with a device ID, setLocalData builds a render view, loads device abilities from the viewer SDK
 * and initializes the stream. Most setters write to talkManager only while the cell holds a device
 * ID, so an empty cell ignores them. showConnectFailed starts the real-time stream when the device
 * is usable and its camera is open, and arms a 15-second timer that onFirstVideoFrameShow cancels;
 * setLocalData(null) empties the cell again.
 */
package app.livevideo;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.torrelia.care.modelBean.UserConfig;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.pay.R;

import state.ModeSettingsState;
import app.user.UserManager;
import app.util2.SharedPrefsHelper;
import app.binding.MediaItemBinding;
import scheduler2.MainThreadSchedulers;
import timer.RxTimer;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GroupLiveVideoPresenter extends BaseCameraLiveView implements View.OnTouchListener {
    public int status = 0;
    /**
     * Cleared both when the first frame shows and when the 15-second timer fires.
     */
    public boolean videoLoading;
    public MediaItemBinding viewBinding;
    public boolean hasDevice;
    public final CareViewerApplication app;
    /**
     * The pending 15-second no-frame timer. It is disposed before each re-arm and on the first
     * frame, and is handed to releaseRenderView whenever the render view is replaced or dropped.
     */
    public Disposable timeoutTask;
    /**
     * Wall-clock milliseconds taken just before startRealTimeStream; firstFrameDelay is measured
     * from it.
     */
    public long streamStartTime;
    public boolean cameraOpen;
    /**
     * Set from DeviceManager.isPanoramicLens in setLocalData and read by initVideoStream to choose
     * the VR mode, so it must be set before the stream is initialized.
     */
    public boolean vrMode;
    /**
     * Milliseconds from stream start to first frame; for example, a start at 10000 and a first
     * frame at 12500 give 2500.
     */
    public long firstFrameDelay;
    public long firstFrameTime;

    public ProgressBar getProgressBar() {
        return viewBinding.statusBar;
    }

    /**
     * The binding and talkManager are set up before setLocalData runs, because setLocalData and
     * the calls it makes write to both. A null bean, or one with an empty device ID, leaves the
     * cell empty with talkManager armed.
     */
    public GroupLiveVideoPresenter(GroupLiveVideoActivity1 groupLiveVideoActivity,
            LocalDataGroupBean data, MediaItemBinding binding) {
        activity = groupLiveVideoActivity;
        viewBinding = binding;
        viewBinding.setFileInfo(this);
        talkManager = new ModeSettingsState();
        viewBinding.setVideoInfo(talkManager);
        app = CareViewerApplication.getInstance();
        bindTouchListeners();
        if (data != null && !TextUtils.isEmpty(data.getDeviceID())) {
            setLocalData(data);
        } else {
            hasDevice = false;
            talkManager.setArmed(true);
        }
    }

    public final void bindTouchListeners() {
        viewBinding.contentLayout.setOnTouchListener(this);
        viewBinding.thumbIcon.setOnTouchListener(this);
        viewBinding.lockLayout.setOnTouchListener(this);
        viewBinding.rootLayout.setOnTouchListener(this);
        viewBinding.playLayout.setOnTouchListener(this);
    }

    /**
     * True only when a group bean is held and its device ID is non-empty; the talkManager setters
     * below check it first.
     */
    public final boolean hasDeviceId() {
        if (localGroupData != null) {
            return !TextUtils.isEmpty(localGroupData.getDeviceID());
        }
        return false;
    }

    /**
     * Reads the deviceId field set by setLocalData, so it must run after that assignment. It sets
     * the device name, falling back to a default string when the SDK gives an empty one. It then
     * copies five ability checks into the inherited flags: white lamp, attached PTZ, camera PTZ,
     * hub IoT and IR LED, in that order.
     */
    public void loadDeviceInfo(String id) {
        // True here means DeviceManager reports the device usable, so the thumbnail state below is
        // shown only for an unusable device.
        boolean isActive = isDeviceOffline();
        setMuteState(!isActive);
        IZJViewerDevice iRemoteDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        IZJViewerIoT iRemoteIoT = ZJViewerSdk.getInstance().newIoTInstance(deviceId);
        deviceBean = iRemoteDevice.getDeviceInfo();
        deviceName = deviceBean.getDeviceName();
        if (TextUtils.isEmpty(deviceName)) deviceName = activity.getString(com.hm.base.R.string.default_new_device_name);
        CameraBean cameraBean = iRemoteDevice.getCamInfo();
        InnerIoTInfo innerIoTInfo = iRemoteIoT.getInnerIoTInfo();
        iRemoteIoT.getIoTHubInfo();
        DeviceAbilityTools abilityTools = DeviceAbilityTools.INSTANCE;
        isLoaded = abilityTools.isSupportWhiteLamp(deviceId);
        isCapturing = innerIoTInfo.isSupportAttachPtz();
        isMuted = cameraBean.isSupportPtz();
        isPaused = abilityTools.isSupportHubIot(deviceId);
        isSwitching = abilityTools.isSupportIRLed(deviceId);
    }

    /**
     * Re-reads the camera-open flag and passes its inverse on: an open camera gives
     * setCameraOpen(false), and a closed one gives setCameraOpen(true).
     */
    public void refreshCameraState() {
        cameraOpen = getCameraBean(deviceId).isCameraOpenFlag();
        if (cameraOpen) {
            setCameraOpen(false);
        } else {
            setCameraOpen(true);
        }
    }

    /**
     * Asks a new SDK device instance on each call, so the result reflects the SDK's current camera
     * info; the value is also cached in cameraOpen.
     */
    public boolean checkCameraOpen() {
        cameraOpen = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().isCameraOpenFlag();
        return cameraOpen;
    }

    /**
     * Returns DeviceManager's usability check for deviceId, so true means usable; the callers
     * branch on it that way.
     */
    @Override
    public boolean isDeviceOffline() {
        return DeviceManager.getInstance().isDeviceUsable(deviceId);
    }

    /**
     * The render view must already exist. A panoramic lens gets SideHemisphereCamber and any other
     * lens gets None, and this presenter is passed as both stream callback and click listener.
     */
    private void initVideoStream() {
        VRMode mode = vrMode ? VRMode.SideHemisphereCamber : VRMode.None;
        renderView.initStream(deviceId, mode, null, this, null);
        renderView.setOnClickListener(this);
    }

    @Override
    public void updateVideoState(int state) {
        if (!hasDeviceId()) return;
        // state is a string resource ID, resolved through the application resources.
        String stateText = getStringById(state);
        talkManager.setTitle(stateText);
    }

    @Override
    public void setControlsVisible(boolean visible) {
        // The online flag changes only while the device is usable, so an unusable device keeps
        // whatever showConnectFailed set.
        if (hasDeviceId() && isDeviceOffline()) {
            talkManager.setDeviceOnline(visible);
        }
    }

    public final String getStringById(int resId) {
        return app.getResources().getString(resId);
    }

    @Override
    public void setMuteState(boolean isMute) {
        if (hasDeviceId()) {
            talkManager.setAlarmOn(isMute);
            viewBinding.lockIcon.setTag(deviceId);
            if (isMute) {
                viewBinding.lockIcon.setVisibility(View.VISIBLE);
                viewBinding.lockIcon.setTag(deviceId);
                viewBinding.lockIcon.setImageResource(R.mipmap.demo_video_thumbnail);
                activity.setDisableViewVisible(true);

                if (deviceId != null) {
                    LiveImageManager.getInstance().displayThumbnail(deviceId, viewBinding.lockIcon);
                }
            }
        }
    }

    @Override
    public void setRecordingUi(boolean isRecording) {
        if (hasDeviceId()) {
            talkManager.setEditable(isRecording);
        }
    }

    @Override
    public void setPlayingState(boolean isPlaying) {
        if (hasDeviceId()) {
            talkManager.setArmed(isPlaying);
        }
    }

    @Override
    public void setCameraOpen(boolean status) {
        if (hasDeviceId()) {
            // Selection changes only for a usable device.
            if (isDeviceOffline()) {
                talkManager.setSelected(status);
            }
        }
    }

    @Override
    public void setLoadingState(boolean isLoading) {
        if (hasDeviceId()) {
            talkManager.setChecked(isLoading);
        }
    }

    @Override
    public void setConnectFailVisible(boolean visible) {
        if (hasDeviceId()) {
            talkManager.setEnabled(visible);
        }
    }

    @Override
    public void setViewSelected(boolean selected, int viewId) {
        if (selected && viewId == com.torrelia.care.viewer.R.id.colose_video) {
            viewBinding.contentLayout.setBackgroundResource(com.hm.base.R.drawable.close_select_shape);
        } else if (selected && viewId == com.torrelia.care.viewer.R.id.added_device_img) {
            viewBinding.rootLayout.setBackgroundResource(com.hm.base.R.drawable.close_select_shape);
        } else {
            viewBinding.contentLayout.setBackgroundColor(activity.getResources().getColor(com.hm.base.R.color.color_343434));
            viewBinding.rootLayout.setBackgroundColor(activity.getResources().getColor(com.hm.base.R.color.color_343434));
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // An int passed to setText is read as a string resource ID, so orientation must name a
        // string resource.
        viewBinding.sizeText.setText(orientation);
    }


    @Override
    public void openCamera() {
        // After the base class opens the camera, any selected state is cleared.
        super.openCamera();
        if (talkManager.getSelected()) {
            talkManager.setSelected(false);
        }
    }

    @Override
    public void showConnectFailed() {
        if (TextUtils.isEmpty(deviceId)) return;
        if (!talkManager.getDeviceOnline() && !checkCameraOpen()) return;
        if (!isDeviceOffline()) {
            talkManager.setDeviceOnline(false);
            talkManager.setEnabled(false);
            talkManager.setAlarmOn(true);
            activity.setDisableViewVisible(true);
            setCameraOpen(false);
        } else {
            talkManager.setEnabled(false);
            talkManager.setAlarmOn(false);
            activity.setDisableViewVisible(true);
            cameraOpen = getCameraBean(deviceId).isCameraOpenFlag();
            if (cameraOpen) {
                if (talkManager.getSelected()) {
                    talkManager.setSelected(false);
                    resetDisplay();
                }
                // Stamped just before the stream starts, so firstFrameDelay includes the whole
                // startup.
                streamStartTime = System.currentTimeMillis();
                renderView.startRealTimeStream(getStreamIndex(deviceId), new ZJMediaRenderView.TalkVolumeCallback() {
                    @Override
                    public void onProgressChange(int progress) {
                        // The bar is looked up on each call; for example, a progress of 40 sets it
                        // to 40.
                        ProgressBar statusBar = getProgressBar();
                        // -2 hides the bar, and 0 is skipped so the bar keeps its
                        // last value.
                        if (progress == -2) {
                            statusBar.setVisibility(View.GONE);
                        } else {
                            if(progress == 0) {
                                return;
                            }
                            statusBar.setProgress(progress);
                        }
                    }
                });
                // Stop the stream and show the failure state if no frame arrives within 15 seconds
                if (timeoutTask != null) timeoutTask.dispose();
                // The earlier timer is disposed first, so only one timeout is pending. When this
                // one fires on the main thread, it stops the stream, shows the failure state and
                // unblocks the view.
                timeoutTask = RxTimer.timer(15L, TimeUnit.SECONDS, MainThreadSchedulers.mainThread()).subscribe(tick -> {
                    renderView.stopStream();
                    setControlsVisible(false);
                    setConnectFailVisible(true);
                    activity.setDisableViewVisible(false);
                    videoLoading = false;
                });
            } else {
                setControlsVisible(false);
            }
        }
    }

    @Override
    public void onFirstVideoFrameShow() {
        videoLoading = false;
        firstFrameTime = System.currentTimeMillis();
        firstFrameDelay = System.currentTimeMillis() - streamStartTime;
        if (timeoutTask != null) timeoutTask.dispose();
        renderView.activateVoice();
        renderView.changeTimeOSDSize(12);
        talkManager.setEnabled(false);
        setControlsVisible(false);
        activity.setDisableViewVisible(false);
    }

    @Override
    public void onStreamChanged(int quality) {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A null bean releases the render view and timer, clears every device field and returns false.
     * Any other bean returns true with nothing changed, leaving the setup to setLocalData.
     */
    public boolean resetDevice(LocalDataGroupBean groupBean) {
        if (groupBean == null) {
            releaseRenderView(timeoutTask);
            renderView = null;
            talkManager.setArmed(true);
            hasDevice = false;
            localGroupData = null;
            deviceId = null;
            channelName = null;
            return false;
        }
        return  true;
    }

    /**
     * The name falls back from the sharer's nickname, to their mobile number, to a default label,
     * and is put into the notice template with String.format. If that yields an empty string, the
     * "[]" placeholder in the template is replaced with the default label. localGroupData must be
     * non-null here.
     */
    public final void showShareNotice() {
        UserManager um = UserManager.getInstance(activity);
        UserConfig userConfig = um.getUserConfig(localGroupData.getOwnerID());
        String nickName = null;
        if (userConfig != null) {
            UserVCardBean vCard = userConfig.getShareVCardInfo();
            if (vCard != null) {
                nickName = vCard.getNickName();
                if (TextUtils.isEmpty(nickName)) {
                    nickName = vCard.getMobile();
                }
            }
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName = app.getResources().getString(com.hm.base.R.string.share_default_people_label);
        }
        String defNotice = activity.getString(com.hm.base.R.string.device_sharedevice_notice);
        String mess = String.format(defNotice, nickName);
        if (TextUtils.isEmpty(mess)) {
            mess = defNotice.replace("[]",
                    app.getResources().getString(com.hm.base.R.string.share_default_people_label));
        }
        BaseCameraLiveView.showToastCentered(app, mess);
    }

    @Override
    public void closeVideo(int position) {
        if (isDeviceOnline(deviceId)) {
            showShareNotice();
            return;
        }
        activity.showDeviceCloseRl(true);
        activity.openColoseDevice(position);
    }

    public void setPadding(int p) {
        viewBinding.playLayout.setPadding(p, p, p, p);
    }

    public void clearBackground() {
        if (this.renderView != null) { this.renderView.setBackground(null); }
    }

    /**
     * A value of -2 hides the status bar, 0 leaves it unchanged, and any other value is set as its
     * progress.
     */
    @Override
    public void onProgressChange(int progress) {
        if (progress == -2) {
            viewBinding.statusBar.setVisibility(View.GONE);
        } else if (progress != 0) {
            viewBinding.statusBar.setProgress(progress);
        }
    }

    @Override
    public ZJMediaRenderView getRenderView() {
        return renderView;
    }

    @Override
    public int getSelectedIndex() {
        return 4;
    }

    @Override
    public View findViewByTag(String tag) {
        switch (tag) {
            case "online":
                return viewBinding.lockLayout;
            case "root":
                return viewBinding.playLayout;
            case "coloseView":
                return viewBinding.contentLayout;
            default:
                return viewBinding.getRoot();
        }
    }

    @Override
    public void setLocalData(LocalDataGroupBean groupBean) {
        if (!resetDevice(groupBean)) {
            return;
        }
        releaseRenderView(timeoutTask);
        renderView = createRenderView();
        talkManager.setArmed(false);
        localGroupData = groupBean;
        deviceId = groupBean.getDeviceID();
        channelName = localGroupData.getGroupID();
        // Stores 0 under the device ID key in shared preferences each time a device is bound.
        SharedPrefsHelper.getInstance(activity).putInt(deviceId, 0);
        hasDevice = true;
        vrMode = DeviceManager.getInstance().isPanoramicLens(deviceId);
        // Index 1 places the render view after the first child of playLayout.
        viewBinding.playLayout.addView(renderView, 1);
        durationText = viewBinding.videoDuration;
        tipLayout = viewBinding.deviceInfo;
        renderView.setOnTouchListener(this);
        loadDeviceInfo(deviceId);
        checkCameraOpen();
        refreshCameraState();
        initVideoStream();
        setControlsVisible(true);
    }
}
