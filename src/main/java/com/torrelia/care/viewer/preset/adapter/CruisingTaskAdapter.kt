/*
 * Shows intelligent cruise models as RecyclerView rows, each inflated with data binding and filled
 * by the inner view holder. setData replaces the whole list and redraws every row, and
 * onBindViewHolder hands the item at a position to the holder's bind. Every row shares the view
 * model passed to the constructor, and a switch toggle reaches it through onCheckedChanged. bind
 * does nothing until setDataBinding has run, which onCreateViewHolder does right after inflating.
 */
package com.torrelia.care.viewer.preset.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseViewHolder2
import app.binding.IntelligentCruiseBinding
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel
import com.torrelia.framwork.manager.DeviceManager
import java.util.Locale

class CruisingTaskAdapter(
    requireContext: Context,
    private val viewModel: IntelligentCruiseViewModel?,
) : RecyclerView.Adapter<CruisingTaskAdapter.CruisingTaskViewHolder>() {
    /**
     * Adapter-owned list; setData copies the caller's elements into it, so later changes to the
     * caller's list are not seen.
     */
    private var cruises = mutableListOf<IntelligentCruiseModel>()
    private var context: Context? = null

    init {
        context = context
    }

    /**
     * Clears before refilling, so an empty list empties the view; notifyDataSetChanged rebinds all
     * visible rows.
     */
    fun setData(data: List<IntelligentCruiseModel>) {
        this.cruises.clear()
        this.cruises.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: CruisingTaskViewHolder,
        position: Int,
    ) {
        val item = cruises[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CruisingTaskViewHolder {
        val binding =
            DataBindingUtil.inflate<IntelligentCruiseBinding>(
                LayoutInflater.from(parent.context),
                R.layout.cruising_task_item_layout,
                parent,
                false,
            )
        return CruisingTaskViewHolder(binding.root).apply {
            setDataBinding(binding)
        }
    }

    override fun getItemCount(): Int {
        return cruises.size
    }

    /**
     * Inner so bind and onCheckedChanged can reach the adapter's viewModel.
     */
    inner class CruisingTaskViewHolder(itemView: View) : BaseViewHolder2(itemView) {
        var binding: IntelligentCruiseBinding? = null

        fun bind(model: IntelligentCruiseModel) {
            binding?.run {
                this.cruiseModel = model
                this.viewModel = this@CruisingTaskAdapter.viewModel
                taskScrollView?.setCruisingTask(this@CruisingTaskAdapter.viewModel, model)
                val count = model.taskList.size
                // With three entries in taskList, the format string's placeholder receives 3;
                // Locale.US keeps the digits ASCII whatever the device locale.
                statusTxt?.text =
                    String.format(
                        Locale.US,
                        HmBaseApplication.getInstance().getString(R.string.preset_function_intelligent_task),
                        count,
                    )
                switchButton?.setChecked(model.isEnabled)
                val isShareDevice = DeviceManager.getInstance().isShareDevice(model.deviceId)
                // GONE removes the icon and its space for shared devices, and other devices show
                // it.
                iconImg?.visibility = if (isShareDevice) View.GONE else View.VISIBLE
                // Set on every bind so the lambda captures the model bound this time, not one from
                // an earlier use of this recycled holder.
                switchButton?.setmOnCheckedChangeListener { _ ->
                    onCheckedChanged(model)
                }
            }

            // Enabled cruises get the blue background and disabled ones the plain one, applied on
            // every bind so a recycled row does not keep the old color.
            if (model.isEnabled) {
                binding?.rootLayout?.setBackgroundResource(R.drawable.cruising_task_item_blue_bg)
            } else {
                binding?.rootLayout?.setBackgroundResource(R.drawable.cruising_task_item_bg)
            }
        }

        /**
         * Does nothing when the adapter was built without a view model.
         */
        private fun onCheckedChanged(model: IntelligentCruiseModel) {
            viewModel?.let {
                it.onCruiseViewClick(binding?.switchButton!!, model)
            }
        }

        fun setDataBinding(dataBinding: IntelligentCruiseBinding) {
            binding = dataBinding
        }
    }
}
