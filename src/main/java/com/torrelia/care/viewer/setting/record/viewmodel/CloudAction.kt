/*
 * Actions for the cloud view model: fetch recording packages or the no-cloud picture.
 */
package com.torrelia.care.viewer.setting.record.viewmodel

sealed class CloudAction {
    class RequestRecordingPackage(val did: String) : CloudAction()
    data object RequestNoCloudPicUrl : CloudAction()
}
