package com.torrelia.framwork.network.model

import org.litepal.crud.LitePalSupport

/** A usage scene offered for a package; custom ones are named by the user and stored locally. */
class UseModel : LitePalSupport() {
    var uuid: String = ""
    var name: String = ""
    var icon: String = ""
    var package_id: String = ""
    var isCustom: Boolean = false
    var isSelect: Boolean = false
}
