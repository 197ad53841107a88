package com.evlevio.smarthome.viewer.ui.timeline;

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
 * Timeline playback view. It ties timeline scrolling to stream playback, preview images and a
 * clip-download range, and it handles event list clicks, button clicks and toggle changes.
 */
class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG;
    private Context context;
    private String deviceId;
    private int timeLineMode = 1002;
    private List<String> calendarInfoList = new ArrayList<>();
    private Map<String, String> recordIconPathMap = new HashMap<>();
    private Map<String, String> cloudIconPathMap = new HashMap<>();
    private int cameraIndex = 0;
    private boolean supportEventUnlock = false;
    private final Set<String> unlockedCloudEids = new HashSet<>();
    private boolean revFirstFrame;
    private long eventPlaybackStartTimestamp = -1;
    private final Set<String> previewFinishedCloudEids = new HashSet<>();
    private String pendingExactEventCloudEid;
    long exactEventStreamSession = -1;

    private int timeLineSpeed = 1;
    private boolean isSpeedPlayVisible = true;
    private Boolean isNotEventList = false;

    /**
     * 3 * 1000 = 3000 ms.
     */
    private final int DELAY_MILLIS = 3 * 1000;

    private String smartEndTime;
    boolean pauseVideo;
    private int orientationStatus = 1;

    private ArrayList<EventFilterBean> selectEventFilter = new ArrayList<>();

    private boolean isDownloadVisible = true;

    private String curPlayTime;

    private boolean showNavigationBar = false;

    private boolean mIsScrolling = false;
    private long cachedPreviewStartTimestamp = -1;
    private long cachedPreviewEndTimestamp = -1;

    private ITimeLinePlayCallback timeLinePlayCallback;
    IPlayStatusCallback mPlayStatusCallback;
    private CustomImageView alarm_image_iv;
    private RelativeLayout no_video_rl;
    private ZJMediaRenderView hmMediaRenderView;
    private ImageView zoom_iv;
    private LinearLayout control_video_ll;
    private TextView current_time_tv;
    private RelativeLayout play_control_rl;
    private RelativeLayout progressBar_rl;
    private TimeLineView timeLineView;
    private FrameLayout calendar_fl;
    private LinearLayout calendar_layout;
    private RelativeLayout detail_container_rl;
    protected List<ITask> tasks = new ArrayList<>();

    private Animation alpha_in;

    private ImageView timeline_download;
    private DownloadView download_view;
    private TextView start_download;
    private String downloadStartTime;
    private String downloadEndTime;
    private boolean downloading = false;
    private boolean isTimeLine = true;

    private boolean isEnlarge = true;
    private boolean isDownloadImageSuccess = false;
    private boolean isAutoPlay = true;
    private ZJMediaRenderView.FirstVideoFrameShowCallback mFirstVideoFrameShowCallback;

    private boolean isPersian = false;

    ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback = new ZJMediaRenderView.StreamChannelCreatedCallback() {
        @Override
        public void onStreamChannelCreated() {
            if (mPlayStatusCallback != null) {
                // A created stream channel is reported as SUCCESS with code 0, before any frame is
                // shown.
                mPlayStatusCallback.onStatus(VODTypeEnum.SUCCESS, 0);
            }
        }
    };

    ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback = new ZJMediaRenderView.FirstVideoFrameShowCallback() {
        @Override
        public void onFirstVideoFrameShow() {
            if (mFirstVideoFrameShowCallback != null) {
                mFirstVideoFrameShowCallback.onFirstVideoFrameShow();
            }
            // This is set before the post, so it is already true when voice activation and
            // recvFirstVideoFrame run.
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
        public void onPlayInterrupt(int retCode) {
            ZJLog.i(TAG, "onPlayInterrupt retCode:" + retCode);
        }
    };

    BaseTimeLineView.OnScrollListener onScrollListener = new BaseTimeLineView.OnScrollListener() {
        @Override
        public void onScroll(String time, int position) {
            // Only user drags are handled here. Download and zoom stay unclickable until
            // onScrollStop turns them back on, and the download button comes back only in timeline
            // mode.
            if (timeLineView.isTouch) {
                if (timeline_download.isClickable()) {
                    timeline_download.setClickable(false);
                }
                zoom_iv.setClickable(false);
                refreshCurTime(time);
                showImageByTime(time, false);
                if (downloading) {
                    long diffTime = ZJUtil.calculateTime(downloadStartTime, time, "yyyy-MM-dd HH:mm:ss");
                    // the download range is limited to 30 minutes either side of the start time
                    if (diffTime > 30 * 60 * 1000 || diffTime < -30 * 60 * 1000) {
                        // The limit is 30 * 60 * 1000 = 1,800,000 ms. With a positive difference
                        // the end is set 30 minutes before the start; with a negative one, 30
                        // minutes after it.
                        int v = 30 * 60 * 1000;
                        if (diffTime > 0) {
                            // Both branches give the same offset. The RTL path works through raw
                            // timestamps instead of the formatted-string helper.
                            if (ZJUtil.isRtl()) {
                                long l = ZJUtil.dateToStamp(downloadStartTime) - v;
                                downloadEndTime = ZJUtil.stampToDate(l);
                            } else {
                                downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", -v);
                            }
                        } else {
                            if (ZJUtil.isRtl()) {
                                long l = ZJUtil.dateToStamp(downloadStartTime) + v;
                                downloadEndTime = ZJUtil.stampToDate(l);
                            } else {
                                downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", v);
                            }
                        }
                        // This pulls the timeline back to the clamped end, so the user cannot drag
                        // the selection past the limit.
                        scrollTo(downloadEndTime);
                        // The duration reported after clamping is always the full positive limit,
                        // whatever the sign of the overshoot.
                        diffTime = v;
                        download_view.setDuration(diffTime);
                    } else {
                        downloadEndTime = time;
                        // Dragging can go either way from the start, so only the size of the
                        // difference is shown as the duration.
                        download_view.setDuration(Math.abs(diffTime));
                    }
                    // The end marker follows the clamped time, or the raw scroll time when inside
                    // the limit.
                    int endPos = timeLineView.getPositionByTime(downloadEndTime);
                    download_view.setDownloadEndPos(endPos);
                }
            }
        }

        @Override
        public void onScrollStart() {
            // This guard makes the start-of-scroll work run once per gesture. onScrollStop clears
            // the flag.
            if (!mIsScrolling) {
                mIsScrolling = true;
                timeLineView.onTimeLineScrollStart();
                ZJLog.i(TAG, "onScrollStart time");
                if (play_control_rl.getVisibility() == View.VISIBLE) {
                    play_control_rl.startAnimation(alpha_in);
                    play_control_rl.setVisibility(View.GONE);
                }
                if (progressBar_rl.getVisibility() == View.VISIBLE) {
                    progressBar_rl.startAnimation(alpha_in);
                    progressBar_rl.setVisibility(View.GONE);
                }
                if (calendar_layout.getVisibility() == View.VISIBLE || calendar_fl.getVisibility() == View.VISIBLE) {
                    calendar_layout.setVisibility(View.GONE);
                    calendar_fl.setVisibility(View.GONE);
                    detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
                }
                // In download mode a drag only anchors the start marker and playback is left
                // alone. Otherwise the current stream or speed play is stopped before the user
                // picks a new time.
                if (downloading) {
                    int startPos = timeLineView.getPositionByTime(downloadStartTime);
                    download_view.setDownloadStartPos(startPos);
                } else {
                    ZJLog.d("playback***-test", TAG + " onScrollStart");
                    if (timeLineSpeed == 1) {
                        stopStream();
                    } else {
                        stopSpeedPlay();
                        // Leaving speed 101 drops back to 100 and clears smartEndTime.
                        if (timeLineSpeed == 101) {
                            smartEndTime = "";
                            timeLineSpeed = 100;
                        }
                    }
                }
            }

        }

        @Override
        public void onScrollStop(String time, int position) {
            mIsScrolling = false;
            timeLineView.onTimeLineScrollStop();
            ZJLog.i(TAG, "onScrollStop time:" + time + "//position:" + position + "//mIsScrolling:" + mIsScrolling);
            if (isTimeLine) {
                timeline_download.setClickable(true);
            }
            zoom_iv.setClickable(true);
            // Past the top the latest time is shown, past the bottom midnight is shown. split("
            // ")[1] expects a "date time" string with a space and fails on one without it.
            if (timeLineView.scalePosMap != null && timeLineView.scalePosMap.size() > 0 && position <= timeLineView.topPos
                    && timeLineView.latestTime != null) {
                current_time_tv.setText(timeLineView.latestTime.split(" ")[1]);
            } else if (timeLineView.scalePosMap != null && timeLineView.scalePosMap.size() > 0 && position >= timeLineView.bottomPos) {
                current_time_tv.setText("00:00:00");
            } else {
                refreshCurTime(time);
            }

            // This is stored even in download mode, so later playback starts from where the user
            // stopped.
            curPlayTime = time;
            showImageByTime(time, false);
            if (downloading) {
                // The start button is enabled only while checkDownload accepts the selected range.
                if (checkDownload()) {
                    start_download.setClickable(true);
                    start_download.setTextColor(getResources().getColor(R.color.color_333333));
                } else {
                    start_download.setClickable(false);
                    start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                }
            } else {
                if (timeLineSpeed == 1) {
                    ZJLog.d("playback***-test", TAG + " onScrollStop");
                    scheduleScrollPlayback(time);
                } else {
                    // Speed play is restarted at the new time only after the preview image loaded.
                    if (isDownloadImageSuccess) {
                        stopSpeedPlay();
                        startSpeedPlay();
                    }
                }
            }
        }
    };

    BaseTimeLineView.PlayTimeLineListener playTimeLineListener = new BaseTimeLineView.PlayTimeLineListener() {
        @Override
        public void onPlayTimeLine(String time) {
            // A pending exact cloud event takes priority. Time-based playback is dropped so it
            // cannot replace that event's stream.
            if (hasPendingExactEventPlayback()) {
                ZJLog.i(TAG, "wait exact cloud event before time playback, cloudEid:" + pendingExactEventCloudEid + ", time:" + time);
                return;
            }
            Logger.INSTANCE.trace("HMTimeLineViewBase", "onPlayTimeLine time:" + time + ",playCallback is null :" + (timeLinePlayCallback != null));
            if (timeLinePlayCallback != null) {
                timeLinePlayCallback.onPlayTimeLine(time);
            }
            // Normal playback runs only at speed 1 and when not paused. Other speeds are driven
            // from onScrollStop.
            if (!pauseVideo && timeLineSpeed == 1) {
                ZJLog.i("playbackxxx-test", TAG + " playTimeLineListener: playTimeLine:" + time);
                stopStream();
                // The play controls are shown only when the timeline has at least one video.
                if (timeLineView.timeLineVideoList != null && timeLineView.timeLineVideoList.size() > 0) {
                    control_video_ll.setVisibility(View.VISIBLE);
                }
                ZJLog.i("playback***-EventT", TAG + " onPlayTimeLine 2222 time:" + time);
                if (TextUtils.isEmpty(time)) {
                    showNoVideoView();
                } else {
                    // When an unlock is requested, this returns before curPlayTime or the picture
                    // change, so the old state stays until unlock completes.
                    if (requestEventUnlockForTime(time)) {
                        return;
                    }
                    curPlayTime = time;
                    showImageByTime(time, false);
                    refreshCurTime(time);
                    playVideo(time);
                }
            }
        }
    };

    CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // Fish camera frames are cropped before display. The view update is posted through the
            // handler instead of being done in the Glide callback.
            final Bitmap finalResource = ZJUtil.isFishCamera(deviceId) ? ZJUtil.cropFishBitmap(resource) : resource;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (no_video_rl.getVisibility() == View.VISIBLE) {
                        no_video_rl.setVisibility(View.GONE);
                    }
                    alarm_image_iv.setImageBitmap(finalResource);
                }
            });
        }

        // Cleared or failed loads leave the last image in place.
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (play_control_rl.getVisibility() == View.VISIBLE) {
                play_control_rl.startAnimation(alpha_in);
                play_control_rl.setVisibility(View.GONE);
            }
        }
    };

    Runnable chargeRunnable = new Runnable() {
        @Override
        public void run() {
            // A null calendar list counts as zero entries.
            int count = calendarInfoList != null ? calendarInfoList.size() : 0;
            getTimeLineData(count);
        }
    };

    /**
     * Preview images are cached on disk in all forms, so scrubbing back over a time does not fetch
     * the image again.
     */
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    MyHandler handler;

    /**
     * init runs after deviceId is set, so setup can use the device id.
     */
    public HMTimeLineViewBase(Context context, String deviceId) {
        super(context);
        this.deviceId = deviceId;
        init(context);
    }

}
