package q5;

/** Told when the permission asked for is held. */
public interface PermissionCallback {
    void onGranted();
}
