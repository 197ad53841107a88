/*
 * Merges one day's playback records into non-overlapping time segments and shifts a date-time text
 * back by five minutes. mergeRecord sorts the records latest-start-first, drops those starting on
 * another day and clamps ends that run past that day. It then folds each record into the last
 * segment whenever they overlap. getMergeRecordObserver runs that merge on an RxJava io thread and
 * hands the result to a Consumer on the Android main thread. If the merge fails, the Consumer gets
 * the input list instead.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.RecordBean
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object MergeRecordHelper {

    /**
     * @param day 合并的日期：例如 2021-12-30
     */
    private fun mergeRecord(day: String, recordBeans: MutableList<RecordBean>): List<RecordBean> {
        //按照startTime时间进行降序排序（晚的时间在前）
        recordBeans.sortWith { o1: RecordBean, o2: RecordBean ->
            o2.startTime.compareTo(o1.startTime)
        }
        // These two lists grow together, so their last entries always describe the same current
        // segment: mergeTimes holds the times used for comparing, outRecordBeans the beans that
        // are returned.
        val mergeTimes = ArrayList<MergeTime>()
        val outRecordBeans = ArrayList<RecordBean>()
        //过滤：不在当前日期的数据，全部过滤掉
        val iterator = recordBeans.iterator()
        // This pass edits the caller's list in place, removing beans and rewriting endTime. A
        // startTime with no space leaves the whole text in strings[0], which never equals day, so
        // that bean is removed.
        while (iterator.hasNext()) {
            val bean = iterator.next()
            val startTimeStr = bean.startTime
            val strings = startTimeStr.split(" ")
            if (strings[0] == day) {
                val endTimeStr = bean.endTime
                val split = endTimeStr.split(" ")
                // An end on a later day is clamped to 23:59:59 of day, so every segment stays
                // inside the requested day.
                if (split[0] == day) {
                    //正确数据
                } else {
                    //修改该数据的endTime,改为今天的23:59:59
                    bean.endTime = "$day 23:59:59"
                }
            } else {
                iterator.remove()
            }
        }
        //通过迭代获得录制片段的开始-结束时间
        for (bean in recordBeans) {
            val startTimeStr = bean.startTime
            val strings = startTimeStr.split(" ")
            val endTimeStr = bean.endTime
            val strs = endTimeStr.split(" ")
            val start = if (strings[0] == day) {
                //当天的时间
                handleStringToHMS(strings[1])
            } else {
                //次天的时间
                DateTimeHMS(23, 59, 59)
            }
            val end = if (strs[0] == day) {
                //当天的时间
                handleStringToHMS(strs[1])
            } else {
                //次天的时间
                DateTimeHMS(23, 59, 59)
            }

            val endSecond = end.handleToSecond()
            val startSecond = start.handleToSecond()
            // The first kept record always opens a segment; later ones are compared only with the
            // most recent segment.
            if (mergeTimes.size > 0) {
                val beforeMergeTime = mergeTimes[mergeTimes.size - 1]
                val beforeStartSecond = beforeMergeTime.startTime.handleToSecond()
                val beforeEndSecond = beforeMergeTime.endTime.handleToSecond()
                val beforeRecord = outRecordBeans[outRecordBeans.size - 1]
                // Because records come latest-start-first, the current start is never after the
                // segment's start. They overlap when the current end reaches the segment start,
                // and touching counts. For example, segment 10:20–10:40 and record 10:00–10:30
                // become 10:00–10:40.
                if (beforeStartSecond - endSecond <= 0) {
                    //不分割的状态
                    beforeMergeTime.startTime = start
                    // The end is widened only when the earlier record also finishes later, as when
                    // a long recording spans a short later one.
                    if (endSecond > beforeEndSecond) {
                        beforeMergeTime.endTime = end
                        beforeRecord.endTime = "$day ${end.timeText}"
                    }
                    // The duration is recomputed as the segment end in seconds minus the new start
                    // in seconds, so it covers the whole widened range.
                    beforeMergeTime.allSecond = beforeMergeTime.endTime
                        .handleToSecond() - startSecond

                    beforeRecord.startTime = "$day ${start.timeText}"
                    beforeRecord.duration = beforeMergeTime.allSecond
                } else {
                    //beforeStartSecond<endSecond
                    if (beforeStartSecond < endSecond) {
                        if (startSecond < beforeStartSecond) {
                            beforeMergeTime.startTime = start
                            beforeRecord.startTime = "$day ${start.timeText}"
                        }
                        if (endSecond > beforeEndSecond) {
                            beforeMergeTime.endTime = end
                            beforeRecord.startTime = "$day ${end.timeText}"
                        }
                        beforeMergeTime.allSecond = beforeEndSecond - startSecond
                        beforeRecord.duration = beforeMergeTime.allSecond
                    } else {
                        // A record lying wholly inside the last segment adds nothing. Any other
                        // record here leaves a gap before that segment and opens a new one.
                        if (beforeStartSecond <= startSecond
                            && beforeEndSecond >= endSecond
                        ) {
                            //已被上一段包含,跳过该次循环
                        } else {
                            //不分割
                            val newMT = MergeTime(start, end, endSecond - startSecond)
                            mergeTimes.add(newMT)

                            val newRecord = RecordBean()
                            newRecord.startTime = "$day ${newMT.startTime.timeText}"
                            newRecord.endTime = "$day ${newMT.endTime.timeText}"
                            newRecord.duration = newMT.allSecond
                            outRecordBeans.add(newRecord)
                        }
                    }
                }
            } else {
                //第一次添加时，必然添加
                val newMT = MergeTime(start, end, endSecond - startSecond)
                mergeTimes.add(newMT)

                val newRecord = RecordBean()
                newRecord.startTime = "$day ${newMT.startTime.timeText}"
                newRecord.endTime = "$day ${newMT.endTime.timeText}"
                newRecord.duration = newMT.allSecond
                outRecordBeans.add(newRecord)
            }
        }
        // The result is ordered newest segment first and holds fresh beans with only startTime,
        // endTime and duration set.
        return outRecordBeans
    }

    /**
     *  传入时间：2021-11-10 07:56:12
     * 传出时间：2021-11-10 07:56:12 前取5分钟
     */
    fun changeDateStrForward30(dateStr: String): String {

        val strings = dateStr.split(" ")
        val dayStr = strings[0]
        val timeStr = strings[1]
        val hms = handleStringToHMS(timeStr)
        val all = hms.handleToSecond()
        // The value is taken back 300 seconds, which is five minutes.
        var afterTime = all - 60 * 5
        var outDayStr = dayStr
        // A negative result wraps by one day of seconds and moves the date back one day, so
        // 00:03:00 becomes 23:58:00 of the previous day.
        if (afterTime < 0) {
            afterTime += 24 * 60 * 60
            // The date part must match yyyy-MM-dd or parse throws. A dateStr without a space fails
            // earlier, at strings[1].
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val calendar = Calendar.getInstance()
            calendar.time = format.parse(dayStr)
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            outDayStr = format.format(calendar.time)
        }
        return outDayStr + " " + handleSecondToHMS(afterTime).timeText
    }

    /**
     * 调用方需在不再需要时销毁返回的订阅
     * disposable.dispose();
     */
    fun getMergeRecordObserver(
        day: String,
        recordList: MutableList<RecordBean>,
        onSuccess: Consumer<List<RecordBean>>
    ): Disposable {
        val observable = Observable.create { emitter: ObservableEmitter<List<RecordBean>> ->
            try {
                // mergeRecord sorts, filters and edits recordList itself on the io thread, so the
                // caller's list changes even on success.
                emitter.onNext(mergeRecord(day, recordList))
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the caller still gets a list. It is the same list object, possibly
                // already sorted, filtered or partly clamped.
                emitter.onNext(recordList)
            } finally {
                // Exactly one value is emitted before completion, on success and on failure alike.
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return observable.subscribe(
            { list ->
                onSuccess.accept(list)
            },
            {
                // Stream errors also fall back to the unmerged input, so onSuccess is the only
                // callback the caller needs.
                onSuccess.accept(recordList)
            }
        )
    }

}
