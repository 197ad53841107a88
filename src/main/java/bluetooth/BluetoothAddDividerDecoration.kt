package bluetooth

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.pay.R

/**
 * This reserves and paints a divider of dividerHeightDp under every device row. Title rows get no
 * gap.
 */
class BluetoothAddDividerDecoration(
    private val context: Context,
    private var adapter: BluetoothAddListAdapter?,
    private val dividerHeightDp: Int
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.divider_f7f7f7)

    /**
     * Truncates toward zero. For example, 1 dp at density 2.75 gives 2.75, which becomes 2 px.
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * A null adapter makes every row count as a non-title row.
     */
    private fun isTitleItem(position: Int): Boolean {
        val itemViewType = adapter?.getItemViewType(position)
        return itemViewType != null && itemViewType == BluetoothAddListAdapter.VIEW_TYPE_TITLE
    }

    /**
     * Views without an adapter position, such as rows being removed, get no offset.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if(position != RecyclerView.NO_POSITION && !isTitleItem(position)){
            outRect.bottom = dpToPx(context, dividerHeightDp)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without the drawable nothing is painted, but getItemOffsets still reserves the gaps.
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION || isTitleItem(position)) {
                // 跳过无效位置和标题项
                continue
            }
            val dividerHeight = dpToPx(context, dividerHeightDp)
            val left = parent.paddingLeft
            // The band ends at this row's top, so it fills the space directly above the row.
            val top = view.top - dividerHeight
            val right = parent.width - parent.paddingRight
            val bottom = view.top
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
