/*
 * Shows event types (TriggerInfoBean) that are turned on or off by tapping their row, with a check
 * icon on open ones. The constructor copies the bean references into mItems once. A tap changes
 * openFlag on those same bean objects and redraws the whole list, so the caller's beans carry the
 * new flags.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.config.TriggerInfoBean
import com.torrelia.hubiotmodule.R
import event.getEventTypeName

class DetectionTypeAdapter(models : List<TriggerInfoBean>) : RecyclerView.Adapter<DetectionTypeAdapter.DetectionTypeViewHolder>() {

    val mItems : MutableList<TriggerInfoBean> = ArrayList()

    init {

        mItems.clear()
        mItems.addAll(models)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetectionTypeViewHolder {
        return DetectionTypeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.detection_type_item_layout,parent,false))
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: DetectionTypeViewHolder, position: Int) {
        val itemBean = mItems[position]

        holder.nameView.text = getEventTypeName(itemBean.eventId)
        // Only openFlag 1 shows the icon; any other value hides it.
        holder.selectIconView.visibility = if(itemBean.openFlag == 1 ) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener {
            // 至少保留一个已开启的类型
            if(hasExactlyOneOpen() && itemBean.openFlag != 0)return@setOnClickListener
            // Any value other than 1, including 0, becomes 1.
            itemBean.openFlag = if(itemBean.openFlag == 1) 0 else 1
            notifyDataSetChanged()
        }
    }

    class DetectionTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val selectIconView : AppCompatImageView = itemView.findViewById(R.id.event_type_select)
        val nameView : AppCompatTextView = itemView.findViewById(R.id.event_type_name)
    }

    fun hasExactlyOneOpen() : Boolean{
        var flag = 0
        mItems.forEach {
            if(it.openFlag == 1)flag++
        }
        return flag == 1
    }
}
