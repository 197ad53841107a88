package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.UUID;

/**
 * Playback tab, cloud camera without a package whose recordings the cloud keeps, so it offers pay-per-event unlock:
 * the tab asks event/unlockStrategy, shows the unlock prompt with the price and plays previews only; the prompt leads
 * to the purchase, and the camera stays without cloud playback.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBackEventUnlockPromptTest {
    private ActivityController<CareMainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void unlockOfferShowsItsPromptAndUnlocksNothingUnpaid() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String camera = "cam-unlock-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        NativeDevice.getInstance().getInnerIoTInfo(camera).setSupportCloud(true);
        RecordBean record = new RecordBean();
        String yesterday = LocalDate.now().minusDays(1).toString();
        record.setStartTime(yesterday + " 00:10:00");
        record.setEndTime(yesterday + " 00:20:00");
        record.setDuration(600);
        NativeDevice.getInstance().getCloudRecords(camera).add(record);
        main = SettingsTestSupport.openMain();
        CareMainActivity activity = main.get();
        SettingsTestSupport.await(() -> MainViewModel.getDeviceList().stream().anyMatch(d -> camera.equals(d.getDeviceId())));
        assertTrue(activity.findViewById(R.id.playback_layout).performClick());
        View banner = activity.findViewById(R.id.eventUnlockBanner);
        TextView title = activity.findViewById(R.id.eventUnlockTitle);
        SettingsTestSupport.await(() -> banner.getVisibility() == View.VISIBLE && title.getText().length() > 0);

        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(app.getString(R.string.event_unlock_price_to_watch_full_video, "$0.99"), title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.noCloudGroup).getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.hmTimeLineViewRoot)).getChildCount());

        assertTrue(activity.findViewById(R.id.eventUnlockAction).performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudBuyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(camera, started.getStringExtra("deviceId"));
        assertFalse(CloudChargePackageManager.getInstance().isOpenCloud(camera));
        assertTrue(app.getSharedPreferences("event_unlock_state", 0).getAll().values().stream()
                .allMatch(ids -> ((java.util.Set<?>) ids).isEmpty()));
    }
}
