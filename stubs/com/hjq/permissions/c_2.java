// Stand-in for XXPermissions' AndroidVersion helper (R8 name c_2): the app's target SDK level.
package com.hjq.permissions;

import android.content.Context;

public final class c_2 {

    private c_2() {
    }

    public static int b(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
