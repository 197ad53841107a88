package com.torrelia.hubiotmodule.camera_device.dailog

import com.torrelia.framwork.network.model.PayInfoBean

object CurrencySymbolFormatter {
    /** The package's currency symbol, "" when it has none. */
    fun formatCurrencySymbol(bean: PayInfoBean?): String = bean?.currency_symbol?.trim().orEmpty()
}
