/*
 * Reacts to a successful device heartbeat by starting or finishing the save of the current tone.
 * The first success while loadingSoundList is clear sets the flag and requests the device's sound
 * list through SoundListCallback; a success while it is set dismisses loading and offers the
 * audition.
 */
package app.alarm.ui;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.calrevel.R;

import app.util2.ToastUtil;

import app.callbacks.SimpleResultCallback;

/**
 * 功能：执行加载声音列表任务。
 */
public class LoadSoundListTask extends SimpleResultCallback {

    public final CalreVelSettingFragment fragment;

    public LoadSoundListTask(CalreVelSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceeded() {
        if (!this.fragment.loadingSoundList) {
            this.fragment.loadingSoundList = true;
            // maxNumber 0 stops the save with a failure toast and leaves loadingSoundList set.
            if (this.fragment.maxNumber == 0) {
                this.fragment.dismissLoading();
                if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                    ToastUtil.showLong(this.fragment.getResources().getString(R.string.save_faild));
                    return;
                }
                return;
            }
            // The request is kept in requestTask so onLoadingCancel can cancel it.
            this.fragment.requestTask = ZJViewerSdk.getInstance().newDeviceInstance(this.fragment.deviceId).getSoundList(new SoundListCallback(this));
            return;
        }
        this.fragment.dismissLoading();
        this.fragment.showAuditionSaveDialog();
    }
}
