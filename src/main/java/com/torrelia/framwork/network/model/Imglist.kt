package com.torrelia.framwork.network.model

import org.litepal.crud.LitePalSupport

/** One image of a "zzy" ad, stored by the adcode of its slot. */
class Imglist : LitePalSupport() {
    var adcode: String = ""
    var img_url: String = ""
    var jump_url: String = ""
    var jumpType: String = ""
    var isDownload: Boolean = false
}
