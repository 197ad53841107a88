/*
 * Collects the fragment's cloudTrialState through CloudTrialCollector; invoke suspends until
 * collection completes or is cancelled.
 */
package com.torrelia.care.viewer.main.deviceList

class ObserveCloudTrialLambda(
    private val fragment: DeviceListFragmentV2
) {
    suspend operator fun invoke() {
        fragment.mPackageViewModel.cloudTrialState.collect(CloudTrialCollector(fragment))
    }
}
