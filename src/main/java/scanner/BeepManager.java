package scanner;

import android.app.Activity;

/** Beeps and/or vibrates when a code is scanned, as configured. */
public final class BeepManager {
    private final com.google.zxing.client.android.BeepManager beep;

    public BeepManager(Activity activity) {
        beep = new com.google.zxing.client.android.BeepManager(activity);
    }

    public void setPlayBeepEnabled(boolean enabled) {
        beep.setBeepEnabled(enabled);
    }

    public void setVibrateEnabled(boolean enabled) {
        beep.setVibrateEnabled(enabled);
    }

    public void playBeepAndVibrate() {
        beep.playBeepSoundAndVibrate();
    }

    /** Nothing stays open between beeps, so there is nothing to release. */
    public void close() {
    }
}
