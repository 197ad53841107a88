package com.hm.bus.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * View holder of the action and message-event lists.
 */
open class BaseActionViewHolder(view: View) : BaseViewHolder(view)
