/*
 * Deletes a file or a whole directory tree depth first, and prints the stack trace of any
 * exception instead of throwing it.
 */
package app.log

import java.io.File

public object FileUtils {

    @JvmField
    val TAG = FileUtils::class.simpleName

    public fun deleteRecursive(file: File) {
        try {
            if (file.exists()) {
                if (file.isFile) {
                    file.delete()
                    return
                }

                val listFiles = file.listFiles()
                // listFiles returns null on an I/O error, and then the directory itself is left in
                // place.
                if (listFiles == null) {
                    return
                }

                // Plain files and empty folders go first; non-empty folders are emptied below.
                for (child in listFiles) {
                    child.delete()
                }

                // Children already removed in the first pass no longer report isDirectory, so only
                // non-empty folders recurse here.
                for (child in listFiles) {
                    if (child.isDirectory) {
                        deleteRecursive(child.absoluteFile)
                    }
                }
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
