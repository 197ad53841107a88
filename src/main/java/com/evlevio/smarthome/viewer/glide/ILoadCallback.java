/*
 * Marker interface with no methods; implementing it adds no obligations.
 */
package com.evlevio.smarthome.viewer.glide;

public interface ILoadCallback {

}
