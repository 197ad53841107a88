package com.torrelia.care.viewer.utils

import android.graphics.Color
import com.hm.contrarywind.view.WheelView

/** The look shared by the app's wheel pickers. */
object WheelUtils {
    @JvmStatic
    fun configureWheelView(wheelView: WheelView) {
        wheelView.setCyclic(false)
        wheelView.setItemsVisibleCount(5)
        wheelView.setTextSize(18f)
        wheelView.setLineSpacingMultiplier(2.4f)
        wheelView.setDividerColor(Color.TRANSPARENT)
        wheelView.setTextColorOut(Color.parseColor("#FF999999"))
        wheelView.setTextColorCenter(Color.parseColor("#FF333333"))
        wheelView.setAlphaGradient(true)
    }
}
