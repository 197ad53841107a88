/*
 * Holds one ad slot as a LitePal row, since it extends LitePalSupport. Every field defaults to an
 * empty string or zero, so an answer that leaves keys out still gives usable values.
 */
package com.torrelia.framwork.network.model

import org.litepal.crud.LitePalSupport

/** One ad slot as the ad server sends it; kept in the local database by adcode. */
class ListBean : LitePalSupport() {
    var ad_id: String = ""
    var adId: String = ""
    var adcode: String = ""
    var adsource: String = ""
    var adsourcecode: String = ""
    var adtype: Int = 0
    var click: Int = 0
    var click_url: String = ""
    var name: String = ""
    var rate_times: String = ""
    var rate_week: String = ""
    var show_time_start: String = ""
    var show_time_end: String = ""
    var show_time_length: Int = 0
    var show_time_type: Int = 0
    var skip: Int = 0
    var skip_type: Int = 0
    var req_ad_timeout: Int = 0
    var jumpType: String = ""
    var strategy_type: Int = 0
    var rule_conf: String = ""
    var after_click_action: String = ""
    var rule_update_times: Int = 0
    var page_name: String = ""
    /**
     * Starts as an empty list, so a slot without images gives no null.
     */
    var imglist: List<Imglist> = ArrayList()

    /**
     * Logs only the four identifying fields and leaves out the images and rules.
     */
    override fun toString(): String = "ListBean(adcode=$adcode, adsource=$adsource, adsourcecode=$adsourcecode, adtype=$adtype)"
}
