package com.hm.bean.model

/** One ad position of the strategy list: where it shows and how often. */
data class AdData(
    var adPositionKey: String = "",
    var adThirdPlatformId: String = "",
    var adSourceId: String = "",
    var displayStatus: String = "",
    var displayMaxTimes: Int = 0,
    var displayInterval: Int = 0,
    var splashAdCoolingInterval: Int = 0,
    var refreshInterval: Int = 0
)

data class AdStrategyConfig(var splashAdCoolingInterval: Int = 0)
