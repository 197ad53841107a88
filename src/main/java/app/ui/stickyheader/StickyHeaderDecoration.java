/*
 * Reserves room above RecyclerView items for group headers and in-group dividers. Subclasses
 * supply a group name per adapter position through getHeader, and consecutive positions with equal
 * names form one group. Drawing is left to subclasses.
 */
package app.ui.stickyheader;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 带有header栏和分隔线的装饰条
 */
public abstract class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * header的背景颜色
     */
    public int backgroundColor = Color.parseColor("#00000000");

    /**
     * header的高度
     */
    public int headerHeight = 80;

    /**
     * Read by subclasses when placing header text; TextStickyHeaderDecoration handles LEFT and
     * RIGHT and centers anything else.
     */
    public Paint.Align textAlign = Paint.Align.LEFT;

    /**
     * 分隔线的颜色，默认灰色
     */
    public int dividerColor = Color.parseColor("#CCCCCC");

    /**
     * 分隔线的高度
     */
    public int dividerHeight = 0;

    /**
     * Takes its color from dividerColor once in the constructor, so assigning the field later does
     * not recolor the paint.
     */
    public Paint dividerPaint = new Paint();

    public StickyHeaderDecoration(){
        dividerPaint.setColor(dividerColor);
    }

    /**
     * 获取分组名
     */
    public abstract String getHeader(int position);

    /**
     * Position 0 always starts a group; otherwise the names at the previous and current positions
     * are compared with TextUtils.equals, which accepts nulls. For names A, A, B, groups start at
     * 0 and 2.
     */
    public final boolean isGroupStart(int position){
        if(position == 0) return true;

        String lastGroup = getHeader(position - 1);
        String currentGroup = getHeader(position);

        return !TextUtils.equals(lastGroup, currentGroup);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int pos = parent.getChildAdapterPosition(view);

        // A null group name gives the item no offset at all. A group start gets headerHeight of
        // top space; any other item gets dividerHeight, which defaults to 0.
        String group = getHeader(pos);

        if(group == null)
            return;

        //第一个item和每组第一个item需要设置header栏的高度；
        if(pos == 0 || isGroupStart(pos)){
            //留出header栏
            outRect.top = headerHeight;

        }else {
            //每组里面设置分隔线的高度
            outRect.top = dividerHeight;
        }
    }
}
