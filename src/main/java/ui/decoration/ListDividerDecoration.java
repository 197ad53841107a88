/*
 * Draws solid dividers between RecyclerView items for grids and for horizontal and vertical linear
 * lists. For each child, getItemOffsets runs first: it reserves dividerSize pixels on the left or
 * top of every item not at the leading edge, tags the view with its adapter position, and for
 * grids records spanCount and lastRow. onDraw then picks a draw routine by layout manager type.
 * Each routine reads the tag and those fields, so drawing relies on getItemOffsets having already
 * run for the current children.
 */
package ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import androidx.recyclerview.widget.RecyclerView.State;

public class ListDividerDecoration extends ItemDecoration {
   /**
    * spanCount and lastRow are written by getItemOffsets and read by drawGrid; lastRow is the span
    * group index of the adapter's last item.
    */
   public int spanCount;
   public int lastRow;
   public int dividerSize;
   public Paint paint;

   public ListDividerDecoration(int dividerSize, int dividerColor) {
      this.dividerSize = dividerSize;
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      this.paint = new Paint(1);
      this.paint.setColor(dividerColor);
      this.paint.setStyle(Style.FILL);
   }

   private void drawVerticalList(Canvas c, RecyclerView parent) {
      LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();

      for(int i = 0; i < parent.getChildCount(); ++i) {
         View child = parent.getChildAt(i);
         // The last adapter item gets no divider below it, so with 5 items the view tagged 4 is
         // skipped.
         if ((Integer)child.getTag() != layoutManager.getItemCount() - 1) {
            LayoutParams params = (LayoutParams)child.getLayoutParams();
            int startY = child.getBottom() + params.bottomMargin;
            int endY = startY + this.dividerSize;
            int startX = child.getLeft() - params.leftMargin;
            int endX = child.getRight() + params.rightMargin;
            c.drawRect((float)startX, (float)startY, (float)endX, (float)endY, this.paint);
         }
      }

   }

   private void drawHorizontalList(Canvas c, RecyclerView parent) {
      LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();

      for(int i = 0; i < parent.getChildCount(); ++i) {
         View child = parent.getChildAt(i);
         // In a horizontal list the divider sits to the left of each item, filling the gap
         // getItemOffsets reserved there; the item tagged 0 has none.
         if ((Integer)child.getTag() != 0) {
            LayoutParams params = (LayoutParams)child.getLayoutParams();
            int startY = child.getTop() - params.topMargin;
            int endY = child.getBottom() + params.bottomMargin;
            int startX = child.getLeft() - params.leftMargin;
            int endX = startX - this.dividerSize;
            c.drawRect((float)endX, (float)startY, (float)(endX + this.dividerSize), (float)endY, this.paint);
         }
      }

   }

   public final void drawGrid(Canvas c, RecyclerView parent) {
      GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();
      int col = layoutManager.getSpanCount();
      SpanSizeLookup sizeLookup = layoutManager.getSpanSizeLookup();
      int childCount = parent.getChildCount();

      for(int i = 0; i < childCount; ++i) {
         View itemView = parent.getChildAt(i);
         int position = (Integer)itemView.getTag();
         LayoutParams params = (LayoutParams)itemView.getLayoutParams();
         int groupSpan = sizeLookup.getSpanGroupIndex(position, col);
         int itemSpanSize = sizeLookup.getSpanSize(position);
         int itemSpanIndex = sizeLookup.getSpanIndex(position, col);
         // Every row but the last gets a bottom divider. It is widened by dividerSize to the
         // right, so it also covers the corner where it meets the next item's left divider.
         if (groupSpan < this.lastRow) {
            int startY = itemView.getBottom() + params.bottomMargin;
            int endY = startY + this.dividerSize;
            int startX = itemView.getLeft() - params.leftMargin;
            int endX = itemView.getRight() + params.rightMargin + this.dividerSize;
            c.drawRect((float)startX, (float)startY, (float)endX, (float)endY, this.paint);
         }

         // Items outside the first column that do not span the full width get a left divider,
         // matching their left offset. With 3 spans, a size 1 item at span index 2 gets one; a
         // full-width item does not.
         if (itemSpanSize != this.spanCount && itemSpanIndex != 0) {
            int startY = itemView.getTop() - params.topMargin;
            int endY = itemView.getBottom() + params.bottomMargin;
            int startX = itemView.getLeft() - params.leftMargin;
            int endX = startX - this.dividerSize;
            c.drawRect((float)endX, (float)startY, (float)(endX + this.dividerSize), (float)endY, this.paint);
         }
      }

   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
      super.getItemOffsets(outRect, view, parent, state);
      int itemPosition = parent.getChildAdapterPosition(view);
      // The adapter position is kept on the view so the draw passes can read it
      view.setTag(itemPosition);
      LayoutManager layoutManager = parent.getLayoutManager();
      RecyclerView.Adapter adapter;
      if (layoutManager instanceof GridLayoutManager) {
         GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
         SpanSizeLookup sizeLookup = gridLayoutManager.getSpanSizeLookup();
         this.spanCount = gridLayoutManager.getSpanCount();
         adapter = parent.getAdapter();
         // Recomputed on every call from the adapter's item count: with 7 items of size 1 in 3
         // spans, positions 0 to 2 are group 0, 3 to 5 group 1 and 6 group 2, so lastRow is 2.
         this.lastRow = sizeLookup.getSpanGroupIndex(adapter.getItemCount() - 1, this.spanCount);
         int itemSpanSize = sizeLookup.getSpanSize(itemPosition);
         int itemSpanIndex = sizeLookup.getSpanIndex(itemPosition, this.spanCount);
         int groupSpan = sizeLookup.getSpanGroupIndex(itemPosition, this.spanCount);
         // Left gaps skip the first column and top gaps skip the first row, so no gap appears at
         // the outer edges.
         if (itemSpanSize < this.spanCount && itemSpanIndex != 0) {
            outRect.left = this.dividerSize;
         }

         if (groupSpan != 0) {
            outRect.top = this.dividerSize;
         }
      } else if (layoutManager instanceof LinearLayoutManager) {
         LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
         if (itemPosition != 0) {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the gap goes on the left;
            // otherwise it goes on top, and the first item gets none.
            if (linearLayoutManager.getOrientation() == 0) {
               outRect.left = this.dividerSize;
            } else {
               outRect.top = this.dividerSize;
            }
         }
      }

   }

   @Override
   public void onDraw(Canvas c, RecyclerView parent, State state) {
      super.onDraw(c, parent, state);
      LayoutManager layoutManager = parent.getLayoutManager();
      // GridLayoutManager extends LinearLayoutManager, so the grid check has to come first.
      if (layoutManager instanceof GridLayoutManager) {
         this.drawGrid(c, parent);
      } else if (layoutManager instanceof LinearLayoutManager) {
         LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
         if (linearLayoutManager.getOrientation() == 0) {
            this.drawHorizontalList(c, parent);
         } else {
            this.drawVerticalList(c, parent);
         }
      }

   }
}
