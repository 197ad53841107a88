package app.callbacks;

/** Told the lamp time period picked in WelnoToTimeSelectDialog (as display text), or that it was cancelled. */
public interface WelnoToTimeSettingCallback {
    /** The period was saved on the device; by default passed on as onSettingChanged. */
    default void onTimeSet(String timeIntervalString) {
        onSettingChanged(timeIntervalString);
    }

    default void onSettingChanged(String settings) {
    }

    void onCancel();
}
