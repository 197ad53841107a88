package app.callbacks;

/**
 * Handed along when the alarm loop count is read from the device's alarm policy.
 */
public interface AlarmPolicyCallback {
}
