package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.callback.IPlayStatusCallback;
import com.evlevio.smarthome.viewer.callback.ITimeLinePlayCallback;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import java.util.List;
import java.util.Map;

class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG;
    private Runnable pendingScrollPlayback;
    private boolean mIsScrolling;
    volatile long streamSessionGeneration;
    private String curPlayTime;
    private TextView timeline_speed;
    private TextView speed_loading_tv;
    private TimeLineView timeLineView;
    private RecyclerView event_recyclerView;
    private EventRecyclerAdapter eventRecyclerAdapter;
    private FrameLayout timeLineView_container;
    private int timeLineMode;
    private boolean checkFiltered;
    private String downloadStartTime;
    private String downloadEndTime;

    private boolean isTimeLine;

    private CustomImageView alarm_image_iv;
    private Animation alpha_in;
    private FrameLayout calendar_fl;
    private LinearLayout calendar_layout;
    private Context context;
    private LinearLayout control_video_ll;
    private String currentDate;
    private TextView current_day_tv;
    private TextView current_time_tv;
    private RelativeLayout detail_container_rl;
    private HMTimeLineView.DownloadVideoCallback downloadVideoCallback;
    private EventBean exactEventForNextStream;
    private Runnable exactEventLookupRetry;
    private int exactEventLookupRetryCount;
    private ImageView full_screen;
    MyHandler handler;
    private ZJMediaRenderView hmMediaRenderView;
    private String iconPath;
    private boolean initialEventPlaybackStarted;
    private String loadedPreviewEventKey;
    IPlayStatusCallback mPlayStatusCallback;
    private TimeBean mTimeBean;
    private ImageView mute_iv;
    private boolean needCheckFilter;
    private boolean noVideo;
    private RelativeLayout no_video_rl;
    private ConstraintLayout noneMessageView;
    boolean pauseVideo;
    private String pendingExactEventCloudEid;
    private ImageButton play_imgBtn;
    private RelativeLayout progressBar_rl;
    private ITimeLinePlayCallback timeLinePlayCallback;
    private Map<String, String> recordIconPathMap;
    private Map<String, String> cloudIconPathMap;
    private int timeLineSpeed;
    private List<String> calendarInfoList;
    private RequestOptions requestOptions;
    CustomTarget<Bitmap> target;
    private String deviceId;

    private void resumeVideo() {
        if (!pauseVideo) return;
        {//resume
            pauseVideo = false;
            play_imgBtn.setImageResource(R.drawable.pause_video_selector);
            // The stream is resumed only at normal speed; at other speeds only the controls
            // change.
            if (timeLineSpeed == 1) {
                hmMediaRenderView.resumeRecordStream();
            }
            hideControlView();
            alarm_image_iv.setVisibility(View.GONE);
        }
    }

    private void retryExactEventLookup() {
        // The count is checked before it is incremented, so at most two delayed lookups run before
        // failing with code 1.
        if (exactEventLookupRetryCount >= 2) {
            failExactEventPlayback(1);
            return;
        }
        exactEventLookupRetryCount++;
        String cloudEid = pendingExactEventCloudEid;
        if (handler == null || timeLineView == null) {
            failExactEventPlayback(1);
            return;
        }
        // Only one retry is pending at a time; a newer retry replaces the older one.
        if (exactEventLookupRetry != null) {
            handler.removeCallbacks(exactEventLookupRetry);
        }
        exactEventLookupRetry = new Runnable() {
            @Override
            public void run() {
                // The eid is captured at scheduling, so a retry for a request that has since been
                // replaced or cleared does nothing.
                if (!TextUtils.equals(cloudEid, pendingExactEventCloudEid)) {
                    return;
                }
                ZJLog.i(TAG, "retry exact cloud event lookup:" + cloudEid
                        + ", attempt:" + exactEventLookupRetryCount);
                timeLineView.getTimeLineEventList();
            }
        };
        handler.postDelayed(exactEventLookupRetry, 1000L);
    }

    private void scheduleScrollPlayback(final String playTime) {
        ZJLog.d("playback***-EventT", TAG + " onScrollStop");

        if (handler == null) {
            return;
        }
        if (pendingScrollPlayback != null) {
            handler.removeCallbacks(pendingScrollPlayback);
        }

        // The generation is captured when scheduling, so a playback queued before a stream session
        // change is dropped instead of restarting an outdated stream.
        final long expectedSessionId = streamSessionGeneration;
        pendingScrollPlayback = new Runnable() {
            @Override
            public void run() {
                pendingScrollPlayback = null;
                if (mIsScrolling || expectedSessionId != streamSessionGeneration) {
                    return;
                }
                stopStream();
                if (timeLinePlayCallback != null)
                    timeLinePlayCallback.onPlayTimeLine(playTime);
                // When an unlock is requested for this time, playback stops here; the stream was
                // already stopped above.
                if (requestEventUnlockForTime(playTime)) {
                    return;
                }
                playVideo(playTime);
            }
        };
        // A 100 ms debounce: each scroll stop cancels the previous pending runnable, so only the
        // last stop position is played, and only if scrolling has not resumed.
        handler.postDelayed(pendingScrollPlayback, 100L);
    }

    private void scrollTo(String timeline) {
        // The position is truncated to int for scrolling.
        int pos = (int) timeLineView.getPositionByTime(timeline);
        timeLineView.smoothScrollTo(0, pos);
    }

    private void selectCalendarDate(String day, String dayCN) {
        String day1 = ZJUtil.dateString2dateStringGMT(day, "yyyyMMdd", "yyyy-MM-dd");
        String day2 = ZJUtil.dateDisplayString2dateString(dayCN, "yyyyMMdd", "yyyy-MM-dd");
        calendar_layout.setVisibility(GONE);
        calendar_fl.setVisibility(GONE);
        detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
        // The calendar panels are hidden before this check, so choosing the same day still closes
        // them.
        if (day1.equals(currentDate)) {
            //not change day,return
            return;
        }
        needCheckFilter = true;
        checkFiltered = false;
        currentDate = day1;
        selectDate();
        current_day_tv.setText(day2);
        current_time_tv.setText(ZJUtil.date2String("HH:mm:ss"));
        timeLineView.setCurrentDay(currentDate);
        timeLineView.initTimeLineView();
        // A null or empty calendar list means no day filtering, and loading goes ahead; only a
        // non-empty list without this day shows the no-video view.
        if (calendarInfoList != null && calendarInfoList.size() > 0 && !calendarInfoList.contains(day1)) {
            //===no video
            timeline_speed.setVisibility(GONE);
            ZJLog.i("playbackxxx-test", TAG + " selectCalendarDate////55555:");
            showNoVideoView();
            event_recyclerView.setVisibility(GONE);
            noneMessageView.setVisibility(VISIBLE);
            checkFilterByChangeDate();
            return;
        }
        if (isSupportSpeed() && isTimeLine) {
            timeline_speed.setVisibility(VISIBLE);
        }

        onShowProgressDialog();
        // Reuses the parameter to request the whole day, from "yyyy-MM-dd 00:00:00".
        day = currentDate + " " + "00:00:00";
        timeLineView.getTimeLineVideoList(day);

    }

    private void selectDate() {
        ZJLog.i("playback***-test", TAG + " selectDate null");
        clearActiveEventPlayback();
        // The stop call depends on the current speed, so this must run before timeLineSpeed is
        // reset to 1 below; otherwise a speed playback would be stopped the wrong way.
        if (timeLineSpeed == 1)
            stopStream();
        else
            stopSpeedPlay();

        setDownloadProgress(0);
        timeLineSpeed = 1;
        speed_loading_tv.setVisibility(GONE);
        clearCloudPreviewCache();
        timeLineView.clearCloudEventImage(alarm_image_iv, -1);
        timeLineView.release();
        eventRecyclerAdapter.clear();
        progressBar_rl.startAnimation(alpha_in);
        progressBar_rl.setVisibility(GONE);
        cloudIconPathMap.clear();
        recordIconPathMap.clear();
        alarm_image_iv.setImageBitmap(null);
        alarm_image_iv.setBackground(null);
    }

    private void selectExactEvent(EventBean event) {
        if (eventRecyclerAdapter == null || event_recyclerView == null || event == null) {
            return;
        }
        List<EventBean> events = eventRecyclerAdapter.getEventList();
        if (events == null) {
            return;
        }
        for (int i = 0; i < events.size(); i++) {
            EventBean item = events.get(i);
            // The first match by cloud eid wins; TextUtils.equals treats two nulls as equal, so an
            // event without an eid selects the first item that also has none.
            if (item != null && TextUtils.equals(event.getCloudEid(), item.getCloudEid())) {
                event_recyclerView.scrollToPosition(i);
                eventRecyclerAdapter.setSelectedItem(i);
                break;
            }
        }
    }

    // time line view
    private void setAboveId(int id) {
        // Requires the container's parent to be a RelativeLayout; other layout params make this
        // cast throw.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timeLineView_container.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, id);
        timeLineView_container.setLayoutParams(layoutParams);
    }

    private void setDownloadProgress(int pro) {
        // The percent is appended to the tip text, e.g. 45 gives the tip followed by "45%".
        String string = context.getString(R.string.speed_playback_loading_tips) + pro + "%";
        speed_loading_tv.setText(string);
    }

    private void showImageByTime(String playTime, boolean isDisplay) {
        if (TextUtils.isEmpty(playTime)) return;
        if (timeLineMode == 1003) {//云事件图片
            // Cloud event previews are not updated while the timeline is still scrolling.
            if (mIsScrolling) return;
            EventBean event = findEventForTime(playTime);
            if (event != null && !TextUtils.isEmpty(event.getImageUrl())) {
                if (alarm_image_iv.getVisibility() == View.GONE) {
                    alarm_image_iv.setVisibility(View.VISIBLE);
                }
                // The cloud eid keys the preview when present, otherwise the create time; the
                // image reloads only when this key changes.
                String eventKey = TextUtils.isEmpty(event.getCloudEid()) ? event.getCreateTime() : event.getCloudEid();
                if (!TextUtils.equals(loadedPreviewEventKey, eventKey)) {
                    loadedPreviewEventKey = eventKey;
                    Glide.with(this).clear(alarm_image_iv);
                    timeLineView.loadCloudEventImage(event, alarm_image_iv, -1);
                }
                return;
            }
            if (!TextUtils.isEmpty(loadedPreviewEventKey)) {
                loadedPreviewEventKey = null;
                timeLineView.clearCloudEventImage(alarm_image_iv, -1);
            }
            if (timeLineView.imageNameMap == null || timeLineView.imageNameMap.size() == 0) {
                alarm_image_iv.setImageBitmap(null);
                if (isDisplay) {
                    ZJLog.d("playback***-test", TAG + "showImageByTime3333:");
                    showNoVideoView();
                }
                return;
            }
            // image time rounded down to the minute; stays empty if parsing fails
            String minuteTime = "";
            try {
                String[] split = playTime.split(" ");
                String str1 = split[0];
                String[] str2 = split[1].split(":");
                minuteTime = str1 + " " + str2[0] + ":" + str2[1] + ":00";
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(minuteTime)) {
                final String imageTime = minuteTime;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (alarm_image_iv.getVisibility() == View.GONE) {
                            alarm_image_iv.setVisibility(View.VISIBLE);
                        }
                        GlideImageManager manager = GlideImageManager.getInstance();
                        manager.requestCloudEventImage(context, deviceId, imageTime, "", alarm_image_iv, -1);
                    }
                });
            }
        } else {
            if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId)) {
                String imageName;
                String imagePath;
                if (TextUtils.isEmpty(iconPath)) {
                    return;
                }
                mTimeBean = ZJUtil.parseTime(playTime);
                imagePath = iconPath + "/";
                // Builds yyyyMMdd_HHmm00 with zero padding: month 3, day 7, 9:05 gives the year
                // followed by 0307_090500, then ".jpg".
                imageName = mTimeBean.getYear()
                        + "" + (mTimeBean.getMonth() < 10 ? "0" : "") + mTimeBean.getMonth()
                        + "" + (mTimeBean.getDay() < 10 ? "0" : "") + mTimeBean.getDay()
                        + "_"
                        + "" + (mTimeBean.getHour() < 10 ? "0" : "") + mTimeBean.getHour()
                        + "" + (mTimeBean.getMinute() < 10 ? "0" + mTimeBean.getMinute() : "" + mTimeBean.getMinute())
                        + "00";
                imagePath = imagePath + imageName + ".jpg";
                ZJLog.i(TAG, "imagePath: " + imagePath);

                if (!TextUtils.isEmpty(imagePath)) {
                    if (alarm_image_iv.getVisibility() == View.GONE) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                alarm_image_iv.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    try {
                        // The context is cast to Activity inside the try; a context that is not an
                        // Activity throws and is caught, so nothing is loaded.
                        if (!((Activity) context).isDestroyed())
                            Glide.with(HMTimeLineViewBase.this).asBitmap().load(imagePath).apply(requestOptions).into(target);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return;
            } else {
                if (timeLineView.timeImageMap == null) {
                    return;
                }
                if (timeLineView.timeImageMap.size() == 0) {
                    return;
                }
                if (alarm_image_iv.getVisibility() == View.GONE) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            alarm_image_iv.setVisibility(View.VISIBLE);
                        }
                    });
                }

                try {
                    if (!((Activity) context).isDestroyed()) {
                        if (ZJUtil.isRtl()) {
                            try {
                                // The first 17 characters are "yyyy-MM-dd HH:mm:", so this sets
                                // the seconds to 00, e.g. 12:34:56 becomes 12:34:00; a shorter
                                // string throws and playTime stays as it was.
                                playTime = playTime.substring(0, 17) + "00";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            playTime = ZJUtil.dateString2dateStringGMT(playTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:00");
                        }
                        // The lookup uses the minute-rounded time as key; when no key matches, a
                        // null path is passed to Glide.
                        String iconPaths = timeLineView.timeImageMap.get(playTime);
                        ZJLog.i(TAG, "iconPaths: " + iconPaths);
                        Glide.with(HMTimeLineViewBase.this).asBitmap().load(iconPaths).apply(requestOptions).into(target);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }
    }

    private void showNoVideoView() {
        ZJLog.i("playbackxxx-test", TAG + " showNoVideoView////2222:");
        // The error status is reported at once, while the views and noVideo change only when the
        // posted runnable runs.
        if (mPlayStatusCallback != null)
            mPlayStatusCallback.onStatus(VODTypeEnum.ERROR, -1);

        handler.post(new Runnable() {
            @Override
            public void run() {
                no_video_rl.setVisibility(View.VISIBLE);
                alarm_image_iv.setVisibility(GONE);
                progressBar_rl.startAnimation(alpha_in);
                progressBar_rl.setVisibility(View.GONE);
                control_video_ll.setVisibility(View.GONE);
                full_screen.setVisibility(GONE);
                mute_iv.setVisibility(GONE);
                timeline_speed.setVisibility(GONE);
                noVideo = true;
            }
        });
    }

    private void startDownload() {
        if (downloadVideoCallback != null) {
            // String comparison orders the times correctly only when both use the same fixed-width
            // format; after the swap start is never later than end.
            if (downloadStartTime.compareTo(downloadEndTime) > 0) {
                String temp = downloadEndTime;
                downloadEndTime = downloadStartTime;
                downloadStartTime = temp;
            }
            downloadVideoCallback.onDownloadByRange(downloadStartTime, downloadEndTime);

            // The range has been handed to the callback, so the download selection is cancelled
            // right after.
            cancelDownload();
        }

    }

    private void startExactEventPlaybackIfReady(List<EventBean> events) {
        if (!hasPendingExactEventPlayback()) {
            return;
        }

        EventBean event = null;
        if (events != null) {
            for (EventBean item : events) {
                if (item != null && TextUtils.equals(pendingExactEventCloudEid, item.getCloudEid())) {
                    event = item;
                    break;
                }
            }
        }
        if (event == null) {
            ZJLog.e(TAG, "exact cloud event is not available yet, cloudEid:" + pendingExactEventCloudEid);
            retryExactEventLookup();
            return;
        }
        // The create time is the play position, so an event without one cannot be played and fails
        // with code 1.
        if (TextUtils.isEmpty(event.getCreateTime())) {
            ZJLog.e(TAG, "exact cloud event has no create time, cloudEid:" + pendingExactEventCloudEid);
            failExactEventPlayback(1);
            return;
        }

        // Set before anything can fail, so the initial event attempt counts as started even when
        // it then fails with code 2 or 3.
        initialEventPlaybackStarted = true;
        stopStream();
        if (requestEventUnlockIfNeeded(event)) {
            ZJLog.e(TAG, "exact cloud event is still locked, cloudEid:" + pendingExactEventCloudEid);
            failExactEventPlayback(2);
            return;
        }
        curPlayTime = event.getCreateTime();
        // Jumps without animation, so the position is already set before the event is selected and
        // the image is shown.
        timeLineView.scrollTo(
                0,
                (int) timeLineView.getPositionByTime(curPlayTime)
        );
        selectExactEvent(event);
        refreshCurTime(curPlayTime);
        showImageByTime(curPlayTime, false);
        // Set before dispatch so the next stream can be tied to this event; cleared again if the
        // stream is not dispatched.
        exactEventForNextStream = event;
        if (!playVideoInternal(curPlayTime, false)) {
            exactEventForNextStream = null;
            ZJLog.e(TAG, "exact cloud event stream was not dispatched, cloudEid:" + pendingExactEventCloudEid);
            failExactEventPlayback(3);
        }
    }

}
