/*
 * Opens the sub-device list for a hand-made gateway bean passed under "intent_device" and taps its
 * add button. The check reads the next started activity from the shadow and expects the add screen
 * with the same gateway id in its extras.
 */
package com.torrelia.care.viewer.gateway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.framwork.bean.GatewayDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The gateway's sub-device list opens for a gateway and its add button searches for sensors of that gateway. */
@RunWith(RobolectricTestRunner.class)
public class GatewaySubDeviceListTest {

    @Test
    public void subDeviceListOpensForGatewayAndAddsToIt() {
        GatewayDeviceBean gateway = new GatewayDeviceBean();
        // A nanoTime suffix gives an id that no other test uses, so the id check at the end can
        // only match this gateway.
        gateway.setDeviceId("gw-" + System.nanoTime());
        gateway.setDeviceName("Hall gateway");
        gateway.setDeviceType(DeviceTypeEnum.GATEWAY.intValue());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayHubIotListActivity.class)
                .putExtra("intent_device", gateway);
        GatewayHubIotListActivity screen = Robolectric.buildActivity(GatewayHubIotListActivity.class, intent).setup().get();
        // Runs posted setup work so that the add button is in its final state before it is tapped.
        ShadowLooper.idleMainLooper();

        ScreenTaps.tap(screen, R.id.add_hub_iot);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddGatewayHubIotActivity.class.getName(), next.getComponent().getClassName());
        // Compares ids instead of object identity, because the extra may come back as a different
        // instance.
        GatewayDeviceBean passed = (GatewayDeviceBean) next.getSerializableExtra("intent_device");
        assertEquals(gateway.getDeviceId(), passed.getDeviceId());
    }
}
