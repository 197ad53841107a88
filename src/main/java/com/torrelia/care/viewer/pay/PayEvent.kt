/*
 * Signals from the pay flow: a loading signal, a recommended package that was loaded, selected or
 * refreshed, pay item lists with or without a device id, a resume, a failed pay item load, and
 * NoShowActivity.
 */
package com.torrelia.care.viewer.pay

import com.torrelia.framwork.network.model.PayInfoBean

sealed class PayEvent {
    data object ShowLoading : PayEvent()

    class RecommendPackageLoaded(val recommendPackage: RecommendPackageData) : PayEvent()

    class RecommendPackageSelected(val recommendPackage: RecommendPackageData) : PayEvent()

    class RecommendPackageRefreshed(val recommendPackage: RecommendPackageData) : PayEvent()

    class PayGoodInfoLoaded(val payInfoList: List<PayInfoBean>) : PayEvent()

    class PayGoodInfoWithDevice(val payInfoList: List<PayInfoBean>, val deviceId: String) : PayEvent()

    data object OnResume : PayEvent()

    data object PayGoodInfoFail : PayEvent()

    data object NoShowActivity : PayEvent()

}
