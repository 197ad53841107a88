// Stand-in for the Vungle SDK's view helper (ad service, not served): dp to pixels.
package com.vungle.ads.internal.util;

import android.content.Context;

public final class ViewUtility {
    private ViewUtility() {
    }

    public static int dpToPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
