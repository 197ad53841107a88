package download2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cloud.CloudServer;
import cloud.Downloads;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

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
    private final byte[] content = new byte[50_000];

    @Before
    public void offerFile() {
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        CloudServer.start();
    }

    private List<Status> startAndWait(DownloadItem item) throws InterruptedException {
        List<Status> seen = new CopyOnWriteArrayList<>();
        item.start((status, it) -> {
            seen.add(status);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            Status last = seen.isEmpty() ? null : seen.get(seen.size() - 1);
            if (last instanceof Completed || last instanceof Failed) break;
            Thread.sleep(20);
        }
        return seen;
    }

    @Test
    public void fetchesTheFileIntoTheDownloadFolderWithProgress() throws Exception {
        String name = "fw_" + System.nanoTime() + ".bin";
        DownloadItem item = new DownloadItem("f1", Downloads.offer(name, content) + "?v=2", 0, "fw", "", 0);

        List<Status> seen = startAndWait(item);

        assertTrue(seen.get(seen.size() - 1) instanceof Completed);
        Status lastProgress = seen.get(seen.size() - 2);
        assertTrue(lastProgress instanceof Downloading);
        assertEquals(content.length, lastProgress.getProgress().getDownloadSize());
        assertEquals(100.0, lastProgress.getProgress().percent(), 0.001);
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(item.getFilePath());
        assertEquals(new File(context.getExternalFilesDir("download"), name), file);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void missingFileReportsFailed() throws Exception {
        DownloadItem item = new DownloadItem("f2", CloudServer.BASE + "/files/missing_" + System.nanoTime() + ".txt", 0, "", "", 0);

        List<Status> seen = startAndWait(item);

        assertEquals(1, seen.size());
        assertTrue(seen.get(0) instanceof Failed);
        assertFalse(new File(item.getFilePath()).length() > 0);
    }
}
