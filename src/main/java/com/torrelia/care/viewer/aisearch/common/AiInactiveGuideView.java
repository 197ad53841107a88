package com.torrelia.care.viewer.aisearch.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Guide shown on the AI search screen while the AI service is not active. */
public class AiInactiveGuideView extends FrameLayout {
    public AiInactiveGuideView(Context context) { this(context, null); }

    public AiInactiveGuideView(Context context, AttributeSet attrs) { super(context, attrs); }
}
