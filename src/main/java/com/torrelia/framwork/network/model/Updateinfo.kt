package com.torrelia.framwork.network.model

/** One release-note entry of a firmware update. */
data class Updateinfo(var content: String? = null, var lang: String? = null)
