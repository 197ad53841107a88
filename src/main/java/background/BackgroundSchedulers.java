/*
 * Gives RxJava schedulers for timers and I/O; both methods return the same Schedulers.io() pool,
 * so they share threads.
 */
package background;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Scheduler for background timers.
 */
public final class BackgroundSchedulers {
    private BackgroundSchedulers() {
    }

    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
