// Stand-in for RxDownload4's TaskManager (zlc.season:rxdownload4, not part of this build): keeps
// the subscriptions of one download URL under caller-given tags and disposes them on request.
package zlc.season.rxdownload4.manager

import io.reactivex.disposables.Disposable
import zlc.season.rxdownload4.notification.SimpleNotificationCreator
import zlc.season.rxdownload4.recorder.RoomRecorder

class TaskManager internal constructor(
    val url: String,
    val notificationCreator: SimpleNotificationCreator,
    val recorder: RoomRecorder,
) {
    private val subscriptions = HashMap<Any, Disposable>()

    @Synchronized
    fun add(tag: Any, disposable: Disposable) {
        subscriptions.put(tag, disposable)?.dispose()
    }

    @Synchronized
    internal fun remove(tag: Any) {
        subscriptions.remove(tag)?.dispose()
    }

    companion object {
        internal val managers = HashMap<String, TaskManager>()
    }
}

/** The manager of this URL's download (one per URL). */
fun String.manager(
    notificationCreator: SimpleNotificationCreator = SimpleNotificationCreator(),
    recorder: RoomRecorder = RoomRecorder(),
): TaskManager = synchronized(TaskManager.managers) {
    TaskManager.managers.getOrPut(this) { TaskManager(this, notificationCreator, recorder) }
}

/** Stops the subscription registered under [tag]. */
fun TaskManager.dispose(tag: Any) {
    remove(tag)
}
