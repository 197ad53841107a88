/*
 * Callback that delivers a value, typed as Object, together with an int index.
 */
package app.callbacks;

public interface IndexedValueCallback<T> {
    void onIndexedValue(int index, Object value);
}
