/*
 * Describes one file to download by url and starts or stops its download through rxdownload4.
 * start subscribes to the download stream and reports each progress update, failure and completion
 * to the callback as a Status, together with this item. cancel disposes that subscription and,
 * when tag is set, also the manager's task. Two items are equal when their fileId matches,
 * whatever their url or other fields.
 */
package download2

import com.hm.base.utils.ex.download
import com.hm.base.utils.ex.getFile
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import progress.DownloadEvents
import scheduler2.MainThreadSchedulers
import zlc.season.rxdownload4.manager.Completed
import zlc.season.rxdownload4.manager.Downloading
import zlc.season.rxdownload4.manager.Failed
import zlc.season.rxdownload4.manager.Status
import zlc.season.rxdownload4.manager.dispose

class DownloadItem constructor(val fileId: String = "", val url: String = "",var type: Int=0,
                               var name:String="", var icon:String="",val size: Int = 0) {
    var tag: Any? = null
    var disposable : Disposable?=null

    /**
     * Disposes the subscription from start(); the manager is only reached once tag is set, because it needs it to find the task.
     */
    fun cancel() {
        disposable?.dispose()
        tag?.let { url.getTaskManager()?.dispose(it) }
    }

    /**
     * Gives an empty string when getFile returns null for the url.
     */
    fun getFilePath()= url.getFile()?.path ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DownloadItem) return false

        return fileId == other.fileId
    }

    override fun hashCode(): Int {
        return fileId.hashCode()
    }

    override fun toString(): String {
        return "DownloadItem(fileId=$fileId, url=$url, type=$type, name=$name, icon=$icon, size=$size)"
    }


    /**
     * Callbacks run on the main thread. On error, the callback receives Failed() before cancel()
     * runs. On completion, DownloadEvents.onComplete() fires before Completed() is delivered.
     */
    fun start(downloadCallback: DownloadCallback?){
         // The subscription is kept in disposable so cancel can stop it; each progress value is
         // wrapped in a new Downloading status before it reaches the callback.
         disposable = url.download().observeOn(MainThreadSchedulers.mainThread()).subscribeBy(
                 onError = {
                     downloadCallback?.invoke(Failed(),this@DownloadItem)
                     cancel()
                     it.message
                 },
                 onComplete = {
                     DownloadEvents.onComplete()
                     val file = url.getFile()
                     val filePath = file.path
                     val fileName = file.name
                     downloadCallback?.invoke(Completed(),this@DownloadItem)
                 },
                 onNext = {
                     it.flag()
                     it.saveName()
                     val status: Status = Downloading()
                     status.progress = it
                     downloadCallback?.invoke(status,this@DownloadItem)
                     it.flag()
                     it.saveName()
                 }
         )
    }



}
