package adapters;

import android.graphics.drawable.ColorDrawable;

import androidx.databinding.adapters.Converters;

/** Colour conversions used by binding expressions (the data binding library's converters). */
public final class ColorResolver {
    private ColorResolver() {}

    public static ColorDrawable toDrawable(int color) {
        return Converters.convertColorToDrawable(color);
    }
}
