/*
 * Draws integers from a NumericWheelAdapter as rows around currentItem, with the centre row
 * between two divider lines, and moves by whole rows. A drag only adds to dragOffset, which shifts
 * the drawing. Lifting the finger turns the offset into steps through move, which wraps when
 * cyclic and clamps otherwise. Touch events go first to the GestureDetector built with a
 * WheelFlingListener, and fling turns a speed into steps the same way. Row height follows the text
 * size and line spacing, so changing either requests a new layout.
 */
package com.torrelia.framwork.view.threeDWheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import wheel.NumericWheelAdapter;
import wheel.gesture.WheelFlingListener;

/**
 * Number wheel (hours, minutes, seconds): the visible items around the current one are drawn, the
 * centre one highlighted between two divider lines; dragging or flinging turns the wheel.
 */
public class WheelView extends View {
    /** Digit glyphs used to write the numbers, "0" to "9" unless set. */
    private static String[] timeNum = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private NumericWheelAdapter adapter;
    private int currentItem;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 2f;
    private int textColorOut = Color.GRAY;
    private int textColorCenter = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private int gravity = Gravity.CENTER;
    private int textXOffset;
    private boolean cyclic;
    private boolean centerLabel = true;
    private boolean twoDigits;
    private String label;
    /**
     * Pixels dragged since the last step, positive downwards; reset to 0 whenever currentItem
     * changes.
     */
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
    }

    /**
     * Static, so the glyphs apply to every wheel, including ones already shown.
     */
    public static void setTimeNum(String[] digits) { timeNum = digits; }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Re-clamps the current item against the new adapter's count.
        setCurrentItem(currentItem);
    }

    public int getCurrentItem() { return currentItem; }

    public void setCurrentItem(int item) {
        int count = count();
        // E.g. 75 with 60 items becomes 59; an empty adapter gives 0.
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(item, count - 1));
        dragOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }

    public void setTextXOffset(int offset) { textXOffset = offset; invalidate(); }

    public void setGravity(int gravity) { this.gravity = gravity; }

    /**
     * The hour, minute and second setters write the same flag, so the last call decides the
     * padding.
     */
    public void setHourType(boolean on) { twoDigits = on; }

    public void setMinuteType(boolean on) { twoDigits = on; }

    public void setSecondType(boolean on) { twoDigits = on; }

    public void setCenterLabel(boolean centerOnly) { centerLabel = centerOnly; }

    public void setLabel(String label) { this.label = label; }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) { lineSpacingMultiplier = multiplier; requestLayout(); }

    public void setDividerColor(int color) { dividerColor = color; invalidate(); }

    public void setTextColorOut(int color) { textColorOut = color; invalidate(); }

    public void setTextColorCenter(int color) { textColorCenter = color; invalidate(); }

    /**
     * An even count is raised by one so that a centre row exists, e.g. 4 becomes 5.
     */
    public void setItemsVisibleCount(int count) { itemsVisible = count % 2 == 0 ? count + 1 : count; requestLayout(); }

    /** Turns the wheel by a fling of the given speed (px/s, positive = downwards). */
    public void fling(float velocityY) {
        // With 16 sp at density 2 (32 px) and spacing 2, a row is 64 px, so −2048 px/s gives
        // round(2048 / 512) = 4 steps forward.
        int steps = Math.round(-velocityY / (itemHeight() * 8f));
        move(steps);
    }

    private int count() { return adapter == null ? 0 : adapter.getItemsCount(); }

    private float itemHeight() { return paint.getTextSize() * lineSpacingMultiplier; }

    private void move(int steps) {
        int count = count();
        if (count == 0) return;
        int target = currentItem + steps;
        // With a cyclic wheel of 60 items, target −3 becomes 57 and 62 becomes 2; otherwise the
        // target is clamped to 0..count − 1.
        currentItem = cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(target, count - 1));
        dragOffset = 0;
        invalidate();
    }

    private String text(int index) {
        // The item is cast to Integer, so the adapter must return integers.
        int value = (Integer) adapter.getItem(index);
        String raw = twoDigits ? String.format(java.util.Locale.US, "%02d", value) : String.valueOf(value);
        StringBuilder sb = new StringBuilder();
        // Each digit is swapped for its timeNum glyph, and other characters such as a minus sign
        // are kept; 5 with padding becomes timeNum[0] + timeNum[5].
        for (char c : raw.toCharArray()) sb.append(Character.isDigit(c) ? timeNum[c - '0'] : String.valueOf(c));
        return sb.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is exactly itemsVisible rows, e.g. 7 × 64 = 448 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (itemHeight() * itemsVisible), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float h = itemHeight(), centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        if (count == 0) return;
        int half = itemsVisible / 2;
        // One extra row is drawn on each side so that rows sliding in during a drag appear; 7
        // visible gives i from −4 to 4.
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = currentItem + i;
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            String s = text(index);
            // With centerLabel set, only the centre row gets the label.
            if (label != null && (i == 0 || !centerLabel)) s = s + label;
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            float w = paint.measureText(s);
            float x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0
                    : (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? getWidth() - w : (getWidth() - w) / 2f;
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline to
            // centre the text on its row.
            float y = centerY + i * h + dragOffset - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(s, x + textXOffset, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector consumes an event, the manual drag handling below is skipped.
        if (gestureDetector.onTouchEvent(event)) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A 100 px downward drag with 64 px rows gives round(−1.56) = −2, two items back.
                move(Math.round(-dragOffset / itemHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
