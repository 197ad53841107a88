package com.evlevio.smarthome.viewer.callback;

/** Marker of the SDK push listeners. */
public interface IBaseListener {
}
