/*
 * Tap guards based on two static timestamps. Each call stores the current time even when it
 * rejects, so taps under 2000 ms apart keep isDelayExpired false indefinitely.
 */
package app.util2;

public abstract class ClickDebounce {

    public static long lastFastTapTime;
    public static long lastSlowTapTime;

    public static boolean isRapidTap() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isRapidTap = currentTimeMillis - lastFastTapTime < 1000;
        lastFastTapTime = currentTimeMillis;
        return isRapidTap;
    }

    public static boolean isDelayExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isDelayExpired = currentTimeMillis - lastSlowTapTime > 2000;
        lastSlowTapTime = currentTimeMillis;
        return isDelayExpired;
    }

}
