package storage;

import android.content.Context;

/** Keeps the application context for the app-event classes; the first call wins. */
public final class AppEventsInitializer {
    private static volatile Context appContext;

    private AppEventsInitializer() {
    }

    public static void initialize(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
