/*
 * A FrameLayout with the two standard view constructors; the one-argument form passes null
 * attributes on.
 */
package com.torrelia.hubiotmodule.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Image banner container. */
public class TKBanner extends FrameLayout {
    public TKBanner(Context context) { this(context, null); }

    public TKBanner(Context context, AttributeSet attrs) { super(context, attrs); }
}
