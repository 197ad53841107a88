/*
 * Feeds the indicator one clickable title per string and a single-color underline. Title i shows
 * titleList[i] in 16sp text, in theme_color when selected and color_333333 otherwise, and reports
 * i through click.
 */
package navigator

import android.content.Context
import com.hm.adbase.R as AdR
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TitleAdapter(
    private val titleList: List<String>,
    private val click: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titleList.size
    }

    override fun getTitleView(context: Context, i: Int): IPagerTitleView {
        return SimplePagerTitleView(context).apply {
            selectedColor = resources.getColor(AdR.color.theme_color)
            normalColor = resources.getColor(com.hm.base.R.color.color_333333)
            textSize = 16f
            text = titleList[i]
            setOnClickListener {
                click.invoke(i)
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // xOffset takes the dp_8 dimension already converted to pixels; setColors with a
            // single value gives the line the same color for every page.
            mode = 1
            xOffset = resources.getDimension(com.hm.base.R.dimen.dp_8)
            setColors(resources.getColor(AdR.color.theme_color))
        }
    }
}
