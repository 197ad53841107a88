/*
 * A LinearLayout, horizontal by default, with no behaviour of its own; the two-argument
 * constructor lets layout inflation create it.
 */
package com.torrelia.care.viewer.main.playBack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Cloud features strip of the playback screen. */
public class PlayBackCloudFeaturesView extends LinearLayout {
    public PlayBackCloudFeaturesView(Context context) { this(context, null); }

    public PlayBackCloudFeaturesView(Context context, AttributeSet attrs) { super(context, attrs); }
}
