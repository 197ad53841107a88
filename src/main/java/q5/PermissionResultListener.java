package q5;

/** Result of a permission request: all granted, or denied. */
public interface PermissionResultListener {
    void onGranted();

    void onDenied();
}
