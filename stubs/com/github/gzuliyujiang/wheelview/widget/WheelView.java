// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang:WheelView, not part of this
// build). Only the type is used here, as the subject of wheel scroll callbacks.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
