/*
 * Custom View that draws a grey rounded track, a blue fill for progress out of 100 and, while
 * startAnim runs, a translucent white band sweeping left to right across the fill. A ValueAnimator
 * drives shine from 0 to 1 repeatedly and redraws on each update. shine is -1 while no animation
 * runs, which onDraw reads as no band. stopAnim, also called on detach, cancels the animator and
 * clears the band.
 */
package com.torrelia.care.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Rounded horizontal progress bar (0..100); while animating, a light band sweeps across the
 * filled part.
 */
public class HorizontalProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    /**
     * Negative means no band; 0..1 is the band's place within one pass.
     */
    private float shine = -1f;
    private ValueAnimator animator;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E6E6E6"));
        progressPaint.setColor(Color.parseColor("#3A7BFF"));
        shinePaint.setColor(Color.argb(90, 255, 255, 255));
    }

    public void setProgress(int progress) {
        // Values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Starts the sweep; one pass takes duration ms. */
    public void startAnim(long duration) {
        // Stopping first keeps at most one animator updating shine.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            shine = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        shine = -1f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it no longer redraws a detached view.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // A radius of half the height makes both ends fully round.
        float r = h / 2f;
        rect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        // Fill width in pixels: progress 40 on a 300 px view gives 120.
        float filled = getWidth() * progress / 100f;
        // At 0 progress only the track is drawn, with no band either.
        if (filled <= 0) return;
        rect.set(0, 0, filled, h);
        canvas.drawRoundRect(rect, r, r, progressPaint);
        if (shine >= 0) {
            float band = filled / 4f;
            // The band is a quarter of the fill and x runs from -band to filled, so the band
            // enters from fully left of the fill and leaves fully past its right end; with filled
            // 120, band is 30 and x goes from -30 to 120.
            float x = shine * (filled + band) - band;
            // Clamping to 0..filled keeps the band inside the fill; an empty result is skipped.
            rect.set(Math.max(0, x), 0, Math.min(filled, x + band), h);
            if (rect.width() > 0) canvas.drawRoundRect(rect, r, r, shinePaint);
        }
    }
}
