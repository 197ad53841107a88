package com.torrelia.care.viewer.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** Issue 13: the per-device message centre (a camera reached over its own Wi-Fi) lists the events the camera keeps. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void cameraWithoutStoredEventsShowsAnEmptyList() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-ap-" + UUID.randomUUID();
        SettingsTestSupport.loginWithCamera(did);
        // The extras ApDirectDeviceActivityEx's message icon gives.
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class)
                .putExtra("deviceId", did).putExtra("ap_mode", true)).setup().get();
        Fragment list = centre.getSupportFragmentManager().findFragmentById(com.torrelia.care.viewer.R.id.content);
        assertTrue(list instanceof MessageFragment);
        assertTrue(list.isVisible());
        // The camera's event calendar is asked for; it holds no day, so no row is listed.
        assertEquals(did, LocalEventManager.getInstance().deviceId);
        SettingsTestSupport.settle();
        assertEquals(0, ((RecyclerView) list.getView()).getAdapter().getItemCount());
    }
}
