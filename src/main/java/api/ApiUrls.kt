package api

import app.weburl.WebUrls

/** Addresses of the coupon endpoints on the web host. */
object ApiUrls {
    fun couponListUrl(): String = WebUrls.webHost() + "/coupon/list"
    fun couponClaimUrl(): String = WebUrls.webHost() + "/coupon/claim"
}
