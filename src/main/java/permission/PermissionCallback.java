package permission;

/** Told when every permission asked for is held. */
public interface PermissionCallback {
    void onGranted();
}
