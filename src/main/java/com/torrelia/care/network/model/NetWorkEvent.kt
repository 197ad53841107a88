/*
 * Empty sealed base type for network events, kept from shrinking by @Keep.
 */
package com.torrelia.care.network.model

import androidx.annotation.Keep

@Keep
sealed class NetWorkEvent
