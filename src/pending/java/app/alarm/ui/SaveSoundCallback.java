package app.alarm.ui;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.calrevel.R;

import ih.h0_2;

import scheduler2.a_2;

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
        h0_2.c_2 createWorker = a_2.a().a();
        createWorker.b(() -> {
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
        h0_2.c_2 createWorker = a_2.a().a();
        CalreVelSettingFragment calreVelSettingFragment = soundListCallback.loadTask.fragment;
        createWorker.b(() -> calreVelSettingFragment.saveSoundSetting());
    }
}
