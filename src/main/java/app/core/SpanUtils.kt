/*
 * Builds styled text around the first 《》 pair. highlight keeps the brackets and colors the
 * bracketed span bold in theme_color. colorizeBookTitle drops the brackets, colors the title, and
 * can attach a click action to it.
 */
package app.core

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.callback.ActionCallback
import com.hm.base.HmBaseApplication
import com.hm.base.R

/**
 * 在文本中高亮书名号《》内的文字
 */
fun highlight(text: String, colorString: String): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    try {
        var start = 0
        var end = 0
        // If colorString isn't found, start and end stay 0 and the spans cover nothing. If
        // colorString is present but 《 is missing, indexOf gives -1, setSpan throws, and the catch
        // returns the text without spans.
        if (text.contains(colorString)) { // 查看字符串是否含有固定格式
            start = text.indexOf("《") // 获取出字符串中的前《位置
            end = text.indexOf("》") // 获取字符串中》的位置
            end = end + 1 // 截取的时候包含后面这个字符，所以需要+1
        }

        builder.append(text)

        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    HmBaseApplication.getInstance(),
                    R.color.theme_color
                )
            ),
            start, end,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            start, end,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } catch (e: Exception) {
        e.toString()
    }
    return builder
}

/**
 * 书名高亮
 */
fun colorizeBookTitle(
    raw: String,
    color: Int,
    callback: ActionCallback?
): CharSequence {
    val startIndex = raw.indexOf('《')
    // Searching for 》 from startIndex ignores any closing bracket that comes before the opening
    // one.
    val endIndex = raw.indexOf('》', startIndex)
    if (startIndex == -1 || endIndex == -1 || endIndex <= startIndex) return raw
    val bookTitle = raw.substring(startIndex + 1, endIndex)
    // For example, "读《书》完" becomes "读书完" with start 1 and end 2, so once 《 is removed the span
    // covers exactly the title.
    val clean = raw.substring(0, startIndex) + bookTitle + raw.substring(endIndex + 1)
    val start = startIndex
    val end = startIndex + bookTitle.length

    val spannableString = SpannableStringBuilder(clean)
    spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    callback?.let {
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                callback.invoke()
            }

            // Setting the paint color and turning off the underline keeps the clickable title in
            // the given color instead of the default link style.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return spannableString
}
