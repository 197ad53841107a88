/*
 * Two request kinds; as data classes they compare equal only when their requestVersion matches.
 */
package com.torrelia.care.viewer.main.playBack

sealed class PlayBackRequest {
    data class EventUnlockStrategy(val requestVersion: Long) : PlayBackRequest()
    data class GoodsInfo(val requestVersion: Long) : PlayBackRequest()
}
