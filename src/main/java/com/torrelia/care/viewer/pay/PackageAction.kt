package com.torrelia.care.viewer.pay

/**
 * Requests to the package view model from the home screen: reload the package status, or the
 * outcome of a purchase flow.
 */
sealed class PackageAction {
    data object RefreshStatus : PackageAction()

    data object PaySuccess : PackageAction()

    data object PayFailed : PackageAction()
}
