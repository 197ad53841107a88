package com.torrelia.framwork.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torrelia.framwork.view.RoundImageView;

/** Image clipped to rounded corners (RC = round corner), with an optional border: the same view as RoundImageView. */
public class RCImageView extends RoundImageView {
    public RCImageView(Context context) { this(context, null); }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
