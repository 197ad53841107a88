/*
 * Drives one cell of a group live-video screen on a VideoItemBindingBase. The constructor binds
 * the layout to this presenter and to a ModeSettingsState (talkManager). Given a group bean with a
 * device ID, setLocalData creates a render view in rootLayout, loads device abilities from the
 * viewer SDK and initializes the stream. Setters write to talkManager only while the cell holds a
 * device ID. showConnectFailed starts the real-time stream for a usable device whose camera is
 * open and arms a 15-second timer; onFirstVideoFrameShow cancels it and re-enables the activity
 * view two seconds later, and setLocalData(null) empties the cell.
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
import com.hm.base.R;
import com.torrelia.care.modelBean.UserConfig;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import state.ModeSettingsState;
import app.user.UserManager;

import app.util2.SharedPrefsHelper;

import java.util.concurrent.TimeUnit;

import app.binding.VideoItemBindingBase;
import scheduler2.MainThreadSchedulers;
import timer.RxTimer;

import io.reactivex.disposables.Disposable;

public class GroupLiveVideoSimplePresenter extends BaseCameraLiveView implements View.OnTouchListener {
    public int status = 0;
    /**
     * Cleared both by the first frame and by the 15-second timer.
     */
    public boolean videoLoading;
    /**
     * Wall-clock milliseconds at which the first frame showed.
     */
    public long firstFrameTime;
    public VideoItemBindingBase viewBinding;
    public boolean hasDevice;
    public final CareViewerApplication app;
    /**
     * The pending 15-second no-frame timer. It is disposed before each re-arm and on the first
     * frame, and is passed to releaseRenderView when the render view is replaced or dropped.
     */
    public Disposable timeoutTask;
    /**
     * Taken just before startRealTimeStream and used as the base for firstFrameDelay.
     */
    public long streamStartTime;
    public boolean cameraOpen;
    /**
     * Set from DeviceManager.isPanoramicLens in setLocalData before initVideoStream reads it to
     * pick the VR mode.
     */
    public boolean vrMode;
    /**
     * For example, a stream started at 20000 ms whose first frame shows at 21800 ms gives 1800.
     */
    public long firstFrameDelay;

    public ProgressBar getProgressBar() {
        return viewBinding.statusBar;
    }

    /**
     * talkManager and the binding exist before setLocalData runs, because setLocalData and the
     * methods it calls write to both. A null bean or an empty device ID leaves the cell empty and
     * armed.
     */
    public GroupLiveVideoSimplePresenter(GroupLiveVideoActivity1 groupLiveVideoActivity,
            LocalDataGroupBean data, VideoItemBindingBase binding) {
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
            talkManager.setArmed(true);
            hasDevice = false;
        }
    }
    /**
     * Resolves the ID through the application resources, not the activity's.
     */
    private String getStringById(int resId) {
        return app.getResources().getString(resId);
    }
    /**
     * Needs the render view that setLocalData just created. A panoramic lens gets
     * SideHemisphereCamber and any other lens gets None, and this presenter is both stream
     * callback and click listener.
     */
    private void initVideoStream() {
        VRMode vRMode = this.vrMode ? VRMode.SideHemisphereCamber : VRMode.None;
        this.renderView.initStream(this.deviceId, vRMode, null, this, null);
        this.renderView.setOnClickListener(this);
    }

    private void bindTouchListeners() {
        viewBinding.contentLayout.setOnTouchListener(this);
        viewBinding.thumbIcon.setOnTouchListener(this);
        viewBinding.lockLayout.setOnTouchListener(this);
        viewBinding.rootLayout.setOnTouchListener(this);
        viewBinding.playLayout.setOnTouchListener(this);
    }

    /**
     * True only for a held bean with a non-empty device ID; the talkManager setters check it
     * before writing.
     */
    private boolean hasDeviceId() {
        if (localGroupData != null) {
            return !TextUtils.isEmpty(localGroupData.getDeviceID());
        }
        return false;
    }

    /**
     * Picks a display name from the sharer's nickname, then their mobile number, then a default
     * label, and formats it into the notice template. If formatting gives an empty string, the
     * "[]" placeholder is replaced with the default label instead. localGroupData must not be
     * null.
     */
    private void showShareNotice() {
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
            nickName = app.getResources().getString(R.string.share_default_people_label);
        }
        String defNotice = activity.getString(R.string.device_sharedevice_notice);
        String mess = String.format(defNotice, nickName);
        if (TextUtils.isEmpty(mess)) {
            mess = defNotice.replace("[]",
                    app.getResources().getString(R.string.share_default_people_label));
        }
        BaseCameraLiveView.showToastCentered(app, mess);
    }

    @Override
    public void updateVideoState(int i) {
        if (hasDeviceId()) {
            String stateText = getStringById(i);
            talkManager.setTitle(stateText);
        }
    }

    @Override
    public void setControlsVisible(boolean deviceOnline) {
        if (hasDeviceId() && isDeviceOffline()) {
            talkManager.setDeviceOnline(deviceOnline);
        }
    }

    @Override
    public void setMuteState(boolean status) {
        if (hasDeviceId()) {
            talkManager.setAlarmOn(status);
            viewBinding.lockIcon.setTag(deviceId);
            if (status) {
                viewBinding.lockIcon.setVisibility(View.VISIBLE);
                viewBinding.lockIcon.setTag(deviceId);
                viewBinding.lockIcon.setImageResource(com.torrelia.pay.R.mipmap.demo_video_thumbnail);
                if (deviceId != null) {
                    LiveImageManager.getInstance().displayThumbnail(deviceId, viewBinding.lockIcon);
                }
            }
        }
    }

    @Override
    public void setRecordingUi(boolean status) {
        if (hasDeviceId()) {
            talkManager.setEditable(status);
        }
    }

    @Override
    public void setViewSelected(boolean selected, int viewId) {
        if (selected && viewId == com.torrelia.care.viewer.R.id.colose_video) {
            viewBinding.contentLayout.setBackgroundResource(com.hm.base.R.drawable.close_select_shape);
        } else if (selected && viewId == com.torrelia.care.viewer.R.id.added_device_img) {
            viewBinding.rootLayout.setBackgroundResource(com.hm.base.R.drawable.close_select_shape);
        } else {
            viewBinding.contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_343434));
            viewBinding.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_343434));
        }
    }

    @Override
    public void onOrientationChanged(int i) {
        // setText with an int looks up a string resource, so i must be a string resource ID.
        viewBinding.sizeText.setText(i);
    }

    @Override
    public void openCamera() {
        // Once the base class has opened the camera, a selected state is cleared.
        super.openCamera();
        if (talkManager.getSelected()) {
            talkManager.setSelected(false);
        }
    }

    @Override
    public void setLoadingState(boolean status) {
        if (hasDeviceId()) {
            talkManager.setChecked(status);
        }
    }

    @Override
    public void showConnectFailed() {
        if (TextUtils.isEmpty(deviceId)) { return; }
        if (!talkManager.getDeviceOnline() && !checkCameraOpen()) { return; }
        if (!isDeviceOffline()) {
            talkManager.setDeviceOnline(false);
            talkManager.setEnabled(false);
            talkManager.setAlarmOn(true);
            activity.setDisableViewVisible(true);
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
                // Stamped before the stream starts, so the measured delay covers the whole
                // startup.
                streamStartTime = System.currentTimeMillis();
                renderView.startRealTimeStream(getStreamIndex(deviceId),
                        new ZJMediaRenderView.TalkVolumeCallback() {
                            @Override
                            public void onProgressChange(int i) {
                                // The bar is fetched on each call; for example, i of 55 sets it to
                                // 55.
                                ProgressBar statusBar = getProgressBar();
                                // -2 hides the bar, and 0 leaves the last value
                                // in place.
                                if (i == -2) {
                                    statusBar.setVisibility(View.GONE);
                                } else if (i != 0) {
                                    statusBar.setProgress(i);
                                }
                            }
                        });
                // Stop the stream and show the failure state if no frame arrives within 15 seconds
                if (timeoutTask != null) timeoutTask.dispose();
                // Any earlier timer was disposed just above, so only one can fire. On the main
                // thread, it stops the stream, shows the failure state and unblocks the activity
                // view.
                timeoutTask = RxTimer.timer(15L, TimeUnit.SECONDS, MainThreadSchedulers.mainThread())
                        .subscribe(tick -> {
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
    public void onStreamChanged(int quality) {

    }

    /**
     * Returns null both when no bean is held and when its device ID is empty.
     */
    public String getDeviceIdOrNull() {
        if (localGroupData != null && !TextUtils.isEmpty(localGroupData.getDeviceID())) {
            return localGroupData.getDeviceID();
        }
        return null;
    }

    /**
     * Queries a new SDK device instance on each call and caches the answer in cameraOpen.
     */
    public boolean checkCameraOpen() {
        cameraOpen = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().isCameraOpenFlag();
        return cameraOpen;
    }

    /**
     * Works from the deviceId field, so it must run after setLocalData stores it. The name falls
     * back to a default string when the SDK gives an empty one. Five ability checks fill the
     * inherited flags: white lamp, attached PTZ, camera PTZ, hub IoT and IR LED, in that order.
     */
    public void loadDeviceInfo(String id) {
        // True means usable, so the thumbnail state is shown only when the device is not usable.
        boolean isActive = isDeviceOffline();
        setMuteState(!isActive);
        IZJViewerDevice iRemoteDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        IZJViewerIoT iRemoteIoT = ZJViewerSdk.getInstance().newIoTInstance(deviceId);
        deviceBean = iRemoteDevice.getDeviceInfo();
        deviceName = deviceBean.getDeviceName();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = activity.getString(R.string.default_new_device_name);
        }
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

    @Override
    public void onClick(View v) {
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

    /**
     * Passes the inverse of the fresh camera-open flag, so an open camera gives false and a closed
     * camera gives true.
     */
    public void refreshCameraState() {
        this.cameraOpen = getCameraBean(this.deviceId).isCameraOpenFlag();
        if (this.cameraOpen) {
            setCameraOpen(false);
        } else {
            setCameraOpen(true);
        }
    }

    public void setPadding(int p) {
        viewBinding.playLayout.setPadding(p, p, p, p);
    }

    public void clearBackground() {
        if (this.renderView != null) { this.renderView.setBackground(null); }
    }

    /**
     * A null bean releases the render view and timer, clears the device fields and returns false.
     * A non-null bean returns true untouched, and setLocalData performs the setup.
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
        viewBinding.statusBar.setVisibility(View.GONE);
        // The activity view is unblocked two seconds after the first frame, not at once.
        uiHandler.postDelayed(() -> activity.setDisableViewVisible(false), 2000L);
    }

    @Override
    public void onProgressChange(int progress) {
        if (progress == -2) {
            viewBinding.statusBar.setVisibility(View.GONE);
        } else if (progress != 0) {
            viewBinding.statusBar.setProgress(progress);
        }
    }

    @Override
    public boolean isDeviceOffline() {
        return DeviceManager.getInstance().isDeviceUsable(deviceId);
    }

    @Override
    public ZJMediaRenderView getRenderView() {
        return renderView;
    }

    @Override
    public int getSelectedIndex() {
        return 1;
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
        // Writes 0 under the device ID key in shared preferences on each bind.
        SharedPrefsHelper.getInstance(activity).putInt(deviceId, 0);
        hasDevice = true;
        vrMode = DeviceManager.getInstance().isPanoramicLens(deviceId);
        // Inserted at index 1 of the cell's root, after its first child.
        viewBinding.rootLayout.addView(renderView, 1);
        durationText = viewBinding.videoDuration;
        tipLayout = viewBinding.deviceInfo;
        renderView.setOnTouchListener(this);
        loadDeviceInfo(deviceId);
        checkCameraOpen();
        refreshCameraState();
        initVideoStream();
        setControlsVisible(true);
        // Bound cells get the highlight shape on contentLayout.
        viewBinding.contentLayout.setBackgroundResource(R.drawable.close_select_shape);
    }

    @Override
    public void setPlayingState(boolean isPlaying) {
        if (hasDeviceId()) {
            talkManager.setArmed(isPlaying);
        }
    }

    @Override
    public void setCameraOpen(boolean status) {
        if (hasDeviceId() && !talkManager.getArmed()) {
            viewBinding.lockIcon.setVisibility(View.GONE);
            talkManager.setSelected(status);
        }
    }

    @Override
    public void setConnectFailVisible(boolean visible) {
        if (hasDeviceId()) {
            talkManager.setEnabled(visible);
        }
    }
}
