/*
 * Loads a RecordImageModel through Glide into an ImageView and waits for the request to fail. The
 * model names a device that the logged-in SDK knows, so the request reaches the camera download
 * path. The listener stores the GlideException, and the test looks among its root causes for the
 * camera error message. Glide and the SDK are both torn down afterwards.
 */
package com.torrelia.care.viewer.glide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.glide.recordImage.RecordImageModel;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A record thumbnail goes through the app's RecordImageLoader (registered by the manifest's Glide module):
 * its fetcher asks the camera for the picture, and the stand-in camera, which holds none, answers with its error.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordThumbnailLoaderTest {
    @After
    public void tearDown() {
        // Glide.tearDown resets the Glide singleton, so the next test builds a fresh one from the
        // registered modules.
        Glide.tearDown();
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void recordThumbnailIsAskedOfTheCameraThroughTheRecordLoader() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String camera = "cam-thumb-" + UUID.randomUUID();
        // Logging in with this camera makes the device known to the SDK, so the fetcher has a
        // camera to ask.
        SettingsTestSupport.loginWithDevices(camera);
        RecordImageModel model = new RecordImageModel();
        model.setDeviceId(camera);
        model.setLocalEid("2024-05-01 12:30:00");
        model.setCloudEid("");
        ImageView view = new ImageView(app);
        // Fixed layout params let Glide take the target size from them instead of waiting for a
        // layout pass that never happens here.
        view.setLayoutParams(new ViewGroup.LayoutParams(120, 90));
        AtomicReference<GlideException> failed = new AtomicReference<>();

        Glide.with(app).load(model).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                failed.set(e);
                // Returning false lets Glide go on with its normal failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(view);
        // The load fails on a background thread, so the test polls until the listener has stored
        // the exception.
        SettingsTestSupport.await(() -> failed.get() != null);

        assertNotNull(failed.get());
        // The expected message joins the download step's text with the integer value of
        // ErrorEnum.ERR.
        String expected = "downloadLocalImage failed: " + ErrorEnum.ERR.intValue();
        // The root causes are searched because Glide wraps the fetcher's exception; the list is
        // printed if no cause matches.
        assertTrue(failed.get().getRootCauses().toString(),
                failed.get().getRootCauses().stream().anyMatch(t -> expected.equals(t.getMessage())));
    }
}
