package com.evlevio.smarthome.viewer.ui.optimize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Video player surface container of the test screen. */
public class YPlayerView extends FrameLayout {
    public YPlayerView(Context context) { this(context, null); }

    public YPlayerView(Context context, AttributeSet attrs) { super(context, attrs); }
}
