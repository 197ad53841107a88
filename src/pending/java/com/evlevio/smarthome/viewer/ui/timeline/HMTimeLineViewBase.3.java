package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.log.Logger;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.activor.CurrentWiFiInfo;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.business.impl.NativeOld;
import com.evlevio.smarthome.viewer.callback.IExactEventPlaybackCallback;
import com.evlevio.smarthome.viewer.callback.IUnlockEventPlay;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.DialogUtils;
import com.evlevio.smarthome.viewer.util.JsonSerializer;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is a FrameLayout that hosts the playback time line and the event list. It handles download
 * selection, event filters, and event previews with a time limit, plus exact-event playback with
 * timeouts and retries.
 */
class HMTimeLineViewBase extends FrameLayout implements TimeLineView.TimeLineViewCallback, EventRecyclerAdapter.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private RelativeLayout event_filter_menu;
    private RelativeLayout timeline_menu;
    private ImageView filter_iv;
    private LinearLayout time_line;
    private ImageView zoom_iv;
    private RelativeLayout download_rl;
    private DownloadView download_view;
    private RelativeLayout progressBar_rl;

    private Context context;
    private TimeLineView timeLineView;
    private String deviceId;
    private String currentDate;

    private long curTimeStamp;
    private String curPlayTime;

    boolean pauseVideo;
    boolean pauseSpeed;


    private EventFilterAdapter eventFilterAdapter;
    private EventRecyclerAdapter eventRecyclerAdapter;

    private int timeLineMode;
    private boolean isTimeLine = true;//默认是时间轴模式
    private boolean enableFilterEvent = false;
    private Boolean isNotEventList;

    private static final String TAG = HMTimeLineViewBase.class.getSimpleName();

    private IUnlockEventPlay unlockEventPlayCallback;
    private IExactEventPlaybackCallback exactEventPlaybackCallback;

    private EventBean exactEventForNextStream;
    private String pendingExactEventCloudEid;
    private String exactEventStreamCloudEid;
    private Runnable exactEventStreamTimeout;
    private Runnable exactEventLookupRetry;
    /**
     * -1 means that no exact-event stream is pending.
     */
    long exactEventStreamSession = -1L;
    /**
     * This is volatile because it is read on the render callback thread and on the handler thread.
     */
    volatile long streamSessionGeneration = 0L;
    private final Set<String> unlockedCloudEids = new HashSet<>();
    private final Set<String> previewFinishedCloudEids = new HashSet<>();
    private EventBean previewingEvent;
    private int eventPreviewDurationSeconds;
    /**
     * -1 means that no event playback limit is active.
     */
    private long eventPlaybackStartTimestamp = -1L;
    private long eventPlaybackLimitMillis;
    private boolean eventPlaybackLimitReached;
    private EventBean cachedPreviewEvent;
    private List<EventBean> cachedPreviewEventList;
    private long cachedPreviewStartTimestamp = -1L;
    private long cachedPreviewEndTimestamp = -1L;
    private String loadedPreviewEventKey;
    private int exactEventLookupRetryCount;
    private int exactEventStreamRetryCount;
    boolean suppressPlayEndAfterEventLimit;
    private DialogUtils dialog;

    private Animation alpha_in;

    private boolean needCheckFilter;
    private boolean checkFiltered;

    private void cacheEventSelectIndex(boolean isTimeLine) {
        EventFilterAdapter eventFilterAdapter = this.eventFilterAdapter;
        List<Integer> select_index = isTimeLine ? eventFilterAdapter.getTimeLineSelectIndexs() : eventFilterAdapter.getSelectIndexs();
        // Time-line and list selections are stored under separate keys, told apart by the
        // "isTimeLine" suffix, in a preferences file for each device.
        context.getSharedPreferences("check_info_" + deviceId, Context.MODE_PRIVATE).edit().putString("select_filter_index" + (isTimeLine ? "isTimeLine" : ""), JsonSerializer.serialize(select_index)).apply();
    }

    private void cacheEventSelectColor(boolean isTimeLine) {
        EventFilterAdapter eventFilterAdapter = this.eventFilterAdapter;
        Map<Integer, Integer> select_index = isTimeLine ? eventFilterAdapter.getTimeLineSelectIndexMaps() : eventFilterAdapter.getSelectIndexMaps();
        context.getSharedPreferences("check_info_" + deviceId, Context.MODE_PRIVATE).edit().putString("select_filter_color" + (isTimeLine ? "isTimeLine" : ""), JsonSerializer.serialize(select_index)).apply();
    }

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
                // The two ends may be picked in either order, so they are swapped to make the
                // start the earlier one. All comparisons are on the strings and rely on the times
                // sorting in chronological order as text.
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
                    // A record matches if its start or its end falls inside the selection, or if
                    // it spans the whole selection. For example, a selection of 10:05 to 10:10
                    // matches a record from 10:00 to 10:20 only by the third clause.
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

    private void checkFilterByChangeDate() {
        // This runs once per request, and checkFiltered blocks repeats until it is reset
        // elsewhere.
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

    private boolean canDownload(NetworkBean netWorkBean) {
        ZJLog.d(TAG, "BuildConfig.FLAVOR:Care");
        if (netWorkBean != null) {
            Logger.INSTANCE.info(TAG, "netWorkInfo:" + netWorkBean.toString());
        }

        // A device that supports 4G may always download.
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
            currentWIFI = !TextUtils.isEmpty(currentWIFI) ? currentWIFI.substring(0, currentWIFI.lastIndexOf('.')) : "";
            deviceWIFI = !TextUtils.isEmpty(deviceWIFI) ? deviceWIFI.substring(0, deviceWIFI.lastIndexOf('.')) : "";

            isAvailedDevice = currentWIFI.equals(deviceWIFI);
        }

        Logger.INSTANCE.trace(TAG, "getWifiSSID:" + (netWorkBean != null ? netWorkBean.getWifiSSID() : "") + "  currentWifi = " + currentWiFiInfo.getSsid());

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

            // In mode 1003, a non-empty video list counts as charged, and the buy dialog is
            // skipped.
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
     * A preview requires a positive preview length and a date equal to today's GMT date. It is
     * also refused once this event's preview has finished.
     */
    private boolean canPreviewEvent(EventBean eventBean) {
        return eventPreviewDurationSeconds > 0
                && TextUtils.equals(currentDate, ZJUtil.date2StringGMT("yyyy-MM-dd"))
                && !previewFinishedCloudEids.contains(eventBean.getCloudEid());
    }

    private void cancelDownload() {
        downloading = false;
        download_rl.setVisibility(View.GONE);
        download_view.setVisibility(View.GONE);
        eventRecyclerAdapter.setDownload(false);

        zoom_iv.setVisibility(View.VISIBLE);
        timeline_menu.setVisibility(isNotEventList ? View.GONE : View.VISIBLE);
        filter_iv.setVisibility(enableFilterEvent ? View.VISIBLE : View.GONE);

        // This restores the time line's top margin, which download mode changes.
        LayoutParams lp = (LayoutParams) time_line.getLayoutParams();
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_50);
        time_line.setLayoutParams(lp);

        if (isTimeLine) {
            timeLineView.setDownloading(false, 0);
            timeLineView.smoothScrollTo(0, oldPos);
            // The play position is moved to the selection start before the download times are
            // cleared below.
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

        if (pauseSpeed) {
            pauseSpeed = false;
        }
    }

    private boolean downloading;
    private int oldPos;
    private String downloadStartTime;
    private String downloadEndTime;

    /**
     * Any earlier timeout is cancelled first, so at most one is armed. After 10 s with no
     * completion, the failure handler gets this session and code 5.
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

    private void clearActiveEventPlayback() {
        previewingEvent = null;
        eventPlaybackStartTimestamp = -1L;
        eventPlaybackLimitMillis = 0L;
        eventPlaybackLimitReached = false;
    }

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
     * This resets both retry counters and cancels the lookup retry and the stream timeout, so
     * nothing from a previous request can fire later.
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

    private void completeExactEventPlaybackIfStarted(long session) {
        // Only the session that began the exact-event stream can complete it.
        if (session != exactEventStreamSession || TextUtils.isEmpty(exactEventStreamCloudEid)) {
            return;
        }

        // The eid is copied before clearPendingExactEventPlayback clears it, so the callback still
        // receives it.
        String cloudEid = exactEventStreamCloudEid;
        clearPendingExactEventPlayback();
        if (exactEventPlaybackCallback != null) {
            exactEventPlaybackCallback.onExactEventPlaybackStarted(deviceId, cloudEid);
        }
    }

    private void completeEventPlayback() {
        // The event is captured first because clearActiveEventPlayback sets previewingEvent to
        // null.
        EventBean playingEvent = previewingEvent;
        if (playingEvent == null || TextUtils.isEmpty(playingEvent.getCloudEid())) {
            return;
        }

        eventPlaybackLimitReached = true;
        // Unlocked events are not marked as preview-finished and do not raise the unlock prompt.
        boolean wasUnlocked = unlockedCloudEids.contains(playingEvent.getCloudEid());
        if (!wasUnlocked) {
            previewFinishedCloudEids.add(playingEvent.getCloudEid());
        }
        // The flag is set before stopStream, so it is already in place when the stream ends.
        suppressPlayEndAfterEventLimit = true;
        stopStream();
        clearActiveEventPlayback();
        if (!wasUnlocked && unlockEventPlayCallback != null) {
            unlockEventPlayCallback.onUnlockEventPlay(playingEvent);
        }
    }

    private ZJMediaRenderView.TimeStampChangedCallback createTimeStampChangedCallback(long streamSession) {
        return new ZJMediaRenderView.TimeStampChangedCallback() {
            @Override
            public void onTimeStampChanged(long timestamp) {
                // This check runs on the render callback thread to avoid posting stale or
                // non-positive timestamps. The generation can still change before the posted task
                // runs, so it is checked again there.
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
                        // This runs even while paused, because the first valid frame of the
                        // session is what marks an exact-event stream as started.
                        completeExactEventPlaybackIfStarted(streamSession);
                        Logger.INSTANCE.trace("playbackxxx-test", "TimeStampChangedCallback pauseVideo:" + pauseVideo + "//pauseSpeed:" + pauseSpeed);
                        if (!pauseVideo) {
                            curTimeStamp = timestamp;
                            updateTimeStamp();
                            Logger.INSTANCE.trace("playbackxxx-test", "TimeStampChangedCallback eventPlaybackStartTimestamp:" + eventPlaybackStartTimestamp + ", eventPlaybackLimitMillis:" + eventPlaybackLimitMillis + "//pauseSpeed:" + pauseSpeed);
                            // The limit is checked after the position is updated, so the time line
                            // shows the frame at which playback stopped.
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

    private void dismissDialog() {
        // isInEditMode skips the dialog during layout preview.
        if (!isInEditMode() && dialog != null) {
            dialog.dismissDialog();
        }
    }

    private void failExactEventPlayback(int errorCode) {
        // The pending lookup eid takes priority over the stream eid. Both are read before
        // clearing, and no callback is made if neither is set.
        String cloudEid = !TextUtils.isEmpty(pendingExactEventCloudEid) ? pendingExactEventCloudEid : exactEventStreamCloudEid;
        clearPendingExactEventPlayback();
        if (!TextUtils.isEmpty(cloudEid) && exactEventPlaybackCallback != null) {
            exactEventPlaybackCallback.onExactEventPlaybackFailed(deviceId, cloudEid, errorCode);
        }
    }

    private void fileterEventList() {
        // Only time-line mode persists the filter state.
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
        // The cache hit depends on the very same list instance, not equal contents, so a replaced
        // event list always forces a rescan. A lookup that found nothing caches a null event and
        // so never hits.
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
            // A missing or non-increasing end time falls back to start plus duration in seconds.
            // For example, a start of 1,000,000 ms with a duration of 15 gives an end of 1,015,000
            // ms.
            if (eventEndTimestamp <= eventStartTimestamp) {
                eventEndTimestamp = eventStartTimestamp + eventBean.getDuration() * 1000L;
            }

            // Where events overlap, the one that started latest wins.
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
     * This takes the records whose start is after comparision to be a leading run of the list, as
     * in a newest-first list. It returns the last record of that run, which is the one with the
     * earliest qualifying start, or null if none qualifies.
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

    private List<EventFilterBean> eventFilterBeans;
    private List<EventFilterBean> timeLineEventFilterBeans;

    // 缓存云套餐
    private List<ChargePackageBean> chargePackageList;

    MyHandler handler = new MyHandler(this);

}
