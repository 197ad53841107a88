/*
 * Returns a file name and its ByteBuffer on success, or an error.
 */
package com.evlevio.smarthome.viewer.callback;

import java.nio.ByteBuffer;

public interface IImageCloudByteArrayCallback extends IBaseCallback {
    void onSuccess(String fileName, ByteBuffer byteBuffer);
}
