/*
 * Shows one day of a device's events under the event player, opening on the event passed in the
 * intent. At start, the view model is added as a lifecycle observer, its results are collected,
 * and an EventSelected action with create set carries the opened event. The public methods after
 * the tap handler are for the collector to fill in the date, count, banner and marketing, or to
 * open the purchase page. A tap on an event row makes that row the current one.
 */
package com.torrelia.care.viewer.msg

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MessageDetailBinding
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.torrelia.care.viewer.cloud.CloudBuyActivity
import com.torrelia.care.viewer.dialogmarketing.createMarketing
import com.torrelia.care.viewer.main.base.BaseFlowActivity
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.bean.MarketingInfoBean
import com.torrelia.framwork.network.model.PayInfoBean
import kotlinx.coroutines.launch
import message.event.MsgEventAdapter

/**
 * Message detail (version 3): the opened event's day as a list under the event player; selecting
 * an event shows its time and type. Extras: "deviceId" and "intent_event_bean".
 */
class MessageDetailActivityV3 : BaseFlowActivity<MessageViewModelV2>() {
    lateinit var mBinding: MessageDetailBinding
    val mEventAdapter = MsgEventAdapter()
    var mLayoutManager: LinearLayoutManager? = null
    var mEvent: EventBean? = null
    var currSelectedPosition = -1
    var dialogBean = MarketingInfoBean()
    var count = 0
    private var deviceId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MessageDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // This is null when the extra is missing or is not an EventBean.
        mEvent = intent.getParcelableExtra<Parcelable>("intent_event_bean") as? EventBean
        // It falls back to the opened event's device, then to empty.
        deviceId = intent.getStringExtra("deviceId") ?: mEvent?.deviceId.orEmpty()
        val layoutManager = LinearLayoutManager(this)
        mLayoutManager = layoutManager
        mBinding.eventRv.layoutManager = layoutManager
        mBinding.eventRv.adapter = mEventAdapter
        mEventAdapter.setOnItemClickListener { _, _, position -> onAdapterItemClick(position) }
        lifecycle.addObserver(mViewModel)
        lifecycleScope.launch { collectEvents(mViewModel, this@MessageDetailActivityV3) }
        mViewModel.dispatchAction(MessageAction.EventSelected(create = true, detail = false, event = mEvent))
    }

    fun onAdapterItemClick(position: Int) {
        val item = mEventAdapter.data.getOrNull(position) ?: return
        // Taps on header rows, or on the row that is already current, do nothing.
        if (item.itemType == 1 && position != currSelectedPosition) playEventVideo(item.eventBean, position)
    }

    /** Makes the event at position the current one and shows its time and type. */
    fun playEventVideo(event: EventBean, position: Int) {
        currSelectedPosition = position
        mEvent = event
        // This shows the text after the first space, the time. A createTime with no space is shown
        // whole.
        mBinding.eventTimeTv.text = event.createTime.orEmpty().substringAfter(' ')
        mBinding.eventTypeName.text = event.eventName.orEmpty()
    }

    /** Shows the day of createTime and how many rows it has. */
    fun setMsgRootUI(createTime: String, size: Int) {
        // Only the date part of createTime is shown, and size is shown as given.
        mBinding.msgDateTv.text = createTime.substringBefore(' ')
        mBinding.eventCountTv.text = size.toString()
    }

    fun showAdBanner(banners: List<ImageTitleBean>) {
        // Only visibility is set here; the banner contents are not.
        mBinding.adBanner.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
    }

    fun isShowMarketing(bean: MarketingInfoBean) {
        createMarketing(deviceId, "msg_detail_", bean) {}
    }

    /** Opens the cloud plan purchase for this device. */
    fun buyCloudPackage(payInfoBean: PayInfoBean?) {
        // Only deviceId is passed to the purchase page.
        startActivity(Intent(this, CloudBuyActivity::class.java).putExtra("deviceId", deviceId))
    }
}
