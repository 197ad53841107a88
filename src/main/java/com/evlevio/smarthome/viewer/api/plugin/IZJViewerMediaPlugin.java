/*
 * Declares lookups for the media objects. Sound, image, record and message handlers are each
 * obtained by device id, while the stream object is obtained without an argument.
 */
package com.evlevio.smarthome.viewer.api.plugin;

import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.api.IZJViewerSound;
import com.evlevio.smarthome.viewer.api.IZJViewerStream;

/** Hands out the media objects (images, records, messages, sounds, streams) of the SDK. */
public interface IZJViewerMediaPlugin {
    /**
     * The method is named getZJVewerSound; implementers and callers must use that exact spelling.
     */
    IZJViewerSound getZJVewerSound(String deviceId);

    IZJViewerImage getZJViewerImage(String deviceId);

    IZJViewerRecord getZJViewerRecord(String deviceId);

    IZJViewerMessage getZJViewerMessage(String deviceId);

    IZJViewerStream getZJViewerStream();
}
