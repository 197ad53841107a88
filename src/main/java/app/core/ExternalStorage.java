/*
 * Lazily created singleton that reports whether shared external storage is currently in the
 * mounted state.
 */
package app.core;

import android.os.Environment;

public class ExternalStorage {

    public static ExternalStorage instance;

    public static ExternalStorage getInstance() {
        if (instance == null) {
            instance = new ExternalStorage();
        }
        return instance;
    }

    public boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
