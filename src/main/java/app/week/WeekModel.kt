package app.week

/**
 * Only isChecked is mutable, so selection is toggled in place.
 */
data class WeekModel(
    val weekDay: Int, // 周几
    val weekText: String, // 周几文本
    val weekCode: Int, //weekday状态值
    var isChecked: Boolean // 是否被选中
)
