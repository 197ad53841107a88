package app.ui.attr;

import android.content.res.ColorStateList;
import android.content.res.Resources;

/** A color attribute's value: a plain color or a color state list. */
public final class ComplexColor {

    private final ColorStateList colors;

    private ComplexColor(ColorStateList colors) {
        this.colors = colors;
    }

    public static ComplexColor fromColor(int color) {
        return new ComplexColor(ColorStateList.valueOf(color));
    }

    /** The color resource, or null when it cannot be loaded. */
    public static ComplexColor load(Resources resources, int id, Resources.Theme theme) {
        try {
            ColorStateList colors = ColorStateListLoader.load(resources, id, theme);
            return colors == null ? null : new ComplexColor(colors);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public ColorStateList getColors() {
        return colors;
    }

    public int getColor() {
        return colors.getDefaultColor();
    }

    public boolean isStateful() {
        return colors.isStateful();
    }
}
