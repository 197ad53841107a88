package com.torrelia.care.viewer.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.UUID;

/** The per-device message centre lists the events the camera keeps. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private ActivityController<MessageActivity> centre;

    @After
    public void tearDown() {
        if (centre != null) centre.pause().stop().destroy();
        Glide.tearDown();
        ZJViewerSdk.getInstance().destroy();
    }

    private RecyclerView openCentre(Application app, String did, boolean apMode) {
        centre = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class)
                .putExtra("deviceId", did).putExtra("ap_mode", apMode)).setup();
        Fragment list = centre.get().getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(list instanceof MessageFragment);
        assertTrue(list.isVisible());
        assertEquals(did, LocalEventManager.getInstance().deviceId);
        return (RecyclerView) list.getView();
    }

    @Test
    public void cameraWithoutStoredEventsShowsAnEmptyList() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-ap-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        // The extras ApDirectDeviceActivityEx's message icon gives; the camera's event calendar holds no day.
        RecyclerView list = openCentre(app, did, true);
        SettingsTestSupport.settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The latest day's events, newest first, each with the picture the camera took. */
    @Test
    public void reportedEventsAreListedWithTheirPictures() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-centre-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        String today = LocalDate.now().toString();
        NativeStandIn.cameraEvent(did, 100000, LocalDate.now().minusDays(1) + " 23:00:00");
        NativeStandIn.cameraEvent(did, 100000, today + " 08:00:00");
        NativeStandIn.cameraEvent(did, 100000, today + " 09:30:00");

        // Robolectric's JPEG decoder, asked to sample a picture down to the 160x90 thumbnail, keeps its top-left
        // quarter instead of scaling it; so the picture is decoded whole, and the thumbnail view scales it.
        Glide.init(app, new GlideBuilder().setDefaultRequestOptions(
                new RequestOptions().dontTransform().downsample(DownsampleStrategy.NONE)));
        RecyclerView list = openCentre(app, did, false);
        SettingsTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.message_thumbnail_iv);
        assertEquals(today + " 09:30:00", ((EventBean) thumbnail.getTag()).getCreateTime());
        SettingsTestSupport.await(() -> shown(thumbnail) != null && shown(thumbnail).getWidth() == 640);
        // The camera's picture (cut to the row's shape): a grey field crossed by a light bar, not the placeholder.
        Bitmap picture = shown(thumbnail);
        assertNotNull(picture);
        int dark = 0, light = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            int luma = picture.getPixel(x, picture.getHeight() / 2) & 0xFF;
            if (luma < 100) dark++;
            if (luma > 180) light++;
        }
        assertTrue(dark > 0 && light > 0);
    }

    /** An anti-theft alarm is listed with the picture the camera took of it. */
    @Test
    public void antiTheftAlarmIsListedWithItsPicture() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-theft-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        NativeStandIn.cameraEvent(did, 101500, LocalDate.now() + " 08:00:00");
        Glide.init(app, new GlideBuilder().setDefaultRequestOptions(
                new RequestOptions().dontTransform().downsample(DownsampleStrategy.NONE)));
        RecyclerView list = openCentre(app, did, false);
        SettingsTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.message_thumbnail_iv);
        // The camera's picture, not the placeholder; the load has ended before the screen closes.
        SettingsTestSupport.await(() -> shown(thumbnail) != null && shown(thumbnail).getWidth() == 640);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        assertEquals(640, shown(thumbnail).getWidth());
    }

    /** An event of a camera the account does not hold is not listed for it. */
    @Test
    public void eventOfACameraTheAccountDoesNotHoldIsNotListed() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String other = "cam-other-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices("cam-mine-" + UUID.randomUUID());
        NativeStandIn.cameraEvent(other, 100000, LocalDate.now() + " 08:00:00");
        NativeStandIn.cameraEvent(other, 100000, LocalDate.now() + " 08:05:00");
        RecyclerView list = openCentre(app, other, false);
        SettingsTestSupport.settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static Bitmap shown(ImageView view) {
        // The row's RoundedImageView wraps what it is given in a RoundedDrawable.
        Drawable d = view.getDrawable();
        return d instanceof RoundedDrawable ? ((RoundedDrawable) d).getSourceBitmap() : null;
    }
}
