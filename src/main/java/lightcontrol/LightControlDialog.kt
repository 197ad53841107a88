/*
 * Shows a dialog for adjusting a light's brightness and colour temperature and for picking saved
 * modes. loadData reads the light's IoT bean, uses the prop keys to decide which bars are shown,
 * and parses the buss JSON into mode items for a three-column grid, ending with an add button when
 * there is room. Tapping a mode or releasing a bar sends a silent write through saveToDevice; OK
 * sends the same write with a loading indicator and then closes. Cancel writes back the buss
 * snapshot taken when the dialog was shown. Each new write cancels the request held in
 * currentTask, and add and edit actions are handed to LightControlListener.
 */
package lightcontrol

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.prop.LightControlBuss
import com.torrelia.framwork.bean.prop.LightControlItemData
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.view.LightControlSeekBar
import util.DialogHelper
import app.util2.LightSceneRepository
import app.util2.ToastUtil
import ui.adapter.LightSceneAdapter

class LightControlDialog(val context: Activity, private val deviceId: String) {

    private val rootView = LayoutInflater.from(context).inflate(R.layout.light_control_dialog, null, false)
    private val sceneRecycler = rootView.findViewById<RecyclerView>(R.id.lightSceneRv)
    private val brightnessSeekBar = rootView.findViewById<LightControlSeekBar>(R.id.brightnessPB)
    private val colorTempSeekBar = rootView.findViewById<LightControlSeekBar>(R.id.colorTemperaturePB)
    private val cancelBtn = rootView.findViewById<View>(R.id.cancel_btn)
    private val okBtn = rootView.findViewById<View>(R.id.ok_btn)
    private val brightnessTv = rootView.findViewById<TextView>(R.id.brightnessTv)
    private val colorTempTv = rootView.findViewById<TextView>(R.id.colorTemperatureTv)

    private val iotInstance = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
    /**
     * Shared devices are read-only: the adapter gets this flag, no add button is appended and a
     * selected mode cannot be edited.
     */
    private val readOnly = DeviceManager.getInstance().isShareDevice(deviceId)

    private val dialog = DialogHelper.getInstance()
    private val loadingDialog = DialogHelper.getInstance()
    private val adapter = LightSceneAdapter(readOnly)

    private var ioTBean: InnerIoTBean? = null
    private var propJson: String? = null
    private var propMap: Map<String, Any>? = null
    private var hasBrightness = false
    private var hasColorTemp = false
    private var listener: LightControlListener? = null
    /**
     * Index of the selected mode in modeItems, or -1 when the bars hold manual values.
     */
    private var selectedIndex = -1
    private val modeItems = mutableListOf<LightControlItemData>()
    /**
     * Buss state captured by loadData(true), which Cancel writes back.
     */
    private var lightControlBuss: LightControlBuss? = null

    /**
     * Last write request; each new write cancels it first, so only the newest setting is in
     * flight.
     */
    private var currentTask: ITask? = null

    // Constructor side effects
    init {
        brightnessSeekBar.setImageTip(R.mipmap.light_ic_brightness_less, R.mipmap.light_ic_brightness, R.mipmap.light_ic_brightness_white)
        colorTempSeekBar.setTextTip(context.resources.getString(R.string.warm), context.resources.getString(R.string.cold))
        sceneRecycler.layoutManager = GridLayoutManager(context, 3)
        sceneRecycler.adapter = adapter
        bindListeners()
    }

    fun show() {
        if (dialog.getDialogDecorView() == null) {
            // Closing the dialog by any means calls the listener's onDismiss.
            dialog.showCustomDialog(context, rootView, R.style.dialogNoBg, false, { di -> listener?.onDismiss() })
        } else {
            dialog.showAll()
        }
        // Passing true refreshes the Cancel snapshot each time the dialog is shown.
        loadData(true)
    }

    fun setListener(callback: LightControlListener) {
        this.listener = callback
    }

    /**
     * Cancel writes back the state captured by the last loadData(true), undoing silent saves made
     * while the dialog was open. With no snapshot or no light bean, nothing is sent and the dialog
     * just closes.
     */
    private fun applyLightBuss() {
        val bean = lightControlBuss ?: run { dialog.dismissAll(); return }
        currentTask?.cancelRequest()
        currentTask = null
        val ioTBean = LightSceneRepository.getLightIoTBean(deviceId)
        if (ioTBean != null) {

            loadingDialog.showLoading(context)
            currentTask = iotInstance.setInIoTBuss(
                ioTBean.getIoTType(),
                ioTBean.getIoTId(),
                LightSceneRepository.buildBussJson(bean, ioTBean),
                object : IResultCallback {
                    override fun onError(errcode: Int) {
                        loadingDialog.dismissAll()
                        dialog.dismissAll()
                    }

                    override fun onSuccess() {
                        loadingDialog.dismissAll()
                        dialog.dismissAll()
                    }
                })
        } else {
            dialog.dismissAll()
        }
    }

    private fun bindListeners() {
        // OK writes with silent set to false, so a loading indicator is shown and the dialog
        // closes when the request finishes or fails.
        okBtn.setOnClickListener { saveToDevice(false) }

        cancelBtn.setOnClickListener {
            applyLightBuss()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]!!
            // The add button first checks the current bar values against the existing modes and
            // then passes them to onAdd.
            if (item.isAddBtn) {
                if (hasDuplicateValue()) {
                    ToastUtil.showShort(context.resources.getString(R.string.repetition_of_light_value))
                } else {
                    listener?.onAdd(brightnessSeekBar.progress, colorTempSeekBar.progress)
                }
            } else if (!item.isSelected) {
                selectedIndex = position
                for (i in 0 until adapter.data.size) {
                    adapter.data[i]!!.isSelected = (i == position)
                }
                adapter.notifyDataSetChanged()
                brightnessSeekBar.progress = item.brightness.toInt()
                colorTempSeekBar.progress = item.colorTemperature.toInt()
                saveToDevice(true)
            } else if (!readOnly) {
                listener?.onItemEdit(item)
            }
        }

        val seekListener = object : LightControlSeekBar.OnChangeListener {
            override fun onProgressChanged(progress: Int, fromUser: Boolean) {
                // Dragging a bar by hand drops the mode selection, so the next save sends the bar
                // values under mode id "0" rather than the mode's stored values.
                if (fromUser && selectedIndex != -1) {
                    selectedIndex = -1
                    for (i in 0 until adapter.data.size) {
                        adapter.data[i]!!.isSelected = false
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            // Each release of either bar writes to the device silently.
            override fun onStopTrackingTouch() {
                saveToDevice(true)
            }
        }
        colorTempSeekBar.mListener = (seekListener)
        brightnessSeekBar.mListener =(seekListener)
    }

    /**
     * Each flag is set if any mode matches, and the two are checked separately, so a brightness
     * match on one mode and a colour-temperature match on another both count: with modes (50, 30)
     * and (80, 60) and bars at 50 and 60, the result is true. Only the bars that are shown are
     * compared, and with neither shown it returns false. The add-button item holds empty strings
     * and never matches.
     */
    private fun hasDuplicateValue(): Boolean {
        var brightnessMatch = false
        var colorTempMatch = false
        for (item in modeItems) {
            if (brightnessSeekBar.progress.toString() == item.brightness && !brightnessMatch) {
                brightnessMatch = true
            }
            if (colorTempSeekBar.progress.toString() == item.colorTemperature && !colorTempMatch) {
                colorTempMatch = true
            }
        }
        return when {
            hasColorTemp && hasBrightness -> brightnessMatch && colorTempMatch
            hasBrightness -> brightnessMatch
            hasColorTemp -> colorTempMatch
            else -> false
        }
    }

    private fun loadData(updateBuss: Boolean) {
        selectedIndex = -1
        modeItems.clear()
        ioTBean = LightSceneRepository.getLightIoTBean(deviceId)

        propJson = ioTBean?.getProp()
        // The prop JSON is used only for its keys, which decide whether each bar is shown.
        propMap = JsonSerializer.fromJson(propJson, MutableMap::class.java) as Map<String, Any>?
        hasBrightness = propMap?.containsKey("Brightness") ?: false
        hasColorTemp = propMap?.containsKey("ColorTemperature") ?: false

        // Defaults used when there is no buss JSON, when a mode is selected without overriding
        // them, or when the stored values are blank.
        var brightnessVal = 100
        var colorTempVal = 100

        val bussJson = ioTBean?.getBuss()
        if (!bussJson.isNullOrEmpty()) {
            val buss = JsonSerializer.fromJson(
                ioTBean?.getBuss(), LightControlBuss::class.java
            ) as LightControlBuss
            // Only show() refreshes the snapshot, so the Cancel target stays the state from when
            // the dialog opened.
            if (updateBuss) {
                lightControlBuss = buss
            }


            // An empty or "0" mode id means the manual values stored on buss itself apply.
            var modeId = buss.curModeId.ifEmpty { "0" }
            if (modeId == "0") {
                brightnessVal =
                    if (buss.brightness.isEmpty()) 100 else buss.brightness.toInt()
                // A stored 100 is read as 99 for buss and for each mode, so the colour-temperature
                // bar never gets 100; the change is made on the parsed objects.
                if (buss.colorTemperature == "100") {
                    buss.colorTemperature = "99"
                }
                colorTempVal =
                    if (buss.colorTemperature.isEmpty()) 99 else buss.colorTemperature.toInt()
            }

            val modes = buss.modeList

            modeItems.clear()
            if (modes.isNotEmpty()) {
                for (i in modes.indices) {
                    val mode = modes[i]
                    val isSelected = (modeId == mode.modeId)
                    if (mode.colorTemperature == "100") {
                        mode.colorTemperature = "99"
                    }
                    // A mode whose id matches modeId overrides the manual values and becomes the
                    // selection.
                    if (isSelected) {
                        selectedIndex = i
                        brightnessVal = mode.brightness.toInt()
                        colorTempVal = mode.colorTemperature.toInt()
                    }
                    modeItems.add(
                        LightControlItemData(
                            mode.modeId, mode.name, mode.brightness,
                            mode.colorTemperature, isSelected, false
                        )
                    )
                }
            }
        }
        // The add button is appended only while fewer than 6 modes exist: with 5 modes the grid
        // shows 6 items, and with 6 modes it shows no add button.
        if (modeItems.size < 6 && !readOnly) {
            modeItems.add(LightControlItemData("", "", "", "", false, true))
        }
        brightnessTv.visibility = if (hasBrightness) View.VISIBLE else View.GONE
        brightnessSeekBar.visibility = if (hasBrightness) View.VISIBLE else View.GONE
        colorTempTv.visibility = if (hasColorTemp) View.VISIBLE else View.GONE
        colorTempSeekBar.visibility = if (hasColorTemp) View.VISIBLE else View.GONE
        if (hasBrightness) {
            brightnessSeekBar.progress = (brightnessVal)
        }
        if (hasColorTemp) {
            colorTempSeekBar.progress = (colorTempVal)
        }
        @Suppress("UNCHECKED_CAST")
        adapter.setNewInstance(modeItems as MutableList<LightControlItemData?>)
        adapter.notifyDataSetChanged()
    }

    private fun saveToDevice(silent: Boolean) {
        currentTask?.cancelRequest()
        currentTask = null

        val ioTBean = LightSceneRepository.getLightIoTBean(deviceId)
        if (ioTBean != null) {
            val json: String
            // A selected mode sends its own id and stored values; otherwise the current bar
            // positions are sent with mode id "0".
            if (selectedIndex > -1) {
                val item = modeItems[selectedIndex]
                json = LightSceneRepository.buildModeJson(
                    ioTBean,
                    item.modeId,
                    item.brightness,
                    item.colorTemperature
                )
            } else {
                json =  LightSceneRepository.buildModeJson(
                    ioTBean, "0",
                    brightnessSeekBar.progress.toString(),
                    colorTempSeekBar.progress.toString()
                )
            }
            // Silent writes show no loading indicator and no error toast, and leave the dialog
            // open whatever the result.
            if (!silent) {
                loadingDialog.showLoading(context)
            }
            currentTask = iotInstance.setInIoTBuss(ioTBean.getIoTType(), ioTBean.getIoTId(), json, object : IResultCallback {
                override fun onError(errCode: Int) {
                    if (!silent) {
                        ToastUtil.showShort(context.resources.getString(R.string.save_faild))
                        loadingDialog.dismissAll()
                        dialog.dismissAll()
                    }
                }

                override fun onSuccess() {
                    if (!silent) {
                        loadingDialog.dismissAll()
                        dialog.dismissAll()
                    }
                }
            })
        } else if (!silent) {
            dialog.dismissAll()
        }
    }

    /**
     * Host callbacks: onItemEdit gets the tapped selected mode, onAdd gets the current bar values,
     * and onDismiss runs when the dialog closes.
     */
    interface LightControlListener {
        fun onItemEdit(data: LightControlItemData)
        fun onAdd(brightnessVal: Int, colorTemperatureVal: Int)
        fun onDismiss()
    }
}
