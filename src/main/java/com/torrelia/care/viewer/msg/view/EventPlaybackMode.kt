package com.torrelia.care.viewer.msg.view

/** How an event's clip may be played: in full under a service, unlocked, as a preview, or only as a picture. */
enum class EventPlaybackMode { SERVICE, UNLOCKED, PREVIEW, IMAGE }
