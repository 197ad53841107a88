/*
 * Draws a wrapped drawable with a circular hole cut out of it and then strokes a ring along the
 * hole's edge, so that whatever lies behind shows through a framed circle. The circle is fixed in
 * the five-argument constructor, and the ring color comes from setRingColorRes, which needs the
 * context given there. When no circle is set, draw, getOpacity, setAlpha and setColorFilter simply
 * pass through to the wrapped drawable.
 */
package com.torrelia.face_manage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hm.base.R;

/**
 * The hole and ring are drawn in canvas coordinates from the stored center and radius, not from
 * getBounds(), so the circle does not move when the bounds change.
 */
public class CircleCoverDrawable extends Drawable {
    public Drawable content;
    public Path circlePath = new Path();
    public int radius, centerX, centerY;
    public Paint maskPaint;
    public Context context;

    /**
     * Built this way, circlePath stays empty and context stays null, so draw takes the plain
     * branch and never reaches drawRing.
     */
    public CircleCoverDrawable(Drawable content) {
        this.content = content;
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.WHITE);
    }

    public CircleCoverDrawable(Context context, Drawable content, int centerX, int centerY, int radius) {
        this(content);
        this.context = context;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        circlePath.addCircle(centerX, centerY, radius, Path.Direction.CW);
    }

    public final void drawRing(Canvas canvas) {
        Paint paint = new Paint();
        // A stroke is centered on its path, so drawing at radius minus dp_2_5 with width dp_5 puts
        // the ring's outer edge on the hole's edge. For example, with 2.5 px and 5 px and a radius
        // of 300, the circle sits at 297.5 and the ring covers 295 to 300.
        paint.setStrokeWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_5));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ringColor);
        paint.setAntiAlias(true);
        canvas.drawCircle(centerX, centerY, radius - context.getResources().getDimensionPixelOffset(R.dimen.dp_2_5), paint);
    }

    /**
     * Holds 0, which is fully transparent, until setRingColorRes is called, so the ring is
     * invisible before then.
     */
    public int ringColor;

    public void setRingColorRes(int ringColorRes) {
        this.ringColor = ContextCompat.getColor(context, ringColorRes);
    }

    @Override
    public void draw(Canvas canvas) {
        content.setBounds(getBounds());
        if (circlePath != null && !circlePath.isEmpty()) {
            // The content must be drawn into a separate layer so that CLEAR wipes only the
            // content's pixels inside the circle, not what is already on the canvas below;
            // restoring the layer then composites the holed content back.
            int count = canvas.saveLayer(0f, 0f, canvas.getWidth(), canvas.getHeight(), maskPaint, Canvas.ALL_SAVE_FLAG);
            content.draw(canvas);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(circlePath, maskPaint);
            // The xfermode is reset because maskPaint is also the layer paint for the next draw,
            // where CLEAR would erase the whole layer.
            maskPaint.setXfermode(null);
            canvas.restoreToCount(count);
            // The ring is drawn after the restore so that it lands on the main canvas and is not
            // cleared by the hole.
            drawRing(canvas);
        } else {
            content.draw(canvas);
        }
    }

    @Override
    public int getOpacity() {
        if (circlePath != null && !circlePath.isEmpty()) {
            // The cleared hole is transparent, so the result is translucent whatever the content's
            // own opacity.
            return PixelFormat.TRANSLUCENT;
        }
        return content.getOpacity();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter reach only the wrapped content; the ring keeps its own paint.
        content.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        content.setColorFilter(colorFilter);
    }
}
