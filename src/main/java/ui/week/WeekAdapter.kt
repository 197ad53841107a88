/*
 * Lists weekday rows, each with a checkbox, binding isChecked and weekText from a WeekModel.
 * Tapping a row toggles the checkbox and writes the new state back into the same model object, so
 * the list passed in holds the user's choices; the adapter sends no change notifications.
 */
package ui.week

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.week.WeekModel
import com.torrelia.hubiotmodule.R

class WeekAdapter(datas: List<WeekModel>) : RecyclerView.Adapter<WeekAdapter.WeekViewHolder>() {
    private var datas: List<WeekModel>? = datas

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return datas?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_week, parent, false)
        return WeekViewHolder(view)
    }

    override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
        val weekInfo: WeekModel? = datas?.get(position)
        if (weekInfo != null) {
            holder.checkBox.isChecked = weekInfo.isChecked
            holder.weekName.text = weekInfo.weekText
        }
        // The listener is replaced on each bind, so it captures the model for this position and a
        // recycled holder never toggles the model of its old row.
        holder.lineContainer.setOnClickListener {
            // Toggling flips the state: unchecked becomes checked and checked becomes unchecked.
            holder.checkBox.isChecked = holder.checkBox.isChecked == false
            weekInfo?.isChecked = holder.checkBox.isChecked
        }
    }

    class WeekViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val lineContainer: View = itemView.findViewById(R.id.lin_con)
        val weekName: AppCompatTextView = itemView.findViewById(R.id.tv_week_name)
        val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
    }
}
