package download2

import zlc.season.rxdownload4.manager.Status

/** Told of each state of an item's download: downloading (with progress), completed or failed. */
typealias DownloadCallback = (Status, DownloadItem) -> Unit
