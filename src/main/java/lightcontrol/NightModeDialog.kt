/*
 * Shows a bottom dialog that lets the user pick a camera's infrared mode from three rows, with a
 * flag image marking the current one. On construction and on each show, the current mode is read
 * from the device through ZJViewerSdk and used to set the flags. Tapping a row stores the mode in
 * irMode, updates the flags, reports it through callback.onIrModeChanged and dismisses the dialog.
 * The cancel button only dismisses. The shown code passes the choice on only through the callback.
 */
package lightcontrol

import android.app.Activity
import android.view.View
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.torrelia.framwork.R
import com.torrelia.framwork.view.BottomDialog
import app.callbacks.IrModeCallback
import app.util2.CommonUtils

class NightModeDialog(activity: Activity,
    private val deviceId: String,
    private val callback: IrModeCallback
) {
    /**
     * Each view lookup may return null, so every use goes through ?. and a missing view is
     * skipped.
     */
    private var autoClayout: View? = null
    private var bwClayout: View? = null
    private var colorfulClayout: View? = null
    private var autoFlagImg: View? = null
    private var bwFlagImg: View? = null
    private var colorfulFlagImg: View? = null
    /**
     * Holds the mode from the last tap or device read, starting at AUTO.
     */
    private var irMode = IRModeEnum.AUTO

    private val contentView = activity.layoutInflater.inflate(
        R.layout.night_mode_setting_layout, null, false
    )

    private var dialog: BottomDialog? = null

    private fun onCancelClick(v: View) {
        dialog?.dismiss()
    }

    private fun onAutoClick(v: View) {
        val mode = IRModeEnum.AUTO
        irMode = mode
        updateFlags(mode)
        callback.onIrModeChanged(mode)
        dialog?.dismiss()
    }

    /**
     * This row takes its mode from CommonUtils.getIrMode(deviceId) rather than a constant.
     * updateFlags then marks whichever row that value maps to.
     */
    private fun onIrModeLowVersionClick(v: View) {
        val mode = CommonUtils.getIrMode(deviceId)
        irMode = mode
        updateFlags(mode)
        callback.onIrModeChanged(mode)
        dialog?.dismiss()
    }

    private fun onFullColorClick(v: View) {
        val mode = IRModeEnum.FULLCOLOR
        irMode = mode
        updateFlags(mode)
        callback.onIrModeChanged(mode)
        dialog?.dismiss()
    }

    /**
     * The views must be found before bindListeners runs, because it attaches listeners to them and
     * calls updateFlags. If the order were reversed, the ?. calls would skip the views and nothing
     * would be marked.
     */
    init {
        autoClayout = contentView.findViewById(R.id.night_mode_setting_auto_clayout)
        bwClayout = contentView.findViewById(R.id.night_mode_setting_bw_clayout)
        colorfulClayout = contentView.findViewById(R.id.night_mode_setting_colorful_clayout)

        autoFlagImg = contentView.findViewById(R.id.night_mode_setting_auto_flag_img)
        bwFlagImg = contentView.findViewById(R.id.night_mode_setting_bw_flag_img)
        colorfulFlagImg = contentView.findViewById(R.id.night_mode_setting_colorful_flag_img)

        contentView.findViewById<View>(R.id.cancel_btn)?.setOnClickListener {
            onCancelClick(it)
        }
        bindListeners(contentView)
        dialog = BottomDialog(activity, contentView, null)
    }

    private fun bindListeners(view: View) {
        autoClayout?.setOnClickListener { v -> onAutoClick(v) }
        bwClayout?.setOnClickListener { v -> onIrModeLowVersionClick(v) }
        colorfulClayout?.setOnClickListener { v -> onFullColorClick(v) }

        // 初始化状态
        val currentMode = ZJViewerSdk.getInstance()
            .newDeviceInstance(deviceId)
            .camInfo
            .curIRWorkMode
        irMode = currentMode
        updateFlags(currentMode)
    }

    private fun updateFlags(mode: IRModeEnum) {
        // IR and AUTO_NOLAMP both mark the black-and-white row. Any other value leaves the flags
        // as they were.
        when (mode) {
            IRModeEnum.AUTO -> {
                autoFlagImg?.visibility = View.VISIBLE
                bwFlagImg?.visibility = View.GONE
                colorfulFlagImg?.visibility = View.GONE
            }
            IRModeEnum.IR, IRModeEnum.AUTO_NOLAMP -> {
                autoFlagImg?.visibility = View.GONE
                bwFlagImg?.visibility = View.VISIBLE
                colorfulFlagImg?.visibility = View.GONE
            }
            IRModeEnum.FULLCOLOR -> {
                autoFlagImg?.visibility = View.GONE
                bwFlagImg?.visibility = View.GONE
                colorfulFlagImg?.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    fun isDialogShowing(): Boolean {
       // If dialog is null this returns false.
       return dialog?.isShowing==true
    }

    fun show(){
        // Reading the mode again keeps the flags in step with the device at display time, not with
        // construction or an earlier tap.
        val currentMode = ZJViewerSdk.getInstance()
            .newDeviceInstance(deviceId)
            .camInfo
            .curIRWorkMode
        irMode = currentMode
        updateFlags(currentMode)
        dialog?.show()
    }
}
