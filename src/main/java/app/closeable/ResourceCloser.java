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
     * Releases obj by the first matching type, so AutoCloseable wins over the other branches. Null
     * or an unlisted type throws IllegalArgumentException, and checked exceptions are rethrown
     * unwrapped.
     */
    public static void close2(Object obj) {
        try {
            if (obj instanceof AutoCloseable) {
                ((AutoCloseable) obj).close();
            } else if (obj instanceof ExecutorService) {
                ExecutorShutdown.shutdownAndAwait((ExecutorService) obj);
            } else if (obj instanceof TypedArray) {
                ((TypedArray) obj).recycle();
            } else if (obj instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) obj).release();
            } else if (obj instanceof MediaDrm) {
                ((MediaDrm) obj).release();
            } else
                UnsupportedCloser.fail(obj);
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
