/*
 * Holds a reusable reference to DeviceListPageState's footerBanner property.
 */
package com.torrelia.care.viewer.main.deviceList

internal val footerBannerProperty = DeviceListPageState::footerBanner
