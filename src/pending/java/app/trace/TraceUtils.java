package app.trace;

import android.os.Trace;

import c.t_2;

public abstract class TraceUtils {
    @t_2
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
