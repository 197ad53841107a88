/*
 * Returns a bind code and its int lifetime, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetBindCodeCallback extends IBaseCallback {
    void onSuccess(String bindCode, int lifeTime);
}
