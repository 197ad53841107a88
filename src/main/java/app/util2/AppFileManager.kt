package app.util2

import com.hm.base.HmBaseApplication
import java.io.File

/** Folders and files the app keeps under its external (or internal) files area. */
object AppFileManager {
    private fun root(): File =
        HmBaseApplication.getInstance().getExternalFilesDir(null) ?: HmBaseApplication.getInstance().filesDir

    /** The folder at [relativePath], created when missing. */
    fun getDirectory(relativePath: String): File = File(root(), relativePath.trim('/')).apply { mkdirs() }

    @JvmStatic
    fun getFileDir(relativePath: String): File = getDirectory(relativePath)

    fun getDirPath(relativePath: String): String = getDirectory(relativePath).absolutePath

    /** Deletes the file at [path]; false when it did not exist or could not be removed. */
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val f = File(path)
        return f.exists() && f.delete()
    }
}
