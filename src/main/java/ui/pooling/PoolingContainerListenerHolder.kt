/*
 * Holds one view's pooling-container listeners in a list; duplicates are kept, and remove drops
 * only the first match.
 */
package ui.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

class PoolingContainerListenerHolder {
    val listeners = ArrayList<PoolingContainerListener>()
    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PoolingContainerListener) {
        listeners.remove(listener)
    }
}
