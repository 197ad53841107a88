package com.torrelia.care.viewer.add.ap;

import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;

/** Re-configures the Wi-Fi of a camera ("intent_reset_wifi"): the same wait as when adding it. */
public class ApConfigWaitingActivity extends ConnectionDeviceStatusActivity {
}
