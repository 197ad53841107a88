/*
 * Impression and click default to no-ops; the other four must be implemented.
 */
package l5

/** Interstitial ad events. */
interface AdListener {
    fun onAdImpression() {}
    fun onAdClick() {}
    fun onAdShow()
    fun onError()
    fun onSuccess()
    fun onClose()
}
