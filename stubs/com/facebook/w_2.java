// Stand-in for the Facebook SDK's FacebookSdk (R8 name w_2; the SDK is not part of this build):
// it is never initialised here, so nothing is sent to Facebook.
package com.facebook;

import android.content.Context;

import com.hm.base.HmBaseApplication;

public final class w_2 {

    private w_2() {
    }

    /** Whether the SDK is initialised (never, in this build). */
    public static boolean p() {
        return false;
    }

    /** The application context. */
    public static Context l() {
        return HmBaseApplication.getInstance();
    }
}
