/*
 * Handles the device's sound list during a save. It stores the non-empty file names on the
 * fragment, then either saves the "default" row directly or has the presenter delete and push the
 * chosen tone, with SaveSoundCallback finishing the save; an error is cleaned up as a failed save.
 */
package app.alarm.ui;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.torrelia.calrevel.R;

import app.util2.ToastUtil;

import java.util.List;

/**
 * 功能：获取提示音列表回调。
 */
public class SoundListCallback implements IGetSoundListCallback {

    public final LoadSoundListTask loadTask;

    public SoundListCallback(LoadSoundListTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onError(int errorCode) {
        ZJLog.i("CMD_PUSH_SOUND_FILE", "失败1 = " + errorCode);
        this.loadTask.fragment.deleteTempPcmFile();
        this.loadTask.fragment.dismissLoading();
        if (this.loadTask.fragment.getActivity() != null && !this.loadTask.fragment.getActivity().isFinishing()) {
            ToastUtil.showLong(this.loadTask.fragment.getResources().getString(R.string.save_faild));
        }
        // Clearing the flag lets the next heartbeat success start a fresh save.
        this.loadTask.fragment.loadingSoundList = false;
    }

    @Override
    public void onGetSoundList(int totalSpace, int freeSpace, List soundList) {
        CalreVelSettingFragment fragment = this.loadTask.fragment;
        fragment.soundList = fragment.filterSoundNames(soundList);
        // The "default" row skips the push and goes straight to saveSoundSetting.
        if ("default".equals(this.loadTask.fragment.currentItem.getKey())) {
            this.loadTask.fragment.saveSoundSetting();
        } else {
            // The current key, file name and device list go to deleteAndPushSound; totalSpace and
            // freeSpace are not used.
            this.loadTask.fragment.presenter.deleteAndPushSound(new SaveSoundCallback(this), this.loadTask.fragment.deviceId, this.loadTask.fragment.currentItem.getKey(), this.loadTask.fragment.currentItem.getFileName(), this.loadTask.fragment.soundList);
        }
    }
}
