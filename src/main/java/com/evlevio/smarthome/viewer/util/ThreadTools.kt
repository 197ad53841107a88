/*
 * Keeps one process-wide thread pool, set up the same way as PAudioThread's, and hands out a
 * single shared ThreadTools through getInstance.
 */
package com.evlevio.smarthome.viewer.util

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class ThreadTools private constructor() {

    var executorPool: ThreadPoolExecutor

    init {
       // With an unbounded queue, tasks wait once three core threads are busy; idle threads above
       // the core count end after ten seconds.
       executorPool = ThreadPoolExecutor(3, 6, 10, TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), ThreadPoolExecutor.AbortPolicy())
    }



    companion object {
        @Volatile
        private var instance: ThreadTools? = null

        fun getInstance(): ThreadTools {
            if (instance == null) {
                synchronized(ThreadTools::class.java) {
                    // Rechecked inside the lock so that concurrent first calls create only one
                    // instance.
                    if (instance == null) {
                        instance = ThreadTools()
                    }
                }
            }
            return instance!!
        }
    }

}
