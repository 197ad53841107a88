/*
 * Maps a currency code to its display symbol using a bundled JSON list parsed with Gson, and turns
 * a price stored in millionths into a decimal string. getCurrencySymbol re-reads and re-parses the
 * file through getCurrencySymbolsList on every call, and no state is kept between calls. Errors
 * are logged and swallowed.
 */
package app.device

import app.log.Logger
import config.AppConfigHolder
import com.google.gson.Gson
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.bean.CurrencySymbolsBean
import com.torrelia.framwork.bean.CurrencySymbolsList

object CurrencyUtils {

    /**
     * 通过币种获取货币符号
     * @param currencyCode 传入的币种Code
     * @return 返回币种对应的货币符号
     */
    fun getCurrencySymbol(currencyCode: String?): String? {
        // Starts as the input code, so an unknown code, a null list or a failure returns the code
        // unchanged.
        var currencySymbol = currencyCode
        try {
            var currencySymbolsList: List<CurrencySymbolsBean>? =
                getCurrencySymbolsList().symbolsList
            if (currencySymbolsList == null) return currencyCode
            // Does not stop at the first match: if several entries share a code, the last one
            // wins.
            currencySymbolsList.forEach { item ->
                if (item.code == currencyCode) {
                    currencySymbol = item.currencySymbols
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.trace("PayUtils", "getCurrencySymbols e:${e.message}")
        }
        return currencySymbol
    }

    /**
     * 获取货币的JSON文件
     * @return 返回CurrencySymbolsList对象
     */
    fun getCurrencySymbolsList(): CurrencySymbolsList {
        val currencySymbolsList = CurrencySymbolsList()
        try {
            val fileName = "currency_symbols.json"
            var jsonStr: String =
                AppConfigHolder.readJsonFile(HmBaseApplication.getInstance(), fileName)
            // If reading or parsing throws, the empty instance built above is returned instead.
            return Gson().fromJson(jsonStr, CurrencySymbolsList::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.trace("PayUtils", "getCurrencySymbolsList e:${e.message}")
        }
        return currencySymbolsList
    }

    /**
     * 把原价除以1000000后转换为字符串
     * @param originalPrice 原价
     * @return 标准金额格式
     */
    fun formatPrice(originalPrice: Long?): String {
        // Floating-point division: 12990000 gives "12.99", and null counts as zero and gives
        // "0.0".
        val resultPrice = (originalPrice ?: 0L) / 1000000.0
        Logger.trace("PayUtils", "getCurrencySymbols resultPrice:${resultPrice}")
        return resultPrice.toString()
    }

}
