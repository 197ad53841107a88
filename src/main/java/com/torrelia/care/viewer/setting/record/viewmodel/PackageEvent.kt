/*
 * The one event, sent each time a recording-package response arrives, whatever its code.
 */
package com.torrelia.care.viewer.setting.record.viewmodel

sealed class PackageEvent {
    data object RequestPackageFinish : PackageEvent()
}
