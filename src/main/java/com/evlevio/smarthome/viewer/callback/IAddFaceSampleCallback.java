/*
 * Success returns one string; failures use the inherited onError code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IAddFaceSampleCallback extends IBaseCallback {
    void onSuccess(String s);

}
