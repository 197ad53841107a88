/*
 * Builds and edits the list of alert events shown in a camera's event alert settings, and offers
 * helpers for those screens. refreshAlertEvents reads the device's detection entity and, outside
 * limited flow, the SDK's algorithm event list. It turns each known event into an AlertEventModel
 * in the shared observable list. setEventOpen writes toggles back to the same cached entity, so
 * both methods act on one DeviceDetectEntity. The other members map event ids to labels, join
 * trigger names, and show a bottom seconds picker that returns its choice through a callback.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TriggerInfoBean
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.view.WheelView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel
import callback.IntCallback

class EventAlertViewModel : ViewModel() {

    /**
     * Returned as is by getAlertEvents and changed in place, so bound views see each add and
     * remove without the list being replaced.
     */
    private val alertEvents = ObservableArrayList<AlertEventModel>()
    /**
     * Fetched lazily by refreshAlertEvents or setEventOpen and kept for the ViewModel's life; once
     * set, later calls with a different deviceId still use this entity.
     */
    private var detectEntity: DeviceDetectEntity? = null

    fun getAlertEvents(): ObservableArrayList<AlertEventModel> {
        return alertEvents
    }

    /**
     * Does nothing for a null or empty deviceId. With isLimitedFlow, only the 100000 entry is
     * built, and only when the device has a motion alarm policy; otherwise one entry is built per
     * id in the SDK's algorithm event list.
     */
    fun refreshAlertEvents(isLimitedFlow: Boolean, deviceId: String?) {
        if (!TextUtils.isEmpty(deviceId)) {
            if (detectEntity == null) {
                detectEntity = DeviceDetectEntity.getInstance(deviceId)
            }
            if (isLimitedFlow) {
                // Limited flow only offers the main detection alarm
                if (DeviceManager.getInstance().hasMotionAlarmPolicy(deviceId)) {
                    val eventId = 100000
                    val alertEvent = AlertEventModel()
                    alertEvent.eventId = eventId
                    alertEvent.deviceId = deviceId!!
                    alertEvent.serviceOpenFlag = true
                    alertEvent.eventName =
                        HmBaseApplication.getInstance().getString(R.string.detection_alarm)
                    // A null entity counts as off here, whereas the full branch below returns
                    // early instead.
                    alertEvent.open = detectEntity?.mainOpenFlag == true
                    if (!TextUtils.isEmpty(alertEvent.eventName)) {
                        // An entry already in the list, as judged by AlertEventModel equality, is
                        // removed and appended again, so it takes the fresh values and moves to
                        // the end rather than being duplicated.
                        if (alertEvents.contains(alertEvent)) {
                            alertEvents.remove(alertEvent)
                            alertEvents.add(alertEvent)
                        } else {
                            alertEvents.add(alertEvent)
                        }
                    }
                }
            } else {
                // Shadows the field with a non-null local so the when branches can read it
                // directly; without an entity no events are added.
                val detectEntity = detectEntity ?: return
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents
                    .eventIdList?.forEach { eventInfoBean ->
                        val eventId = eventInfoBean.eventId
                        val alertEvent = AlertEventModel()
                        alertEvent.eventId = eventId
                        alertEvent.deviceId = deviceId!!
                        // serviceOpenFlag comes from the SDK's openFlag, where only 1 means true,
                        // while open comes from the entity's per-event switch.
                        alertEvent.serviceOpenFlag = eventInfoBean.openFlag == 1
                        // Ids outside these four get no name here, so they are added only if
                        // AlertEventModel already carries a non-empty eventName.
                        when (eventId) {
                            200001 -> {
                                alertEvent.eventName =
                                    HmBaseApplication.getInstance().getString(R.string.bird_detection)
                                alertEvent.open = detectEntity.isBirdDetection
                            }

                            200002 -> {
                                alertEvent.eventName = HmBaseApplication.getInstance()
                                    .getString(R.string.bird_recognition)
                                alertEvent.open = detectEntity.isBirdRecognition
                            }

                            200003 -> {
                                alertEvent.eventName = HmBaseApplication.getInstance()
                                    .getString(R.string.squirrel_detection)
                                alertEvent.open = detectEntity.isSquirrelDetection
                            }

                            100000 -> {
                                alertEvent.eventName =
                                    HmBaseApplication.getInstance().getString(R.string.detection_alarm)
                                alertEvent.open = detectEntity.mainOpenFlag
                            }
                        }

                        if (!TextUtils.isEmpty(alertEvent.eventName)) {
                            if (alertEvents.contains(alertEvent)) {
                                alertEvents.remove(alertEvent)
                                alertEvents.add(alertEvent)
                            } else {
                                alertEvents.add(alertEvent)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Maps an event id to its label resource; any id not listed, such as 200001 or 100000, falls
     * back to detection_alarm.
     */
    fun getEventNameResId(eventId: Int): Int {
        return when (eventId) {
            200002 -> R.string.bird_recognition
            200003 -> R.string.squirrel_detection
            100002 -> R.string.face_detection
            100015 -> R.string.face_detection
            200004, 100002 -> R.string.face_recognition
            100010 -> R.string.area_intrusion_warning
            100011 -> R.string.zone_exit_prompt
            100021 -> R.string.stay_reminder
            200005 -> R.string.flow_statistics
            300001 -> R.string.periodic_reminder
            103401 -> R.string.gesture_call
            300008 -> R.string.device_offline_alarm_title
            else -> R.string.detection_alarm
        }
    }

    /**
     * Only 200001, 200002 and 200003 change the entity; any other id, including 100000, is
     * ignored.
     */
    fun setEventOpen(deviceId: String?, eventId: Int, isOpen: Boolean) {
        if (detectEntity == null) {
            detectEntity = DeviceDetectEntity.getInstance(deviceId)
        }

        when (eventId) {
            200001 -> detectEntity?.isBirdDetection = isOpen
            200002 -> detectEntity?.isBirdRecognition = isOpen
            200003 -> detectEntity?.isSquirrelDetection = isOpen
        }
    }

    /**
     * Joins the names of enabled human, vehicle and pet triggers with 、 in list order; triggers
     * whose openFlag is not 1, whose eventId is 0, or whose id is another value add nothing. For
     * example, open triggers 100001 then 102900 give the human name, 、, then the pet name.
     */
    fun getEventNames(index: Int, triggerList: List<TriggerInfoBean>): String {
        var event = ""
        triggerList.forEach { triggerInfoBean ->
            if (triggerInfoBean.openFlag == 1 && triggerInfoBean.eventId != 0) {
                // The separator is added only before a name that will actually be appended, so
                // other ids never leave a dangling 、.
                if (event.isNotEmpty() && triggerInfoBean.eventId in listOf(100001, 100009, 102900)) {
                    event += "、"
                }
                when (triggerInfoBean.eventId) {
                    100001 -> {
                        event += HmBaseApplication.getInstance().getString(R.string.ai_name_human)
                    }

                    100009 -> {
                        event += HmBaseApplication.getInstance().getString(R.string.ai_name_vehicle)
                    }

                    102900 -> {
                        event += HmBaseApplication.getInstance().getString(R.string.ai_name_pet)
                    }
                }
            }
        }
        return event
    }

    /**
     * Builds a new list on each access; the number before the space is what the picker parses back
     * into seconds.
     */
    val secondsOptions: List<String>
        get() {
            val secondsList = ArrayList<String>()
            secondsList.add("3 s")
            secondsList.add("5 s")
            secondsList.add("10 s")
            secondsList.add("15 s")
            secondsList.add("20 s")
            secondsList.add("25 s")
            secondsList.add("30 s")
            return secondsList
        }

    /**
     * Used instead of secondsOptions when showTimeSelector is called with type "stay".
     */
    val staySecondsOptions: List<String>
        get() {
            val stayList = ArrayList<String>()
            stayList.add("2 s")
            stayList.add("5 s")
            stayList.add("10 s")
            stayList.add("15 s")
            stayList.add("30 s")
            stayList.add("60 s")
            stayList.add("120 s")
            stayList.add("180 s")
            stayList.add("240 s")
            stayList.add("300 s")
            return stayList
        }

    /**
     * Shows the dialog first, then fills its wheel; the chosen value reaches the caller only on
     * confirm, and both buttons close dialogs through DialogHelper.dismissAll.
     */
    fun showTimeSelector(
        context: Activity,
        title: String,
        type: String,
        seconds: Int,
        selectTimeCallback: IntCallback<Int>
    ) {
        val instance = DialogHelper.getInstance()
        val bottomView = LayoutInflater.from(context).inflate(R.layout.bottom_seconds_selector, null)
        instance.showFullWidthDialog(context, bottomView)
        val wheelView: WheelView = bottomView.findViewById(R.id.set_watch_ptz_wheel_view)
        val titleTextView: TextView = bottomView.findViewById(R.id.set_watch_ptz_title)
        titleTextView.text = title
        val cancelBtn = bottomView.findViewById<TextView>(R.id.cancel_btn)
        val confirmBtn = bottomView.findViewById<TextView>(R.id.confirm_btn)
        val items = if ("stay" == type) staySecondsOptions else secondsOptions
        wheelView.setSelectColor(ContextCompat.getColor(context, R.color.color_333333))
        wheelView.setLineColor(ContextCompat.getColor(context, R.color.color_D1D1D1))
        wheelView.items = items
        // Preselects the current value by matching its label, e.g. 10 becomes "10 s", index 2 in
        // secondsOptions; a value not in the list gives indexOf -1.
        wheelView.seletion = items.indexOf(seconds.toString() + " s")
        wheelView.setPageType(1000)
        wheelView.setLineColor(ContextCompat.getColor(context, R.color.color_D1D1D1))
        confirmBtn.setOnClickListener { v ->
            val seletedItem = wheelView.seletedItem!!
            // Takes the text before the space, so "15 s" is passed on as 15.
            selectTimeCallback.accept(seletedItem.split(" ")[0].toInt())
            instance.dismissAll()
        }
        cancelBtn.setOnClickListener { v -> instance.dismissAll() }
    }

    companion object
}
