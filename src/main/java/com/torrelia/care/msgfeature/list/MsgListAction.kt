/*
 * Enumerates the actions the message list can receive: most are payload-free data objects, while
 * ClickDate, ClickEvent and ClickFilter carry a time string, an event or an index.
 */
package com.torrelia.care.msgfeature.list

import com.evlevio.smarthome.viewer.bean.config.EventBean

/**
 * Being sealed lets a when over these actions be exhaustive without an else branch.
 */
sealed interface MsgListAction {
    data object Refresh : MsgListAction
    data object LoadMore : MsgListAction
    data object Retry : MsgListAction
    data object ToggleViewMode : MsgListAction
    data object ClickDevice : MsgListAction
    data class ClickDate(val preciseTime: String) : MsgListAction
    data object ClickSearch : MsgListAction
    data object ClickMonth : MsgListAction
    data class ClickEvent(val event: EventBean) : MsgListAction
    data class ClickFilter(val index: Int) : MsgListAction
    data object ClickAd : MsgListAction
    data object ClickAddDevice : MsgListAction
    data object ClickTorveDex : MsgListAction
    data object ClickBuyAiAlarm : MsgListAction
    data object ClickBuyCloud : MsgListAction
    data object ClickFollow : MsgListAction
}
