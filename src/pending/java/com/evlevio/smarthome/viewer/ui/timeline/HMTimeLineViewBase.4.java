package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmServiceBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import app.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG;
    MyHandler handler;
    private static final int TIME_STAMP = 1000;
    private static final int QUERY_EVENT_RETRY_MS = 1000;
    private static final int MAX_EXACT_EVENT_STREAM_RETRY_COUNT = 1;
    private Context context;

    private CalendarView calendar_view;
    private TextView calendar_year_text;

    private TextView calendar_month_text;
    private ImageButton arrow_left_btn;
    private ImageButton arrow_right_btn;
    private String currentDate;
    private List<String> calendarInfoList;

    private String mGivenTime;
    private String deviceId;
    private int timeLineMode;
    private int cameraIndex;
    private boolean hasCall;
    private boolean isTimeLine;

    private TimeLineView timeLineView;

    private RecyclerView event_filter_list;
    private EventFilterAdapter eventFilterAdapter;

    private List<EventFilterBean> eventFilterBeans;
    private EventFilterBean eventFilterBean;

    private RecyclerView event_recyclerView;
    private EventRecyclerAdapter eventRecyclerAdapter;
    long exactEventStreamSession;
    private long finalTimeStamp;
    private String curPlayTime;

    private ZJMediaRenderView hmMediaRenderView;
    private TimeBean mTimeBean;
    private Runnable runnable;
    private List<EventFilterBean> timeLineEventFilterBeans;
    private boolean isPersian;

    private String pendingExactEventCloudEid;
    private String exactEventStreamCloudEid;
    private int exactEventStreamRetryCount;

    ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback;
    ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback;
    ZJMediaRenderView.PlayCallback playCallback;

    public static class MyHandler extends Handler {
        private HMTimeLineViewBase hmTimeLineViewBase;

        public MyHandler(Looper mainLooper, HMTimeLineViewBase hmTimeLineViewBase) {
            super(mainLooper);
            this.hmTimeLineViewBase = new WeakReference<>(hmTimeLineViewBase).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_STAMP) {
                Logger.INSTANCE.info("playbackxxx-test", "MyHandler handleMessage");
                if (!hmTimeLineViewBase.pauseVideo && !hmTimeLineViewBase.pauseSpeed) {
                    hmTimeLineViewBase.updateTimeStamp();
                }
            }
        }
    }

    /**
     * Jumps playback 30 s ahead, for example from 12:00:00 to 12:00:30. The jump needs a current
     * play time and at least one record, and the target must stay before finalTimeStamp.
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
        // This check comes before stopStream(), so a jump that would reach or pass finalTimeStamp
        // leaves the current stream playing.
        if (nextTimeStamp >= finalTimeStamp) return;
        ZJLog.e("playback***-test", TAG + " forward =" + nextTimeStamp);
        // The stream is stopped before the record search. If no record qualifies, playback stays
        // stopped and the no-video view is shown.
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
            // The first record in list order whose start is at or before the target decides the
            // result. A record that starts after the target is skipped. When the very first record
            // ends before the target, the loop moves on to the next one.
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
     * Maps a fixed event id to its localized label. An id not listed here returns a bean with
     * neither name nor id set.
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

    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * hasCall makes this run at most once per instance, and nothing here sets it back. Parameters,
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
     * Failures from an older session, or with no exact-event stream active, are ignored. With
     * MAX_EXACT_EVENT_STREAM_RETRY_COUNT at 1, the first failure schedules one retry after
     * QUERY_EVENT_RETRY_MS (1000 ms). A later failure, while the count is still 1, shows the
     * no-video view and reports errorCode.
     */
    final void handleExactEventStreamFailure(long session, int errorCode) {
        if (session != exactEventStreamSession || TextUtils.isEmpty(exactEventStreamCloudEid)) {
            return;
        }
        clearExactEventStreamPending();
        stopStream();
        if (exactEventStreamRetryCount < MAX_EXACT_EVENT_STREAM_RETRY_COUNT) {
            exactEventStreamRetryCount++;
            // This key is read after clearExactEventStreamPending() has run. The delayed retry
            // compares against it at run time, so a different pending event by then drops the
            // retry.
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
     * Removing before posting restarts the 3000 ms countdown instead of queuing a second run.
     */
    private void hideControlView() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Selects and scrolls to the first event whose create-to-end span holds the current play time,
     * with both ends inclusive. When nothing matches, the current selection is left unchanged.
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
     * The context must be an Activity. The cast throws ClassCastException otherwise. The window is
     * kept on through FLAG_KEEP_SCREEN_ON.
     */
    private void init(Context context) {
        ((Activity) context).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        this.context = context;
        mTimeBean = new TimeBean();
        handler = new MyHandler(Looper.getMainLooper(), this);
        // isPersian is fixed here at creation. initCalendarView reads the language again on every
        // call.
        isPersian = ZJUtil.getCurLanguage() == 15;
        initView();
    }

    /**
     * Labels show the Persian year and month when the language code is 15. The selectable range,
     * however, is the Gregorian span from 2000-01-01 to today.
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
                // Only user clicks reach selectCalendarDate. Selections made in code do not. The
                // same date string is passed as both arguments.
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
     * The filter lists are built only while eventFilterBeans is null or empty. After that, later
     * calls only rebind the adapter.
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
            // An existing timeline filter list is kept as it is. New entries go into it only when
            // it was null or empty on entry.
            boolean isGetTimeLineEvent = (timeLineEventFilterBeans == null || timeLineEventFilterBeans.size() == 0) ? true : false;
            if (isGetTimeLineEvent) {
                timeLineEventFilterBeans = new ArrayList<>();
            }
            // Seven ids are always allowed. Each of the others is allowed only when the matching
            // service entry is present. 100400 is appended last and always.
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
            // With no event list from the device, filters come from the MOTION_ALARM policy
            // instead. An event is used only when it is in the allowed list and its open flag is
            // set. The loop stops after the first policy that matches.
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
                    // Because && binds tighter than ||, this reads as (100000 and motion
                    // supported) or (100001 and human supported). If 100000 arrives without motion
                    // support, it falls to the else-if below and is still added when it is open,
                    // since 100000 is always in the allowed list. The same holds for 100001.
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
        // In timeline mode the adapter shows the timeline list. In other modes it shows
        // eventFilterBeans.
        if (isTimeLine) {
            eventFilterAdapter.setData(true, timeLineEventFilterBeans);
        } else {
            eventFilterAdapter.setData(false, eventFilterBeans);
        }
    }

    private void initHmGLMediaView() {
        VRMode vrMode = ZJUtil.isFishCamera(deviceId) ? VRMode.SideHemisphereCamber : VRMode.None;
        int camCount = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceCamCount();
        int workType = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceWorkType();
        // For example, a camera count of 2 with work type 0 gives true, while a count of 1 gives
        // false.
        boolean gunAndBall = camCount > 1 && workType == 0;
        hmMediaRenderView.setGunAndBallCamera(gunAndBall);
        boolean is16_18 = DeviceAbilityTools.INSTANCE.isStream16_18(deviceId);
        hmMediaRenderView.setStream16_18(is16_18);
        // Screen mode 3 is set before initStream, so it is in place when the stream starts.
        if (gunAndBall || is16_18) {
            // 枪球设备和16:18码流的设备 需要设置显示模式3
            hmMediaRenderView.setVideoScreenMode(3);
        }
        hmMediaRenderView.initStream(deviceId, vrMode, gunAndBall, streamChannelCreatedCallback, firstVideoFrameShowCallback, playCallback);
        hmMediaRenderView.setSmoothMode(true);
    }
}
