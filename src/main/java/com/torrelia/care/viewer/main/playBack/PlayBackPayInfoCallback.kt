/*
 * Refreshes the playback fragment's data whenever a pay-info list result arrives.
 */
package com.torrelia.care.viewer.main.playBack

import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.torrelia.framwork.network.model.PayInfoBean

class PlayBackPayInfoCallback(
    private val host: PlayBackFragment
) : IResultValueCallback<List<PayInfoBean>> {
    override fun onResult(payInfoList: List<PayInfoBean>) {
        // Does nothing while dataRefresher is null.
        host.dataRefresher?.refresh()
    }
}
