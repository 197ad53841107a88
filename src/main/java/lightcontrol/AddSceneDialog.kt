/*
 * Collects a name for a new light scene in a dialog and writes it to the device as an added scene.
 * The constructor inflates the layout and wires a text watcher that enables the save button only
 * for non-empty input and trims what is typed. show() opens or re-shows the dialog and raises the
 * keyboard. Saving reads the light's IoT bean from LightSceneRepository, builds the add-scene JSON
 * from the typed name plus sceneType and sceneValue, and sends it through the IoT instance; on
 * success it closes the dialog and invokes successCallback.
 */
package lightcontrol

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.IZJViewerIoT
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.R
import util.DialogHelper
import app.util2.EmojiLengthFilter
import app.util2.LightSceneRepository
import app.util2.TextStyleUtils
import app.util2.ToastUtil
import callback.ActionCallback

class AddSceneDialog(
    val context: Activity,
    private val deviceId: String,
    private val sceneType: Int,
    private val sceneValue: Int,
    val successCallback: ActionCallback
) {

    private val rootView = LayoutInflater.from(context).inflate(R.layout.add_scene_dialog, null, false)
    private val nameEdit = rootView.findViewById<EditText>(R.id.addSceneEdit)
    private val cancelBtn = rootView.findViewById<View>(R.id.cancelBtn)
    private val saveBtn = rootView.findViewById<TextView>(R.id.saveBtn)

    private val loadingDialog = DialogHelper.getInstance()
    /**
     * IoT instance bound to deviceId; saveScene sends its request through it.
     */
    private val iotInstance: IZJViewerIoT = ZJViewerSdk.getInstance().newIoTInstance(deviceId)

    // Constructor side effects
    init {
        cancelBtn.setOnClickListener { loadingDialog.dismissAll() }
        saveBtn.setOnClickListener { saveScene() }
        // The field starts empty, so saving is disabled and greyed until the watcher sees text.
        saveBtn.isEnabled = false
        saveBtn.setTextColor(ContextCompat.getColor(context, R.color.color_c7c7c7))

        EmojiLengthFilter.applySymbolFilter(nameEdit)

        nameEdit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                EmojiLengthFilter.applySymbolFilter(nameEdit)
                if (s.isNotEmpty()) {
                    saveBtn.isEnabled = true
                    saveBtn.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                } else {
                    saveBtn.isEnabled = false
                    saveBtn.setTextColor(ContextCompat.getColor(context, R.color.color_c7c7c7))
                }

                // The watcher is detached while the text is rewritten, because setText here would
                // otherwise call onTextChanged again from inside itself; it is attached again at
                // the end.
                nameEdit.removeTextChangedListener(this)
                // Newlines are removed and the name is cut to 10 characters; pasting
                // "ab\ncdefghijkl" becomes "abcdefghijkl" and then "abcdefghij".
                var text: String = s.toString().replace("\n", "")
                if (text.length > 10) {
                    text = text.substring(0, 10)
                    nameEdit.setText(text)
                } else  if (text.isNotEmpty()) {
                    nameEdit.setText(text)
                }

                text =
                    TextStyleUtils.truncateByWidth(
                        text,
                        30
                    )

                // The cursor goes to the end of the string returned by truncateByWidth(text, 30),
                // not necessarily to the end of the text that was set.
                nameEdit.setSelection(text.length)
                nameEdit.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    fun show() {
        // With no decor view yet, the custom dialog is built around rootView; otherwise the
        // existing dialog is shown again.
        if (loadingDialog.getDialogDecorView() == null) {
            loadingDialog.showCustomDialog(context, rootView, R.style.dialogCarrySoftKeyBoard, true)
        } else {
            loadingDialog.showAll()
        }
        // Focus is requested before showSoftInput so the keyboard attaches to the name field.
        nameEdit.isFocusable = true
        nameEdit.isFocusableInTouchMode = true
        nameEdit.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(nameEdit, 0)
    }

    private fun saveScene() {
        val ioTBean = LightSceneRepository.getLightIoTBean(deviceId)
        // Nothing happens, and no message is shown, when the bean is missing, its prop is null or
        // empty, or the built JSON is empty.
        if (ioTBean != null) {
            val prop = ioTBean.getProp()
            if (!prop.isNullOrEmpty()) {
                val json = LightSceneRepository.buildAddSceneJson(ioTBean,nameEdit.text.toString(),sceneType,sceneValue)
                if (json.isEmpty()) {
                    return
                }

                val loading = DialogHelper.getInstance().showLoading(context)
                iotInstance.setInIoTBuss(
                    ioTBean.getIoTType(),
                    ioTBean.getIoTId(),
                    json,
                    object : IResultCallback {
                        // On failure a toast is shown and both the loading indicator and the
                        // dialog close; successCallback is not called.
                        override fun onError(errcode: Int) {
                            ToastUtil.showShort(context.resources.getString(R.string.save_faild))
                            loading.dismissAll()
                            loadingDialog.dismissAll()
                        }

                        override fun onSuccess() {
                            loading.dismissAll()
                            loadingDialog.dismissAll()
                            successCallback.invoke()
                        }
                    })
            }
        }
    }
}
