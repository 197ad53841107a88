/*
 * A horizontal ruler view, wider than the screen, with one tick per 0.1 zoom step and a labeled
 * long tick at each whole zoom; the tick at the screen center is the selected value. Dragging
 * moves the view itself by calling layout with a shifted left edge, and the zoom is derived from
 * that offset. On release the view snaps to the nearest tick. setZoomInfo builds the ticks and the
 * width, and rootViewWidth is 0 and the tick array unbuilt until it runs. One
 * OnVideoZoomProgressListener receives running values during a drag and a final value on release.
 */
package com.torrelia.care.view.zoom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.api.ZJLog;

import app.util2.ShareUtils;
import app.util2.ScreenUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import scheduler2.MainThreadSchedulers;

public class VideoZoomProgressBar extends View {

    private float[] linePointArray;
    private Paint mGrayPaint;

    private int drawLineStartX;
    private int drawLineStartY;
    /**
     * Horizontal spacing between ticks in pixels, 8 dp. The selected index is the view's left
     * offset divided by this.
     */
    private int lineStep;

    private OnVideoZoomProgressListener onVideoZoomProgressListener;

    private int minZoom = 1;
    private int maxZoom = 3;
    /**
     * The last reported value, minZoom + index / 10. It is compared with the new value to pick
     * zoomType.
     */
    private float currZoomValue;

    private List<ZoomTextPointData> drawTextPointList = new ArrayList<>();

    /**
     * Index of the tick at the screen center: 0 for minZoom and lineCount - 1 for maxZoom.
     */
    private float currSelectedIndex;
    private float downX;
    /**
     * The value at ACTION_DOWN, compared with the release value to pick onUpZoomChanged's
     * zoomType.
     */
    private float downZoomValue;

    private int screenWidth;
    private int rootViewWidth;

    /**
     * Current left and right edges of this view in its parent. The left edge runs from 0 down to
     * -validXRange.
     */
    private int touchLeft;
    private int touchRight;
    private int scrollCenterX;

    /**
     * validXRange is rootViewWidth minus two half screen widths, which is the distance the view
     * can slide.
     */
    private int validLeftX;
    private int validRightX;
    private int validXRange;

    // 数字格式化对象（适用于阿拉伯数字格式化）
    private NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
    private DecimalFormat decimalFormat ;
    public VideoZoomProgressBar(Context context) {
        this(context, null);
    }

    public VideoZoomProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoZoomProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        double sampleNumber = 12345.67;
        String formatted = numberFormat.format(sampleNumber);
        System.out.println("阿拉伯数字格式化后的结果: " + formatted);
        decimalFormat = new DecimalFormat("#.#");
        mGrayPaint = new Paint();
        mGrayPaint.setColor(Color.parseColor("#999999"));
        mGrayPaint.setStrokeWidth(ShareUtils.dpToPx(1.0F));
        mGrayPaint.setTextSize(ShareUtils.dpToPx(12.0F));
        setBackgroundColor(Color.parseColor("#f5f5f5"));
    }

    private void initData() {
        int textVerMargin = ShareUtils.dpToPx(12.0F) / 2;
        lineStep = ShareUtils.dpToPx(8.0F);
        int longLineLength = ShareUtils.dpToPx(30.0F);
        int shortLineLength = ShareUtils.dpToPx(20.0F);
        int textYMargin = ShareUtils.dpToPx(27.0F);

        // One tick per tenth of a zoom, both ends included. For example, range 1 to 3 gives 21
        // ticks and 84 floats, four coordinates per vertical line.
        int lineCount = (maxZoom - minZoom) * 10 + 1;
        linePointArray = new float[lineCount * 4];
        drawTextPointList.clear();

        screenWidth = ScreenUtils.getScreenWidth();
        drawLineStartX = screenWidth / 2;
        drawLineStartY = ShareUtils.dpToPx(20.0F);
        // Half a screen of padding on each side lets the first and the last tick reach the screen
        // center. With 21 ticks the ruler is 20 steps plus one screen wide.
        rootViewWidth = ((lineCount - 1) * lineStep + drawLineStartX * 2);

        touchLeft = 0;
        touchRight = rootViewWidth;

        validLeftX = screenWidth / 2;
        validRightX = rootViewWidth - validLeftX;
        validXRange = validRightX - validLeftX;

        for (int i = 0, currentLineX = drawLineStartX; i < lineCount; i++, currentLineX += lineStep) {
            linePointArray[i * 4] = currentLineX;
            linePointArray[i * 4 + 1] = drawLineStartY;

            // 绘制一条线需要两个点，这里以垂直线为例
            linePointArray[i * 4 + 2] = currentLineX;

            if (i % 10 == 0) {
                linePointArray[i * 4 + 3] = drawLineStartY + longLineLength;
                // For i = 10 with minZoom 1 this gives 2.0, which the US-locale format prints as
                // "2", so the label reads "2x".
                double pointZoom = (double) minZoom + (float) i / 10;
                String pointZoomStr = numberFormat.format(pointZoom) + "x";
                // Shifts the label left by its length times 3 dp, so "2x" moves 6 dp left of its
                // tick.
                int textPointX = currentLineX - pointZoomStr.length() * textVerMargin / 2;
                int textPointY = (int)(linePointArray[i * 4 + 3] + textYMargin);
                drawTextPointList.add(new ZoomTextPointData(pointZoomStr, textPointX, textPointY));
            } else {
                linePointArray[i * 4 + 3] = drawLineStartY + shortLineLength;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is forced to the full ruler width whatever the parent allows, while the height
        // stays as measured.
        setMeasuredDimension(rootViewWidth, getMeasuredHeight());
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!isInEditMode()){
            canvas.drawLines(linePointArray, mGrayPaint);
            for(ZoomTextPointData pointData: drawTextPointList){
                canvas.drawText(pointData.text, pointData.x, pointData.y, mGrayPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downZoomValue = currZoomValue;
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger's offset is added to the current left edge. It is then clamped so the
                // ruler stops with its first or last tick at the screen center.
                int deltaX = (int) (event.getX() - downX);
                touchLeft = getLeft() + deltaX;
                touchRight = getRight() + deltaX;
                if (touchLeft > 0) {
                    touchLeft = 0;
                    touchRight = rootViewWidth;
                }
                if (touchLeft < -validXRange) {
                    touchLeft = -validXRange;
                    touchRight = rootViewWidth + touchLeft;
                }
                layout(touchLeft, getTop(), touchRight, getBottom());
                // Type 2 reports only running tick changes, while type 1 on release also sends
                // onUpZoomChanged.
                calculateCurrentZoomValue(2);
                break;
            case MotionEvent.ACTION_UP:
                // Snaps to the last selected tick before the final value is computed.
                autoScrollBySelectedIndex();
                calculateCurrentZoomValue(1);
                break;
        }
        return true;
    }

    private void calculateCurrentZoomValue(int touchType) {
        // With touchLeft = -L this is (L + screenWidth) / 2. Subtracting drawLineStartX and
        // dividing by half a step leaves L / lineStep, so an offset of 3 steps gives index 3 and
        // zoom minZoom + 0.3.
        scrollCenterX = (Math.abs(touchLeft) + screenWidth) / 2;
        float selectedIndex = ((float) (scrollCenterX - drawLineStartX)) / ((float) lineStep / 2);
        // Running values are reported only when the rounded index moves to a new tick.
        if (currSelectedIndex != Math.round(selectedIndex)) {
            currSelectedIndex = Math.round(selectedIndex);
            float currValue = currZoomValue;
            currZoomValue = minZoom + currSelectedIndex / 10;
            // 1 when the value rose, and 2 when it fell or stayed the same.
            int zoomType = currValue < currZoomValue ? 1 : 2;
            if (onVideoZoomProgressListener != null) {
                onVideoZoomProgressListener.onZoomChanged(currZoomValue, zoomType);
            }
        }
        if (onVideoZoomProgressListener != null && touchType == 1) {
            float floatValue = Math.round(selectedIndex);
            float upZoomValue = minZoom + floatValue / 10;
            int zoomType = downZoomValue < upZoomValue ? 1 : 2;
            onVideoZoomProgressListener.onUpZoomChanged(upZoomValue, zoomType);
        }
    }

    private void autoScrollBySelectedIndex() {
        // The inverse of the index calculation: a left offset of index steps puts that tick at the
        // screen center.
        touchLeft = (int) (-currSelectedIndex * lineStep);
        touchRight = (int) (-currSelectedIndex * lineStep + rootViewWidth);
        layout(touchLeft, getTop(), touchRight, getBottom());
    }

    public void setZoom(double zoom){
        if(zoom < minZoom || zoom > maxZoom){
            return;
        }

        // Runs changeZoom 100 ms later on the main-thread worker from MainThreadSchedulers, with
        // the callback on.
        MainThreadSchedulers.mainThread().createWorker().schedule(()->{
            changeZoom(zoom);
        }, 100, TimeUnit.MILLISECONDS);
    }

    public void changeZoom(double zoom) {
        changeZoom(zoom, true);
    }

    public void changeZoom(double zoom, boolean isCallBack) {
        if(zoom < minZoom || zoom > maxZoom){
            return;
        }
        zoom -= minZoom;
        try {
            // The offset from minZoom is formatted in the US locale so Float.parseFloat can read
            // it, then divided by 0.1. For example, zoom 2.5 with minZoom 1 gives "1.5" and about
            // index 15. A NumberFormatException is logged and leaves the state unchanged.
            currSelectedIndex = Float.parseFloat(numberFormat.format(zoom)) / 0.1F;
            autoScrollBySelectedIndex();
            float currValue = currZoomValue;
            currZoomValue = minZoom + currSelectedIndex / 10;
            int zoomType = currValue < currZoomValue ? 1 : 2;
            if (onVideoZoomProgressListener != null && isCallBack) {
                onVideoZoomProgressListener.onZoomChanged(currZoomValue, zoomType);
            }
        } catch (NumberFormatException e){
            ZJLog.d("VideoZoomProgresssBar", "fromatException e:" + e.getMessage());
        }
    }

    /**
     * Rebuilds ticks and labels for the new range, then redraws.
     */
    public void setZoomInfo(int minZoom, int maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;

        initData();
        invalidate();
    }

    /**
     * A label string and the position where drawText places it.
     */
    public static class ZoomTextPointData{

        public ZoomTextPointData(String text, int x, int y){
            this.text = text;
            this.x = x;
            this.y = y;
        }

        public String text;
        public int x;
        public int y;
    }

    public void setOnVideoZoomProgressListener(OnVideoZoomProgressListener listener) {
        this.onVideoZoomProgressListener = listener;
    }

    /**
     * zoom values are minZoom plus the tick index over ten; zoomType is 1 for a rise and 2
     * otherwise.
     */
    public interface OnVideoZoomProgressListener {

        void onZoomChanged(float zoom, int zoomType);

        void onUpZoomChanged(double zoom, int zoomType);
    }
}
