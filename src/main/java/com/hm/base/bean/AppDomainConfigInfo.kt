package com.hm.base.bean

/**
 * Domains the app gets from the server: customer service, shopping mall page, the web router
 * (v3) and the API and H5 domains.
 */
data class AppDomainConfigInfo(
    val customerServiceDomain: String? = null,
    val shoppingMallUrl: String? = null,
    val apiDomain: String? = null,
    val webRouter: String? = null,
    val h5Domain: String? = null,
)
