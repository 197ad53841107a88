/*
 * Robolectric test of the NVR channel list screen. It registers one sub-device on channel 2 with
 * the SDK's NVR instance for a fresh NVR id, then opens the list with that id, a group and a name.
 * It checks that the empty layout is gone and that the single row shows the camera's name. Tapping
 * the row's offline button must start the offline help screen, and tapping the multi-preview entry
 * must start multi-channel preview for the NVR. Each started intent is taken from Robolectric's
 * queue in the order it was started.
 */
package com.torrelia.hubiotmodule.nvrDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.deviceList.DeviceOfflineHelp;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.hubiotmodule.nvrDevice.video.MultiscreenPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** An NVR's channel list shows the cameras it reports, opens multi-channel preview and offline help. */
@RunWith(RobolectricTestRunner.class)
public class NvrChannelListTest {

    @Test
    public void channelsListedAndPreviewOpens() {
        // nanoTime makes the NVR id unique, so sub-devices added elsewhere to the SDK do not show
        // here.
        String nvr = "nvr-" + System.nanoTime();
        NvrSubDevInfoBean cam = new NvrSubDevInfoBean();
        cam.channelID = 2;
        cam.subDevID = "cam-a";
        cam.subDevName = "Gate";
        // The camera is added to the list the SDK's NVR instance holds, so the screen finds it
        // when it loads.
        ZJViewerSdk.getInstance().newNVRDeviceInstance(nvr).getSubDeviceInfos().add(cam);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NVRSubdeviceListActivity.class)
                .putExtra("deviceId", nvr).putExtra("groupId", "g-1").putExtra("device_name", "Yard NVR");
        NVRSubdeviceListActivity screen = Robolectric.buildActivity(NVRSubdeviceListActivity.class, intent).setup().get();
        // Runs the work the screen posted during setup, so the list is filled before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, screen.findViewById(R.id.not_subdevice_layout).getVisibility());
        RecyclerView list = screen.findViewById(R.id.nvr_subdevice_list);
        // The list needs a layout pass to bind its rows; without it,
        // findViewHolderForAdapterPosition returns null.
        ScreenTaps.layout(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Gate", ((TextView) row.findViewById(R.id.deviceNameTv)).getText().toString());

        ScreenTaps.tap(row.findViewById(R.id.offlineBtn));
        // getNextStartedActivity removes and returns the oldest started intent, so the help intent
        // must be read before the preview tap.
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceOfflineHelp.class.getName(), help.getComponent().getClassName());
        // Offline help gets a derived id rather than the sub-device id "cam-a": for an NVR id of
        // nvr-1 it is nvr-1_2_2.
        assertEquals(nvr + "_2_2", help.getStringExtra("deviceId"));

        ScreenTaps.tap(screen, R.id.nvr_ic_more_preview_layout);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultiscreenPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(nvr, preview.getStringExtra("deviceId"));
        // The preview entry is still shown after it has started the preview.
        assertTrue(screen.findViewById(R.id.nvr_ic_more_preview_layout).isShown());
    }
}
