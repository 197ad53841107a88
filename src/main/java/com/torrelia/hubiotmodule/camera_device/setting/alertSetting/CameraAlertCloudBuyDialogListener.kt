/*
 * Handles the cloud purchase dialog on the alert setting screen. The left button opens
 * CloudBuyActivity for the activity's device. Both buttons then turn the AI alarm switch back off
 * and dismiss the dialogs through the activity's dialogUtil.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import app.callbacks.ConfirmCallback
import app.weburl.WebUrls
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.cloud.CloudBuyActivity

/**
 * 云购买监听类
 * @property activity CameraAlertSettingActivity
 */
class CameraAlertCloudBuyDialogListener constructor(
    private val activity: CameraAlertSettingActivity,
) : ConfirmCallback {

    override fun onLeftClick() {
        // 打开云购买页面
        val buyChinaDataIntent = Intent(
            HmBaseApplication.getInstance(),
            CloudBuyActivity::class.java,
        )
        buyChinaDataIntent.putExtra("deviceId", activity.deviceID)
        buyChinaDataIntent.putExtra("web_url", WebUrls.cloudServiceOrderDetailsUrl(activity.deviceID))
        buyChinaDataIntent.putExtra("source_page", "报警设置页面ai人脸")
        buyChinaDataIntent.putExtra("purchase_page_type", "purchase_page_type_ai")
        // The activity is started for a result with request code 8010, so the setting activity
        // must check that code when it handles the returned result.
        activity.startActivityForResult(buyChinaDataIntent, 8010)

        // 将开关恢复为关闭状态
        activity.dataBinding.detectionAlarmLayout.aiAlarmRoot.setChecked(false)

        // When dialogUtil is null, this call is skipped and nothing is dismissed.
        activity.dialogUtil?.dismissAll()
    }

    override fun onRightClick() {
        activity.dataBinding.detectionAlarmLayout.aiAlarmRoot.setChecked(false)

        activity.dialogUtil?.dismissAll()
    }
}
