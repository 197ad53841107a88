/*
 * Lets the user pick a daily start time, end time and repeat weekdays for a NoticeTimeModel passed
 * in under "push_time_param", then hands the edited model back to the caller. onCreate reads the
 * model and fills two time wheels and their text labels from it. Each wheel's listener writes the
 * chosen time back into that same model as seconds since midnight. Tapping a row toggles its
 * picker, and opening one picker collapses the other. The repeat row opens TimeWeekSelectActivity,
 * and its result updates the model's weekFlag; saving checks that start comes before end before
 * finishing with result code 400.
 */
package com.torrelia.hubiotmodule.camera_device.setting.time_select

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.SettingTimeSelectBinding
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel
import motion.schedule.WeekdayFormatter

class SettingTimeSelectActivity : BasicActivity() {
    /**
     * Assigned in onCreate before the view methods run; each of them reads it, so none may be
     * called earlier.
     */
    private lateinit var dataBinding: SettingTimeSelectBinding

    @SuppressLint("SetTextI18n")
    private fun clickStartTime() {
        // The picker's visibility is the only open or closed state: a visible picker is collapsed,
        // otherwise it expands with the top_in animation, the row gets a top-rounded outlined
        // background and the arrow switches to the expand icon.
        if (dataBinding.startTimePickerLayout.visibility == View.VISIBLE) {
            closeSelectTime()
        } else {
            dataBinding.startTimeRow.background =
                ContextCompat.getDrawable(this, R.drawable.round13_top_radius_grey_stroke_bg)
            dataBinding.startTimePickerLayout.animation =
                AnimationUtils.loadAnimation(this, R.anim.top_in)
            dataBinding.startTimePickerLayout.visibility = View.VISIBLE
            dataBinding.startTimeArrow.setImageResource(R.mipmap.expand)
            // Only one picker stays open, so an open end picker is collapsed once the start picker
            // opens.
            if (dataBinding.endTimePickerLayout.visibility == View.VISIBLE) {
                closeSelectEndTime()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun clickEndTime() {
        // Mirrors clickStartTime for the end row; after the end picker opens, the start picker is
        // collapsed.
        if (dataBinding.endTimePickerLayout.visibility == View.VISIBLE) {
            closeEndSelectTime()
        } else {
            dataBinding.endTimeRow.background =
                ContextCompat.getDrawable(this, R.drawable.round13_top_radius_grey_stroke_bg)
            dataBinding.endTimePickerLayout.animation =
                AnimationUtils.loadAnimation(this, R.anim.top_in)
            dataBinding.endTimePickerLayout.visibility = View.VISIBLE
            dataBinding.endTimeArrow.setImageResource(R.mipmap.expand)
            if (dataBinding.endTimePickerLayout.visibility == View.VISIBLE) {
                closeSelectStartTime()
            }
        }
    }

    /**
     * Null when the caller passed no "push_time_param"; the wheels still work then, but nothing
     * picked is stored, because every write goes through a safe call.
     */
    private var noticeTimeModel: NoticeTimeModel? = null

    @SuppressLint("SetTextI18n")
    private fun closeSelectTime() {
        // Restores the plain rounded background, plays top_out, hides the start picker and resets
        // the arrow; closeSelectStartTime repeats the same steps.
        dataBinding.startTimeRow.background =
            ContextCompat.getDrawable(this, R.drawable.round13_radius_grey_bg)
        dataBinding.startTimePickerLayout.animation =
            AnimationUtils.loadAnimation(this, R.anim.top_out)
        dataBinding.startTimePickerLayout.visibility = View.GONE
        dataBinding.startTimeArrow.setImageResource(R.mipmap.next_grey)
    }

    @SuppressLint("SetTextI18n")
    private fun closeEndSelectTime() {
        // closeEndSelectTime and closeSelectEndTime both undo the end row's expanded look in the
        // same way.
        dataBinding.endTimeRow.background =
            ContextCompat.getDrawable(this, R.drawable.round13_radius_grey_bg)
        dataBinding.endTimePickerLayout.animation =
            AnimationUtils.loadAnimation(this, R.anim.top_out)
        dataBinding.endTimePickerLayout.visibility = View.GONE
        dataBinding.endTimeArrow.setImageResource(R.mipmap.next_grey)
    }

    private fun closeSelectStartTime() {
        dataBinding.startTimeRow.background =
            ContextCompat.getDrawable(this, R.drawable.round13_radius_grey_bg)
        dataBinding.startTimePickerLayout.animation =
            AnimationUtils.loadAnimation(this, R.anim.top_out)
        dataBinding.startTimePickerLayout.visibility = View.GONE
        dataBinding.startTimeArrow.setImageResource(R.mipmap.next_grey)
    }

    private fun closeSelectEndTime() {
        dataBinding.endTimeRow.background =
            ContextCompat.getDrawable(baseContext!!, R.drawable.round13_radius_grey_bg)
        dataBinding.endTimePickerLayout.animation =
            AnimationUtils.loadAnimation(this, R.anim.top_out)
        dataBinding.endTimePickerLayout.visibility = View.GONE
        dataBinding.endTimeArrow.setImageResource(R.mipmap.next_grey)
    }

    /**
     * Zero-pads to two digits for the "HH:mm" labels: 7 gives "07", 12 gives "12".
     */
    private fun getHour(hour: Int): String {
        if (hour < 10) {
            return "0$hour"
        }
        return hour.toString()
    }

    private fun getMinute(minute: Int): String {
        if (minute < 10) {
            return "0$minute"
        }
        return minute.toString()
    }

    private fun initData() {
        // Must run before initView, which reads this field to seed the wheels.
        noticeTimeModel = intent.getParcelableExtra("push_time_param")

    }

    private fun initEvent() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_notice_time_layout, null, false)
        dataBinding.activity = this

        // The title and save label are set only once the content view is in place, and initData
        // runs before initView because initView reads the model.
        setContentView(false, dataBinding.root)
        setTitleContent(R.string.preset_function_intelligent_time_settings1)
        setRightText(R.string.save_btn)
        initData()
        initView()
        initEvent()
    }

    private fun goWeekSelect() {
        val intent = Intent(this@SettingTimeSelectActivity, TimeWeekSelectActivity::class.java)
        // 127: all seven weekdays selected
        val value = noticeTimeModel?.weekFlag ?: 127
        intent.putExtra("week_select_list_key", value)
        activityStart.launch(intent)
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        if (null != noticeTimeModel) {
            val startDefault = TimeEntity()
            // startTime holds seconds since midnight: 30600 seconds is 510 minutes, so the minute
            // is 510 % 60 = 30 and the hour is 30600 / 3600 = 8, shown as "08:30".
            val startMin = noticeTimeModel!!.startTime / 60 % 60
            val startHour = noticeTimeModel!!.startTime / 60 / 60

            startDefault.hour = startHour
            startDefault.minute = startMin
            dataBinding.startTimeWheel.defaultValue = startDefault
            dataBinding.startTimeText.text = "${getHour(startHour)}:${getMinute(startMin)}"
            // An end of 86400, the full day, is lowered to 86399 in the model itself and shows as
            // 23:59: 86399 / 60 = 1439 minutes, 1439 % 60 = 59, and 86399 / 3600 = 23.
            if (noticeTimeModel!!.endTime == 86400) {
                noticeTimeModel!!.endTime = noticeTimeModel!!.endTime - 1
            }

            val endDefault = TimeEntity()
            val easMin =
                (if (noticeTimeModel!!.endTime == 86400) noticeTimeModel!!.endTime - 1 else noticeTimeModel!!.endTime) / 60 % 60
            val easHour =
                (if (noticeTimeModel!!.endTime == 86400) noticeTimeModel!!.endTime - 1 else noticeTimeModel!!.endTime) / 60 / 60

            endDefault.hour = easHour
            endDefault.minute = easMin
            dataBinding.endTimeWheel.defaultValue = endDefault
            dataBinding.endTimeText.text = "${getHour(easHour)}:${getMinute(easMin)}"

        } else {
            // With no model, both wheels and both labels start at 00:00, and the two wheels share
            // one TimeEntity.
            val startDefault = TimeEntity()
            val startMin = 0
            val startHour = 0

            startDefault.hour = startHour
            startDefault.minute = startMin
            dataBinding.startTimeWheel.defaultValue = startDefault
            dataBinding.endTimeWheel.defaultValue = startDefault

            dataBinding.startTimeText.text = "${getHour(startHour)}:${getMinute(startMin)}"
            dataBinding.endTimeText.text = "${getHour(startHour)}:${getMinute(startMin)}"
        }
        // The hour label becomes ":" so the wheel reads like the "HH:mm" text.
        dataBinding.startTimeWheel.hourLabelView.text = ":"
        // The seconds column is ignored and whole minutes are stored as seconds, so 9:05 becomes 9
        // * 3600 + 5 * 60 = 32700.
        dataBinding.startTimeWheel.setOnTimeSelectedListener { hour: Int, minute: Int, second: Int ->
            noticeTimeModel?.startTime = hour * 60 * 60 + minute * 60
            dataBinding.startTimeText.text = "${getHour(hour)}:${getMinute(minute)}"
        }
        dataBinding.endTimeWheel.hourLabelView.text = ":"
        dataBinding.endTimeWheel.setOnTimeSelectedListener { hour: Int, minute: Int, second: Int ->
            noticeTimeModel?.endTime = hour * 60 * 60 + minute * 60
            dataBinding.endTimeText.text = "${getHour(hour)}:${getMinute(minute)}"
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The id of the tapped row picks the action; any other id goes only to the base class
        // handler.
        when (v.id) {
            R.id.lin_time_start -> {
                clickStartTime()
            }

            R.id.lin_time_end -> {
                clickEndTime()
            }

            R.id.lin_time_repeat -> {
                goWeekSelect()
            }
        }
    }

    /**
     * Registered as a property initializer during construction, because registerForActivityResult
     * must be called before the activity is started.
     */
    var activityStart: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == TimeWeekSelectActivity.selectWeekTimeResult) {
                val data: Intent? = result.data
                data?.let {
                    val intent: Intent = it
                    // The flag goes out as an Int extra but comes back as a String under the same
                    // key, so it is parsed to an Int for both the model and the repeat label.
                    val weekListStr = intent.getStringExtra("week_select_list_key")
                    if (null != weekListStr) {
                        noticeTimeModel?.weekFlag = Integer.parseInt(weekListStr)
                        dataBinding.repeatText.text =
                            WeekdayFormatter.formatRepeatDays(weekListStr.toInt())
                    }

                }
            }
        }

    override fun rightClick(view: View) {
        // Saving goes through setResult, which keeps the page open when the times fail its check.
        setResult()
    }

    private fun setResult() {
        val notice = noticeTimeModel

        // With a null model the check is skipped and the returned extra is null. For example,
        // start 32400 with end 32400 fails, as does start 36000 with end 32400.
        notice?.startTime?.let { start ->
            val end = notice.endTime
            // Equal times are rejected as well as reversed ones. In that case no result is set
            // and the page stays open with the user's times.
            if (start >= end) {
                KdToast.showFaildToast(getString(R.string.client_alarm_time_end_less_than_start))
                return
            }
        }
        val intent = Intent().apply {
            putExtra("push_time_param", noticeTimeModel)
        }
        // The code 400 is also exposed through getSelectTimeResult() so that a caller can
        // recognise this result.
        setResult(SELECT_TIME_RESULT, intent)
        finish()
    }

    companion object {
        private val SELECT_TIME_RESULT = 400
        fun getSelectTimeResult(): Int {
            return SELECT_TIME_RESULT
        }
    }
}
