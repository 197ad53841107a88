/*
 * Holds a reusable reference to DeviceListPageState's refreshing property.
 */
package com.torrelia.care.viewer.main.deviceList

internal val refreshingProperty = DeviceListPageState::refreshing
