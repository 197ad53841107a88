package app.callbacks;

/** A device's time settings: auto sync, zone offset (seconds), date, time, zone text and daylight-saving area/zone. */
public interface TimeZoneResultCallback {
    void onSuccess(boolean autoSync, int syncTimeZone, String date, String time, String timeZoneStr, String dstArea, String dstZone);

    void onError(int errorCode);

    /** The lookup's result, delivered as onSuccess. */
    default void onTimeZoneResolved(boolean autoSync, int syncTimeZone, String date, String time, String timeZoneStr, String dstArea, String dstZone) {
        onSuccess(autoSync, syncTimeZone, date, time, timeZoneStr, dstArea, dstZone);
    }
}
