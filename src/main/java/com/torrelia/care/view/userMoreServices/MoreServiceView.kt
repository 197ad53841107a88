package com.torrelia.care.view.userMoreServices

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Container of the "more services" entries on the "me" page. */
class MoreServiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
