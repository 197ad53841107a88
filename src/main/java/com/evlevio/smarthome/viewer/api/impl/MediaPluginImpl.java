/*
 * Media plugin entry point. Each call creates a new sound, image, record or message object bound
 * to the device id. The stream object takes no device id, and the same shared instance is returned
 * on every call.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.api.IZJViewerSound;
import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerMediaPlugin;

public class MediaPluginImpl implements IZJViewerMediaPlugin {
    @Override
    public IZJViewerSound getZJVewerSound(String deviceId) {
        return new ZJViewerSoundImpl(deviceId);
    }

    @Override
    public IZJViewerImage getZJViewerImage(String deviceId) {
        return new ZJViewerImageImpl(deviceId);
    }

    @Override
    public IZJViewerRecord getZJViewerRecord(String deviceId) {
        return new ZJViewerRecordImpl(deviceId);
    }

    @Override
    public IZJViewerMessage getZJViewerMessage(String deviceId) {
        return new ZJViewerMessageImpl(deviceId);
    }

    @Override
    public IZJViewerStream getZJViewerStream() {
        return ZJViewerStreamImpl.getInstance();
    }
}
