package com.torrelia.care.viewer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.UUID;

import app.core.DirectoryProvider;

/** A recording saved on the phone shows in the album's video list; tapping it plays it in LocalFilePlayActivity. */
@RunWith(RobolectricTestRunner.class)
public class LocalFilePlayFromAlbumTest {
    @Test
    public void savedRecordingIsListedAndPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(DirectoryProvider.getDirectory("Care/app_cache/local/video"), "rec-" + UUID.randomUUID() + ".mp4");
        assertTrue(video.createNewFile());

        ActivityController<VideoListActivity> list = Robolectric.buildActivity(VideoListActivity.class,
                new Intent(app, VideoListActivity.class).putExtra("type", 1)).setup();
        RecyclerView rv = findRecycler(list.get().getWindow().getDecorView());
        assertNotNull(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View row = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (((TextView) ((android.view.ViewGroup) child).getChildAt(1)).getText().toString().equals(video.getName())) row = child;
        }
        assertNotNull(row);
        assertTrue(row.performClick());
        Intent started = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(LocalFilePlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), started.getStringExtra("intent_file_path"));

        ActivityController<LocalFilePlayActivity> play = Robolectric.buildActivity(LocalFilePlayActivity.class, started).setup();
        assertFalse(play.get().isFinishing());
        assertEquals(Lifecycle.State.RESUMED, play.get().getLifecycle().getCurrentState());
        play.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
