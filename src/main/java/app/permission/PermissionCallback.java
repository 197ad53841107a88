package app.permission;

/** The permission callback under the name the AP flow imports. */
public interface PermissionCallback extends permission.PermissionCallback {
}
