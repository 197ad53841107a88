/*
 * Builds and shows the playback pickers: a speed menu, a month calendar with marked record days, a
 * Persian-calendar date dialog, a three-wheel time picker, and a checklist of sub-devices not
 * already in the caller's list. Each choice is reported through OnResultListener.onResult, as an
 * Int speed, a date string, an "HH:mm:ss" string or a list of NvrSubDevInfoBean. The speed,
 * calendar and time views, with the DialogHelper that shows them, are built on the first show and
 * kept in fields. Later shows detach them from their old parent and show them again, so the
 * callback passed on that first show is the one kept. The sub-device and Persian dialogs are
 * rebuilt on every call.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import nvr.ui.adapter.SelectSubDeviceAdapter
import callback.OnResultListener
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.CivilDate
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate
import com.evlevio.smarthome.viewer.ui.persiancalendar.view.dialog.PersianCaldroidDialog
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.torrelia.framwork.view.threeDWheel.WheelView
import com.torrelia.hubiotmodule.R
import app.util2.DialogHelper
import app.callbacks.ItemClickListener
import app.device.DensityUtils
import app.device.NvrSubDeviceCache
import wheel.NumericWheelAdapter

/**
 * 视频播放界面中的选择器面板，负责展示日期、播放速度、时间和子设备选择等对话框。
 * 各面板的视图与对话框作为字段保存，由同一实例再次显示时复用。
 */
class NvrVideoPickerPanel {
    /**
     * speedPanelView is what the speed show methods display and test for a first build. It ends up
     * the same object as speedMenuView, which createSpeedPanel inflates once and returns on every
     * later call.
     */
    private var speedPanelView: View? = null
    /**
     * Obtained on the first speed show and reused for every later show of that panel. The row
     * handlers dismiss through the helper passed when the menu was built.
     */
    private var speedPanelController: DialogHelper? = null
    private var speedMenuView: View? = null
    /**
     * Tick marks, one per speed row. updateSpeedMarks keeps exactly one of them visible for a
     * recognised speed.
     */
    private var speedCommonMark: View? = null
    private var speed2xMark: View? = null
    private var speed3xMark: View? = null
    private var speed8xMark: View? = null
    private var speed16xMark: View? = null
    /**
     * Built once by createCalendarView on the first calendar show and reused by both calendar show
     * methods.
     */
    private var calendarPanelView: View? = null
    private var calendarPanelController: DialogHelper? = null
    /**
     * Set by createCalendarView and read by markRecordDates, the month arrows and every scroll to
     * a requested date. While it is null those calls do nothing.
     */
    private var calendarView: CalendarView? = null
    private var timePanelView: View? = null
    private var timePanelController: DialogHelper? = null
    /**
     * Assigned by createTimePickerView. They persist with the kept view, so onTimeOkClicked reads
     * the positions of the same wheels that the time show methods move.
     */
    private var hourWheel: WheelView? = null
    private var minuteWheel: WheelView? = null
    private var secondWheel: WheelView? = null

    /**
     * Item-click listener for the portrait sub-device list. After each click it rescans the whole
     * list. The confirm button is enabled, with the active text color, while at least one item is
     * selected. It is disabled and greyed once none is, and an empty list also disables it.
     */
    private class SelectDeviceOkButtonUpdater(private val button: AppCompatButton, private val activity: Activity) : ItemClickListener<List<NvrSubDevInfoBean>> {
        private fun updateConfirmButtonState(t: List<NvrSubDevInfoBean>, i: Int) {
            var hasSelect = false
            for (nvrSubDevInfoBean in t) {
                if (nvrSubDevInfoBean.isSelect) {
                    hasSelect = true
                    button.isEnabled = true
                    button.setTextColor(ContextCompat.getColor(activity, R.color.color_30A4FF))
                }
            }
            // The loop only sets the enabled state, so the disabled state is applied once after
            // the scan when no selected item was found.
            if (!hasSelect) {
                button.isEnabled = false
                button.setTextColor(ContextCompat.getColor(activity, R.color.color_A3A3A3))
            }
        }

        /**
         * The click payload is cast to the item list, and any other payload type makes the cast
         * throw.
         */
        override fun onItemClick(t: Any?, i: Int) {
            @Suppress("UNCHECKED_CAST")
            updateConfirmButtonState(t as List<NvrSubDevInfoBean>, i)
        }
    }

    /**
     * Shows a bottom dialog listing the cached sub-devices of deviceId, minus those already in
     * currenDataList. A null or empty deviceId returns before anything is inflated. The confirm
     * button keeps the state the layout gives it until the first item click.
     */
    fun showSelectDeviceDialog(activity: Activity, currenDataList: List<NvrSubDevInfoBean>, deviceId: String?, callback: OnResultListener) {
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        // The helper is captured by both button lambdas, so cancel and confirm dismiss through the
        // same instance that shows the dialog.
        val dialogHelper = DialogHelper.getInstance()
        val view = LayoutInflater.from(activity).inflate(R.layout.select_sub_device_dialog_layout, null, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.sub_device_list)
        val cancelBtn = view.findViewById<AppCompatButton>(R.id.cancel_btn)
        val selectSubDeviceAdapter = SelectSubDeviceAdapter()
        cancelBtn.setOnClickListener { onSelectDeviceCancelClicked(dialogHelper, it) }
        val button = view.findViewById<AppCompatButton>(R.id.ok_btn)
        button.setOnClickListener { onSelectDeviceOkClicked(selectSubDeviceAdapter, callback, dialogHelper, it) }
        // 1 is the vertical orientation for both LinearLayoutManager and DividerItemDecoration, so
        // the list runs vertically with dividers between rows.
        recyclerView.layoutManager = LinearLayoutManager(activity, 1, false)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                1
            )
        )
        recyclerView.adapter = selectSubDeviceAdapter
        // The cache result is cast to a mutable list and filtered in place. Any entry that
        // currenDataList contains, matched through equals, is removed, so devices already in the
        // caller's list are not offered again. A result that is not a MutableList makes the cast
        // throw.
        val subDevices = NvrSubDeviceCache.getSubDevices(deviceId) as MutableList<NvrSubDevInfoBean>
        val iterator = subDevices.iterator()
        while (iterator.hasNext()) {
            if (currenDataList.contains(iterator.next())) {
                iterator.remove()
            }
        }
        selectSubDeviceAdapter.setItems(subDevices)
        // The listener is attached after the items are set, so the first click already sees the
        // filtered list.
        selectSubDeviceAdapter.setItemClickListener(SelectDeviceOkButtonUpdater(button, activity))
        dialogHelper.showBottomDialog(activity, view)
        dialogHelper.setDialogCancelable(true)
    }

    private fun onSelectDeviceCancelClicked(dialogHelper: DialogHelper, view: View) {
        dialogHelper.dismissAll()
    }

    /**
     * Removes the unselected items through the iterator of the list getItems returns. It clears
     * isSelect on every item it visits, kept or removed, so the chosen beans reach the callback
     * with isSelect false. For example, items A, B and C with only B ticked leave the list as B,
     * with B.isSelect false. It then reports getItems() and closes all dialogs.
     */
    private fun onSelectDeviceOkClicked(selectSubDeviceAdapter: SelectSubDeviceAdapter, callback: OnResultListener, dialogHelper: DialogHelper, view: View) {
        val items = selectSubDeviceAdapter.getItems()
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val nvrSubDevInfoBean = iterator.next()
            if (!nvrSubDevInfoBean.isSelect) {
                iterator.remove()
            }
            nvrSubDevInfoBean.isSelect = false
        }
        callback.onResult(selectSubDeviceAdapter.getItems())
        dialogHelper.dismissAll()
    }

    /**
     * Opens a fresh PersianCaldroidDialog through the activity's support FragmentManager, tagged
     * with the dialog class name. The activity must be a FragmentActivity or the cast at the show
     * call throws. isLand is forwarded to setLand.
     */
    fun showPersianCalendarDialog(activity: Activity, dateTime: String?, isLand: Boolean, list: List<String>?, callback: OnResultListener) {
        val persianCaldroidDialog = PersianCaldroidDialog()
        persianCaldroidDialog.setUiType(false)
        persianCaldroidDialog.setLand(isLand)
        persianCaldroidDialog.setOnDateSetListener { dialog, persianDate ->
            onPersianDateSelected(callback, dialog, persianDate)
        }
        try {
            // dateTime is read as a date, a space, then the rest. The date part is split on "-" into
            // year, month and day, and converted from civil to Persian before preselecting. A part
            // that is missing or not numeric throws. That is logged, and the dialog opens without
            // a preset date.
            val split = dateTime?.split(" ")
            if (split != null && split.size >= 1 && !TextUtils.isEmpty(split[0])) {
                val split2 = split[0].split("-")
                persianCaldroidDialog.setSelectedDate(
                    DateConverter.civilToPersian(
                        CivilDate(
                            split2[0].toInt(),
                            split2[1].toInt(),
                            split2[2].toInt()
                        )
                    )
                )
            }
        } catch (th: Exception) {
            ZJLog.d("NVRSubDeviceDialog", "日期错乱 e:${th.message}")
        }
        persianCaldroidDialog.show((activity as FragmentActivity).getSupportFragmentManager(), PersianCaldroidDialog::class.java.getName())
    }

    /**
     * The picked Persian date is converted back to a civil date, and its formatDate is reported
     * before the dialog closes itself.
     */
    private fun onPersianDateSelected(callback: OnResultListener, dialog: PersianCaldroidDialog, persianDate: PersianDate) {
        callback.onResult(DateConverter.persianToCivil(persianDate).formatDate)
        dialog.dismiss()
    }

    private fun onLandSubDeviceCancelClicked(dialogHelper: DialogHelper, view: View) {
        dialogHelper.dismissAll()
    }

    /**
     * Mirrors the portrait updater for the landscape list. The ok button is enabled with the
     * active color while any item is selected, and disabled and grey otherwise.
     */
    private class SubDeviceOkButtonUpdater(private val button: AppCompatButton, private val activity: Activity) : ItemClickListener<List<NvrSubDevInfoBean>> {
        private fun updateOkButtonState(t: List<NvrSubDevInfoBean>, i: Int) {
            var hasSelect = false
            for (nvrSubDevInfoBean in t) {
                if (nvrSubDevInfoBean.isSelect) {
                    hasSelect = true
                    button.isEnabled = true
                    button.setTextColor(ContextCompat.getColor(activity, R.color.color_30A4FF))
                }
            }
            if (!hasSelect) {
                button.isEnabled = false
                button.setTextColor(ContextCompat.getColor(activity, R.color.color_A3A3A3))
            }
        }

        override fun onItemClick(t: Any?, i: Int) {
            @Suppress("UNCHECKED_CAST")
            updateOkButtonState(t as List<NvrSubDevInfoBean>, i)
        }
    }

    /**
     * Landscape counterpart of showSelectDeviceDialog, with the same early return on an empty
     * deviceId and the same filtering of cached sub-devices. It inflates the landscape layout
     * instead and shows it with showSizedDialog at 375dp rather than as a bottom dialog.
     */
    fun showLandSubDeviceDialog(activity: Activity, currenDataList: List<NvrSubDevInfoBean>, deviceId: String?, callback: OnResultListener) {
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        val dialogHelper = DialogHelper.getInstance()

        val view = LayoutInflater.from(activity).inflate(R.layout.land_select_sub_device_dialog_layout, null, false)
        // 限定弹窗高度
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dp2px(activity, 375f)
        )
        val recyclerView = view.findViewById<RecyclerView>(R.id.sub_device_list)
        val cancelBtn = view.findViewById<AppCompatButton>(R.id.cancel_btn)
        val selectSubDeviceAdapter = SelectSubDeviceAdapter()
        cancelBtn.setOnClickListener { onLandSubDeviceCancelClicked(dialogHelper, it) }
        val button = view.findViewById<AppCompatButton>(R.id.ok_btn)
        button.setOnClickListener { onLandSubDeviceOkClicked(selectSubDeviceAdapter, callback, dialogHelper, it) }

        // 垂直方向上排列
        recyclerView.layoutManager = LinearLayoutManager(activity, 1, false)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                1
            )
        )
        recyclerView.adapter = selectSubDeviceAdapter

        val subDevices = NvrSubDeviceCache.getSubDevices(deviceId) as MutableList<NvrSubDevInfoBean>
        val iterator = subDevices.iterator()
        while (iterator.hasNext()) {
            if (currenDataList.contains(iterator.next())) {
                iterator.remove()
            }
        }
        selectSubDeviceAdapter.setItems(subDevices)
        selectSubDeviceAdapter.setItemClickListener(SubDeviceOkButtonUpdater(button, activity))
        dialogHelper.showSizedDialog(
            activity,
            DensityUtils.dp2px(activity, 375f),
            view
        )
        dialogHelper.setDialogCancelable(true)
    }

    /**
     * Filters and clears isSelect exactly like the portrait handler. The callback receives the
     * iterated list itself, so it gets the list after the unselected items were removed.
     */
    private fun onLandSubDeviceOkClicked(selectSubDeviceAdapter: SelectSubDeviceAdapter, callback: OnResultListener, dialogHelper: DialogHelper, view: View) {
        val items = selectSubDeviceAdapter.getItems()
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val nvrSubDevInfoBean = iterator.next()
            if (!nvrSubDevInfoBean.isSelect) {
                iterator.remove()
            }
            nvrSubDevInfoBean.isSelect = false
        }
        callback.onResult(items)
        dialogHelper.dismissAll()
    }

    /**
     * Inflates the time layout and configures three wheels: hours 0..23, minutes 0..59 and seconds
     * 0..59, each starting at item 0. The ok and cancel listeners capture dialogHelper and
     * callback from this call, so a view reused later keeps reporting to this callback.
     */
    fun createTimePickerView(activity: Activity, dialogHelper: DialogHelper, callback: OnResultListener): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.nvr_subdevice_timer_selector_layout, null)
        val cancelBtn = view.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val okBtn = view.findViewById<AppCompatTextView>(R.id.ok_btn)
        WheelView.setTimeNum(arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"))
        hourWheel = view.findViewById<WheelView>(R.id.hour)
        // The !! requires the layout to contain the hour wheel id, and a missing view throws here.
        // The minute and second wheels below follow the same rule.
        setupWheel(
            hourWheel!!,
            activity,
            23,
            activity.getString(R.string.hour_label),
            1
        )
        // Horizontal text offsets differ per wheel: 50 for hours, 0 for minutes and -50 for
        // seconds. None of the three wheels wraps around at its ends.
        hourWheel?.setTextXOffset(50)
        hourWheel?.setCyclic(false)
        minuteWheel = view.findViewById<WheelView>(R.id.min)
        setupWheel(
            minuteWheel!!,
            activity,
            59,
            activity.getString(R.string.device_list_img_screenshots_min),
            2
        )
        minuteWheel?.setTextXOffset(0)
        minuteWheel?.setCyclic(false)
        secondWheel = view.findViewById<WheelView>(R.id.seconds)
        setupWheel(
            secondWheel!!,
            activity,
            59,
            activity.getString(R.string.date_second_label),
            3
        )
        secondWheel?.setTextXOffset(-50)
        secondWheel?.setCyclic(false)
        cancelBtn.setOnClickListener { onTimeCancelClicked(dialogHelper, it) }
        okBtn.setOnClickListener { onTimeOkClicked(dialogHelper, callback, it) }
        return view
    }

    /**
     * The dialogs are dismissed before the wheels are read. Each current item equals its value
     * because every adapter starts at 0, and each value below 10 gets a leading "0". For example,
     * 9, 0 and 42 give "09:00:42", and 14, 30 and 5 give "14:30:05".
     */
    private fun onTimeOkClicked(dialogHelper: DialogHelper, callback: OnResultListener, view: View?) {
        dialogHelper.dismissAll()
        val hour = hourWheel?.getCurrentItem()
        val current2 = minuteWheel?.getCurrentItem()
        val current3 = secondWheel?.getCurrentItem()
        callback.onResult((if ((hour ?: 0) < 10) "0" + hour else hour).toString() + ":" + (if ((current2 ?: 0) < 10) "0" + current2 else current2) + ":" + if ((current3 ?: 0) < 10) "0" + current3 else current3)
    }

    private fun onTimeCancelClicked(dialogHelper: DialogHelper, view: View?) {
        dialogHelper.dismissAll()
    }

    /**
     * maxValue is the inclusive maximum for NumericWheelAdapter(0, maxValue), so 23 gives hours
     * 0..23 and 59 gives 0..59. wheelType picks the type: 1 hour, 2 minute, 3 second. Any other
     * value sets no type.
     */
    fun setupWheel(wheelView: WheelView, activity: Activity, maxValue: Int, label: String, wheelType: Int) {
        wheelView.setGravity(Gravity.CENTER)
        when (wheelType) {
            1 -> wheelView.setHourType(true)
            2 -> wheelView.setMinuteType(true)
            3 -> wheelView.setSecondType(true)
        }
        wheelView.setCenterLabel(false)
        wheelView.setCurrentItem(0)
        wheelView.setTextSize(16F)
        wheelView.setLineSpacingMultiplier(2.2F)
        wheelView.setDividerColor(ContextCompat.getColor(activity, R.color.color_f7f7f7))
        wheelView.setTextColorOut(ContextCompat.getColor(activity, R.color.color_999999))
        wheelView.setTextColorCenter(ContextCompat.getColor(activity, R.color.color_333333))
        wheelView.setItemsVisibleCount(7)
        wheelView.setLabel(label)
        wheelView.setAdapter(NumericWheelAdapter(0, maxValue))
    }

    fun showCalendarPanel(activity: Activity, dateTime: String?, list: List<String>?, callback: OnResultListener) {
        // The callback and list are bound only when the view is first built. Later calls reuse the
        // first listener and the first record marks, and only re-scroll to dateTime.
        if (calendarPanelView == null) {
            calendarPanelController = DialogHelper.getInstance()
            calendarPanelView = createCalendarView(activity, calendarPanelController!!, dateTime, list, callback)
        } else {
            // A view that still has a parent cannot be added to the new dialog, so the kept view
            // is removed first. This requires its parent to be a FrameLayout, and a null parent or
            // another type makes the cast throw.
            val viewGroup = calendarPanelView!!.getParent() as FrameLayout
            viewGroup.removeView(calendarPanelView)
        }
        // On the first call createCalendarView has already scrolled to dateTime, so this repeats
        // that scroll. On later calls it is the only scroll. A missing or non-numeric date part
        // throws, is logged, and the calendar stays where it was.
        try {
            val split = dateTime?.split(" ")
            if (split != null && split.size >= 1 && !TextUtils.isEmpty(split[0])) {
                val split2 = split[0].split("-")
                calendarView?.scrollToCalendar(split2[0].toInt(), split2[1].toInt(), split2[2].toInt())
            }
        } catch (th: Exception) {
            ZJLog.d("NVRSubDeviceDialog", "日期错乱 e:${th.message}")
        }
        if (calendarPanelController != null) {
            calendarPanelController!!.showBottomDialog(activity, calendarPanelView!!)
        }
        calendarPanelController?.setDialogCancelable(true)
    }

    /**
     * Same reuse and scrolling as showCalendarPanel, but the panel is shown through
     * showSizedDialog at 375dp.
     */
    fun showCalendarPanelAnimated(activity: Activity, dateTime: String?, list: List<String>?, callback: OnResultListener) {
        if (calendarPanelView == null) {
            calendarPanelController = DialogHelper.getInstance()
            calendarPanelView = createCalendarView(activity, calendarPanelController!!, dateTime, list, callback)
        } else {
            // Besides detaching, the layout params are reset to MATCH_PARENT in both directions
            // so the view fills the 375dp sized dialog.
            val viewGroup = calendarPanelView!!.getParent() as FrameLayout
            viewGroup.removeView(calendarPanelView)
            calendarPanelView!!.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        try {
            val split = dateTime?.split(" ")
            if (split != null && split.size >= 1 && !TextUtils.isEmpty(split[0])) {
                val split2 = split[0].split("-")
                calendarView?.scrollToCalendar(split2[0].toInt(), split2[1].toInt(), split2[2].toInt())
            }
        } catch (th: Exception) {
            ZJLog.d("NVRSubDeviceDialog", "日期错乱 e:${th.message}")
        }
        if (calendarPanelController != null) {
            calendarPanelController!!.showSizedDialog(
                activity,
                DensityUtils.dp2px(activity, 375f),
                calendarPanelView!!
            )
        }
        calendarPanelController?.setDialogCancelable(true)
    }

    /**
     * Reports a day only when the calendar marks it selected, and calls with isSelected false are
     * ignored. The day comes from calendar.toString(), read as yyyyMMdd and sliced into
     * yyyy-MM-dd. All dialogs are dismissed after the callback runs.
     */
    private class CalendarSelectListener(private val callback: OnResultListener, private val dialogHelper: DialogHelper) : CalendarView.OnCalendarSelectListener {
        override fun onCalendarSelect(calendar: Calendar?, isSelected: Boolean) {
            if (isSelected) {
                var selectDay = ""
                try {
                    // A null calendar gives the string "null" through Kotlin's toString on
                    // nullable values. The second substring then throws, and selectDay stays
                    // empty.
                    val calendarStr = calendar.toString()
                    selectDay = (calendarStr.substring(0, 4) + "-" + calendarStr.substring(4, 6)
                            + "-" + calendarStr.substring(6, 8))
                } catch (th: Exception) {
                    th.printStackTrace()
                }
                // Fallback used when slicing failed: the same string is reformatted through
                // ZJUtil.dateString2dateString from the yyyyMMdd pattern to yyyy-MM-dd.
                if (selectDay.length == 0) {
                    selectDay = ZJUtil.dateString2dateString(calendar.toString(), "yyyyMMdd", "yyyy-MM-dd")
                }
                callback.onResult(selectDay)
                dialogHelper.dismissAll()
            }
        }

        override fun onCalendarOutOfRange(calendar: Calendar?) {
        }
    }

    /**
     * Builds a map of Calendar objects keyed by each one's toString() and hands it to
     * setSchemeDate, so those days are marked. Duplicate dates collapse into one key. A null or
     * empty list returns without calling setSchemeDate, so marks set earlier stay. Each date is
     * parsed inside its own try, so a bad entry is skipped and the rest still count.
     */
    fun markRecordDates(list: List<String>?) {
        val hashMap = HashMap<String, Calendar>()
        if (list != null && list.isNotEmpty()) {
            for (date in list) {
                try {
                    ZJLog.i("NvrMultiPlay", "onGetTimeLineCalendar: $date")
                    var year = 0
                    var month = 0
                    var day = 0
                    // In RTL layouts the year, month and day are cut at fixed positions,
                    // characters 0-4, 5-7 and 8-10, which fits a yyyy-MM-dd string. Otherwise
                    // ZJUtil reformats the string into its year, month and day parts.
                    if (ZJUtil.isRtl()) {
                        try {
                            year = date.substring(0, 4).toInt()
                            month = date.substring(5, 7).toInt()
                            day = date.substring(8, 10).toInt()
                        } catch (th: Exception) {
                            th.printStackTrace()
                        }
                    } else {
                        year = ZJUtil.dateString2dateString(date, "yyyy-MM-dd", "yyyy").toInt()
                        month = ZJUtil.dateString2dateString(date, "yyyy-MM-dd", "MM").toInt()
                        day = ZJUtil.dateString2dateString(date, "yyyy-MM-dd", "dd").toInt()
                    }
                    val createCalendar = createCalendar(year, month, day)
                    hashMap[createCalendar.toString()] = createCalendar
                } catch (th2: Exception) {
                    th2.printStackTrace()
                }
            }
            calendarView?.setSchemeDate(hashMap)
        }
    }

    /**
     * Inflates the calendar layout and stores its CalendarView in the calendarView field before
     * anything else uses it, because markRecordDates and the scroll both act through that field.
     * The year and month labels start from getCurYear and getCurMonth. After that they are
     * refreshed by the month change listener whenever the shown month changes.
     */
    fun createCalendarView(activity: Activity, dialogHelper: DialogHelper, dateTime: String?, list: List<String>?, callback: OnResultListener): View {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.nvr_video_calendar_layout, null, false)
        val arrowLeftBtn = inflate.findViewById<View>(R.id.arrow_left_btn)
        val arrowRightBtn = inflate.findViewById<View>(R.id.arrow_right_btn)
        val yearText = inflate.findViewById<TextView>(R.id.calendar_year_text)
        val monthText = inflate.findViewById<TextView>(R.id.calendar_month_text)
        calendarView = inflate.findViewById<CalendarView>(R.id.calendar_view)
        // markRecordDates catches errors per date, so a malformed dateTime is what normally
        // reaches this catch.
        try {
            markRecordDates(list)
            val split = dateTime?.split(" ")
            if (split != null && split.size >= 1 && !TextUtils.isEmpty(split[0])) {
                val split2 = split[0].split("-")
                calendarView?.scrollToCalendar(split2[0].toInt(), split2[1].toInt(), split2[2].toInt())
            }
        } catch (th: Exception) {
            ZJLog.d("NVRSubDeviceDialog", "\u65e5\u671f\u9519\u4e71 e:${th.message}")
        }
        yearText.setText(calendarView?.getCurYear().toString())
        monthText.setText(calendarView?.getCurMonth().toString())
        // The arrows only page the calendar. The label update comes from the month change listener
        // set below.
        arrowLeftBtn.setOnClickListener { onPrevMonthClicked(it) }
        arrowRightBtn.setOnClickListener { onNextMonthClicked(it) }
        // Selection is reported through a CalendarSelectListener that holds the callback and
        // dialogHelper from this call.
        calendarView?.setOnCalendarSelectListener(CalendarSelectListener(callback, dialogHelper))
        calendarView?.setOnMonthChangeListener { year: Int, month: Int -> updateYearMonthLabels(yearText, monthText, year, month) }
        return inflate
    }

    private fun onNextMonthClicked(view: View?) {
        calendarView?.scrollToNext(true)
    }

    private fun onPrevMonthClicked(view: View?) {
        calendarView?.scrollToPre(true)
    }

    /**
     * Both labels show plain numbers with no zero padding, so month 3 appears as "3".
     */
    private fun updateYearMonthLabels(yearText: TextView, monthText: TextView, year: Int, month: Int) {
        yearText.setText(java.lang.String.valueOf(year))
        monthText.setText(java.lang.String.valueOf(month))
    }

    /**
     * Only year, month and day are set. markRecordDates uses the result's toString() as its map
     * key.
     */
    fun createCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.setYear(year)
        calendar.setMonth(month)
        calendar.setDay(day)
        return calendar
    }

    /**
     * Inflates the speed menu only while speedMenuView is null, and returns the same view after
     * that. Its listeners therefore capture callback and dialogHelper from the first call only.
     * Each row dismisses through dialogHelper, reports its speed value and moves the tick mark.
     * Cancel only dismisses.
     */
    fun createSpeedPanel(activity: Activity, callback: OnResultListener, dialogHelper: DialogHelper): View? {
        if (speedMenuView == null) {
            speedMenuView = LayoutInflater.from(activity).inflate(R.layout.video_speed_select, null, false)
            val speedCommonRow: View? = speedMenuView?.findViewById(R.id.speed_common)
            speedCommonMark = speedMenuView?.findViewById(R.id.mark_common_iv)
            val speed2xRow: View? = speedMenuView?.findViewById(R.id.speed_2x)
            speed2xMark = speedMenuView?.findViewById(R.id.mark_2x_iv)
            val speed3xRow: View? = speedMenuView?.findViewById(R.id.speed_3x)
            speed3xMark = speedMenuView?.findViewById(R.id.mark_3x_iv)
            val speed8xRow: View? = speedMenuView?.findViewById(R.id.speed_8x)
            speed8xMark = speedMenuView?.findViewById(R.id.mark_8x_iv)
            val speed16xRow: View? = speedMenuView?.findViewById(R.id.speed_16x)
            speed16xMark = speedMenuView?.findViewById(R.id.mark_16x_iv)
            val cancelView: View? = speedMenuView?.findViewById(R.id.cancel_view)
            speedCommonRow?.setOnClickListener { onSpeed1xClicked(dialogHelper, callback, this, it) }
            speed2xRow?.setOnClickListener { onSpeed2xClicked(dialogHelper, callback, this, it) }
            speed3xRow?.setOnClickListener { onSpeed3xClicked(dialogHelper, callback, this, it) }
            speed8xRow?.setOnClickListener { onSpeed8xClicked(dialogHelper, callback, this, it) }
            speed16xRow?.setOnClickListener { onSpeed16xClicked(dialogHelper, callback, this, it) }
            cancelView?.setOnClickListener { onSpeedCancelClicked(dialogHelper, it) }
        }
        return speedMenuView
    }

    /**
     * Every speed handler follows the same order: dismiss, report the value to the callback, then
     * tick the matching mark on the panel passed in, which is the instance that built the menu.
     */
    private fun onSpeed1xClicked(dialogHelper: DialogHelper, callback: OnResultListener, panel: NvrVideoPickerPanel, view: View?) {
        dialogHelper.dismissAll()
        callback.onResult(1)
        panel.updateSpeedMarks(1)
    }

    private fun onSpeed2xClicked(dialogHelper: DialogHelper, callback: OnResultListener, panel: NvrVideoPickerPanel, view: View?) {
        dialogHelper.dismissAll()
        callback.onResult(2)
        panel.updateSpeedMarks(2)
    }

    /**
     * The speed_3x row reports 4, and updateSpeedMarks(4) shows speed3xMark, so this row and its
     * mark stay matched.
     */
    private fun onSpeed3xClicked(dialogHelper: DialogHelper, callback: OnResultListener, panel: NvrVideoPickerPanel, view: View?) {
        dialogHelper.dismissAll()
        callback.onResult(4)
        panel.updateSpeedMarks(4)
    }

    private fun onSpeed8xClicked(dialogHelper: DialogHelper, callback: OnResultListener, panel: NvrVideoPickerPanel, view: View?) {
        dialogHelper.dismissAll()
        callback.onResult(8)
        panel.updateSpeedMarks(8)
    }

    private fun onSpeed16xClicked(dialogHelper: DialogHelper, callback: OnResultListener, panel: NvrVideoPickerPanel, view: View?) {
        dialogHelper.dismissAll()
        callback.onResult(16)
        panel.updateSpeedMarks(16)
    }

    private fun onSpeedCancelClicked(dialogHelper: DialogHelper, view: View?) {
        dialogHelper.dismissAll()
    }

    /**
     * Shows the speed menu as a bottom dialog and builds it and its controller on the first call.
     * Later calls detach the kept view from its FrameLayout parent before the new dialog adds it,
     * and a null or other parent makes the cast throw. A callback passed after the first call is
     * not used, because the menu keeps its first listeners.
     */
    fun showSpeedPanel(activity: Activity, speed: Int, callback: OnResultListener) {
        if (speedPanelView == null) {
            speedPanelController = DialogHelper.getInstance()
            speedPanelView = createSpeedPanel(activity, callback, speedPanelController!!)
        } else {
            val viewGroup = speedPanelView!!.getParent() as FrameLayout
            viewGroup.removeView(speedPanelView)
        }
        if (speedPanelController != null) {
            speedPanelController!!.showBottomDialog(activity, speedPanelView!!)
        }
        speedPanelController?.setDialogCancelable(true)
        // Marks are refreshed after showing so the current speed is ticked. This also happens
        // when the panel was just created.
        updateSpeedMarks(speed)
    }

    /**
     * Same as showSpeedPanel but shown through showSizedDialog at 375dp. Unlike the time and
     * calendar sized variants, it leaves the view's layout params unchanged.
     */
    fun showSpeedPanelAnimated(activity: Activity, speed: Int, callback: OnResultListener) {
        if (speedPanelView == null) {
            speedPanelController = DialogHelper.getInstance()
            speedPanelView = createSpeedPanel(activity, callback, speedPanelController!!)
        } else {
            val viewGroup = speedPanelView!!.getParent() as FrameLayout
            viewGroup.removeView(speedPanelView)
        }
        if (speedPanelController != null) {
            speedPanelController!!.showSizedDialog(
                activity,
                DensityUtils.dp2px(activity, 375f),
                speedPanelView!!
            )
        }
        speedPanelController?.setDialogCancelable(true)
        updateSpeedMarks(speed)
    }

    /**
     * Shows the tick for a recognised speed and hides the other four. The recognised values are 1,
     * 2, 4, 8 and 16, and any other value, such as 3, leaves all marks as they were. Before
     * createSpeedPanel has run, the mark fields are null and nothing changes.
     */
    fun updateSpeedMarks(speed: Int) {
        when (speed) {
            1 -> {
                speedCommonMark?.setVisibility(View.VISIBLE)
                speed2xMark?.setVisibility(View.GONE)
                speed3xMark?.setVisibility(View.GONE)
                speed8xMark?.setVisibility(View.GONE)
                speed16xMark?.setVisibility(View.GONE)
            }

            2 -> {
                speedCommonMark?.setVisibility(View.GONE)
                speed2xMark?.setVisibility(View.VISIBLE)
                speed3xMark?.setVisibility(View.GONE)
                speed8xMark?.setVisibility(View.GONE)
                speed16xMark?.setVisibility(View.GONE)
            }

            4 -> {
                speedCommonMark?.setVisibility(View.GONE)
                speed2xMark?.setVisibility(View.GONE)
                speed3xMark?.setVisibility(View.VISIBLE)
                speed8xMark?.setVisibility(View.GONE)
                speed16xMark?.setVisibility(View.GONE)
            }

            8 -> {
                speedCommonMark?.setVisibility(View.GONE)
                speed2xMark?.setVisibility(View.GONE)
                speed3xMark?.setVisibility(View.GONE)
                speed8xMark?.setVisibility(View.VISIBLE)
                speed16xMark?.setVisibility(View.GONE)
            }

            16 -> {
                speedCommonMark?.setVisibility(View.GONE)
                speed2xMark?.setVisibility(View.GONE)
                speed3xMark?.setVisibility(View.GONE)
                speed8xMark?.setVisibility(View.GONE)
                speed16xMark?.setVisibility(View.VISIBLE)
            }

            else -> {}
        }
    }

    /**
     * Shows the time picker as a bottom dialog and builds it on the first call. iResultCallback is
     * bound only at that first build, so later calls keep the first listener and only move the
     * wheels to the time in dateTime.
     */
    fun showTimePanel(activity: Activity, dateTime: String?, iResultCallback: OnResultListener) {
        if (timePanelView == null) {
            timePanelController = DialogHelper.getInstance()
            timePanelView = createTimePickerView(activity, timePanelController!!, iResultCallback)
        } else {
            // The view is detached from its old FrameLayout parent and reset to MATCH_PARENT
            // before being shown again.
            val viewGroup = timePanelView!!.getParent() as FrameLayout
            viewGroup.removeView(timePanelView)
            timePanelView!!.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        try {
            val split = dateTime?.split(" ")
            // dateTime is read as a date, a space, then a time. The time part is split on ":" into hour,
            // minute and second, for example "08:05:30" sets the wheels to 8, 5 and 30. With no
            // time part the wheels keep their last positions. A malformed time is logged and
            // skipped.
            if (split != null && split.size > 1 && !TextUtils.isEmpty(split[1])) {
                val split2 = split[1].split(":")
                // setCurrentItem takes an index, which equals the value because every adapter
                // starts at 0. Parsing stops at the first part that fails, so earlier wheels may
                // already have moved. For example, "08:xx:30" sets the hour to 8 and then throws
                // at the minutes.
                hourWheel?.setCurrentItem(split2[0].toInt())
                minuteWheel?.setCurrentItem(split2[1].toInt())
                secondWheel?.setCurrentItem(split2[2].toInt())
            }
        } catch (th: Exception) {
            ZJLog.d("NVRSubDeviceDialog", "时间错乱问题 e:${th.message}")
        }
        if (timePanelController != null) {
            timePanelController!!.showBottomDialog(activity, timePanelView!!)
        }
        timePanelController?.setDialogCancelable(true)
    }

    /**
     * Same as showTimePanel, but the panel is shown through showSizedDialog at 375dp.
     */
    fun showTimePanelAnimated(activity: Activity, dateTime: String?, iResultCallback: OnResultListener) {
        if (timePanelView == null) {
            timePanelController = DialogHelper.getInstance()
            timePanelView = createTimePickerView(activity, timePanelController!!, iResultCallback)
        } else {
            val viewGroup = timePanelView!!.getParent() as FrameLayout
            viewGroup.removeView(timePanelView)
            timePanelView!!.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        try {
            val split = dateTime?.split(" ")
            if (split != null && split.size > 1 && !TextUtils.isEmpty(split[1])) {
                val split2 = split[1].split(":")
                hourWheel?.setCurrentItem(split2[0].toInt())
                minuteWheel?.setCurrentItem(split2[1].toInt())
                secondWheel?.setCurrentItem(split2[2].toInt())
            }
        } catch (th: Exception) {
            ZJLog.d("NVRSubDeviceDialog", "时间错乱问题 e:${th.message}")
        }
        if (timePanelController != null) {
            timePanelController!!.showSizedDialog(
                activity,
                DensityUtils.dp2px(activity, 375f),
                timePanelView!!
            )
        }
        timePanelController?.setDialogCancelable(true)
    }
}
