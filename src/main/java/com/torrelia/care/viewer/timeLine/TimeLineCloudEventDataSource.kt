/*
 * Fetches all pages of cloud events for one device and day, merges them without duplicates and
 * hands the sorted list to a callback on the main thread. Each load first cancels the previous one
 * and takes a new generation number. The paging loop and the final delivery both check that
 * number, so only the newest request reaches its callback. Paging runs on Dispatchers.Default, and
 * dispose also cancels the scope itself.
 */
package com.torrelia.care.viewer.timeLine

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.ui.timeline.CloudEventListDataSource
import com.torrelia.care.viewer.msg.MessageQueryRepository
import com.torrelia.care.viewer.msg.MessageQueryResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeLineCloudEventDataSource internal constructor(
    private val repository: MessageQueryRepository = MessageQueryRepository()
) : CloudEventListDataSource {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var job: Job? = null

    // Bumped on every load or cancel so that results of older requests are dropped.
    private var currentGeneration: Long = 0L

    fun dispose() {
        cancel()
        scope.cancel()
    }

    override fun loadCloudEventList(
        deviceId: String,
        day: String,
        limit: Int,
        callback: CloudEventListDataSource.Callback
    ) {
        cancel()

        val generation = ++currentGeneration
        // A limit of 0 becomes 1 and 500 becomes 300.
        val safePageSize = limit.coerceIn(1, 300)

        job = scope.launch {
            try {
                val mergedEvents: List<EventBean>? = withContext(Dispatchers.Default) {
                    val eventMap = linkedMapOf<String, EventBean>()
                    var page = 0

                    while (isActive && generation == currentGeneration) {
                        val result = repository.queryEvents(
                            deviceId = deviceId,
                            day = day,
                            pageNo = page,
                            pageSize = safePageSize
                        )
                        // Rechecked after each query, since a load or cancel may have happened
                        // while it was in flight; the null is then swallowed by the check before
                        // delivery.
                        if (!isActive || generation != currentGeneration) {
                            return@withContext null
                        }
                        // A failed query or a missing page turns the whole load into onError, and
                        // any pages already gathered are dropped.
                        val success = result as? MessageQueryResult.Success ?: return@withContext null
                        val pageResult = success.page ?: return@withContext null
                        var addedCount = 0

                        // A blank cloudEid falls back to a key built from createTime and eventId;
                        // putIfAbsent keeps the first copy, and only new keys are counted.
                        pageResult.events.forEach { event ->
                            val key = event.cloudEid.ifBlank { "local:${event.createTime}:${event.eventId}" }
                            if (eventMap.putIfAbsent(key, event) == null) {
                                addedCount++
                            }
                        }

                        // A page that added nothing new also ends the loop, which stops it if the
                        // server keeps repeating the same events while reporting hasMore.
                        if (!pageResult.hasMore || pageResult.events.isEmpty() || addedCount <= 0) {
                            break
                        }
                        page++
                    }

                    // Newest first; equal createTime values are ordered by cloudEid, descending.
                    eventMap.values.sortedWith(
                        compareByDescending<EventBean> { it.createTime }
                            .thenByDescending { it.cloudEid }
                    )
                }

                // Checked again on the main dispatcher so that a result finished just after a
                // newer load started is not delivered.
                if (isActive && generation == currentGeneration) {
                    if (mergedEvents == null) {
                        callback.onError()
                    } else {
                        callback.onSuccess(mergedEvents)
                    }
                }
            } catch (e: CancellationException) {
                // A cancelled load reports nothing.
            }
        }
    }

    override fun cancel() {
        // The bump stops the paging loop at its next check and blocks delivery even when the job
        // is past its last cancellation point.
        currentGeneration++
        job?.cancel()
        job = null
    }
}
