/*
 * Builds an rxdownload4 task manager for the receiver url, with the library's simple notifications
 * and Room-based recorder.
 */
package download2

import zlc.season.rxdownload4.manager.TaskManager
import zlc.season.rxdownload4.manager.manager
import zlc.season.rxdownload4.notification.SimpleNotificationCreator
import zlc.season.rxdownload4.recorder.RoomRecorder

 fun String.getTaskManager() : TaskManager?{
    return  manager(
        notificationCreator = SimpleNotificationCreator(),
        recorder = RoomRecorder(),
    )
}
