/*
 * This view is itself the dialog's content. show inflates the subclass layout into it only once,
 * wraps it in a new Dialog on every call, and removes it from that dialog when it is dismissed, so
 * the next show can attach it again.
 */
package com.torrelia.care.viewer.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.torrelia.care.viewer.R

/**
 * A sheet at the bottom of the screen. Subclasses name their layout (which holds a TextView with
 * id dialogTitle) and bind views in onCreate, which runs once the layout is inflated.
 */
abstract class NormalBottomDialog(context: Context) : FrameLayout(context) {
    private var dialog: Dialog? = null
    private var created = false

    protected abstract fun getImplLayoutId(): Int

    protected open fun onCreate() {}

    /**
     * The lookup finds the title only after the first show has inflated the layout.
     */
    val dialogTitle: TextView get() = findViewById(R.id.dialogTitle)

    @JvmName("dialogTitleView")
    fun getDialogTitle(): TextView = dialogTitle

    open fun show(): NormalBottomDialog {
        // The created flag makes inflation and onCreate run on the first show only.
        if (!created) {
            created = true
            LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            onCreate()
        }
        val d = Dialog(context)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(this)
        d.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // A view can have only one parent, so without this removal the next setContentView would
        // throw IllegalStateException.
        d.setOnDismissListener { (parent as? ViewGroup)?.removeView(this) }
        dialog = d
        d.show()
        return this
    }

    open fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
