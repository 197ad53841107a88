package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import androidx.fragment.app.FragmentManager;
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

import app.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG;
    protected List<ITask> tasks = new ArrayList<>();
    private boolean mIsScrolling = false;
    private long cachedPreviewStartTimestamp = -1L;
    private long cachedPreviewEndTimestamp = -1L;

    public HMTimeLineViewBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onTimeLineIconLoading() {
    }

    public static class MyHandler extends Handler {
        private HMTimeLineViewBase hmTimeLineViewBase;

        public MyHandler(Looper looper, HMTimeLineViewBase hmTimeLineViewBase) {
            super(looper);
            this.hmTimeLineViewBase = new WeakReference<HMTimeLineViewBase>(hmTimeLineViewBase).get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // periodic playback time update
            if (msg.what == 1000) {
                Logger.INSTANCE.info("playbackxxx-test", "MyHandler handleMessage");
                // The periodic timestamp update is skipped while playback or speed play is paused,
                // so the timeline does not run ahead of a frozen picture.
                if (!hmTimeLineViewBase.pauseVideo && !hmTimeLineViewBase.pauseSpeed) {
                    hmTimeLineViewBase.updateTimeStamp();
                }
            }
        }
    }

    IPlayStatusCallback mPlayStatusCallback;
    private LinearLayout control_video_ll;
    private ZJMediaRenderView.FirstVideoFrameShowCallback mFirstVideoFrameShowCallback;
    private TextView start_download;
    private final int DELAY_MILLIS = 3000;
    private Context context;
    MyHandler handler;
    private RelativeLayout progressBar_rl;
    private RelativeLayout play_control_rl;
    private TextView current_time_tv;
    // 时间轴布局
    private TimeLineView timeLineView;
    private LinearLayout calendar_layout;
    private FrameLayout calendar_fl;
    private CustomImageView alarm_image_iv;
    private DownloadView download_view;
    private ImageView timeline_download;
    private RelativeLayout no_video_rl;
    private RelativeLayout detail_container_rl;
    private ImageView zoom_iv;
    private String downloadStartTime;
    private String downloadEndTime;
    private String curPlayTime;
    private String pendingExactEventCloudEid;
    private boolean supportEventUnlock = false;
    private final Set<String> unlockedCloudEids = new HashSet<>();
    private long eventPlaybackStartTimestamp = -1L;
    private final Set<String> previewFinishedCloudEids = new HashSet<>();
    long exactEventStreamSession = -1L;
    private String deviceId;
    private ZJMediaRenderView hmMediaRenderView;

    private int timeLineMode = 1002;
    private Map<String, String> recordIconPathMap = new HashMap<>();
    private Map<String, String> cloudIconPathMap = new HashMap<>();
    private int cameraIndex = 0;
    private boolean isAutoPlay = true;
    private boolean isEnlarge = true;

    private int orientationStatus = 1;
    private boolean isTimeLine = true;

    ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback = new ZJMediaRenderView.StreamChannelCreatedCallback() {
        @Override
        public void onStreamChannelCreated() {
            if (mPlayStatusCallback != null) {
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
            // The flag is set at once; starting audio and the first-frame handling are posted to
            // the handler, so they run on its looper and not on the thread that raised the
            // callback.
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
    //Play progress time callback
    ZJMediaRenderView.PlayCallback playCallback = new ZJMediaRenderView.PlayCallback() {
        @Override
        public void onPlay(String timestamp) {
            refreshCurTime(timestamp);
            progressBar_rl.setVisibility(GONE);
            if (pauseVideo || pauseSpeed) {
                return;
            }
            if (progressBar_rl.getVisibility() == VISIBLE) {
                play_control_rl.startAnimation(alpha_in);
                progressBar_rl.setVisibility(GONE);
            }
            // Gap in milliseconds from the last known play time to this tick; the timeline is
            // moved by this amount, not set to an absolute time.
            long diffValue = ZJUtil.calculateTime(curPlayTime, timestamp, "yyyy-MM-dd HH:mm:ss");
            if (isEnlarge) {
                play_control_rl.setVisibility(VISIBLE);
                play_control_rl.startAnimation(alpha_in);
                // Each progress tick pushes back the auto-hide, so the controls vanish
                // DELAY_MILLIS (3000 ms) after the last tick.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, DELAY_MILLIS);
            }
            // At fast speed the wall-clock gap between progress ticks is scaled, so a 1000 ms gap
            // at speed 4 moves the timeline 4000 ms. This only happens once the speed-play images
            // have loaded.
            if (timeLineSpeed != 1 && isDownloadImageSuccess) {
                diffValue = diffValue * timeLineSpeed;
            }
            if (progressBar_rl.getVisibility() == GONE) {
                timeLineView.moveTime(diffValue);
                ZJLog.i("HmTimeLineView", " PlayCallback onPlay diffValue:" + diffValue + "---------------------");
                hmMediaRenderView.clearPlayTimeoutCounter();
            }
        }

        @Override
        public void onPlayBegin() {
            if (!ZJUtil.isEventTimeLine(timeLineMode)) {
                fetchTimeLinePreviousEventList(smartEndTime);
                fetchTimeLineNextEventList(smartEndTime);
            } else {
                ZJLog.i("HmTimeLineView", TAG + "onPlay event fetchTimeLineList");
                fetchTimeLinePreviousEventList(smartEndTime);
                fetchTimeLineNextEventList(smartEndTime);
            }
        }
    };

    /**
     * 时光轴滑动
     */
    BaseTimeLineView.OnScrollListener onScrollListener = new BaseTimeLineView.OnScrollListener() {
        @Override
        public void onScroll(String time, int position) {
            // Only drags by the user update the display. Download and zoom are disabled until the
            // scroll stops, when onScrollStop enables them again.
            if (timeLineView.isTouch) {
                if (timeline_download.isClickable()) {
                    timeline_download.setClickable(false);
                }
                zoom_iv.setClickable(false);
                refreshCurTime(time);
                showImageByTime(time, false);
                if (downloading) {
                    long diffValue = ZJUtil.calculateTime(downloadStartTime, time, "yyyy-MM-dd HH:mm:ss");
                    // Dragging while downloading keeps the clip within 30 minutes (1,800,000 ms)
                    // of downloadStartTime on either side; a drag 45 minutes away is pulled back
                    // so the clip is exactly 30 minutes long.
                    if (diffValue <= 30 * 60 * 1000 && diffValue >= -30 * 60 * 1000) {
                        downloadEndTime = time;
                        download_view.setDuration(Math.abs(diffValue));
                    } else {
                        // Out of range: the end time is pinned to the 30-minute limit on the side
                        // the drag went, and the timeline scrolls back to it. The RTL branch uses
                        // the same offset but works on epoch stamps.
                        if (diffValue > 0) {
                            if (ZJUtil.isRtl()) {
                                long timestamp = ZJUtil.dateToStamp(downloadStartTime) - 30 * 60 * 1000;
                                downloadEndTime = ZJUtil.stampToDate(timestamp);
                            } else {
                                downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", -30 * 60 * 1000L);
                            }
                        } else {
                            if (ZJUtil.isRtl()) {
                                long timestamp = ZJUtil.dateToStamp(downloadStartTime) + 30 * 60 * 1000;
                                downloadEndTime = ZJUtil.stampToDate(timestamp);
                            } else {
                                downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", 30 * 60 * 1000L);
                            }
                        }
                        scrollTo(downloadEndTime);
                        download_view.setDuration(30 * 60 * 1000L);
                    }
                    download_view.setDownloadEndPos(timeLineView.getPositionByTime(downloadEndTime));
                }
            }
        }

        @Override
        public void onScrollStart() {
            // Start callbacks can arrive more than once per drag; the flag makes this run once and
            // is cleared in onScrollStop.
            if (mIsScrolling) {
                return;
            }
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
            // While a download range is being chosen, playback is left alone and only the range
            // start is pinned to its on-screen position.
            if (downloading) {
                download_view.setDownloadStartPos(timeLineView.getPositionByTime(downloadStartTime));
            } else {
                ZJLog.d("playback***-test", TAG + " onScrollStart");
                // At normal speed the live stream is stopped; otherwise the speed play is stopped.
                if (timeLineSpeed == 1) {
                    stopStream();
                } else {
                    stopSpeedPlay();
                    // Speed 101 is turned into 100 and smartEndTime is cleared when a drag starts,
                    // so the speed play restarted on scroll stop does not use the old end time.
                    if (timeLineSpeed == 101) {
                        smartEndTime = "";
                        timeLineSpeed = 100;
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
            // 时间轴滚动停止后在浮标处停留时更新当前时间
            if (timeLineView.scalePosMap != null && timeLineView.scalePosMap.size() > 0) {
                // Past the top end the latest recorded time is shown and past the bottom end
                // midnight is shown, because the time under the marker is out of range there.
                // latestTime has the form "yyyy-MM-dd HH:mm:ss", so index 1 after the split is the
                // clock part.
                if (position <= timeLineView.topPos && timeLineView.latestTime != null) {
                    current_time_tv.setText(timeLineView.latestTime.split(" ")[1]);
                } else if (position >= timeLineView.bottomPos) {
                    current_time_tv.setText("00:00:00");
                } else {
                    refreshCurTime(time);
                }
            } else {
                refreshCurTime(time);
            }
            curPlayTime = time;
            showImageByTime(time, false);
            // In download mode a scroll stop only enables or disables the start button, and
            // playback is never resumed here.
            if (downloading) {
                if (checkDownload()) {
                    start_download.setClickable(true);
                    start_download.setTextColor(getResources().getColor(R.color.color_333333));
                } else {
                    start_download.setClickable(false);
                    start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                }
                return;
            }
            // At fast speed the speed play is restarted from the new position, but only if its
            // images loaded; otherwise nothing is restarted.
            if (timeLineSpeed != 1) {
                if (isDownloadImageSuccess) {
                    stopSpeedPlay();
                    startSpeedPlay();
                }
                return;
            }
            ZJLog.d("playback***-test", TAG + " onScrollStop");
            scheduleScrollPlayback(time);
        }
    };
    private boolean downloading = false;
    private boolean showNavigationBar = false;
    private Animation alpha_in;
    private ITimeLinePlayCallback timeLinePlayCallback;
    /**
     * 1 is normal speed; any other value uses the speed-play path and not the stream.
     */
    private int timeLineSpeed = 1;
    private boolean revFirstFrame;
    private List<String> calendarInfoList = new ArrayList<>();
    /**
     * Glide keeps both the original and the transformed image on disk, so revisiting a time does
     * not download it again.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    private String smartEndTime;
    private boolean isSpeedPlayVisible = true;
    private Boolean isNotEventList = false;
    private boolean isDownloadVisible = true;
    private boolean isPersian = false;

    CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // fisheye snapshots are cropped before display
            Bitmap finalResource = ZJUtil.isFishCamera(deviceId) ? ZJUtil.cropFishBitmap(resource) : resource;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A snapshot that arrives means there is something to show, so the no-video
                    // overlay is hidden.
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

    BaseTimeLineView.PlayTimeLineListener playTimeLineListener = new BaseTimeLineView.PlayTimeLineListener() {

        @Override
        public void onPlayTimeLine(String playTime) {
            // An exact cloud event that is still pending takes priority, so timeline-driven
            // playback is dropped until it is handled.
            if (hasPendingExactEventPlayback()) {
                ZJLog.i(TAG, "wait exact cloud event before time playback, cloudEid:" + pendingExactEventCloudEid + ", time:" + playTime);
                return;
            }
            Logger.INSTANCE.trace("HMTimeLineViewBase", "onPlayTimeLine time:" + playTime + ",playCallback is null :" + (timeLinePlayCallback != null));
            if (timeLinePlayCallback != null) {
                timeLinePlayCallback.onPlayTimeLine(playTime);
            }
            // Time playback only starts at normal speed and when not paused. The current stream is
            // stopped first, so two streams never run at once.
            if (!pauseVideo && timeLineSpeed == 1) {
                ZJLog.i("playbackxxx-test", TAG + " playTimeLineListener: playTimeLine:" + playTime);
                stopStream();
                if (timeLineView.timeLineVideoList != null && timeLineView.timeLineVideoList.size() > 0) {
                    control_video_ll.setVisibility(VISIBLE);
                }
                ZJLog.i("playback***-EventT", TAG + " onPlayTimeLine 2222 time:" + playTime);
                // An empty time means there is no recording at this point, so the no-video view is
                // shown instead of playing.
                if (TextUtils.isEmpty(playTime)) {
                    showNoVideoView();
                } else {
                    // If this time needs an event unlock, playback stops here and curPlayTime is
                    // left as it was.
                    if (requestEventUnlockForTime(playTime)) {
                        return;
                    }
                    curPlayTime = playTime;
                    showImageByTime(playTime, false);
                    refreshCurTime(playTime);
                    playVideo(playTime);
                }
            }
        }
    };

    public void setFragmentManager(FragmentManager fm) {
    }

    boolean pauseSpeed;
    boolean pauseVideo;

    Runnable chargeRunnable = new Runnable() {
        @Override
        public void run() {
            // A null calendar list counts as zero entries.
            int size = calendarInfoList != null ? calendarInfoList.size() : 0;
            getTimeLineData(size);
        }
    };

    //hide play control layout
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
    private ArrayList<EventFilterBean> selectEventFilter = new ArrayList<>();

}
