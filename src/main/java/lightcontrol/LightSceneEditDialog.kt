/*
 * Edits one light scene: its name, brightness and colour temperature. init inflates the layout,
 * fills it from data and wires the buttons, the name watcher and the seek bars; showKeyboard then
 * displays the dialog and focuses the name field. Save and delete both go through sendBeanRequest.
 * It looks up the light's IoT bean, builds a request string and cancels any pending task before
 * sending through viewerIoT. SaveResultCallback then closes the loading and edit dialogs and runs
 * afterEdit on success. Seek-bar changes are sent silently as update requests whose results are
 * ignored. The click handlers live in the companion object and receive the dialog instance
 * explicitly.
 */
package lightcontrol

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util2.DialogHelper
import app.util2.EmojiLengthFilter
import app.util2.LightSceneRepository
import app.util2.TextStyleUtils
import app.util2.ToastUtil
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.prop.LightControlItemData
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.view.LightControlSeekBar

/**
 * 灯光场景编辑弹窗
 */
class LightSceneEditDialog(
    val context: Activity,
    private val deviceId: String,
    val data: LightControlItemData,
    val afterEdit: () -> Unit,
) {
    /**
     * These view references have no initializer and are each assigned exactly once in init.
     */
    private val contentView: View
    private val nameEdit: EditText
    private val cancelButton: View
    private val saveButton: TextView
    private val deleteButton: View

    /** 亮度进度条 */
    private val brightnessBar: LightControlSeekBar

    /** 色温进度条 */
    private val colorTempBar: LightControlSeekBar
    /**
     * Two separate helpers: one holds the edit dialog and one the loading indicator, and the
     * result callback dismisses both.
     */
    private val dialogController = DialogHelper.create3()
    private val loadingController = DialogHelper.create3()
    /**
     * The IoT instance is created once for deviceId and used for every request this dialog sends.
     */
    private val viewerIoT = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
    /**
     * Holds at most one request; each new send cancels the previous one before storing its own
     * task.
     */
    private var pendingTask: ITask? = null

    init {
        contentView =
            LayoutInflater.from(context).inflate(R.layout.edit_scene_dialog, null, false)
        nameEdit = contentView.findViewById(R.id.addSceneEdit)
        cancelButton = contentView.findViewById(R.id.cancelBtn)
        saveButton = contentView.findViewById(R.id.saveBtn)
        deleteButton = contentView.findViewById(R.id.deleteBtnClick)
        brightnessBar = contentView.findViewById(R.id.brightnessPB)
        colorTempBar = contentView.findViewById(R.id.colorTemperaturePB)

        brightnessBar.setImageTip(
            R.mipmap.light_ic_brightness_less,
            R.mipmap.light_ic_brightness,
            R.mipmap.light_ic_brightness_white,
        )
        val warmHint = context.getResources().getString(R.string.warm)
        val coolHint = context.getResources().getString(R.string.cold)
        colorTempBar.setTextTip(warmHint, coolHint)

        //初始化数据
        nameEdit.setText(data.name)
        brightnessBar.progress = data.brightness.toInt()
        colorTempBar.progress = data.colorTemperature.toInt()
        // Save starts enabled in the same grey it uses for a non-empty name, whatever data.name
        // holds.
        saveButton.isEnabled = true
        saveButton.setTextColor(ContextCompat.getColor(context, R.color.color_666666))

        // The companion handlers are static, so each listener passes this to reach the dialog's
        // fields.
        saveButton.setOnClickListener { onSaveClicked(this, it) }
        cancelButton.setOnClickListener { onCancelClicked(this, it) }
        deleteButton.setOnClickListener { onDeleteClicked(this, it) }

        EmojiLengthFilter.applySymbolFilter(nameEdit)
        nameEdit.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                // The symbol filter is applied again on every change, in addition to once in init.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    EmojiLengthFilter.applySymbolFilter(nameEdit)
                    if (s.length > 0) {
                        saveButton.isEnabled = true
                        saveButton.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_666666,
                            ),
                        )
                    } else {
                        saveButton.isEnabled = false
                        saveButton.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_c7c7c7,
                            ),
                        )
                    }
                    // The watcher removes itself before calling setText and re-adds itself
                    // afterwards, because otherwise setText would call onTextChanged again and
                    // recurse.
                    nameEdit.removeTextChangedListener(this)
                    // Newlines are stripped and the name is cut to 10 characters; e.g.
                    // "Living\nRoom Light" becomes "LivingRoom Light" (16 chars) and then
                    // "LivingRoom".
                    var name = s.toString().replace("\n", "")
                    if (name.length > 10) {
                        name = name.substring(0, 10)
                        nameEdit.setText(name)
                    } else if (name.length > 0) {
                        nameEdit.setText(name)
                    }
                    // The cursor goes to the length of truncateByWidth(name, 30), not necessarily
                    // the end of the text.
                    nameEdit.setSelection(TextStyleUtils.truncateByWidth(name, 30).length)
                    nameEdit.addTextChangedListener(this)
                }

                override fun afterTextChanged(s: Editable) {}
            },
        )

        // One listener serves both bars, and each save request sends the current name and both
        // progress values as an update in silent mode, so no loading is shown and success or
        // failure changes nothing on screen.
        val seekListener =
            object : LightControlSeekBar.OnSeekListener {
                override fun onProgressChanged(progress: Int, fromUser: Boolean) {}

                override fun onSaveRequested() {
                    sendBeanRequest(
                        buildRequest = { bean ->
                            LightSceneRepository.buildUpdateBean(
                                bean,
                                data.modeId,
                                nameEdit.text.toString(),
                                brightnessBar.progress,
                                colorTempBar.progress,
                            )
                        },
                        message = "",
                        onSuccess = {},
                        silent = true,
                    )
                }
            }
        colorTempBar.setMListener(seekListener)
        brightnessBar.setMListener(seekListener)
    }

    /**
     * Neutral only closes the confirmation, and positive closes it and then sends the delete
     * request.
     */
    private fun showDeleteConfirm() {
        val title = context.getResources().getString(R.string.alert_title)
        val content = context.getResources().getString(R.string.sure_delete_this_mode)
        val dialog =
            AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setNeutralButton(R.string.cancel_btn) { dialog, whichButton ->
                    dismissDialog(
                        dialog,
                        whichButton,
                    )
                }
                .setPositiveButton(R.string.ok_btn) { dialog, whichButton ->
                    onDeleteConfirmed(this, dialog, whichButton)
                }
                .show()
        // getButton is called after show() because AlertDialog creates its buttons only when
        // shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(context.getResources().getColor(R.color.color_eb4d3d))
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            .setTextColor(context.getResources().getColor(R.color.theme_color))
    }

    /**
     * The first call creates the dialog with the soft-keyboard style; later calls find a decor
     * view and reuse it through showAll, so contentView is not attached twice.
     */
    fun showKeyboard() {
        // 显示编辑弹窗
        if (dialogController.getDialogDecorView() == null) {
            dialogController.showCustomDialog(
                context,
                contentView,
                R.style.dialogCarrySoftKeyBoard,
                true,
            )
        } else {
            dialogController.showAll()
        }
        // 获取焦点并弹出软键盘
        nameEdit.setFocusable(true)
        nameEdit.setFocusableInTouchMode(true)
        nameEdit.requestFocus()
        (context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(nameEdit, 0)
    }

    /**
     * 通用请求发送：获取灯光 IoT 信息 → 构建请求 → 发送
     * @param buildRequest 构建请求体的回调
     * @param message 请求失败时显示的提示
     * @param onSuccess 请求成功后的回调
     * @param silent 为 true 时不显示 loading 且不处理请求结果
     */
    private fun sendBeanRequest(
        buildRequest: (InnerIoTBean) -> String,
        message: String = "",
        onSuccess: () -> Unit = {},
        silent: Boolean = false,
    ) {
        // With no IoT bean or an empty request string nothing is sent, no loading appears and no
        // callback runs.
        val bean = LightSceneRepository.findLightBean(deviceId)
        if (bean == null) return

        val req = buildRequest.invoke(bean)
        if (req.isEmpty()) return

        // 取消上一个未完成的请求
        pendingTask?.cancelRequest()
        pendingTask = null

        // silent 操作不显示 loading
        if (!silent) loadingController.showLoading(context)

        pendingTask =
            viewerIoT.setInIoTBuss(
                bean.ioTType,
                bean.ioTId,
                req,
                SaveResultCallback(silent, message, this, onSuccess),
            )
    }

    // ───────── 请求回调封装 ─────────

    /**
     * 统一处理灯光场景请求结果
     * @param silent 为 true 时不做任何处理
     * @param message 请求失败时显示给用户的提示文字
     * @param dialog 弹窗实例，用于关闭加载框和弹窗
     * @param onSaved 请求成功后的回调
     */
    private class SaveResultCallback(
        private val silent: Boolean,
        private val message: String,
        private val dialog: LightSceneEditDialog,
        private val onSaved: () -> Unit,
    ) : IResultCallback {
        /**
         * On success the loading and edit dialogs are dismissed, then onSaved and finally
         * afterEdit run, in that order.
         */
        override fun onSuccess() {
            // Silent requests return here, so seek-bar saves never close the dialog.
            if (silent) return
            dialog.loadingController.dismissAll()
            dialog.dialogController.dismissAll()
            onSaved.invoke()
            dialog.afterEdit.invoke()
        }

        /**
         * On failure the message is toasted and both dialogs close, but neither onSaved nor
         * afterEdit runs.
         */
        override fun onError(code: Int) {
            if (silent) return
            ToastUtil.showShort(message)
            dialog.loadingController.dismissAll()
            dialog.dialogController.dismissAll()
        }
    }


    companion object {
        /**
         * The button index is ignored, and a null interface is skipped.
         */
        private fun dismissDialog(
            dialogInterface: DialogInterface?,
            i: Int,
        ) {
            if (dialogInterface != null) {
                dialogInterface.dismiss()
            }
        }


        /**
         * Builds the request with buildSaveBean, whereas the seek bars use buildUpdateBean, from
         * the same mode id, name and progress values.
         */
        private fun buildSaveRequest(editDialog: LightSceneEditDialog, bean: InnerIoTBean): String =
            LightSceneRepository.buildSaveBean(
                bean,
                editDialog.data.modeId,
                editDialog.nameEdit.text.toString(),
                editDialog.brightnessBar.progress,
                editDialog.colorTempBar.progress,
            )

        private fun onSaveClicked(
            editDialog: LightSceneEditDialog,
            v: View,
        ) {
            // Non-silent with the default no-op success callback, so loading is shown and success
            // only closes the dialogs and runs afterEdit.
            sendRequest(editDialog, { bean -> buildSaveRequest(editDialog, bean) }, editDialog.context.getResources().getString(R.string.warnning_delete_fail))
        }

        private fun onCancelClicked(
            editDialog: LightSceneEditDialog,
            v: View,
        ) {
            editDialog.dialogController.dismissAll()
        }

        private fun buildDeleteRequest(editDialog: LightSceneEditDialog, bean: InnerIoTBean): String =
            LightSceneRepository.buildDeleteBean(bean, editDialog.data.modeId)

        private fun showDeleteSuccess() {
            KdToast.showToast(R.string.delete_success_tip, R.mipmap.success_icon)
        }

        /**
         * The confirmation is dismissed before the delete is sent; on success the delete toast
         * shows before afterEdit runs.
         */
        private fun onDeleteConfirmed(
            editDialog: LightSceneEditDialog,
            dialog: DialogInterface?,
            whichButton: Int,
        ) {
            dismissDialog(dialog, whichButton)
            val buildRequest: (InnerIoTBean) -> String = { bean -> buildDeleteRequest(editDialog, bean) }
            sendRequest(
                editDialog,
                buildRequest,
                editDialog.context.getResources().getString(R.string.warnning_delete_fail),
                { showDeleteSuccess() },
                false,
            )
        }

        private fun onDeleteClicked(
            editDialog: LightSceneEditDialog,
            v: View,
        ) {
            editDialog.showDeleteConfirm()
        }
        /**
         * No-op default used when a caller passes no success action.
         */
        private fun defaultCallback() {}

        /**
         * Forwards to sendBeanRequest, and only its default onSuccess differs, wrapping
         * defaultCallback instead of an empty lambda.
         */
        private fun sendRequest(
            editDialog: LightSceneEditDialog,
            buildRequest: (InnerIoTBean) -> String,
            message: String = "",
            onSuccess: () -> Unit = { defaultCallback() },
            silent: Boolean = false,
        ) {
            editDialog.sendBeanRequest(buildRequest, message, onSuccess, silent)
        }
    }
}
