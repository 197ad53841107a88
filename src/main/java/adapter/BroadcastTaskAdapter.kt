/*
 * Shows broadcast tasks in a RecyclerView, one row per BroadcastTaskModel, with the time window,
 * repeat days, prompt type and an on/off switch. setItems replaces the whole backing list and
 * redraws every row. onBindViewHolder reads the model at the row's position and passes switch
 * toggles, with that model, to the listener set through setCheckListener. The adapter does not
 * change openFlag when the switch is toggled; the listener receives the toggle with the model.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CheckChangeListener
import app.util2.DateUtils2
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.BroadcastTaskModel

/**
 * describe :广播任务适配器
 */
class BroadcastTaskAdapter : RecyclerView.Adapter<BroadcastTaskAdapter.BroadcastTaskViewHolder>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder; setItems clears and refills this
     * same list object rather than replacing it.
     */
    val mData: MutableList<BroadcastTaskModel> = ArrayList()

    private var checkListener: CheckChangeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BroadcastTaskViewHolder {
        return BroadcastTaskViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.broadcast_task_item_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: BroadcastTaskViewHolder, position: Int) {
        val itemBean = mData[position]
        // startTime and endTime are formatted as seconds, and the row shows them as one range
        // joined by a hyphen.
        val start = DateUtils2.formatSecondsAsTime(itemBean.startTime)
        val end = DateUtils2.formatSecondsAsTime(itemBean.endTime)
        holder.timerView.text = "$start-$end"
        holder.weeksView.text = DateUtils2.getRepeatDescription(itemBean.weekFlag)
        holder.promptStatusView.setText(if (itemBean.isDefault) R.string.default_text else R.string.custom_recording_name)
        // The listener is removed before isChecked is set, because a recycled holder still carries
        // the listener bound to its previous model; otherwise restoring the state would report a
        // toggle for the wrong task.
        holder.switchView.setOnCheckedChangeListener(null)
        holder.switchView.isChecked = itemBean.openFlag
        holder.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            checkListener?.onCheckedChanged(buttonView, isChecked, itemBean)
        }
    }

    /**
     * A null list empties the adapter just as an empty list would; otherwise the elements are
     * copied in, so later adding or removing in data is not seen here.
     */
    fun setItems(data: List<BroadcastTaskModel>?) {
        if (data == null) {
            mData.clear()
            notifyDataSetChanged()
            return
        }
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun setCheckListener(callback: CheckChangeListener) {
        this.checkListener = callback
    }

    class BroadcastTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val timerView: AppCompatTextView

        val weeksView: AppCompatTextView

        val promptStatusView: AppCompatTextView

        val switchView: SwitchCompat

        init {
            timerView = itemView.findViewById(R.id.timer)
            weeksView = itemView.findViewById(R.id.weeks_tv)
            promptStatusView = itemView.findViewById(R.id.prompt_tone_status)
            switchView = itemView.findViewById(R.id.broadcast_task_switch)

        }

    }

}
