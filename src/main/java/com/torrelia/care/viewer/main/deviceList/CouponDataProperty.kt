/*
 * Holds a reusable reference to DeviceListPageState's couponData property.
 */
package com.torrelia.care.viewer.main.deviceList

internal val couponDataProperty = DeviceListPageState::couponData
