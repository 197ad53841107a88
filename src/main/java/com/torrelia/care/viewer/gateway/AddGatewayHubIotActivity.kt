/*
 * onCreate reads the gateway bean and launches searchAIIoTCountdown in the lifecycle scope.
 * contineuCountDown starts the SDK search with the seconds still left and then counts down once
 * per second on the text view. countdown also acts as the stop flag: a successful join,
 * gatewayDeviceOffline and onDestroy all set it to -1, and the loop ends at its next check.
 * onDestroy additionally cancels the search task.
 */
package com.torrelia.care.viewer.gateway

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.bean.GatewayDeviceBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Puts a gateway ("intent_device") into sensor search for 180 seconds and counts down; a sensor
 * joining ends the search, an offline gateway is reported in a dialog.
 */
class AddGatewayHubIotActivity : BaseActivity() {
    var device: GatewayDeviceBean? = null
    /**
     * Seconds left in the search. It starts at 180 and is set to -1 when the search ends early.
     */
    var countdown = 180
    var isNetworkChange = false
    private var searchTask: ITask? = null
    private lateinit var countdownTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.add_gateway_hub_iot_layout)
        setTitleContent(R.string.add_gateway_function)
        device = intent.getSerializableExtra("intent_device") as GatewayDeviceBean?
        countdownTv = requireViewById(R.id.countdown_tv)
        lifecycleScope.launch { searchAIIoTCountdown() }
    }

    /** Starts the search and counts the remaining seconds down to the end of it. */
    suspend fun contineuCountDown() {
        // Passes the remaining seconds (180 on a fresh start) as the search length and keeps the
        // returned task so onDestroy can cancel it.
        searchTask = ZJViewerSdk.getInstance().newIoTInstance(device?.deviceId).searchAIIoT(countdown, object : IResultCallback {
            override fun onSuccess() {
                showToast(R.string.add_success)
                // Setting -1 makes the loop below exit at its next check, after its current
                // one-second delay.
                countdown = -1
                finish()
            }

            override fun onError(errorCode: Int) {
                // An error only shows a toast; the countdown keeps running.
                showToast(R.string.warnning_request_failed)
            }
        })
        // Shows "180s" first and "0s" last. After that tick's delay, countdown becomes -1 and the
        // loop exits, so 181 values are shown about one second apart.
        while (countdown >= 0) {
            countdownTv.text = "${countdown}s"
            delay(1000)
            countdown--
        }
    }

    fun gatewayDeviceOffline(title: String, content: String) {
        // Stops the countdown loop before the offline dialog appears.
        countdown = -1
        // The holder lets DialogActionListener reach the same DialogHelper that shows this dialog.
        val dialogRef = Ref.ObjectRef<DialogHelper>()
        dialogRef.element = DialogHelper.factory.getInstance()
        dialogRef.element.showUtilLayoutDialog(this, DialogActionListener(dialogRef, this))
        dialogRef.element.setTitle(title)
        dialogRef.element.setContent(content)
        // Hides the left button, so the dialog has only one action.
        dialogRef.element.setLeftButtonVisible(false)
    }

    override fun onDestroy() {
        // Ends the countdown loop and cancels the pending search before the activity goes away.
        countdown = -1
        searchTask?.cancelRequest()
        super.onDestroy()
    }
}
