package app.callbacks;

/** A screen part that shows the shared dialogs: progress and alerts. */
public interface DialogHost {
    void showLoading(boolean cancelable);

    void dismissLoading();

    void dismissDialog();
}
