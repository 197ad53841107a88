/*
 * Converts between dp, sp and pixels using the context's display metrics. The four dp entry points
 * all route to dp2px. The sp pair use scaledDensity, so they follow the user's font scale.
 */
package app.device;

import android.content.Context;

/** Conversions between dp, sp and pixels, and screen width. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // at density 2.75, 10dp gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** sp to pixels. */
    public static int toPixels(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** pixels to sp. */
    public static int toTextSize(Context context, float px) {
        // 42 px at scaledDensity 3 gives 14 + 0.5, which casts to 14 sp.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenWidthDp(Context context) {
        // The width in dp is not rounded; 1080 px at density 2.75 is about 392.7 dp.
        return context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density;
    }
}
