// Stand-in for RxDownload4's RoomRecorder (zlc.season:rxdownload4, not part of this build): keeps
// the last known status of each task in memory instead of a Room database.
package zlc.season.rxdownload4.recorder

import zlc.season.rxdownload4.manager.Status

class RoomRecorder {
    private val statuses = HashMap<String, Status>()

    @Synchronized
    fun update(url: String, status: Status) {
        statuses[url] = status
    }

    @Synchronized
    fun get(url: String): Status? = statuses[url]
}
