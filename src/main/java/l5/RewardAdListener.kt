/*
 * Reward ad callbacks for success, error, close and show, none with defaults.
 */
package l5

interface RewardAdListener {
    fun onSuccess()
    fun onError()
    fun onClose()
    fun onAdShow()
}
