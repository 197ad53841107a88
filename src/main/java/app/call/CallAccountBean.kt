package app.call

/**
 * isSelected takes part in equals and hashCode, so toggling it changes both.
 */
data class CallAccountBean(
    val account: String,//用户AUID
    var isSelected: Boolean,//是否选中
    val isOwner: Boolean,//用户AUID是否属于拥有者
)
