/*
 * Gathers the device's face labels by asking for its AI groups and then for each group's labels,
 * collecting them into one shared list that the grid adapter shows and that the listener receives
 * after every refresh. Tapping a cell flips its selection. The delete buttons ask for confirmation
 * and then either delete the marked labels or wipe all AI data of the peer; the result callbacks
 * edit the shared list before refreshList re-sorts it by name. The save button writes the typed
 * name into the given model's bean and passes it to the listener. A loading dialog is shown before
 * each request and closed when the request ends.
 */
package com.torrelia.face_manage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ConfirmCallback
import app.face.FaceLabelAdapter
import app.face2.OnItemClickListener
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback
import app.face2.ItemEventListener
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.base.R
import com.torrelia.face_manage.model.FaceLabelModel
import com.torrelia.framwork.utiles.KdToast
import java.util.Comparator

/**
 * Face labels (people) of a device, from every AI group; marked labels or all face data can be
 * deleted. Given a [FaceLabelModel] (a label just created) it also takes the label's name and
 * reports it to the [ItemEventListener].
 */
class FaceLabelFragment : Fragment() {
    /**
     * Must be set before onCreateView, because that is where it decides whether the name row is
     * shown.
     */
    private var faceLabelModel: FaceLabelModel? = null
    private var itemEventListener: ItemEventListener? = null
    /**
     * A missing argument falls back to an empty string through orEmpty.
     */
    private val deviceId: String get() = arguments?.getString("deviceId").orEmpty()
    /** Face data is kept per device, so the device is the peer a full delete wipes. */
    private val peerId: String get() = deviceId
    /**
     * This getter runs again on every read, so each use calls newAIInstance anew; onConfirm reads
     * it once into a local.
     */
    private val izjViewerAI: IZJViewerAI get() = ZJViewerSdk.getInstance().newAIInstance(deviceId)
    /**
     * Passed to the adapter when the adapter is made and never reassigned; it is only cleared,
     * refilled or trimmed in place, and each change is followed by a notify call.
     */
    private val lists = ArrayList<FaceLabelModel>()
    /**
     * Recomputed on every read from the current isSelected flags.
     */
    private val selectedLabels: List<FaceLabelModel> get() = lists.filter { it.isSelected }
    private val loadingDialog = DialogHelper.newInstance()
    private lateinit var adapter: FaceLabelAdapter
    private var nameInput: EditText? = null

    fun setFaceLabelModel(model: FaceLabelModel?) { faceLabelModel = model }

    fun setItemEventListener(listener: ItemEventListener?) { itemEventListener = listener }

    /**
     * mapNotNull skips models whose bean() is null, so the request can name fewer labels than were
     * marked.
     */
    private fun toLabelIds(models: List<FaceLabelModel>): List<FaceLabelBean> = models.mapNotNull { it.bean() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.face_label_fragment, container, false)
        adapter = FaceLabelAdapter(context, deviceId, lists)
        adapter.setItemClickListener(object : OnItemClickListener {
            // Only the tapped position is notified, so only that cell is redrawn.
            override fun onItemClick(model: Any, position: Int) {
                (model as FaceLabelModel).setSelected(!model.isSelected)
                adapter.notifyItemChanged(position)
            }
        })
        root.findViewById<RecyclerView>(R.id.face_label_rv).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@FaceLabelFragment.adapter
        }
        nameInput = root.findViewById(R.id.label_name_et)
        // The name row is shown only when a new label is to be named.
        root.findViewById<View>(R.id.label_name_layout).visibility = if (faceLabelModel != null) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.save_btn).setOnClickListener { saveName() }
        root.findViewById<View>(R.id.delete_btn).setOnClickListener { confirmDelete(true) }
        root.findViewById<View>(R.id.clear_btn).setOnClickListener { confirmDelete(false) }
        loadingDialog.showLoading(requireActivity())
        reloadLabels()
        return root
    }

    private fun saveName() {
        val name = nameInput?.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) return
        // The selection list is empty, so the removal loop in renameLabel removes nothing; the
        // call only sets the name on the model's bean and redraws.
        RenameLabelCallback(faceLabelModel, ArrayList()).onObjectUpdated(name)
        itemEventListener?.onObjectUpdated(name)
    }

    private fun confirmDelete(labelsOnly: Boolean) {
        // With nothing marked, deleting labels returns without a dialog; the full clear always
        // asks.
        if (labelsOnly && selectedLabels.isEmpty()) return
        val dialog = DialogHelper.newInstance()
        dialog.showDialog(requireActivity(), DeleteConfirmListener(dialog, labelsOnly))
        dialog.setContent(if (labelsOnly) R.string.face_label_delete_confirm else R.string.face_data_delete_all_confirm)
    }

    /** Reads the labels of every AI group; the list is shown once all groups answered. */
    private fun reloadLabels() {
        izjViewerAI.getAIGroupList(object : IGetAIGroupListCallback {
            override fun onSuccess(groups: List<AIGroupBean>) {
                lists.clear()
                // Counts the group requests still open. Success and failure both count down, and
                // only the last one to return closes the loading dialog and refreshes. For
                // example, with 3 groups the count goes 3, 2, 1, 0.
                var pending = groups.size
                // With no groups no per-group request is made, so the cleared list is shown right
                // away.
                if (pending == 0) { loadingDialog.dismissAll(); refreshList() }
                groups.forEach { group ->
                    izjViewerAI.getFaceLabelList(0, 100, group.groupId, object : IFaceLabelCallback {
                        override fun onSuccess(list: List<FaceLabelBean>) {
                            // Each label starts unselected.
                            list.forEach { lists.add(FaceLabelModel(it, false, 0L)) }
                            if (--pending == 0) { loadingDialog.dismissAll(); refreshList() }
                        }

                        // A failed group still counts down, so the loading dialog closes even when
                        // every group fails.
                        override fun onError(i: Int) {
                            KdToast.showFaildToast(R.string.warnning_request_failed)
                            if (--pending == 0) { loadingDialog.dismissAll(); refreshList() }
                        }
                    })
                }
            }

            // If the group list fails, the list keeps its old entries and is not refreshed.
            override fun onError(i: Int) {
                loadingDialog.dismissAll()
                KdToast.showFaildToast(R.string.warnning_request_failed)
            }
        })
    }

    private fun refreshList() {
        // compareValues puts null names before any others.
        lists.sortWith(LabelNameSortComparator())
        adapter.notifyDataSetChanged()
        itemEventListener?.onListUpdated(lists)
    }

    /**
     * labelsOnly chooses between deleting the marked labels and deleting all AI data of the peer.
     */
    inner class DeleteConfirmListener(private val dialog: DialogHelper?, private val labelsOnly: Boolean) : ConfirmCallback{

        inner class DeleteAllAiDataCallback() : IResultCallback {
           override fun onSuccess() {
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
            // Entries are removed through the iterator so the list can change while it is walked.
            // When labelsOnly is true, non-default entries stay.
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
        dialog!!.dismissAll()
        loadingDialog.showLoading(activity!!)
        // Reads the getter once so both branches use the same instance.
        val izjViewerAI = izjViewerAI
        if (!labelsOnly) {
            izjViewerAI.delPeerAllAIData(peerId, DeleteAllAiDataCallback())
        } else {
            izjViewerAI.deleteFaceLabels(toLabelIds(selectedLabels), DeleteFaceLabelsCallback(labelsOnly))
        }

        // This runs as soon as the request is sent, before any callback answers.
        adapter.notifyDataSetChanged()
        }

        override fun onCancel() {
        dialog!!.dismissAll()
        }

    }

    /**
     * On confirm, shows the loading dialog and loads the labels again from the device; on cancel,
     * only closes the dialog.
     */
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

    /**
     * Sets the name on the model's bean, then removes from the shared list every entry whose label
     * ID matches an entry in selected.
     */
    inner class RenameLabelCallback : ItemEventListener {
        private var model: FaceLabelModel? = null
        private var selected: ArrayList<FaceLabelModel>? = null

        constructor(m: FaceLabelModel?, selected: ArrayList<FaceLabelModel>?) : super() {
            model = m
            this.selected = selected
        }

        override fun onObjectUpdated(o: Any) {
            renameLabel(o as String)
        }

        private fun renameLabel(t: String) {
            if (model != null) {
                model!!.bean()?.setFaceLabelName(t)
            }

            // Takes the selected labels out of the list
            val iter: MutableIterator<FaceLabelModel> = lists.iterator()
            while (iter.hasNext()) {
                val model = iter.next()
                for (sel in selected!!) {
                    // Both beans must be non-null here, because of the !! operators.
                    if (model.bean()!!.getFaceLabelID() == sel.bean()!!.getFaceLabelID()) {
                        iter.remove()
                    }
                }
            }

            adapter.notifyDataSetChanged()
        }

    }


    /**
     * Either button only closes the dialog.
     */
    class LabelDismissListener(private val dialog: DialogHelper?) : ConfirmCallback {
        override fun onConfirm() {
            dialog!!.dismissAll()
        }
        override fun onCancel() {
            dialog!!.dismissAll()
        }

    }

    /**
     * Orders by labelName; null names sort first.
     */
    class LabelNameComparator : Comparator<Any>{
        override fun compare(o1: Any?, o2: Any?): Int {
            val a = (o1 as FaceLabelModel).labelName()
            val b = (o2 as FaceLabelModel).labelName()
            return compareValues(a, b)
        }

    }

    /**
     * Used by refreshList. Like the comparator above, it orders by labelName with null names
     * first.
     */
    class LabelNameSortComparator : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            val lhs = o1 as FaceLabelModel
            val pinyin1 = lhs.labelName()
            val rhs = o2 as FaceLabelModel
            val pinyin2 = rhs.labelName()
            return compareValues(pinyin1, pinyin2)
        }
    }
}
