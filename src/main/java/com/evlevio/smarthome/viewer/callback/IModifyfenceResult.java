/*
 * Returns an int region id on success, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IModifyfenceResult extends IBaseCallback {
    void onSuccess(int regionId);
}
