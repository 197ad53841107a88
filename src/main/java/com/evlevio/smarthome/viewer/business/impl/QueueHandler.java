package com.evlevio.smarthome.viewer.business.impl;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Work handed to the GL thread: posted from any thread, run by the renderer before it draws.
 */
public class QueueHandler {
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public void post(Runnable runnable) {
        if (runnable != null) {
            queue.add(runnable);
        }
    }

    /** Runs everything posted so far, on the calling (GL) thread. */
    public void runAll() {
        Runnable r;
        while ((r = queue.poll()) != null) {
            r.run();
        }
    }
}
