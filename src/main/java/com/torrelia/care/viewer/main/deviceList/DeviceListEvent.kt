package com.torrelia.care.viewer.main.deviceList

import java.util.ArrayList

sealed class DeviceListEvent{

    data object OnResume : DeviceListEvent()

    data object OnPause : DeviceListEvent()

    data object NotifyAll : DeviceListEvent()

    data object RVScrollToTopAndRefresh : DeviceListEvent()

    class ShowMarketingDialog (val marketingDialog: ArrayList<Any>) : DeviceListEvent()

    sealed class Command : DeviceListEvent()
}
