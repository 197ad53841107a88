/*
 * A LinearLayout offering the two usual view constructors; the context-only one forwards null
 * attributes to the other.
 */
package com.torrelia.hubiotmodule.view.banner.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Dot indicator for a ViewPager2 banner. */
public class Vp2IndicatorView extends LinearLayout {
    public Vp2IndicatorView(Context context) { this(context, null); }

    public Vp2IndicatorView(Context context, AttributeSet attrs) { super(context, attrs); }
}
