/*
 * Provides the shared RxJava scheduler for the Android main thread: a HandlerScheduler on the main
 * looper that posts synchronous messages. The holder class creates it on first access, and it
 * passes through SchedulerHooks both when the field is set up and on each mainThread call.
 */
package scheduler2;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import scheduler.SchedulerHooks;

import java.util.concurrent.Callable;

public abstract class MainThreadSchedulers {
    public static final Scheduler MAIN_THREAD_SCHEDULER =
            SchedulerHooks.initScheduler(new Callable<Scheduler>() {
                @Override
                public Scheduler call() {
                    return MainSchedulerHolder.SCHEDULER;
                }
            });

    public static Scheduler mainThread() {
        return SchedulerHooks.onSchedule(MAIN_THREAD_SCHEDULER);
    }

    // Lazily creates the scheduler bound to the main looper.
    public abstract static class MainSchedulerHolder {
        public static final Scheduler SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
