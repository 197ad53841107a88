package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.databinding.AddedDeviceConfigBindingBase;

/** The last step after adding a device: the motion alarm and cloud storage choices. */
@RunWith(RobolectricTestRunner.class)
public class AddedDeviceConfigActivityTest {
    @Test
    public void cloudSectionRowForwardsItsTapToTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddedDeviceConfigActivity.class)
                .putExtra("deviceId", "dev-config");
        AddedDeviceConfigActivity activity = Robolectric.buildActivity(AddedDeviceConfigActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        AddedDeviceConfigBindingBase cloud = activity.binding.mTextRoot;
        // The row's tap is handled (forwarded to the screen's onClick); the motion detect layout takes none.
        assertTrue(cloud.bgLayout.performClick());
        assertFalse(cloud.motionDetectLayout.performClick());
    }
}
