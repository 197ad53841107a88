/*
 * onCreate loads the group's rows from LitePal by uuid, sorts them by selectNum and takes at most
 * four. It builds one presenter per cell, using a different class for each position, and stores
 * them in videoViews at index position - 1. setSelectStatus records the selected position and
 * device, refreshes the device handle and marks only that cell selected. The sound, record,
 * open-camera and full-screen actions find their cell through mDeviceId or mCurrentIndex. handler
 * runs the delayed hides; onDestroy clears it and stops playback in each cell.
 */
package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import app.binding.GroupLiveVideoBinding2;
import app.livevideo.BaseCameraLiveView;
import app.livevideo.GroupLiveCameraLegacyPresenter;
import app.livevideo.GroupLiveCameraPresenter;
import app.livevideo.GroupLiveVideoPresenter;
import app.livevideo.GroupLiveVideoSimplePresenter;

/**
 * Group (multi-camera) live grid: the devices of one group (extra "groupId") are shown in the
 * grid's cells (one_ to four_video_layout), one presenter per cell. The selected cell gives the
 * current device for the shared controls. The presenters name a cell by its position, 1 to 4.
 */
public class GroupLiveVideoActivity1 extends BaseActivity {

    public GroupLiveVideoBinding2 binding;
    /**
     * The presenter at index i serves grid position i + 1.
     */
    public final List<BaseCameraLiveView> videoViews = new ArrayList<>();
    public String mDeviceId;
    /**
     * Selected position, from 1 to 4. It stays 0 until setSelectStatus runs, and cell(0) returns
     * null.
     */
    public int mCurrentIndex;
    public IZJViewerDevice viewerDevice;
    public DeviceBean deviceInfo;
    public LensBean mLensBean;
    public TextView mLensButton;
    public View disable_view;
    public View device_close_rl;
    public View device_list_fragment;
    public SwitchCompat device_switch;
    public boolean irAuto = true;
    public boolean isRecording;
    /**
     * 1 means portrait and 2 means landscape, toggled by screenAll.
     */
    public int orientationStatus = 1;
    public int mDisplayWidth;
    public int mDisplayHeight;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Hides the controls of every cell. landscapeViewAnimate posts it 5 seconds after showing the
     * record panel.
     */
    private final Runnable hideControlsRunnable = () -> {
        for (BaseCameraLiveView v : videoViews) v.setControlsVisible(false);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.group_live_video_main);
        binding.setActivity(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;
        View root = binding.getRoot();
        disable_view = root.findViewById(R.id.disable_view);
        device_close_rl = root.findViewById(R.id.device_close_rl);
        device_list_fragment = root.findViewById(R.id.device_list_fragment);
        device_switch = root.findViewById(R.id.device_switch);
        String groupId = getIntent().getStringExtra("groupId");
        // Without a groupId the list is empty, and the grid still gets one cell with a null bean.
        List<LocalDataGroupBean> devices = groupId == null ? new ArrayList<>()
                : LitePal.where("uuid = ?", groupId).find(LocalDataGroupBean.class);
        // Sorts ascending by selectNum, so the lowest number takes position 1.
        devices.sort((a, b) -> a.getSelectNum() - b.getSelectNum());
        // For example, six devices give four cells, and an empty group gives count 0.
        int count = Math.min(devices.size(), 4);
        // Runs at least once, so an empty group still builds the first cell with a null bean.
        for (int i = 0; i < Math.max(count, 1); i++) {
            LocalDataGroupBean bean = i < count ? devices.get(i) : null;
            // cell i of the 2x2 grid (one_ .. four_video_layout) and the presenter written for that cell
            switch (i) {
                case 1: videoViews.add(new GroupLiveCameraLegacyPresenter(this, bean, binding.loadingView)); break;
                case 2: videoViews.add(new GroupLiveCameraPresenter(this, bean, binding.statusPanel)); break;
                case 3: videoViews.add(new GroupLiveVideoPresenter(this, bean, binding.groupListView)); break;
                // Index 0, the first cell, takes this default branch, and so does any index that
                // has no case.
                default: videoViews.add(new GroupLiveVideoSimplePresenter(this, bean, binding.deviceListView));
            }
        }
        // Only wired when the layout has a device switch.
        if (device_switch != null) device_switch.setOnCheckedChangeListener(new DeviceSwitchListener(this, 1));
        // Selects the first sorted device at position 1. With a null channel name, the camera name
        // text is left as it was.
        if (count > 0) setSelectStatus(1, null, devices.get(0).getDeviceID());
        // each cell's own start: an open, usable camera's live stream starts (a closed one keeps its panel)
        for (BaseCameraLiveView v : videoViews) v.showConnectFailed();
    }

    public String getCurrentDeviceId() {
        return mDeviceId;
    }

    /**
     * Returns the cell whose device id matches. A null or unmatched id falls back to the selected
     * position's cell, which may be null.
     */
    public BaseCameraLiveView getCurrentSelectVideo(String deviceId) {
        for (BaseCameraLiveView v : videoViews) {
            if (deviceId != null && deviceId.equals(v.getDeviceId())) return v;
        }
        return cell(mCurrentIndex);
    }

    /** The presenter of the cell at position (1 to 4), or null. */
    private BaseCameraLiveView cell(int position) {
        // For example, with three cells, positions 4 and 0 both give null.
        return position >= 1 && position <= videoViews.size() ? videoViews.get(position - 1) : null;
    }

    public void setSelectStatus(int index, String channelName, String deviceId) {
        mCurrentIndex = index;
        mDeviceId = deviceId;
        // Each selection creates a new device instance and reads its info again.
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        deviceInfo = viewerDevice.getDeviceInfo();
        for (int i = 0; i < videoViews.size(); i++) {
            // Marks only the cell at the given position as selected; the second argument is always
            // 0 here.
            videoViews.get(i).setViewSelected(i + 1 == index, 0);
        }
        TextView name = binding.getRoot().findViewById(R.id.camera_name);
        if (name != null && channelName != null) name.setText(channelName);
        // Missing camera info counts as open. A closed camera turns the switch off and shows
        // device_close_rl.
        setRelativeUI(viewerDevice.getCamInfo() == null || viewerDevice.getCamInfo().isCameraOpenFlag());
    }

    public void setDisableViewVisible(boolean visible) {
        if (disable_view != null) disable_view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showDeviceCloseRl(boolean show) {
        if (device_close_rl != null) device_close_rl.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRelativeUI(boolean isOpen) {
        if (device_switch != null) device_switch.setChecked(isOpen);
        showDeviceCloseRl(!isOpen);
    }

    public void deviceListFragmentAnimator(boolean show) {
        if (device_list_fragment == null) return;
        // Cancelling first stops an earlier fade's end action from running, so a pending hide
        // can't set the view to GONE after a new show has started.
        device_list_fragment.animate().cancel();
        // Made visible before fading, so a fade-in can be seen. It becomes GONE only after a
        // fade-out finishes.
        device_list_fragment.setVisibility(View.VISIBLE);
        device_list_fragment.animate().alpha(show ? 1f : 0f).setDuration(200)
                .withEndAction(() -> device_list_fragment.setVisibility(show ? View.VISIBLE : View.GONE)).start();
    }

    /** Opens the selected cell's camera (its switch pressed while the camera was closed). */
    public void changeDeviceOpenFlag(int openFlag) {
        // Acts on the selected position whatever flag is passed.
        openColoseDevice(mCurrentIndex);
    }

    public void openColoseDevice(int position) {
        // An invalid position does nothing; no dialog or overlay is shown.
        BaseCameraLiveView view = cell(position);
        if (view == null) return;
        // viewerDevice now points at this cell's device, even when that is not the device
        // mDeviceId names.
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(view.getDeviceId());
        progressDialogs();
        setDisableViewVisible(true);
        // Shows the progress dialog and the overlay first. OpenDeviceCallback receives the
        // activity and the cell to handle the result.
        viewerDevice.setCameraOpenFlag(true, new OpenDeviceCallback(this, view));
    }

    public void soundOfforOn(boolean on) {
        BaseCameraLiveView v = getCurrentSelectVideo(mDeviceId);
        if (v == null) return;
        // true unmutes the selected cell (stopMute2) and false mutes it (startMute2); nothing
        // happens when no cell is found.
        if (on) v.stopMute2(); else v.startMute2();
    }

    public void stopSound() {
        // Mutes every cell, not just the selected one.
        for (BaseCameraLiveView v : videoViews) v.startMute2();
    }

    public void setRecordUI(boolean recording) {
        isRecording = recording;
        // The overlay shows while recording and hides when recording ends.
        setDisableViewVisible(recording);
    }

    public void stopRecordVideo(int position) {
        // Position 0 means the selected cell; other values are grid positions.
        BaseCameraLiveView view = position == 0 ? getCurrentSelectVideo(mDeviceId) : cell(position);
        // isRecording is a static flag shared by all cells. A recording is stopped only when that
        // flag is set and a cell was found, but the UI is reset either way.
        if (BaseCameraLiveView.isRecording && view != null) {
            view.stopRecording();
        }
        setRecordUI(false);
    }

    public Runnable getRunnable() {
        return hideControlsRunnable;
    }

    public void startForActivity(int index) {
        BaseCameraLiveView view = cell(index);
        if (view == null) return;
        Intent intent = new Intent(this, LiveVideoActivity.class);
        intent.putExtra("deviceId", view.getDeviceId());
        // Passes the same group id on, alongside the cell's device.
        intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
        startActivity(intent);
    }

    public void showCapturePrompt() {
        View prompt = binding.getRoot().findViewById(R.id.land_record_capture_prompt_layout);
        if (prompt == null) return;
        prompt.setVisibility(View.VISIBLE);
        // Hides the prompt after 3 seconds; onDestroy drops any hide still pending.
        handler.postDelayed(() -> prompt.setVisibility(View.GONE), 3000);
    }

    public void setRenderBG(BaseCameraLiveView view) {
        if (view.getRenderView() != null) view.getRenderView().setBackgroundColor(Color.BLACK);
    }

    public void screenAll(View v) {
        // Toggles between 1 and 2 and requests the matching orientation.
        orientationStatus = orientationStatus == 1 ? 2 : 1;
        setRequestedOrientation(orientationStatus == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void landscapeViewAnimate() {
        // Toggles the record panel. Any pending hide is removed, and when the panel becomes
        // visible a new hide of the cells' controls is posted 5 seconds later.
        boolean show = binding.recordPanel.getRoot().getVisibility() != View.VISIBLE;
        binding.recordPanel.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        handler.removeCallbacks(hideControlsRunnable);
        if (show) handler.postDelayed(hideControlsRunnable, 5000);
    }

    /** A finished local recording: lets the media store index the file and tells the user. */
    public void handleVideoReSample(String path) {
        // The scan adds the file to the media store. runOnUiThread lets callers on other threads
        // show the toast.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null, null);
        runOnUiThread(() -> showToast(com.hm.base.R.string.warnning_save_successfully));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_ll) {
            finish();
        } else if (id == R.id.open_device_tv) {
            openColoseDevice(mCurrentIndex);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every pending hide so none runs after destroy, then stops playback in each cell
        // before calling super.
        handler.removeCallbacksAndMessages(null);
        for (BaseCameraLiveView v : videoViews) v.stopPlayback();
        super.onDestroy();
    }
}
