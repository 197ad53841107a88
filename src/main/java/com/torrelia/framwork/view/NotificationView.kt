package com.torrelia.framwork.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The card of the in-app alarm prompt that holds the event's icon, name and text.
 */
class NotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
