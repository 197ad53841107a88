package com.hm.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.FrameLayout

/**
 * A popup shown in the middle of the screen. Subclasses name their layout in getImplLayoutId and
 * bind views in onCreate, which runs once the layout is inflated; onDestroy runs when it closes.
 */
open class CenterPopupView(context: Context) : FrameLayout(context) {
    private var dialog: Dialog? = null
    private var created = false

    var isShow: Boolean = false
        private set

    protected open fun getImplLayoutId(): Int = 0

    protected open fun onCreate() {}

    protected open fun onDestroy() {}

    open fun show(): CenterPopupView {
        if (isShow) return this
        if (!created) {
            created = true
            if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            onCreate()
        }
        val d = Dialog(context)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(this)
        d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        d.setOnDismissListener {
            isShow = false
            (parent as? android.view.ViewGroup)?.removeView(this)
            onDestroy()
        }
        dialog = d
        d.show()
        isShow = true
        return this
    }

    open fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /** Closes the popup, then runs [after]. */
    open fun dismissWith(after: (() -> Unit)?) {
        dismiss()
        after?.invoke()
    }
}
