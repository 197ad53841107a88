package app.callbacks;

/** Told that something was cancelled. */
public interface CancelCallback {
    void onCancel();
}
