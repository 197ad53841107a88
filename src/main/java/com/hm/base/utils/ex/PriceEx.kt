package com.hm.base.utils.ex

/** A price held in cents, as shown text: "1999" gives "19.99", "500" gives "5". */
fun String?.formatPrice(): String = formatMoneyString()

/** An order amount in cents, as shown text. */
fun Double?.formatAmount(): String = formatMoneyDouble()
