package com.evlevio.smarthome.viewer.ui.cameraview.record;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Small container on the live screen that the user can drag around (holds the own-camera preview). */
public class SubViewMoveLayout extends FrameLayout {
    public SubViewMoveLayout(Context context) { this(context, null); }

    public SubViewMoveLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
