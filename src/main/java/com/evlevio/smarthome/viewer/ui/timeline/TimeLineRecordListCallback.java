/*
 * Handles record-segment list results for a TimeLineView and drives paging and merging of the
 * day's segments. Each page is appended to the view's timeLineVideoList. In mode 1002, if the last
 * segment of a page still ends on currentDay, the next page is requested from that end time, so
 * pages accumulate until the day is exhausted. The accumulated list is then merged by
 * MergeRecordHelper, and the merged result replaces the list, is drawn, and continues the load
 * chain through onGetRecordSuccess(true). Null data or an error reports onGetRecordSuccess(false).
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;
import com.evlevio.smarthome.viewer.ui.playback.data.MergeRecordHelper;

import java.util.Collections;
import java.util.List;

class TimeLineRecordListCallback implements IRecordListCallback {
    final TimeLineView timeLineView;

    public TimeLineRecordListCallback(TimeLineView timeLineView) {
        this.timeLineView = timeLineView;
    }

    @Override
    public void onSuccess(List<RecordBean> data) {
        if (data != null) {
            timeLineView.timeLineVideoList.addAll(data);

            if (timeLineView.curTimeLineMode == 1002 && data.size() > 0) {
                String endTime = data.get(data.size() - 1).getEndTime();
                // Only the text before the first space of the end time is compared with
                // currentDay.
                if (endTime.split(" ")[0].equals(timeLineView.currentDay)) {
                    timeLineView.getTimeLineVideoList(endTime);
                    return;
                }
            }

            //合并录像
            if (timeLineView.mergeRecordObserver != null && !timeLineView.mergeRecordObserver.isDisposed()) {
                // Disposing the earlier merge keeps its callback from overwriting the list after a
                // newer merge has started.
                timeLineView.mergeRecordObserver.dispose();
            }
            timeLineView.mergeRecordObserver = MergeRecordHelper.INSTANCE.getMergeRecordObserver(timeLineView.currentDay, timeLineView.timeLineVideoList, arrayList -> {
                timeLineView.timeLineVideoList.clear();
                timeLineView.timeLineVideoList.addAll(arrayList);
                // Descending start time puts the newest segment at index 0, which
                // setTimeLineCurTime uses when it picks the first position.
                Collections.sort(timeLineView.timeLineVideoList, (o1, o2) -> {
                    return o2.getStartTime().compareTo(o1.getStartTime());
                });
                if (arrayList.size() > 0) {
                    List<RecordBean> drawTimeLineVideoList = timeLineView.mergeTimeLineList(timeLineView.currentDay, arrayList);
                    timeLineView.setTimeLineVideoData(drawTimeLineVideoList);

                    // Loading is announced only when icons were not already reported loaded and
                    // the view is in mode 1002 with snapshot support.
                    if (!timeLineView.hasCallLoaded && timeLineView.isSupportSpeed()) {
                        timeLineView.timeLineViewCallback.onTimeLineIconLoading();
                    }
                } else {
                    timeLineView.setTimeLineVideoData(null);
                }
                timeLineView.hasDrawTimeLine = true;
                timeLineView.onGetRecordSuccess(true);
            });
        } else {
            timeLineView.onGetRecordSuccess(false);
        }
    }

    @Override
    public void onError(int errCode) {
        timeLineView.onGetRecordSuccess(false);
    }
}
