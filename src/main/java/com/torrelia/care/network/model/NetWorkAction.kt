/*
 * Sealed action type for network work; its only action is a net status check, kept from shrinking
 * by @Keep.
 */
package com.torrelia.care.network.model

import androidx.annotation.Keep

@Keep
sealed class NetWorkAction {
    data object CheckNetStatus : NetWorkAction()
}
