/*
 * Shows one day as a vertically scrolling timeline. Hours are stacked from the latest hour at the
 * top down to midnight at the bottom, scaleValue pixels apart, and scalePosMap records the y of
 * each hour tick. initScaleValue fills that map and the scroll bounds topPos and bottomPos, which
 * every drawing method and the time/position conversions read, so it runs before anything is
 * drawn. Video records become tinted bands, merged events become EventAxisView strips on the main
 * axis or on per-filter columns, and scroll positions are turned back into time strings for
 * OnScrollListener. A main-looper Handler detects when scrolling has settled and also draws the
 * events handed over by setTimeLineEventData.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseTimeLineView extends ScrollView {
    public final String TAG = BaseTimeLineView.class.getSimpleName();

    /**
     * Settle-check message: the handler compares getScrollY readings taken delay_ms apart and
     * reports a stop only when two readings match.
     */
    private final int MSG_IS_SCROLL_STOP = 1000;
    /**
     * Message whose obj is the merged event list, so the event strip is drawn on the main looper.
     */
    private final int DRAW_TIMELINE_EVENT_VIEW = 1001;
    /**
     * Milliseconds between settle-check readings.
     */
    private final int delay_ms = 200;

    /**
     * Widths of the hour, half-hour and six-minute tick marks; every tick is tickMarkHeight tall.
     */
    private int larTickMarkWidth;
    private int midTickMarkWidth;
    private int smlTickMarkWidth;

    private int tickMarkHeight;
    private int scaleTextSize;
    private int scaleHeight;

    /**
     * timeLineWidth sizes the main EventAxisView; timeLineWidthBase sizes the axis background,
     * video strips and filter columns. init sets both to the same value.
     */
    private int timeLineWidth;
    private int timeLineWidthBase;

    /**
     * Length of the horizontal connector drawn by setAlarmPicIndicate.
     */
    private int indicateLineWidth;

    protected int eventTagHeight;
    protected int picWidth;
    protected int picHeight;
    protected int facePicHeight;

    protected int picDis;
    protected int picIndicDis;

    /**
     * scaleValue is the pixel height of one hour; rateMax is whole seconds per pixel, 3600 /
     * scaleValue with integer division.
     */
    public int rateMax, scaleValue;
    protected int screenWidth;

    /**
     * Picks the merge gap in mergeTimeLineList: 35 s when 1, otherwise 15 s.
     */
    public int scale = 1;
    /**
     * Distance from the viewport top to the point where a time lands after scrolling to
     * getPositionByTime; adding it turns a scroll position into a container y.
     */
    public int indicateLine;

    /**
     * Scroll range: topPos puts the latest time (today) or the top hour tick at the indicate line,
     * and bottomPos puts midnight there.
     */
    protected float topPos, bottomPos;
    protected int axisLeftMargin;
    protected int picLeftMargin;
    protected boolean isTouch;
    /**
     * When true the scale ends at the hour of latestTime; otherwise it runs from 24 down to 0.
     */
    protected boolean isToday;
    /**
     * Time last computed from the scroll position; sent with onScrollStop.
     */
    protected String stopTime;
    /**
     * Newest merged event of the previous batch; it is added to the next batch so the two batches
     * can merge across their boundary.
     */
    protected EventBean beforeLastEvent;

    /**
     * Date part prefixed to hour strings and used as the day pattern for merging.
     */
    protected String currentDay;
    protected String latestTime;

    private String lastStopTime;
    protected FrameLayout container;
    /**
     * Separate from ScrollView's own scroller; computeScroll advances it for smoothScrollToSlow.
     */
    private Scroller mScroller;
    private EventAxisView eventAxisView;
    private TimeBean mTimeBean;
    protected PlayTimeLineListener playTimeLineListener;
    private OnScrollListener onScrollListener;

    /**
     * While set, touches are intercepted, fling is zeroed and the scale is shifted up by offset.
     */
    private boolean downloading;
    private int offset;
    private int latestHour;
    /**
     * Hour whose tick anchors getTimeByPos and getTimeByPosition; it is -1 until a time is located
     * or the view scrolls.
     */
    private int curHour = -1;

    /**
     * Pixels from the latestHour tick up to latestTime, plus indicateLine; zero when not today.
     */
    private float latestOffset;
    /**
     * Milliseconds spanned by 10 dp. Example: scaleValue 720 px gives rateMax 5, and 10 dp of 30
     * px gives 30 * 5 * 1000 = 150000 ms.
     */
    protected long adsorbDist;
    /**
     * Horizontal step between filter columns; column k sits k steps right of the main axis.
     */
    private int filterAxisInterval;

    protected Context mContext;

    /**
     * Hour labels and ticks, raised above the video bands by drawTimeLineVideoView.
     */
    private List<View> scaleViewList = new ArrayList<>(0);
    /**
     * Hour to tick y in scroll coordinates; a larger hour has a smaller y. For today there is also
     * an entry for latestHour + 1.
     */
    protected Map<Integer, Integer> scalePosMap = new HashMap<>(0);


    /**
     * Gesture state shared by every thumbnail touch listener.
     */
    long currentMS;
    float downX;
    float downY;
    float moveX;
    float moveY;
    /**
     * True while the indicate line from addIndicateLine is shown; fling is disabled then.
     */
    private boolean scrollToLatest;

    private final Handler handler = new MyHandler(Looper.getMainLooper(), this);

    /**
     * Runs on the main looper. MSG_IS_SCROLL_STOP re-posts itself until the scroll position stops
     * changing, then snaps the view back inside topPos..bottomPos and reports onScrollStop;
     * DRAW_TIMELINE_EVENT_VIEW draws the event list carried in obj.
     */
    public static class MyHandler extends Handler {
        private final BaseTimeLineView thisView;
        public MyHandler(Looper looper, BaseTimeLineView view) {
            super(looper);
            thisView = new WeakReference<>(view).get();
        }

        @Override
        public void handleMessage(Message msg) {
            final int what = msg.what;
            if (what == thisView.MSG_IS_SCROLL_STOP) {
                // Still moving: store the new reading and check again later, so a fling is
                // reported only after it ends.
                if (thisView.lastY != thisView.getScrollY()) {
                    thisView.handler.sendEmptyMessageDelayed(thisView.MSG_IS_SCROLL_STOP, thisView.delay_ms);
                    thisView.lastY = thisView.getScrollY();
                    return;
                }
                thisView.isTouch = false;
                // An overshoot past a bound is snapped back, so the reported y always lies inside
                // the range.
                if (thisView.lastY >= thisView.bottomPos) {
                    thisView.lastY = (int) thisView.bottomPos;
                    thisView.scrollTo(0,(int) thisView.bottomPos);
                } else if (thisView.lastY <= thisView.topPos) {
                    thisView.lastY = (int) thisView.topPos;
                    thisView.scrollTo(0, (int) thisView.topPos);
                }
                // Only a computed, non-empty time is reported.
                if (thisView.onScrollListener != null && !TextUtils.isEmpty(thisView.stopTime)) {
                    thisView.lastStopTime = thisView.stopTime;
                    thisView.onScrollListener.onScrollStop(thisView.stopTime, thisView.lastY);
                }
            } else if (what == thisView.DRAW_TIMELINE_EVENT_VIEW) {
                final List<EventBean> events = (List<EventBean>) msg.obj;
                thisView.drawTimeLineEventView(events);
            }
        }
    }



    public BaseTimeLineView(Context context) {
        super(context);
        init(context);
    }

    public BaseTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Loads every size from dimension resources and derives rateMax and adsorbDist. The context is
     * cast to Activity to read the screen width, so the view must be created with an Activity
     * context. In edit mode it returns before anything is allocated, and computeScroll checks edit
     * mode for the same reason.
     */
    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        mTimeBean = new TimeBean();
        mScroller = new Scroller(context);
        container = new FrameLayout(context);
        mContext = context;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        larTickMarkWidth = getResources().getDimensionPixelSize(R.dimen.dp_10);
        midTickMarkWidth = getResources().getDimensionPixelSize(R.dimen.dp_7);
        smlTickMarkWidth = getResources().getDimensionPixelSize(R.dimen.dp_4);

        tickMarkHeight = getResources().getDimensionPixelSize(R.dimen.dp_1);
        scaleTextSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        scaleHeight = getResources().getDimensionPixelSize(R.dimen.dp_18);
        scaleValue = getResources().getDimensionPixelSize(R.dimen.dp_240);

        indicateLine = getResources().getDimensionPixelSize(R.dimen.dp_60);
        timeLineWidthBase = timeLineWidth = getResources().getDimensionPixelSize(R.dimen.dp_13);

        picHeight = getResources().getDimensionPixelSize(R.dimen.dp_56);;
        eventTagHeight = getResources().getDimensionPixelSize(R.dimen.dp_10);
        picWidth = getResources().getDimensionPixelSize(R.dimen.dp_100);
        facePicHeight = getResources().getDimensionPixelSize(R.dimen.dp_40);
        picDis = getResources().getDimensionPixelSize(R.dimen.dp_10);
        picIndicDis = getResources().getDimensionPixelSize(R.dimen.dp_10);

        // Example: scaleValue 720 px gives 3600 / 720 = 5 seconds per pixel.
        rateMax = 3600 / scaleValue;
        adsorbDist = getResources().getDimensionPixelSize(R.dimen.dp_10) * rateMax * 1000;

        axisLeftMargin = getResources().getDimensionPixelSize(R.dimen.dp_84);
        picLeftMargin = getResources().getDimensionPixelSize(R.dimen.dp_201);
        filterAxisInterval = getResources().getDimensionPixelSize(R.dimen.dp_28);

        indicateLineWidth = getResources().getDimensionPixelSize(R.dimen.dp_110);

        setVerticalScrollBarEnabled(false);
    }

    /**
     * Centers linearLayout, dp_20 tall, on the container y of time (scroll position plus
     * indicateLine, minus half its height). It is added on a later main-looper turn, and fling
     * stays off until removeIndicateLine.
     */
    public void addIndicateLine(LinearLayout linearLayout, String time) {
        final float y = getPositionByTime(time);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dp_20));
        params.topMargin = (int) (y + indicateLine - getResources().getDimensionPixelSize(R.dimen.dp_10));
        linearLayout.setLayoutParams(params);
        handler.post(new Runnable() {
            @Override
            public void run() {
                container.addView(linearLayout);
            }
        });
        scrollToLatest = true;
    }


    /**
     * Animates from the current scroll to (fx, fy). The third argument is the duration in
     * milliseconds, and computeScroll moves the view each frame until mScroller finishes.
     */
    private void smoothScrollToSlow(int fx, int fy, int dy) {
        // 设置mScroller的滚动偏移量
        int dx = fx - getScrollX();
        int dyy = fy - getScrollY();
        mScroller.startScroll(getScrollX(), getScrollY(), dx, dyy, dy);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (isInEditMode()) {
            return;
        }
        // While mScroller runs, jump to its current point and request another frame; once it
        // finishes, only ScrollView's own computeScroll runs.
        if (mScroller.computeScrollOffset()) {
            smoothScrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
        super.computeScroll();
    }

    /**
     * Columns are drawn first because drawFilterEventView skips any filter that has no column in
     * axis.
     */
    public void drawFilterView(List<EventBean> event, int direction, List<EventFilterBean> filterBeans) {
        drawFilterTimeLineAxisView(filterBeans);
        drawFilterEventView(event, direction, filterBeans);
    }

    /**
     * 初始化刻度位置以及坐标
     */
    private void initScaleValue() {
        // latestHour and latestOffset must be set first, since the loop starts at latestHour.
        initLatestTime();
        // 初始化刻度单位
        int topMargin = (int) (downloading ? (isToday ? -offset + latestOffset : -offset) : latestOffset);
        for (int i = latestHour; i >= 0; i--) {
            topMargin += scaleValue;
            scalePosMap.put(i, topMargin);
        }

        // Adds a tick one hour above the latest hour, so the curHour of latestHour + 1 set by
        // onScrollChanged still exists in the map.
        if (isToday) {
            int zeroHourPos = scalePosMap.get(latestHour);
            scalePosMap.put(latestHour + 1, zeroHourPos - scaleValue);
        }

        // 刻度初始化后，计算上下界
        topPos = scalePosMap.get(latestHour) - (isToday ? latestOffset : indicateLine);
        bottomPos = scalePosMap.get(0) - indicateLine;
    }

    /**
     * 计算最新时间所在的小时及其偏移量
     */
    private void initLatestTime() {
        if (isToday) {
            mTimeBean = ZJUtil.parseTime(latestTime);
            latestHour = mTimeBean.getHour();
            int minute = mTimeBean.getMinute();
            int second = mTimeBean.getSecond();
            // Simplifies to the pixels elapsed in the current hour plus indicateLine. Example:
            // 10:30:00 with scaleValue 720 gives 360 + indicateLine.
            latestOffset = scaleValue - (scaleValue - minute * scaleValue / 60 - second * scaleValue / 3600 - indicateLine);
        } else {
            // A past day shows the full range from 24:00 at the top down to 00:00.
            latestHour = 24;
            latestOffset = 0;
        }
    }

    /**
     * 初始化时间刻度
     */
    private void drawScaleView(boolean isShowChn) {
        int topMargin = 0;
        TextView scaleTextView;
        FrameLayout.LayoutParams params;
        // Walks from the top tick down to midnight; positions come from scalePosMap, so
        // initScaleValue must have run.
        for (int i = latestHour; i >= 0; i--) {
            topMargin = scalePosMap.get(i);
            // 绘制刻度时对应的小时
            scaleTextView = new TextView(mContext);
            scaleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize);
            scaleTextView.setTextColor(mContext.getResources().getColor(R.color.color_979797));
            // Zero-pads single-digit hours; the ":00" suffix appears only when isShowChn is true.
            if (i < 10) {
                scaleTextView.setText(isShowChn ? ("0" + i + ":00") : ("0" + i));
            } else {
                scaleTextView.setText(isShowChn ? (i + ":00") : String.valueOf(i));
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, scaleHeight);

            layoutParams.setMarginStart(larTickMarkWidth + getResources().getDimensionPixelSize(R.dimen.dp_2));
            // Centers the label vertically on its tick.
            layoutParams.topMargin = topMargin - scaleHeight / 2;
            scaleTextView.setLayoutParams(layoutParams);
            container.addView(scaleTextView);

            View larTickMark = new View(mContext);
            params = new FrameLayout.LayoutParams(larTickMarkWidth, tickMarkHeight);
            params.topMargin = topMargin;
            larTickMark.setLayoutParams(params);
            larTickMark.setBackgroundColor(mContext.getResources().getColor(R.color.color_979797));
            container.addView(larTickMark);
            scaleViewList.add(scaleTextView);
            scaleViewList.add(larTickMark);

            if (isShowChn) {
                for (int j = 1; j < 10; j++) {
                    // Midnight is the bottom tick, so no minor ticks are drawn below it.
                    if (i == 0) {
                        break;
                    }
                    // Each j steps one tenth of an hour (six minutes) below hour i, toward hour i
                    // - 1; j == 5 is half past i - 1 and gets a mid tick and its own label. With
                    // scaleValue 720 the step is 72 px and the half hour is 360 px down.
                    int tickTop = scaleValue / 10 * j + topMargin;

                    if (j == 5) {
                        TextView scaleTextView2 = new TextView(mContext);
                        scaleTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize);
                        scaleTextView2.setTextColor(mContext.getResources().getColor(R.color.color_979797));
                        if (i - 1 < 10) {
                            scaleTextView2.setText("0" + (i - 1) + ":30");
                        } else {
                            scaleTextView2.setText((i - 1) + ":30");
                        }
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, scaleHeight);
                        layoutParams2.setMarginStart(larTickMarkWidth + getResources().getDimensionPixelSize(R.dimen.dp_2));
                        layoutParams2.topMargin = tickTop - scaleHeight / 2;
                        scaleTextView2.setLayoutParams(layoutParams2);
                        container.addView(scaleTextView2);
                    }

                    View smlTickMark = new View(mContext);
                    params = new FrameLayout.LayoutParams(j == 5 ? midTickMarkWidth : smlTickMarkWidth, tickMarkHeight);
                    params.topMargin = tickTop;
                    smlTickMark.setLayoutParams(params);
                    smlTickMark.setBackgroundColor(mContext.getResources().getColor(R.color.color_979797));
                    container.addView(smlTickMark);
                    // Half-hour labels are not added here, so only hour labels and ticks are
                    // raised later.
                    scaleViewList.add(smlTickMark);
                }
            }
        }

        // Empty view six hours tall starting at bottomPos, giving the container content below the
        // midnight tick.
        final View bottomView = new View(mContext);
        final FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(screenWidth, scaleValue * 6);
        p.gravity = Gravity.BOTTOM;
        p.topMargin = (int) bottomPos;
        bottomView.setLayoutParams(p);
        container.addView(bottomView);
    }

    /**
     * 绘制时间轴底色
     */
    private void drawTimeLineAxisView() {
        // Axis background covering topPos..bottomPos, moved into container coordinates by
        // indicateLine.
        View timeLineAxisView = new View(mContext);
        timeLineAxisView.setBackgroundColor(getResources().getColor(R.color.time_line_base_bg));
        FrameLayout.LayoutParams timeLineAxisParams = new FrameLayout.LayoutParams(
                timeLineWidthBase, (int) (bottomPos - topPos));
        timeLineAxisParams.setMarginStart(axisLeftMargin);
        timeLineAxisParams.topMargin = (int) topPos + indicateLine;
        timeLineAxisView.setLayoutParams(timeLineAxisParams);
        container.addView(timeLineAxisView);
    }

    private void drawFilterTimeLineAxisView(List<EventFilterBean> filterBeans) {
        if (filterBeans == null) {
            return;
        }
        // Offset index + 1 keeps the first slot for the main axis.
        for (int index = 0; index < filterBeans.size(); index++) {
            EventFilterBean bean = filterBeans.get(index);
            final FrameLayout timeLineAxisView = new FrameLayout(mContext);
            timeLineAxisView.setBackgroundColor(bean.getTimeLineColorRes());
            FrameLayout.LayoutParams timeLineAxisParams = new FrameLayout.LayoutParams(
                    timeLineWidthBase, (int) (bottomPos - topPos));
            timeLineAxisParams.setMarginStart(axisLeftMargin + filterAxisInterval * (1 + index));
            timeLineAxisParams.topMargin = (int) topPos + indicateLine;
            timeLineAxisView.setLayoutParams(timeLineAxisParams);
            // A column drawn earlier for the same eventId is removed, so each filter has at most
            // one column.
            FrameLayout oldAxisView = axis.get(bean.getEventId());
            if (oldAxisView != null) {
                container.removeView(oldAxisView);
            }
            // The cached event view lived inside the removed column; drawFilterEventView builds a
            // new one inside the new column.
            filterEventAxisViews.remove(bean.getEventId());
            container.addView(timeLineAxisView);
            axis.put(bean.getEventId(), timeLineAxisView);
        }
    }

    /**
     * Draws the merged events on one main-axis EventAxisView; the view is created once per rebuild
     * and refilled on later calls.
     */
    private void drawTimeLineEventView(List<EventBean> eventBeans) {
        if (eventBeans == null || eventBeans.size() == 0) {
            return;
        }
        if (eventAxisView == null) {
            eventAxisView = new EventAxisView(mContext);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(timeLineWidth, (int) (bottomPos - topPos));
            params.topMargin = (int) topPos + indicateLine;
            params.setMarginStart(axisLeftMargin);
            eventAxisView.setLayoutParams(params);
            container.addView(eventAxisView);
        }
        eventAxisView.setColor(getResources().getColor(R.color.color_333333));
        // Passing topPos as topOffset maps scroll y into local y: the view starts at container y
        // topPos + indicateLine and an event edge sits at y + indicateLine, so the local y is y -
        // topPos.
        eventAxisView.setEvents(eventBeans, topPos);
    }

    /**
     * Drops only the references; the views are removed by the caller's removeAllViews, so later
     * draws create fresh views in the rebuilt layout.
     */
    private void clearEventAxisViews() {
        eventAxisView = null;
        filterEventAxisViews.clear();
    }

    /**
     * eventId to the EventAxisView inside that filter's column.
     */
    private final Map<Integer, EventAxisView> filterEventAxisViews = new HashMap<>();

    private void drawFilterEventView(List<EventBean> eventBeans, int direction, List<EventFilterBean> filterBeans) {
        if (eventBeans == null || eventBeans.size() == 0) {
            return;
        }
        // Groups events by eventId in first-seen order; each group keeps the input order, which
        // mergeTimeEventList relies on.
        Map<Integer, List<EventBean>> map = new LinkedHashMap<>();
        for (int i = 0; i < eventBeans.size(); i ++) {
            final EventBean bean = eventBeans.get(i);
            if (map.containsKey(bean.getEventId())) {
                map.get(bean.getEventId()).add(bean);
            } else {
                List<EventBean> list = new ArrayList<>();
                list.add(bean);
                map.put(bean.getEventId(), list);
            }
        }

        for (int i = 0; i < filterBeans.size(); i ++) {
            final EventFilterBean filterBean = filterBeans.get(i);
            final int type = filterBean.getEventId();

            List<EventBean> typeEventList = map.get(type);
            if (typeEventList == null || typeEventList.isEmpty())
                continue;

            // Each filter's events are merged separately with the day pattern before drawing.
            List<EventBean> dayTypeEventList = mergeTimeEventList(currentDay, typeEventList);
            FrameLayout axisView = axis.get(filterBean.getEventId());
            // A filter with no column is skipped, so drawFilterTimeLineAxisView must run first.
            if (axisView == null || dayTypeEventList == null || dayTypeEventList.isEmpty())
                continue;

            EventAxisView filterEventAxisView = filterEventAxisViews.get(filterBean.getEventId());
            if (filterEventAxisView == null) {
                filterEventAxisView = new EventAxisView(mContext);
                filterEventAxisView.setLayoutParams(
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                axisView.addView(filterEventAxisView);
                filterEventAxisViews.put(filterBean.getEventId(), filterEventAxisView);
            }
            filterEventAxisView.setColor(filterBean.getSelectTextColorRes());
            // The offset depends only on direction: 0 gives -indicateLine, and 1 gives 3 *
            // indicateLine.
            filterEventAxisView.setEvents(dayTypeEventList, indicateLine * (direction * 4 - 1));
        }
    }

    /**
     * Draws events as full-width rectangles. Segments are kept sorted by top, with a running
     * maximum of their bottoms, so onDraw can binary-search the first segment that reaches the
     * clip.
     */
    public final class EventAxisView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<EventSegment> segments = new ArrayList<>();
        private final List<Float> prefixMaxBottoms = new ArrayList<>();

        public EventAxisView(Context context) { super(context); }

        /**
         * Repaints only when the color actually changes.
         */
        public void setColor(int color) {
            if (paint.getColor() != color) {
                paint.setColor(color);
                invalidate();
            }
        }

        /**
         * Rebuilds all segments from scratch; a null list leaves the view empty and still
         * invalidates it.
         */
        public void setEvents(List<EventBean> events, final float topOffset) {
            segments.clear();
            prefixMaxBottoms.clear();

            if (events != null) {
                for (EventBean e : events) {
                    float top = getPositionByTime(e.getCreateTime());
                    float bot = getPositionByTime(e.getEndTime());
                    // Later times sit higher, so the end time's y is the segment's top; a
                    // zero-length event still gets 1 dp.
                    float h = Math.abs(top - bot);
                    if (h == 0) h = getResources().getDimensionPixelSize(R.dimen.dp_1);
                    segments.add(new EventSegment(bot - topOffset, h));
                }
            }

            Collections.sort(segments, (a, b) -> Float.compare(a.top, b.top));

            // The running maximum never decreases even when segments overlap, which the binary
            // search needs. Example: segments [0,10], [5,50] and [20,25] give [10, 50, 50].
            float maxBot = Float.NEGATIVE_INFINITY;
            for (EventSegment s : segments) {
                maxBot = Math.max(maxBot, s.bottom);
                prefixMaxBottoms.add(maxBot);
            }
            invalidate();
        }

        // 二分查找第一个下边界不在裁剪区域之上的片段
        private int findFirstVisibleSegment(int clipTop) {
            int lo = 0, hi = prefixMaxBottoms.size();
            while (lo < hi) {
                int mid = (lo + hi) >>> 1;
                if (prefixMaxBottoms.get(mid) < clipTop) lo = mid + 1;
                else hi = mid;
            }
            return lo;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (segments.isEmpty()) return;

            final Rect clip = canvas.getClipBounds();
            int startIndex = findFirstVisibleSegment(clip.top);

            for (int i = startIndex; i < segments.size(); i++) {
                final EventSegment es = segments.get(i);
                float top = es.top;
                float bottom = es.bottom;
                // Segments are sorted by top, so once one starts below the clip, all later ones do
                // too.
                if (top > clip.bottom) return;
                // A later segment can still end above the clip even though the running maximum
                // reached it; such a segment, like [20,25] above, is skipped.
                if (bottom < clip.top) continue;
                canvas.drawRect(0, top, getWidth(), bottom, paint);
            }
        }
    }

    /**
     * One event span in the axis view's local pixels; bottom is top plus height.
     */
    public static final class EventSegment{
        final float top;
        final float bottom;

        public EventSegment(float t, float h) {
            top = t;
            bottom = t + h;
        }
    }


    /**
     * eventId to its filter column; filled by drawFilterTimeLineAxisView, read by
     * drawFilterEventView and showFilterView, and cleared on rebuild.
     */
    private final HashMap<Integer, FrameLayout> axis = new HashMap<>();

    /**
     * 初始化视频时间轴
     */
    private void drawTimeLineVideoView(List<RecordBean> timeLineVideoList) {
        if (timeLineVideoList != null && timeLineVideoList.size() > 0) {
            for (int i = 0; i < timeLineVideoList.size(); i++) {
                float startY = getPositionByTime(timeLineVideoList.get(i).getStartTime());
                float endY = getPositionByTime(timeLineVideoList.get(i).getEndTime());
                // Start and end may come in either order; a zero-length record still gets 1 dp.
                float height = Math.abs(startY - endY);
                if (height == 0) {
                    height = getResources().getDimensionPixelSize(R.dimen.dp_1);
                }


                final View boundView = new View(getContext());
                FrameLayout.LayoutParams boundParams = new FrameLayout.LayoutParams(screenWidth, (int) height);
                // endY is the upper edge, because later times have smaller y.
                boundParams.topMargin = (int) (indicateLine + endY);
                boundView.setLayoutParams(boundParams);
                boundView.setBackgroundColor(getResources().getColor(R.color.color_1A30B5FF));
                container.addView(boundView);

                // Colored strip on the main axis over the same span as the band.
                View timeLineVideoView = new View(getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(timeLineWidthBase, (int) height);
                params.topMargin = (int) (endY + indicateLine);
                params.setMarginStart(axisLeftMargin);
                timeLineVideoView.setLayoutParams(params);
                timeLineVideoView.setBackgroundColor(getResources().getColor(R.color.color_C6E0EF));
                container.addView(timeLineVideoView);
            }

            ZJLog.d("HMTimeLineViewBase", "drawTimeLineVideoView timeLineVideoListSize = " + timeLineVideoList.size() + " currentDay = " + currentDay + " stopTime = " + stopTime + " latestTime = " + latestTime);
        } else {
            // An empty or null list reports an empty time, so playTimeLineListener must be set
            // first.
            playTimeLineListener.onPlayTimeLine("");
        }
        // bringToFront moves each label and tick to the end of the container's child order, so
        // they draw over the bands.
        if (scaleViewList != null && scaleViewList.size() > 0) {
            for (int i = 0; i < scaleViewList.size(); i++) {
                scaleViewList.get(i).bringToFront();
            }
        }
    }

    /**
     * Turns a short press or a small movement on a thumbnail into a scroll to time. Every release
     * also schedules a settle check.
     */
    public void setAlarmPicClickListener(RoundedImageView roundedImageView, String time) {
        roundedImageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouch = true;
                        downX = event.getX();
                        downY = event.getY();
                        moveX = 0;
                        moveY = 0;
                        currentMS = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Adds up the movement between successive events, not the net distance
                        // from the press.
                        moveX += Math.abs(event.getX() - downX);
                        moveY += Math.abs(event.getY() - downY);
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        long mCurrent = System.currentTimeMillis();
                        // Counts as a tap when it is either quick or nearly still. Example: a 150
                        // ms press that moved 60 px still scrolls, and so does a 500 ms press that
                        // moved 10 px.
                        if ((mCurrent - currentMS < 200) || (moveX < 20 && moveY < 20)) {
                            smoothScroll(time);
                            isTouch = false;
                        }
                        handler.sendEmptyMessageDelayed(MSG_IS_SCROLL_STOP, 200);
                        break;
                }
                // Returning false on the press while downloading means this listener receives
                // nothing more from that gesture.
                return !downloading;
            }
        });
    }

    /**
     * top is in scroll coordinates; adding indicateLine places the 1 px connector at the container
     * y, starting at the right edge of the axis strip.
     */
    public void setAlarmPicIndicate(int top) {
        View linkView = new View(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(indicateLineWidth, 1);
        params.topMargin = top + indicateLine;
        params.setMarginStart(axisLeftMargin + timeLineWidthBase);
        linkView.setLayoutParams(params);
        linkView.setBackgroundColor(getResources().getColor(R.color.time_line_pic_indicate));
        container.addView(linkView);
    }

    /**
     * Merges a newest-first list into spans. A span grows while the gap between its current start
     * and the next, older event's end is under 35 s. Each emitted bean keeps the newest end time
     * but the ids and picture of its oldest member. A null or empty list gives an empty list.
     */
    public List<EventBean> mergeTimeEventList(String pattern, List<EventBean> list) {
        List<EventBean> eventList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            String createTime = list.get(0).getCreateTime();
            String endTime = list.get(0).getEndTime();
            int eventType = list.get(0).getEventType();
            int eventId = list.get(0).getEventId();
            String cloudEid = list.get(0).getCloudEid();
            String localEid = list.get(0).getLocalEid();
            String picUrl = list.get(0).getPicFileID();
            String devId = list.get(0).getDeviceId();
            // Only the first, newest event is cut at 23:59:59 of the pattern day when it ends on a
            // different date.
            if (!endTime.split(" ")[0].equals(pattern)) {
                endTime = pattern + " 23:59:59";
            }

            for (int i = 1; i < list.size(); i++) {
                String eventCreateTime = list.get(i).getCreateTime();
                String eventEndTime = list.get(i).getEndTime();
                int eventTypeTemp = list.get(i).getEventType();
                int eventIdTemp = list.get(i).getEventId();
                String cloudEidTemp = list.get(i).getCloudEid();
                String localEidTemp = list.get(i).getLocalEid();
                String picUrlTemp = list.get(i).getPicFileID();
                String devIdTemp = list.get(i).getDeviceId();
                // Example: A 10:05:00–10:06:00 then B 10:04:00–10:04:40 leaves a 20 s gap, so the
                // span becomes 10:04:00–10:06:00; C ending 10:03:00 leaves 60 s, so that span is
                // emitted and C begins a new one.
                if (ZJUtil.dateToStamp(createTime) - ZJUtil.dateToStamp(eventEndTime) >= (35 * 1000)) {
                    EventBean eventBean = new EventBean();
                    eventBean.setCreateTime(createTime);
                    eventBean.setEndTime(endTime);
                    eventBean.setEventType(eventType);
                    eventBean.setEventId(eventId);
                    eventBean.setCloudEid(cloudEid);
                    eventBean.setPicFileID(picUrl);
                    eventBean.setLocalEid(localEid);
                    eventBean.setDeviceId(devId);
                    eventList.add(eventBean);
                    endTime = eventEndTime;
                }
                // The metadata always moves to the current event, so an emitted span carries its
                // oldest member's fields.
                devId = devIdTemp;
                createTime = eventCreateTime;
                eventType = eventTypeTemp;
                eventId = eventIdTemp;
                cloudEid = cloudEidTemp;
                localEid = localEidTemp;
                picUrl = picUrlTemp;
            }

            EventBean eventBean = new EventBean();
            eventBean.setCreateTime(createTime);
            eventBean.setEndTime(endTime);
            eventBean.setEventType(eventType);
            eventBean.setEventId(eventId);
            eventBean.setCloudEid(cloudEid);
            eventBean.setLocalEid(localEid);
            eventBean.setPicFileID(picUrl);
            eventBean.setDeviceId(devId);
            eventList.add(eventBean);
        }
        return eventList;
    }

    /**
     * Merges newest-first records that touch the pattern day into spans, splitting where the gap
     * from the current start back to an older record's end reaches the threshold. The last span is
     * always appended, so when no record matches, a single "00:00:00"–"00:00:00" record is
     * returned.
     */
    public List<RecordBean> mergeTimeLineList(String pattern, List<RecordBean> list) {
        List<RecordBean> timeLineBeanList = new ArrayList<>();
        String startTime = "00:00:00";
        String endTime = "00:00:00";

        for (int i = 0; i < list.size(); i++) {
            String st = list.get(i).getStartTime();
            String et = list.get(i).getEndTime();

            // Keeps records that start or end on the pattern day; one that starts on the day but
            // ends later is cut at 23:59:59.
            if (st.split(" ")[0].equals(pattern) || et.split(" ")[0].equals(pattern)) {
                if (st.split(" ")[0].equals(pattern) && !et.split(" ")[0].equals(pattern)) {
                    et = pattern + " 23:59:59";
                }
                // Both strings still "00:00:00" mean no span is open yet.
                if (startTime.equals("00:00:00") && endTime.equals("00:00:00")) {
                    startTime = st;
                    endTime = et;
                } else {
                    if (ZJUtil.dateToStamp(startTime) - ZJUtil.dateToStamp(et) >= (scale == 1 ? 35 : 15) * 1000) {
                        RecordBean timeLineBean = new RecordBean();
                        timeLineBean.setStartTime(startTime);
                        timeLineBean.setEndTime(endTime);
                        timeLineBeanList.add(timeLineBean);
                        startTime = st;
                        endTime = et;
                    } else {
                        // Within the gap, the span only extends its start back to the older
                        // record.
                        startTime = st;
                    }
                }

            }
        }
        RecordBean timeLineBean = new RecordBean();
        timeLineBean.setStartTime(startTime);
        timeLineBean.setEndTime(endTime);
        timeLineBeanList.add(timeLineBean);
        return timeLineBeanList;
    }


    /**
     * 初始化数据 ScrollView容器
     */
    public void initTimeLineView() {
        // Old views and cached axis views are cleared first, then the scale is recomputed, because
        // the drawing methods read scalePosMap, topPos and bottomPos.
        container.removeAllViews();
        clearEventAxisViews();
        initScaleValue();
        drawScaleView(false);
        drawTimeLineAxisView();
        addView(container);

        // Filter columns went with removeAllViews, so their map entries are dropped too.
        axis.clear();
    }

    // 通过反射读取ScrollView内部滚动器是否已结束
    public boolean isfinishScroll() {
        // Any reflection failure falls through to false.
        try {
            Field scrollerField = ScrollView.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Object scroller = scrollerField.get(this);
            // The method is looked up on the field's declared type, not on the runtime class.
            Method isFinishedMethod = scrollerField.getType().getMethod("isFinished");
            isFinishedMethod.setAccessible(true);
            return (Boolean) isFinishedMethod.invoke(scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Converts a time into the scroll y that puts it on the indicate line. Empty input, an empty
     * scale map, an unparsable time or an hour missing from the map all give 0, the last through
     * the caught exception.
     */
    public float getPositionByTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        if (scalePosMap == null || scalePosMap.size() == 0) {
            return 0;
        }
        if (mTimeBean == null) {
            mTimeBean = new TimeBean();
        }
        try {
            mTimeBean = ZJUtil.parseTime(time);
            int hour = mTimeBean.getHour();
            int minute = mTimeBean.getMinute();
            int second = mTimeBean.getSecond();
            // Integer division limits precision. Example: scaleValue 720 and 10:30:30 give 30 *
            // 720 / 60 = 360 and 30 * 720 / 3600 = 6, so the tick y of hour 10 minus 366, minus
            // indicateLine.
            float totalValue = scalePosMap.get(hour) - minute * scaleValue / 60 - second * scaleValue / 3600;
            return totalValue - indicateLine;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 当前 y值时间点
     *
     * @param scrollY       距离顶部的偏移量（滚动量）
     */
    public String getTimeByPos(int scrollY) {
        // Inverse of getPositionByTime, anchored at curHour. Because hour ticks are spaced evenly,
        // the result stays right even when the position lies in another hour. Example: scaleValue
        // 720 and a point 360 px below the hour 10 tick gives 360 * 3600 / 720 = 1800 s before
        // 10:00, so 09:30:00. Any failure returns "".
        try {
            String hour = curHour < 10 ? "0" + curHour : "" + curHour;
            long endStamp = ZJUtil.dateToStamp(currentDay + " " + hour + ":00:00");

            int curTopMargin = indicateLine + scrollY;
            long timeByPos = endStamp - ((curTopMargin - scalePosMap.get(curHour)) * 3600 / scaleValue * 1000L);
            return ZJUtil.stampToDate(timeByPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Same conversion as getTimeByPos, but it stores the result in stopTime, reports onScroll, and
     * moves curHour to the result's hour so the next conversion is anchored nearby.
     */
    public void getTimeByPosition(int position) {
        try {
            String hour = curHour < 10 ? "0" + curHour : "" + curHour;
            long endStamp = ZJUtil.dateToStamp(currentDay + " " + hour + ":00:00");
            int curTopMargin = indicateLine + position;
            long timeByPos = endStamp - ((curTopMargin - scalePosMap.get(curHour)) * 3600 / scaleValue * 1000L);

            stopTime = ZJUtil.stampToDate(timeByPos);
            if (onScrollListener != null && !TextUtils.isEmpty(stopTime)) {
                onScrollListener.onScroll(stopTime, position);
            }
            mTimeBean = ZJUtil.parseTime(stopTime);
            if (mTimeBean != null) {
                curHour = mTimeBean.getHour();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Previous reading used by the settle check.
     */
    private int lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While downloading, all touches are taken from the children, so thumbnails get none.
        return downloading || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press cancels any pending settle check so a stop is not reported
                // mid-gesture.
                handler.removeMessages(MSG_IS_SCROLL_STOP);
                isTouch = true;
                if (onScrollListener != null) {
                    onScrollListener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release starts the settle polling; a fling that follows keeps it re-posting
                // until motion ends.
                handler.sendEmptyMessageDelayed(MSG_IS_SCROLL_STOP, delay_ms);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Beyond a bound, the bound's time and position are reported instead of converting y; the
        // top always reports 24:00:00, even for today.
        if (y <= topPos) {
            stopTime = currentDay + " 24:00:00";
            curHour = isToday ? latestHour + 1 : 24;
            if (onScrollListener != null) {
                onScrollListener.onScroll(stopTime, (int) topPos);
            }
            return;
        } else if (y >= bottomPos) {
            stopTime = currentDay + " 00:00:00";
            curHour = 0;
            if (onScrollListener != null) {
                onScrollListener.onScroll(stopTime, (int) bottomPos);
            }
            return;
        }
        getTimeByPosition(y);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void fling(int velocityY) {
        // Fling is disabled while downloading or while the indicate line is shown, and otherwise
        // slowed to a quarter of its speed.
        if (downloading || scrollToLatest) {
            super.fling(0);
        } else {
            super.fling(velocityY / 4);
        }
    }

    public interface OnScrollListener {
        void onScrollStart();
        void onScrollStop(String time, int y);
        void onScroll(String time, int y);
    }

    public interface PlayTimeLineListener {
        void onPlayTimeLine(String time);
    }

    /**
     * 刷新数据
     */
    public void reload(boolean isShowChn) {
        container.removeAllViews();
        clearEventAxisViews();
        axis.clear();
        // The old container is cleared, then replaced by a fresh one; removeAllViews below
        // detaches it so the ScrollView keeps a single child.
        container = new FrameLayout(mContext);
        initScaleValue();
        drawScaleView(isShowChn);
        drawTimeLineAxisView();
        removeAllViews();
        addView(container);
    }

    /**
     * Removal is posted like the addition in addIndicateLine, and fling is enabled again.
     */
    public void removeIndicateLine(LinearLayout linearLayout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                container.removeView(linearLayout);
            }
        });
        scrollToLatest = false;
    }

    /**
     * Hides unchecked filter columns and packs the checked ones left to right; the k-th checked
     * column sits k intervals right of the main axis. Example: checked, unchecked, checked gives
     * offsets of 1 and 2 intervals.
     */
    public void showFilterView(List<EventFilterBean> filterBeans) {
        int index = 0;
        for (EventFilterBean bean : filterBeans) {
            FrameLayout timeLineAxisView = axis.get(bean.getEventId());
            if (timeLineAxisView != null) {
                timeLineAxisView.setVisibility(bean.isChecked() ? VISIBLE : GONE);
                timeLineAxisView.setBackgroundColor(bean.getTimeLineColorRes());
            }
            if (bean.isChecked()) {
                if (bean.isChecked()) {
                    index = index + 1;
                }
                if (timeLineAxisView != null) {
                    ViewGroup.MarginLayoutParams mlp = (FrameLayout.LayoutParams) timeLineAxisView.getLayoutParams();
                    mlp.setMarginStart(axisLeftMargin + filterAxisInterval * index);
                    timeLineAxisView.setLayoutParams(mlp);
                }
            }
        }
        for (EventFilterBean bean : filterBeans) {
            EventAxisView view = filterEventAxisViews.get(bean.getEventId());
            if (view != null)
                view.setColor(bean.getSelectTextColorRes());
        }
    }

    /**
     * Only scalePosMap, topPos and bottomPos are recomputed; views already laid out keep their
     * margins until the next initTimeLineView or reload.
     */
    public void setDownloading(boolean isDownloading, int downloadingOffset) {
        downloading = isDownloading;
        offset =  downloadingOffset;

        initScaleValue();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setPlayTimeLineListener(PlayTimeLineListener playTimeLineListener) {
        this.playTimeLineListener = playTimeLineListener;
    }

    /**
     * curHour is updated right away, but the scroll runs 500 ms later. The listener is called even
     * for an empty time, so it must be set.
     */
    public void locateCurTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            mTimeBean = ZJUtil.parseTime(time);
            if (mTimeBean != null) {
                curHour = mTimeBean.getHour();
            }
            handler.postDelayed(() -> {
                scrollTo(0, (int)getPositionByTime(time));
            }, 500);
        }
        playTimeLineListener.onPlayTimeLine(time);
    }

    /**
     * Scrolls with animation to time, reports it to playTimeLineListener and re-anchors curHour.
     */
    public void smoothScroll(String time) {
        smoothScrollTo(0, (int)getPositionByTime(time));
        playTimeLineListener.onPlayTimeLine(time);
        mTimeBean = ZJUtil.parseTime(time);
        curHour = mTimeBean.getHour();
    }

    /**
     * Mutates the caller's list: it appends the previous batch's newest span and sorts by
     * createTime string, newest first, as mergeTimeEventList expects. The newest merged span is
     * kept for the next batch, and drawing is posted to the handler.
     */
    public void setTimeLineEventData(List<EventBean> events) {
        if (events != null && events.size() > 0) {
            if (beforeLastEvent != null) {
                events.add(beforeLastEvent);
            }
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(events, new Comparator<EventBean>() {
                @Override
                public int compare(EventBean o1, EventBean o2) {
                    return o2.getCreateTime().compareTo(o1.getCreateTime());
                }
            });
            List<EventBean>  eventAlertBeanListTmp = mergeTimeEventList(currentDay, events);
            beforeLastEvent = eventAlertBeanListTmp.get(0);
            Message msg = handler.obtainMessage(DRAW_TIMELINE_EVENT_VIEW, eventAlertBeanListTmp);
            handler.sendMessage(msg);
        }
    }

    /**
     * Draws immediately on the calling thread, unlike event data, which goes through the handler.
     */
    public void setTimeLineVideoData(List<RecordBean> timeLineList) {
        drawTimeLineVideoView(timeLineList);
    }
}
