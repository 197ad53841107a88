/*
 * Lists TextHolder values as names and passes the tapped item to the ClickCallback set through
 * setOnItemClickListener; with no callback set, taps do nothing.
 */
package adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickCallback
import app.model.TextHolder
import com.torrelia.hubiotmodule.R

open class SceneNameAdapter(data :  List<TextHolder>) : RecyclerView.Adapter<SceneNameAdapter.SceneNameViewHolder>(){

    private var listener: ClickCallback<*>? = null

    /**
     * Reassigning this list does not redraw any rows by itself; getItemCount and binding read the
     * new list on the next refresh.
     */
    var items : List<TextHolder> = data

    class SceneNameViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val nameTv : TextView = itemView.findViewById(R.id.item_name)
    }

    fun setOnItemClickListener(listener: ClickCallback<*>) {
        this.listener = listener
    }

    override fun onBindViewHolder(
        holder: SceneNameViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.nameTv.text = item.value
        holder.itemView.setOnClickListener {
            // The whole TextHolder, not its position, is handed to the callback.
            listener?.onClick(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SceneNameViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.scene_name_item_layout,parent,false)
        return SceneNameViewHolder(itemView)
    }

    override fun getItemCount()= items.size
}
