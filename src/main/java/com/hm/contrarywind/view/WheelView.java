/*
 * The wheel's position is the row initPosition plus totalScrollY, a pixel offset that a row height
 * turns into whole rows. Touch drags change totalScrollY on the UI thread. Fling and settle tasks
 * change it on one scheduled executor thread, and both writers hold the view's lock. Only one task
 * runs at a time, held in future and stopped by cancelFuture before another starts. Executor tasks
 * reach the UI through the ScrollHandler with message codes 1000 and 3000. onDraw and
 * getCurrentItem both derive the visible rows from the same rounding of totalScrollY by
 * getItemHeight.
 */
package com.hm.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.hm.contrarywind.adapter.WheelAdapter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.ui.wheel.WheelFlingListener;
import app.wheel.scroll.FlingTask;
import app.wheel.scroll.ScrollHandler;

/**
 * A vertical picker wheel: the adapter's items in rows, the middle row selected. Dragging
 * scrolls it, a fling keeps it turning ({@link FlingTask}), and it always comes to rest on a row,
 * then tells the {@link OnItemSelectedListener}.
 */
public class WheelView extends View {

    public enum ACTION { CLICK, FLING, DAGGLE }

    public enum DividerType { FILL, WRAP, CIRCLE }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * getHandler is overridden to return this handler instead of the one the view gets from its
     * window.
     */
    private final Handler handler = new ScrollHandler(this);
    private final GestureDetector gestureDetector;
    /**
     * A single thread, so fling and settle steps never run at the same time. onDetachedFromWindow
     * shuts it down and onAttachedToWindow replaces it.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    /**
     * setItemsVisibleCount keeps this odd so there is a middle row.
     */
    private int itemsVisible = 5;
    private float lineSpacingMultiplier = 1.6f;
    private boolean loop;
    private boolean alphaGradient;
    private boolean centerLabel = true;
    private boolean showBg;
    private float bgRadius;
    private DividerType dividerType = DividerType.FILL;
    private int initPosition;
    /**
     * Pixels scrolled away from initPosition; a positive value shows later items. It is volatile
     * because the executor thread writes it while onDraw reads it.
     */
    private volatile float totalScrollY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        setTextSize(20f);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintBg.setColor(0x00000000);
    }

    // ---- configuration ----

    public final void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A new adapter starts on its first item with no scroll. The listener is kept.
        initPosition = 0;
        totalScrollY = 0;
        invalidate();
    }

    public final WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public final void setTextSize(float sp) {
        // Both paints share one size, so the row height measured from paintCenter also fits the
        // outer rows.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        // An even count rounds up: 4 becomes 5 and 0 becomes 1.
        itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    /** Whether only the middle row draws the label (kept for the picker's API). */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setIsShowBg(boolean show) {
        showBg = show;
    }

    public void setBgRadius(float radius) {
        bgRadius = radius;
    }

    public void setBgRadius(int radius) {
        bgRadius = radius;
    }

    public void setSelectItemBgColor(int color) {
        paintBg.setColor(color);
    }

    // ---- position ----

    public final int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public final float getItemHeight() {
        Paint.FontMetrics metrics = paintCenter.getFontMetrics();
        // Font ascent-to-descent span times the spacing, e.g. 60 px × 1.6 = 96 px per row. It
        // follows paintCenter's text size.
        return (metrics.descent - metrics.ascent) * lineSpacingMultiplier;
    }

    public final int getInitPosition() {
        return initPosition;
    }

    public final boolean isLoop() {
        return loop;
    }

    public final float getTotalScrollY() {
        return totalScrollY;
    }

    public final void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public final Handler getHandler() {
        return handler;
    }

    public final void setCurrentItem(int item) {
        // Rebases the wheel on the item with zero scroll, so it jumps there without animation and
        // without telling the listener.
        initPosition = item;
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Example: initPosition 2, totalScrollY 250, row 96 → round(2.6) = 3 → index 5. With 4
        // items, looping gives 1 and not looping clamps to 3. The double modulo also wraps
        // negatives: -1 becomes 3.
        int index = initPosition + Math.round(totalScrollY / getItemHeight());
        if (loop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    // ---- motion ----

    public final synchronized void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // Interrupts a running task. Clearing future makes a second call do nothing.
            future.cancel(true);
            future = null;
        }
    }

    public final synchronized void fling(float velocityY) {
        // A running fling or settle is stopped first. FlingTask then runs every 5 ms, starting at
        // once, with the given velocity.
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Moves the wheel to the nearest row in small steps, then reports the selection. */
    public final synchronized void smoothScroll(ACTION action) {
        cancelFuture();
        final float itemHeight = getItemHeight();
        // Nearest row boundary: 250 px with 96 px rows → round(2.6) × 96 = 288.
        float target = Math.round(totalScrollY / itemHeight) * itemHeight;
        if (!loop) {
            // Without looping, the target stays between the first and last items. With
            // initPosition 2, 5 items and 96 px rows, that is -192 to 192.
            float min = -initPosition * itemHeight;
            float max = (getItemsCount() - 1 - initPosition) * itemHeight;
            target = Math.max(min, Math.min(max, target));
        }
        final float end = target;
        // The task cannot see its own future while it is being created. Storing it here lets each
        // tick check that it is still the current task, so a tick from a replaced task does
        // nothing.
        final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        self[0] = future = executor.scheduleWithFixedDelay(() -> {
            synchronized (WheelView.this) {
                if (future != self[0]) {
                    return;
                }
                float remaining = end - totalScrollY;
                // Each tick moves 30% of the remaining distance. From 38 px it takes about 11
                // ticks (about 110 ms) to get within 1 px, and then it snaps exactly onto the row.
                if (Math.abs(remaining) <= 1f) {
                    totalScrollY = end;
                    // The task cancels its own future, so no further ticks run. This tick still
                    // sends 3000, then 1000.
                    cancelFuture();
                    handler.sendEmptyMessage(3000);
                } else {
                    totalScrollY += remaining * 0.3f;
                }
                handler.sendEmptyMessage(1000);
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
    }

    public final void onItemSelected() {
        if (listener != null) {
            // The index is read now, and the listener gets it 200 ms later on the UI thread.
            final int index = getCurrentItem();
            postDelayed(() -> listener.onItemSelected(index), 200L);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector reports the event as handled, the release below skips smoothScroll.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any fling or settle so the finger takes over.
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates, so a finger moving up gives a positive dy and shows
                // later items.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                // Same lock as the executor tasks, which also write totalScrollY.
                synchronized (this) {
                    totalScrollY += dy;
                }
                invalidate();
                break;
            // UP, CANCEL and every other action land here and settle onto a row, unless the
            // detector handled the event.
            default:
                if (!flung) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        return true;
    }

    // ---- drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is rows × row height, e.g. 5 × 96 = 480 px. The width comes from the parent's
        // spec.
        int height = (int) (getItemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // The selection band is one row tall, centred in the view.
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        if (showBg) {
            canvas.drawRoundRect(new RectF(0, top, getWidth(), bottom), bgRadius, bgRadius, paintBg);
        }
        // WRAP and CIRCLE both draw dividers from 15% to 85% of the width; FILL spans the full
        // width.
        float left = dividerType == DividerType.FILL ? 0 : getWidth() * 0.15f;
        float right = dividerType == DividerType.FILL ? getWidth() : getWidth() * 0.85f;
        canvas.drawLine(left, top, right, top, paintDivider);
        canvas.drawLine(left, bottom, right, bottom, paintDivider);
        // The band and dividers are drawn even with no items.
        if (count == 0) {
            return;
        }
        int steps = Math.round(totalScrollY / itemHeight);
        // Example: 250 px with 96 px rows gives steps 3 and offset -38, so the rows are drawn 38
        // px below their slots.
        float offset = totalScrollY - steps * itemHeight;
        // One extra row on each side draws the partly visible edge rows: 5 visible rows give i
        // from -3 to 3.
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + steps + i;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Items are drawn as their String.valueOf text, so a null item shows as "null".
            String text = String.valueOf(adapter.getItem(index));
            float y = centerY + i * itemHeight - offset;
            // Only the row whose centre lies within half a row of the middle uses the centre
            // paint.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            Paint paint = center ? paintCenter : paintOuter;
            if (alphaGradient && !center) {
                // Distance is a fraction of the half span, capped at 1, so alpha falls from 255 to
                // 51. One row away with half 3: 255 × (1 − 0.267) ≈ 187.
                float distance = Math.min(1f, Math.abs(y - centerY) / (half * itemHeight));
                paint.setAlpha((int) (255 * (1f - distance * 0.8f)));
            } else {
                paint.setAlpha(255);
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float x = (getWidth() - paint.measureText(text)) / 2f;
            // Ascent is negative, so subtracting half of ascent + descent puts the glyph's
            // vertical middle on the row centre.
            canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A shut-down executor rejects new tasks, so a reattached wheel needs a fresh one.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // First the task is stopped, then pending redraw messages are dropped, then the thread
        // ends.
        cancelFuture();
        handler.removeCallbacksAndMessages(null);
        executor.shutdownNow();
    }
}
