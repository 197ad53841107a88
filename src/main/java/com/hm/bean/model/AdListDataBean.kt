/*
 * A count, ad positions and default strategy; defaults are zero or empty.
 */
package com.hm.bean.model

data class AdListDataBean(
    var count: Int = 0,
    var adList: List<AdData> = emptyList(),
    var strategyDefaultConfig: AdStrategyConfig = AdStrategyConfig()
)
