/*
 * Holds shared helpers for WheelView pickers. configureWheelView applies one fixed style (five
 * visible items, not cyclic, full dividers, theme-colored center text). buildWheelItems turns an
 * integer range into labels showing the numbers themselves. WheelUtils exposes the setup as a
 * static method.
 */
package com.torrelia.care.viewer.utils

import picker.LabelProvider
import com.hm.base.HmBaseApplication
import com.hm.contrarywind.view.WheelView
import com.torrelia.care.viewer.R
import kotlin.ranges.IntRange
import androidx.core.content.ContextCompat

internal fun WheelView.configureWheelView() {
    setItemsVisibleCount(5)
    setAlphaGradient(true)
    setTextSize(20f)
    setCyclic(false)
    setDividerColor(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.color_e1e1e1))
    setDividerType(WheelView.DividerType.FILL)
    setLineSpacingMultiplier(2f)
    setTextColorOut(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.color_333333))
    setTextColorCenter(ContextCompat.getColor(HmBaseApplication.getInstance(), R.color.theme_color))
    isCenterLabel(false)
}

/**
 * For example, 1..3 gives labels "1", "2" and "3", and an empty range gives an empty list.
 */
internal fun IntRange.buildWheelItems(): List<LabelProvider> {
    return map { value ->
        object : LabelProvider {
            override fun getLabel(): String = value.toString()
        }
    }
}

/** The wheel helpers for callers that name them through WheelUtils. */
object WheelUtils {
    @JvmStatic
    fun configureWheelView(wheelView: WheelView) = wheelView.configureWheelView()
}
