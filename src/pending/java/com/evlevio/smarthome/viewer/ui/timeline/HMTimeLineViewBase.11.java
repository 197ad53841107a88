package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.JsonSerializer;
import com.evlevio.smarthome.viewer.util.StatusBarUtils;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;
import java.util.List;

/**
 * Playback screen that switches between a scrollable timeline and an event list for one device. It
 * also acts as the listener for the timeline, the list items, clicks and check boxes.
 */
class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG;
    private RelativeLayout.LayoutParams alarmIconParam;
    private CustomImageView alarm_image_iv;
    private RelativeLayout back_rl;
    private FrameLayout calendar_fl;
    private LinearLayout calendar_layout;
    private RelativeLayout.LayoutParams camera_bg_params;
    private List<ChargePackageBean> chargePackageList;
    private boolean checkFiltered;
    private Context context;
    private String currentDate;
    private TextView current_day_tv;
    private RelativeLayout detail_container_rl;
    private String displayDate;
    private Disposable disposable;
    private boolean enableFilterEvent;
    private RelativeLayout eventListView_rl;
    private EventRecyclerAdapter eventRecyclerAdapter;
    private RelativeLayout event_filter_menu;
    private RecyclerView event_recyclerView;
    private int exactEventLookupRetryCount;
    private int exactEventStreamRetryCount;
    private ImageView filter_iv;
    MyHandler handler;
    private boolean hasCall;
    private int height;
    private ZJMediaRenderView hmMediaRenderView;
    private boolean initialEventPlaybackStarted;
    private String mGivenTime;
    private boolean needCheckFilter;
    private ConstraintLayout noneMessageView;
    private String pendingExactEventCloudEid;
    private RelativeLayout relayout_camera_bg;
    private boolean retainPendingExactEventOnStart;
    private boolean revFirstFrame;
    private ConstraintLayout speed_select_view;
    boolean suppressPlayEndAfterEventLimit;
    private List<EventFilterBean> timeLineEventFilterBeans;
    private TimeLineView timeLineView;
    private LinearLayout time_line;
    private ImageView timeline_menu_iv;
    private TextView timeline_speed;
    private int width;
    private ImageView zoom_iv;
    private int timeLineMode;
    private boolean isTimeLine;
    private boolean showNavigationBar;
    private List<String> calendarInfoList;
    private boolean isPersian;
    Runnable chargeRunnable;
    private String deviceId;

    public void showEventListUI() {
        // The calendar is closed first so it does not stay open over either view.
        if (calendar_layout.getVisibility() == View.VISIBLE || calendar_fl.getVisibility() == View.VISIBLE) {
            calendar_layout.setVisibility(View.GONE);
            calendar_fl.setVisibility(View.GONE);
            detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
        }
        // isTimeLine still holds the mode in effect before this call. True means the timeline is
        // on screen, so this branch switches to the event list.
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
            // Leaving the event list cancels any download and takes the adapter out of download
            // mode.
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

        // The flag flips only after both branches have run, so each branch reads the old mode.
        isTimeLine = !isTimeLine;
    }

    public void showFaceImage(boolean showFaceImage) {
        if (timeLineView != null) {
            timeLineView.showFaceImage = showFaceImage;
        }
    }

    public void showNavigationBar(boolean showNavigationBar) {
        this.showNavigationBar = showNavigationBar;
        if (back_rl != null) {
            back_rl.setVisibility(showNavigationBar ? VISIBLE : GONE);
        }
        if (this.showNavigationBar) {
            // context is cast to Activity here, so this view must be created with an Activity
            // context or the cast throws.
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
            // Sizes are only recalculated in portrait; in landscape the existing layout params are
            // kept.
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (this.showNavigationBar) {
                    relayout_camera_bg.setPadding(0, ZJUtil.getStatusBarHeight(context), 0, 0);
                    alarmIconParam.width = width;
                    // The image is kept at 16:9 of the screen width, with integer division
                    // truncating. For example, a width of 1080 gives 1080 * 9 / 16 = 607, plus the
                    // status bar height because of the top padding set above.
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

    public void startCloudEventTimeLine(String deviceId, String pendingExactEventCloudEid, String localDate) {
        // With no cloud event id this is a plain cloud timeline start, and any earlier pending
        // event is cleared by startTimeLine.
        if (TextUtils.isEmpty(pendingExactEventCloudEid)) {
            startTimeLine(deviceId, localDate, 1003, 0);
            return;
        }

        this.pendingExactEventCloudEid = pendingExactEventCloudEid;
        // Both retry counters start at zero for each new exact-event request, so retries from an
        // earlier request do not carry over.
        exactEventLookupRetryCount = 0;
        exactEventStreamRetryCount = 0;
        clearExactEventStreamPending();
        // If this device's cloud timeline is already loaded, the exact event is played from the
        // loaded list and the timeline is not restarted.
        if (hasCall && timeLineMode == 1003 && TextUtils.equals(this.deviceId, deviceId)) {
            ZJLog.i(TAG, "start exact cloud event from loaded timeline, cloudEid:" + pendingExactEventCloudEid);
            startExactEventPlaybackIfReady(timeLineView.timeLineEventList);
            return;
        }

        // keep the pending cloud event while the timeline restarts
        retainPendingExactEventOnStart = true;
        // The finally block clears the flag even if startTimeLine throws, so a later plain
        // startTimeLine still drops any pending cloud event as usual.
        try {
            ZJLog.i(TAG, "startCloudEventTimeLine deviceId:" + deviceId + ", cloudEid:" + pendingExactEventCloudEid + ", startTime:" + localDate);
            startTimeLine(deviceId, localDate, 1003, 0);
        } finally {
            retainPendingExactEventOnStart = false;
        }
    }

    public void startTimeLine(String deviceId, String startTime, int timeLineMode, int eventType) {
        ZJLog.i(TAG, "startTimeLine deviceId:" + deviceId + ",startTime:" + startTime + ",timeLineMode:" + timeLineMode + ",eventType:" + eventType);
        onShowProgressDialog();
        clearCloudPreviewCache();
        // The pending exact event is cleared here unless startCloudEventTimeLine asked to keep it.
        // This must run before the new device and mode are stored.
        if (!retainPendingExactEventOnStart) {
            clearPendingExactEventPlayback();
        }
        this.deviceId = deviceId;
        this.mGivenTime = startTime;
        this.timeLineMode = timeLineMode;
        initialEventPlaybackStarted = false;
        suppressPlayEndAfterEventLimit = false;
        clearActiveEventPlayback();
        //设置事件类型
        if (eventType != 0) {
            timeLineView.setShowEventType(eventType);
        }

        // With no start time the view opens on today. displayDate is the local date shown to the
        // user, and currentDate is the same day taken in GMT.
        if (TextUtils.isEmpty(mGivenTime)) {
            if (isPersian) {
                displayDate = new PersianDate().getFormatDate();
            } else {
                displayDate = ZJUtil.date2String("yyyy-MM-dd");
            }
            currentDate = ZJUtil.date2StringGMT("yyyy-MM-dd");
        } else {
            if (isPersian) {
                // If the Persian conversion fails, the exception is only printed, and displayDate
                // keeps its previous value.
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
        // The speed control is shown only while the timeline, not the event list, is on screen.
        if (isSupportSpeed() && isTimeLine) {
            timeline_speed.setVisibility(VISIBLE);
        } else {
            timeline_speed.setVisibility(GONE);
        }

        current_day_tv.setText(displayDate);
        eventRecyclerAdapter.setDeviceId(deviceId, timeLineMode);
        initHmGLMediaView();
        // In mode 1002, the timeline data is requested at once, and the charge package result is
        // only stored.
        if (timeLineMode == 1002) {
            // A null calendar list counts as size 0.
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
            // Outside mode 1002, the timeline data waits for the charge package result. Either
            // callback cancels this 5 s runnable, so it only runs if neither callback has arrived
            // by then.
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
        // Filter choices are stored per device under "check_info_" plus the device id. An empty
        // value leaves timeLineEventFilterBeans as it was.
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
            // The field is set to null after disposal, so repeated calls do nothing.
            disposable.dispose();
            disposable = null;
        }
    }

    public void stopStream() {
        // Pending scroll playback is invalidated even when no device was ever started, since this
        // runs before the device id check.
        invalidatePendingScrollPlayback();
        ZJLog.d("playback***-test", "HmTimeLineViewBase/stopStream = ");
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // Cleared so the next stream is treated as not yet having shown a first frame.
        revFirstFrame = false;
        hmMediaRenderView.stopStream();
        timeLineView.resumeDownload();
    }
}
