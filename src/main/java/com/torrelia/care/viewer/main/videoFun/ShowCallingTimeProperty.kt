/*
 * Names the isShowCallingTime property as a mutable reference, which also fits KProperty1
 * parameters.
 */
package com.torrelia.care.viewer.main.videoFun

import call.state.VideoCallState
import kotlin.reflect.KMutableProperty1

internal val ShowCallingTimeProperty: KMutableProperty1<VideoCallState, Boolean> =
    VideoCallState::isShowCallingTime
