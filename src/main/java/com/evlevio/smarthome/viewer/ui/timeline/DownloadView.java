/*
 * Draws a full-width tinted band between two vertical positions, a line on its moving edge, and a
 * duration label. Callers set the start position and then the end position, and setting the end
 * position triggers the redraw. setDuration fills the label, and clear resets the positions and
 * the label. All geometry uses the width and height stored in onSizeChanged, which are zero until
 * the first size change.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.R;

public class DownloadView extends View {
    private String TAG = DownloadView.class.getSimpleName();
    private Paint paint;
    private Paint textPaint;
    private Paint linePaint;
    private float startPos;
    private float endPos;
    private int width;
    private int height;
    private String time;

    public DownloadView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        textPaint = new Paint();
        linePaint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_4BF5A623));
        textPaint.setColor(getResources().getColor(R.color.color_F5A623));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));
        linePaint.setColor(getResources().getColor(R.color.color_F5A623));
        linePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_1));
    }

    public void setDuration(long duration) {
        // Duration is in milliseconds: 125000 gives second 125, m 2 and s 5. Minutes are taken
        // modulo 60, so whole hours drop out of the label.
        int second = (int) (duration / 1000);
        int s = second % 60;
        int m = (second / 60) % 60;
        time = String.format(getResources().getString(R.string.video_list_video_time_duration_label), m, s);
    }

    public void clear() {
        startPos = 0;
        endPos = 0f;
        time = "";
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // c is the fixed edge, dp_45 below the vertical center. t moves by startPos minus endPos,
        // so start 300 and end 200 put t 100 px below c, and a drag the other way puts it above c.
        float c = height / 2f + getResources().getDimensionPixelSize(R.dimen.dp_45);
        float t = c + (startPos - endPos);
        canvas.drawRect(0, c, width, t, paint);
        if (!TextUtils.isEmpty(time)) {
            float v = Math.abs(t - c);
            int half = (int) v;
            float f = 0;
            // A band thinner than dp_20 cannot hold the text, so the label sits dp_5 above
            // whichever edge is higher. Otherwise its baseline goes three fifths of the way down
            // from the upper edge; for example, an upper edge at 400 and a span of 100 give 460.
            if (half < getResources().getDimensionPixelSize(R.dimen.dp_20)) {
                if (c > t) {
                    f = t - getResources().getDimensionPixelSize(R.dimen.dp_5);
                } else {
                    f = c - getResources().getDimensionPixelSize(R.dimen.dp_5);
                }
            } else {
                if (c > t) {
                    f = (t + ((half * 3) / 5f));
                } else {
                    f = (c + ((half * 3) / 5f));
                }
            }
            canvas.drawText(time, (width * 2) / 5f, f, textPaint);
        }

        if (c != t) {
            canvas.drawLine(0, t, width, t, linePaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        Log.e(TAG, "onSizeChanged: width:" + width + ",height:" + height);
    }

    public DownloadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only stores the value; the redraw waits for setDownloadEndPos.
     */
    public void setDownloadStartPos(float startPos) {
        this.startPos = startPos;
        Log.e(TAG, "setDownloadStartPos startPos:" + this.startPos);
    }

    public void setDownloadEndPos(float endPos) {
        this.endPos = endPos;
        Log.e(TAG, "setDownloadEndPos endPos:" + this.endPos);
        invalidate();
    }
}
