package com.evlevio.smarthome.viewer.callback;

public interface Callback {
    /** Called by the renderer when no video frame has arrived for a while. */
    void onCallback();
}
