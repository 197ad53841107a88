/*
 * A LinearLayout with only the standard context and attribute constructors, the shorter one
 * delegating with null attributes.
 */
package com.torrelia.hubiotmodule.view.banner.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Dot indicator of a banner. */
public class CuteIndicator extends LinearLayout {
    public CuteIndicator(Context context) { this(context, null); }

    public CuteIndicator(Context context, AttributeSet attrs) { super(context, attrs); }
}
