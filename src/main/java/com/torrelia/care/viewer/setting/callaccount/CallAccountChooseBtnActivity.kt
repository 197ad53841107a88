package com.torrelia.care.viewer.setting.callaccount

import android.os.Bundle
import app.call.CallAccountBean
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.optionList
import com.torrelia.care.viewer.setting.sendSetting
import com.torrelia.care.viewer.setting.settingPage

/**
 * Call account of a device's call button (extras "deviceId", "groupId"): the group's owner and the
 * users it is shared with; the picked account is stored in the touch-call IoT's prop as "CallAccount".
 */
class CallAccountChooseBtnActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdk = ZJViewerSdk.getInstance()
        val iot = sdk.newIoTInstance(intent.getStringExtra("deviceId"))
        val bean = iot.getInnerIoTBean(AIIoTTypeEnum.TOUCHCALL)
        val current = bean?.propMap?.get("CallAccount")?.toString()
        val group = sdk.newGroupInstance(intent.getStringExtra("groupId")).groupBean
        val owner = group?.ownerId ?: sdk.userInstance.userId
        val accounts = (listOf(owner) + group?.userList.orEmpty().map { it.userId }).filterNotNull().distinct()
            .map { CallAccountBean(it, it == current, it == owner) }
        settingPage().optionList(accounts.map { it.account }, accounts.indexOfFirst { it.isSelected }) { i ->
            val prop = HashMap(bean?.propMap.orEmpty()).apply { put("CallAccount", accounts[i].account) }
            sendSetting({ accounts.forEachIndexed { j, a -> a.isSelected = j == i } }) { iot.setInIoTProp(AIIoTTypeEnum.TOUCHCALL, bean?.ioTId ?: 0L, prop, it) }
        }
    }
}
