// Stand-in for the Facebook SDK's internal Utility: data processing is not
// restricted here.
package com.facebook.internal;

public final class Utility {

    private Utility() {
    }

    public static boolean isDataProcessingRestricted() {
        return false;
    }
}
