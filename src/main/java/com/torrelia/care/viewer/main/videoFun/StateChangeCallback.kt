/*
 * On success, passes the requested on or off state to the fragment's switch state listener, if one
 * is set; on error, shows a failure toast.
 */
package com.torrelia.care.viewer.main.videoFun

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.KdToast

class StateChangeCallback(private val fragment: VideoFunctionFragment, private val isOn: Boolean) : IResultCallback {
    override fun onError(errorCode: Int) {
        KdToast.showFaildToast(R.string.warnning_request_failed)
    }

    override fun onSuccess() {
        fragment.getSwitchStateListener()?.onSwitch(isOn)
    }
}
