/*
 * Draws a horizontal recording bar: a grey track, a filled part proportional to recodingProgress
 * over max, thin marks at each stored node, an optional playback overlay and a percentage label.
 * Callers set max first, then push progress with setRecodingProgress and marks with setNodes.
 * advanceProgress and removeLastNode take off the newest mark. Each setter that changes what is
 * shown calls invalidate, so onDraw repaints from the fields.
 */
package com.torrelia.calrevel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;

import app.device.DensityUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("RestrictedApi")
public class MyProgressBar extends View {
    /**
     * Marks are kept in insertion order; the last entry is the newest, and it is the one
     * advanceProgress and removeLastNode remove.
     */
    public List<Long> nodes = new ArrayList<>();
    public final int fixedSize = 96;
    public float max;
    public int gressColor;
    public int playGressColor;
    public long recodingProgress;
    public int nodeWidth, barHeight;
    public float playProgress;
    public long duration;
    public boolean playing;
    public Paint paint;

    /**
     * Pops the newest mark and rewinds progress to that mark divided by 1000, so a mark of 45000
     * gives 45. With no marks, progress goes back to 0.
     */
    public void advanceProgress() {
        if (nodes.size() > 0) {
            recodingProgress = nodes.remove(nodes.size() - 1) / 1000;
        } else {
            recodingProgress = 0;
        }
        invalidate();
    }

    public MyProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0, 0);
    }

    public MyProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr, 0);
    }

    /**
     * Bar height (4 dp) and mark width (2 dp) are converted to pixels. The two colors fall back to
     * resource colors when the style attributes are absent, and the typed array is recycled before
     * the paint is built.
     */
    public final void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        nodeWidth = DensityUtils.dp2px(getContext(), 2.0F);
        barHeight = DensityUtils.dp2px(getContext(), 4.0F);
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.MaterialProgressBar,
                defStyleAttr, defStyleRes);

        gressColor = a.getColor(R.styleable.MaterialProgressBar_recodingGressColor, ContextCompat.getColor(context, R.color.color_53B9FF));
        playGressColor = a.getColor(R.styleable.MaterialProgressBar_recodingPlayGressColor, ContextCompat.getColor(context, R.color.white));
        a.recycle();
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_4C4C4C)); // 设置颜色
        paint.setStyle(Paint.Style.FILL); // 设置矩形为填充模式
    }

    public void setPlaying(boolean play) {
        this.playing = play;
        // Stopping playback also resets its progress to 0, which makes onDraw start the grey track
        // at recodingProgress again.
        if (!play) {
            this.playProgress = 0;
        }
        invalidate();
    }

    public void setPlayProgress(float playProgress, long duration) {
        this.playProgress = playProgress;
        this.duration = duration;
        invalidate();
    }

    public List<Long> getNodes() {
        return nodes;
    }

    public long getRecodingProgress() {
        return recodingProgress;
    }

    /**
     * True only when progress equals max exactly.
     */
    public boolean getRecordingProgress() {
        return recodingProgress == max;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float currentLength = 0.0f;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_4C4C4C));
        // The grey track starts at recodingProgress while playProgress is 0, and at 0 otherwise.
        currentLength = playProgress == 0 ? recodingProgress : 0;
        canvas.drawRect(currentLength, 0, getRight(), barHeight, paint);
        paint.setColor(gressColor); // 设置颜色
        // Filled width scales with progress: a width of 600, progress of 30 and max of 60 give 300
        // px. This value is reused by the play overlay and the label.
        currentLength = getWidth() * recodingProgress / max;
        canvas.drawRect(0, 0, currentLength, barHeight, paint);// left,top,right,bottom
        for (Long node : nodes) {
            // The mark value is divided by 1000 in whole numbers and then by max, giving a
            // fraction of the width. For example, 15000 with max 60 gives 0.25, so on a 600 px
            // view the 2 dp mark ends at 150 px.
            float nodeLength = node / 1000 / max;
            if (nodeLength < max) {
                nodeLength = nodeLength * getWidth();
                paint.setColor(playGressColor);
                canvas.drawRect(nodeLength - nodeWidth, 0, nodeLength, barHeight, paint);// left,top,right,bottom
            }
        }
        if (playing) {
            // The overlay covers the played share of the filled part: with 300 px filled,
            // playProgress 5 and duration 10, it draws 150 px.
            float playLength = currentLength * playProgress / duration;
            paint.setColor(playGressColor);
            canvas.drawRect(0, 0, playLength, barHeight, paint);// left,top,right,bottom
        }
        // Percentage text, kept inside the view's width
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_BFFFFFFF));
        int fontSize = DensityUtils.dp2px(getContext(), 14.0F);
        int textTop = DensityUtils.dp2px(getContext(), 10.0F);
        paint.setTextSize(fontSize);
        // Sets the label's x position, taking a 42 px font on a 1000 px view. A fill of 42 px or
        // less puts the text at 0, and a fill of 980 px gives 1000 - 84 = 916. A fill of exactly
        // 1000 px gives 1000 - 105 - 10 = 885, and a fill of 500 px gives 458.
        if (currentLength <= fontSize) {
            currentLength = 0;
        } else if (currentLength + fontSize >= getWidth() || getWidth() - currentLength == 0) {
            if (getWidth() - currentLength == 0) {
                currentLength = getWidth() - (fontSize * 2 + fontSize / 2) - 10;
            } else {
                currentLength = getWidth() - (fontSize * 2);
            }
        } else {
            currentLength = currentLength - fontSize;
        }
        // The percentage is truncated to a whole number, so progress 30 of 60 shows "50%".
        canvas.drawText((int) (recodingProgress / max * 100f) + "%", currentLength, fontSize + textTop, paint);
    }

    public void setMax(float max) {
        this.max = max;
    }

    /**
     * Appends one mark rather than replacing the list; the view is not redrawn until the next
     * invalidate.
     */
    public void setNodes(Long nodes) {
        this.nodes.add(nodes);
    }

    /** Drops the newest mark, after the recording was cut back to the one before it. */
    public void removeLastNode() {
        if (!nodes.isEmpty()) {
            nodes.remove(nodes.size() - 1);
            invalidate();
        }
    }

    public void setRecodingProgress(long recodingProgress) {
        this.recodingProgress = recodingProgress;
        // Every change of progress triggers a redraw.
        invalidate();
    }
}
