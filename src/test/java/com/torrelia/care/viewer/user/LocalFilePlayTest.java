/*
 * Records a short clip in the live view of a fresh camera. The test then follows the app from the
 * local album to its video list and into the file player, building each activity from the intent
 * the previous one started. It ends by grabbing a frame from the player's render view and checking
 * that the frame's top row holds exactly two colours. tearDown closes the player and the live view
 * it kept, then the SDK.
 */
package com.torrelia.care.viewer.user;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** A recording saved in the live view, opened from the local album's video list, plays back the camera's picture it holds. */
@RunWith(RobolectricTestRunner.class)
public class LocalFilePlayTest {
    private ActivityController<LiveVideoActivity> live;
    private ActivityController<LocalFilePlayActivity> player;

    @After
    public void tearDown() {
        if (player != null) player.pause().stop().destroy();
        if (live != null) live.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void savedRecordingShowsItsFrames() throws Exception {
        // Set before the SDK or any activity starts, so both recording and the album see mounted
        // storage from the outset.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        Application app = SettingsTestSupport.startSdk();
        String camera = "cam-file-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        live = Robolectric.buildActivity(LiveVideoActivity.class, new Intent(app, LiveVideoActivity.class).putExtra("deviceId", camera)).setup();
        View loading = live.get().findViewById(R.id.loading_video_layout);
        View saved = live.get().findViewById(R.id.record_capture_prompt_layout);
        // Waits for the loading layout to hide before the record button is tapped.
        SettingsTestSupport.await(() -> loading.getVisibility() == View.GONE);
        // Two taps, start and then stop; the saved-prompt layout becoming visible is what the test
        // waits on before leaving the live view.
        ScreenTaps.tap(live.get(), R.id.record_imgBtn);
        ScreenTaps.tap(live.get(), R.id.record_imgBtn);
        SettingsTestSupport.await(() -> saved.getVisibility() == View.VISIBLE);

        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class, new Intent(app, LocalAlbumActivity.class)).setup().get();
        ScreenTaps.tap(album, R.id.relayout_time_loacal_video);
        // getNextStartedActivity returns the intent the album's tap started, so each screen is
        // built with the extras the app itself supplied.
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        ScreenTaps.tap(find(list.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
        player = Robolectric.buildActivity(LocalFilePlayActivity.class, shadowOf(list).getNextStartedActivity()).setup();

        ZJMediaRenderView view = find(player.get().getWindow().getDecorView(), ZJMediaRenderView.class);
        // Polls until the render view yields a bitmap, because frames arrive only after the
        // player's setup returns.
        SettingsTestSupport.await(() -> view.captureVideoImage() != null);
        Bitmap picture = view.captureVideoImage();
        Set<Integer> row = new HashSet<>();
        // Only the top row is sampled, and collecting its colours into a set makes the check
        // independent of the frame's width and of where along the row the colours change.
        for (int x = 0; x < picture.getWidth(); x++) row.add(picture.getPixel(x, 0));
        assertEquals(Set.of(0xFF383838, 0xFFEDEDED), row); // the camera's grey field and its light bar
    }

}
