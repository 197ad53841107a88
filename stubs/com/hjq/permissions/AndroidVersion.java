// Stand-in for XXPermissions' AndroidVersion helper: the app's target SDK level.
package com.hjq.permissions;

import android.content.Context;

public final class AndroidVersion {

    private AndroidVersion() {
    }

    public static int getTargetSdkVersionCode(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
