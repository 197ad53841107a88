/*
 * Holds a status entry's texts and its enabled and active flags.
 */
package app.device2

class DeviceStatusBean {
    var title: String = ""
    var description: String = ""
    var remark: String = ""
    var isEnabled: Boolean = false
    var isActive: Boolean = false
}
