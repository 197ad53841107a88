/*
 * Holds a reusable reference to DeviceListPageState's netStatus property.
 */
package com.torrelia.care.viewer.main.deviceList

internal val netStatusProperty = DeviceListPageState::netStatus
