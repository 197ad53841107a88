// Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** allGranted: every requested permission is granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
