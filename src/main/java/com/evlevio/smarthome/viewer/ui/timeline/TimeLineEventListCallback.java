/*
 * Receives event-list results for a TimeLineView and decides whether to retry, deliver the list or
 * give up. A retry posts getTimeLineEventList on the view's handler one second later and raises
 * the shared requestEventListCount inside that delayed runnable. Retries happen when a success
 * asks for one, and when an error arrives while the counter is still below 3. A final success
 * resets the counter and copies the list. The copy goes either to the view's own rendering or
 * straight to the host callback, depending on the device id. A final error resets the counter and
 * reports the failure only in cloud data-source mode.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

class TimeLineEventListCallback implements IEventListCallback {
    final TimeLineView timeLineView;

    public TimeLineEventListCallback(TimeLineView timeLineView) {
        this.timeLineView = timeLineView;
    }

    @Override
    public void onSuccess(boolean needTryAgain, List<EventBean> eventBeanList) {
        if (eventBeanList != null) {
            Logger.INSTANCE.info(TimeLineView.TAG, "eventListCallback curTimeLineMode:" + timeLineView.curTimeLineMode + "event size:" + eventBeanList.size() + "//needTryAgain:" + needTryAgain);
        }
        // Retries asked for by the SDK are not capped here: the counter rises on each repost, but
        // only onError compares it with the limit.
        if (needTryAgain) {
            if (timeLineView.handler != null) {
                timeLineView.handler.postDelayed(() -> {
                    timeLineView.requestEventListCount++;
                    timeLineView.getTimeLineEventList();
                }, 1000);
            }
        } else {
            timeLineView.requestEventListCount = 0;
            // A new list is handed on, so later clears of the view's lists do not reach the
            // receiver; a null input becomes an empty list.
            List<EventBean> afterList = new ArrayList();
            if (eventBeanList != null) {
                afterList.addAll(eventBeanList);
            }
            // Empty ids, or ids without an underscore, go through the view's own event rendering;
            // ids containing '_' skip it and give the list straight to the host.
            if (TextUtils.isEmpty(timeLineView.deviceId) || !timeLineView.deviceId.contains("_")) {
                timeLineView.OnGetEventList(afterList);
            } else {
                if (timeLineView.timeLineViewCallback != null) {
                    timeLineView.timeLineViewCallback.onGetTimeLineEvent(afterList);
                }
            }
        }
    }

    @Override
    public void onError(int errCode) {
        Logger.INSTANCE.info(TimeLineView.TAG, "eventListCallback curTimeLineMode:" + timeLineView.curTimeLineMode + "errorCode:" + errCode);
        // Starting from 0, the counter reaches 1, 2 and 3 in the delayed runnables, so three
        // retries follow the first failure and the fourth failure gives up.
        if (timeLineView.requestEventListCount < 3) {
            if (timeLineView.handler != null) {
                timeLineView.handler.postDelayed(() -> {
                    timeLineView.requestEventListCount++;
                    timeLineView.getTimeLineEventList();
                }, 1000);
            }
        } else {
            timeLineView.requestEventListCount = 0;//计数器清零
            // Outside cloud data-source mode, nothing is dismissed or reported after the final
            // failure.
            if (timeLineView.usesCloudEventDataSource()) {
                timeLineView.handler.sendEmptyMessage(1000);
                if (timeLineView.timeLineViewCallback != null) {
                    timeLineView.timeLineViewCallback.onTimeLineEventLoadFailed();
                }
            }
        }
    }
}
