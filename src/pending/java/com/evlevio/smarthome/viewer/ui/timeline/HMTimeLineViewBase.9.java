package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.DialogUtils;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.haibin.calendarview.CalendarView;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback panel for one device, shared by the timeline and the event list. It routes clicks for
 * orientation, download ranges, playback speed, the calendar and the event filters. isTimeLine
 * decides which of the two modes a button acts on.
 */
class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG;

    private int orientationStatus;//当前的的方向 1 竖屏 2横屏

    private Context context;
    private ZJMediaRenderView hmMediaRenderView;//获得视频流的控件

    private Boolean isNotEventList;

    private TimeLineView timeLineView;//时间轴控件
    private View filter_confirm_btn;
    private FrameLayout timeLineView_container;//时间轴容器
    private boolean isTimeLine;//type true 时间轴控件  false eventRecyclerAdapter控件

    /*日历控件控制*/
    private CalendarView calendar_view;
    private LinearLayout calendar_layout;//日历真正的容器
    private FrameLayout calendar_fl;//日历的放置地点

    private TextView current_day_tv;//设置当前天数
    private String currentDate;

    private RelativeLayout timeline_menu;//竖屏框
    private ImageView timeline_download;//time_line_menu下载按钮
    private ImageView full_screen;//time_line_menu全屏按钮
    private RelativeLayout download_rl;//下载框
    private TextView start_download;//下载中的开始按钮
    private TextView cancel_download;//取消下载
    private RelativeLayout event_filter_menu;//筛选框


    private TextView download_prompt;
    private DownloadView download_view;
    private LinearLayout time_line;
    private ImageButton play_imgBtn;//播放/暂停按钮
    private ImageButton replay_imgBtn;//竖屏重放
    private ImageButton forward_imgBtn;//竖屏向前
    private ImageView mute_iv;//静音的按钮

    private ConstraintLayout background_view;
    private ConstraintLayout speed_select_view;
    private ConstraintLayout filter_view;
    private RelativeLayout detail_container_rl;//点击视频后,整个控件出现在的根布局
    private View speed_common;//倍速的选择布局
    private View speed_2x;
    private View speed_3x;
    private View speed_smart;
    private View cancel_view;
    private TextView speed_loading_tv;

    private RelativeLayout back_rl;
    private ImageButton arrow_left_btn, arrow_right_btn;

    private ImageView filter_iv;
    private ImageView zoom_iv;

    private ImageView mark_common_iv;
    private ImageView mark_2x_iv;
    private ImageView mark_3x_iv;
    private ImageView mark_smart_iv;

    private boolean isPlayVoice = false; //默认静音
    boolean pauseVideo;
    boolean pauseSpeed;
    private int oldPos;
    private int newPos;

    private boolean isEnlarge;
    private boolean needCheckFilter;
    private boolean checkFiltered;


    private String downloadStartTime;
    private String downloadEndTime;
    private String curPlayTime;//当前播放的时间
    private TextView timeline_speed;//倍速
    private int timeLineSpeed;
    private boolean isDownloadImageSuccess;

    private HMTimeLineView.DownloadVideoCallback downloadVideoCallback;
    private EventRecyclerAdapter eventRecyclerAdapter;
    private EventFilterAdapter eventFilterAdapter;
    private List<EventFilterBean> eventFilterBeans;
    private List<EventFilterBean> timeLineEventFilterBeans;

    MyHandler handler;
    private String deviceId;

    private boolean downloading;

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
            // The context must be an Activity for the casts below. Any status other than 1 or 2
            // leaves the orientation unchanged.
            if (orientationStatus == 1) {//如果是竖屏点击了就变成横屏
                orientationStatus = 2;
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientationStatus == 2) {
                orientationStatus = 1;
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (hmMediaRenderView != null) {
                hmMediaRenderView.orientationChanged(orientationStatus);
            }


            /*自动旋转*/

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A missing setting reads as 0, which leaves the forced orientation in place.
                    int isAutoRotate = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                    if (isAutoRotate == 1) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            }, 2 * 1000);

        } else if (id == R.id.timeline_menu) {
            // Opening the event list is blocked while a download range is being picked.
            if (!downloading) {
                showEventListUI();
            }
        } else if (id == R.id.mute_iv) {
            // Sound starts muted, so the first tap turns it on.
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
                // Closing the calendar sets the container elevation back to dp_2. Opening it sets
                // the elevation to 0 so the calendar can cover it.
                detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
            }

            // A second tap on the download button while the download bar is showing cancels it.
            if (download_rl.getVisibility() == VISIBLE) {
                cancelDownload();
            } else {
                if (isTimeLine) {
                    start_download.setClickable(false);
                    start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                    pauseSpeed = true;
                    // While downloading is true, taps on timeline_menu are ignored.
                    downloading = true;
                    pauseVideo();
                    // The download range starts at the current playback position. It is read after
                    // the speed and playback are paused.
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
                    // Place the time_line bar just below the middle of the container. Example: a
                    // height of 400 px, with dp_10 at 10 px and dp_23 at 23 px, gives 200 - 10 +
                    // 23 = 213.
                    int posY = viewHeight / 2 - getResources().getDimensionPixelSize(R.dimen.dp_10) + getResources().getDimensionPixelSize(R.dimen.dp_23);

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) time_line.getLayoutParams();
                    params.topMargin = posY;
                    time_line.setLayoutParams(params);
                    int curTimeLineTimePos = (int) timeLineView.getPositionByTime(downloadStartTime);//计算出时间的位置
                    oldPos = curTimeLineTimePos;
                    // Scroll so the start time lines up under the download bar. Example: oldPos
                    // 1000, posY 213, indicateLine 100 and dp_10 of 10 px give 1000 - 113 - 10 =
                    // 877. setDownloading then gets 1000 - 877 = 123.
                    int scrollY = oldPos - (posY - timeLineView.indicateLine) - getResources().getDimensionPixelSize(R.dimen.dp_10);
                    newPos = scrollY;
                    timeLineView.setDownloading(true, oldPos - newPos);//设置时间轴的视频为下载状态
                    timeLineView.smoothScrollTo(0, scrollY);
                } else {

                    // When isCharge() is false, the network info is fetched first. The UI is
                    // updated only if canDownload accepts it. On error, canDownload(null) is still
                    // called and the UI is not updated.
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
                // The calendar is scrolled to currentDate before it is shown, so it opens on the
                // date in use.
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
                // Only the first entry of timeLineVideoList is read as the latest event end time,
                // so an empty list throws here.
                String eventEndTime = timeLineView.timeLineVideoList.get(0).getEndTime();//当前最后的事件时间
                String curTime = downloadStartTime;//下载开始时间
                // Times are compared as strings, so this only follows time order while both use
                // the same fixed-width format. When start is before end, the end is clamped to the
                // last event end. Otherwise the start is clamped and the end is left as it is.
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
                // When isCharge() is true, startDownload runs at once and the loading dialog shown
                // above is closed straight away.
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
                // Only selected events are sent, one per createTime. The first selected event with
                // a given createTime is kept and later ones are dropped.
                for (EventBean eventBean : eventList) {
                    if (eventBean.isSelect() && !sortList.contains(eventBean.getCreateTime())) {
                        sortList.add(eventBean.getCreateTime());
                        downloadList.add(eventBean);
                    }
                }
                ZJLog.d("skdjflksjdf", "createTime:" + sortList);
                // The adapter leaves download mode before the callback is given the list.
                eventRecyclerAdapter.setDownload(false);
                /*实际新开始下载*/
                if (downloadVideoCallback != null) {
                    downloadVideoCallback.onDownloadByTime(downloadList);
                }
            }
        } else if (id == R.id.zoom_iv) {
            pauseSpeed = true;
            // When isEnlarge is set, zoomIn(2) runs and the flag clears. Otherwise zoomOut(1) runs
            // and the flag is set. Both paths reset the filter flags so checkFilterByChangeDate
            // checks again.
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
            pauseSpeed = true;
            calendar_layout.setVisibility(View.GONE);
            calendar_fl.setVisibility(View.GONE);
            speed_select_view.setVisibility(VISIBLE);
            mark_common_iv.setVisibility(GONE);
            mark_2x_iv.setVisibility(GONE);
            mark_3x_iv.setVisibility(GONE);
            mark_smart_iv.setVisibility(GONE);
            // Speed codes: 1 is normal, 2 and 3 are 2x and 3x, and both 100 and 101 mark smart
            // speed.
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

            if (timeLineSpeed != 1) {
                replay_imgBtn.setVisibility(VISIBLE);
                forward_imgBtn.setVisibility(VISIBLE);
                ZJLog.i("playback***-EventT", TAG + "speed_common==2222");
                // From speed 101 the stream is stopped. Any other fast speed stops speed play
                // instead. Normal playback then restarts at curPlayTime.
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

                // Speed play only starts when isDownloadImageSuccess is set. Otherwise the stream
                // stops and the loading label is shown. The GONE check keeps a repeated tap from
                // stopping the stream again.
                stopSpeedPlay();
                timeLineSpeed = 2;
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
            // Both smart codes count as already selected. Picking smart always sets 100.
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
            // Closing the speed panel without a choice clears pauseSpeed.
            speed_select_view.setVisibility(GONE);
            pauseSpeed = false;

        } else if (id == R.id.event_filter_view) {
            // Tapping outside the filter drops the pending choices through resetTempSelectBean.
            // The confirm button clears the temp list instead.
            filter_view.setVisibility(GONE);
            eventFilterAdapter.resetTempSelectBean();

        } else if (id == R.id.filter_iv || id == R.id.event_filter_menu) {
            // One adapter serves both filters. filter_iv loads the timeline list with true, and
            // event_filter_menu loads the event list with false, each time the panel is opened.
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
            // The temp selection is cleared before the panel hides and the list is filtered again.
            eventFilterAdapter.getTempSelectList().clear();
            filter_view.setVisibility(GONE);
            fileterEventList();
        }

    }


}
