/*
 * Draws a full gray ring with a blue arc over it that starts at the top and sweeps clockwise by
 * the progress percentage. The ring fits the smaller side of the view, and both setProgress
 * overloads clamp and redraw.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Circular progress ring (0-100) shown while a device is being added or a recording runs. */
public class CountDownView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CountDownView(Context context) { this(context, null); }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Clamped to 0-100, so 150 draws a full ring.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Progress from an animator's float value, rounded down. */
    public void setProgress(float progress) {
        // The cast truncates: 42.9 becomes 42 and -0.5 becomes 0.
        setProgress((int) progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = Math.min(getWidth(), getHeight()), stroke = s / 10f;
        paint.setStrokeWidth(stroke);
        // Inset by one stroke width; with s=100 the stroke is 10 and the oval spans 10 to 90, so
        // the stroke stays inside the view.
        oval.set(stroke, stroke, s - stroke, s - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.BLUE);
        // -90 degrees is the top; progress 25 sweeps 90 degrees to the right-hand side.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, paint);
    }
}
