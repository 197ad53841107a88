/*
 * Bottom dialog that shows a wheel of count entries and reports the chosen count to a listener on
 * confirm. The entries are the supplied list or, if it is empty, are generated as 1 to maxLength
 * tagged with a string resource, which setShowType can regenerate with another tag.
 */
package com.torrelia.care.viewer.dialog

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import adapter.WheelAdapter
import ui.wheel.WheelDataInfo
import com.hm.contrarywind.view.WheelView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.utils.WheelUtils
import app.device.DensityUtils

class CountSelectDialog(
    context: Context,
    private var title: String,
    private val mListener: CountSelectListener,
    private val mSelectIndex: Int = 0,
    private val maxLength: Int = 60,
    private var tag: Int = R.string.notification_sms_minute_tips,
    private var list: List<WheelDataInfo> = ArrayList()
) : NormalBottomDialog(context) {

    private lateinit var countWheelView: WheelView
    private val countList: MutableList<WheelDataInfo> = ArrayList()

    var SHOW_TYPE = 0

    companion object {
        val TIME_SECOND_TYPE = 1
    }

    /**
     * Constructor parameters are already assigned here, so initData sees the given maxLength and
     * tag.
     */
    init {
        if (list.size == 0) {
            initData()
        } else {
            countList.addAll(list)
        }
    }

    constructor(
        content: Context,
        title: String,
        selectIndex: Int,
        list: List<WheelDataInfo>,
        listener: CountSelectListener,
    ) : this(
        content,
        title,
        listener,
        selectIndex,
        list = list
    )

    private fun initData() {
        // Each entry pairs i with the tag, so a maxLength of 60 gives entries 1 to 60.
        for (i in 1..maxLength) {
            countList.add(WheelDataInfo(i, tag))
        }
    }

    override fun onCreate() {
        super.onCreate()
        getDialogTitle().setText(title)
        findViewById<View>(R.id.confirmBtn).setOnClickListener {
            val selectInfo = countList[countWheelView.currentItem]
            // The reported count is index times multiple, so index 5 with multiple 2 gives 10.
            val wheelInfo = selectInfo.getIndex() * selectInfo.getMultiple()
            mListener.onCountSelected(wheelInfo)
            this.dismiss()
        }
        countWheelView = findViewById(R.id.countWheelView)
        countWheelView.setIsShowBg(true)
        countWheelView.setBgRadius(DensityUtils.dp2px(context, 10f))
        countWheelView.setSelectItemBgColor(
            ContextCompat.getColor(context, R.color.theme_color_5))
        WheelUtils.configureWheelView(countWheelView)
        countWheelView.adapter = WheelAdapter(countList)
        // mSelectIndex is a position in countList, so the default of 0 selects the first entry.
        countWheelView.currentItem = mSelectIndex
    }

    fun setShowType(timeType: Int) {
        // Any other value picks the empty tag, and a supplied list is never regenerated.
        if (timeType == TIME_SECOND_TYPE) {
            tag = R.string.cruise_interval_minutes
        } else {
            tag = R.string.empty
        }
        if (list.isEmpty()) {
            // Clearing first keeps initData from appending after the entries already built in
            // init.
            countList.clear()
            initData()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.hm_count_select_dialog
    }

    interface CountSelectListener {
        fun onCountSelected(count: Int)
    }
}
