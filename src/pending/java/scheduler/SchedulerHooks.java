package scheduler;

import functions.HookFunction;
import io.reactivex.exceptions.Exceptions;
import rx.Scheduler;

import java.util.concurrent.Callable;

public abstract class SchedulerHooks {
    /**
     * Volatile so a hook set on one thread is seen by later calls on any other thread; null means
     * no hook.
     */
    public static volatile HookFunction initSchedulerHook;

    public static volatile HookFunction onScheduleHook;

    /**
     * The hook receives the Callable itself, not its result, and must return a non-null Scheduler
     * or the cast fails.
     */
    public static Scheduler applyInitHook(HookFunction hookFunction, Callable scheduler) {
        Scheduler result = (Scheduler)applyHook(hookFunction, scheduler);
        if(result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        } else {
            return result;
        }
    }

    public static Object applyHook(HookFunction hookFunction, Object value) {
        try {
            Object transformedValue = hookFunction.apply(value);
            return transformedValue;
        } catch (Throwable throwable) {
            // Errors and runtime exceptions are rethrown unchanged; checked throwables come back
            // wrapped in a runtime exception.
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
            // The null check above sits inside this try, so its exception passes through propagate
            // unchanged.
            throw Exceptions.propagate(throwable);
        }
    }

    public static Scheduler initScheduler(Callable scheduler) {
        if(scheduler == null) {
            throw new NullPointerException("scheduler == null");
        } else {
            // Read the volatile once, so a concurrent reset cannot change the hook between the
            // null check and the call.
            HookFunction f = initSchedulerHook;
            return f == null?callNonNull(scheduler):applyInitHook(f, scheduler);
        }
    }

    public static Scheduler onSchedule(Scheduler scheduler) {
        if(scheduler == null) {
            throw new NullPointerException("scheduler == null");
        } else {
            // With no hook set, the same scheduler instance is returned unchanged.
            HookFunction f = onScheduleHook;
            return f == null?scheduler:(Scheduler)applyHook(f, scheduler);
        }
    }
}
