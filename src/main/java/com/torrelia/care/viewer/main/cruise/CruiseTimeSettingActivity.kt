/*
 * Lets the user edit one cruise time entry: point or period mode, a start time in "HH:mm", a
 * duration of 1 to 12 hours, an interval taken from a fixed minute list, and weekdays picked on a
 * separate screen. Every value lives in a holder on the view model. The pickers and clicks write
 * to those holders, and the observers in createObserver copy them into the text views and the mode
 * styling. Three expandable picker panels share one rule: opening any one of them closes the other
 * two. The save action packs the holders into a CruiseTimeSetBean and returns it with result code
 * 5.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import contract.ActivityResultStarterContract
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.framwork.base.BaseVmActivity
import app.util2.DateUtil2
import app.util2.ShareUtils

class CruiseTimeSettingActivity : BaseVmActivity<CruiseTimeSetViewModel>() {
    private lateinit var con_time_point: ConstraintLayout
    private lateinit var con_time_period: ConstraintLayout
    private lateinit var lin_time_start: LinearLayoutCompat
    private lateinit var lin_time_repeat: LinearLayoutCompat
    private lateinit var lin_time_duration: LinearLayoutCompat
    private lateinit var polling_interval_layout: LinearLayoutCompat
    /**
     * Picker panel for the interval. Its visibility is toggled by clickCruiseInterval, and it is
     * collapsed whenever another panel opens.
     */
    private lateinit var polling_interval_select: LinearLayoutCompat
    /**
     * Picker panel for the start time, toggled by clickStartTime.
     */
    private lateinit var lin_picker: LinearLayoutCompat
    private lateinit var next_grey3: ImageView
    private lateinit var picker_time: TimeWheelLayout
    private lateinit var polling_interval: OptionWheelLayout
    private lateinit var picker_part: NumberWheelLayout
    private lateinit var tv_start_time: TextView
    private lateinit var tv_daily: TextView
    private lateinit var tv_part_time: TextView
    private lateinit var tv_polling_interval: TextView
    private lateinit var next_grey1: ImageView
    private lateinit var next_grey2: ImageView
    private lateinit var tv_time_point: TextView
    private lateinit var tv_time_period: TextView
    private lateinit var img_time_point: ImageView
    private lateinit var img_time_period: ImageView
    private lateinit var lin_slot_part: LinearLayoutCompat
    /**
     * Picker panel for the duration, toggled by clickTimePart.
     */
    private lateinit var lin_part_select: LinearLayoutCompat
    /**
     * Assigned in initView, which runs from onCreate. A launcher must be registered before the
     * activity is started, so this registration cannot be moved to a click handler.
     */
    private lateinit var activityStart: ActivityResultLauncher<Intent>

    /**
     * Values stored in repeatMode. TIME_POINT_TYPE is also the fallback in customSetResult when
     * repeatMode is null.
     */
    companion object {
        const val TIME_POINT_TYPE = 1
        const val TIME_PERIOD_TYPE = 2
    }

    /**
     * Only delegates. No result is set on this path; customSetResult is called only from
     * rightClick.
     */
    override fun goBack() {
        super.goBack()
    }

    fun initView() {
        activityStart = registerForActivityResult(ActivityResultStarterContract()) { result ->
            if (result.resultCode == 4) {
                result.data?.let { intent ->
                    mViewModel.weekDays.value = intent.getIntegerArrayListExtra("week_select_list_key")
                }
            }
        }
        // These are defaults: the current time as hour-minute, a 4-hour duration and an interval
        // of 0. The bean read below overwrites all of them when the intent carries one.
        mViewModel.startTimes.value = DateUtil2.formatHourMinuteSafe(System.currentTimeMillis())
        mViewModel.durations.value = 4
        mViewModel.endTimes.value = 0
        intent?.apply {
            val cruiseTimeSetBean = getParcelableExtra<CruiseTimeSetBean>("cruise_time_set_bean")
            cruiseTimeSetBean?.let { data ->
                mViewModel.selectedIndex = data.timeId
                mViewModel.repeatMode.value = data.timeType
                mViewModel.startTimes.value = data.startTime
                mViewModel.durations.value = data.duration
                mViewModel.endTimes.value = data.cruiseInterval
                mViewModel.weekDays.value = data.weekList
                mViewModel.isEnabled = data.isCheck
            }
        }
        // The activity itself is the listener, and onClick dispatches on the view id.
        con_time_point.setOnClickListener(this)
        con_time_period.setOnClickListener(this)
        lin_time_start.setOnClickListener(this)
        lin_time_repeat.setOnClickListener(this)
        lin_time_duration.setOnClickListener(this)
        polling_interval_layout.setOnClickListener(this)
        // The pickers run after the intent values are loaded, so their default positions reflect
        // the incoming bean rather than the fallbacks above.
        initPickerTime()
        initTimePartPicker()
        initCruiseInterval()
    }

    private fun findView() {
        con_time_point = findViewById(R.id.con_time_point)
        con_time_period = findViewById(R.id.con_time_period)
        lin_time_start = findViewById(R.id.lin_time_start)
        lin_time_repeat = findViewById(R.id.lin_time_repeat)
        lin_time_duration = findViewById(R.id.lin_time_duration)
        polling_interval_layout = findViewById(R.id.polling_interval_layout)
        polling_interval_select = findViewById(R.id.polling_interval_select)
        lin_picker = findViewById(R.id.lin_picker)
        next_grey3 = findViewById(R.id.next_grey3)
        picker_time = findViewById(R.id.picker_time)
        polling_interval = findViewById(R.id.polling_interval)
        picker_part = findViewById(R.id.picker_part)
        tv_start_time = findViewById(R.id.tv_start_time)
        tv_daily = findViewById(R.id.tv_daily)
        tv_part_time = findViewById(R.id.tv_part_time)
        tv_polling_interval = findViewById(R.id.tv_polling_interval)
        next_grey1 = findViewById(R.id.next_grey1)
        next_grey2 = findViewById(R.id.next_grey2)
        tv_time_point = findViewById(R.id.tv_time_point)
        tv_time_period = findViewById(R.id.tv_time_period)
        img_time_point = findViewById(R.id.img_time_point)
        img_time_period = findViewById(R.id.img_time_period)
        lin_slot_part = findViewById(R.id.lin_slot_part)
        lin_part_select = findViewById(R.id.lin_part_select)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_cruise_time_setting_layout)
        setTitleContent(R.string.preset_function_intelligent_time_settings1)
        setRightText(R.string.save_btn)
        // findView must come before initView. initView reads the lateinit view fields, and
        // touching them earlier would throw UninitializedPropertyAccessException.
        findView()
        initView()
    }

    private fun goWeekSelect() {
        val intent = Intent(this, CruiseWeekSelectActivity::class.java)
        // Sends the current selection, which may be null, so the week screen can show it. The
        // reply arrives in the launcher callback in initView.
        intent.putIntegerArrayListExtra("week_select_list_key", mViewModel.weekDays.value)
        activityStart.launch(intent)
    }


    private fun initCruiseInterval() {
        polling_interval.labelView.text = getString(R.string.cruise_interval_minutes)
        //初始化数据
        val hours: MutableList<Int> = ArrayList()
        // Only these five minute values can be picked, and the listener stores the chosen one as
        // the interval.
        hours.add(0)
        hours.add(10)
        hours.add(20)
        hours.add(30)
        hours.add(60)
        polling_interval.setData(hours)
        polling_interval.setDefaultValue(mViewModel.endTimes.value)
        val layoutParams = polling_interval.labelView.layoutParams as LinearLayout.LayoutParams
        // This is the screen width minus 40dp, halved on the next line. Example: on a 1080px
        // screen at density 3 it is 1080-120=960, then 960/2-135=345. The margins become -345 and
        // 345, which shifts the label 345px to the left.
        val halfScreenWidth = ShareUtils.getScreenWidth(this) - ShareUtils.dpToPxWithContext(this, 40f)
        val labelMargin = halfScreenWidth / 2 - ShareUtils.dpToPxWithContext(this, 45f)
        layoutParams.setMargins(-labelMargin, 0, labelMargin, 0)
        polling_interval.setOnOptionSelectedListener { index: Int, item: Any ->
            mViewModel.endTimes.value = item as Int
        }
    }

    private fun initPickerTime() {
        mViewModel.startTimes.value?.apply {
            // Only a 5-character value such as "08:30" is parsed: substring(0,2) gives "08", which
            // becomes 8, and substring(3,5) gives "30", which becomes 30. Any other length keeps
            // the picker's own default. Non-digit characters in those positions would make toInt
            // throw.
            if (length == 5) {
                val hoursText = substring(0, 2)
                val minutesText = substring(3, 5)
                picker_time.setDefaultValue(TimeEntity.target(hoursText.toInt(), minutesText.toInt(), 0))
            }
        }

        // The hour label becomes ":" so it sits between the hour and minute wheels as a separator.
        picker_time.hourLabelView.text = ":"
        picker_time.setOnTimeSelectedListener { hour, minute, second ->
            mViewModel.startTimes.value = "${getHour(hour)}:${getMinute(minute)}"
        }
    }

    private fun initTimePartPicker() {
        picker_part.labelView.text = getString(R.string.time_hours)
        // Duration is limited to 1 through 12 in steps of 1. The label offset below uses the same
        // arithmetic as initCruiseInterval.
        picker_part.setRange(1, 12, 1)
        picker_part.setDefaultValue(mViewModel.durations.value)
        val layoutParams = picker_part.labelView.layoutParams as LinearLayout.LayoutParams
        val halfScreenWidth = ShareUtils.getScreenWidth(this) - ShareUtils.dpToPxWithContext(this, 40f)
        val labelMargin = halfScreenWidth / 2 - ShareUtils.dpToPxWithContext(this, 45f)
        layoutParams.setMargins(-labelMargin, 0, labelMargin, 0)
        picker_part.setOnNumberSelectedListener { position, item ->
            mViewModel.durations.value = item.toInt()
        }
    }

    private fun getHour(hour: Int): String {
        // Pads single digits. For example, 9 gives "09" and 14 gives "14".
        return if (hour < 10) "0$hour" else hour.toString()
    }

    private fun getMinute(minute: Int): String {
        return if (minute < 10) "0$minute" else minute.toString()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // These two cases only set repeatMode. The visual switch happens in the repeatMode
            // observer, which calls clickTimePoint or clickTimePeriod.
            R.id.con_time_point -> mViewModel.repeatMode.value = TIME_POINT_TYPE
            R.id.con_time_period -> mViewModel.repeatMode.value = TIME_PERIOD_TYPE
            R.id.lin_time_start -> clickStartTime()
            R.id.lin_time_repeat -> goWeekSelect()
            R.id.lin_time_duration -> clickTimePart()
            R.id.polling_interval_layout -> clickCruiseInterval()
        }
    }

    private fun clickCruiseInterval() {
        // A second tap on an open panel closes it. Opening this panel closes the start-time and
        // duration panels, so at most one of the three is open at a time.
        if (polling_interval_select.visibility == View.VISIBLE) {
            closeSelectCruiseInterval()
        } else {
            // While expanded, the row gets a top-rounded stroke background.
            // closeSelectCruiseInterval restores the fully rounded grey one.
            polling_interval_layout.background =
                ContextCompat.getDrawable(baseContext, R.drawable.round13_top_radius_grey_stroke_bg)
            polling_interval_select.animation = AnimationUtils.loadAnimation(this, R.anim.top_in)
            polling_interval_select.visibility = View.VISIBLE
            next_grey3.setImageResource(R.mipmap.expand)
            if (lin_picker.visibility == View.VISIBLE) {
                closeSelectTime()
            }
            if (lin_part_select.visibility == View.VISIBLE) {
                closeSelectDuration()
            }
        }
    }

    private fun clickStartTime() {
        // Same toggle as clickCruiseInterval, applied to the start-time panel, with next_grey1 as
        // its arrow.
        if (lin_picker.visibility == View.VISIBLE) {
            closeSelectTime()
        } else {
            lin_time_start.background =
                ContextCompat.getDrawable(baseContext, R.drawable.round13_top_radius_grey_stroke_bg)
            lin_picker.animation = AnimationUtils.loadAnimation(this, R.anim.top_in)
            lin_picker.visibility = View.VISIBLE
            next_grey1.setImageResource(R.mipmap.expand)
            if (lin_part_select.visibility == View.VISIBLE) {
                closeSelectDuration()
            }
            if (polling_interval_select.visibility == View.VISIBLE) {
                closeSelectCruiseInterval()
            }
        }
    }

    private fun clickTimePart() {
        // Same toggle, applied to the duration panel, with next_grey2 as its arrow.
        if (lin_part_select.visibility == View.VISIBLE) {
            closeSelectDuration()
        } else {
            lin_time_duration.background =
                ContextCompat.getDrawable(baseContext, R.drawable.round13_top_radius_grey_stroke_bg)
            lin_part_select.animation = AnimationUtils.loadAnimation(this, R.anim.top_in)
            lin_part_select.visibility = View.VISIBLE
            next_grey2.setImageResource(R.mipmap.expand)
            if (lin_picker.visibility == View.VISIBLE) {
                closeSelectTime()
            }
            if (polling_interval_select.visibility == View.VISIBLE) {
                closeSelectCruiseInterval()
            }
        }
    }

    override fun createObserver() {
        mViewModel.startTimes.observe(this) {
            tv_start_time.text = it
        }
        mViewModel.weekDays.observe(this) {
            // The emitted list is ignored here. The text comes from the view model's formatter,
            // which reads weekDays itself.
            tv_daily.text = mViewModel.formatWeekDays(baseContext)
        }
        mViewModel.durations.observe(this) {
            tv_part_time.text = it.toString()
        }
        mViewModel.endTimes.observe(this) {
            tv_polling_interval.text = it.toString()
        }
        mViewModel.repeatMode.observe(this) {
            // Values other than the two constants change nothing and leave the previous styling in
            // place.
            when (it) {
                TIME_POINT_TYPE -> clickTimePoint()
                TIME_PERIOD_TYPE -> clickTimePeriod()
            }
        }
    }

    private fun clickTimePoint() {
        con_time_point.background =
            ContextCompat.getDrawable(this, R.drawable.round_radius_blue_stroke_bg)
        con_time_period.background =
            ContextCompat.getDrawable(this, R.drawable.round_radius_grey_stroke_bg)
        tv_time_point.setTextColor(ContextCompat.getColor(this, R.color.theme_color))
        tv_time_period.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
        img_time_point.visibility = View.VISIBLE
        img_time_period.visibility = View.GONE
        // Point mode highlights the point option and hides lin_slot_part with the right_out
        // animation. clickTimePeriod does the reverse.
        lin_slot_part.animation = AnimationUtils.loadAnimation(this, R.anim.right_out)
        lin_slot_part.visibility = View.GONE
    }

    private fun clickTimePeriod() {
        con_time_point.background =
            ContextCompat.getDrawable(this, R.drawable.round_radius_grey_stroke_bg)
        con_time_period.background =
            ContextCompat.getDrawable(this, R.drawable.round_radius_blue_stroke_bg)
        tv_time_point.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
        tv_time_period.setTextColor(ContextCompat.getColor(this, R.color.theme_color))
        img_time_point.visibility = View.GONE
        img_time_period.visibility = View.VISIBLE
        // Period mode shows lin_slot_part again, sliding it in with right_in.
        lin_slot_part.animation = AnimationUtils.loadAnimation(this, R.anim.right_in)
        lin_slot_part.visibility = View.VISIBLE
    }

    private fun closeSelectDuration() {
        // Restores the collapsed grey background and the next_grey arrow that clickTimePart
        // replaced when it opened the panel.
        lin_time_duration.background =
            ContextCompat.getDrawable(baseContext, R.drawable.round13_radius_grey_bg)
        lin_part_select.animation = AnimationUtils.loadAnimation(this, R.anim.top_out)
        lin_part_select.visibility = View.GONE
        next_grey2.setImageResource(R.mipmap.next_grey)
    }


    private fun closeSelectCruiseInterval() {
        polling_interval_layout.background =
            ContextCompat.getDrawable(baseContext, R.drawable.round13_radius_grey_bg)
        polling_interval_select.animation = AnimationUtils.loadAnimation(this, R.anim.top_out)
        polling_interval_select.visibility = View.GONE
        next_grey3.setImageResource(R.mipmap.next_grey)
    }


    private fun closeSelectTime() {
        lin_time_start.background =
            ContextCompat.getDrawable(baseContext, R.drawable.round13_radius_grey_bg)
        lin_picker.animation = AnimationUtils.loadAnimation(this, R.anim.top_out)
        lin_picker.visibility = View.GONE
        next_grey1.setImageResource(R.mipmap.next_grey)
    }

    override fun rightClick(view: View) {
        // The result is set before finish so it is attached when the activity closes.
        customSetResult()
        finish()
    }

    private fun customSetResult() {
        val intent = Intent()
        // Null holders fall back to point mode, an empty start time, 0 duration, an empty week
        // list and 0 interval. The caller must check for result code 5 to read the bean.
        val cruiseTimeSetBean = CruiseTimeSetBean(
            mViewModel.repeatMode.value ?: TIME_POINT_TYPE,
            mViewModel.startTimes.value ?: "",
            mViewModel.durations.value ?: 0,
            mViewModel.weekDays.value ?: arrayListOf(),
            isCheck = mViewModel.isEnabled,
            timeId = mViewModel.selectedIndex,
            cruiseInterval = mViewModel.endTimes.value ?: 0
        )
        intent.putExtra("cruise_time_set_bean", cruiseTimeSetBean)
        setResult(5, intent)
    }
}
