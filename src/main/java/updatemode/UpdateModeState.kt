/*
 * Mutable update status: updating and checked start false, and updateMode starts at NO_UPDATE.
 */
package updatemode

import com.evlevio.smarthome.viewer.constant.UpdateModeEnum

/**
 * 存储更新模式相关状态
 */
class UpdateModeState {
    var updating: Boolean = false
    var checked: Boolean = false
    var updateMode: UpdateModeEnum = UpdateModeEnum.NO_UPDATE
}
