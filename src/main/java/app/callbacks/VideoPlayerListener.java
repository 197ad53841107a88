/*
 * Player listener for duration, progress (current and total), rename confirmation and playback
 * completion.
 */
package app.callbacks;

public interface VideoPlayerListener {
    void onDurationChanged(long duration);

    void onProgress(long current, long total);

    void renameConfirm(String fileName);

    void videoPlayCompleted();
}
