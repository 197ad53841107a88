/*
 * Callback that delivers a String result through onTextResult.
 */
package app.callbacks;

public interface StringCallback {
    void onTextResult(String text);
}
