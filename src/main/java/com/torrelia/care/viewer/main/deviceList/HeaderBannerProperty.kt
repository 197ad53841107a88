/*
 * Holds a reusable reference to DeviceListPageState's headerBanner property.
 */
package com.torrelia.care.viewer.main.deviceList

internal val headerBannerProperty = DeviceListPageState::headerBanner
