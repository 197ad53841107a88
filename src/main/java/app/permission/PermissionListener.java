package app.permission;

import java.util.List;

/** Result of a permission request made through PermissionRequester. */
public interface PermissionListener {
    void onGranted();

    /** allDenied: every permission asked for was refused. */
    void onDenied(List<String> permissions, boolean allDenied);

    /** Whether this listener handles refusals itself (else the settings dialog is shown). */
    boolean canHandleDenied();
}
