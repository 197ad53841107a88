/*
 * Extension on AlertSettingActivity that first dismisses its dialogs. On success it shows a
 * success toast and finishes; otherwise it shows a failure toast and the screen stays open.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import com.torrelia.hubiotmodule.R
import kotlin.jvm.internal.Ref

/**
 * 右上角保存设置后显示结果
 *
 * @param isRequestSuccess 保存请求是否成功
 */
internal fun AlertSettingActivity.showSaveResult(isRequestSuccess: Ref.BooleanRef) {
	dialogUtil?.dismissAll()

	if (isRequestSuccess.element) {
		showSuccessToast(R.string.warnning_save_successfully) // 保存成功
		finish()
	} else {
		showFaildToast(R.string.save_faild)
	}
}
