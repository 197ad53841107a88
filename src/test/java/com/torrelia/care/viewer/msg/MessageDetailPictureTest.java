/*
 * Checks that a message's detail page opens on the chosen event and that the event's row shows the
 * camera's picture, once with the router's own page choice and once with version 4 forced off.
 * openDetail signs in with one camera and waits for the home screen's device list to hold it. It
 * then raises two camera events today, opens the page class MessageDetailRouter returns on the
 * later one, and waits for the header time. showsThePicture lays out the event list, finds the row
 * with that time and polls its image until isCameraPicture accepts it. tearDown clears the router
 * override and destroys both activities, then the SDK.
 */
package com.torrelia.care.viewer.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.UUID;

/** A message's detail page (version 4, or 3 when 4 is off) opens on the event with the camera's picture of it. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailPictureTest {
    /**
     * Held so tearDown can run the detail page's pause, stop and destroy callbacks, whichever page
     * class the router picked.
     */
    private ActivityController<? extends Activity> detail;
    private ActivityController<CareMainActivity> main;

    @After
    public void tearDown() {
        // Resetting the static override to null returns the router to its own choice; left set, it
        // would change the page for later tests.
        MessageDetailRouter.v4Override = null;
        if (detail != null) detail.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    /** Two events today; the detail is opened on the later one as the messages list opens it. */
    @SuppressWarnings("unchecked")
    private Activity openDetail() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-detail-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        // The home screen is up (its device list is what the detail page picks the camera from).
        main = SettingsTestSupport.openMain();
        // The detail page takes its camera from MainViewModel's device list, so it must not be
        // built before that list holds the camera.
        SettingsTestSupport.await(() -> MainViewModel.getDeviceList().stream().anyMatch(d -> did.equals(d.getDeviceId())));
        // The earlier event gives the page a second row, so finding the 07:20 row really tests
        // which event was opened.
        NativeStandIn.cameraEvent(did, 100000, LocalDate.now() + " 07:00:00");
        EventBean opened = NativeStandIn.cameraEvent(did, 100000, LocalDate.now() + " 07:20:00");
        // The router returns a plain class; the unchecked cast lets buildActivity accept whichever
        // page it chose.
        Class<? extends Activity> page = (Class<? extends Activity>) MessageDetailRouter.getDetailActivityClass();
        detail = Robolectric.buildActivity(page, new Intent(app, page).putExtra("deviceId", did).putExtra("intent_event_bean", opened)).setup();
        TextView time = detail.get().findViewById(R.id.eventTimeTv);
        // The header time is filled in asynchronously, so the test polls until it reads 07:20:00.
        SettingsTestSupport.await(() -> "07:20:00".contentEquals(time.getText()));
        assertEquals("07:20:00", time.getText().toString());
        return detail.get();
    }

    /** The row of the opened event shows the camera's picture: its grey field crossed by the light bar. */
    private static void showsThePicture(Activity page) throws InterruptedException {
        RecyclerView rows = page.findViewById(R.id.eventRv);
        // An exact 1080 × 1920 measure and layout makes the RecyclerView bind rows; without a
        // layout pass getChildCount stays 0 and no row would be found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        ImageView picture = null;
        // The loop stops at the first row whose time contains 07:20, skipping the 07:00 row.
        for (int i = 0; i < rows.getChildCount() && picture == null; i++) {
            TextView time = rows.getChildAt(i).findViewById(R.id.eventTimeTv);
            if (time != null && time.getText().toString().contains("07:20")) picture = rows.getChildAt(i).findViewById(R.id.eventPicIv);
        }
        assertNotNull("no row of the opened event", picture);
        // The lambda below needs an effectively final variable, and picture is reassigned in the
        // loop.
        ImageView view = picture;
        SettingsTestSupport.await(() -> isCameraPicture(view));
        assertTrue(isCameraPicture(view));
    }

    private static boolean isCameraPicture(ImageView view) {
        Drawable d = view.getDrawable();
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        if (b == null) return false;
        boolean dark = false, light = false;
        for (int x = 0; x < b.getWidth(); x++) {
            // The low byte of the ARGB pixel is its blue channel, which equals the brightness for
            // grey pixels because red, green and blue match.
            int luma = b.getPixel(x, b.getHeight() / 2) & 0xFF;
            dark |= luma < 100;
            light |= luma > 180;
        }
        // Scanning only the middle row, the picture passes if it has at least one pixel under 100
        // and one over 180. A single flat grey, or a blank placeholder, has only one level and
        // fails.
        return dark && light;
    }

    @Test
    public void v4DetailShowsTheEventsPicture() throws Exception {
        showsThePicture(openDetail());
    }

    @Test
    public void v3DetailShowsTheEventsPicture() throws Exception {
        // Forcing version 4 off makes the router return the version 3 page; tearDown clears this
        // afterwards.
        MessageDetailRouter.v4Override = false;
        showsThePicture(openDetail());
    }
}
