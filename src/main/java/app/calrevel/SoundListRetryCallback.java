/*
 * Wraps a cloud sound-list callback so errors are retried through the view model after a
 * one-second delay on its PlayHandler, while results pass straight through.
 */
package app.calrevel;

import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;

import java.util.List;

public class SoundListRetryCallback implements IGetSoundListCallback {
    private final CalreVelViewModel viewModel;
    private final String deviceId;
    private final IGetSoundListCallback callback;

    public SoundListRetryCallback(CalreVelViewModel viewModel, String deviceId, IGetSoundListCallback callback) {
        this.viewModel = viewModel;
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override
    public void onGetSoundList(int totalSpace, int freeSpace, List list) {
        callback.onGetSoundList(totalSpace, freeSpace, list);
    }

    @Override
    public void onError(int errorCode) {
        viewModel.playHandler.postDelayed(() -> {
            // retriesLeft is shared by every fetch on the view model and checked before
            // decrementing. Starting at 3, it allows retries at 3, 2, 1 and 0; at -1 the error
            // reaches the caller.
            if (viewModel.retriesLeft >= 0) {
                viewModel.fetchCloudSoundList(deviceId, callback);
            } else {
                callback.onError(errorCode);
            }
            viewModel.retriesLeft--;
        }, 1000);
    }
}
