/*
 * Frame layout with no behaviour of its own; the one-argument constructor delegates with a null
 * attribute set.
 */
package com.torrelia.framwork.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Popup banner on the device list. */
public class DeviceListPopupBanner extends FrameLayout {
    public DeviceListPopupBanner(Context context) { this(context, null); }

    public DeviceListPopupBanner(Context context, AttributeSet attrs) { super(context, attrs); }
}
