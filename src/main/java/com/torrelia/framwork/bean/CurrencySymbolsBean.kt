package com.torrelia.framwork.bean

/** A currency code (e.g. "USD") and the symbol shown for it (e.g. "$"). */
class CurrencySymbolsBean {
    var code: String? = null
    var currencySymbols: String? = null
}
