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

/**
 * The view registers itself as the timeline, list-item, click and checked-change listener, so
 * these callbacks all arrive on this one object.
 */
class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    /**
     * Fully qualified class name, so log tags stay distinct from same-named classes in other
     * packages.
     */
    private static final String TAG = HMTimeLineViewBase.class.getName();

    /**
     * Milliseconds: 1000 ms is a one-second pause.
     */
    private static final long EXACT_EVENT_RETRY_DELAY_MILLIS = 1000L;
    /**
     * Milliseconds: 10000 ms gives ten seconds.
     */
    private static final long EXACT_EVENT_STREAM_TIMEOUT_MILLIS = 10000L;
    /**
     * Upper bound on the retry counter; with 2, up to three attempts in total including the first.
     */
    private static final int MAX_EXACT_EVENT_LOOKUP_RETRIES = 2;
    /**
     * Upper bound on the retry counter; with 1, up to two attempts in total including the first.
     */
    private static final int MAX_EXACT_EVENT_STREAM_RETRIES = 1;
    /**
     * Milliseconds: 100 ms, a tenth of a second.
     */
    private static final long SCROLL_PLAYBACK_RESTART_DELAY_MS = 100L;

    private boolean showNavigationBar;
    private Context context;
    private FragmentManager mFragmentManager;

    private RelativeLayout timeline_menu, back_rl, setting_rl, event_filter_menu;

    private View cancel_view, filter_confirm_btn, line;
    private LinearLayout calendar_layout;
    private FrameLayout calendar_fl, timeLineView_container;
    private ConstraintLayout background_view, event_filter_background_view, filter_view, speed_select_view, noneMessageView;
    private RecyclerView event_filter_list, select_event_filter_list, event_recyclerView;
    private RelativeLayout eventListView_rl;

    private ImageView mute_iv, filter_iv, timeline_menu_iv, timeline_download, zoom_iv, full_screen, line_image;
    private View speed_2x, speed_3x, speed_common, speed_smart;
    private LinearLayout time_line, control_video_ll; // 时间轴
    private RelativeLayout play_control_rl, no_video_rl, relayout_camera_bg; // 播放控制
    private RelativeLayout progressBar_rl, detail_container_rl, download_rl;
    private ImageButton arrow_left_btn, arrow_right_btn, play_imgBtn, replay_imgBtn;
    private TextView title_name, timeline_speed, current_time_tv, current_day_tv, calendar_year_text, calendar_month_text, start_download, cancel_download, speed_loading_tv, download_prompt;
    private CalendarView calendar_view;
    private Animation alpha_in, alpha_out;

    private boolean isEnlarge;
    private CustomImageView alarm_image_iv;
    private RelativeLayout.LayoutParams camera_bg_params;
    private RelativeLayout.LayoutParams alarmIconParam;
    private TimeLineView timeLineView;
    private ZJMediaRenderView hmMediaRenderView;
    private TimeBean mTimeBean;
    private EventRecyclerAdapter eventRecyclerAdapter;
    private SelectEventFilterAdapter selectEventFilterAdapter;

    private List<EventFilterBean> timeLineEventFilterBeans;
    private ArrayList<EventFilterBean> selectEventFilter;
    private EventFilterBean eventFilterBean;
    private List<EventFilterBean> eventFilterBeans;

    private int height, width;
    MyHandler handler;
    private boolean isPlayVoice;
    private int orientationStatus;
    private ImageButton forward_imgBtn;

    private String deviceId;
    private int cameraIndex;
    private String deviceName;
    private int timeLineMode;
    private int timeLineSpeed;
    /**
     * Final with no initializer, so every constructor must assign it exactly once.
     */
    private final int DELAY_MILLIS;

    private String mGivenTime, iconPath;
    private boolean isAutoPlay; // 是否自动进入播放
    private List<ChargePackageBean> chargePackageList;
    private DialogUtils dialog;
    private Disposable disposable;

    private String currentDate, displayDate;
    private long curTimeStamp, finalTimeStamp;

    //　过滤开启按钮或者关闭
    private boolean enableFilterEvent;

    // 打开面板之前需要检测是否以开启列表筛选
    private boolean checkFiltered;

    // 打开具体事件之前告知列表已筛选好正确的事件列表
    private boolean needCheckFilter;
    private List<String> calendarInfoList;
    private boolean isTimeLine, noVideo, isLatest;
    /**
     * Package-private so the static MyHandler can read them through its view reference.
     */
    boolean pauseVideo, pauseSpeed;
    private Boolean isNotEventList;
    private String curPlayTime;
    private int newPos, oldPos;
    private EventFilterAdapter eventFilterAdapter;
    private boolean hasCall, revFirstFrame, supportFace, supportHuman;
    private boolean isSpeedPlayVisible, isDownloadVisible, isPersian, mIsScrolling, isDownloadImageSuccess;
    private Map<String, String> recordIconPathMap;
    private Map<String, String> cloudIconPathMap;
    private RequestOptions requestOptions;
    protected List<ITask> tasks;

    private boolean showDownload, downloading;
    private ITimeLinePlayCallback timeLinePlayCallback;
    private String smartEndTime;
    private ImageView mark_smart_iv, mark_common_iv, mark_3x_iv, mark_2x_iv; // 倍速标记
    private boolean supportEventUnlock;

    // 下载面板
    private DownloadView download_view;
    private String downloadStartTime, downloadEndTime;

    private HMTimeLineView.DownloadVideoCallback downloadVideoCallback;
    /**
     * Only the reference is final; the set's contents can still be added to and cleared.
     */
    private final Set<String> unlockedCloudEids;
    private IUnlockEventPlay unlockEventPlayCallback;
    private IExactEventPlaybackCallback exactEventPlaybackCallback;
    IPlayStatusCallback mPlayStatusCallback;
    private ZJMediaRenderView.FirstVideoFrameShowCallback mFirstVideoFrameShowCallback;
    private String loadedPreviewEventKey;
    private List<EventBean> cachedPreviewEventList;
    private EventBean cachedPreviewEvent;
    private long cachedPreviewStartTimestamp;
    private long cachedPreviewEndTimestamp;
    private EventBean previewingEvent;
    private int eventPreviewDurationSeconds;
    private long eventPlaybackLimitMillis;
    private boolean eventPlaybackLimitReached;
    boolean suppressPlayEndAfterEventLimit;
    private long eventPlaybackStartTimestamp;
    /**
     * Only the reference is final; entries may still change.
     */
    private final Set<String> previewFinishedCloudEids;
    private Runnable pendingScrollPlayback;
    private String pendingExactEventCloudEid;
    private EventBean exactEventForNextStream;
    private String exactEventStreamCloudEid;
    private boolean retainPendingExactEventOnStart;
    private int exactEventLookupRetryCount;
    private int exactEventStreamRetryCount;
    /**
     * Volatile so a write on one thread is visible to readers on another without locking; a plain
     * long would not even guarantee atomic reads and writes.
     */
    volatile long streamSessionGeneration;
    long exactEventStreamSession;
    private boolean initialEventPlaybackStarted;
    private Runnable exactEventStreamTimeout;
    private Runnable exactEventLookupRetry;

    ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback;
    ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback;
    ZJMediaRenderView.PlayCallback playCallback;
    BaseTimeLineView.OnScrollListener onScrollListener;
    BaseTimeLineView.PlayTimeLineListener playTimeLineListener;
    CustomTarget<Bitmap> target;
    private Runnable runnable;
    Runnable chargeRunnable;

    /**
     * Static nested, so the handler carries no implicit outer instance; the view is reached only
     * through the field set in the constructor.
     */
    public static class MyHandler extends Handler {
        private HMTimeLineViewBase hmTimeLineViewBase;

        /**
         * Messages run on the looper passed in, so handleMessage executes on that looper's thread.
         */
        public MyHandler(Looper mainloop, HMTimeLineViewBase hmTimeLineViewBase) {
            super(mainloop);
            this.hmTimeLineViewBase = new WeakReference<>(hmTimeLineViewBase).get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message code 1000 is handled; any other what value is ignored.
            if (msg.what == 1000) {
                Logger.INSTANCE.info("playbackxxx-test", "MyHandler handleMessage");
                // The timestamp advances only while both the video and the speed playback are
                // unpaused; if either flag is set, the tick is dropped rather than queued.
                if(!hmTimeLineViewBase.pauseVideo && !hmTimeLineViewBase.pauseSpeed) {
                    hmTimeLineViewBase.updateTimeStamp();
                }
            }
        }
    }

}
