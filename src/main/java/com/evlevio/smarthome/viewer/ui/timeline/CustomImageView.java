/*
 * An ImageView whose onDraw cannot throw: any exception raised by the normal draw is caught,
 * logged with its message and its stack trace printed, and the frame ends there. The three
 * constructors pass straight through to ImageView, so it inflates from layouts like a plain
 * ImageView.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.api.ZJLog;

@SuppressLint("AppCompatCustomView")
public class CustomImageView extends ImageView {
    private final String TAG = CustomImageView.class.getSimpleName();

    public CustomImageView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            ZJLog.e(TAG, "onDraw error:" + e.toString());
            e.printStackTrace();
        }

    }

    public CustomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
