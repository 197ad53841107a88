package listener

/** Told which button of a two-button dialog was tapped. */
interface DialogBtnClickListener {
    fun rightBtnClick()

    fun leftBtnClick()
}
