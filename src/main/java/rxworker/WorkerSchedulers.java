package rxworker;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The scheduler for background work (RxJava's IO pool). */
public final class WorkerSchedulers {
    private WorkerSchedulers() {
    }

    public static Scheduler worker() {
        return Schedulers.io();
    }
}
