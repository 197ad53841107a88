/*
 * Shows the devices being added over Bluetooth as a RecyclerView list that mixes title rows and
 * device rows, and reports row taps back to the screen through one ItemClickListener. setData
 * replaces the whole list and redraws it. onBindViewHolder then reads each model's addedStatus and
 * picks which views are visible, what text and colour they show, and which click sets which action
 * code. Bind also writes to the models: addedProgress is set to 0 on every device row whose status
 * is not adding or to-be-added.
 */
package bluetooth

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ItemClickListener
import com.hm.base.HmBaseApplication
import com.hm.base.R
import com.torrelia.care.viewer.addDevice.modle.BluetoothDeviceModel
import app.binding.RecordControlBinding
import app.log.Logger

class BluetoothAddListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the rows in display order, with title and device rows mixed together. It is only
     * filled by setData, and positions index into it directly.
     */
    private val models: MutableList<BluetoothDeviceModel> = ArrayList()
    /**
     * Stays null until setOnItemClickListener is called, so taps before that are ignored by the
     * safe calls below.
     */
    private var itemClickListener: ItemClickListener<BluetoothDeviceModel>? = null

    fun setOnItemClickListener(callback: ItemClickListener<BluetoothDeviceModel>) {
        itemClickListener = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType. Title rows inflate a plain layout, and every other
        // type inflates the data-bound device row.
        return if (viewType == VIEW_TYPE_TITLE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(com.torrelia.care.viewer.R.layout.bluetooth_add_title_item_layout, parent, false)
            TitleViewHolder(view)
        } else {
            val binding: RecordControlBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    com.torrelia.care.viewer.R.layout.bluetooth_add_item_layout,
                    parent,
                    false
                )
            ItemViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Whether a row is a title or a device row depends only on the model's isTitle flag, not
        // on its addedStatus.
        return if (models[position].isTitle) {
            VIEW_TYPE_TITLE
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun getItemCount(): Int = models.size

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The title text view is looked up once here and reused each time the holder is rebound.
         */
        val titleView: AppCompatTextView = itemView.findViewById(com.torrelia.care.viewer.R.id.device_num_title)
    }

    /**
     * Keeps the generated binding so bind code can reach child views by name without calling
     * findViewById.
     */
    class ItemViewHolder(val binding: RecordControlBinding) : RecyclerView.ViewHolder(binding.root)


    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = models[position]
        /**
         * View type and holder class are both checked, so a holder of the wrong class is left
         * unbound instead of being cast.
         */
        val itemViewType = getItemViewType(position)
        if (itemViewType == VIEW_TYPE_TITLE && holder is TitleViewHolder) {
            // Title rows also carry addedStatus: 5 picks the ready-to-add heading, 2 picks the
            // added heading, and any other value picks the being-added heading. deviceNum is then
            // passed as the only format argument.
            val string =
                if (item.addedStatus == STATUS_READY_TO_ADD) HmBaseApplication.getInstance().getString(R.string.devices_ready_add)
                else if (item.addedStatus == STATUS_ADDED) HmBaseApplication.getInstance().getString(R.string.device_added_success)
                else HmBaseApplication.getInstance().getString(R.string.devices_being_added)
            holder.titleView.text = String.format(string, item.deviceNum)
        } else if (itemViewType == VIEW_TYPE_ITEM && holder is ItemViewHolder) {
            // Holders are recycled, so the container's click listener is cleared first. Only the
            // failed branch sets it again, which stops a reused row from firing an old failed-icon
            // action.
            holder.binding.container.setOnClickListener(null)

            // Statuses 1 and 8 share the progress layout. For example, status 8 with addedProgress
            // 40 shows the countdown view at 40 with the to-be-added text, and a tap sends
            // ACTION_CANCEL_ADD.
            if (item.addedStatus == STATUS_ADDING || item.addedStatus == STATUS_TO_BE_ADDED) {
                holder.binding.countDownView.setProgress(item.addedProgress)
                holder.binding.frameContainer.setVisibility(View.VISIBLE)
                holder.binding.captureButton.setVisibility(View.GONE)
                holder.binding.coverImage.setVisibility(View.GONE)
                holder.binding.fullScreenImage.setVisibility(View.GONE)
                holder.binding.closeImage.setVisibility(View.GONE)
                holder.binding.snapshotImage.setVisibility(View.GONE)
                holder.binding.titleText.setText(if (item.addedStatus == STATUS_ADDING) R.string.adding_text else R.string.to_be_added)
                holder.binding.titleText.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.color_999999))
                holder.binding.frameContainer.setOnClickListener { v ->
                    itemClickListener?.onItemClick(
                        item,
                        ACTION_CANCEL_ADD
                    )
                }
            } else if (item.addedStatus == STATUS_ADDED) {
                // This changes the model itself, so the item's stored progress is reset whenever
                // it is bound as added.
                item.addedProgress = 0
                holder.binding.frameContainer.setVisibility(View.GONE)
                holder.binding.captureButton.setVisibility(View.GONE)
                // The edit cover only appears when isShowEdit is set, and tapping it sends
                // ACTION_EDIT.
                holder.binding.coverImage.setVisibility(if (item.isShowEdit) View.VISIBLE else View.GONE)
                holder.binding.fullScreenImage.setVisibility(View.VISIBLE)
                holder.binding.closeImage.setVisibility(View.GONE)
                holder.binding.snapshotImage.setVisibility(View.GONE)
                holder.binding.titleText.setText(R.string.add_success_tips)
                holder.binding.titleText.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.color_999999))
                holder.binding.coverImage.setOnClickListener { v ->
                    itemClickListener?.onItemClick(
                        item,
                        ACTION_EDIT
                    )
                }
            } else if (item.addedStatus == STATUS_ADDED_OTHER_ACCOUNT || item.addedStatus == STATUS_ALREADY_LISTED) {
                // Statuses 6 and 7 share one layout with only the close icon visible and the title
                // in the FF3427 colour. They differ only in text and in the action code sent.
                item.addedProgress = 0
                holder.binding.frameContainer.setVisibility(View.GONE)
                holder.binding.coverImage.setVisibility(View.GONE)
                holder.binding.fullScreenImage.setVisibility(View.GONE)
                holder.binding.closeImage.setVisibility(View.VISIBLE)
                holder.binding.captureButton.setVisibility(View.GONE)
                holder.binding.snapshotImage.setVisibility(View.GONE)
                if (item.addedStatus == STATUS_ADDED_OTHER_ACCOUNT) {
                    holder.binding.titleText.setText(R.string.account_other_prompt_tips_pro)
                } else if (item.addedStatus == STATUS_ALREADY_LISTED) {
                    holder.binding.titleText.setText(R.string.add_already_listed)
                }
                holder.binding.titleText.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.FF3427))
                // The lambda captures the item and reads addedStatus when the tap happens, not
                // when the row was bound, so the action follows the model's current status.
                holder.binding.closeImage.setOnClickListener { v ->
                    if (item.addedStatus == STATUS_ADDED_OTHER_ACCOUNT) {
                        itemClickListener?.onItemClick(
                            item,
                            ACTION_OTHER_ACCOUNT
                        )
                    } else if (item.addedStatus == STATUS_ALREADY_LISTED) {
                        itemClickListener?.onItemClick(
                            item,
                            ACTION_ALREADY_LISTED
                        )
                    }
                }
            } else if (item.addedStatus == STATUS_ADD_FAILED) {
                // This is the only state that shows both the snapshot image and a styled retry
                // button, and the only one that also makes the whole container clickable.
                item.addedProgress = 0
                holder.binding.frameContainer.setVisibility(View.GONE)
                holder.binding.coverImage.setVisibility(View.GONE)
                holder.binding.fullScreenImage.setVisibility(View.GONE)
                holder.binding.closeImage.setVisibility(View.GONE)
                holder.binding.captureButton.setText(R.string.retry_btn)
                holder.binding.captureButton.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.color_999999))
                holder.binding.captureButton.setBackgroundResource(R.drawable.blue_dadada_round_angle4_bg)
                holder.binding.captureButton.setVisibility(View.VISIBLE)
                holder.binding.snapshotImage.setVisibility(View.VISIBLE)
                holder.binding.titleText.setText(R.string.add_failed_tips)
                Logger.trace("BluetoothAddListAdapter", "addedFailed")
                holder.binding.captureButton.setOnClickListener { v ->
                    Logger.trace("BluetoothAddListAdapter", "addedFailed CLICK_ADD_DEVICE_BTN")
                    // The retry button and the container both report this same item but with
                    // different action codes: 4 for retry and 2 for the failed icon.
                    itemClickListener?.onItemClick(item, ACTION_RETRY)
                }
                holder.binding.container.setOnClickListener { v ->
                    Logger.trace("BluetoothAddListAdapter", "addedFailed CLICK_ADD_DEVICE_FAILD_ICON")
                    itemClickListener?.onItemClick(item, ACTION_FAILED_ICON)
                }
                holder.binding.titleText.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.FF3427))
            } else if (item.addedStatus == STATUS_NOT_ADDED || item.addedStatus == STATUS_READY_TO_ADD) {
                // Statuses 4 and 5 share one layout with the capture button visible. Its tap sends
                // ACTION_RETRY, the same code used by the failed state's retry.
                item.addedProgress = 0
                holder.binding.frameContainer.setVisibility(View.GONE)
                holder.binding.captureButton.setVisibility(View.VISIBLE)
                holder.binding.coverImage.setVisibility(View.GONE)
                holder.binding.fullScreenImage.setVisibility(View.GONE)
                holder.binding.closeImage.setVisibility(View.GONE)
                holder.binding.snapshotImage.setVisibility(View.GONE)
                holder.binding.titleText.setText(R.string.not_added)
                holder.binding.titleText.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.color_999999))
                holder.binding.captureButton.setOnClickListener { v ->
                    itemClickListener?.onItemClick(item, ACTION_RETRY)
                }
            }
            // Name and ID lines are set for every device row after the status branch, including
            // statuses that match no branch. In that case the other views keep whatever state the
            // recycled holder last had.
            holder.binding.statusText.setText(item.bluetoothName)
            holder.binding.timeText.setText("ID: ${item.lisence}")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(mutableList: List<BluetoothDeviceModel>) {
        models.clear()
        models.addAll(mutableList)
        // The whole list is redrawn on each call, with no diffing.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored, so a partial notifyItemChanged still rebinds the full row.
        onBindViewHolder(holder, position)
    }

    companion object {
        /**
         * VIEW_TYPE_TITLE is public and VIEW_TYPE_ITEM is private, and any view type other than
         * the title value inflates a device row.
         */
        val VIEW_TYPE_TITLE = 1
        private val VIEW_TYPE_ITEM = 2

        private val NO_STATUS = -1

        /**
         * 待添加
         */
        val STATUS_TO_BE_ADDED = 8

        /**
         * 正在添加中
         */
        val STATUS_ADDING = 1

        /**
         * 添加成功
         */
        val STATUS_ADDED = 2

        /**
         * 添加失败
         */
        val STATUS_ADD_FAILED = 3

        /**
         * 还没有添加
         */
        val STATUS_NOT_ADDED = 4

        /**
         * 即将添加中
         */
        val STATUS_READY_TO_ADD = 5

        /**
         * 设备已经被其它账号添加
         */
        val STATUS_ADDED_OTHER_ACCOUNT = 6

        /**
         * 清单已被列入
         */
        val STATUS_ALREADY_LISTED = 7

        /**
         * 编辑设置
         */
        val ACTION_EDIT = 1

        /**
         * 错误图标点击
         */
        val ACTION_FAILED_ICON = 2

        /**
         * 取消添加
         */
        val ACTION_CANCEL_ADD = 3

        /**
         * 重试、添加设备
         */
        val ACTION_RETRY = 4

        /**
         * 被其它账号添加
         */
        val ACTION_OTHER_ACCOUNT = 5

        /**
         * Sent only from the close icon when the item's status is STATUS_ALREADY_LISTED.
         */
        val ACTION_ALREADY_LISTED = 6

        /**
         * 消失
         */
        private val GONE_VISIBILITY = 8
    }
}
