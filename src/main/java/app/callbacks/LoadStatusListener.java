package app.callbacks;

/** Page load progress of a web view. */
public interface LoadStatusListener {
    void onStartLoading();

    void onLoadingSuccess();

    void onLoadingFailed();
}
