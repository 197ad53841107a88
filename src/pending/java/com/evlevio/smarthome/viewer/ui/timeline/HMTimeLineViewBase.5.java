package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickCallback;
import com.evlevio.smarthome.viewer.util.StatusBarUtils;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.haibin.calendarview.CalendarView;
import java.util.List;

/**
 * Timeline playback view. Sets up the event filter lists, binds the layout
 * views, wires the click and scroll listeners, and arranges the timeline,
 * event list and orientation layout.
 */
class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView calendar_year_text;
    private TextView calendar_month_text;
    private ImageView timeline_menu_iv;
    private RelativeLayout timeline_menu;
    // 控制布局
    private View filter_confirm_btn;
    private View speed_common;
    private View speed_2x;
    private View speed_3x;
    private View speed_smart;
    private View line;
    private View cancel_view;

    private TimeLineView timeLineView;
    private RecyclerView event_recyclerView;
    private RecyclerView event_filter_list;
    private RecyclerView select_event_filter_list;
    private RelativeLayout play_control_rl;
    private TextView timeline_speed;
    private TextView speed_loading_tv;

    private ConstraintLayout noneMessageView;
    private ZJMediaRenderView hmMediaRenderView;
    private ImageView mark_common_iv;
    private ImageView mark_2x_iv;
    private ImageView mark_3x_iv;
    private ImageView mark_smart_iv;
    private Animation alpha_in;
    private Animation alpha_out;
    private TextView current_day_tv;
    private TextView title_name;
    // 播放,停止,前进
    private ImageButton play_imgBtn;
    private ImageButton replay_imgBtn;
    private ImageButton forward_imgBtn;
    // 左右箭头
    private ImageButton arrow_left_btn;
    private ImageButton arrow_right_btn;

    private TextView cancel_download;
    private TextView start_download;
    private LinearLayout time_line;
    private LinearLayout control_video_ll;
    private LinearLayout calendar_layout;
    private FrameLayout calendar_fl;
    private RelativeLayout eventListView_rl;
    private RelativeLayout detail_container_rl;
    private RelativeLayout back_rl;
    private RelativeLayout setting_rl;
    private RelativeLayout relayout_camera_bg;
    private RelativeLayout no_video_rl;
    private RelativeLayout progressBar_rl;
    private RelativeLayout download_rl;
    private TextView download_prompt;
    private DownloadView download_view;
    private TextView current_time_tv;
    private FrameLayout timeLineView_container;
    private CalendarView calendar_view;
    private ImageView timeline_download;
    private ConstraintLayout speed_select_view;


    // view
    private CustomImageView alarm_image_iv;
    private ImageView mute_iv;
    private ImageView zoom_iv;
    private ImageView line_image;

    // data
    private EventRecyclerAdapter eventRecyclerAdapter;

    private Context context;
    private String deviceName;
    private int width;
    private int height;
    // 控制是时间轴还是事件视图
    private boolean isTimeLine;
    private List<EventFilterBean> eventFilterBeans;
    private List<EventFilterBean> timeLineEventFilterBeans;
    private RelativeLayout.LayoutParams alarmIconParam;

    private boolean showNavigationBar;

    private RelativeLayout.LayoutParams camera_bg_params;
    private ConstraintLayout background_view;
    private ConstraintLayout filter_view;
    private ImageView full_screen;
    private EventFilterAdapter eventFilterAdapter;
    MyHandler handler;
    private boolean isDownloadVisible;
    private boolean revFirstFrame;
    private SelectEventFilterAdapter selectEventFilterAdapter;
    private ImageView filter_iv;
    private RelativeLayout event_filter_menu;

    private boolean enableFilterEvent;

    /**
     * Builds the horizontal strip of selected filters. A tap there redraws the full filter list
     * for the current mode.
     */
    private void initSelectEventFilterLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        select_event_filter_list.setLayoutManager(manager);
        selectEventFilterAdapter = new SelectEventFilterAdapter(context);
        select_event_filter_list.setAdapter(selectEventFilterAdapter);
        selectEventFilterAdapter.setOnItemClickListener(new OnItemClickCallback<EventFilterBean>() {
            @Override
            public void onItemClick(EventFilterBean bean) {
                // Both modes refresh the same filter adapter. Only the source list differs:
                // timeLineEventFilterBeans in timeline mode, eventFilterBeans in list mode.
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

    BaseTimeLineView.OnScrollListener onScrollListener;
    BaseTimeLineView.PlayTimeLineListener playTimeLineListener;

    /**
     * Reads context, deviceName, isTimeLine, enableFilterEvent, showNavigationBar,
     * isDownloadVisible, revFirstFrame and handler. These must be set before this runs. It binds
     * views, wires listeners and applies the mode and orientation layout.
     */
    private void initView() {
        if (showNavigationBar) {
            // The cast requires an Activity context. This runs before the layout is inflated.
            StatusBarUtils.with((Activity) context).hideNavigationBar(true).init();
        }
        // The layout is inflated straight into this FrameLayout. All later lookups depend on
        // R.layout.timeline_view holding these ids.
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

        // The download progress is reset to 0 here, after download_view has been bound.
        setDownloadProgress(0);

        // background_view is looked up inside speed_select_view, so speed_select_view must be
        // bound first.
        background_view = speed_select_view.findViewById(R.id.background_view);

        filter_iv = view.findViewById(R.id.filter_iv);
        event_filter_list = (RecyclerView) view.findViewById(R.id.event_filter_list);
        filter_view = (ConstraintLayout) view.findViewById(R.id.event_filter_view);
        filter_confirm_btn = view.findViewById(R.id.filter_confirm_btn);
        event_filter_menu = (RelativeLayout) view.findViewById(R.id.event_filter_menu);
        select_event_filter_list = (RecyclerView) view.findViewById(R.id.select_event_filter_list);

        line = view.findViewById(R.id.line);

        event_filter_list = view.findViewById(R.id.event_filter_list);

        // Tapping the controls overlay hides it, using the alpha_in animation.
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
        // onScrollListener and playTimeLineListener are passed by their value at this moment. They
        // must be assigned before initView, or the timeline keeps null.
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
        // Download starts out not clickable. Something else has to enable it before a tap starts a
        // download.
        start_download.setClickable(false);

        zoom_iv.setOnClickListener(this);
        event_filter_menu.setOnClickListener(this);

        // adapter
        eventRecyclerAdapter = new EventRecyclerAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        event_recyclerView.setAdapter(eventRecyclerAdapter);
        event_recyclerView.setLayoutManager(manager);
        event_recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        eventRecyclerAdapter.setOnItemClickListener(this);

        // 列表滑动时停止图片加载
        event_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (getContext() != null) {
                    Context context = getContext();
                    // While the Activity is finishing, Glide is not touched. Only the default
                    // scroll handling runs.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        super.onScrollStateChanged(recyclerView, newState);
                        return;
                    }
                    // 0 is RecyclerView.SCROLL_STATE_IDLE. Image requests are paused during any
                    // scroll. When scrolling stops they resume and every row is rebound with
                    // scrolling cleared.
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
        // Timeline mode shows the time axis and puts the filter icon on filter_iv. Event-list mode
        // shows the list and puts the filter on event_filter_menu. In both modes the filter
        // appears only when enableFilterEvent is true.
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

            // A null or empty event list shows the "no message" view instead of the list.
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

        // Width and height are read once here from the current display metrics. They are not
        // updated here after a rotation.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //获取屏幕信息
        width = dm.widthPixels;
        height = dm.heightPixels;
        //通过setLayoutParams 来改变当前窗口
        alarmIconParam = (RelativeLayout.LayoutParams) alarm_image_iv.getLayoutParams();
        camera_bg_params = (RelativeLayout.LayoutParams) relayout_camera_bg.getLayoutParams();
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            // The player is 16:9 at full screen width, with integer division. For example, a width
            // of 1080 gives 1080 * 9 / 16 = 607.
            int playerHeight = width * 9 / 16;
            // With the navigation bar hidden, the top padding pushes the video below the status
            // bar. Both heights grow by the status bar height so the 16:9 area keeps its full
            // size.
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
            // Landscape only: the Activity was locked to portrait above, and after 2000 ms the
            // lock is lifted only when auto-rotate is on. Otherwise the screen stays in portrait.
            // handler must be assigned before initView runs, or this line throws.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // ACCELEROMETER_ROTATION is 1 when the system auto-rotate switch is on. If the
                    // setting is missing, the default 0 is used, so the portrait lock stays.
                    if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            }, 2000);
        }

        // The download button is shown only when isDownloadVisible was set before initView.
        if (isDownloadVisible) {
            timeline_download.setVisibility(VISIBLE);
        } else {
            timeline_download.setVisibility(GONE);
        }

        // The back button is shown only when this view manages the navigation bar itself.
        back_rl.setVisibility(showNavigationBar ? VISIBLE : GONE);

        hmMediaRenderView.setOnVideoClickListener(() -> {
            // A tap on the video toggles the controls. control_video_ll is shown only once
            // revFirstFrame is set, so play controls do not appear before the first frame.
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

    }
}
