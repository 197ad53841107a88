package app.callbacks;

/** Told when the permission asked for is granted. */
public interface PermissionAction {
    void onGranted();
}
