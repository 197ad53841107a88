/*
 * Loads the face samples for the group and label named in the arguments, marks each one
 * selectable, sorts them newest first and gives the list to the grid adapter. Tapping a cell flips
 * its selection flag. When at least one sample is marked, the delete button opens a confirm
 * dialog; confirming shows the loading dialog and deletes the marked samples on the device, and on
 * success they are also removed from the local list. Both request callbacks close the loading
 * dialog.
 */
package com.torrelia.face_manage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ConfirmCallback
import app.face.FaceSampleAdapter
import app.face2.OnItemClickListener
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean
import com.evlevio.smarthome.viewer.callback.IFaceSampleCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.base.R
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.face_manage.model.FaceSampleModel
import java.util.Comparator

/**
 * Face photos (samples) of one face label, newest first; marked ones can be deleted. Arguments:
 * deviceId, aiGroupId, labelId.
 */
class FaceSampleFragment : Fragment() {
    /**
     * A missing argument falls back to an empty string.
     */
    private val deviceId: String get() = arguments?.getString("deviceId").orEmpty()
    private val loadingDialog = DialogHelper.newInstance()
    private val samples = ArrayList<FaceSampleModel>()
    private lateinit var adapter: FaceSampleAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.face_sample_fragment, container, false)
        adapter = FaceSampleAdapter(requireContext(), deviceId)
        adapter.setItemClickListener(object : OnItemClickListener {
            // No notify call is made here, so the cell shows the change only when the adapter
            // redraws it.
            override fun onItemClick(model: Any, position: Int) {
                (model as FaceSampleModel).setSelected(!model.isSelected)
            }
        })
        root.findViewById<RecyclerView>(R.id.face_sample_rv).apply {
            // The grid has three columns.
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@FaceSampleFragment.adapter
        }
        root.findViewById<View>(R.id.delete_btn).setOnClickListener {
            // With nothing marked, no dialog opens.
            if (samples.none { it.isSelected }) return@setOnClickListener
            val dialog = DialogHelper.newInstance()
            dialog.showDialog(requireActivity(), SampleDeleteListener(dialog))
            dialog.setContent(R.string.face_sample_delete_confirm)
        }
        loadingDialog.showLoading(requireActivity())
        loadSamples()
        return root
    }

    private fun loadSamples() {
        val args = arguments
        // Missing aiGroupId or labelId arguments are passed on as null.
        ZJViewerSdk.getInstance().newAIInstance(deviceId).getFaceSampleList(
            args?.getString("aiGroupId"), args?.getString("labelId"), object : IFaceSampleCallback {
                override fun onSuccess(list: List<FaceSampleBean>) {
                    loadingDialog.dismissAll()
                    samples.clear()
                    // Each sample is made selectable so a tap can mark it.
                    list.forEach { samples.add(FaceSampleModel(it).apply { setSelectable(true) }) }
                    samples.sortWith(CreateTimeComparator())
                    // The same samples list is handed over again after each load or delete.
                    adapter.setList(samples)
                }

                override fun onError(i: Int) {
                    loadingDialog.dismissAll()
                    KdToast.showFaildToast(R.string.warnning_request_failed)
                }
            })
    }

    /** Deletes the marked samples, then closes the confirm dialog and the loading indicator. */
    private fun deleteSamples(dialog: DialogHelper) {
        // The selection is taken before the request. On success exactly these samples are removed,
        // even if the flags change while the request is running.
        val selected = samples.filter { it.isSelected }
        // Samples whose bean() is null are left out of the request, but they are still removed on
        // success.
        ZJViewerSdk.getInstance().newAIInstance(deviceId).deleteFaceSamples(selected.mapNotNull { it.bean() }, object : IResultCallback {
            override fun onSuccess() {
                dialog.dismissAll()
                loadingDialog.dismissAll()
                // The selection is turned into a set before removal.
                samples.removeAll(selected.toSet())
                adapter.setList(samples)
            }

            override fun onError(i: Int) {
                dialog.dismissAll()
                loadingDialog.dismissAll()
                KdToast.showFaildToast(R.string.warnning_request_failed)
            }
        })
    }

            // Newest samples first
            class CreateTimeComparator : Comparator<Any> {
                /**
                 * b is compared with a, so the order is descending: with create times 5 and 9, the
                 * sample at 9 comes first. Both beans must be non-null.
                 */
                override fun compare(o1: Any?, o2: Any?): Int {
                    val a = (o1 as FaceSampleModel).bean()!!.getCreateTime()
                    val b = (o2 as FaceSampleModel).bean()!!.getCreateTime()
                    return compareValues(b, a)
                }
            }

            /**
             * Confirm leaves the dialog open; deleteSamples closes it when the request returns.
             */
            inner class SampleDeleteListener(private val dialog: DialogHelper) : ConfirmCallback{

                override fun onConfirm() {
                    loadingDialog.showLoading(activity!!)
                    deleteSamples(dialog)
                }

                override fun onCancel() {
                    dialog.dismissAll()
                }
            }
            /**
             * Confirm closes the dialog; cancel does nothing.
             */
            class SampleDismissListener(private val dialog: DialogHelper) : ConfirmCallback {
                override fun onConfirm() {
                dialog.dismissAll()
                }

                override fun onCancel() {
                }
            }
}
