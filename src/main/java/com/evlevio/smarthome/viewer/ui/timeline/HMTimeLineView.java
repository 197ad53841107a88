package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.util.AttributeSet;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

import java.util.List;

/** The public playback timeline view; all behaviour is in HMTimeLineViewBase. */
public class HMTimeLineView extends HMTimeLineViewBase {

    /** Told when the user asks to download video or to buy cloud storage. */
    public interface DownloadVideoCallback {
        void onDownloadByRange(String startTime, String endTime);

        void onDownloadByTime(List<EventBean> eventList);

        void onPurchaseCloud(String deviceId);
    }

    public HMTimeLineView(Context context) {
        super(context);
    }

    public HMTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HMTimeLineView(Context context, String deviceId) {
        super(context, deviceId);
    }

    public HMTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
