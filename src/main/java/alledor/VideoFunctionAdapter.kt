/*
 * Shows a row of video function buttons, each with an icon, a label, an optional countdown and an
 * optional new badge. Items come from setFunctionList, and clicks go through onFunctionClicked to
 * the ItemClickListener together with the bean and its bound position. The badge state is kept in
 * SharedPreferences under this adapter's deviceId and is cleared when function 8 is clicked.
 * Countdown changes can be redrawn through payload binds that update only the countdown text.
 */
package alledor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ItemClickListener
import app.util2.SharedPrefsHelper
import com.hm.base.HmBaseApplication
import com.torrelia.care.modelBean.VideoFunctionBean
import com.torrelia.care.viewer.R

class VideoFunctionAdapter(private val deviceId: String) : RecyclerView.Adapter<VideoFunctionAdapter.VideoFunctionViewHolder>() {
    val functionList: MutableList<VideoFunctionBean> = ArrayList()
    private var listener: ItemClickListener<VideoFunctionBean>? = null

    companion object {
        /**
         * Writing false under deviceId hides the badge on the next bind. This write happens before
         * the listener is called.
         */
        fun onFunctionClicked(videoFunctionBean: VideoFunctionBean, videoFunctionAdapter: VideoFunctionAdapter, position: Int, view: View) {
            // Function 8 shows a "new" badge until it is clicked once
            if (videoFunctionBean.functionId == 8) {
                SharedPrefsHelper.getInstance(HmBaseApplication.getInstance()).putBoolean(videoFunctionAdapter.deviceId, false)
            }
            videoFunctionAdapter.listener?.onItemClick(videoFunctionBean, position)
        }
    }



    override fun getItemCount(): Int {
        return functionList.size
    }

    private  fun bindItem(videoFunctionViewHolder: VideoFunctionViewHolder, position: Int) {
        val videoFunctionBean = functionList[position]
        val imgRes = videoFunctionBean.imgRes
        // 0 marks a missing resource, and in that case the view's current image or text is left
        // unchanged.
        if (imgRes != 0) {
            videoFunctionViewHolder.imageView.setImageResource(imgRes)
        }
        val funNameRes = videoFunctionBean.funNameRes
        if (funNameRes != 0) {
            videoFunctionViewHolder.textView.setText(funNameRes)
        }
        // On a full bind, only function 1 shows its countdown, written in seconds: a countdown of
        // 9 gives "9s".
        if (videoFunctionBean.isStartCountdown && videoFunctionBean.functionId == 1) {
            videoFunctionViewHolder.countdownText.setText("${videoFunctionBean.countdown}s")
            videoFunctionViewHolder.countdownText.setVisibility(View.VISIBLE)
        } else {
            videoFunctionViewHolder.countdownText.setVisibility(View.GONE)
        }
        // A missing key reads as false, so the badge shows only after something has stored true
        // under this deviceId.
        val showNew = SharedPrefsHelper.getInstance(HmBaseApplication.getInstance()).getBoolean(deviceId, false)
        if (videoFunctionBean.functionId == 8 && showNew) {
            videoFunctionViewHolder.newBadge.setVisibility(View.VISIBLE)
        } else {
            videoFunctionViewHolder.newBadge.setVisibility(View.GONE)
        }
        // The lambda captures the position as it was when the row was bound.
        videoFunctionViewHolder.itemView.setOnClickListener { view -> onFunctionClicked(videoFunctionBean, this@VideoFunctionAdapter, position, view) }
    }

    override fun onBindViewHolder(videoFunctionViewHolder: VideoFunctionViewHolder, i: Int) {
        bindItem(videoFunctionViewHolder, i)

    }

    /**
     * A non-empty payload list means a countdown update: only the countdown text is changed, and
     * the functionId check done in bindItem is not applied. An empty list goes to super, which
     * performs the full bind through the two-argument onBindViewHolder.
     */
    private fun bindPayload(videoFunctionViewHolder: VideoFunctionViewHolder, position: Int, list: MutableList<Any>) {
        if (list.isNotEmpty()) {
            val videoFunctionBean = functionList[position]
            if (videoFunctionBean.isStartCountdown) {
                videoFunctionViewHolder.countdownText.setText("${videoFunctionBean.countdown}s")
                videoFunctionViewHolder.countdownText.setVisibility(View.VISIBLE)
                return
            }
            videoFunctionViewHolder.countdownText.setVisibility(View.GONE)
            return
        }
        super.onBindViewHolder(videoFunctionViewHolder, position, list)

    }

    override fun onBindViewHolder(videoFunctionViewHolder: VideoFunctionViewHolder, i: Int, list: MutableList<Any>) {
        bindPayload(videoFunctionViewHolder,i, list)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): VideoFunctionViewHolder {
        return VideoFunctionViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.function_item_layout, viewGroup, false))
    }

    /**
     * Replaces the whole list and redraws every item.
     */
    fun setFunctionList(list: List<VideoFunctionBean>) {
        functionList.clear()
        functionList.addAll(list)
        notifyDataSetChanged()
    }

    class VideoFunctionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val countdownText: AppCompatTextView
        val imageView: AppCompatImageView
        val newBadge: AppCompatImageView
        val textView: AppCompatTextView

        init {
            imageView = view.findViewById(R.id.function_img)
            textView = view.findViewById(R.id.function_text)
            countdownText = view.findViewById(R.id.countdown_textview)
            newBadge = view.findViewById(R.id.ic_new_fun_iv)
        }
    }

    fun setListener(itemClickListener: ItemClickListener<VideoFunctionBean>) {
        listener = itemClickListener
    }
}
