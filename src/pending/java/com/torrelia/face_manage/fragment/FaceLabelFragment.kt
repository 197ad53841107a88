package com.torrelia.face_manage.fragment

import app.callbacks.ConfirmCallback
import app.face2.ItemEventListener
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.base.R
import com.torrelia.face_manage.model.FaceLabelModel
import com.torrelia.framwork.utiles.KdToast
import java.util.Comparator

class FaceLabelFragment{

    /**
     * Confirms a delete. labelsOnly false wipes all AI data for the peer; true deletes only the
     * selected labels. Both dialog actions need a non-null dialog.
     */
    inner class DeleteConfirmListener(private val dialog: DialogHelper?, private val labelsOnly: Boolean) : ConfirmCallback{

        inner class DeleteAllAiDataCallback() : IResultCallback {
           override fun onSuccess() {
            // All of the peer's AI data is gone, so no local entry is kept.
            lists.clear()
            loadingDialog.dismissAll()
            refreshList()
        }
            override fun onError(i:Int) {
            loadingDialog.dismissAll()
            KdToast.showFaildToast(R.string.warnning_request_failed)
            }
        }
    inner class DeleteFaceLabelsCallback(private val labelsOnly: Boolean) : IResultCallback {
        override fun onSuccess() {
            // Drops default labels when only labels were deleted, otherwise every entry
            val iter = lists.iterator()
            while (iter.hasNext()) {
                val model = iter.next()
                if (labelsOnly && model.isDefault) {
                    iter.remove()
                    continue
                }

                if (!labelsOnly) {
                    iter.remove()
                }
            }

            loadingDialog.dismissAll()
            refreshList()
        }

        override fun onError(i:Int) {
            loadingDialog.dismissAll()
            KdToast.showFaildToast(R.string.warnning_request_failed)
        }
    }

        override fun onConfirm() {
        // Closes the confirm dialog before the loading indicator takes over.
        dialog!!.dismissAll()
        loadingDialog.showLoading(activity!!)
        val izjViewerAI = izjViewerAI
        if (!labelsOnly) {
            izjViewerAI.delPeerAllAIData(peerId, DeleteAllAiDataCallback())
        } else {
            izjViewerAI.deleteFaceLabels(toLabelIds(selectedLabels), DeleteFaceLabelsCallback(labelsOnly))
        }

        // Runs as soon as the request is sent, before either callback. The callbacks refresh again
        // when the result arrives.
        adapter.notifyDataSetChanged()
        }

        override fun onCancel() {
        dialog!!.dismissAll()
        }

    }

    inner class DeleteDoneListener(private val dialog: DialogHelper?) : ConfirmCallback {
        override fun onConfirm() {
            dialog!!.dismissAll()
            loadingDialog.showLoading(activity!!)
            reloadLabels()
        }

        override fun onCancel() {
            dialog!!.dismissAll()
        }
    }

    inner class RenameLabelCallback : ItemEventListener {
        private var model: FaceLabelModel? = null
        private var selected: ArrayList<FaceLabelModel>? = null

        constructor(m: FaceLabelModel?, selected: ArrayList<FaceLabelModel>?) : super() {
            model = m
            this.selected = selected
        }

        override fun onObjectUpdated(o: Any) {
            // The updated object must be a String, or the cast throws.
            renameLabel(o as String)
        }

        private fun renameLabel(t: String) {
            // With no model the name stays as it is, but the selected labels are still removed.
            if (model != null) {
                model!!.bean()?.setFaceLabelName(t)
            }

            // Takes the selected labels out of the list
            val iter: MutableIterator<FaceLabelModel> = lists.iterator()
            while (iter.hasNext()) {
                val model = iter.next()
                for (sel in selected!!) {
                    // Entries match by label ID, so bean() must be non-null on both sides.
                    if (model.bean()!!.getFaceLabelID() == sel.bean()!!.getFaceLabelID()) {
                        iter.remove()
                    }
                }
            }

            adapter.notifyDataSetChanged()
        }

    }


    class LabelDismissListener(private val dialog: DialogHelper?) : ConfirmCallback {
        override fun onConfirm() {
            dialog!!.dismissAll()
        }
        override fun onCancel() {
            dialog!!.dismissAll()
        }

    }

    class LabelNameComparator : Comparator<Any>{
        /**
         * compareValues sorts a null name before any other. An element that isn't a FaceLabelModel
         * makes the cast throw.
         */
        override fun compare(the1: Any?, the2: Any?): Int {
            val a = (the1 as FaceLabelModel).labelName()
            val b = (the2 as FaceLabelModel).labelName()
            return compareValues(a, b)
        }

    }

    class LabelNameSortComparator : Comparator<Any?> {
        override fun compare(arg0: Any?, arg1: Any?): Int {
            val lhs = arg0 as FaceLabelModel
            val pinyin1 = lhs.labelName()
            val rhs = arg1 as FaceLabelModel
            val pinyin2 = rhs.labelName()
            return compareValues(pinyin1, pinyin2)
        }
    }
}
