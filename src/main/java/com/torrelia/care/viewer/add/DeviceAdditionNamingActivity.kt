package com.torrelia.care.viewer.add

import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceNamingActivity

/**
 * Naming step at the end of every add-device flow: a new device gets its name (and the phone's
 * time zone), then the app returns to the main screen.
 */
class DeviceAdditionNamingActivity : DeviceNamingActivity()
