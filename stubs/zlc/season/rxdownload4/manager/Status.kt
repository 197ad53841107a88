// Stand-in for RxDownload4's task states (zlc.season:rxdownload4, not part of this build).
package zlc.season.rxdownload4.manager

import zlc.season.rxdownload4.Progress

open class Status {
    var progress: Progress = Progress()
}

class Normal : Status()

class Downloading : Status()

class Completed : Status()

class Failed : Status()
