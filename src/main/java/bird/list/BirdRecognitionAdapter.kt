/*
 * Shows recognition bitmaps in a list and marks the selected row with a 2dp border. setData
 * replaces the contents and moves the selection back to the first row. Tapping a row first reports
 * its model to the listener, then sends two payload notifications so only the old and new rows
 * redraw their borders. The payload overload handles those partial updates by changing the border
 * alone, and does a full bind when no payload is given.
 */
package bird.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.callbacks.CheckChangeListener
import app.device.DensityUtils

import com.hm.base.HmBaseApplication
import com.torrelia.framwork.view.RoundImageView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.message.bean.BirdRecognitionModel

class BirdRecognitionAdapter : RecyclerView.Adapter<BirdRecognitionAdapter.BirdImageViewHolder>() {

    private val models = mutableListOf<BirdRecognitionModel>()

    /**
     * Index of the bordered row; it starts at 0 and setData sets it back to 0, so the first row is
     * highlighted before any tap.
     */
    private var selectedPosition = 0

    private var itemClickListener: CheckChangeListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BirdImageViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.bird_recognition_image_layout, parent, false)
        return BirdImageViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BirdImageViewHolder, position: Int) {
        val model = models[position]
        holder.imageView.setImageBitmap(model.bitmap)
        holder.itemView.setOnClickListener {
            itemClickListener?.onValueChanged(model)
            // The "first" payload must reach the old row before selectedPosition changes,
            // otherwise both notifications would hit the new row; e.g. selected 2, tap 5: row 2
            // gets "first", row 5 gets "next".
            notifyItemChanged(selectedPosition,"first")
            selectedPosition = position
            notifyItemChanged(selectedPosition,"next")
        }
        if (selectedPosition==position){
            // The 2dp width is converted to pixels with the application context, so it matches the
            // screen density.
            holder.imageView.setBorderWidth(
                DensityUtils.dp2px(
                    HmBaseApplication.getInstance(),
                    2f
                )
            )
        }else{
            holder.imageView.setBorderWidth(0)
        }
    }

    override fun onBindViewHolder(
        holder: BirdImageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val model = models[position]
        holder.imageView.setImageBitmap(model.bitmap)
      // With payloads only the border changes; the click listener set by the earlier full bind
      // stays in place.
      if (payloads.size>0){
          for (payload in payloads){
              // The cast requires every payload to be a String; "first" clears the border and any
              // other value draws it.
              if ("first" == payload as String){
                  holder.imageView.setBorderWidth(0)
              }else{
                  holder.imageView.setBorderWidth(
                      DensityUtils.dp2px(
                          HmBaseApplication.getInstance(),
                          2f
                      )
                  )
              }
          }
      }else{
          // With no payload this does the same work as the two-argument overload.
          holder.itemView.setOnClickListener {
              itemClickListener?.onValueChanged(model)
              notifyItemChanged(selectedPosition,"first")
              selectedPosition = position
              notifyItemChanged(selectedPosition,"next")
          }
          if (selectedPosition==position){
              holder.imageView.setBorderWidth(
                  DensityUtils.dp2px(
                      HmBaseApplication.getInstance(),
                      2f
                  )
              )
          }else{
              holder.imageView.setBorderWidth(0)
          }
      }
    }

    override fun getItemCount(): Int = models.size

    class BirdImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: RoundImageView =itemView.findViewById(R.id.round_image_view1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<BirdRecognitionModel>) {
        // Copies into the adapter's own list, so later changes to the caller's list do not affect
        // it.
        models.clear()
        models.addAll(data)
        selectedPosition = 0
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: CheckChangeListener) {
        this.itemClickListener = itemClickListener
    }
}
