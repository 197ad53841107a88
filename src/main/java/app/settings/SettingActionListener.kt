package app.settings

/** Told which settings row was tapped or switched. */
fun interface SettingActionListener {
    fun onActionClick(item: SettingActionItem)
}
