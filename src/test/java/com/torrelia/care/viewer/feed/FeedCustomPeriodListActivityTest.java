/*
 * Checks that adding a feeding plan on the feeder's plan list reaches the device's IoT data. The
 * test registers an open feeding service on the SDK's device instance and opens the settings hub.
 * It taps the feeding row, follows the started plan list and taps its add option. It then reads
 * the Schedule array from the feeder's inner IoT bean of the same type.
 */
package com.torrelia.care.viewer.feed;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmServiceBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.google.gson.JsonParser;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feeding plans of a pet feeder, opened from the settings hub's feeding row. */
@RunWith(RobolectricTestRunner.class)
public class FeedCustomPeriodListActivityTest {
    /**
     * The same type is used both to register the service and to read the feeder's IoT bean back,
     * so the two must match.
     */
    private static final int FEED_IOT_TYPE = 1000;

    @After
    public void tearDown() {
        // Destroys the SDK after each test so that devices and services added here do not reach
        // other tests.
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void addedPlanIsSentToTheFeeder() throws Exception {
        String deviceId = addDevice();
        // The device reports its open feeding service (300049) behind IoT type 1000.
        AlgorithmServiceBean feeding = new AlgorithmServiceBean(FEED_IOT_TYPE, 300049);
        // Open flag 1 marks the service as active.
        feeding.setOpenFlag(1);
        // The service is added before the hub is built, so it is already present when the hub sets
        // up its rows.
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getAlgorithmEvents().getServiceList().add(feeding);

        NewDeviceSettingActivity hub = Robolectric.buildActivity(NewDeviceSettingActivity.class, device(deviceId)).setup().get();
        ScreenTaps.tap(hub.findViewById(R.id.feedPetRl));
        // follow picks up the activity that the feeding row started.
        FeedCustomPeriodListActivity plans = SettingsTestSupport.follow(hub, FeedCustomPeriodListActivity.class);
        ScreenTaps.tap(plans.findViewById(R.id.option_layout));
        // Lets the asynchronous send finish before the feeder's data is read.
        SettingsTestSupport.settle();

        InnerIoTBean feeder = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getCustomInnerIoTBean(FEED_IOT_TYPE);
        // Exactly one Schedule entry: the single plan added above.
        assertEquals(1, JsonParser.parseString(feeder.getBuss()).getAsJsonObject().getAsJsonArray("Schedule").size());
    }
}
