/*
 * Connects a MagicIndicator to a ViewPager2. Titles come from mStringList, a tap on a title
 * switches pages, and page swipes drive the indicator. The action callback receives the selected
 * index both after swipes and after taps.
 */
package navigator

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/** 创建 magic_indicator 与 ViewPager2 配合使用 **/
fun MagicIndicator.bindViewPager(context: Context, viewPager: ViewPager2,
                  mStringList: List<String>, action: (Int) -> Unit) {
    val commonNavigator = CommonNavigator(context)

    // A title tap switches the page; action runs from onPageSelected, or directly when the
    // tapped page is already the current one.
    commonNavigator.adapter = TitleAdapter(mStringList) { viewPager.selectPage(action, it) }
    this.navigator = commonNavigator
    // Each call adds another callback, and nothing here unregisters it.
    viewPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Forwarding scroll state and offsets lets the indicator follow a drag while it
            // happens instead of only at the end.
            this@bindViewPager.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@bindViewPager.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@bindViewPager.onPageSelected(position)
            action.invoke(position)
        }
    })
}

private fun ViewPager2.selectPage(
    listener: (Int) -> Unit,
    i: Int
) {
    // This is read before setCurrentItem, because afterwards currentItem always equals i. For
    // example, tapping tab 2 while on page 2 fires no onPageSelected, so the listener is called
    // here.
    val alreadyCurrent = currentItem == i
    setCurrentItem(i);
    if (alreadyCurrent) listener.invoke(i)
}
