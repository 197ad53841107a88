/*
 * A view that lets the user turn a time window on or off and pick its start and end as hour and
 * minute within one day. Both ends are held as seconds since midnight in startTime and endTime.
 * Values come in through setTimePolicyBean, change through the time dialog opened from either row,
 * and go out through getTimePolicyBean or getScheduleInfo. Each time change runs clampTimeInDay,
 * then ensureStartBeforeEnd, then updateTimeUI, so the pair is in range and ordered before it is
 * shown. The switch only changes openFlag and row styling; the times are kept while the window is
 * off.
 */
package com.torrelia.care.viewer.setting.record.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RecordTimeSwitchBinding
import app.core.DialogShower
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.old.bean.ScheduleInfo
import com.evlevio.smarthome.viewer.ui.playback.data.DateTimeHM
import com.evlevio.smarthome.viewer.ui.playback.data.handleSecondToHM
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.dialog.TimeSelectDialog

/**
 * 选中指定开始和结束时间
 */
class ChooseStartEndTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflated without a parent and attached in init through addView.
     */
    private val mBinding: RecordTimeSwitchBinding = RecordTimeSwitchBinding.inflate(LayoutInflater.from(context))
    /**
     * Default state is off and the whole day; init passes it to setTimePolicyBean so the view
     * starts consistent.
     */
    private var timePolicyBean = TimePolicyBean().apply {
        isOpenFlag = false
        startTime = 0
        endTime = DAY_MAX_SECOND
    }
    var openFlag = false
    private var startTime = 0
    private var endTime = DAY_MAX_SECOND

    companion object {
        /**
         * 86399, the last second of the day (23:59:59), the upper bound for both times.
         */
        private const val DAY_MAX_SECOND = 23 * 60 * 60 + 59 * 60 + 59
        /**
         * A 600-second gap, used by ensureStartBeforeEnd when it has to move one end.
         */
        private const val TEN_MINUTE_OFFSET = 10 * 60
    }

    /**
     * 时间选择对话框的确认时间回调
     */
    private inner class TimePickListener(private val type: Int) : TimeSelectDialog.OnTimeSelectListener {
        /**
         * The end that was just edited wins an overlap: a new start pushes the end later, and a
         * new end pulls the start earlier.
         */
        override fun onTimeSelected(hour: Int, minute: Int) {
            val dateTimeHM = DateTimeHM(hour, minute)
            if (type == 7) {
                startTime = dateTimeHM.handleToSecond()
            } else {
                endTime = dateTimeHM.handleToSecond()
            }
            clampTimeInDay()
            ensureStartBeforeEnd(type == 7)
            updateTimeUI()
        }
    }

    init {
        addView(mBinding.root)
        mBinding.recordTimeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                mBinding.recordStartTimeRoot.isEnabled = true
                mBinding.recordEndTimeRoot.isEnabled = true
                mBinding.recordStartTimeTitle.setTextColor(resources.getColor(R.color.color_333333))
                mBinding.recordStartTime.setTextColor(resources.getColor(R.color.color_666666))
                mBinding.recordEndTimeTitle.setTextColor(resources.getColor(R.color.color_333333))
                mBinding.recordEndTime.setTextColor(resources.getColor(R.color.color_666666))
            } else {
                mBinding.recordStartTimeRoot.isEnabled = false
                mBinding.recordEndTimeRoot.isEnabled = false
                mBinding.recordStartTimeTitle.setTextColor(resources.getColor(R.color.color_999999))
                mBinding.recordStartTime.setTextColor(resources.getColor(R.color.color_999999))
                mBinding.recordEndTimeTitle.setTextColor(resources.getColor(R.color.color_999999))
                mBinding.recordEndTime.setTextColor(resources.getColor(R.color.color_999999))
            }
            openFlag = isChecked
            mBinding.recordTimeSwitch.isChecked = isChecked
        }
        // 7: 开始时间, 8: 结束时间
        mBinding.recordStartTimeRoot.setOnClickListener {
            showTimeSelectDialog(7)
        }
        mBinding.recordEndTimeRoot.setOnClickListener {
            showTimeSelectDialog(8)
        }
        setTimePolicyBean(timePolicyBean)
    }

    /**
     * 清理时间，保证数值在合理的范围内
     */
    private fun clampTimeInDay() {
        // Keeps both values within 0..86399 before they are compared.
        startTime = startTime.coerceIn(0, DAY_MAX_SECOND)
        endTime = endTime.coerceIn(0, DAY_MAX_SECOND)
    }

    /**
     * 确保开始时间在结束时间之前
     * [preferAdjustEnd]偏向处理结束时间还是开始时间
     */
    private fun ensureStartBeforeEnd(preferAdjustEnd: Boolean) {
        // Equal values count as an overlap and fall through.
        if (startTime < endTime) {
            return
        }
        if (preferAdjustEnd) {
            /**
             * 优先调整结束时间，然后修正一下开始时间
             */
            endTime = (startTime + TEN_MINUTE_OFFSET).run {
                coerceAtMost(DAY_MAX_SECOND)
            }
            if (startTime >= endTime) {
                startTime = (endTime - 1).run {
                    coerceAtLeast(0)
                }
            }
        } else {
            /**
             * 优先调整开始时间，然后修正结束时间
             */
            startTime = (endTime - TEN_MINUTE_OFFSET).run {
                coerceAtLeast(0)
            }
            if (startTime >= endTime) {
                endTime = (startTime + 1).run {
                    coerceAtMost(DAY_MAX_SECOND)
                }
            }
        }
    }

    private fun showTimeSelectDialog(type: Int) {
        // The dialog opens at the current value of the end being edited, split into hour and
        // minute.
        val dateTimeHM = (if (type == 7) startTime else endTime).run {
            handleSecondToHM(this)
        }
        val dialog = TimeSelectDialog(
            getContext(), if (type == 7) {
                resources.getString(R.string.time_picker_controller_start_time_label)
            } else {
                resources.getString(R.string.time_picker_controller_stop_time_label)
            }, TimePickListener(type), dateTimeHM.hour, dateTimeHM.minute
        )
        DialogShower.show(getContext(), dialog)
    }

    private fun updateTimeUI() {
        // Both labels are rebuilt from the stored seconds, so they always show the values after
        // clamping and ordering.
        startTime.let {
            val dateTimeHM = handleSecondToHM(it)
            mBinding.recordStartTime.text = dateTimeHM.timeText
        }
        endTime.let {
            val dateTimeHM = handleSecondToHM(it)
            mBinding.recordEndTime.text = dateTimeHM.timeText
        }
    }

    /**
     * Builds a new ScheduleInfo from the current fields each call, with weekFlag set to a fixed
     * 127.
     */
    fun getScheduleInfo(): ScheduleInfo = ScheduleInfo().apply {
        setEnable(openFlag)
        startSecond = startTime
        endSecond = endTime
        weekFlag = 127
    }

    /**
     * Writes the current values into the bean held since the last setTimePolicyBean and returns
     * that same instance, so the caller's object is changed.
     */
    fun getTimePolicyBean(): TimePolicyBean {
        timePolicyBean.apply {
            isOpenFlag = this@ChooseStartEndTimeView.openFlag
            startTime = this@ChooseStartEndTimeView.startTime
            endTime = this@ChooseStartEndTimeView.endTime
        }
        return timePolicyBean
    }

    /**
     * When the window is off, any times pass; when it is on, start must be strictly before end.
     */
    fun isTimeRangeValid(): Boolean {
        return !openFlag || startTime < endTime
    }

    fun setTimePolicyBean(policyBean: TimePolicyBean) {
        timePolicyBean = policyBean
        openFlag = timePolicyBean.isOpenFlag
        startTime = timePolicyBean.startTime
        // An end of 0 is read as end of day, so a 0..0 bean becomes the whole day instead of being
        // pushed to 0..600.
        endTime = if (timePolicyBean.endTime == 0) DAY_MAX_SECOND else timePolicyBean.endTime
        clampTimeInDay()
        // Loaded ranges resolve an overlap by moving the end.
        ensureStartBeforeEnd(true)
        // This fires the switch listener, but its isPressed check returns early, so the styling
        // below is what applies.
        mBinding.recordTimeSwitch.isChecked = openFlag
        if (openFlag) {
            mBinding.recordStartTimeRoot.isEnabled = true
            mBinding.recordEndTimeRoot.isEnabled = true
            mBinding.recordStartTimeTitle.setTextColor(resources.getColor(R.color.color_333333))
            mBinding.recordStartTime.setTextColor(resources.getColor(R.color.color_666666))
            mBinding.recordEndTimeTitle.setTextColor(resources.getColor(R.color.color_333333))
            mBinding.recordEndTime.setTextColor(resources.getColor(R.color.color_666666))
        } else {
            mBinding.recordStartTimeRoot.isEnabled = false
            mBinding.recordEndTimeRoot.isEnabled = false
            mBinding.recordStartTimeTitle.setTextColor(resources.getColor(R.color.color_999999))
            mBinding.recordStartTime.setTextColor(resources.getColor(R.color.color_999999))
            mBinding.recordEndTimeTitle.setTextColor(resources.getColor(R.color.color_999999))
            mBinding.recordEndTime.setTextColor(resources.getColor(R.color.color_999999))
        }
        updateTimeUI()
    }
}
