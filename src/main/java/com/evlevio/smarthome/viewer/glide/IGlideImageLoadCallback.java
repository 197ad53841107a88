/*
 * Receives the outcome of one image load started by GlideImageManager.
 */
package com.evlevio.smarthome.viewer.glide;

import android.graphics.drawable.Drawable;

public interface IGlideImageLoadCallback {
    void onFailed();

    void onSuccess(Drawable image);
}
