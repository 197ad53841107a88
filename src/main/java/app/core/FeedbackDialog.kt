package app.core

import app.device.ConnectionState
import com.hm.base.HmBaseApplication
import core.ZipArchive
import java.io.File

/** Packs the app's log folder into a feedback zip for sending. */
class FeedbackDialog {
    private var zipFile: File? = null

    /** Returns the path of the zip. */
    fun createZip(password: String): String {
        val base = ConnectionState.getLogBasePath(HmBaseApplication.getInstance())
        val archive = ZipArchive.create("$base/feedback")
        try {
            archive.encrypt(password)
            archive.addFolder("", "$base/log")
        } catch (e: Exception) {
            try {
                archive.close()
            } finally {
                archive.file.delete()
            }
            throw e
        }
        archive.close()
        zipFile = archive.file
        return archive.file.path
    }

    /** Forgets the packed zip; the file stays for the sender. */
    fun cleanup() {
        zipFile = null
    }
}
