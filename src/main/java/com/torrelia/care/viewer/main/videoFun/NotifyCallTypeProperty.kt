/*
 * Names the notifyCallType property of VideoCallState as a reusable getter.
 */
package com.torrelia.care.viewer.main.videoFun

import call.state.VideoCallState
import kotlin.reflect.KProperty1

internal val NotifyCallTypeProperty: KProperty1<VideoCallState, Int> =
    VideoCallState::notifyCallType
