// Stand-in for the Huawei verifier workaround LoadedApkHuaWei (com.llew.huawei:verifier): it
// patched a framework limit on some Huawei models; here it does nothing.
package com.llew.huawei.verifier;

import android.app.Application;

public final class LoadedApkHuaWei {
    private LoadedApkHuaWei() {
    }

    public static void hookHuaWeiVerifier(Application application) {
    }
}
