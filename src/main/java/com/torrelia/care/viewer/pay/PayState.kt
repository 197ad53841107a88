/*
 * UI states for the trial offer: hidden, loading, or an offer is available.
 */
package com.torrelia.care.viewer.pay

sealed class PayState {
    data object Hidden : PayState()

    data object Loading : PayState()

    data class Available(val offer: CloudTrialOffer) : PayState()

}
