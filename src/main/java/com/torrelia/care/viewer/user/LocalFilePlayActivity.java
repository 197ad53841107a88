/*
 * Plays one local file in a LocalFilePlayView, using the path from the "intent_file_path" extra,
 * and releases the view when the activity is destroyed.
 */
package com.torrelia.care.viewer.user;

import android.os.Bundle;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ui.LocalFilePlayView;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.base.BasicActivity;

import app.alarm.meta.Nullable2;

public class LocalFilePlayActivity extends BasicActivity {
    private LocalFilePlayView localFilePlayView;

    @Override
    public void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_file_play_main);
        String file = getIntent().getStringExtra("intent_file_path");
        localFilePlayView = findViewById(R.id.local_Play_view);
        // If the extra is missing, file is null and is passed to startPlay unchanged.
        localFilePlayView.startPlay(file);
        ZJLog.i("LocalFilePlayActivity", "localFilePlayView startPlay: " + file);
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreate never reached findViewById; the view is
        // released before super.onDestroy runs.
        if (localFilePlayView != null) {
            localFilePlayView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean isSettingStatusBar() {
        return false;
    }
}
