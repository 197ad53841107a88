package com.evlevio.smarthome.viewer.api.purchase.impl.bean

/** A goods entry: its package type, language, display name and package id. */
data class Data(val type: String = "", val lang: String = "", val name: String = "", val poid: String = "")
