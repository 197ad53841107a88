/*
 * Subclass of PushHandler that moves getGifImageUrl and sendNotification onto a background
 * executor and runs the parent implementations there. Any Throwable from that work is handed to
 * the thread's default uncaught-exception handler. Instances come only from the getInstance_
 * factories. rebind swaps the context while keeping any root fragment.
 */
package com.torrelia.care.viewer.push.mediapush;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;

public final class PushHandler_
        extends PushHandler {
    private Context context_;
    private Object rootFragment_;

    private PushHandler_(Context context_) {
        this.context_ = context_;
        init_();
    }

    private PushHandler_(Context context_, Object rootFragment_) {
        this.context_ = context_;
        this.rootFragment_ = rootFragment_;
        init_();
    }

    public static PushHandler_ getInstance_(Context context_) {
        return new PushHandler_(context_);
    }

    public static PushHandler_ getInstance_(Context context_, Object rootFragment_) {
        return new PushHandler_(context_, rootFragment_);
    }

    private void init_() {
    }

    @Override
    public void getGifImageUrl(final boolean clickPush) {
        // Returns at once; the parent method runs later on a background thread, so callers must
        // not rely on its effects when this call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PushHandler_.super.getGifImageUrl(clickPush);
                } catch (Throwable e) {
                    // Failures are forwarded to the default handler instead of being dropped
                    // inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Replaces only the context; rootFragment_ from the two-argument factory is kept.
     */
    public void rebind(Context context_) {
        this.context_ = context_;
        init_();
    }

    @Override
    public void sendNotification() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PushHandler_.super.sendNotification();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
