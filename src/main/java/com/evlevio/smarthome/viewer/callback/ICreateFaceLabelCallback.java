/*
 * Returns one string on success, or an inherited error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ICreateFaceLabelCallback extends IBaseCallback {
    void onSuccess(String s);
}
