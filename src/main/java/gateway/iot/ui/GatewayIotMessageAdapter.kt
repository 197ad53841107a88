/*
 * Renders a gateway's sub-device message history as a RecyclerView list that mixes three row
 * kinds: month headers, message rows and a closing footer. getItemViewType maps each
 * GatewayIotMessageModel to a kind from its isTitle and isEnd flags, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it by checking the holder's class. Message rows
 * show a trimmed timestamp, a new-message indicator, and either the content text or, for certain
 * event ids, a fixed low-power text in red. The list and the context are given once, at
 * construction.
 */
package gateway.iot.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hm.base.R
import com.torrelia.care.viewer.gateway.model.GatewayIotMessageModel

class GatewayIotMessageAdapter(context: Context, messageList: List<GatewayIotMessageModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes. They only need to differ from each other, because getItemViewType produces
     * them and onCreateViewHolder switches on them.
     */
    private val TYPE_TITLE = 1
    private val TYPE_ITEM = 2
    private val TYPE_END = 3
    /**
     * Kept as given, not copied. The adapter has no setter, so the rows come from the list passed
     * to the constructor.
     */
    private var messageList: List<GatewayIotMessageModel> = ArrayList()
    private var context: Context? = null

    init {
        this.context = context
        this.messageList = messageList
    }

    override fun getItemCount(): Int {
        return if (messageList.isNotEmpty()) messageList.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        val messageModel = messageList[position]
        // isTitle is checked first, so a model flagged as both title and end is shown as a title;
        // any other model is an ordinary message.
        return if (messageModel != null) {
            if (messageModel.isTitle) TYPE_TITLE else if (messageModel.isEnd) TYPE_END else TYPE_ITEM
        } else {
            TYPE_ITEM
        }
    }

    class GatewayIotTitleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val monthText = itemView.findViewById<TextView>(com.torrelia.care.viewer.R.id.message_month_tv)
    }

    class GatewayIotMessageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val indicator = itemView.findViewById<CheckBox>(com.torrelia.care.viewer.R.id.indicator)
        val dateText = itemView.findViewById<TextView>(com.torrelia.care.viewer.R.id.msg_date_tv)
        val contentText = itemView.findViewById<TextView>(com.torrelia.care.viewer.R.id.msg_content_tv)
    }

    /**
     * Footer row with no bound fields; onBindViewHolder leaves it untouched.
     */
    class GatewayIotBelowViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val messageModel = messageList[position]
        if (messageModel != null) {
            // Dispatching by holder class works because onCreateViewHolder built the holder from
            // this position's view type.
            if (viewHolder is GatewayIotTitleViewHolder) {
                // The month text is everything before the last dash, e.g. "X-Y-Z" shows "X-Y".
                val month = messageModel.disMsgMonth.lastIndexOf("-")
                if (month == -1) {
                    // Without a dash the header text is left as it was, which on a recycled view
                    // is the previous row's month.
                    return
                }
                viewHolder.monthText.text = messageModel.disMsgMonth.substring(0, month)
            } else if (viewHolder is GatewayIotMessageViewHolder) {
                viewHolder.indicator.isChecked = messageModel.isNewMessage
                // The date text is everything after the first dash, with spaces widened to two
                // tabs, e.g. "A-B C" shows "B\t\tC"; without a dash the text is not set.
                val dashIndex = messageModel.disMessageTime.indexOf("-")
                if (dashIndex != -1) {
                    viewHolder.dateText.text = messageModel.disMessageTime.substring(
                        dashIndex + 1,
                        messageModel.disMessageTime.length
                    ).replace(" ", "\t\t")
                }
                // low battery warning events
                if (messageModel.eventId == 116 || messageModel.eventId == 216
                    || messageModel.eventId == 816 || messageModel.eventId == 916
                    || messageModel.eventId == 716 || messageModel.eventId == 316
                ) {
                    // These events replace the message content, and their content is drawn in red
                    // whatever isNewMessage says.
                    viewHolder.contentText.text = context?.getString(R.string.device_low_power)
                    viewHolder.contentText.setTextColor(ContextCompat.getColor(context!!, R.color.color_EB0000))
                } else {
                    viewHolder.contentText.text = messageModel.msgContent
                    // Both branches set both colors, so a recycled row never keeps the red of an
                    // earlier new message.
                    if (messageModel.isNewMessage) {
                        viewHolder.dateText.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.color_EB0000
                            )
                        )
                        viewHolder.contentText.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.color_EB0000
                            )
                        )
                    } else {
                        viewHolder.dateText.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.color_666666
                            )
                        )
                        viewHolder.contentText.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.color_333333
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than title or end falls through to the message layout.
        if (viewType == TYPE_TITLE) {
            val messageView: View = LayoutInflater.from(parent.context).inflate(
                com.torrelia.care.viewer.R.layout.gateway_iot_msg_item_title_layout,
                parent, false
            )
            return GatewayIotTitleViewHolder(messageView)
        } else if (viewType == TYPE_END) {
            val messageView: View = LayoutInflater.from(parent.context).inflate(
                com.torrelia.care.viewer.R.layout.gateway_iot_msg_below_layout,
                parent, false
            )
            return GatewayIotBelowViewHolder(messageView)
        } else {
            val messageView: View = LayoutInflater.from(parent.context).inflate(
                com.torrelia.care.viewer.R.layout.gateway_iot_msg_item_layout,
                parent, false
            )
            return GatewayIotMessageViewHolder(messageView)
        }
    }
}
