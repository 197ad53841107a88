/*
 * Registers one ActivityLifecycleCallbacks on the Application. It sends a line such as
 * "MainActivity onResume" to the caller's Logger for each lifecycle step except saving state.
 * install is guarded by a static flag under the class lock, so once it succeeds, later calls do
 * nothing even when they pass a different logger.
 */
package app.hook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/** Writes each activity's lifecycle steps to the given log, once per process. */
public final class LogHook {

    /** Where the lines go, e.g. {@code ZJLog::i}. */
    public interface Logger {
        void log(String tag, String msg);
    }

    private static final String TAG = "LogHook";
    /**
     * This flag is set once and never cleared, and nothing here unregisters the callbacks or
     * replaces the logger.
     */
    private static boolean installed;

    private LogHook() {
    }

    public static synchronized void install(Context context, final Logger logger) {
        // If the application context is not an Application, nothing is registered and the flag
        // stays false, so a later call can still install.
        if (installed || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        // The flag is set inside the synchronized method before registering, so two threads cannot
        // both register callbacks.
        installed = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    private void log(Activity activity, String step) {
                        logger.log(TAG, activity.getClass().getSimpleName() + " " + step);
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        log(activity, "onCreate");
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        log(activity, "onStart");
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        log(activity, "onResume");
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        log(activity, "onPause");
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        log(activity, "onStop");
                    }

                    // Save-state callbacks produce no log line.
                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        log(activity, "onDestroy");
                    }
                });
    }
}
