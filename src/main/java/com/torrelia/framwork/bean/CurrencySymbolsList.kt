package com.torrelia.framwork.bean

/** The currency table of currency_symbols.json. */
class CurrencySymbolsList {
    var symbolsList: List<CurrencySymbolsBean>? = null
}
