package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.log.Logger;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IExactEventPlaybackCallback;
import com.evlevio.smarthome.viewer.callback.IPlayStatusCallback;
import com.evlevio.smarthome.viewer.callback.ITimeLinePlayCallback;
import com.evlevio.smarthome.viewer.callback.IUnlockEventPlay;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG;
    private Context context;
    private int eventPreviewDurationSeconds;
    private RelativeLayout eventListView_rl;
    private RecyclerView event_recyclerView;
    private EventRecyclerAdapter eventRecyclerAdapter;
    private ITimeLinePlayCallback timeLinePlayCallback;
    private IExactEventPlaybackCallback exactEventPlaybackCallback;
    private List<String> calendarInfoList;
    private TextView title_name;
    private String deviceName;
    private RelativeLayout back_rl;
    private String iconPath;
    private LinearLayout control_video_ll;
    private RelativeLayout timeline_menu;
    private CalendarView calendar_view;
    private RelativeLayout download_rl;
    private ImageView timeline_download;
    private TextView timeline_speed;
    private RelativeLayout.LayoutParams camera_bg_params;
    private RelativeLayout.LayoutParams alarmIconParam;
    private TextView speed_loading_tv;
    private Animation alpha_in;
    private CustomImageView alarm_image_iv;
    private TextView start_download;
    private RelativeLayout relayout_camera_bg;
    private HMTimeLineView.DownloadVideoCallback downloadVideoCallback;
    IPlayStatusCallback mPlayStatusCallback;
    private Boolean isNotEventList;
    private ArrayList<EventFilterBean> selectEventFilter;
    private int width;
    private int height;
    private TimeLineView timeLineView;
    private FrameLayout timeLineView_container;
    private RelativeLayout detail_container_rl;
    private ImageView line_image;
    private ConstraintLayout noneMessageView;
    private int orientationStatus;
    private boolean isTimeLine;
    private boolean downloading;
    private boolean showNavigationBar;
    private int timeLineSpeed;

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
                // The purchase callback runs only for cloud-capable devices with a registered
                // DownloadVideoCallback. Otherwise the button just closes.
                if (isSupportCloud) {
                    if (downloadVideoCallback != null) {
                        downloadVideoCallback.onPurchaseCloud(deviceId);
                        builder.create().dismiss();
                    }
                }
            }
        });
        // Showing a dialog on a finishing or destroyed Activity fails, so in that case the dialog
        // is skipped. The context must be an Activity, or this cast throws.
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            builder.show();
        }
    }

    private boolean isDownloadImageSuccess;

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
                // Keeps the video 16:9 below the status bar. For example, width 1080 with a 63 px
                // bar gives 1080*9/16 = 607 (integer division), plus 63 = 670. The top padding
                // reserves those 63 px.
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
            // orientationStatus is 1 for portrait and 2 for landscape.
            orientationStatus = 1;
            hideControlView();
            detail_container_rl.setVisibility(VISIBLE);
            timeLineView_container.setVisibility(VISIBLE);
            line_image.setVisibility(VISIBLE);
            // The download bar comes back only if a download was in progress when it was hidden.
            if (downloading) {
                download_rl.setVisibility(VISIBLE);
            }
            // In portrait the speed button returns only when speed play is supported. Landscape
            // always hides it.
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
            // In landscape the controls span two thirds of the stored height, e.g. 2340 gives
            // 1560.
            layoutParams1.width = height * 2 / 3;
            control_video_ll.setLayoutParams(layoutParams1);
            orientationStatus = 2;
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
            // Keyed by Calendar.toString(), so a day that arrives twice becomes a single mark.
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
                        // Here a day that fails to convert throws. The outer catch then skips only
                        // that day.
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
            // Replaces the scheme marks with the whole accumulated set, not just this batch.
            calendar_view.setSchemeDate(map);
        } else {
            ZJLog.e(TAG, "getTimeLineCalendar null");
        }
    }

    @Override
    public void onGetTimeLineEvent(List<EventBean> beans) {
        clearCloudPreviewCache();
        if (!isTimeLine) {
            eventListView_rl.setVisibility(VISIBLE);
        }
        if (beans != null && beans.size() > 0) {
            List<EventBean> eventBeans = new ArrayList<>();
            // An empty filter selection means every event is shown.
            if (selectEventFilter.size() == 0) {
                eventBeans.addAll(beans);
            } else {
                // One probe is reused. contains() matches through EventFilterBean's equals, and
                // the probe carries only the event id.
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
        // These run even for a null or empty result, and they receive the unfiltered beans.
        startExactEventPlaybackIfReady(beans);
        autoPlayLatestEventIfNeeded();
        checkFilterByChangeDate();
    }

    @Override
    public void onItemClick(View view, EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        // In download mode a click only re-evaluates the start button. It is enabled when at least
        // one event is selected, and nothing is played.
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
        // Speed play drops back to 1x before seeking to the clicked event.
        if (timeLineSpeed > 1) {
            stopSpeedPlay();
            timeLineSpeed = 1;
            speed_loading_tv.setVisibility(GONE);
        }
        // A locked event stops the stream and is not scrolled to.
        if (requestEventUnlockIfNeeded(eventBean)) {
            stopStream();
            return;
        }
        String time = eventBean.getCreateTime();
        ZJLog.i(TAG, "onItemClick: " + time + "  timeLineSpeed = " + timeLineSpeed);
        // The event's create time is the scroll target on the timeline.
        timeLineView.smoothScroll(time);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // backPressed runs, but the key still goes to super, so the event is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed();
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

    @Override
    public void onTimeLineEventLoadFailed() {
        // A load failure is reported, with code 1, only while an exact-event playback is waiting.
        if (hasPendingExactEventPlayback()) {
            failExactEventPlayback(1);
        }
    }

    @Override
    public void onTimeLineIconFail() {
        // The UI change is posted through handler instead of running on the callback's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                speed_loading_tv.startAnimation(alpha_in);
                speed_loading_tv.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onTimeLineIconLoaded(int progress) {
        ZJLog.d(TAG, "onTimeLineIconLoaded progress = " + progress);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Values 0..99 mean loading is still in progress. 100, and any value outside 0..99
                // including negatives, counts as finished.
                if (progress >= 0 && progress < 100) {
                    setDownloadProgress(progress);
                } else {
                    isDownloadImageSuccess = true;
                    speed_loading_tv.startAnimation(alpha_in);
                    speed_loading_tv.setVisibility(GONE);
                    timeline_speed.setClickable(true);
                    // Speed play waits for the thumbnails. If a speed above 1x was picked
                    // meanwhile, it starts now.
                    if (timeLineSpeed > 1) {
                        startSpeedPlay();
                    }
                }
            }
        });
    }

    public void playVideo(String eid) {
        playVideoInternal(eid, true);
    }

    /**
     * Refreshes width and height from the display metrics and caches the layout params that
     * onConfigurationChanged reuses. Views are resized only in portrait. show adds status-bar
     * height and padding.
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
        // The flag is stored even when the download button does not exist.
        this.isDownloadVisible = isVisible;
    }

    public void setEventPreviewDurationSeconds(int seconds) {
        // Negative values clamp to 0 (e.g. -5 becomes 0). Any change resets the active event
        // playback.
        eventPreviewDurationSeconds = Math.max(0, seconds);
        clearActiveEventPlayback();
    }

    public void setExactEventPlaybackCallback(IExactEventPlaybackCallback callback) {
        this.exactEventPlaybackCallback = callback;
    }

    private ZJMediaRenderView.FirstVideoFrameShowCallback mFirstVideoFrameShowCallback;

    public void setFirstVideoFrameShowCallback(ZJMediaRenderView.FirstVideoFrameShowCallback callback) {
        this.mFirstVideoFrameShowCallback = callback;
    }

    public void setNotEventList(Boolean istrue) {
        if (timeline_menu != null) {
            // true hides the timeline menu.
            timeline_menu.setVisibility(istrue ? GONE : VISIBLE);
        }
        this.isNotEventList = istrue;
    }

    private boolean isPlayVoice;

    public void setOpenVoice(boolean isPlayVoice) {
        this.isPlayVoice = isPlayVoice;
    }

    private boolean supportEventUnlock;
    private final Set<String> unlockedCloudEids;
    private final Set<String> previewFinishedCloudEids;

    /**
     * Rebuilds the unlocked set from scratch. It is cleared even when unlock is not supported, and
     * stays empty then.
     */
    public void setPlayListNoPackage(boolean isSupportEventUnlock, List<String> unReplayableEventIds) {
        supportEventUnlock = isSupportEventUnlock;
        clearActiveEventPlayback();
        unlockedCloudEids.clear();
        if (supportEventUnlock && unReplayableEventIds != null) {
            for (String eventId : unReplayableEventIds) {
                // Null and empty ids are ignored.
                if (!TextUtils.isEmpty(eventId)) {
                    unlockedCloudEids.add(eventId);
                }
            }
            // Unlocked events are removed from previewFinishedCloudEids, so no event is in both
            // sets.
            previewFinishedCloudEids.removeAll(unlockedCloudEids);
        }
    }

    private IUnlockEventPlay unlockEventPlayCallback;

    public void setPlayStatusCallback(IPlayStatusCallback callback) {
        mPlayStatusCallback = callback;
    }

    boolean pauseVideo;
    private boolean isDownloadVisible;

    public void setSpeedPlayVisible(boolean isVisible) {
        this.isSpeedPlayVisible = isVisible;
    }

    private boolean isSpeedPlayVisible;

    MyHandler handler;

    public void setTimeLinePlayCallback(ITimeLinePlayCallback callback) {
        this.timeLinePlayCallback = callback;
    }

    public void setUnlockEventPlayCallback(IUnlockEventPlay callback) {
        this.unlockEventPlayCallback = callback;
    }
}
