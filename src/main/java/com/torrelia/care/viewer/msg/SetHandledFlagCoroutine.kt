/*
 * Asks the SDK message client to mark a device's cloud events as handled. On a zero result, it
 * sets the flag on every item loaded in the adapter and then redraws the list on the main thread.
 * Any other result shows a failure toast. The loading indicator is dismissed on both paths.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.care.viewer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.ToastUtil

internal suspend fun CoroutineScope.setHandledFlagCoroutine(
    fragment: MessageFragmentV2,
    deviceId: String
) {
    val appClient = ZJViewerSdk.getInstance()
        .newMessageInstance(deviceId)
    // Mark all cloud events of the device as handled
    val state = appClient.setCloudEventsHandledFlag(
        deviceId,
        1,
        "",
        mutableListOf()
    )
    if (state == 0) {
        // Items are updated in place before the main-thread launch, so notifyDataSetChanged
        // redraws them with the new flags.
        for (bean in fragment.msgAdapter.data as MutableList<MsgEventItemBean>) {
            bean.eventBean
                .setHandledFlag(1)
        }
        launch(Dispatchers.Main) {
            fragment.msgAdapter
                .notifyDataSetChanged()
            fragment.dismissLoading()
        }
    } else {
        launch(Dispatchers.Main) {
            ToastUtil.showLastShort(R.string.operate_dac_failed_tips)
            fragment.dismissLoading()
        }
    }
}
