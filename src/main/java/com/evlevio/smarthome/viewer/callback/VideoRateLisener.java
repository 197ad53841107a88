/*
 * Listener handed a video rate as a long value.
 */
package com.evlevio.smarthome.viewer.callback;

public interface VideoRateLisener {
    void onVideoRate(long rate);
}
