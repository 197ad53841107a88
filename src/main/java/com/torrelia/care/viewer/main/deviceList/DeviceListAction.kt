/*
 * Sealed set of requests for the device list: data objects for menus, coupon status and each ad
 * slot, plus classes carrying a session id with callback, or a device id.
 */
package com.torrelia.care.viewer.main.deviceList

import app.callback.ActionCallback

sealed class DeviceListAction {

    data object RequestUserMenus : DeviceListAction()

    data object RequestUserCouponStatus : DeviceListAction()

    data object RequestHeadAd : DeviceListAction()

    data object RequestFootAd : DeviceListAction()

    data object RequestMarketAd : DeviceListAction()

    data object RequestPopupAd : DeviceListAction()

    class ActionRequest(val sessionId: Long, val action: ActionCallback) : DeviceListAction()

    class DeviceSelected(val deviceId: Long) : DeviceListAction()

    data object RequestAllAd : DeviceListAction()
}
