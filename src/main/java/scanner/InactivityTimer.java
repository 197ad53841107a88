/*
 * Finishes the activity after five minutes without a call to onActivity. Each onActivity removes
 * the pending finish and posts it again on the main looper, unless the activity is already
 * finishing. onPause and cancel only remove it, so a later onActivity is needed to start the
 * countdown again.
 */
package scanner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scan screen after five minutes without a scan or other activity. */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        // Kept as one instance so that removeCallbacks matches the Runnable that was posted.
        this.finisher = activity::finish;
        onActivity();
    }

    /** Restarts the countdown. */
    public void onActivity() {
        handler.removeCallbacks(finisher);
        if (!activity.isFinishing()) handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finisher);
    }

    public void cancel() {
        handler.removeCallbacks(finisher);
    }
}
