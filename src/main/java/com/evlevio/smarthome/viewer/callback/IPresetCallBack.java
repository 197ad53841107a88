/*
 * Reports success with a value whose type is chosen per call, or failure as an int code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IPresetCallBack {
    <T> void onSuccess(T t);

    void onError(int errorCode);

}
