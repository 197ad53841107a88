/*
 * Tests the privacy-area screen of a camera, reached the way a user gets there: device settings,
 * then device config, then privacy areas. openAndDrawArea enables the mask ability, walks that
 * path and draws one rectangle by dispatching raw touch events to the drawing view; each test then
 * saves with the option button and reads back the areas the camera stored as its CAMERA IoT bean's
 * buss JSON. The @After method destroys the SDK so device state does not carry into the next test.
 */
package com.torrelia.hubiotmodule.camera_device.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.DeviceConfigSettingActivity;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Privacy areas, opened from the device config page of a camera that can mask areas. */
@RunWith(RobolectricTestRunner.class)
public class MultAreaSettingActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    private static void touch(View v, int action, float x, float y) {
        // MotionEvent times use the uptimeMillis clock; down time and event time are equal, and
        // meta state is 0.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Opens the privacy area screen of a camera with privacy masks, from its settings, and draws one area. */
    private static MultAreaSettingActivity openAndDrawArea(String deviceId) throws Exception {
        // Sets the privacy-mask ability to 1 before the settings screen is built, so the config
        // page offers the privacy-area entry.
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().setPrivacyMaskAbility(1);
        NewDeviceSettingActivity hub = Robolectric.buildActivity(NewDeviceSettingActivity.class, device(deviceId)).setup().get();
        ScreenTaps.tap(hub.findViewById(R.id.setting_device_setting));
        DeviceConfigSettingActivity config = SettingsTestSupport.follow(hub, DeviceConfigSettingActivity.class);
        ScreenTaps.tap(config.findViewById(R.id.privacy_area_layout));
        MultAreaSettingActivity areas = SettingsTestSupport.follow(config, MultAreaSettingActivity.class);
        SettingsTestSupport.settle();

        // A drag from (10,10) to (100,80) draws a 90 by 70 pixel area in view coordinates.
        View areaView = areaView(areas);
        touch(areaView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(areaView, MotionEvent.ACTION_MOVE, 100, 80);
        touch(areaView, MotionEvent.ACTION_UP, 100, 80);
        return areas;
    }

    /**
     * The drawing view is taken to be the first child of area_container.
     */
    private static View areaView(MultAreaSettingActivity areas) {
        return ((FrameLayout) areas.findViewById(R.id.area_container)).getChildAt(0);
    }

    @Test
    public void drawnAreaIsSavedToTheCamera() throws Exception {
        String deviceId = addDevice();
        MultAreaSettingActivity areas = openAndDrawArea(deviceId);
        // The option button saves and closes the screen; the wait lasts until it finishes.
        ScreenTaps.tap(areas.findViewById(R.id.option_layout));
        SettingsTestSupport.await(areas::isFinishing);

        assertTrue(areas.isFinishing());
        String buss = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTBean(AIIoTTypeEnum.CAMERA).getBuss();
        // Longer than 2 rules out null, an empty string, "{}" and "[]".
        assertTrue(buss, buss != null && buss.length() > 2);
        // the areas say which camera they belong to
        assertEquals(buss, "0", new JSONObject(buss).getJSONArray("CamList").getJSONObject(0).optString("camId", null));
    }

    @Test
    public void tappingAnAreaWithAShakyFingerSavesNoExtraArea() throws Exception {
        String deviceId = addDevice();
        MultAreaSettingActivity areas = openAndDrawArea(deviceId);
        View areaView = areaView(areas);
        // a tap on the drawn area to select it; the finger moves a little, as fingers do
        touch(areaView, MotionEvent.ACTION_DOWN, 50, 40);
        // The finger moves 2 px right and 1 px down inside the drawn area; this jitter must count
        // as a tap, so the saved list still holds one area.
        touch(areaView, MotionEvent.ACTION_MOVE, 52, 41);
        touch(areaView, MotionEvent.ACTION_UP, 52, 41);
        ScreenTaps.tap(areas.findViewById(R.id.option_layout));
        SettingsTestSupport.await(areas::isFinishing);

        String buss = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTBean(AIIoTTypeEnum.CAMERA).getBuss();
        // Exactly one privacyList entry means the tap added no second area.
        assertEquals(buss, 1, new JSONObject(buss).getJSONArray("CamList").getJSONObject(0).getJSONArray("privacyList").length());
    }
}
