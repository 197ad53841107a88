package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.log.Logger;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IPlayStatusCallback;
import com.evlevio.smarthome.viewer.callback.ITimeLinePlayCallback;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Playback timeline screen. It combines the render view, the scrollable timeline, event preview
 * images, ranged download and cloud-event unlock and preview. All view changes from player
 * callbacks go through handler.
 */
class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback
        , EventRecyclerAdapter.OnItemClickListener, View.OnClickListener
        , CompoundButton.OnCheckedChangeListener {

    private static final String TAG;

    private final int DELAY_MILLIS = 3000;

    private Context context;

    private TimeLineView timeLineView;
    private ZJMediaRenderView hmMediaRenderView;
    private RelativeLayout detail_container_rl;

    private LinearLayout control_video_ll;
    private int timeLineMode = 1002;
    private Map<String, String> recordIconPathMap = new HashMap<>();
    private Map<String, String> cloudIconPathMap = new HashMap<>();

    private TextView current_time_tv;
    private String currentDate;
    private int cameraIndex = 0;
    private boolean isAutoPlay = true;
    private boolean isEnlarge = true;
    private int orientationStatus = 1;
    private boolean isTimeLine = true;
    private boolean downloading = false;
    private boolean revFirstFrame;
    boolean pauseVideo;
    private String curPlayTime;
    private String mGivenTime;
    private boolean showNavigationBar = false;
    private boolean supportEventUnlock = false;             //支持事件解锁
    private final Set<String> unlockedCloudEids = new HashSet<>();  //已解锁的云事件
    /**
     * -1 means no exact event stream session is active.
     */
    long exactEventStreamSession = -1;
    private long eventPlaybackStartTimestamp = -1;//当前云事件预览起始时间
    private long eventPlaybackLimitMillis;//当前云事件播放时长
    private String pendingExactEventCloudEid;
    private final Set<String> previewFinishedCloudEids = new HashSet<>();
    private EventBean previewingEvent;//当前正在预览的云事件
    private int eventPreviewDurationSeconds;//预览时长(秒)
    private boolean initialEventPlaybackStarted;
    private int timeLineSpeed = 1;
    private String deviceId;
    private String downloadStartTime;
    private String downloadEndTime;
    private List<String> calendarInfoList = new ArrayList<>();
    /**
     * Event images are kept in Glide's disk cache, both original and transformed.
     */
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    private String smartEndTime;
    private boolean isSpeedPlayVisible = true;
    private Boolean isNotEventList = false;
    private ImageView zoom_iv;
    private RelativeLayout play_control_rl;
    private CustomImageView alarm_image_iv;
    private ImageView timeline_download;
    private DownloadView download_view;
    private RelativeLayout progressBar_rl;
    private RelativeLayout no_video_rl;
    private LinearLayout calendar_layout;
    private TextView start_download;
    private FrameLayout calendar_fl;
    private boolean isDownloadVisible = true;
    private boolean isPersian = false;
    protected List<ITask> tasks = new ArrayList<>();
    IPlayStatusCallback mPlayStatusCallback;
    private ITimeLinePlayCallback timeLinePlayCallback;
    MyHandler handler;
    private Animation alpha_in;
    private boolean mIsScrolling = false;
    /**
     * -1 means no cached preview range.
     */
    private long cachedPreviewStartTimestamp = -1;
    private long cachedPreviewEndTimestamp = -1;
    /**
     * Channel creation is reported to the status callback as SUCCESS with code 0.
     */
    ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback = new ZJMediaRenderView.StreamChannelCreatedCallback() {
        @Override
        public void onStreamChannelCreated() {
            if(null != mPlayStatusCallback) {
                mPlayStatusCallback.onStatus(VODTypeEnum.SUCCESS, 0);
            }
        }
    };
    private ZJMediaRenderView.FirstVideoFrameShowCallback mFirstVideoFrameShowCallback; // 第一帧视频回调

    ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback = new ZJMediaRenderView.FirstVideoFrameShowCallback() {

        @Override
        public void onFirstVideoFrameShow() {
            // The external first-frame callback runs before voice is activated and before the
            // posted UI update.
            if (mFirstVideoFrameShowCallback != null) {
                mFirstVideoFrameShowCallback.onFirstVideoFrameShow();
            }
            // Set on the callback's thread before posting, so the flag is already true when the
            // posted UI work runs.
            revFirstFrame = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hmMediaRenderView.activateVoice();
                    recvFirstVideoFrame();
                }
            });
        }
    };
    ZJMediaRenderView.PlayCallback playCallback = new ZJMediaRenderView.PlayCallback() {
        @Override
        public void onPlayStatus(final long playTime, final VODTypeEnum statusEnum, int type) {
            switch (statusEnum) {
                case SUCCESS:
                    revFirstFrame = true;
                    if (statusEnum == VODTypeEnum.SUCCESS) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar_rl.getVisibility() == VISIBLE) {
                                    progressBar_rl.setVisibility(GONE);
                                }
                                // Live mode only hides the progress bar; first-frame handling
                                // applies to playback modes only.
                                if (timeLineView.timeLineMode != TimeLine.PLAY_MODE_LIVE) {
                                    if (timeLineView.timeLineVideoList != null && timeLineView.timeLineVideoList.size() > 0) {
                                        control_video_ll.setVisibility(VISIBLE);
                                    }
                                    recvFirstVideoFrame();
                                }
                            }
                        });
                    }
                    break;
                case LOADING_SUCCESS:
                    revFirstFrame = true;
                    if (statusEnum == VODTypeEnum.LOADING_SUCCESS) {
                        if (isTimeLine) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressBar_rl.getVisibility() == VISIBLE) {
                                        progressBar_rl.setVisibility(GONE);
                                    }
                                    if (timeLineView.timeLineMode != TimeLine.PLAY_MODE_LIVE) {
                                        recvFirstVideoFrame();
                                    }
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressBar_rl.getVisibility() == VISIBLE) {
                                        progressBar_rl.setVisibility(GONE);
                                    }
                                    if (timeLineView.timeLineMode != TimeLine.PLAY_MODE_LIVE) {
                                        recvFirstVideoFrame();
                                    }
                                }
                            });
                        }
                    }
                    break;
                case LIVE_SUCCESS:
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar_rl.getVisibility() == VISIBLE) {
                                progressBar_rl.setVisibility(GONE);
                            }
                            if (no_video_rl.getVisibility() == VISIBLE) {
                                no_video_rl.setVisibility(GONE);
                            }
                            hmMediaRenderView.activateVoice(); // 启活音频
                        }
                    });
                    break;
                case FAILURE:
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hmMediaRenderView.activateVoice(); // 启活音频
                            if (timeLineView.currentEventImage != null) {
                                timeLineView.currentEventImage.destroy();
                            }
                            if (null != alarm_image_iv) {
                                alarm_image_iv.setImageBitmap(null);
                            }
                            // On failure the last event image is shown as a fallback if one
                            // exists. Otherwise the no-video view is shown and the alarm image is
                            // cleared and hidden. In event mode the no-video view is made
                            // clickable.
                            timeLineView.showLastEventBg(new TimeLineView.Callback<Boolean>() {
                                @Override
                                public void onResponse(Boolean aBoolean) {
                                    if (aBoolean){
                                        no_video_rl.setClickable(true);
                                        no_video_rl.setVisibility(GONE);
                                        alarm_image_iv.setVisibility(VISIBLE);
                                    } else {
                                        if (timeLineMode == TimeLine.PLAY_MODE_EVENT) {
                                            no_video_rl.setClickable(true);
                                        }
                                        no_video_rl.setVisibility(VISIBLE);
                                        if (progressBar_rl.getVisibility() == VISIBLE) {
                                            progressBar_rl.setVisibility(GONE);
                                        }
                                        alarm_image_iv.setImageBitmap(null);
                                        alarm_image_iv.setVisibility(GONE);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    if (timeLineMode == TimeLine.PLAY_MODE_EVENT) {
                                        no_video_rl.setClickable(true);
                                    }
                                    no_video_rl.setVisibility(VISIBLE);
                                    if (progressBar_rl.getVisibility() == VISIBLE) {
                                        progressBar_rl.setVisibility(GONE);
                                    }
                                    alarm_image_iv.setImageBitmap(null);
                                    alarm_image_iv.setVisibility(GONE);
                                }
                            });
                            // Hidden here as well as in the callbacks, because showLastEventBg may
                            // answer later.
                            if (progressBar_rl.getVisibility() == VISIBLE) {
                                progressBar_rl.setVisibility(GONE);
                            }
                        }
                    });
                    break;
                case IDLE:
                    break;
                case PAUSE:
                    break;
                case RESUME:
                    break;
                case COMPLETE:
                    break;
            }
        }
    };

    BaseTimeLineView.OnScrollListener onScrollListener = new BaseTimeLineView.OnScrollListener() {
        @Override
        public void onScroll(String time, int posterY) {
            // Only scrolls made while the timeline is touched update the label, the preview image
            // and the download range.
            if(timeLineView.isTouch) {// check scroll operation.
                if (timeline_download.isClickable()) {
                    timeline_download.setClickable(false);
                }
                zoom_iv.setClickable(false);
                refreshCurTime(time);
                showImageByTime(time, false);
                if (downloading) {
                    long duration = ZJUtil.calculateTime(downloadStartTime, time, "yyyy-MM-dd HH:mm:ss");//get the running time.
                    String selectedTime = downloadStartTime;
                    // A drag that would make the selection longer than 30 minutes (1800000 ms)
                    // either way is capped. The end is pinned exactly 30 minutes from
                    // downloadStartTime, with the direction picked by the sign of duration, and
                    // the timeline is scrolled back to it. For example, a start of 10:00:00 and a
                    // drag 45 minutes away gives an end 30 minutes from 10:00:00.
                    if (duration > 1800000L || duration < -1800000L) {
                        if (duration > 0) {
                            // Both branches move the end by the same 30-minute offset. RTL goes
                            // through epoch stamps, and the other path goes through the formatted
                            // "yyyy-MM-dd HH:mm:ss" string.
                            if (ZJUtil.isRtl()) {
                                long timeValue = ZJUtil.dateToStamp(downloadStartTime) - 1800000L;
                                downloadEndTime = ZJUtil.stampToDate(timeValue);
                            } else {
                                downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss",
                                        -1800000L);
                            }
                        } else {
                            if (ZJUtil.isRtl()) {
                                long timeValue = ZJUtil.dateToStamp(downloadStartTime) + 1800000L;
                                downloadEndTime = ZJUtil.stampToDate(timeValue);
                            } else {
                                downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss",
                                        1800000L);
                            }
                        }
                        scrollTo(downloadEndTime);
                        // Forced to a positive 30 minutes, so the Math.abs below shows the capped
                        // length and not the raw drag length.
                        duration = 1800000L;
                    } else {
                        // Inside the 30-minute window the end simply follows the scrolled time.
                        downloadEndTime = time; //duration < 30min
                    }
                    download_view.setDuration(Math.abs(duration));
                    download_view.setDownloadEndPos(timeLineView.getPositionByTime(downloadEndTime));
                }
            }
        }

        @Override
        public void onScrollStart() {
            // onScrollStart can fire more than once in one gesture. The flag stops the stream from
            // being stopped and the overlays from being hidden again; onScrollStop clears it.
            if (!mIsScrolling) {
                mIsScrolling = true;
                timeLineView.onTimeLineScrollStart();
                ZJLog.i(TAG, "onScrollStart time");
                if (play_control_rl.getVisibility() == VISIBLE) {
                    play_control_rl.startAnimation(alpha_in);
                    play_control_rl.setVisibility(GONE);
                }
                if (progressBar_rl.getVisibility() == VISIBLE) {
                    progressBar_rl.startAnimation(alpha_in);
                    progressBar_rl.setVisibility(GONE);
                }
                if (calendar_layout.getVisibility() == VISIBLE || calendar_fl.getVisibility() == VISIBLE) {
                    calendar_layout.setVisibility(GONE);
                    calendar_fl.setVisibility(GONE);
                    detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
                }
                if (downloading) {
                    download_view.setDownloadStartPos(timeLineView.getPositionByTime(downloadStartTime));
                } else {
                    ZJLog.d("playback***-test", TAG + " onScrollStart");
                    // At speed 1 the normal stream is stopped. Any other speed stops speed play,
                    // and smart speed (101) drops back to 100 with smartEndTime cleared, so the
                    // next start is not held to the old end time.
                    if (timeLineSpeed == 1) {
                        stopStream();
                    } else {
                        stopSpeedPlay();
                        if (timeLineSpeed == 101) {//smart speed play
                            smartEndTime = "";
                            timeLineSpeed = 100;
                        }
                    }
                }
            }
        }

        @Override
        public void onScrollStop(String time, int posterY) {
            mIsScrolling = false;
            timeLineView.onTimeLineScrollStop();
            ZJLog.i(TAG, "onScrollStop time:" + time + "//" + "position:" + posterY + "//" + "mIsScrolling:" + mIsScrolling);
            if (isTimeLine) {
                timeline_download.setClickable(true);
            }
            zoom_iv.setClickable(true);
            // With scale positions known, the time is clamped at the ends. At or above topPos the
            // label shows the time part of latestTime, which relies on its "date time" form with
            // one space. At or below bottomPos it shows midnight.
            if (timeLineView.scalePosMap != null && timeLineView.scalePosMap.size() > 0) {
                if (posterY <= timeLineView.topPos && timeLineView.latestTime != null) {
                    current_time_tv.setText(timeLineView.latestTime.split(" ")[1]);
                } else if (posterY >= timeLineView.bottomPos) {
                    current_time_tv.setText("00:00:00");
                } else {
                    refreshCurTime(time);
                }
            } else {
                refreshCurTime(time);
            }

            // Kept even while downloading, so the next normal playback starts where the user
            // stopped.
            curPlayTime = time;
            showImageByTime(time, false);
            if (downloading) {
                if (checkDownload()) {
                    start_download.setClickable(true);
                    start_download.setTextColor(getResources().getColor(R.color.color_333333));
                } else {
                    start_download.setClickable(false);
                    start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                }
            } else {
                // Speed play restarts only once the preview image has loaded. Otherwise it stays
                // stopped until a later stop event.
                if (timeLineSpeed != 1) {
                    if (isDownloadImageSuccess) {
                        stopSpeedPlay();
                        startSpeedPlay();
                    }
                } else {
                    ZJLog.d("playback***-test", TAG + " onScrollStop");
                    // At normal speed, playback is handed to scheduleScrollPlayback and is not
                    // started directly.
                    scheduleScrollPlayback(time);
                }
            }
        }
    };

    BaseTimeLineView.PlayTimeLineListener playTimeLineListener = new BaseTimeLineView.PlayTimeLineListener() {
        @Override
        public void onPlayTimeLine(String time) {
            // A pending exact cloud-event playback takes priority. Time-based playback is dropped
            // so the two streams cannot race.
            if (hasPendingExactEventPlayback()) {
                ZJLog.i(TAG, "wait exact cloud event before time playback, cloudEid:"
                        + pendingExactEventCloudEid + ", time:" + time);
                return;
            }
            Logger.INSTANCE.log("HMTimeLineViewBase", "onPlayTimeLine time:" + time + ",playCallback is null :"
                    + (timeLinePlayCallback != null));
            if (timeLinePlayCallback != null) {
                timeLinePlayCallback.onPlayTimeLine(time);
            }
            // Nothing starts while paused or in speed play. The old stream is always stopped
            // before a new one is requested.
            if (!pauseVideo && timeLineSpeed == 1) {
                ZJLog.i("playbackxxx-test", TAG + " playTimeLineListener: playTimeLine:" + time);
                stopStream();
                if (timeLineView.timeLineVideoList != null && timeLineView.timeLineVideoList.size() > 0) {
                    control_video_ll.setVisibility(VISIBLE);
                }
                ZJLog.i("playback***-EventT", TAG + " onPlayTimeLine 2222 time:" + time);
                // An empty time means there is nothing to play at this point, so the no-video view
                // is shown.
                if (TextUtils.isEmpty(time)) {
                    showNoVideoView();
                } else {
                    // When an unlock request is raised, returning here leaves curPlayTime, the
                    // image and the label unchanged until the event is unlocked.
                    if (requestEventUnlockForTime(time)) {
                        return;
                    }
                    curPlayTime = time;
                    showImageByTime(time, false);
                    refreshCurTime(time);
                    playVideo(time);
                }
                String tag = TAG;
                String playTime = curPlayTime;
            }
        }
    };

    CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            // Fish-eye devices get their bitmap cropped before display; other devices use Glide's
            // bitmap as is.
            final Bitmap finalResource = ZJUtil.isFishCamera(deviceId) ? ZJUtil.cropFishBitmap(bitmap) : bitmap;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (no_video_rl.getVisibility() == VISIBLE) {
                        no_video_rl.setVisibility(GONE);
                    }
                    alarm_image_iv.setImageBitmap(finalResource);
                }
            });
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
        }
    };

    // hides the play controls
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (play_control_rl.getVisibility() == VISIBLE) {
                play_control_rl.startAnimation(alpha_in);
                play_control_rl.setVisibility(GONE);
            }
        }
    };

    private boolean isDownloadImageSuccess = false;

    Runnable chargeRunnable = new Runnable() {
        @Override
        public void run() {
            // A null calendar list counts as zero entries.
            int size = calendarInfoList != null ? calendarInfoList.size() : 0;
            getTimeLineData(size);
        }
    };

    private ArrayList<EventFilterBean> selectEventFilter = new ArrayList<>();

    public HMTimeLineViewBase(Context context) {
        super(context);
        init(context);
    }

    // plays the newest cloud event of today once, if nothing else was asked for
    private void autoPlayLatestEventIfNeeded() {
        // This runs at most once, and only when event unlock is supported, a preview length is
        // set, no explicit time was given, and the date shown equals today's date formatted in
        // GMT.
        if (!initialEventPlaybackStarted && supportEventUnlock && eventPreviewDurationSeconds > 0
                && TextUtils.isEmpty(mGivenTime) && TextUtils.equals(currentDate, ZJUtil.date2StringGMT("yyyy-MM-dd"))) {
            if (timeLineView != null) {
                List<EventBean> timeLineEventList = timeLineView.timeLineEventList;
                if (timeLineEventList != null && !timeLineEventList.isEmpty()) {
                    EventBean latestEvent = null;
                    // Starting at Long.MIN_VALUE lets the first valid event win. Events without a
                    // cloud id or a create time are skipped, and on equal timestamps the earlier
                    // list entry is kept.
                    long latestTimestamp = Long.MIN_VALUE;
                    for (EventBean event : timeLineView.timeLineEventList) {
                        if (event != null && !TextUtils.isEmpty(event.getCloudEid())
                                && !TextUtils.isEmpty(event.getCreateTime())) {
                            long timestamp = ZJUtil.dateToStamp(event.getCreateTime());
                            if (timestamp > latestTimestamp) {
                                latestEvent = event;
                                latestTimestamp = timestamp;
                            }
                        }
                    }
                    if (latestEvent != null) {
                        // The flag is set before the unlock check, so an event that needs
                        // unlocking is not picked again on a later call.
                        initialEventPlaybackStarted = true;
                        stopStream();
                        // If an unlock request was raised, playback waits for it. Otherwise the
                        // timeline jumps to the event and plays from its create time.
                        if (!requestEventUnlockIfNeeded(latestEvent)) {
                            curPlayTime = latestEvent.getCreateTime();
                            scrollTo(curPlayTime);
                            refreshCurTime(curPlayTime);
                            showImageByTime(curPlayTime, false);
                            playVideo(curPlayTime);
                        }
                    }
                }
            }
        }
    }

    private void backPressed() {
        // In landscape (2), back only returns to portrait and does not leave the screen. The
        // context must be an Activity, or the cast fails.
        if (orientationStatus == 2) {
            orientationStatus = 1;
            hmMediaRenderView.orientationChanged(1);
            ((Activity) context).setRequestedOrientation(1);
            return;
        }
        ZJLog.i("playback***-test", TAG + " backPressed null");
        // The stream is stopped before destroy and before the Activity finishes.
        stopStream();
        destroy();
        ((Activity) context).finish();
    }

    private void beginEventPlayback(EventBean event, long limitMillis) {
        previewingEvent = event;
        // A negative limit is treated as zero. The clock is reset after the new event and limit
        // are stored, so timing starts from this event.
        eventPlaybackLimitMillis = Math.max(0L, limitMillis);
        resetEventPlaybackClock();
    }

}
