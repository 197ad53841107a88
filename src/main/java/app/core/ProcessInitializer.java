package app.core;

import android.animation.ValueAnimator;

import java.lang.reflect.Method;

/**
 * Restores animator timing when the system has animations switched off (duration scale 0), so
 * the app's own animations and progress views still run.
 */
public final class ProcessInitializer {

    private ProcessInitializer() {
    }

    public static void init() {
        try {
            Method setScale = ValueAnimator.class.getDeclaredMethod("setDurationScale", float.class);
            setScale.setAccessible(true);
            setScale.invoke(null, 1f);
        } catch (ReflectiveOperationException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The same reset, for screens that start after the scale was changed again. */
    public static void initialize() {
        if (!ValueAnimator.areAnimatorsEnabled()) {
            init();
        }
    }
}
