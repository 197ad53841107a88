/*
 * Outcome listener with no parameters: onSuccess or onFail, carrying no result and no error
 * detail.
 */
package app.callbacks;

public interface ResultListener {
    void onFail();

    void onSuccess();
}
