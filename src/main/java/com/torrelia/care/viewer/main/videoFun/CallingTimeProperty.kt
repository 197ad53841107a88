/*
 * Top-level reference to VideoCallState's callingTime property, passable as a getter.
 */
package com.torrelia.care.viewer.main.videoFun

import call.state.VideoCallState

val callingTimeProperty = VideoCallState::callingTime
