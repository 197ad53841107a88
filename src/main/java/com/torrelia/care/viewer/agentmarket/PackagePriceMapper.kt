/*
 * Builds a display price from pay info and returns null when the chosen amount is blank. A
 * subscription value of 1 selects price, and anything else selects noSubscriptionPrice.
 * currency_symbol falls back to curSymbol, and unit MONTH in any case marks the price monthly.
 */
package com.torrelia.care.viewer.agentmarket

import com.hm.base.utils.ex.formatPrice
import com.torrelia.framwork.network.model.PayInfoBean

object PackagePriceMapper {
    fun toPrice(packageInfo: PayInfoBean): AiAgentMarketPackagePrice? {
        val amount = if (packageInfo.subscription == 1) packageInfo.price else packageInfo.noSubscriptionPrice
        if (amount.isBlank()) return null
        return AiAgentMarketPackagePrice(
            currencySymbol = packageInfo.currency_symbol.ifBlank { packageInfo.curSymbol },
            amount = amount.formatPrice(),
            isMonthly = packageInfo.unit.equals("MONTH", ignoreCase = true),
        )
    }
}
