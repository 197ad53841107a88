package com.evlevio.smarthome.viewer.api.activator.callback;

public interface IQRActivatorListener {

}
