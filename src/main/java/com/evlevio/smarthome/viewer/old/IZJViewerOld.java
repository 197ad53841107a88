package com.evlevio.smarthome.viewer.old;

public interface IZJViewerOld {
}
