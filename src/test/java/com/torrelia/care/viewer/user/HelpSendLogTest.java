/*
 * Walks the me tab, help and send log for an account holding one camera, picks the first row and
 * sends. The test then waits until the cloud's log store for the user has an entry and that
 * camera's row reads the success string. It checks that the stored name sits under the camera id,
 * ends in .zip and contains a config.zip entry.
 */
package com.torrelia.care.viewer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import cloud.Logs;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Help and feedback's log upload: me tab, help, send log, a camera picked and sent; the cloud keeps the archive. */
@RunWith(RobolectricTestRunner.class)
public class HelpSendLogTest {

    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void sentLogsAreKeptByTheCloudForTheAccount() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-log-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        CareMainActivity main = SettingsTestSupport.openMain().get();
        ScreenTaps.tap(main, R.id.user_layout);
        ShadowLooper.idleMainLooper();
        ScreenTaps.tap(main, R.id.help_layout);
        HelpActivity help = SettingsTestSupport.follow(main, HelpActivity.class);
        ScreenTaps.tap(help, R.id.send_log_layout);
        SendLogActivity sendLog = SettingsTestSupport.follow(help, SendLogActivity.class);

        RecyclerView list = sendLog.findViewById(R.id.recycler_view);
        // Lays out the send-log screen so the RecyclerView has bound children; without a layout,
        // getChildAt(0) has no row to tap.
        ScreenTaps.layout(sendLog);
        ScreenTaps.tap(list.getChildAt(0));
        ScreenTaps.tap(sendLog, R.id.option_layout);
        // The await reads this same map object again and again, so the test relies on the cloud
        // adding entries to it rather than replacing it.
        Map<String, byte[]> kept = Logs.of(ZJViewerSdk.getInstance().getUserInstance().getUserId());
        SettingsTestSupport.await(() -> !kept.isEmpty()
                && sendLog.getString(R.string.success).equals(sendLog.adapter.findModelByDeviceId(camera).getDownloadStatus()));

        assertEquals(1, kept.size());
        // With exactly one entry, the first key is the only one.
        String name = kept.keySet().iterator().next();
        assertTrue(name, name.startsWith(camera + "/") && name.endsWith(".zip"));
        List<String> entries = new ArrayList<>();
        // Walks the archive's entries from the stored bytes and keeps only their names, enough to
        // check that config.zip is nested inside without extracting anything.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(kept.get(name)))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) entries.add(e.getName());
        }
        assertTrue(entries.toString(), entries.contains("config.zip"));
        assertEquals(sendLog.getString(R.string.success), sendLog.adapter.findModelByDeviceId(camera).getDownloadStatus());
    }
}
