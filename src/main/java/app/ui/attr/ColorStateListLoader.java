/*
 * Thin wrapper over ResourcesCompat.getColorStateList, which also resolves theme attributes on
 * older platform versions; the theme may be null.
 */
package app.ui.attr;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

/** Loads a color or color-state-list resource. */
public final class ColorStateListLoader {

    private ColorStateListLoader() {
    }

    public static ColorStateList load(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getColorStateList(resources, id, theme);
    }
}
