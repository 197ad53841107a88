/*
 * Holds an hour string with the events listed under it; equality compares both.
 */
package com.torrelia.care.msgfeature.list

import com.evlevio.smarthome.viewer.bean.config.EventBean

data class MsgHourGroup(val hour: String, val events: List<EventBean>)
