/*
 * Checks that an alarm event's face thumbnail is fetched from the cloud by its file id. The test
 * encodes a solid-colour PNG, uploads it through the SDK's face upload and polls until the
 * callback delivers an id. It then deletes the local file so the picture can only come back from
 * the cloud. Next it builds the detail page with an event carrying that id, and waits until the
 * thumbnail's centre pixel has the uploaded colour. Both Glide and the SDK are torn down after the
 * test because both are process-wide singletons.
 */
package com.torrelia.care.viewer.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/**
 * An alarm event's face thumbnail loads through GlideImageManager and the camera SDK's face loader
 * (registered by the manifest's Glide module): its fetcher downloads the face picture from the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFaceThumbnailTest {
    /**
     * Fill colour for the test picture. Its top byte is all ones: TYPE_INT_RGB keeps no alpha, and
     * Android reads the PNG as opaque, so only a fully opaque value can equal what getPixel
     * returns.
     */
    private static final int FACE = 0xFFC8285A;

    @After
    public void tearDown() {
        // Glide.tearDown drops the Glide instance, so its caches and registered loaders do not
        // carry into the next test.
        Glide.tearDown();
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void eventDetailShowsTheEventsFacePicture() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-face-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        // A 48x48 face picture goes to the cloud as face enrolment sends it; the local file is then removed.
        File file = new File(app.getCacheDir(), "face-" + UUID.randomUUID() + ".png");
        BufferedImage picture = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        // Every one of the 48 × 48 = 2304 pixels gets the same colour, so any scaled copy still
        // has that colour at its centre.
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) picture.setRGB(x, y, FACE);
        // ImageIO.write returns false when no PNG writer is found, which would leave no file to
        // upload.
        assertTrue(ImageIO.write(picture, "png", file));
        // The upload callback may run on another thread, so the id passes through an
        // AtomicReference that the await below polls.
        AtomicReference<String> fileId = new AtomicReference<>();
        ZJViewerSdk.getInstance().getUserInstance().uploadFaceImageToCloud(did, file.getPath(), new IUploadFileCallback() {
            @Override public void onSuccess(String id) { fileId.set(id); }

            // Storing the error as text still ends the wait; the face id then does not match any
            // upload, and the final pixel check fails instead of the test hanging.
            @Override public void onError(int errorCode) { fileId.set("error " + errorCode); }
        });
        SettingsTestSupport.await(() -> fileId.get() != null);
        // With the local copy gone, a matching thumbnail proves the download path worked.
        assertTrue(file.delete());

        EventBean.FaceInfo face = new EventBean.FaceInfo();
        face.faceFileID = fileId.get();
        EventBean event = new EventBean();
        event.setDeviceId(did);
        event.setEventId(100002);
        event.setCreateTime("2026-01-01 10:11:12");
        // The detail page reads the face file id from the event's face info list; one entry is
        // enough to fill the first face view.
        event.setFaceInfoList(Collections.singletonList(face));
        MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class, new Intent(app, MessageDetailsActivity.class)
                .putExtra("intent_event_bean", event).putExtra("ap_mode", false).putExtra("image_time", event.getCreateTime())
                .putExtra("image_name", "").putExtra("deviceId", did)).setup().get();
        ImageView view = detail.findViewById(R.id.round_image_view1);
        // The drawable is read again on every poll, because a placeholder or an earlier bitmap may
        // show before the downloaded one.
        SettingsTestSupport.await(() -> shown(view) != null && shown(view).getPixel(shown(view).getWidth() / 2, shown(view).getHeight() / 2) == FACE);

        Bitmap shown = shown(view);
        assertNotNull(shown);
        // Glide fits the picture to the view, so only its colour is the face's.
        assertEquals(FACE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /**
     * Returns null when nothing is set yet or the drawable is not a BitmapDrawable, so callers can
     * poll without casting errors.
     */
    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }
}
