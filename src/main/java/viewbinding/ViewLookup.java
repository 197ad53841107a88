/*
 * Static helper that forwards a lookup of a child view by id to the AndroidX ViewBindings
 * function, typed as the caller expects.
 */
package viewbinding;

import android.view.View;

/** Child-view lookup used by ActivityEventIotSettingBinding. */
public final class ViewLookup {
    private ViewLookup() {}

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
