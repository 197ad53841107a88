/*
 * Menu of four album entries, each of which opens VideoListActivity with a "type" extra from 1 to
 * 4 depending on the entry tapped. The screen also reports a fixed label to EventLogger when it
 * resumes and when it pauses.
 */
package com.torrelia.care.viewer.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.EventLogger;

/**
 * 本地相册
 */
public class LocalAlbumActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.localalbum_layout);
        setTitleContent(R.string.client_local_album_title);
        initView();
    }

    /**
     * All four entries send their clicks to onClick below, which picks the mode by view id.
     */
    private void initView() {
        findViewById(R.id.relayout_time_loacal_video).setOnClickListener(this);
        findViewById(R.id.relayout_time_loacal_pic).setOnClickListener(this);
        findViewById(R.id.download_cloud_layout).setOnClickListener(this);
        findViewById(R.id.download_record_layout).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, the label is set as a user property and the session is ended; onPause sets
        // the same label as the user id and starts a session.
        EventLogger.setUserProperty("本地相册");
        EventLogger.endSession(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserId("本地相册");
        EventLogger.startSession(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewID = view.getId();
        // Values of the "type" extra: 1 for the local video row, 2 for the local picture row, 3
        // for the cloud download row, 4 for the record download row. The receiving screen gets its
        // mode only through this extra.
        if (viewID == R.id.relayout_time_loacal_video) {
            startActivity(new Intent(LocalAlbumActivity.this,
                    VideoListActivity.class).putExtra("type", 1));
        } else if (viewID == R.id.relayout_time_loacal_pic) {
            startActivity(new Intent(LocalAlbumActivity.this,
                    VideoListActivity.class).putExtra("type", 2));
        } else if (viewID == R.id.download_cloud_layout) {
            startActivity(new Intent(LocalAlbumActivity.this,
                    VideoListActivity.class).putExtra("type", 3));
        } else if (viewID == R.id.download_record_layout) {
            startActivity(new Intent(LocalAlbumActivity.this, VideoListActivity.class).putExtra("type", 4));
        }
    }
}
