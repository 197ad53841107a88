/*
 * Mounts external storage, opens a camera's live screen, and waits for its loading layout to go
 * away before recording. Two taps on the record button start and stop a recording, the saved
 * prompt is awaited, and a snapshot is taken. A local album activity is then built. listed opens
 * its video row and then its picture row, and each list must hold one file.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.user.LocalAlbumActivity;
import com.torrelia.care.viewer.user.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.UUID;

/** In the live view of a usable camera, a short recording and a snapshot are saved where the local album lists them. */
@RunWith(RobolectricTestRunner.class)
public class LiveRecordSnapshotAlbumTest extends LiveViewTestBase {
    @Test
    public void recordingAndSnapshotShowInTheLocalAlbum() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        Application app = SettingsTestSupport.startSdk();
        String camera = "cam-album-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        LiveVideoActivity screen = openLive(camera);
        View loading = screen.findViewById(R.id.loading_video_layout);
        View saved = screen.findViewById(R.id.record_capture_prompt_layout);
        SettingsTestSupport.await(() -> loading.getVisibility() == View.GONE); // first frame shown

        ScreenTaps.tap(screen, R.id.record_imgBtn);
        ScreenTaps.tap(screen, R.id.record_imgBtn);
        SettingsTestSupport.await(() -> saved.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, saved.getVisibility());
        ScreenTaps.tap(screen, R.id.capture_imgBtn);

        // setup() takes the album through create, start and resume, so its rows are ready to
        // click.
        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class, new Intent(app, LocalAlbumActivity.class)).setup().get();
        assertEquals(1, listed(album, R.id.relayout_time_loacal_video));
        assertEquals(1, listed(album, R.id.relayout_time_loacal_pic));
    }

    /** How many files the album's list behind the row holds (created only: binding a picture row decodes its thumbnail). */
    private static int listed(LocalAlbumActivity album, int row) {
        // performClick is true only when the row has a click listener; that click is expected to
        // start VideoListActivity.
        assertTrue(album.findViewById(row).performClick());
        // Robolectric only records the started intent, so the list activity is built from it by
        // hand below.
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, next).create().get();
        // The list is found by searching the whole window, and its adapter's item count is
        // returned; a missing RecyclerView or a null adapter throws a NullPointerException here.
        return recycler(list.getWindow().getDecorView()).getAdapter().getItemCount();
    }

    /**
     * Depth-first search for the first RecyclerView at or below v, or null if there is none.
     */
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }
}
