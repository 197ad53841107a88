package com.torrelia.care.viewer.msg.v3

import com.torrelia.care.viewer.msg.IntelligentMsgState

/**
 * 智能消息日历状态选择器
 *
 * 对应对象:
 * - [IntelligentMsgState]
 */
object ObserveCalendarStateSelector {
    /**
     * 从文件级状态中提取日历日期列表。
     *
     * 对应对象:
     * - [IntelligentMsgState]
     *
     * @param state 智能消息文件级状态
     * @return 日历可选日期项列表
     */
    fun get(state: IntelligentMsgState) = state.dateItemList
}
