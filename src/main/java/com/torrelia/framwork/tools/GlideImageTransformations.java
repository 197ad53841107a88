package com.torrelia.framwork.tools;


import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;



/** Glide transformations for device thumbnails: centre crop and rounded corners on chosen sides. */
public final class GlideImageTransformations {

    public enum CornerType { ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    private GlideImageTransformations() {
    }

    public static CenterCrop centerCrop() {
        return new CenterCrop();
    }

    /** Rounds the given corner (or all four) by radius pixels. */
    public static BitmapTransformation roundedCorners(int radius, CornerType type) {
        float r = radius;
        return new GranularRoundedCorners(
                type == CornerType.ALL || type == CornerType.TOP_LEFT ? r : 0f,
                type == CornerType.ALL || type == CornerType.TOP_RIGHT ? r : 0f,
                type == CornerType.ALL || type == CornerType.BOTTOM_RIGHT ? r : 0f,
                type == CornerType.ALL || type == CornerType.BOTTOM_LEFT ? r : 0f);
    }
}
