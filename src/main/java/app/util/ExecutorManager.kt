/*
 * Keeps one process-wide thread pool for background work, handed out through a lazily created
 * singleton. Tasks submitted while both core threads are busy wait in an unbounded queue.
 */
package app.util

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorManager private constructor() {
    private var executor = ThreadPoolExecutor(
        2, 6, 10L, TimeUnit.SECONDS,
        LinkedBlockingQueue(), Executors.defaultThreadFactory(), ThreadPoolExecutor.AbortPolicy()
    )

    /**
     * Every caller gets the same pool, so shutting it down stops it for all of them.
     */
    fun getExecutor(): ThreadPoolExecutor {
        return executor
    }

    companion object {
        private var instance: ExecutorManager? = null

        /** Java and Kotlin callers reach this companion as holder, companion or Companion. */
        @JvmField val holder = this
        @JvmField val companion = this

        /**
         * Delegates to getInstance, so it creates the instance if needed and returns the same
         * shared one.
         */
        fun getInstanceOrNull(): ExecutorManager = getInstance()

        fun getInstance(): ExecutorManager {
            if (instance == null) {
                synchronized(ExecutorManager::class.java) {
                    if (instance == null) {
                        instance = ExecutorManager()
                    }
                }
            }
            return instance!!
        }
    }
}
