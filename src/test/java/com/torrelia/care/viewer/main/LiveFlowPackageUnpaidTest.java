/*
 * Logs one freshly named camera into the SDK, marks its device info as 4G-capable with a company
 * id, and opens its live screen. The test then waits for the traffic-tips text to read the
 * recharge tip filled with "0KB". It checks that the tip's title view is VISIBLE while the tips
 * container itself stays GONE, so the tip is written without being shown.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** Live view of a 4G camera whose SIM has no data package: the recharge tip is written, the banner stays hidden. */
@RunWith(RobolectricTestRunner.class)
public class LiveFlowPackageUnpaidTest extends LiveViewTestBase {
    @Test
    public void fourGCameraWithoutPackageGetsTheRechargeTipOnly() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-4g-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        DeviceBean info = NativeDevice.getInstance().getDeviceInfo(camera);
        // Both fields are set before openLive, so the screen finds a 4G camera when it first reads
        // the device info.
        info.setSupport4G(true);
        info.setCompanyId("0APyWRIDzRNDqbhe");
        openLive(camera);
        View tips = live.get().findViewById(R.id.device_traffic_tips);
        TextView content = tips.findViewById(R.id.content);
        String expected = live.get().getString(R.string.camera_flow_recharge_tip, "0KB");
        SettingsTestSupport.await(() -> expected.contentEquals(content.getText()));

        assertEquals(expected, content.getText().toString());
        assertEquals(View.VISIBLE, tips.findViewById(R.id.traffic_tips_title).getVisibility());
        assertEquals(View.GONE, tips.getVisibility());
    }
}
