// Stand-in for the Facebook SDK's FacebookSdk (the SDK is not part of this build):
// it is never initialised here, so nothing is sent to Facebook.
package com.facebook;

import android.content.Context;

import com.hm.base.HmBaseApplication;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /** Whether the SDK is initialised (never, in this build). */
    public static boolean isInitialized() {
        return false;
    }

    /** The application context. */
    public static Context getApplicationContext() {
        return HmBaseApplication.getInstance();
    }
}
