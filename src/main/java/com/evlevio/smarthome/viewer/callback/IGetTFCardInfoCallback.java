/*
 * Returns video strategy, total space and free space as ints, or an error.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetTFCardInfoCallback extends IBaseCallback {
    void onSuccess(int videoStrategy, int totalSpace, int freeSpace);
}
