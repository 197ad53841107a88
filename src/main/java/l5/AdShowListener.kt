/*
 * Ad display callbacks: shown, closed, and failed with a message.
 */
package l5

interface AdShowListener {
    fun onAdShow()
    fun onAdClose()
    fun onAdError(msg: String)
}
