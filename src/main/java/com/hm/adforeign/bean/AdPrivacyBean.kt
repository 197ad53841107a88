package com.hm.adforeign.bean

/** The user's answer to the ad privacy consent and when it was given. */
class AdPrivacyBean {
    var status: Boolean = false
    var time: Long = 0L
}
