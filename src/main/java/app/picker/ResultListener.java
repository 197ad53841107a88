/*
 * Callback contract delivering an integer result code with text, or cancellation.
 */
package app.picker;

public interface ResultListener {
    // 回调方法
    void onResult(int result_code, String text);
    void onCancel();
}
