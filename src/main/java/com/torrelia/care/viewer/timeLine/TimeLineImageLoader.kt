/*
 * Forwards the timeline's image calls to MessagePrivateImageLoader, writing a trace line for each
 * one. Each line carries the event details and the ImageView's hash code, so calls on the same
 * view can be matched up in the log. The object holds no state of its own: caching, loading,
 * cancelling and clearing are all done by MessagePrivateImageLoader.
 */
package com.torrelia.care.viewer.timeLine

import android.widget.ImageView
import app.log.Logger
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.ui.timeline.CloudEventImageLoader
import com.torrelia.care.viewer.msg.MessagePrivateImageLoader

object TimeLineImageLoader : CloudEventImageLoader {
    private const val TAG = "TimeLineEventImage"

    /**
     * Builds the event part of every trace line from deviceId, cloudEid, createTime and imageUrl.
     */
    private fun describe(event: EventBean): String {
        return "deviceId=${event.deviceId} cloudEid=${event.cloudEid} createTime=${event.createTime} imageUrl=${event.imageUrl}"
    }

    override fun renderCachedIfAvailable(
        event: EventBean,
        imageView: ImageView,
        placeholderResId: Int
    ): Boolean {
        val rendered = MessagePrivateImageLoader.tryLoadFromCache(event, imageView, placeholderResId)
        Logger.trace(TAG, "renderCached rendered=$rendered ${describe(event)} iv=${imageView.hashCode()}")
        // Returns tryLoadFromCache's answer unchanged, after it has been logged.
        return rendered
    }

    override fun bind(event: EventBean, imageView: ImageView, placeholderResId: Int) {
        Logger.trace(TAG, "bind ${describe(event)} iv=${imageView.hashCode()} placeholder=$placeholderResId")
        MessagePrivateImageLoader.prepareImageView(event, imageView, placeholderResId)
    }

    override fun loadWhenVisible(event: EventBean, imageView: ImageView, placeholderResId: Int) {
        // Also logs the view's visibility value at the moment the load is asked for.
        Logger.trace(
            TAG,
            "loadWhenVisible ${describe(event)} iv=${imageView.hashCode()} visibility=${imageView.visibility}"
        )
        MessagePrivateImageLoader.loadWhenVisible(event, imageView, placeholderResId)
    }

    override fun cancel(imageView: ImageView) {
        Logger.trace(TAG, "cancel iv=${imageView.hashCode()}")
        MessagePrivateImageLoader.cancelImageViewLoad(imageView)
    }

    override fun clear(imageView: ImageView, placeholderResId: Int) {
        Logger.trace(TAG, "clear iv=${imageView.hashCode()} placeholder=$placeholderResId")
        MessagePrivateImageLoader.clearImageView(imageView, placeholderResId)
    }
}
