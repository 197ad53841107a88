package com.evlevio.smarthome.viewer.api.activator;

public interface IZJActivatorFactory {
}
