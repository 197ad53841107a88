/*
 * Bottom dialog with two wheels for picking an hour from 0 to 23 and a minute from 0 to 59. On
 * confirm, the current wheel positions are mapped through the value lists, reported to
 * OnTimeSelectListener and the dialog is dismissed. hourIndex and minuteIndex are wheel positions
 * that set the starting selection. The wheels are looked up in onCreate, so they cannot be used
 * before it runs.
 */
package com.torrelia.care.viewer.dialog

import android.content.Context
import android.view.View
import range.NumberWheelAdapter
import com.hm.contrarywind.view.WheelView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.utils.WheelUtils

class TimeSelectDialog(context: Context,private var title:String,val mListener: OnTimeSelectListener,private val hourIndex:Int=0,private val minuteIndex:Int=0) : NormalBottomDialog(context) {
    val HOUR_TYPE=1
    val MINUTE_TYPE=2

    interface OnTimeSelectListener{
        fun onTimeSelected(hour: Int,minute:Int)
    }

    private lateinit var hourWheelView:WheelView
    private lateinit var minuteWheelView:WheelView


    private val hourList=ArrayList<Int>()
    private val minuteList=ArrayList<Int>()

    /**
     * Each value equals its own index, so a wheel position is also the value: position 7 on the
     * hour wheel gives hour 7.
     */
    init {
        for (i in 0..23){
            hourList.add(i)
        }
        for (i in 0..59){
            minuteList.add(i)
        }
    }

    override fun onCreate() {
        super.onCreate()
        dialogTitle.text=title
        // This handler uses the lateinit wheels assigned further down, which works because a click
        // can only arrive after onCreate has finished.
        findViewById<View>(R.id.confirmBtn).setOnClickListener {
            val hour=hourList.get(hourWheelView.currentItem)
            val minute=minuteList.get(minuteWheelView.currentItem)
            mListener.onTimeSelected(hour,minute)
            dismiss()
        }
        findViewById<View>(R.id.dialogCloseIv).setOnClickListener {
            dismiss()
        }
        hourWheelView=findViewById<View>(R.id.hourWheelView) as WheelView
        minuteWheelView=findViewById<View>(R.id.minuteWheelView) as WheelView
        WheelUtils.configureWheelView(hourWheelView)
        hourWheelView.adapter= NumberWheelAdapter(hourList)
        // Changing the hour resets the minute wheel
        hourWheelView.setOnItemSelectedListener {
            minuteWheelView.currentItem=0
        }
        hourWheelView.currentItem=hourIndex

        WheelUtils.configureWheelView(minuteWheelView)
        minuteWheelView.adapter= NumberWheelAdapter(minuteList)
        // Applied after the hour wheel is set up, so the starting minute is set last.
        minuteWheelView.currentItem=minuteIndex
    }



    /**
     * The layout must provide confirmBtn, dialogCloseIv, hourWheelView and minuteWheelView, since
     * onCreate looks them up by these ids.
     */
    override fun getImplLayoutId() = R.layout.hm_time_select_dialog
}
