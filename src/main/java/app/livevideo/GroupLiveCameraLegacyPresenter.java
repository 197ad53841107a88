/*
 * Shows one camera tile in a group live-video screen. It drives a LoadingStatusBinding layout and
 * a ModeSettingsState, held in talkManager, whose flags the layout renders. When the constructor
 * is given a device ID, setLocalData builds a fresh render view, reads device and camera info from
 * ZJViewerSdk and sets the first flags; clearDevice(null) unbinds the tile again.
 * showConnectFailed starts the real-time stream and arms a 15-second timeout, and
 * onFirstVideoFrameShow cancels that timeout, so connect and first frame must pair up. Most
 * setters do nothing unless hasDeviceId finds a bound device.
 */
package app.livevideo;

import android.text.TextUtils;
import android.util.Log;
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
import app.binding.DownloadItemBaseBinding;
import app.user.UserManager;
import app.util2.SharedPrefsHelper;
import rxutil.RxTimer;
import io.reactivex.disposables.Disposable;
import scheduler2.MainThreadSchedulers;

import java.util.concurrent.TimeUnit;

public class GroupLiveCameraLegacyPresenter extends BaseCameraLiveView{
    /**
     * Set by setLocalData from DeviceManager.isPanoramicLens; initStream picks
     * VRMode.SideHemisphereCamber when true and VRMode.None otherwise.
     */
    public boolean isVrDevice;
    public long firstShowTime;
    /**
     * Wall-clock millis taken just before startRealTimeStream; onFirstVideoFrameShow subtracts it,
     * e.g. a start at 10000 and a first frame at 12500 give a loadDuration of about 2500.
     */
    public long streamStartTime;
    /**
     * Handle of the 15-second connect timeout. It is disposed before a new one is armed and on the
     * first frame, and it is passed to releaseRenderView whenever the tile is rebound or cleared.
     */
    public Disposable timeoutDisposable;
    public long loadDuration;
    /**
     * Last camera-open flag read; showConnectFailed, refreshCameraOpenState and
     * refreshCameraStatus each overwrite it.
     */
    public boolean isCameraOpen;
    public boolean isLoading;
    public int index = 0;
    public DownloadItemBaseBinding viewBinding;
    public CareViewerApplication application;
    /**
     * True only after setLocalData binds a device; the constructor's empty path and
     * clearDevice(null) leave it false.
     */
    public boolean deviceBound;

    /**
     * talkManager is created and bound to the layout before setLocalData can run, because every
     * setter reached from there writes that same state object. A null bean or an empty device ID
     * leaves the tile empty with armed set true.
     */
    public GroupLiveCameraLegacyPresenter(GroupLiveVideoActivity1 context, LocalDataGroupBean localDataGroupBean, DownloadItemBaseBinding viewBinding1){
        this.activity = context;
        this.viewBinding = viewBinding1;
        talkManager = new ModeSettingsState();
        viewBinding1.setStatus(talkManager);
        viewBinding.setSettings(this);
        application = CareViewerApplication.getInstance();
        init();
        // 初始化
        if(localDataGroupBean == null || TextUtils.isEmpty(localDataGroupBean.getDeviceID())){
            deviceBound = false;
            talkManager.setArmed(true);
        }else {
            setLocalData(localDataGroupBean);
        }
    }


    /**
     * Resolves strings through the application's resources rather than the activity's.
     */
    private String getResourceString(int resId) {
        return application.getResources().getString(resId);
    }

    /**
     * Sends touches on the layout regions to this presenter's inherited touch handling.
     */
    private void init(){
        viewBinding.loadingLayout.setOnTouchListener(this);
        viewBinding.iconIv.setOnTouchListener(this);
        viewBinding.leftLayout.setOnTouchListener(this);
        viewBinding.contentLayout.setOnTouchListener(this);
        viewBinding.bottomRootLayout.setOnTouchListener(this);
    }

    /**
     * Needs renderView and deviceId already set. This presenter is passed to initStream as a
     * listener and also becomes the view's click listener, whose onClick does nothing.
     */
    private void initStream(){
        VRMode vrMode = isVrDevice ? VRMode.SideHemisphereCamber : VRMode.None;
        renderView.initStream(deviceId, vrMode, null,this, null);
        renderView.setOnClickListener(this);
    }

    /**
     * Binding test used by most setters: true only when localGroupData exists and has a non-empty
     * device ID, so the setters do nothing on an empty tile.
     */
    private boolean hasDeviceId() {
        return localGroupData != null && !TextUtils.isEmpty(localGroupData.getDeviceID());
    }

    /**
     * streamType is used directly as a string resource ID for the title, so a value that is not
     * such an ID makes getString throw Resources.NotFoundException.
     */
    @Override
    public void onStreamChanged(int streamType) {
        if (hasDeviceId()) {
            String media = getResourceString(streamType);
            talkManager.setTitle(media);
        }
    }

    /**
     * Writes the state's deviceOnline flag; showConnectFailed returns early when both this flag
     * and selected are false.
     */
    @Override
    public void setControlsVisible(boolean visible) {
        if (hasDeviceId()) {
            talkManager.setDeviceOnline(visible);
        }
    }

    /**
     * Stores muted as alarmOn and shows arrowIv with a placeholder image tagged with the device
     * ID, then asks LiveImageManager for that device's thumbnail. loadDeviceInfo passes the
     * inverse of isDeviceOffline here, and setCameraOpen does nothing while alarmOn is true.
     */
    @Override
    public void setMuteState(boolean muted) {
        if (hasDeviceId()) {
            talkManager.setAlarmOn(muted);
            viewBinding.arrowIv.setVisibility(View.VISIBLE);
            viewBinding.arrowIv.setTag(deviceId);
            viewBinding.arrowIv.setImageResource(com.torrelia.pay.R.mipmap.demo_video_thumbnail);
            if (deviceId != null) {
                LiveImageManager.getInstance().displayThumbnail(deviceId, viewBinding.arrowIv);
            }
        }
    }

    @Override
    public void setRecordingUi(boolean enabled) {
        if (hasDeviceId()) {
            talkManager.setEditable(enabled);
        }
    }

    /**
     * Gives the close area or the added-device area the selection shape when that view ID is
     * selected; any other case, including select false, resets both areas to the plain colour.
     */
    @Override
    public void setViewSelected(boolean select, int viewId) {
        if (select && viewId == com.torrelia.care.viewer.R.id.colose_video) {
            viewBinding.loadingLayout.setBackgroundResource(R.drawable.close_select_shape);
        } else if (select && viewId == com.torrelia.care.viewer.R.id.added_device_img) {
            viewBinding.contentLayout.setBackgroundResource(R.drawable.close_select_shape);
        } else {
            viewBinding.loadingLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_343434));
            viewBinding.contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_343434));

        }
    }

    /**
     * TextView.setText(int) treats trueValue as a string resource ID, not as a number to print.
     */
    @Override
    public void onOrientationChanged(int trueValue) {
        viewBinding.titleTv.setText(trueValue);
    }

    /**
     * After the inherited open step, the selected flag is cleared so the layout drops that state.
     */
    @Override
    public void openCamera() {
        super.openCamera();
        if (talkManager.getSelected()) {
            talkManager.setSelected(false);
        }
    }

    @Override
    public int getSelectedIndex() {
        return 2;
    }

    @Override
    public void setLoadingState(boolean enabled) {
        if (hasDeviceId()) {
            talkManager.setChecked(enabled);
        }

    }

    /**
     * Connect path. It returns at once without a device ID, or when neither deviceOnline nor
     * selected is set. If DeviceManager reports the device unusable, the tile switches to its
     * offline flags and the activity shows its disable view. Otherwise the thumbnail is hidden and
     * the camera-open flag decides: open starts the stream under a 15-second timeout, closed only
     * clears deviceOnline.
     */
    @Override
    public void showConnectFailed() {
        if (TextUtils.isEmpty(deviceId)||(!talkManager.getDeviceOnline()&&!talkManager.getSelected())) {
            return;
        }
        if (!isDeviceOffline()) { //离线
            talkManager.setDeviceOnline(false);
            talkManager.setEnabled(false);
            talkManager.setAlarmOn(true);
            activity.setDisableViewVisible(true);
            return;
        }

        viewBinding.arrowIv.setVisibility(View.GONE);
        talkManager.setAlarmOn(false);
        isCameraOpen = getCameraBean(deviceId).isCameraOpenFlag();
        if (isCameraOpen) {//打开 直播
            // A tile still marked selected is unmarked and reset before streaming starts.
            if (talkManager.getSelected()) {
                talkManager.setSelected(false);
                resetDisplay();
            }
            streamStartTime = System.currentTimeMillis();
            // Feeds the bottom progress bar: -2 hides it, 0 is ignored, and any other value
            // becomes its progress, e.g. 40 sets 40.
            renderView.startRealTimeStream(getStreamIndex(deviceId), new ZJMediaRenderView.TalkVolumeCallback() {
                @Override
                public void onProgressChange(int progress) {
                    ProgressBar bottomProgressBar = getProgressBar();
                    if (progress == -2) {
                        bottomProgressBar.setVisibility(View.GONE);
                    } else {
                        if (progress != 0) {
                            bottomProgressBar.setProgress(progress);
                        }
                    }
                }
            });
            // The earlier timer is disposed first, so only the latest attempt can time out.
            if (timeoutDisposable != null) {
                timeoutDisposable.dispose();
            }
            // Fires on the main thread after 15 seconds unless onFirstVideoFrameShow disposes it
            // first. It then stops the stream, clears deviceOnline and sets the enabled flag that
            // setConnectFailVisible writes.
            timeoutDisposable = RxTimer.timer(15, TimeUnit.SECONDS, MainThreadSchedulers.mainThread())
                    .subscribe(task -> {
                        renderView.stopStream();
                        setControlsVisible(false);
                        setConnectFailVisible(true);
                        isLoading = false;
                    });
            return;
        }
        //没打开 setControls false
        setControlsVisible(false);
    }

    /**
     * Same test as hasDeviceId; returns the ID, or null for an empty tile.
     */
    public String getDeviceId3() {
        if (localGroupData != null && !TextUtils.isEmpty(localGroupData.getDeviceID()))
            return localGroupData.getDeviceID();
        return null;
    }

    /**
     * Reads localGroupData without a null check, so the tile must be bound. The owner's share card
     * supplies the name: nickname first, then mobile, and the default people label when both are
     * empty or no card exists. String.format puts that name into the share-notice template, which
     * is shown as a centred toast.
     */
    private void showShareNotice() {
        String phoneMobile = null;
        String shareFrom = localGroupData.getOwnerID();
        UserConfig userConfig = UserManager.getInstance(activity).getUserConfig(shareFrom);
        if (userConfig != null) {
            UserVCardBean userVCardBean = userConfig.getShareVCardInfo();
            if (userVCardBean != null) {
                phoneMobile = userVCardBean.getNickName();
                if (TextUtils.isEmpty(phoneMobile)) {
                    phoneMobile = userVCardBean.getMobile();
                }
            }
        }
        if (TextUtils.isEmpty(phoneMobile)) {
            phoneMobile = application.getResources().getString(R.string.share_default_people_label);
        }
        String modeSettingsState = activity.getString(R.string.device_sharedevice_notice);
        String deviceSharedeviceNotice = String.format(modeSettingsState, phoneMobile);
        if (TextUtils.isEmpty(deviceSharedeviceNotice)) {
            modeSettingsState.replace("[]", application.getResources().getString(R.string.share_default_people_label));
        }
        showToastCentered(application, deviceSharedeviceNotice);
    }

    @Override
    public void onPlayError(int error) {

    }

    /**
     * Writes the armed flag, which the constructor and clearDevice(null) set true for an empty
     * tile and setLocalData sets false.
     */
    @Override
    public void setPlayingState(boolean currentStatus) {
        if (hasDeviceId()) {
            talkManager.setArmed(currentStatus);
        }
    }

    /**
     * Has no effect while alarmOn is set; otherwise it hides the thumbnail and stores cameraOpen
     * as the selected flag.
     */
    @Override
    public void setCameraOpen(boolean cameraOpen) {
        if (hasDeviceId() && !talkManager.getAlarmOn()) {
            viewBinding.arrowIv.setVisibility(View.GONE);
            talkManager.setSelected(cameraOpen);
        }
    }

    @Override
    public void setConnectFailVisible(boolean visible) {
        if (hasDeviceId()) {
            talkManager.setEnabled(visible);
        }
    }

    /**
     * Reads the flag from a new SDK device instance for deviceId and caches it in isCameraOpen.
     */
    public boolean refreshCameraOpenState() {
        isCameraOpen = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().isCameraOpenFlag();
        return isCameraOpen;
    }

    public ProgressBar getProgressBar() {
        return viewBinding.bottomProgressBar;
    }

    /**
     * Works on the deviceId field, which must already be set. It first calls setMuteState with the
     * inverse of isDeviceOffline. It then copies the device name into inherited fields, using the
     * default new-device name when empty, along with capability flags from DeviceAbilityTools, the
     * IoT info and the camera info.
     */
    public void loadDeviceInfo(String id) {
        boolean deviceOffline = isDeviceOffline();
        setMuteState(!deviceOffline);
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        IZJViewerIoT iotDevice = ZJViewerSdk.getInstance().newIoTInstance(deviceId);
        deviceBean = device.getDeviceInfo();

        deviceName = deviceBean.getDeviceName();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = activity.getString(R.string.default_new_device_name);
        }
        CameraBean cameraBean = device.getCamInfo();
        InnerIoTInfo innerIoTInfo = iotDevice.getInnerIoTInfo();
        isPaused = DeviceAbilityTools.INSTANCE.isSupportHubIot(deviceId);
        isSwitching = DeviceAbilityTools.INSTANCE.isSupportIRLed(deviceId);
        isLoaded = DeviceAbilityTools.INSTANCE.isSupportWhiteLamp(deviceId);
        isCapturing = innerIoTInfo.isSupportAttachPtz();
        isMuted = cameraBean.isSupportPtz();
    }

    /**
     * When the base reports the device online, only the share notice toast appears; otherwise the
     * activity shows its close panel and openColoseDevice receives position.
     */
    @Override
    public void closeVideo(int position) {
        if (isDeviceOnline(deviceId)) { //在线
            showShareNotice();
            return;
        }
        activity.showDeviceCloseRl(true);
        activity.openColoseDevice(position);
    }

    /**
     * Stores the inverse of the camera-open flag as selected through setCameraOpen, e.g. open true
     * gives selected false; nothing changes while alarmOn is set.
     */
    public void refreshCameraStatus() {
        isCameraOpen = getCameraBean(deviceId).isCameraOpenFlag();
        if (isCameraOpen) { //打开
            setCameraOpen(false);
        } else {
            setCameraOpen(true);
        }
    }

    public void setPaddingAll(int left) {
        viewBinding.bottomRootLayout.setPadding(left, left, left, left);
    }

    /**
     * Ends a connect attempt. It records timing and disposes the timeout so it cannot stop a
     * playing stream. It then turns on voice, sets the time OSD size to 12, clears enabled and
     * deviceOnline, and hides the activity's disable view.
     */
    @Override
    public void onFirstVideoFrameShow() {
        isLoading = false;
        setControlsVisible(false);
        Log.e("onFirstVideoFrameShow2", "loading video success");
        firstShowTime = System.currentTimeMillis();
        // Takes a second clock reading, so loadDuration can exceed firstShowTime minus
        // streamStartTime by a millisecond or so.
        loadDuration = System.currentTimeMillis() - streamStartTime;
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
        renderView.activateVoice();
        renderView.changeTimeOSDSize(12);
        talkManager.setEnabled(false);
        setControlsVisible(false);
        activity.setDisableViewVisible(false);

    }

    /**
     * Same mapping as the stream callback: -2 hides the bar, 0 is ignored, other values set its
     * progress.
     */
    @Override
    public void onProgressChange(int progress) {
        if (progress == -2) {
            viewBinding.bottomProgressBar.setVisibility(View.GONE);
        } else {
            if (progress != 0) {
                viewBinding.bottomProgressBar.setProgress(progress);
            }
        }
    }

    /**
     * Checks for null, so it does nothing before setLocalData or after clearDevice(null).
     */
    public void clearBackground() {
        if (renderView != null) {
            renderView.setBackground(null);
        }
    }

    /**
     * Returns true and changes nothing for a non-null item. For null it releases the render view
     * together with any pending timeout, sets armed, clears every binding field and returns false,
     * which makes setLocalData stop.
     */
    public boolean clearDevice(LocalDataGroupBean item) {
        if (item == null) {
            releaseRenderView(timeoutDisposable);
            renderView = null;
            talkManager.setArmed(true);
            deviceBound = false;
            localGroupData = null;
            deviceId = null;
            channelName = null;
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns DeviceManager's usable flag unchanged; showConnectFailed treats false as offline.
     */
    @Override
    public boolean isDeviceOffline() {
        return DeviceManager.getInstance().isDeviceUsable(deviceId);
    }

    @Override
    public ZJMediaRenderView getRenderView() {
        return renderView;
    }

    /**
     * Maps a tag to a layout region and falls back to the layout root for unknown tags; a null tag
     * throws NullPointerException from the String switch.
     */
    @Override
    public View findViewByTag(String tag) {
        switch (tag) {
            case "root":
                return viewBinding.bottomRootLayout;
            case "coloseView":
                return viewBinding.loadingLayout;
            case "online":
                return viewBinding.leftLayout;
            default:
                return viewBinding.getRoot();
        }
    }


    /**
     * Rebinds the tile to item. The old view and timeout are released before a new view is built.
     * localGroupData and deviceId are set before loadDeviceInfo and the setters that test
     * hasDeviceId. The device's shared-preference int is reset to 0, and the view goes in at child
     * index 1 of bottomRootLayout. Last come the camera flags, the stream set-up, and setting
     * deviceOnline true so showConnectFailed can proceed.
     */
    @Override
    public void setLocalData(LocalDataGroupBean item) {
        if (!clearDevice(item)) return;
        releaseRenderView(timeoutDisposable);
        renderView = createRenderView();
        talkManager.setArmed(false);
        localGroupData = item;
        deviceId = item.getDeviceID();
        channelName = localGroupData.getGroupID();
        SharedPrefsHelper.getInstance(activity).putInt(deviceId, 0);
        deviceBound = true;
        isVrDevice = DeviceManager.getInstance().isPanoramicLens(deviceId);
        viewBinding.bottomRootLayout.addView(renderView, 1);
        durationText = viewBinding.bottomTv;
        tipLayout = viewBinding.bottomLayout;

        // The new view takes no focus or selection from touch and routes its touches to this
        // presenter.
        renderView.setFocusableInTouchMode(false);
        renderView.setSelected(false);
        renderView.setOnTouchListener(this);

        loadDeviceInfo(deviceId); //根据设备id 设置初始显示
        refreshCameraOpenState();
        refreshCameraStatus();
        initStream();
        setControlsVisible(true);
    }
}
