/*
 * Shows face thumbnails for one device and labels each row with its face-label name. setData swaps
 * the list in, and each bind loads the image and resolves the row's label ID. The first bind fills
 * a shared label cache from every AI group, page by page, and resolves its name once the last
 * group finishes; later binds read the cache directly. Names the cache lacks are fetched one at a
 * time, and every write checks the TextView tag so a recycled row never gets another row's name.
 */
package bird.list

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RoundImageItemBinding
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback
import com.evlevio.smarthome.viewer.callback.IFaceLabelInfoCallback
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.torrelia.hubiotmodule.R

class FaceLabelAdapter(
    private var context: Context,
    private var deviceId: String
) : RecyclerView.Adapter<FaceLabelAdapter.ItemHolder>() {
    private var faceInfos: List<EventBean.FaceInfo?>? = null
    /**
     * Null means no fetch has started. Once set, it stays non-null, so later binds read whatever
     * labels have arrived so far.
     */
    private var faceLabels: ArrayList<FaceLabelBean?>? = null
    private val pageSize: Int = 100

    // 仍在加载人脸标签的分组数
    private var fetchedGroupCount = 0
    /**
     * Only the bind that creates the cache waits for the group fetch. Its name is resolved when
     * all groups finish, or at once on error or when there are no groups.
     */
    private fun loadFaceLabels(labelId: String, nameTxt: TextView) {
        if (faceLabels == null) {
            faceLabels = ArrayList()
            val aiInstance: IZJViewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId)
            aiInstance.getAIGroupList(object : IGetAIGroupListCallback {
                    override fun onError(errorCode: Int) {
                        bindLabelName(labelId, nameTxt)
                    }
                    override fun onSuccess(list: List<AIGroupBean>) {
                        if (list.isNotEmpty()) {
                            // Set before any group fetch starts, so each group's finish counts
                            // down from the full total.
                            fetchedGroupCount = list.size
                            list.forEach { bean ->
                                fetchLabels(bean)
                            }
                        } else {
                            bindLabelName(labelId, nameTxt)
                        }
                    }

                    // Recurses with page + 1 on each full page. A group counts as finished once,
                    // on its last page or on its first error.
                    private fun fetchLabels(bean: AIGroupBean, page: Int = 0) {
                        aiInstance
                            .getFaceLabelList(
                                page,
                                pageSize,
                                bean.groupId,
                                object : IFaceLabelCallback {
                                    override fun onError(errorCode: Int) {
                                        // A failed page ends this group, and labels from its
                                        // earlier pages stay in the cache.
                                        applyLabelNameIfAllDone(labelId, nameTxt)
                                    }

                                    override fun onSuccess(list: List<FaceLabelBean?>) {
                                        // A page shorter than pageSize is this group's last page.
                                        // With 100 per page, a page of 37 ends the group and a
                                        // page of exactly 100 asks for this group's next page.
                                        if (list.size < pageSize) {
                                            if (list.size > 0) {
                                                faceLabels?.addAll(list)
                                            }
                                            applyLabelNameIfAllDone(labelId, nameTxt)
                                        } else {
                                            faceLabels?.addAll(list)
                                            fetchLabels(bean, page + 1)
                                        }
                                    }
                                },
                            )
                    }
                })
        } else {
            bindLabelName(labelId, nameTxt)
        }
    }

    /**
     * With 3 groups the count goes 3, 2, 1, 0, and only the third finish resolves the name.
     */
    private fun applyLabelNameIfAllDone(labelId: String, nameTxt: TextView) {
        fetchedGroupCount -= 1
        if (fetchedGroupCount <= 0) {
            bindLabelName(labelId, nameTxt)
        }
    }

    /**
     * Matches labelId against each label's own ID, then against its sub-label IDs. It writes the
     * name only while nameTxt's tag still equals labelId.
     */
    private fun bindLabelName(labelId: String, nameTxt: TextView) {
        var name = ""
        for (bean in faceLabels!!) {
            // An exact match stops the scan, but a sub-label match does not, so a later label
            // listing the same sub-label overwrites the name.
            if (labelId == bean!!.faceLabelID) {
                name = bean.faceLabelName
                break
            } else {
                val subLabels = bean.subLabelIDList
                if (null != subLabels && subLabels.isNotEmpty()) {
                    subLabels.forEach { sub ->
                        if (labelId == sub) {
                            name = bean.faceLabelName
                        }
                    }
                }
            }
        }
        // Not in the cache, so it asks the device for this label alone; an error leaves the text
        // unchanged.
        if (TextUtils.isEmpty(name)) {
            ZJViewerSdk.getInstance().newAIInstance(deviceId)
                .getFaceLabelInfo(labelId, object : IFaceLabelInfoCallback {
                    override fun onError(errorCode: Int) {}
                    override fun onSuccess(faceLabelBean: FaceLabelBean) {
                        if (nameTxt.tag == labelId) {
                            nameTxt.text = faceLabelBean.faceLabelName
                        }
                    }
                })
        } else if (nameTxt.tag == labelId) {
            nameTxt.text = name
        }
    }

    private fun bindFaceItem(itemHolder: ItemHolder, position: Int) {
        val item = if (null != faceInfos) faceInfos!![position] else null
        // Set before loading so the async callbacks can check that the view still shows this
        // label; a null item clears it.
        itemHolder.dataBinding.item1Name.tag = item?.faceLabelId
        if (item != null) {
            GlideImageManager.getInstance().requestCloudFaceImage(
                context, deviceId, item.faceFileID,
                itemHolder.dataBinding.ivAvatar, R.mipmap.user_icon
            )
            loadFaceLabels(item.faceLabelId, itemHolder.dataBinding.item1Name)
        }
    }

    override fun getItemCount(): Int {
        // Zero until setData is first called.
        return if (null != faceInfos) faceInfos!!.size else 0
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        bindFaceItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = DataBindingUtil.inflate<RoundImageItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.event_message_face_item_layout, parent, false
        )
        return ItemHolder(binding!!)
    }

    class ItemHolder(val dataBinding: RoundImageItemBinding) : RecyclerView.ViewHolder(dataBinding.root)

    /**
     * Redraws every row; the label cache is kept.
     */
    fun setData(faceInfos: List<EventBean.FaceInfo?>) {
        this.faceInfos = faceInfos
        this.notifyDataSetChanged()
    }
}
