package com.torrelia.care.viewer.msg

// Selects the current device from the message state
internal val currDeviceGetter = IntelligentMsgState::currDevice
