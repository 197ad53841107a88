/*
 * Routes scheduler creation and scheduling through optional hook functions held in two volatile
 * static fields. initScheduler calls the Callable directly when no init hook is set, or hands it
 * to the hook, and rejects a null result either way. onSchedule returns the scheduler unchanged
 * unless a hook is set. Checked exceptions from hooks or callables are rethrown through
 * Exceptions.propagate.
 */
package scheduler;

import io.reactivex.functions.Function;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public abstract class SchedulerHooks {
    public static volatile Function initSchedulerHook;

    public static volatile Function onScheduleHook;

    /**
     * The hook receives the Callable itself, not a built scheduler, and must return a Scheduler; a
     * null return throws NullPointerException.
     */
    public static Scheduler applyInitHook(Function hookFunction, Callable scheduler) {
        Scheduler result = (Scheduler)applyHook(hookFunction, scheduler);
        if(result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        } else {
            return result;
        }
    }

    public static Object applyHook(Function hookFunction, Object value) {
        try {
            return hookFunction.apply(value);
        } catch (Throwable throwable) {
            throw Exceptions.propagate(throwable);
        }
    }

    public static Scheduler callNonNull(Callable scheduler) {
        try {
            Scheduler result = (Scheduler)scheduler.call();
            if(result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            } else {
                return result;
            }
        } catch (Throwable throwable) {
            throw Exceptions.propagate(throwable);
        }
    }

    public static Scheduler initScheduler(Callable scheduler) {
        if(scheduler == null) {
            throw new NullPointerException("scheduler == null");
        } else {
            // Reading the volatile field once means the null check and the call use the same hook,
            // even if another thread changes it between them.
            Function f = initSchedulerHook;
            return f == null?callNonNull(scheduler):applyInitHook(f, scheduler);
        }
    }

    public static Scheduler onSchedule(Scheduler scheduler) {
        if(scheduler == null) {
            throw new NullPointerException("scheduler == null");
        } else {
            Function f = onScheduleHook;
            return f == null?scheduler:(Scheduler)applyHook(f, scheduler);
        }
    }
}
