/*
 * Callback for a chosen pay package, given its list position and its details.
 */
package com.torrelia.care.viewer.pay

import com.torrelia.framwork.network.model.PayInfoBean

interface PackageSelectListener {
    fun onPackageSelected(position: Int, packageInfo: PayInfoBean)
}
