/*
 * Shows an inflated layout in a full-width dialog pinned to the bottom of the screen and sends
 * taps on its option rows to a single caller listener. show must run first, because setButtonTexts
 * looks up views in the layout that show inflates; called earlier, it finds nothing and attaches
 * no listeners. onClick passes item1, item2 and item3 taps to the listener and dismisses the
 * dialog on any tap, cancel included.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.torrelia.framwork.R
import app.util2.ClickDebounce

class BottomDialog2(private val isTransparent: Boolean) : View.OnClickListener {
    private var dialog: Dialog? = null
    private var dialogView: View? = null
    private var listener: View.OnClickListener? = null
    var type = 1

    fun dismiss() {
        dialog?.dismiss()
    }

    fun show(context: Context, layoutId: Int, onListener: View.OnClickListener) {
        // A rapid repeat tap is ignored, so the previous dialog and listener stay in place.
        if(ClickDebounce.isRapidTap()){
            return
        }
        this.listener = onListener
        dialogView = View.inflate(context, layoutId, null)
        // Each call builds a new Dialog and view and overwrites the fields, so dismiss closes only
        // the latest one.
        dialog = Dialog(context, R.style.ShareDialog)
        dialogView?.let {
            dialog?.setContentView(it)
            dialog?.show()
            // After show, the window is made as wide as the screen, its height wraps the content,
            // and gravity pins it to the bottom.
            val dialogWindow: Window? = dialog?.window
            val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp?.gravity = Gravity.BOTTOM
            dialogWindow?.setAttributes(lp)
        }
    }

    /**
     * A zero id leaves that view's text as the layout defines it; the click listeners are attached
     * whatever ids are passed.
     */
    fun setButtonTexts(title: Int = 0, msg: Int = 0, subMsg: Int = 0, confirm: Int = 0, cancel: Int = 0) {
        val titleTv: TextView? = dialogView?.findViewById(com.torrelia.hubiotmodule.R.id.title_tv)
        val msgTv: TextView? = dialogView?.findViewById(com.torrelia.hubiotmodule.R.id.item1_tv)
        val subMsgTv: TextView? = dialogView?.findViewById(com.torrelia.hubiotmodule.R.id.item2_tv)
        val confirmTv: TextView? = dialogView?.findViewById(com.torrelia.hubiotmodule.R.id.item3_tv)
        val cancelTv: TextView? = dialogView?.findViewById(com.torrelia.hubiotmodule.R.id.cancel_tv)

        if(title != 0){
            titleTv?.setText(title)
        }
        if(msg != 0){
            msgTv?.setText(msg)
        }
        if(subMsg != 0){
            subMsgTv?.setText(subMsg)
        }
        if(confirm != 0){
            confirmTv?.setText(confirm)
        }
        if(cancel != 0){
            cancelTv?.setText(cancel)
        }

        // The title gets no listener; cancel is wired only so that tapping it dismisses the
        // dialog.
        msgTv?.setOnClickListener(this)
        subMsgTv?.setOnClickListener(this)
        confirmTv?.setOnClickListener(this)
        cancelTv?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == com.torrelia.hubiotmodule.R.id.item1_tv ||
            viewId == com.torrelia.hubiotmodule.R.id.item2_tv ||
            viewId == com.torrelia.hubiotmodule.R.id.item3_tv) {
            this.listener?.onClick(v)
        }
        // dismiss runs after the listener, so the listener still sees the dialog open.
        dismiss()
    }
}
