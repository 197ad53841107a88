package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.makeramen.roundedimageview.RoundedImageView;

/** The round or rounded avatar drawn on the timeline for an event picture. */
class HMRoundedImageView extends RoundedImageView {
    HMRoundedImageView(Context context) {
        super(context);
    }

    /** True when no part of this view shows on screen inside the container. */
    boolean isCover(FrameLayout container) {
        Rect own = new Rect();
        Rect area = new Rect();
        if (!getGlobalVisibleRect(own) || !container.getGlobalVisibleRect(area)) return true;
        return !Rect.intersects(own, area);
    }
}
