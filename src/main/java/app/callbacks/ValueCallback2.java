/*
 * Generic callback whose callback method receives the result as a plain Object.
 */
package app.callbacks;

public interface ValueCallback2<T> {
    void callback(Object result);
}
