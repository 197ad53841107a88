package com.torrelia.framwork.bean

/** One row of a bottom choice list: a title row, a choice (maybe selected) or the cancel row. */
class PublicLayoutBean(
    var itemName: String = "",
    var isTitle: Boolean = false,
    var isCancel: Boolean = false,
    var isSelect: Boolean = false
)
