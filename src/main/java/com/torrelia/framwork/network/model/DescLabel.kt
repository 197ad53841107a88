package com.torrelia.framwork.network.model

/** One benefit line of a package, as the server labels it. */
data class DescLabel(val descName: String = "")
