/*
 * Receives the result of pushing the chosen tone to the device and moves the handling onto the
 * main thread, with a new worker for each result. Completion runs saveSoundSetting; an error
 * removes the temp .pcm file, dismisses loading, shows a failure toast while the activity is
 * alive, and clears loadingSoundList so a later heartbeat can start again.
 */
package app.alarm.ui;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.calrevel.R;

import io.reactivex.Scheduler;

import scheduler2.MainThreadSchedulers;

import app.callbacks.ErrorCompleteCallback;

import app.util2.ToastUtil;

/**
 * 功能：推送提示音回调，结果在主线程处理。
 */
public class SaveSoundCallback implements ErrorCompleteCallback {

    public final SoundListCallback soundListCallback;

    public SaveSoundCallback(SoundListCallback soundListCallback) {
        this.soundListCallback = soundListCallback;
    }

    @Override
    public void onErrorOccurred(ErrorEnum error) {
        // Fragment views may only be touched on the main thread, so the error handling is
        // scheduled there.
        Scheduler.Worker createWorker = MainThreadSchedulers.mainThread().createWorker();
        createWorker.schedule(() -> {
            ZJLog.i("CMD_PUSH_SOUND_FILE", "失败 = " + error);
            soundListCallback.loadTask.fragment.deleteTempPcmFile();
            soundListCallback.loadTask.fragment.dismissLoading();
            if (soundListCallback.loadTask.fragment.getActivity() != null && !soundListCallback.loadTask.fragment.getActivity().isFinishing()) {
                ToastUtil.showLong(soundListCallback.loadTask.fragment.getResources().getString(R.string.save_faild));
            }
            soundListCallback.loadTask.fragment.loadingSoundList = false;
        });
    }

    @Override
    public void onComplete() {
        Scheduler.Worker createWorker = MainThreadSchedulers.mainThread().createWorker();
        // The fragment is read before scheduling; saveSoundSetting itself runs on the main thread.
        CalreVelSettingFragment calreVelSettingFragment = soundListCallback.loadTask.fragment;
        createWorker.schedule(() -> calreVelSettingFragment.saveSoundSetting());
    }
}
