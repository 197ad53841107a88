package com.torrelia.care.viewer.main.playBack

// Price is given in cents; shown in whole units without trailing zeros, or unchanged if not a number.
fun EventUnlockStrategy.formatAmount(): String =
    price.toBigDecimalOrNull()?.movePointLeft(2)?.stripTrailingZeros()?.toPlainString()
        ?: price
