/*
 * Stores pooling-container state on views as tags: a Boolean under IS_POOLING_CONTAINER_TAG marks
 * a container, and a PoolingContainerListenerHolder under the holder tag collects that view's
 * listeners. addListener and removeListener both go through getListenerHolder, so removing from a
 * view that has no holder yet still creates and attaches an empty one.
 */
package ui.pooling

import android.view.View
import androidx.core.view.ancestors
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.R

object ViewPoolingContainer {
    @JvmField
    val POOLING_CONTAINER_LISTENER_HOLDER_TAG: Int =
        R.id.pooling_container_listener_holder_tag
    @JvmField
    val IS_POOLING_CONTAINER_TAG: Int = R.id.is_pooling_container_tag

    @JvmStatic
    fun addListener(view: View, listener: PoolingContainerListener) {
        getListenerHolder(view).addListener(listener)
    }

    // The holder is stored as a view tag and created on first access.
    @JvmStatic
    fun getListenerHolder(view: View): PoolingContainerListenerHolder {
        var listenerHolder = view.getTag(POOLING_CONTAINER_LISTENER_HOLDER_TAG) as PoolingContainerListenerHolder?
        if (listenerHolder == null) {
            listenerHolder = PoolingContainerListenerHolder()
            view.setTag(POOLING_CONTAINER_LISTENER_HOLDER_TAG, listenerHolder)
        }
        return listenerHolder
    }

    @JvmStatic
    fun hasPoolingContainerParent(view: View): Boolean {
        // ancestors walks up the parent chain, leaving out the view itself; the first parent
        // tagged true gives true, and reaching the root gives false.
        val parents = view.ancestors
        for (v in parents) {
            if (v is View && isPoolingContainer(v)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isPoolingContainer(view: View): Boolean {
        val tag = view.getTag(IS_POOLING_CONTAINER_TAG)
        // A missing tag or any non-Boolean value counts as not a container.
        return (tag as? Boolean) ?: false
    }

    @JvmStatic
    fun removeListener(view: View, listener: PoolingContainerListener) {
        getListenerHolder(view).removeListener(listener)
    }
}
