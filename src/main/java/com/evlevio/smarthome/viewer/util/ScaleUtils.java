/*
 * Converts dp to whole pixels using the screen density, adding 0.5 so that the cast rounds: 3 dp
 * at density 1.5 is 4.5, plus 0.5 gives 5.
 */
package com.evlevio.smarthome.viewer.util;

import android.content.Context;

/**
 * Density conversion.
 */
public final class ScaleUtils {
    private ScaleUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
