/*
 * Adds to IBaseCallback a success method carrying an int mergeFlag and a mergeToken string.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IBindAccountCallback extends IBaseCallback {

    void onSuccess(int mergeFlag, String mergeToken);
}
