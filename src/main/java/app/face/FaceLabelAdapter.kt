/*
 * Shows face labels in a RecyclerView, one row per FaceLabelModel with its name, photo and
 * selection mark, and passes row taps to the listener set through setItemClickListener. The labels
 * list is fixed at construction and may be null, which gives an empty list. Each bind picks the
 * photo source in order: a bitmap held in bitmapCache under the label's file id, then a cloud face
 * image requested by device id and file id, then the default user icon.
 */
package app.face

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.face2.OnItemClickListener
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.torrelia.care.viewer.R
import com.torrelia.face_manage.model.FaceLabelModel
import com.torrelia.framwork.view.RoundImageView

class FaceLabelAdapter(
    private val context: Context?,
    private val deviceId: String,
    private var labels: List<FaceLabelModel>?
) : RecyclerView.Adapter<FaceLabelAdapter.FaceLabelViewHolder>() {
    private val aiViewer: IZJViewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId)
    /**
     * setItemClickListener must be called before any row is tapped, or the first tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: OnItemClickListener
    /**
     * Keyed by label file id; a hit is shown directly and skips the cloud request.
     */
    private val bitmapCache: HashMap<String?, Bitmap?> = HashMap()

    class FaceLabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.photo_name)
        val photo: RoundImageView = itemView.findViewById(R.id.profile_photo_iv)
        val selectRound: ImageView = itemView.findViewById(R.id.select_round_iv)
    }

    private fun onItemClicked(position: Int, v: View?) {
        // 检查 labels 是否为 null
        if (labels != null) {
            // position is the value captured when the row was bound, so it indexes labels as they
            // were at bind time.
            itemClickListener.onItemClick(labels!![position], position)
        }
    }

    private fun bindItem(viewHolder: FaceLabelViewHolder, position: Int) {
        val model = labels!![position]
        // Selected rows get border width 1 and a visible round mark, and unselected rows get 0 and
        // a hidden mark, so a recycled view never keeps the old state.
        viewHolder.photo.setBorderWidth(if (model.isSelected()) 1 else 0)
        viewHolder.selectRound.visibility = if (model.isSelected()) View.VISIBLE else View.GONE
        viewHolder.name.setText(model.getLabelBean().getFaceLabelName())
        viewHolder.itemView.setOnClickListener { view -> onItemClicked(position, view) }
        val bitmap = bitmapCache.get(model.getLabelBean().getFaceLabelFileId())
        if (bitmap != null) {
            viewHolder.photo.setImageBitmap(bitmap)
            return
        }
        // A null or empty file id skips the request and falls through to the default icon;
        // otherwise the request is made with user_icon passed along.
        if (!TextUtils.isEmpty(model.getLabelBean().getFaceLabelFileId())) {
            GlideImageManager.getInstance().requestCloudFaceImage(
                context,
                deviceId,
                model.getLabelBean().getFaceLabelFileId(),
                viewHolder.photo,
                R.drawable.user_icon
            )
            return
        }
        viewHolder.photo.setImageDrawable(
            context?.getResources()?.getDrawable(R.drawable.user_icon, null)
        )
    }

    override fun getItemCount(): Int {
        return if (labels == null) 0 else labels!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceLabelViewHolder {
        return FaceLabelViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.face_manage_item, parent, false)
        )
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(viewHolder: FaceLabelViewHolder, position: Int) {
        bindItem(viewHolder, position)
    }

}
