package com.torrelia.hubiotmodule.camera_device.dailog

/** Whether the V2 recommendation popup is used (V1 is the fallback). */
object PopupV2Switch {
    @Volatile
    private var enabled = true

    fun isEnabled(): Boolean = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
