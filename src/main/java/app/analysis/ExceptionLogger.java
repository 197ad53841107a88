package app.analysis;

import android.util.Log;

/** Writes a caught throwable to the log. */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable throwable) {
        Log.e("ExceptionLogger", "caught", throwable);
    }
}
