/*
 * Pairs a type string with a SystemNoticeBean as one value.
 */
package notice

import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean

data class BusNotifySystemNotice(
    var type: String,
    var bean: SystemNoticeBean
)
