package progress

import java.util.concurrent.CopyOnWriteArrayList

/** Tells the registered listeners each time a download completes. */
object DownloadEvents {
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    fun onComplete() {
        listeners.forEach { it() }
    }
}
