/*
 * Backs the delete-confirm dialog: the right button deletes one event off the main thread, then on
 * the main thread updates the list and selection; the left button just closes the dialog.
 */
package com.torrelia.care.viewer.msg

import androidx.lifecycle.viewModelScope
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.torrelia.care.viewer.R
import app.callbacks.ConfirmCallback
import app.util2.DialogHelper
import app.util2.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteDialogListener(
    private val dialog: DialogHelper,
    private val activity: MessageDetailActivityV3,
    private val position: Int,
    private val event: EventBean
) :
    ConfirmCallback {
    override fun rightBtnClick() {
        dialog.dismissAll()
        // The adapter item at position must be a MsgEventItemBean, or this cast throws before any
        // work starts.
        val item = activity.mEventAdapter.data[position] as MsgEventItemBean
        val eventbean = item.event
        activity.mViewModel.viewModelScope.launch(Dispatchers.IO) {
            // Stays false if the delete call throws, so the failure branch runs.
            var delSuc = false
            try {
                val deleteEvents: MutableList<EventBean?> = ArrayList<EventBean?>()
                deleteEvents.add(eventbean)

                // Only the part of the creation time before the first space is passed.
                delSuc = deleteEvents(
                    event.deviceId, 0, eventbean.getCreateTime().split(" ")[0], deleteEvents
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            launch(Dispatchers.Main) {
                if (delSuc) {
                    activity.setResult(deleteResultCode())
                    ToastUtil.showLastShort(R.string.delete_success_tip)
                    activity.mEventAdapter.data.removeAt(position)
                    activity.mEventAdapter.notifyItemRemoved(position)
                    activity.currSelectedPosition = -1
                    // After removal the next item shifts into position and is selected: deleting
                    // index 2 of 5 selects the old index 3, while deleting the last item selects
                    // nothing.
                    if (position < activity.mEventAdapter.data.size) {
                        activity.onAdapterItemClick(position)
                    }
                } else {
                    ToastUtil.showLastShort(R.string.warnning_delete_fail)
                }
                activity.dismissDialog()
                dialog.dismissAll()
            }
        }
    }

    override fun leftBtnClick() {
        dialog.dismissAll()
    }
}
