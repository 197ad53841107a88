/*
 * Base list adapter for custom period items shown in swipe menu rows. Each row has a delete button
 * that opens the right menu and a background that follows whether that menu is open. Subclasses
 * supply the time-duration and week-flag text for each item.
 */
package ui.customperiod

import android.view.MotionEvent
import android.view.View
import app.log.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hm.base.utils.ex.delay
import com.torrelia.care.viewer.R
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class CustomPeriodAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_custom_period) {
    override fun convert(holder: BaseViewHolder, item: Any?) {
        val leftSwipeMenuLayout = holder.itemView as SwipeMenuLayout
        val deleteBtn = holder.getView<View>(com.torrelia.pay.R.id.deleteBtn)
        val rootItem = holder.getView<View>(R.id.rootItem)
        deleteBtn.visibility = View.VISIBLE
        // Holders are recycled, so each bind makes the button visible again and closes any menu
        // left open by the previous item.
        leftSwipeMenuLayout.smoothCloseMenu()

        var isStartWithOpen = false

        // Returning false leaves the event unconsumed, so the SwipeMenuLayout's own swipe handling
        // still runs and this listener only watches it.
        leftSwipeMenuLayout.setOnTouchListener { _, event ->
            Logger.info("BaseCustomPeriodListAdapter", "event action:${event.action},x:${event.x},y:${event.y}")

            when(event.action){
                MotionEvent.ACTION_MOVE ->{
                    Logger.info("BaseCustomPeriodListAdapter", "ACTION_MOVE isRightMenuOpen:${leftSwipeMenuLayout.isRightMenuOpen},x:${event.x},y:${event.y}")
                    if(isStartWithOpen != leftSwipeMenuLayout.isRightMenuOpen){
                        isStartWithOpen = leftSwipeMenuLayout.isRightMenuOpen
                    }
                }
                MotionEvent.ACTION_UP ->{
                    Logger.info("BaseCustomPeriodListAdapter", "ACTION_UP isRightMenuOpen:${leftSwipeMenuLayout.isRightMenuOpen},x:${event.x},y:${event.y}")
                    // Sync the item look with the menu state once the swipe has settled
                    CoroutineScope(Dispatchers.Main).delay(100L) {
                        // Dispatchers.Main keeps the view changes on the UI thread.
                        updateMenuState(leftSwipeMenuLayout, deleteBtn, rootItem)
                    }
                }
            }
            false
        }

        deleteBtn.setOnClickListener {
            // Tapping delete opens the right menu directly and hides the button.
            leftSwipeMenuLayout.smoothOpenRightMenu()
            deleteBtn.visibility = View.GONE
            rootItem.setBackgroundResource(com.hm.base.R.drawable.color_white_radius_15)
        }

        holder.setText(R.id.timeDurationTv,getTimeDuration(item))
        holder.setText(R.id.weekFlagTv,getWeekFlags(item))
    }

    private fun updateMenuState(SwipeMenuLayout: SwipeMenuLayout,deleteBtn: View, rootItem: View){
        // Open menu: button hidden and the left-radius background. Closed: button shown with
        // color_white_radius_15, the same state convert starts from.
        if(SwipeMenuLayout.isRightMenuOpen){
            deleteBtn.visibility = View.GONE
            rootItem.setBackgroundResource(com.hm.base.R.drawable.color_white_left_radius_15)
        }else{
            deleteBtn.visibility = View.VISIBLE
            rootItem.setBackgroundResource(com.hm.base.R.drawable.color_white_radius_15)
        }
    }

    abstract fun getWeekFlags(item: Any?):String

    abstract fun getTimeDuration(item: Any?):String
}
