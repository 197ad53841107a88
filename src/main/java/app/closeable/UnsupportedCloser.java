/*
 * Rejects any resource that no release branch handles by throwing IllegalArgumentException.
 */
package app.closeable;

/**
 * 不支持
 */
public abstract class UnsupportedCloser {

    public static void fail(Object object) {
        throw new IllegalArgumentException();
    }
}
