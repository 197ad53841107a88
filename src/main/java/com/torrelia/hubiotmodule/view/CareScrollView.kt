package com.torrelia.hubiotmodule.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** Vertical scroll container of the NVR multi-channel view. */
class CareScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs)
