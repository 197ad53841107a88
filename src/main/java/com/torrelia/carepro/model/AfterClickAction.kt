package com.torrelia.carepro.model

/** What a marketing ad does when tapped: type -1 nothing; body names the package offered. */
data class AfterClickAction(val type: Int = -1, val body: AfterClickBody? = null)

data class AfterClickBody(val pkg_id: Long = 0, val group_code: String? = null, val user_no_pay: Int = 0,
                          val int_ext: Int = 0, val link: String? = null) {
    fun is_user_no_pay(): Int = user_no_pay
}
