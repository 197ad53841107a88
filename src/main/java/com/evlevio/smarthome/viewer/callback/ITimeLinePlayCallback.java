/*
 * Single callback that receives timeline playback data as one JSON string.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ITimeLinePlayCallback {

    void onPlayTimeLine(String json);

}
