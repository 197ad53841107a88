/*
 * Describes one event service by its id, enabled flag, purchase time and AI IoT type. Identity is
 * the serviceId alone, so two beans with the same id are equal whatever their other fields.
 */
package app.event2

class EventServiceTypeBean {

    //  事件服务类型 ID。
    var serviceId: Int = 0
    //是否启用该事件服务
    var enabled: Boolean = false
    //  事件服务的购买时间。
    var buyTime: String = ""
    //AI IOT资源类型
    var aiIotType: Int = 0
    constructor()
    /**
     * Only serviceId is compared; enabled, buyTime and aiIotType are ignored. Beans with the same
     * id therefore collapse into one entry in sets and map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventServiceTypeBean) return false
        return serviceId == other.serviceId
    }
    /**
     * Returning serviceId keeps hashCode consistent with equals, since equal beans share an id.
     */
    override fun hashCode(): Int {
        return serviceId
    }
    override fun toString(): String {
        return "EventServiceTypeBean(serviceId=$serviceId, buyTime='$buyTime, aiIotType=$aiIotType')"
    }
}
