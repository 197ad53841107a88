/*
 * Static wrappers over RxJava's Observable.timer and Observable.interval. timer emits 0L once
 * after the delay and then completes. interval emits 0, 1, 2, and so on, once per period, starting
 * one period after subscription, until disposed. The overloads without a scheduler use RxJava's
 * computation scheduler.
 */
package rxutil;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/** Timed Observables: one tick after a delay, or a tick every period. */
public final class RxTimer {
    private RxTimer() {
    }

    public static Observable<Long> timer(long delay, TimeUnit unit) {
        return Observable.timer(delay, unit);
    }

    public static Observable<Long> timer(long delay, TimeUnit unit, Scheduler scheduler) {
        return Observable.timer(delay, unit, scheduler);
    }

    public static Observable<Long> interval(long period, TimeUnit unit) {
        return Observable.interval(period, unit);
    }

    public static Observable<Long> interval(long period, TimeUnit unit, Scheduler scheduler) {
        return Observable.interval(period, unit, scheduler);
    }
}
