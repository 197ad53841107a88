package listener;

/** Calls a multi-screen live cell receives; openCamera starts its stream. */
public interface LiveViewCallback {
    void openCamera();

    default void onPlayError(int error) {
    }

    default void updateVideoState(int state) {
    }
}
