package com.torrelia.framwork.bean

/**
 * Value equality covers both ids.
 */
data class SceneParam(val deviceId: String, val companyId: String)
