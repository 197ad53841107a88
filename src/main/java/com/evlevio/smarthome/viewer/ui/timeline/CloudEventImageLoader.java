/*
 * Defines how cloud event thumbnails reach an ImageView: bind an event to a view, load it once the
 * view is visible, show a cached copy when one exists, and cancel or reset the view to a
 * placeholder.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.widget.ImageView;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

public interface CloudEventImageLoader {
    void bind(EventBean eventBean, ImageView imageView, int placeholderResId);
    void loadWhenVisible(EventBean eventBean, ImageView imageView, int placeholderResId);
    boolean renderCachedIfAvailable(EventBean eventBean, ImageView imageView, int placeholderResId);
    void cancel(ImageView imageView);
    void clear(ImageView imageView, int placeholderResId);
}
