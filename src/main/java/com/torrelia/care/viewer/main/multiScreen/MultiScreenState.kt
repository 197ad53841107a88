package com.torrelia.care.viewer.main.multiScreen

import com.torrelia.grouping.data.bean.VideoStateBean

/**
 * 多画面 UI 状态。
 */
data class MultiScreenState(
    val multiScreenDeviceList: MutableList<VideoStateBean> = mutableListOf()
)
