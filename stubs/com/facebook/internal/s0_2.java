// Stand-in for the Facebook SDK's internal Utility (R8 name s0_2): data processing is not
// restricted here.
package com.facebook.internal;

public final class s0_2 {

    private s0_2() {
    }

    public static boolean a0() {
        return false;
    }
}
