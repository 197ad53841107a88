/*
 * Callback that reports an updated item, typed as Object, along with its int position.
 */
package app.callbacks;

public interface PositionCallback<T> {
    void onItemUpdated(int position, Object item);
}
