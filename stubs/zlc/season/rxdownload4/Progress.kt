// Stand-in for RxDownload4's Progress (zlc.season:rxdownload4, not part of this build): how much
// of a download has arrived.
package zlc.season.rxdownload4

class Progress(
    var downloadSize: Long = 0L,
    var totalSize: Long = 0L,
    var isChunked: Boolean = false,
    var fileName: String = "",
) {
    fun percent(): Double = if (totalSize <= 0L) 0.0 else downloadSize * 100.0 / totalSize

    /** Whether the size is unknown in advance (chunked transfer). */
    fun flag(): Boolean = isChunked

    /** The name the file is saved under. */
    fun saveName(): String = fileName
}
