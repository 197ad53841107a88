/*
 * ItemTouchHelper drives this callback through a gesture. getMovementFlags and the enable checks
 * decide whether a holder may move. onSelectedChanged reports the start to the listener and tags
 * the item view as dragging or swiping. onMoved, onChildDraw and onSwiped report progress, and
 * clearView reads the tags to send the matching end or clear call. These view tags are the only
 * state linking a gesture's start to its end, so setting them in onSelectedChanged and resetting
 * them in clearView must stay paired.
 */
package app.drag;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseDraggableModule;

import com.chad.library.R;

/**
 * Bridges ItemTouchHelper gestures to the BaseDraggableModule listener. Holders of the view types
 * listed in isSpecialViewType never drag or swipe.
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * May be null. Every call into it is guarded, and with no listener both long-press drag and
     * swipe report disabled.
     */
    public BaseDraggableModule listener;
    /**
     * 侧滑删除阀值
     */
    public float swipeThreshold = 0.7f;

    /**
     * 拖拽换位阀值
     */
    public float moveThreshold = 0.1f;

    /**
     * Drags may go in any of the four directions, while swipes are accepted only toward the end
     * edge.
     */
    public int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    public int swipeFlags = ItemTouchHelper.END;

    public DragSwipeCallback(BaseDraggableModule listener) {
        this.listener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        //当触摸状态或滑动状态清空时
        if (!isSpecialViewType(viewHolder)) {
            // The tag is null on views that never started a drag, hence the null check before the
            // Boolean cast. Resetting it to false afterwards keeps a later clearView on the same
            // view from sending a second onItemDragEnd.
            if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && (Boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support)) {
                if (null != listener) {
                    listener.onItemDragEnd(viewHolder);
                }
                viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
            }
            if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && (Boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support)) {
                if (null != listener) {
                    listener.onItemSwipeClear(viewHolder);
                }
                viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false);
            }
        }

    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper reads this as a fraction of the item's size. With 0.7 the item must
        // travel 70% of its width before a release counts as a swipe.
        return swipeThreshold;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isSpecialViewType(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (!isSpecialViewType(viewHolder)) {
            if (null != listener) {
                listener.onItemSwiped(viewHolder);
            }
        }
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return moveThreshold;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return listener != null && listener.isDragEnabled() && !listener.hasToggleView();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return listener != null && listener.isSwipeEnabled();
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isSpecialViewType(viewHolder)) {//触摸
            if (null != listener) {
                listener.onItemDragStart(viewHolder);
            }
            // Set after notifying the listener. clearView relies on this tag to know that a drag
            // was started and must be ended.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isSpecialViewType(viewHolder)) {//滑动
            if (null != listener) {
                listener.onItemSwipeStart(viewHolder);
            }
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 特殊类型的 viewHolder 不可拖拽或侧滑
     */
    public final boolean isSpecialViewType(RecyclerView.ViewHolder viewHolder) {
        int itemViewType = viewHolder.getItemViewType();
        // Four fixed view type values are excluded, and each gesture callback checks this before
        // acting.
        return itemViewType == 268435729 || itemViewType == 268436002 || itemViewType == 268436275
                || itemViewType == 268436821;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The default translation is drawn first. For a swipe, the canvas is then clipped to the
        // strip the item has uncovered, with its origin moved there. With left 0 and dX 120 the
        // clip spans x 0 to 120; with right 1080 and dX -120 it spans 960 to 1080.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isSpecialViewType(viewHolder)) {
            final View itemView = viewHolder.itemView;
            canvas.save();
            if (dX > 0) {
                canvas.clipRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom());
                canvas.translate(itemView.getLeft(), itemView.getTop());
            } else {
                canvas.clipRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                canvas.translate(itemView.getRight() + dX, itemView.getTop());
            }
            if (null != listener) {
                listener.onItemSwiping(canvas, viewHolder, dX, dY, isCurrentlyActive);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        int currentType = current.getItemViewType();
        int targetType = target.getItemViewType();
        // Only holders of the same view type may swap. Returning false rejects the move, so
        // ItemTouchHelper does not call onMoved.
        return currentType == targetType;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        if (null != listener) {
            listener.onItemDragMoving(viewHolder, target);
        }
    }
}
