package com.torrelia.framwork.eventBus.bean

import com.evlevio.smarthome.viewer.bean.config.EventBean

/**
 * A notice sent on the bus: type names what happened (e.g. "doorbell_event", or a command id such
 * as "1057"), event is the device event it is about, if any.
 */
class BusNotifyEvent(val type: String, val event: EventBean?)
