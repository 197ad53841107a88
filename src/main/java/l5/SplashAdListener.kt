/*
 * Splash ad callbacks; errors arrive as a string code plus message.
 */
package l5

interface SplashAdListener {
    fun onAdShow()
    fun onAdInfo(params: HashMap<*, *>)
    fun onAdLoaded(islast: Boolean)
    fun onAdClose()
    fun onAdClick()
    fun onAdError(code: String, message: String)
}
