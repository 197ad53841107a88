/*
 * Returns a message and a list of Android Bitmap objects, or an error.
 */
package com.evlevio.smarthome.viewer.callback;

import android.graphics.Bitmap;
import java.util.List;

public interface IImageCloudCallback extends IBaseCallback {
    void onSuccess(String message, List<Bitmap> bitmaps);

}
