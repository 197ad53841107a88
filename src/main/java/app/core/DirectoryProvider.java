package app.core;

import android.content.Context;

import com.hm.base.HmBaseApplication;

import java.io.File;

/**
 * The app's folders, given as paths such as "Care/app_cache/local/video". They sit in the app's
 * external files folder when external storage is mounted, else in its internal files folder; a
 * folder is created when asked for.
 */
public final class DirectoryProvider {

    private DirectoryProvider() {
    }

    public static boolean isSdCardAvailable() {
        return ExternalStorage.getInstance().isExternalStorageMounted();
    }

    public static File getDirectory(String relativePath) {
        Context context = HmBaseApplication.getInstance();
        File root = isSdCardAvailable() ? context.getExternalFilesDir(null) : null;
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, relativePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDir(String relativePath) {
        return getDirectory(relativePath);
    }

    public static File getStorageDir(String relativePath) {
        return getDirectory(relativePath);
    }

    public static boolean isStorageAvailable() {
        return isSdCardAvailable();
    }

    /** The absolute path of the folder (created if missing). */
    public static String getPath(String relativePath) {
        return getDirectory(relativePath).getAbsolutePath();
    }

    /** Creates the folder at an absolute path when missing, and gives the path back. */
    public static String ensureDirectory(String absolutePath) {
        File dir = new File(absolutePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return absolutePath;
    }
}
