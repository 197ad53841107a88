// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served: a line drawn under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The line jumps to each selected title, while MagicIndicator's version also slides it along as
 * the pager scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** 0: as wide as the title; 1: as wide as the title less xOffset on each side. */
    private int mode;
    private float xOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<View> titles = new ArrayList<>();
    private int selected;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    /**
     * Only the first colour is used, whereas MagicIndicator blends between the given colours as
     * pages scroll.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onTitlesChanged(List<View> titles, int selected) {
        this.titles.clear();
        this.titles.addAll(titles);
        this.selected = selected;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected < 0 || selected >= titles.size()) {
            return;
        }
        View title = titles.get(selected);
        float inset = mode == 1 ? xOffset : 0;
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(title.getLeft() + inset, getHeight() - lineHeight, title.getRight() - inset, getHeight(), paint);
    }
}
