package storage;

/** Settings shared by the app-event classes. */
public final class AppEventsConfig {
    /** When on, events print their id, age and retry count. */
    public static volatile boolean debugEnabled;

    private AppEventsConfig() {
    }
}
