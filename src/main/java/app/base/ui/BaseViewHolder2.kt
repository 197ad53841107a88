package app.base.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * BaseViewHolder基类
 */
abstract class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)
