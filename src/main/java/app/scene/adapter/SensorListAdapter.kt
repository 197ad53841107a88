/*
 * Shows a list of HubIoTBean sensors in a RecyclerView. setData stores the list and refreshes
 * every row. onCreateViewHolder inflates a data-binding row layout, and bindItem later gets that
 * binding back from the row view. bindItem then fills in the name, open state and type label, or
 * turns the row into an add-sensor entry. Row taps pass the bound bean to the registered
 * ItemClickListener, and strings are read through the Activity given to the constructor.
 */
package app.scene.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.hm.base.HmBaseApplication
import com.torrelia.scene_mode.R
import binding.HubIotItemBinding
import listener.ItemClickListener

class SensorListAdapter(context: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var inflater: LayoutInflater = LayoutInflater.from(HmBaseApplication.getInstance())
    /**
     * Null until setData is called; getItemCount counts both null and empty as zero rows.
     */
    private var data: List<HubIoTBean?>? = null

    private var listener: ItemClickListener? = null

    /**
     * Set from the constructor argument; every string lookup below gives null text if this is
     * null.
     */
    private var context: Activity? = null

    init {
        this.context = context
    }

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    fun bindItem(holder: ItemViewHolder, position: Int) {
        // Gets back the binding that DataBindingUtil.inflate attached in onCreateViewHolder; if
        // none is found, or the item is null, the row keeps whatever it showed before.
        val binding = DataBindingUtil.getBinding<HubIotItemBinding?>(holder.itemView)

        if (binding != null) {
            val item = if (data != null) data!!.get(position) else null
            if (item != null) {
                // The listener is replaced on every bind, so after recycling a tap reports the
                // bean now at this position.
                holder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
                    if (listener != null) {
                        listener!!.onItemClick(item)
                    }
                })

                val ioTId = item.getIoTId()
                // -8 marks the "add sensor" entry
                if (ioTId == -8L) {
                    // Both visibilities are set here and set back in the next block, since a
                    // recycled row may come from either kind of entry; the early return below
                    // skips the status and type fields.
                    binding.itemGroup.setVisibility(View.GONE)
                    binding.addHubiotItem.setVisibility(View.VISIBLE)
                    // The label is the resource string with an ellipsis appended.
                    binding.addHubiotItem.setText(
                        ((if (context != null) context!!.getString(R.string.setting_add_sensor_label) else null)?.plus("…")) )

                    return
                }

                binding.itemGroup.setVisibility(View.VISIBLE)
                binding.addHubiotItem.setVisibility(View.GONE)

                val open = item.getOpenFlag()
                // An open flag of true gives the open label; false gives the off label.
                binding.hubIotStatus.setText((if (open) (if (context != null) context!!.getString(R.string.scenes_peripherals_open) else null) else (if (context != null) context!!.getString(R.string.off_label) else null)) )
                binding.hubIotTypeName.getText()
                // Cleared first so that a recycled row whose type matches no branch below shows no
                // leftover label.
                binding.hubIotTypeName.setText(null)
                // A null type becomes 0, which matches none of the branches below, so the type
                // name is left empty.
                val iotType = item.getIoTType()?.intValue() ?: 0

                binding.hubIotName.setText(item.getIoTName())
                // Compares the numeric type against six enum values; only those six get a type
                // label.
                if (iotType == AIIoTTypeEnum.PIR.intValue()) {
                    binding.hubIotTypeName.setText((if (context != null) context!!.getString(R.string.setting_body_sensor_label) else null))
                } else if (iotType == AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue()) {
                    binding.hubIotTypeName.setText((if (context != null) context!!.getString(R.string.setting_smoke_sensor_label) else null))
                } else if (iotType == AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
                    binding.hubIotTypeName.setText((if (context != null) context!!.getString(R.string.setting_gate_sensor_label) else null))
                } else if (iotType == AIIoTTypeEnum.GAS_SENSOR.intValue()) {
                    binding.hubIotTypeName.setText((if (context != null) context!!.getString(R.string.setting_gas_sensor_label) else null))
                } else if (iotType == AIIoTTypeEnum.DOORBELL.intValue()) {
                    binding.hubIotTypeName.setText((if (context != null) context!!.getString(R.string.doorbell_label) else null))
                } else if (iotType == AIIoTTypeEnum.JACK.intValue()) {
                    binding.hubIotTypeName.setText((if (context != null) context!!.getString(R.string.outlet_base_type_label) else null))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (data != null && !data!!.isEmpty()) data!!.size else 0
    }

    fun setData(data: MutableList<HubIoTBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.hubiot_list_item_layout,
            parent,
            false
        )
        // The cast relies on this layout generating HubIotItemBinding.
        return ItemViewHolder((binding as HubIotItemBinding).getRoot())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        bindItem(holder as ItemViewHolder, position)
    }

    class ItemViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
