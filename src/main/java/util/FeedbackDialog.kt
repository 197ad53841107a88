/*
 * Builds and shows Android dialogs, each call on a fresh instance, in several fixed layouts:
 * bottom sheets, centred or margin-inset panels, a right-anchored side panel, a full-screen
 * overlay, a loading screen and a two-button confirm or firmware-update prompt. Each show method
 * creates its window, calls show(), then sets the content view and rewrites the window's
 * attributes for width, height and gravity. Dialogs built from AlertDialog go in alertDialog and
 * all others go in dialog, so dismissAll, showAll and the cancel setters act on both slots. The
 * text, colour and visibility setters change views inside contentView or the cached button and
 * content views. They therefore only have an effect after a show method has inflated the utility
 * layout.
 */
package util

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callbacks.CancelCallback
import app.callbacks.ClickListener
import app.callbacks.ConfirmCallback
import app.device.DensityUtils
import app.display.DisplayUtils
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.R

class FeedbackDialog private constructor() {
    /**
     * Slot for the confirm-style and loading dialogs. The private showDialog and showLoadingDialog
     * dismiss the previous one before replacing it.
     */
    private var alertDialog: AlertDialog? = null
    private var contentView: View? = null
    /**
     * Read only by the private showDialog. When true, the AlertDialog window gets an overlay
     * window type before it is shown.
     */
    private var overlayEnabled = false
    /**
     * Slot for every plain Dialog the show methods build. showBottomDialog dismisses the old one
     * before replacing it; the other methods overwrite the reference.
     */
    private var dialog: Dialog? = null
    /**
     * Width in pixels, where zero means use the method's screen-based default. Several show
     * methods read it, so set it before calling them.
     */
    private var dialogWidth = 0
    /**
     * The two buttons and the content text are cached only when showDialog runs with a non-null
     * callback. Before that, the setters that use them do nothing because of the safe calls.
     */
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null
    private var contentText: TextView? = null

    /**
     * Looks the button up in contentView on every call. If no layout containing left_btn has been
     * inflated yet, nothing changes and the chain still returns this.
     */
    fun setLeftButtonBackground(leftBtnBg: Int): FeedbackDialog {
        contentView?.findViewById<TextView>(R.id.left_btn)?.setBackgroundResource(leftBtnBg)
        return this
    }

    fun setRightButtonBackground(rightBtnBg: Int): FeedbackDialog {
        contentView?.findViewById<TextView>(R.id.right_btn)?.setBackgroundResource(rightBtnBg)
        return this
    }

    /**
     * Resolves the string through the application context, not the dialog's activity, then writes
     * it to the cached content view.
     */
    fun setContentRes(contentRes: Int): FeedbackDialog {
        contentText?.text = HmBaseApplication.getInstance().getString(contentRes)
        return this
    }

    fun setTitleRes(titleRes: Int): FeedbackDialog {
        contentView?.findViewById<TextView>(R.id.dialog_title)
            ?.text = HmBaseApplication.getInstance().getString(titleRes)
        return this
    }

    /**
     * Hides or shows the divider together with the left button, so that a lone right button is not
     * left with a stray separator.
     */
    fun setLeftButtonVisible(leftBtnVisible: Boolean): FeedbackDialog {
        contentView?.findViewById<TextView>(R.id.left_btn)
            ?.visibility = if (leftBtnVisible) View.VISIBLE else View.GONE
        val view = contentView?.findViewById<View>(R.id.center_line)
        view?.visibility = if (leftBtnVisible) View.VISIBLE else View.GONE
        return this
    }

    fun setTitle(title: String): FeedbackDialog {
        contentView?.findViewById<TextView>(R.id.dialog_title)?.text = title
        return this
    }

    fun setLeftButtonTextRes(leftTxtRes: Int): FeedbackDialog {
        leftButton?.text = HmBaseApplication.getInstance().getString(leftTxtRes)
        return this
    }

    fun setTitleColor(titleColor: Int): FeedbackDialog {
        contentView?.findViewById<TextView>(R.id.dialog_title)?.setTextColor(
            ContextCompat.getColor(
                HmBaseApplication.getInstance(),
                titleColor
            )
        )
        return this
    }

    fun setLeftButtonText(leftTxt: String): FeedbackDialog {
        leftButton?.text = leftTxt
        return this
    }

    fun setRightButtonText(rightTxt: String): FeedbackDialog {
        rightButton?.text = rightTxt
        return this
    }

    fun setContent(content: String): FeedbackDialog {
        contentText?.text = content
        return this
    }

    /**
     * When the title is hidden, the content's top margin is raised to 17 dp so the text does not
     * sit flush against the top edge. Showing the title again does not restore the earlier margin.
     */
    fun setTitleVisible(titleVisible: Boolean): FeedbackDialog {
        val titleView = contentView?.findViewById<TextView>(R.id.dialog_title)
        if (!titleVisible) {
            val marginLayoutParams =
                contentText?.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = DensityUtils.dp2px(
                HmBaseApplication.getInstance(),
                17f
            )
            contentText?.layoutParams = marginLayoutParams
            titleView?.visibility = View.GONE
        } else {
            titleView?.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * Applies to both slots, so one call covers an AlertDialog and a plain Dialog alike. Each flag
     * controls both back-press and outside-touch cancelling.
     */
    fun setDialogCancelable(cancel: Boolean) {
        alertDialog?.setCancelable(cancel)
        alertDialog?.setCanceledOnTouchOutside(cancel)
        dialog?.setCancelable(cancel)
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun setRightButtonTextRes(rightTxtRes: Int): FeedbackDialog {
        rightButton?.text = HmBaseApplication.getInstance().getString(rightTxtRes)
        return this
    }

    /**
     * Stores only the converted pixel width; no open window is resized. It takes effect on the
     * next show method that reads dialogWidth.
     */
    fun setWidthDp(context: Context, width: Int) {
        dialogWidth = DensityUtils.dp2px(context, width.toFloat())
    }

    fun setContentColor(contentColor: Int): FeedbackDialog {
        contentText?.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(), contentColor))
        return this
    }

    /**
     * Works only on the plain Dialog slot and only once its window exists, which is after a show
     * method has run. Adding FLAG_DIM_BEHIND makes the dim amount visible even when the theme does
     * not dim.
     */
    fun setDimAmount(amount: Float) {
        val dialogWindow = dialog?.window
        if (dialogWindow != null) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialogWindow.setDimAmount(amount)
        }
    }

    fun setRightButtonColor(rightBtnColor: Int): FeedbackDialog {
        contentView?.findViewById<TextView>(R.id.right_btn)?.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(),rightBtnColor))
        return this
    }

    fun setLeftButtonColor(leftBtnColor: Int): FeedbackDialog {
        contentView?.findViewById<TextView>(R.id.left_btn)?.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(),leftBtnColor))
        return this
    }

    fun setMainDialogCancelable(cancel: Boolean) {
        dialog?.setCancelable(cancel)
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    /**
     * Defaults to the screen width minus the dp_20 dimension. For example, with a 1080 px screen
     * and dp_20 resolving to 60 px, the dialog is 1020 px wide, unless setWidthDp gave a non-zero
     * width.
     */
    fun showFullDialog(
        activity: Activity,
        view: View,
        isCancel: Boolean
    ): FeedbackDialog {
        dialog = Dialog(activity, R.style.dialogNoBg)
        dialog!!.setCancelable(isCancel)
        dialog!!.setCanceledOnTouchOutside(isCancel)
        // The no-title feature has to be requested before any content is set, so it comes before
        // show() and before setContentView.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.show()
        val dialogWindow = dialog!!.window
        hideSystemBars(dialogWindow)
        if (dialogWindow != null) {
            dialogWindow.setContentView(view)
            val lp = dialogWindow.attributes
            lp.width = if (dialogWidth == 0) {
                getScreenWidth(activity) -
                    activity.resources.getDimensionPixelSize(R.dimen.dp_20)
            } else {
                dialogWidth
            }
            dialogWindow.setAttributes(lp)
        }
        return this
    }

    /**
     * The margin is truncated before it is doubled. For example, margin 24.7 on a 1080 px screen
     * gives 1080 - 24*2 = 1032 px, anchored to the bottom and as tall as its content.
     */
    fun showMarginDialog(
        context: Activity, view: View,
        margin: Float
    ): FeedbackDialog {
        dialog = Dialog(context, R.style.dialogNoBg)
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.show()
        val dialogWindow = dialog!!.window
        hideSystemBars(dialogWindow)
        if (dialogWindow != null) {
            dialogWindow.setContentView(view)
            val lp = dialogWindow.attributes
            ZJLog.d("Dialog", "flag:" + lp.flags)
            lp.width = if (dialogWidth == 0) {
                getScreenWidth(context) - margin.toInt() * 2
            } else {
                dialogWidth
            }
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            dialogWindow.setAttributes(lp)
        }
        return this
    }

    /**
     * Inflates the shared utility layout with the default width. Call the text setters after this
     * returns.
     */
    fun showUtilLayoutDialog(context: Activity, onConfirm: ConfirmCallback): FeedbackDialog {
        showUtilDialogLayout(context, R.layout.dialog_util_layout, onConfirm)
        return this
    }

    /**
     * Takes a plain Context, so the width comes from the context's display metrics rather than
     * getScreenWidth, which needs an Activity. The dismiss listener runs however the dialog
     * closes.
     */
    fun showContextDialog(
        context: Context, view: View,
        themeRes: Int, isOk: Boolean, listener: DialogInterface.OnDismissListener?
    ): FeedbackDialog {
        dialog = Dialog(context, themeRes)
        dialog!!.setCancelable(isOk)
        dialog!!.setCanceledOnTouchOutside(isOk)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setOnDismissListener(listener)
        dialog!!.show()
        val dialogWindow = dialog!!.window
        hideSystemBars(dialogWindow)
        if (dialogWindow != null) {
            dialogWindow.setContentView(view)
            val lp = dialogWindow.attributes
            lp.width = if (dialogWidth == 0) {
                context.resources.displayMetrics
                    .widthPixels - context.resources.getDimensionPixelSize(R.dimen.dp_20)
            } else {
                dialogWidth
            }
            lp.gravity = Gravity.CENTER
            dialogWindow.setAttributes(lp)
        }
        return this
    }

    /**
     * The cancel listener is attached after showBottomDialog has shown the dialog. It runs on
     * back-press or outside touch, but not when dismissAll calls dismiss().
     */
    fun showDialogOnCancel(
        context: Activity,
        view: View,
        onCancel: DialogInterface.OnCancelListener
    ) {
        showBottomDialog(context, view)
        dialog?.setOnCancelListener { dialog ->
            onCancel.onCancel(
                dialog
            )
        }
    }

    /**
     * The overlay flag must be stored before showUtilDialogLayout, because the private showDialog
     * reads it while building the window.
     */
    fun showCallbackDialog(
        context: Activity,
        isOverlay: Boolean, onConfirm: ConfirmCallback
    ): FeedbackDialog {
        overlayEnabled = isOverlay
        showUtilDialogLayout(context, R.layout.dialog_util_layout, onConfirm)
        return this
    }

    /**
     * If the activity is finishing, nothing is created and the dialog slot keeps its previous
     * value. hideStatus decides whether the system bars are hidden.
     */
    fun showBoundDialog(
        context: Activity,
        hideStatus: Boolean,
        view: View
    ): FeedbackDialog {
        if (!context.isFinishing) {
            dialog = Dialog(context, R.style.dialogNoBg)
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.show()
            val dialogWindow = dialog!!.window
            if (hideStatus) {
                hideSystemBars(dialogWindow)
            }
            if (dialogWindow != null) {
                dialogWindow.setContentView(view)
                val lp = dialogWindow.attributes
                lp.width = if (dialogWidth == 0) {
                    getScreenWidth(context) -
                        context.resources.getDimensionPixelSize(R.dimen.dp_20)
                } else {
                    dialogWidth
                }
                dialogWindow.setAttributes(lp)
            }
        }
        return this
    }

    /**
     * Shorthand that always hides the system bars.
     */
    fun showDialogWithCancel(
        context: Activity,
        view: View,
        cancelCallBack: CancelCallback
    ): FeedbackDialog {
        return showDialogWithCancel(context, view, true, cancelCallBack)
    }

    /**
     * Both cancel paths are enabled and each one reaches cancelCallBack. A programmatic dismiss
     * does not. The window fills the width and sits at the bottom.
     */
    fun showDialogWithCancel(
        context: Activity,
        view: View,
        fullscreen: Boolean,
        cancelCallBack: CancelCallback
    ): FeedbackDialog {
        dialog = Dialog(context, R.style.dialogNoBg)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.show()
        dialog!!.setOnCancelListener { dialog: DialogInterface? ->
            cancelCallBack.onCancel()
        }
        val dialogWindow = dialog!!.window
        if (fullscreen) {
            hideSystemBars(dialogWindow)
        }
        if (dialogWindow != null) {
            dialogWindow.setContentView(view)
            val lp = dialogWindow.attributes
            ZJLog.d("Dialog", "flag:" + lp.flags)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            dialogWindow.setAttributes(lp)
        }
        return this
    }

    /**
     * A non-cancelable, width-bounded dialog that leaves the system bars visible.
     */
    fun showNoCancelDialog(context: Activity, view: View): FeedbackDialog {
        return showBoundDialog(context, false, view)
    }

    /**
     * Uses the activity's resource display metrics, which can differ from
     * DisplayUtils.getScreenWidth used by showDialog(Activity, View).
     */
    private fun getScreenWidth(context: Activity): Int {
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels
    }

    /**
     * The layout is shown first and its views are bound afterwards. Binding works on the inflated
     * view directly, so the order only affects when the text appears.
     */
    fun showUpdateDialog(
        context: Activity, firmwareInfo: FirmwareInfo,
        click: ClickListener?
    ) {
        val contentView1 = LayoutInflater
            .from(context)
            .inflate(R.layout.update_device_info_layout, null, false)
        showNoCancelDialog(context, contentView1)
        bindUpdateInfo(firmwareInfo, contentView1, click)
    }

    /**
     * The dialogWidth parameter shadows the field. It is passed as the explicit width, where zero
     * falls back to the field or the screen-based default inside the private showDialog.
     */
    fun showUtilDialog(
        context: Activity, dialogWidth: Int,
        confirmCallback: ConfirmCallback
    ): FeedbackDialog {
        if (!context.isFinishing) {
            contentView = LayoutInflater
                .from(context)
                .inflate(R.layout.dialog_util_layout, null, false)
            showDialog(context, contentView!!, dialogWidth, confirmCallback)
        }
        return this
    }

    /**
     * Uses the transparent theme. isCancel becomes both cancel flags.
     */
    fun createBottomDialog(
        context: Activity, view: View,
        isCancel: Boolean
    ): FeedbackDialog {
        return createBottomDialog(context, view, R.style.dialogNoBg, isCancel)
    }

    /**
     * Hides the system bars only when the window exists. The window fills the width, wraps its
     * content height and anchors to the bottom.
     */
    fun createBottomDialog(
        context: Activity, view: View,
        themeRes: Int, isOverlay: Boolean, onDismiss: DialogInterface.OnDismissListener? = null
    ): FeedbackDialog {
        dialog = Dialog(context, themeRes)
        dialog!!.setCancelable(isOverlay)
        dialog!!.setCanceledOnTouchOutside(isOverlay)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setOnDismissListener(onDismiss)
        dialog!!.show()
        val dialogWindow = dialog!!.window
        if (dialogWindow != null) {
            hideSystemBars(dialogWindow)
            dialogWindow.setContentView(view)
            val layoutParams = dialogWindow.attributes
            ZJLog.d("Dialog", "flag:" + layoutParams.flags)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            dialogWindow.setAttributes(layoutParams)
        }
        return this
    }

    /**
     * A right-anchored side panel: the caller gives the exact pixel width and the height fills the
     * screen. It cannot be cancelled by back-press or outside touch.
     */
    fun showSizedDialog(context: Activity, width: Int, view: View): FeedbackDialog {
        dialog = Dialog(context, R.style.dialogNoBg)
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.show()
        val dialogWindow = dialog!!.window
        hideSystemBars(dialogWindow)
        if (dialogWindow != null) {
            dialogWindow.setContentView(view)
            val layoutParams = dialogWindow.attributes
            ZJLog.d("Dialog", "flag:" + layoutParams.flags)
            layoutParams.width = width
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.END
            dialogWindow.setAttributes(layoutParams)
        }
        return this
    }

    /**
     * The shared builder behind every confirm-style dialog. It replaces alertDialog, sizes the
     * window and, when a callback is given, wires the two buttons.
     */
    private fun showDialog(
        context: Activity, view: View,
        width: Int, confirmCallback: ConfirmCallback?
    ) {
        // Dismissing first keeps two confirm windows from stacking when the helper is reused on
        // the same instance.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
        alertDialog = AlertDialog.Builder(context, R.style.dialogNoBg).create()
        alertDialog!!.setCancelable(false)
        alertDialog!!.setCanceledOnTouchOutside(false)
        // The window type has to be changed before show() adds the window. The platform also
        // requires the overlay permission for these types.
        if (overlayEnabled) {
            applyOverlayType()
        }
        // The no-title request is made only for callback-less dialogs, which means only views
        // other than the two-button layout skip the title area.
        if (confirmCallback == null) {
            alertDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val dialogWindow = alertDialog!!.window
        // If the activity is finishing, the dialog is never shown, but the content, width and
        // button listeners below are still applied to its window.
        if (!context.isFinishing && alertDialog != null && !alertDialog!!.isShowing) {
            alertDialog!!.show()
        }
        if (dialogWindow != null) {
            dialogWindow.setContentView(view)
            val layoutParams = dialogWindow.attributes
            val calculateWidth = if (dialogWidth == 0) {
                getScreenWidth(context) -
                    context.resources.getDimensionPixelSize(R.dimen.dp_40)
            } else {
                dialogWidth
            }
            // A non-zero width argument wins. Otherwise the field or the screen width minus dp_40
            // is used. For example, 1080 px with dp_40 at 120 px gives 960 px.
            layoutParams.width = if (width == 0) calculateWidth else width
            dialogWindow.setAttributes(layoutParams)
            if (confirmCallback != null) {
                contentText = view.findViewById(R.id.dialog_content)
                leftButton = view.findViewById(R.id.left_btn)
                rightButton = view.findViewById(R.id.right_btn)
                // Each button runs its callback before dismissAll, so the callback can still read
                // the dialog's state while it is showing.
                leftButton?.setOnClickListener { v: View? ->
                    confirmCallback.onCancel()
                    dismissAll()
                }
                rightButton?.setOnClickListener { v: View? ->
                    confirmCallback.onConfirm()
                    dismissAll()
                }
            }
        }
    }

    /**
     * Stores the inflated view in contentView so the title and button setters can find its
     * children afterwards.
     */
    private fun showUtilDialogLayout(
        activity: Activity,
        layoutId: Int,
        confirmCallback: ConfirmCallback?
    ) {
        if (!activity.isFinishing) {
            contentView = LayoutInflater
                .from(activity)
                .inflate(layoutId, null, false)
            showDialogWithDefaultWidth(activity, contentView!!, confirmCallback)
        }
    }

    /**
     * Computes the default width here, so the private showDialog receives a non-zero width and its
     * own fallback is not used on this path.
     */
    fun showDialogWithDefaultWidth(
        activity: Activity, contentView: View, confirmCallback: ConfirmCallback?
    ) {
        var calculateWidth = dialogWidth
        if (calculateWidth == 0) {
            calculateWidth = getScreenWidth(activity) -
                activity.resources.getDimensionPixelSize(R.dimen.dp_40)
        }
        showDialog(activity, contentView, calculateWidth, confirmCallback)
    }

    /**
     * Dismisses only windows that are showing. Exceptions are swallowed, such as one thrown when
     * the owning activity is already gone.
     */
    fun dismissAll() {
        try {
            alertDialog?.takeIf { it.isShowing }?.dismiss()
            dialog?.takeIf { it.isShowing }?.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Re-shows whichever slots hold a hidden dialog. It does nothing for a slot that was never
     * filled.
     */
    fun showAll() {
        if (alertDialog != null && !alertDialog!!.isShowing) alertDialog!!.show()
        if (dialog != null && !dialog!!.isShowing) dialog!!.show()
    }

    /**
     * A cancelable, full-screen window sized from DisplayUtils with no gravity, intended for views
     * that draw their own layout.
     */
    fun showDialog(
        context: Activity,
        view: View
    ): FeedbackDialog {
        if (!context.isFinishing) {
            dialog = Dialog(context, R.style.dialogNoBg)
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.show()
            val dialogWindow = dialog!!.window
            if (dialogWindow != null) {
                dialogWindow.setContentView(view)
                dialogWindow.setGravity(Gravity.NO_GRAVITY)
                val lp = dialogWindow.attributes
                lp.width = DisplayUtils.getScreenWidth(HmBaseApplication.getInstance())
                lp.height = DisplayUtils.getScreenHeight(HmBaseApplication.getInstance())
                dialogWindow.setAttributes(lp)
            }
        }
        return this
    }

    fun showLoading(activity: Activity?): FeedbackDialog {
        return showLoadingDialog(activity, false)
    }

    /**
     * Inflates with the application context, not the activity. Any previous alertDialog is
     * dismissed unconditionally before the new one is created.
     */
    fun showLoadingDialog(activity: Activity?, hideStatus: Boolean): FeedbackDialog {
        if (activity != null && !activity.isFinishing) {
            contentView = LayoutInflater.from(HmBaseApplication.getInstance())
                .inflate(R.layout.hm_sdk_loading_dialog_layout, null, false)
            alertDialog?.dismiss()
            alertDialog = AlertDialog.Builder(activity, R.style.dialogNoBg).create()
            alertDialog?.setCanceledOnTouchOutside(false)
            alertDialog?.show()
            val dialogWindow = alertDialog?.window
            if (dialogWindow != null) {
                if (hideStatus) {
                    hideSystemBars(dialogWindow)
                }
                dialogWindow.setGravity(Gravity.CENTER)
                dialogWindow.setContentView(contentView!!)
                val layoutParams = dialogWindow.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                // The flags are assigned, not added, so they replace whatever the theme set. With
                // FLAG_NOT_FOCUSABLE the loading window does not take key focus.
                layoutParams.flags =
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                dialogWindow.setAttributes(layoutParams)
            }
        }
        return this
    }

    /**
     * Uses the full screen width unless dialogWidth is set. DialogHooks is notified once the
     * content view is in place.
     */
    fun showFullWidthBottomDialog(context: Activity, view: View): FeedbackDialog {
        dialog = Dialog(context, R.style.dialogNoBg)
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.show()
        val dialogWindow = dialog!!.window
        if (dialogWindow != null) {
            hideSystemBars(dialogWindow)
            dialogWindow.setContentView(view)
            DialogHooks.onBottomDialogShown()
            val layoutParams = dialogWindow.attributes
            layoutParams.width = if (dialogWidth == 0) getScreenWidth(context) else dialogWidth
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setAttributes(layoutParams)
        }
        return this
    }

    /**
     * The only builder that dismisses the existing plain Dialog before creating a new one.
     */
    fun showBottomDialog(context: Activity, view: View): FeedbackDialog {
        dialog?.dismiss()
        dialog = Dialog(context, R.style.dialogNoBg)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.show()
        val dialogWindow = dialog!!.window
        if (dialogWindow != null) {
            dialogWindow.setContentView(view)
            val layoutParams = dialogWindow.attributes
            ZJLog.d("Dialog", "flag:" + layoutParams.flags)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            dialogWindow.setAttributes(layoutParams)
        }
        return this
    }

    /**
     * The wide variant passes the dp_280 dimension, truncated to whole pixels; otherwise zero
     * selects the default width. The texts and colours are set after the show because the setters
     * need the cached views.
     */
    fun showConfirmDialog(
        activity: Activity,
        content: String,
        wide: Boolean,
        positiveRunnable: Runnable
    ) {
        showUtilDialog(activity, if (wide) HmBaseApplication.getInstance().resources
            .getDimension(R.dimen.dp_280).toInt() else 0,
            object : ConfirmCallback {
                // dismissAll runs again from the button listener afterwards, but by then the
                // isShowing checks make that second call a no-op.
                override fun onConfirm() {
                    dismissAll()
                    positiveRunnable.run()
                }

                override fun onCancel() {
                    dismissAll()
                }
            })
        setTitle(HmBaseApplication.getInstance().getString(R.string.prompt))
        setContent(content)
        setLeftButtonText(HmBaseApplication.getInstance().getString(R.string.btn_not_allowed))
        setRightButtonText(HmBaseApplication.getInstance().getString(R.string.btn_allow))
        setLeftButtonColor(R.color.theme_color)
        setRightButtonColor(R.color.theme_color)
    }

    /**
     * Picks the overlay window type by API level, because TYPE_APPLICATION_OVERLAY only exists
     * from Android O.
     */
    private fun applyOverlayType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val dialogWindow = alertDialog?.window
            dialogWindow?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            val dialogWindow = alertDialog?.window
            dialogWindow?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }
    }

    /**
     * Binds the version texts, then the update button, then the close icon, all on the inflated
     * update layout.
     */
    private fun bindUpdateInfo(
        info: FirmwareInfo,
        contentView: View, click: ClickListener?
    ) {
        bindFirmwareVersionInfo(info, contentView)
        bindButton(contentView, click, info.isMust)
        bindCloseButton(contentView)
    }

    private fun bindFirmwareVersionInfo(
        info: FirmwareInfo,
        contentView: View
    ) {
        val currentFirmwareVersionTxt =
            contentView.findViewById<TextView>(R.id.current_firmware_version)

        // The device's current version is fetched from the SDK even when the latest-version branch
        // below ends up not using it.
        val currentFirmwareVersion = ZJViewerSdk.getInstance()
            .newDeviceInstance(info.deviceId).deviceInfo.deviceVersion

        val updateFirmwareVersionTxt =
            contentView.findViewById<TextView>(R.id.update_firmware_version)
        updateFirmwareVersionTxt.text = info.latestVersion
        // When isNewVersionAvailable is true, the "new version" label and target field are hidden
        // and the current field shows latestVersion. Otherwise the current field shows the
        // device's reported version.
        if (info.isNewVersionAvailable) {
            contentView.findViewById<TextView>(R.id.new_version_tv).visibility = View.GONE
            updateFirmwareVersionTxt.visibility = View.GONE
            currentFirmwareVersionTxt.text = info.latestVersion
        } else {
            currentFirmwareVersionTxt.text = currentFirmwareVersion
        }
        val updateVersionInfoTxt =
            contentView.findViewById<TextView>(R.id.update_version_info_tv)
        // The scrolling movement method lets long release notes scroll inside the text view
        // itself.
        updateVersionInfoTxt.movementMethod = ScrollingMovementMethod.getInstance()
        updateVersionInfoTxt.text = info.versionDetail
    }

    private fun bindButton(
        contentView: View,
        click: ClickListener?, updateNow: Boolean
    ) {
        val updateBtn =
            contentView.findViewById<Button>(R.id.update_version_button)
        updateBtn.setOnClickListener { view: View? -> click?.onClick() }
        // INVISIBLE, unlike GONE, keeps the button's space so the layout does not shift when
        // isMust is false.
        updateBtn.visibility = if (updateNow) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The close icon dismisses both slots, not just the update dialog.
     */
    private fun bindCloseButton(contentView: View) {
        contentView.findViewById<ImageView>(R.id.cloud_dialog).setOnClickListener { view: View? ->
            dismissAll()
        }
    }

    /**
     * Reports only the AlertDialog slot and ignores the plain Dialog.
     */
    val isAlertShowing: Boolean
        get() = if (alertDialog == null) false else alertDialog!!.isShowing

    /**
     * Comes from the plain Dialog slot only. It is null until one of the Dialog-based show methods
     * has created a window.
     */
    val decorView: View?
        get() = dialog?.window?.decorView

    /**
     * On API 30 and above, only the navigation bar is hidden and it comes back temporarily on a
     * swipe. Below 30, the legacy flags hide both the status and navigation bars in sticky
     * immersive mode.
     */
    private fun hideSystemBars(window: Window?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30+
            window?.setDecorFitsSystemWindows(false)
            window?.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.navigationBars())
                controller.setSystemBarsBehavior(
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                )
            }
        } else { // API <30
            window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Plain holder for the update prompt. Every field defaults to an empty string or false, so
     * unset values show as blank text and a hidden update button.
     */
    open class FirmwareInfo {
        var deviceId = ""
        var latestVersion = ""
        var versionDetail = ""
        var isMust = false
        var isNewVersionAvailable = false
    }

    /**
     * getInstance builds a new object on every call, so callers must keep the returned reference
     * to reach the same dialog later, for example to dismiss it.
     */
    companion object {
        @JvmStatic
        fun getInstance(): FeedbackDialog {
            return FeedbackDialog()
        }
    }
}
