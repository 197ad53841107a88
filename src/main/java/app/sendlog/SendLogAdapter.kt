/*
 * Shows send-log rows in a RecyclerView through data binding, and answers selection queries about
 * the same backing list. Rows of view type 0 hide their content and date views, while other types
 * show them. Each row's select icon follows its isSelectStatus flag.
 */
package app.sendlog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SendLogItemBinding
import com.hm.base.HmBaseApplication
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity

/**
 * Every member except getItemCount unwraps items with !!, so the list must be non-null before any
 * bind or query; getItemCount counts a null list as 0.
 */
class SendLogAdapter(activity: SendLogActivity, private var items: MutableList<SendLogListModel>?) : RecyclerView.Adapter<DataBindingViewHolder> () {
    private lateinit var binding: SendLogItemBinding
    private lateinit var context: Context
    private var activity: SendLogActivity = activity
    private var inflater= LayoutInflater.from(HmBaseApplication.getInstance())

    private fun getStatusIcon(isSelect: Boolean) =
            if (isSelect) {
                R.drawable.oem_confirm_download
            } else {
                R.drawable.sendlog_shape_nomal
            }

    init {
        this.context = activity
    }

    /**
     * Returns the first row whose deviceId equals deviceID, skipping rows whose deviceId is null,
     * and returns null if no row matches.
     */
    fun findModelByDeviceId(deviceID: String): SendLogListModel? {
        for (model in items!!) {
            if (model.deviceId != null && model.deviceId == deviceID) {
                return model
            }
        }
        return null
    }


    override fun getItemCount(): Int = items?.size?:0

    override fun getItemViewType(position: Int): Int {
        return items!![position].viewType
    }

    /**
     * Compares each selected row's downloadStatus with the localized R.string.success text, so the
     * match depends on the current locale's resources.
     */
    fun hasSelectedSuccessfulDownload(): Boolean {
        for (model in items!!.filter { it.isSelectStatus }) {
            if (context.getString(R.string.success) == model.downloadStatus) {
                return true
            }
        }
        return false
    }


    fun hasSelection(): Boolean {
        for (model in items!!) {
            if (model.isSelectStatus) {
                return true
            }
        }
        return false
    }

    fun bindItem(holder: DataBindingViewHolder, position: Int) {
        val viewType: Int = getItemViewType(position)
        val item: SendLogListModel = items!![position]
        var binding = holder.getBinding()
        if (viewType == 0) {
            binding.tvContent.visibility = View.GONE
            binding.tvDate.visibility = View.GONE
        } else {
            // Holders are reused, so views hidden while binding a type-0 row must be made visible
            // again when the holder later binds a row of another type.
            if (binding.tvContent.visibility == View.GONE) {
                binding.tvContent.visibility = View.VISIBLE
                binding.tvDate.visibility = View.VISIBLE
            }
        }
        binding.model = item
        binding.activity = activity
        binding.cbSelect.setBackgroundResource(getStatusIcon(item.isSelectStatus))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        // This field only keeps the most recently inflated binding; each holder carries its own
        // binding, and bindItem reads it from there.
        binding = DataBindingUtil.inflate(inflater, R.layout.send_log_item_layout, parent, false)
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
