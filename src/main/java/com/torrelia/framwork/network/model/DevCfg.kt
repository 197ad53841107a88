package com.torrelia.framwork.network.model

/** Device configuration sent with a package query; empty when not known. */
data class DevCfg(val devType: String = "", val devModel: String = "")
