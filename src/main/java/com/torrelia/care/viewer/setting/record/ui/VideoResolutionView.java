package com.torrelia.care.viewer.setting.record.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Row of video resolution choices in the resolution dialog. */
public class VideoResolutionView extends LinearLayout {
    public VideoResolutionView(Context context) { this(context, null); }

    public VideoResolutionView(Context context, AttributeSet attrs) { super(context, attrs); }
}
