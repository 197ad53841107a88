/*
 * Logs the public Pictures and Downloads directory paths, and asks the system media scanner to
 * index one existing file, using the application instance as context and logging the path and
 * resulting Uri when the scan completes.
 */
package app.core

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import app.log.Logger
import com.hm.base.HmBaseApplication
import java.io.File

object MediaScanHelper {
    fun logStorageDirs() {
        val picPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val videoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            Logger.trace("hjy", "picPath:$picPath")
            Logger.trace("hjy", "videoPath:$videoPath")
    }

    fun scanFile(filePath: String) {
        val mediaFile = File(filePath)
        // Missing files are ignored without any log, so no scan is requested and the completion
        // log never runs.
        if (mediaFile.exists()) {
            MediaScannerConnection.scanFile(
                HmBaseApplication.getInstance(),
                arrayOf(mediaFile.absolutePath),
                null
            ) { path: String, uri: Uri? ->
                onScanCompleted(path, uri)
            }
        }
    }

    private fun onScanCompleted(path: String, uri: Uri?) {
            Logger.trace("moveTo", "Uri:$uri")
            Logger.trace("moveTo", "path:$path")
    }
}
