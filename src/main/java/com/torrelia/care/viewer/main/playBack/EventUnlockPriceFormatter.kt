/*
 * Builds the "price to watch the full video" text from a string resource. The price, made of a
 * currency symbol and config.formatAmount(), is shown at 16 dp. The symbol is "$" when
 * isGooglePlayVersion returns true and "¥" otherwise.
 */
package com.torrelia.care.viewer.main.playBack

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R

fun Context.buildPriceText(config: EventUnlockStrategy): CharSequence {
    val symbol = if (HmBaseApplication.isGooglePlayVersion()) "$" else "¥"
    val priceText = symbol + config.formatAmount()
    val content = getString(R.string.event_unlock_price_to_watch_full_video, priceText)
    return SpannableString(content).apply {
        // indexOf finds the first match only. If the formatted resource does not contain the price
        // text, start is -1 and the text is returned unstyled.
        val start = content.indexOf(priceText)
        if (start >= 0) {
            setSpan(
                AbsoluteSizeSpan(16, true),
                start,
                start + priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }
}
