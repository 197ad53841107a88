package com.torrelia.carepro.model

import com.torrelia.framwork.network.model.Imglist

/**
 * One ad or marketing item as the screens show it: an image with its click target, the ad slot
 * and source it came from, its display rules, and for package offers the price shown.
 * imageId is a local drawable shown instead of imageUrl (-1: none).
 */
class ImageTitleBean() {
    var imageId: Int = -1
    var imageUrl: String = ""
    var clickUrl: String = ""
    var jumpType: String = ""
    var click: Int = 0
    var adcode: String = ""
    var adsource: String = ""
    var adsourcecode: String = ""
    var adtype: Int = 0
    var ad_id: String = ""
    var adId: String = ""
    var name: String = ""
    var skip: Int = 0
    var skip_type: Int = 0
    var req_ad_timeout: Int = 0
    var show_time_length: Int = 0
    var refreshInterval: Int = 0
    var strategy_type: Int = 0
    var after_click_action: AfterClickAction = AfterClickAction()
    var rule_conf: RuleConf = RuleConf()
    var rule_update_times: Int = 0
    var page_name: String = ""
    var imglist: List<Imglist> = ArrayList()
    var currency_symbol: String = ""
    var price: String = ""
    var show_price: String = ""
    var showPrice: String = ""
    var unit: String = ""
    var number: Int = 0

    /** Whether the ad image is already downloaded to the device. */
    var dowload: Boolean = false

    /** A copy of [other]. */
    constructor(other: ImageTitleBean) : this() {
        imageId = other.imageId
        imageUrl = other.imageUrl
        dowload = other.dowload
        clickUrl = other.clickUrl
        jumpType = other.jumpType
        click = other.click
        adcode = other.adcode
        adsource = other.adsource
        adsourcecode = other.adsourcecode
        adtype = other.adtype
        ad_id = other.ad_id
        adId = other.adId
        name = other.name
        skip = other.skip
        skip_type = other.skip_type
        req_ad_timeout = other.req_ad_timeout
        show_time_length = other.show_time_length
        refreshInterval = other.refreshInterval
        strategy_type = other.strategy_type
        after_click_action = other.after_click_action
        rule_conf = other.rule_conf
        rule_update_times = other.rule_update_times
        page_name = other.page_name
        imglist = other.imglist
        currency_symbol = other.currency_symbol
        price = other.price
        show_price = other.show_price
        showPrice = other.showPrice
        unit = other.unit
        number = other.number
    }

    override fun toString(): String =
        "ImageTitleBean(adcode=$adcode, adsource=$adsource, adsourcecode=$adsourcecode, adtype=$adtype, imageUrl=$imageUrl, clickUrl=$clickUrl)"
}
