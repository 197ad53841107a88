package com.torrelia.grouping.view.bindingAdapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/** Binds an image tint colour list to an ImageView. */
public final class TextColorBinder {
    private TextColorBinder() {}

    public static void bindTintList(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
