/*
 * Lists one device's events of one day as selectable rows and acts on the chosen ones. The view
 * model is asked for the day's events at start, and its results arrive through collectEvents. Rows
 * with itemType 1 are events and the others are headers; selecting, counting and acting look at
 * event rows only. selectEventCount is kept in step by taps and by select all. Delete and
 * mark-read send the chosen EventBeans off the main thread and report back through shared finish
 * helpers.
 */
package com.torrelia.care.viewer.msg

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ChooseMessageBinding
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.torrelia.care.viewer.main.base.BaseFlowActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import message.event.MsgEventAdapter

/**
 * Multi-select list of one device's messages of one day: delete the chosen ones or all, or mark
 * them read. Extras: "deviceId" and "day" ("yyyy-MM-dd", today when absent).
 */
open class ChooseMessageActivity : BaseFlowActivity<MessageViewModelV2>() {
    lateinit var mBinding: ChooseMessageBinding
    val mEventAdapter = MsgEventAdapter(selectMode = true)
    var deviceId: String = ""
    var day: String = ""
    var selectEventCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ChooseMessageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        deviceId = intent.getStringExtra("deviceId").orEmpty()
        // This keeps the text before the first space of defaultCreateTime(), which is the date.
        day = intent.getStringExtra("day") ?: defaultCreateTime().substringBefore(' ')
        val adapter = mEventAdapter
        adapter.setOnItemClickListener { _, _, position -> onAdapterItemClick(position) }
        mBinding.eventMsgRv.layoutManager = LinearLayoutManager(this)
        mBinding.eventMsgRv.adapter = adapter
        mBinding.backBtn.setOnClickListener { finish() }
        mBinding.selectAllBtn.setOnClickListener { selectAll() }
        mBinding.deleteBtn.setOnClickListener { deleteSelected() }
        mBinding.oneClickReadBtn.setOnClickListener { markSelectedRead() }
        mBinding.msgDateTv.text = day
        lifecycleScope.launch { collectEvents(mViewModel) }
        mViewModel.handleIntent(ByteUtil.ChooseEvent(deviceId, day))
    }

    /** Selects or unselects the event row at position. */
    open fun onAdapterItemClick(position: Int) {
        val item = mEventAdapter.data.getOrNull(position) ?: return
        // Header rows ignore taps. For example, with 2 selected, tapping a selected row unselects
        // it and the count becomes 1.
        if (item.itemType == 1) {
            item.isSelected = !item.isSelected
            selectEventCount += if (item.isSelected) 1 else -1
            mEventAdapter.notifyItemChanged(position)
            updateCount()
        }
    }

    private fun updateCount() {
        mBinding.eventCountTv.text = selectEventCount.toString()
    }

    private fun selectAll() {
        val adapter = mEventAdapter
        adapter.data.forEach { if (it.itemType == 1) it.isSelected = true }
        // The count is replaced, not added to. For example, 3 headers and 5 events give 5,
        // whatever was selected before.
        selectEventCount = adapter.data.count { it.itemType == 1 }
        adapter.notifyDataSetChanged()
        updateCount()
    }

    private fun selectedEvents(): List<EventBean> =
        mEventAdapter.data.filter { it.itemType == 1 && it.isSelected }.map { it.eventBean }

    private fun deleteSelected() {
        val selected = selectedEvents()
        if (selected.isEmpty()) return
        progressDialogs()
        // This runs on Dispatchers.IO with the events keyed by this device, and its completion
        // callback does nothing.
        lifecycleScope.launch(Dispatchers.IO) {
            chooseMsgDelete(this@ChooseMessageActivity, mapOf(deviceId to selected)) {}
        }
    }

    /** Marks the chosen events handled on the server, then clears the selection. */
    private fun markSelectedRead() {
        val selected = selectedEvents()
        if (selected.isEmpty()) return
        chooseMsgReadHandleProgress()
        lifecycleScope.launch {
            val state = withContext(Dispatchers.IO) {
                // A thrown exception counts as state -1. Only 0 is success, and only then are the
                // events flagged handled locally.
                runCatching {
                    ZJViewerSdk.getInstance().newMessageInstance(deviceId)
                        .setCloudEventsHandledFlag(deviceId, 1, "", selected.toMutableList())
                }.getOrDefault(-1)
            }
            if (state == 0) selected.forEach { it.setHandledFlag(1) }
            chooseMsgReadHandleFinish(this@ChooseMessageActivity, state == 0)
        }
    }

    /** Deletes every event of the day, then runs function. */
    fun deleteAllMsg(function: () -> Unit) {
        // Every event row is taken, whether selected or not.
        val all = mEventAdapter.data.filter { it.itemType == 1 }.map { it.eventBean }
        progressDialogs()
        lifecycleScope.launch {
            val success = withContext(Dispatchers.IO) {
                // A thrown exception counts as failure. The list is emptied only on success, and
                // function goes to the finish helper in both cases.
                runCatching { deleteEvents(deviceId, 0, deviceId, all) }.getOrDefault(false)
            }
            if (success) mEventAdapter.setList(emptyList())
            chooseMsgDeleteAllFinish(success, function)
        }
    }

    /** Shows the day of the row at position in the date bar. */
    fun checkHeaderOfPosition(position: Int) {
        val item = mEventAdapter.data.getOrNull(position) ?: return
        // Header rows carry their own day text. Event rows fall back to the part of createTime
        // before the first space, or the whole string when it has no space.
        mBinding.msgDateTv.text = item.isHeader ?: item.eventBean.createTime.orEmpty().substringBefore(' ')
        mBinding.noMessageGroup.visibility = View.GONE
    }
}
