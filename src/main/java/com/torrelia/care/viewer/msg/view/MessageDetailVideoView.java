/*
 * A plain FrameLayout that serves as the detail screen's video area; the one-argument constructor
 * passes no attributes.
 */
package com.torrelia.care.viewer.msg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Video area of the message detail screen. */
public class MessageDetailVideoView extends FrameLayout {
    public MessageDetailVideoView(Context context) { this(context, null); }

    public MessageDetailVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
}
