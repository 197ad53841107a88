/*
 * Reports the result of a white light switch request. Failure shows a toast. Success shows a tip
 * only when turning on, then updates the matching entry in the fragment's function list and
 * redraws the adapter.
 */
package com.torrelia.care.viewer.main.videoFun

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.modelBean.VideoFunctionBean
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.KdToast

class LightSwitchCallback(private val isOn: Boolean, private val fragment: VideoFunctionFragment) : IResultCallback {
    override fun onError(errorCode: Int) {
        KdToast.showFaildToast(R.string.warnning_request_failed)
    }

    override fun onSuccess() {
        if (isOn) {
            KdToast.showToastCenter(fragment.context, fragment.getString(R.string.white_light_open_tips))
        }

        val targetFunction = VideoFunctionBean(
            functionId = 10
        )
        // A bean holding only functionId 10 serves as the lookup key, so the match depends on how
        // VideoFunctionBean defines equality.
        val index: Int? = fragment.getViewModel()?.getFunctionList()?.indexOf(targetFunction)
        index?.let {
            // The index is null when the view model or list is missing, and -1 when nothing
            // matched; either way nothing is changed.
            if (it != -1) {
                val function = fragment.getViewModel()?.getFunctionList()?.get(it)
                function?.imgRes = if (isOn) R.drawable.fun_ic_light_on else R.drawable.fun_ic_light_off
                function?.funNameRes = R.string.white_light_title

                //是否在倒计时
                function?.isStartCountdown = isOn
                fragment.getAdapter()?.notifyDataSetChanged()
            }
        }
    }
}
