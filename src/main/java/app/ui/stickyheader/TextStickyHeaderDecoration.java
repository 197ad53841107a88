/*
 * Draws the group headers of StickyHeaderDecoration as filled bars with text over the list. The
 * header of the topmost group is pinned to the top edge and pushed up as the next group's first
 * item arrives. Group names come from a HeaderProvider; without one, getHeader returns null and
 * nothing is offset or drawn. The Builder configures a single instance and keeps the paints in
 * step with the color, size and typeface settings.
 */
package app.ui.stickyheader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 带有Header栏的装饰条
 *  每组的首个item上面将留出headerHeight的空间用来绘制Header栏
 */
public class TextStickyHeaderDecoration extends StickyHeaderDecoration {

    /**
     * 背景画笔，主要用于绘制header背景
     */
    public Paint backgroundPaint;

    /**
     * header文字相关的信息
     */
    public TextPaint textPaint;

    /**
     * 文字的颜色
     */
    public int textColor = Color.WHITE;

    /**
     * 文字的大小
     */
    public int textSize = 40;

    /**
     * Gap in pixels between the text and the left or right edge. Its absolute value is used, and
     * it has no effect on centered text.
     */
    public int textOffset = 10;

    public HeaderProvider headerProvider;

    public TextStickyHeaderDecoration(HeaderProvider headerProvider){
        this.headerProvider = headerProvider;

        //背景画笔
        backgroundPaint = new Paint();
        // Set from the inherited backgroundColor default; a later change reaches the paint only
        // through Builder.setBackgroundColor.
        backgroundPaint.setColor(backgroundColor);

        //文字画笔
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Always LEFT, because onDrawOver works out the starting x itself from textAlign.
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public String getHeader(int position) {
        if(headerProvider != null)
            return headerProvider.getGroupName(position);
        return null;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Holds the previous visible child's group, so the first visible child with a name always
        // gets a header even in mid-group; this is what keeps the header pinned.
        String prevGroupName = null;
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            final int pos = parent.getChildAdapterPosition(view);

            String groupName = getHeader(pos);

            //只有是同一组的第一个才显示悬浮栏
            if(groupName != null && !TextUtils.equals(groupName, prevGroupName)){
                //该组的第一个view刚好滑出屏幕，则要滑动它，给下一个view留地
                float top = Math.max(headerHeight, view.getTop());

                // top is the bar's bottom edge and is at least headerHeight, so the bar never
                // rises above the list top. When the next adapter item is in another group and
                // this view's bottom is above top, the bar follows that bottom up. With
                // headerHeight 80, view top −30 and bottom 50, top goes from 80 to 50 and the bar
                // spans −30 to 50.
                if((pos + 1) < itemCount){
                    //下一组的第一个view开始和前一组的悬浮栏重叠
                    String nextGroupName = getHeader(pos + 1);

                    final int bottom = view.getBottom();

                    if(!groupName.equals(nextGroupName) && bottom < top)
                        top = bottom;
                }

                //悬浮栏的背景
                c.drawRect(left, top - headerHeight, right, top, backgroundPaint);

                // The divider sits directly under the header bar; with the default dividerHeight
                // of 0 it has no height.
                c.drawRect(left, top, right, top + dividerHeight, this.dividerPaint);

                //悬浮栏的文字
                Paint.FontMetrics fm = textPaint.getFontMetrics();

                final float  fontHeight = fm.bottom - fm.top;

                // Centers the font box in the bar: with headerHeight 80, font height 50, fm.bottom
                // 10 and top 80, the baseline is 80 − 15 − 10 = 55.
                final float baseLine = top - (headerHeight - fontHeight) / 2 - fm.bottom;

                final float txtWidth = textPaint.measureText(groupName);

                final float txtX;

                // With left 0, right 1000, text width 200 and offset 10, LEFT gives x 10, RIGHT
                // gives 790 and any other alignment gives 400.
                if(textAlign.equals(Paint.Align.LEFT)){
                    txtX = left + Math.abs(textOffset);
                }else if(textAlign.equals(Paint.Align.RIGHT)){
                    txtX = right - txtWidth - Math.abs(textOffset);
                }else{
                    txtX = left + (right - left - txtWidth) / 2;
                }

                c.drawText(groupName, txtX, baseLine, textPaint);
            }else if(dividerHeight != 0){
                float top = view.getTop();

                // In-group dividers are skipped while the item's top lies inside the top
                // headerHeight band, where the pinned header is drawn.
                if (top >= headerHeight) {
                    c.drawRect(left, top - dividerHeight, right, top, this.dividerPaint);
                }
            }
            // Updated for every child, including children whose group name is null.
            prevGroupName = groupName;
        }
    }

    /**
     * Every setter changes the one decoration made in the constructor and returns the builder, so
     * build returns the same instance on each call.
     */
    public static class Builder{

        public TextStickyHeaderDecoration decoration;

        public Builder(HeaderProvider headerProvider){
            decoration = new TextStickyHeaderDecoration(headerProvider);
        }

        public static Builder create(HeaderProvider headerProvider){
            return new Builder(headerProvider);
        }

        public TextStickyHeaderDecoration build(){
            return decoration;
        }

        /**
         * Updates the paint as well, because the paint's color was fixed when the decoration was
         * built.
         */
        public Builder setDividerColor(int dividerColor){
            decoration.dividerColor = dividerColor;
            decoration.dividerPaint.setColor(dividerColor);
            return this;
        }

        public Builder setDividerHeight(int dividerHeight){
            decoration.dividerHeight = dividerHeight;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor){
            decoration.backgroundColor = backgroundColor;
            decoration.backgroundPaint.setColor(decoration.backgroundColor);
            return this;
        }

        /**
         * headerHeight, dividerHeight, textAlign and textOffset are read during layout and
         * drawing, so storing the field is enough.
         */
        public Builder setHeaderHeight(int headerHeight){
            decoration.headerHeight = headerHeight;
            return this;
        }

        public Builder setTextColor(int color){
            decoration.textColor = color;
            decoration.textPaint.setColor(decoration.textColor);
            return this;
        }

        public Builder setTextSize(int textSize){
            decoration.textSize = textSize;
            decoration.textPaint.setTextSize(decoration.textSize);
            return this;
        }

        public Builder setTextAlign(Paint.Align align){
            decoration.textAlign = align;
            return this;
        }

        public Builder setTextOffset(int textOffset){
            decoration.textOffset = textOffset;
            return this;
        }

        /**
         * Only the paint holds the typeface; the decoration has no separate field for it.
         */
        public Builder setTypeface(Typeface typeface){
            decoration.textPaint.setTypeface(typeface);
            return this;
        }
    }
}
