package com.torrelia.hubiotmodule.camera_device.dailog

/**
 * 当次弹窗解析结果：分组 + 标题 + 轮播图。
 */
data class RecommendCopy(
    val domestic: Boolean,
    val groupCode: Int,
    val title: RecommendTitle,
    val images: List<String>
)
