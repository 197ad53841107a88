package com.hm.base.utils.ex

import com.hm.base.HmBaseApplication
import download3.DownloadClient
import io.reactivex.Flowable
import zlc.season.rxdownload4.Progress
import java.io.File
import java.io.IOException

/** Where the file of this download URL is saved: the app's download folder, by the URL's name. */
fun String.getFile(): File {
    val context = HmBaseApplication.getInstance()
    val root = context.getExternalFilesDir("download") ?: File(context.filesDir, "download")
    root.mkdirs()
    val name = substringBefore('?').substringAfterLast('/').ifEmpty { hashCode().toString() }
    return File(root, name)
}

/**
 * Downloads this URL to [getFile], emitting the progress as it goes; completes when the whole
 * file is written and fails on an HTTP error or an I/O error.
 */
fun String.download(): Flowable<Progress> {
    val target = getFile()
    return DownloadClient.download(this, emptyMap()).flatMap { response ->
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            Flowable.error(IOException("HTTP ${response.code()}"))
        } else {
            Flowable.create<Progress>({ emitter ->
                val total = body.contentLength()
                val progress = Progress(0L, total, total < 0L, target.name)
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            progress.downloadSize += read
                            emitter.onNext(Progress(progress.downloadSize, total, total < 0L, target.name))
                        }
                    }
                }
                emitter.onComplete()
            }, io.reactivex.BackpressureStrategy.LATEST)
        }
    }
}
