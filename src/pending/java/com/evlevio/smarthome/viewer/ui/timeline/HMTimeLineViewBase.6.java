package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import app.log.Logger;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.callback.IExactEventPlaybackCallback;
import com.evlevio.smarthome.viewer.callback.ITimeLinePlayCallback;
import com.evlevio.smarthome.viewer.callback.IUnlockEventPlay;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.DialogUtils;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

    private final static String TAG = HMTimeLineViewBase.class.getSimpleName();
    private Context context;

    private Animation alpha_out;
    private Animation alpha_in;
    //设备id
    private String deviceId;
    private ITimeLinePlayCallback timeLinePlayCallback;
    private IExactEventPlaybackCallback exactEventPlaybackCallback;
    private boolean supportEventUnlock;
    private long eventPlaybackLimitMillis;
    private int eventPreviewDurationSeconds;

    private long eventPlaybackStartTimestamp;

    private boolean eventPlaybackLimitReached;

    private EventBean previewingEvent;

    boolean suppressPlayEndAfterEventLimit;

    private IUnlockEventPlay unlockEventPlayCallback;
    /**
     * 云存录像和SD卡录像模式
     */
    private int timeLineMode;

    //本地录像
    private LinearLayout time_line;//播放进度指示线
    private TextView current_time_tv;//当前播放进度时间文本框
    private FrameLayout timeLineView_container;//时间轴父容器
    private TimeLineView timeLineView;//时间轴
    private DialogUtils dialog;//进度条
    private RelativeLayout progressBar_rl;//缩放进度条控制父布局
    private LinearLayout control_video_ll;
    protected List<ITask> tasks;//网络操作的queue
    private ImageButton replay_imgBtn, forward_imgBtn;//重播按钮，前进按钮
    private ImageButton play_imgBtn;

    private ZJMediaRenderView hmMediaRenderView;//视频渲染控件
    private boolean isLatest;//指示线是否位于最新录像位置
    private boolean isPlayVoice;//当前是否播放音频

    private RecyclerView event_recyclerView;
    private EventRecyclerAdapter eventRecyclerAdapter;

    private List<EventFilterBean> eventFilterBeans;

    private boolean isTimeLine;//标记是否是本地录像

    private TextView timeline_speed;//本地录像的播放速度

    private ConstraintLayout noneMessageView;//未查询到有用的事件是的提示窗口

    private RecyclerView select_event_filter_list;//事件筛选列表
    private SelectEventFilterAdapter selectEventFilterAdapter;//事件筛选适配器
    private ArrayList<EventFilterBean> selectEventFilter;//选中的事件筛选器
    private View line;

    private ImageView mute_iv;//开启声音图标

    private boolean isSpeedPlayVisible;

    private CustomImageView alarm_image_iv;
    private List<String> calendarInfoList;//日期列表
    private List<ChargePackageBean> chargePackageList;//套餐列表
    private List<EventFilterBean> timeLineEventFilterBeans;
    volatile long streamSessionGeneration;
    private Runnable pendingScrollPlayback;
    private boolean downloading;//标记是否在进行云录像下载
    private TimeBean mTimeBean;
    private String curPlayTime;//当前的时间点
    private long finalTimeStamp;//最新的录像结束时间戳
    private Map<String, String> recordIconPathMap;//录像的图标路径集合
    private Map<String, String> cloudIconPathMap;//云录像的图标路径集合

    private int timeLineSpeed;//当前时间轴的播放速度
    boolean pauseVideo;//标记是否暂停
    private boolean isAutoPlay;//标记自否自动播放
    MyHandler handler;
    /**
     * Cloud event ids already unlocked, and those whose preview has finished. Both sets are
     * emptied on destroy.
     */
    private final Set<String> unlockedCloudEids = new HashSet<>();
    private final Set<String> previewFinishedCloudEids = new HashSet<>();

    /**
     * Bumping the volatile generation marks every earlier stream session as stale for any thread
     * that reads it. The queued scroll runnable is then removed and dropped so it cannot start
     * playback later.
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
        // Returns true only if the device supports cloud and at least one package is IN_EFFECT. A
        // null or empty package list gives false.
        if (ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().isSupportCloud())
        {
            if (chargePackageList != null && chargePackageList.size() > 0)
            {
                for (ChargePackageBean chargePackageBean : chargePackageList)
                {
                    Logger.INSTANCE.debug("HMTimeLineViewBase", "canDownload chargePackageBean = " + chargePackageBean.toString());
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
        // The limit applies only while an event is being previewed, the limit is positive and it
        // has not already been reached. The first call after resetEventPlaybackClock only records
        // the start timestamp and returns false. For example, with a start of 10000 and a limit of
        // 5000, the call at 15000 returns true. This method never sets eventPlaybackLimitReached
        // itself.
        if (previewingEvent != null && eventPlaybackLimitMillis > 0L && !eventPlaybackLimitReached)
        {
            if (eventPlaybackStartTimestamp < 0L)
            {
                eventPlaybackStartTimestamp = timestamp;
                return false;
            }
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
        // Variable speed needs mode 1002, snapshot support on the device and the speed control
        // enabled.
        return (timeLineMode == 1002 && snapJpg && isSpeedPlayVisible);

    }

    /**
     * 页面销毁
     */
    private void onDestroy()
    {
        invalidatePendingScrollPlayback();
        // The cloud event image must be cleared before timeLineView.destroy below.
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
        // These two maps and calendarInfoList must be non-null here, because they are cleared
        // without a check.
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
        // Callbacks are dropped so that results arriving after destruction reach no host.
        unlockEventPlayCallback = null;
        timeLinePlayCallback = null;
        exactEventPlaybackCallback = null;
        clearPendingExactEventPlayback();

        // Cancels every outstanding network task; tasks must be non-null.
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
        // While a download is running, the position is never treated as latest, so the indicator
        // line stays where it is.
        if (downloading)
        {
            return false;
        }
        // The time strings are compared as strings, which orders them by time only if both use the
        // same fixed-width format.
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

            // isLatest keeps the indicator line from being attached to the time line view twice.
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
        // The old stream is stopped before playNext starts the next one.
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
        List<RecordBean> list = timeLineView.timeLineVideoList;
        if (list != null && list.size() != 0)
        {
            long dateStamp = ZJUtil.dateToStamp(startTime);
            // Index 0 holds the newest recording; replay treats the last index as the oldest. A
            // start time after the newest end has nothing to play. The assignment also caches that
            // end as finalTimeStamp.
            if (dateStamp > (finalTimeStamp = ZJUtil.dateToStamp(timeLineView.timeLineVideoList.get(0).getEndTime())))
            {
                ZJLog.d("playback***-EventT", TAG + "playVideo66666:");
                showNoVideoView();
                return false;
            }
            boolean needPlay = false;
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
                // Recordings are half-open ranges: a time equal to the end does not match, so the
                // loop moves on to the next recording.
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
            // With no recordings but some events, the event image for that time is shown instead
            // of a stream. The method then falls through and returns false.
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
        hideControlView();
        return false;
    }

    private void progressDialogs()
    {
        // Skips the dialog in the layout editor preview.
        if (!this.isInEditMode())
        {
            if (dialog == null)
            {
                dialog = new DialogUtils();
                dialog.setCanceledOnTouchOutside(false);
            }
            // context must be an Activity, or the cast throws. No dialog is shown once the
            // Activity is finishing.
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
        // The autoplay and mute preferences are applied only once the first frame arrives.
        if (isAutoPlay)
        {
            resumeVideo();//默认播放
        } else
        {
            pauseVideo();
        }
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
        // Each field is zero-padded to two digits; for example, 9, 5 and 3 show as "09:05:03".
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
        // The filter strip is shown or hidden only outside the local-recording mode.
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
        // An empty selection means no filtering, so all events are shown.
        if (selectEventFilter.size() == 0)
        {
            filterEventList.addAll(newTimeLineEventList);
        } else
        {
            // One probe bean is reused for every lookup. Whether it matches depends on how
            // EventFilterBean defines equals when only the event id is set.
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
            // The adapter still gets the empty list so that old items are cleared.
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
            // Rewinds 30 seconds; for example, 10:00:30 becomes 10:00:00.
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
                if (time < time2Stamp)
                {
                    isGreaterThanFirst = true;
                    continue;
                }
                // The rewound time is used only if it falls inside this recording. If it lies in a
                // gap after this recording's end, time2 keeps this recording's start.
                if (time <= time3Stamp)
                {
                    time2 = ZJUtil.stampToDate(time);
                }
                isGreaterThanFirst = false;
                break;
            }
            // The rewound time is earlier than every recording's start, so playback begins at the
            // oldest recording, the last in the list.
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

    private boolean requestEventUnlockForTime(String startTime)
    {
        // Unlocking applies only in mode 1003 with unlock support. Any other case clears the
        // active event playback and lets normal playback go on.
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
     * Returns true only when the host was asked to unlock, in which case playback should wait. An
     * unlocked event plays for its full duration; for example, 15 s gives a 15000 ms limit. A
     * previewable event plays for eventPreviewDurationSeconds. With no unlock callback it returns
     * false and starts no limited playback.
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
     * -1 marks the clock as not started, so the next limit check records its own start time.
     */
    private void resetEventPlaybackClock()
    {
        eventPlaybackStartTimestamp = -1L;
        eventPlaybackLimitReached = false;
    }
}
