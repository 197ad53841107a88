/*
 * Builds a horizontal row of start tip, seek bar and end tip, and forwards the bar's events to one
 * listener held as a plain Object. Each event checks OnChangeListener first, so an object
 * implementing both interfaces gets only those calls. Any other object, or null, gets none.
 * Progress runs from 0 to 100, and each set call replaces the tips rather than adding to them.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A 0..100 light slider with a tip at each end (texts or icons). The listener hears progress
 * changes and, when the finger lifts, a stop (OnChangeListener) or save request (OnSeekListener).
 */
public class LightControlSeekBar extends LinearLayout {

    public interface OnChangeListener {
        void onProgressChanged(int progress, boolean fromUser);

        void onStopTrackingTouch();
    }

    public interface OnSeekListener {
        void onProgressChanged(int progress, boolean fromUser);

        void onSaveRequested();
    }

    /**
     * Kept as Object so either listener interface can be stored; dispatch picks the interface by
     * instanceof.
     */
    private Object mListener;
    private final LinearLayout startTip;
    private final LinearLayout endTip;
    private final SeekBar seekBar;

    public LightControlSeekBar(Context context) {
        this(context, null);
    }

    public LightControlSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        startTip = new LinearLayout(context);
        endTip = new LinearLayout(context);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        addView(startTip);
        // Zero width with weight 1 lets the bar take all the space the two tips leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(endTip);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // Fires for drags and also for setProgress, in which case the framework passes
                // fromUser as false.
                if (mListener instanceof OnChangeListener) ((OnChangeListener) mListener).onProgressChanged(value, fromUser);
                else if (mListener instanceof OnSeekListener) ((OnSeekListener) mListener).onProgressChanged(value, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Lifting the finger maps to onStopTrackingTouch for OnChangeListener and to
                // onSaveRequested for OnSeekListener; the start of a touch is not reported.
                if (mListener instanceof OnChangeListener) ((OnChangeListener) mListener).onStopTrackingTouch();
                else if (mListener instanceof OnSeekListener) ((OnSeekListener) mListener).onSaveRequested();
            }
        });
    }

    /** An OnChangeListener or an OnSeekListener. */
    public Object getMListener() {
        return mListener;
    }

    public void setMListener(Object listener) {
        mListener = listener;
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setProgress(int progress) {
        // The SeekBar keeps the value within 0..100, so 150 becomes 100.
        seekBar.setProgress(progress);
    }

    public void setTextTip(String start, String end) {
        tip(startTip, text(start));
        tip(endTip, text(end));
    }

    /** Icons for the low end, the high end and the slider's thumb. */
    public void setImageTip(int startRes, int endRes, int thumbRes) {
        tip(startTip, image(startRes));
        tip(endTip, image(endRes));
        // The given drawable replaces the bar's default thumb.
        seekBar.setThumb(getContext().getDrawable(thumbRes));
    }

    private TextView text(String value) {
        TextView v = new TextView(getContext());
        v.setText(value);
        return v;
    }

    private ImageView image(int res) {
        ImageView v = new ImageView(getContext());
        v.setImageResource(res);
        return v;
    }

    private static void tip(LinearLayout holder, android.view.View content) {
        // Removing the old content first keeps one view per tip when the setters are called again.
        holder.removeAllViews();
        holder.addView(content);
    }
}
