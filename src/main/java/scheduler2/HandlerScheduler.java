/*
 * Runs RxJava work on the looper thread of an Android Handler. Each task is wrapped in a
 * ScheduledRunnable and posted as a delayed Message, which can be marked asynchronous; disposing
 * the wrapper removes the message if it is still pending. Workers stamp their messages with
 * themselves as a token, so disposing a worker removes every message it posted that has not run
 * yet. scheduleDirect posts without a token, so only its own returned Disposable cancels it.
 */
package scheduler2;

import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {

    public final Handler handler;
    /**
     * When true, posted messages are marked asynchronous so they are not held back by
     * synchronization barriers on the looper.
     */
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // Lets installed RxJava hooks wrap or replace the task before it is posted.
        run = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is cut down to whole milliseconds, e.g. 1500 microseconds becomes 1 ms, and
        // Handler treats a negative delay as zero.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    /**
     * Serves both as the message callback and as the Disposable handed back to callers, so the
     * pending message can be found and removed through it.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable delegate;

        public volatile boolean disposed; // Tracked solely for isDisposed().

        public ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override public void dispose() {
            // Removes the message only while it is still queued; once run has started, disposing
            // just sets the flag.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        /**
         * Errors thrown by the task are routed to RxJavaPlugins.onError instead of being rethrown
         * from run.
         */
        @Override public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }

    public static final class HandlerWorker extends Worker {
        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // A disposed worker posts nothing and returns a Disposable that is already disposed.
            if (disposed) {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Disposed meanwhile: take the posted callback back.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        /**
         * The flag is set before the messages are removed, so a concurrent schedule either sees it
         * early or takes its own message back after posting.
         */
        @Override public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }
}
