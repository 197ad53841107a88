package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Scheduler for short delayed work on the view: runs it on the main thread.
 */
public final class WorkSchedulers {
    private WorkSchedulers() {
    }

    public static Scheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }
}
