/*
 * Holds two shared executors: a cached thread pool for background work and a wrapper around a
 * main-looper Handler. MainThread tasks run on the UI thread in the order they were posted.
 * schedule converts the delay to whole milliseconds, so a sub-millisecond delay becomes zero.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** App-wide executors: a background pool and the main thread with delayed runs. */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    /**
     * Creates threads as needed and reuses idle ones, so concurrent tasks do not queue behind each
     * other.
     */
    private final ExecutorService background = Executors.newCachedThreadPool();
    private final MainThread mainThread = new MainThread();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public ExecutorService background() {
        return background;
    }

    public MainThread mainThread() {
        return mainThread;
    }

    public static final class MainThread {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void execute(Runnable task) {
            handler.post(task);
        }

        public void schedule(Runnable task, long delay, TimeUnit unit) {
            handler.postDelayed(task, unit.toMillis(delay));
        }
    }
}
