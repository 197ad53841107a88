/*
 * Shuts an executor down and blocks until it has terminated, but leaves the shared common
 * fork-join pool alone. The first interrupt during the wait switches to shutdownNow and the wait
 * goes on. The thread's interrupt flag is restored only after termination.
 */
package app.closeable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * 关闭 ExecutorService
 */
public abstract class ExecutorShutdown {

    public static void shutdownAndAwait(ExecutorService executorService) {
        if (executorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated;
        if (!(terminated = executorService.isTerminated())) {
            executorService.shutdown();
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executorService.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted)
                Thread.currentThread().interrupt();
        }
    }
}
