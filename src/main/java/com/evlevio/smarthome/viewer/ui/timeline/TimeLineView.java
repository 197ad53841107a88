/*
 * A scrollable day timeline that loads, for one device and one day, the record calendar, the
 * recorded segments, the events and their thumbnails, and draws them through BaseTimeLineView.
 * Loading runs as a chain: getTimeLineCalendar, recordCalendarCallback, getTimeLineVideoList,
 * TimeLineRecordListCallback, onGetRecordSuccess, getTimeLineEventList, TimeLineEventListCallback
 * and then OnGetEventList. OnGetEventList renders the events and queues handler messages that
 * place thumbnail views, fetch their images and ask for snapshot lists. Mode 1003 uses cloud calls
 * or an injected CloudEventListDataSource; its replies are matched against a generation counter,
 * and its thumbnails load only for views inside the scrolled viewport. setParam must run before
 * loading because it creates the SDK instances. release and destroy drop pending work and state.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.SnapTypeEnum;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.evlevio.smarthome.viewer.internal.bean.LocalEventBean;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.ui.playback.data.MergeRecordHelper;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import app.log.Logger;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class TimeLineView extends BaseTimeLineView {
    static final String TAG = TimeLineView.class.getName();
    /**
     * Delay before a visible-thumbnail pass after a scroll change, so a burst of scroll events
     * collapses into one pass.
     */
    private static final long CLOUD_EVENT_IMAGE_VISIBILITY_DELAY_MS = 48L;
    /**
     * Held around each iterator step in filterCloudEvent.
     */
    private static final Object LOCK = new Object();
    private Context mContext;
    String deviceId;
    private int iCam;
    /**
     * Time to position at on the first locate; setTimeLineCurTime empties it after using it once.
     */
    private String mGivenTime;
    /**
     * Makes setTimeLineCurTime position only once, until release clears it.
     */
    private boolean hasSetCurTime;
    int curTimeLineMode;
    /**
     * Number of storage days; calculateQueryCount turns it into how far back the cloud calendar is
     * queried.
     */
    private int storageDay;

    /**
     * Page size for local record list requests.
     */
    private int pageNum = 30;
    /**
     * Page size for local snapshot list requests; a page shorter than this ends paging.
     */
    private int imagePageNum = 20;

    private List<String> mCalendarList = new ArrayList<>();
    /**
     * Collects record pages; after merging, it holds the segments sorted newest first.
     */
    public List<RecordBean> timeLineVideoList = new ArrayList<>(0);
    public List<EventBean> timeLineEventList = new ArrayList<>(0);//按天获取事件列表，清空重新合成所有
    /**
     * Passed to TimerImageDownloader with each download, and cleared by release and destroy.
     */
    public Map<String, String> timeImageMap = new HashMap<>();
    /**
     * Copy of the last rendered event list; handler message 1001 places thumbnails from it.
     */
    public List<EventBean> newTimeLineEventList = new ArrayList<>(0);
    private List<ImageBean> timelineIconList = new ArrayList<>();
    /**
     * Insertion-ordered map from each event that got a picture to its views. requestEventJpeg
     * walks it from the last entry back to the first.
     */
    private Map<EventBean, EventImageBean> imageViewMap = new LinkedHashMap<>();
    /**
     * True until the first picture of a placement pass is placed; that one uses half the picture
     * height as offset, and later ones use getOffset.
     */
    private boolean firstImageView = true;
    private int showEventType = 100263;
    public Map<String, String> imageNameMap = new HashMap<>();
    public Map<String, String> faceImageNameMap = new HashMap<>();
    /**
     * One-slot array handed to getTimeLineIcons; slot 0 is read afterwards as the icon path.
     */
    private String[] pathArray = new String[1];
    public boolean showFaceImage = false;
    /**
     * Requests registered through addTask; destroy cancels each of them.
     */
    private List<ITask> tasks = new ArrayList<>();

    private ArrayList<EventFilterBean> selectEventFilter = new ArrayList<>();
    /**
     * Cloud thumbnails sorted by top margin, rebuilt only when cloudEventImageTargetsDirty is set,
     * so the visible range can be found by binary search.
     */
    private final List<CloudEventImageTarget> cloudEventImageTargets = new ArrayList<>();
    /**
     * Views given a cloud image request in earlier visible passes; a view is cancelled and removed
     * once a pass no longer sees it.
     */
    private final Set<ImageView> activeCloudEventImageViews = new HashSet<>();
    /**
     * Scratch set holding the views found in the current visible pass.
     */
    private final Set<ImageView> visibleCloudEventImageViews = new HashSet<>();
    private boolean cloudEventImageTargetsDirty = true;

    /**
     * Position of the last placed picture. Events are placed from last to first, and a later
     * placement needs a position smaller by more than picDis + picIndicDis.
     */
    private int lastAlarmPicPos = 0;
    /**
     * Position of the newest upload-fail label in this pass, with 0 meaning none yet; the value is
     * also part of that label's view tag.
     */
    private int lastUploadFailLabelPos = 0;
    private int uploadFailMergeCount = 0; // 连续上传失败合并计数

    MyHandler handler;
    TimeLineViewCallback timeLineViewCallback;
    Disposable mergeRecordObserver;
    private boolean drawFilterView;
    boolean hasCallLoaded;//加载过了loaded
    boolean hasDrawTimeLine;

    private IZJViewerImage zjViewerImage;
    private IZJViewerRecord zjViewerRecord;
    private IZJViewerMessage zjViewerMessage;

    private TimerImageDownloader timerImageDownloader;
    private CloudEventImageLoader cloudEventImageLoader;
    private CloudEventListDataSource cloudEventListDataSource;
    /**
     * Raised for each cloud request and on invalidation; a reply whose captured value no longer
     * matches is ignored.
     */
    private long cloudEventRequestGeneration;
    /**
     * Set while a scroll gesture runs; visible passes are skipped until onTimeLineScrollStop
     * clears it.
     */
    private boolean deferCloudEventImageLoading;
    private boolean destroyed;

    /**
     * One shared instance, so removeCallbacks can drop a pending pass before a new one is posted.
     */
    private final Runnable loadVisibleCloudEventImagesRunnable = new Runnable() {
        @Override
        public void run() {
            loadVisibleCloudEventImages();
        }
    };

    /**
     * Main-thread message handler for the view. Message 1000 dismisses the progress dialog.
     * Message 1001 places event pictures, queues 1003 and asks for the snapshot lists. Message
     * 1002 sends the event list to the host. Message 1003 fetches the picture images.
     */
    public static class MyHandler extends Handler {
        private TimeLineView timeLineView;

        public MyHandler(Looper looper, TimeLineView timeLineView) {
            super(looper);
            WeakReference<TimeLineView> weakReference = new WeakReference<>(timeLineView);
            this.timeLineView = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    timeLineView.timeLineViewCallback.onDismissProgressDialog();
                    break;

                case 1001:
                    timeLineView.setEventImageView(timeLineView.newTimeLineEventList);
                    // Queued rather than called, so the image fetch runs after the pictures placed
                    // just above are in the container.
                    sendEmptyMessage(1003);
                    // Snapshot names are listed for the whole day, starting at midnight; in mode
                    // 1003 the call returns at once.
                    timeLineView.getTimeLineTimeImageList(timeLineView.currentDay + " 00:00:00");
                    if (timeLineView.curTimeLineMode == 1002) {
                        // Face snapshots are listed only in mode 1002.
                        timeLineView.getTFFaceImageList(timeLineView.currentDay + " 00:00:00");
                    }
                    break;

                case 1002:
                    List<EventBean> result = timeLineView.timeLineEventList;
                    timeLineView.timeLineViewCallback.onGetTimeLineEvent(result);
                    int size = result.size();
                    break;

                case 1003:
                    timeLineView.requestEventJpeg();
                    break;
            }
        }
    }

    public TimeLineView(Context context) {
        super(context);
        init(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor no handler is created, and many later handler calls do not check
        // for null.
        if (isInEditMode()) {
            return;
        }
        mContext = context;
        // The main looper makes every message and posted runnable run on the UI thread.
        handler = new MyHandler(Looper.getMainLooper(), this);
    }

    public void setTimeLineCallback(TimeLineViewCallback callback) {
        timeLineViewCallback = callback;
    }

    /**
     * With a cloud data source, message 1000 (dismiss the dialog) is queued after 1001 and 1002,
     * so the dialog stays up until pictures are placed and the host has the list. Otherwise it is
     * queued first. Mode 1003 passes the list through filterCloudEvent first, which edits it in
     * place.
     */
    final void OnGetEventList(List<EventBean> eventBeans) {
        boolean waitCloudEventRequest = usesCloudEventDataSource();
        if (!waitCloudEventRequest) {
            handler.sendEmptyMessage(1000);
        }

        if (curTimeLineMode == 1003) {
            filterCloudEvent(eventBeans);
        }
        renderCompletedEventList(eventBeans);

        handler.sendEmptyMessage(1002);

        if (waitCloudEventRequest) {
            handler.sendEmptyMessage(1000);
        }
    }

    private int lastEventSize;

    /**
     * Pending 1001 and 1003 messages are removed first, so a picture pass for the previous list
     * cannot run against the new one. Both lists are refilled with the same events. A null or
     * empty input leaves them empty and queues no 1001.
     */
    private void renderCompletedEventList(List<EventBean> eventBeans) {
        handler.removeMessages(1001);
        handler.removeMessages(1003);
        timeLineEventList.clear();
        newTimeLineEventList.clear();
        if (eventBeans == null || eventBeans.isEmpty()) {
            lastEventSize = 0;
            return;
        }
        timeLineEventList.addAll(eventBeans);
        newTimeLineEventList.addAll(eventBeans);
        lastEventSize = eventBeans.size();

        ZJLog.i(TAG, "renderCompletedEventList size:" + lastEventSize);
        // Draws the event marks for currentDay before message 1001 places the pictures.
        setTimeLineEventData(mergeTimeEventList(currentDay, newTimeLineEventList));
        handler.sendEmptyMessage(1001);
    }

    private String getChargeStartTime(String deviceId) {
        return "";
    }

    /**
     * Removes from the caller's list, in place, each event whose create-time string compares lower
     * than getChargeStartTime's result.
     */
    private void filterCloudEvent(List<EventBean> eventBeans) {
        String chargeStartTime = getChargeStartTime(deviceId);
        Iterator<EventBean> iterator = eventBeans.iterator();
        while (iterator.hasNext()) {
            synchronized (LOCK) {
                EventBean bean = iterator.next();
                if (bean.getCreateTime().compareTo(chargeStartTime) < 0) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Places up to three round face views side by side, starting at dp_201 and spaced by dp_30, at
     * curPic - offset plus indicateLine. Each view is tagged with its face file id, or an empty
     * string when there is no face info, for the cloud face fetch in requestEventJpeg. The views
     * are brought to front from last to first, so the first face ends on top. fstTopMargin is
     * stored so completeFaceImageView can add faces at the same height.
     */
    private void addFaceImageView(EventBean eventBean, int curPic, int offset) {
        lastAlarmPicPos = curPic - offset;
        int imgSize = facePicHeight;
        List<EventBean.FaceInfo> faceInfoList = eventBean.getFaceInfoList();
        // At least one view is made, so a face event without face info still shows the default
        // face.
        int num = faceInfoList == null || faceInfoList.size() == 0 ? 1 : faceInfoList.size();
        List<HMRoundedImageView> list = new ArrayList<>();
        setAlarmPicIndicate(curPic);
        for (int i = 0; i < num && i < 3; i++) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgSize, imgSize);
            layoutParams.gravity = Gravity.START;
            layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dp_201) + getResources().getDimensionPixelSize(R.dimen.dp_30) * i);
            layoutParams.topMargin = lastAlarmPicPos + indicateLine;

            HMRoundedImageView roundedImageView = new HMRoundedImageView(mContext);
            roundedImageView.setOval(true);
            roundedImageView.setBorderWidth(1.0F);
            roundedImageView.setBorderColor(getResources().getColor(R.color.time_line_pic_stroke));
            roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            roundedImageView.setLayoutParams(layoutParams);
            roundedImageView.setImageResource(R.drawable.hm_face_default);
            roundedImageView.setTag(R.id.tag_first, faceInfoList == null || faceInfoList.size() == 0 ? "" : faceInfoList.get(i).getFaceFileID());
            container.addView(roundedImageView);
            setAlarmPicClickListener(roundedImageView, eventBean.getCreateTime());
            list.add(roundedImageView);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).bringToFront();
        }
        EventImageBean eventImageBean = new EventImageBean();
        eventImageBean.hasFace = true;
        eventImageBean.picFileID = eventBean.getPicFileID();
        eventImageBean.createTime = eventBean.getCreateTime();
        eventImageBean.localEid = eventBean.getLocalEid();
        eventImageBean.roundedImageViewList = list;
        eventImageBean.fstTopMargin = lastAlarmPicPos + indicateLine;
        imageViewMap.put(eventBean, eventImageBean);
        // Marks the sorted cloud target list stale, so the next visible pass rebuilds it.
        cloudEventImageTargetsDirty = true;
    }

    /**
     * Places one rounded picture with the placeholder image at curPic - offset plus indicateLine,
     * and records it in imageViewMap for requestEventJpeg and the cloud visible pass. Example:
     * curPic 800 with offset 40 sets lastAlarmPicPos to 760.
     */
    private void addImageView(EventBean eventBean, int curPic, int offset) {
        lastAlarmPicPos = curPic - offset;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(picWidth, picHeight);
        layoutParams.gravity = Gravity.START;
        layoutParams.setMarginStart(picLeftMargin);
        layoutParams.topMargin = lastAlarmPicPos + indicateLine;

        HMRoundedImageView roundedImageView = new HMRoundedImageView(mContext);
        roundedImageView.setCornerRadius(ZJUtil.dp2px(mContext, 5.0F));
        roundedImageView.setBorderWidth(1.0F);
        roundedImageView.setBorderColor(getResources().getColor(R.color.time_line_pic_stroke));
        roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        roundedImageView.setLayoutParams(layoutParams);
        roundedImageView.setImageResource(R.mipmap.playback_pic_d);
        setAlarmPicIndicate(curPic);
        container.addView(roundedImageView);
        setAlarmPicClickListener(roundedImageView, eventBean.getCreateTime());

        EventImageBean eventImageBean = new EventImageBean();
        eventImageBean.hasFace = false;
        eventImageBean.createTime = eventBean.getCreateTime();
        eventImageBean.picFileID = eventBean.getPicFileID();
        eventImageBean.localEid = eventBean.getLocalEid();
        eventImageBean.roundedImageView = roundedImageView;
        imageViewMap.put(eventBean, eventImageBean);
        cloudEventImageTargetsDirty = true;
    }

    /**
     * Merges close upload-fail events into one label. diff is the gap between the previous label
     * and this event after taking off picDis and picIndicDis; when it is below eventTagHeight, the
     * event is counted into the previous label instead of drawn. Example: label at 500, event at
     * 460, picDis 10, picIndicDis 10 gives diff 20, so with eventTagHeight 24 the event merges.
     */
    private void handleUploadFailLabel(EventBean eventBean, int curPic) {
        // 如果上一个上传失败标签存在，并且当前事件靠得比较近，合并显示
        if (lastUploadFailLabelPos > 0) {
            int diff = lastUploadFailLabelPos - curPic - picDis - picIndicDis;
            if (diff < eventTagHeight) {
                // lastUploadFailLabelPos does not change while events merge, so each merged event
                // updates the first label of the run.
                uploadFailMergeCount++;
                // 合并显示，更新文本
                if (uploadFailMergeCount > 1) {
                    // Labels are found again through the "upload_fail_label_" tag plus their
                    // position, and their text through the "upload_fail_text" tag.
                    View existing = container.findViewWithTag("upload_fail_label_" + lastUploadFailLabelPos);
                    if (existing instanceof LinearLayout) {
                        TextView tv = existing.findViewWithTag("upload_fail_text");
                        if (tv != null) {
                            tv.setText(mContext.getResources().getString(R.string.sdk_video_upload_fail) + "x" + uploadFailMergeCount);
                        }
                    }
                }
                return;
            }
        }
        // 位置足够远，或者是第一个，创建独立标签
        addUploadFailLabel(eventBean, curPic, 1);
        // The new label counts one event, so the next merged event raises the count to 2 and shows
        // it.
        uploadFailMergeCount = 1;
    }

    private void addUploadFailLabel(EventBean eventBean, int curPic, int eventCount) {
        // When this pass already has a label, the new one is moved up by half of eventTagHeight.
        // The stored position becomes part of the tag that handleUploadFailLabel searches for.
        lastUploadFailLabelPos = curPic - (lastUploadFailLabelPos > 0 ? (eventTagHeight / 2) : 0);

        LinearLayout labelLayout = new LinearLayout(mContext);
        labelLayout.setOrientation(LinearLayout.HORIZONTAL);
        labelLayout.setGravity(Gravity.CENTER_VERTICAL);
        labelLayout.setTag("upload_fail_label_" + lastUploadFailLabelPos); // 加 tag
        labelLayout.setBackgroundResource(R.drawable.shape_upload_fail_label_bg);

        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.ic_sdk_upload_video_fail);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ZJUtil.dp2px(mContext, 16.0F), ZJUtil.dp2px(mContext, 16.0F));
        imageView.setLayoutParams(imgParams);
        labelLayout.addView(imageView);

        TextView textView = new TextView(mContext);
        textView.setTag("upload_fail_text"); // 加 tag，用于更新
        // The count is written into this text only here; when events merge later, the text is
        // rebuilt from the string resource plus the count.
        textView.setText(eventCount > 1 ? "视频上传失败 ×" + eventCount : "视频上传失败");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
        textView.setPadding(ZJUtil.dp2px(mContext, 4.0F), 0, 0, 0);
        labelLayout.addView(textView);

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.START;
        p.setMarginStart(picLeftMargin);
        p.topMargin = lastUploadFailLabelPos + indicateLine;
        labelLayout.setLayoutParams(p);
        container.addView(labelLayout);
    }

    /**
     * Views placed for one event: a single picture when hasFace is false, or the face view list
     * otherwise, with fstTopMargin as the faces' shared top margin.
     */
    public class EventImageBean {
        public boolean hasFace;
        public HMRoundedImageView roundedImageView;
        public List<HMRoundedImageView> roundedImageViewList;
        public String createTime;
        public String picFileID = "";//图片id
        public String localEid;
        public int fstTopMargin;

        @Override
        public String toString() {
            return "EventImageBean{" +
                    "hasFace='" + hasFace + '\'' +
                    "createTime='" + createTime + '\'' +
                    ", picFileID='" + picFileID + '\'' +
                    '}';
        }
    }

    /**
     * One cloud picture with the top margin read when the target list was rebuilt; that margin is
     * the sort and search key.
     */
    public final class CloudEventImageTarget {
        private final EventBean event;
        private final EventImageBean image;
        private final int topMargin;

        private CloudEventImageTarget(EventBean event, EventImageBean image, int topMargin) {
            this.event = event;
            this.image = image;
            this.topMargin = topMargin;
        }
    }

    /**
     * An in-flight cloud request and the picture state belong to the old day, so both are dropped
     * before currentDay changes. latestTime appends ' 24:00:00' to the raw day, while currentDay
     * is the day reformatted as yyyy-MM-dd.
     */
    public void setCurrentDay(String day) {
        invalidateCloudEventRequest();
        clearEventImageRenderState();
        currentDay = ZJUtil.dateStringGMT(day, "yyyy-MM-dd");
        latestTime = day + " 24:00:00";
    }

    public void setCloudEventImageLoader(CloudEventImageLoader cloudEventImageLoader) {
        // Requests of the previous loader are cancelled and its pictures cleared before the new
        // loader takes over.
        clearCloudEventImages();
        this.cloudEventImageLoader = cloudEventImageLoader;
    }

    public void setCloudEventListDataSource(CloudEventListDataSource cloudEventListDataSource) {
        // Setting the same source does nothing. A new source invalidates the running request, so
        // replies from the old one are ignored.
        if (this.cloudEventListDataSource == cloudEventListDataSource) {
            return;
        }
        invalidateCloudEventRequest();
        this.cloudEventListDataSource = cloudEventListDataSource;
    }

    /**
     * Creates the SDK message, record and image instances that the loading methods call, so it has
     * to run before any of them.
     */
    public void setParam(String deviceId, int iCam, String time, int timeLineMode, int day) {
        ZJLog.i(TAG, "setParam storageDay = " + day);
        this.deviceId = deviceId;
        this.iCam = iCam;
        mGivenTime = time;
        curTimeLineMode = timeLineMode;
        storageDay = day;
        zjViewerMessage = ZJViewerSdk.getInstance().newMessageInstance(deviceId);
        zjViewerRecord = ZJViewerSdk.getInstance().newRecordInstance(deviceId);
        zjViewerImage = ZJViewerSdk.getInstance().newImageInstance(deviceId);
    }

    /**
     * Once destroyed is set, cloud event replies are ignored and pending snapshot pages stop.
     * release cancels the handler work and cloud requests, the remaining maps are then emptied,
     * and every request in tasks is cancelled.
     */
    public void destroy() {
        destroyed = true;
        release();

        timeLineVideoList.clear();
        timeLineEventList.clear();
        timeImageMap.clear();
        newTimeLineEventList.clear();
        timelineIconList.clear();
        imageViewMap.clear();
        imageNameMap.clear();
        faceImageNameMap.clear();

        for (ITask task : tasks) {
            task.cancelRequest();
        }
        Logger.INSTANCE.trace(TAG, "TimeLIneView destroy");
    }

    /**
     * True only in mode 1002 when the device info reports snapshot-JPEG support; the device info
     * is queried on each call.
     */
    final boolean isSupportSpeed() {
        boolean isSupport = NativeDevice.getInstance().getInnerIoTInfo(deviceId).isSupportSnapJpg();
        Logger.INSTANCE.trace(TAG, "supportSnapJpg:" + isSupport + ",//curTimeLineMode:" + curTimeLineMode + ",//");
        return curTimeLineMode == 1002 && isSupport;
    }

    public void setSelectEventFilter(List<EventFilterBean> data) {
        Logger.INSTANCE.trace("TimeLIneView", "setSelectEventFilter data.size:" + data.size());
        selectEventFilter.clear();
        selectEventFilter.addAll(data);
    }

    /**
     * Picks the first position once. It uses the given time if there is one. Otherwise it uses the
     * newest segment (index 0 after sorting): its start time when the segment lasts at most 600 s,
     * or otherwise a time derived from its end by changeDateStrForward30. Without segments it uses
     * the first event's create time, and without events the current clock time on currentDay.
     */
    private void setTimeLineCurTime() {
        if (!hasSetCurTime) {//只有一次定位
            hasSetCurTime = true;//添加标志位

            String newTime = "";
            if (TextUtils.isEmpty(mGivenTime)) {
                if (timeLineVideoList != null && timeLineVideoList.size() > 0) {
                    RecordBean recordBean = timeLineVideoList.get(0);
                    if (recordBean.getDuration() <= 10 * 60) {
                        newTime = recordBean.getStartTime();
                    } else {
                        newTime = MergeRecordHelper.INSTANCE.changeDateStrForward30(recordBean.getEndTime());
                    }
                } else if (timeLineEventList != null && timeLineEventList.size() > 0) {
                    EventBean eventBean = timeLineEventList.get(0);
                    newTime = eventBean.getCreateTime();
                } else {
                    newTime = currentDay + " " + ZJUtil.parseTimeFormater("HH:mm:ss");
                }
            } else {
                newTime = mGivenTime;
                mGivenTime = "";//第一次加载使用，加载完成后置为空
            }
            // A time from another day keeps its clock part but takes currentDay's date; for
            // example 'other-date 10:15:00' becomes currentDay + ' 10:15:00'.
            if (!newTime.contains(currentDay)) {
                String[] strings = newTime.split(" ");
                if (strings.length > 1) {
                    newTime = currentDay + " " + strings[1];
                }
            }
            locateCurTime(newTime);
        }
    }

    /**
     * Continues the load chain after records. Events are requested whatever the outcome, and the
     * view is positioned. On failure the video track is drawn empty. When records loaded and
     * snapshots are supported, the snapshot list is requested again 15 seconds later.
     */
    final void onGetRecordSuccess(boolean successed) {
        Logger.INSTANCE.trace(TAG, "onGetRecordSuccess success:" + successed + ",//isSupportSpeed:" + isSupportSpeed());
        boolean waitCloudEventRequest = usesCloudEventDataSource();
        if (!waitCloudEventRequest) {
            handler.sendEmptyMessage(1000);
        }
        getTimeLineEventList();
        setTimeLineCurTime();
        if (!successed) {
            setTimeLineVideoData(null);
            hasDrawTimeLine = true;
        } else if (isSupportSpeed()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getTimeLineTimeImageList(currentDay + " 00:00:00");
                }
            }, 15 * 1000);
        }
    }

    private void addTask(ITask task) {
        // Requests equal to one already registered are not added twice.
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
    }

    /**
     * Cloud mode queries from storageDay - 1 days before today, and local mode from 1970-01-01.
     * Example: storageDay 7 gives canQueryRecordCount 6, so the cloud query starts six days back.
     */
    public void getTimeLineCalendar() {
        if (curTimeLineMode == 1003) {
            Date firstDay = new Date();
            int canQueryRecordCount = calculateQueryCount();
            String queryBeginTime = ZJUtil.date2StringGMT("yyyy-MM-dd", ZJUtil.calculateByDate(firstDay, -canQueryRecordCount));
            zjViewerRecord.getCloudRecordCalendar(queryBeginTime, recordCalendarCallback);
        } else {
            zjViewerRecord.getLocalRecordCalendar("1970-01-01", recordCalendarCallback);
        }
    }

    /**
     * In mode 1003 each call takes a new generation, and the data-source callbacks drop a reply
     * that is superseded or arrives after destroy. Replies go through eventListCallback with
     * needTryAgain false, and a null list becomes an empty one. SDK requests, used without a data
     * source or outside mode 1003, are registered in tasks.
     */
    public void getTimeLineEventList() {
        if (curTimeLineMode == 1003) {
            long generation = ++cloudEventRequestGeneration;
            CloudEventListDataSource dataSource = cloudEventListDataSource;
            if (dataSource != null) {
                dataSource.loadCloudEventList(deviceId, currentDay, 50, new CloudEventListDataSource.Callback() {
                    @Override
                    public void onSuccess(List<EventBean> eventBeans) {
                        if (!isActiveCloudEventRequest(generation)) {
                            return;
                        }
                        eventListCallback.onSuccess(false, eventBeans == null ? new ArrayList<>() : eventBeans);
                    }

                    @Override
                    public void onError() {
                        if (!isActiveCloudEventRequest(generation)) {
                            return;
                        }
                        eventListCallback.onError(ErrorEnum.ERR.intValue());
                    }
                });
            } else {
                addTask(zjViewerMessage.getCloudEventList(currentDay, eventListCallback));
            }
        } else {
            addTask(zjViewerMessage.getLocalEventList(currentDay, eventListCallback));
        }
    }

    /**
     * Cloud mode reduces startTime to a date: the text before the space in RTL layouts, or a
     * GMT-formatted yyyy-MM-dd otherwise. It requests only dates in mCalendarList. Local mode
     * pages from startTime with pageNum entries per request.
     */
    public void getTimeLineVideoList(String startTime) {
        String newTime = "";
        if (curTimeLineMode == 1003) {//云录像
            if (ZJUtil.isRtl()) {
                try {
                    newTime = startTime.split(" ")[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                newTime = ZJUtil.dateString2dateStringGMT(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            }
            // No record callback follows this branch, so it dismisses the dialog, draws empty
            // video and events, and marks the timeline drawn itself.
            if (!canQueryEvent(newTime)) {
                timeLineViewCallback.onDismissProgressDialog();
                setTimeLineVideoData(null);
                timeLineViewCallback.onGetTimeLineEvent(null);
                hasDrawTimeLine = true;
            } else {
                addTask(zjViewerRecord.getCloudRecordList(newTime, recordListCallback));
            }
        } else {
            if (zjViewerRecord != null) {
                addTask(zjViewerRecord.getLocalRecordList(startTime, pageNum, recordListCallback));
            }
        }
    }

    /**
     * Checks whether the date is in the list stored by setStorageCalendarList.
     */
    private boolean canQueryEvent(String time) {
        try {
            return mCalendarList.contains(time) ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Lower-bound binary search that returns the first index whose topMargin is at least the
     * argument, or size() when none is. Example: margins [0, 100, 250] with 120 gives 2. The
     * unsigned shift keeps the midpoint non-negative even if left + right overflows.
     */
    private int findFirstCloudEventImageIndex(int topMargin) {
        int left = 0;
        int right = cloudEventImageTargets.size();
        while (left < right) {
            int mid = (left + right) >>> 1;
            if (cloudEventImageTargets.get(mid).topMargin < topMargin) {
                left = mid + 1;
            } else {
                right = mid;
            }
        }
        return left;
    }

    /**
     * Rebuilds the sorted targets only when marked dirty. It leaves out face entries, events
     * without an image URL and entries without a single view. The layout params' top margin is
     * preferred over getTop(), because a view that was just added has not been laid out yet.
     */
    private void ensureCloudEventImageTargets() {
        if (!cloudEventImageTargetsDirty) {
            return;
        }
        cloudEventImageTargets.clear();
        for (Map.Entry<EventBean, EventImageBean> entry : imageViewMap.entrySet()) {
            EventBean event = entry.getKey();
            EventImageBean image = entry.getValue();
            if (image.hasFace || TextUtils.isEmpty(event.getImageUrl()) || image.roundedImageView == null) {
                continue;
            }
            int topMargin = image.roundedImageView.getTop();
            ViewGroup.LayoutParams layoutParams = image.roundedImageView.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                topMargin = ((MarginLayoutParams) layoutParams).topMargin;
            }
            cloudEventImageTargets.add(new CloudEventImageTarget(event, image, topMargin));
        }
        // Ascending top margin is the order that findFirstCloudEventImageIndex searches.
        Collections.sort(cloudEventImageTargets, new Comparator<CloudEventImageTarget>() {
            @Override
            public int compare(CloudEventImageTarget first, CloudEventImageTarget second) {
                if (first.topMargin == second.topMargin) {
                    return 0;
                }
                return first.topMargin < second.topMargin ? -1 : 1;
            }
        });
        cloudEventImageTargetsDirty = false;
    }

    /**
     * Loads the pictures whose top lies between scrollY - picHeight and the viewport bottom;
     * lowering the upper bound by picHeight keeps a picture that is partly above the top. Each
     * picture is drawn from cache if possible, or else queued to load. Example: scrollY 1000,
     * height 600 and picHeight 80 cover tops from 920 to 1600.
     */
    private void loadVisibleCloudEventImages() {
        // Nothing runs without a window token or a measured height, and nothing runs while
        // scrolling or outside mode 1003.
        if (cloudEventImageLoader == null || curTimeLineMode != 1003 || deferCloudEventImageLoading
                || getWindowToken() == null || getHeight() <= 0) {
            return;
        }

        ensureCloudEventImageTargets();
        if (cloudEventImageTargets.isEmpty()) {
            return;
        }

        int scrollY = getScrollY();
        int viewportBottom = scrollY + getHeight();
        int startTargetY = scrollY - picHeight;
        int startIndex = findFirstCloudEventImageIndex(startTargetY);

        visibleCloudEventImageViews.clear();
        for (int i = startIndex; i < cloudEventImageTargets.size(); i++) {
            CloudEventImageTarget target = cloudEventImageTargets.get(i);
            if (target.topMargin > viewportBottom) {
                break;
            }
            HMRoundedImageView imageView = target.image.roundedImageView;
            if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                if (!cloudEventImageLoader.renderCachedIfAvailable(target.event, imageView, R.mipmap.playback_pic_d)) {
                    cloudEventImageLoader.loadWhenVisible(target.event, imageView, R.mipmap.playback_pic_d);
                }
                visibleCloudEventImageViews.add(imageView);
            }
        }
        // Must run before the visible views are added to the active set, because it cancels every
        // active view that this pass did not see.
        cancelInactiveCloudEventImageRequests();
        activeCloudEventImageViews.addAll(visibleCloudEventImageViews);
    }

    private void scheduleVisibleCloudEventImages(long delayMillis) {
        // Any pending pass is removed first, so only the latest request and its delay count.
        if (handler == null || !usesCloudEventDataSource() || deferCloudEventImageLoading) {
            return;
        }
        handler.removeCallbacks(loadVisibleCloudEventImagesRunnable);
        handler.postDelayed(loadVisibleCloudEventImagesRunnable, delayMillis);
    }

    private void cancelInactiveCloudEventImageRequests() {
        Iterator<ImageView> iterator = activeCloudEventImageViews.iterator();
        while (iterator.hasNext()) {
            ImageView imageView = iterator.next();
            if (!visibleCloudEventImageViews.contains(imageView)) {
                cloudEventImageLoader.cancel(imageView);
                iterator.remove();
            }
        }
    }

    /**
     * Cancels every request and empties both sets; used when scrolling starts and when pictures
     * are cleared.
     */
    private void cancelActiveCloudEventImageRequests() {
        if (cloudEventImageLoader == null) {
            return;
        }
        for (ImageView imageView : activeCloudEventImageViews) {
            cloudEventImageLoader.cancel(imageView);
        }
        activeCloudEventImageViews.clear();
        visibleCloudEventImageViews.clear();
    }

    final boolean usesCloudEventDataSource() {
        return curTimeLineMode == 1003 && cloudEventListDataSource != null;
    }

    /**
     * Raises the generation so replies of the running request are ignored, and asks the data
     * source to cancel it.
     */
    private void invalidateCloudEventRequest() {
        cloudEventRequestGeneration++;
        CloudEventListDataSource dataSource = cloudEventListDataSource;
        if (dataSource != null) {
            dataSource.cancel();
        }
    }

    private boolean isActiveCloudEventRequest(long generation) {
        return !destroyed && generation == cloudEventRequestGeneration;
    }

    private int calculateQueryCount() {
        // A storageDay of 0 or less queries only today; otherwise today counts as one of the
        // storageDay days.
        return storageDay > 0 ? storageDay - 1 : 0;
    }

    public void setStorageCalendarList(List<String> list) {
        ZJLog.i(TAG, "setStorageDay calendarList size = " + list.size());
        // An empty list leaves the stored calendar unchanged.
        if (list.size() > 0) {
            mCalendarList.clear();
            mCalendarList.addAll(list);
        }
    }

    public void setStorageDay(int days) {
        ZJLog.i(TAG, "setStorageDay days = " + days);
        storageDay = days;
    }

    /**
     * Does nothing in mode 1003. For devices the old SDK reports as old, it handles only mode 1002
     * and asks for the icon path through pathArray. For other devices it pages through the day's
     * AUTO snapshots into timelineIconList and then downloads them.
     */
    public void getTimeLineTimeImageList(String startTime) {
        Logger.INSTANCE.trace(TAG,"getTimeLineTimeImageList start startTime = "+startTime);
        if (curTimeLineMode == 1003) {//云录像
            return;
        }
        IZJViewerOld zjViewerOld = ZJViewerSdk.getInstance().getOldInstance();
        if (zjViewerOld.isOldDevice(deviceId)) {
            if (curTimeLineMode == 1002) {//录像模式
                // Cleared so TimeLineRecordListCallback may announce loading until this request
                // reports success.
                hasCallLoaded = false;
                zjViewerOld.getTimeLineIcons(deviceId, currentDay, pathArray, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        hasCallLoaded = true;
                        timeLineViewCallback.onTimeLineIconLoaded(-1);
                    }

                    @Override
                    public void onError(int errorCode) {
                        timeLineViewCallback.onTimeLineIconFail();
                    }
                });

                // pathArray is read right after the call; a path is present only if
                // getTimeLineIcons has filled slot 0 by then.
                if (pathArray != null && pathArray.length > 0 && !TextUtils.isEmpty(pathArray[0])) {
                    ZJLog.i(TAG, "getTimeLineIcons iconPath:" + pathArray[0]);
                    timeLineViewCallback.onOldGetIconPath(pathArray[0]);
                }
            }
        } else {//新设备把图片保存至本地
            if (timerImageDownloader == null) {
                timerImageDownloader = new TimerImageDownloader(deviceId);
            }
            // Cleared so the paging callback below goes on past its destroyed check.
            destroyed = false;
            timelineIconList.clear();

            Logger.INSTANCE.trace(TAG,"getLocalImageList startTime = "+startTime +"  imagePageNum = "+imagePageNum);
            zjViewerImage.getLocalImageList(SnapTypeEnum.AUTO, startTime, imagePageNum, new IImageListCallback() {
                // The retry count and the paging cursor live in this callback object, which passes
                // itself to each follow-up request.
                private int requstImageListCount = 0; //重新获取次数
                private String nextStartTime;
                @Override
                public void onSuccess(List<ImageBean> list) {
                    requstImageListCount = 0;
                    if (destroyed) {
                        Logger.INSTANCE.trace(TAG, "timeline view destroyed");
                        return;
                    }

                    if (list != null) {
                        timelineIconList.addAll(list);
                    }

                    // A short page, or a full page whose last image is on another day, ends paging
                    // and starts the download.
                    if (list == null || list.size() < imagePageNum) {
                        downloadTimeLineIcons();
                    } else {
                        nextStartTime = list.get(list.size() - 1).getImageTime();
                        if (!nextStartTime.split(" ")[0].equals(currentDay)) {
                            downloadTimeLineIcons();
                        } else {
                            zjViewerImage.getLocalImageList(SnapTypeEnum.AUTO, nextStartTime, imagePageNum, this);
                        }
                    }
                }

                @Override
                public void onError(int errCode) {
                    Logger.INSTANCE.error(TAG,"getTimeImageList fail:"+errCode);
                    // Counts from 0 to 3 allow a retry, so up to four retries follow an error,
                    // each resuming from the last cursor or else from startTime.
                    if(requstImageListCount <= 3) {
                        requstImageListCount++;
                        if(TextUtils.isEmpty(nextStartTime)) {
                            nextStartTime = startTime;
                        }
                        zjViewerImage.getLocalImageList(SnapTypeEnum.AUTO, nextStartTime, imagePageNum, this);
                    } else {
                        requstImageListCount = 0;
                        timeLineViewCallback.onTimeLineIconFail();
                    }
                }
            });

        }
    }

    /**
     * With nothing to download, the host gets onTimeLineIconLoaded(100) at once. Otherwise
     * TimerImageDownloader fetches the icons with timeImageMap and reports how many succeeded.
     */
    private void downloadTimeLineIcons() {
        if (timelineIconList == null || timelineIconList.size() == 0) {
            timeLineViewCallback.onTimeLineIconLoaded(100);
            return;
        }

        int total = timelineIconList.size();
        int imagesize = timeImageMap.size();

        timerImageDownloader.startDownload(timelineIconList, timeImageMap, new TimerImageDownloader.DownloadCallback() {
            @Override
            public void onDownloadComplete(int downloadSucNum) {
                hasCallLoaded = true;
                timeLineViewCallback.onTimeLineIconLoaded(downloadSucNum);
            }
        });
    }

    /**
     * Returns the view to an empty state. It invalidates the cloud request, cancels cloud picture
     * work, removes child views and picture bookkeeping, and resets the once-only flags. It also
     * disposes the pending merge, clears the data lists, drops every handler message and callback,
     * and stops the downloader.
     */
    public void release() {
        invalidateCloudEventRequest();
        if (handler != null) {
            handler.removeCallbacks(loadVisibleCloudEventImagesRunnable);
        }
        // Has to run before imageViewMap is cleared, since it walks imageViewMap to reset each
        // cloud picture.
        clearCloudEventImages();
        imageViewMap.clear();
        removeAllViews();

        lastEventSize = 0;
        firstImageView = true;
        beforeLastEvent = null;
        hasSetCurTime = false;
        drawFilterView = false;
        hasCallLoaded = false;
        if (mergeRecordObserver != null && !mergeRecordObserver.isDisposed()) {
            mergeRecordObserver.dispose();
        }
        if (timeLineVideoList != null) {
            timeLineVideoList.clear();
        }
        if (timeLineEventList != null) {
            timeLineEventList.clear();
        }
        if (timeImageMap != null) {
            timeImageMap.clear();
        }
        if (timelineIconList != null) {
            timelineIconList.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timerImageDownloader != null) {
            timerImageDownloader.destroy();
        }
    }

    /**
     * Pending passes are dropped and in-flight cloud picture requests cancelled; loading resumes
     * in onTimeLineScrollStop.
     */
    public void onTimeLineScrollStart() {
        deferCloudEventImageLoading = true;
        if (handler != null) {
            handler.removeCallbacks(loadVisibleCloudEventImagesRunnable);
        }
        cancelActiveCloudEventImageRequests();
    }

    public void onTimeLineScrollStop() {
        deferCloudEventImageLoading = false;
        scheduleVisibleCloudEventImages(0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A pass needs a window token, so one is scheduled once the view is attached.
        scheduleVisibleCloudEventImages(0);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // While a scroll gesture is flagged, scroll changes schedule nothing; otherwise passes are
        // debounced by CLOUD_EVENT_IMAGE_VISIBILITY_DELAY_MS.
        if (!deferCloudEventImageLoading) {
            scheduleVisibleCloudEventImages(CLOUD_EVENT_IMAGE_VISIBILITY_DELAY_MS);
        }
    }

    /**
     * Accepts only the target scales 2 and 3 and sets the pixel size for that scale. It then drops
     * all pictures and redraws segments and event marks from the stored lists. Pictures are placed
     * again and their images requested 5 seconds later, while positionTime keeps the view at the
     * same time.
     */
    public void zoomIn(int scale, String positionTime) {
        if (scale >= 2 && scale <= 3) {
            this.scale = scale;
            if (scale == 2) {
                scaleValue = getResources().getDimensionPixelSize(R.dimen.dp_480);
            } else if (scale == 3) {
                scaleValue = getResources().getDimensionPixelSize(R.dimen.dp_720);
            }
            clearEventImageRenderState();
            reload(true);
            if (!TextUtils.isEmpty(positionTime)) {
                locateCurTime(positionTime);
            } else {
                ZJLog.e(TAG, "zoomIn: ###############################");
            }
            // Positions depend on scale, so segments and event marks are recomputed from the
            // stored lists.
            setTimeLineVideoData(mergeTimeLineList(currentDay, timeLineVideoList));
            setTimeLineEventData(mergeTimeEventList(currentDay, timeLineEventList));
            firstImageView = true;
            setEventImageView(timeLineEventList);
            // Removing first keeps repeated zooms down to one pending image request.
            handler.removeCallbacks(reloadImageRunnable);
            handler.postDelayed(reloadImageRunnable, 5000);
            drawFilterView = false;
        }
    }

    /**
     * Same steps as zoomIn, for the target scales 1 and 2.
     */
    public void zoomOut(int scale, String positionTime) {
        if (scale >= 1 && scale <= 2) {
            this.scale = scale;
            if (scale == 1) {
                scaleValue = getResources().getDimensionPixelSize(R.dimen.dp_240);
            } else if (scale == 2) {
                scaleValue = getResources().getDimensionPixelSize(R.dimen.dp_480);
            }
            clearEventImageRenderState();
            reload(false);
            if (!TextUtils.isEmpty(positionTime)) {
                locateCurTime(positionTime);
            } else {
                Log.e(TAG, "zoomOut: ###############################");
            }
            setTimeLineVideoData(mergeTimeLineList(currentDay, timeLineVideoList));
            setTimeLineEventData(mergeTimeEventList(currentDay, timeLineEventList));
            firstImageView = true;
            setEventImageView(timeLineEventList);
            handler.removeCallbacks(reloadImageRunnable);
            handler.postDelayed(reloadImageRunnable, 5000);
            drawFilterView = false;
        }
    }

    private Runnable reloadImageRunnable = new Runnable() {
        @Override
        public void run() {
            requestEventJpeg();
        }
    };

    /**
     * Resets everything tied to picture positions, so the next placement pass starts from scratch:
     * pending image runnables, cloud requests, imageViewMap and the position and merge trackers.
     */
    private void clearEventImageRenderState() {
        if (handler != null) {
            handler.removeCallbacks(reloadImageRunnable);
            handler.removeCallbacks(loadVisibleCloudEventImagesRunnable);
        }
        clearCloudEventImages();
        imageViewMap.clear();
        lastAlarmPicPos = 0;
        lastUploadFailLabelPos = 0;
        uploadFailMergeCount = 0;
        firstImageView = true;
    }

    /**
     * Shows the placeholder on every non-face picture through the loader, then empties the target
     * list and marks it for rebuild.
     */
    private void clearCloudEventImages() {
        cancelActiveCloudEventImageRequests();
        if (cloudEventImageLoader != null) {
            for (EventImageBean image : imageViewMap.values()) {
                if (image.hasFace) {
                    continue;
                }
                if (image.roundedImageView != null) {
                    cloudEventImageLoader.clear(image.roundedImageView, R.mipmap.playback_pic_d);
                }
            }
        }
        cloudEventImageTargets.clear();
        cloudEventImageTargetsDirty = true;
    }

    public void pauseDownload() {
        if (timerImageDownloader != null) {
            timerImageDownloader.pauseThread();
        }
    }

    public void clearCloudEventImage(ImageView imageView, int placeholder) {
        if (cloudEventImageLoader != null) {
            cloudEventImageLoader.clear(imageView, placeholder);
        }
    }

    public void loadCloudEventImage(EventBean event, ImageView imageView, int placeholder) {
        // Ignored without a loader, or when the event has no image URL.
        if (cloudEventImageLoader == null || event == null || TextUtils.isEmpty(event.getImageUrl())) {
            return;
        }
        cloudEventImageLoader.loadWhenVisible(event, imageView, placeholder);
    }

    public void resumeDownload() {
        if (timerImageDownloader != null) {
            timerImageDownloader.resumeThread();
        }
    }

    public void setShowEventType(int type) {
        showEventType = type;
    }

    @Override
    public void showFilterView(List<EventFilterBean> selectBean) {
        // Filter marks are drawn once; zoomIn, zoomOut and release clear drawFilterView so they
        // are drawn again.
        if (!drawFilterView) {
            drawFilterView = true;
            drawFilterView(timeLineEventList, scale, selectBean);
        }

        super.showFilterView(selectBean);
    }

    /**
     * Places pictures from the last event to the first. The first one placed is centred on its
     * position. Each later one needs a position more than picDis + picIndicDis below
     * lastAlarmPicPos and is shifted by getOffset, so crowded events get no picture. Events with
     * id 500001 become upload-fail labels in face mode and are skipped otherwise. The method ends
     * by scheduling a cloud visible pass.
     */
    private void setEventImageView(List<EventBean> eventBeans) {
        if (showFaceImage) {
            if (eventBeans == null || eventBeans.size() == 0) {
                return;
            }
            //把人脸事件与大事件的临界点确定出来
            List < EventBean > temperoryEventCacheList = new ArrayList<EventBean>();
            // Copies are made as LocalEventBean, so each copy can carry its nearest earlier face
            // event without the caller's beans being changed.
            for (int i = 0; i < eventBeans.size(); i++) {
                EventBean eventBeanSrc = eventBeans.get(i);
                EventBean eventBeanDst = new LocalEventBean();
                eventBeanDst.setEventType(eventBeanSrc.getEventType());
                eventBeanDst.setEventId(eventBeanSrc.getEventId());
                eventBeanDst.setIoTType(eventBeanSrc.getIoTType());
                eventBeanDst.setIoTId(eventBeanSrc.getIoTId());
                eventBeanDst.setCreateTime(eventBeanSrc.getCreateTime());
                eventBeanDst.setEndTime(eventBeanSrc.getEndTime());
                eventBeanDst.setPicFileID(eventBeanSrc.getPicFileID());
                eventBeanDst.setImageUrl(eventBeanSrc.getImageUrl());
                eventBeanDst.setCloudEid(eventBeanSrc.getCloudEid());
                eventBeanDst.setLocalEid(eventBeanSrc.getLocalEid());
                eventBeanDst.setDeviceId(eventBeanSrc.getDeviceId());
                eventBeanDst.setCustomType(eventBeanSrc.getCustomType());
                eventBeanDst.setDuration(eventBeanSrc.getDuration());
                eventBeanDst.setFaceInfoList(eventBeanSrc.getFaceInfoList());
                temperoryEventCacheList.add(eventBeanDst);
            }

            LocalEventBean temperoryFaceEventBean = null;
            //找大事件临界点
            for (int i = 0; i < temperoryEventCacheList.size(); i++) {
                // Walking forward, each event after an id 100002 event is linked to the latest
                // such event before it; events before the first one get no link.
                LocalEventBean localEventBean = (LocalEventBean) temperoryEventCacheList.get(i);
                if (localEventBean.getEventId() == 100002) {
                    temperoryFaceEventBean = localEventBean;
                } else if (temperoryFaceEventBean != null) {
                    localEventBean.setNearFaceEvent(temperoryFaceEventBean);
                }
            }

            //画图标
            for (int i = temperoryEventCacheList.size() - 1; i >= 0; i--) {
                LocalEventBean eventBean = (LocalEventBean) temperoryEventCacheList.get(i);
                int position = (int) getPositionByTime(eventBean.getCreateTime());
                if (eventBean.getEventId() == 500001) {
                    handleUploadFailLabel(eventBean, position);
                } else if (firstImageView) {
                    firstImageView = false;
                    if (eventBean.getEventId() == 100002) {
                        // A face event gets face views in mode 1002 or when it has face info, and
                        // a normal picture otherwise.
                        if (curTimeLineMode == 1002 || (eventBean.getFaceInfoList() != null && eventBean.getFaceInfoList().size() > 0)) {
                            addFaceImageView(eventBean, position, facePicHeight / 2);
                        } else {
                            addImageView(eventBean, position, picHeight / 2);
                        }
                    } else {
                        EventBean faceBean = eventBean.getNearFaceEvent();
                        if (faceBean != null) {
                            int facePosition = (int) getPositionByTime(faceBean.getCreateTime());
                            boolean faceFlag = facePosition > 0 && faceBean.getFaceInfoList() != null && faceBean.getFaceInfoList().size() > 0;
                            // The event shows its own picture when its linked face event lies more
                            // than half a picture away, or in mode 1003 when that face event has
                            // no face info or no positive position; otherwise the face event is
                            // shown in its place.
                            if (position - facePosition > picHeight / 2 || (curTimeLineMode == 1003 && !faceFlag)) {
                                addImageView(eventBean, position, picHeight / 2);
                            } else {
                                addFaceImageView(eventBean.getNearFaceEvent(), facePosition, facePicHeight / 2);
                            }
                        } else {
                            addImageView(eventBean, position, picHeight / 2);
                        }
                    }
                } else {
                    // Only events more than picDis + picIndicDis below the last picture get one;
                    // closer events are skipped.
                    if (lastAlarmPicPos - position > picDis + picIndicDis) {
                        if (eventBean.getEventId() == 100002) {
                            if (curTimeLineMode == 1002 || (eventBean.getFaceInfoList() != null && eventBean.getFaceInfoList().size() > 0)) {
                                addFaceImageView(eventBean, position, getOffset(position, true));
                            } else {
                                addImageView(eventBean, position, getOffset(position, false));
                            }
                        } else {
                            int offset = getOffset(position, false);
                            EventBean faceBean = eventBean.getNearFaceEvent();
                            if (faceBean != null) {
                                int facePosition = (int) getPositionByTime(faceBean.getCreateTime());
                                boolean faceFlag = facePosition > 0 && faceBean.getFaceInfoList() != null && faceBean.getFaceInfoList().size() > 0;
                                if (position - facePosition > offset || (curTimeLineMode == 1003 && !faceFlag)) {
                                    addImageView(eventBean, position, offset);
                                } else {
                                    int faceOffset = getOffset(facePosition, true);
                                    addFaceImageView(eventBean.getNearFaceEvent(), facePosition, faceOffset);
                                }
                            } else {
                                addImageView(eventBean, position, offset);
                            }
                        }
                    }
                }
            }
        } else {
            for (int i = eventBeans.size() - 1; i >= 0; i--) {
                EventBean eventBean = eventBeans.get(i);
                int position = (int) getPositionByTime(eventBean.getCreateTime());
                if (eventBean.getEventId() != 500001) {
                    if (firstImageView) {
                        firstImageView = false;
                        addImageView(eventBean, position, picHeight / 2);
                    } else {
                        if (lastAlarmPicPos - position > picDis + picIndicDis) {
                            int offset = getOffset(position, false);
                            addImageView(eventBean, position, offset);
                        }
                    }
                }
            }
        }
        scheduleVisibleCloudEventImages(0);
    }

    /**
     * Adds the second and third faces from a parsed multi-face image at the first face's top
     * margin, then restacks the views so the first face is on top. The caller has already put
     * bitmap 0 on the existing view.
     */
    public void completeFaceImageView(EventImageBean imageBean, List<Bitmap> list) {
        for (int i = 1; i < list.size() && i < 3; i++) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(facePicHeight, facePicHeight);
            layoutParams.gravity = Gravity.START;
            layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dp_201) + getResources().getDimensionPixelSize(R.dimen.dp_30) * i);
            layoutParams.topMargin = imageBean.fstTopMargin;
            HMRoundedImageView roundedImageView = new HMRoundedImageView(mContext);
            roundedImageView.setOval(true);
            roundedImageView.setBorderWidth(1.0F);
            roundedImageView.setBorderColor(getResources().getColor(R.color.time_line_pic_stroke));
            roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            roundedImageView.setLayoutParams(layoutParams);
            roundedImageView.setImageResource(R.drawable.hm_face_default);
            roundedImageView.setImageBitmap(list.get(i));
            container.addView(roundedImageView);

            setAlarmPicClickListener(roundedImageView, imageBean.createTime);

            imageBean.roundedImageViewList.add(roundedImageView);
        }
        for (int i = imageBean.roundedImageViewList.size() - 1; i >= 0; i--) {
            imageBean.roundedImageViewList.get(i).bringToFront();
        }
    }

    /**
     * offset取得规则:
     * if the free space above the last picture is at least the picture height,
     * use half of the picture height
     * otherwise use the picture height minus that space and picIndicDis
     * the offset is never smaller than half of the picture height
     */
    private int getOffset(int curPic, boolean faceEvent) {
        // The caller guarantees suitDis is positive. Example: lastAlarmPicPos 500, picDis 10,
        // picIndicDis 10 and picHeight 80. With curPic 380, suitDis is 100, which is at least 80,
        // so the offset is 40. With curPic 460, suitDis is 20, so the offset is 80 - 20 - 10 = 50.
        int suitDis = lastAlarmPicPos - curPic - picDis - picIndicDis;
        int offset;
        if (suitDis >= (faceEvent ? facePicHeight : picHeight)) {
            offset = (faceEvent ? facePicHeight : picHeight) / 2;
        } else {
            offset = (faceEvent ? facePicHeight : picHeight) - suitDis - picIndicDis;
        }

        if (offset < (faceEvent ? facePicHeight : picHeight) / 2) {
            offset = (faceEvent ? facePicHeight : picHeight) / 2;
        }
        return offset;
    }

    /**
     * Pages the day's FACE snapshots into faceImageNameMap keyed by image time. The next page
     * starts at the last time while pages are full, still on currentDay, and the mode is not 1003.
     * Errors end paging silently.
     */
    private void getTFFaceImageList(String startTime) {
        zjViewerImage.getLocalImageList(SnapTypeEnum.FACE, startTime, imagePageNum, new IImageListCallback() {
            @Override
            public void onSuccess(List<ImageBean> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                for (ImageBean bean : list) {
                    faceImageNameMap.put(bean.getImageTime(), bean.getImageName());
                }
                if (curTimeLineMode == 1003 || list.size() < imagePageNum) {
                    return;
                }
                String nextStartTime = list.get(list.size() - 1).getImageTime();
                if (!nextStartTime.split(" ")[0].equals(currentDay)) {
                    return;
                }
                getTFFaceImageList(nextStartTime);
            }

            @Override
            public void onError(int errCode) {

            }
        });
    }

    /**
     * With a cloud data source and a loader, the visible pass handles images. Otherwise entries
     * are walked from the last placed to the first. Face entries fetch each face by its tag in
     * mode 1003, or download the face snapshot found by time and parse it into bitmaps. Normal
     * pictures use the cloud loader, the Glide cloud fetch, or the local record image keyed by
     * snapshot name (by local event id on old devices).
     */
    private void requestEventJpeg() {
        if (imageViewMap == null || imageViewMap.size() == 0) {
            return;
        }
        if (usesCloudEventDataSource() && cloudEventImageLoader != null) {
            scheduleVisibleCloudEventImages(0);
            return;
        }
        // The list iterator starts at size(), so previous() walks the entries from the last one
        // back to the first.
        ListIterator listIterator = new ArrayList(imageViewMap.entrySet()).listIterator(imageViewMap.size());
        while (listIterator.hasPrevious()) {
            Map.Entry<EventBean, EventImageBean> stringObjectEntry = (Map.Entry<EventBean, EventImageBean>) listIterator.previous();
            EventBean eventBean = stringObjectEntry.getKey();
            EventImageBean eventImageBean = stringObjectEntry.getValue();
            // Gives every entry a list, so the face branches never meet null.
            if (eventImageBean.roundedImageViewList == null) {
                eventImageBean.roundedImageViewList = new ArrayList<>();
            }
            if (eventImageBean.hasFace) {
                if (curTimeLineMode == 1003) {
                    for (RoundedImageView pic : eventImageBean.roundedImageViewList) {
                        GlideImageManager.getInstance().requestCloudFaceImage(mContext, deviceId, (String) pic.getTag(R.id.tag_first), pic, R.drawable.hm_face_default);
                    }
                } else {
                    String createTime = eventBean.getCreateTime();
                    String imageName = getImageNameByTime(createTime, eventImageBean.hasFace);
                    if (TextUtils.isEmpty(imageName)) {
                        // Without a snapshot name near the event time, this face entry is skipped.
                        continue;
                    }
                    ZJViewerSdk.getInstance().newImageInstance(deviceId).downloadLocalImage(imageName, new IImageLocalCallback() {
                        @Override
                        public void onSuccess(String path) {
                            if (TextUtils.isEmpty(path)) {
                                return;
                            }
                            NativeInternal.getInstance().parseCloudImage(path, new NativeInternal.IParseCloudImageCallback() {
                                @Override
                                public void onParseSuccess(List<Bitmap> bitmapList) {
                                    if (bitmapList == null || bitmapList.size() == 0) {
                                        return;
                                    }
                                    // The first bitmap fills the existing face view; any extra
                                    // bitmaps add views through completeFaceImageView.
                                    eventImageBean.roundedImageViewList.get(0).setImageBitmap(bitmapList.get(0));
                                    if (bitmapList.size() == 1) {
                                        return;
                                    }
                                    completeFaceImageView(eventImageBean, bitmapList);
                                }

                                @Override
                                public void onError() {
                                    Logger.INSTANCE.trace("TimeLineView", "local image //imageName:" + imageName + "//imageTime:" + createTime);
                                }
                            });
                        }

                        @Override
                        public void onError(int errorCode) {
                            Logger.INSTANCE.trace("TimeLineView", "local image error:" + errorCode + "//imageName:" + imageName + "//imageTime:" + createTime);
                        }
                    });
                }
            } else {
                String createTime = eventBean.getCreateTime();
                if (curTimeLineMode == 1003) {
                    if (cloudEventImageLoader != null && !TextUtils.isEmpty(eventBean.getImageUrl())) {
                        loadCloudEventImageWhenVisible(eventBean, eventImageBean.roundedImageView, R.mipmap.playback_pic_d);
                    } else {
                        HMRoundedImageView pic = eventImageBean.roundedImageView;
                        // Two nested posts run isCover only after the main-thread work queued
                        // before them, including work for the view that was just added.
                        container.post(() -> {
                            pic.post(() -> {
                                pic.isCover(container);
                            });
                        });
                        GlideImageManager.getInstance().requestCloudEventImage(mContext, deviceId, eventBean.getPicFileID(), createTime, eventImageBean.roundedImageView, R.mipmap.playback_pic_d);
                    }
                } else {
                    String picKey;
                    picKey = getImageNameByTime(createTime, false);
                    if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId)) {
                        picKey = eventBean.getLocalEid();
                    }
                    GlideImageManager.getInstance().requestRecordEventImage(mContext, deviceId, picKey, eventImageBean.roundedImageView, R.mipmap.playback_pic_d);
                }
            }
        }

    }

    /**
     * Cancels instead of loading when the view is not shown or has no visible area on screen.
     * Otherwise it tries the cache first and then queues a visible load.
     */
    private void loadCloudEventImageWhenVisible(EventBean event, ImageView imageView, int placeholder) {
        Rect rect = new Rect();
        if (!imageView.isShown() || !imageView.getGlobalVisibleRect(rect)) {
            cloudEventImageLoader.cancel(imageView);
            return;
        }
        if (!cloudEventImageLoader.renderCachedIfAvailable(event, imageView, placeholder)) {
            cloudEventImageLoader.loadWhenVisible(event, imageView, placeholder);
        }
    }

    /**
     * Snapshot times may not match the event time exactly. The lookup tries offsets of 0, then +1
     * s to +5 s, then -1 s to -5 s, and returns the first hit or an empty string. Example: an
     * event at 10:00:00 with a snapshot keyed 10:00:02 is found on the third try.
     */
    public String getImageNameByTime(String originTime, boolean faceEvent) {
        String picKeyName = "";
        picKeyName = getImageName(originTime, 0, faceEvent);

        if (!TextUtils.isEmpty(picKeyName)) {
            return picKeyName;
        }

        picKeyName = getImageName(originTime, 1000, faceEvent);

        if (!TextUtils.isEmpty(picKeyName)) {
            return picKeyName;
        }

        picKeyName = getImageName(originTime, 2000, faceEvent);

        if (!TextUtils.isEmpty(picKeyName)) {
            return picKeyName;
        }

        picKeyName = getImageName(originTime, 3000, faceEvent);

        if (!TextUtils.isEmpty(picKeyName)) {
            return picKeyName;
        }

        picKeyName = getImageName(originTime, 4000, faceEvent);
        if (!TextUtils.isEmpty(picKeyName)) {
            return picKeyName;
        }

        picKeyName = getImageName(originTime, 5000, faceEvent);
        if (!TextUtils.isEmpty(picKeyName)) {
            return picKeyName;
        }

        picKeyName = getImageName(originTime, -1000, faceEvent);
        if (!TextUtils.isEmpty(picKeyName)) {
            return picKeyName;
        }

        picKeyName = getImageName(originTime, -2000, faceEvent);
        if (!TextUtils.isEmpty(picKeyName)) {
            return picKeyName;
        }

        picKeyName = getImageName(originTime, -3000, faceEvent);
        if (!TextUtils.isEmpty(picKeyName)) {
            return picKeyName;
        }

        picKeyName = getImageName(originTime, -4000, faceEvent);
        if (!TextUtils.isEmpty(picKeyName)) {
            return picKeyName;
        }

        picKeyName = getImageName(originTime, -5000, faceEvent);
        return picKeyName;
    }

    //faceEvent是否是人脸事件
    private String getImageName(String originTime, long millTime, boolean faceEvent) {
        String time = "";
        // Shifts originTime by millTime into the same text form as the map keys; RTL layouts go
        // through a timestamp round trip instead.
        if (ZJUtil.isRtl()) {
            long startTimeL = ZJUtil.dateToStamp(originTime);
            time = ZJUtil.stampToDate(startTimeL + millTime);
        } else {
            time = ZJUtil.calculateByMilliSecond(originTime, "yyyy-MM-dd HH:mm:ss", millTime);
        }
        String picKey = "";
        // Face and normal events look in separate maps.
        if(faceEvent) {
            if (faceImageNameMap.containsKey(time)) {
                picKey = faceImageNameMap.get(time);
            }
        }else{
            if (imageNameMap.containsKey(time)) {
                picKey = imageNameMap.get(time);
            }
        }
        return picKey;
    }



    /**
     * On success, currentDay is added to the SDK's date list before the list reaches the host, and
     * records then load from midnight. On error, the chain ends with the dialog dismissed, an
     * empty video track and a null event list.
     */
    IRecordCalendarCallback recordCalendarCallback = new IRecordCalendarCallback() {
        @Override
        public void onSuccess(List<String> list) {
            list.add(currentDay);
            timeLineViewCallback.onGetTimeLineCalendar(list);
            getTimeLineVideoList(currentDay + " 00:00:00");
        }

        @Override
        public void onError(int errCode) {
            handler.sendEmptyMessage(1000);
            setTimeLineVideoData(null);
            timeLineViewCallback.onGetTimeLineEvent(null);
            hasDrawTimeLine = true;
            ZJLog.d("TimeLineView", "recordCalendarCallback errorCode = " + errCode);
        }
    };
    /**
     * Single callback instances shared by every record and event request of this view.
     */
    IRecordListCallback recordListCallback = new TimeLineRecordListCallback(this);

    /**
     * Retry counter for event list requests; in this view only TimeLineEventListCallback and its
     * delayed runnables change it.
     */
    int requestEventListCount = 0;
    IEventListCallback eventListCallback = new TimeLineEventListCallback(this);

    /**
     * Host hooks for dates, events, icon progress and the progress dialog. Many calls use
     * timeLineViewCallback without a null check, so it has to be set before loading starts.
     */
    public interface TimeLineViewCallback {
        void onGetTimeLineCalendar(List<String> dateList);

        void onGetTimeLineEvent(List<EventBean> eventBeans);

        //旧设备获取拼接图
        void onOldGetIconPath(String path);

        void onTimeLineIconLoaded(int downloadCount);//图标下载完成

        void onTimeLineIconFail();

        void onTimeLineIconLoading();

        void onShowProgressDialog();

        void onDismissProgressDialog();

        void onTimeLineEventLoadFailed();
    }
}
