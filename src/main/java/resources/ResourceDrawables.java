package resources;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/** Loads a drawable for a theme on every API level. */
public final class ResourceDrawables {
    private ResourceDrawables() {
    }

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(res, id, theme);
    }
}
