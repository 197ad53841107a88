package com.torrelia.care.viewer.utils;

import android.animation.TimeInterpolator;

/** Eases in and out like breathing: 0 at the start, 1 halfway, 0 again at the end of each cycle. */
public class BreathInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) ((1 - Math.cos(2 * Math.PI * input)) / 2);
    }
}
