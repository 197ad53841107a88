/*
 * Confirms deletion of one event: the right button deletes the item at the given adapter position
 * on an IO coroutine, then on the main thread updates the list, result code and toast; the left
 * button only closes the dialog.
 */
package com.torrelia.care.viewer.msg

import androidx.lifecycle.viewModelScope

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.CustomDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import listener.DialogBtnClickListener
import toast.ToastUtil

class DeleteEventDialogListener constructor(
    private val dialog: CustomDialog,
    private val activity: MessageDetailActivityV2,
    private val position: Int,
    private val event: EventBean
) : DialogBtnClickListener {
    override fun rightBtnClick() {
        dialog.dismissDialog()
        // Stays false if the delete call throws, so a failed call always ends in the failure
        // toast.
        var result = false
        val adapterItem = activity.mEventAdapter.data[position] as MsgEventItemBean
        val curBean = adapterItem.eventBean
        activity.mViewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                // The day argument is the text of createTime before its first space.
                result = deleteEvents(
                    event.deviceId,
                    0,
                    curBean.createTime.split(" ")[0],
                    arrayListOf(curBean)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            launch(Dispatchers.Main) {
                if (result) {
                    activity.setResult(deleteResultCode())
                    ToastUtil.showToast(R.string.delete_success_tip)
                    // Removing first shifts the next item into this position: with 3 items and
                    // position 1, the old item 2 becomes item 1 and is opened, while at position 2
                    // nothing is left to open.
                    activity.mEventAdapter.data.removeAt(position)
                    activity.mEventAdapter.notifyItemRemoved(position)
                    activity.currSelectedPosition = -1
                    if (position < activity.mEventAdapter.data.size) {
                        // 自动跳转播放下一视频
                        activity.onAdapterItemClick(position)
                    }
                } else {
                    ToastUtil.showToast(R.string.warnning_delete_fail)
                }
                activity.dismissDialog()
                dialog.dismissDialog()
            }
        }
    }

    override fun leftBtnClick() {
        dialog.dismissDialog()
    }
}
