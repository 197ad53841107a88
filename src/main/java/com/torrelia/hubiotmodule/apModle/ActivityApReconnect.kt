package com.torrelia.hubiotmodule.apModle

import com.torrelia.care.viewer.add.ap.direct.ActivityApDirectConnect

/**
 * Reconnects to a device used over its own hotspot: the same steps as the first direct
 * connection, for the device (deviceId) and hotspot (intent_apssid) passed in.
 */
class ActivityApReconnect : ActivityApDirectConnect()
