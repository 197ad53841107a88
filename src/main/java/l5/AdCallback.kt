/*
 * Close and error must be implemented; show and load default to no-ops.
 */
package l5

interface AdCallback {
    fun onAdClose()
    fun onAdShow() {}
    fun onAdLoaded() {}
    fun onError()
}
