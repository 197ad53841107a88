/*
 * Told that a popup's cancel action happened; it carries no data.
 */
package callback;

public interface OnPopupCancelListener {
    void onCancel();
}
