package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;

import com.makeramen.roundedimageview.RoundedImageView;

/** The round or rounded avatar drawn on the timeline for an event picture. */
class HMRoundedImageView extends RoundedImageView {
    HMRoundedImageView(Context context) {
        super(context);
    }
}
