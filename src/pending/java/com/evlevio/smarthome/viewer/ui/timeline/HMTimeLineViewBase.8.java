package com.evlevio.smarthome.viewer.ui.timeline;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.log.Logger;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.util.PlayBackExtKt;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import reactive.RxTimer;

import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import callback.IntCallback;

@SuppressWarnings("ALL")
class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG;
    MyHandler handler;

    private ZJMediaRenderView hmMediaRenderView;


    private String currentDate;
    private String curPlayTime;
    private long curTimeStamp;
    private long finalTimeStamp;
    private boolean enableFilterEvent;
    private Disposable disposable;

    private RelativeLayout progressBar_rl;
    private RelativeLayout no_video_rl;
    private RelativeLayout download_rl;
    private RelativeLayout timeline_menu;
    private TextView download_prompt;
    private ImageView full_screen;
    private ImageView mute_iv;

    private boolean downloading;
    private boolean noVideo;
    boolean pauseSpeed;
    boolean pauseVideo;
    private boolean supportFace;
    private boolean supportHuman;
    private boolean supportEventUnlock;

    private ImageButton replay_imgBtn;
    private ImageButton play_imgBtn;
    private ImageButton forward_imgBtn;


    private LinearLayout control_video_ll;

    private EventRecyclerAdapter eventRecyclerAdapter;
    private TimeLineView timeLineView;

    private EventBean exactEventForNextStream;
    private EventBean previewingEvent;
    private String pendingExactEventCloudEid;
    volatile long streamSessionGeneration;

    private int timeLineMode;
    private int timeLineSpeed;
    private String deviceId;


    public void addTask(ITask task) {
        // Adding a task that is already in the list does nothing.
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
    }


    protected List<ITask> tasks;


    private void startSpeedPlay() {
        ZJLog.i("playback***-test", TAG + " startSpeedPlay null");

        // Both the stream and any previous timer are stopped first, so only one clock advances
        // curTimeStamp.
        stopStream();
        stopSpeedPlay();
        // Visibility changes are posted through the handler so they run on the handler's thread,
        // not the caller's.
        if (control_video_ll.getVisibility() == View.GONE)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    control_video_ll.setVisibility(View.VISIBLE);
                }
            });
        if (progressBar_rl.getVisibility() == View.VISIBLE)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar_rl.setVisibility(View.GONE);
                }
            });
        long delay = 25;
        if (timeLineSpeed == 100 || timeLineSpeed == 3) {
            delay = 5;
        } else {
            delay = 25;
        }

        curTimeStamp = ZJUtil.getCurStamp(curPlayTime);
        // Each tick advances the simulated playback clock by one second
        disposable = RxTimer.interval(delay, TimeUnit.MILLISECONDS)
                .subscribe(new IntCallback<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ZJLog.i("playbackxxx-test", "Observable.interval pauseVideo:" + pauseVideo
                                + "//pauseSpeed:" + pauseSpeed);

                        if (pauseVideo || pauseSpeed) {
                            return;
                        }
                        curTimeStamp += 1000;
                        updateTimeStamp();
                    }
                });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only presses by the user count; changes made in code are ignored.
        if (!compoundButton.isPressed()) {
            return;
        }
        compoundButton.getId();
    }

    public void clearDataAndCallback() {
        // The timer is stopped before the render view is torn down, so no tick runs against it
        // afterwards.
        stopSpeedPlay();
        hmMediaRenderView.clearDataAndCallback();
        onDestroy();
    }

    public void destroy() {
        ZJLog.i(TAG, "destroy");
        stopSpeedPlay();
        hmMediaRenderView.destroy();
        onDestroy();
    }

    private boolean isTimeLine;


    public void glSurfaceViewHide() {
        hmMediaRenderView.glSurfaceViewHide();
    }

    public void continueStream() {
        if (!TextUtils.isEmpty(deviceId) && !downloading && !TextUtils.isEmpty(curPlayTime)) {
            ZJLog.i("playback***-EventT", "onStart: playTimeLine:" + curPlayTime);

            // At normal speed, resuming restarts the stream at curPlayTime; at other speeds,
            // clearing pauseSpeed lets timer ticks advance again.
            if (timeLineSpeed ==1)
                playVideo(curPlayTime);
            else {
                if (pauseSpeed)
                pauseSpeed = false;
            }
        }
    }

    public void enableFilterEvent(boolean enableFilterEvent, boolean supportEvent, boolean supportHuman, boolean supportFace) {
        this.enableFilterEvent = enableFilterEvent;
        this.supportHuman = supportHuman;
        this.supportFace = supportFace;
        AlgorithmInfoBean algorithmEvents = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getAlgorithmEvents();
        boolean hasEventId200002 = false;
        boolean hasEventId200003 = false;
        if (algorithmEvents != null) {
            List<EventInfBean> eventIdList = algorithmEvents.getEventIdList();
            if (eventIdList != null) {
                for (EventInfBean eventInf : eventIdList) {
                    if (eventInf.getEventId() == 200002) {
                        hasEventId200002 = true;
                        continue;
                    }
                    if (eventInf.getEventId() == 200003) {
                        hasEventId200003 = true;
                    }
                }
            }
        }
        // Filtering stays enabled only if some event source exists: a support flag or algorithm
        // event id 200002 or 200003. In timeline layout the icon shows; otherwise the menu shows.
        // In every other case the flag is forced off.
        if (enableFilterEvent && (supportEvent || supportHuman || supportFace || hasEventId200002 || hasEventId200003)) {
            filter_iv.setVisibility(isTimeLine ? View.VISIBLE : View.GONE);
            event_filter_menu.setVisibility(isTimeLine ? View.GONE : View.VISIBLE);
            return;
        }
        this.enableFilterEvent = false;
        filter_iv.setVisibility(View.GONE);
        event_filter_menu.setVisibility(View.GONE);
    }


    private String smartEndTime;

    /**
     * Each start bumps the generation first; the callbacks created below carry this session value,
     * so they belong to this start and no earlier one.
     */
    private void startStream(String startTime) {
        long session = streamSessionGeneration + 1;
        streamSessionGeneration = session;
        if (PlayBackExtKt.isArabicString(startTime)) {
            startTime = ZJUtil.dateStringGMT(startTime, "yyyy-MM-dd HH:mm:ss");
            ZJLog.i(TAG, "阿拉伯 - startTime = " + startTime);
        }
        refreshCurTime(startTime);

        // Seek buttons stay unclickable and the spinner stays visible while the new stream loads.
        play_imgBtn.setVisibility(View.INVISIBLE);
        no_video_rl.setVisibility(View.GONE);

        full_screen.setVisibility(View.VISIBLE);
        mute_iv.setVisibility(View.VISIBLE);

        replay_imgBtn.setImageResource(R.drawable.hm_replay_30_selected);
        replay_imgBtn.setClickable(false);
        forward_imgBtn.setImageResource(R.drawable.hm_forward_30_selected);
        forward_imgBtn.setClickable(false);

        progressBar_rl.setVisibility(View.VISIBLE);


        ZJLog.d("HMTimeLineViewBase"
                , "startStream timeLineMode = " + timeLineMode + " startTime = " + startTime);


        if (timeLineMode == 1003) {
            String streamCloudEid = null;
            // The one-shot exact event is cleared as soon as it is read, so it applies to this
            // start only; without it, the event covering startTime is used.
            if (supportEventUnlock) {
                EventBean target = exactEventForNextStream;
                exactEventForNextStream = null;
                if (target == null) {
                    target = findEventForTime(startTime);
                }
                if (target == null) {
                    clearActiveEventPlayback();
                } else if (previewingEvent != null
                        && TextUtils.equals(previewingEvent.getCloudEid(), target.getCloudEid())) {
                    resetEventPlaybackClock();
                } else if (requestEventUnlockIfNeeded(target)) {
                    return;
                }
                // The exact-event cloud id is used only when it matches the resolved target, so a
                // stale pending id never drives a different event.
                if (target != null && TextUtils.equals(pendingExactEventCloudEid, target.getCloudEid())) {
                    streamCloudEid = pendingExactEventCloudEid;
                }
            }
            if (!TextUtils.isEmpty(streamCloudEid)) {
                beginExactEventStream(streamCloudEid, session);
            }
            hmMediaRenderView.startCloudStream(startTime, createTimeStampChangedCallback(session));
        } else {
            hmMediaRenderView.startRecordStream(startTime, createTimeStampChangedCallback(session));
        }
        noVideo = false;
        timeLineView.pauseDownload();

    }

    private void updateDownloadEventVideoUI() {

        timeline_menu.setVisibility(View.GONE);

        event_filter_menu.setVisibility(View.GONE);

        download_rl.setVisibility(View.VISIBLE); //事件视频下载按钮

        download_prompt.setText(R.string.can_select_multiple_events_download);

        int aboveId = R.id.download_rl;

        eventRecyclerAdapter.setDownload(true);

        setAboveId(aboveId);
    }

    private ImageView filter_iv;
    private RelativeLayout event_filter_menu;



    private void updateTimeStamp() {
        // While the user drags the timeline, the clock is frozen so it does not fight the scroll
        // position.
        if (timeLineView.isTouch) {
            return;
        }
        // This clamps to 24 * 60 * 60 * 1000 = 86400000 ms, so the generated time never runs past
        // the end of currentDate.
        if (curTimeStamp > 86400000L) {
            curTimeStamp = 86400000L;

        }
        curPlayTime = currentDate + " " + ZJUtil.generateTime(curTimeStamp);

        // The position is computed here, but the scroll is posted to the handler.
        int movePos = (int) timeLineView.getPositionByTime(curPlayTime);

        handler.post(new Runnable() {
            public void run() {
                timeLineView.scrollTo(0, movePos);
                refreshCurTime(curPlayTime);
            }
        });
        ZJLog.d("playback***-test", TAG + " updateTimeStamp/curPlayTime = " + curPlayTime + "//finalTimeStamp:"
                + finalTimeStamp + "//curStamp:" + ZJUtil.dateToStamp(curPlayTime));
        // Past the last recorded time, normal speed stops the stream and shows the no-video view;
        // other speeds only stop the timer.
        if (ZJUtil.dateToStamp(curPlayTime) > finalTimeStamp) {
            if (timeLineSpeed == 1) {
                Logger.INSTANCE.trace("playbackxxx-test",TAG + "1111updateTimeStamp curPlayTime:" + curPlayTime
                        + "//finalTimeStamp:" + finalTimeStamp + "//timeLineSpeed:" + timeLineSpeed);
                stopStream();
                ZJLog.i("playbackxxx-test", TAG + " updateTimeStamp////2222:");
                showNoVideoView();
            } else {
                stopSpeedPlay();
            }

        }

        // Mode 101 plays a real stream, so it skips the per-second preview images.
        if (timeLineSpeed != 1) {
            if (timeLineSpeed != 101) {
                showImageByTime(curPlayTime, false);
            }

            if (timeLineSpeed == 100 || timeLineSpeed == 101) {
                // These string comparisons depend on every time sharing the fixed "yyyy-MM-dd
                // HH:mm:ss" layout, where text order matches time order. Once past the event end,
                // 101 drops back to 100 and fast playback resumes.
                if (timeLineSpeed == 101 && curPlayTime.compareTo(smartEndTime) > 0) {
                    smartEndTime = "";
                    timeLineSpeed = 100;

                    Logger.INSTANCE.info("PlayBackTest",TAG + "2222updateTimeStamp curPlayTime:" + curPlayTime + "//finalTimeStamp:" +
                            finalTimeStamp + "//timeLineSpeed:" + timeLineSpeed);
                    stopStream();
                    startSpeedPlay();
                } else if (timeLineSpeed != 101)

                    for (EventBean timeLineEvent : timeLineView.timeLineEventList) {
                        String startTime = timeLineEvent.getCreateTime();
                        String endTime = timeLineEvent.getEndTime();
                        // In mode 100, entering an event's time range switches to 101 and starts a
                        // real stream at the event's start. The timer is stopped first so it
                        // cannot also advance the clock.
                        if (curPlayTime.compareTo(startTime) >= 0 && curPlayTime.compareTo(endTime) <= 0) {
                            smartEndTime = endTime;
                            timeLineSpeed = 101;
                            stopSpeedPlay();
                            handler.post(new Runnable() {
                                public void run() {
                                    startStream(startTime);
                                }
                            });
                            break;
                        }
                    }
            }
        }
    }




}
