/*
 * Lists ChannelPairBean entries, each row showing a serial number, an IP address, and either the
 * chosen channel or a prompt to select one. Rows also have a credentials area that is shown only
 * when the pair needs authentication. Both onBindViewHolder overloads end in bindItem, so every
 * bind redraws the whole row. The adapter holds two independent ClickCallback listeners: a row tap
 * reports the pair through channelClickListener, and a tap on the credentials area reports it
 * through authClickListener. setPairs replaces all rows.
 */
package nvr.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickCallback
import com.hm.base.HmBaseApplication
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.model.ChannelPairBean

class ChannelPairAdapter : RecyclerView.Adapter<ChannelPairAdapter.ChannelPairViewHolder>() {

    private val pairs: MutableList<ChannelPairBean> = ArrayList()
    private var channelClickListener: ClickCallback<*>? = null
    private var authClickListener: ClickCallback<*>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelPairViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.distribution_channel_item_layout, parent, false)
        return ChannelPairViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ChannelPairViewHolder, position: Int, payloads: MutableList<Any>) {
        bindPayload(holder, position, payloads)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ChannelPairViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return pairs.size
    }

    class ChannelPairViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val serialNumberText = itemView.findViewById<AppCompatTextView>(R.id.serial_number_tv)
        val ipAddressText = itemView.findViewById<AppCompatTextView>(R.id.ip_address_tv)
        val channelIdText = itemView.findViewById<AppCompatTextView>(R.id.channel_id_tv)
        val credentialsText = itemView.findViewById<AppCompatTextView>(R.id.input_username_passwd)
        /**
         * Read once, when the holder is created, from the layout's initial text. bindItem
         * overwrites this text view with credentials, so this saved copy is what restores the
         * prompt when a recycled row is rebound to a pair without credentials.
         */
        val credentialsPromptText: CharSequence? = credentialsText.text
        val onvifLayout = itemView.findViewById<View>(R.id.onvif_layout)
    }

    private fun bindItem(holder: ChannelPairViewHolder, position: Int) {
        val pair = pairs[position]
        val serialNumber =
            HmBaseApplication.getInstance().getString(R.string.form_item_label_serial_number)
        holder.serialNumberText.text = "$serialNumber ${pair.deviceID}"

        val ipAddress = HmBaseApplication.getInstance().getString(R.string.form_item_label_ip)
        holder.ipAddressText.text = "$ipAddress: ${pair.devIp}"
        // A channelID of 0 means no channel has been chosen yet and shows the select-channel
        // prompt. Any other value shows the channel string followed by the number; for example, 5
        // gives that string with "5" appended.
        if (pair.channelID != 0) {
            val channel =
                HmBaseApplication.getInstance().getString(R.string.summary_cell_channel)
            holder.channelIdText.text = "$channel${pair.channelID}"
        } else {
            holder.channelIdText.text =
                HmBaseApplication.getInstance().getString(R.string.btn_text_select_channel)
        }

        holder.itemView.setOnClickListener {
            if (channelClickListener != null) channelClickListener!!.onClick(pair)
        }
        // Only pairs that need authentication show the credentials area. For the others it is set
        // to GONE, so it takes no space in the row.
        if (pair.isNeedAuth) {
            holder.onvifLayout.visibility = View.VISIBLE
            // The filled-in style needs both a non-empty user name and a non-empty password. If
            // either is empty or null, the row shows the orange prompt style instead.
            if (!TextUtils.isEmpty(pair.userName) && !TextUtils.isEmpty(pair.passwd)) {
                val grayIcon = ContextCompat.getDrawable(
                    HmBaseApplication.getInstance(),
                    R.mipmap.username_passwd_edit
                )
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
                // its minimum size first. A null drawable passes through and leaves no icon.
                grayIcon?.setBounds(0, 0, grayIcon.minimumWidth, grayIcon.minimumHeight)
                holder.credentialsText.setCompoundDrawables(null, null, grayIcon, null)
                holder.credentialsText.setTextColor(
                    ContextCompat.getColor(
                        HmBaseApplication.getInstance(),
                        R.color.color_666666
                    )
                )
                // Shows the name and password joined by "; ". For example, user name "u" and
                // password "p" give "u; p".
                val text = pair.userName + "; " + pair.passwd
                holder.credentialsText.text = text
            } else {
                val orangeText = ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.color_FF9415)
                val orangeIcon = ContextCompat.getDrawable(
                    HmBaseApplication.getInstance(),
                    R.mipmap.edit_username_passwd
                )
                orangeIcon?.setBounds(0, 0, orangeIcon.minimumWidth, orangeIcon.minimumHeight)
                holder.credentialsText.setTextColor(orangeText)
                // Puts back the saved prompt, because a recycled view may still show another
                // pair's credentials.
                holder.credentialsText.text = holder.credentialsPromptText
                holder.credentialsText.setCompoundDrawables(null, null, orangeIcon, null)
            }
            holder.onvifLayout.setOnClickListener {
                // authClickListener is read at tap time, like the row listener above.
                if (authClickListener != null) authClickListener!!.onClick(pair)
            }
        } else {
            holder.onvifLayout.visibility = View.GONE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindPayload(holder: ChannelPairViewHolder, position: Int, payloads: List<Any>) {
        // The payloads are not examined; any partial update redraws the whole row through
        // bindItem.
        bindItem(holder, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPairs(channelPairs: List<ChannelPairBean>?) {
        // A null list leaves the current rows as they are, while an empty list clears them.
        if (channelPairs != null) {
            pairs.clear()
            pairs.addAll(channelPairs)
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setOnItemClickListener(listener: ClickCallback<*>) {
        this.channelClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAuthClickListener(listener: ClickCallback<*>) {
        this.authClickListener = listener
    }
}
