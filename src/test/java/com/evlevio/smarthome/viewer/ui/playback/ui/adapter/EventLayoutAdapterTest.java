/*
 * Puts an EventLayoutAdapter into a RecyclerView in a bare activity and swaps its list twice. The
 * first list holds one block for a single event; the second holds a group block with two events,
 * followed by a single block for the first event again. Both lists ask for the same event picture,
 * so the test waits until the single block's picture has loaded and then checks that the group
 * block still shows the album image from resources.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.evlevio.smarthome.viewer.ui.playback.data.DateTimeHMS;
import com.evlevio.smarthome.viewer.ui.playback.data.DrawRightEventLayout;
import com.evlevio.smarthome.viewer.ui.playback.data.HourEventModel;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/** The event blocks beside the playback timeline: a single event with its picture, a group with the album image. */
@RunWith(RobolectricTestRunner.class)
public class EventLayoutAdapterTest {
    private ActivityController<Activity> screen;

    @After
    public void tearDown() {
        // Ends the activity, then stops Glide so that no image request carries over into the next
        // test.
        if (screen != null) screen.pause().stop().destroy();
        Glide.tearDown();
        ZJViewerSdk.getInstance().destroy();
    }

    /** A block first shown for one event, whose picture is still on its way, shows the album image once it holds a group. */
    @Test
    public void groupKeepsTheAlbumImageWhenThePictureOfTheEventBeforeArrives() throws Exception {
        SettingsTestSupport.startSdk();
        String did = "cam-blocks-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        String today = LocalDate.now().toString();
        // Two events of the same camera, twenty seconds apart, both created through
        // NativeStandIn.cameraEvent.
        EventBean first = NativeStandIn.cameraEvent(did, 100001, today + " 08:00:00");
        EventBean second = NativeStandIn.cameraEvent(did, 100001, today + " 08:00:20");

        screen = Robolectric.buildActivity(Activity.class).setup();
        RecyclerView blocks = new RecyclerView(screen.get());
        blocks.setLayoutManager(new LinearLayoutManager(screen.get()));
        // Clicks are not under test, so both callbacks do nothing.
        EventLayoutAdapter adapter = new EventLayoutAdapter(new OnEventItemClickListener() {
            @Override public void onEventListClick(java.util.List<HourEventModel> list, int size, int position) { }
            @Override public void onSingleEventClick(EventBean bean, int position) { }
        });
        blocks.setAdapter(adapter);
        screen.get().setContentView(blocks);

        adapter.setList(Arrays.asList(block(first)));
        ScreenTaps.layout(screen.get());
        // This row's view started loading the first event's picture, and it is kept so it can be
        // compared after the list changes.
        ImageView image = blocks.getChildAt(0).findViewById(R.id.eventIv);
        // The two events now share one block, and the event's own block follows it.
        DrawRightEventLayout group = block(first);
        group.getEventList().add(second);
        adapter.setList(Arrays.asList(group, block(first)));
        ScreenTaps.layout(screen.get());
        // Row 0 was rebound onto the very same ImageView, so the picture request begun for the
        // single event is still tied to the view that now shows the group.
        assertSame(image, blocks.getChildAt(0).findViewById(R.id.eventIv));
        ImageView single = blocks.getChildAt(1).findViewById(R.id.eventIv);
        // Once the single block shows a loaded bitmap, the first event's picture has arrived, so
        // any late write to row 0 would already have happened.
        SettingsTestSupport.await(() -> picture(single));
        assertTrue(picture(single));

        assertEquals(R.mipmap.playback_pic_album_d, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static DrawRightEventLayout block(EventBean event) {
        // The event lists are fresh ArrayLists so that a caller can add events, as the group block
        // does.
        DrawRightEventLayout block = new DrawRightEventLayout(new DateTimeHMS(8, 0, 0),
                new ArrayList<>(Arrays.asList(event)), new ArrayList<>(), new ArrayList<>(), 0f);
        block.setHeight(300);
        return block;
    }

    /** Whether the view shows a loaded picture rather than an image of the app's own. */
    private static boolean picture(ImageView view) {
        // A BitmapDrawable whose shadow reports -1 as its resource id was not made from an app
        // resource, so it counts as a loaded picture.
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() == -1;
    }
}
