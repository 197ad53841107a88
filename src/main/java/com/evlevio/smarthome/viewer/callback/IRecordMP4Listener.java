/*
 * Listener given a request id and the file path of its recording.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IRecordMP4Listener {
    void onRecordResult(int requestId, String filePath);
}
