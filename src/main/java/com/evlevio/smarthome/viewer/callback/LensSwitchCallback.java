/*
 * Called with an int lens value when a switch starts.
 */
package com.evlevio.smarthome.viewer.callback;

public interface LensSwitchCallback {
    void startSwitch(int lens);
}
