/*
 * Lays items out as fixed-height TextView rows inside a ScrollView, with one blank row above and
 * below. The view is three rows tall, so the scroll offset decides which item sits in the middle.
 * Scrolling updates seletion and recolours the rows, and lifting the finger snaps to that row and
 * reports it. setItems must run before setSeletion, which clamps against the current list.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Vertical picker: shows three rows, the middle one is the selection; reports the selected item. */
public class WheelView extends ScrollView {
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * Number of blank rows at each end, which lets the first and last items reach the middle row.
     */
    private static final int OFFSET = 1;
    private final LinearLayout container;
    private final Paint linePaint = new Paint();
    private List<String> items = new ArrayList<>();
    private int itemHeight;
    private int seletion;
    private int selectColor = Color.BLACK;
    private int pageType;
    private OnWheelViewListener listener;

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        linePaint.setColor(Color.LTGRAY);
        // Rows are 40 dp, e.g. 120 px at density 3, which gives a 360 px tall view.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public List<String> getItems() { return items; }

    /** Empties the wheel before a new list is set. */
    public void clearItems() {
        // Leaves no blank rows and keeps seletion as it was; refresh is not run.
        items = new ArrayList<>();
        container.removeAllViews();
    }

    public void setItems(List<String> list) {
        items = new ArrayList<>(list);
        container.removeAllViews();
        for (int i = 0; i < OFFSET; i++) container.addView(row(""));
        for (String s : items) container.addView(row(s));
        for (int i = 0; i < OFFSET; i++) container.addView(row(""));
        refresh();
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        return tv;
    }

    public void setLineColor(int color) { linePaint.setColor(color); invalidate(); }

    public void setSelectColor(int color) { selectColor = color; refresh(); }

    public void setPageType(int pageType) { this.pageType = pageType; }

    /** The listener is given the row's index counting the blank row above the first item. */
    public void setOnWheelViewListener(OnWheelViewListener listener) { this.listener = listener; }

    public int getSeletion() { return seletion; }

    public void setSeletion(int position) {
        // Clamps into the list, e.g. 9 with 5 items becomes 4, and any value with an empty list
        // becomes 0.
        seletion = Math.max(0, Math.min(position, Math.max(0, items.size() - 1)));
        // Posted so the scroll happens after layout. A scroll y of seletion × row height puts that
        // item in the middle because of the blank row above it.
        post(() -> smoothScrollTo(0, seletion * itemHeight));
        refresh();
    }

    public String getSeletedItem() {
        return seletion >= 0 && seletion < items.size() ? items.get(seletion) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly three rows, whatever the parent allows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With 120 px rows a scroll of 190 rounds to row 2; indexes outside the list are ignored.
        int index = Math.round(t / (float) itemHeight);
        if (index != seletion && index >= 0 && index < items.size()) {
            seletion = index;
            refresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean r = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Posted to run after the ScrollView has handled the up event. The reported index is
            // seletion plus OFFSET, so the first item is reported as 1.
            post(() -> {
                smoothScrollTo(0, seletion * itemHeight);
                if (listener != null && seletion < items.size()) listener.onSelected(seletion + OFFSET, items.get(seletion));
            });
        }
        return r;
    }

    /**
     * Child i shows item i − OFFSET, which is how the selected item's row is found and given
     * selectColor; all other rows turn grey.
     */
    private void refresh() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i - OFFSET == seletion ? selectColor : Color.GRAY);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The lines are drawn in content coordinates, so adding scrollY keeps them fixed on
        // screen, one and two rows down, around the middle row.
        int y = getScrollY();
        canvas.drawLine(0, y + itemHeight * OFFSET, getWidth(), y + itemHeight * OFFSET, linePaint);
        canvas.drawLine(0, y + itemHeight * (OFFSET + 1), getWidth(), y + itemHeight * (OFFSET + 1), linePaint);
    }
}
