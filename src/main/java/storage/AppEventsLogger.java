package storage;

/** Switches the app-event debug output. */
public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void setDebugLogging(boolean debug) {
        AppEventsConfig.debugEnabled = debug;
    }
}
