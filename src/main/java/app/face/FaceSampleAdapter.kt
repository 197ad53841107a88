/*
 * Lists captured face samples for one device and lets the user pick one. Each row shows the cloud
 * face image and a select icon whose visibility and look follow the model's selectable and
 * selected flags. The one sample whose face ID matches the last clicked item also gets a highlight
 * background. setList replaces the data and redraws everything, and a tap records the clicked
 * model, notifies the listener and redraws every row so the highlight moves.
 */
package app.face

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseViewHolder2
import app.device.DensityUtils
import app.face2.OnItemClickListener
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.torrelia.face_manage.model.FaceSampleModel
import com.torrelia.pay.R

class FaceSampleAdapter(private val context: Context, private val deviceId: String) :
    RecyclerView.Adapter<FaceSampleAdapter.FaceViewHolder>() {
    private val aiViewer: IZJViewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId)
    /**
     * Null until setItemClickListener is called; while it is null, taps do nothing, not even move
     * the highlight.
     */
    private var itemClickListener: OnItemClickListener? = null
    private var list: ArrayList<FaceSampleModel>? = null
    /**
     * The last clicked sample. Rows are compared with it by face ID, not by identity, so a new
     * list from setList still highlights the matching sample.
     */
    private var selectedModel: FaceSampleModel? = null

    class FaceViewHolder(itemView: View) : BaseViewHolder2(itemView) {
        val faceImage: ImageView = itemView.findViewById(com.torrelia.care.viewer.R.id.face_iv)
        val selectIcon: ImageView = itemView.findViewById(com.hm.base.R.id.select_icon)
        val faceLayout: View = itemView.findViewById(com.torrelia.care.viewer.R.id.face_layout)
    }

    private fun onItemClicked(item: FaceSampleModel, position: Int, v: View?) {
        if (itemClickListener != null) {
            selectedModel = item
            itemClickListener!!.onItemClick(item, position)
            // A full refresh is needed because both the newly tapped row and the row highlighted
            // before must rebind.
            notifyDataSetChanged()
        }
    }

    private fun bindItem(viewHolder: FaceViewHolder, position: Int) {
        // getItemCount returns 0 while the list is null, so this return only guards stray binds.
        if (list == null) {
            return
        }
        val model = list!![position]
        viewHolder.selectIcon.visibility = if (model.isSelectable()) View.VISIBLE else View.GONE
        if (model.isSelected()) {
            // Both branches set the background and the icon, so a recycled view never keeps the
            // other state.
            viewHolder.faceImage.setBackgroundResource(R.drawable.blue_border)
            viewHolder.selectIcon.setImageResource(com.hm.base.R.drawable.select_round)
        } else {
            viewHolder.faceImage.setBackgroundResource(com.hm.base.R.color.care_bg_color)
            viewHolder.selectIcon.setImageResource(R.mipmap.unselect_round)
        }
        DensityUtils.dip2px(context, 1.0f)
        if (selectedModel != null) {
            // Example: if the last tapped sample has face ID A, only rows whose sample face ID is
            // A get face_select_bg, and every other row is cleared.
            if (selectedModel?.getSampleBean()?.getFaceID() == model.getSampleBean().getFaceID()) {
                viewHolder.faceLayout.setBackgroundResource(R.drawable.face_select_bg)
            } else {
                viewHolder.faceLayout.background = null
                // Removing the background does not remove padding that an earlier background may
                // have applied, so the padding is zeroed explicitly.
                viewHolder.faceLayout.setPadding(0, 0, 0, 0)
            }
        } else {
            viewHolder.faceLayout.background = null
            viewHolder.faceLayout.setPadding(0, 0, 0, 0)
        }
        viewHolder.itemView.setOnClickListener { view -> onItemClicked(model, position, view) }
        GlideImageManager.getInstance().requestCloudFaceImage(
            context,
            deviceId,
            model.getSampleBean().getFaceFileID(),
            viewHolder.faceImage,
            com.hm.base.R.color.care_bg_color
        )
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceViewHolder {
        return FaceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(com.torrelia.care.viewer.R.layout.face_capture_item, parent, false)
        )
    }

    fun setList(list: ArrayList<FaceSampleModel>) {
        // Keeps the caller's list object itself; selectedModel is not reset, so the highlight
        // carries over by face ID.
        this.list = list
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(viewHolder: FaceViewHolder, position: Int) {
        bindItem(viewHolder, position)
    }

}
