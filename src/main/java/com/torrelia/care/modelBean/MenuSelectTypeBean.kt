package com.torrelia.care.modelBean

/** One entry of a device or event-type filter menu; eventTypeCode 44444444 stands for all types. */
class MenuSelectTypeBean {
    var name: String = ""
    var deviceId: String = ""
    var eventTypeCode: Int = 0
    var isSelect: Boolean = false
}
