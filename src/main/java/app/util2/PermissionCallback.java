package app.util2;

/** Result of a runtime permission request. */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
