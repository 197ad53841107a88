package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.databinding.AddedOemDeviceConfigBinding
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.hubiotmodule.R
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The OEM build of the setup's last step: the cloud package is offered by a switch, and its
 * payment runs through the OEM failure dialogs (ProcessPayCallback and the ones it opens).
 */
class AddedOemDeviceConfigActivity : AddedNewDeviceConfigActivity() {

    private var oemBinding: AddedOemDeviceConfigBinding? = null

    override fun bindContent() {
        oemBinding = DataBindingUtil.setContentView(this, R.layout.activity_oem_added_device_config)
        oemBinding?.setActivity(this)
    }

    override fun cloudOption(): CompoundButton? = findViewById(R.id.openCloudSwitch)

    override fun onClick(v: View) {
        when (v) {
            oemBinding?.saveButton, oemBinding?.confirmButton -> finishSetup()
            oemBinding?.backLayout -> finish()
            else -> super.onClick(v)
        }
    }

    override suspend fun purchase(bean: PayInfoBean) {
        val manager = buyCloudDialogManager ?: return
        suspendCancellableCoroutine<Any?> { cont ->
            manager.payCloudPackageWithScene(deviceId!!, manager.resolvePayType(bean), bean,
                ProcessPayCallback(cont, this, bean), "setup_btn")
        }
    }
}
