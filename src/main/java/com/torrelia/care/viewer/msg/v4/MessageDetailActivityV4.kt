/*
 * Shows a device's events for one day. onCreate reads the device id and the opened event from the
 * intent. load then runs in the lifecycle scope: it fetches the unlock offer and cloud state,
 * builds facts from them, asks the view model for the day's events, and waits on a deferred until
 * they arrive. The rows go to the list adapter, rows of type 1 become DetailEventUi entries whose
 * play plan is resolved against facts, and the opened event is selected. handleIntent routes page
 * actions, and an unlock runs through a rewarded ad whose callbacks end in the failure, cancel or
 * unlocked handlers.
 */
package com.torrelia.care.viewer.msg.v4

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MessageDetailBinding
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.torrelia.care.viewer.ad.AdManager
import com.torrelia.care.viewer.main.playBack.EventUnlockStrategy
import com.torrelia.care.viewer.main.playBack.EventUnlockStrategyRepository
import com.torrelia.care.viewer.main.playBack.UnlockingStrategyState
import com.torrelia.care.viewer.msg.MessageAction
import com.torrelia.care.viewer.msg.MessageEvent
import com.torrelia.care.viewer.msg.MsgEventItemBean
import com.torrelia.care.viewer.msg.v3.MessageViewModelV3
import com.torrelia.care.viewer.msg.view.MessageDetailVideoView
import com.torrelia.framwork.manager.DeviceManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import message.event.MsgEventAdapter

/**
 * Message detail (version 4): the events of the opened event's day, the opened one selected, each
 * with what may be played of it (cloud service, an unlocked event, a preview, or only its picture).
 * Extras: "deviceId" and "intent_event_bean".
 */
class MessageDetailActivityV4 : AppCompatActivity() {
    lateinit var mBinding: MessageDetailBinding
    lateinit var mViewModel: MessageViewModelV3
    var deviceId: String = ""
    /**
     * Until load replaces it, the default facts allow nothing, so plans built before then offer
     * only the weakest playback.
     */
    var facts = DetailBusinessFacts()
    var unlockConfig: EventUnlockStrategy? = null
    /**
     * This is non-null only while load waits for the events. Holding the deferred in a field lets
     * code outside load complete it.
     */
    var pendingEvents: CompletableDeferred<MessageEvent.ShowMsgEvents?>? = null
    internal val unlockRepository = EventUnlockStrategyRepository()
    /**
     * These hold DetailEventUi keys, which are positions in the filtered event list and are handed
     * out again on every load.
     */
    val dismissedUnlockKeys = mutableSetOf<Long>()
    /**
     * This blocks a second unlock until handleUnlockFailure or handleUnlockCancelled clears it.
     */
    var unlockInFlight = false
    private var openedEvent: EventBean? = null
    private var rows: List<MsgEventItemBean> = emptyList()
    private var events: List<DetailEventUi> = emptyList()
    /**
     * This is the index into events of the selected entry, not an adapter position.
     */
    private var current = 0
    private val eventAdapter = MsgEventAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MessageDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        deviceId = intent.getStringExtra("deviceId").orEmpty()
        openedEvent = intent.getParcelableExtra<Parcelable>("intent_event_bean") as? EventBean
        if (deviceId.isBlank()) deviceId = openedEvent?.deviceId.orEmpty()
        mViewModel = ViewModelProvider(this)[MessageViewModelV3::class.java]
        mBinding.eventRv.layoutManager = LinearLayoutManager(this)
        mBinding.eventRv.adapter = eventAdapter
        eventAdapter.setOnItemClickListener { _, _, position ->
            val index = events.indexOfFirst { it.event === rows.getOrNull(position)?.eventBean }
            if (index >= 0) onPageSettled(index)
        }
        load()
    }

    /** Reads the unlock offer and cloud state, then the day's events, and shows the opened one. */
    private fun load() {
        lifecycleScope.launch {
            unlockConfig = UnlockConfigTask(this@MessageDetailActivityV4).run()
            val cloudOpened = CloudOpenedTask(this@MessageDetailActivityV4).run()
            // Facts must be set before the events are mapped, because toUi resolves each plan from
            // them.
            facts = DetailBusinessFactsProvider.load(deviceId, unlockConfig, cloudOpened)
            val pending = CompletableDeferred<MessageEvent.ShowMsgEvents?>()
            // The deferred is published before the observer starts and the action is dispatched,
            // so an immediate answer still finds something to complete.
            pendingEvents = pending
            val observer = launch { ObserveEventsTask(mViewModel, this@MessageDetailActivityV4).run() }
            mViewModel.dispatchAction(MessageAction.EventSelected(create = true, detail = false, event = openedEvent))
            val shown = pending.await()
            pendingEvents = null
            // The observer only has to live until the answer arrives.
            observer.cancel()
            rows = shown?.msgEvents.orEmpty()
            eventAdapter.setList(rows)
            events = rows.filter { it.itemType == 1 }.mapIndexed { index, row -> toUi(index.toLong(), row.eventBean) }
            val opened = openedEvent
            // The opened event is matched on cloudEid plus createTime. With no match, or no opened
            // event, the first event is selected.
            val initial = events.indexOfFirst { opened != null && it.event.cloudEid == opened.cloudEid && it.event.createTime == opened.createTime }
            if (events.isNotEmpty()) onPageSettled(if (initial >= 0) initial else 0)
        }
    }

    /**
     * timeText is the part of createTime after the first space, so "D T" gives "T". If there is no
     * space, the whole string is kept, and a null createTime gives "".
     */
    private fun toUi(key: Long, event: EventBean) = DetailEventUi(
        key = key,
        event = event,
        timeText = event.createTime.orEmpty().substringAfter(' '),
        tagIconRes = 0,
        plan = DetailPlayPlanResolver.resolve(event, facts),
    )

    suspend fun queryCloudOpened(deviceId: String): Boolean = withContext(Dispatchers.IO) {
        // The query runs on the IO dispatcher, and any exception counts as no cloud service.
        runCatching { CloudChargePackageManager.getInstance().isOpenCloud(deviceId) }.getOrDefault(false)
    }

    suspend fun queryUnlockConfig(deviceId: String): EventUnlockStrategy? =
        runCatching { (unlockRepository.load(deviceId) as? UnlockingStrategyState.Success)?.strategy }.getOrNull()

    fun isXcDevice(deviceId: String): Boolean =
        runCatching { DeviceManager.getInstance().isDesignatedCompany(deviceId) }.getOrDefault(false)

    /** Works out again what may be played of each event after the facts changed. */
    fun refreshPlans() {
        // Each entry keeps its key and event, and only its plan is rebuilt. The selected index is
        // clamped back into range before it is shown again.
        events = events.map { it.copy(plan = DetailPlayPlanResolver.resolve(it.event, facts)) }
        if (events.isNotEmpty()) onPageSettled(current.coerceIn(0, events.size - 1))
    }

    fun handleIntent(intent: DetailIntent) {
        // Unlock and DismissUnlock act on the selected event and do nothing when there is none.
        // Other intents are ignored.
        when (intent) {
            is MessageActionV4.Back -> finish()
            is MessageActionV4.Retry -> load()
            is MessageActionV4.Unlock -> events.getOrNull(current)?.let { unlock(it) }
            is MessageActionV4.DismissUnlock -> events.getOrNull(current)?.let { dismissedUnlockKeys.add(it.key) }
            else -> Unit
        }
    }

    /** Unlocks an event by a rewarded ad; the ad's listener reports the outcome. */
    private fun unlock(item: DetailEventUi) {
        if (unlockInFlight || !facts.unlockSupported) return
        unlockInFlight = true
        // Each attempt gets a fresh BooleanRef and the item to unlock.
        AdManager.loadRewardedAd(this, null, true, UnlockCallback(Ref.BooleanRef(), this, item))
    }

    fun obtainPlayer(): MessageDetailVideoView = mBinding.videoRoot

    /** Shows the event at index as the selected one. */
    fun onPageSettled(index: Int) {
        // An out-of-range index changes nothing. Otherwise the counter is 1-based, so index 0 of 5
        // events shows "1/5".
        val item = events.getOrNull(index) ?: return
        current = index
        mBinding.eventTimeTv.text = item.timeText
        mBinding.eventTypeName.text = item.event.eventName.orEmpty()
        mBinding.eventCountTv.text = "${index + 1}/${events.size}"
    }

    fun handleUnlockFailure() {
        unlockInFlight = false
    }

    fun handleUnlockCancelled() {
        unlockInFlight = false
    }

    fun onEventUnlocked(event: DetailEventUi, countAsPaidUnlock: Boolean) {
        // The unlock task runs in the lifecycle scope, so it is cancelled with the activity.
        lifecycleScope.launch { EventUnlockTask(event, this@MessageDetailActivityV4, countAsPaidUnlock).run() }
    }
}
