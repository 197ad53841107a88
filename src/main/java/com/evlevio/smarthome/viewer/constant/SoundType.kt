/*
 * Maps the three sound kinds to int codes 1–3 and back. valueOfInt returns CUSTOMIZE_PROMPT_TONE
 * for any other code, so unknown input never throws.
 */
package com.evlevio.smarthome.viewer.constant

import androidx.annotation.Keep

@Keep
enum class SoundType(private var value:Int) {
    CUSTOMIZE_PROMPT_TONE(1),//自定义提示音
    LOCAL_TONE(2),//本地音效
    WORD_TO_LANGUAGE(3);//文字转语音
    fun intValue(): Int {
        return value
    }

    companion object {
        fun valueOfInt(value:Int):SoundType {
            return when(value) {
                1 -> CUSTOMIZE_PROMPT_TONE
                2 -> LOCAL_TONE
                3 -> WORD_TO_LANGUAGE
                else -> CUSTOMIZE_PROMPT_TONE
            }
        }
    }
}
