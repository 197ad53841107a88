package com.torrelia.grouping.view.bindingAdapter;

import android.content.res.ColorStateList;

import androidx.databinding.adapters.Converters;

/** Colour conversion for binding expressions (the data binding library's converter). */
public final class ColorResolver {
    private ColorResolver() {}

    public static ColorStateList toColorStateList(int color) {
        return Converters.convertColorToColorStateList(color);
    }
}
