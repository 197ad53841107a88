package app.callbacks;

/** The permission result callback under the name some screens import. */
public interface PermissionCallback extends app.util2.PermissionCallback {
}
