package com.torrelia.care.viewer.pay

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.torrelia.framwork.network.model.PayInfoBean
import taldelia.dialog.BuyCloudDialogManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Cloud packages for a device: loads the packages on sale (PayGoodInfoLoaded / PayGoodInfoFail)
 * and reloads the device's package status after a purchase. Results go to the handlers given to
 * handleEvent, on the thread the answer arrives on.
 */
class PackageViewModel : ViewModel(), DefaultLifecycleObserver {
    private var buyCloudDialogManager: BuyCloudDialogManager? = null
    private val handlers = mutableListOf<(PayEvent) -> Unit>()
    private var deviceId: String? = null
    private val _cloudTrialState = MutableStateFlow<PayState>(PayState.Hidden)

    /** The home list's cloud-trial card: hidden until a trial offer is known. */
    val cloudTrialState: StateFlow<PayState> = _cloudTrialState.asStateFlow()

    /** Package info for the home list: reloads the current device's package status. */
    fun loadPackageInfo() {
        refreshStatus()
    }

    fun setBuyCloudDialogManager(manager: BuyCloudDialogManager?) {
        buyCloudDialogManager = manager
    }

    fun handleEvent(handler: (PayEvent) -> Unit) {
        handlers.add(handler)
    }

    private fun send(event: PayEvent) {
        handlers.toList().forEach { it(event) }
    }

    fun dispatch(action: Any) {
        when (action) {
            is PayAction.LoadGoodInfo -> loadGoodInfo(action.deviceId)
            PayAction.Idle -> {}
            PackageAction.RefreshStatus, PackageAction.PaySuccess -> refreshStatus()
            PackageAction.PayFailed -> {}
        }
    }

    private fun loadGoodInfo(deviceId: String) {
        this.deviceId = deviceId
        val manager = buyCloudDialogManager
        if (manager == null) {
            send(PayEvent.PayGoodInfoFail)
            return
        }
        manager.queryPaymentInfo(listOf(deviceId)) { list: List<PayInfoBean>? ->
            if (list.isNullOrEmpty()) send(PayEvent.PayGoodInfoFail) else send(PayEvent.PayGoodInfoLoaded(list))
        }
    }

    /** Asks the server again for the device's cloud packages, so paid packages show up. */
    private fun refreshStatus() {
        val id = deviceId ?: return
        CloudChargePackageManager.getInstance().getCloudChargePackage(id, object : IResultCallback {
            override fun onSuccess() {}

            override fun onError(errorCode: Int) {}
        })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handlers.clear()
    }
}
