/*
 * Bridges the SDK's network-info callback to a suspended coroutine. Success resumes it with the
 * reported NetworkBean, and any error code resumes it with null. Nothing is resumed once the
 * continuation is inactive.
 */
package com.hm.base.report

import com.evlevio.smarthome.viewer.bean.config.NetworkBean
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NetworkInfoCallback(
    private val continuation: CancellableContinuation<NetworkBean?>
) : ICurNetWorkCallback {

    override fun onSuccess(netWorkInfo: NetworkBean) {
        if (continuation.isActive) {
            continuation.resume(netWorkInfo)
        }
    }

    override fun onError(errorCode: Int) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
