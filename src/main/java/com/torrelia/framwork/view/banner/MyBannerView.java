package com.torrelia.framwork.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container of a banner ad placed in a list header. */
public class MyBannerView extends FrameLayout {

    public MyBannerView(Context context) {
        super(context);
    }

    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
