package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.log.Logger;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.callback.IExactEventPlaybackCallback;
import com.evlevio.smarthome.viewer.callback.IPlayStatusCallback;
import com.evlevio.smarthome.viewer.callback.ITimeLinePlayCallback;
import com.evlevio.smarthome.viewer.callback.IUnlockEventPlay;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.DialogUtils;
import com.haibin.calendarview.CalendarView;
import io.reactivex.disposables.Disposable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import java.util.HashMap;
import java.util.HashSet;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.activor.CurrentWiFiInfo;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.business.impl.NativeOld;
import com.evlevio.smarthome.viewer.util.JsonSerializer;
import android.view.WindowManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmServiceBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.haibin.calendarview.Calendar;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickCallback;
import com.evlevio.smarthome.viewer.util.StatusBarUtils;
import android.view.ViewGroup;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.evlevio.smarthome.viewer.util.PlayBackExtKt;
import rxutil.RxTimer;
import java.util.concurrent.TimeUnit;
import callback.IntCallback;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback;
import com.google.gson.reflect.TypeToken;
import android.util.AttributeSet;

@SuppressWarnings("ALL")
class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = HMTimeLineViewBase.class.getName();

    private static final long EXACT_EVENT_RETRY_DELAY_MILLIS = 1000L;
    private static final long EXACT_EVENT_STREAM_TIMEOUT_MILLIS = 10000L;
    private static final int MAX_EXACT_EVENT_LOOKUP_RETRIES = 2;
    private static final int MAX_EXACT_EVENT_STREAM_RETRIES = 1;
    private static final long SCROLL_PLAYBACK_RESTART_DELAY_MS = 100L;
    /**
     * When true, initView hides the system navigation bar, back_rl is shown, and the portrait
     * player and event image get the status bar height added to their 16:9 height.
     */
    private boolean showNavigationBar = false;
    private Context context;
    private FragmentManager mFragmentManager;
    private LinearLayout calendar_layout;
    private ConstraintLayout event_filter_background_view;
    private RelativeLayout eventListView_rl;
    private CalendarView calendar_view;
    /**
     * Zoom state flipped by zoom_iv: while true the next tap calls zoomIn(2, curPlayTime), while
     * false it calls zoomOut(1, curPlayTime).
     */
    private boolean isEnlarge = true;
    private CustomImageView alarm_image_iv;
    /**
     * Layout params of the player background and event image, captured in initView and rewritten
     * by rotation, reLayoutBackIv and showNavigationBar.
     */
    private RelativeLayout.LayoutParams camera_bg_params;
    private RelativeLayout.LayoutParams alarmIconParam;
    private TimeLineView timeLineView;
    private ZJMediaRenderView hmMediaRenderView;
    private TimeBean mTimeBean;
    private EventRecyclerAdapter eventRecyclerAdapter;
    private SelectEventFilterAdapter selectEventFilterAdapter;

    /**
     * Filter beans for time line mode; they may be restored from preferences in startTimeLine, in
     * which case initEventFilterLayout leaves them as loaded.
     */
    private List<EventFilterBean> timeLineEventFilterBeans;

    /**
     * Beans that were checked at the last refreshEventFilterView; onGetTimeLineEvent keeps only
     * events whose id matches one of them, and an empty list means no filtering.
     */
    private ArrayList<EventFilterBean> selectEventFilter = new ArrayList<>();
    private EventFilterBean eventFilterBean;
    /**
     * Filter beans for event list mode, built once by initEventFilterLayout from the device's
     * algorithm events or alarm policy.
     */
    private List<EventFilterBean> eventFilterBeans;
    /**
     * Main-looper handler that runs the posted and delayed tasks of this view; onDestroy empties
     * its whole queue with removeCallbacksAndMessages(null).
     */
    MyHandler handler;

    private boolean isPlayVoice = false;
    /**
     * Orientation this view last requested or saw; full_screen toggles it, backPressed turns
     * landscape back to portrait, and onConfigurationChanged resyncs it with the real
     * configuration.
     */
    private int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    private ImageButton forward_imgBtn;

    private String deviceId;
    private int cameraIndex = 0;
    private String deviceName;
    /**
     * Mode passed to startTimeLine. 1003 plays through startCloudStream and enables event images
     * and event unlock; 1002 is the only mode in which isSupportSpeed can be true and in which
     * timeline data loads without waiting for charge packages.
     */
    private int timeLineMode = 1002;
    /**
     * Playback speed code: 1 is a normal stream; 2, 3 and 100 are simulated by an RxTimer moving
     * the playhead; 101 is the smart mode while it plays a real stream across one event before
     * dropping back to 100.
     */
    private int timeLineSpeed = 1;

    private final int DELAY_MILLIS = 3000;
    /**
     * Read by recvFirstVideoFrame: true resumes playback on the first frame, false pauses it
     * there.
     */
    private boolean isAutoPlay = true; // 是否自动进入播放
    /**
     * Packages returned by getDeviceChargePackage; isCharge treats any IN_EFFECT entry as a paid
     * plan, and a null or empty list as none.
     */
    private List<ChargePackageBean> chargePackageList;
    private DialogUtils dialog;
    /**
     * Subscription of the speed-play timer; stopSpeedPlay disposes it and sets it back to null so
     * it can be restarted.
     */
    private Disposable disposable;//默认是时间轴模式
    /**
     * Whether filter entry points may be shown; enableFilterEvent forces it back to false when the
     * device supports none of the filterable events.
     */
    private boolean enableFilterEvent = false;

    // 打开面板之前需要检测是否以开启列表筛选
    private boolean checkFiltered;

    // 打开具体事件之前告知列表已筛选好正确的事件列表
    private boolean needCheckFilter;
    /**
     * Days that have recordings, appended by onGetTimeLineCalendar; selectCalendarDate shows no
     * video for a day missing from a non-empty list, and its size is passed to setParam.
     */
    private List<String> calendarInfoList = new ArrayList<>();
    /**
     * When true, timeline_menu stays hidden, so the user cannot switch to the event list.
     */
    private Boolean isNotEventList = false;
    /**
     * Playhead as a "yyyy-MM-dd HH:mm:ss" string; because that format is fixed width, the string
     * compareTo calls used throughout order times the same way as their timestamps.
     */
    private String curPlayTime;
    private EventFilterAdapter eventFilterAdapter;
    private Map<String, String> recordIconPathMap = new HashMap<>();
    private Map<String, String> cloudIconPathMap = new HashMap<>();
    /**
     * Glide options for the bitmap loads in showImageByTime, caching both source and transformed
     * images on disk.
     */
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    /**
     * Requests registered through addTask; onDestroy calls cancelRequest on each.
     */
    protected List<ITask> tasks = new ArrayList<>();

    private boolean showDownload;
    private ITimeLinePlayCallback timeLinePlayCallback;
    /**
     * End time of the event the smart mode is playing at real speed; once curPlayTime passes it,
     * updateTimeStamp returns to simulated speed.
     */
    private String smartEndTime;
    /**
     * Set by setPlayListNoPackage; while false every unlock and preview check passes playback
     * straight through.
     */
    private boolean supportEventUnlock = false;

    // 下载面板
    private DownloadView download_view;

    private HMTimeLineView.DownloadVideoCallback downloadVideoCallback;             //支持事件解锁
    /**
     * Cloud event ids that may play their full duration; filled from the list given to
     * setPlayListNoPackage.
     */
    private final Set<String> unlockedCloudEids = new HashSet<>();
    private IUnlockEventPlay unlockEventPlayCallback;
    private IExactEventPlaybackCallback exactEventPlaybackCallback;
    IPlayStatusCallback mPlayStatusCallback;
    private ZJMediaRenderView.FirstVideoFrameShowCallback mFirstVideoFrameShowCallback;
    /**
     * Key (cloud event id, or create time if that is empty) of the event image now shown, so
     * showImageByTime reloads the image only when the event under the playhead changes.
     */
    private String loadedPreviewEventKey;
    /**
     * Cache for findEventForTime: the list instance searched and the matched event's start and end
     * timestamps, reused while the same list is in place and the time falls inside that window.
     */
    private List<EventBean> cachedPreviewEventList;
    private EventBean cachedPreviewEvent;
    private long cachedPreviewStartTimestamp = -1;
    private long cachedPreviewEndTimestamp = -1;
    /**
     * Event whose playback is limited; isEventPlaybackLimitReached only counts time while it is
     * set.
     */
    private EventBean previewingEvent;
    /**
     * Preview length in seconds for locked events; zero disables previews, so canPreviewEvent
     * fails and autoPlayLatestEventIfNeeded does nothing.
     */
    private int eventPreviewDurationSeconds;
    /**
     * Allowed play time of previewingEvent in milliseconds: its duration times 1000 when unlocked,
     * or the preview seconds times 1000.
     */
    private long eventPlaybackLimitMillis;
    /**
     * Set once the limit is hit, so isEventPlaybackLimitReached reports it at most once per event
     * play.
     */
    private boolean eventPlaybackLimitReached;
    /**
     * Set just before completeEventPlayback stops the stream at the event limit, and cleared again
     * by startTimeLine and onDestroy.
     */
    boolean suppressPlayEndAfterEventLimit;
    /**
     * Stream timestamp at which the current event limit started counting; -1 means the next
     * timestamp becomes the anchor.
     */
    private long eventPlaybackStartTimestamp = -1;
    /**
     * Locked events whose preview has already run; canPreviewEvent refuses them, so a second try
     * goes to the unlock callback instead.
     */
    private final Set<String> previewFinishedCloudEids = new HashSet<>();
    /**
     * Delayed playback queued by scheduleScrollPlayback; kept so a newer scroll stop or
     * invalidatePendingScrollPlayback can cancel it.
     */
    private Runnable pendingScrollPlayback;
    /**
     * Cloud event id requested through startCloudEventTimeLine; while non-empty, onPlayTimeLine
     * ignores time-based playback.
     */
    private String pendingExactEventCloudEid;
    /**
     * Event handed from startExactEventPlaybackIfReady to the next startStream call, which reads
     * it and clears it at once, so it applies to one stream only.
     */
    private EventBean exactEventForNextStream;
    /**
     * Exact event and stream session waiting for confirmation: the first timestamp of that session
     * reports success, while its timeout or a stream failure reports an error.
     */
    private String exactEventStreamCloudEid;
    /**
     * True only during startCloudEventTimeLine's call to startTimeLine, so that call keeps the
     * pending exact event instead of clearing it.
     */
    private boolean retainPendingExactEventOnStart;
    /**
     * Lookup retries used for the pending exact event; retryExactEventLookup gives up after two.
     */
    private int exactEventLookupRetryCount;
    /**
     * Stream retries used for the pending exact event, bounded by
     * MAX_EXACT_EVENT_STREAM_RETRY_COUNT.
     */
    private int exactEventStreamRetryCount;
    /**
     * Counter bumped by startStream and invalidatePendingScrollPlayback; callbacks capture its
     * value and drop their work when it has changed. It is volatile because onTimeStampChanged
     * reads it before posting to the handler.
     */
    volatile long streamSessionGeneration = 0L;  //已解锁的云事件
    long exactEventStreamSession = -1;
    /**
     * Set once a latest or exact event has been started since the last startTimeLine, so
     * autoPlayLatestEventIfNeeded does not override it.
     */
    private boolean initialEventPlaybackStarted;
    private Runnable exactEventStreamTimeout;
    private Runnable exactEventLookupRetry;
    /**
     * Reports VODTypeEnum.SUCCESS with code 0 to the status callback as soon as the render view
     * creates its stream channel.
     */
    ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback = new ZJMediaRenderView.StreamChannelCreatedCallback() {
        @Override
        public void onStreamChannelCreated() {
            if(null != mPlayStatusCallback) {
                mPlayStatusCallback.onStatus(VODTypeEnum.SUCCESS, 0);
            }
        }
    }; // 第一帧视频回调

    /**
     * On the first decoded frame this forwards to the external callback, marks revFirstFrame, then
     * posts activateVoice and recvFirstVideoFrame to the main thread so the view work happens
     * there.
     */
    ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback = new ZJMediaRenderView.FirstVideoFrameShowCallback() {

        @Override
        public void onFirstVideoFrameShow() {
            if (mFirstVideoFrameShowCallback != null) {
                mFirstVideoFrameShowCallback.onFirstVideoFrameShow();
            }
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
    ZJMediaRenderView.PlayCallback playCallback = new HMTimeLineViewBasePlayCallback(this);

    /**
     * Turns time line drags into playhead, thumbnail and download-range updates, stops playback
     * while dragging and restarts it on release.
     */
    BaseTimeLineView.OnScrollListener onScrollListener = new BaseTimeLineView.OnScrollListener() {
        @Override
        public void onScroll(String time, int posterY) {
            // Acts only while timeLineView.isTouch is set; download and zoom stay unclickable
            // until onScrollStop re-enables them.
            if(timeLineView.isTouch) {// check scroll operation.
                if (timeline_download.isClickable()) {
                    timeline_download.setClickable(false);
                }
                zoom_iv.setClickable(false);
                refreshCurTime(time);
                showImageByTime(time, false);
                // In download mode the range end follows the finger but is capped at 1,800,000 ms,
                // which is 30 minutes, from the range start.
                if (downloading) {
                    long duration = ZJUtil.calculateTime(downloadStartTime, time, "yyyy-MM-dd HH:mm:ss");//get the running time.
                    String selectedTime = downloadStartTime;
                    // Example: with the range start at 10:00:00 and the finger at 10:40:00 the
                    // magnitude is 40 minutes, over the cap, so the end is pinned 30 minutes from
                    // the start on the side the sign gives, the line is scrolled there and the
                    // shown duration becomes exactly 30 minutes.
                    if (duration > 1800000L || duration < -1800000L) {
                        if (duration > 0) {
                            // Right-to-left layouts compute the pinned end from timestamps with
                            // stampToDate rather than with calculateByMilliSecond.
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
                        duration = 1800000L;
                    } else {
                        downloadEndTime = time; //duration < 30min
                    }
                    // The duration may be negative when the end lies on the other side of the
                    // start, so its magnitude is shown.
                    download_view.setDuration(Math.abs(duration));
                    download_view.setDownloadEndPos(timeLineView.getPositionByTime(downloadEndTime));
                }
            }
        }

        @Override
        public void onScrollStart() {
            // mIsScrolling keeps the body to one run per drag, as repeated start events arrive
            // before onScrollStop clears it.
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
                // Any open calendar is closed and the detail container gets its dp_2 elevation
                // back.
                if (calendar_layout.getVisibility() == VISIBLE || calendar_fl.getVisibility() == VISIBLE) {
                    calendar_layout.setVisibility(GONE);
                    calendar_fl.setVisibility(GONE);
                    detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
                }
                // In download mode the stream stays stopped and only the range start marker is
                // placed; otherwise the normal stream or the speed timer is stopped.
                if (downloading) {
                    download_view.setDownloadStartPos(timeLineView.getPositionByTime(downloadStartTime));
                } else {
                    ZJLog.d("playback***-test", TAG + " onScrollStart");
                    if (timeLineSpeed == 1) {
                        stopStream();
                    } else {
                        stopSpeedPlay();
                        // Smart mode 101 was playing a real stream that is now gone, so it drops
                        // back to the simulated 100 state and forgets the event end.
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
            // When position marks exist, a stop above topPos reads as the latest recorded time,
            // taking the part after the space, and a stop below bottomPos reads as midnight.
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

            curPlayTime = time;
            showImageByTime(time, false);
            // start_download is enabled only when checkDownload finds a recording overlapping the
            // selected range.
            if (downloading) {
                if (checkDownload()) {
                    start_download.setClickable(true);
                    start_download.setTextColor(getResources().getColor(R.color.color_333333));
                } else {
                    start_download.setClickable(false);
                    start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                }
            } else {
                // Speed modes restart the timer from the new curPlayTime, but only once thumbnails
                // have finished loading.
                if (timeLineSpeed != 1) {
                    if (isDownloadImageSuccess) {
                        stopSpeedPlay();
                        startSpeedPlay();
                    }
                } else {
                    ZJLog.d("playback***-test", TAG + " onScrollStop");
                    // Normal speed waits for scheduleScrollPlayback's short delay, so quick
                    // repeated stops start only one stream.
                    scheduleScrollPlayback(time);
                }
            }
        }
    };

    /**
     * Called by the time line when it asks for playback at a time; it forwards the time, then
     * plays only in normal speed while not paused.
     */
    BaseTimeLineView.PlayTimeLineListener playTimeLineListener = new BaseTimeLineView.PlayTimeLineListener() {
        @Override
        public void onPlayTimeLine(String time) {
            // An exact event is being looked up, and playing by time now would start a second
            // stream that races it.
            if (hasPendingExactEventPlayback()) {
                ZJLog.i(TAG, "wait exact cloud event before time playback, cloudEid:"
                        + pendingExactEventCloudEid + ", time:" + time);
                return;
            }
            Logger.INSTANCE.info("HMTimeLineViewBase", "onPlayTimeLine time:" + time + ",playCallback is null :"
                    + (timeLinePlayCallback != null));
            if (timeLinePlayCallback != null) {
                timeLinePlayCallback.onPlayTimeLine(time);
            }
            if (!pauseVideo && timeLineSpeed == 1) {
                ZJLog.i("playbackxxx-test", TAG + " playTimeLineListener: playTimeLine:" + time);
                stopStream();
                if (timeLineView.timeLineVideoList != null && timeLineView.timeLineVideoList.size() > 0) {
                    control_video_ll.setVisibility(VISIBLE);
                }
                ZJLog.i("playback***-EventT", TAG + " onPlayTimeLine 2222 time:" + time);
                if (TextUtils.isEmpty(time)) {
                    showNoVideoView();
                } else {
                    // When the time falls on a locked event, the unlock callback has been raised
                    // and no stream is started.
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

    /**
     * Glide target for thumbnail bitmaps; fisheye devices get the image cropped by cropFishBitmap,
     * and the bitmap is then set on the main thread, hiding the no-video layer. Failures and
     * clears leave the current image in place.
     */
    CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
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

    /**
     * Fallback run 5 seconds after startTimeLine in modes other than 1002, so timeline data loads
     * even if the charge package request never answers; getTimeLineData's hasCall guard makes a
     * second call a no-op.
     */
    Runnable chargeRunnable = new Runnable() {
        @Override
        public void run() {
            int size = calendarInfoList != null ? calendarInfoList.size() : 0;
            getTimeLineData(size);
        }
    };

    /**
     * Handler on the main looper holding the view; only message 1000 is acted on.
     */
    public static class MyHandler extends Handler {
        private HMTimeLineViewBase hmTimeLineViewBase;

        public MyHandler(Looper mainloop, HMTimeLineViewBase hmTimeLineViewBase) {
            super(mainloop);
            this.hmTimeLineViewBase = new WeakReference<>(hmTimeLineViewBase).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                Logger.INSTANCE.info("playbackxxx-test", "MyHandler handleMessage");
                // Message 1000 moves the playhead only while neither normal playback nor speed
                // play is paused.
                if(!hmTimeLineViewBase.pauseVideo && !hmTimeLineViewBase.pauseSpeed) {
                    hmTimeLineViewBase.updateTimeStamp();
                }
            }
        }
    }
    private RelativeLayout detail_container_rl;

    private LinearLayout control_video_ll;

    private TextView current_time_tv;
    private String currentDate;
    /**
     * True while the time line is shown, false while the event list is shown; showEventListUI
     * flips it.
     */
    private boolean isTimeLine = true;
    /**
     * True between opening the download panel on the time line and cancelDownload; it freezes
     * normal scroll playback and keeps overLatestTime from moving the indicator.
     */
    private boolean downloading = false;
    /**
     * Set by the first-frame callback and cleared by stopStream; the video click handler shows
     * control_video_ll only while it is set.
     */
    private boolean revFirstFrame;
    /**
     * Package-visible pause flag checked by MyHandler, the timestamp callback and the speed timer
     * before moving the playhead.
     */
    boolean pauseVideo;
    /**
     * Start time given to startTimeLine; empty means today, which is also the only case in which
     * the latest event auto-plays.
     */
    private String mGivenTime;
    /**
     * Download range bounds as time strings; they may be in either order until startDownload or
     * the start_download click puts them in order.
     */
    private String downloadStartTime;
    private String downloadEndTime;
    private boolean isSpeedPlayVisible = true;
    private ImageView zoom_iv;
    private RelativeLayout play_control_rl;
    private ImageView timeline_download;
    private RelativeLayout progressBar_rl;
    private RelativeLayout no_video_rl;
    private TextView start_download;
    private FrameLayout calendar_fl;
    private boolean isDownloadVisible = true;
    private boolean isPersian = false;
    private Animation alpha_in;
    private boolean mIsScrolling = false;

    /**
     * Set when thumbnail loading reports completion; the speed modes wait for it before starting
     * their timer.
     */
    private boolean isDownloadImageSuccess = false;

    public HMTimeLineViewBase(Context context) {
        super(context);
        init(context);
    }

    // plays the newest cloud event of today once, if nothing else was asked for
    private void autoPlayLatestEventIfNeeded() {
        // All must hold: no event started yet since startTimeLine, unlock support, a preview
        // length above zero, no given start time, and currentDate equal to today's GMT date.
        if (!initialEventPlaybackStarted && supportEventUnlock && eventPreviewDurationSeconds > 0
                && TextUtils.isEmpty(mGivenTime) && TextUtils.equals(currentDate, ZJUtil.date2StringGMT("yyyy-MM-dd"))) {
            if (timeLineView != null) {
                List<EventBean> timeLineEventList = timeLineView.timeLineEventList;
                if (timeLineEventList != null && !timeLineEventList.isEmpty()) {
                    EventBean latestEvent = null;
                    // Keeps the event with the greatest create timestamp among those having both a
                    // cloud event id and a create time; with events at 09:10:00 and 11:45:00 the
                    // 11:45:00 one wins.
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
                        initialEventPlaybackStarted = true;
                        stopStream();
                        // A locked event with no preview left raises the unlock callback instead;
                        // otherwise the time line moves to the event and it plays.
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
        // In landscape, back only returns to portrait and does not leave the screen. The
        // context must be an Activity, or the cast fails.
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            orientationStatus = Configuration.ORIENTATION_PORTRAIT;
            hmMediaRenderView.orientationChanged(Configuration.ORIENTATION_PORTRAIT);
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        ZJLog.i("playback***-test", TAG + " backPressed null");
        // Leaving the screen stops the stream and releases everything before the activity
        // finishes.
        stopStream();
        destroy();
        ((Activity) context).finish();
    }

    /**
     * Starts a limited play of the event; a negative limit is clamped to 0, which
     * isEventPlaybackLimitReached treats as no limit, and the clock reset makes the next timestamp
     * the start.
     */
    private void beginEventPlayback(EventBean event, long limitMillis) {
        previewingEvent = event;
        eventPlaybackLimitMillis = Math.max(0L, limitMillis);
        resetEventPlaybackClock();
    }

    private RelativeLayout event_filter_menu;
    private RelativeLayout timeline_menu;
    private ImageView filter_iv;
    private LinearLayout time_line;
    private RelativeLayout download_rl;

    private long curTimeStamp;
    boolean pauseSpeed;

    /**
     * Saves the selected filter indexes as JSON in the "check_info_" plus device id preferences,
     * under a key that gains the suffix "isTimeLine" for time line mode so both modes keep
     * separate selections.
     */
    private void cacheEventSelectIndex(boolean isTimeLine) {
        EventFilterAdapter eventFilterAdapter = this.eventFilterAdapter;
        List<Integer> select_index = isTimeLine ? eventFilterAdapter.getTimeLineSelectIndexs() : eventFilterAdapter.getSelectIndexs();
        context.getSharedPreferences("check_info_" + deviceId, Context.MODE_PRIVATE).edit().putString("select_filter_index" + (isTimeLine ? "isTimeLine" : ""), JsonSerializer.serialize(select_index)).apply();
    }

    /**
     * Same as cacheEventSelectIndex but for the index-to-color map of the selection.
     */
    private void cacheEventSelectColor(boolean isTimeLine) {
        EventFilterAdapter eventFilterAdapter = this.eventFilterAdapter;
        Map<Integer, Integer> select_index = isTimeLine ? eventFilterAdapter.getTimeLineSelectIndexMaps() : eventFilterAdapter.getSelectIndexMaps();
        context.getSharedPreferences("check_info_" + deviceId, Context.MODE_PRIVATE).edit().putString("select_filter_color" + (isTimeLine ? "isTimeLine" : ""), JsonSerializer.serialize(select_index)).apply();
    }

    /**
     * True when the range has two distinct non-empty ends and at least one recording overlaps it;
     * the ends are put in order first so a backwards drag works the same.
     */
    private boolean checkDownload() {
        if (TextUtils.isEmpty(downloadStartTime) || TextUtils.isEmpty(downloadEndTime)) {
            return false;
        } else if (downloadStartTime.equals(downloadEndTime)) {
            return false;
        } else {
            if (timeLineView.timeLineVideoList == null || timeLineView.timeLineVideoList.size() == 0) {
                return false;
            } else {
                String startDownloadTime;
                String endDownloadTime;
                if (downloadStartTime.compareTo(downloadEndTime) > 0) {
                    startDownloadTime = downloadEndTime;
                    endDownloadTime = downloadStartTime;
                } else {
                    startDownloadTime = downloadStartTime;
                    endDownloadTime = downloadEndTime;
                }
                for (RecordBean recordBean : timeLineView.timeLineVideoList) {
                    String startTime = recordBean.getStartTime();
                    String endTime = recordBean.getEndTime();
                    // A recording overlaps if its start lies in the range, its end lies in the
                    // range, or it covers the whole range; for a range 10:00:00 to 10:20:00, a
                    // recording 09:50:00 to 10:05:00 matches by its end.
                    if ((startTime.compareTo(endDownloadTime) <= 0 && startTime.compareTo(startDownloadTime) >= 0)
                            || (endTime.compareTo(endDownloadTime) <= 0 && endTime.compareTo(startDownloadTime) >= 0)
                            || (startTime.compareTo(startDownloadTime) <= 0 && endTime.compareTo(endDownloadTime) >= 0)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Runs at most once per request: a date change or zoom sets needCheckFilter and clears
     * checkFiltered, and this reapplies the current filter to the time line or the list.
     */
    private void checkFilterByChangeDate() {
        if (needCheckFilter && !checkFiltered) {
            needCheckFilter = false;
            checkFiltered = true;
            if (isTimeLine) {
                timeLineView.showFilterView(timeLineEventFilterBeans);
            } else {
                refreshEventFilterView(eventFilterBeans);
            }
        }
    }

    /**
     * Decides whether download may start: 4G devices may always, a phone on the device's subnet
     * may, devices without cloud get a notice, and the rest need an active charge package, with a
     * dialog offering to buy one when missing.
     */
    private boolean canDownload(NetworkBean netWorkBean) {
        ZJLog.d(TAG, "BuildConfig.FLAVOR:Care");
        if (netWorkBean != null) {
            Logger.INSTANCE.info(TAG, "netWorkInfo:" + netWorkBean.toString());
        }

        if (ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().isSupport4G()) {
            return true;
        }

        CurrentWiFiInfo currentWiFiInfo = new CurrentWiFiInfo().invoke(context);

        boolean isAvailedDevice = false;
        if (currentWiFiInfo != null && netWorkBean != null) {
            Logger.INSTANCE.info(TAG, "currentWiFiInfo:" + currentWiFiInfo.toString());
            String currentWIFI = currentWiFiInfo.getGateIp();
            String deviceWIFI = netWorkBean.getIpAddress();

            Logger.INSTANCE.trace(TAG, "gateIp:" + currentWIFI + "  ipAddress = " + deviceWIFI);
            // The subnet is the address up to its last dot, so "a.b.c.1" and "a.b.c.20" both
            // become "a.b.c" and count as the same network.
            currentWIFI = !TextUtils.isEmpty(currentWIFI) ? currentWIFI.substring(0, currentWIFI.lastIndexOf('.')) : "";
            deviceWIFI = !TextUtils.isEmpty(deviceWIFI) ? deviceWIFI.substring(0, deviceWIFI.lastIndexOf('.')) : "";

            isAvailedDevice = currentWIFI.equals(deviceWIFI);
        }

        Logger.INSTANCE.trace(TAG, "getWifiSSID:" + (netWorkBean != null ? netWorkBean.getWifiSSID() : "") + "  currentWifi = " + currentWiFiInfo.getSsid());

        // On the same subnet download is allowed whatever isOldDevice returns.
        if (NativeOld.getInstance().isOldDevice(deviceId) == 1 && isAvailedDevice){
            return true;
        }
        if (NativeOld.getInstance().isOldDevice(deviceId) != 1 && isAvailedDevice){
            return true;
        }

        if (!ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().isSupportCloud()) {
            openDialogToBuyCloud(R.string.remote_download_not_supported, R.string.ok_btn, deviceId, false, false);
            return false;
        } else {
            boolean charged = isCharge();
            Logger.INSTANCE.info("HMTimeLineViewBase","canDownload charged:" + charged + ",chargePackageList = " + (chargePackageList != null ? chargePackageList.size():-1));

            // In mode 1003 any loaded recording counts as paid, so no purchase dialog appears.
            if (timeLineMode == 1003) {
                List<RecordBean> timeLineVideoList = timeLineView.timeLineVideoList;
                if (timeLineVideoList != null && !timeLineVideoList.isEmpty()) {
                    charged = true;
                }
            }

            if (!charged) {
                openDialogToBuyCloud(R.string.client_download_sdcard_record_buy_cloud_service_dialog_tips, R.string.cloudlist_cloud_service_get_btn, deviceId, true, true);
            }
            return charged;
        }
    }

    /**
     * Previews are allowed only with a positive preview length, on today's GMT date, and once per
     * cloud event id.
     */
    private boolean canPreviewEvent(EventBean eventBean) {
        return eventPreviewDurationSeconds > 0
                && TextUtils.equals(currentDate, ZJUtil.date2StringGMT("yyyy-MM-dd"))
                && !previewFinishedCloudEids.contains(eventBean.getCloudEid());
    }

    /**
     * Leaves download mode: hides the panel, restores the zoom, menu and filter buttons and the
     * indicator's dp_50 margin, scrolls back to where download started, makes the range start the
     * playhead, clears the range and resumes playback.
     */
    private void cancelDownload() {
        downloading = false;
        download_rl.setVisibility(View.GONE);
        download_view.setVisibility(View.GONE);
        eventRecyclerAdapter.setDownload(false);

        zoom_iv.setVisibility(View.VISIBLE);
        timeline_menu.setVisibility(isNotEventList ? View.GONE : View.VISIBLE);
        filter_iv.setVisibility(enableFilterEvent ? View.VISIBLE : View.GONE);

        LayoutParams lp = (LayoutParams) time_line.getLayoutParams();
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_50);
        time_line.setLayoutParams(lp);

        if (isTimeLine) {
            timeLineView.setDownloading(false, 0);
            timeLineView.smoothScrollTo(0, oldPos);
            if (!TextUtils.isEmpty(downloadStartTime)) {
                refreshCurTime(downloadStartTime);
                curPlayTime = downloadStartTime;
            }
        } else {
            event_filter_menu.setVisibility(View.VISIBLE);
        }
        download_view.clear();
        downloadStartTime = "";
        downloadEndTime = "";

        resumeVideo();

        // The zoom and speed menus set pauseSpeed too, and leaving download releases it.
        if (pauseSpeed) {
            pauseSpeed = false;
        }
    }
    /**
     * Time line pixel position of the playhead when the download panel opened; cancelDownload
     * scrolls back to it.
     */
    private int oldPos;

    /**
     * Marks the session that should confirm the exact event and arms a 10 s timeout failing it
     * with code 5; clearing first keeps at most one timeout pending.
     */
    private void beginExactEventStream(String cloudEid, long session) {
        clearExactEventStreamPending();
        exactEventStreamCloudEid = cloudEid;
        exactEventStreamSession = session;
        exactEventStreamTimeout = new Runnable() {
            @Override
            public void run() {
                handleExactEventStreamFailure(session, 5);
            }
        };
        handler.postDelayed(exactEventStreamTimeout, 10000L);
    }

    /**
     * Ends any limited event play, so timestamps stop counting toward a limit.
     */
    private void clearActiveEventPlayback() {
        previewingEvent = null;
        eventPlaybackStartTimestamp = -1L;
        eventPlaybackLimitMillis = 0L;
        eventPlaybackLimitReached = false;
    }

    /**
     * Forgets the cached event lookup and shown event image key; needed whenever the event list or
     * day changes.
     */
    private void clearCloudPreviewCache() {
        cachedPreviewEvent = null;
        cachedPreviewEventList = null;
        cachedPreviewStartTimestamp = -1L;
        cachedPreviewEndTimestamp = -1L;
        loadedPreviewEventKey = null;
    }

    private void clearExactEventStreamPending() {
        if (handler != null && exactEventStreamTimeout != null) {
            handler.removeCallbacks(exactEventStreamTimeout);
        }
        exactEventStreamTimeout = null;
        exactEventStreamCloudEid = null;
        exactEventStreamSession = -1L;
    }

    /**
     * Drops the exact event request with its retry counters, lookup retry and stream timeout, so
     * no late callback can act on it.
     */
    private void clearPendingExactEventPlayback() {
        pendingExactEventCloudEid = null;
        exactEventForNextStream = null;
        exactEventLookupRetryCount = 0;
        exactEventStreamRetryCount = 0;
        if (handler != null && exactEventLookupRetry != null) {
            handler.removeCallbacks(exactEventLookupRetry);
        }
        exactEventLookupRetry = null;
        clearExactEventStreamPending();
    }

    /**
     * The first timestamp of the confirming session proves the exact event is playing; the id is
     * copied before clearing because clearing sets it to null.
     */
    private void completeExactEventPlaybackIfStarted(long session) {
        if (session != exactEventStreamSession || TextUtils.isEmpty(exactEventStreamCloudEid)) {
            return;
        }

        String cloudEid = exactEventStreamCloudEid;
        clearPendingExactEventPlayback();
        if (exactEventPlaybackCallback != null) {
            exactEventPlaybackCallback.onExactEventPlaybackStarted(deviceId, cloudEid);
        }
    }

    /**
     * Stops a limited event play when its time is up: locked events are marked as previewed and
     * passed to the unlock callback, unlocked events just stop.
     */
    private void completeEventPlayback() {
        EventBean playingEvent = previewingEvent;
        if (playingEvent == null || TextUtils.isEmpty(playingEvent.getCloudEid())) {
            return;
        }

        eventPlaybackLimitReached = true;
        boolean wasUnlocked = unlockedCloudEids.contains(playingEvent.getCloudEid());
        if (!wasUnlocked) {
            previewFinishedCloudEids.add(playingEvent.getCloudEid());
        }
        suppressPlayEndAfterEventLimit = true;
        stopStream();
        clearActiveEventPlayback();
        if (!wasUnlocked && unlockEventPlayCallback != null) {
            unlockEventPlayCallback.onUnlockEventPlay(playingEvent);
        }
    }

    /**
     * Builds the timestamp listener for one stream session; timestamps of zero or less and those
     * from a stale session are dropped.
     */
    private ZJMediaRenderView.TimeStampChangedCallback createTimeStampChangedCallback(long streamSession) {
        return new ZJMediaRenderView.TimeStampChangedCallback() {
            @Override
            public void onTimeStampChanged(long timestamp) {
                // The session is checked here and again on the main thread, since a newer stream
                // may start between posting and running.
                if (timestamp <= 0L || streamSession != streamSessionGeneration) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Ignore callbacks from a stream that has since been replaced
                        if (streamSession != streamSessionGeneration) {
                            return;
                        }
                        completeExactEventPlaybackIfStarted(streamSession);
                        Logger.INSTANCE.trace("playbackxxx-test", "TimeStampChangedCallback pauseVideo:" + pauseVideo + "//pauseSpeed:" + pauseSpeed);
                        if (!pauseVideo) {
                            curTimeStamp = timestamp;
                            updateTimeStamp();
                            Logger.INSTANCE.trace("playbackxxx-test", "TimeStampChangedCallback eventPlaybackStartTimestamp:" + eventPlaybackStartTimestamp + ", eventPlaybackLimitMillis:" + eventPlaybackLimitMillis + "//pauseSpeed:" + pauseSpeed);
                            // The limit is checked after the playhead moves, so the time line
                            // shows where playback stopped.
                            if (isEventPlaybackLimitReached(timestamp)) {
                                completeEventPlayback();
                                return;
                            }
                            if (progressBar_rl.getVisibility() == View.VISIBLE) {
                                progressBar_rl.startAnimation(alpha_in);
                                progressBar_rl.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Nothing is dismissed in the layout editor or before a dialog was created.
     */
    private void dismissDialog() {
        if (!isInEditMode() && dialog != null) {
            dialog.dismissDialog();
        }
    }

    /**
     * Reports the exact event failure with the pending id, or the stream id when none is pending,
     * clearing the state first. Codes used here: 1 lookup or load failure or no create time, 2
     * still locked, 3 stream not dispatched, 5 stream timeout; a failed retried stream passes its
     * own code.
     */
    private void failExactEventPlayback(int errorCode) {
        String cloudEid = !TextUtils.isEmpty(pendingExactEventCloudEid) ? pendingExactEventCloudEid : exactEventStreamCloudEid;
        clearPendingExactEventPlayback();
        if (!TextUtils.isEmpty(cloudEid) && exactEventPlaybackCallback != null) {
            exactEventPlaybackCallback.onExactEventPlaybackFailed(deviceId, cloudEid, errorCode);
        }
    }

    /**
     * Applies the confirmed filter: in time line mode the beans, indexes and colors are saved to
     * preferences and the time line redrawn; in list mode the list is refiltered.
     */
    private void fileterEventList() {
        if (isTimeLine) {
            String serialize = JsonSerializer.serialize(timeLineEventFilterBeans);
            context.getSharedPreferences("check_info_" + deviceId, Context.MODE_PRIVATE).edit().putString("check_filter_event", serialize).apply();
            cacheEventSelectIndex(isTimeLine);
            cacheEventSelectColor(isTimeLine);
            timeLineView.showFilterView(eventFilterAdapter.getData());
        } else {
            refreshEventFilterView(eventFilterBeans);
        }
    }

    /**
     * Returns the event whose time window contains the time, or null, with a one-event cache so
     * repeated calls during playback skip the scan.
     */
    @Nullable
    private EventBean findEventForTime(String time) {
        if (timeLineView == null || timeLineView.timeLineEventList == null || TextUtils.isEmpty(time)) {
            return null;
        }

        long timestamp = ZJUtil.dateToStamp(time);
        if (timestamp <= 0) {
            return null;
        }

        List<EventBean> timeLineEventList = timeLineView.timeLineEventList;
        // Only a cached hit is reused; a cached null result always leads to a fresh scan.
        if (cachedPreviewEventList == timeLineEventList
                && cachedPreviewEvent != null
                && timestamp >= cachedPreviewStartTimestamp
                && timestamp <= cachedPreviewEndTimestamp) {
            return cachedPreviewEvent;
        }

        EventBean matchedEvent = null;
        long matchedStartTimestamp = Long.MIN_VALUE;
        long matchedEndTimestamp = -1L;
        for (EventBean eventBean : timeLineEventList) {
            if (eventBean == null || TextUtils.isEmpty(eventBean.getCreateTime())) {
                continue;
            }

            long eventStartTimestamp = ZJUtil.dateToStamp(eventBean.getCreateTime());
            if (eventStartTimestamp <= 0) {
                continue;
            }

            long eventEndTimestamp = TextUtils.isEmpty(eventBean.getEndTime()) ? 0L : ZJUtil.dateToStamp(eventBean.getEndTime());
            // A missing or non-positive end is replaced by start plus duration seconds: an event
            // at 10:00:00 lasting 20 s covers 10:00:00 to 10:00:20, so 10:00:15 matches.
            if (eventEndTimestamp <= eventStartTimestamp) {
                eventEndTimestamp = eventStartTimestamp + eventBean.getDuration() * 1000L;
            }

            // When windows overlap, the event that starts latest wins.
            if (timestamp >= eventStartTimestamp
                    && timestamp <= eventEndTimestamp
                    && eventStartTimestamp > matchedStartTimestamp) {
                matchedEvent = eventBean;
                matchedStartTimestamp = eventStartTimestamp;
                matchedEndTimestamp = eventEndTimestamp;
            }
        }

        cachedPreviewEventList = timeLineEventList;
        cachedPreviewEvent = matchedEvent;
        cachedPreviewStartTimestamp = matchedStartTimestamp;
        cachedPreviewEndTimestamp = matchedEndTimestamp;
        return cachedPreviewEvent;
    }

    /**
     * Binary search over records ordered newest first, as the get(0) latest end in
     * playVideoInternal shows; returns the record with the smallest start still later than the
     * timestamp, or null. Example: starts 12:00, 11:00, 10:00 and a timestamp of 10:30 give the
     * 11:00 record.
     */
    private RecordBean findLastGreaterRecord(@NonNull List<RecordBean> recordList, long comparision) {
        int start = 0;
        int end = recordList.size() - 1;
        RecordBean candidate = null;
        while(start <= end) {
            int middle = (start + end) >>> 1;
            RecordBean middleElementCandidate = recordList.get(middle);
            if (ZJUtil.dateToStamp(middleElementCandidate.getStartTime()) > comparision) {
                start = middle + 1;
                candidate = middleElementCandidate;
            } else {
                end = middle -1;
            }
        }
        return candidate;
    }

    /**
     * Same search for records in ascending start order: starts 10:00, 11:00, 12:00 and a timestamp
     * of 10:30 give the 11:00 record, and null when none start later.
     */
    private RecordBean findNearestNextRecordBinary(@NonNull List<RecordBean> recordList, long comparision) {
        RecordBean candidate = null;
        // Index of the first record starting after the given timestamp, or -1
        int indexOfAcceptable = -1;
        // Binary search over records sorted by start time.
        int start  = 0;
        int end = recordList.size()-1;
        while (start <= end) {
            int center = (start + end) >>> 1;
            RecordBean centerCandidate = recordList.get(center);
            if (ZJUtil.dateToStamp(centerCandidate.getStartTime()) > comparision) {
                end = center - 1;
                // The center record is currently the best candidate;
                // an earlier one may still qualify, so search the left half.
                indexOfAcceptable = center;
            } else {
                // The center record does not qualify, so search the right half.
                start = center+1;
            }
        }
        if (indexOfAcceptable != -1) {
            candidate = recordList.get(indexOfAcceptable);
        }
        return candidate;
    }
    private static final int TIME_STAMP = 1000;
    /**
     * Delay before a failed exact event stream is tried again from the loaded event list.
     */
    private static final int QUERY_EVENT_RETRY_MS = 1000;
    /**
     * One stream retry per exact event, after which the failure is reported.
     */
    private static final int MAX_EXACT_EVENT_STREAM_RETRY_COUNT = 1;
    private TextView calendar_year_text;

    private TextView calendar_month_text;
    private ImageButton arrow_left_btn;
    private ImageButton arrow_right_btn;
    /**
     * Guards getTimeLineData so it runs once per startTimeLine, even when both the charge callback
     * and chargeRunnable fire.
     */
    private boolean hasCall;

    private RecyclerView event_filter_list;

    private RecyclerView event_recyclerView;
    /**
     * End timestamp of the first record in timeLineVideoList, refreshed by playVideoInternal;
     * forward does nothing past it and updateTimeStamp stops there.
     */
    private long finalTimeStamp;

    /**
     * Skips ahead 30 s: from 10:00:00 it targets 10:00:30, playing there if a recording covers it,
     * otherwise from the start of the record before the one whose end was passed.
     */
    private void forward() {
        if (TextUtils.isEmpty(curPlayTime)) return;
        if (timeLineView.timeLineVideoList == null || timeLineView.timeLineVideoList.size() == 0) {
            ZJLog.i("playbackxxx-test", TAG + "forward==3333:");
            showNoVideoView();
            return;
        }
        long timeStamp = ZJUtil.dateToStamp(curPlayTime);
        long nextTimeStamp = timeStamp + 30 * 1000;
        // Past the latest end nothing happens and the current stream keeps running.
        if (nextTimeStamp >= finalTimeStamp) return;
        ZJLog.e("playback***-test", TAG + " forward =" + nextTimeStamp);
        stopStream();
        int sz = timeLineView.timeLineVideoList.size();
        String filter_start_stream_time = "";
        // 前进30秒逻辑
        for (int i = 0; i < sz; i++) {
            RecordBean recordBean = timeLineView.timeLineVideoList.get(i);
            String startTime = recordBean.getStartTime();
            String endTime = recordBean.getEndTime();
            long start = ZJUtil.dateToStamp(startTime);
            long end = ZJUtil.dateToStamp(endTime);
            if (nextTimeStamp >= start) {
                if (nextTimeStamp <= end) {
                    filter_start_stream_time = ZJUtil.stampToDate(nextTimeStamp);
                    break;
                }
                // past the end of this record: jump to the start of the previous record in the list
                if (i - 1 >= 0) {
                    filter_start_stream_time = timeLineView.timeLineVideoList.get(i - 1).getStartTime();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(filter_start_stream_time)) {
            ZJLog.i("playbackxxx-test", TAG + "==4444:");
            showNoVideoView();
        } else {
            ZJLog.i(TAG, "forward:" + filter_start_stream_time);
            scrollTo(filter_start_stream_time);
            startStream(filter_start_stream_time);
        }
    }

    /**
     * Maps each listed event id to its string resource name and keeps the id; an unlisted id gives
     * a bean with neither name nor id set.
     */
    private EventFilterBean getEventFilterBean(boolean timeLine, EventInfBean eventBean) {
        EventFilterBean eventFilterBean = new EventFilterBean();
        if (100000 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.alarm_motion_detect_label));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (100001 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.push_body_detected_alert_title));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (100002 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.sdk_face_recognition));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (100015 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.alarm_face_detect_label));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (200002 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.bird_recognition));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (200003 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.squirrel_detection));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (108300 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.car_detection));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (102900 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.pets_detection));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (100400 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.voice_detection));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (102800 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.crying_detection));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (107000 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.set_power_off_duty_detection));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (110900 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.set_power_package_detection));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (103700 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.timeline_voice_calls));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (107900 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.area_intrusion_warning));
            eventFilterBean.setEventId(eventBean.getEventId());
        } else if (108000 == eventBean.getEventId()) {
            eventFilterBean.setEventName(context.getString(R.string.area_outrusion_warning));
            eventFilterBean.setEventId(eventBean.getEventId());
        }
        return eventFilterBean;
    }

    /**
     * Builds the marker entry for a day with recordings, as used by setSchemeDate.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * hasCall makes this run at most once per startTimeLine, which sets it back. Parameters,
     * calendar list and current day are passed before initTimeLineView() and
     * getTimeLineCalendar().
     */
    private void getTimeLineData(int index) {
        if (hasCall) {
            return;
        }
        hasCall = true;
        timeLineView.setParam(deviceId, cameraIndex, mGivenTime, timeLineMode, index);
        timeLineView.setStorageCalendarList(calendarInfoList);
        timeLineView.setCurrentDay(currentDate);
        timeLineView.initTimeLineView();
        timeLineView.getTimeLineCalendar();
    }

    /**
     * Handles a stream failure for the session waiting on an exact event; stale sessions are
     * ignored. The first failure retries after QUERY_EVENT_RETRY_MS if the same id is still
     * pending, a second shows no video and reports the code.
     */
    final void handleExactEventStreamFailure(long session, int errorCode) {
        if (session != exactEventStreamSession || TextUtils.isEmpty(exactEventStreamCloudEid)) {
            return;
        }
        clearExactEventStreamPending();
        stopStream();
        if (exactEventStreamRetryCount < MAX_EXACT_EVENT_STREAM_RETRY_COUNT) {
            exactEventStreamRetryCount++;
            final String cloudEidKey = pendingExactEventCloudEid;
            // retry only if the same event is still pending
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.equals(cloudEidKey, pendingExactEventCloudEid)) {
                        startExactEventPlaybackIfReady(timeLineView.timeLineEventList);
                    }
                }
            }, QUERY_EVENT_RETRY_MS);
            return;
        }
        showNoVideoView();
        failExactEventPlayback(errorCode);
    }

    private boolean hasPendingExactEventPlayback() {
        return !TextUtils.isEmpty(pendingExactEventCloudEid);
    }

    /**
     * Restarts the 3 s timer that hides the play controls, so each tap keeps them visible 3 s
     * longer.
     */
    private void hideControlView() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Scrolls the event list to the first event whose window contains the playhead and selects it.
     */
    private void indexCurEvent() {
        if (TextUtils.isEmpty(curPlayTime)) return;
        List<EventBean> eventList = timeLineView.timeLineEventList;
        if (eventList == null || eventList.size() == 0) return;
        int len = timeLineView.timeLineEventList.size();
        for (int i = 0; i < len; i++) {
            EventBean eventBean = timeLineView.timeLineEventList.get(i);
            long start = ZJUtil.dateToStamp(eventBean.getCreateTime());
            long end = ZJUtil.dateToStamp(eventBean.getEndTime());
            long cur = ZJUtil.dateToStamp(curPlayTime);
            if (cur >= start && cur <= end) {
                event_recyclerView.scrollToPosition(i);
                eventRecyclerAdapter.setSelectedItem(i);
                break;
            }
        }
    }

    /**
     * The context must be an Activity, because the window flag and later casts need it; the
     * handler is made before initView because initView can post to it.
     */
    private void init(Context context) {
        ((Activity) context).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        this.context = context;
        mTimeBean = new TimeBean();
        handler = new MyHandler(Looper.getMainLooper(), this);
        isPersian = ZJUtil.getCurLanguage() == 15;
        initView();
    }

    /**
     * Sets up the month calendar from 2000-01-01 to today in single-select mode; headers show
     * Persian year and month when the language code is 15, and only clicked dates change the day.
     */
    private void initCalendarView() {
        arrow_left_btn.setOnClickListener(this);
        arrow_right_btn.setOnClickListener(this);

        int curYear = calendar_view.getCurYear();
        int curMonth = calendar_view.getCurMonth();
        int curDay = calendar_view.getCurDay();
        if (ZJUtil.getCurLanguage() == 15) {
            // 波斯
            PersianDate currentPs = DateConverter.getPersianDate(curYear + "-" + curMonth + "-" + curDay, "yyyy-MM-dd");
            curYear = currentPs.getYear();
            curMonth = currentPs.getMonth();
        }
        calendar_year_text.setText(String.valueOf(curYear));
        calendar_month_text.setText(String.valueOf(curMonth));
        calendar_view.setOnlyCurrentMode();
        calendar_view.setRange(2000, 1, 1, calendar_view.getCurYear(), calendar_view.getCurMonth(), calendar_view.getCurDay());
        calendar_view.setSelectSingleMode();
        calendar_view.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                if (isClick) {
                    selectCalendarDate(calendar.toString(), calendar.toString());
                }
            }
        });
        calendar_view.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                int yearNow = year;
                int monthNow = month;
                if (ZJUtil.getCurLanguage() == 15) {
                    // 是波斯语的时候，回调时间转换波斯
                    PersianDate currentPs = DateConverter.getPersianDate(year + "-" + month + "" + "-0", "yyyy-MM-dd");
                    yearNow = currentPs.getYear();
                    monthNow = currentPs.getMonth();
                }
                calendar_year_text.setText(String.valueOf(yearNow));
                calendar_month_text.setText(String.valueOf(monthNow));
            }
        });
    }

    /**
     * Builds the filter lists once, while eventFilterBeans is empty, from the device's algorithm
     * events, and gives the adapter the list for the current mode.
     */
    private void initEventFilterLayout() {
        event_filter_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        eventFilterAdapter = new EventFilterAdapter(context, deviceId);
        event_filter_list.setAdapter(eventFilterAdapter);
        if (eventFilterBeans == null || eventFilterBeans.isEmpty()) {
            AlgorithmInfoBean algorithmInfoBean = ZJViewerSdk.getInstance()
                    .newDeviceInstance(deviceId)
                    .getAlgorithmEvents();
            List<EventInfBean> eventInfBeans = algorithmInfoBean.getEventIdList();
            List<AlgorithmServiceBean> algorithmData = algorithmInfoBean.getServiceList();
            boolean carBag = algorithmData.contains(new AlgorithmServiceBean(0, 300024));
            boolean birdBnx = algorithmData.contains(new AlgorithmServiceBean(0, 300017));
            eventFilterBeans = new ArrayList<>();
            boolean isGetTimeLineEvent = (timeLineEventFilterBeans == null || timeLineEventFilterBeans.size() == 0) ? true : false;
            if (isGetTimeLineEvent) {
                timeLineEventFilterBeans = new ArrayList<>();
            }
            // Ids always offered, plus ids added only when the service list holds the matching
            // AlgorithmServiceBean; carBag and birdBnx gate 102900 and 108300 respectively.
            ArrayList<Integer> list = new ArrayList<Integer>();
            list.add(100000);
            list.add(100001);
            list.add(100002);
            list.add(200003);
            list.add(100015);
            list.add(200002);
            list.add(103700);
            if (algorithmData.contains(new AlgorithmServiceBean(0, 300023))) {
                list.add(102800);
            }
            if (algorithmData.contains(new AlgorithmServiceBean(0, 300043))) {
                list.add(107000);
            }
            if (algorithmData.contains(new AlgorithmServiceBean(0, 300025))) {
                list.add(110900);
            }
            if (carBag) {
                list.add(102900);
            }
            if (birdBnx) {
                list.add(108300);
            }
            if (algorithmData.contains(new AlgorithmServiceBean(0, 300034))) {
                list.add(107900);
            }
            if (algorithmData.contains(new AlgorithmServiceBean(0, 300035))) {
                list.add(108000);
            }
            list.add(100400);
            // Without an event id list, the open events of the MOTION_ALARM policy in the allow
            // list are used.
            if (eventInfBeans == null) {
                // 接口返回老协议
                List<AlarmPolicyBean> alarmPolicyBeans = ZJViewerSdk.getInstance()
                        .newPolicyInstance(deviceId)
                        .getAlarmPolicyInfo();
                for (AlarmPolicyBean alarmPolicyBean : alarmPolicyBeans) {
                    if (alarmPolicyBean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                        List<PolicyEventBean> list_policy = alarmPolicyBean.getPolicyEventList();
                        for (PolicyEventBean policyEventBean : list_policy) {
                            if (list.contains(policyEventBean.getEventId()) && policyEventBean.isOpenFlag()) {
                                EventInfBean eventInfBean = new EventInfBean();
                                eventInfBean.setEventId(policyEventBean.getEventId());
                                EventFilterBean eventFilterBean = getEventFilterBean(false, eventInfBean);
                                eventFilterBeans.add(eventFilterBean);
                                if (isGetTimeLineEvent) {
                                    EventFilterBean eventFilterBean2 = getEventFilterBean(true, eventInfBean);
                                    timeLineEventFilterBeans.add(eventFilterBean2);
                                }
                            }
                        }
                        break;
                    }
                }
            } else {
                for (EventInfBean eventInfBean : eventInfBeans) {
                    // 100000 with isSupportMotion and 100001 with isSupportHuman take the first
                    // branch, skipped on isXmlBirdDevice devices; any other case, including those
                    // ids without support, falls to the allow list and open check.
                    if (eventInfBean.getEventId() == 100000 && DeviceAbilityTools.INSTANCE.isSupportMotion(deviceId) || eventInfBean.getEventId() == 100001 && DeviceAbilityTools.INSTANCE.isSupportHuman(deviceId)) {
                        if (!DeviceAbilityTools.INSTANCE.isXmlBirdDevice(deviceId)) {
                            EventFilterBean eventFilterBean = getEventFilterBean(false, eventInfBean);
                            eventFilterBeans.add(eventFilterBean);
                            if (isGetTimeLineEvent) {
                                EventFilterBean eventFilterBean2 = getEventFilterBean(true, eventInfBean);
                                timeLineEventFilterBeans.add(eventFilterBean2);
                            }
                        }
                    } else if (list.contains(eventInfBean.getEventId()) && eventInfBean.isOpen()) {
                        EventFilterBean eventFilterBean = getEventFilterBean(false, eventInfBean);
                        eventFilterBeans.add(eventFilterBean);
                        if (isGetTimeLineEvent) {
                            EventFilterBean eventFilterBean2 = getEventFilterBean(true, eventInfBean);
                            timeLineEventFilterBeans.add(eventFilterBean2);
                        }
                    }
                }
            }

        }
        if (isTimeLine) {
            eventFilterAdapter.setData(true, timeLineEventFilterBeans);
        } else {
            eventFilterAdapter.setData(false, eventFilterBeans);
        }
    }

    /**
     * Configures the render view for the device: fisheye devices use the side hemisphere VR mode,
     * several cameras with work type 0 count as gunAndBall, and initStream wires the channel,
     * first-frame and play callbacks defined above.
     */
    private void initHmGLMediaView() {
        VRMode vrMode = ZJUtil.isFishCamera(deviceId) ? VRMode.SideHemisphereCamber : VRMode.None;
        int camCount = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceCamCount();
        int workType = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceWorkType();
        boolean gunAndBall = camCount > 1 && workType == 0;
        hmMediaRenderView.setGunAndBallCamera(gunAndBall);
        boolean is16_18 = DeviceAbilityTools.INSTANCE.isStream16_18(deviceId);
        hmMediaRenderView.setStream16_18(is16_18);
        if (gunAndBall || is16_18) {
            // 枪球设备和16:18码流的设备 需要设置显示模式3
            hmMediaRenderView.setVideoScreenMode(3);
        }
        hmMediaRenderView.initStream(deviceId, vrMode, gunAndBall, streamChannelCreatedCallback, firstVideoFrameShowCallback, playCallback);
        hmMediaRenderView.setSmoothMode(true);
    }
    private ImageView timeline_menu_iv;
    // 控制布局
    private View filter_confirm_btn;
    private View speed_common;
    private View speed_2x;
    private View speed_3x;
    private View speed_smart;
    private View line;
    private View cancel_view;
    private RecyclerView select_event_filter_list;
    private TextView timeline_speed;
    private TextView speed_loading_tv;

    private ConstraintLayout noneMessageView;
    private ImageView mark_common_iv;
    private ImageView mark_2x_iv;
    private ImageView mark_3x_iv;
    private ImageView mark_smart_iv;
    private Animation alpha_out;
    private TextView current_day_tv;
    private TextView title_name;
    // 播放,停止,前进
    private ImageButton play_imgBtn;
    private ImageButton replay_imgBtn;

    private TextView cancel_download;
    private RelativeLayout back_rl;
    private RelativeLayout setting_rl;
    private RelativeLayout relayout_camera_bg;
    private TextView download_prompt;
    private FrameLayout timeLineView_container;
    private ConstraintLayout speed_select_view;
    private ImageView mute_iv;
    private ImageView line_image;
    private int width;
    private int height;
    private ConstraintLayout background_view;
    private ConstraintLayout filter_view;
    private ImageView full_screen;

    /**
     * Horizontal chips of the checked filters; tapping one refreshes the adapter and refilters
     * with the current mode's list.
     */
    private void initSelectEventFilterLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        select_event_filter_list.setLayoutManager(manager);
        selectEventFilterAdapter = new SelectEventFilterAdapter(context);
        select_event_filter_list.setAdapter(selectEventFilterAdapter);
        selectEventFilterAdapter.setOnItemClickListener(new OnItemClickCallback<EventFilterBean>() {
            @Override
            public void onItemClick(EventFilterBean bean) {
                if (isTimeLine) {
                    eventFilterAdapter.notifyDataSetChanged();
                    refreshEventFilterView(timeLineEventFilterBeans);
                } else {
                    eventFilterAdapter.notifyDataSetChanged();
                    refreshEventFilterView(eventFilterBeans);
                }
            }
        });
    }

    /**
     * Inflates timeline_view, binds views and click listeners, sets the visibility for the current
     * mode and sizes the player; the time line's callbacks are attached here.
     */
    private void initView() {
        if (showNavigationBar) {
            StatusBarUtils.with((Activity) context).hideNavigationBar(true).init();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.timeline_view, this);
        timeLineView = (TimeLineView) view.findViewById(R.id.timeLineView);
        event_recyclerView = (RecyclerView) view.findViewById(R.id.event_recyclerView);
        time_line = (LinearLayout) view.findViewById(R.id.time_line);
        control_video_ll = (LinearLayout) view.findViewById(R.id.control_video_ll);
        calendar_layout = (LinearLayout) view.findViewById(R.id.calendar_layout);
        calendar_fl = (FrameLayout) view.findViewById(R.id.calendar_fl);
        timeline_download = view.findViewById(R.id.timeline_download);
        back_rl = (RelativeLayout) view.findViewById(R.id.back_rl);
        setting_rl = (RelativeLayout) view.findViewById(R.id.setting_rl);
        detail_container_rl = (RelativeLayout) view.findViewById(R.id.detail_container_rl);
        eventListView_rl = (RelativeLayout) view.findViewById(R.id.eventListView_rl);
        relayout_camera_bg = (RelativeLayout) view.findViewById(R.id.relayout_camera_bg);
        no_video_rl = (RelativeLayout) view.findViewById(R.id.no_video_rl);
        play_control_rl = (RelativeLayout) view.findViewById(R.id.play_control_rl);
        progressBar_rl = (RelativeLayout) view.findViewById(R.id.progressBar_rl);
        download_rl = (RelativeLayout) view.findViewById(R.id.download_rl);
        download_prompt = (TextView) view.findViewById(R.id.download_prompt);
        full_screen = (ImageView) view.findViewById(R.id.full_screen);

        alarm_image_iv = (CustomImageView) view.findViewById(R.id.alarm_image_iv);
        line_image = view.findViewById(R.id.line_image);
        mute_iv = view.findViewById(R.id.mute_iv);
        zoom_iv = view.findViewById(R.id.zoom_iv);

        //textView
        current_day_tv = (TextView) view.findViewById(R.id.current_day_tv);
        current_time_tv = (TextView) view.findViewById(R.id.current_time_tv);
        title_name = (TextView) view.findViewById(R.id.title_name);
        calendar_month_text = (TextView) view.findViewById(R.id.calendar_month_text);
        calendar_year_text = (TextView) view.findViewById(R.id.calendar_year_text);


        cancel_download = (TextView) view.findViewById(R.id.cancel_download);
        start_download = (TextView) view.findViewById(R.id.start_download);

        alpha_in = AnimationUtils.loadAnimation(context, R.anim.zj_alpha_in);
        alpha_out = AnimationUtils.loadAnimation(context, R.anim.zj_alpha_out);
        timeline_menu = view.findViewById(R.id.timeline_menu);
        timeline_menu_iv = view.findViewById(R.id.timeline_menu_iv);

        replay_imgBtn = view.findViewById(R.id.replay_imgBtn);
        play_imgBtn = view.findViewById(R.id.play_imgBtn);
        forward_imgBtn = view.findViewById(R.id.forward_imgBtn);
        arrow_left_btn = view.findViewById(R.id.arrow_left_btn);
        arrow_right_btn = view.findViewById(R.id.arrow_right_btn);

        noneMessageView = view.findViewById(R.id.noneMessageView);
        hmMediaRenderView = view.findViewById(R.id.hmMediaRenderView);
        download_view = view.findViewById(R.id.download_view);
        timeLineView_container = view.findViewById(R.id.timeLineView_container);
        calendar_view = view.findViewById(R.id.calendar_view);
        speed_select_view = view.findViewById(R.id.speed_select_view);
        mark_common_iv = view.findViewById(R.id.mark_common_iv);
        mark_2x_iv = view.findViewById(R.id.mark_2x_iv);
        mark_3x_iv = view.findViewById(R.id.mark_3x_iv);
        mark_smart_iv = view.findViewById(R.id.mark_smart_iv);

        speed_common = view.findViewById(R.id.speed_common);
        speed_2x = view.findViewById(R.id.speed_2x);
        speed_3x = view.findViewById(R.id.speed_3x);
        speed_smart = view.findViewById(R.id.speed_smart);

        cancel_view = view.findViewById(R.id.cancel_view);
        timeline_speed = view.findViewById(R.id.timeline_speed);
        speed_loading_tv = view.findViewById(R.id.speed_loading_tv);

        setDownloadProgress(0);

        background_view = speed_select_view.findViewById(R.id.background_view);

        filter_iv = view.findViewById(R.id.filter_iv);
        event_filter_list = (RecyclerView) view.findViewById(R.id.event_filter_list);
        filter_view = (ConstraintLayout) view.findViewById(R.id.event_filter_view);
        filter_confirm_btn = view.findViewById(R.id.filter_confirm_btn);
        event_filter_menu = (RelativeLayout) view.findViewById(R.id.event_filter_menu);
        select_event_filter_list = (RecyclerView) view.findViewById(R.id.select_event_filter_list);

        line = view.findViewById(R.id.line);

        event_filter_list = view.findViewById(R.id.event_filter_list);

        play_control_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play_control_rl.startAnimation(alpha_in);
                play_control_rl.setVisibility(GONE);
            }
        });
        filter_iv.setOnClickListener(this);
        filter_confirm_btn.setOnClickListener(this);
        filter_view.setOnClickListener(this);
        timeline_speed.setOnClickListener(this);
        speed_common.setOnClickListener(this);
        speed_2x.setOnClickListener(this);
        speed_3x.setOnClickListener(this);
        speed_smart.setOnClickListener(this);
        cancel_view.setOnClickListener(this);
        background_view.setOnClickListener(this);

        play_control_rl.setVisibility(VISIBLE);
        timeLineView.setTimeLineCallback(this);
        timeLineView.setOnScrollListener(onScrollListener);
        timeLineView.setPlayTimeLineListener(playTimeLineListener);
        full_screen.setOnClickListener(this);
        mute_iv.setOnClickListener(this);
        timeline_download.setOnClickListener(this);
        current_day_tv.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        setting_rl.setOnClickListener(this);
        title_name.setText(deviceName);
        timeline_menu.setOnClickListener(this);
        replay_imgBtn.setOnClickListener(this);
        play_imgBtn.setOnClickListener(this);
        forward_imgBtn.setOnClickListener(this);
        cancel_download.setOnClickListener(this);
        start_download.setOnClickListener(this);
        start_download.setClickable(false);

        zoom_iv.setOnClickListener(this);
        event_filter_menu.setOnClickListener(this);

        // adapter
        eventRecyclerAdapter = new EventRecyclerAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        event_recyclerView.setAdapter(eventRecyclerAdapter);
        event_recyclerView.setLayoutManager(manager);
        event_recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        eventRecyclerAdapter.setOnItemClickListener(this);

        // 列表滑动时停止图片加载
        event_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Glide requests pause during list flings and resume when scrolling stops, and nothing
            // is done once the activity is finishing.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (getContext() != null) {
                    Context context = getContext();
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        super.onScrollStateChanged(recyclerView, newState);
                        return;
                    }
                    if (newState == 0) {
                        //滚动停了
                        eventRecyclerAdapter.setScrolling(false);
                        eventRecyclerAdapter.notifyDataSetChanged();
                        Glide.with(getContext()).resumeRequests();
                    } else {
                        //开始滚动
                        eventRecyclerAdapter.setScrolling(true);
                        Glide.with(getContext()).pauseRequests();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        if (isTimeLine) {
            time_line.setVisibility(VISIBLE);
            timeLineView.setVisibility(VISIBLE);
            eventListView_rl.setVisibility(GONE);
            timeline_menu_iv.setImageResource(R.drawable.hm_timeline_menu_off);
            filter_iv.setVisibility(enableFilterEvent ? VISIBLE : GONE);
            event_filter_menu.setVisibility(GONE);
        } else {
            time_line.setVisibility(GONE);
            timeLineView.setVisibility(GONE);
            eventListView_rl.setVisibility(VISIBLE);

            if (timeLineView.timeLineEventList == null || timeLineView.timeLineEventList.size() == 0) {
                event_recyclerView.setVisibility(GONE);
                noneMessageView.setVisibility(VISIBLE);
            } else {
                event_recyclerView.setVisibility(VISIBLE);
                noneMessageView.setVisibility(GONE);
            }
            timeline_menu_iv.setImageResource(R.drawable.hm_timeline_menu_on);
            filter_iv.setVisibility(GONE);
            event_filter_menu.setVisibility(enableFilterEvent ? VISIBLE : GONE);
        }

        initCalendarView();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        //获取屏幕信息
        width = dm.widthPixels;
        height = dm.heightPixels;
        //通过setLayoutParams 来改变当前窗口
        alarmIconParam = (RelativeLayout.LayoutParams) alarm_image_iv.getLayoutParams();
        camera_bg_params = (RelativeLayout.LayoutParams) relayout_camera_bg.getLayoutParams();
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Portrait player height is 9/16 of the screen width in integer math: 1080 px wide
            // gives 607 px, plus the status bar height when the navigation bar setting is on.
            int playerHeight = width * 9 / 16;
            if (showNavigationBar) {
                relayout_camera_bg.setPadding(0, ZJUtil.getStatusBarHeight(context), 0, 0);
                alarmIconParam.width = width;
                alarmIconParam.height = playerHeight + ZJUtil.getStatusBarHeight(context);
                //回放播放器竖屏宽高
                camera_bg_params.width = width;
                camera_bg_params.height = playerHeight + ZJUtil.getStatusBarHeight(context);

            } else {
                alarmIconParam.width = width;
                alarmIconParam.height = playerHeight;
                //回放播放器竖屏宽高
                camera_bg_params.width = width;
                camera_bg_params.height = playerHeight;
            }
            alarm_image_iv.setLayoutParams(alarmIconParam);
            relayout_camera_bg.setLayoutParams(camera_bg_params);
        } else {
            // 先设置方向,2秒后再取消方向变更
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Portrait is forced first; after 2 s the sensor decides again, but only if system
            // auto-rotate is on.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            }, 2000);
        }

        if (isDownloadVisible) {
            timeline_download.setVisibility(VISIBLE);
        } else {
            timeline_download.setVisibility(GONE);
        }

        back_rl.setVisibility(showNavigationBar ? VISIBLE : GONE);

        // Tapping the video toggles the play controls; the control bar shows only after a first
        // frame, and the hide timer starts each time they appear.
        hmMediaRenderView.setOnVideoClickListener(() -> {
            if (play_control_rl.getVisibility() == GONE) {
                play_control_rl.startAnimation(alpha_out);
                play_control_rl.setVisibility(VISIBLE);
                if (revFirstFrame) {
                    control_video_ll.setVisibility(VISIBLE);
                }
                hideControlView();
            } else {
                play_control_rl.startAnimation(alpha_in);
                play_control_rl.setVisibility(GONE);
            }
        });

    }//视频渲染控件
    private boolean isLatest;

    /**
     * Bumping the generation both kills the queued scroll playback and marks every running
     * stream's timestamp callback as stale; stopStream calls this, so every stop does both.
     */
    private void invalidatePendingScrollPlayback()
    {
        streamSessionGeneration++;
        if (handler != null && pendingScrollPlayback != null)
        {
            handler.removeCallbacks(pendingScrollPlayback);
        }
        pendingScrollPlayback = null;
    }

    /**
     * 是否是收费套餐
     *
     * @return true收费 false 免费
     */
    private boolean isCharge()
    {
        // Packages only count when the device supports cloud; any IN_EFFECT package makes it paid.
        if (ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().isSupportCloud())
        {
            if (chargePackageList != null && chargePackageList.size() > 0)
            {
                for (ChargePackageBean chargePackageBean : chargePackageList)
                {
                    Logger.INSTANCE.d("HMTimeLineViewBase", "canDownload chargePackageBean = " + chargePackageBean.toString());
                    if (chargePackageBean.getStatus() == ChargeStatusEnum.IN_EFFECT)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 事件播放是否已达到限定时长，首次调用时记录起始时间
     *
     * @param timestamp 当前播放时间戳
     */
    private boolean isEventPlaybackLimitReached(long timestamp)
    {
        if (previewingEvent != null && eventPlaybackLimitMillis > 0L && !eventPlaybackLimitReached)
        {
            if (eventPlaybackStartTimestamp < 0L)
            {
                eventPlaybackStartTimestamp = timestamp;
                return false;
            }
            // Example: with a 10,000 ms limit and an anchor at 5,000, a timestamp of 15,000
            // reaches the limit.
            if (timestamp - eventPlaybackStartTimestamp >= eventPlaybackLimitMillis)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持变速播放
     */
    private boolean isSupportSpeed()
    {
        boolean snapJpg = NativeDevice.getInstance().getInnerIoTInfo(deviceId).isSupportSnapJpg();
        return (timeLineMode == 1002 && snapJpg && isSpeedPlayVisible);

    }

    /**
     * 页面销毁
     */
    private void onDestroy()
    {
        invalidatePendingScrollPlayback();
        if (timeLineView != null && alarm_image_iv != null)
        {
            timeLineView.clearCloudEventImage(alarm_image_iv, -1);
        }
        clearCloudPreviewCache();
        timeLineView.destroy();
        if (null != dialog)
            dialog.dismissDialog();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        recordIconPathMap.clear();
        cloudIconPathMap.clear();
        calendarInfoList.clear();
        if (chargePackageList != null)
        {
            chargePackageList.clear();
        }
        if (timeLineEventFilterBeans != null)
        {
            timeLineEventFilterBeans.clear();
        }
        if (eventFilterBeans != null)
        {
            eventFilterBeans.clear();
        }
        unlockedCloudEids.clear();
        previewFinishedCloudEids.clear();
        clearActiveEventPlayback();
        suppressPlayEndAfterEventLimit = false;
        eventPreviewDurationSeconds = 0;
        unlockEventPlayCallback = null;
        timeLinePlayCallback = null;
        exactEventPlaybackCallback = null;
        clearPendingExactEventPlayback();

        for (ITask task : tasks)
        {
            task.cancelRequest();
        }
        onDismissProgressDialog();
    }

    /**
     * 判断是否是最新录像
     *
     * @param curTime 当前播放时间
     * @return true 已到最新录像
     */
    private boolean overLatestTime(String curTime)
    {
        if (downloading)
        {
            return false;
        }
        // At or past the latest recorded time the indicator moves from the container onto the time
        // line at latestTime; isLatest keeps the move to once per crossing, and moving back
        // rebuilds its dp_20 tall, dp_50 margin layout.
        if (curTime.compareTo(timeLineView.latestTime) >= 0)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    timeLineView_container.removeView(time_line);
                }
            });

            if (isLatest)//播放的就是最新一段录像
            {
                return true;
            }
            timeLineView.addIndicateLine(time_line, timeLineView.latestTime);
            isLatest = true;
            return true;
        } else if (isLatest)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    timeLineView.removeIndicateLine(time_line);
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.dp_20)
            );
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_50);
            time_line.setLayoutParams(params);
            timeLineView_container.addView(time_line);
            isLatest = false;
        }
        return false;
    }

    /**
     * 暂停播放
     */
    private void pauseVideo()
    {
        if (!pauseVideo)
        {
            pauseVideo = true;
            play_imgBtn.setImageResource(R.drawable.play_video_selector);
            // In speed modes only the flag changes, and the timer stops advancing because it
            // checks it.
            if (timeLineSpeed == 1)//没有变速的情况下才调用暂停,变速播放不支持pause,如果调用pause时正在变速播放,则会有问题
            {
                hmMediaRenderView.pauseRecordStream();
            }
        }
    }

    /**
     * 播放结束回调处理
     */
    final void playEnd()
    {
        ZJLog.d("playback***-test","HmTimeLineViewBase/playEnd = ");
        stopStream();
        playNext();
        progressBar_rl.startAnimation(alpha_in);
        progressBar_rl.setVisibility(View.GONE);
        alarm_image_iv.setVisibility(GONE);
    }

    /**
     * 播放下一段云录像
     */
    private void playNext()
    {
        if (TextUtils.isEmpty(curPlayTime))
        {
            return;
        }
        List<RecordBean> list = timeLineView.timeLineVideoList;
        if (list != null && list.size() != 0)
        {
            try
            {
                long dateStamp = ZJUtil.dateToStamp(curPlayTime);
                RecordBean bean = findLastGreaterRecord(timeLineView.timeLineVideoList, dateStamp);
                if (bean != null && !TextUtils.isEmpty(bean.getStartTime()))
                {
                    curPlayTime = bean.getStartTime();
                    ZJLog.i(TAG, "playNext:" + curPlayTime);
                    scrollTo(bean.getStartTime());
                    startStream(bean.getStartTime());
                } else
                {
                    ZJLog.d("playback***-test", "没有视频");
                    showNoVideoView();
                }
            } catch (Exception e)
            {
                ZJLog.d("playback***-test", TAG + "replay99999");
                showNoVideoView();
            }
        } else
        {
            ZJLog.d("playback***-test", TAG + "playNext88888");
            showNoVideoView();
        }
    }

    /**
     * 播放从起始时间的录像
     *
     * @param startTime  起始时间
     * @param needScroll 是否滚动时间轴
     * @return true 成功 false 失败
     */
    private boolean playVideoInternal(String startTime, boolean needScroll)
    {
        if (TextUtils.isEmpty(startTime))
        {
            ZJLog.d("playback***-EventT", TAG + "playVideo4444:");
            showNoVideoView();
            return false;
        }
        // Returns true only when a stream was started; all no-video paths return false.
        List<RecordBean> list = timeLineView.timeLineVideoList;
        if (list != null && list.size() != 0)
        {
            long dateStamp = ZJUtil.dateToStamp(startTime);
            // A start later than the newest record's end has nothing to play, and finalTimeStamp
            // is refreshed as a side effect.
            if (dateStamp > (finalTimeStamp = ZJUtil.dateToStamp(timeLineView.timeLineVideoList.get(0).getEndTime())))
            {
                ZJLog.d("playback***-EventT", TAG + "playVideo66666:");
                showNoVideoView();
                return false;
            }
            boolean needPlay = false;
            // Walks records from the list end, which holds the oldest, toward the newest.
            for (int i = timeLineView.timeLineVideoList.size() - 1; i >= 0; i--)
            {
                RecordBean bean = timeLineView.timeLineVideoList.get(i);
                String useStr = bean.getStartTime();
                String endStr = bean.getEndTime();
                long startStamp = ZJUtil.dateToStamp(useStr);
                long endStamp = ZJUtil.dateToStamp(endStr);
                // 距离录像起点足够近时吸附到录像起点
                if (dateStamp < startStamp && (startStamp - dateStamp) < timeLineView.adsorbDist)
                {
                    startTime = useStr;
                    needPlay = true;
                    break;
                }
                if (dateStamp >= startStamp && dateStamp < endStamp)
                {
                    needPlay = true;
                    break;
                }
            }
            ZJLog.i(TAG, "playTimeLine:" + startTime + ",needPlay:" + needPlay);
            if (needPlay)
            {
                if (needScroll)
                {
                    scrollTo(startTime);
                }
                startStream(startTime);
                if (isSupportSpeed() && isTimeLine)
                {
                    timeline_speed.setVisibility(VISIBLE);
                }

                mute_iv.setVisibility(VISIBLE);
                return true;
            } else
            {
                ZJLog.d("playback***-EventT", TAG + "77777");
                showNoVideoView();
                return false;
            }
        } else
        {
            // With no recordings but some events, only the event image for the time is shown.
            List<EventBean> eventBeans = timeLineView.timeLineEventList;
            if (eventBeans != null && eventBeans.size() > 0)
            {
                progressBar_rl.startAnimation(alpha_in);
                progressBar_rl.setVisibility(View.GONE);
                control_video_ll.setVisibility(View.GONE);
                showImageByTime(startTime, true);
            } else
            {
                ZJLog.d("playback***-EventT", TAG + "playVideo5555:");
                showNoVideoView();
            }
        }
        // Reached only from the branch without recordings.
        hideControlView();
        return false;
    }

    /**
     * Creates the loading dialog once and shows it only while the activity is not finishing; the
     * layout editor gets none.
     */
    private void progressDialogs()
    {
        if (!this.isInEditMode())
        {
            if (dialog == null)
            {
                dialog = new DialogUtils();
                dialog.setCanceledOnTouchOutside(false);
            }
            if (!((Activity) context).isFinishing())
            {
                dialog.createLoadingDialog((Activity) context);
            }
        }
    }

    /**
     * 接收到视频第一帧后，修复界面状态（如隐藏封面、显示播放按钮等）
     */
    private void recvFirstVideoFrame()
    {
        progressBar_rl.startAnimation(alpha_in);
        progressBar_rl.setVisibility(View.GONE);
        if (isAutoPlay)
        {
            resumeVideo();//默认播放
        } else
        {
            pauseVideo();
        }
        // Sound follows isPlayVoice on each new stream, and the mute icon is set to match.
        if (isPlayVoice)
        {
            mute_iv.setImageResource(R.mipmap.speaker_on);
            hmMediaRenderView.stopMute();
        } else
        {
            mute_iv.setImageResource(R.mipmap.speaker_off);
            hmMediaRenderView.startMute();
        }
        alarm_image_iv.setVisibility(GONE);//隐藏事件预览图
        replay_imgBtn.setImageResource(R.drawable.replay_selector);
        replay_imgBtn.setClickable(true);
        play_imgBtn.startAnimation(alpha_out);
        play_imgBtn.setVisibility(View.VISIBLE);
        forward_imgBtn.setImageResource(R.drawable.forward_selector);
        forward_imgBtn.setClickable(true);
    }

    /**
     * 更新指示线上面的时间
     *
     * @param time 时间字符串
     */
    private void refreshCurTime(String time)
    {
        if (TextUtils.isEmpty(time))
        {
            return;
        }
        mTimeBean = ZJUtil.parseTime(time);
        String hour = (mTimeBean.getHour() < 10 ? "0" : "") + mTimeBean.getHour();
        String minute = (mTimeBean.getMinute() < 10 ? "0" : "") + mTimeBean.getMinute();
        String second = mTimeBean.getSecond() < 10 ? "0" + mTimeBean.getSecond() : "" + mTimeBean.getSecond();
        String timeStr = hour + ":" + minute + ":" + second;
        current_time_tv.setText(timeStr);
    }

    /**
     * 更新事件筛选器列表
     *
     * @param eventFilterList 筛选器列表
     */
    private void refreshEventFilterView(List<EventFilterBean> eventFilterList)
    {
        selectEventFilter.clear();
        for (EventFilterBean bean : eventFilterList)
        {
            if (bean.isChecked())
            {
                selectEventFilter.add(bean);
            }
        }
        if (!isTimeLine)
        {
            if (selectEventFilter.size() == 0)
            {
                select_event_filter_list.setVisibility(GONE);
                line.setVisibility(GONE);
            } else
            {
                select_event_filter_list.setVisibility(VISIBLE);
                line.setVisibility(VISIBLE);
                selectEventFilterAdapter.setData(selectEventFilter);
            }
        }
        List<EventBean> filterEventList = new ArrayList<>();
        List<EventBean> newTimeLineEventList = timeLineView.newTimeLineEventList;
        if (selectEventFilter.size() == 0)
        {
            filterEventList.addAll(newTimeLineEventList);
        } else
        {
            // Matching uses EventFilterBean.contains with a probe bean carrying only the event id.
            EventFilterBean bean = new EventFilterBean();
            for (EventBean temp : newTimeLineEventList)
            {
                bean.setEventId(temp.getEventId());
                if (selectEventFilter.contains(bean))
                {
                    filterEventList.add(temp);
                }
            }
        }
        if (filterEventList.isEmpty())
        {
            event_recyclerView.setVisibility(GONE);
            noneMessageView.setVisibility(VISIBLE);
            eventRecyclerAdapter.setEventList(filterEventList, timeLineView);
        } else
        {
            event_recyclerView.setVisibility(VISIBLE);
            noneMessageView.setVisibility(GONE);
            Logger.INSTANCE.trace("TimeLIneView", "setSelectEventFilter filterEventList.size:" + filterEventList.size());
            for (EventBean eventBean : filterEventList)
            {
                Logger.INSTANCE.trace("TimeLIneView", "refreshEventFilterView eventId:" + eventBean.getEventId() + "//did:" + eventBean.getDeviceId() + "//type:" + eventBean.getEventType());
            }
            Logger.INSTANCE.trace("TimeLIneView", "====================:");
            eventRecyclerAdapter.setEventList(filterEventList, timeLineView);
        }
    }

    /**
     * 重播云录像
     */
    private void replay()
    {
        if (TextUtils.isEmpty(curPlayTime))
        {
            return;
        }
        List<RecordBean> list = timeLineView.timeLineVideoList;
        if (list != null && list.size() != 0)
        {
            ZJLog.d("playback***-test", TAG + "replay==2222");
            stopStream();
            int size = timeLineView.timeLineVideoList.size();
            long curStamp = ZJUtil.dateToStamp(curPlayTime);
            long time = curStamp - 30 * 1000L;//单位毫秒
            String time2 = "";
            boolean isGreaterThanFirst = false;
            for (int i = 0; i < size; i++)
            {
                RecordBean bean = timeLineView.timeLineVideoList.get(i);
                time2 = bean.getStartTime();
                String time3 = bean.getEndTime();
                long time2Stamp = ZJUtil.dateToStamp(time2);
                long time3Stamp = ZJUtil.dateToStamp(time3);
                // Records starting after the target are skipped; the first one starting at or
                // before it is used, from the target if it covers it, otherwise from its own
                // start.
                if (time < time2Stamp)
                {
                    isGreaterThanFirst = true;
                    continue;
                }
                if (time <= time3Stamp)
                {
                    time2 = ZJUtil.stampToDate(time);
                }
                isGreaterThanFirst = false;
                break;
            }
            // If every record starts after the target, the oldest record, the last in the list,
            // plays from its start.
            if (isGreaterThanFirst) //本来应该从小于起始时间开始播的，就从第一个录像开始播
            {
                time2 = timeLineView.timeLineVideoList.get(size - 1).getStartTime();
            }

            ZJLog.i(TAG, "replay:" + time2);
            if (TextUtils.isEmpty(time2))
            {
                ZJLog.i("playbackxxx-test", TAG + "replay==2222:");
                showNoVideoView();
            } else
            {
                scrollTo(time2);
                startStream(time2);
            }
        } else
        {
            ZJLog.d("playback***-test", TAG + "replay==1111");
            showNoVideoView();
        }
    }

    /**
     * Returns true when the unlock callback was raised for the event at that time, meaning the
     * caller must not play; without unlock support, mode 1003 or an event there, any limited play
     * is ended.
     */
    private boolean requestEventUnlockForTime(String startTime)
    {
        if (!supportEventUnlock || timeLineMode != 1003 || TextUtils.isEmpty(startTime)
                || timeLineView == null || timeLineView.timeLineEventList == null)
        {
            clearActiveEventPlayback();
            return false;
        }

        EventBean eventBean = findEventForTime(startTime);
        if (eventBean == null || TextUtils.isEmpty(eventBean.getCloudEid()))
        {
            clearActiveEventPlayback();
            return false;
        }
        return requestEventUnlockIfNeeded(eventBean);
    }

    /**
     * Returns true only when the unlock callback was raised. Unlocked events start a limit of
     * their full duration (30 s gives 30,000 ms), previewable ones the preview length; with no
     * callback set the event plays with no new limit.
     */
    private boolean requestEventUnlockIfNeeded(EventBean eventBean)
    {
        if (!supportEventUnlock || timeLineMode != 1003 || eventBean == null
                || TextUtils.isEmpty(eventBean.getCloudEid()))
        {
            return false;
        }

        if (unlockedCloudEids.contains(eventBean.getCloudEid()))
        {
            beginEventPlayback(eventBean, eventBean.getDuration() * 1000L);
            return false;
        }

        if (canPreviewEvent(eventBean))
        {
            beginEventPlayback(eventBean, eventPreviewDurationSeconds * 1000L);
            return false;
        }

        if (unlockEventPlayCallback == null)
        {
            return false;
        }

        unlockEventPlayCallback.onUnlockEventPlay(eventBean);
        return true;
    }

    /**
     * Re-anchors the limit clock at the next timestamp, so the allowed time counts from there.
     */
    private void resetEventPlaybackClock()
    {
        eventPlaybackStartTimestamp = -1L;
        eventPlaybackLimitReached = false;
    }
    private String iconPath;
    private boolean noVideo;

    /**
     * Only acts when paused: normal speed resumes the stream, the hide timer restarts and the
     * event image is hidden.
     */
    private void resumeVideo() {
        if (!pauseVideo) return;
        {//resume
            pauseVideo = false;
            play_imgBtn.setImageResource(R.drawable.pause_video_selector);
            if (timeLineSpeed == 1) {
                hmMediaRenderView.resumeRecordStream();
            }
            hideControlView();
            alarm_image_iv.setVisibility(View.GONE);
        }
    }

    /**
     * Up to two retries of the exact event lookup, each 1 s later, by asking the time line for its
     * event list again; a result reaching onGetTimeLineEvent reruns the lookup. A third failure,
     * or no handler or time line, reports code 1.
     */
    private void retryExactEventLookup() {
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
        if (exactEventLookupRetry != null) {
            handler.removeCallbacks(exactEventLookupRetry);
        }
        exactEventLookupRetry = new Runnable() {
            @Override
            public void run() {
                // A retry queued for an older request does nothing once the pending id has
                // changed.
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

    /**
     * Plays the released scroll position after 100 ms, replacing any earlier queued stop.
     */
    private void scheduleScrollPlayback(final String playTime) {
        ZJLog.d("playback***-EventT", TAG + " onScrollStop");

        if (handler == null) {
            return;
        }
        if (pendingScrollPlayback != null) {
            handler.removeCallbacks(pendingScrollPlayback);
        }

        final long expectedSessionId = streamSessionGeneration;
        pendingScrollPlayback = new Runnable() {
            @Override
            public void run() {
                pendingScrollPlayback = null;
                // The run is skipped if a drag has resumed or any stream started or stopped
                // meanwhile, since those bump the generation.
                if (mIsScrolling || expectedSessionId != streamSessionGeneration) {
                    return;
                }
                stopStream();
                if (timeLinePlayCallback != null)
                    timeLinePlayCallback.onPlayTimeLine(playTime);
                if (requestEventUnlockForTime(playTime)) {
                    return;
                }
                playVideo(playTime);
            }
        };
        handler.postDelayed(pendingScrollPlayback, 100L);
    }

    /**
     * Smooth-scrolls the time line so the given time sits under the indicator.
     */
    private void scrollTo(String timeline) {
        int pos = (int) timeLineView.getPositionByTime(timeline);
        timeLineView.smoothScrollTo(0, pos);
    }

    /**
     * Closes the calendar; a different day resets playback, shows no video when the calendar list
     * lacks the day, or else shows the loader and requests that day's recordings from midnight.
     */
    private void selectCalendarDate(String day, String dayCN) {
        String day1 = ZJUtil.dateString2dateStringGMT(day, "yyyyMMdd", "yyyy-MM-dd");
        String day2 = ZJUtil.dateDisplayString2dateString(dayCN, "yyyyMMdd", "yyyy-MM-dd");
        calendar_layout.setVisibility(GONE);
        calendar_fl.setVisibility(GONE);
        detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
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
        day = currentDate + " " + "00:00:00";
        timeLineView.getTimeLineVideoList(day);

    }

    /**
     * Clears all playback and image state before a new day loads: stream or speed timer, speed
     * back to 1 with its controls, preview cache, thumbnails, list and icon maps.
     */
    private void selectDate() {
        ZJLog.i("playback***-test", TAG + " selectDate null");
        clearActiveEventPlayback();
        if (timeLineSpeed == 1)
            stopStream();
        else
            stopSpeedPlay();

        setDownloadProgress(0);
        timeLineSpeed = 1;
        speed_loading_tv.setVisibility(GONE);
        replay_imgBtn.setVisibility(VISIBLE);
        forward_imgBtn.setVisibility(VISIBLE);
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

    /**
     * Selects and scrolls to the list row with the same cloud event id.
     */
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
            if (item != null && TextUtils.equals(event.getCloudEid(), item.getCloudEid())) {
                event_recyclerView.scrollToPosition(i);
                eventRecyclerAdapter.setSelectedItem(i);
                break;
            }
        }
    }

    // time line view
    private void setAboveId(int id) {
        // Puts the time line container above the given view, used when the download panel appears.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timeLineView_container.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, id);
        timeLineView_container.setLayoutParams(layoutParams);
    }

    /**
     * Loading text is the tips string followed by the percentage, so 45 ends in "45%".
     */
    private void setDownloadProgress(int pro) {
        String string = context.getString(R.string.speed_playback_loading_tips) + pro + "%";
        speed_loading_tv.setText(string);
    }

    /**
     * Shows the thumbnail for a time: mode 1003 uses the event image or a minute image, old
     * devices a file under iconPath, others timeImageMap.
     */
    private void showImageByTime(String playTime, boolean isDisplay) {
        if (TextUtils.isEmpty(playTime)) return;
        if (timeLineMode == 1003) {//云事件图片
            // Cloud images are not loaded while dragging; onScrollStop calls this again.
            if (mIsScrolling) return;
            EventBean event = findEventForTime(playTime);
            if (event != null && !TextUtils.isEmpty(event.getImageUrl())) {
                if (alarm_image_iv.getVisibility() == View.GONE) {
                    alarm_image_iv.setVisibility(View.VISIBLE);
                }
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
                String datePart = split[0];
                String[] timeParts = split[1].split(":");
                minuteTime = datePart + " " + timeParts[0] + ":" + timeParts[1] + ":00";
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
                // The file name is yyyyMMdd_HHmm00 with the minute's leading zero, so 09:05 on a
                // day gives that day's yyyyMMdd followed by _090500.jpg.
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
                                // Right-to-left layouts cut the string after the minutes and
                                // append "00", since the GMT conversion is skipped for them.
                                playTime = playTime.substring(0, 17) + "00";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            playTime = ZJUtil.dateString2dateStringGMT(playTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:00");
                        }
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

    /**
     * Reports ERROR with -1 at once, then posts the view changes; noVideo is set on the main
     * thread.
     */
    private void showNoVideoView() {
        ZJLog.i("playbackxxx-test", TAG + " showNoVideoView////2222:");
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

    /**
     * Puts the range in order, hands it to the download callback and leaves download mode; without
     * a callback nothing happens.
     */
    private void startDownload() {
        if (downloadVideoCallback != null) {
            if (downloadStartTime.compareTo(downloadEndTime) > 0) {
                String temp = downloadEndTime;
                downloadEndTime = downloadStartTime;
                downloadStartTime = temp;
            }
            downloadVideoCallback.onDownloadByRange(downloadStartTime, downloadEndTime);

            cancelDownload();
        }

    }

    /**
     * Plays the pending exact event once the event list holds it: missing events trigger a lookup
     * retry, events without a create time fail with 1, locked ones with 2, and a stream that
     * cannot start with 3.
     */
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
        if (TextUtils.isEmpty(event.getCreateTime())) {
            ZJLog.e(TAG, "exact cloud event has no create time, cloudEid:" + pendingExactEventCloudEid);
            failExactEventPlayback(1);
            return;
        }

        initialEventPlaybackStarted = true;
        stopStream();
        if (requestEventUnlockIfNeeded(event)) {
            ZJLog.e(TAG, "exact cloud event is still locked, cloudEid:" + pendingExactEventCloudEid);
            failExactEventPlayback(2);
            return;
        }
        curPlayTime = event.getCreateTime();
        // The time line jumps without animation and playVideoInternal is told not to scroll, so no
        // scroll callback starts a second playback.
        timeLineView.scrollTo(
                0,
                (int) timeLineView.getPositionByTime(curPlayTime)
        );
        selectExactEvent(event);
        refreshCurTime(curPlayTime);
        showImageByTime(curPlayTime, false);
        exactEventForNextStream = event;
        if (!playVideoInternal(curPlayTime, false)) {
            exactEventForNextStream = null;
            ZJLog.e(TAG, "exact cloud event stream was not dispatched, cloudEid:" + pendingExactEventCloudEid);
            failExactEventPlayback(3);
        }
    }
    private boolean supportFace;
    private boolean supportHuman;


    /**
     * Each task is registered once, so onDestroy cancels it once.
     */
    public void addTask(ITask task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
    }


    /**
     * Simulated speed play: the timer starts after stopping any stream or earlier timer and moves
     * the playhead from curPlayTime.
     */
    private void startSpeedPlay() {
        ZJLog.i("playback***-test", TAG + " startSpeedPlay null");

        stopStream();
        stopSpeedPlay();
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
        // Each tick adds 1000 ms, so 25 ms ticks move 40 s per real second and 5 ms ticks 200 s,
        // the latter used for speeds 3 and 100.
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
        // Only changes made by a press get past this check.
        if (!compoundButton.isPressed()) {
            return;
        }
        compoundButton.getId();
    }

    /**
     * Like destroy, but clears the render view's data and callbacks instead of destroying it.
     */
    public void clearDataAndCallback() {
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


    public void glSurfaceViewHide() {
        hmMediaRenderView.glSurfaceViewHide();
    }

    /**
     * Resumes after the screen returns: normal speed restarts playback at curPlayTime, speed modes
     * only release the speed pause; download mode or no device or time does nothing.
     */
    public void continueStream() {
        if (!TextUtils.isEmpty(deviceId) && !downloading && !TextUtils.isEmpty(curPlayTime)) {
            ZJLog.i("playback***-EventT", "onStart: playTimeLine:" + curPlayTime);

            if (timeLineSpeed ==1)
                playVideo(curPlayTime);
            else {
                if (pauseSpeed)
                pauseSpeed = false;
            }
        }
    }

    /**
     * Shows the filter entry for the current mode only if filtering is enabled and at least one of
     * the support flags or event 200002 or 200003 is present; otherwise filtering is turned off.
     */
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
        if (enableFilterEvent && (supportEvent || supportHuman || supportFace || hasEventId200002 || hasEventId200003)) {
            filter_iv.setVisibility(isTimeLine ? View.VISIBLE : View.GONE);
            event_filter_menu.setVisibility(isTimeLine ? View.GONE : View.VISIBLE);
            return;
        }
        this.enableFilterEvent = false;
        filter_iv.setVisibility(View.GONE);
        event_filter_menu.setVisibility(View.GONE);
    }

    /**
     * Starts a stream at a time under a new session number, shows loading controls and, in mode
     * 1003, applies unlock and exact event handling first.
     */
    private void startStream(String startTime) {
        long session = streamSessionGeneration + 1;
        streamSessionGeneration = session;
        // Times with Arabic digits are converted, since dateToStamp and string comparison use the
        // yyyy-MM-dd HH:mm:ss form.
        if (PlayBackExtKt.isArabicString(startTime)) {
            startTime = ZJUtil.dateStringGMT(startTime, "yyyy-MM-dd HH:mm:ss");
            ZJLog.i(TAG, "阿拉伯 - startTime = " + startTime);
        }
        refreshCurTime(startTime);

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
            EventBean target = exactEventForNextStream;
            exactEventForNextStream = null;
            if (supportEventUnlock) {
                if (target == null) {
                    target = findEventForTime(startTime);
                }
                if (target == null) {
                    clearActiveEventPlayback();
                } else if (previewingEvent != null
                        && TextUtils.equals(previewingEvent.getCloudEid(), target.getCloudEid())) {
                    resetEventPlaybackClock();
                } else if (requestEventUnlockIfNeeded(target)) {
                    // The unlock callback was raised; the session number is already bumped, so
                    // older timestamp callbacks stay dead.
                    return;
                }
            }
            if (target != null && TextUtils.equals(pendingExactEventCloudEid, target.getCloudEid())) {
                streamCloudEid = pendingExactEventCloudEid;
            }
            if (!TextUtils.isEmpty(streamCloudEid)) {
                beginExactEventStream(streamCloudEid, session);
            }
            hmMediaRenderView.startCloudStream(startTime, createTimeStampChangedCallback(session));
        } else {
            hmMediaRenderView.startRecordStream(startTime, createTimeStampChangedCallback(session));
        }
        noVideo = false;
        // Thumbnail downloading pauses while a stream plays and resumes in stopStream.
        timeLineView.pauseDownload();

    }

    /**
     * Switches the event list into multi-select download mode with the download panel under the
     * time line container.
     */
    private void updateDownloadEventVideoUI() {

        timeline_menu.setVisibility(View.GONE);

        event_filter_menu.setVisibility(View.GONE);

        download_rl.setVisibility(View.VISIBLE); //事件视频下载按钮

        download_prompt.setText(R.string.can_select_multiple_events_download);

        int aboveId = R.id.download_rl;

        eventRecyclerAdapter.setDownload(true);

        setAboveId(aboveId);
    }



    /**
     * Turns curTimeStamp, milliseconds into the day, into curPlayTime and moves the time line;
     * handles the end of recordings and smart mode switches.
     */
    private void updateTimeStamp() {
        if (timeLineView.isTouch) {
            return;
        }
        // Capped at 86,400,000 ms, one full day, so the generated time stays within currentDate.
        if (curTimeStamp > 86400000L) {
            curTimeStamp = 86400000L;

        }
        curPlayTime = currentDate + " " + ZJUtil.generateTime(curTimeStamp);

        int movePos = (int) timeLineView.getPositionByTime(curPlayTime);

        handler.post(new Runnable() {
            public void run() {
                timeLineView.scrollTo(0, movePos);
                refreshCurTime(curPlayTime);
            }
        });
        ZJLog.d("playback***-test", TAG + " updateTimeStamp/curPlayTime = " + curPlayTime + "//finalTimeStamp:"
                + finalTimeStamp + "//curStamp:" + ZJUtil.dateToStamp(curPlayTime));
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

        if (timeLineSpeed != 1) {
            if (timeLineSpeed != 101) {
                showImageByTime(curPlayTime, false);
            }

            if (timeLineSpeed == 100 || timeLineSpeed == 101) {
                // Smart mode: once curPlayTime passes the event end, simulated speed resumes;
                // while simulating, landing inside an event switches to a real stream from that
                // event's start.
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
    private int newPos;

    /*点击事件分发*/
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.back_rl) {//返回
            backPressed();
        } else if (id == R.id.arrow_left_btn) {
            calendar_view.scrollToPre(true);
        } else if (id == R.id.arrow_right_btn) {
            calendar_view.scrollToNext(true);
        } else if (id == R.id.full_screen) {//全屏按钮
            if (calendar_layout.getVisibility() == View.VISIBLE || calendar_fl.getVisibility() == View.VISIBLE) {
                calendar_layout.setVisibility(View.GONE);
                calendar_fl.setVisibility(View.GONE);
            }
            // The context must be an Activity for the casts below. Any status other than portrait
            // or landscape leaves the orientation unchanged.
            if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {//如果是竖屏点击了就变成横屏
                orientationStatus = Configuration.ORIENTATION_LANDSCAPE;
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                orientationStatus = Configuration.ORIENTATION_PORTRAIT;
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (hmMediaRenderView != null) {
                hmMediaRenderView.orientationChanged(orientationStatus);
            }


            /*自动旋转*/

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int isAutoRotate = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                    if (isAutoRotate == 1) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            }, 2 * 1000);

        } else if (id == R.id.timeline_menu) {
            if (!downloading) {
                showEventListUI();
            }
        } else if (id == R.id.mute_iv) {
            if (isPlayVoice) {
                hmMediaRenderView.startMute();//关闭声音
                mute_iv.setImageResource(R.mipmap.speaker_off);
            } else {
                hmMediaRenderView.stopMute();//打开声音
                mute_iv.setImageResource(R.mipmap.speaker_on);
            }
            isPlayVoice = !isPlayVoice;
        } else if (id == R.id.timeline_download) {
            if (calendar_layout.getVisibility() == View.VISIBLE || calendar_fl.getVisibility() == View.VISIBLE) {
                calendar_layout.setVisibility(View.GONE);
                calendar_fl.setVisibility(View.GONE);
                detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
            }

            if (download_rl.getVisibility() == VISIBLE) {
                cancelDownload();
            } else {
                // Opens the time line download panel: playback pauses, the playhead becomes the
                // range start and the indicator moves so that time stays under it.
                if (isTimeLine) {
                    start_download.setClickable(false);
                    start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                    pauseSpeed = true;
                    downloading = true;
                    pauseVideo();
                    downloadStartTime = curPlayTime;
                    download_rl.setVisibility(VISIBLE);
                    download_view.setVisibility(VISIBLE);
                    zoom_iv.setVisibility(GONE);
                    filter_iv.setVisibility(GONE);
                    timeline_menu.setVisibility(isNotEventList ? View.GONE : View.VISIBLE);
                    event_filter_menu.setVisibility(GONE);
                    /*时间轴视频设置*/
                    download_prompt.setText(R.string.device_select_time);
                    setAboveId(R.id.download_rl);

                    int viewHeight = timeLineView_container.getHeight();
                    // Example: a 600 px container with dp_10 at 30 px and dp_23 at 69 px gives
                    // posY = 300 - 30 + 69 = 339.
                    int posY = viewHeight / 2 - getResources().getDimensionPixelSize(R.dimen.dp_10) + getResources().getDimensionPixelSize(R.dimen.dp_23);

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) time_line.getLayoutParams();
                    params.topMargin = posY;
                    time_line.setLayoutParams(params);
                    int curTimeLineTimePos = (int) timeLineView.getPositionByTime(downloadStartTime);//计算出时间的位置
                    oldPos = curTimeLineTimePos;
                    int scrollY = oldPos - (posY - timeLineView.indicateLine) - getResources().getDimensionPixelSize(R.dimen.dp_10);
                    newPos = scrollY;
                    timeLineView.setDownloading(true, oldPos - newPos);//设置时间轴的视频为下载状态
                    timeLineView.smoothScrollTo(0, scrollY);
                } else {

                    // Unpaid accounts check network and purchase rules through canDownload before
                    // event selection opens.
                    if (!isCharge()) {
                        final DialogUtils progress = new DialogUtils();
                        progress.createLoadingDialog((Activity) context);
                        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCurNetworkInfo(new ICurNetWorkCallback() {
                            @Override
                            public void onError(int errorCode) {
                                canDownload(null);
                                progress.dismissDialog();
                            }

                            @Override
                            public void onSuccess(NetworkBean networkInfo) {
                                progress.dismissDialog();
                                if (canDownload(networkInfo) && downloadVideoCallback != null) {
                                    updateDownloadEventVideoUI();//更新下载后的界面
                                }
                            }
                        });
                    } else {
                        if (downloadVideoCallback != null && eventRecyclerAdapter != null) {
                            eventRecyclerAdapter.getSelectedItem();//获得当前选择的事件


                            updateDownloadEventVideoUI();//更新界面
                        }
                    }


                }
            }
        } else if (id == R.id.cancel_download) {
            cancelDownload();
        } else if (id == R.id.current_day_tv) {
            speed_select_view.setVisibility(GONE);
            if (calendar_layout.getVisibility() == View.VISIBLE || calendar_fl.getVisibility() == View.VISIBLE) {
                calendar_layout.setVisibility(View.GONE);
                calendar_fl.setVisibility(View.GONE);
                detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
            } else {
                TimeBean timeBean = ZJUtil.parseYMDTime(currentDate);//需要去选择的年月日
                calendar_view.scrollToCalendar(timeBean.getYear(), timeBean.getMonth(), timeBean.getDay());
                calendar_layout.setVisibility(View.VISIBLE);
                /*elevation可以设置投影的大小,使背景布局可以盖住*/
                detail_container_rl.setElevation(0);
            }
        } else if (id == R.id.replay_imgBtn) {
            hideControlView();
            replay();
        } else if (id == R.id.play_imgBtn) {
            hideControlView();
            if (pauseVideo) {
                resumeVideo();
            } else {
                pauseVideo();
            }
        } else if (id == R.id.forward_imgBtn) {
            hideControlView();
            forward();
        } else if (id == R.id.start_download) {
            timeline_menu.setVisibility(isNotEventList ? View.GONE : View.VISIBLE);

            if (isTimeLine) {
                // The end is clamped to the newest record's end; when the range runs backwards its
                // start is clamped instead.
                String eventEndTime = timeLineView.timeLineVideoList.get(0).getEndTime();//当前最后的事件时间
                String curTime = downloadStartTime;//下载开始时间
                int sort = downloadStartTime.compareTo(downloadEndTime);//开始时间和结束时间做对比
                if (sort < 0) { // startTime < endTime
                    if (downloadEndTime.compareTo(eventEndTime) > 0) {// downloadEndTime > eventEndTime
                        downloadEndTime = eventEndTime;// update endTime
                    }
                } else {
                    if (curTime.compareTo(eventEndTime) > 0) {// startTime > eventEndTime
                        curTime = eventEndTime;// update startTime
                    }
                    downloadStartTime = curTime;
                }
                ZJLog.d(TAG, "downloadVideoCallback != null:" + (downloadVideoCallback != null));
                final DialogUtils progress = new DialogUtils();
                progress.createLoadingDialog((Activity) context);
                if (isCharge()) {
                    startDownload();
                    progress.dismissDialog();
                } else {
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCurNetworkInfo(new ICurNetWorkCallback() {
                        @Override
                        public void onError(int errorCode) {
                            canDownload(null);
                            progress.dismissDialog();
                        }

                        @Override
                        public void onSuccess(NetworkBean networkInfo) {
                            progress.dismissDialog();
                            if (canDownload(networkInfo)) {
                                startDownload();
                            }
                        }
                    });
                }
            } else {//关于事件的下载操作
                download_rl.setVisibility(GONE);
                event_filter_menu.setVisibility(VISIBLE);
                List<EventBean> eventList = eventRecyclerAdapter.getEventList();
                ArrayList<EventBean> downloadList = new ArrayList<>();
                List<String> sortList = new ArrayList<>();
                for (EventBean eventBean : eventList) {
                    // Selected events are deduplicated by create time, keeping the first one seen.
                    if (eventBean.isSelect() && !sortList.contains(eventBean.getCreateTime())) {
                        sortList.add(eventBean.getCreateTime());
                        downloadList.add(eventBean);
                    }
                }
                ZJLog.d("skdjflksjdf", "createTime:" + sortList);
                eventRecyclerAdapter.setDownload(false);
                /*实际新开始下载*/
                if (downloadVideoCallback != null) {
                    downloadVideoCallback.onDownloadByTime(downloadList);
                }
            }
        } else if (id == R.id.zoom_iv) {
            // Zooming pauses speed play and reapplies the filter to the redrawn time line.
            pauseSpeed = true;
            if (isEnlarge) { //是放大状态就是缩小
                isEnlarge = false;
                zoom_iv.setImageResource(R.drawable.hm_zoom_out);
                timeLineView.zoomIn(2, curPlayTime);
                needCheckFilter = true;
                checkFiltered = false;
                checkFilterByChangeDate();
            } else {
                isEnlarge = true;
                zoom_iv.setImageResource(R.drawable.hm_zoom_in);
                timeLineView.zoomOut(1, curPlayTime);
                needCheckFilter = true;
                checkFiltered = false;
                checkFilterByChangeDate();
            }

        } else if (id == R.id.timeline_speed) {
            // The speed menu pauses speed play while open and marks the current speed.
            pauseSpeed = true;
            calendar_layout.setVisibility(View.GONE);
            calendar_fl.setVisibility(View.GONE);
            speed_select_view.setVisibility(VISIBLE);
            mark_common_iv.setVisibility(GONE);
            mark_2x_iv.setVisibility(GONE);
            mark_3x_iv.setVisibility(GONE);
            mark_smart_iv.setVisibility(GONE);
            if (timeLineSpeed == 1) {
                mark_common_iv.setVisibility(VISIBLE);
            } else if (timeLineSpeed == 2) {
                mark_2x_iv.setVisibility(VISIBLE);
            } else if (timeLineSpeed == 3) {
                mark_3x_iv.setVisibility(VISIBLE);
            } else if (timeLineSpeed == 100 || timeLineSpeed == 101) {
                mark_smart_iv.setVisibility(VISIBLE);
            }
        } else if (id == R.id.speed_common) {//正常播放
            speed_select_view.setVisibility(GONE);

            // Smart mode 101 owns a real stream, so that is stopped; the others only have a timer.
            if (timeLineSpeed != 1) {
                replay_imgBtn.setVisibility(VISIBLE);
                forward_imgBtn.setVisibility(VISIBLE);
                ZJLog.i("playback***-EventT", TAG + "speed_common==2222");
                if (timeLineSpeed == 101) {
                    stopStream();
                } else {
                    stopSpeedPlay();
                }
                timeLineSpeed = 1;

                playVideo(curPlayTime);

                if (speed_loading_tv.getVisibility() == VISIBLE) {
                    speed_loading_tv.setVisibility(GONE);
                }
            }

        } else if (id == R.id.speed_2x) {
            speed_select_view.setVisibility(GONE);
            pauseSpeed = false;
            if (timeLineSpeed != 2) {
                replay_imgBtn.setVisibility(INVISIBLE);
                forward_imgBtn.setVisibility(INVISIBLE);

                stopSpeedPlay();
                timeLineSpeed = 2;
                // Without loaded thumbnails, the stream stops and the loading text shows until
                // onTimeLineIconLoaded starts the timer.
                if (isDownloadImageSuccess) {
                    startSpeedPlay();
                } else {
                    ZJLog.i("playback***-test", TAG + "speed_2x==2222");
                    if (speed_loading_tv.getVisibility() == GONE) {
                        stopStream();
                        speed_loading_tv.setVisibility(VISIBLE);
                    }
                }
            }

        } else if (id == R.id.speed_3x) {
            speed_select_view.setVisibility(GONE);

            pauseSpeed = false;
            if (timeLineSpeed != 3) {
                replay_imgBtn.setVisibility(INVISIBLE);
                forward_imgBtn.setVisibility(INVISIBLE);

                stopSpeedPlay();
                timeLineSpeed = 3;
                if (isDownloadImageSuccess) {
                    startSpeedPlay();
                } else {
                    ZJLog.d("playback***-test", TAG + "speed_3x==2222");
                    if (speed_loading_tv.getVisibility() == GONE) {
                        stopStream();
                        speed_loading_tv.setVisibility(VISIBLE);
                    }
                }
            }

        } else if (id == R.id.speed_smart) {
            speed_select_view.setVisibility(GONE);
            pauseSpeed = false;
            if (timeLineSpeed != 100 && timeLineSpeed != 101) {
                replay_imgBtn.setVisibility(INVISIBLE);
                forward_imgBtn.setVisibility(INVISIBLE);

                stopSpeedPlay();
                timeLineSpeed = 100;
                if (isDownloadImageSuccess) {
                    startSpeedPlay();
                } else {
                    ZJLog.d("playback***-test", TAG + "speed_smart==2222");
                    if (speed_loading_tv.getVisibility() == GONE) {
                        stopStream();
                        speed_loading_tv.setVisibility(VISIBLE);
                    }
                }
            }

        } else if (id == R.id.cancel_view || id == R.id.background_view) {
            speed_select_view.setVisibility(GONE);
            pauseSpeed = false;

        } else if (id == R.id.event_filter_view) {
            // Tapping outside closes the filter panel and drops the unconfirmed selection.
            filter_view.setVisibility(GONE);
            eventFilterAdapter.resetTempSelectBean();

        } else if (id == R.id.filter_iv || id == R.id.event_filter_menu) {
            if (id == R.id.filter_iv) {
                eventFilterAdapter.setData(true, timeLineEventFilterBeans);
            } else {
                eventFilterAdapter.setData(false, eventFilterBeans);
            }

            if (filter_view.getVisibility() == VISIBLE) {
                filter_view.setVisibility(GONE);
            } else {
                filter_view.setVisibility(VISIBLE);
            }

        } else if (id == R.id.filter_confirm_btn) {
            eventFilterAdapter.getTempSelectList().clear();
            filter_view.setVisibility(GONE);
            fileterEventList();
        }

    }

    /**
     * Shows a notice with an optional cancel button; the positive button calls onPurchaseCloud
     * only when isSupportCloud is true and a download callback is set. Nothing shows once the
     * activity is finishing or destroyed.
     */
    public void openDialogToBuyCloud(int msgId, int btnId, String deviceId, boolean isSupportCloud, boolean hasCancelBtn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.alert_title);
        builder.setMessage(msgId);
        builder.setCancelable(true);
        if (hasCancelBtn) {
            builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.create().dismiss();
                }
            });
        }
        builder.setPositiveButton(btnId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                if (isSupportCloud) {
                    if (downloadVideoCallback != null) {
                        downloadVideoCallback.onPurchaseCloud(deviceId);
                        builder.create().dismiss();
                    }
                }
            }
        });
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            builder.show();
        }
    }

    /**
     * Portrait restores the window, 16:9 player and time line; landscape goes fullscreen, fills
     * the screen with the player and sizes the control bar to two thirds of the stored height, so
     * a stored 2340 gives 1560.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) context).getWindow().setAttributes(attrs);
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (showNavigationBar) {
                relayout_camera_bg.setPadding(0, ZJUtil.getStatusBarHeight(context), 0, 0);
                alarmIconParam.width = width;
                alarmIconParam.height = width * 9 / 16 + ZJUtil.getStatusBarHeight(context);
                camera_bg_params.width = width;
                camera_bg_params.height = width * 9 / 16 + ZJUtil.getStatusBarHeight(context);
            } else {
                alarmIconParam.width = width;
                alarmIconParam.height = width * 9 / 16;
                camera_bg_params.width = width;
                camera_bg_params.height = width * 9 / 16;
            }
            alarm_image_iv.setLayoutParams(alarmIconParam);
            relayout_camera_bg.setLayoutParams(camera_bg_params);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) control_video_ll.getLayoutParams();
            layoutParams1.width = width;
            control_video_ll.setLayoutParams(layoutParams1);
            orientationStatus = Configuration.ORIENTATION_PORTRAIT;
            hideControlView();
            detail_container_rl.setVisibility(VISIBLE);
            timeLineView_container.setVisibility(VISIBLE);
            line_image.setVisibility(VISIBLE);
            if (downloading) {
                download_rl.setVisibility(VISIBLE);
            }
            if (isSupportSpeed()) {
                timeline_speed.setVisibility(VISIBLE);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) context).getWindow().setAttributes(attrs);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            relayout_camera_bg.setPadding(0, 0, 0, 0);
            camera_bg_params.width = WindowManager.LayoutParams.MATCH_PARENT;
            camera_bg_params.height = WindowManager.LayoutParams.MATCH_PARENT;
            alarmIconParam.width = WindowManager.LayoutParams.MATCH_PARENT;
            alarmIconParam.height = WindowManager.LayoutParams.MATCH_PARENT;
            alarm_image_iv.setLayoutParams(alarmIconParam);
            relayout_camera_bg.setLayoutParams(camera_bg_params);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) control_video_ll.getLayoutParams();
            layoutParams1.width = height * 2 / 3;
            control_video_ll.setLayoutParams(layoutParams1);
            orientationStatus = Configuration.ORIENTATION_LANDSCAPE;
            hideControlView();
            detail_container_rl.setVisibility(GONE);
            timeLineView_container.setVisibility(GONE);
            line_image.setVisibility(GONE);
            if (downloading) {
                download_rl.setVisibility(GONE);
            }
            timeline_speed.setVisibility(GONE);
        }
    }

    @Override
    public void onDismissProgressDialog() {
        dismissDialog();
    }

    /**
     * Appends the returned days and marks each on the calendar as a scheme date; days that fail to
     * parse are skipped.
     */
    @Override
    public void onGetTimeLineCalendar(List<String> calendarInfoList) {
        if (calendarInfoList != null && calendarInfoList.size() != 0) {
            for (String day : calendarInfoList) {
                ZJLog.e(TAG, "getTimeLineCalendar :" + day);
                this.calendarInfoList.add(day);
            }
            if (this.calendarInfoList != null) {
                timeLineView.setStorageCalendarList(this.calendarInfoList);
            }
            Map<String, Calendar> map = new HashMap<>(0);
            for (String day : this.calendarInfoList) {
                try {
                    ZJLog.i(TAG, "onGetTimeLineCalendar: " + day);
                    int year = 0;
                    int month = 0;
                    int dayInt = 0;
                    if (ZJUtil.isRtl()) {
                        // Read the "yyyy-MM-dd" parts by position; whatever fails to parse stays 0
                        try {
                            year = Integer.parseInt(day.substring(0, 4));
                            month = Integer.parseInt(day.substring(5, 7));
                            dayInt = Integer.parseInt(day.substring(8, 10));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        year = Integer.parseInt(ZJUtil.dateString2dateString(day, "yyyy-MM-dd", "yyyy"));
                        month = Integer.parseInt(ZJUtil.dateString2dateString(day, "yyyy-MM-dd", "MM"));
                        dayInt = Integer.parseInt(ZJUtil.dateString2dateString(day, "yyyy-MM-dd", "dd"));
                    }
                    Calendar calendar = getSchemeCalendar(year, month, dayInt);
                    map.put(calendar.toString(), calendar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            calendar_view.setSchemeDate(map);
        } else {
            ZJLog.e(TAG, "getTimeLineCalendar null");
        }
    }

    /**
     * Receives a new event list: the lookup cache is cleared, the list shows filtered events, and
     * then exact event, latest event and filter handling run.
     */
    @Override
    public void onGetTimeLineEvent(List<EventBean> beans) {
        clearCloudPreviewCache();
        if (!isTimeLine) {
            eventListView_rl.setVisibility(VISIBLE);
        }
        if (beans != null && beans.size() > 0) {
            List<EventBean> eventBeans = new ArrayList<>();
            if (selectEventFilter.size() == 0) {
                eventBeans.addAll(beans);
            } else {
                EventFilterBean filterBean = new EventFilterBean();
                for (EventBean bean : beans) {
                    filterBean.setEventId(bean.getEventId());
                    if (selectEventFilter.contains(filterBean)) {
                        eventBeans.add(bean);
                    }
                }
            }
            for (EventBean bean : beans) {
                Logger.INSTANCE.info("CareProTestHm", "onGetTimeLineEvent bean = " + bean.toString());
            }
            eventRecyclerAdapter.setEventList(eventBeans, timeLineView);
            event_recyclerView.setVisibility(VISIBLE);
            noneMessageView.setVisibility(GONE);
        } else {
            event_recyclerView.setVisibility(GONE);
            noneMessageView.setVisibility(VISIBLE);
        }
        // The exact event runs before auto-play, because it sets initialEventPlaybackStarted and
        // so keeps the latest event from replacing it; both search the unfiltered list.
        startExactEventPlaybackIfReady(beans);
        autoPlayLatestEventIfNeeded();
        checkFilterByChangeDate();
    }

    /**
     * In download mode a tap only updates whether start_download is enabled; otherwise playback
     * resumes, speed play returns to normal, locked events raise the unlock callback, and the time
     * line scrolls to the event without starting a stream here.
     */
    @Override
    public void onItemClick(View view, EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        if (eventRecyclerAdapter.getDownload()) {
            for (EventBean bean : eventRecyclerAdapter.getEventList()) {
                if (bean.isSelect()) {
                    start_download.setClickable(true);
                    start_download.setTextColor(getResources().getColor(R.color.color_333333));
                    return;
                }
            }
            start_download.setClickable(false);
            start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
            return;
        }
        if (pauseVideo) {
            hideControlView();
            resumeVideo();
        }
        if (timeLineSpeed > 1) {
            stopSpeedPlay();
            timeLineSpeed = 1;
            speed_loading_tv.setVisibility(GONE);
            replay_imgBtn.setVisibility(VISIBLE);
            forward_imgBtn.setVisibility(VISIBLE);
        }
        if (requestEventUnlockIfNeeded(eventBean)) {
            stopStream();
            return;
        }
        String time = eventBean.getCreateTime();
        ZJLog.i(TAG, "onItemClick: " + time + "  timeLineSpeed = " + timeLineSpeed);
        timeLineView.smoothScroll(time);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // backPressed handles the back key here, and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOldGetIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    @Override
    public void onShowProgressDialog() {
        progressDialogs();
    }

    /**
     * Any pending exact event fails with code 1 when the event list cannot load.
     */
    @Override
    public void onTimeLineEventLoadFailed() {
        if (hasPendingExactEventPlayback()) {
            failExactEventPlayback(1);
        }
    }

    @Override
    public void onTimeLineIconFail() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                speed_loading_tv.startAnimation(alpha_in);
                speed_loading_tv.setVisibility(GONE);
            }
        });
    }

    /**
     * Values 0 to 99 update the percentage; any other value, including 100 and negatives, counts
     * as finished and starts a waiting speed mode.
     */
    @Override
    public void onTimeLineIconLoaded(int progress) {
        ZJLog.d(TAG, "onTimeLineIconLoaded progress = " + progress);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progress >= 0 && progress < 100) {
                    setDownloadProgress(progress);
                } else {
                    isDownloadImageSuccess = true;
                    speed_loading_tv.startAnimation(alpha_in);
                    speed_loading_tv.setVisibility(GONE);
                    timeline_speed.setClickable(true);
                    if (timeLineSpeed > 1) {
                        startSpeedPlay();
                    }
                }
            }
        });
    }

    /**
     * The eid argument is used as the start time, and the time line scrolls to it.
     */
    public void playVideo(String eid) {
        playVideoInternal(eid, true);
    }

    /**
     * Shows or hides the back button and resizes the portrait player and event image to match.
     */
    public void reLayoutBackIv(boolean show) {
        if (back_rl != null) {
            back_rl.setVisibility(show ? VISIBLE : GONE);
        }
        if (relayout_camera_bg != null && alarm_image_iv != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
            alarmIconParam = (RelativeLayout.LayoutParams) alarm_image_iv.getLayoutParams();
            camera_bg_params = (RelativeLayout.LayoutParams) relayout_camera_bg.getLayoutParams();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (show) {
                    relayout_camera_bg.setPadding(0, ZJUtil.getStatusBarHeight(context), 0, 0);
                    alarmIconParam.width = width;
                    alarmIconParam.height = width * 9 / 16 + ZJUtil.getStatusBarHeight(context);
                    camera_bg_params.width = width;
                    camera_bg_params.height = width * 9 / 16 + ZJUtil.getStatusBarHeight(context);
                } else {
                    alarmIconParam.width = width;
                    alarmIconParam.height = width * 9 / 16;
                    camera_bg_params.width = width;
                    camera_bg_params.height = width * 9 / 16;
                }
                alarm_image_iv.setLayoutParams(alarmIconParam);
                relayout_camera_bg.setLayoutParams(camera_bg_params);
            }
        }
    }

    public void setCloudEventImageLoader(CloudEventImageLoader imageLoader) {
        if (timeLineView != null) {
            timeLineView.setCloudEventImageLoader(imageLoader);
        }
        if (eventRecyclerAdapter != null) {
            eventRecyclerAdapter.setCloudEventImageLoader(imageLoader);
        }
    }

    public void setCloudEventListDataSource(CloudEventListDataSource dataSource) {
        if (timeLineView != null) {
            timeLineView.setCloudEventListDataSource(dataSource);
        }
    }

    public void setDeviceName(String name) {
        this.deviceName = name;
        title_name.setText(name);
    }

    public void setDownloadVideoCallback(HMTimeLineView.DownloadVideoCallback downloadVideoCallback) {
        this.downloadVideoCallback = downloadVideoCallback;
    }

    public void setDownloadVisible(boolean isVisible) {
        if (timeline_download != null) {
            timeline_download.setVisibility(isVisible ? VISIBLE : GONE);
        }
        this.isDownloadVisible = isVisible;
    }

    /**
     * Negative values become 0, which disables previews; any limited play in progress ends.
     */
    public void setEventPreviewDurationSeconds(int seconds) {
        eventPreviewDurationSeconds = Math.max(0, seconds);
        clearActiveEventPlayback();
    }

    public void setExactEventPlaybackCallback(IExactEventPlaybackCallback callback) {
        this.exactEventPlaybackCallback = callback;
    }

    public void setFirstVideoFrameShowCallback(ZJMediaRenderView.FirstVideoFrameShowCallback callback) {
        this.mFirstVideoFrameShowCallback = callback;
    }

    public void setNotEventList(Boolean istrue) {
        if (timeline_menu != null) {
            timeline_menu.setVisibility(istrue ? GONE : VISIBLE);
        }
        this.isNotEventList = istrue;
    }

    public void setOpenVoice(boolean isPlayVoice) {
        this.isPlayVoice = isPlayVoice;
    }

    /**
     * Ids in the list become unlocked and are removed from the previewed set so they can play
     * again; disabling unlock support empties the unlocked set.
     */
    public void setPlayListNoPackage(boolean isSupportEventUnlock, List<String> unReplayableEventIds) {
        supportEventUnlock = isSupportEventUnlock;
        clearActiveEventPlayback();
        unlockedCloudEids.clear();
        if (supportEventUnlock && unReplayableEventIds != null) {
            for (String eventId : unReplayableEventIds) {
                if (!TextUtils.isEmpty(eventId)) {
                    unlockedCloudEids.add(eventId);
                }
            }
            previewFinishedCloudEids.removeAll(unlockedCloudEids);
        }
    }

    public void setPlayStatusCallback(IPlayStatusCallback callback) {
        mPlayStatusCallback = callback;
    }

    public void setSpeedPlayVisible(boolean isVisible) {
        this.isSpeedPlayVisible = isVisible;
    }

    public void setTimeLinePlayCallback(ITimeLinePlayCallback callback) {
        this.timeLinePlayCallback = callback;
    }

    public void setUnlockEventPlayCallback(IUnlockEventPlay callback) {
        this.unlockEventPlayCallback = callback;
    }
    private String displayDate;

    /**
     * Switches between time line and event list, reading isTimeLine before flipping it at the end;
     * returning to the time line also leaves download mode.
     */
    public void showEventListUI() {
        if (calendar_layout.getVisibility() == View.VISIBLE || calendar_fl.getVisibility() == View.VISIBLE) {
            calendar_layout.setVisibility(View.GONE);
            calendar_fl.setVisibility(View.GONE);
            detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
        }
        if (isTimeLine) {
            time_line.setVisibility(View.GONE);
            timeLineView.setVisibility(View.GONE);
            eventListView_rl.setVisibility(View.VISIBLE);
            zoom_iv.setVisibility(View.GONE);
            filter_iv.setVisibility(View.GONE);
            if (eventRecyclerAdapter.getEventList().isEmpty()) {
                event_recyclerView.setVisibility(View.GONE);
                noneMessageView.setVisibility(View.VISIBLE);
            } else {
                if (!eventRecyclerAdapter.getEventList().isEmpty()) {
                    event_recyclerView.setVisibility(View.VISIBLE);
                    noneMessageView.setVisibility(View.GONE);
                    indexCurEvent();
                }
            }
            timeline_menu_iv.setImageResource(R.drawable.hm_timeline_menu_on);
            timeline_speed.setVisibility(View.GONE);
            if (speed_select_view.getVisibility() == View.VISIBLE) {
                speed_select_view.setVisibility(View.GONE);
            }
            if (enableFilterEvent) {
                event_filter_menu.setVisibility(View.VISIBLE);
            } else {
                event_filter_menu.setVisibility(View.GONE);
            }
        } else {
            time_line.setVisibility(View.VISIBLE);
            timeLineView.setVisibility(View.VISIBLE);
            eventListView_rl.setVisibility(View.GONE);
            cancelDownload();
            eventRecyclerAdapter.setDownload(false);
            zoom_iv.setVisibility(View.VISIBLE);
            if (enableFilterEvent) {
                filter_iv.setVisibility(View.VISIBLE);
            } else {
                filter_iv.setVisibility(View.GONE);
            }
            timeline_menu_iv.setImageResource(R.drawable.hm_timeline_menu_off);
            if (isSupportSpeed()) {
                timeline_speed.setVisibility(View.VISIBLE);
            }
            event_filter_menu.setVisibility(View.GONE);
        }

        isTimeLine = !isTimeLine;
    }

    public void showFaceImage(boolean showFaceImage) {
        if (timeLineView != null) {
            timeLineView.showFaceImage = showFaceImage;
        }
    }

    /**
     * Applies the navigation bar choice to the system bars, the back button and the portrait
     * player size.
     */
    public void showNavigationBar(boolean showNavigationBar) {
        this.showNavigationBar = showNavigationBar;
        if (back_rl != null) {
            back_rl.setVisibility(showNavigationBar ? VISIBLE : GONE);
        }
        if (this.showNavigationBar) {
            StatusBarUtils.with((Activity) context).hideNavigationBar(true).init();
        } else {
            Window window = ((Activity) context).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (relayout_camera_bg != null && alarm_image_iv != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;

            alarmIconParam = (RelativeLayout.LayoutParams) alarm_image_iv.getLayoutParams();
            camera_bg_params = (RelativeLayout.LayoutParams) relayout_camera_bg.getLayoutParams();
            Configuration configuration = getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (this.showNavigationBar) {
                    relayout_camera_bg.setPadding(0, ZJUtil.getStatusBarHeight(context), 0, 0);
                    alarmIconParam.width = width;
                    alarmIconParam.height = ZJUtil.getStatusBarHeight(context) + alarmIconParam.width * 9 / 16;
                    camera_bg_params.width = width;
                    camera_bg_params.height = width * 9 / 16 + ZJUtil.getStatusBarHeight(context);
                } else {
                    alarmIconParam.width = width;
                    alarmIconParam.height = alarmIconParam.width * 9 / 16;
                    camera_bg_params.width = width;
                    camera_bg_params.height = width * 9 / 16;
                }
                alarm_image_iv.setLayoutParams(alarmIconParam);
                relayout_camera_bg.setLayoutParams(camera_bg_params);
            }
        }
    }

    /**
     * Starts the cloud time line for one cloud event: with an empty id it is a plain start, an
     * already loaded timeline for the same device is searched at once, and otherwise the timeline
     * restarts while keeping the request.
     */
    public void startCloudEventTimeLine(String deviceId, String pendingExactEventCloudEid, String localDate) {
        if (TextUtils.isEmpty(pendingExactEventCloudEid)) {
            startTimeLine(deviceId, localDate, 1003, 0);
            return;
        }

        this.pendingExactEventCloudEid = pendingExactEventCloudEid;
        exactEventLookupRetryCount = 0;
        exactEventStreamRetryCount = 0;
        clearExactEventStreamPending();
        if (hasCall && timeLineMode == 1003 && TextUtils.equals(this.deviceId, deviceId)) {
            ZJLog.i(TAG, "start exact cloud event from loaded timeline, cloudEid:" + pendingExactEventCloudEid);
            startExactEventPlaybackIfReady(timeLineView.timeLineEventList);
            return;
        }

        // keep the pending cloud event while the timeline restarts
        retainPendingExactEventOnStart = true;
        // The finally block resets the retain flag even if startTimeLine throws, so later starts
        // clear pending requests again.
        try {
            ZJLog.i(TAG, "startCloudEventTimeLine deviceId:" + deviceId + ", cloudEid:" + pendingExactEventCloudEid + ", startTime:" + localDate);
            startTimeLine(deviceId, localDate, 1003, 0);
        } finally {
            retainPendingExactEventOnStart = false;
        }
    }

    /**
     * Resets state, sets device, date and mode, prepares the render view and requests data; mode
     * 1002 loads timeline data at once, others after charge packages arrive or after 5 s.
     */
    public void startTimeLine(String deviceId, String startTime, int timeLineMode, int eventType) {
        ZJLog.i(TAG, "startTimeLine deviceId:" + deviceId + ",startTime:" + startTime + ",timeLineMode:" + timeLineMode + ",eventType:" + eventType);
        onShowProgressDialog();
        clearCloudPreviewCache();
        if (!retainPendingExactEventOnStart) {
            clearPendingExactEventPlayback();
        }
        this.deviceId = deviceId;
        this.mGivenTime = startTime;
        this.timeLineMode = timeLineMode;
        initialEventPlaybackStarted = false;
        hasCall = false;
        suppressPlayEndAfterEventLimit = false;
        clearActiveEventPlayback();
        //设置事件类型
        if (eventType != 0) {
            timeLineView.setShowEventType(eventType);
        }

        // Without a start time the display date is today, Persian-formatted when isPersian is set,
        // while currentDate is today's GMT date used for data requests.
        if (TextUtils.isEmpty(mGivenTime)) {
            if (isPersian) {
                displayDate = new PersianDate().getFormatDate();
            } else {
                displayDate = ZJUtil.date2String("yyyy-MM-dd");
            }
            currentDate = ZJUtil.date2StringGMT("yyyy-MM-dd");
        } else {
            if (isPersian) {
                try {
                    displayDate = DateConverter.getPersianDateFormat(mGivenTime, "yyyy-MM-dd HH:mm:ss");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                displayDate = ZJUtil.dateString2dateString(mGivenTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            }
            currentDate = ZJUtil.dateString2dateStringGMT(mGivenTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        if (isSupportSpeed() && isTimeLine) {
            timeline_speed.setVisibility(VISIBLE);
        } else {
            timeline_speed.setVisibility(GONE);
        }

        current_day_tv.setText(displayDate);
        eventRecyclerAdapter.setDeviceId(deviceId, timeLineMode);
        initHmGLMediaView();
        if (timeLineMode == 1002) {
            getTimeLineData(calendarInfoList != null ? calendarInfoList.size() : 0);
            addTask(ZJViewerSdk.getInstance().getChargeInstance().getDeviceChargePackage(deviceId, new IChargePackageCallback() {
                @Override
                public void onSuccess(List<ChargePackageBean> chargePackageList, int sign) {
                    HMTimeLineViewBase.this.chargePackageList = chargePackageList;
                    ZJLog.d("HMTimeLineViewBase", "chargePackageList = " + (chargePackageList != null ? chargePackageList.size() : -1));
                }

                @Override
                public void onError(int i) {
                    ZJLog.d("HMTimeLineViewBase", "errorCode = " + i);
                }
            }));
        } else {
            handler.postDelayed(chargeRunnable, 5000);
            addTask(ZJViewerSdk.getInstance().getChargeInstance().getDeviceChargePackage(deviceId, new IChargePackageCallback() {
                @Override
                public void onSuccess(List<ChargePackageBean> chargePackageList, int sign) {
                    HMTimeLineViewBase.this.chargePackageList = chargePackageList;
                    handler.removeCallbacks(chargeRunnable);
                    int calendarSize = (calendarInfoList != null ? calendarInfoList.size() : 0);
                    getTimeLineData(calendarSize);
                    ZJLog.d("HMTimeLineViewBase", "chargePackageList = " + (chargePackageList != null ? chargePackageList.size() : -1));
                }

                @Override
                public void onError(int i) {
                    handler.removeCallbacks(chargeRunnable);
                    int calendarSize = (calendarInfoList != null ? calendarInfoList.size() : 0);
                    getTimeLineData(calendarSize);
                    ZJLog.d("HMTimeLineViewBase", "errorCode = " + i);
                }
            }));
        }
        // Saved time line filters are restored before initEventFilterLayout, which then leaves
        // them unchanged.
        String checkFilterEvent = context.getSharedPreferences("check_info_" + deviceId, Context.MODE_PRIVATE).getString("check_filter_event", "");
        ZJLog.d("HMTimeLineViewBase", "checkFilterEvent = " + checkFilterEvent);
        if (!TextUtils.isEmpty(checkFilterEvent)) {
            timeLineEventFilterBeans = JsonSerializer.deSerialize(checkFilterEvent, new TypeToken<List<EventFilterBean>>() {
            }.getType());
        }
        initEventFilterLayout();
        initSelectEventFilterLayout();
        needCheckFilter = true;
        checkFiltered = false;
    }

    public void stopSpeedPlay() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * The pending scroll playback is invalidated even when no device is set; with a device, the
     * stream stops and thumbnail loading resumes.
     */
    public void stopStream() {
        invalidatePendingScrollPlayback();
        ZJLog.d("playback***-test", "HmTimeLineViewBase/stopStream = ");
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        revFirstFrame = false;
        hmMediaRenderView.stopStream();
        timeLineView.resumeDownload();
    }

	public HMTimeLineViewBase(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

    public HMTimeLineViewBase(Context context, String deviceId) {
        super(context);
        this.deviceId = deviceId;
        init(context);
    }

    public HMTimeLineViewBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onTimeLineIconLoading() {
    }

    public void setFragmentManager(FragmentManager fm) {
    }
}
