/*
 * Robolectric tests of DownloadItem against files the cloud serves. Before each test, the account
 * gets a camera with a fresh app id and version 2.1.0, and AdvertiseManager's requestAdInfo is
 * asked for its firmware update. The update's URL is kept in firmwareUrl, or "error n" if the
 * request fails. startAndWait starts a download, records every status, and idles the main looper
 * until a terminal status arrives or about 3 seconds pass. One test fetches the firmware URL and
 * checks the file's content, the final progress and where the file is stored; the other asks for a
 * missing file and expects only Failed.
 */
package download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.advert.AdvertiseManager;
import app.callbacks.ResultCallback;
import cloud.CloudServer;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import zlc.season.rxdownload4.manager.Completed;
import zlc.season.rxdownload4.manager.Downloading;
import zlc.season.rxdownload4.manager.Failed;
import zlc.season.rxdownload4.manager.Status;

@RunWith(RobolectricTestRunner.class)
public class DownloadItemTest {
    /**
     * Set by the callback in askUpdateInfo; it is null until the cloud answers, which await waits
     * for.
     */
    private String firmwareUrl;

    /** The firmware package the cloud offers in its update answer for the account's camera (its product and version). */
    @Before
    public void askUpdateInfo() throws Exception {
        String camera = SettingsTestSupport.addDevice();
        DeviceBean info = NativeDevice.getInstance().getDeviceInfo(camera);
        // A fresh app id for each run; the downloaded file starts with "FW " followed by this id,
        // which the first test checks.
        info.setAppId("cam-app-" + System.nanoTime());
        info.setDeviceVersion("2.1.0");
        AdvertiseManager.getDefault().requestAdInfo(camera, new ResultCallback<UpdateFirmwareInfoResp>() {
            @Override public void onSuccess(UpdateFirmwareInfoResp resp) { firmwareUrl = resp.getData().getUrl(); }

            @Override public void onError(int error) { firmwareUrl = "error " + error; }
        });
        // Either callback sets the field, so the wait ends on an error too; the error text then
        // shows in the first test's failure message, which includes firmwareUrl.
        SettingsTestSupport.await(() -> firmwareUrl != null);
    }

    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    private List<Status> startAndWait(DownloadItem item) throws InterruptedException {
        // A list that can be appended to from any thread while this loop reads it.
        List<Status> seen = new CopyOnWriteArrayList<>();
        item.start((status, it) -> {
            seen.add(status);
            // start takes a Kotlin function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // Up to 150 rounds, each idling the main looper and then sleeping 20 ms, which is about 3
        // seconds of sleep before returning whatever was seen.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            Status last = seen.isEmpty() ? null : seen.get(seen.size() - 1);
            // Only Completed or Failed ends the wait; any other status keeps the loop going.
            if (last instanceof Completed || last instanceof Failed) break;
            Thread.sleep(20);
        }
        return seen;
    }

    @Test
    public void fetchesTheFileIntoTheDownloadFolderWithProgress() throws Exception {
        String name = firmwareUrl.substring(firmwareUrl.lastIndexOf('/') + 1);
        // The query "?v=2" is appended, but the last assert expects the file to be named after the
        // path's last segment: for .../fw.bin?v=2 the name is fw.bin.
        DownloadItem item = new DownloadItem("f1", firmwareUrl + "?v=2", 0, "fw", "", 0);

        List<Status> seen = startAndWait(item);

        assertTrue(firmwareUrl + " " + seen, seen.get(seen.size() - 1) instanceof Completed);
        // The status just before Completed must be a Downloading that carries the final progress.
        Status lastProgress = seen.get(seen.size() - 2);
        assertTrue(lastProgress instanceof Downloading);
        byte[] content = Files.readAllBytes(new File(item.getFilePath()).toPath());
        // Only the first 16 bytes are decoded, so the file must hold at least 16 bytes, or this
        // String constructor throws.
        assertTrue(new String(content, 0, 16, StandardCharsets.UTF_8).startsWith("FW cam-app-"));
        // The final progress must count exactly the bytes on disk and report 100 percent.
        assertEquals(content.length, lastProgress.getProgress().getDownloadSize());
        assertEquals(100.0, lastProgress.getProgress().percent(), 0.001);
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(item.getFilePath());
        // The file must sit in the app's external "download" folder under the name taken from the
        // URL.
        assertEquals(new File(context.getExternalFilesDir("download"), name), file);
    }

    @Test
    public void missingFileReportsFailed() throws Exception {
        DownloadItem item = new DownloadItem("f2", CloudServer.BASE + "/files/missing_" + System.nanoTime() + ".txt", 0, "", "", 0);

        List<Status> seen = startAndWait(item);

        // A missing file yields exactly one status, Failed, with no Downloading before it.
        assertEquals(1, seen.size());
        assertTrue(seen.get(0) instanceof Failed);
        // length() is 0 both for an absent file and for an empty one, so this holds either way, as
        // long as no bytes were kept.
        assertFalse(new File(item.getFilePath()).length() > 0);
    }
}
