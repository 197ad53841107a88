/*
 * Adapter for IResultCallback: onSuccess forwards to the abstract onSucceeded, while the default
 * onError ignores the code.
 */
package app.callbacks;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

public abstract class SimpleResultCallback implements IResultCallback {
    public abstract void onSucceeded();

    @Override
    public void onError(int i) {
    }

    @Override
    public void onSuccess() {
        onSucceeded();
    }
}
