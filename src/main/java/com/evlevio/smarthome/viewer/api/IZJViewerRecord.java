package com.evlevio.smarthome.viewer.api;

public interface IZJViewerRecord {
}
