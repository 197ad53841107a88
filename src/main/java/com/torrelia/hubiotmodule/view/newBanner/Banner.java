/*
 * Creates one ViewPager2 in the constructor, adds it to fill the whole frame and exposes it
 * through getViewPager2. scrollTime starts at 600 and no method in this class changes it.
 */
package com.torrelia.hubiotmodule.view.newBanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.viewpager2.widget.ViewPager2;

/** Banner: a ViewPager2 of pages; scrollTime is the page change duration in ms. */
public class Banner extends FrameLayout {
    private final ViewPager2 viewPager2;
    private int scrollTime = 600;

    public Banner(Context context) { this(context, null); }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager2() { return viewPager2; }

    public int getScrollTime() { return scrollTime; }
}
