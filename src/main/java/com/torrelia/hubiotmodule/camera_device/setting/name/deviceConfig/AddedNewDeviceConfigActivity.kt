package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.DeviceConfigBinding
import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertEmptyCallback
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.hubiotmodule.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import taldelia.dialog.BuyCloudDialogManager

/**
 * Last step after adding a device (extra "deviceId"): motion alarm on/off and the offer of the
 * new-device cloud package. With the cloud option ticked, finishing first runs the purchase (the
 * billing service decides; a failed or cancelled payment just unticks the option), then the alarm
 * choice is saved and the main screen opens.
 */
open class AddedNewDeviceConfigActivity : BaseActivity() {

    var buyCloudDialogManager: BuyCloudDialogManager? = null
    var mCloudGoods: List<PayInfoBean>? = null
    var deviceId: String? = null
    var payInfoBean: PayInfoBean? = null
    private var binding: DeviceConfigBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindContent()
        deviceId = intent.getStringExtra("deviceId")
        buyCloudDialogManager = BuyCloudDialogManager(this, deviceId)
        progressDialogs()
        buyCloudDialogManager?.queryPaymentInfo(listOfNotNull(deviceId), IResultValueCallback { list ->
            mCloudGoods = list
            onPayInfoLoaded(list)
        })
    }

    open fun bindContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_added_device_config)
        binding?.setActivity(this)
    }

    open fun onPayInfoLoaded(list: List<PayInfoBean>) {
        PayInfoListCallback(this).onResult(list)
    }

    open fun cloudOption(): CompoundButton? = findViewById(R.id.cbCloudStorage)

    /** The package at the given index of the offered list ("0" is the default, first one). */
    fun getSelectPayInfo(list: List<PayInfoBean>?, index: String): PayInfoBean? =
        list?.getOrNull(index.toIntOrNull() ?: 0)

    /** Shows the cloud option, ticked, when a package is on offer. */
    fun initCbCloud() {
        cloudOption()?.visibility = if (payInfoBean != null) View.VISIBLE else View.GONE
        cloudOption()?.isChecked = payInfoBean != null
    }

    fun setOpenCloudNotSelect() {
        runOnUiThread { cloudOption()?.isChecked = false }
    }

    fun cloudServicePayError(code: Int) {
        runOnUiThread { showFaildToast(getString(R.string.cloud_service_pay_failed) + "(" + code + ")") }
    }

    fun haveAlreadyPurchased() {
        runOnUiThread { showToast(R.string.cloud_service_already_purchased) }
    }

    override fun onClick(v: View) {
        when (v) {
            binding?.nextButton -> finishSetup()
            binding?.skipButton -> backToMainActivity()
            else -> super.onClick(v)
        }
    }

    fun finishSetup() {
        lifecycleScope.launch {
            val bean = payInfoBean
            if (bean != null && deviceId != null && cloudOption()?.isChecked == true) {
                purchase(bean)
            }
            val motion = findViewById<CompoundButton>(R.id.motion_detect_switch)
            if (motion != null && deviceId != null) {
                val entity = DeviceDetectEntity.getInstance(deviceId)
                entity.isMotionOpen = motion.isChecked
                entity.saveAlarmParam(CameraAlertEmptyCallback())
            }
            backToMainActivity()
        }
    }

    /** Buys the package; returns when the order went through, failed or was cancelled. */
    open suspend fun purchase(bean: PayInfoBean) {
        val manager = buyCloudDialogManager ?: return
        suspendCancellableCoroutine { cont ->
            manager.payCloudPackageWithScene(deviceId!!, manager.resolvePayType(bean), bean,
                CloudPurchaseCallback(cont, this, bean), "setup_btn")
        }
    }

    override fun onDestroy() {
        buyCloudDialogManager?.clearPayment()
        super.onDestroy()
    }
}
