/*
 * Clips the children's drawing to the view's bounds with 8 dp rounded corners. The view's own
 * background is drawn before dispatchDraw, so it is not clipped.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Container whose children are clipped to a rounded rectangle. */
public class RoundRectLayout extends FrameLayout {
    private final Path clip = new Path();

    public RoundRectLayout(Context context) { this(context, null); }

    public RoundRectLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float r = 8 * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), r, r, Path.Direction.CW);
        canvas.save();
        // Save and restore keep the clip from applying to anything drawn after the children.
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
