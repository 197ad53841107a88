package app.closeable;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

/**
 * 资源释放统一出口
 */
public abstract class ResourceCloser {

    /**
     * Releases resource by the first matching type, so AutoCloseable wins over the other branches.
     * Null or an unlisted type throws IllegalArgumentException, and checked exceptions are rethrown
     * unwrapped.
     */
    public static void close2(Object resource) {
        try {
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
            } else if (resource instanceof ExecutorService) {
                ExecutorShutdown.shutdownAndAwait((ExecutorService) resource);
            } else if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
            } else if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
            } else if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
            } else
                UnsupportedCloser.fail(resource);
        } catch (Throwable undeclaredThrowable) {
            throw sneakyThrow(undeclaredThrowable);
        }
    }

    /**
     * Rethrows a checked exception without declaring or wrapping it. The return type only lets
     * callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
