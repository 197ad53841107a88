/*
 * Listener handed album change info as one single string.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IDeviceAlbumChangeListener {
    void update(String info);
}
