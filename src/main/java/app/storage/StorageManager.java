package app.storage;

import android.content.Context;

/**
 * The app's file storage, one per process, bound to the application context.
 */
public final class StorageManager {
    private static volatile StorageManager instance;
    private final Context context;

    private StorageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StorageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageManager.class) {
                if (instance == null) instance = new StorageManager(context);
            }
        }
        return instance;
    }
}
