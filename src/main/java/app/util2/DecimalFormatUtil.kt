/*
 * Formats Double values as display text through a lazily created singleton, whose getInstance is
 * also exposed as a Java static. getFormatter caches one DecimalFormat on that shared instance.
 * The other methods build a fresh US-locale formatter on each call, so only getFormatter carries
 * state between callers. All of them round HALF_UP with '.' as the decimal point.
 */
package app.util2

import com.evlevio.smarthome.viewer.api.ZJLog
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class DecimalFormatUtil {
    private var formatter: DecimalFormat? = null
     /**
      * The formatter is built and given pattern only on the first call; later calls return that
      * same object whatever pattern they pass. It starts from a Locale.CHINA instance, but its
      * replacement symbols come from the default locale, so the grouping separator and digits
      * follow the device while the decimal point is forced to '.'. No synchronization is done.
      */
     fun getFormatter(pattern: String): DecimalFormat {
        if (formatter == null) {
            val nf = NumberFormat.getNumberInstance(Locale.CHINA) as DecimalFormat
            formatter = nf
            formatter!!.applyPattern(pattern)
            val symbols = DecimalFormatSymbols()
            symbols.decimalSeparator = '.'
            formatter?.decimalFormatSymbols = symbols
            formatter?.roundingMode = RoundingMode.HALF_UP
        }
        return formatter!!
    }

     /**
      * The US number instance keeps at most three fraction digits, so 0.0625 rounds HALF_UP to
      * "0.063".
      */
     fun formatWithSeparators(number: Double): String {
        return  try {
            // 创建 DecimalFormat 实例
            val df = DecimalFormat.getNumberInstance(Locale.US)
            // 设置小数分隔符
            val symbols = DecimalFormatSymbols(Locale.US)
            symbols.decimalSeparator = '.'
            (df as DecimalFormat).decimalFormatSymbols = symbols
            df.roundingMode = RoundingMode.HALF_UP
            // 格式化数字
            val formattedNumber = df.format(number)
            // The grouping commas stay, so 1234.5 gives "1,234.5", and Persian digits become ASCII.
            // On any exception, Double.toString is returned instead.
            convertPersianDigits(formattedNumber)
        }catch (e:Exception){
            ZJLog.writeLogToFile("DecimalFormatUtil","error:${e.message}")
            ZJLog.writeLogToFile("DecimalFormatUtil","number:${number}")
            number.toString()
        }

    }

    /**
     * Formats like formatWithSeparators but without digit mapping, then removes the US grouping
     * commas, so 1234.5 gives "1234.5".
     */
    fun formatDecimalPlain(number: Double): String {
        // 创建 DecimalFormat 实例
        val df = DecimalFormat.getNumberInstance(Locale.US)
        // 设置小数分隔符
        val symbols = DecimalFormatSymbols(Locale.US)
        symbols.decimalSeparator = '.'
        (df as DecimalFormat).decimalFormatSymbols = symbols
        df.roundingMode = RoundingMode.HALF_UP
        // 格式化数字
        val formattedNumber = df.format(number)

        // 去除千位分隔符
        return formattedNumber.replace(",", "")
    }

    /**
     * Gives the same result as formatDecimalPlain for every input.
     */
    fun formatWithoutSeparator(number: Double): String {
        // 创建 DecimalFormat 实例
        val df = DecimalFormat.getNumberInstance(Locale.US)
        // 设置小数分隔符
        val symbols = DecimalFormatSymbols(Locale.US)
        symbols.decimalSeparator = '.'
        (df as DecimalFormat).decimalFormatSymbols = symbols
        df.roundingMode = RoundingMode.HALF_UP
        // 格式化数字
        val formattedNumber = df.format(number)

        // 去除千位分隔符
        return formattedNumber.replace(",", "")
    }

     /**
      * Maps Persian digits to ASCII; every other character is kept.
      */
     fun convertPersianDigits(persianNumber: String): String {
        return persianNumber
            .replace("۰", "0")
            .replace("۱", "1")
            .replace("۲", "2")
            .replace("۳", "3")
            .replace("۴", "4")
            .replace("۵", "5")
            .replace("۶", "6")
            .replace("۷", "7")
            .replace("۸", "8")
            .replace("۹", "9")
    }

    // 伴生对象
    companion object {
        /**
         * SYNCHRONIZED lazy initialization builds a single instance even when first calls race,
         * and every caller then shares the getFormatter cache.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }



         @JvmStatic
         fun getInstance(): DecimalFormatUtil {
            return lazyInstance.value
        }


        private fun createInstance(): DecimalFormatUtil {
            // 这里可以执行单例初始化的逻辑
            return DecimalFormatUtil()
        }
    }
}
