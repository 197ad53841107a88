/*
 * A plain LinearLayout with the two standard view constructors; the one-argument form passes null
 * attributes to the other.
 */
package com.torrelia.hubiotmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Channel selector strip of NVR screens. */
public class ChannelSelectIndicator extends LinearLayout {
    public ChannelSelectIndicator(Context context) { this(context, null); }

    public ChannelSelectIndicator(Context context, AttributeSet attrs) { super(context, attrs); }
}
