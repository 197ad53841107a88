package app.listener;

/** Told when a played recording ends and when a recording has been given a new name. */
public interface VideoPlayCallback {
    void videoPlayCompleted();

    void renameConfirm(String newName);
}
