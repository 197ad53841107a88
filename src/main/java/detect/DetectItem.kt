package detect

/**
 * One row of a detection settings list. type tells the screen which setting the row is;
 * subItems are the event types of a group row, sensitivityValue the slider value of a
 * sensitivity row.
 */
data class DetectItem(
    val title: String,
    val desc: String?,
    val value: String?,
    var checked: Boolean,
    val type: Int,
    val subItems: List<DetectSubItem> = emptyList(),
    val sensitivityValue: Int = 0,
    val iconType: Int = 0,
    val initialCollapsed: Boolean = false,
)

/** A checkable event type inside a group row; id is the event id. */
data class DetectSubItem(
    val title: String,
    val icon: Int,
    var checked: Boolean,
    val id: Int,
)
