/*
 * Exposes Trace.isEnabled through a non-inlined static helper reporting whether tracing is active.
 */
package app.trace;

import android.os.Trace;

import androidx.annotation.DoNotInline;

public abstract class TraceUtils {
    @DoNotInline
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
