/*
 * Finishes deleting the tone that is the device's current alarm sound once the device has removed
 * it. On success it points the alarm policy at "a1", picks another row as current, stores that
 * row's file name as the alarm sound and then removes the deleted row locally; on failure only the
 * dialog closes.
 */
package app.alarm.ui;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.framwork.manager.AlarmSoundManager;

import model.ToneItem;

import java.io.File;
import java.util.Objects;

/**
 * 功能：删除提示音回调。
 */
public class DeleteSoundCallback implements IResultCallback {

    public final DeleteConfirmListener confirmListener;
    public final String soundName;
    public final File file;

    public DeleteSoundCallback(DeleteConfirmListener deleteConfirmListener, String soundName, File file) {
        this.confirmListener = deleteConfirmListener;
        this.soundName = soundName;
        this.file = file;
    }

    @Override
    public void onSuccess() {
        ZJLog.i("CalreVel", "deleteSoundName = " + this.soundName);
        // The policy is set to "a1" so it no longer names the deleted sound.
        this.confirmListener.fragment.applyAlarmPolicy("a1");
        // With more than two items, the item at index 1 becomes current. Otherwise the previous
        // currentItem stays and must be non-null. If the deleted item would stay current, the first
        // other item becomes current.
        if (this.confirmListener.fragment.soundItems != null && this.confirmListener.fragment.soundItems.size() > 2) {
            this.confirmListener.fragment.currentItem = this.confirmListener.fragment.soundItems.get(1);
        }
        if (this.confirmListener.fragment.soundItems != null && Objects.equals(this.confirmListener.fragment.currentItem, this.confirmListener.item)) {
            for (Object soundItem : this.confirmListener.fragment.soundItems) {
                if (!Objects.equals(soundItem, this.confirmListener.item)) {
                    this.confirmListener.fragment.currentItem = (ToneItem) soundItem;
                    break;
                }
            }
        }
        // The new current row is selected and its file name stored before removeSoundItem drops
        // the deleted row.
        this.confirmListener.fragment.updateItemSelection(this.confirmListener.fragment.currentItem);
        AlarmSoundManager.getInstanceForKey(this.confirmListener.fragment.getContext(), this.confirmListener.fragment.deviceId).setSoundName(this.confirmListener.fragment.currentItem.getFileName());
        this.confirmListener.fragment.removeSoundItem(this.file, this.confirmListener.item, this.confirmListener.dialog);
        this.confirmListener.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode) {
        ZJLog.e("CalreVel", "删除设备提示音失败" + errorCode);
        // The row, its file and the stored sound all stay unchanged.
        this.confirmListener.dialog.dismiss();
    }
}
