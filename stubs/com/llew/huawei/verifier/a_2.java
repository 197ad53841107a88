// Stand-in for the Huawei verifier workaround (com.llew.huawei:verifier, called under its
// shortened name): it patched a framework limit on some Huawei models; here it does nothing.
package com.llew.huawei.verifier;

import android.app.Application;

public final class a_2 {
    private a_2() {
    }

    public static void a(Application application) {
    }
}
