/*
 * Handles the delete confirmation for one tone row taken from the more-menu. A row that is the
 * device's stored alarm sound is first deleted on the device through DeleteSoundCallback; any
 * other row is removed locally at once, and the selection falls back to the stored sound name.
 */
package app.alarm.ui;

import android.text.TextUtils;

import com.torrelia.framwork.manager.AlarmSoundManager;

import app.util2.InputDialog;

import app.callbacks.TextActionCallback;

import model.ToneItem;

import java.io.File;

/**
 * 功能：处理确认删除操作回调。
 */
public class DeleteConfirmListener implements TextActionCallback {

    public final ToneItem item;
    public final CalreVelSettingFragment fragment;
    public final InputDialog dialog;

    public DeleteConfirmListener(CalreVelSettingFragment fragment, InputDialog inputDialog, ToneItem toneItem) {
        this.fragment = fragment;
        this.dialog = inputDialog;
        this.item = toneItem;
    }

    @Override
    public void onStart() {
        // onStart only closes the dialog and leaves the row in place.
        this.dialog.dismiss();
    }

    @Override
    public void onTextInput(String text) {
        // The local recording path is audioDir plus the row key plus ".pcm", unlike
        // deleteTempPcmFile, which uses sendAudioDir and the file name.
        final File file = new File(this.fragment.presenter.audioDir.concat(this.item.getKey().concat(".pcm")));
        String soundName = AlarmSoundManager.getInstanceForKey(this.fragment.getContext(), this.fragment.deviceId).getSoundName(this.fragment.deviceId);
        // The row's file name is compared with this device's stored sound; an empty stored name
        // always takes the local path.
        if (!TextUtils.isEmpty(soundName) && soundName.equals(this.item.getFileName())) {
            this.fragment.device.deleteSound(soundName, new DeleteSoundCallback(this, soundName, file));
            return;
        }
        this.fragment.removeSoundItem(file, this.item, this.dialog);
        this.fragment.updateItemSelection(null);
        this.fragment.adapter.notifyDataSetChanged();
    }

}
