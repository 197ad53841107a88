/*
 * Holds a reusable reference to DeviceListPageState's popupBanner property.
 */
package com.torrelia.care.viewer.main.deviceList

internal val popupBannerProperty = DeviceListPageState::popupBanner
